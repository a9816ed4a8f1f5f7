/*
 * Hands back the chosen clerk, plus a flag for whether it applies to the whole bill.
 */
package com.jalrevo.cloudsalebos.listener;

import com.jalrevo.cloudsalebos.entity.SysUserBean;

/**
 * 选择营业员回调：营业员，是否整单
 */
public interface SelectClerkReturnBackListener {

    void returnBack(SysUserBean clerkBean, boolean isAll);
}
