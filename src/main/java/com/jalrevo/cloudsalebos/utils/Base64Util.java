/*
 * Encodes a Bitmap as JPEG at quality 90 and returns it as single-line Base64; a null bitmap gives
 * an empty string.
 */
package com.jalrevo.cloudsalebos.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转 Base64(人脸检测接口要 Base64 的图片)
 */
public class Base64Util {

    /**
     * 按 JPEG 压缩后转 Base64，不换行
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
