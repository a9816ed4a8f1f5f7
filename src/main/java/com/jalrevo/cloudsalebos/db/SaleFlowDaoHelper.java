/*
 * Writes and searches the sale-flow table, which holds one row per receipt. insertOne and
 * updateOne pass beans to GreenDaoDbUtils and return its result. The queries filter by a
 * createTime range, by a sale-id substring and by cashier id, and they sort newest first.
 * queryTradeList adds its optional filters to a single QueryBuilder, so each filter narrows the
 * others.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.SaleFlowBeanDao;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Desc 收银流水表(每单一行，data 为整单 json)数据库操作辅助类
 */
public class SaleFlowDaoHelper {

    /**
     * 插入一条记录
     */
    public static boolean insertOne(SaleFlowBean bean) {
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 更新一条记录(如上传标志)
     */
    public static boolean updateOne(SaleFlowBean bean) {
        return GreenDaoDbUtils.getInstance().update(bean);
    }

    /**
     * 按收银时间段查询流水，新的在前
     *
     * @param startTime 开始时间戳(毫秒，含)
     * @param endTime   结束时间戳(毫秒，含)
     */
    public static List<SaleFlowBean> queryClerkListByCreateTime(long startTime, long endTime) {
        return DbManager.getDaoSession().getSaleFlowBeanDao()
                .queryBuilder()
                .where(SaleFlowBeanDao.Properties.CreateTime.between(startTime, endTime))
                .orderDesc(SaleFlowBeanDao.Properties.CreateTime)
                .list();
    }

    /**
     * 按流水号模糊查询流水，新的在前
     */
    public static List<SaleFlowBean> queryClerkListBySaleFlow(String saleId) {
        return DbManager.getDaoSession().getSaleFlowBeanDao()
                .queryBuilder()
                .where(SaleFlowBeanDao.Properties.SaleId.like("%" + saleId + "%"))
                .orderDesc(SaleFlowBeanDao.Properties.CreateTime)
                .list();
    }

    /**
     * 销售查询：收银时间段内的流水，单号(模糊)、收银员id 不为空时再按它们筛选，新的在前
     */
    public static List<SaleFlowBean> queryTradeList(long startTime, long endTime, String saleId, String cashId) {
        QueryBuilder<SaleFlowBean> builder = DbManager.getDaoSession().getSaleFlowBeanDao()
                .queryBuilder()
                .where(SaleFlowBeanDao.Properties.CreateTime.between(startTime, endTime));
        // A blank sale id or cashier id skips that filter; each extra where call is ANDed with the
        // time range and with any earlier filter.
        if (StringUtils.isNotBlank(saleId)) {
            builder.where(SaleFlowBeanDao.Properties.SaleId.like("%" + saleId + "%"));
        }
        if (StringUtils.isNotBlank(cashId)) {
            builder.where(SaleFlowBeanDao.Properties.CashId.eq(cashId));
        }
        // Sorting comes after all the filters, so every combination of filters returns rows newest
        // first.
        return builder.orderDesc(SaleFlowBeanDao.Properties.CreateTime).list();
    }
}
