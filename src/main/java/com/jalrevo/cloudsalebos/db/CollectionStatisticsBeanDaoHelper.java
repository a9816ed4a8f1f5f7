/*
 * Static wrappers that hand collection-statistics rows to the shared GreenDaoDbUtils instance and
 * return its success flag.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.entity.CollectionStatisticsBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;

import java.util.List;

/**
 * Desc 收款统计表(每笔收款按支付方式一行，交班汇总用)数据库操作辅助类
 */
public class CollectionStatisticsBeanDaoHelper {

    /**
     * 插入一条记录
     */
    public static boolean insertOne(CollectionStatisticsBean bean) {
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 插入多条记录
     */
    public static boolean insertMore(List<CollectionStatisticsBean> list) {
        // The whole list goes through a single insertList call.
        return GreenDaoDbUtils.getInstance().insertList(list);
    }
}
