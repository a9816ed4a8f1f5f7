/*
 * Sends tare or zero to whichever scale model is selected in settings. tare and zero both go
 * through run, which compares the model name with each driver's name constant and calls that
 * driver. An unknown model gets a toast. A RuntimeException from any driver is logged and reported
 * to the user as a disconnected scale.
 */
package com.jalrevo.cloudsalebos.other;

import com.jalrevo.cloudsalebos.utils.HiStoneUtils;
import com.jalrevo.cloudsalebos.utils.NewZQSerialPortUtils;
import com.jalrevo.cloudsalebos.utils.QhScaleUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.utils.ZhongKeScaleUtil;

/**
 * 一体秤的去皮、置零：按设置的秤型号交给对应的秤
 */
public class OneBodyScaleHelper {

    /**
     * 去皮
     */
    public static void tare() {
        run(true);
    }

    /**
     * 置零
     */
    public static void zero() {
        run(false);
    }

    private static void run(boolean tare) {
        // Read on every call, so a model change in settings applies at once.
        String model = SpHelpUtils.getSerialScaleModel();
        try {
            // Names must match exactly. A null model matches no branch and gets the
            // unsupported-model toast.
            if (HiStoneUtils.SCALE_NAME.equals(model)) {
                if (tare) {
                    HiStoneUtils.getInstance().setTareWeight();
                } else {
                    HiStoneUtils.getInstance().setZeroWeight();
                }
            } else if (QhScaleUtils.SCALE_NAME.equals(model)) {
                // 七华的 isScaleClosed 为 true 表示已连上
                if (QhScaleUtils.getInstance().isScaleClosed()) {
                    // Only this model checks the connection first; the other branches rely on the
                    // catch below.
                    if (tare) {
                        QhScaleUtils.getInstance().tare();
                    } else {
                        QhScaleUtils.getInstance().zero();
                    }
                } else {
                    ToastUtils.showMessage("电子秤未连接");
                }
            } else if (ZhongKeScaleUtil.TAG.equals(model)) {
                if (tare) {
                    ZhongKeScaleUtil.getInstance().tare();
                } else {
                    ZhongKeScaleUtil.getInstance().zero();
                }
            } else if ("智崎".equals(model)) {
                if (tare) {
                    NewZQSerialPortUtils.getInstance().tare();
                } else {
                    NewZQSerialPortUtils.getInstance().zero();
                }
            } else {
                // For a tare request this shows 当前电子秤型号不支持去皮.
                ToastUtils.showMessage("当前电子秤型号不支持" + (tare ? "去皮" : "置零"));
            }
        } catch (RuntimeException e) {
            // 秤还没连上时 SDK 对象为空
            WriteErrorLogUtils.writeErrorLog(e, model, tare ? "去皮" : "置零", "OneBodyScaleHelper");
            // Every RuntimeException ends in this same message, whatever its cause.
            ToastUtils.showMessage("电子秤未连接");
        }
    }
}
