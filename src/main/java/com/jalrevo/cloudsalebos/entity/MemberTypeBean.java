/*
 * Plain data holder with a long list of fields, each paired with a getter and setter that read or
 * write it unchanged, plus an all-fields constructor and a no-arg one. No method checks, converts
 * or relates one field to another, so any rule between fields lives in calling code. Numeric
 * settings are spread across Long, int, double and String types. That choice decides what callers
 * must cast or parse, and what an unset field reads as.
 */
package com.jalrevo.cloudsalebos.entity;

import com.jalrevo.cloudsalebos.base.BaseBean;

/**
 * <B>类描述：</B> 会员类型实体类<br>
 */

public class MemberTypeBean extends BaseBean {

    /**
     * A boxed Long, so unlike the int and double fields it can be null. A bean from the no-arg
     * constructor returns null from getId, and unboxing that into a long throws
     * NullPointerException.
     */
    private Long id;
    private String code;
    /**
     * Int fields such as this one, autoupdate and status read 0 when never set, the same as an
     * explicit 0, so the bean alone cannot show whether a value was supplied.
     */
    private int pointtype;
    /**
     * Stored as int, like vipdaydiscount and birthdiscount. A double passed in must be cast first,
     * which truncates, for example (int) 9.5 stores 9.
     */
    private int discount;
    /**
     * The double fields use binary floating point, so a value like 0.1 is held inexactly. Sums of
     * several such values should be compared with a tolerance rather than ==.
     */
    private double birthpointratio;
    private double vipdaypointratio;
    private int jsgetpointfalg;
    private int spid;
    private double point;
    private int autoupdate;
    private int sid;
    private double jsgetpointratio;
    private double endpoint;
    private double salelimitset;
    /**
     * Text, while id is a Long; nothing here keeps the two related or consistent.
     */
    private String typeid;
    private int vipdaydiscount;
    private int potoamtflag;
    /**
     * createtime and updatetime are plain Strings. No parsing or format check happens in this
     * class, so whatever text is set comes back unchanged.
     */
    private String createtime;
    private int pointbase;
    private double jsgetpoint;
    private int salelimittype;
    private double salemoney;
    private double potoamtgetmoney;
    private String operid;
    private double beginpoint;
    private int pointflag;
    private String opername;
    private String name;
    private int birthdiscount;
    private int autouptype;
    private String isort;
    private int prefetype;
    private double potoamtusepoint;
    private String updatetime;
    private int status;
    /**
     * salelimitmult is a String while its neighbours salelimitset and salelimitamt are doubles, so
     * code combining them has to parse this one.
     */
    private String salelimitmult;
    private double salelimitamt;//销售限额值
    private String isvipmoney;
    /**积分抵扣状态值*/
    private String usepointflag;
    /**积分多少可用*/
    private String usepointmin;
    /**可使用积分部分*/
    private String usepoints;
    /**积分抵多少钱*/
    private String usepointtomoney;
    /**申请积分抵消的限制类型*/
    private String usepointlimittype;
    /**积分抵扣多少可用*/
    private String usepointlimitamt;
    /**每次限申请积分抵消多少钱*/
    private String usepointlimitset;
    /**1为零售会员2为批发会员*/
    private String viptype;
    /**会员限额标识是否开启*/
    private String salelimitflag;
    /**会员限额类型*/
    private String salelimittypeflag;
    /**新零售单标识*/
    private String newflag;

    /**
     * The accessors for the last three declared fields sit before the constructor. The rest follow
     * it in field declaration order.
     */
    public String getNewflag() {
        return newflag;
    }

    public void setNewflag(String newflag) {
        this.newflag = newflag;
    }

    public String getSalelimitflag() {
        return salelimitflag;
    }

    public void setSalelimitflag(String salelimitflag) {
        this.salelimitflag = salelimitflag;
    }

    public String getSalelimittypeflag() {
        return salelimittypeflag;
    }

    public void setSalelimittypeflag(String salelimittypeflag) {
        this.salelimittypeflag = salelimittypeflag;
    }

