/*
 * Stores favourites in their own favourites.db, one row per saved item keyed by section
 * (position1) and index (position2). Lookup and delete both match that pair. Each list getter runs
 * its own query ordered by _id, so getNames, getPositions1 and getPositions2 come back as parallel
 * lists in insertion order.
 */
package com.mellanix.jagachabhugol;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** The saved favourites: an item is its section (position1) and its index in it (position2). */
public class FavouriteDb extends SQLiteOpenHelper {
    /**
     * Shared by the state lookup and the delete, so both match exactly the same rows.
     */
    private static final String WHERE_ITEM = "position1 = ? AND position2 = ?";

    public FavouriteDb(Context context) {
        super(context, "favourites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT _id grows with each insert, which gives the getters their insertion order.
        db.execSQL("CREATE TABLE favourite (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,"
                + " position1 INTEGER, position2 INTEGER, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Does not look for an existing row: adding the same pair twice stores two rows and lists the
     * name twice.
     */
    public void addFavourite(int type, int position1, int position2, String name) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("position1", position1);
        values.put("position2", position2);
        values.put("name", name);
        getWritableDatabase().insert("favourite", null, values);
    }

    /** Returns 1 when the item is not a favourite and 0 when it is. */
    public int getFavouriteState(int position1, int position2) {
        Cursor cursor = getReadableDatabase().query("favourite", new String[]{"_id"}, WHERE_ITEM,
                item(position1, position2), null, null, null);
        // Any matching row counts, so duplicates still give 0.
        int state = cursor.getCount() > 0 ? 0 : 1;
        cursor.close();
        return state;
    }

    public void removeFavourite(int position1, int position2) {
        // Deletes every row with that pair, duplicates included.
        getWritableDatabase().delete("favourite", WHERE_ITEM, item(position1, position2));
    }

    public ArrayList<String> getNames() {
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = all("name");
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    public ArrayList<Integer> getPositions1() {
        return getPositions("position1");
    }

    public ArrayList<Integer> getPositions2() {
        return getPositions("position2");
    }

    private ArrayList<Integer> getPositions(String column) {
        ArrayList<Integer> positions = new ArrayList<>();
        Cursor cursor = all(column);
        while (cursor.moveToNext()) {
            positions.add(cursor.getInt(0));
        }
        cursor.close();
        return positions;
    }

    /**
     * Every row, one column, in _id order; the caller closes the cursor.
     */
    private Cursor all(String column) {
        return getReadableDatabase().query("favourite", new String[]{column}, null, null, null, null, "_id");
    }

    /**
     * Selection arguments are strings: item(3, 1) gives {"3", "1"}.
     */
    private static String[] item(int position1, int position2) {
        return new String[]{String.valueOf(position1), String.valueOf(position2)};
    }
}
