/*
 * Keeps an EditText to a single line and strips CR and LF from anything typed or pasted into it.
 */
package com.jalrevo.cloudsalebos.utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * 输入框相关
 */
public class InputBordUtils {

    /**
     * 不接受换行：扫码枪带回车时条码后面不会多出换行，输入框保持单行
     */
    public static void disallowNewLines(EditText editText) {
        editText.setSingleLine(true);
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        // Added after the existing filters, so those keep working.
        filters[old.length] = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            // Returning null accepts the input unchanged; otherwise, for example, "6901234\r\n" is
            // inserted as "6901234".
            return text.contains("\n") || text.contains("\r") ? text.replace("\n", "").replace("\r", "") : null;
        };
        editText.setFilters(filters);
    }
}
