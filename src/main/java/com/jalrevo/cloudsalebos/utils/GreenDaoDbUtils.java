/*
 * Wraps the greenDAO session from DbManager in a singleton. Single-entity writes go through the
 * session, while list writes find the entity's DAO from the first element's class and run in one
 * transaction. Queries are built by getQuery and run by query. The session is fetched on every
 * call, so the wrapper itself holds no database state.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.dao.DaoSession;
import com.jalrevo.cloudsalebos.db.DbManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Desc greenDAO 通用增删改查，所有操作都经过 DbManager.getDaoSession()。
 * 返回 boolean 的方法：成功 true，出错时记日志并返回 false。
 * 插入用 insertOrReplace：主键或唯一列（如商品的 productid）相同的行会被新数据替换，重复下载不会产生重复行。
 */
public class GreenDaoDbUtils {

    private static final String TAG = "GreenDaoDbUtils";

    private static GreenDaoDbUtils instance;

    private GreenDaoDbUtils() {
    }

    /**
     * Creation is lazy and under the class lock, so concurrent first calls still get one instance.
     */
    public static synchronized GreenDaoDbUtils getInstance() {
        if (instance == null) {
            instance = new GreenDaoDbUtils();
        }
        return instance;
    }

    private DaoSession getDaoSession() {
        return DbManager.getDaoSession();
    }

    @SuppressWarnings("unchecked")
    private <T> AbstractDao<T, ?> getDao(Class<T> clazz) {
        return (AbstractDao<T, ?>) getDaoSession().getDao(clazz);
    }

    @SuppressWarnings("unchecked")
    private <T> AbstractDao<T, ?> getDao(List<T> list) {
        // The DAO is chosen from the runtime class of element 0, so every element in the list must
        // be of that entity type.
        return getDao((Class<T>) list.get(0).getClass());
    }

    /**
     * 插入一条记录
     */
    public <T> boolean insert(T entity) {
        try {
            getDaoSession().insertOrReplace(entity);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG + "插入数据失败--->>>" + e.getMessage());
            return false;
        }
    }

    /**
     * 在一个事务里插入多条记录，空列表返回 false
     */
    public <T> boolean insertList(List<T> list) {
        // This check also matters because getDao(list) reads element 0 of the list.
        if (list == null || list.isEmpty()) {
            return false;
        }
        try {
            getDao(list).insertOrReplaceInTx(list);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG + "批量插入数据失败--->>>" + e.getMessage());
            return false;
        }
    }

    /**
     * 删除一条记录（按主键）
     */
    public <T> boolean delete(T entity) {
        try {
            getDaoSession().delete(entity);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG + "删除数据失败--->>>" + e.getMessage());
            return false;
        }
    }

    /**
     * 在一个事务里删除多条记录，空列表返回 false
     */
    public <T> boolean deleteList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        try {
            getDao(list).deleteInTx(list);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG + "批量删除数据失败--->>>" + e.getMessage());
            return false;
        }
    }

    /**
     * 清空一张表
     */
    public <T> boolean deleteAll(Class<T> clazz) {
        try {
            // Removes every row of the table for that entity class; other tables are not touched.
            getDaoSession().deleteAll(clazz);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG + "清空表失败--->>>" + e.getMessage());
            return false;
        }
    }

    /**
     * 更新一条记录（按主键）
     */
    public <T> boolean update(T entity) {
        try {
            getDaoSession().update(entity);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG + "更新数据失败--->>>" + e.getMessage());
            return false;
        }
    }

    /**
     * 在一个事务里更新多条记录，空列表返回 false
     */
    public <T> boolean updateList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        try {
            // The updates run in one transaction, so an exception part way through rolls back the
            // whole list and the method returns false.
            getDao(list).updateInTx(list);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG + "批量更新数据失败--->>>" + e.getMessage());
            return false;
        }
    }

    /**
     * 某张表的查询构造器，调用方加好条件后交给 query 执行
     */
    public <T> QueryBuilder<T> getQuery(Class<T> clazz) {
        return getDaoSession().queryBuilder(clazz);
    }

    /**
     * 执行查询，返回全部结果
     */
    public <T> List<T> query(Class<T> clazz, QueryBuilder<T> queryBuilder) {
        // list() runs the built query and loads every match into memory at once.
        return queryBuilder.list();
    }
}
