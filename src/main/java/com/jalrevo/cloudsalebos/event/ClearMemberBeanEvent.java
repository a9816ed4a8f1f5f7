package com.jalrevo.cloudsalebos.event;

/**
 * 清除当前会员
 */
public class ClearMemberBeanEvent {
}
