/*
 * Reuses the whole purchase query screen for return bills; only the title, the kind string sent
 * with every request and the print routine differ.
 */
package com.jalrevo.cloudsalebos.activity;

import com.jalrevo.cloudsalebos.bean.PurchaseBean;
import com.jalrevo.cloudsalebos.bean.PurchaseInfoBean;
import com.jalrevo.cloudsalebos.utils.PrintUtils_58;

/**
 * 退货查询：采购退货单，条件、明细和操作与采购查询相同，打印退货单
 */
public class PurchaseReturnInquiryActivity extends PurchaseQueryActivity {

    @Override
    protected String getTitleText() {
        return "退货查询";
    }

    @Override
    protected String getKind() {
        return "purchasereturn";
    }

    @Override
    protected void print(PurchaseBean.ListBean bill, PurchaseInfoBean info) {
        PrintUtils_58.printCGReturn(bill, info);
    }
}
