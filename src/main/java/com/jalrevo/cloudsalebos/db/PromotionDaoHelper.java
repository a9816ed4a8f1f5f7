/*
 * Replaces the stored promotion master rows with the cloud list and reads them back.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;

import java.util.List;

/**
 * Desc 促销主表数据库操作辅助类
 */
public class PromotionDaoHelper {

    /**
     * 用云端的促销主表替换本地的(云端回的是全部促销)
     */
    public static void modifyPromotionMaster(List<PromotionBean> data) {
        // null means no change. An empty list still clears the table, because the cloud list is
        // taken as complete.
        if (data == null) {
            return;
        }
        GreenDaoDbUtils.getInstance().deleteAll(PromotionBean.class);
        GreenDaoDbUtils.getInstance().insertList(data);
    }

    /**
     * No ordering is applied to the returned rows.
     */
    public static List<PromotionBean> queryAll() {
        return DbManager.getDaoSession().getPromotionBeanDao().queryBuilder().list();
    }
}
