/*
 * Reads system users for account checks and for clerk lists, and can clear the table.
 * queryByUserCode matches one code exactly. Both clerk lists drop status-0 users and sort by code.
 * queryClerkList also keeps only users whose sid is 0 or equals the current store sid taken from
 * SpHelpUtils.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.SysUserBeanDao;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;

import java.util.List;

/**
 * Desc 系统用户表（收银员、营业员）数据库操作辅助类
 * status 为 0 的用户是云端已删除的，营业员列表里不出现。
 */
public class SysUserDaoHelper {

    /**
     * 删除所有记录
     */
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(SysUserBean.class);
    }

    /**
     * 按用户编号查询（授权时校验账号密码用）
     */
    public static List<SysUserBean> queryByUserCode(String userCode) {
        // Exact match on code; a list is returned because nothing here prevents duplicate codes.
        return DbManager.getDaoSession().getSysUserBeanDao()
                .queryBuilder()
                .where(SysUserBeanDao.Properties.Code.eq(userCode))
                .list();
    }

    /**
     * 当前门店的营业员：属于当前门店或属于所有门店（sid 为 0）的有效用户，按编号排序
     */
    public static List<SysUserBean> queryClerkList() {
        SysUserBeanDao dao = DbManager.getDaoSession().getSysUserBeanDao();
        return dao.queryBuilder()
                .where(SysUserBeanDao.Properties.Status.notEq(0))
                .whereOr(SysUserBeanDao.Properties.Sid.eq(SpHelpUtils.getCurrentStoreSid()),
                        SysUserBeanDao.Properties.Sid.eq(0))
                .orderAsc(SysUserBeanDao.Properties.Code)
                .list();
    }

    /**
     * 所有门店的有效营业员，按编号排序（由调用方再按门店筛选）
     */
    public static List<SysUserBean> queryClerkListV2() {
        // Same status filter and ordering as queryClerkList but without the store condition, so
        // sid-0 users and users of every store appear.
        return DbManager.getDaoSession().getSysUserBeanDao()
                .queryBuilder()
                .where(SysUserBeanDao.Properties.Status.notEq(0))
                .orderAsc(SysUserBeanDao.Properties.Code)
                .list();
    }
}
