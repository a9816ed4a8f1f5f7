/*
 * Cloud member record holding identity, contact data, balances, card state and two nested lists,
 * plus a UI selection flag. It implements Serializable, so it can be put in an Intent or Bundle
 * extra, but that works only if TimeCardBean and RechargeSendBean are Serializable as well. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * changing fields stops older serialized copies from being read back.
 */
package com.jalrevo.cloudsalebos.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员（云端会员资料）
 */
public class MemberBean implements Serializable {

    /**
     * An int row id, kept apart from the string key vipid; nothing links the two.
     */
    private int id;
    private String vipid;// 会员主键
    /**
     * The card number as text, so any leading zeros are kept.
     */
    private String vipno;// 会员卡号
    private String vipname;
    private String mobile;
    /**
     * Not transient, so it is written out whenever the object is serialized.
     */
    private String password;// 会员密码
    private String rfcardid;// 磁卡/芯片卡号
    private String idcardno;// 身份证号
    private String sex;
    private String birthday;
    /**
     * Stored apart from birthday; nothing here converts between them.
     */
    private String birthdaylan;// 农历生日
    /**
     * 0 when unset, so reminders read as off by default.
     */
    private int birthonoff;// 生日提醒 0 关 1 开
    private String address;
    private String typeid;// 会员类型id
    private String typename;
    /**
     * Balances are doubles: 0.1 + 0.2 gives 0.30000000000000004, so round before showing or
     * comparing amounts.
     */
    private double nowmoney;// 储值余额
    private double nowpoint;// 当前积分
    /**
     * Kept apart from nowmoney; no method here combines the two.
     */
    private double pocketmoney;// 零钱余额
    /**
     * Set separately from nowmoney; nothing here caps it at the balance.
     */
    private double maxMoney;// 本次最多可用余额
    private double allsalemoney;// 累积消费
    private double alladdmoney;// 累积充值
    private double arrearages;// 欠款金额
    /**
     * An unset value is 0, which matches the not-activated state, not normal (1).
     */
    private int cardstatus;// 卡状态 0 未启用 1 正常 2 挂失 3 停用
    /**
     * Only 1 is named valid; an unset field is 0.
     */
    private int status;// 1 有效
    /**
     * With 0 validdate is not needed; with 1 it holds the end time.
     */
    private int validflag;// 0 长期有效 1 按有效期
    /**
     * Kept as text in the given format; expiry is not compared here.
     */
    private String validdate;// 有效期 yyyy-MM-dd HH:mm:ss
    /**
     * sid is an int while issuesid is a String, though both are described as the issuing store id;
     * nothing keeps them equal.
     */
    private int sid;// 发卡门店id
    private int spid;// 父门店id
    private String issuesid;// 发卡门店id
    /**
     * 0 when unset, so a member without this field reads as not allowed to store value.
     */
    private int isvipmoney;// 0 不允许储值
    /**
     * 0 when unset, so credit reads as not supported.
     */
    private int overflag;// 允许欠款赊账 1 支持 0 不支持
    private String jscardid;// 介绍人
    private String saleid;// 营业员编码
    private String salename;// 营业员
    private String imageurl;// 头像
    private String memo;
    private String createtime;// 开卡时间
    /**
     * Null until set; its elements must be Serializable for the whole member to serialize.
     */
    private List<TimeCardBean> otherData;// 计次卡项目
    /**
     * Null until set; the same Serializable rule applies to its elements.
     */
    private List<RechargeSendBean> ruleList;// 充值赠送规则
    /**
     * A UI flag that is not transient, so it is serialized with the data, and a copy made that way
     * keeps the selection.
     */
    private boolean selected;// 列表选中

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVipid() {
        return vipid;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }

    public String getVipno() {
        return vipno;
    }

    public void setVipno(String vipno) {
        this.vipno = vipno;
    }

    public String getVipname() {
        return vipname;
    }

    public void setVipname(String vipname) {
        this.vipname = vipname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRfcardid() {
        return rfcardid;
    }

    public void setRfcardid(String rfcardid) {
        this.rfcardid = rfcardid;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthdaylan() {
        return birthdaylan;
    }

    public void setBirthdaylan(String birthdaylan) {
        this.birthdaylan = birthdaylan;
    }

    public int getBirthonoff() {
        return birthonoff;
    }

    public void setBirthonoff(int birthonoff) {
        this.birthonoff = birthonoff;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public double getNowmoney() {
        return nowmoney;
    }

    public void setNowmoney(double nowmoney) {
        this.nowmoney = nowmoney;
    }

    public double getNowpoint() {
        return nowpoint;
    }

    public void setNowpoint(double nowpoint) {
        this.nowpoint = nowpoint;
    }

    public double getPocketmoney() {
        return pocketmoney;
    }

    public void setPocketmoney(double pocketmoney) {
        this.pocketmoney = pocketmoney;
    }

    public double getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(double maxMoney) {
        this.maxMoney = maxMoney;
    }

    public double getAllsalemoney() {
        return allsalemoney;
    }

    public void setAllsalemoney(double allsalemoney) {
        this.allsalemoney = allsalemoney;
    }

    public double getAlladdmoney() {
        return alladdmoney;
    }

    public void setAlladdmoney(double alladdmoney) {
        this.alladdmoney = alladdmoney;
    }

    public double getArrearages() {
        return arrearages;
    }

    public void setArrearages(double arrearages) {
        this.arrearages = arrearages;
    }

    public int getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(int cardstatus) {
        this.cardstatus = cardstatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getValidflag() {
        return validflag;
    }

    public void setValidflag(int validflag) {
        this.validflag = validflag;
    }

    public String getValiddate() {
        return validdate;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public String getIssuesid() {
        return issuesid;
    }

    public void setIssuesid(String issuesid) {
        this.issuesid = issuesid;
    }

    public int getIsvipmoney() {
        return isvipmoney;
    }

    public void setIsvipmoney(int isvipmoney) {
        this.isvipmoney = isvipmoney;
    }

    public int getOverflag() {
        return overflag;
    }

    public void setOverflag(int overflag) {
        this.overflag = overflag;
    }

    public String getJscardid() {
        return jscardid;
    }

    public void setJscardid(String jscardid) {
        this.jscardid = jscardid;
    }

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    public String getSalename() {
        return salename;
    }

    public void setSalename(String salename) {
        this.salename = salename;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public List<TimeCardBean> getOtherData() {
        return otherData;
    }

    public void setOtherData(List<TimeCardBean> otherData) {
        this.otherData = otherData;
    }

    public List<RechargeSendBean> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RechargeSendBean> ruleList) {
        this.ruleList = ruleList;
    }

    /**
     * The boolean getter uses the is prefix, unlike the get methods of the other fields.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
