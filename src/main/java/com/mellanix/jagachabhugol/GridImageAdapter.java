/*
 * Supplies the main grid one ImageView per drawable id in the array. The array index serves as
 * both the item id and the position the grid reports on taps.
 */
package com.mellanix.jagachabhugol;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** The main grid's tiles, one per image. */
public class GridImageAdapter extends BaseAdapter {
    private final Context context;
    private final int[] imageIds;

    public GridImageAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled tile when it is an ImageView, otherwise builds a new one.
        ImageView tile = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        tile.setAdjustViewBounds(true);
        // Set on every call because a recycled tile still shows its earlier image.
        tile.setImageResource(imageIds[position]);
        return tile;
    }
}
