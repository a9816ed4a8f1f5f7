/*
 * Wraps the local greenDAO product table in static helpers for inserting, updating and deleting
 * ProductBean rows, for paged and unpaged searches by barcode, name, help code, self code, product
 * id and category, and for raw SQL joins between PRODUCT_SIZE_TABLE and PRODUCT_BEAN that build
 * package, unit, combination and size views. Most searches first read two settings: the per-user
 * "ProductTypeSort" preference and SpHelpUtils.getProductTypeShow(). When both are on, results are
 * narrowed to the visible categories through a hand-built OR of typeid prefix conditions. Ordering
 * comes from getSortRule. Writes go through the GreenDaoDbUtils singleton, while queries use the
 * DbManager session.
 */
package com.jalrevo.cloudsalebos.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.jalrevo.cloudsalebos.aiyoyo.YoYoAIUtil;
import com.jalrevo.cloudsalebos.bean.CombinationInfoBean;
import com.jalrevo.cloudsalebos.bean.PackGoodsBean;
import com.jalrevo.cloudsalebos.bean.PackpageInfo;
import com.jalrevo.cloudsalebos.bean.SizeData;
import com.jalrevo.cloudsalebos.dao.ColorSizeBeanDao;
import com.jalrevo.cloudsalebos.dao.ProductBeanDao;
import com.jalrevo.cloudsalebos.dao.ProductSizeTableDao;
import com.jalrevo.cloudsalebos.entity.ColorSizeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeShowBean;
import com.jalrevo.cloudsalebos.entity.SupplierBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Holds no state of its own and every member is static, so each call reads the current
 * preferences, user, store and database session afresh.
 */
public class ProductDaoHelper {

    /**
     * 插入单个商品
     */
    public static boolean insertOne(ProductBean productBean) {
        // The boolean comes straight from GreenDaoDbUtils, and nothing here checks or retries it;
        // insertMore below works the same way for a list.
        return GreenDaoDbUtils.getInstance().insert(productBean);
    }

    /**
     * 插入商品列表
     */
    public static boolean insertMore(List<ProductBean> productBeanList) {
        return GreenDaoDbUtils.getInstance().insertList(productBeanList);
    }

    /**
     * 删除单个商品
     */
    public static boolean deleteOne(ProductBean productBean) {
        return GreenDaoDbUtils.getInstance().delete(productBean);
    }

    /**
     * 删除商品列表
     */
    public static boolean deleteMore(List<ProductBean> beans) {
        return GreenDaoDbUtils.getInstance().deleteList(beans);
    }

    /**
     * 删除商品表数据
     */
    public static boolean deleteAll() {
        // Clears every row of the product table whatever its flags, unlike deleteByConditions,
        // which removes only flagged rows.
        return GreenDaoDbUtils.getInstance().deleteAll(ProductBean.class);
    }

    /**
     * 修改单个商品
     */
    public static boolean updateOne(ProductBean productBean) {
        return GreenDaoDbUtils.getInstance().update(productBean);
    }

    /**
     * 修改单个商品(根据productId更新售价)
     */
    public static boolean updateOneByProductId(String productId, double sellPrice) {
        // Finds the rows through queryByProductId, and only the first one gets the new price, so
        // if several rows share the id the rest keep their old sell price.
        List<ProductBean> list = queryByProductId(productId);
        if (list != null && list.size() > 0){
            ProductBean bean = list.get(0);
            bean.setSellprice(sellPrice);
            return updateOne(bean);
        }
        // Reached when no row has the product id, so the caller cannot tell this apart from a
        // failed update.
        return false;
    }

    /**
     * 修改列表商品(在数据库中已经存在的)
     */
    public static boolean updateMore(List<ProductBean> productBeanList) {
        return GreenDaoDbUtils.getInstance().updateList(productBeanList);
    }

