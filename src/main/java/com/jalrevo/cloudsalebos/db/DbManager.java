/*
 * Holds the single open helper, DaoMaster and DaoSession as lazily created statics. getDaoSession
 * creates the DaoMaster on first use, and getDaoMaster opens the writable database, so the first
 * getDaoSession call is where table creation or upgrade happens. Every accessor that creates
 * something is synchronized, so concurrent first calls create each object once.
 */
package com.jalrevo.cloudsalebos.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.dao.DaoMaster;
import com.jalrevo.cloudsalebos.dao.DaoSession;

/**
 * Desc 数据库管理类：整个应用共用一个数据库文件 "cloudsalebos.db"，用 HMROpenHelper 打开，
 * 版本升级时由 HMROpenHelper 通过 MigrationHelper 保留旧数据。
 * DaoMaster / DaoSession 在第一次使用时才创建，之后一直复用。
 */
public class DbManager {

    /** 数据库文件名 */
    public static final String DB_NAME = "cloudsalebos.db";

    /**
     * Created on demand and kept for the life of the process. There is no close or reset path.
     */
    private static HMROpenHelper mOpenHelper;
    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;

    private DbManager() {
    }

    /**
     * 打开数据库的 helper，只创建一次
     */
    private static synchronized HMROpenHelper getOpenHelper(Context context) {
        if (mOpenHelper == null) {
            // The application context is stored so the helper does not keep an Activity alive.
            mOpenHelper = new HMROpenHelper(context.getApplicationContext(), DB_NAME, null);
        }
        return mOpenHelper;
    }

    /**
     * 获取可读的数据库（给直接执行 SQL 的地方用）
     */
    public static SQLiteDatabase getReadableDatabase(Context context) {
        // Not synchronized itself, but it goes through the synchronized getOpenHelper, so it
        // shares the same helper as the DAO session.
        return getOpenHelper(context).getReadableDatabase();
    }

    /**
     * 获取 DaoMaster，第一次调用时以可写方式打开数据库（新库建表、旧库升级都在这一步完成）
     */
    public static synchronized DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            // Takes the context from BYCMApplication, so DAO callers need no Context. Opening for
            // writing is what lets create or upgrade run.
            mDaoMaster = new DaoMaster(getOpenHelper(BYCMApplication.getContext()).getWritableDatabase());
        }
        return mDaoMaster;
    }

    /**
     * 获取 DaoSession，所有表的增删改查都经过它
     */
    public static synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            // One session is reused by all helpers, so greenDAO's entity identity cache is shared
            // across them.
            mDaoSession = getDaoMaster().newSession();
        }
        return mDaoSession;
    }
}
