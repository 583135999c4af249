/*
 * Toggles one grid image in the picker's shared selection. A click updates
 * PicSelActivity.selectedPaths, then sets that cell's check icon and dark overlay to match.
 */
package com.solrozo.app.pic;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.solrozo.app.R;

import java.io.File;

/**
 * 点击图片：选中或取消选中，最多选maxSelectNum张
 */
class ImageItemClickListener implements View.OnClickListener {
    final PicSelActivity.FileGridAdapter adapter;
    final File file;
    final ImageView selectIcon;
    final ImageView image;

    ImageItemClickListener(PicSelActivity.FileGridAdapter adapter, File file, ImageView selectIcon, ImageView image) {
        this.adapter = adapter;
        this.file = file;
        this.selectIcon = selectIcon;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        PicSelActivity activity = adapter.getActivity();
        String path = file.getPath();
        // The already-selected test comes before the limit test, so a picture can still be
        // deselected once the limit is reached.
        if (activity.selectedPaths.contains(path)) {
            activity.selectedPaths.remove(path);
            selectIcon.setImageResource(R.drawable.picture_unselected);
            image.setColorFilter(null);
        } else if (activity.selectedPaths.size() >= activity.maxSelectNum) {
            Toast.makeText(activity, "最多只能选择" + activity.maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            activity.selectedPaths.add(path);
            selectIcon.setImageResource(R.drawable.pictures_selected);
            // Dims the picture with translucent black to mark it as selected.
            image.setColorFilter(Color.parseColor("#77000000"));
        }
    }
}
