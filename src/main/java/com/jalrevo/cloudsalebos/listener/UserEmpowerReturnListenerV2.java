/*
 * Like the flag-only version, but it also hands back the authorizing SysUserBean.
 */
package com.jalrevo.cloudsalebos.listener;

import com.jalrevo.cloudsalebos.entity.SysUserBean;

/**
 * 用户授权回调：是否通过，授权的用户
 */
public interface UserEmpowerReturnListenerV2 {

    void userEmpower(boolean flag, SysUserBean bean);
}