    /**
     * Takes one parameter per field, in declaration order, and assigns each directly. Many
     * adjacent parameters share a type, so swapping two positional arguments still compiles and
     * stores values in the wrong fields. Passing a null Integer or Double to a primitive parameter
     * throws NullPointerException during unboxing.
     */
    public MemberTypeBean(Long id, String code, int pointtype, int discount,
                          double birthpointratio, double vipdaypointratio, int jsgetpointfalg,
                          int spid, double point, int autoupdate, int sid, double jsgetpointratio,
                          double endpoint, double salelimitset, String typeid, int vipdaydiscount,
                          int potoamtflag, String createtime, int pointbase, double jsgetpoint,
                          int salelimittype, double salemoney, double potoamtgetmoney, String operid,
                          double beginpoint, int pointflag, String opername, String name, int birthdiscount,
                          int autouptype, String isort, int prefetype, double potoamtusepoint,
                          String updatetime, int status, String salelimitmult, double salelimitamt,
                          String isvipmoney, String usepointflag, String usepointmin, String usepoints,
                          String usepointtomoney, String usepointlimittype, String usepointlimitamt,
                          String usepointlimitset, String viptype, String salelimitflag,
                          String salelimittypeflag, String newflag) {
        this.id = id;
        this.code = code;
        this.pointtype = pointtype;
        this.discount = discount;
        this.birthpointratio = birthpointratio;
        this.vipdaypointratio = vipdaypointratio;
        this.jsgetpointfalg = jsgetpointfalg;
        this.spid = spid;
        this.point = point;
        this.autoupdate = autoupdate;
        this.sid = sid;
        this.jsgetpointratio = jsgetpointratio;
        this.endpoint = endpoint;
        this.salelimitset = salelimitset;
        this.typeid = typeid;
        this.vipdaydiscount = vipdaydiscount;
        this.potoamtflag = potoamtflag;
        this.createtime = createtime;
        this.pointbase = pointbase;
        this.jsgetpoint = jsgetpoint;
        this.salelimittype = salelimittype;
        this.salemoney = salemoney;
        this.potoamtgetmoney = potoamtgetmoney;
        this.operid = operid;
        this.beginpoint = beginpoint;
        this.pointflag = pointflag;
        this.opername = opername;
        this.name = name;
        this.birthdiscount = birthdiscount;
        this.autouptype = autouptype;
        this.isort = isort;
        this.prefetype = prefetype;
        this.potoamtusepoint = potoamtusepoint;
        this.updatetime = updatetime;
        this.status = status;
        this.salelimitmult = salelimitmult;
        this.salelimitamt = salelimitamt;
        this.isvipmoney = isvipmoney;
        this.usepointflag = usepointflag;
        this.usepointmin = usepointmin;
        this.usepoints = usepoints;
        this.usepointtomoney = usepointtomoney;
        this.usepointlimittype = usepointlimittype;
        this.usepointlimitamt = usepointlimitamt;
        this.usepointlimitset = usepointlimitset;
        this.viptype = viptype;
        this.salelimitflag = salelimitflag;
        this.salelimittypeflag = salelimittypeflag;
        this.newflag = newflag;
    }

    /**
     * Leaves every field at its Java default: null for the Long and String fields, 0 for int and
     * 0.0 for double. Values are then filled in one at a time through the setters.
     */
    public MemberTypeBean() {
        super();
    }

    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which getId then returns as is.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPointtype() {
        return pointtype;
    }

