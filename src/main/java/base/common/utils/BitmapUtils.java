/*
 * Compresses a bitmap to JPEG straight into a file stream that try-with-resources always closes,
 * returning compress's result, or false on an IOException.
 */
package base.common.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Writes the bitmap to the file as a JPEG. A failure is logged and gives false.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 on the 0–100 scale.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Log.e("BitmapUtils", "Unable to save " + file, e);
            return false;
        }
    }
}
