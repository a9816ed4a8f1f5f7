/*
 * Lists, adds, deletes and edits print schemes. Edits that come without a primary key are matched
 * to a stored scheme by name before the update.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.PrinterSchemeBeanDao;
import com.jalrevo.cloudsalebos.entity.PrinterSchemeBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;

import java.util.List;

/**
 * Desc 打印方案表数据库操作辅助类
 */
public class PrinterSchemeBeanHelper {

    /**
     * 全部方案，按添加顺序
     */
    public static List<PrinterSchemeBean> getAll() {
        // Rows come back sorted by primary key, ascending.
        return DbManager.getDaoSession().getPrinterSchemeBeanDao()
                .queryBuilder()
                .orderAsc(PrinterSchemeBeanDao.Properties.Id)
                .list();
    }

    /**
     * 插入一条方案
     */
    public static boolean insertOne(PrinterSchemeBean bean) {
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 删除多条方案
     */
    public static boolean deleteMore(List<PrinterSchemeBean> list) {
        return GreenDaoDbUtils.getInstance().deleteList(list);
    }

    /**
     * 修改方案：修改弹窗给出的方案没有主键，按方案名称找到已有的那条改掉；没有同名方案时不改
     */
    public static boolean updateOne(PrinterSchemeBean bean) {
        // An id that is already set is trusted and updated directly. The name lookup runs only
        // when the id is missing.
        if (bean.getId() == null) {
            List<PrinterSchemeBean> same = DbManager.getDaoSession().getPrinterSchemeBeanDao()
                    .queryBuilder()
                    .where(PrinterSchemeBeanDao.Properties.SchemeName.eq(bean.getSchemeName()))
                    .list();
            if (same.isEmpty()) {
                return false;
            }
            // When several schemes share the name, the first row returned is the one updated. The
            // caller's bean is given that id as a side effect.
            bean.setId(same.get(0).getId());
        }
        return GreenDaoDbUtils.getInstance().update(bean);
    }
}
