/*
 * Resolves a gallery Uri to a file path by handing it straight to
 * FilePathUtils.getRealPathFromUri.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;
import android.net.Uri;

/**
 * 图片裁剪前的路径处理
 */
public class CropUtils {

    /**
     * 相册返回的 Uri 对应的文件路径(旧系统上从媒体库查)
     */
    public static String getPath(Context context, Uri uri) {
        return FilePathUtils.getRealPathFromUri(context, uri);
    }
}
