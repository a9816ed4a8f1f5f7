/*
 * Maintains the local MpPtItem table through greenDAO. The plain CRUD methods forward to the
 * GreenDaoDbUtils singleton and return its boolean result, and the queries use the MpPtItem DAO
 * from DbManager's session. modify is the sync entry point: it stores an update time in
 * SharedPreferences, inserts the received rows, and then deleteByConditions removes every stored
 * row whose Status is 0. Rows that arrive with Status 0 are therefore written and removed in the
 * same call.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.MpPtItemDao;
import com.jalrevo.cloudsalebos.entity.MpPtItem;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Desc 促销计划不参与促销商品表数据库操作辅助类
 */

public class MpPtItemHelper {

    private static final String TAG = "MpPtItemHelper";

    /**
     * 插入一条记录
     *
     * @param MpPtItem
     */
    public static boolean insertOne(MpPtItem MpPtItem) {
        return GreenDaoDbUtils.getInstance().insert(MpPtItem);

    }

    /**
     * 插入多条记录
     *
     * @param list
     */
    public static boolean insertMore(List<MpPtItem> list) {

        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    /**
     * 删除一条记录
     *
     * @param MpPtItem
     */
    public static boolean deleteOne(MpPtItem MpPtItem) {

        return GreenDaoDbUtils.getInstance().delete(MpPtItem);

    }

    /**
     * 删除所有记录
     */
    public static boolean deleteAll() {

        return GreenDaoDbUtils.getInstance().deleteAll(MpPtItem.class);
    }

    /**
     * 更新一条记录
     *
     * @param MpPtItem
     */
    public static boolean updateOne(MpPtItem MpPtItem) {

        return GreenDaoDbUtils.getInstance().update(MpPtItem);
    }

    /**
     * 更新多条记录
     *
     * @param list
     */
    public static boolean updateMore(List<MpPtItem> list) {

        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    /**
     * 查询所有记录
     */
    public static List<MpPtItem> queryAll() {

        List<MpPtItem> templist = DbManager.getDaoSession().getMpPtItemDao()
                .queryBuilder()
                .build()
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
    public static List<MpPtItem> queryPaging(int pageSize, int page) {
        // page is zero-based. With pageSize 50, page 1 skips 50 rows and reads rows 51–100, in no
        // set order.
        List<MpPtItem> templist = DbManager.getDaoSession().getMpPtItemDao()
                .queryBuilder()
                .offset(page * pageSize)
                .limit(pageSize)
                .list();
        return templist;
    }


    /**
     * 保存获取到的数据，并删除状态为0的记录
     *
     * @param data
     * @throws Exception
     */
    public static void modify(List<MpPtItem> data) throws Exception {
        // The update time is saved before the insert is attempted, so it is recorded even if
        // insertMore returns false. A null or empty list leaves both the table and the stored time
        // unchanged.
        try {
            if (data != null && data.size() != 0) {
                LogUtils.d(TAG + "保存促销计划不参与促销商品表之后的时间是"
                        + "onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                SharedPreferencesUtils.put("update_mpptitem_db_time",TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d(TAG + "开始促销计划不参与促销商品表--->>>" + "大小为：" + "-->>>" + data.size());

                LogUtils.d(TAG + "保存的是全部" + "--->>>");
                // The insert is called inside the log statement, so removing this log line would
                // also remove the save.
                LogUtils.d(TAG + "保存促销计划不参与促销商品表成功?" + MpPtItemHelper.insertMore(data));

                // Runs after the insert, so Status 0 rows from this batch are removed along with
                // older ones.
                deleteByConditions();

            } else {
                //没有数据
                LogUtils.d(TAG + "需要促销计划不参与促销商品表是空的--->>>");
            }

        } catch (Exception e) {
            LogUtils.d(TAG + "保存促销计划不参与促销商品表数据出错啦--->>>modify");
            // Any failure, including one from the delete step, is logged and rethrown as a new
            // Exception with no message. Callers learn only that the sync failed.
            throw new Exception();
        }
    }

    /**
     * 删除指定条件数据
     *
     *
     */
    private static void deleteByConditions() {

        // Builds a Status == 0 query through GreenDaoDbUtils and deletes the matching rows as one
        // batch. When the query finds nothing, nothing is deleted.
        QueryBuilder queryBuilder = GreenDaoDbUtils.getInstance().getQuery(MpPtItem.class);
        //查询状态是0的数据
        queryBuilder.where(MpPtItemDao.Properties.Status.eq(0));
        List<MpPtItem> list = GreenDaoDbUtils.getInstance().query(MpPtItem.class, queryBuilder);
        if (list != null && list.size() > 0) {
            LogUtils.d(TAG + "删除已经删除的系统用户表成功?" + MpPtItemHelper.deleteMore(list));
        }
    }

    /**
     * 删除多条记录
     *
     * @param list
     * @return
     */
    public static boolean deleteMore(List<MpPtItem> list) {

        return GreenDaoDbUtils.getInstance().deleteList(list);
    }
}
