/*
 * Caches the child views of one list row. get either inflates a new row, whose tag becomes the new
 * holder, or returns the holder stored in a reused row's tag. getView looks up each child id once,
 * then answers from its SparseArray.
 */
package com.solrozo.app.pic.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 通用的列表项ViewHolder，保存在convertView的tag中
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the row is recycled.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // A reused convertView must have been created by this class, or the cast fails.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // Only the first lookup for an id searches the row; later calls skip findViewById.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Returns this so setter calls can be chained.
     */
    public ViewHolder setImageResource(int viewId, int drawableId) {
        ((ImageView) getView(viewId)).setImageResource(drawableId);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String path) {
        // The path goes to ImageLoader, which decodes it as a local file.
        ImageLoader.getInstance().loadImage(path, (ImageView) getView(viewId));
        return this;
    }
}
