/*
 * Looks up paid membership card validity settings for one member type id by exact match, returning
 * every matching row, or none, from the shared DAO session.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.VipPaidcardValidsetBeanDao;
import com.jalrevo.cloudsalebos.entity.VipPaidcardValidsetBean;

import java.util.List;

/**
 * Desc 付费会员卡有效期设置表数据库操作辅助类
 */
public class VipPaidcardValidsetBeanDaoHelper {

    /**
     * 查询某会员类型的付费卡有效期设置
     */
    public static List<VipPaidcardValidsetBean> queryVipPaidByTypeid(String typeid) {
        return DbManager.getDaoSession().getVipPaidcardValidsetBeanDao()
                .queryBuilder()
                .where(VipPaidcardValidsetBeanDao.Properties.Typeid.eq(typeid))
                .list();
    }
}
