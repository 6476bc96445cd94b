package com.briroro;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the app that receives a share read its picture: AndroidShareManager copies the picture into
 * the cache folder, and this provider opens it there, read-only, by its file name alone.
 */
public class SharePictureProvider extends ContentProvider {
    /**
     * Must match the authority the manifest declares; AndroidShareManager builds its URIs with
     * this constant.
     */
    public static final String AUTHORITY = "com.briroro.share";

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File picture = new File(getContext().getCacheDir(), new File(uri.getPath()).getName());
        // The requested mode is ignored; the file always opens read-only.
        return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports PNG, whatever file it names.
        return "image/png";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No table stands behind this provider: queries and inserts give null, and deletes and
        // updates change 0 rows.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
