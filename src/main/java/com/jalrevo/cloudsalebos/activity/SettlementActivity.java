package com.jalrevo.cloudsalebos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SettleBtoBean;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.utils.CalcUtils;

import java.util.List;

/**
 * 结算：收银页把本单交给这里收款
 */
public class SettlementActivity extends BaseActivity {

    /** 收银页交来的本单(不可序列化的实体较多，经静态字段交接) */
    static List<ProductBean> productList;
    static List<MemberTypeBean> memberTypeList;
    static MemberBean memberBean;
    static SysUserBean clerkBean;
    static List<PromotionBean> promotionList;
    static List<PromotionDetailBean> promotionDetailList;
    static double money;
    static boolean isReturn;
    static List<ProductBean> sendList;
    static List<ProductBean> reduceList;
    static List<ProductBean> choosexList;
    static List<StoreBean> storeList;
    static HangBillsBean hangBillsBean;
    static List<PromotionStoreBean> promotionStoreList;
    static SettleBtoBean settleBtoBean;

    public static void startActivity(Context context, List<ProductBean> productList, List<MemberTypeBean> memberTypeList,
                                     MemberBean memberBean, SysUserBean clerkBean, List<PromotionBean> promotionList,
                                     List<PromotionDetailBean> promotionDetailList, double money, boolean isReturn,
                                     List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexList,
                                     List<StoreBean> storeList, HangBillsBean hangBillsBean,
                                     List<PromotionStoreBean> promotionStoreList, SettleBtoBean settleBtoBean) {
        SettlementActivity.productList = productList;
        SettlementActivity.memberTypeList = memberTypeList;
        SettlementActivity.memberBean = memberBean;
        SettlementActivity.clerkBean = clerkBean;
        SettlementActivity.promotionList = promotionList;
        SettlementActivity.promotionDetailList = promotionDetailList;
        SettlementActivity.money = money;
        SettlementActivity.isReturn = isReturn;
        SettlementActivity.sendList = sendList;
        SettlementActivity.reduceList = reduceList;
        SettlementActivity.choosexList = choosexList;
        SettlementActivity.storeList = storeList;
        SettlementActivity.hangBillsBean = hangBillsBean;
        SettlementActivity.promotionStoreList = promotionStoreList;
        SettlementActivity.settleBtoBean = settleBtoBean;
        context.startActivity(new Intent(context, SettlementActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        // money 是会员卡可付的金额(无会员时为 0)，应收是本单各行金额之和
        double receivable = 0;
        for (ProductBean product : productList) {
            receivable = CalcUtils.add(receivable, product.getFinalPrice());
        }
        ((TextView) findViewById(R.id.tv_receivable)).setText("应收：" + receivable);
    }
}
