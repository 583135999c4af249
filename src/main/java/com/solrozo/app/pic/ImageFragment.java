/*
 * Shows one page of the full-size image viewer. newInstance stores the image path in the fragment
 * arguments under content, and createView inflates the layout and reads the path back. onDataLoad
 * then draws the image into the PhotoView through BitmapHelper, relying on createView having set
 * both fields.
 */
package com.solrozo.app.pic;

import android.os.Bundle;
import android.view.View;

import com.solrozo.app.R;
import com.solrozo.app.base.BaseFragment;
import com.solrozo.app.utils.BitmapHelper;
import com.solrozo.app.view.photoview.PhotoView;

/**
 * 大图Fragment
 */
public class ImageFragment extends BaseFragment {

    private PhotoView photoView;//  显示大图的View
    private String imagePath;//  填充的图片地址

    //获取实例
    public static ImageFragment newInstance(String path) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建显示大图的View
     */
    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_image, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            imagePath = bundle.getString("content");
        }
        photoView = (PhotoView) rootView.findViewById(R.id.image);
        return rootView;
    }

    @Override
    public void onDataLoad() {
        BitmapHelper.display(photoView, imagePath);
    }
}
