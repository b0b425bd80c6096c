/*
 * Backs a toolbar spinner with a fixed array of strings. The closed spinner and its drop-down each
 * inflate their own layout and write the item's string into the view with id android.R.id.text1.
 */
package com.melratro.mofang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melratro.mofang.R;

public class ToolbarSpinnerAdapter extends BaseAdapter {
    private Context context;
    private String[] items;

    public Object getItem(int position) {
        return getText(position);
    }

    public ToolbarSpinnerAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        // The array must be non-null, because its length is read directly.
        return this.items.length;
    }

    public String getText(int position) {
        return this.items[position];
    }

    public long getItemId(int position) {
        // The id is the position itself, so it identifies an item only while the array keeps its
        // order.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused without a holder, so text1 is looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.toolbar_spinner_item_actionbar, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getText(position));
        return convertView;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.toolbar_spinner_item_dropdown, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getText(position));
        return convertView;
    }
}
