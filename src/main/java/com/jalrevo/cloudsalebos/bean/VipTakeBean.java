/*
 * Holds one stored-goods movement record: the bill number, the direction, the product id, the
 * barcode and name, the quantity, the store, the operator and the time. All of them are settable
 * with no checks.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 会员寄存商品的一条存取记录(存货或取货)
 */
public class VipTakeBean {

    private String billno;// 单号
    /**
     * A String, not an int, so compare it with equals against text such as "1". An unset type is
     * null, not 0.
     */
    private String type;// 1 存货 2 取货
    private String productid;
    private String code;// 条码
    private String name;// 品名
    /**
     * As far as this class goes, direction is carried by type, not by the sign of qty.
     */
    private double qty;// 数量
    private String storename;// 门店
    private String opername;// 操作员
    /**
     * Stored as an unparsed String, so sorting records by this field sorts them as text.
     */
    private String createtime;// 时间

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
