/*
 * Gives typed access to values stored through SharedPreferencesUtils: login details, server
 * switches, barcode-scale, printer, customer-display and scale settings, and service host lookup.
 * Each getter fixes its key and default, and the default's type decides which SharedPreferences
 * reader runs. Boolean and int keys must therefore have been stored with that type. Server
 * switches are strings compared with "1" through isOpen.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.application.Constant;
import com.jalrevo.cloudsalebos.entity.ProductBean;

/**
 * 分类：配置读取
 * 用途：按类型读取登录和设置页保存在 SharedPreferencesUtils 中的值
 */
public class SpHelpUtils {

    private static String getString(String key, String defaultValue) {
        // A value stored as a number or boolean comes back as its text, through the fallback in
        // SharedPreferencesUtils.get.
        return (String) SharedPreferencesUtils.get(key, defaultValue);
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        // The Boolean default selects getBoolean, and a key stored with another type makes that
        // reader throw ClassCastException.
        return (Boolean) SharedPreferencesUtils.get(key, defaultValue);
    }

    /**
     * 服务端参数以 "1" 表示开启
     */
    private static boolean isOpen(String key) {
        // Only exactly "1" is on. An unset key reads as "0", and values such as "true" or " 1" are
        // off.
        return "1".equals(getString(key, "0"));
    }

    // ---------------- 登录信息 ----------------

    /**
     * 当前用户所属门店主键id
     */
    public static String getCurrentStoreSid() {
        return getString("STOREID", "");
    }

    /**
     * 当前用户所属门店父id（总店id）
     */
    public static String getCurrentStoreSpId() {
        return getString("PARENTSTOREID", "");
    }

    public static String getCurrentStoreName() {
        return getString("store_name", "");
    }

    /**
     * 当前用户登录的主键id
     */
    public static String getCurrentUserId() {
        return getString("OPERID", "");
    }

    public static String getCurrentUserName() {
        return getString("OPERNAME", "");
    }

    /**
     * 当前用户登录的账号
     */
    public static String getCurrentUserCode() {
        return getString("USERCODE", "");
    }

    public static String getUserCode() {
        return getCurrentUserCode();
    }

    /**
     * 当前机器编号
     */
    public static String getCurrentMachNo() {
        // A device with no stored machine number reports "001".
        return getString("MACHNO", "001");
    }

    public static String getToken() {
        return getString("token", "");
    }

    /**
     * 0 标准版 1 经典版 其他 尊享版
     */
    public static String getLoginVersion() {
        return getString("login_version", "0");
    }

    /**
     * 移动支付通道，"0" 未配置
     */
    public static String getPayType() {
        return getString("pay_type", "0");
    }

    /**
     * 当前用户最低折扣（百分比）
     */
    public static double getCurrentUserMinDiscount() {
        // Parsed on every call, with 100 when unset. Stored text that is not a number, including
        // an empty string, throws NumberFormatException.
        return Double.parseDouble(getString("min_discount", "100"));
    }

    /**
     * 当前门店是否允许新增商品
     */
    public static boolean getCurrentStoreAddProductFlag() {
        // Compared with "1" directly rather than through isOpen, with the same result.
        return "1".equals(getString("CanAddProductFlag", "0"));
    }

    /**
     * 启用快速建档：收银时找不到商品可直接新增
     */
    public static boolean getNewProductParamsFlag() {
        return isOpen("EnableRapidArchiving");
    }

    /**
     * 云版本为农贸（智慧收银）时隐藏底部分类，显示挂单列表
     */
    public static boolean isSmartTradeVersion() {
        // True only when the stored version text is exactly "农贸".
        return "农贸".equals(getString("current_version", ""));
    }

    /**
     * 设备会员卡充值权限
     */
    public static boolean getDeviceCharge() {
        return "1".equals(getString("vip_charge", "0"));
    }

    /**
     * 设备会员卡余额消费权限
     */
    public static boolean getDeviceSale() {
        return "1".equals(getString("vip_money", "0"));
    }

