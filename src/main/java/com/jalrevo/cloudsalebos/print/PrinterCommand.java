/*
 * Maps numeric codes of printer command sets to constants with display texts. Lookups by code or
 * text fall back to NONE. The map and list helpers scan values() in declaration order, so their
 * output follows the constant order.
 */
package com.jalrevo.cloudsalebos.print;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * acton:     打印命令枚举
 */
public enum PrinterCommand {

    /**
     * NONE's -1 is the fallback and the one code getEnumsMap leaves out; codes must stay distinct,
     * since getByCode returns the first match.
     */
    NONE(-1, "未知"), ESC(1, "ESC"), CPCL(2, "CPCL"), TSC(3, "TSC"),
    ;

    private int code;
    private String desc;

    PrinterCommand(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * The Integer is unboxed for ==, so getByCode(2) gives CPCL, while 9 or null gives NONE.
     */
    public static PrinterCommand getByCode(Integer code) {
        if (code == null) {
            return NONE;
        }
        for (PrinterCommand mPrinterCommand : PrinterCommand.values()) {
            if (code == mPrinterCommand.getCode()) {
                return mPrinterCommand;
            }
        }
        return NONE;
    }

    /**
     * Uses exact, case-sensitive equals, so null or unknown text gives NONE.
     */
    public static PrinterCommand getEnumByName(String desc) {
        for (PrinterCommand mPrinterCommand : PrinterCommand.values()) {
            if (mPrinterCommand.getDesc().equals(desc)) {
                return mPrinterCommand;
            }
        }
        return NONE;
    }

    public static Map<Integer, String> getEnumsMap() {
        Map<Integer, String> enumsMap = new LinkedHashMap<>();
        for (PrinterCommand mPrinterCommand : PrinterCommand.values()) {
            if (PrinterCommand.NONE.getCode() != mPrinterCommand.getCode()) {
                enumsMap.put(mPrinterCommand.getCode(), mPrinterCommand.getDesc());
            }
        }
        return enumsMap;
    }

    public static Map<Integer, String> getALLEnumsMap() {
        Map<Integer, String> enumsMap = new LinkedHashMap<>();
        for (PrinterCommand mPrinterCommand : PrinterCommand.values()) {
            enumsMap.put(mPrinterCommand.getCode(), mPrinterCommand.getDesc());
        }
        return enumsMap;
    }

    public static List<String> getEnumsList() {
        List<String> enumsList = new ArrayList<>();
        for (PrinterCommand printerType : PrinterCommand.values()) {
            enumsList.add(printerType.getDesc());
        }
        return enumsList;
    }

    public int getCode() {
        return code;
    }

    /**
     * Setters alter the shared constant itself, affecting every later lookup and map.
     */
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
