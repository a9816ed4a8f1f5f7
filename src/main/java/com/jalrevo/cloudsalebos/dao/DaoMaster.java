/*
 * Ties the app's SQLite schema to greenDAO by listing one DAO class per table and using that list
 * three ways: creating tables, dropping tables, and registering DAO configs with the base class so
 * sessions can be built. A caller opens a Database, usually through an OpenHelper subclass whose
 * onCreate runs createAllTables. It then wraps that database in a DaoMaster and calls newSession
 * to get a DaoSession that shares the master's db and daoConfigMap. SCHEMA_VERSION goes both to
 * the open helpers and to the base class, so it is the number Android compares with the stored
 * database version to decide between creating and upgrading.
 */
package com.jalrevo.cloudsalebos.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this value makes an existing install's open helper run onUpgrade on next open; with
     * DevOpenHelper that drops and rebuilds every table listed in dropAllTables, losing stored
     * rows.
     */
    public static final int SCHEMA_VERSION = 79;//数据库版本号

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new table has to be added here, in dropAllTables and in the constructor's
        // registerDaoClass list, or it will be missing on fresh installs, survive development
        // upgrades, or have no DAO in sessions. For MpPtItemDao, ifNotExists true adds IF NOT
        // EXISTS, so a table that already exists is left alone instead of making the statement
        // fail.
        SaleMonitorDetailBeanDao.createTable(db, ifNotExists);
        SaleMonitorMasterBeanDao.createTable(db, ifNotExists);
        TimeCardConsumeBeanDao.createTable(db, ifNotExists);
        BankListBeanDao.createTable(db, ifNotExists);
        BrandBeanDao.createTable(db, ifNotExists);
        CollectionStatisticsBeanDao.createTable(db, ifNotExists);
        ColorSizeBeanDao.createTable(db, ifNotExists);
        HangBillsBeanDao.createTable(db, ifNotExists);
        LimitSaleBeanDao.createTable(db, ifNotExists);
        MemberSaveProBeanDao.createTable(db, ifNotExists);
        MemberTypeBeanDao.createTable(db, ifNotExists);
        MoreBarcoBeanDao.createTable(db, ifNotExists);
        MpPtItemDao.createTable(db, ifNotExists);
        OneProductMoreCodeBeanDao.createTable(db, ifNotExists);
        PayWayBeanDao.createTable(db, ifNotExists);
        PayWayShowBeanDao.createTable(db, ifNotExists);
        PrinterSchemeBeanDao.createTable(db, ifNotExists);
        ProductBeanDao.createTable(db, ifNotExists);
        ProductHotsaleBeanDao.createTable(db, ifNotExists);
        ProductSizeTableDao.createTable(db, ifNotExists);
        ProductTasteBeanDao.createTable(db, ifNotExists);
        ProductTypeBeanDao.createTable(db, ifNotExists);
        ProductTypeShowBeanDao.createTable(db, ifNotExists);
        PromotionBeanDao.createTable(db, ifNotExists);
        PromotionDetailBeanDao.createTable(db, ifNotExists);
        PromotionSendBeanDao.createTable(db, ifNotExists);
        PromotionStoreBeanDao.createTable(db, ifNotExists);
        SaleFlowBeanDao.createTable(db, ifNotExists);
        StorageCardDetailBeanDao.createTable(db, ifNotExists);
        StoreBeanDao.createTable(db, ifNotExists);
        StoreItemtypeDao.createTable(db, ifNotExists);
        SubmitDataBeanDao.createTable(db, ifNotExists);
        SubmitInfoBeanDao.createTable(db, ifNotExists);
        SupplierBeanDao.createTable(db, ifNotExists);
        SupplierTypeBeanDao.createTable(db, ifNotExists);
        SysParamsBeanDao.createTable(db, ifNotExists);
        SysUserBeanDao.createTable(db, ifNotExists);
        TasteTypeBeanDao.createTable(db, ifNotExists);
        UnitBeanDao.createTable(db, ifNotExists);
        VipPaidcardValidsetBeanDao.createTable(db, ifNotExists);
        VipTypeBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that was never created is passed over instead of failing the
        // drop, which matters when an older schema lacks a newer table.
        SaleMonitorDetailBeanDao.dropTable(db, ifExists);
        SaleMonitorMasterBeanDao.dropTable(db, ifExists);
        TimeCardConsumeBeanDao.dropTable(db, ifExists);
        BankListBeanDao.dropTable(db, ifExists);
        BrandBeanDao.dropTable(db, ifExists);
        CollectionStatisticsBeanDao.dropTable(db, ifExists);
        ColorSizeBeanDao.dropTable(db, ifExists);
        HangBillsBeanDao.dropTable(db, ifExists);
        LimitSaleBeanDao.dropTable(db, ifExists);
        MemberSaveProBeanDao.dropTable(db, ifExists);
        MemberTypeBeanDao.dropTable(db, ifExists);
        MoreBarcoBeanDao.dropTable(db, ifExists);
        MpPtItemDao.dropTable(db, ifExists);
        OneProductMoreCodeBeanDao.dropTable(db, ifExists);
        PayWayBeanDao.dropTable(db, ifExists);
        PayWayShowBeanDao.dropTable(db, ifExists);
        PrinterSchemeBeanDao.dropTable(db, ifExists);
        ProductBeanDao.dropTable(db, ifExists);
        ProductHotsaleBeanDao.dropTable(db, ifExists);
        ProductSizeTableDao.dropTable(db, ifExists);
        ProductTasteBeanDao.dropTable(db, ifExists);
        ProductTypeBeanDao.dropTable(db, ifExists);
        ProductTypeShowBeanDao.dropTable(db, ifExists);
        PromotionBeanDao.dropTable(db, ifExists);
        PromotionDetailBeanDao.dropTable(db, ifExists);
        PromotionSendBeanDao.dropTable(db, ifExists);
        PromotionStoreBeanDao.dropTable(db, ifExists);
        SaleFlowBeanDao.dropTable(db, ifExists);
        StorageCardDetailBeanDao.dropTable(db, ifExists);
        StoreBeanDao.dropTable(db, ifExists);
        StoreItemtypeDao.dropTable(db, ifExists);
        SubmitDataBeanDao.dropTable(db, ifExists);
        SubmitInfoBeanDao.dropTable(db, ifExists);
        SupplierBeanDao.dropTable(db, ifExists);
        SupplierTypeBeanDao.dropTable(db, ifExists);
        SysParamsBeanDao.dropTable(db, ifExists);
        SysUserBeanDao.dropTable(db, ifExists);
        TasteTypeBeanDao.dropTable(db, ifExists);
        UnitBeanDao.dropTable(db, ifExists);
        VipPaidcardValidsetBeanDao.dropTable(db, ifExists);
        VipTypeBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, and if the stored version is lower than
        // SCHEMA_VERSION it runs DevOpenHelper.onUpgrade, which wipes every table.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's StandardDatabase adapter so both
        // constructors end in the same registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class records the version alongside db. Each registerDaoClass call then builds
        // a DaoConfig for that DAO and stores it in daoConfigMap, which newSession hands to every
        // DaoSession it creates.
        super(db, SCHEMA_VERSION);
        registerDaoClass(SaleMonitorDetailBeanDao.class);
        registerDaoClass(SaleMonitorMasterBeanDao.class);
        registerDaoClass(TimeCardConsumeBeanDao.class);
        registerDaoClass(BankListBeanDao.class);
        registerDaoClass(BrandBeanDao.class);
        registerDaoClass(CollectionStatisticsBeanDao.class);
        registerDaoClass(ColorSizeBeanDao.class);
        registerDaoClass(HangBillsBeanDao.class);
        registerDaoClass(LimitSaleBeanDao.class);
        registerDaoClass(MemberSaveProBeanDao.class);
        registerDaoClass(MemberTypeBeanDao.class);
        registerDaoClass(MoreBarcoBeanDao.class);
        registerDaoClass(MpPtItemDao.class);
        registerDaoClass(OneProductMoreCodeBeanDao.class);
        registerDaoClass(PayWayBeanDao.class);
        registerDaoClass(PayWayShowBeanDao.class);
        registerDaoClass(PrinterSchemeBeanDao.class);
        registerDaoClass(ProductBeanDao.class);
        registerDaoClass(ProductHotsaleBeanDao.class);
        registerDaoClass(ProductSizeTableDao.class);
        registerDaoClass(ProductTasteBeanDao.class);
        registerDaoClass(ProductTypeBeanDao.class);
        registerDaoClass(ProductTypeShowBeanDao.class);
        registerDaoClass(PromotionBeanDao.class);
        registerDaoClass(PromotionDetailBeanDao.class);
        registerDaoClass(PromotionSendBeanDao.class);
        registerDaoClass(PromotionStoreBeanDao.class);
        registerDaoClass(SaleFlowBeanDao.class);
        registerDaoClass(StorageCardDetailBeanDao.class);
        registerDaoClass(StoreBeanDao.class);
        registerDaoClass(StoreItemtypeDao.class);
        registerDaoClass(SubmitDataBeanDao.class);
        registerDaoClass(SubmitInfoBeanDao.class);
        registerDaoClass(SupplierBeanDao.class);
        registerDaoClass(SupplierTypeBeanDao.class);
        registerDaoClass(SysParamsBeanDao.class);
        registerDaoClass(SysUserBeanDao.class);
        registerDaoClass(TasteTypeBeanDao.class);
        registerDaoClass(UnitBeanDao.class);
        registerDaoClass(VipPaidcardValidsetBeanDao.class);
        registerDaoClass(VipTypeBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope makes the session cache loaded entities by key, so loading the same row
        // twice in one session gives back the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets a caller choose another scope, for example IdentityScopeType.None to turn that
        // per-session cache off.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Both constructors pass SCHEMA_VERSION to the parent, so every helper opens the file
            // under the version this class defines.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only when the database has no stored version yet. Passing false means the
            // CREATE statements carry no IF NOT EXISTS guard, so an existing table of the same
            // name would make creation fail.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Order matters here: dropping first with ifExists true clears whatever tables the old
            // schema had, then onCreate rebuilds every table empty at SCHEMA_VERSION. For example,
            // an install at version 78 opened with 79 loses all rows in all listed tables.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
