/*
 * Static helpers shared across the app: a click debouncer, soft-keyboard control, version and
 * device checks, pay-way naming, the cash-drawer decision, promotion quantity merging and circular
 * bitmap cropping. Version and permission checks read saved settings through
 * SharedPreferencesUtils or SpHelpUtils, and pay names come from the local pay-way table before a
 * fixed code list.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.entity.LimitSaleBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 分类：通用工具类
 */
public class ToolsUtils {

    /**
     * One timestamp is shared by every caller of ToolsUtils.isFastClick, so a tap on one button
     * can block another within the interval. ToolsUtilsV2 to V5 keep separate timestamps.
     */
    private static long lastClickTime;

    /**
     * 距上次有效点击不到 interval 毫秒时返回 true（本次忽略），否则记下本次时间并返回 false
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        // The first call always passes because the stored time starts at 0. With interval 500,
        // taps at 1000, 1300 and 1600 ms give false, true, false: the rejected tap does not move
        // the stored time.
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 输入框获得焦点时不弹出系统软键盘（使用自带的键盘）
     */
    public static void hideSoftInputMethod(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }

    /**
     * 收起已弹出的系统软键盘，之后获得焦点也不再弹出
     */
    public static void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A missing input service only skips the hiding step; the focus flag is still turned
            // off.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.setShowSoftInputOnFocus(false);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getMobliewidth() {
        return BYCMApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 按格式把时间串转为毫秒数，无法解析时返回 0
     */
    public static long date2TimeStamp(String date, String format) {
        try {
            // Parsing uses the default locale, and only ParseException is turned into 0.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 时间戳加 4 位随机数，作为一次请求的查询号
     */
    public static String getRandomNumber() {
        // The random part is zero-padded to four digits, so 42 becomes "0042".
        return System.currentTimeMillis() + String.format(Locale.getDefault(), "%04d", new Random().nextInt(10000));
    }

    /**
     * 系统管理员（账号 1001）
     */
    public static boolean isSysMan() {
        return "1001".equals(SpHelpUtils.getCurrentUserCode());
    }

    /**
     * 当前用户能否查看商品进价
     */
    public static boolean canSeeInPrice() {
        // Only a stored "1" grants access; a missing value defaults to "0".
        return "1".equals(SharedPreferencesUtils.get("can_see_in_price", "0"));
    }

    /**
     * 云版本为服装（颜色尺码）版
     */
    public static boolean isColorSizeVersion() {
        return "服装".equals(SharedPreferencesUtils.get("current_version", ""));
    }

    /**
     * 云版本为奶茶或烘焙版（口味、桌台号）
     */
    public static boolean isMilkyTeaVersion() {
        // Both names get the table-number and flavor behavior used elsewhere, such as the table
        // line on receipts.
        Object version = SharedPreferencesUtils.get("current_version", "");
        return "奶茶".equals(version) || "烘焙".equals(version);
    }

    /**
     * 一体秤（商米 S2、壹佳一）才有去皮、置零
     */
    public static boolean isOneBodyScale() {
        String model = SpHelpUtils.getSerialScaleModel();
        return "SUNMI-S2".equals(model) || "壹佳一".equals(model);
    }

    /**
     * 商米设备且装有内置打印服务
     */
    public static boolean isSunmiwithPrinter() {
        // The manufacturer string is checked first, case-insensitively, and only then is the
        // package lookup done.
        if (!"SUNMI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        try {
            // Finding this package counts as having the built-in print service; a missing package
            // gives false.
            BYCMApplication.getContext().getPackageManager().getPackageInfo("woyou.aidlservice.jiuiv5", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 支付方式名称：先查本地支付方式表，没有时按固定编码
     */
    public static String getPayName(String payId) {
        // The local table wins. The fallback knows codes 01 to 05, and any other code or null
        // gives "".
        List<PayWayBean> list = PayWayDaoHelper.queryByPayId(payId);
        if (list != null && list.size() > 0) {
            return list.get(0).getName();
        }
        switch (payId == null ? "" : payId) {
            case "01":
                return "现金";
            case "02":
                return "会员卡";
            case "03":
                return "微信";
            case "04":
                return "支付宝";
            case "05":
                return "抹零";
            default:
                return "";
        }
    }

    /**
     * 用到现金（编码 01 或名称为现金）时开钱箱
     */
    public static boolean openCashBoxFlag(List<PayWayBean> payWayList) {
        if (payWayList == null) {
            return false;
        }
        for (PayWayBean bean : payWayList) {
            // A match on code or on name is enough, so a cash entry renamed but still coded 01
            // still opens the drawer.
            if ("01".equals(bean.getPayid()) || "现金".equals(bean.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 购物车中按促销价销售的商品，按商品合并数量，用于查询促销限量
     */
    public static List<LimitSaleBean> getLimitSaleBeans(List<ProductBean> productList) {
        // LinkedHashMap keeps first-seen order and merges lines with the same product id. Two
        // promotion lines of one product with qty 2 and 3 become a single entry with 5 through
        // CalcUtils.addV3. Non-promotion lines are skipped, and a null list gives an empty list.
        Map<String, LimitSaleBean> map = new LinkedHashMap<>();
        if (productList != null) {
            for (ProductBean product : productList) {
                if (!product.getPromotion()) {
                    continue;
                }
                LimitSaleBean bean = map.get(product.getProductid());
                if (bean == null) {
                    bean = new LimitSaleBean();
                    bean.setProductId(product.getProductid());
                    bean.setProductName(product.getName());
                    map.put(product.getProductid(), bean);
                }
                bean.setSaleNums(CalcUtils.addV3(bean.getSaleNums(), product.getQty()));
            }
        }
        return new ArrayList<>(map.values());
    }

    /**
     * null 或 "null" 显示为空串
     */
    public static String setTextViewContent(String content) {
        // Only the literal text "null" is blanked; other text passes unchanged.
        return content == null || "null".equals(content) ? "" : content;
    }

    /**
     * 内容为空时返回 defaultStr，否则返回 "(内容)"
     */
    public static String setTextViewContentWithBracket(String defaultStr, String content) {
        return StringUtils.isBlank(content) ? defaultStr : "(" + content + ")";
    }

    /**
     * 裁成以短边为直径的圆形图片
     */
    public static Bitmap createCircleBitmap(Bitmap source) {
        // The output side is the shorter source side. The canvas is shifted so the source center
        // lands at the output center: a 200×100 source gives 100×100 shifted left by 50, and the
        // circle drawn at (100, 50) appears at (50, 50).
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Canvas canvas = new Canvas(output);
        canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, r, paint);
        return output;
    }
}
