package com.fenlenex.photoexiftoolkit.exif;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class UriKt {

  public static final String getFilePath(Uri $this$filePath, Context context) {
    Intrinsics.checkParameterIsNotNull($this$filePath, "$receiver");
    Intrinsics.checkParameterIsNotNull(context, "context");
    String result = (String) null;
    // Reads the "_data" column of the content row.
    Cursor cursor = context.getContentResolver().query($this$filePath, new String[]{"_data"}, (String) null, (String[]) null, (String) null);
    if (cursor == null) {
      return null;
    }
    try {
      if (cursor.moveToFirst()) {
        // Throws IllegalArgumentException if the "_data" column is absent.
        int column_index = cursor.getColumnIndexOrThrow("_data");
        result = cursor.getString(column_index);
      } else {
        result = (String) null;
      }
    } finally {
      cursor.close();
    }
    return result;
  }
}