    /**
     * 计重商品是否允许修改数量（收银权限第106位）
     */
    public static boolean scaleProductCanUpdateCount(ProductBean bean) {
        // Products whose price type is not 2 may always change their quantity. For type 2 the
        // setting decides, and it defaults to "1", which allows it.
        return bean.getPricetype() != 2 || "1".equals(getString("ScaleProductUpdateWeight", "1"));
    }

    /**
     * 切换账号后清空各表的数据更新时间，下次全量下载
     */
    public static void resetUpdateTableDataTime() {
        // Empty strings are written rather than keys removed, because put removes only on null, so
        // readers then get "" for each time.
        SharedPreferencesUtils.put("update_product_db_time", "");
        SharedPreferencesUtils.put("update_pay_type_db_time", "");
        SharedPreferencesUtils.put("update_one_product_more_code_db_time", "");
        SharedPreferencesUtils.put("update_mpptitem_db_time", "");
    }

    // ---------------- 服务端参数 ----------------

    public static boolean getOpenDutyFunc() {
        return isOpen("OpenDutyFunc");
    }

    /**
     * 超过会员价仍享受会员优惠
     */
    public static boolean getDiscountBeyondMemberFlag() {
        return isOpen("MemberDisByDiscount");
    }

    /**
     * 按商品抹零（true），否则整单抹零
     */
    public static boolean getRoundMoneyWay() {
        return isOpen("ProductAmountHandleType");
    }

    /**
     * 1 移动支付不抹零，0 抹零
     */
    public static String getONLINE_PAY_NOT_REMOVE_ZERO() {
        // Returns the raw text instead of a boolean, so callers compare it with "1" themselves.
        return getString("OnlinePayNotRemoveZero", "0");
    }

    /**
     * 库存不足时的提示方式，1 允许销售不提示
     */
    public static String getProductRepertoryTipsType() {
        // Defaults to "1" when the server never sent a value.
        return getString("OverStockPerSale", "1");
    }

    /**
     * 自动累加商品数量
     */
    public static boolean getOpenAutoAddFlag() {
        return isOpen("SystemAutoAccumCount");
    }

    public static boolean getOpenMustInputMemberFlag() {
        return isOpen("MustInputMemberSale");
    }

    public static boolean getPayAllAmtFlag() {
        return isOpen("PayAllMoney");
    }

    public static boolean getUseHotSaleProductFlag() {
        return isOpen("UseHotSaleProduct");
    }

    public static boolean getVipPasswordFlag() {
        return isOpen("VipPassword");
    }

    public static String getMemberPriceLevel() {
        return getString("MemberPriceLevel", "3");
    }

    public static String getPfPriceLevel() {
        return getString("PFPriceLevel", "3");
    }

    public static String getMustInputSupFlag() {
        return getString("MustInputSupFlag", "0");
    }

    public static String getSalePriceLessInpriceFlag() {
        return getString("SalePriceLessInpriceFlag", "1");
    }

    public static String getChangeProductPriceFlag() {
        return getString("ChangeProductPriceFlag", "1");
    }

    /**
     * 快速建档时可以新建包装单位
     */
    public static boolean isFastCreatePackageUnit() {
        return isOpen("PackagSettingMode");
    }

    /**
     * 收银员最大挂单数，0 不限
     */
    public static int getCashManMaxHangCount() {
        // The Integer default selects getInt, so the key must be stored as an int; the result is 0
        // when unset.
        return (Integer) SharedPreferencesUtils.get("CashManMaxHangCount", 0);
    }

    /**
     * 条码秤商品促销价下发电子秤
     */
    public static boolean getDigitalScaleProPomElecFlag() {
        // The key comes from Constant. Only a stored int 1 turns it on, and any other stored int
        // is off.
        return (Integer) SharedPreferencesUtils.get(Constant.DigitalScaleProPomElecFlag, 0) == 1;
    }

    // ---------------- 条码秤 ----------------

