/*
 * Derives the category tree from type id prefixes alone. getParent picks a category's parent,
 * queryLevelOne keeps categories with no parent, and querySonCageGoryByLevel keeps categories
 * whose parent matches. Both queries load every row and call getParent for each, so the cost grows
 * with the square of the category count.
 */
package com.jalrevo.cloudsalebos.db;

import android.text.TextUtils;

import com.jalrevo.cloudsalebos.dao.ProductTypeBeanDao;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 商品分类表数据库操作辅助类
 * 分类编号逐级加长，下级分类的编号以上级分类的编号开头（如一级 "03"，二级 "0305"）。
 * 一个分类的上级是：编号是它编号前缀的分类里编号最长的那个；没有上级的就是一级分类。
 */
public class ProductTypeDaoHelper {

    private static final String TAG = "ProductTypeDaoHelper";

    /**
     * 删除所有记录
     */
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(ProductTypeBean.class);
    }

    /**
     * 查询所有分类，排序值大的在前
     */
    public static List<ProductTypeBean> queryAll() {
        return DbManager.getDaoSession().getProductTypeBeanDao()
                .queryBuilder()
                .orderDesc(ProductTypeBeanDao.Properties.Isort)
                .list();
    }

    /**
     * 查询一级分类（没有上级的分类）
     */
    public static List<ProductTypeBean> queryLevelOne() {
        List<ProductTypeBean> all = queryAll();
        List<ProductTypeBean> result = new ArrayList<>();
        for (ProductTypeBean bean : all) {
            // A category whose id is empty has no parent, so it always counts as level one.
            if (getParent(bean, all) == null) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 查询下一级分类
     *
     * @param typeId 上级分类编号；为空时（"全部大类"）返回所有一级分类下的二级分类
     * @param name   上级分类名称
     */
    public static List<ProductTypeBean> querySonCageGoryByLevel(String typeId, String name) {
        LogUtils.d(TAG + "查询下级分类--->>>" + typeId + " " + name);
        List<ProductTypeBean> all = queryAll();
        List<ProductTypeBean> result = new ArrayList<>();
        for (ProductTypeBean bean : all) {
            ProductTypeBean parent = getParent(bean, all);
            if (parent == null) {
                continue;
            }
            // An empty typeId means "all top-level categories", so this keeps categories whose
            // parent itself has no parent, which are the second level.
            if (TextUtils.isEmpty(typeId)) {
                if (getParent(parent, all) == null) {
                    result.add(bean);
                }
            } else if (typeId.equals(parent.getTypeid())) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 找上级分类：编号是 bean 编号前缀（且更短）的分类里编号最长的那个，没有时返回 null
     */
    public static ProductTypeBean getParent(ProductTypeBean bean, List<ProductTypeBean> all) {
        String typeId = bean.getTypeid();
        if (TextUtils.isEmpty(typeId)) {
            return null;
        }
        ProductTypeBean parent = null;
        for (ProductTypeBean other : all) {
            String otherId = other.getTypeid();
            // The length test also keeps a category from being its own parent and skips siblings
            // of equal length.
            if (TextUtils.isEmpty(otherId) || otherId.length() >= typeId.length() || !typeId.startsWith(otherId)) {
                continue;
            }
            // The longest prefix wins. For "030501" both "03" and "0305" qualify and "0305" is
            // chosen. If only "03" were stored, "030501" would hang directly under it.
            if (parent == null || otherId.length() > parent.getTypeid().length()) {
                parent = other;
            }
        }
        return parent;
    }
}
