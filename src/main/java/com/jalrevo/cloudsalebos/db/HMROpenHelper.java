/*
 * Opens the app's greenDAO database through the generated DaoMaster.OpenHelper and adds a schema
 * upgrade step. When the stored version is lower than the new one, onUpgrade passes a fixed list
 * of DAO classes to the MigrationHelper singleton in one call, so their tables go through
 * migration together. The constructor hands the context, file name and cursor factory straight to
 * the parent, which opens the file.
 */
package com.jalrevo.cloudsalebos.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalrevo.cloudsalebos.dao.BankListBeanDao;
import com.jalrevo.cloudsalebos.dao.BrandBeanDao;
import com.jalrevo.cloudsalebos.dao.CollectionStatisticsBeanDao;
import com.jalrevo.cloudsalebos.dao.DaoMaster;
import com.jalrevo.cloudsalebos.dao.HangBillsBeanDao;
import com.jalrevo.cloudsalebos.dao.LimitSaleBeanDao;
import com.jalrevo.cloudsalebos.dao.MemberSaveProBeanDao;
import com.jalrevo.cloudsalebos.dao.MemberTypeBeanDao;
import com.jalrevo.cloudsalebos.dao.MoreBarcoBeanDao;
import com.jalrevo.cloudsalebos.dao.MpPtItemDao;
import com.jalrevo.cloudsalebos.dao.PayWayBeanDao;
import com.jalrevo.cloudsalebos.dao.PayWayShowBeanDao;
import com.jalrevo.cloudsalebos.dao.PrinterSchemeBeanDao;
import com.jalrevo.cloudsalebos.dao.ProductBeanDao;
import com.jalrevo.cloudsalebos.dao.ProductHotsaleBeanDao;
import com.jalrevo.cloudsalebos.dao.ProductSizeTableDao;
import com.jalrevo.cloudsalebos.dao.ProductTasteBeanDao;
import com.jalrevo.cloudsalebos.dao.ProductTypeBeanDao;
import com.jalrevo.cloudsalebos.dao.ProductTypeShowBeanDao;
import com.jalrevo.cloudsalebos.dao.PromotionBeanDao;
import com.jalrevo.cloudsalebos.dao.PromotionDetailBeanDao;
import com.jalrevo.cloudsalebos.dao.PromotionSendBeanDao;
import com.jalrevo.cloudsalebos.dao.PromotionStoreBeanDao;
import com.jalrevo.cloudsalebos.dao.SaleFlowBeanDao;
import com.jalrevo.cloudsalebos.dao.SaleMonitorDetailBeanDao;
import com.jalrevo.cloudsalebos.dao.SaleMonitorMasterBeanDao;
import com.jalrevo.cloudsalebos.dao.StoreItemtypeDao;
import com.jalrevo.cloudsalebos.dao.SubmitInfoBeanDao;
import com.jalrevo.cloudsalebos.dao.SupplierBeanDao;
import com.jalrevo.cloudsalebos.dao.SupplierTypeBeanDao;
import com.jalrevo.cloudsalebos.dao.SysUserBeanDao;
import com.jalrevo.cloudsalebos.dao.TasteTypeBeanDao;
import com.jalrevo.cloudsalebos.dao.UnitBeanDao;
import com.jalrevo.cloudsalebos.dao.VipPaidcardValidsetBeanDao;
import com.jalrevo.cloudsalebos.dao.VipTypeBeanDao;
import com.jalrevo.cloudsalebos.utils.LogUtils;

import org.greenrobot.greendao.database.Database;

public class HMROpenHelper extends DaoMaster.OpenHelper {
    /**
     * A null factory makes SQLite use its default cursors, and name picks the database file in the
     * app's data directory.
     */
    public HMROpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Runs when the version in the file differs from the schema version. Both versions are printed
     * to standard output and the new one is logged before any change is made.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        System.out.println("oldVersion" + oldVersion);
        System.out.println("newVersion" + newVersion);

        LogUtils.d("version---" + "先前和更新之后的版本---" + newVersion);


        // Migration runs only for an upgrade, and an equal or lower old version leaves the schema
        // alone. For example, a file at version 5 opened by code at version 6 is migrated, while 6
        // to 6 does nothing.
        if (oldVersion < newVersion) {

            LogUtils.d("version---" + "先前和更新之后的版本---" + newVersion);

            // The DAOs are passed in one varargs call, and only a table whose DAO class appears in
            // this list goes through MigrationHelper on upgrade. When an entity is added or its
            // columns change, add its DAO here so that its existing table is included.
            MigrationHelper.getInstance().migrate(db,
                    PrinterSchemeBeanDao.class,
                    ProductTasteBeanDao.class,
                    ProductTypeBeanDao.class,
                    TasteTypeBeanDao.class,
                    CollectionStatisticsBeanDao.class,
                    HangBillsBeanDao.class,
                    LimitSaleBeanDao.class,
                    MemberSaveProBeanDao.class,
                    PayWayBeanDao.class,
                    PayWayShowBeanDao.class,
                    PromotionBeanDao.class,
                    PromotionDetailBeanDao.class,
                    PromotionSendBeanDao.class,
                    PromotionStoreBeanDao.class,
                    SaleFlowBeanDao.class,
                    SubmitInfoBeanDao.class,
                    SysUserBeanDao.class,
                    MemberTypeBeanDao.class,
                    ProductBeanDao.class,
                    ProductTypeShowBeanDao.class,
                    PromotionDetailBeanDao.class,
                    ProductHotsaleBeanDao.class,
                    UnitBeanDao.class,
                    BrandBeanDao.class,
                    SupplierBeanDao.class,
                    SupplierTypeBeanDao.class,
                    ProductSizeTableDao.class,
                    MoreBarcoBeanDao.class,
                    VipPaidcardValidsetBeanDao.class,
                    StoreItemtypeDao.class,
                    SaleMonitorMasterBeanDao.class,
                    SaleMonitorDetailBeanDao.class,
                    BankListBeanDao.class,
                    MpPtItemDao.class,
                    VipTypeBeanDao.class);


        }
    }
}
