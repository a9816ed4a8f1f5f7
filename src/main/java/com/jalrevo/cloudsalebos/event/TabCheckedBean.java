package com.jalrevo.cloudsalebos.event;

/**
 * 主界面切回收银页时选中收银标签
 */
public class TabCheckedBean {
}
