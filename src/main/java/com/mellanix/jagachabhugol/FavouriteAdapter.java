/*
 * Lists favourites by name with ItemListAdapter's single-line rows, in the order of the names
 * list.
 */
package com.mellanix.jagachabhugol;

import android.content.Context;

import java.util.ArrayList;

/** FavouriteList's rows, one per favourite, showing its name. */
public class FavouriteAdapter extends ItemListAdapter {
    public FavouriteAdapter(Context context, ArrayList<String> names, ArrayList<Integer> positions1,
                            ArrayList<Integer> positions2) {
        super(context, names);
    }
}
