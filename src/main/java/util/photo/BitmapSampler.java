/*
 * Computes a power-of-two down-sampling factor from an image's decoded bounds and then decodes a
 * bitmap with that factor, so large images load at a reduced size.
 */
package util.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import base.common.utils.BitmapUtils;

public class BitmapSampler extends BitmapUtils {
    /**
     * 获得bitmap的采样率
     *
     *  options   数据在内存中的描述
     *  reqWidth 用户自定义的宽
     *  reqHeight 用户自定义的高
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {


        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 4000x3000 image with a 1000x1000 request halves to 2000x1500. 1500 exceeds
        // 1000, so the factor becomes 2; then 1000 and 750 no longer exceed the request, and the
        // result is 2.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;


            while ((halfHeight / inSampleSize) > reqHeight || (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 根据计算的inSampleSize，得到压缩后采样率的Bitmap
     *
     *  srcdata   用于计算采样率的数据
     *  data      要解码的数据
     *  reqWidth  用户自定义的宽
     *  reqHeight 用户自定义的高
     */
    public static Bitmap decodeSampledBitmap(byte[] srcdata,byte[] data, int reqWidth, int reqHeight) {


        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds are read from srcdata, while data is what gets decoded, so the factor fits data
        // only when both hold an image of the same size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(srcdata,0, srcdata.length,options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length,options);
        return src;
    }
}
