/*
 * Shows a swipeable full-screen pager of images. The paths arrive in the launching Intent under
 * content, and the start position comes from the index extra. Each page is an ImageFragment built
 * from one path. PageChangeListener keeps the n/total label in step by reading imagePaths from
 * this activity.
 */
package com.solrozo.app.pic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.solrozo.app.R;

import java.util.List;

/**
 * 大图查看
 */
public class BigImageActivity extends FragmentActivity {


    private int currentIndex;//需要显示的图片索引号

    List<String> imagePaths;//图片路径地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_pic_big);

        Intent intent = getIntent();
        if (intent != null) {
            imagePaths = intent.getStringArrayListExtra("content");
            if (imagePaths != null) {
                // The start index is clamped into the list: with 3 paths, index 5 becomes 2 and -1
                // becomes 0. An empty list yields -1, which is why initPager only jumps to a page
                // when the list is non-empty.
                currentIndex = intent.getIntExtra("index", 0);
                if (currentIndex >= imagePaths.size()) {
                    currentIndex = imagePaths.size() - 1;
                } else if (currentIndex < 0) {
                    currentIndex = 0;
                }
            }
        }

        initPager();
    }

    private void initPager() {

        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager());
        ViewPager pager = (ViewPager) findViewById(R.id.vp_images);
        pager.setAdapter(adapter);

        TextView tvPage = (TextView) findViewById(R.id.tv_page);
        tvPage.setText("1/" + (imagePaths == null ? 0 : imagePaths.size()));
        // The listener is attached before setCurrentItem, so jumping to a later start page
        // relabels the counter, which otherwise starts at 1/N.
        pager.setOnPageChangeListener(new PageChangeListener(BigImageActivity.this, tvPage));
        if (imagePaths != null && imagePaths.size() > 0) {
            pager.setCurrentItem(currentIndex);
        }
    }

    class ImagePagerAdapter extends FragmentPagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(imagePaths.get(position));
        }

        @Override
        public int getCount() {
            return imagePaths == null ? 0 : imagePaths.size();
        }
    }
}
