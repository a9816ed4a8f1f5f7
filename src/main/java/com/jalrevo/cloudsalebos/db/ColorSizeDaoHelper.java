/*
 * Clears or queries the colour/size combination table. Deletion goes through GreenDaoDbUtils,
 * while the query uses DbManager's shared DaoSession directly.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.ColorSizeBeanDao;
import com.jalrevo.cloudsalebos.entity.ColorSizeBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;

import java.util.List;

/**
 * Desc 颜色尺码组合表数据库操作辅助类（服装版）
 */
public class ColorSizeDaoHelper {

    /**
     * 删除所有记录
     */
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(ColorSizeBean.class);
    }

    /**
     * 查询一个商品的全部颜色尺码组合，按颜色、尺码排序，同一颜色的组合排在一起
     */
    public static List<ColorSizeBean> queryByProductId(String productId) {
        // Sorting on Colorcode first and Sizecode second keeps each colour's sizes adjacent.
        // Callers can group rows by watching for a change in colour code.
        return DbManager.getDaoSession().getColorSizeBeanDao()
                .queryBuilder()
                .where(ColorSizeBeanDao.Properties.Productid.eq(productId))
                .orderAsc(ColorSizeBeanDao.Properties.Colorcode, ColorSizeBeanDao.Properties.Sizecode)
                .list();
    }
}
