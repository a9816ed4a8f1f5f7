/*
 * Reports the user's choice on the protocol as a single boolean.
 */
package com.jalrevo.cloudsalebos.listener;

/**
 * 用户协议 同意/不同意
 */
public interface ProtocolReturnListener {

    void clickItemAspiration(boolean isagain);
}
