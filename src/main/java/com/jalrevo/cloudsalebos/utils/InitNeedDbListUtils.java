/*
 * Keeps in-memory copies of the promotion master and detail tables. Each update method replaces
 * its cached list with the result of a fresh full query, and each getter hands out a copy. All
 * four methods lock on the class, so a reload and a read never overlap.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.db.PromotionDaoHelper;
import com.jalrevo.cloudsalebos.db.PromotionDetailDaoHelper;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用的本地表在内存里留一份；推送更新了本地表后调用 update... 从库里重新读
 */
public class InitNeedDbListUtils {

    private static List<PromotionBean> promotionMasterList = new ArrayList<>();
    private static List<PromotionDetailBean> promotionDetailList = new ArrayList<>();

    public static synchronized void updatePromotionMasterListFromDb() {
        promotionMasterList = PromotionDaoHelper.queryAll();
    }

    public static synchronized void updatePromotionDetailListFromDb() {
        promotionDetailList = PromotionDetailDaoHelper.queryAll();
    }

    public static synchronized List<PromotionBean> getPromotionMasterList() {
        // Returns a copy, so callers can sort or filter it without touching the shared cache.
        // Before the first update it is an empty list.
        return new ArrayList<>(promotionMasterList);
    }

    public static synchronized List<PromotionDetailBean> getPromotionDetailList() {
        return new ArrayList<>(promotionDetailList);
    }
}
