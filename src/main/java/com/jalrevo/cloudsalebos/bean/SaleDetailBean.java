/*
 * Holds one product line of a sale and extends BaseBean, parameterised with its own type. A line
 * carries identity fields, with saleid linking it to its sale, plus product data, quantities and
 * prices, member and salesperson data, and three return counts. Those counts are separate doubles
 * with no checks between them: hasReturnCount, canReturnCount, and returnCount for the current
 * return, where 0 means the whole line. The checked flag sits on the same object, so marking a row
 * changes this bean directly.
 */
package com.jalrevo.cloudsalebos.bean;

import com.jalrevo.cloudsalebos.base.BaseBean;

/**
 * 销售明细：一商品一行；退货时记录已退/可退/本次退数量
 */
public class SaleDetailBean extends BaseBean<SaleDetailBean> {

    private int id;
    private int spid;
    private int sid;
    private String saleid;//关联销售单ID
    private String billno;
    private int rowno;//行号
    private String productid;
    private String productcode;
    private String productname;
    /**
     * qty and orderqty are separate doubles, and nothing here relates them.
     */
    private double qty;
    private double orderqty;
    private double sellprice;//原售价
    /**
     * The gap between sellprice and rrprice is the per-unit reduction. For example, 10 and 8 give
     * 2 per unit.
     */
    private double rrprice;//成交单价
    /**
     * Stored, not derived. For qty 3 at an rrprice of 2.50 one would expect 7.50, but this class
     * does not compute or enforce that.
     */
    private double rramt;//成交金额
    /**
     * A double, so fractional points can be held.
     */
    private double addpoint;//积分
    /**
     * An unset int reads 0, which is distinct from the return value 2.
     */
    private int presentflag;//赠送标志，退货为2
    private int colorsizeflag;
    private String colorname;
    private String sizename;
    private String salesname;//营业员
    /**
     * Member name, number and mobile are held on the line itself, so every line of one sale can
     * carry them.
     */
    private String memberName;
    private String memberNum;
    private String vipmobile;
    /**
     * Creation time is text and is not parsed here.
     */
    private String createtime;
    private double returnCount;//本次退货数量，0 表示整行
    /**
     * Nothing here bounds returnCount by canReturnCount or updates hasReturnCount, so any such
     * limit is applied by whoever sets these fields.
     */
    private double canReturnCount;//可退数量
    private double hasReturnCount;//已退数量
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public int getRowno() {
        return rowno;
    }

    public void setRowno(int rowno) {
        this.rowno = rowno;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getOrderqty() {
        return orderqty;
    }

    public void setOrderqty(double orderqty) {
        this.orderqty = orderqty;
    }

    public double getSellprice() {
        return sellprice;
    }

    public void setSellprice(double sellprice) {
        this.sellprice = sellprice;
    }

    public double getRrprice() {
        return rrprice;
    }

    public void setRrprice(double rrprice) {
        this.rrprice = rrprice;
    }

    public double getRramt() {
        return rramt;
    }

    public void setRramt(double rramt) {
        this.rramt = rramt;
    }

    public double getAddpoint() {
        return addpoint;
    }

    public void setAddpoint(double addpoint) {
        this.addpoint = addpoint;
    }

    public int getPresentflag() {
        return presentflag;
    }

    public void setPresentflag(int presentflag) {
        this.presentflag = presentflag;
    }

    public int getColorsizeflag() {
        return colorsizeflag;
    }

    public void setColorsizeflag(int colorsizeflag) {
        this.colorsizeflag = colorsizeflag;
    }

    public String getColorname() {
        return colorname;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }

    public String getSizename() {
        return sizename;
    }

    public void setSizename(String sizename) {
        this.sizename = sizename;
    }

    public String getSalesname() {
        return salesname;
    }

    public void setSalesname(String salesname) {
        this.salesname = salesname;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getVipmobile() {
        return vipmobile;
    }

    public void setVipmobile(String vipmobile) {
        this.vipmobile = vipmobile;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * 0 does not mean nothing is being returned. It stands for the whole line, and it is also the
     * default, so a count that was never set reads as whole-line.
     */
    public double getReturnCount() {
        return returnCount;
    }

    public void setReturnCount(double returnCount) {
        this.returnCount = returnCount;
    }

    public double getCanReturnCount() {
        return canReturnCount;
    }

    public void setCanReturnCount(double canReturnCount) {
        this.canReturnCount = canReturnCount;
    }

    /**
     * Stored as given. Recording a return does not raise it unless the caller sets it.
     */
    public double getHasReturnCount() {
        return hasReturnCount;
    }

    public void setHasReturnCount(double hasReturnCount) {
        this.hasReturnCount = hasReturnCount;
    }

    /**
     * A selection flag that defaults to false, so every line starts unchecked.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
