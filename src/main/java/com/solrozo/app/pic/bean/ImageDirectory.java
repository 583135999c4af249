/*
 * Plain holder for one image folder's path, first image path and image count; getName derives the
 * folder name from the path.
 */
package com.solrozo.app.pic.bean;

/**
 * 一个图片文件夹：路径、第一张图片、图片数
 */
public class ImageDirectory {

    private String dir;
    private String firstImagePath;
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 文件夹名：路径最后一个"/"之后的部分
     */
    public String getName() {
        // For "/sdcard/DCIM/Camera" this gives "Camera". A path with no "/" is returned whole,
        // since lastIndexOf gives -1 and the substring starts at 0.
        return dir.substring(dir.lastIndexOf("/") + 1);
    }
}
