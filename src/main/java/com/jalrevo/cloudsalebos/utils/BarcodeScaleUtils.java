/*
 * Turns a scanned barcode from a label-printing scale into a product with quantity, unit price and
 * line total. Both entry points check the length and the two-character prefix, then look up the
 * product by the five characters at index 2-7. After that they read one or two five-digit fields
 * and place a decimal point in them. The settings that drive this are read from shared preferences
 * on every call, so a settings change applies to the next scan. `handler` scales each field with a
 * numeric divisor from `getValue`. `handler2` places the point by text position (`ChangeText`) or
 * by a digit count (`convertNum`).
 */
package com.jalrevo.cloudsalebos.utils;

import android.util.Log;

import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 分类：条码秤使用工具类
 * 用途：提供条码秤使用辅助
 */
public class BarcodeScaleUtils {


    /**
     * Returns null when the length, the prefix or the product lookup fails, or when the product's
     * price type is neither 2 nor 3. Otherwise it fills and returns the first matching product.
     */
    public static ProductBean handler(String barcode) {
        String scaleBarSelType = (String) SharedPreferencesUtils.get("DigitalScaleBarSelType", "");

        // 13 chars only hold one 5-digit value. Sel types other than "0" and "1" switch to 18 chars
        // so that a second value fits at 12-16.
        int length = 13;

        if (!"0".equals(scaleBarSelType) && !"1".equals(scaleBarSelType)) {
            length = 18;
        }

        if (barcode.length() != length)
            return null;

        // An unset or blank prefix setting falls back to "16", so a code like "16xxxxx…" is
        // accepted by default.
        String digitalScaleBarCodeId = (String) SharedPreferencesUtils.get("DigitalScaleBarCodeId", "");

        if (StringUtils.isBlank(digitalScaleBarCodeId)) {
            digitalScaleBarCodeId = "16";
        }

        if (!digitalScaleBarCodeId.equals(barcode.substring(0, 2)))
            return null;

        // Only the first product returned for the five-character code is used; any other matches
        // are ignored.
        List<ProductBean> bpBeans = ProductDaoHelper.queryByCode(barcode.substring(2, 7));

        if (bpBeans == null || bpBeans.size() <= 0)
            return null;

        ProductBean productBean = bpBeans.get(0);

        if (productBean.getPricetype() == 2 || productBean.getPricetype() == 3) {
            if ("0".equals(scaleBarSelType)) {
                //0   解析重量
                double qty = Double.parseDouble(barcode.substring(7, 12));
                // The raw integer is divided by a power of ten chosen from the weight setting,
                // e.g. setting 10 gives divisor 1000, so "01250" becomes 1.25.
                qty = CalcUtils.divideV3(qty, getValue(SpHelpUtils.getBarcodeScaleWeightValue()));
                productBean.setQty(qty);
                productBean.setFinalPrice(CalcUtils.multiply(productBean.getQty(), productBean.getSellprice()));
                // The promotion begin and end strings are split at fixed offsets, date as
                // characters 0-9 and time from 11 on. They must therefore follow the "yyyy-MM-dd
                // HH:mm:ss" layout, or substring throws. The promotion applies only if the flag is
                // on and the current time falls inside the window.
                if (SpHelpUtils.getDigitalScaleProPomElecFlag() && UIUtils.timeIsOk(productBean.getPromotionbegintime().substring(0, 10), productBean.getPromotionendtime().substring(0, 10), productBean.getPromotionbegintime().substring(11), productBean.getPromotionendtime().substring(11), "yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())) {
                    //处理促销
                    if (productBean.getPromotionprice() != 0) {
                        productBean.setFinalPrice(CalcUtils.multiply(productBean.getQty(), productBean.getPromotionprice()));//处理促销
                    }
                }
            } else if ("1".equals(scaleBarSelType)) {
                //1   解析售价
                double price = Double.parseDouble(barcode.substring(7, 12));
                // Here the field is a money amount. Quantity is derived by dividing it by the unit
                // price and is left untouched when the unit price is 0.
                price = CalcUtils.divide(price, getValue(SpHelpUtils.getBarcodeScalePriceValue()));
                if (productBean.getSellprice() != 0)
                    productBean.setQty(CalcUtils.divideV3(price, productBean.getSellprice()));
                if (SpHelpUtils.getDigitalScaleProPomElecFlag() && UIUtils.timeIsOk(productBean.getPromotionbegintime().substring(0, 10), productBean.getPromotionendtime().substring(0, 10), productBean.getPromotionbegintime().substring(11), productBean.getPromotionendtime().substring(11), "yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())) {
                    //处理促销
                    if (productBean.getPromotionprice() != 0) {
                        // Inside an active promotion the quantity is recomputed against the
                        // promotion price, while the final price stays the amount printed on the
                        // label.
                        productBean.setQty(CalcUtils.divideV3(price, productBean.getPromotionprice()));
                    }
                }
                // In price mode the label amount is always the final price, whatever the quantity
                // calculation gave.
                productBean.setFinalPrice(price);
            } else {
                //2   解析各半
                double qty = Double.parseDouble(barcode.substring(7, 12));
                qty = CalcUtils.divideV3(qty, getValue(SpHelpUtils.getBarcodeScaleWeightValue()));

                double price = Double.parseDouble(barcode.substring(12, 17));
                price = CalcUtils.divide(price, getValue(SpHelpUtils.getBarcodeScalePriceValue()));

                productBean.setQty(qty);
                // With both weight and total on the label, the stored unit price is overwritten by
                // total ÷ weight. For example, 1.25 and 25.00 give a unit price of 20.
                productBean.setSellprice(CalcUtils.divide(price, qty));
                productBean.setFinalPrice(price);
            }
            return productBean;
        }

        return null;
    }


    /**
     * The expected length comes from a configurable setting instead of the fixed 13/18 used by
     * `handler`. Price type 2 uses text-based point placement, type 3 uses a digit-count
     * precision, and any other type returns null.
     */
    public static ProductBean handler2(String barcode) {
        int place_two = SpHelpUtils.getBarcodePlaces();

        if (barcode.length() != place_two) {
            return null;
        }

        String digitalScaleBarCodeId = (String) SharedPreferencesUtils.get("DigitalScaleBarCodeId", "");

        if (StringUtils.isBlank(digitalScaleBarCodeId)) {
            digitalScaleBarCodeId = "16";
        }

        //前缀码验证，不一致则结束
        if (!digitalScaleBarCodeId.equals(barcode.substring(0, 2)))
            return null;

        // Same lookup as in `handler`: characters 2-6 are the product code, and the first match
        // wins.
        List<ProductBean> bpBeans = ProductDaoHelper.queryByCode(barcode.substring(2, 7));

        if (bpBeans == null || bpBeans.isEmpty()) {
            return null;
        }

        ProductBean productBean = bpBeans.get(0);

        String PlacesText = SpHelpUtils.getBarcodePlacesText();
        LogUtils.e(" 测试条码问题 = " + productBean.getPricetype() + " ---- " + PlacesText);
        // For price type 2, the setting's text (e.g. "100.00") decides where `ChangeText` inserts
        // the decimal point in each five-digit field.
        if (productBean.getPricetype() == 2) {

            if ("0".equals(PlacesText)) {
                double qty = Double.parseDouble(barcode.substring(7, 12));
                qty = CalcUtils.divideV3(qty, getValue(SpHelpUtils.getBarcodeScaleWeightValue()));
                productBean.setQty(qty);
                productBean.setFinalPrice(CalcUtils.multiply(productBean.getQty(), productBean.getSellprice()));

                // These assignments replace the qty and final price set just above. The returned
                // values therefore come from the text-based placement, with qty rounded by the
                // format that `getDecimalPlace` picks.
                String s1 = ChangeText(barcode.substring(7, 12), SpHelpUtils.getBarcodeScaleWeightStringValue());
                double qty1 = Double.parseDouble(String.format(getDecimalPlace(SpHelpUtils.getBarcodeScaleWeightStringValue()), Double.parseDouble(s1)));
                productBean.setQty(qty1);
                productBean.setFinalPrice(CalcUtils.multiply(Double.parseDouble(s1), productBean.getSellprice()));
            } else if ("1".equals(PlacesText)) {

                String s1 = ChangeText(barcode.substring(7, 12), SpHelpUtils.getBarcodeScalePriceStringValue());
                double s2 = Double.parseDouble(s1);
                // The final price is formatted to the digits implied by the price setting. The
                // quantity below still divides the unformatted value s2.
                String s3 = String.format(getDecimalPlace(SpHelpUtils.getBarcodeScalePriceStringValue()), s2);
                productBean.setFinalPrice(Double.parseDouble(s3));
                if (productBean.getSellprice() != 0)
                    productBean.setQty(CalcUtils.divideV3(s2, productBean.getSellprice()));
            } else {
                // Cases "2" and "3" read weight at 7-12 and a price at 12-17; cases "4" and "5"
                // swap the two fields. Even cases treat the price as the line total and derive the
                // unit price; odd cases treat it as the unit price and multiply. Any other value
                // matches no case, and the product is returned with its database values.
                String PlacesText2 = SpHelpUtils.getBarcodePlacesText();
                double qty, price;
                Log.e("条码的位数 = ", PlacesText2);
                switch (PlacesText2) {
                    case "2":
                        String s1 = ChangeText(barcode.substring(7, 12), SpHelpUtils.getBarcodeScaleWeightStringValue());
                        qty = Double.parseDouble(s1);
                        String s2 = ChangeText(barcode.substring(12, 17), SpHelpUtils.getBarcodeScalePriceStringValue());
                        price = Double.parseDouble(s2);
                        productBean.setSellprice(CalcUtils.divide(price, qty));
                        productBean.setFinalPrice(price);
                        productBean.setQty(qty);
                        break;
                    case "3":
                        s1 = ChangeText(barcode.substring(7, 12), SpHelpUtils.getBarcodeScaleWeightStringValue());
                        qty = Double.parseDouble(s1);
                        s2 = ChangeText(barcode.substring(12, 17), SpHelpUtils.getBarcodeScalePriceStringValue());
                        price = Double.parseDouble(s2);
                        productBean.setSellprice(price);
                        productBean.setFinalPrice(CalcUtils.multiply(price, qty));
                        productBean.setQty(qty);
                        break;
                    case "4":
                        s1 = ChangeText(barcode.substring(12, 17), SpHelpUtils.getBarcodeScaleWeightStringValue());
                        qty = Double.parseDouble(s1);
                        s2 = ChangeText(barcode.substring(7, 12), SpHelpUtils.getBarcodeScalePriceStringValue());
                        price = Double.parseDouble(s2);
                        productBean.setSellprice(CalcUtils.divide(price, qty));
                        productBean.setFinalPrice(price);
                        productBean.setQty(qty);
                        break;
                    case "5":
                        s1 = ChangeText(barcode.substring(12, 17), SpHelpUtils.getBarcodeScaleWeightStringValue());
                        qty = Double.parseDouble(s1);
                        s2 = ChangeText(barcode.substring(7, 12), SpHelpUtils.getBarcodeScalePriceStringValue());
                        price = Double.parseDouble(s2);
                        productBean.setSellprice(price);
                        productBean.setFinalPrice(CalcUtils.multiply(price, qty));
                        productBean.setQty(qty);
                        break;
                }
            }
            return productBean;
        }
        if (productBean.getPricetype() == 3) {
            // For price type 3, the weight is read as an integer whose last `nums_precision`
            // digits are decimals, so the setting must parse as an int from 0 to 4.
            String nums_precision = SpHelpUtils.getDigital_scale_nums_precision();
            //0   解析重量
            if ("0".equals(PlacesText)) {
                // Leading zeros are stripped before `convertNum`, e.g. "01250" with precision 3
                // becomes "1250" and then 1.25. An all-zero field becomes an empty string, and
                // `new BigDecimal` throws NumberFormatException.
                double qty = Double.parseDouble(convertNum(barcode.substring(7, 12).replaceAll("^0*", ""), Integer.parseInt(nums_precision)));
                productBean.setQty(qty);
                productBean.setFinalPrice(CalcUtils.multiply(productBean.getQty(), productBean.getSellprice()));
            } else {
                if ("1".equals(PlacesText)) {
                    //1   解析售价
                    double price = Double.parseDouble(ChangeText(barcode.substring(7, 12), SpHelpUtils.getBarcodeScalePriceStringValue()));
                    productBean.setFinalPrice(price);
                    nums_precision = SpHelpUtils.getDigital_scale_nums_precision();
                    if (productBean.getSellprice() != 0) {
                        double s3 = CalcUtils.divideV3(price, productBean.getSellprice());
                        // The derived quantity is rounded to the precision's digit count by
                        // formatting it and parsing it back.
                        double s = Double.parseDouble(String.format(getDecimalPlace(nums_precision), s3));
                        productBean.setQty(s);
                    }
                } else {
                    LogUtils.e("18位 计分 重量 + 金额 = " + nums_precision);
                    String PlacesText2 = SpHelpUtils.getBarcodePlacesText();
                    double qty, price;
                    Log.e("条码的位数 = ", PlacesText2);
                    switch (PlacesText2) {
                        case "2":
                            String s1 = barcode.substring(7, 12).replaceAll("^0*", "");
                            qty = Double.parseDouble(convertNum(s1, Integer.parseInt(nums_precision)));
                            String s2 = ChangeText(barcode.substring(12, 17), SpHelpUtils.getBarcodeScalePriceStringValue());
                            price = Double.parseDouble(s2);
                            productBean.setSellprice(CalcUtils.divide(price, qty));
                            productBean.setFinalPrice(price);
                            productBean.setQty(qty);
                            break;
                        case "3":
                            s1 = barcode.substring(7, 12).replaceAll("^0*", "");
                            qty = Double.parseDouble(convertNum(s1, Integer.parseInt(nums_precision)));
                            s2 = ChangeText(barcode.substring(12, 17), SpHelpUtils.getBarcodeScalePriceStringValue());
                            price = Double.parseDouble(s2);
                            productBean.setSellprice(price);
                            productBean.setFinalPrice(CalcUtils.multiply(price, qty));
                            productBean.setQty(qty);
                            break;
                        case "4":
                            s1 = barcode.substring(12, 17).replaceAll("^0*", "");
                            qty = Double.parseDouble(convertNum(s1, Integer.parseInt(nums_precision)));
                            s2 = ChangeText(barcode.substring(7, 12), SpHelpUtils.getBarcodeScalePriceStringValue());
                            price = Double.parseDouble(s2);
                            productBean.setSellprice(CalcUtils.divide(price, qty));
                            productBean.setFinalPrice(price);
                            productBean.setQty(qty);
                            break;
                        case "5":
                            // The weight runs from index 12 up to, but not including, the last
                            // character; for an 18-character code this is the same 12-17 span as
                            // the other cases.
                            s1 = barcode.substring(12, barcode.length() - 1).replaceAll("^0*", "");
                            qty = Double.parseDouble(convertNum(s1, Integer.parseInt(nums_precision)));
                            s2 = ChangeText(barcode.substring(7, 12), SpHelpUtils.getBarcodeScalePriceStringValue());
                            price = Double.parseDouble(s2);
                            productBean.setSellprice(price);
                            productBean.setFinalPrice(CalcUtils.multiply(price, qty));
                            productBean.setQty(qty);
                            LogUtils.e("18位 计分 重量 + 金额2 = " + s1 + "-" + qty + "-" + price + "-" + productBean.getFullType());
                            break;
                    }

                }
            }
            return productBean;
        }

        return null;
    }

    /**
     * 支持将字符串转换为数字，并根据指定的小数位数进行精确计算。
     *
     * @param numString 要转换的字符串
     * @param type      小数位数类型：
     *                  - 0: 整数（不保留小数点）
     *                  - 1: 一位小数
     *                  - 2: 两位小数
     *                  - 3: 三位小数
     *                  - 4: 四位小数
     *                  - 若超出范围，抛出 IllegalArgumentException
     * @return 转换后的数字字符串，保留指定的小数位数。
     */
    public static String convertNum(String numString, int type) {
        if (type < 0 || type > 4) {
            throw new IllegalArgumentException("Invalid type: " + type);
        }

        BigDecimal decimal = new BigDecimal(numString);

        // 转换为小数类型，并保留指定位数的精度
        BigDecimal result = decimal.movePointLeft(type); // 向左移动小数点

        // 去掉尾随零，使输出更简洁
        result = result.stripTrailingZeros();

        return result.toPlainString(); // 返回字符串格式
    }

    /**
     * Accepts either a scale text or a plain digit count and returns the matching `String.format`
     * pattern. Unknown values give "%s", which prints the double unrounded.
     */
    private static String getDecimalPlace(String scale) {

        switch (scale) {
            case "100.00":
            case "2":
                return "%.2f";
            case "1000.0":
            case "1":
                return "%.1f";
            case "10.000":
            case "3":
                return "%.3f";
            case "1.0000":
            case "4":
                return "%.4f";
            default:
                return "%s";
        }
    }

    /**
     * Inserts a point at the position given by the scale text, then trims leading zeros but keeps
     * one before the point. For example, "01250" with "10.000" becomes "01.250" and then "1.250";
     * "00125" with "100.00" becomes "001.25" and then "1.25". An unknown text inserts nothing and
     * only strips up to four leading zeros.
     */
    private static String ChangeText(String s, String text) {
        StringBuffer stringBuilder = new StringBuffer(s);
        switch (text) {
            case "100.00":
                stringBuilder.insert(3, ".");
                break;
            case "1000.0":
                stringBuilder.insert(4, ".");
                break;
            case "10.000":
                stringBuilder.insert(2, ".");
                break;
            case "1.0000":
                stringBuilder.insert(1, ".");
                break;

        }
        String n = stringBuilder.toString();
        // The prefixes with a point are checked before the bare-zero prefixes. This is why
        // "0000.5" keeps one zero ("0.5") instead of losing all of them.
        if (n.startsWith("0000.")) {
            return n.substring(3);
        } else if (n.startsWith("000.")) {
            return n.substring(2);
        } else if (n.startsWith("00.")) {
            return n.substring(1);
        } else if (n.startsWith("0.")) {
            return n;
        } else if (n.startsWith("0000")) {
            return n.substring(4);
        } else if (n.startsWith("000")) {
            return n.substring(3);
        } else if (n.startsWith("00")) {
            return n.substring(2);
        } else if (n.startsWith("0")) {
            return n.substring(1);
        }
        return stringBuilder.toString();
    }

    /**
     * 分类：获取刻度对应的除数
     */
    private static double getValue(double point) {
        // The divisor falls back to 10 for any setting other than 1, 10 or 100. Setting 1 yields
        // 10000, so "01234" becomes 0.1234.
        double value = 10;
        if (point == 1) {
            value = 10000;
        } else if (point == 10) {
            value = 1000;
        } else if (point == 100) {
            value = 100;
        }

        return value;
    }


}
