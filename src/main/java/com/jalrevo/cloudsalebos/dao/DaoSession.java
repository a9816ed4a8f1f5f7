/*
 * Builds and holds one greenDAO DAO for each of 41 entity types over a single Database, and hands
 * them out through getters. The constructor runs in three ordered passes. First it copies each
 * DAO's DaoConfig from the supplied map and gives the copy an identity scope of the requested
 * type. Next it builds each DAO from its copy with this session. Last it registers each DAO under
 * its entity class so the inherited generic methods of AbstractDaoSession can find it. clear later
 * empties the per-config caches, and adding an entity means one line in every pass plus a config
 * field, a DAO field and a getter.
 */
package com.jalrevo.cloudsalebos.dao;

import java.util.Map;

import com.jalrevo.cloudsalebos.bean.SaleMonitorDetailBean;
import com.jalrevo.cloudsalebos.bean.SaleMonitorMasterBean;
import com.jalrevo.cloudsalebos.entity.BankListBean;
import com.jalrevo.cloudsalebos.entity.BrandBean;
import com.jalrevo.cloudsalebos.entity.CollectionStatisticsBean;
import com.jalrevo.cloudsalebos.entity.ColorSizeBean;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.LimitSaleBean;
import com.jalrevo.cloudsalebos.entity.MemberSaveProBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.MoreBarcoBean;
import com.jalrevo.cloudsalebos.entity.MpPtItem;
import com.jalrevo.cloudsalebos.entity.OneProductMoreCodeBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.PayWayShowBean;
import com.jalrevo.cloudsalebos.entity.PrinterSchemeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductHotsaleBean;
import com.jalrevo.cloudsalebos.entity.ProductSizeTable;
import com.jalrevo.cloudsalebos.entity.ProductTasteBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeShowBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionSendBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.entity.StorageCardDetailBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.entity.StoreItemtype;
import com.jalrevo.cloudsalebos.entity.SubmitDataBean;
import com.jalrevo.cloudsalebos.entity.SubmitInfoBean;
import com.jalrevo.cloudsalebos.entity.SupplierBean;
import com.jalrevo.cloudsalebos.entity.SupplierTypeBean;
import com.jalrevo.cloudsalebos.entity.SysParamsBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.entity.TasteTypeBean;
import com.jalrevo.cloudsalebos.entity.TimeCardConsumeBean;
import com.jalrevo.cloudsalebos.entity.UnitBean;
import com.jalrevo.cloudsalebos.entity.VipPaidcardValidsetBean;
import com.jalrevo.cloudsalebos.entity.VipTypeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 * One session holds one DAO per entity class registered in {@link DaoMaster}. Each DAO gets its own copy of
 * the master's DaoConfig, so the identity scope (entity cache) chosen for this session is not shared with
 * other sessions.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned config copies; each holds the identity scope its DAO caches entities in, and
     * clear reaches those caches through these fields.
     */
    private final DaoConfig saleMonitorDetailBeanDaoConfig;
    private final DaoConfig saleMonitorMasterBeanDaoConfig;
    private final DaoConfig timeCardConsumeBeanDaoConfig;
    private final DaoConfig bankListBeanDaoConfig;
    private final DaoConfig brandBeanDaoConfig;
    private final DaoConfig collectionStatisticsBeanDaoConfig;
    private final DaoConfig colorSizeBeanDaoConfig;
    private final DaoConfig hangBillsBeanDaoConfig;
    private final DaoConfig limitSaleBeanDaoConfig;
    private final DaoConfig memberSaveProBeanDaoConfig;
    private final DaoConfig memberTypeBeanDaoConfig;
    private final DaoConfig moreBarcoBeanDaoConfig;
    private final DaoConfig mpPtItemDaoConfig;
    private final DaoConfig oneProductMoreCodeBeanDaoConfig;
    private final DaoConfig payWayBeanDaoConfig;
    private final DaoConfig payWayShowBeanDaoConfig;
    private final DaoConfig printerSchemeBeanDaoConfig;
    private final DaoConfig productBeanDaoConfig;
    private final DaoConfig productHotsaleBeanDaoConfig;
    private final DaoConfig productSizeTableDaoConfig;
    private final DaoConfig productTasteBeanDaoConfig;
    private final DaoConfig productTypeBeanDaoConfig;
    private final DaoConfig productTypeShowBeanDaoConfig;
    private final DaoConfig promotionBeanDaoConfig;
    private final DaoConfig promotionDetailBeanDaoConfig;
    private final DaoConfig promotionSendBeanDaoConfig;
    private final DaoConfig promotionStoreBeanDaoConfig;
    private final DaoConfig saleFlowBeanDaoConfig;
    private final DaoConfig storageCardDetailBeanDaoConfig;
    private final DaoConfig storeBeanDaoConfig;
    private final DaoConfig storeItemtypeDaoConfig;
    private final DaoConfig submitDataBeanDaoConfig;
    private final DaoConfig submitInfoBeanDaoConfig;
    private final DaoConfig supplierBeanDaoConfig;
    private final DaoConfig supplierTypeBeanDaoConfig;
    private final DaoConfig sysParamsBeanDaoConfig;
    private final DaoConfig sysUserBeanDaoConfig;
    private final DaoConfig tasteTypeBeanDaoConfig;
    private final DaoConfig unitBeanDaoConfig;
    private final DaoConfig vipPaidcardValidsetBeanDaoConfig;
    private final DaoConfig vipTypeBeanDaoConfig;

    /**
     * One DAO per entity type, built once in the constructor and never reassigned, so each getter
     * returns the same instance for the life of the session.
     */
    private final SaleMonitorDetailBeanDao saleMonitorDetailBeanDao;
    private final SaleMonitorMasterBeanDao saleMonitorMasterBeanDao;
    private final TimeCardConsumeBeanDao timeCardConsumeBeanDao;
    private final BankListBeanDao bankListBeanDao;
    private final BrandBeanDao brandBeanDao;
    private final CollectionStatisticsBeanDao collectionStatisticsBeanDao;
    private final ColorSizeBeanDao colorSizeBeanDao;
    private final HangBillsBeanDao hangBillsBeanDao;
    private final LimitSaleBeanDao limitSaleBeanDao;
    private final MemberSaveProBeanDao memberSaveProBeanDao;
    private final MemberTypeBeanDao memberTypeBeanDao;
    private final MoreBarcoBeanDao moreBarcoBeanDao;
    private final MpPtItemDao mpPtItemDao;
    private final OneProductMoreCodeBeanDao oneProductMoreCodeBeanDao;
    private final PayWayBeanDao payWayBeanDao;
    private final PayWayShowBeanDao payWayShowBeanDao;
    private final PrinterSchemeBeanDao printerSchemeBeanDao;
    private final ProductBeanDao productBeanDao;
    private final ProductHotsaleBeanDao productHotsaleBeanDao;
    private final ProductSizeTableDao productSizeTableDao;
    private final ProductTasteBeanDao productTasteBeanDao;
    private final ProductTypeBeanDao productTypeBeanDao;
    private final ProductTypeShowBeanDao productTypeShowBeanDao;
    private final PromotionBeanDao promotionBeanDao;
    private final PromotionDetailBeanDao promotionDetailBeanDao;
    private final PromotionSendBeanDao promotionSendBeanDao;
    private final PromotionStoreBeanDao promotionStoreBeanDao;
    private final SaleFlowBeanDao saleFlowBeanDao;
    private final StorageCardDetailBeanDao storageCardDetailBeanDao;
    private final StoreBeanDao storeBeanDao;
    private final StoreItemtypeDao storeItemtypeDao;
    private final SubmitDataBeanDao submitDataBeanDao;
    private final SubmitInfoBeanDao submitInfoBeanDao;
    private final SupplierBeanDao supplierBeanDao;
    private final SupplierTypeBeanDao supplierTypeBeanDao;
    private final SysParamsBeanDao sysParamsBeanDao;
    private final SysUserBeanDao sysUserBeanDao;
    private final TasteTypeBeanDao tasteTypeBeanDao;
    private final UnitBeanDao unitBeanDao;
    private final VipPaidcardValidsetBeanDao vipPaidcardValidsetBeanDao;
    private final VipTypeBeanDao vipTypeBeanDao;

    /**
     * daoConfigMap must hold an entry for every DAO class read below. A missing key makes get
     * return null, and the following clone() then throws NullPointerException, so no session is
     * built. The single type argument sets the identity scope for all 41 copies alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database in AbstractDaoSession before any DAO exists; the session's generic
        // operations run against it.
        super(db);

        // Only the clone is changed from here on. The map's own entry stays as it was, so the same
        // map can seed further sessions, even with a different IdentityScopeType.
        saleMonitorDetailBeanDaoConfig = daoConfigMap.get(SaleMonitorDetailBeanDao.class).clone();
        // With IdentityScopeType.Session this creates a cache keyed by primary key, so loading the
        // same row twice through this DAO gives back the same object. With IdentityScopeType.None
        // no cache is created and every load builds a new object.
        saleMonitorDetailBeanDaoConfig.initIdentityScope(type);

        // SaleMonitorDetailBean and SaleMonitorMasterBean come from the bean package rather than
        // entity, yet they are configured, built and registered exactly like the rest.
        saleMonitorMasterBeanDaoConfig = daoConfigMap.get(SaleMonitorMasterBeanDao.class).clone();
        saleMonitorMasterBeanDaoConfig.initIdentityScope(type);

        timeCardConsumeBeanDaoConfig = daoConfigMap.get(TimeCardConsumeBeanDao.class).clone();
        timeCardConsumeBeanDaoConfig.initIdentityScope(type);

        bankListBeanDaoConfig = daoConfigMap.get(BankListBeanDao.class).clone();
        bankListBeanDaoConfig.initIdentityScope(type);

        // BrandBeanDao's key is a Long read from _id, so a Session scope caches its entities by
        // that number.
        brandBeanDaoConfig = daoConfigMap.get(BrandBeanDao.class).clone();
        brandBeanDaoConfig.initIdentityScope(type);

        // Like BrandBeanDao, this DAO keys on the Long _id written back by updateKeyAfterInsert,
        // so an entity joins the cache under the row id it received on insert.
        collectionStatisticsBeanDaoConfig = daoConfigMap.get(CollectionStatisticsBeanDao.class).clone();
        collectionStatisticsBeanDaoConfig.initIdentityScope(type);

        colorSizeBeanDaoConfig = daoConfigMap.get(ColorSizeBeanDao.class).clone();
        colorSizeBeanDaoConfig.initIdentityScope(type);

        hangBillsBeanDaoConfig = daoConfigMap.get(HangBillsBeanDao.class).clone();
        hangBillsBeanDaoConfig.initIdentityScope(type);

        limitSaleBeanDaoConfig = daoConfigMap.get(LimitSaleBeanDao.class).clone();
        limitSaleBeanDaoConfig.initIdentityScope(type);

        memberSaveProBeanDaoConfig = daoConfigMap.get(MemberSaveProBeanDao.class).clone();
        memberSaveProBeanDaoConfig.initIdentityScope(type);

        memberTypeBeanDaoConfig = daoConfigMap.get(MemberTypeBeanDao.class).clone();
        memberTypeBeanDaoConfig.initIdentityScope(type);

        moreBarcoBeanDaoConfig = daoConfigMap.get(MoreBarcoBeanDao.class).clone();
        moreBarcoBeanDaoConfig.initIdentityScope(type);

        // Every remaining pair keeps the same clone-then-scope order. A copy that skipped
        // initIdentityScope would give its DAO no cache even when the session asks for one.
        mpPtItemDaoConfig = daoConfigMap.get(MpPtItemDao.class).clone();
        mpPtItemDaoConfig.initIdentityScope(type);

        oneProductMoreCodeBeanDaoConfig = daoConfigMap.get(OneProductMoreCodeBeanDao.class).clone();
        oneProductMoreCodeBeanDaoConfig.initIdentityScope(type);

        payWayBeanDaoConfig = daoConfigMap.get(PayWayBeanDao.class).clone();
        payWayBeanDaoConfig.initIdentityScope(type);

        payWayShowBeanDaoConfig = daoConfigMap.get(PayWayShowBeanDao.class).clone();
        payWayShowBeanDaoConfig.initIdentityScope(type);

        printerSchemeBeanDaoConfig = daoConfigMap.get(PrinterSchemeBeanDao.class).clone();
        printerSchemeBeanDaoConfig.initIdentityScope(type);

        productBeanDaoConfig = daoConfigMap.get(ProductBeanDao.class).clone();
        productBeanDaoConfig.initIdentityScope(type);

        productHotsaleBeanDaoConfig = daoConfigMap.get(ProductHotsaleBeanDao.class).clone();
        productHotsaleBeanDaoConfig.initIdentityScope(type);

        productSizeTableDaoConfig = daoConfigMap.get(ProductSizeTableDao.class).clone();
        productSizeTableDaoConfig.initIdentityScope(type);

        productTasteBeanDaoConfig = daoConfigMap.get(ProductTasteBeanDao.class).clone();
        productTasteBeanDaoConfig.initIdentityScope(type);

        productTypeBeanDaoConfig = daoConfigMap.get(ProductTypeBeanDao.class).clone();
        productTypeBeanDaoConfig.initIdentityScope(type);

        productTypeShowBeanDaoConfig = daoConfigMap.get(ProductTypeShowBeanDao.class).clone();
        productTypeShowBeanDaoConfig.initIdentityScope(type);

        promotionBeanDaoConfig = daoConfigMap.get(PromotionBeanDao.class).clone();
        promotionBeanDaoConfig.initIdentityScope(type);

        promotionDetailBeanDaoConfig = daoConfigMap.get(PromotionDetailBeanDao.class).clone();
        promotionDetailBeanDaoConfig.initIdentityScope(type);

        promotionSendBeanDaoConfig = daoConfigMap.get(PromotionSendBeanDao.class).clone();
        promotionSendBeanDaoConfig.initIdentityScope(type);

        promotionStoreBeanDaoConfig = daoConfigMap.get(PromotionStoreBeanDao.class).clone();
        promotionStoreBeanDaoConfig.initIdentityScope(type);

        saleFlowBeanDaoConfig = daoConfigMap.get(SaleFlowBeanDao.class).clone();
        saleFlowBeanDaoConfig.initIdentityScope(type);

        storageCardDetailBeanDaoConfig = daoConfigMap.get(StorageCardDetailBeanDao.class).clone();
        storageCardDetailBeanDaoConfig.initIdentityScope(type);

        storeBeanDaoConfig = daoConfigMap.get(StoreBeanDao.class).clone();
        storeBeanDaoConfig.initIdentityScope(type);

        storeItemtypeDaoConfig = daoConfigMap.get(StoreItemtypeDao.class).clone();
        storeItemtypeDaoConfig.initIdentityScope(type);

        submitDataBeanDaoConfig = daoConfigMap.get(SubmitDataBeanDao.class).clone();
        submitDataBeanDaoConfig.initIdentityScope(type);

        submitInfoBeanDaoConfig = daoConfigMap.get(SubmitInfoBeanDao.class).clone();
        submitInfoBeanDaoConfig.initIdentityScope(type);

        supplierBeanDaoConfig = daoConfigMap.get(SupplierBeanDao.class).clone();
        supplierBeanDaoConfig.initIdentityScope(type);

        supplierTypeBeanDaoConfig = daoConfigMap.get(SupplierTypeBeanDao.class).clone();
        supplierTypeBeanDaoConfig.initIdentityScope(type);

        sysParamsBeanDaoConfig = daoConfigMap.get(SysParamsBeanDao.class).clone();
        sysParamsBeanDaoConfig.initIdentityScope(type);

        sysUserBeanDaoConfig = daoConfigMap.get(SysUserBeanDao.class).clone();
        sysUserBeanDaoConfig.initIdentityScope(type);

        tasteTypeBeanDaoConfig = daoConfigMap.get(TasteTypeBeanDao.class).clone();
        tasteTypeBeanDaoConfig.initIdentityScope(type);

        unitBeanDaoConfig = daoConfigMap.get(UnitBeanDao.class).clone();
        unitBeanDaoConfig.initIdentityScope(type);

        vipPaidcardValidsetBeanDaoConfig = daoConfigMap.get(VipPaidcardValidsetBeanDao.class).clone();
        vipPaidcardValidsetBeanDaoConfig.initIdentityScope(type);

        // Last config pair; all scoping has to be done before the DAO pass below starts, because
        // each DAO reads its config during construction.
        vipTypeBeanDaoConfig = daoConfigMap.get(VipTypeBeanDao.class).clone();
        vipTypeBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is scoped, because each constructor takes its
        // config and the DAO keeps the identity scope it finds there. Passing this links each DAO
        // back to the session.
        saleMonitorDetailBeanDao = new SaleMonitorDetailBeanDao(saleMonitorDetailBeanDaoConfig, this);
        saleMonitorMasterBeanDao = new SaleMonitorMasterBeanDao(saleMonitorMasterBeanDaoConfig, this);
        timeCardConsumeBeanDao = new TimeCardConsumeBeanDao(timeCardConsumeBeanDaoConfig, this);
        bankListBeanDao = new BankListBeanDao(bankListBeanDaoConfig, this);
        // BrandBeanDao maps BRAND_BEAN, whose only column is the _id key.
        brandBeanDao = new BrandBeanDao(brandBeanDaoConfig, this);
        // CollectionStatisticsBeanDao gets the session-scoped copy made above, not the map's
        // shared config.
        collectionStatisticsBeanDao = new CollectionStatisticsBeanDao(collectionStatisticsBeanDaoConfig, this);
        colorSizeBeanDao = new ColorSizeBeanDao(colorSizeBeanDaoConfig, this);
        hangBillsBeanDao = new HangBillsBeanDao(hangBillsBeanDaoConfig, this);
        limitSaleBeanDao = new LimitSaleBeanDao(limitSaleBeanDaoConfig, this);
        memberSaveProBeanDao = new MemberSaveProBeanDao(memberSaveProBeanDaoConfig, this);
        memberTypeBeanDao = new MemberTypeBeanDao(memberTypeBeanDaoConfig, this);
        moreBarcoBeanDao = new MoreBarcoBeanDao(moreBarcoBeanDaoConfig, this);
        mpPtItemDao = new MpPtItemDao(mpPtItemDaoConfig, this);
        oneProductMoreCodeBeanDao = new OneProductMoreCodeBeanDao(oneProductMoreCodeBeanDaoConfig, this);
        payWayBeanDao = new PayWayBeanDao(payWayBeanDaoConfig, this);
        payWayShowBeanDao = new PayWayShowBeanDao(payWayShowBeanDaoConfig, this);
        printerSchemeBeanDao = new PrinterSchemeBeanDao(printerSchemeBeanDaoConfig, this);
        productBeanDao = new ProductBeanDao(productBeanDaoConfig, this);
        productHotsaleBeanDao = new ProductHotsaleBeanDao(productHotsaleBeanDaoConfig, this);
        productSizeTableDao = new ProductSizeTableDao(productSizeTableDaoConfig, this);
        productTasteBeanDao = new ProductTasteBeanDao(productTasteBeanDaoConfig, this);
        productTypeBeanDao = new ProductTypeBeanDao(productTypeBeanDaoConfig, this);
        productTypeShowBeanDao = new ProductTypeShowBeanDao(productTypeShowBeanDaoConfig, this);
        promotionBeanDao = new PromotionBeanDao(promotionBeanDaoConfig, this);
        promotionDetailBeanDao = new PromotionDetailBeanDao(promotionDetailBeanDaoConfig, this);
        promotionSendBeanDao = new PromotionSendBeanDao(promotionSendBeanDaoConfig, this);
        promotionStoreBeanDao = new PromotionStoreBeanDao(promotionStoreBeanDaoConfig, this);
        saleFlowBeanDao = new SaleFlowBeanDao(saleFlowBeanDaoConfig, this);
        storageCardDetailBeanDao = new StorageCardDetailBeanDao(storageCardDetailBeanDaoConfig, this);
        storeBeanDao = new StoreBeanDao(storeBeanDaoConfig, this);
        storeItemtypeDao = new StoreItemtypeDao(storeItemtypeDaoConfig, this);
        submitDataBeanDao = new SubmitDataBeanDao(submitDataBeanDaoConfig, this);
        submitInfoBeanDao = new SubmitInfoBeanDao(submitInfoBeanDaoConfig, this);
        supplierBeanDao = new SupplierBeanDao(supplierBeanDaoConfig, this);
        supplierTypeBeanDao = new SupplierTypeBeanDao(supplierTypeBeanDaoConfig, this);
        sysParamsBeanDao = new SysParamsBeanDao(sysParamsBeanDaoConfig, this);
        sysUserBeanDao = new SysUserBeanDao(sysUserBeanDaoConfig, this);
        tasteTypeBeanDao = new TasteTypeBeanDao(tasteTypeBeanDaoConfig, this);
        unitBeanDao = new UnitBeanDao(unitBeanDaoConfig, this);
        vipPaidcardValidsetBeanDao = new VipPaidcardValidsetBeanDao(vipPaidcardValidsetBeanDaoConfig, this);
        // After this line every DAO field is set, which the registration pass depends on;
        // registering a DAO before its construction would record null for that entity class.
        vipTypeBeanDao = new VipTypeBeanDao(vipTypeBeanDaoConfig, this);

        // Registration maps each entity class to its DAO inside the base session. That is how
        // generic session calls such as insert(entity) or load(Class, key) pick the right DAO, and
        // those calls fail for any entity class left unregistered.
        registerDao(SaleMonitorDetailBean.class, saleMonitorDetailBeanDao);
        registerDao(SaleMonitorMasterBean.class, saleMonitorMasterBeanDao);
        registerDao(TimeCardConsumeBean.class, timeCardConsumeBeanDao);
        registerDao(BankListBean.class, bankListBeanDao);
        registerDao(BrandBean.class, brandBeanDao);
        registerDao(CollectionStatisticsBean.class, collectionStatisticsBeanDao);
        registerDao(ColorSizeBean.class, colorSizeBeanDao);
        registerDao(HangBillsBean.class, hangBillsBeanDao);
        registerDao(LimitSaleBean.class, limitSaleBeanDao);
        registerDao(MemberSaveProBean.class, memberSaveProBeanDao);
        registerDao(MemberTypeBean.class, memberTypeBeanDao);
        registerDao(MoreBarcoBean.class, moreBarcoBeanDao);
        registerDao(MpPtItem.class, mpPtItemDao);
        registerDao(OneProductMoreCodeBean.class, oneProductMoreCodeBeanDao);
        registerDao(PayWayBean.class, payWayBeanDao);
        registerDao(PayWayShowBean.class, payWayShowBeanDao);
        registerDao(PrinterSchemeBean.class, printerSchemeBeanDao);
        registerDao(ProductBean.class, productBeanDao);
        registerDao(ProductHotsaleBean.class, productHotsaleBeanDao);
        registerDao(ProductSizeTable.class, productSizeTableDao);
        registerDao(ProductTasteBean.class, productTasteBeanDao);
        registerDao(ProductTypeBean.class, productTypeBeanDao);
        registerDao(ProductTypeShowBean.class, productTypeShowBeanDao);
        registerDao(PromotionBean.class, promotionBeanDao);
        registerDao(PromotionDetailBean.class, promotionDetailBeanDao);
        registerDao(PromotionSendBean.class, promotionSendBeanDao);
        registerDao(PromotionStoreBean.class, promotionStoreBeanDao);
        registerDao(SaleFlowBean.class, saleFlowBeanDao);
        registerDao(StorageCardDetailBean.class, storageCardDetailBeanDao);
        registerDao(StoreBean.class, storeBeanDao);
        registerDao(StoreItemtype.class, storeItemtypeDao);
        registerDao(SubmitDataBean.class, submitDataBeanDao);
        registerDao(SubmitInfoBean.class, submitInfoBeanDao);
        registerDao(SupplierBean.class, supplierBeanDao);
        registerDao(SupplierTypeBean.class, supplierTypeBeanDao);
        registerDao(SysParamsBean.class, sysParamsBeanDao);
        registerDao(SysUserBean.class, sysUserBeanDao);
        registerDao(TasteTypeBean.class, tasteTypeBeanDao);
        registerDao(UnitBean.class, unitBeanDao);
        registerDao(VipPaidcardValidsetBean.class, vipPaidcardValidsetBeanDao);
        // The fields are final and only assigned here, so once the constructor returns a session
        // cannot gain or swap DAOs.
        registerDao(VipTypeBean.class, vipTypeBeanDao);
    }

    /** Empties the entity cache of every DAO in this session; stored rows are not touched. */
    public void clear() {
        // Objects already handed out stay in memory but are no longer tracked, so a later load of
        // the same row returns a fresh object distinct from the old one. Under
        // IdentityScopeType.None the configs hold no scope, and these calls have nothing to empty.
        saleMonitorDetailBeanDaoConfig.clearIdentityScope();
        saleMonitorMasterBeanDaoConfig.clearIdentityScope();
        timeCardConsumeBeanDaoConfig.clearIdentityScope();
        bankListBeanDaoConfig.clearIdentityScope();
        brandBeanDaoConfig.clearIdentityScope();
        collectionStatisticsBeanDaoConfig.clearIdentityScope();
        colorSizeBeanDaoConfig.clearIdentityScope();
        hangBillsBeanDaoConfig.clearIdentityScope();
        limitSaleBeanDaoConfig.clearIdentityScope();
        memberSaveProBeanDaoConfig.clearIdentityScope();
        memberTypeBeanDaoConfig.clearIdentityScope();
        moreBarcoBeanDaoConfig.clearIdentityScope();
        mpPtItemDaoConfig.clearIdentityScope();
        oneProductMoreCodeBeanDaoConfig.clearIdentityScope();
        payWayBeanDaoConfig.clearIdentityScope();
        payWayShowBeanDaoConfig.clearIdentityScope();
        printerSchemeBeanDaoConfig.clearIdentityScope();
        productBeanDaoConfig.clearIdentityScope();
        productHotsaleBeanDaoConfig.clearIdentityScope();
        productSizeTableDaoConfig.clearIdentityScope();
        productTasteBeanDaoConfig.clearIdentityScope();
        productTypeBeanDaoConfig.clearIdentityScope();
        productTypeShowBeanDaoConfig.clearIdentityScope();
        promotionBeanDaoConfig.clearIdentityScope();
        promotionDetailBeanDaoConfig.clearIdentityScope();
        promotionSendBeanDaoConfig.clearIdentityScope();
        promotionStoreBeanDaoConfig.clearIdentityScope();
        saleFlowBeanDaoConfig.clearIdentityScope();
        storageCardDetailBeanDaoConfig.clearIdentityScope();
        storeBeanDaoConfig.clearIdentityScope();
        storeItemtypeDaoConfig.clearIdentityScope();
        submitDataBeanDaoConfig.clearIdentityScope();
        submitInfoBeanDaoConfig.clearIdentityScope();
        supplierBeanDaoConfig.clearIdentityScope();
        supplierTypeBeanDaoConfig.clearIdentityScope();
        sysParamsBeanDaoConfig.clearIdentityScope();
        sysUserBeanDaoConfig.clearIdentityScope();
        tasteTypeBeanDaoConfig.clearIdentityScope();
        unitBeanDaoConfig.clearIdentityScope();
        vipPaidcardValidsetBeanDaoConfig.clearIdentityScope();
        vipTypeBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Getters return the instance built in the constructor, so callers share one DAO and its cache
     * per entity type within this session; another session returns different DAO objects with
     * separate caches.
     */
    public SaleMonitorDetailBeanDao getSaleMonitorDetailBeanDao() {
        return saleMonitorDetailBeanDao;
    }

    public SaleMonitorMasterBeanDao getSaleMonitorMasterBeanDao() {
        return saleMonitorMasterBeanDao;
    }

    public TimeCardConsumeBeanDao getTimeCardConsumeBeanDao() {
        return timeCardConsumeBeanDao;
    }

    public BankListBeanDao getBankListBeanDao() {
        return bankListBeanDao;
    }

    /**
     * Rows reached through this DAO carry nothing but their generated _id key.
     */
    public BrandBeanDao getBrandBeanDao() {
        return brandBeanDao;
    }

    /**
     * This DAO stores collectionAmt as REAL and submitAmt as TEXT, so numeric work on submitAmt
     * has to parse the string.
     */
    public CollectionStatisticsBeanDao getCollectionStatisticsBeanDao() {
        return collectionStatisticsBeanDao;
    }

    /**
     * This DAO's rows hold spid and status as NOT NULL integers beside nullable text codes and
     * names.
     */
    public ColorSizeBeanDao getColorSizeBeanDao() {
        return colorSizeBeanDao;
    }

    public HangBillsBeanDao getHangBillsBeanDao() {
        return hangBillsBeanDao;
    }

    public LimitSaleBeanDao getLimitSaleBeanDao() {
        return limitSaleBeanDao;
    }

    public MemberSaveProBeanDao getMemberSaveProBeanDao() {
        return memberSaveProBeanDao;
    }

    public MemberTypeBeanDao getMemberTypeBeanDao() {
        return memberTypeBeanDao;
    }

    public MoreBarcoBeanDao getMoreBarcoBeanDao() {
        return moreBarcoBeanDao;
    }

    public MpPtItemDao getMpPtItemDao() {
        return mpPtItemDao;
    }

    public OneProductMoreCodeBeanDao getOneProductMoreCodeBeanDao() {
        return oneProductMoreCodeBeanDao;
    }

    public PayWayBeanDao getPayWayBeanDao() {
        return payWayBeanDao;
    }

    public PayWayShowBeanDao getPayWayShowBeanDao() {
        return payWayShowBeanDao;
    }

    public PrinterSchemeBeanDao getPrinterSchemeBeanDao() {
        return printerSchemeBeanDao;
    }

    public ProductBeanDao getProductBeanDao() {
        return productBeanDao;
    }

    public ProductHotsaleBeanDao getProductHotsaleBeanDao() {
        return productHotsaleBeanDao;
    }

    public ProductSizeTableDao getProductSizeTableDao() {
        return productSizeTableDao;
    }

    public ProductTasteBeanDao getProductTasteBeanDao() {
        return productTasteBeanDao;
    }

    public ProductTypeBeanDao getProductTypeBeanDao() {
        return productTypeBeanDao;
    }

    public ProductTypeShowBeanDao getProductTypeShowBeanDao() {
        return productTypeShowBeanDao;
    }

    public PromotionBeanDao getPromotionBeanDao() {
        return promotionBeanDao;
    }

    public PromotionDetailBeanDao getPromotionDetailBeanDao() {
        return promotionDetailBeanDao;
    }

    public PromotionSendBeanDao getPromotionSendBeanDao() {
        return promotionSendBeanDao;
    }

    public PromotionStoreBeanDao getPromotionStoreBeanDao() {
        return promotionStoreBeanDao;
    }

    public SaleFlowBeanDao getSaleFlowBeanDao() {
        return saleFlowBeanDao;
    }

    public StorageCardDetailBeanDao getStorageCardDetailBeanDao() {
        return storageCardDetailBeanDao;
    }

    public StoreBeanDao getStoreBeanDao() {
        return storeBeanDao;
    }

    public StoreItemtypeDao getStoreItemtypeDao() {
        return storeItemtypeDao;
    }

    public SubmitDataBeanDao getSubmitDataBeanDao() {
        return submitDataBeanDao;
    }

    public SubmitInfoBeanDao getSubmitInfoBeanDao() {
        return submitInfoBeanDao;
    }

    public SupplierBeanDao getSupplierBeanDao() {
        return supplierBeanDao;
    }

    public SupplierTypeBeanDao getSupplierTypeBeanDao() {
        return supplierTypeBeanDao;
    }

    public SysParamsBeanDao getSysParamsBeanDao() {
        return sysParamsBeanDao;
    }

    public SysUserBeanDao getSysUserBeanDao() {
        return sysUserBeanDao;
    }

    public TasteTypeBeanDao getTasteTypeBeanDao() {
        return tasteTypeBeanDao;
    }

    public UnitBeanDao getUnitBeanDao() {
        return unitBeanDao;
    }

    public VipPaidcardValidsetBeanDao getVipPaidcardValidsetBeanDao() {
        return vipPaidcardValidsetBeanDao;
    }

    public VipTypeBeanDao getVipTypeBeanDao() {
        // Last of the 41 getters; an entity added to the constructor needs a matching getter here
        // to be reachable by its concrete DAO type without a cast.
        return vipTypeBeanDao;
    }

}
