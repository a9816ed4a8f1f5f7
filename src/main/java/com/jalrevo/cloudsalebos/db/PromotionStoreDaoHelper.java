/*
 * Reads every row of the promotion store table through the shared DAO session, with no filter and
 * no explicit ordering.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;

import java.util.List;

/**
 * Desc 促销适用门店表数据库操作辅助类
 */
public class PromotionStoreDaoHelper {

    /**
     * 查询所有记录
     */
    public static List<PromotionStoreBean> queryAll() {
        return DbManager.getDaoSession().getPromotionStoreBeanDao()
                .queryBuilder()
                .list();
    }
}
