/*
 * Stores the barcode rows received from the cloud. A full sync replaces the table and an
 * incremental one appends.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.entity.MoreBarcoBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;

import java.util.List;

/**
 * Desc 一品多码条码表数据库操作辅助类
 */
public class MoreBarcodeDaoHelper {

    /**
     * 保存云端的条码表；isTotal 为 true 时是全量数据，先清空本地表。空列表什么都不改
     */
    public static void modifyTasteType(List<MoreBarcoBean> data, boolean isTotal) throws Exception {
        // Returning before deleteAll means an empty full sync leaves the existing rows untouched.
        if (data == null || data.isEmpty()) {
            LogUtils.d("需要保存的条码表是空的--->>>");
            return;
        }
        if (isTotal) {
            GreenDaoDbUtils.getInstance().deleteAll(MoreBarcoBean.class);
        }
        // On a full sync the table has already been cleared when this fails, and the exception
        // leaves it in that state.
        if (!GreenDaoDbUtils.getInstance().insertList(data)) {
            throw new Exception("保存条码表失败");
        }
    }
}
