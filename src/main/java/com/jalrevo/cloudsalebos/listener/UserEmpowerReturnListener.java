/*
 * Carries only a pass or fail flag; the V2 variant also returns the authorizing user.
 */
package com.jalrevo.cloudsalebos.listener;

/**
 * 用户授权回调：是否授权通过
 */
public interface UserEmpowerReturnListener {

    void userEmpower(boolean flag);
}
