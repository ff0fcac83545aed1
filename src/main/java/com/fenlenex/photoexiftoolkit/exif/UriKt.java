/*
 * Resolves a content Uri to a file path by querying the ContentResolver for the "_data" column.
 */
package com.fenlenex.photoexiftoolkit.exif;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class UriKt {

  public static final String getFilePath(Uri uri, Context context) {
    Intrinsics.checkParameterIsNotNull(uri, "$receiver");
    Intrinsics.checkParameterIsNotNull(context, "context");
    String result = null;
    // A null cursor returns null at once, and an empty cursor also yields null.
    Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
    if (cursor == null) {
      return null;
    }
    try {
      if (cursor.moveToFirst()) {
        // getColumnIndexOrThrow throws IllegalArgumentException when "_data" is absent; the
        // finally block still closes the cursor.
        int column_index = cursor.getColumnIndexOrThrow("_data");
        result = cursor.getString(column_index);
      } else {
        result = null;
      }
    } finally {
      cursor.close();
    }
    return result;
  }
}