    public void setPointtype(int pointtype) {
        this.pointtype = pointtype;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public double getBirthpointratio() {
        return birthpointratio;
    }

    public void setBirthpointratio(double birthpointratio) {
        this.birthpointratio = birthpointratio;
    }

    public double getVipdaypointratio() {
        return vipdaypointratio;
    }

    public void setVipdaypointratio(double vipdaypointratio) {
        this.vipdaypointratio = vipdaypointratio;
    }

    /**
     * The getter and setter keep the field's spelling jsgetpointfalg, so any code that maps
     * properties by name must use that spelling too.
     */
    public int getJsgetpointfalg() {
        return jsgetpointfalg;
    }

    public void setJsgetpointfalg(int jsgetpointfalg) {
        this.jsgetpointfalg = jsgetpointfalg;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public double getPoint() {
        return point;
    }

    /**
     * No range check: negative or very large values are stored exactly as given.
     */
    public void setPoint(double point) {
        this.point = point;
    }

    public int getAutoupdate() {
        return autoupdate;
    }

    public void setAutoupdate(int autoupdate) {
        this.autoupdate = autoupdate;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public double getJsgetpointratio() {
        return jsgetpointratio;
    }

    public void setJsgetpointratio(double jsgetpointratio) {
        this.jsgetpointratio = jsgetpointratio;
    }

    public double getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(double endpoint) {
        this.endpoint = endpoint;
    }

    public double getSalelimitset() {
        return salelimitset;
    }

    public void setSalelimitset(double salelimitset) {
        this.salelimitset = salelimitset;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public int getVipdaydiscount() {
        return vipdaydiscount;
    }

    public void setVipdaydiscount(int vipdaydiscount) {
        this.vipdaydiscount = vipdaydiscount;
    }

    /**
     * This flag is an int, while flags such as usepointflag and salelimitflag are Strings. Checks
     * written against one kind cannot be copied to the other without conversion.
     */
    public int getPotoamtflag() {
        return potoamtflag;
    }

    public void setPotoamtflag(int potoamtflag) {
        this.potoamtflag = potoamtflag;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getPointbase() {
        return pointbase;
    }

    public void setPointbase(int pointbase) {
        this.pointbase = pointbase;
    }

    public double getJsgetpoint() {
        return jsgetpoint;
    }

    public void setJsgetpoint(double jsgetpoint) {
        this.jsgetpoint = jsgetpoint;
    }

    public int getSalelimittype() {
        return salelimittype;
    }

    public void setSalelimittype(int salelimittype) {
        this.salelimittype = salelimittype;
    }

    public double getSalemoney() {
        return salemoney;
    }

    public void setSalemoney(double salemoney) {
        this.salemoney = salemoney;
    }

    public double getPotoamtgetmoney() {
        return potoamtgetmoney;
    }

    public void setPotoamtgetmoney(double potoamtgetmoney) {
        this.potoamtgetmoney = potoamtgetmoney;
    }

    public String getOperid() {
        return operid;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }

    public double getBeginpoint() {
        return beginpoint;
    }

    public void setBeginpoint(double beginpoint) {
        this.beginpoint = beginpoint;
    }

    public int getPointflag() {
        return pointflag;
    }

    public void setPointflag(int pointflag) {
        this.pointflag = pointflag;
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

    public int getBirthdiscount() {
        return birthdiscount;
    }

    public void setBirthdiscount(int birthdiscount) {
        this.birthdiscount = birthdiscount;
    }

    public int getAutouptype() {
        return autouptype;
    }

    public void setAutouptype(int autouptype) {
        this.autouptype = autouptype;
    }

    public String getIsort() {
        return isort;
    }

    public void setIsort(String isort) {
        this.isort = isort;
    }

    public int getPrefetype() {
        return prefetype;
    }

    public void setPrefetype(int prefetype) {
        this.prefetype = prefetype;
    }

    public double getPotoamtusepoint() {
        return potoamtusepoint;
    }

    public void setPotoamtusepoint(double potoamtusepoint) {
        this.potoamtusepoint = potoamtusepoint;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSalelimitmult() {
        return salelimitmult;
    }

    public void setSalelimitmult(String salelimitmult) {
        this.salelimitmult = salelimitmult;
    }

    public double getSalelimitamt() {
        return salelimitamt;
    }

    public void setSalelimitamt(double salelimitamt) {
        this.salelimitamt = salelimitamt;
    }

    public String getIsvipmoney() {
        return isvipmoney;
    }

    public void setIsvipmoney(String isvipmoney) {
        this.isvipmoney = isvipmoney;
    }

    /**
     * Every usepoint field is a String, so any arithmetic on it needs parsing by the caller.
     * Double.parseDouble throws NullPointerException on null, the no-arg default, and
     * NumberFormatException on empty or non-numeric text.
     */
    public String getUsepointflag() {
        return usepointflag;
    }

    public void setUsepointflag(String usepointflag) {
        this.usepointflag = usepointflag;
    }

    public String getUsepointmin() {
        return usepointmin;
    }

    public void setUsepointmin(String usepointmin) {
        this.usepointmin = usepointmin;
    }

    public String getUsepoints() {
        return usepoints;
    }

    public void setUsepoints(String usepoints) {
        this.usepoints = usepoints;
    }

    public String getUsepointtomoney() {
        return usepointtomoney;
    }

    public void setUsepointtomoney(String usepointtomoney) {
        this.usepointtomoney = usepointtomoney;
    }

    public String getUsepointlimittype() {
        return usepointlimittype;
    }

    public void setUsepointlimittype(String usepointlimittype) {
        this.usepointlimittype = usepointlimittype;
    }

    public String getUsepointlimitamt() {
        return usepointlimitamt;
    }

    public void setUsepointlimitamt(String usepointlimitamt) {
        this.usepointlimitamt = usepointlimitamt;
    }

    public String getUsepointlimitset() {
        return usepointlimitset;
    }

    public void setUsepointlimitset(String usepointlimitset) {
        this.usepointlimitset = usepointlimitset;
    }

    /**
     * Held as a String, so tests against its documented values must use equals, for example
     * "1".equals(getViptype()), not == or integer comparison.
     */
    public String getViptype() {
        return viptype;
    }

    /**
     * Any string is accepted, including null and values outside the documented two, because
     * nothing here restricts it.
     */
    public void setViptype(String viptype) {
        this.viptype = viptype;
    }
}
