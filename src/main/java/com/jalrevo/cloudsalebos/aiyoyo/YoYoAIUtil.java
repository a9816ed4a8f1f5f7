package com.jalrevo.cloudsalebos.aiyoyo;

import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * AI 识别秤的商品数据中转：识别引擎只在打开 AI 识别时由 getInstance 启动，
 * 未启动时商品表更新不需要同步给识别引擎
 */
public class YoYoAIUtil {
    private static YoYoAIUtil instance;
    private final List<ProductBean> products = new ArrayList<>();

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
}
