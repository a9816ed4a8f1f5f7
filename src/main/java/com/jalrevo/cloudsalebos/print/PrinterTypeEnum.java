/*
 * Enumerates ways of reaching a printer, such as USB, serial, parallel, network or cloud, each as
 * a numeric code with display text. It resolves codes or texts back to constants, with NONE for
 * anything unknown. The static helpers walk values() in declaration order to produce a filtered
 * map, a full map and a text list.
 */
package com.jalrevo.cloudsalebos.print;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * acton:     打印机类型枚举
 */
public enum PrinterTypeEnum {

    /**
     * Codes run 1 to 7 without gaps after NONE's -1, so getByCode(4) returns YDY and getByCode(8)
     * returns NONE.
     */
    NONE(-1, "未知"), QD(1, "驱动"), USB(2, "USB"), CK(3, "串口"), YDY(4, "云打印"), BYY(5, "博优云"),
    BK(6, "并口"), WK(7, "网口");

    /**
     * This static String field does not hide or change the name() method every enum constant
     * inherits, since fields and methods are looked up separately.
     */
    public static final String name = "PrinterTypeEnum";

    private int code;
    private String desc;

    PrinterTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static PrinterTypeEnum getByCode(Integer code) {
        if (code == null) {
            return NONE;
        }
        for (PrinterTypeEnum mPrinterType : PrinterTypeEnum.values()) {
            if (code == mPrinterType.getCode()) {
                return mPrinterType;
            }
        }
        return NONE;

    }

    /**
     * Needs the exact display text; any difference in case or spacing, or a null, falls through to
     * NONE.
     */
    public static PrinterTypeEnum getEnumByName(String desc) {
        for (PrinterTypeEnum mPrinterType : PrinterTypeEnum.values()) {
            if (mPrinterType.getDesc().equals(desc)) {
                return mPrinterType;
            }
        }
        return NONE;
    }

    /**
     * Keeps every constant except the one whose code equals NONE's -1, in declaration order.
     */
    public static Map<Integer, String> getEnumsMap() {
        Map<Integer, String> enumsMap = new LinkedHashMap<>();
        for (PrinterTypeEnum mPrinterType : PrinterTypeEnum.values()) {
            if (PrinterTypeEnum.NONE.getCode() != mPrinterType.getCode()) {
                enumsMap.put(mPrinterType.getCode(), mPrinterType.getDesc());
            }
        }
        return enumsMap;
    }

    public static Map<Integer, String> getALLEnumsMap() {
        Map<Integer, String> enumsMap = new LinkedHashMap<>();
        for (PrinterTypeEnum mPrinterType : PrinterTypeEnum.values()) {
            enumsMap.put(mPrinterType.getCode(), mPrinterType.getDesc());
        }
        return enumsMap;
    }

    public static List<String> getEnumsList() {
        List<String> enumsList = new ArrayList<>();
        for (PrinterTypeEnum printerType : PrinterTypeEnum.values()) {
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
