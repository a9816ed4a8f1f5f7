/*
 * Pages through hot-sale products, optionally filtered by a keyword matched against the product
 * table.
 */
package com.jalrevo.cloudsalebos.db;

import android.text.TextUtils;

import com.jalrevo.cloudsalebos.entity.ProductHotsaleBean;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Desc 热销商品表数据库操作辅助类
 */
public class ProductHotSaleDaoHelper {

    /**
     * 分页查询热销商品
     *
     * @param keyWord 不为空时只查商品条码、品名或助记码含有它的热销商品
     */
    public static List<ProductHotsaleBean> queryByTypeId(int offset, int limit, String keyWord) {
        QueryBuilder<ProductHotsaleBean> builder = DbManager.getDaoSession().getProductHotsaleBeanDao().queryBuilder();
        if (!TextUtils.isEmpty(keyWord)) {
            // The keyword is wrapped in % so it matches anywhere. Any % or _ typed by the user
            // also act as SQL wildcards.
            String like = "%" + keyWord + "%";
            // T is greenDAO's alias for the hot-sale table. The same pattern is bound to all three
            // placeholders, so a product matches if its barcode, name or help code contains the
            // keyword.
            builder.where(new WhereCondition.StringCondition(
                    "T.PRODUCTID IN (SELECT PRODUCTID FROM PRODUCT_BEAN WHERE BARCODE LIKE ? OR NAME LIKE ? OR HELPCODE LIKE ?)",
                    like, like, like));
        }
        // Example: with 20 items per page, the third page is offset 40, limit 20. No ORDER BY is
        // given, so page contents rely on SQLite's default row order.
        return builder.offset(offset).limit(limit).list();
    }
}
