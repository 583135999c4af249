/*
 * Filters a directory listing down to image files by name alone, ignoring case; the dir argument
 * plays no part.
 */
package com.solrozo.app.pic;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 只接受jpg、jpeg和png图片
 */
class ImageNameFilter implements FilenameFilter {
    final ImageScanner scanner;

    ImageNameFilter(ImageScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public boolean accept(File dir, String filename) {
        String name = filename.toLowerCase();
        // Lower-casing first lets "photo.PNG" pass, while "photo.png.bak" fails because only the
        // ending counts.
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