    /**
     * 条码秤设置：0 13位重量 1 13位金额 2-5 18位（重量、金额的位置和含义）
     */
    public static String getBarcodePlacesText() {
        // Kept as text; getBarcodePlaces maps it to a barcode length.
        return getString("DigitalScaleBarSelType", "0");
    }

    /**
     * 条码长度，13 或 18
     */
    public static int getBarcodePlaces() {
        String type = getBarcodePlacesText();
        // "0" and "1" give 13, and every other value gives 18, for example "3" gives 18.
        return "0".equals(type) || "1".equals(type) ? 13 : 18;
    }

    /**
     * 重量刻度，如 "10.000"
     */
    public static String getBarcodeScaleWeightStringValue() {
        return getString("DigitalScaleWeightPrecision", "10.000");
    }

    public static double getBarcodeScaleWeightValue() {
        // Parsed on every call, so "10.000" gives 10.0; non-numeric text throws
        // NumberFormatException.
        return Double.parseDouble(getBarcodeScaleWeightStringValue());
    }

    /**
     * 金额刻度，如 "100.00"
     */
    public static String getBarcodeScalePriceStringValue() {
        return getString("DigitalScaleAmountPrecision", "100.00");
    }

    public static double getBarcodeScalePriceValue() {
        // Parsed the same way as the weight value, so "100.00" gives 100.0.
        return Double.parseDouble(getBarcodeScalePriceStringValue());
    }

    /**
     * 计份商品重量小数位数 0-4
     */
    public static String getDigital_scale_nums_precision() {
        return getString("DigitalScaleNumsPrecision", "3");
    }

    // ---------------- 本机设置 ----------------

    public static boolean getPracticeFlag() {
        return getBoolean("practice_flag", false);
    }

    public static boolean getNetWorkStatus() {
        return getBoolean("net_work_status", true);
    }

    public static boolean getOpenFaceDetect() {
        return getBoolean("OpenFaceDetect", false);
    }

    public static boolean getOpenUsbRushCard() {
        return getBoolean("OpenUsbRushCard", false);
    }

    public static boolean getOpenNKSRushCard() {
        return getBoolean("NKS_READCARE", false);
    }

    public static boolean getOpenMHRushCard() {
        return getBoolean("MH_READCARE", false);
    }

    /**
     * 商品展示方式：0 图片 1 文字 2 列表
     */
    public static String getDisplayMode() {
        return getString("DisplayMode", "0");
    }

    /**
     * 扫码后自动清空搜索框
     */
    public static boolean autoClearScanBarcode() {
        // Defaults to true, so the search box clears after a scan unless the setting turns it off.
        return getBoolean("AutoClearScanBarcode", true);
    }

    /**
     * 当前用户是否开启分类显示
     */
    public static boolean getProductTypeShow() {
        // Stored per operator: the key is "ProductTypeShow" followed by the current user id, so
        // each user keeps their own switch. With no user id the key is just "ProductTypeShow".
        return "1".equals(getString("ProductTypeShow" + getCurrentUserId(), "0"));
    }

    /**
     * 分类显示时是否显示全部分类
     */
    public static boolean isShowProduct() {
        // Unlike getProductTypeShow, this key is shared by all users.
        return "1".equals(getString("ProductTypeShow_2", "0"));
    }

    // 打印

    /**
     * 打印机型号，如 "普通"、"智崎"、"商米T1/T2/S2"
     */
    public static String getPrinterName() {
        return getString("model_printer", "普通");
    }

    /**
     * 纸宽：1 58mm 2 76mm 3 80mm
     */
    public static String getPrinterType() {
        return getString("printer_type", "1");
    }

    /**
     * 连接方式：1 USB 2 蓝牙 3 串口
     */
    public static String getPrintType() {
        return getString("print_type", "1");
    }

    public static String getBTAddress() {
        return getString("BTAddress", "");
    }

    public static String getUSBAddress() {
        return getString("USBAddress", "");
    }

