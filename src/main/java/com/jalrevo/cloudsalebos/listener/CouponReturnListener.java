/*
 * Carries three values back together: the coupon bean, the raw coupon number and a member.
 */
package com.jalrevo.cloudsalebos.listener;

import com.jalrevo.cloudsalebos.bean.CouponBean;
import com.jalrevo.cloudsalebos.bean.MemberBean;

/**
 * 券号/输入内容返回
 */
public interface CouponReturnListener {

    void returnBack(CouponBean couponBean, String couponNum, MemberBean member);
}
