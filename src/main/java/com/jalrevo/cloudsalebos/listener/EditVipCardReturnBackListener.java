/*
 * Returns the member, the payment id and name, the card price and amount received as strings, and
 * a print flag.
 */
package com.jalrevo.cloudsalebos.listener;

import com.jalrevo.cloudsalebos.bean.MemberBean;

/**
 * 新增/编辑会员卡回调：会员、售卡付款方式、卡售价、实收金额、是否打印
 */
public interface EditVipCardReturnBackListener {

    void returnBack(MemberBean bean, String payid, String payname, String sellPrice, String amt, boolean isPrint);
}
