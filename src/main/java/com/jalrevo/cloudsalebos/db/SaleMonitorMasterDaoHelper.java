/*
 * Inserts single rows into the monitor master table, updates lists of them and reads every row
 * back. The writes go through GreenDaoDbUtils and return its boolean result, and the read uses the
 * shared DAO session with no filter or ordering.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.bean.SaleMonitorMasterBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;

import java.util.List;

/**
 * Desc 挂单监控主表数据库操作辅助类
 */
public class SaleMonitorMasterDaoHelper {

    /**
     * 插入一条记录
     */
    public static boolean insertOne(SaleMonitorMasterBean bean) {
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 更新多条记录
     */
    public static boolean updateMore(List<SaleMonitorMasterBean> list) {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    /**
     * 查询所有记录
     */
    public static List<SaleMonitorMasterBean> queryAll() {
        return DbManager.getDaoSession().getSaleMonitorMasterBeanDao()
                .queryBuilder()
                .list();
    }
}
