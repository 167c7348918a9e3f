/*
 * Opens the item database under the file name AssetCopier writes, and reads one column of one
 * category at a time. It creates no tables, so queries need the copied file in place. getNames and
 * getDescriptions share getColumn, whose _id ordering keeps the two lists aligned by index.
 */
package com.mellanix.jagachabhugol;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Reads the items of the bundled database, which AssetCopier puts in place on the first start.
 * Category N holds the items of grid section N-1, in the order of the picture arrays.
 */
public class DbHelper extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "world geography in marathi.sqlite";

    public DbHelper(Context context) {
        // Version 1 with an empty onUpgrade: the schema is whatever the copied asset holds.
        super(context, DATABASE_NAME, null, 1);
        // No write-ahead log: MainActivity keeps this empty database open while the asset is
        // copied over its file, and a log left beside it would hide the copied tables.
        setWriteAheadLoggingEnabled(false);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the copied asset.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<String> getNames(int category) {
        return getColumn("name", category);
    }

    public ArrayList<String> getDescriptions(int category) {
        return getColumn("description", category);
    }

    /**
     * Selects the rows whose category equals the argument. A category with no rows, such as 1
     * after its rows are deleted, gives an empty list.
     */
    private ArrayList<String> getColumn(String column, int category) {
        ArrayList<String> values = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("geography", new String[]{column}, "category = ?",
                new String[]{String.valueOf(category)}, null, null, "_id");
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }
}
