/*
 * Keeps the chosen label type in SharedPreferences so that print can read it later.
 */
package com.jalrevo.cloudsalebos.label;

import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

/**
 * 标签打印选用的标签类型（PrintTypeDialog 里选定后保存），打印时按它排版
 */
public class LabelPrintType {

    private static final String KEY_LABEL_TYPES = "labelTypes";

    /**
     * 保存的标签类型名称，没选过为 ""
     */
    public static String getLabelTypes() {
        return (String) SharedPreferencesUtils.get(KEY_LABEL_TYPES, "");
    }

    /**
     * Writes under whatever key the caller passes; getLabelTypes only returns a value saved under
     * labelTypes.
     */
    public static void setLabelPrintType(String key, String value) {
        SharedPreferencesUtils.put(key, value);
    }
}
