/*
 * Clears, lists and looks up rows of the store table through GreenDaoDbUtils and the shared DAO
 * session.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.StoreBeanDao;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;

import java.util.List;

/**
 * Desc 门店表数据库操作辅助类
 */
public class StoreDaoHelper {

    /**
     * 删除所有记录
     */
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(StoreBean.class);
    }

    /**
     * 查询所有门店
     */
    public static List<StoreBean> queryAll() {
        return DbManager.getDaoSession().getStoreBeanDao()
                .queryBuilder()
                .list();
    }

    /**
     * 按总店 spid 和门店 sid（门店在云端的 id，存在 tempId 里）查询门店
     */
    public static List<StoreBean> queryBySpidAndSid(String spid, String sid) {
        return DbManager.getDaoSession().getStoreBeanDao()
                .queryBuilder()
                .where(StoreBeanDao.Properties.Spid.eq(spid),
                        StoreBeanDao.Properties.TempId.eq(sid))
                .list();
    }
}
