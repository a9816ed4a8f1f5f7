/*
 * Wraps text for a printer by GB2312 byte width, one character at a time. It breaks before any
 * character that would push the current line past lineBytes.
 */
package com.jalrevo.cloudsalebos.utils;

import java.io.UnsupportedEncodingException;

/**
 * 按 GB2312 字节宽度（汉字 2、英文 1）折行
 */
public class SubByteString {

    /**
     * 把文字切成每行不超过 lineBytes 字节的多行，每行以 \r\n 结尾
     */
    public static String getLineStrings(String text, int lineBytes) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        StringBuilder line = new StringBuilder();
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            String ch = text.substring(i, i + 1);
            int w = ch.getBytes("gb2312").length;
            // Example with lineBytes 4: "ab中文" gives "ab中\r\n文\r\n", and empty text gives just
            // "\r\n".
            if (width + w > lineBytes) {
                result.append(line).append("\r\n");
                line.setLength(0);
                width = 0;
            }
            line.append(ch);
            width += w;
        }
        return result.append(line).append("\r\n").toString();
    }
}
