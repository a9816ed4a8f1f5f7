/*
 * Static helpers over the greenDAO table of member-type rows. Plain writes pass through the shared
 * GreenDaoDbUtils instance. The store-scoped methods read the current store's sid and spid from
 * SpHelpUtils and use both as equality filters on the DAO from DbManager's session. As a result,
 * queryVipType, delVipTypeList and queryVipTypeBymemberTypeId all see the same store's rows, while
 * queryAll and deleteAll apply no store filter.
 */
package com.jalrevo.cloudsalebos.db;

import com.blankj.utilcode.util.LogUtils;
import com.jalrevo.cloudsalebos.dao.VipTypeBeanDao;
import com.jalrevo.cloudsalebos.entity.VipTypeBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VipTypeDaoHelper {
    private static final String TAG = "VipTypeDaoHelper";


    /**
     * ↓↓↓↓↓↓↓↓↓↓↓↓增删改查 start↓↓↓↓↓↓↓↓↓↓↓↓
     * 以及一些扩展方法
     */

    public static boolean insertOne(VipTypeBean entity) {
        // Serialises the whole entity to JSON with Gson and logs it at error level before each
        // single insert.
        LogUtils.e("存入会员存货表--->>>" + new Gson().toJson(entity));
        return GreenDaoDbUtils.getInstance().insert(entity);
    }


    public static boolean insertMore(List<VipTypeBean> lists) {

        return GreenDaoDbUtils.getInstance().insertList(lists);
    }


    public static boolean deleteOne(VipTypeBean entity) {
        return GreenDaoDbUtils.getInstance().delete(entity);
    }

    public static boolean deleteMore(List<VipTypeBean> list) {
        return GreenDaoDbUtils.getInstance().deleteList(list);
    }

    public static boolean deleteAll(){
        // Hands only the entity class to the utility, so no store or user condition is applied
        // here.
        return GreenDaoDbUtils.getInstance().deleteAll(VipTypeBean.class);
    }

    public static boolean updateOne(VipTypeBean entity) {
        return GreenDaoDbUtils.getInstance().update(entity);
    }

    public static boolean updateMore(List<VipTypeBean> list) {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    /**
     * 查询所有会员类型
     */
    public static List<VipTypeBean> queryAll() {
        // Builds an unfiltered query, so the result holds rows of every store.
        org.greenrobot.greendao.query.QueryBuilder<VipTypeBean> qb = DbManager.getDaoSession().getVipTypeBeanDao()
                .queryBuilder();
        return qb.build().list();

    }




    public static  List<VipTypeBean> queryVipType(){
        String sid = SpHelpUtils.getCurrentStoreSid();
        String spid = SpHelpUtils.getCurrentStoreSpId();
        List<VipTypeBean>  vipTypeList =
                DbManager.getDaoSession().getVipTypeBeanDao().queryBuilder()
                        .where(VipTypeBeanDao.Properties.Spid.eq(spid),
                                VipTypeBeanDao.Properties.Sid.eq(sid)).list();
        // Callers get a fresh empty list rather than null when the current store has no member
        // types.
        if (null != vipTypeList && vipTypeList.size() > 0){
            return vipTypeList;
        }
        return new ArrayList<>();
    }

    /**
     * 删除当前门店的会员类型
     */
    public static void delVipTypeList() {
        String sid = SpHelpUtils.getCurrentStoreSid();
        String spid = SpHelpUtils.getCurrentStoreSpId();
        // Uses the same spid and sid filter as queryVipType, so this deletes exactly the rows that
        // method would return; when the list is empty nothing is deleted.
        List<VipTypeBean>  vipTypeList =
                DbManager.getDaoSession().getVipTypeBeanDao().queryBuilder()
                        .where(VipTypeBeanDao.Properties.Spid.eq(spid),
                                VipTypeBeanDao.Properties.Sid.eq(sid)).list();
        if (null != vipTypeList && vipTypeList.size() > 0){
            deleteMore(vipTypeList);
        }
    }

    /**
     * 根据会员类型编号查询当前门店的会员类型
     */
    public static List<VipTypeBean> queryVipTypeBymemberTypeId(String memberTypeId) {
        String sid = SpHelpUtils.getCurrentStoreSid();
        String spid = SpHelpUtils.getCurrentStoreSpId();
        // Adds the member type id as a third ANDed condition, so the result holds only the current
        // store's rows with that id, and may hold several.
        List<VipTypeBean> vipTypeBeanList = DbManager.getDaoSession().getVipTypeBeanDao().queryBuilder()
                .where(VipTypeBeanDao.Properties.Spid.eq(spid),
                        VipTypeBeanDao.Properties.Sid.eq(sid),
                        VipTypeBeanDao.Properties.MemberTypeId.eq(memberTypeId)).list();

        if (null != vipTypeBeanList && vipTypeBeanList.size() > 0){
            return vipTypeBeanList;
        }
        return new ArrayList<>();
    }
}
