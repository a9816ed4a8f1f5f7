/*
 * One-method callback; implementers receive the MemberBean and return nothing.
 */
package com.jalrevo.cloudsalebos.listener;

import com.jalrevo.cloudsalebos.bean.MemberBean;

/**
 * 会员充值完成回调，带充值后的会员
 */
public interface CardRechargeReturnBackListener {

    void returnBack(MemberBean memberBean);
}
