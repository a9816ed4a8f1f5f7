/*
 * Appends stored-value card detail rows, one at a time or as a list, through GreenDaoDbUtils and
 * returns its success flag. It has no read, update or delete.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.entity.StorageCardDetailBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;

import java.util.List;

/**
 * Desc 储值卡明细表(充值、消费、退款)数据库操作辅助类
 */
public class StorageCardDetailBeanDaoHelper {

    /**
     * 插入一条记录
     */
    public static boolean insertOne(StorageCardDetailBean bean) {
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 插入多条记录
     */
    public static boolean insertMore(List<StorageCardDetailBean> list) {
        return GreenDaoDbUtils.getInstance().insertList(list);
    }
}
