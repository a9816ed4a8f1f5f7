/*
 * Builds a square QR code bitmap by passing one size as both width and height to ZXingUtils.
 */
package com.jalrevo.cloudsalebos.print;

import android.graphics.Bitmap;

import com.jalrevo.cloudsalebos.RdScale.utils.ZXingUtils;

/**
 * 标签上的正方形二维码图
 */
public class QRCodeUtils {

    public static Bitmap createQRCodeBitmap(String content, int size) {
        return ZXingUtils.createQRImage(content, size, size);
    }
}
