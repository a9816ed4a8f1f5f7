/*
 * Holds one promotion record as flat fields: identifiers, text values, date and time values kept
 * as Strings, several int codes, and a list of detail records. The no-argument constructor leaves
 * every field at its default. The 33-argument constructor sets every field except detailList and
 * sidlist, which stay null until their setters are called. Beyond plain getters and setters there
 * is no logic, so nothing here parses a value, checks it or keeps two fields consistent.
 */
package com.jalrevo.cloudsalebos.entity;

import com.jalrevo.cloudsalebos.base.BaseBean;

import java.util.List;

public class PromotionBean extends BaseBean<PromotionBean>{

    /**
     * A boxed Long, so after the no-argument constructor it is null rather than zero, unlike the
     * int fields.
     */
    private Long id;

    private String billname;

    private String viptypeid;

    private String memo;

    /**
     * Kept as a String, as are startdate, endtime, enddate, signtime, createtime and updatetime.
     * Any ordering or range comparison between them needs the caller to parse them first, and this
     * class never checks their format.
     */
    private String starttime;

    /**
     * The int fields default to 0 when unset, so in this class a stored 0 can't be told apart from
     * a value that was never assigned.
     */
    private int privilege;

    private String startdate;

    private int spid;

    /**
     * Kept as a String, like decmoney. This class neither parses nor checks it, and it may be
     * null.
     */
    private String upmoney;

    private int sid;

    private String decmoney;

    private String signname;

    private int billtype;

    private String createid;

    private String billid;

    private String signtime;

    private String typeid;

    private String mdstore;

    private String effecttype;

    private String effectday;

    private int singflag;

    private String createtime;

    private String endtime;

    private String signid;

    private int fulltype;

    private String createname;

    private String enddate;

    private int itemtype;

    private int salebound;

    private int repeatpresent;

    private String updatetime;

    private String billno;

    private int status;

    /**
     * Neither constructor sets this field, so it stays null until setDetailList is called, and
     * callers of getDetailList must allow for that.
     */
    private List<PromotionDetailBean> detailList;

    /**
     * Also outside the full constructor; it is one String that stays null until setSidlist is
     * called.
     */
    private String sidlist;

    /**
     * Leaves every object field null and every int field 0.
     */
    public PromotionBean() {
    }

    /**
     * Parameters match fields only by position, and many adjacent ones are Strings. Swapping two
     * of them, for example starttime and startdate, still compiles and silently stores each value
     * in the other's field. detailList and sidlist are not parameters, so they stay null after
     * this constructor.
     */
    public PromotionBean(Long id, String billname, String viptypeid, String memo, String starttime, int privilege, String startdate, int spid, String upmoney, int sid, String decmoney, String signname, int billtype, String createid, String billid, String signtime, String typeid, String mdstore, String effecttype, String effectday, int singflag, String createtime, String endtime, String signid, int fulltype, String createname, String enddate, int itemtype, int salebound, int repeatpresent, String updatetime, String billno, int status) {
        this.id = id;
        this.billname = billname;
        this.viptypeid = viptypeid;
        this.memo = memo;
        this.starttime = starttime;
        this.privilege = privilege;
        this.startdate = startdate;
        this.spid = spid;
        this.upmoney = upmoney;
        this.sid = sid;
        this.decmoney = decmoney;
        this.signname = signname;
        this.billtype = billtype;
        this.createid = createid;
        this.billid = billid;
        this.signtime = signtime;
        this.typeid = typeid;
        this.mdstore = mdstore;
        this.effecttype = effecttype;
        this.effectday = effectday;
        this.singflag = singflag;
        this.createtime = createtime;
        this.endtime = endtime;
        this.signid = signid;
        this.fulltype = fulltype;
        this.createname = createname;
        this.enddate = enddate;
        this.itemtype = itemtype;
        this.salebound = salebound;
        this.repeatpresent = repeatpresent;
        this.updatetime = updatetime;
        this.billno = billno;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillname() {
        return billname;
    }

    public void setBillname(String billname) {
        this.billname = billname;
    }

    public String getViptypeid() {
        return viptypeid;
    }

    public void setViptypeid(String viptypeid) {
        this.viptypeid = viptypeid;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getPrivilege() {
        return privilege;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public String getUpmoney() {
        return upmoney;
    }

    public void setUpmoney(String upmoney) {
        this.upmoney = upmoney;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getDecmoney() {
        return decmoney;
    }

    public void setDecmoney(String decmoney) {
        this.decmoney = decmoney;
    }

    public String getSignname() {
        return signname;
    }

    public void setSignname(String signname) {
        this.signname = signname;
    }

    public int getBilltype() {
        return billtype;
    }

    public void setBilltype(int billtype) {
        this.billtype = billtype;
    }

    public String getCreateid() {
        return createid;
    }

    public void setCreateid(String createid) {
        this.createid = createid;
    }

    public String getBillid() {
        return billid;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getMdstore() {
        return mdstore;
    }

    public void setMdstore(String mdstore) {
        this.mdstore = mdstore;
    }

    public String getEffectday() {
        return effectday;
    }

    public void setEffectday(String effectday) {
        this.effectday = effectday;
    }

    public int getSingflag() {
        return singflag;
    }

    public void setSingflag(int singflag) {
        this.singflag = singflag;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSignid() {
        return signid;
    }

    public void setSignid(String signid) {
        this.signid = signid;
    }

    public int getFulltype() {
        return fulltype;
    }

    public void setFulltype(int fulltype) {
        this.fulltype = fulltype;
    }

    public String getCreatename() {
        return createname;
    }

    public void setCreatename(String createname) {
        this.createname = createname;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public int getItemtype() {
        return itemtype;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }

    public int getSalebound() {
        return salebound;
    }

    public void setSalebound(int salebound) {
        this.salebound = salebound;
    }

    public int getRepeatpresent() {
        return repeatpresent;
    }

    public void setRepeatpresent(int repeatpresent) {
        this.repeatpresent = repeatpresent;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEffecttype() {
        return effecttype;
    }

    public void setEffecttype(String effecttype) {
        this.effecttype = effecttype;
    }

    /**
     * Returns the stored reference rather than a copy, so changes to the returned list change this
     * record's list; null if never set.
     */
    public List<PromotionDetailBean> getDetailList() {
        return detailList;
    }

    /**
     * Stores the given list without copying it, so the caller and this object share one list.
     */
    public void setDetailList(List<PromotionDetailBean> detailList) {
        this.detailList = detailList;
    }

    public String getSidlist() {
        return sidlist;
    }

    public void setSidlist(String sidlist) {
        this.sidlist = sidlist;
    }
}
