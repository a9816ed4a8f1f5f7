/*
 * Reads and clears the member type table through DbManager's shared session and GreenDaoDbUtils.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.MemberTypeBeanDao;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;

import java.util.List;

/**
 * Desc 会员类型表数据库操作辅助类
 */
public class MemberTypeDaoHelper {

    /**
     * 删除所有记录
     */
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(MemberTypeBean.class);
    }

    /**
     * 查询所有会员类型
     */
    public static List<MemberTypeBean> queryAll() {
        // No ordering is applied, so rows come back in whatever order SQLite returns them.
        return DbManager.getDaoSession().getMemberTypeBeanDao()
                .queryBuilder()
                .list();
    }

    /**
     * 按新零售单标识查询会员类型（办卡时只能选 newflag 为 "1" 的类型）
     */
    public static List<MemberTypeBean> queryAllByNewflag(String newflag) {
        // newflag is compared as a string, so the flag must be passed as "1" and not as a number.
        return DbManager.getDaoSession().getMemberTypeBeanDao()
                .queryBuilder()
                .where(MemberTypeBeanDao.Properties.Newflag.eq(newflag))
                .list();
    }

    /**
     * 按会员类型编号查询
     */
    public static List<MemberTypeBean> queryByTypeId(String typeId) {
        // Returns a list, which is empty when the type is unknown and can hold several rows if
        // type ids repeat.
        return DbManager.getDaoSession().getMemberTypeBeanDao()
                .queryBuilder()
                .where(MemberTypeBeanDao.Properties.Typeid.eq(typeId))
                .list();
    }
}
