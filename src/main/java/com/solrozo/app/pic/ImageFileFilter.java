/*
 * Filters a directory listing by file extension only, ignoring case.
 */
package com.solrozo.app.pic;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 只列出jpg、jpeg和png图片
 */
class ImageFileFilter implements FilenameFilter {
    final PicSelActivity activity;

    ImageFileFilter(PicSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        String name = filename.toLowerCase();
        // Compares the lower-cased name, so "IMG.JPG" passes. The directory argument is not
        // checked.
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
