/*
 * Delivers a list, so zero, one or several members can come back at once, along with a pay flag.
 */
package com.jalrevo.cloudsalebos.listener;

import com.jalrevo.cloudsalebos.bean.MemberBean;

import java.util.List;

/**
 * 查询会员回调：查到的会员列表，是否需要打开支付
 */
public interface SelectMemberReturnListener {

    void returnBack(List<MemberBean> list, boolean needpay);
}
