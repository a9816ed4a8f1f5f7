/*
 * Stores OneProductMoreCodeBean rows through greenDAO. Writes go through the GreenDaoDbUtils
 * singleton and return its boolean, and reads use the DAO from DbManager's session. queryByCode
 * finds rows by their Code column. updateOneProductMoreCode is the sync step: it records an update
 * time in SharedPreferences and inserts the received rows.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.OneProductMoreCodeBeanDao;
import com.jalrevo.cloudsalebos.entity.OneProductMoreCodeBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 一品多码表数据库操作辅助类
 */

public class OneProductMoreCodeDaoHelper {

    /**
     * 插入一条记录
     *
     * @param OneProductMoreCodeBean
     */
    public static boolean insertOne(OneProductMoreCodeBean OneProductMoreCodeBean) {
        return GreenDaoDbUtils.getInstance().insert(OneProductMoreCodeBean);

    }

    /**
     * 插入多条记录
     *
     * @param list
     */
    public static boolean insertMore(List<OneProductMoreCodeBean> list) {

        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    /**
     * 删除一条记录
     *
     * @param OneProductMoreCodeBean
     */
    public static boolean deleteOne(OneProductMoreCodeBean OneProductMoreCodeBean) {

        return GreenDaoDbUtils.getInstance().delete(OneProductMoreCodeBean);

    }

    /**
     * 删除所有记录
     */
    public static boolean deleteAll() {

        return GreenDaoDbUtils.getInstance().deleteAll(OneProductMoreCodeBean.class);
    }

    /**
     * 更新一条记录
     *
     * @param OneProductMoreCodeBean
     */
    public static boolean updateOne(OneProductMoreCodeBean OneProductMoreCodeBean) {

        return GreenDaoDbUtils.getInstance().update(OneProductMoreCodeBean);
    }

    /**
     * 更新多条记录
     *
     * @param list
     */
    public static boolean updateMore(List<OneProductMoreCodeBean> list) {

        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    /**
     * 查询所有记录
     */
    public static List<OneProductMoreCodeBean> queryAll() {

        List<OneProductMoreCodeBean> templist = DbManager.getDaoSession().getOneProductMoreCodeBeanDao()
                .queryBuilder()
                .build()
                .list();
        return templist;
    }

    /**
     * 根据条码查询
     */
    public static List<OneProductMoreCodeBean> queryByCode(String code) {
        // When StringUtils.isEmpty reports the code as empty, a new empty list is returned without
        // querying, so callers always get a list they can iterate.
        if (StringUtils.isEmpty(code)) {
            return new ArrayList<>();
        }
        // Several rows may share one code, which is why a list is returned. The list is empty when
        // no row matches.
        List<OneProductMoreCodeBean> templist = DbManager.getDaoSession().getOneProductMoreCodeBeanDao()
                .queryBuilder()
                .where(OneProductMoreCodeBeanDao.Properties.Code.eq(code))
                .list();
        return templist;
    }


    /**
     * 保存获取到的一品多码数据
     *
     * @param dataInfo
     * @throws Exception
     */
    public static void updateOneProductMoreCode(List<OneProductMoreCodeBean> dataInfo) throws Exception {
        // The table is not cleared before inserting, which differs from the full replace done for
        // payment types. A null or empty list only logs.
        try {
            if (dataInfo != null && dataInfo.size() != 0) {
                LogUtils.d("保存一品多码表之后的时间是"
                        + "onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                // The time is stored before the insert, so it is kept even when insertMore returns
                // false.
                SharedPreferencesUtils.put("update_one_product_more_code_db_time",TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));

                //有数据，添加数据
                LogUtils.d("保存的是全部" + "--->>>");
                // The insert is called inside the log statement, so deleting this line would also
                // skip the save.
                LogUtils.d("保存全部一品多码表成功?" + insertMore(dataInfo));


            } else {
                //没有数据
                LogUtils.d("需要保存的一品多码表是空的--->>>");
            }

        } catch (Exception e) {
            LogUtils.d("保存一品多码表数据出错啦--->>>updateOneProductMoreCode");
            // Any failure is logged and rethrown as a new Exception with no message.
            throw new Exception();
        }


    }
}
