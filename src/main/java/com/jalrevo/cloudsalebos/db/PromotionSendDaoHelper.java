/*
 * Turns the free-gift rows of a promotion into zero-priced product lines. queryByBillId fetches
 * the promotion's gift rows through queryByBillIdtoId and looks up each product id with
 * ProductDaoHelper, skipping ids with no local product. It then marks each product it finds as a
 * gift of that promotion. updatePromotionSend replaces the whole table with the cloud list.
 */
package com.jalrevo.cloudsalebos.db;

import com.jalrevo.cloudsalebos.dao.PromotionSendBeanDao;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionSendBean;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.UniqueKeyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 促销赠品表(t_mp_pt_free：满送活动可选的赠品)数据库操作辅助类
 */
public class PromotionSendDaoHelper {

    /**
     * 某个促销活动的赠品行
     */
    public static List<PromotionSendBean> queryByBillIdtoId(String billid) {
        return DbManager.getDaoSession().getPromotionSendBeanDao()
                .queryBuilder()
                .where(PromotionSendBeanDao.Properties.Billid.eq(billid))
                .list();
    }

    /**
     * 满送活动(bean.getFbillid())可选的赠品，每件一行：数量 1、单价和金额 0、标为赠送；本地没有的商品跳过
     */
    public static List<ProductBean> queryByBillId(ProductBean bean) {
        List<ProductBean> list = new ArrayList<>();
        // Only the promotion id and name are taken from bean, and each gift row yields at most one
        // line, so the result never outnumbers the gift rows.
        for (PromotionSendBean send : queryByBillIdtoId(bean.getFbillid())) {
            List<ProductBean> products = ProductDaoHelper.queryByProductId(send.getProductid());
            if (products == null || products.isEmpty()) {
                continue;
            }
            // If one product id matches several local products, only the first one returned is
            // used.
            ProductBean gift = products.get(0);
            gift.setFbillid(bean.getFbillid());
            gift.setPromotionName(bean.getPromotionName());
            gift.setQty(1);
            gift.setUnitPrice(0);
            gift.setFinalPrice(0);
            gift.setPresented(true);
            // A fresh key for each line keeps lines built from the same product distinct from one
            // another.
            gift.setUniqueKey(UniqueKeyUtils.generateKey());
            list.add(gift);
        }
        return list;
    }

    /**
     * 用云端下发的赠品表替换本地的
     */
    public static void updatePromotionSend(List<PromotionSendBean> list) {
        // The delete runs first whatever the input, so a null or empty list leaves the table
        // empty.
        GreenDaoDbUtils.getInstance().deleteAll(PromotionSendBean.class);
        if (list != null && list.size() > 0) {
            GreenDaoDbUtils.getInstance().insertList(list);
        }
    }
}
