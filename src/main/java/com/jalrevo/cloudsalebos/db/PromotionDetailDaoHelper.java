/*
 * Replaces the local promotion-detail table with the cloud rows by deleting all rows and then
 * inserting the new ones, and reads every row back through the shared DAO session.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;

import java.util.List;

/**
 * Desc 促销明细表数据库操作辅助类
 */
public class PromotionDetailDaoHelper {

    /**
     * 用云端的促销明细替换本地的(云端回的是全部明细)
     */
    public static void modifyPromotionDetail(List<PromotionDetailBean> data) {
        // A null list returns before the delete, so the local rows stay; an empty list falls
        // through and clears the table.
        if (data == null) {
            return;
        }
        GreenDaoDbUtils.getInstance().deleteAll(PromotionDetailBean.class);
        GreenDaoDbUtils.getInstance().insertList(data);
    }

    public static List<PromotionDetailBean> queryAll() {
        return DbManager.getDaoSession().getPromotionDetailBeanDao().queryBuilder().list();
    }
}
