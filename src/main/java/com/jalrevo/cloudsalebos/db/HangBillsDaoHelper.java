/*
 * Reads and writes the table of suspended bills. Writes go through the GreenDaoDbUtils singleton
 * and report success as a boolean, while reads build queries directly on the DAO from DbManager's
 * session. Most reads add a filter on CashId equal to SpHelpUtils.getCurrentUserId(), so each
 * logged-in cashier sees only their own bills. queryPaging is the exception. deleteById relies on
 * queryById, so it can only delete a bill that belongs to the current cashier.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.HangBillsBeanDao;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;

import java.util.List;

/**
 * Desc 挂单表数据库操作辅助类
 */

public class HangBillsDaoHelper {

    public static String TAG = "HangBillsDaoHelper";

    /**
     * 插入一条记录
     *
     * @param vipInfo
     */
    public static boolean insertOne(HangBillsBean vipInfo) {
        return GreenDaoDbUtils.getInstance().insert(vipInfo);

    }

    /**
     * 插入多条记录
     *
     * @param list
     */
    public static boolean insertMore(List<HangBillsBean> list) {

        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    /**
     * 删除一条记录
     *
     * @param vipInfo
     */
    public static boolean deleteOne(HangBillsBean vipInfo) {

        return GreenDaoDbUtils.getInstance().delete(vipInfo);

    }

    /**
     * 根据id 删除
     *
     * @param vipInfo
     */
    public static boolean deleteById(HangBillsBean vipInfo) {
        // The bill is looked up again by BillId rather than deleting the passed object, so the
        // caller may pass an instance that carries only the id. If the current cashier has no
        // matching row, nothing is deleted and false is returned.
        boolean resultFlag = false;
        HangBillsBean vipInfo1 = queryById(vipInfo.getBillId());
        if (vipInfo1 != null) {
            resultFlag = GreenDaoDbUtils.getInstance().delete(vipInfo1);
        }
        return resultFlag;

    }

    /**
     * 删除所有记录
     */
    public static boolean deleteAll() {

        return GreenDaoDbUtils.getInstance().deleteAll(HangBillsBean.class);
    }

    /**
     * 更新一条记录
     *
     * @param vipInfo
     */
    public static boolean updateOne(HangBillsBean vipInfo) {

        return GreenDaoDbUtils.getInstance().update(vipInfo);
    }

    /**
     * 更新多条记录
     *
     * @param list
     */
    public static boolean updateMore(List<HangBillsBean> list) {

        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    /**
     * 查询所有记录
     */
    public static List<HangBillsBean> queryAll() {

        // Only rows whose CashId matches the logged-in user are returned, in whatever order the
        // database yields.
        List<HangBillsBean> templist = DbManager.getDaoSession().getHangBillsBeanDao()
                .queryBuilder()
                .where(HangBillsBeanDao.Properties.CashId.eq(SpHelpUtils.getCurrentUserId()))
                .list();
        return templist;
    }

    /**
     * Sorts the current cashier's bills by CreateTime, newest first, and takes the first one. That
     * is the most recently held bill, or null when there are none. The whole filtered list is
     * loaded just to pick one row.
     */
    public static HangBillsBean queryLast() {
        HangBillsBean vipInfo = null;
        List<HangBillsBean> templist = DbManager.getDaoSession().getHangBillsBeanDao()
                .queryBuilder()
                .where(HangBillsBeanDao.Properties.CashId.eq(SpHelpUtils.getCurrentUserId()))
                .orderDesc(HangBillsBeanDao.Properties.CreateTime)
                .list();
        if (templist != null && templist.size() > 0) {
            vipInfo = templist.get(0);
        }
        return vipInfo;
    }

    /**
     * 根据挂单id查询
     */
    public static HangBillsBean queryById(String payno) {
        HangBillsBean vipInfo = null;
        // The two where clauses are combined with AND. If several rows share the BillId, the first
        // one returned is used, and null means this cashier has no match.
        List<HangBillsBean> templist = DbManager.getDaoSession().getHangBillsBeanDao()
                .queryBuilder()
                .where(HangBillsBeanDao.Properties.CashId.eq(SpHelpUtils.getCurrentUserId()))
                .where(HangBillsBeanDao.Properties.BillId.eq(payno))
                .list();
        if (templist != null && templist.size() > 0) {
            vipInfo = templist.get(0);
        }
        return vipInfo;

    }

    /**
     * 根据单号查询
     */
    public static List<HangBillsBean> queryByPayNo(String payNo) {
        List<HangBillsBean> templist = DbManager.getDaoSession().getHangBillsBeanDao()
                .queryBuilder()
                .where(HangBillsBeanDao.Properties.CashId.eq(SpHelpUtils.getCurrentUserId()))
                .where(HangBillsBeanDao.Properties.PayNo.eq(payNo))
                .list();
        // Returns null rather than an empty list when nothing matches, so callers must check for
        // null before they iterate.
        if (templist != null && templist.size() > 0) {
            return templist;
        }
        return null;

    }


    /**
     * 分页查询
     *
     * @param pageSize
     * @param page
     * @return
     */
    public static List<HangBillsBean> queryPaging(int pageSize, int page) {
        // page is zero-based. With pageSize 20, page 0 reads rows 1–20, and page 2 skips 40 rows
        // and reads rows 41–60. No CashId filter or ordering is applied.
        List<HangBillsBean> templist = DbManager.getDaoSession().getHangBillsBeanDao()
                .queryBuilder()
                .offset(page * pageSize)
                .limit(pageSize)
                .list();

        return templist;
    }

    /**
     * 删除多条记录
     *
     * @param list
     * @return
     */
    public static boolean deleteMore(List<HangBillsBean> list) {

        return GreenDaoDbUtils.getInstance().deleteList(list);
    }


}