    public static String getComAddress() {
        return getString("COMAddress", "");
    }

    public static boolean getPrintDisPriceSetFlag() {
        return getBoolean("non_print_dis_price", false);
    }

    public static String getLableType() {
        return getString("lable_type", "");
    }

    public static Boolean getPintAddVipCardFlag() {
        // The boxed result is never null, because getBoolean with a default always yields a value.
        return getBoolean("print_add_vipcard_flag", true);
    }

    public static Boolean getShowPayAddVipCardFlag() {
        return getBoolean("show_pay_add_vipcard_flag", false);
    }

    public static Boolean getPintRechargeFlag() {
        return getBoolean("print_recharge_flag", true);
    }

    public static int getPintrechargeNum() {
        // Read with an Integer default, so the count must be stored as an int; it is 1 copy when
        // unset.
        return (Integer) SharedPreferencesUtils.get("print_recharge_num", 1);
    }

    // 顾显、消费机

    public static String getSerialGuestShowModel() {
        return getString("serial_guest_show_model", "");
    }

    public static String getSerialGuestShowPort() {
        return getString("serial_guest_show_port", "");
    }

    public static String getSerialGuestShowBaud() {
        return getString("serial_guest_show_baud", "");
    }

    public static String getConsumerPort() {
        return getString("consumer_port", "");
    }

    public static String getConsumerBaud() {
        return getString("consumer_baud", "");
    }

    // 电子秤

    /**
     * "蓝牙" 或 "串口"，未设置为空
     */
    public static String getSerialScaleType() {
        return getString("serial_type", "");
    }

    public static String getSerialScaleModel() {
        return getString("serial_model", "");
    }

    public static String getSerialScalePort() {
        // The port name without "/dev/"; the scale classes add that prefix.
        return getString("serial_port", "");
    }

    public static String getSerialScaleBaud() {
        // Empty when unset, and SerialPortUtils.open then uses 9600.
        return getString("serial_baud", "");
    }

    /**
     * 取重方式："自动" 或 "手动"
     */
    public static String getSerialScaleMethod() {
        return getString("serial_method", "");
    }

    /**
     * 取重间隔（毫秒）
     */
    public static String getSerialScaleTime() {
        // Kept as text and empty when never set, so a caller has to check for blank before parsing
        // it.
        return getString("serial_time", "");
    }

    /**
     * 重量单位："千克" 或 "斤"
     */
    public static String getSerialScaleUnit() {
        // Defaults to "千克", so an unset unit gives a base of 1.
        return getString("serial_weight_unit", "千克");
    }

    /**
     * 秤读数（千克）换算为显示单位的倍数：千克 1，斤 2
     */
    public static double getSerialScaleUnitBase() {
        // Anything other than exactly "千克" counts as 2. Example: a 1.25 kg reading becomes 2.5
        // when the unit is "斤".
        return "千克".equals(getSerialScaleUnit()) ? 1 : 2;
    }

    /**
     * 图片服务器地址：设置 image_url，未设置时用服务器地址 base_url
     */
    public static String getImageHost() {
        return getServiceHost("image_url");
    }

    /**
     * 外卖平台服务地址：设置 takeout_url，未设置时用服务器地址 base_url
     */
    public static String getTakeoutHost() {
        return getServiceHost("takeout_url");
    }

    /**
     * 另一项服务(图片、外卖、移动支付、人脸识别)的地址：设置 key，未设置时用服务器地址 base_url；以 / 结尾
     */
    public static String getServiceHost(String key) {
        // The key's own value wins when it has non-whitespace text; an unset or blank value falls
        // back to base_url.
        String url = (String) SharedPreferencesUtils.get(key, "");
        if (url == null || url.trim().isEmpty()) {
            url = (String) SharedPreferencesUtils.get("base_url", "http://cloud.example/");
        }
        // The value is trimmed and given a trailing slash if it lacks one, so " abc" becomes
        // "abc/" while "abc/" stays; callers can then append a path directly.
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
