/*
 * Loads a local receipt logo file into a Bitmap through BitmapFactory.decodeFile.
 */
package com.jalrevo.cloudsalebos.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 小票 LOGO 图片读取
 */
public class TestUtils {

    /**
     * 读取本地图片文件，读不出返回 null
     */
    public static Bitmap getImageFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
