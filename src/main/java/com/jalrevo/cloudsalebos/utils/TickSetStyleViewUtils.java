/*
 * Turns a ticket-style field into text. Numbers go through BigDecimal of their toString, so 2.345
 * with decimal 2 rounds half-up to "2.35", with no exponent notation.
 */
package com.jalrevo.cloudsalebos.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 小票样式里字段值转文字
 */
public class TickSetStyleViewUtils {

    /**
     * 数字按 decimal 位小数（四舍五入）输出，其它值原样转文字，null 为空串
     */
    public static String StrPriceByObject(Object value, int decimal) {
        if (value == null) {
            return "";
        }
        if (value instanceof Number) {
            return new BigDecimal(value.toString()).setScale(decimal, RoundingMode.HALF_UP).toPlainString();
        }
        return value.toString();
    }
}
