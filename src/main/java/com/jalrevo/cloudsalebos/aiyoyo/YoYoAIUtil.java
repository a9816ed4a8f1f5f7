package com.jalrevo.cloudsalebos.aiyoyo;

import android.content.Context;
import android.graphics.Bitmap;

import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.yoyo.yoyodata.enums.RecognitionModelEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AI 识别秤的商品数据中转：识别引擎只在打开 AI 识别时由 getInstance 启动，
 * 未启动时商品表更新不需要同步给识别引擎。
 * 本机没有识别摄像头，识别引擎没有画面，识别不出商品；学习(标记)记录保存在这里。
 */
public class YoYoAIUtil {
    private static YoYoAIUtil instance;
    private final List<ProductBean> products = new ArrayList<>();
    /** 已学习的商品：商品 id -> 是否由称重稳定时标记 */
    private final Map<String, Boolean> learned = new HashMap<>();
    /** 最近一次识别请求的重量(克)与是否稳定 */
    private int lastWeight;
    private boolean lastStable;

    public static YoYoAIUtil getInstance(Context context) {
        if (instance == null) {
            instance = new YoYoAIUtil();
        }
        return instance;
    }

    /**
     * 商品表更新后同步给识别引擎（引擎未启动时忽略）
     */
    public static void doTransData2(List<ProductBean> productList) {
        if (instance == null || productList == null) {
            return;
        }
        synchronized (instance.products) {
            instance.products.clear();
            instance.products.addAll(productList);
        }
    }

    /**
     * 按当前重量请求识别；没有摄像头画面时引擎不回报结果
     */
    public static void aiMatching(int weight, boolean stable, RecognitionModelEnum model) {
        if (instance == null) {
            return;
        }
        instance.lastWeight = weight;
        instance.lastStable = stable;
    }

    /**
     * 收银员选中商品后标记为本次画面的学习结果
     */
    public void aiMark(ProductBean bean, boolean stable) {
        learned.put(bean.getProductid(), stable);
    }

    /**
     * 删除识别结果里的商品：清除它的学习记录
     */
    public void DealLearnDataMapRuleRequest(ProductBean bean) {
        learned.remove(bean.getProductid());
    }

    /**
     * 摄像头预览帧；本机没有摄像头
     */
    public Bitmap CameraStream() {
        return null;
    }
}
