/*
 * Feeds a grid of locally picked pictures followed by an add-picture cell. getCount reserves one
 * cell past the end of the list. getView draws that last position with the add icon and loads each
 * earlier position from its file path through Universal Image Loader. setItems swaps the list and
 * refreshes the grid.
 */
package com.melratro.mofang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melratro.mofang.R;
import com.melratro.mofang.util.DeviceUtils;
import com.melratro.mofang.util.ImageOptions;

import java.util.List;

public class GridImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public GridImageAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        // One extra cell at the end for the "add picture" button
        return (this.items == null || this.items.size() == 0) ? 1 : this.items.size() + 1;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // A recycled view is reused only when it carries a GridViewHolder tag; any other view is
        // inflated fresh.
        if (convertView == null || !(convertView.getTag() instanceof GridViewHolder)) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_send_gridview, parent, false);
            holder = new GridViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.send_gridview_item_imageview);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // Each cell is a square a quarter of the screen width minus 25 px; a 1080 px wide screen
        // gives 270 - 25 = 245 px per side.
        int mImagWidth = DeviceUtils.getScreenWidth(this.context) / 4;
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(mImagWidth - 25, mImagWidth - 25);
        convertView.setLayoutParams(param);
        // With a null list, getCount is 1 and position 0 gets the add icon. With 2 paths,
        // positions 0 and 1 show images and position 2 shows the icon.
        if (this.items == null || this.items.size() == position) {
            holder.imageView.setImageResource(R.mipmap.addpic_focused);
        } else {
            ImageLoader.getInstance().displayImage("file://" + this.items.get(position), holder.imageView, ImageOptions.getDefaultOptions());
        }
        return convertView;
    }

    static class GridViewHolder {
        ImageView imageView;
    }
}
