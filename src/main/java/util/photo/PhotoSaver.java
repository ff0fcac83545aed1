/*
 * Saves bitmaps as JPEG files in a photo directory and registers them with the media store.
 * getSaveDir picks external DCIM storage when it is mounted, otherwise an app-private directory,
 * and creates it if needed; the naming, listing and deleting helpers all go through it. savePhoto
 * writes on an RxJava io thread and reports back on the main thread. When asked, it runs
 * scanMedia, which registers the file in three separate ways that each ignore their own failures.
 */
package util.photo;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import base.common.utils.BitmapUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片保存工具类
 *
 */
public class PhotoSaver {

    /**
     * 保存文件监听器
     * @param result 保存结果
     * @param path 保存路径
     */
    public interface OnSaveListener {
        void onSaved(boolean result, String path);
    }

    private static String EMPTY = "";

    /**
     * 创建一个要保存的文件.
     */
    public static File createHdFile(Context context) {
        // This only builds the File, and nothing is written until a caller saves to it. The name
        // is "HD4K" plus the current milliseconds plus ".jpg", so two calls in the same
        // millisecond yield the same path.
        String dir = getSaveDir(context);

        String path = "HD4K";

        path += System.currentTimeMillis();

        path += ".jpg";

        return new File(dir, path);
    }


    /**
     * 删除保存目录下的同名文件，并返回该文件.
     */
    public static File deleteFile(Context context, String path){
        File file = null;
        if (path != null) {
            // The path is joined onto the save directory. Deletion errors are swallowed, and the
            // File is returned whether or not it existed.
            file = new File(getSaveDir(context), path);
        }
        try {
            if (file.exists()) file.delete();

        }catch (Exception e){}

        return file;

    }

    /**
     * 生成图片路径
     *
     * @param sdcard 是否有SD卡
     * @return 相机路径
     */
    public static String getPhotoDir(Context context, boolean sdcard) {
        String dir;

        // External storage gives DCIM/Camera/<package name>/ with a trailing slash; otherwise the
        // context's private directory is used. In both cases the mkdirs result is ignored and the
        // path is returned anyway.
        if (sdcard) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .toString() + "/Camera/" + context.getPackageName() + "/";

            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            dir = context.getDir("SweetCam", Context.MODE_PRIVATE).getAbsolutePath();

            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        return dir;
    }

    /**
     * 保存图片至指定路径，如果路径为空则保存在默认目录
     *
     * @param bitmap   将要保存的图片
     * @param scan     是否主动通知相册
     * @param listener 回调函数
     */
    public static synchronized void savePhoto(final Context context, final Bitmap bitmap,
                                              final boolean scan, final String path, final OnSaveListener listener) {
        // A null path saves to the default directory as "img" plus the current milliseconds plus
        // ".jpg". A failed write calls the listener with false and the given path.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                // The work runs later on an io thread, so the synchronized on savePhoto covers
                // only building and subscribing to this chain, not the write itself.
                File file;
                if (path == null) {
                    String dir = getSaveDir(context);
                    String name = "img" + System.currentTimeMillis() + ".jpg";
                    file = new File(dir, name);
                } else {
                    file = new File(path);
                }

                // A false result from saveBitmap becomes an IOException, so the error consumer
                // handles it like any other failure.
                if (!BitmapUtils.saveBitmap(bitmap, file)) throw new IOException("Unable to save " + file);

                // Scanning runs on the io thread before success is emitted, so onSaved fires only
                // after the media-store calls return.
                if (scan) scanMedia(file.getAbsolutePath(), context);
                e.onNext(file);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                // observeOn puts this on the main thread, and the reported path is the absolute
                // path of the written file.
                if (listener != null) listener.onSaved(true, file.getAbsolutePath());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                if (listener != null) listener.onSaved(false, path);
            }
        });

    }

    /**
     * 刷新相册
     */
    public static void scanMedia(String path, Context context) {
        // Three routes register the same file: a direct MediaStore insert, the scan-file broadcast
        // and MediaScannerConnection. Each route catches its own exceptions, so one failure does
        // not stop the others.
        insertMediaStore(path, context);
        broadcastScanIntent(path, context);
        mediaScannerScanFile(path, context);
    }

    /**
     * 是否为图片文件
     */
    public static boolean isImageFile(String fileName) {
        // The extension is the text after the last dot, lowercased: "a/b.JPG" gives "jpg". A name
        // with no dot yields the whole name, which matches only when the whole name is itself one
        // of the extensions.
        String ext = fileName.substring(fileName.lastIndexOf(".") + 1,
                fileName.length()).toLowerCase();
        return ext.equals("jpg") || ext.equals("png") || ext.equals("gif") ||
                ext.equals("jpeg") || ext.equals("bmp");
    }

    /**
     * 获取照片存储目录下的所有图片文件
     */
    public static List<String> listPhotos(Context context) {
        List<String> path = new ArrayList<String>();
        String dir = getSaveDir(context);
        File fdir = new File(dir);
        // listFiles returns null when the directory cannot be read, which gives an empty list.
        // Only the top level is scanned, and entries are kept by extension alone.
        File[] files = fdir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; ++i) {
                File file = files[i];
                if (isImageFile(file.getPath())) {
                    path.add(file.getPath());
                }
            }
        }
        return path;
    }

    /**
     * 通过ContentResolver插入一张照片的记录
     */
    @SuppressWarnings("deprecation")
    private static void insertMediaStore(String filePath, Context context) {
        try {
            Log.e("savePhotoTool", "scanPhotos1");
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            // The file's last-modified time in milliseconds fills DATE_TAKEN; for a missing file
            // File.lastModified gives 0.
            values.put(MediaStore.Images.Media.DATE_TAKEN, new File(filePath).lastModified());
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
            context.getContentResolver().notifyChange(
                    Uri.parse("file://" + filePath), null);
        } catch (Exception e) { }
    }

    public static String getSaveDir(Context context) {
        boolean isHaveSdcard = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        Log.v("savePhotoTool", "savePhotoToolbHaveSdcard :" + isHaveSdcard);
        return getPhotoDir(context, isHaveSdcard);
    }

    /**
     * 通过发送一个广播，让多媒体数据库将文件信息加入到数据库
     */
    private static void broadcastScanIntent(String filePath, Context context) {
        try {
            Log.e("savePhotoTool", "scanPhotos2");
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePath));
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (Exception e) { }
    }

    /**
     * 通过MediaScannerConnection扫描指定文件
     */
    private static void mediaScannerScanFile(String filePath, Context context) {
        try {
            Log.e("savePhotoTool", "scanPhotos3");
            // The completion callback is empty, so the outcome of the scan is never observed.
            MediaScannerConnection.scanFile(context, new String[] { filePath },
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        } catch (Exception e) { }
    }

}
