/*
 * Lists printer models as constants, each pairing a numeric code with a display text, and converts
 * between the two. getByCode and getEnumByName resolve a code or text to a constant, with NONE as
 * the fallback. getEnumsMap, getALLEnumsMap and getEnumsList build ordered choices from values().
 */
package com.jalrevo.cloudsalebos.print;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * acton:     打印机枚举类
 */
public enum PrinterEnum {

    /**
     * Codes skip from 7 to 11, so getByCode(8), (9) or (10) returns NONE, just like an unknown or
     * null code.
     */
    NONE(-1, "未知"),
    XY(1, "芯烨"),
    YMY(2, "映美云"),
    GP(3, "佳博"),
    EPSON76(4, "EPSON76"),
    KP(5, "kp"),
    KY(6, "研科"),
    SX(7, "赛想"),
    XBY(11, "新北洋"),
    SUNMI(12, "商米");

    private int code;
    private String desc;

    PrinterEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Compares by numeric value after unboxing, and the first match ends the scan; for example,
     * getByCode(11) walks past the first eight constants and returns XBY.
     */
    public static PrinterEnum getByCode(Integer code) {
        if (code == null) {
            return NONE;
        }
        for (PrinterEnum mPrinterType : PrinterEnum.values()) {
            if (code == mPrinterType.getCode()) {
                return mPrinterType;
            }
        }
        return NONE;
    }

    public static PrinterEnum getEnumByName(String desc) {
        for (PrinterEnum mPrinterType : PrinterEnum.values()) {
            if (mPrinterType.getDesc().equals(desc)) {
                return mPrinterType;
            }
        }
        return NONE;
    }

    /**
     * Skips only the constant carrying NONE's -1 code; LinkedHashMap keeps declaration order, so a
     * picker built from it lists models as declared.
     */
    public static Map<Integer, String> getEnumsMap() {
        Map<Integer, String> enumsMap = new LinkedHashMap<>();
        for (PrinterEnum mPrinterType : PrinterEnum.values()) {
            if (PrinterEnum.NONE.getCode() != mPrinterType.getCode()) {
                enumsMap.put(mPrinterType.getCode(), mPrinterType.getDesc());
            }
        }
        return enumsMap;
    }

    public static Map<Integer, String> getALLEnumsMap() {
        Map<Integer, String> enumsMap = new LinkedHashMap<>();
        for (PrinterEnum mPrinterType : PrinterEnum.values()) {
            enumsMap.put(mPrinterType.getCode(), mPrinterType.getDesc());
        }
        return enumsMap;
    }

    /**
     * Includes NONE's text first, as values() begins with NONE.
     */
    public static List<String> getEnumsList() {
        List<String> enumsList = new ArrayList<>();
        for (PrinterEnum printerType : PrinterEnum.values()) {
            enumsList.add(printerType.getDesc());
        }
        return enumsList;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
