/*
 * Static helpers over the greenDAO table of product-type display rows. Single-row and list
 * inserts, updates and deletes go straight to the shared GreenDaoDbUtils instance. deleteAll and
 * the query methods instead build queries on the DAO from DbManager's session, filtered by the
 * user id that SpHelpUtils reports as current, so they touch only that user's rows.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.ProductTypeShowBeanDao;
import com.jalrevo.cloudsalebos.entity.ProductTypeShowBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;

import java.util.List;

public class ProductTypeShowDaoHelper {
    private static final String TAG = "ProductTypeShowDaoHelper";

    /**
     * Fetches the DAO from the session on each call rather than caching it.
     */
    public static ProductTypeShowBeanDao getProductTypeShowBeanDao() {
        return DbManager.getDaoSession().getProductTypeShowBeanDao();
    }

    /**
     * ↓↓↓↓↓↓↓↓↓↓↓↓增删改查 start↓↓↓↓↓↓↓↓↓↓↓↓
     * 以及一些扩展方法
     */

    public static boolean insertOne(ProductTypeShowBean entity) {
        return GreenDaoDbUtils.getInstance().insert(entity);
    }


    public static boolean insertMore(List<ProductTypeShowBean> lists) {
        return GreenDaoDbUtils.getInstance().insertList(lists);
    }


    public static boolean deleteOne(ProductTypeShowBean entity) {
        return GreenDaoDbUtils.getInstance().delete(entity);
    }

    public static boolean deleteAll() {
        // Loads only the current user's rows, so only they are deleted and rows of other users
        // stay in the table.
        List<ProductTypeShowBean> lists = DbManager.getDaoSession().getProductTypeShowBeanDao()
                .queryBuilder()
                .where(ProductTypeShowBeanDao.Properties.UserId.eq(SpHelpUtils.getCurrentUserId()))
                .list();
        // An empty match skips the delete call, and the method returns true in every case,
        // whatever the delete reports.
        if (lists != null && lists.size() > 0) {
            GreenDaoDbUtils.getInstance().deleteList(lists);
        }
        return true;
    }


    public static boolean updateOne(ProductTypeShowBean entity) {
        return GreenDaoDbUtils.getInstance().update(entity);
    }

    public static boolean updateMore(List<ProductTypeShowBean> list) {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    public static List<ProductTypeShowBean> queryAll() {
        return DbManager.getDaoSession().getProductTypeShowBeanDao().queryBuilder().where(ProductTypeShowBeanDao.Properties.UserId.eq(SpHelpUtils.getCurrentUserId())).list();
    }

    public static List<ProductTypeShowBean> queryShowAll() {
        // Both conditions are ANDed, so a row is returned only when its Show column equals the
        // string "1" and it belongs to the current user.
        return DbManager.getDaoSession().getProductTypeShowBeanDao().queryBuilder().where(ProductTypeShowBeanDao.Properties.Show.eq("1"), ProductTypeShowBeanDao.Properties.UserId.eq(SpHelpUtils.getCurrentUserId())).list();
    }

    public static boolean deleteMore(List<ProductTypeShowBean> list) {
        return GreenDaoDbUtils.getInstance().deleteList(list);
    }

    public static List<ProductTypeShowBean> queryShowAll2() {
        ProductTypeShowBeanDao dao = getProductTypeShowBeanDao();
        // The SpHelpUtils flag chooses between every row of the current user, as queryAll returns,
        // and the narrower Show "1" set that queryShowAll returns.
        if (SpHelpUtils.isShowProduct()) {
            return dao.queryBuilder().where(ProductTypeShowBeanDao.Properties.UserId.eq(SpHelpUtils.getCurrentUserId())).list();
        } else {
            return dao.queryBuilder()
                    .where(ProductTypeShowBeanDao.Properties.Show.eq("1"),
                            ProductTypeShowBeanDao.Properties.UserId.eq(SpHelpUtils.getCurrentUserId()))
                    .list();
        }

    }

    /**
     * ↑↑↑↑↑↑↑↑↑↑↑↑增删改查 end↑↑↑↑↑↑↑↑↑↑↑↑
     * 以及一些扩展方法
     */


}
