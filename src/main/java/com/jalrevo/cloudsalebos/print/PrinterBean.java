/*
 * Carries one printer's configuration and state in private fields. Each field is reached only
 * through a matching getter and setter that stores or returns the value with no checks, conversion
 * or side effects. So the object holds exactly what was last assigned. Any field never assigned
 * keeps its Java default: 0 for int, false for boolean and null for String and Object.
 */
package com.jalrevo.cloudsalebos.print;

import com.jalrevo.cloudsalebos.base.BaseBean;

public class PrinterBean extends BaseBean<PrinterBean> {
    /**
     * Stays 0 until setId is called, so a bean whose id was never set looks the same as one whose
     * id is 0.
     */
    private int id; //主鍵id
    private String code; //打印機编码
    private String name; //打印机名称
    /**
     * Stored as a raw int with no range check, so any value assigned is kept even if no known code
     * matches it.
     */
    private int printtype;
    /**
     * Typed Object, so it keeps whatever value is assigned, of any type; readers must check the
     * runtime type before casting, and the same holds for machno and remark.
     */
    private Object defflag;
    /**
     * Height and width are kept as text rather than numbers, so any size calculation has to parse
     * them and cope with null, empty or non-numeric values first.
     */
    private String height; // 纸张高度(mm)
    private String width; // 纸张宽度（mm）
    private String divername; // 关联部门名称
    /**
     * This field and dishnames each hold several items in one String; this class applies no format
     * or separator, and nothing keeps the ids and names in step with each other.
     */
    private String dishids; // 关联商品id
    private String dishnames; // 关联商品名称s
    private String pagetype; //打印纸类型
    private String comno;
    private int sid;
    private String chkno;
    private String baudname;
    private int labeltype;
    private int fmflag;
    private int fmcount;
    private int fmtime;
    private Object machno;
    private String ip;
    private String opertime;
    private String operid;
    private String pono;
    private int printflag;
    private String opername;
    private int stopflag;
    private int spid;
    /**
     * The accessors keep the underscore, as getStatus_msg and setStatus_msg, so bean-style
     * introspection sees the property as status_msg.
     */
    private String status_msg;
    private Object remark;
    private int status;
    /**
     * Unlike most fields, these two booleans are read through is-prefixed getters, isConnectFlag
     * and isSelect, and both start as false.
     */
    private boolean connectFlag;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isConnectFlag() {
        return connectFlag;
    }

    public void setConnectFlag(boolean connectFlag) {
        this.connectFlag = connectFlag;
    }

    public String getPagetype() {
        return pagetype;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public String getDivername() {
        return divername;
    }

    public void setDivername(String divername) {
        this.divername = divername;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChkno() {
        return chkno;
    }

    public void setChkno(String chkno) {
        this.chkno = chkno;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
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

    public int getStopflag() {
        return stopflag;
    }

    public void setStopflag(int stopflag) {
        this.stopflag = stopflag;
    }

    public String getBaudname() {
        return baudname;
    }

    public void setBaudname(String baudname) {
        this.baudname = baudname;
    }

    public int getPrinttype() {
        return printtype;
    }

    public void setPrinttype(int printtype) {
        this.printtype = printtype;
    }

    public String getDishnames() {
        return dishnames;
    }

    public void setDishnames(String dishnames) {
        this.dishnames = dishnames;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public Object getDefflag() {
        return defflag;
    }

    public void setDefflag(Object defflag) {
        this.defflag = defflag;
    }

    public String getComno() {
        return comno;
    }

    public void setComno(String comno) {
        this.comno = comno;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getOpertime() {
        return opertime;
    }

    public void setOpertime(String opertime) {
        this.opertime = opertime;
    }

    public String getOperid() {
        return operid;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }

    public String getPono() {
        return pono;
    }

    public void setPono(String pono) {
        this.pono = pono;
    }

    public int getPrintflag() {
        return printflag;
    }

    public void setPrintflag(int printflag) {
        this.printflag = printflag;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public int getLabeltype() {
        return labeltype;
    }

    public void setLabeltype(int labeltype) {
        this.labeltype = labeltype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getMachno() {
        return machno;
    }

    public void setMachno(Object machno) {
        this.machno = machno;
    }

    public String getDishids() {
        return dishids;
    }

    public void setDishids(String dishids) {
        this.dishids = dishids;
    }

    public int getFmflag() {
        return fmflag;
    }

    public void setFmflag(int fmflag) {
        this.fmflag = fmflag;
    }

    public int getFmcount() {
        return fmcount;
    }

    public void setFmcount(int fmcount) {
        this.fmcount = fmcount;
    }

    public int getFmtime() {
        return fmtime;
    }

    public void setFmtime(int fmtime) {
        this.fmtime = fmtime;
    }
}
