/*
 * Reads the current row's MediaStore _ID column as a decimal string; throws if that column is
 * absent.
 */
package com;

import android.database.Cursor;
import android.provider.MediaStore;

public class CursorUtils {

    public static String cursorToId(Cursor cursor) {
        return String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
    }
}
