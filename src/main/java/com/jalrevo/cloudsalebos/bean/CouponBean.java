package com.jalrevo.cloudsalebos.bean;

/**
 * 优惠券
 */
public class CouponBean {
}
