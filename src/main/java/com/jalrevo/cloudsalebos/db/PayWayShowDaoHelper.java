/*
 * Stores, clears and lists payment-method display entries through GreenDaoDbUtils and DbManager's
 * shared session.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.PayWayShowBeanDao;
import com.jalrevo.cloudsalebos.entity.PayWayShowBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;

import java.util.List;

/**
 * Desc 支付方式显示顺序表数据库操作辅助类
 */
public class PayWayShowDaoHelper {

    /**
     * 插入多条记录
     */
    public static boolean insertMore(List<PayWayShowBean> list) {
        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    /**
     * 删除所有记录
     */
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(PayWayShowBean.class);
    }

    /**
     * 查询所有记录，排序值大的在前
     */
    public static List<PayWayShowBean> queryAll() {
        // Rows with equal IsSort have no defined relative order.
        return DbManager.getDaoSession().getPayWayShowBeanDao()
                .queryBuilder()
                .orderDesc(PayWayShowBeanDao.Properties.IsSort)
                .list();
    }
}
