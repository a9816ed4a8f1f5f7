/*
 * Inserts and updates lists of rows in the monitor detail table and reads every row back. The
 * writes pass whole lists to GreenDaoDbUtils and return its boolean result. queryAll reads through
 * the shared DAO session with no filter.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.bean.SaleMonitorDetailBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;

import java.util.List;

/**
 * Desc 挂单监控明细表数据库操作辅助类
 */
public class SaleMonitorDetailDaoHelper {

    /**
     * 插入多条记录
     */
    public static boolean insertMore(List<SaleMonitorDetailBean> list) {
        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    /**
     * 更新多条记录
     */
    public static boolean updateMore(List<SaleMonitorDetailBean> list) {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    /**
     * 查询所有记录
     */
    public static List<SaleMonitorDetailBean> queryAll() {
        return DbManager.getDaoSession().getSaleMonitorDetailBeanDao()
                .queryBuilder()
                .list();
    }
}
