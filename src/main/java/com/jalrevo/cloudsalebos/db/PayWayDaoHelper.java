/*
 * Manages the local table of payment methods held as PayWayBean rows. Single-row and batch writes
 * forward to the GreenDaoDbUtils singleton and return its boolean. Queries filter the DAO from
 * DbManager's session by stop flag, creation time, pay id or name. modifyPayType replaces the
 * whole table with a downloaded list and puts the previous rows back if the new insert fails. On
 * success it records the update time and caches, in SharedPreferences, the pay id of the method
 * named 云闪付.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.PayWayBeanDao;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Desc:支付方式管理
 */

public class PayWayDaoHelper {

    public static final String TAG = "PayWayDaoHelper";

    /**
     * 插入一条记录
     *
     * @param payWayInfo
     */
    public static boolean insertOne(PayWayBean payWayInfo) {
        return GreenDaoDbUtils.getInstance().insert(payWayInfo);

    }

    /**
     * 插入多条记录
     *
     * @param list
     */
    public static boolean insertMore(List<PayWayBean> list) {

        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    /**
     * 删除一条记录
     *
     * @param payWayInfo
     */
    public static boolean deleteOne(PayWayBean payWayInfo) {

        return GreenDaoDbUtils.getInstance().delete(payWayInfo);

    }

    /**
     * 删除多条记录
     *
     * @param list
     */
    public static boolean deleteMore(List<PayWayBean> list) {

        return GreenDaoDbUtils.getInstance().deleteList(list);
    }

    /**
     * 删除所有记录
     */
    public static boolean deleteAll() {


        return GreenDaoDbUtils.getInstance().deleteAll(PayWayBean.class);
    }

    /**
     * 更新一条记录
     *
     * @param payWayInfo
     */
    public static boolean updateOne(PayWayBean payWayInfo) {

        return GreenDaoDbUtils.getInstance().update(payWayInfo);
    }

    /**
     * 更新多条记录
     *
     * @param list
     */
    public static boolean updateMore(List<PayWayBean> list) {

        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    /**
     * 查询所有未停用的记录
     */
    public static List<PayWayBean> queryAll() {

        // Stopflag is compared with the string "0", so only methods that are not stopped are
        // returned. queryFuseflag uses "1" for stopped ones, and a row with any other value
        // matches neither query.
        List<PayWayBean> templist = DbManager.getDaoSession().getPayWayBeanDao()
                .queryBuilder()
                .where(PayWayBeanDao.Properties.Stopflag.eq("0"))
                .list();
        return templist;
    }

    /**
     * 按创建时间查询
     */
    public static List<PayWayBean> queryByTime(long startTime, long endTime) {

        // between maps to SQL BETWEEN, which includes both ends. With start 1000 and end 2000,
        // rows at exactly 1000 or 2000 are returned.
        List<PayWayBean> templist = DbManager.getDaoSession().getPayWayBeanDao()
                .queryBuilder()
                .where(PayWayBeanDao.Properties.Createtime.between(startTime, endTime))
                .list();
        return templist;
    }

    /**
     * 查询指定的支付类型
     */
    public static List<PayWayBean> queryByPayId(String payId) {

        List<PayWayBean> templist = DbManager.getDaoSession().getPayWayBeanDao()
                .queryBuilder()
                .where(PayWayBeanDao.Properties.Payid.eq(payId))
                .list();
        return templist;
    }

    /**
     * 查询指定的多个支付类型
     *
     * @param payIds
     * @return
     */
    public static List<PayWayBean> queryByPayIds(List<String> payIds) {

        // Fetches rows for any of the given ids in one IN query. Ids that have no row are simply
        // absent from the result.
        List<PayWayBean> templist = DbManager.getDaoSession().getPayWayBeanDao()
                .queryBuilder()
                .where(PayWayBeanDao.Properties.Payid.in(payIds))
                .list();
        return templist;
    }

    /**
     * 查询已停用的记录
     */
    public static List<PayWayBean> queryFuseflag() {

        List<PayWayBean> templist = DbManager.getDaoSession().getPayWayBeanDao()
                .queryBuilder()
                .where(PayWayBeanDao.Properties.Stopflag.eq("1"))
                .list();
        return templist;
    }

    /**
     * 按名称查询支付类型
     */
    public static List<PayWayBean> queryByPayName(String payName) {

        List<PayWayBean> templist = DbManager.getDaoSession().getPayWayBeanDao()
                .queryBuilder()
                .where(PayWayBeanDao.Properties.Name.eq(payName))
                .list();
        return templist;
    }


    /**
     * 分页查询
     *
     * @param pageSize
     * @param page
     * @return
     */
    public static List<PayWayBean> queryPaging(int pageSize, int page) {
        // page is zero-based. With pageSize 10, page 3 skips 30 rows and reads rows 31–40. Stopped
        // methods are included, and no order is applied.
        List<PayWayBean> templist = DbManager.getDaoSession().getPayWayBeanDao()
                .queryBuilder()
                .offset(page * pageSize)
                .limit(pageSize)
                .list();
        return templist;
    }



    /**
     * 保存获取到的查询数据，并且检查数据库是否有数据，有就删除！
     *
     * @param dataInfo
     * @throws Exception
     */
    public static void modifyPayType(List<PayWayBean> dataInfo) throws Exception {
        try {
            if (dataInfo != null && dataInfo.size() != 0) {
                //有数据删除数据表，添加数据
                List<PayWayBean> oldList = DbManager.getDaoSession().getPayWayBeanDao().loadAll();
                // Clearing first makes this a full replace, so payment methods missing from the
                // download are removed locally.
                deleteAll();

                LogUtils.d(TAG + "开始保存支付类型表--->>>" + "大小为：" + "-->>>" + dataInfo.size());
                LogUtils.d(TAG + "保存的是全部" + "--->>>");
                boolean saved = insertMore(dataInfo);
                LogUtils.d(TAG + "保存全部支付类型表成功?" + saved);
                // On failure the table is cleared again, which drops whatever rows the failed
                // insert left. The old list is then reinserted, and the method returns before the
                // update time and cached pay id are written, so both still describe the old data.
                if (!saved) {
                    // Put the previous payment types back and keep the old update time.
                    deleteAll();
                    insertMore(oldList);
                    return;
                }
                LogUtils.d(TAG + "保存支付类型表之后的时间是"
                        + "onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                // The timestamp is written only after a successful insert.
                SharedPreferencesUtils.put("update_pay_type_db_time",TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));



                // Looks up the method by exact name after the new rows are in place. If several
                // rows match, the first one's pay id is cached. If none match, the previously
                // cached value is left as it is.
                List<PayWayBean> payWayShowBeanList = queryByPayName("云闪付");
                if (payWayShowBeanList != null && payWayShowBeanList.size() > 0) {
                    SharedPreferencesUtils.put("yun_shan_fu",payWayShowBeanList.get(0).getPayid());
                }

            } else {
                //没有数据
                LogUtils.d(TAG + "需要保存的支付类型是空的--->>>");
            }

        } catch (Exception e) {
            // Any exception is logged and rethrown as a new Exception with no message, so callers
            // see only that the save failed.
            LogUtils.d(TAG + "保存支付类型表数据出错啦--->>>");
            throw new Exception();
        }


    }




    /**
     * 删除指定条件数据
     *
     *
     */
    private static void deleteByConditions() {

        QueryBuilder queryBuilder = GreenDaoDbUtils.getInstance().getQuery(PayWayBean.class);
        //查询状态是0的数据
        queryBuilder.where(PayWayBeanDao.Properties.Status.eq(0));
        List<PayWayBean> list = GreenDaoDbUtils.getInstance().query(PayWayBean.class, queryBuilder);
        if (list != null && list.size() > 0) {
            LogUtils.d(TAG + "删除已经删除的支付类型成功?" + PayWayDaoHelper.deleteMore(list));
        }
    }

}
