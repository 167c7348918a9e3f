package com.mellanix.jagachabhugol;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** FavouriteList's rows, one per favourite, showing its name. */
public class FavouriteAdapter extends ArrayAdapter<String> {
    public FavouriteAdapter(Context context, ArrayList<String> names, ArrayList<Integer> positions1,
                            ArrayList<Integer> positions2) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
