/*
 * UI helpers built on the application context: resource lookup, main-thread scheduling through one
 * shared Handler, and number formatting whose decimal places come from saved settings. They also
 * check promotion time windows and scale setup, and build key lists for two on-screen keyboards.
 * Formatting rounds half-up with BigDecimal. The keyboards are flat lists whose order the adapters
 * depend on, so adding or moving a key shifts every index after it.
 */
package com.jalrevo.cloudsalebos.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.application.Constant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 分类：界面工具类
 * 用途：资源读取、主线程调度、金额数量的显示格式、软键盘按键
 */
public class UIUtils {

    /**
     * Bound to the main looper when the class loads, so anything posted through it runs on the UI
     * thread whichever thread posts it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Context getContext() {
        return BYCMApplication.getContext();
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    /**
     * 尺寸的像素值
     */
    public static int getDimens(int dimenId) {
        return getContext().getResources().getDimensionPixelSize(dimenId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(getContext(), drawableId);
    }

    public static String getString(int stringId) {
        return getContext().getString(stringId);
    }

    public static String[] getStringArray(int arrayId) {
        return getContext().getResources().getStringArray(arrayId);
    }

    public static int dp2px(int dp) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel, as in
        // ToolsUtils.dp2px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * 在主线程执行：已在主线程时直接执行
     */
    public static void runInMainThread(Runnable runnable) {
        // Runs inline when already on the main thread, keeping its order with the caller's code.
        // Otherwise it is queued, and the call returns before the runnable runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    // ---------------- 显示格式 ----------------

    private static int getScale(String key, int defaultScale) {
        // The stored setting must be an Integer for this cast to succeed.
        return (Integer) SharedPreferencesUtils.get(key, defaultScale);
    }

    /**
     * 数量：按数量小数位数四舍五入，去掉末尾的 0，如 2.0 -> "2"，1.250 -> "1.25"
     */
    public static String getNumShow(double num) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 stays 0.1. With scale
        // 3, 1.2345 gives "1.235" and 2.0 gives "2"; toPlainString turns 10 into "10" rather than
        // "1E+1" after stripping.
        return BigDecimal.valueOf(num).setScale(getScale(Constant.PARAMETERS_MOREQTYSCALE, 3), RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * 单价：按单价小数位数，如 "12.50"
     */
    public static String getUnitPrice(double price) {
        // Trailing zeros are kept: 12.5 at scale 2 gives "12.50", and 2.345 gives "2.35".
        return BigDecimal.valueOf(price).setScale(getScale(Constant.PARAMETERS_MOREPRICESCALE, 2), RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 金额：按金额小数位数，如 "25.00"
     */
    public static String getPriceShow(double price) {
        return BigDecimal.valueOf(price).setScale(getScale(Constant.PARAMETERS_TOTALPRICESCALE, 2), RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 余额类金额，两位小数
     */
    public static String getEndPrice(double price) {
        // Always 2 places, whatever the settings say.
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 超过 length 个字时截断并加 "..."
     */
    public static String getShortString(String str, int length) {
        if (str == null) {
            return "";
        }
        // Length counts chars, so ("abcdef", 4) gives "abcd...".
        return str.length() > length ? str.substring(0, length) + "..." : str;
    }

    /**
     * 开启保护会员隐私时按卡号规则隐藏，否则原样返回
     */
    public static String protectPrivacy(String str) {
        // Only a stored "1" turns masking on, using StringUtils.getVipnoPrivacy.
        if ("1".equals(SharedPreferencesUtils.get("VipPrivateProtect", "0"))) {
            return StringUtils.getVipnoPrivacy(str);
        }
        return str == null ? "" : str;
    }

    /**
     * 今天在 [beginDate, endDate] 内，且此刻在每天的 [beginTime, endTime] 内（两端都包含）。
     * 日期为 "yyyy-MM-dd"、时间为 "HH:mm:ss"，format 为拼接后的格式，用于格式化 now。
     */
    public static boolean timeIsOk(String beginDate, String endDate, String beginTime, String endTime, String format, long now) {
        // format must put the yyyy-MM-dd date in the first 10 characters and the time from index
        // 11, as "yyyy-MM-dd HH:mm:ss" does. Plain string comparison works because every field is
        // zero-padded to a fixed width. The daily time check needs beginTime ≤ now ≤ endTime, so a
        // window such as 22:00:00 to 02:00:00 never matches.
        String nowStr = new SimpleDateFormat(format, Locale.getDefault()).format(new Date(now));
        String nowDate = nowStr.substring(0, 10);
        String nowTime = nowStr.substring(11);
        return nowDate.compareTo(beginDate) >= 0 && nowDate.compareTo(endDate) <= 0
                && nowTime.compareTo(beginTime) >= 0 && nowTime.compareTo(endTime) <= 0;
    }

    // ---------------- 电子秤 ----------------

    /**
     * 蓝牙秤，或已选型号的自动取重串口秤
     */
    public static boolean scaleCanUse() {
        String type = SpHelpUtils.getSerialScaleType();
        // A Bluetooth scale needs nothing else. A serial scale needs a type, a model and the
        // method "自动".
        if ("蓝牙".equals(type)) {
            return true;
        }
        return StringUtils.isNotBlank(type) && StringUtils.isNotBlank(SpHelpUtils.getSerialScaleModel())
                && "自动".equals(SpHelpUtils.getSerialScaleMethod());
    }

    /**
     * 已选型号的手动取重串口秤
     */
    public static boolean manualScaleCanUse() {
        String type = SpHelpUtils.getSerialScaleType();
        String method = SpHelpUtils.getSerialScaleMethod();
        // The manual counterpart: a non-Bluetooth type, a model, and a method that is set but is
        // not "自动".
        return StringUtils.isNotBlank(type) && !"蓝牙".equals(type)
                && StringUtils.isNotBlank(SpHelpUtils.getSerialScaleModel())
                && StringUtils.isNotBlank(method) && !"自动".equals(method);
    }

    // ---------------- 软键盘 ----------------

    /**
     * 14 列的全键盘（KeyBoardAdapter）：
     * 第一行 q-p、7 8 9、退格；第二行 大小写键（下标 14）、a-l、4 5 6、删除；
     * 第三行 z-m、关闭、确定（下标 36，占 2 列）、1 2 3 0。
     *
     * @param isLowerCase 字母是否小写（下标 14 为 "小写"），否则大写（"大写"）
     */
    public static List<String> getKeyboardList(boolean isLowerCase) {
        List<String> list = new ArrayList<>();
        // The first row has 10 letters plus 4 keys (14), and the second has the case key, 9
        // letters and 4 keys (14). The third has 7 letters and 6 keys, with 确定 spanning 2 columns,
        // which puts it at index 28 + 7 + 1 = 36.
        list.addAll(letters("qwertyuiop", isLowerCase));
        list.addAll(Arrays.asList("7", "8", "9", "退格"));
        // The label shows the current letter case.
        list.add(isLowerCase ? "小写" : "大写");
        list.addAll(letters("asdfghjkl", isLowerCase));
        list.addAll(Arrays.asList("4", "5", "6", "删除"));
        list.addAll(letters("zxcvbnm", isLowerCase));
        list.addAll(Arrays.asList("关闭", "确定", "1", "2", "3", "0"));
        return list;
    }

    /**
     * 10 列的字母数字键盘（KeyboardWithLetterAdapter），最后一个为 "确定"
     *
     * @param isLowerCase 字母是否小写
     */
    public static List<String> getLetterList(boolean isLowerCase) {
        List<String> list = new ArrayList<>();
        // Digits are unaffected by case, so false simply keeps them as they are.
        list.addAll(letters("1234567890", false));
        list.addAll(letters("qwertyuiop", isLowerCase));
        list.addAll(letters("asdfghjkl", isLowerCase));
        // Each row holds 10 entries: digits, q–p, a–l plus 退格, and z–m plus 清空 and 确定, giving 40
        // keys in all.
        list.add("退格");
        list.addAll(letters("zxcvbnm", isLowerCase));
        list.addAll(Arrays.asList("清空", "确定"));
        return list;
    }

    private static List<String> letters(String keys, boolean isLowerCase) {
        List<String> list = new ArrayList<>();
        for (char c : keys.toCharArray()) {
            String key = String.valueOf(c);
            // Locale.ROOT keeps upper-casing independent of the device language, avoiding mappings
            // such as the Turkish dotted I.
            list.add(isLowerCase ? key : key.toUpperCase(Locale.ROOT));
        }
        return list;
    }

    /**
     * 起止日期(yyyy-MM-dd)都要填，开始不能晚于结束；不合要求时提示并返回 false
     */
    public static boolean checkDateRange(String start, String end) {
        if (start.isEmpty() || end.isEmpty()) {
            ToastUtils.showMessage("请选择开始和结束日期");
            return false;
        }
        // Comparing strings orders yyyy-MM-dd dates correctly because the fields are zero-padded.
        // Equal dates pass.
        if (start.compareTo(end) > 0) {
            ToastUtils.showMessage("开始日期不能晚于结束日期");
            return false;
        }
        return true;
    }

    /**
     * 选日期，填入 target(yyyy-MM-dd)
     */
    public static void pickDate(Context context, EditText target) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today. Its month is zero-based, hence the + 1, and Locale.CHINA
        // keeps the digits ASCII.
        new DatePickerDialog(context, (picker, year, month, day) ->
                target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
