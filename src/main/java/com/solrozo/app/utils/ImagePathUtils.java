/*
 * Maps an image name or URL to local paths in PathUtil's image directory, keeping only the text
 * after the last slash; the thumbnail path adds "th" in front of that name.
 */
package com.solrozo.app.utils;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

public class ImagePathUtils {

    public  static  String getImageFilePath(String imageName){
        // With no slash, lastIndexOf gives -1, so the whole name is kept; "img/a.jpg" becomes
        // "a.jpg", and the thumbnail becomes "tha.jpg".
        String filePath = imageName.substring(
                imageName.lastIndexOf("/") + 1, imageName.length());
        String imagePath = PathUtil.getInstance().getImagePath() + "/"
                + filePath;
        EMLog.d("msg", "image path:" + imagePath);
        return imagePath;
    }

    public  static  String getThumbnailFilePath(String imageName){
        String filePath = imageName.substring(imageName.lastIndexOf("/") + 1,
                imageName.length());
        String imagePath = PathUtil.getInstance().getImagePath()
                + "/"
                + "th"
                + filePath;

        EMLog.d("msg", "thum image path:" + imagePath);
        return imagePath;
    }

}
