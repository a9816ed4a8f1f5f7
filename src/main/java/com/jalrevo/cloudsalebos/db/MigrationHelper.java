/*
 * Rebuilds tables on a schema upgrade while keeping their rows. Each table is copied into a
 * temporary backup, then all tables are dropped and recreated from their DAO's createTable. The
 * shared columns are copied back, and finally the backups are dropped. The phases run over all
 * given DAOs one phase at a time, and each phase finishes before the next one starts. DAO classes
 * are reached by reflection through their static dropTable and createTable methods. Table and
 * column names come from greenDAO's DaoConfig for each class.
 */
package com.jalrevo.cloudsalebos.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.jalrevo.cloudsalebos.utils.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Desc 数据库升级时保留旧数据：
 * 1. 把每张表复制到临时表 XXX_TEMP；
 * 2. 删除并按新结构重建这些表；
 * 3. 把新旧表都有的列从临时表拷回，新增的 NOT NULL 列（int/long/double/boolean）填 0，新增的可空列留空；
 * 4. 删除临时表。
 */
public class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * Lazily created singleton. It holds no per-call state, so one instance serves every
     * migration.
     */
    private static MigrationHelper instance;

    public static synchronized MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    /**
     * Every backup is taken before any drop, so no table loses its data before its copy exists.
     * Restoring runs last, after every table has its new shape.
     */
    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // 同一个 DAO 写了两次时只处理一次
        Set<Class<? extends AbstractDao<?, ?>>> classes = new LinkedHashSet<>(Arrays.asList(daoClasses));
        for (Class<? extends AbstractDao<?, ?>> daoClass : classes) {
            generateTempTable(db, daoClass);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : classes) {
            // Passing true means a table that did not exist before the upgrade does not make the
            // drop fail.
            invokeTableMethod(daoClass, "dropTable", db, true);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : classes) {
            // Passing false is fine because the table was just dropped. A leftover table here
            // would make CREATE fail and abort the migration.
            invokeTableMethod(daoClass, "createTable", db, false);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : classes) {
            restoreData(db, daoClass);
        }
    }

    /**
     * 表存在时复制一份到临时表
     */
    private void generateTempTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        // DaoConfig reads the table name and property list from the generated DAO class.
        String tableName = new DaoConfig(db, daoClass).tablename;
        if (!tableExists(db, tableName)) {
            LogUtils.d(TAG + "---表不存在，不用备份--->>>" + tableName);
            return;
        }
        String tempTableName = tableName + TEMP_SUFFIX;
        // Removes a backup left behind by an earlier migration that failed partway, so CREATE
        // below does not collide with it.
        db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
        // CREATE ... AS SELECT copies rows and column names but not constraints. The TEMPORARY
        // table exists only on this connection.
        db.execSQL("CREATE TEMPORARY TABLE \"" + tempTableName + "\" AS SELECT * FROM \"" + tableName + "\"");
        LogUtils.d(TAG + "---备份表--->>>" + tableName);
    }

    /**
     * 把临时表里的数据拷回新表，然后删除临时表
     */
    private void restoreData(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig daoConfig = new DaoConfig(db, daoClass);
        String tableName = daoConfig.tablename;
        String tempTableName = tableName + TEMP_SUFFIX;
        // A table that had no backup was new in this version, so it keeps only what createTable
        // made.
        if (!tableExists(db, tempTableName)) {
            return;
        }
        List<String> oldColumns = getColumns(db, tempTableName);
        List<String> columns = new ArrayList<>();
        List<String> values = new ArrayList<>();
        // Driven by the new schema. Columns that exist only in the old table are dropped. New
        // nullable columns are left out of the INSERT and so get NULL. Example: if the old table
        // has _id and TYPEID, and the new one adds PAYAMT (double) and VALIDNAME (String), the
        // statement becomes INSERT INTO T ("_id","TYPEID","PAYAMT") SELECT "_id","TYPEID",0 FROM
        // T_TEMP.
        for (Property property : daoConfig.properties) {
            String column = "\"" + property.columnName + "\"";
            // contains is case-sensitive, so a column whose name changed only in case counts as
            // new.
            if (oldColumns.contains(property.columnName)) {
                columns.add(column);
                values.add(column);
            } else if (property.type.isPrimitive()) {
                // 新增的 NOT NULL 列旧数据里没有，填 0（布尔值即 false）
                columns.add(column);
                values.add("0");
            }
        }
        // Even when nothing is copied, the backup is still dropped below.
        if (columns.size() > 0) {
            db.execSQL("INSERT INTO \"" + tableName + "\" (" + TextUtils.join(",", columns) + ") SELECT "
                    + TextUtils.join(",", values) + " FROM \"" + tempTableName + "\"");
        }
        db.execSQL("DROP TABLE \"" + tempTableName + "\"");
        LogUtils.d(TAG + "---恢复表数据--->>>" + tableName);
    }

    /**
     * 调用 DAO 的静态 createTable / dropTable
     */
    private void invokeTableMethod(Class<? extends AbstractDao<?, ?>> daoClass, String methodName, Database db, boolean flag) {
        try {
            // getDeclaredMethod finds only methods declared on this class itself, and the
            // generated static createTable and dropTable are declared there. A null receiver is
            // passed because the methods are static.
            Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
            method.invoke(null, db, flag);
        } catch (Exception e) {
            // Any reflective or SQL failure stops the whole migration instead of leaving a
            // half-rebuilt table set unnoticed.
            throw new IllegalStateException(daoClass.getSimpleName() + "." + methodName + " failed", e);
        }
    }

    /**
     * Both system tables are counted because the backups are TEMPORARY tables, which are listed in
     * sqlite_temp_master rather than sqlite_master.
     */
    private boolean tableExists(Database db, String tableName) {
        // 临时表在 sqlite_temp_master 里，普通表在 sqlite_master 里
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM (SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?"
                + " UNION ALL SELECT name FROM sqlite_temp_master WHERE type = 'table' AND name = ?)", new String[]{tableName, tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * LIMIT 0 returns no rows but still gives the column names, unquoted, so they compare directly
     * with property.columnName.
     */
    private List<String> getColumns(Database db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }
}