    /**
     * 获取"OR"循环查询语句
     * where (typeid like 'code%' OR typeid like 'code%')
     */
    private static String getWhereConditions(List<ProductTypeShowBean> data) {
        // Builds a raw SQL fragment that goes into a StringCondition. The closing parenthesis is
        // appended only together with the last element, which is why every caller here checks that
        // the list is non-empty before calling.
        StringBuilder stringBuilder = new StringBuilder();
        String columnKey = ProductBeanDao.Properties.Typeid.columnName;
        stringBuilder.append("(");
        for (int i = 0; i < data.size(); i++) {
            ProductTypeShowBean productTypeShowBean = data.get(i);
            // 转义单引号,防止拼接的语句出错
            String typeId = String.valueOf(productTypeShowBean.getTypeId()).replace("'", "''");
            // The last element closes the group. For ids 01 and 0203 the result is "(<typeid
            // column> like '01%' OR <typeid column> like '0203%')". Because each test is a prefix
            // match, '01%' also covers child codes such as 0102 and 011.
            if (i == data.size() - 1) {
                stringBuilder.append(columnKey).append(" like '").append(typeId).append("%')");
            } else {
                stringBuilder.append(columnKey).append(" like '").append(typeId).append("%'").append(" OR ");
            }
        }
        // Logged at error level every time the filter is built, so it appears on every filtered
        // page load.
        LogUtils.e("查询语句 --->>> " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 分页查询商品
     * 有没有限制分类?在根据分类查询商品
     */
    public static List<ProductBean> queryAll(int offset, int limit) {
        // Pages through products that are not status 2, in the order getSortRule picks. The
        // visible-category filter is added only when both category settings are on.
        ProductBeanDao productBeanDao = DbManager.getDaoSession().getProductBeanDao();
        //有没有限制分类?
        //根据ProductTypeSort是否是1  才对查询出来进行过滤
        Object productTypeSort = SharedPreferencesUtils.get("ProductTypeSort" + SpHelpUtils.getCurrentUserId(), "");
        if ("1".equals(productTypeSort)) {
            // Both switches are required. With ProductTypeSort "1" but getProductTypeShow() false,
            // control falls through to the unrestricted query below.
            if (SpHelpUtils.getProductTypeShow()){
                List<ProductTypeShowBean> productTypeShowBeanList = ProductTypeShowDaoHelper.queryShowAll();
                // An empty visible-category list gives an empty page rather than all products, so
                // hiding every category hides every product.
                if (productTypeShowBeanList != null && productTypeShowBeanList.size() > 0){
                    // greenDAO ANDs the status test with the raw OR group, so a row must be
                    // outside status 2 and start with one of the visible type ids.
                    return productBeanDao.queryBuilder()
                            .where(ProductBeanDao.Properties.Status.notEq(2), new WhereCondition.StringCondition(getWhereConditions(productTypeShowBeanList)))
                            .orderAsc(getSortRule())
                            .offset(offset)
                            .limit(limit)
                            .list();
                } else {
                    return new ArrayList<ProductBean>();
                }
            }
        }
        //没有限制分类
        return productBeanDao.queryBuilder()
                .where(ProductBeanDao.Properties.Status.notEq(2))
                .orderAsc(getSortRule())
                .offset(offset)
                .limit(limit)
                .list();
    }

    /**
     * 查询商品列表(全部数据)
     */
    public static List<ProductBean> queryAll() {
        // Loads the whole table at once, in descending sort order, unlike the ascending paged
        // queryAll, and with no status or category filter.
        return DbManager.getDaoSession().getProductBeanDao().queryBuilder().orderDesc(getSortRule()).build().list();
    }

    /**
     * 查询商品列表(全部供应商的商品)
     */
    public static List<ProductBean> queryVendorAll(List<SupplierBean> data) {
        // Keeps products whose vendorid starts with any supplier's supid, in descending sort
        // order, with no status filter and no paging.
        return DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                .where(new WhereCondition.StringCondition(getSupplierWhereConditions(data)))
                .orderDesc(getSortRule())
                .build()
                .list();
    }

    /**
     * 获取"OR"循环查询语句
     * where (vendorid like 'id%' OR vendorid like 'id%')
     */
    private static String getSupplierWhereConditions(List<SupplierBean> data) {
        // Has the same shape as getWhereConditions but uses the vendorid column and each
        // supplier's supid. Because each test is a prefix match, supid 12 also matches vendor 123.
        StringBuilder stringBuilder = new StringBuilder();
        String columnKey = ProductBeanDao.Properties.Vendorid.columnName;
        stringBuilder.append("(");
        for (int i = 0; i < data.size(); i++) {
            SupplierBean supplierBean = data.get(i);
            // 转义单引号,防止拼接的语句出错
            String supid = String.valueOf(supplierBean.getSupid()).replace("'", "''");
            if (i == data.size() - 1) {
                stringBuilder.append(columnKey).append(" like '").append(supid).append("%')");
            } else {
                stringBuilder.append(columnKey).append(" like '").append(supid).append("%'").append(" OR ");
            }
        }
        LogUtils.e("查询语句 --->>> " + stringBuilder.toString());
        return stringBuilder.toString();
    }


    /**
     * 根据商品条码分页查询商品
     *
     * @param offset 偏移量
     * @param limit  查询数量
     */
    public static List<ProductBean> queryByCode(String code, int offset, int limit) {
        // Fuzzy search: code is wrapped in % on both sides, so it matches anywhere in the barcode,
        // name or help code. Unlike queryAll, no status filter is applied. Any % or _ inside code
        // also acts as a LIKE wildcard.
        ProductBeanDao productBeanDao = DbManager.getDaoSession().getProductBeanDao();
        Object productTypeSort = SharedPreferencesUtils.get("ProductTypeSort" + SpHelpUtils.getCurrentUserId(), "");
        // 开启了根据【分类权限】排序 才根据 分类筛选
        if ("1".equals(productTypeSort)) {
            if (SpHelpUtils.getProductTypeShow()){
                //获取分类条件
                List<ProductTypeShowBean> productTypeShowBeanList = ProductTypeShowDaoHelper.queryShowAll2();
                // whereOr adds the three LIKE tests as one bracketed OR, which greenDAO ANDs with
                // the category group. For example, code 69 matches a product with barcode 6901234
                // only if its typeid also starts with a visible id.
                if (productTypeShowBeanList != null && productTypeShowBeanList.size() > 0){
                    //符合分类条件
                    return productBeanDao.queryBuilder()
                            .where(new WhereCondition.StringCondition(getWhereConditions(productTypeShowBeanList)))
                            .whereOr(ProductBeanDao.Properties.Barcode.like("%" + code + "%"),
                                    ProductBeanDao.Properties.Name.like("%" + code + "%"),
                                    ProductBeanDao.Properties.Helpcode.like("%" + code + "%"))
                            .orderAsc(getSortRule())
                            .offset(offset)
                            .limit(limit)
                            .list();
                } else {
                    // Same rule as queryAll: with the filter on but no visible categories, nothing
                    // is returned.
                    return new ArrayList<ProductBean>();
                }
            }
        }
        // 直接根据条码查询
        return productBeanDao.queryBuilder()
                .whereOr(ProductBeanDao.Properties.Barcode.like("%" + code + "%"),
                        ProductBeanDao.Properties.Name.like("%" + code + "%"),
                        ProductBeanDao.Properties.Helpcode.like("%" + code + "%"))
                .orderAsc(getSortRule())
                .offset(offset)
                .limit(limit)
                .list();
    }

    /**
     * 根据商品条码+组合版根据单品码
     * 精确查询
     */
    public static List<ProductBean> queryByCode2(String code, int offset, int limit) {
        // Exact search. These stay empty unless the color-size lookup below finds the scanned
        // code.
        String cscode = "";
        String pid = "";
        //查询组合规格表  判断条码是否存在
        if (ToolsUtils.isColorSizeVersion()) {
            List<ColorSizeBean> cscodeBeanList = queryCSBeanByCscode(code);
            if (CollectionUtils.isNotEmpty(cscodeBeanList)) {
                // Only the first matching color-size row is used when several share the code.
                ColorSizeBean colorSizeBean = cscodeBeanList.get(0);
                pid = colorSizeBean.getProductid();
                cscode = colorSizeBean.getCscode();
            }
        }
        // From here the search matches barcode, name or help code exactly, and also the parent
        // product id found above.
        ProductBeanDao productBeanDao = DbManager.getDaoSession().getProductBeanDao();
        // 【打开分类权限】和【分类排序权限】
        Object productTypeSort = SharedPreferencesUtils.get("ProductTypeSort" + SpHelpUtils.getCurrentUserId(), "");
        // 开启了根据【分类权限】排序 才根据 分类筛选
        if ("1".equals(productTypeSort)) {
            if (SpHelpUtils.getProductTypeShow()) {
                //获取分类条件
                List<ProductTypeShowBean> productTypeShowBeanList = ProductTypeShowDaoHelper.queryShowAll2();
                // The matched rows go to setCscodeByPId, so the returned parent products carry the
                // scanned variant's cscode.
                if (productTypeShowBeanList != null && !productTypeShowBeanList.isEmpty()) {
                    //符合分类条件
                    return setCscodeByPId(productBeanDao.queryBuilder()
                            .where(new WhereCondition.StringCondition(getWhereConditions(productTypeShowBeanList)))
                            .whereOr(ProductBeanDao.Properties.Barcode.eq(code),
                                    ProductBeanDao.Properties.Name.eq(code),
                                    ProductBeanDao.Properties.Helpcode.eq(code),
                                    ProductBeanDao.Properties.Productid.eq(pid))
                            .orderAsc(getSortRule())
                            .offset(offset)
                            .limit(limit)
                            .list(), pid, cscode);
                } else {
                    // An empty visible-category list again gives an empty result, which
                    // queryByCodeV3 treats as "no exact match".
                    return new ArrayList<>();
                }
            }
        }
        // 直接根据条码查询
        return setCscodeByPId(productBeanDao.queryBuilder()
                .whereOr(ProductBeanDao.Properties.Barcode.eq(code),
                        ProductBeanDao.Properties.Name.eq(code),
                        ProductBeanDao.Properties.Helpcode.eq(code),
                        ProductBeanDao.Properties.Productid.eq(pid))
                .orderAsc(getSortRule())
                .offset(offset)
                .limit(limit)
                .list(), pid, cscode);
    }

    /**
     * Exact match on either code column, with no ordering or paging. queryByCode2 reads only the
     * first hit.
     */
    public static List<ColorSizeBean> queryCSBeanByCscode(String code) {
        return DbManager.getDaoSession().getColorSizeBeanDao().queryBuilder()
                .whereOr(ColorSizeBeanDao.Properties.Cscodeother.eq(code),
                        ColorSizeBeanDao.Properties.Cscode.eq(code)).list();
    }

    /**
     * Changes the given beans in place and returns the same list. Nothing changes unless both pid
     * and cscode are non-empty. For example, pid P1 and cscode C9 set cscode C9 on every bean
     * whose productid is P1 and leave the rest alone.
     */
    public static List<ProductBean> setCscodeByPId(List<ProductBean> bean, String pid, String cscode){
        if (StringUtils.isNotEmpty(pid) && StringUtils.isNotEmpty(cscode)){
            for (int i  = 0; i < bean.size(); i++){
                ProductBean colorSizeBean = bean.get(i);
                if (StringUtils.isEquals(colorSizeBean.getProductid(), pid)){
                    colorSizeBean.setCscode(cscode);
                }
            }
        }
        return  bean;
    }

    /**
     * 根据商品条码+组合版根据单品码
     * 先精确查询,没有结果时再模糊查询
     */
    public static List<ProductBean> queryByCodeV3(String code, int offset, int limit) {
        // Exact search first, fuzzy search only when the exact page is empty. Both use the same
        // offset, so with 5 exact hits a request at offset 20 gets an empty exact page and returns
        // fuzzy matches from offset 20 instead.
        List<ProductBean> list = queryByCode2(code, offset, limit);
        if (list.size() == 0) {
            return queryByCode(code, offset, limit);
        }
        return list;
    }


    /**
     * 根据商品条码查询所有商品
     */
    public static List<ProductBean> queryByCodeAll(String code, int offset, int limit) {
        // Same fuzzy match and category rule as queryByCode, but it returns every match without
        // paging, in descending sort order.
        ProductBeanDao productBeanDao = DbManager.getDaoSession().getProductBeanDao();
        Object productTypeSort = SharedPreferencesUtils.get("ProductTypeSort" + SpHelpUtils.getCurrentUserId(), "");
        // 开启了根据【分类权限】排序 才根据 分类筛选
        if ("1".equals(productTypeSort)) {
            if (SpHelpUtils.getProductTypeShow()){
                // Uses queryShowAll, as queryAll does, not queryShowAll2.
                List<ProductTypeShowBean> productTypeShowBeanList = ProductTypeShowDaoHelper.queryShowAll();
                if (productTypeShowBeanList != null && productTypeShowBeanList.size() > 0){
                    return productBeanDao.queryBuilder()
                            .where(new WhereCondition.StringCondition(getWhereConditions(productTypeShowBeanList)))
                            .whereOr(ProductBeanDao.Properties.Barcode.like("%" + code + "%"),
                                    ProductBeanDao.Properties.Name.like("%" + code + "%"),
                                    ProductBeanDao.Properties.Helpcode.like("%" + code + "%"))
                            .orderDesc(getSortRule())
                            .list();
                } else {
                    return new ArrayList<ProductBean>();
                }
            }
        }
        // 直接根据条码查询
        return productBeanDao.queryBuilder()
                .whereOr(ProductBeanDao.Properties.Barcode.like("%" + code + "%"),
                        ProductBeanDao.Properties.Name.like("%" + code + "%"),
                        ProductBeanDao.Properties.Helpcode.like("%" + code + "%"))
                .orderDesc(getSortRule())
                .list();
    }

    /**
     * 根据商品条码查称重商品
     */
    public static List<ProductBean> queryByCodeOrWeight(String code, int offset, int limit) {
        // The two whereOr groups are ANDed. A row must have pricetype 2 or 3 and also contain code
        // in its barcode, name or help code. No category or status filter applies.
        return DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                .whereOr(ProductBeanDao.Properties.Pricetype.eq(2),
                        ProductBeanDao.Properties.Pricetype.eq(3))
                .whereOr(ProductBeanDao.Properties.Barcode.like("%" + code + "%"),
                        ProductBeanDao.Properties.Name.like("%" + code + "%"),
                        ProductBeanDao.Properties.Helpcode.like("%" + code + "%"))
                .orderAsc(getSortRule())
                .offset(offset)
                .limit(limit)
                .list();
    }

    /**
     * 精确查询
     * 根据Barcode Helpcode Name查询
     */
    public static List<ProductBean> exactByCode(String code, int offset, int limit) {
        // Runs three separate exact queries, each with its own offset and limit, and joins the
        // results in barcode, help code, name order. A product that matches more than one field
        // appears more than once, and with limit 20 the list can hold up to 60 entries.
        ProductBeanDao productBeanDao = DbManager.getDaoSession().getProductBeanDao();
        List<ProductBean> result = new ArrayList<>();
        List<ProductBean> productListBarcode = productBeanDao.queryBuilder().where(ProductBeanDao.Properties.Barcode.eq(code)).orderAsc(getSortRule()).offset(offset).limit(limit).list();
        List<ProductBean> productListHelpcode = productBeanDao.queryBuilder().where(ProductBeanDao.Properties.Helpcode.eq(code)).orderAsc(getSortRule()).offset(offset).limit(limit).list();
        List<ProductBean> productName = productBeanDao.queryBuilder().where(ProductBeanDao.Properties.Name.eq(code)).orderAsc(getSortRule()).offset(offset).limit(limit).list();
        result.addAll(productListBarcode);
        result.addAll(productListHelpcode);
        result.addAll(productName);
        return result;
    }

    /**
     * 根据商品自编码查询所有商品
     */
    public static List<ProductBean> queryBySelfCode(String code) {
        // Exact self-code match with no paging or ordering.
        return DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                .where(ProductBeanDao.Properties.Code.eq(code)).list();
    }

    /**
     * 根据商品自编码分页查询商品
     */
    public static List<ProductBean> queryBySelfCode(String code, int offset, int limit) {
        // Only this paged overload guards against null and returns an empty list; the unpaged one
        // passes code on as given.
        if (code == null){
            return new ArrayList<>();
        }
        return DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                .where(ProductBeanDao.Properties.Code.eq(code))
                .offset(offset)
                .limit(limit)
                .list();
    }

    /**
     * 根据商品条码查询所有商品
     */
    public static List<ProductBean> queryByCode(String code) {
        // Exact barcode match only, with no help code, name, category, status or ordering, unlike
        // the paged overload with the same name.
        return DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                .where(ProductBeanDao.Properties.Barcode.eq(code)).list();
    }

    /**
     * Exact match on the Mbillid column, with no ordering or paging.
     */
    public static List<ProductBean> queryByMbillid(String code) {
        return DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                .where(ProductBeanDao.Properties.Mbillid.eq(code)).list();
    }

    /**
     * 模糊查询商品
     */
    public static List<ProductBean> queryDimByCode(String code, int offset, int limit) {
        // The widest fuzzy match here: it also checks the self Code column, and it applies no
        // ordering, status or category filter, so row order is whatever the database returns.
        return DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                .whereOr(ProductBeanDao.Properties.Barcode.like("%" + code + "%"),
                        ProductBeanDao.Properties.Helpcode.like("%" + code + "%"),
                        ProductBeanDao.Properties.Name.like("%" + code + "%"),
                        ProductBeanDao.Properties.Code.like("%" + code + "%"))
                .offset(offset)
                .limit(limit)
                .list();
    }

    /**
     * Exact product id match. updateOneByProductId relies on this and uses the first row.
     */
    public static List<ProductBean> queryByProductId(String productid) {
        return DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                .where(ProductBeanDao.Properties.Productid.eq(productid)).list();
    }

    /**
     * 分页查询
     */
    public static List<ProductBean> queryPaging(int pageSize, int pageNum) {
        // pageNum counts from zero here. pageSize 20 with pageNum 2 gives offset 40 (rows 41 to
        // 60), while queryProductBeanByLike counts from one. No ordering is applied.
        return DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                .offset(pageSize * pageNum)
                .limit(pageSize)
                .list();
    }

    /**
     * 删除商品表中的商品
     * 删除status为0或2、itemstatus为2或sellflag为0的商品
     */
    public static void deleteByConditions() {
        // Matches rows with status 0 or 2, itemstatus 2 or sellflag 0. Any one of these is enough,
        // so a status-1 row with sellflag 0 is removed.
        QueryBuilder<ProductBean> query = GreenDaoDbUtils.getInstance().getQuery(ProductBean.class);
        query.whereOr(ProductBeanDao.Properties.Status.eq(0),
                ProductBeanDao.Properties.Status.eq(2),
                ProductBeanDao.Properties.Itemstatus.eq(2),
                ProductBeanDao.Properties.Sellflag.eq(0));
        List<ProductBean> productBeans = GreenDaoDbUtils.getInstance().query(ProductBean.class, query);
        // Loads the matching entities and deletes them as a list, doing nothing when none match.
        // The result is only logged.
        if (productBeans != null && productBeans.size() > 0) {
            boolean deleteResult = deleteMore(productBeans);
            LogUtils.d("删除已经删除的商品成功?" + deleteResult + "--->>>大小" + productBeans.size());
        }
    }


    /**
     * 查询分类
     * @param proTypeId  分类id
     * @param isFirst    是否是第一级
     */
    public static List<ProductBean> queryByTypeId(String proTypeId, boolean isFirst, int offset, int limit, String key) {
        // With no category, the choice depends on key alone: an empty key lists all products
        // through queryAll, otherwise the fuzzy queryByCode search runs. Both apply the
        // visible-category setting.
        if (TextUtils.isEmpty(proTypeId)) {
            if (TextUtils.isEmpty(key)){
                //没有分类搜索没有条码 查询所有商品
                return queryAll(offset, limit);
            } else {
                return queryByCode(key, offset, limit);
            }
        }
        ProductBeanDao productBeanDao = DbManager.getDaoSession().getProductBeanDao();
        // isFirst sends both branches to queryLevelByTypeId, which adds the status-2 exclusion and
        // sort order. Otherwise only the typeid prefix (and the key, if any) filters the rows,
        // with no status filter or ordering.
        if (TextUtils.isEmpty(key)) {
            // 没有关键词
            // 按需求设置分类查询条件
            return isFirst ? queryLevelByTypeId(proTypeId, offset, limit, key) : productBeanDao.queryBuilder()
                    .where(ProductBeanDao.Properties.Typeid.like(proTypeId + "%"))
                    .offset(offset)
                    .limit(limit)
                    .list();
        } else {
            // 有关键词
            return isFirst ? queryLevelByTypeId(proTypeId, offset, limit, key) : productBeanDao.queryBuilder()
                    .where(ProductBeanDao.Properties.Typeid.like(proTypeId + "%"))
                    .whereOr(ProductBeanDao.Properties.Barcode.like("%" + key + "%"),
                            ProductBeanDao.Properties.Name.like("%" + key + "%"),
                            ProductBeanDao.Properties.Helpcode.like("%" + key + "%"))
                    .offset(offset)
                    .limit(limit)
                    .list();
        }
    }

    /**
     * 查询分类
     * @param proTypeId  分类id
     * @param isFirst    是否是第一级
     */
    public static List<ProductBean> TestQueryByTypeId(String proTypeId, boolean isFirst, int offset, int limit, String key,List<ProductTypeBean> clist) {
        // proTypeId only decides the shortcut and whether the isFirst path runs. On the other path
        // the category set comes from clist, with each entry's typeid used as a prefix.
        if (TextUtils.isEmpty(proTypeId)) {
            if (TextUtils.isEmpty(key)){
                return queryAll(offset, limit);
            } else {
                return queryByCode(key, offset, limit);
            }
        }
        ProductBeanDao productBeanDao = DbManager.getDaoSession().getProductBeanDao();
        // On the non-first path, greenDAO ANDs the keyword OR group with the clist prefix group.
        if (TextUtils.isEmpty(key)) {
            // 没有关键词
            // 按需求设置分类查询条件
            return isFirst ? queryLevelByTypeId(proTypeId, offset, limit, key) : productBeanDao.queryBuilder()
                    .where(new WhereCondition.StringCondition(MyGetWhereConditions(clist)))
                    .offset(offset)
                    .limit(limit)
                    .list();
        } else {
            // 有关键词
            return isFirst ? queryLevelByTypeId(proTypeId, offset, limit, key) : productBeanDao.queryBuilder()
                    .where(new WhereCondition.StringCondition(MyGetWhereConditions(clist)))
                    .whereOr(ProductBeanDao.Properties.Barcode.like("%" + key + "%"),
                            ProductBeanDao.Properties.Name.like("%" + key + "%"),
                            ProductBeanDao.Properties.Helpcode.like("%" + key + "%"))
                    .offset(offset)
                    .limit(limit)
                    .list();
        }
    }

    /**
     * 查询分类
     * @param proTypeId  分类id
     * @param isFirst    是否是第一级
     */
    public static List<ProductBean> TestQueryByTypeIdAll(String proTypeId, boolean isFirst, int offset, int limit, String key,List<ProductTypeBean> clist) {
        // Same as TestQueryByTypeId, except that the non-first path without a key returns all
        // matches unpaged; with a key it is still paged.
        if (TextUtils.isEmpty(proTypeId)) {
            if (TextUtils.isEmpty(key)){
                return queryAll(offset, limit);
            } else {
                return queryByCode(key, offset, limit);
            }
        }
        ProductBeanDao productBeanDao = DbManager.getDaoSession().getProductBeanDao();
        // Only this branch ignores offset and limit.
        if (TextUtils.isEmpty(key)) {
            // 没有关键词
            // 按需求设置分类查询条件,不分页
            return isFirst ? queryLevelByTypeId(proTypeId, offset, limit, key) : productBeanDao.queryBuilder()
                    .where(new WhereCondition.StringCondition(MyGetWhereConditions(clist)))
                    .list();
        } else {
            // 有关键词
            return isFirst ? queryLevelByTypeId(proTypeId, offset, limit, key) : productBeanDao.queryBuilder()
                    .where(new WhereCondition.StringCondition(MyGetWhereConditions(clist)))
                    .whereOr(ProductBeanDao.Properties.Barcode.like("%" + key + "%"),
                            ProductBeanDao.Properties.Name.like("%" + key + "%"),
                            ProductBeanDao.Properties.Helpcode.like("%" + key + "%"))
                    .offset(offset)
                    .limit(limit)
                    .list();
        }
    }

    /**
     * Builds the same bracketed OR of prefix tests as getWhereConditions, but takes ids from
     * ProductTypeBean.getTypeid and logs at debug level.
     */
    private static String MyGetWhereConditions(List<ProductTypeBean> data) {
        StringBuilder stringBuilder = new StringBuilder();
        String columnKey = ProductBeanDao.Properties.Typeid.columnName;
        stringBuilder.append("(");
        for (int i = 0; i < data.size(); i++) {
            ProductTypeBean productTypeShowBean = data.get(i);
            // 转义单引号,防止拼接的语句出错
            String typeid = String.valueOf(productTypeShowBean.getTypeid()).replace("'", "''");
            if (i == data.size() - 1) {
                stringBuilder.append(columnKey).append(" like '").append(typeid).append("%')");
            } else {
                stringBuilder.append(columnKey).append(" like '").append(typeid).append("%'").append(" OR ");
            }
        }
        LogUtils.d("查询语句 --->>> " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 从当前层级往下再加一级  比如当前展示的数据为二级分类，但是二级分类也属于一级，所以属于下级分类的数据
     * @param proTypeId 分类id
     * @param offset    偏移量
     * @param limit     查询数量
     * @param key       关键词
     */
    public static List<ProductBean> queryLevelByTypeId(String proTypeId, int offset, int limit, String key) {
        // A prefix match on proTypeId takes in the category and everything below it. For example,
        // 01 returns products typed 01, 0102 and 010203, excluding status 2, in sort-rule order.
        ProductBeanDao productBeanDao = DbManager.getDaoSession().getProductBeanDao();
        if (TextUtils.isEmpty(key)) {
            return productBeanDao.queryBuilder()
                    .where(ProductBeanDao.Properties.Status.notEq(2), ProductBeanDao.Properties.Typeid.like(proTypeId + "%"))
                    .orderAsc(getSortRule())
                    .offset(offset)
                    .limit(limit)
                    .list();
        } else {
            // With a key, the category and status tests are ANDed with the fuzzy barcode, name or
            // help-code OR group.
            return productBeanDao.queryBuilder()
                    .where(ProductBeanDao.Properties.Status.notEq(2), ProductBeanDao.Properties.Typeid.like(proTypeId + "%"))
                    .whereOr(ProductBeanDao.Properties.Barcode.like("%" + key + "%"),
                            ProductBeanDao.Properties.Name.like("%" + key + "%"),
                            ProductBeanDao.Properties.Helpcode.like("%" + key + "%"))
                    .orderAsc(getSortRule())
                    .offset(offset)
                    .limit(limit)
                    .list();
        }
    }

    /**
     * 获取排序规则
     */
    private static Property getSortRule() {
        // Reads a stored label, not a column name. The creation-time label is the default when
        // nothing is saved, and the cast assumes the stored value is a String.
        String sort_rule = (String) SharedPreferencesUtils.get("Product_Sort_Rule", "按建档时间排序");
        Property alias = null;
        // Labels must match exactly. Any other text leaves alias null, and every sorting caller
        // passes that null straight to orderAsc or orderDesc.
        switch (sort_rule) {
            case "按建档时间排序":
                alias = ProductBeanDao.Properties.Createtime;
                break;
            case "按零售价排序":
                alias = ProductBeanDao.Properties.Sellprice;
                break;
            case "按品名排序":
                alias = ProductBeanDao.Properties.Name;
                break;
            case "按条码排序":
                alias = ProductBeanDao.Properties.Barcode;
                break;
            default:
                alias = null;
                break;
        }
        return alias;
    }

    /**
     * 条码或者名称模糊查询
     */
    public static List<ProductBean> queryProductBeanByLike(String info, int pageSize, int pageNum) {
        // pageNum counts from one here. pageSize 20 with pageNum 3 gives offset 40, and pageNum 1
        // gives offset 0.
        return DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                .whereOr(ProductBeanDao.Properties.Barcode.like("%" + info + "%"),
                        ProductBeanDao.Properties.Name.like("%" + info + "%"),
                        ProductBeanDao.Properties.Helpcode.like("%" + info + "%"))
                .offset(pageSize * (pageNum - 1))
                .limit(pageSize)
                .list();
    }

    /**
     * 保存商品表
     */
    public static void modifyProduct(List<ProductBean> productList, boolean isTotal) throws Exception {
        // Nothing is written for a null or empty list; only a log line is produced.
        try {
            if (productList != null && productList.size() != 0) {
                //记录更新的时间
                LogUtils.d("保存商品表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                // The update time is stored before the insert runs, so it is set even when
                // insertMore reports false.
                SharedPreferencesUtils.put("update_product_db_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                boolean result;
                LogUtils.d("开始保存商品表--->>>大小为："+ "-->>>" + productList.size() + "更新时间" + (String) SharedPreferencesUtils.get("update_product_db_time",""));
                LogUtils.d("保存的是全部--->>>" + productList.size());
                // The insert result is only logged. The YoYoAIUtil hand-off and the purge below
                // run whether it succeeded or not.
                result = ProductDaoHelper.insertMore(productList);
                LogUtils.d("保存全部商品表成功?" + result);
                // Runs before the purge, so it receives the whole batch, including rows that
                // deleteByConditions is about to remove.
                YoYoAIUtil.doTransData2(productList);
                // Runs after the insert, so incoming rows flagged with status 0/2, itemstatus 2 or
                // sellflag 0 do not stay in the table, and older flagged rows are removed too.
                ProductDaoHelper.deleteByConditions();
            } else {
                LogUtils.d("需要保存的商品是空的--->>>");
            }
        } catch (final Exception e) {
            LogUtils.d("保存商品表数据出错啦--->>>modifyProduct");
            // A failure in any of these steps reaches the caller as a checked Exception that keeps
            // the original message and cause.
            throw new Exception(e.getMessage(), e);
        }
    }

    /**
     * Joins size rows to the product whose productid equals the size row's packageid. It keeps
     * rows with size status 1, the given product id and the current store's spid, and returns them
     * as a JSON array.
     */
    public static String getAllTasteTypeByProductId(String mproductid) {
        String sql = "SELECT b.barcode," +
                "b.name," +
                "b.unit," +
                "a. *" +
                " FROM PRODUCT_SIZE_TABLE a" +
                " LEFT JOIN PRODUCT_BEAN b ON " +
                " a." + ProductSizeTableDao.Properties.Packageid.columnName +
                "= b." + ProductBeanDao.Properties.Productid.columnName +
                " where " +
                " a." + ProductSizeTableDao.Properties.Status.columnName + " = ? " +
                "AND " +
                " a." + ProductSizeTableDao.Properties.Productid.columnName + " = ? " +
                "AND " +
                " a." + ProductSizeTableDao.Properties.Spid.columnName + " = ?";
        // Values are bound in placeholder order: status, product id, store spid. "" + mproductid
        // turns a null id into the text "null".
        String[] selectionArgs = new String[]{"1", "" + mproductid, SpHelpUtils.getCurrentStoreSpId()};
        // Runs on the underlying database of the product DAO, so the raw SQL sees the same tables
        // greenDAO writes.
        Cursor cursor = DbManager.getDaoSession().getProductBeanDao().getDatabase().rawQuery(sql, selectionArgs);
        LogUtils.d(" sql 2语句 = " + cursor.toString());
        // Indexes are looked up once before the loop. The Android Cursor returns -1 for any name
        // that is not in the result.
        int productidColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Productid.columnName);
        int packageidColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Packageid.columnName);
        int barcodeColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Barcode.columnName);
        int nameColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Name.columnName);
        int unitColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Unit.columnName);
        cursor.getColumnIndex(ProductBeanDao.Properties.Status.columnName);
        int packagenumColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Packagenum.columnName);
        int sellpriceColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Sellprice.columnName);
        int packageflagColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Packageflag.columnName);
        int sizenameColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Sizename.columnName);

        List<PackpageInfo> beans = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                PackpageInfo packpageInfo = new PackpageInfo();
                packpageInfo.setPackageid(cursor.getString(packageidColumnIndex));
                packpageInfo.setBarcode(cursor.getString(barcodeColumnIndex));
                packpageInfo.setName(cursor.getString(nameColumnIndex));
                packpageInfo.setUnit(cursor.getString(unitColumnIndex));
                packpageInfo.setSizename(cursor.getString(sizenameColumnIndex));
                packpageInfo.setPackagenum(cursor.getString(packagenumColumnIndex));
                // The sell price is read as text and parsed with Double.parseDouble before it is
                // stored as a double.
                packpageInfo.setBzsellprice(Double.parseDouble(cursor.getString(sellpriceColumnIndex)));
                packpageInfo.setPackageflag(cursor.getString(packageflagColumnIndex));
                packpageInfo.setProductid(cursor.getString(productidColumnIndex));
                beans.add(packpageInfo);
                LogUtils.d("packpageInfo = " + packpageInfo.toString());
            }
        } finally {
            // The cursor is closed in finally, so it is released even if a row fails to parse.
            cursor.close();
        }
        // fastjson serialises the list, so an empty result becomes "[]".
        return JSON.toJSONString(beans);
    }

    /**
     * Selects size rows whose packageid is the given id, for the current store and given ptype.
     * Because the WHERE clause also requires b.status 1, size rows with no matching product drop
     * out, since b.status would be NULL for them.
     */
    public static List<CombinationInfoBean> getUnitInfo(String mproductid, int ptype) {
        String sql = "SELECT b.barcode," +
                "b.name, " +
                "a.* FROM PRODUCT_SIZE_TABLE a " +
                "LEFT JOIN PRODUCT_BEAN b ON " +
                " a." + ProductSizeTableDao.Properties.Packageid.columnName +
                " = b." + ProductBeanDao.Properties.Productid.columnName +
                " where " +
                " a." + ProductSizeTableDao.Properties.Packageid.columnName + " = ? " +
                "AND " +
                " a." + ProductSizeTableDao.Properties.Spid.columnName + " = ? " +
                "AND " +
                " a." + ProductSizeTableDao.Properties.Ptype.columnName + " = ? " +
                "AND " +
                " b." + ProductBeanDao.Properties.Status.columnName + " = ?";

        // Bound in placeholder order: package id, store spid, ptype as text, product status "1".
        String[] selectionArgs = new String[]{mproductid, SpHelpUtils.getCurrentStoreSpId(), "" + ptype, "1"};
        LogUtils.d(" sql 2语句 = " + sql.toString());
        Cursor cursor = DbManager.getDaoSession().getProductBeanDao().getDatabase().rawQuery(sql, selectionArgs);
        int barcodeColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Barcode.columnName);
        int nameColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Name.columnName);
        int unitColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Unit.columnName);
        int inpriceColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Inprice.columnName);
        int sellpriceColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Sellprice.columnName);
        int packagenumColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Packagenum.columnName);
        int sizenameColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Sizename.columnName);
        int packagerateColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Packagerate.columnName);

        List<CombinationInfoBean> beans = new ArrayList<>();
        while (cursor.moveToNext()) {
            CombinationInfoBean combinationInfoBean = new CombinationInfoBean();
            combinationInfoBean.setBarcode(cursor.getString(barcodeColumnIndex));
            combinationInfoBean.setName(cursor.getString(nameColumnIndex));
            // Package number and rate are read as ints and turned into text, so 6 becomes "6".
            combinationInfoBean.setPackagenum("" + cursor.getInt(packagenumColumnIndex));
            combinationInfoBean.setSizename(cursor.getString(sizenameColumnIndex));
            combinationInfoBean.setPackagerate("" + cursor.getInt(packagerateColumnIndex));
            beans.add(combinationInfoBean);
            LogUtils.d("packpageInfo = " + combinationInfoBean.toString());
        }
        // The cursor is closed once every row has been read.
        cursor.close();
        return beans;
    }

    /**
     * Builds the same query, bindings and CombinationInfoBean fields as getUnitInfo.
     */
    public static List<CombinationInfoBean> getCombinationInfo(String mproductid, int ptype) {
        String sql = "SELECT b.barcode," +
                "b.name, " +
                "a.* FROM PRODUCT_SIZE_TABLE a " +
                "LEFT JOIN PRODUCT_BEAN b ON " +
                " a." + ProductSizeTableDao.Properties.Packageid.columnName +
                " = b." + ProductBeanDao.Properties.Productid.columnName +
                " where " +
                " a." + ProductSizeTableDao.Properties.Packageid.columnName + " = ? " +
                "AND " +
                " a." + ProductSizeTableDao.Properties.Spid.columnName + " = ? " +
                "AND " +
                " a." + ProductSizeTableDao.Properties.Ptype.columnName + " = ? " +
                "AND " +
                " b." + ProductBeanDao.Properties.Status.columnName + " = ?";

        String[] selectionArgs = new String[]{mproductid, SpHelpUtils.getCurrentStoreSpId(), "" + ptype, "1"};
        LogUtils.d(" sql 2语句 = " + sql.toString());
        Cursor cursor = DbManager.getDaoSession().getProductBeanDao().getDatabase().rawQuery(sql, selectionArgs);
        int barcodeColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Barcode.columnName);
        int nameColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Name.columnName);
        int packagenumColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Packagenum.columnName);
        int sizenameColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Sizename.columnName);
        int packagerateColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Packagerate.columnName);

        List<CombinationInfoBean> beans = new ArrayList<>();
        while (cursor.moveToNext()) {
            CombinationInfoBean combinationInfoBean = new CombinationInfoBean();
            combinationInfoBean.setBarcode(cursor.getString(barcodeColumnIndex));
            combinationInfoBean.setName(cursor.getString(nameColumnIndex));
            combinationInfoBean.setPackagenum("" + cursor.getInt(packagenumColumnIndex));
            combinationInfoBean.setSizename(cursor.getString(sizenameColumnIndex));
            combinationInfoBean.setPackagerate("" + cursor.getInt(packagerateColumnIndex));
            beans.add(combinationInfoBean);
            LogUtils.d("packpageInfo = " + combinationInfoBean.toString());
        }
        cursor.close();
        return beans;
    }

    /**
     * Same join and filters as getUnitInfo, but it also selects the product unit and packagenum,
     * and fills PackGoodsBean with prices from the size row.
     */
    public static List<PackGoodsBean> getPackGoodsInfo(String mproductid, int ptype) {
        String sql = "SELECT b.barcode," +
                "b.name," +
                "b.unit," +
                "b.packagenum, " +
                "a.* FROM PRODUCT_SIZE_TABLE a " +
                "LEFT JOIN PRODUCT_BEAN b ON " +
                " a." + ProductSizeTableDao.Properties.Packageid.columnName +
                " = b." + ProductBeanDao.Properties.Productid.columnName +
                " where " +
                " a." + ProductSizeTableDao.Properties.Packageid.columnName + " = ? " +
                "AND " +
                " a." + ProductSizeTableDao.Properties.Spid.columnName + " = ? " +
                "AND " +
                " a." + ProductSizeTableDao.Properties.Ptype.columnName + " = ? " +
                "AND " +
                " b." + ProductBeanDao.Properties.Status.columnName + " = ?";

        String[] selectionArgs = new String[]{mproductid, SpHelpUtils.getCurrentStoreSpId(), "" + ptype, "1"};
        LogUtils.d(" sql 2语句 = " + sql.toString());
        Cursor cursor = DbManager.getDaoSession().getProductBeanDao().getDatabase().rawQuery(sql, selectionArgs);
        int barcodeColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Barcode.columnName);
        int nameColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Name.columnName);
        int unitColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Unit.columnName);
        int packagenumColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Packagenum.columnName);
        int mprice1ColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Mprice1.columnName);
        // This index comes from the size table's sell price column name, which a.* supplies.
        int sellpriceColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Sellprice.columnName);

        List<PackGoodsBean> beans = new ArrayList<>();
        while (cursor.moveToNext()) {
            PackGoodsBean packGoodsBean = new PackGoodsBean();
            packGoodsBean.setBarcode(cursor.getString(barcodeColumnIndex));
            packGoodsBean.setName(cursor.getString(nameColumnIndex));
            packGoodsBean.setUnit(cursor.getString(unitColumnIndex));
            packGoodsBean.setPackagenum("" + cursor.getInt(packagenumColumnIndex));
            packGoodsBean.setmPrice("" + cursor.getDouble(mprice1ColumnIndex));
            packGoodsBean.setSellPrice("" + cursor.getDouble(sellpriceColumnIndex));
            // Turnover is sell price times package number, kept as text. For example, 2.5 × 4
            // gives "10.0".
            packGoodsBean.setTurnover("" + cursor.getDouble(sellpriceColumnIndex) * cursor.getInt(packagenumColumnIndex));
            beans.add(packGoodsBean);
            LogUtils.d("packpageInfo = " + packGoodsBean.toString());
        }
        cursor.close();
        return beans;
    }

    /**
     * Returns the size name, size code and four prices of each size row, with each double written
     * as text, so 12 becomes "12.0".
     */
    public static List<SizeData> getSizeDataInfo(String mproductid, int ptype) {
        String sql = "SELECT b.name, " +
                "a.* FROM PRODUCT_SIZE_TABLE a " +
                "LEFT JOIN PRODUCT_BEAN b ON " +
                " a." + ProductSizeTableDao.Properties.Packageid.columnName +
                " = b." + ProductBeanDao.Properties.Productid.columnName +
                " where " +
                " a." + ProductSizeTableDao.Properties.Packageid.columnName + " = ? " +
                "AND " +
                " a." + ProductSizeTableDao.Properties.Spid.columnName + " = ? " +
                "AND " +
                " a." + ProductSizeTableDao.Properties.Ptype.columnName + " = ? " +
                "AND " +
                " b." + ProductBeanDao.Properties.Status.columnName + " = ?";

        String[] selectionArgs = new String[]{mproductid, SpHelpUtils.getCurrentStoreSpId(), "" + ptype, "1"};
        LogUtils.d(" sql 2语句 = " + sql.toString());
        Cursor cursor = DbManager.getDaoSession().getProductBeanDao().getDatabase().rawQuery(sql, selectionArgs);
        int sizenameColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Sizename.columnName);
        int sizecodeColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Sizecode.columnName);
        int sellpriceColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Sellprice.columnName);
        int mprice1ColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Mprice1.columnName);
        int mprice2ColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Mprice2.columnName);
        int mprice3ColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Mprice3.columnName);

        List<SizeData> beans = new ArrayList<>();
        while (cursor.moveToNext()) {
            SizeData sizeData = new SizeData();
            sizeData.setSizename(cursor.getString(sizenameColumnIndex));
            sizeData.setSizecode(cursor.getString(sizecodeColumnIndex));
            sizeData.setSellprice("" + cursor.getDouble(sellpriceColumnIndex));
            sizeData.setMprice1("" + cursor.getDouble(mprice1ColumnIndex));
            sizeData.setMprice2("" + cursor.getDouble(mprice2ColumnIndex));
            sizeData.setMprice3("" + cursor.getDouble(mprice3ColumnIndex));
            beans.add(sizeData);
            LogUtils.d("packpageInfo = " + sizeData.toString());
        }
        cursor.close();
        return beans;
    }

    //查询包装信息
    public static List<ProductBean> queryPackagInfo(String ptype, String packageid) {
        // Unlike the other joins, this one matches packageid on both sides, so it pairs each size
        // row with every product sharing that package id.
        String sql = "SELECT b.barcode," +
                "b.name," +
                "b.unit," +
                "b.inprice," +
                "b.sellprice," +
                "b.size," +
                "b.productid, " +
                "a.* FROM PRODUCT_SIZE_TABLE a " +
                "LEFT JOIN PRODUCT_BEAN b ON " +
                " a." + ProductSizeTableDao.Properties.Packageid.columnName +
                " = b." + ProductBeanDao.Properties.Packageid.columnName +
                " where " +
                " b." + ProductBeanDao.Properties.Status.columnName + " = ? " +
                "AND " +
                " a." + ProductSizeTableDao.Properties.Packageid.columnName + " = ? " +
                "AND " +
                " a." + ProductSizeTableDao.Properties.Spid.columnName + " = ? " +
                "AND " +
                " a." + ProductSizeTableDao.Properties.Ptype.columnName + " = ? ";

        // Bound in placeholder order: product status "1", package id, store spid, ptype.
        String[] selectionArgs = new String[]{"1", packageid, SpHelpUtils.getCurrentStoreSpId(), ptype};
        Cursor cursor = DbManager.getDaoSession().getProductBeanDao().getDatabase().rawQuery(sql, selectionArgs);
        int barcodeColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Barcode.columnName);
        int nameColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Name.columnName);
        int unitColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Unit.columnName);
        int inpriceColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Inprice.columnName);
        int sizeColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Size.columnName);
        int sellpriceColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Sellprice.columnName);
        int productidColumnIndex = cursor.getColumnIndex(ProductBeanDao.Properties.Productid.columnName);
        int packagenumColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Packagenum.columnName);
        int sizenameColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Sizename.columnName);
        int packagerateColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Packagerate.columnName);
        int packageidColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Packageid.columnName);
        int ptypeColumnIndex = cursor.getColumnIndex(ProductSizeTableDao.Properties.Ptype.columnName);

        // The beans are built fresh from cursor values rather than loaded through the DAO. They
        // carry only the fields set below.
        List<ProductBean> beans = new ArrayList<>();
        while (cursor.moveToNext()) {
            ProductBean productBean = new ProductBean();
            productBean.setBarcode(cursor.getString(barcodeColumnIndex));
            productBean.setName(cursor.getString(nameColumnIndex));
            productBean.setPackagenum(cursor.getInt(packagenumColumnIndex));
            productBean.setSizename(cursor.getString(sizenameColumnIndex));
            productBean.setPackagerate("" + cursor.getInt(packagerateColumnIndex));
            productBean.setUnit(cursor.getString(unitColumnIndex));
            productBean.setInprice(cursor.getDouble(inpriceColumnIndex));
            productBean.setSellprice(cursor.getDouble(sellpriceColumnIndex));
            productBean.setSize(cursor.getString(sizeColumnIndex));
            productBean.setPackageid(cursor.getString(packageidColumnIndex));
            productBean.setProductid(cursor.getString(productidColumnIndex));
            productBean.setPtype(cursor.getInt(ptypeColumnIndex));
            // 按条码去重
            if (beans.size() > 0) {
                // Keeps the first row seen for each barcode. A new row is compared with each kept
                // bean: a match breaks out, and reaching the last index with no match appends it.
                // For example, with A and B kept, C is added and A is skipped. After an append the
                // loop meets the new bean itself and stops.
                for (int i = 0; i < beans.size(); i++) {
                    if (!beans.get(i).getBarcode().equals(productBean.getBarcode())) {
                        if (i == beans.size() - 1) {
                            LogUtils.e("查询出来的包装单位信息 = " + productBean.toString());
                            beans.add(productBean);
                        }
                    } else {
                        break;
                    }
                }
            } else {
                beans.add(productBean);
            }
            // Logs the whole list after every row, so log size grows with each row read.
            LogUtils.e("packpageInfo = " + beans);
        }
        cursor.close();
        return beans;
    }
}
