/*
 * Popup listing image folders. The constructor fills the content view's list with a DirAdapter
 * over the given folders. A row click passes the folder at that position to the listener set
 * through setDirSelectListener. The adapter and the click handler read the same list, so a
 * position always maps to the folder that row shows. Folder thumbnails come from the shared
 * ImageLoader.
 */
package com.solrozo.app.pic.popup;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.pic.bean.ImageDirectory;
import com.solrozo.app.pic.utils.ImageLoader;

import java.util.List;

/**
 * 图片文件夹选择弹窗
 */
public class DirPopupWindow extends PopupWindow {

    public interface DirSelectListener {
        void onDirSelected(ImageDirectory directory);
    }

    private DirSelectListener listener;

    public DirPopupWindow(int width, int height, final List<ImageDirectory> dirs, View contentView) {
        // The last argument makes the popup focusable, so it takes focus while shown.
        super(contentView, width, height, true);
        // 有背景才能点击外部关闭
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        ListView listView = (ListView) contentView.findViewById(R.id.id_list_dir);
        listView.setAdapter(new DirAdapter(dirs));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks that arrive before a listener is set are ignored. The popup does not
                // dismiss itself here.
                if (listener != null) {
                    listener.onDirSelected(dirs.get(position));
                }
            }
        });
    }

    public void setDirSelectListener(DirSelectListener listener) {
        this.listener = listener;
    }

    private static class DirAdapter extends BaseAdapter {
        private final List<ImageDirectory> dirs;

        DirAdapter(List<ImageDirectory> dirs) {
            this.dirs = dirs;
        }

        @Override
        public int getCount() {
            return dirs.size();
        }

        @Override
        public Object getItem(int position) {
            return dirs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since folders carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated against parent without attaching, so the row gets the parent's layout
                // params. Reused rows skip this step.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_dir_item, parent, false);
            }
            ImageDirectory dir = dirs.get(position);
            ((TextView) convertView.findViewById(R.id.id_dir_item_name)).setText(dir.getName());
            ((TextView) convertView.findViewById(R.id.id_dir_item_count)).setText(dir.getCount() + "张");
            // The loader tags the image view with this path, so when a reused row's earlier load
            // finishes late, it does not show the wrong folder's picture.
            ImageLoader.getInstance().loadImage(dir.getFirstImagePath(),
                    (ImageView) convertView.findViewById(R.id.id_dir_item_image));
            return convertView;
        }
    }
}
