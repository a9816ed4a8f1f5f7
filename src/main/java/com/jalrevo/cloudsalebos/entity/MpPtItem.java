/*
 * Holds one product that a promotion plan leaves out, as a plain data holder. Rows with status 0
 * pass through it like any other row. The class checks nothing and filters nothing, so skipping
 * deleted rows depends on the reader testing status.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * 促销计划不参与促销的商品，对应表 MP_PT_ITEM（云端 t_mp_pt_item）。status 为 0 的行是云端已删除的。
 */
public class MpPtItem {

    /**
     * Boxed, so it can be null; unboxing a null id into a long throws NullPointerException.
     */
    private Long id;
    private int spid;
    /**
     * spid and sid are adjacent ints. A bean from the no-arg constructor reads 0 for both.
     */
    private int sid;
    private String productid;
    private String productcode;
    private String productname;
    /**
     * isort is a String here, while ProductBean declares a field of the same name as an int.
     * Copying between the two needs a parse.
     */
    private String isort;
    private String memo;
    /**
     * A plain int compared by value. 0 marks a row deleted in the cloud, and the class gives no
     * other value a meaning.
     */
    private int status;
    /**
     * createtime and updatetime are text. Comparing them orders correctly only if both share one
     * fixed-width format.
     */
    private String createtime;
    private String updatetime;
    private String operid;
    private String opername;
    private int protype;

    public MpPtItem() {
    }

    /**
     * The arguments follow declaration order. spid and sid are adjacent ints, and several Strings
     * sit side by side, so swapping such a pair compiles and stores values in the wrong fields.
     */
    public MpPtItem(Long id, int spid, int sid, String productid, String productcode, String productname, String isort, String memo, int status, String createtime, String updatetime, String operid, String opername, int protype) {
        this.id = id;
        this.spid = spid;
        this.sid = sid;
        this.productid = productid;
        this.productcode = productcode;
        this.productname = productname;
        this.isort = isort;
        this.memo = memo;
        this.status = status;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.operid = operid;
        this.opername = opername;
        this.protype = protype;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSpid() {
        return this.spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getSid() {
        return this.sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getProductid() {
        return this.productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductcode() {
        return this.productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getProductname() {
        return this.productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getIsort() {
        return this.isort;
    }

    public void setIsort(String isort) {
        this.isort = isort;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getOperid() {
        return this.operid;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }

    public String getOpername() {
        return this.opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    /**
     * An int with no meaning given by this class; 0 on a bean from the no-arg constructor.
     */
    public int getProtype() {
        return this.protype;
    }

    public void setProtype(int protype) {
        this.protype = protype;
    }
}
