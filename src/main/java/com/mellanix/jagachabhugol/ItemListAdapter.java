/*
 * Shows each name in the platform's one-line list row, in list order, so position n shows
 * names.get(n).
 */
package com.mellanix.jagachabhugol;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** DisplayList's rows, one per item name. */
public class ItemListAdapter extends ArrayAdapter<String> {
    public ItemListAdapter(Context context, ArrayList<String> names) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
