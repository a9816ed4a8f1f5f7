/*
 * Payload of a login reply: the token for later requests, the user, store and machine objects,
 * parameter and feature lists, plus a few extra strings and a rating. Every field goes through
 * plain setters and getters, with no defaults other than null and 0.0.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 登录应答的 data
 */
public class LoginData {

    /**
     * Returned unchanged; nothing here stores or refreshes it anywhere else.
     */
    private String token;// 之后请求带上的令牌
    private User user;// 登录的用户
    private Store store;// 门店
    private Mach mach;// 本机
    /**
     * These lists stay null if unset, so an emptiness check needs a null check first.
     */
    private List<Param> param;// 系统参数
    private List<Verlist> verlist;// 已开通的功能
    private List<Verservice> verservicelist;// 已开通的增值服务
    /**
     * Kept only as text; no switching between domains happens here.
     */
    private String alternateDomainName;// 备用域名
    /**
     * A String flag whose values are not defined in this class.
     */
    private String vipPayAuthFlag;
    /**
     * A double, 0.0 when unset.
     */
    private double star;// 评分
    private String appBillno;// 服务器单号
    /**
     * Plain text; nothing here splits it into host and port.
     */
    private String rabbitmq;// 消息服务器地址

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public Mach getMach() {
        return mach;
    }

    public void setMach(Mach mach) {
        this.mach = mach;
    }

    public List<Param> getParam() {
        return param;
    }

    public void setParam(List<Param> param) {
        this.param = param;
    }

    public List<Verlist> getVerlist() {
        return verlist;
    }

    public void setVerlist(List<Verlist> verlist) {
        this.verlist = verlist;
    }

    public List<Verservice> getVerservicelist() {
        return verservicelist;
    }

    public void setVerservicelist(List<Verservice> verservicelist) {
        this.verservicelist = verservicelist;
    }

    public String getAlternateDomainName() {
        return alternateDomainName;
    }

    public void setAlternateDomainName(String alternateDomainName) {
        this.alternateDomainName = alternateDomainName;
    }

    public String getVipPayAuthFlag() {
        return vipPayAuthFlag;
    }

    public void setVipPayAuthFlag(String vipPayAuthFlag) {
        this.vipPayAuthFlag = vipPayAuthFlag;
    }

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public String getAppBillno() {
        return appBillno;
    }

    public void setAppBillno(String appBillno) {
        this.appBillno = appBillno;
    }

    public String getRabbitmq() {
        return rabbitmq;
    }

    public void setRabbitmq(String rabbitmq) {
        this.rabbitmq = rabbitmq;
    }
}
