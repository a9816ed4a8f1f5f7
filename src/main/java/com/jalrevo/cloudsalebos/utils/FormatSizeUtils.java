/*
 * Maps a paper width string to print dots. 58 and 80 are fixed, and any other whole number is
 * multiplied by 8. A null or non-numeric size throws.
 */
package com.jalrevo.cloudsalebos.utils;

/**
 * 纸宽(mm) 换算成打印点数（203dpi，每毫米 8 点）；58、80 小票纸取可打印宽度 384、576 点
 */
public class FormatSizeUtils {

    public static int getDotsBySize(String size) {
        switch (size) {
            case "58":
                return 384;
            case "80":
                return 576;
            default:
                return Integer.parseInt(size) * 8;
        }
    }
}
