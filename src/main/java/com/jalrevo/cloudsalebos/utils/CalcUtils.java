/*
 * Does double arithmetic in BigDecimal, rounds half-up to a fixed number of decimals for each kind
 * of value and returns a Double. Every public method picks a scale and goes through of() and then
 * round() or the private divide(); add2 and sub2 skip rounding.
 */
package com.jalrevo.cloudsalebos.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 分类：精确计算工具类
 * 用途：用 BigDecimal 做加减乘除，避免 double 误差。
 * 无后缀为金额，保留 2 位；2 后缀不舍入；V2 为比例，保留 4 位；V3 为重量、数量，保留 3 位；V4 为数量，保留 4 位。
 * 均为四舍五入，除法的除数不能为 0。
 */
public class CalcUtils {

    private static final int MONEY_SCALE = 2;
    private static final int RATE_SCALE = 4;
    private static final int QTY_SCALE = 3;

    private static BigDecimal of(double v) {
        // valueOf uses the double's shortest decimal text, so 0.1 becomes exactly 0.1 rather than
        // its binary expansion.
        return BigDecimal.valueOf(v);
    }

    private static Double round(BigDecimal v, int scale) {
        // Half-up at the given scale: 2.345 at scale 2 becomes 2.35, and 0.1 + 0.2 gives 0.3.
        return v.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    private static Double divide(double v1, double v2, int scale) {
        // The division rounds as it goes, so quotients that never terminate still work: 1 / 3 at
        // scale 2 gives 0.33. A zero divisor throws ArithmeticException.
        return of(v1).divide(of(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    // ---------------- 金额，2 位 ----------------

    public static Double add(double v1, double v2) {
        return round(of(v1).add(of(v2)), MONEY_SCALE);
    }

    public static Double sub(double v1, double v2) {
        return round(of(v1).subtract(of(v2)), MONEY_SCALE);
    }

    public static Double multiply(double v1, double v2) {
        return round(of(v1).multiply(of(v2)), MONEY_SCALE);
    }

    public static Double divide(double v1, double v2) {
        return divide(v1, v2, MONEY_SCALE);
    }

    // ---------------- 不舍入 ----------------

    public static Double add2(double v1, double v2) {
        return of(v1).add(of(v2)).doubleValue();
    }

    public static Double sub2(double v1, double v2) {
        return of(v1).subtract(of(v2)).doubleValue();
    }

    // ---------------- 比例，4 位 ----------------

    public static Double multiplyV2(double v1, double v2) {
        return round(of(v1).multiply(of(v2)), RATE_SCALE);
    }

    public static Double divideV2(double v1, double v2) {
        return divide(v1, v2, RATE_SCALE);
    }

    // ---------------- 重量、数量，3 位 ----------------

    public static Double addV3(double v1, double v2) {
        return round(of(v1).add(of(v2)), QTY_SCALE);
    }

    public static Double subV3(double v1, double v2) {
        return round(of(v1).subtract(of(v2)), QTY_SCALE);
    }

    public static Double multiplyV3(double v1, double v2) {
        return round(of(v1).multiply(of(v2)), QTY_SCALE);
    }

    public static Double divideV3(double v1, double v2) {
        return divide(v1, v2, QTY_SCALE);
    }

    // ---------------- 数量，4 位 ----------------

    public static Double addV4(double v1, double v2) {
        // Uses the same 4-decimal scale as the ratio methods.
        return round(of(v1).add(of(v2)), RATE_SCALE);
    }
}
