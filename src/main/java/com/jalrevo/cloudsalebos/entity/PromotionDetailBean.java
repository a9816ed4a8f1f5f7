/*
 * Holds one promotion detail line as flat fields: a boxed id, a boolean, int counters and codes,
 * two double values and many values kept as Strings. The 32-argument constructor sets every field.
 * The no-argument constructor leaves object fields null, int and double fields 0, and
 * amoutPromotion false. Only plain getters and setters follow, with no parsing, validation or
 * cross-field rules, so nothing here keeps any two fields consistent.
 */
package com.jalrevo.cloudsalebos.entity;

import com.jalrevo.cloudsalebos.base.BaseBean;

public class PromotionDetailBean extends BaseBean<PromotionDetailBean> {

    /**
     * The fields are declared below the constructors, which makes no difference in Java. The
     * initializer on amoutPromotion runs before this body, and this body then overwrites it with
     * the argument. Parameters match fields only by position, so swapping two adjacent Strings
     * such as daylimitnum and alllimitnum still compiles.
     */
    public PromotionDetailBean(Long id, boolean amoutPromotion, int flag, int currentnum, String limitnum, String productcode, String createtime, String productid, String addmoney, String inprice, double discount, int spid, int sid, String mbillid, String dcprice, String presentspcode, String presentspname, double sellprice, String presentnum, String productname, String presentspprice, String beginnum, String isort, String updatetime, String presentspid, int status, String daylimitnum, String alllimitnum, String daylimitednum, String alllimitednum, String limitlastsaledate, String stopflag) {
        this.id = id;
        this.amoutPromotion = amoutPromotion;
        this.flag = flag;
        this.currentnum = currentnum;
        this.limitnum = limitnum;
        this.productcode = productcode;
        this.createtime = createtime;
        this.productid = productid;
        this.addmoney = addmoney;
        this.inprice = inprice;
        this.discount = discount;
        this.spid = spid;
        this.sid = sid;
        this.mbillid = mbillid;
        this.dcprice = dcprice;
        this.presentspcode = presentspcode;
        this.presentspname = presentspname;
        this.sellprice = sellprice;
        this.presentnum = presentnum;
        this.productname = productname;
        this.presentspprice = presentspprice;
        this.beginnum = beginnum;
        this.isort = isort;
        this.updatetime = updatetime;
        this.presentspid = presentspid;
        this.status = status;
        this.daylimitnum = daylimitnum;
        this.alllimitnum = alllimitnum;
        this.daylimitednum = daylimitednum;
        this.alllimitednum = alllimitednum;
        this.limitlastsaledate = limitlastsaledate;
        this.stopflag = stopflag;
    }

    /**
     * Leaves object fields null, int and double fields 0, and amoutPromotion at its initializer
     * value of false.
     */
    public PromotionDetailBean() {
    }

    /**
     * A boxed Long, so it is null rather than 0 when unset, unlike the int and double fields.
     */
    private Long id;

    /**
     * Only the no-argument constructor keeps this initializer value; the full constructor always
     * replaces it with its argument.
     */
    private boolean amoutPromotion = false;

    private int flag;

    /**
     * An int, while limitnum, beginnum and presentnum are Strings, so values of the two kinds
     * can't be combined until the caller converts them.
     */
    private int currentnum;

    private String limitnum;

    private String productcode;

    private String createtime;

    private String productid;

    private String addmoney;

    private String inprice;

    /**
     * A double, like sellprice, while inprice, dcprice, addmoney and presentspprice are Strings.
     * Binary floating point is not exact, so for example 0.1 + 0.2 evaluates to
     * 0.30000000000000004.
     */
    private double discount;

    private int spid;

    private int sid;

    private String mbillid;

    private String dcprice;

    private String presentspcode;

    private String presentspname;

    private double sellprice;

    private String presentnum;

    private String productname;

    private String presentspprice;

    private String beginnum;

    private String isort;

    private String updatetime;

    private String presentspid;

    private int status;

    private String daylimitnum;

    private String alllimitnum;

    private String daylimitednum;

    private String alllimitednum;

    /**
     * Kept as a String with no format check, like the other date and time fields in this class.
     */
    private String limitlastsaledate;

    /**
     * A String, unlike the int fields flag and status, so its value must be compared with equals
     * rather than ==.
     */
    private String stopflag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns false unless the full constructor or setAmoutPromotion stored true.
     */
    public boolean getAmoutPromotion() {
        return amoutPromotion;
    }

    public void setAmoutPromotion(boolean amoutPromotion) {
        this.amoutPromotion = amoutPromotion;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getCurrentnum() {
        return currentnum;
    }

    public void setCurrentnum(int currentnum) {
        this.currentnum = currentnum;
    }

    public String getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(String limitnum) {
        this.limitnum = limitnum;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getAddmoney() {
        return addmoney;
    }

    public void setAddmoney(String addmoney) {
        this.addmoney = addmoney;
    }

    public String getInprice() {
        return inprice;
    }

    public void setInprice(String inprice) {
        this.inprice = inprice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getMbillid() {
        return mbillid;
    }

    public void setMbillid(String mbillid) {
        this.mbillid = mbillid;
    }

    public String getDcprice() {
        return dcprice;
    }

    public void setDcprice(String dcprice) {
        this.dcprice = dcprice;
    }

    public String getPresentspcode() {
        return presentspcode;
    }

    public void setPresentspcode(String presentspcode) {
        this.presentspcode = presentspcode;
    }

    public String getPresentspname() {
        return presentspname;
    }

    public void setPresentspname(String presentspname) {
        this.presentspname = presentspname;
    }

    public double getSellprice() {
        return sellprice;
    }

    public void setSellprice(double sellprice) {
        this.sellprice = sellprice;
    }

    public String getPresentnum() {
        return presentnum;
    }

    public void setPresentnum(String presentnum) {
        this.presentnum = presentnum;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getPresentspprice() {
        return presentspprice;
    }

    public void setPresentspprice(String presentspprice) {
        this.presentspprice = presentspprice;
    }

    public String getBeginnum() {
        return beginnum;
    }

    public void setBeginnum(String beginnum) {
        this.beginnum = beginnum;
    }

    public String getIsort() {
        return isort;
    }

    public void setIsort(String isort) {
        this.isort = isort;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getPresentspid() {
        return presentspid;
    }

    public void setPresentspid(String presentspid) {
        this.presentspid = presentspid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDaylimitnum() {
        return daylimitnum;
    }

    public void setDaylimitnum(String daylimitnum) {
        this.daylimitnum = daylimitnum;
    }

    public String getAlllimitnum() {
        return alllimitnum;
    }

    public void setAlllimitnum(String alllimitnum) {
        this.alllimitnum = alllimitnum;
    }

    public String getDaylimitednum() {
        return daylimitednum;
    }

    public void setDaylimitednum(String daylimitednum) {
        this.daylimitednum = daylimitednum;
    }

    public String getAlllimitednum() {
        return alllimitednum;
    }

    public void setAlllimitednum(String alllimitednum) {
        this.alllimitednum = alllimitednum;
    }

    public String getLimitlastsaledate() {
        return limitlastsaledate;
    }

    public void setLimitlastsaledate(String limitlastsaledate) {
        this.limitlastsaledate = limitlastsaledate;
    }

    public String getStopflag() {
        return stopflag;
    }

    public void setStopflag(String stopflag) {
        this.stopflag = stopflag;
    }
}
