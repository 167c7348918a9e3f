/*
 * Replaces the database file at DbHelper's path with a byte-for-byte copy of the same-named asset,
 * so later DbHelper queries see the shipped tables.
 */
package com.mellanix.jagachabhugol;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies the bundled database from the assets over the file that DbHelper opens. */
public class AssetCopier {
    private final Context context;

    public AssetCopier(Context context) {
        this.context = context;
    }

    public boolean copyDatabase() throws IOException {
        File target = context.getDatabasePath(DbHelper.DATABASE_NAME);
        InputStream in = context.getAssets().open(DbHelper.DATABASE_NAME);
        // Opening the stream truncates any file DbHelper already made there, so the asset replaces
        // it instead of being appended to it.
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
            in.close();
        }
        return true;
    }
}
