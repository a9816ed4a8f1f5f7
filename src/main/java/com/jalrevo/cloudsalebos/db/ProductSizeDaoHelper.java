/*
 * Saves product combination rows received from the cloud. A full sync clears the table first, the
 * rows are inserted, and a timestamp is recorded. Rows whose Status is 0 are then removed, so
 * cloud-side deletions do not stay in the local table.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.ProductSizeTableDao;
import com.jalrevo.cloudsalebos.entity.ProductSizeTable;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;

import java.util.List;

/**
 * Desc 商品组合/包装/规格表数据库操作辅助类
 */
public class ProductSizeDaoHelper {

    private static final String TAG = "ProductSizeDaoHelper";

    /**
     * 保存获取到的组合表数据，并删除状态为0（云端已删除）的记录
     *
     * @param data    云端返回的数据
     * @param isTotal true 表示是全量数据，先清空本地表再保存
     * @throws Exception
     */
    public static void modifyTasteType(List<ProductSizeTable> data, boolean isTotal) throws Exception {
        try {
            // A null or empty list only logs and changes nothing, not even on a full sync.
            if (data != null && data.size() != 0) {
                LogUtils.d(TAG + "保存组合表之后的时间是"
                        + "onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d(TAG + "开始保存组合表--->>>" + "大小为：" + "-->>>" + data.size());
                if (isTotal) {
                    GreenDaoDbUtils.getInstance().deleteAll(ProductSizeTable.class);
                }
                // Rows with Status 0 are inserted here too and removed afterwards by
                // deleteByConditions.
                boolean inserted = GreenDaoDbUtils.getInstance().insertList(data);
                LogUtils.d(TAG + "保存组合表成功?" + inserted);
                if (!inserted) {
                    throw new Exception("保存组合表失败");
                }
                // The timestamp is written only after a successful insert, so a failed save leaves
                // the previous sync time in place.
                SharedPreferencesUtils.put("update_product_size_db_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                // This scans the whole table, not just the new batch, so Status 0 rows from any
                // earlier save are removed as well.
                deleteByConditions();
            } else {
                LogUtils.d(TAG + "需要保存的组合表是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d(TAG + "保存组合表数据出错啦--->>>modifyTasteType");
            // Every failure is rewrapped, including the insert failure thrown above, so callers
            // see the original as the cause.
            throw new Exception(e);
        }
    }

    /**
     * 删除状态为0的数据
     */
    private static void deleteByConditions() {
        List<ProductSizeTable> list = DbManager.getDaoSession().getProductSizeTableDao()
                .queryBuilder()
                .where(ProductSizeTableDao.Properties.Status.eq(0))
                .list();
        if (list != null && list.size() > 0) {
            LogUtils.d(TAG + "删除已经删除的组合表数据成功?" + GreenDaoDbUtils.getInstance().deleteList(list));
        }
    }
}
