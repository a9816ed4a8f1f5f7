package com.jalrevo.cloudsalebos.application;

/**
 * SharedPreferences 键名(登录时由服务器参数写入)
 */
public class Constant {

    /** 当班开始时间 */
    public static final String SUBMITSTARTTIME = "SUBMITSTARTTIME";

    /** 数量小数位数 (参数 FormatAmtNumSet) */
    public static final String PARAMETERS_MOREQTYSCALE = "PARAMETERS_MOREQTYSCALE";
    /** 单价小数位数 (参数 FormatAmtPriceSet) */
    public static final String PARAMETERS_MOREPRICESCALE = "PARAMETERS_MOREPRICESCALE";
    /** 金额小数位数 (参数 FormatAmtSet) */
    public static final String PARAMETERS_TOTALPRICESCALE = "PARAMETERS_TOTALPRICESCALE";

    /** 参数 kwzf20200110 */
    public static final String KWZF_20200110 = "KWZF_20200110";
    /** 参数 cookprint20200114 */
    public static final String COOKPRINT_20200114 = "COOKPRINT_20200114";
    /** 参数 HtOverStockPerSale */
    public static final String HTOVERSTOCKPERSALE = "HTOVERSTOCKPERSALE";
    /** 有挂单时不允许退出收银 (参数 DisallowCheckoutExitWithPend) */
    public static final String DisallowCheckoutExitWithPend = "DisallowCheckoutExitWithPend";
    /** 参数 cgbilldateupdate */
    public static final String cgbilldateupdate = "cgbilldateupdate";
    /** 条码秤商品促销 (参数 DigitalScaleProPomElecFlag) */
    public static final String DigitalScaleProPomElecFlag = "DigitalScaleProPomElecFlag";

    /** 打印方案类型 */
    public static final String SchemeType = "SchemeType";
}
