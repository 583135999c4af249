/*
 * Orders image files newest first by last-modified time; it sorts the largest folder shown when
 * the picker opens.
 */
package com.solrozo.app.pic;

import java.io.File;
import java.util.Comparator;

/**
 * 时间降序排列
 */
class FileTimeDescComparator implements Comparator {
    final PicSelActivity activity;

    FileTimeDescComparator(PicSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        File lhsFile = (File) lhs;
        File rhsFile = (File) rhs;

        return compareByModified(lhsFile, rhsFile);
    }

    /**
     * 按文件修改时间
     *
     * @param file  file
     * @param file1 file1
     * @return 结果
     */
    public int compareByModified(File file, File file1) {
        long lhsTime = file.lastModified();
        long rhsTime = file1.lastModified();
        // Equal times give 0 and an older first file gives 1, so Arrays.sort arranges files with
        // times 1000, 3000, 2000 as 3000, 2000, 1000.
        return lhsTime > rhsTime ? -1 : (lhsTime == rhsTime ? 0 : 1);
    }
}
