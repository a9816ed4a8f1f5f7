/*
 * Converts strings to hexadecimal text for serial data.
 */
package com.jalrevo.cloudsalebos.nksreadcard.tools;

import java.nio.charset.StandardCharsets;

/**
 * 串口数据转换
 */
public class DataUtils {

    /**
     * 字符串按 UTF-8 转成大写十六进制，如 "A1" -> "4131"
     */
    public static String str2HexStr(String str) {
        // Each UTF-8 byte becomes exactly two digits. The & 0xff keeps bytes above 0x7F, such as
        // those in Chinese text, from formatting as negative values. An empty string gives an
        // empty result.
        StringBuilder sb = new StringBuilder();
        for (byte b : str.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
