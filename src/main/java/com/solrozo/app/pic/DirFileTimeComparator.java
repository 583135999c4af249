/*
 * Orders image files newest first by last-modified time; it sorts the folder the user picks from
 * the popup.
 */
package com.solrozo.app.pic;

import java.io.File;
import java.util.Comparator;

/**
 * 按修改时间降序排列
 */
class DirFileTimeComparator implements Comparator {
    final PicSelActivity activity;

    DirFileTimeComparator(PicSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        File lhsFile = (File) lhs;
        File rhsFile = (File) rhs;

        return compareByModified(lhsFile, rhsFile);
    }

    public int compareByModified(File file, File file1) {
        long lhsTime = file.lastModified();
        long rhsTime = file1.lastModified();
        // Returns -1 when the first file is newer: times 2000 and 1000 give -1, so the 2000 file
        // sorts first.
        return lhsTime > rhsTime ? -1 : (lhsTime == rhsTime ? 0 : 1);
    }
}
