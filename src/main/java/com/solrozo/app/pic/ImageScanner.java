/*
 * Runs off the main thread to find the folders holding JPEG or PNG images, using a MediaStore
 * query. For each new parent folder it records an ImageDirectory with its first image path and
 * image count, and adds the count to the activity's total. It also tracks the folder with the most
 * images as currentDir. When done, it drops the duplicate-check set and posts to scanHandler,
 * which builds the grid and the folder popup on the main thread.
 */
package com.solrozo.app.pic;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.solrozo.app.pic.bean.ImageDirectory;

import java.io.File;

class ImageScanner implements Runnable {
    final PicSelActivity activity;

    ImageScanner(PicSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 只查询jpeg和png的图片
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver mContentResolver = activity.getContentResolver();
        // Rows come sorted ascending by modification date, so the cover recorded for a folder is
        // its earliest-modified match.
        Cursor mCursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{
                        "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

        Log.e("TAG", mCursor.getCount() + "");
        String firstImage = null;

        while (mCursor.moveToNext()) {
            // 获取图片的路径
            String path = mCursor.getString(mCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            if (path == null)
                continue;

            if (firstImage == null)
                firstImage = path;
            // 获取该图片的父路径名
            File parentFile = new File(path).getParentFile();

            if (parentFile == null)
                continue;

            String dirPath = parentFile.getAbsolutePath();
            ImageDirectory imageDirectory = null;
            // 利用一个HashSet防止多次扫描同一个文件夹
            if (activity.scannedDirPaths.contains(dirPath)) {
                continue;
            } else {

                activity.scannedDirPaths.add(dirPath);
                imageDirectory = new ImageDirectory();
                imageDirectory.setDir(dirPath);
                imageDirectory.setFirstImagePath(path);
            }

            if (parentFile.list() == null)
                continue;

            // The count lists the folder's files on disk through ImageNameFilter, not just the
            // rows the query returned.
            int picSize = parentFile.list(new ImageNameFilter(this)).length;
            activity.totalImageCount += picSize;

            imageDirectory.setCount(picSize);
            activity.dirList.add(imageDirectory);

            if (picSize > activity.maxDirImageCount) {
                activity.maxDirImageCount = picSize;
                activity.currentDir = parentFile;
            }
        }
        mCursor.close();

        // 扫描完成，辅助的HashSet也就可以释放内存了
        activity.scannedDirPaths = null;

        activity.scanHandler.sendEmptyMessage(0x110);
    }
}
