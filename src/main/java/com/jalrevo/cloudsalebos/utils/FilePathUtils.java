/*
 * Turns a picker Uri into a readable file path. A file Uri gives its path directly. A content Uri
 * is first looked up through the media store's DATA column, and if that gives nothing readable,
 * the content is streamed into a new file in the app cache directory. Both helpers log and return
 * null on failure, so the caller only needs a null check.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册等返回的 Uri 转成可读的文件路径
 */
public class FilePathUtils {

    /**
     * file:// 直接取路径；content:// 先查媒体库的 DATA 列，查不到(新系统不给路径)时把内容复制到应用缓存目录再返回那个文件；
     * 都不行时返回 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any scheme other than file or content, including a Uri with no scheme, gives null.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String path = queryData(context, uri);
        // The canRead check catches a DATA path that the media store still lists but that can no
        // longer be read, and falls back to copying the content.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryData(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 when the provider does not expose DATA, which maps to
                // null instead of an exception.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            LogUtils.e("查询图片路径失败：" + e);
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // The millisecond timestamp gives each copy a new name; the .jpg suffix is fixed whatever
        // the content type is.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("复制图片失败：" + e);
            return null;
        }
    }
}
