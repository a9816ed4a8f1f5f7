package com.jalrevo.cloudsalebos.utils;

/**
 * 分类：刷脸支付
 * 用途：收银页 attachFaceSwiping 接收的刷脸设备句柄。刷脸收款本身走收银页的移动支付（clickWeChatPay 类型 4，
 * 支付方式取设置 yun_shan_fu），这里没有收银页要调用的成员。
 */
public class FaceSwipingUtil {
}
