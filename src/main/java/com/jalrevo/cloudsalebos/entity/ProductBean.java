/*
 * Carries one product, both as a stored row and as a checkout cart line. The long constructor
 * fills the stored columns in a fixed order. Every field declared after codes is left out of it
 * and gets a value only through its setter, so a bean built from a row starts with false, 0 or
 * null in those fields. Each accessor reads or writes its field with no check, so callers keep
 * related values consistent themselves. objectClone makes a separate copy through a Java
 * serialization round trip, so one cart line can change without touching another.
 */
package com.jalrevo.cloudsalebos.entity;

import com.jalrevo.cloudsalebos.base.BaseBean;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 商品实体，对应表 PRODUCT_BEAN（云端 t_bi_product）。
 * 构造方法里的字段就是 ProductBeanDao 读写的列；其后的字段只在收银时使用（促销、赠品、选中状态等），不入库，
 * 但会随商品一起转成 JSON 存进挂单、流水。
 */
public class ProductBean extends BaseBean<ProductBean> {

    /**
     * objectClone writes and reads the bytes within a single call, so this number only has to
     * match itself. Fixing it stops the JVM from deriving one from the class shape, which would
     * change whenever a field is added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it can be null, unlike the primitive columns below, which default to 0. Unboxing a
     * null id into a long throws NullPointerException.
     */
    private Long id;
    /**
     * A text key. ColorSizeBean, OneProductMoreCodeBean and MpPtItem carry a field of the same
     * name, and their rows are matched to a product through it.
     */
    private String productid;
    private int pointtype;
    private String packageid;
    private int itemstatus;
    private double joinrate;
    /**
     * minstock and maxstock are separate doubles. Nothing here checks that the minimum stays at or
     * below the maximum, so a row may carry them in either order.
     */
    private double minstock;
    private String brandname;
    private int pstype;
    private double deductvalue;
    private String typeid;
    private int deducttype;
    private int stockflag;
    private int presentflag;
    private int pointbase;
    private String operid;
    private String size;
    private int pointflag;
    /**
     * name and productname are both kept. No setter copies one into the other, so code reading one
     * cannot assume the other is filled.
     */
    private String name;
    private int changepriceflag;
    /**
     * A plain int copied from the row. The class gives no value a meaning and filters nothing, so
     * rows of every status pass through alike.
     */
    private int status;
    /**
     * code, barcode, productcode and codes are independent String fields. No setter copies one
     * into another, so a lookup on barcode finds nothing if only code was filled.
     */
    private String code;
    /**
     * This stored point and the in-memory pointDouble further down are separate doubles with no
     * link. pointflag, pointtype and pointbase are separate ints as well.
     */
    private double point;
    private String colorgroupid;
    private int sellflag;
    private String helpcode;
    private double maxstock;
    private String createtime;
    private String vendorid;
    private int dscflag;
    private double psprice;
    private String sizegroupid;
    private String opername;
    private double minsellprice;
    private int selltype;
    private String updatetime;
    private String typename;
    private double inprice;
    private double amt;
    private String sizep;
    private double orderedqty;
    private double costprice;
    private String sizename;
    private int spid;
    private int sid;
    /**
     * colorsizeflag, and the cscode, sizecode and colorcode fields further down, share names with
     * ColorSizeBean fields. This class copies nothing from such a row, so whoever builds a cart
     * line from a combination must set each one.
     */
    private int colorsizeflag;
    private double storeageqty;
    private String rate;
    /**
     * The numbered price columns are declared out of numeric order: pfprice3 comes first, then
     * mprice1, then pfprice2, mprice3, pfprice1 and mprice2. The long constructor takes them in
     * that same order, so passing them as 1, 2, 3 puts values in the wrong fields without any
     * compile error.
     */
    private double pfprice3;
    /**
     * price is text while sellprice beside it is a double. Reading price as a number needs a parse
     * and a null check, because a new bean leaves it null.
     */
    private String price;
    /**
     * Money held as binary floating point cannot represent most decimal cents exactly. For
     * example, 0.1 + 0.2 gives 0.30000000000000004, so totals should be rounded before display or
     * comparison.
     */
    private double sellprice;
    private String jianshu;
    private String productname;
    private int pricetype;
    private String barcode;
    private String sizeid;
    private String colorid;
    private String presentqty;
    private double mprice1;
    private int validday;
    private double pfprice2;
    private double mprice3;
    private double pfprice1;
    private double mprice2;
    private String colorname;
    private String unit;
    private String mbillid;
    private int itemtype;
    /**
     * qty is a double and the count field further down is an int. This class keeps them as two
     * separate values with no link.
     */
    private double qty;
    private double batchqty;
    private int isort;
    private String jiner;
    private double packagenum;
    private String home;
    private String imageurl;
    /**
     * edit and isUnfold are booleans that the long constructor does set, unlike selected and the
     * other booleans declared after codes.
     */
    private boolean edit;
    private boolean isUnfold;
    private String vendorname;
    private int packageqty;
    private double oddqty;
    private double applyqty;
    private double applyamt;
    private double inamt;
    private String remark;
    private String batchno;
    private double oldprice;
    private double zhprice;
    private double appqty;
    private String productcode;
    private int changePrice;
    private String cscodeflag;
    private int count;
    private String cscode;
    private String sizecode;
    private String colorcode;
    /**
     * isOK is text rather than a boolean, so a test on it must compare strings. A fresh bean holds
     * null here.
     */
    private String isOK;
    private int promotionflag;
    private String onlyid;
    private String custorderqtymax;
    private double initstorage;
    private String memoflag;
    private String labelflag;
    private String grossrate;
    private String packpage;
    private String productSize6;
    /**
     * A primitive long, so it reads 0 until set; no value is assigned anywhere in this class
     * except through the constructor and setter.
     */
    private long tempId;
    /**
     * finalPrice, unitPrice and roundPrice are three stored doubles that the class keeps apart.
     * None is computed from the others here, so updating one leaves the rest stale until their own
     * setters run.
     */
    private double finalPrice;
    private double unitPrice;
    private double roundPrice;
    private String clerkName;
    private String clerkCode;
    private String specid;
    /**
     * This stored promotionprice and the in-memory promotionPrice further down differ only in
     * letter case. They are separate fields, and a setter call on one leaves the other unchanged.
     */
    private double promotionprice;
    /**
     * The promotion window is held as two strings. Comparing them as text orders correctly only
     * when both use one fixed-width date format, and nothing here checks that.
     */
    private String promotionbegintime;
    private String promotionendtime;
    private int itempromotionflag;
    private String intaxrate;
    private String outtaxrate;
    private String shopapplyqtymax;
    private String packageflag;
    private String snflag;
    private String serialno;
    private String sizedata;
    private String zhxx;
    private String tjdbxx;
    private String ylsz;
    private String codes;

    // ↓ 以下字段不入库，只在内存中使用
    private boolean beyondSpePrice;
    /**
     * The buy-and-give booleans are independent of each other and of the stored presentflag. Each
     * starts false and changes only through its own setter.
     */
    private boolean buyOneSendOneFlag;
    private boolean buySendLeftFlag;
    private boolean buySendRightFlag;
    private boolean buySendShowFlag;
    private boolean buySendAddCountFlag;
    private int bxxpxxflag;
    private double dcprice;
    private double decMoney;
    private boolean discounted;
    private String fbillid;
    /** 买一送一时，本行送出的赠品 uniqueKey */
    private List<String> freeProducts;
    private int fullType;
    private boolean hasDispose;
    private boolean limitCountFlag;
    /**
     * limitnum is a double and limitCountFlag a boolean, kept apart. Setting the number does not
     * raise the flag.
     */
    private double limitnum;
    private double memberPrice;
    /** 口味加价，null 表示没有加价 */
    private Double memoaddpric;
    private String memodata;
    private boolean nthSpecialOffer;
    private double pointDouble;
    private boolean presented;
    private int privilege;
    private boolean promotion;
    /**
     * In-memory counterpart of the stored promotionprice above, differing only in case. Check
     * which one a caller reads before changing either.
     */
    private double promotionPrice;
    private int promotionType;
    private String promotionTypeName;
    private boolean scaleProduct;
    private boolean selected;
    private int specpriceflag;
    private int specpriceflagItemType;
    private String tasteData;
    /** 购物车行的唯一标识 */
    private String uniqueKey;
    private double upMoney;
    private double upNum;
    /**
     * upPrice is a boxed Double, while upMoney and upNum beside it are primitive. upPrice can be
     * null where the other two read 0.
     */
    private Double upPrice;
    /**
     * The only boolean whose getter uses the is prefix; every other boolean in this class is read
     * through a get method.
     */
    private boolean inPromotion;
    private String billid;
    private boolean canFlag;
    private boolean check;
    private double currentCount;
    private double currentMoney;
    private double hasQty;
    /** 包装换算率（查询包装信息时填） */
    private String packagerate;
    private double promotionAddPrice;
    private String promotionDes;
    /**
     * A boxed Long, so null marks a line with no promotion attached. Unboxing it into a long
     * throws NullPointerException.
     */
    private Long promotionId;
    private String promotionName;
    private double promotionSendCount;
    /** 组合表类型（查询包装信息时填） */
    private int ptype;
    /**
     * type and ptype are separate ints. Setting one leaves the other at its previous value, 0 on a
     * new bean.
     */
    private int type;
    /** 从热销表取出时记下热销行的 id */
    private Long productHotsaleId;

    /**
     * Leaves every field at its Java default: null for Strings, Lists and boxed numbers, 0 for
     * int, long and double, and false for boolean.
     */
    public ProductBean() {
    }

    /**
     * The arguments map one to one onto the stored fields in declaration order, from id to codes.
     * Many neighbouring parameters share a type, such as runs of doubles and Strings, so swapping
     * two compiles and silently stores values in the wrong columns.
     */
    public ProductBean(Long id, String productid, int pointtype, String packageid, int itemstatus, double joinrate, double minstock, String brandname, int pstype, double deductvalue, String typeid, int deducttype, int stockflag, int presentflag, int pointbase, String operid, String size, int pointflag, String name, int changepriceflag, int status, String code, double point, String colorgroupid, int sellflag, String helpcode, double maxstock, String createtime, String vendorid, int dscflag, double psprice, String sizegroupid, String opername, double minsellprice, int selltype, String updatetime, String typename, double inprice, double amt, String sizep, double orderedqty, double costprice, String sizename, int spid, int sid, int colorsizeflag, double storeageqty, String rate, double pfprice3, String price, double sellprice, String jianshu, String productname, int pricetype, String barcode, String sizeid, String colorid, String presentqty, double mprice1, int validday, double pfprice2, double mprice3, double pfprice1, double mprice2, String colorname, String unit, String mbillid, int itemtype, double qty, double batchqty, int isort, String jiner, double packagenum, String home, String imageurl, boolean edit, boolean isUnfold, String vendorname, int packageqty, double oddqty, double applyqty, double applyamt, double inamt, String remark, String batchno, double oldprice, double zhprice, double appqty, String productcode, int changePrice, String cscodeflag, int count, String cscode, String sizecode, String colorcode, String isOK, int promotionflag, String onlyid, String custorderqtymax, double initstorage, String memoflag, String labelflag, String grossrate, String packpage, String productSize6, long tempId, double finalPrice, double unitPrice, double roundPrice, String clerkName, String clerkCode, String specid, double promotionprice, String promotionbegintime, String promotionendtime, int itempromotionflag, String intaxrate, String outtaxrate, String shopapplyqtymax, String packageflag, String snflag, String serialno, String sizedata, String zhxx, String tjdbxx, String ylsz, String codes) {
        this.id = id;
        this.productid = productid;
        this.pointtype = pointtype;
        this.packageid = packageid;
        this.itemstatus = itemstatus;
        this.joinrate = joinrate;
        this.minstock = minstock;
        this.brandname = brandname;
        this.pstype = pstype;
        this.deductvalue = deductvalue;
        this.typeid = typeid;
        this.deducttype = deducttype;
        this.stockflag = stockflag;
        this.presentflag = presentflag;
        this.pointbase = pointbase;
        this.operid = operid;
        this.size = size;
        this.pointflag = pointflag;
        this.name = name;
        this.changepriceflag = changepriceflag;
        this.status = status;
        this.code = code;
        this.point = point;
        this.colorgroupid = colorgroupid;
        this.sellflag = sellflag;
        this.helpcode = helpcode;
        this.maxstock = maxstock;
        this.createtime = createtime;
        this.vendorid = vendorid;
        this.dscflag = dscflag;
        this.psprice = psprice;
        this.sizegroupid = sizegroupid;
        this.opername = opername;
        this.minsellprice = minsellprice;
        this.selltype = selltype;
        this.updatetime = updatetime;
        this.typename = typename;
        this.inprice = inprice;
        this.amt = amt;
        this.sizep = sizep;
        this.orderedqty = orderedqty;
        this.costprice = costprice;
        this.sizename = sizename;
        this.spid = spid;
        this.sid = sid;
        this.colorsizeflag = colorsizeflag;
        this.storeageqty = storeageqty;
        this.rate = rate;
        this.pfprice3 = pfprice3;
        this.price = price;
        this.sellprice = sellprice;
        this.jianshu = jianshu;
        this.productname = productname;
        this.pricetype = pricetype;
        this.barcode = barcode;
        this.sizeid = sizeid;
        this.colorid = colorid;
        this.presentqty = presentqty;
        this.mprice1 = mprice1;
        this.validday = validday;
        this.pfprice2 = pfprice2;
        this.mprice3 = mprice3;
        this.pfprice1 = pfprice1;
        this.mprice2 = mprice2;
        this.colorname = colorname;
        this.unit = unit;
        this.mbillid = mbillid;
        this.itemtype = itemtype;
        this.qty = qty;
        this.batchqty = batchqty;
        this.isort = isort;
        this.jiner = jiner;
        this.packagenum = packagenum;
        this.home = home;
        this.imageurl = imageurl;
        this.edit = edit;
        this.isUnfold = isUnfold;
        this.vendorname = vendorname;
        this.packageqty = packageqty;
        this.oddqty = oddqty;
        this.applyqty = applyqty;
        this.applyamt = applyamt;
        this.inamt = inamt;
        this.remark = remark;
        this.batchno = batchno;
        this.oldprice = oldprice;
        this.zhprice = zhprice;
        this.appqty = appqty;
        this.productcode = productcode;
        this.changePrice = changePrice;
        this.cscodeflag = cscodeflag;
        this.count = count;
        this.cscode = cscode;
        this.sizecode = sizecode;
        this.colorcode = colorcode;
        this.isOK = isOK;
        this.promotionflag = promotionflag;
        this.onlyid = onlyid;
        this.custorderqtymax = custorderqtymax;
        this.initstorage = initstorage;
        this.memoflag = memoflag;
        this.labelflag = labelflag;
        this.grossrate = grossrate;
        this.packpage = packpage;
        this.productSize6 = productSize6;
        this.tempId = tempId;
        this.finalPrice = finalPrice;
        this.unitPrice = unitPrice;
        this.roundPrice = roundPrice;
        this.clerkName = clerkName;
        this.clerkCode = clerkCode;
        this.specid = specid;
        this.promotionprice = promotionprice;
        this.promotionbegintime = promotionbegintime;
        this.promotionendtime = promotionendtime;
        this.itempromotionflag = itempromotionflag;
        this.intaxrate = intaxrate;
        this.outtaxrate = outtaxrate;
        this.shopapplyqtymax = shopapplyqtymax;
        this.packageflag = packageflag;
        this.snflag = snflag;
        this.serialno = serialno;
        this.sizedata = sizedata;
        this.zhxx = zhxx;
        this.tjdbxx = tjdbxx;
        this.ylsz = ylsz;
        // codes is the last stored column. No field declared after it is assigned by this
        // constructor.
        this.codes = codes;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductid() {
        return this.productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public int getPointtype() {
        return this.pointtype;
    }

    public void setPointtype(int pointtype) {
        this.pointtype = pointtype;
    }

    public String getPackageid() {
        return this.packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }

    public int getItemstatus() {
        return this.itemstatus;
    }

    public void setItemstatus(int itemstatus) {
        this.itemstatus = itemstatus;
    }

    public double getJoinrate() {
        return this.joinrate;
    }

    public void setJoinrate(double joinrate) {
        this.joinrate = joinrate;
    }

    public double getMinstock() {
        return this.minstock;
    }

    public void setMinstock(double minstock) {
        this.minstock = minstock;
    }

    public String getBrandname() {
        return this.brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public int getPstype() {
        return this.pstype;
    }

    public void setPstype(int pstype) {
        this.pstype = pstype;
    }

    public double getDeductvalue() {
        return this.deductvalue;
    }

    public void setDeductvalue(double deductvalue) {
        this.deductvalue = deductvalue;
    }

    public String getTypeid() {
        return this.typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public int getDeducttype() {
        return this.deducttype;
    }

    public void setDeducttype(int deducttype) {
        this.deducttype = deducttype;
    }

    public int getStockflag() {
        return this.stockflag;
    }

    public void setStockflag(int stockflag) {
        this.stockflag = stockflag;
    }

    public int getPresentflag() {
        return this.presentflag;
    }

    public void setPresentflag(int presentflag) {
        this.presentflag = presentflag;
    }

    public int getPointbase() {
        return this.pointbase;
    }

    public void setPointbase(int pointbase) {
        this.pointbase = pointbase;
    }

    public String getOperid() {
        return this.operid;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getPointflag() {
        return this.pointflag;
    }

    public void setPointflag(int pointflag) {
        this.pointflag = pointflag;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChangepriceflag() {
        return this.changepriceflag;
    }

    public void setChangepriceflag(int changepriceflag) {
        this.changepriceflag = changepriceflag;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPoint() {
        return this.point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public String getColorgroupid() {
        return this.colorgroupid;
    }

    public void setColorgroupid(String colorgroupid) {
        this.colorgroupid = colorgroupid;
    }

    public int getSellflag() {
        return this.sellflag;
    }

    public void setSellflag(int sellflag) {
        this.sellflag = sellflag;
    }

    public String getHelpcode() {
        return this.helpcode;
    }

    public void setHelpcode(String helpcode) {
        this.helpcode = helpcode;
    }

    public double getMaxstock() {
        return this.maxstock;
    }

    public void setMaxstock(double maxstock) {
        this.maxstock = maxstock;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getVendorid() {
        return this.vendorid;
    }

    public void setVendorid(String vendorid) {
        this.vendorid = vendorid;
    }

    public int getDscflag() {
        return this.dscflag;
    }

    public void setDscflag(int dscflag) {
        this.dscflag = dscflag;
    }

    public double getPsprice() {
        return this.psprice;
    }

    public void setPsprice(double psprice) {
        this.psprice = psprice;
    }

    public String getSizegroupid() {
        return this.sizegroupid;
    }

    public void setSizegroupid(String sizegroupid) {
        this.sizegroupid = sizegroupid;
    }

    public String getOpername() {
        return this.opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public double getMinsellprice() {
        return this.minsellprice;
    }

    public void setMinsellprice(double minsellprice) {
        this.minsellprice = minsellprice;
    }

    public int getSelltype() {
        return this.selltype;
    }

    public void setSelltype(int selltype) {
        this.selltype = selltype;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getTypename() {
        return this.typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public double getInprice() {
        return this.inprice;
    }

    public void setInprice(double inprice) {
        this.inprice = inprice;
    }

    public double getAmt() {
        return this.amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getSizep() {
        return this.sizep;
    }

    public void setSizep(String sizep) {
        this.sizep = sizep;
    }

    public double getOrderedqty() {
        return this.orderedqty;
    }

    public void setOrderedqty(double orderedqty) {
        this.orderedqty = orderedqty;
    }

    public double getCostprice() {
        return this.costprice;
    }

    public void setCostprice(double costprice) {
        this.costprice = costprice;
    }

    public String getSizename() {
        return this.sizename;
    }

    public void setSizename(String sizename) {
        this.sizename = sizename;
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

    public int getColorsizeflag() {
        return this.colorsizeflag;
    }

    public void setColorsizeflag(int colorsizeflag) {
        this.colorsizeflag = colorsizeflag;
    }

    public double getStoreageqty() {
        return this.storeageqty;
    }

    public void setStoreageqty(double storeageqty) {
        this.storeageqty = storeageqty;
    }

    public String getRate() {
        return this.rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public double getPfprice3() {
        return this.pfprice3;
    }

    public void setPfprice3(double pfprice3) {
        this.pfprice3 = pfprice3;
    }

    /**
     * Returns the text exactly as stored. Turning it into an amount is left to the caller, who
     * must handle null and text that is not a number.
     */
    public String getPrice() {
        return this.price;
    }

    /**
     * Stores any string, including null or empty, with no check. sellprice is not touched.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public double getSellprice() {
        return this.sellprice;
    }

    /**
     * No range check, so zero or negative prices are kept as given. The text field price is not
     * updated to match.
     */
    public void setSellprice(double sellprice) {
        this.sellprice = sellprice;
    }

    public String getJianshu() {
        return this.jianshu;
    }

    public void setJianshu(String jianshu) {
        this.jianshu = jianshu;
    }

    public String getProductname() {
        return this.productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public int getPricetype() {
        return this.pricetype;
    }

    public void setPricetype(int pricetype) {
        this.pricetype = pricetype;
    }

    public String getBarcode() {
        return this.barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getSizeid() {
        return this.sizeid;
    }

    public void setSizeid(String sizeid) {
        this.sizeid = sizeid;
    }

    public String getColorid() {
        return this.colorid;
    }

    public void setColorid(String colorid) {
        this.colorid = colorid;
    }

    public String getPresentqty() {
        return this.presentqty;
    }

    public void setPresentqty(String presentqty) {
        this.presentqty = presentqty;
    }

    public double getMprice1() {
        return this.mprice1;
    }

    public void setMprice1(double mprice1) {
        this.mprice1 = mprice1;
    }

    public int getValidday() {
        return this.validday;
    }

    public void setValidday(int validday) {
        this.validday = validday;
    }

    public double getPfprice2() {
        return this.pfprice2;
    }

    public void setPfprice2(double pfprice2) {
        this.pfprice2 = pfprice2;
    }

    public double getMprice3() {
        return this.mprice3;
    }

    public void setMprice3(double mprice3) {
        this.mprice3 = mprice3;
    }

    public double getPfprice1() {
        return this.pfprice1;
    }

    public void setPfprice1(double pfprice1) {
        this.pfprice1 = pfprice1;
    }

    public double getMprice2() {
        return this.mprice2;
    }

    public void setMprice2(double mprice2) {
        this.mprice2 = mprice2;
    }

    public String getColorname() {
        return this.colorname;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMbillid() {
        return this.mbillid;
    }

    public void setMbillid(String mbillid) {
        this.mbillid = mbillid;
    }

    public int getItemtype() {
        return this.itemtype;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }

    public double getQty() {
        return this.qty;
    }

    /**
     * Takes any double, including zero, negative values or NaN, with no check, and leaves count
     * unchanged.
     */
    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getBatchqty() {
        return this.batchqty;
    }

    public void setBatchqty(double batchqty) {
        this.batchqty = batchqty;
    }

    public int getIsort() {
        return this.isort;
    }

    public void setIsort(int isort) {
        this.isort = isort;
    }

    public String getJiner() {
        return this.jiner;
    }

    public void setJiner(String jiner) {
        this.jiner = jiner;
    }

    public double getPackagenum() {
        return this.packagenum;
    }

    public void setPackagenum(double packagenum) {
        this.packagenum = packagenum;
    }

    public String getHome() {
        return this.home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getImageurl() {
        return this.imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * Boolean getters in this class use the get prefix, except isInPromotion. Code that finds
     * properties by method name under JavaBeans rules must accept both forms.
     */
    public boolean getEdit() {
        return this.edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean getIsUnfold() {
        return this.isUnfold;
    }

    public void setIsUnfold(boolean isUnfold) {
        this.isUnfold = isUnfold;
    }

    public String getVendorname() {
        return this.vendorname;
    }

    public void setVendorname(String vendorname) {
        this.vendorname = vendorname;
    }

    public int getPackageqty() {
        return this.packageqty;
    }

    public void setPackageqty(int packageqty) {
        this.packageqty = packageqty;
    }

    public double getOddqty() {
        return this.oddqty;
    }

    public void setOddqty(double oddqty) {
        this.oddqty = oddqty;
    }

    public double getApplyqty() {
        return this.applyqty;
    }

    public void setApplyqty(double applyqty) {
        this.applyqty = applyqty;
    }

    public double getApplyamt() {
        return this.applyamt;
    }

    public void setApplyamt(double applyamt) {
        this.applyamt = applyamt;
    }

    public double getInamt() {
        return this.inamt;
    }

    public void setInamt(double inamt) {
        this.inamt = inamt;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBatchno() {
        return this.batchno;
    }

    public void setBatchno(String batchno) {
        this.batchno = batchno;
    }

    public double getOldprice() {
        return this.oldprice;
    }

    public void setOldprice(double oldprice) {
        this.oldprice = oldprice;
    }

    public double getZhprice() {
        return this.zhprice;
    }

    public void setZhprice(double zhprice) {
        this.zhprice = zhprice;
    }

    public double getAppqty() {
        return this.appqty;
    }

    public void setAppqty(double appqty) {
        this.appqty = appqty;
    }

    public String getProductcode() {
        return this.productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public int getChangePrice() {
        return this.changePrice;
    }

    public void setChangePrice(int changePrice) {
        this.changePrice = changePrice;
    }

    public String getCscodeflag() {
        return this.cscodeflag;
    }

    public void setCscodeflag(String cscodeflag) {
        this.cscodeflag = cscodeflag;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * count is an int, so a fractional amount has to go to qty. Casting a double into this setter
     * truncates, so (int) 2.7 gives 2.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getCscode() {
        return this.cscode;
    }

    public void setCscode(String cscode) {
        this.cscode = cscode;
    }

    public String getSizecode() {
        return this.sizecode;
    }

    public void setSizecode(String sizecode) {
        this.sizecode = sizecode;
    }

    public String getColorcode() {
        return this.colorcode;
    }

    public void setColorcode(String colorcode) {
        this.colorcode = colorcode;
    }

    public String getIsOK() {
        return this.isOK;
    }

    public void setIsOK(String isOK) {
        this.isOK = isOK;
    }

    public int getPromotionflag() {
        return this.promotionflag;
    }

    public void setPromotionflag(int promotionflag) {
        this.promotionflag = promotionflag;
    }

    public String getOnlyid() {
        return this.onlyid;
    }

    public void setOnlyid(String onlyid) {
        this.onlyid = onlyid;
    }

    public String getCustorderqtymax() {
        return this.custorderqtymax;
    }

    public void setCustorderqtymax(String custorderqtymax) {
        this.custorderqtymax = custorderqtymax;
    }

    public double getInitstorage() {
        return this.initstorage;
    }

    public void setInitstorage(double initstorage) {
        this.initstorage = initstorage;
    }

    public String getMemoflag() {
        return this.memoflag;
    }

    public void setMemoflag(String memoflag) {
        this.memoflag = memoflag;
    }

    public String getLabelflag() {
        return this.labelflag;
    }

    public void setLabelflag(String labelflag) {
        this.labelflag = labelflag;
    }

    public String getGrossrate() {
        return this.grossrate;
    }

    public void setGrossrate(String grossrate) {
        this.grossrate = grossrate;
    }

    public String getPackpage() {
        return this.packpage;
    }

    public void setPackpage(String packpage) {
        this.packpage = packpage;
    }

    public String getProductSize6() {
        return this.productSize6;
    }

    public void setProductSize6(String productSize6) {
        this.productSize6 = productSize6;
    }

    public long getTempId() {
        return this.tempId;
    }

    public void setTempId(long tempId) {
        this.tempId = tempId;
    }

    public double getFinalPrice() {
        return this.finalPrice;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public double getUnitPrice() {
        return this.unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getRoundPrice() {
        return this.roundPrice;
    }

    /**
     * Takes the value as given and does no rounding. A computed price such as 3 × 0.1 arrives as
     * 0.30000000000000004 unless the caller rounds it first.
     */
    public void setRoundPrice(double roundPrice) {
        this.roundPrice = roundPrice;
    }

    public String getClerkName() {
        return this.clerkName;
    }

    public void setClerkName(String clerkName) {
        this.clerkName = clerkName;
    }

    public String getClerkCode() {
        return this.clerkCode;
    }

    public void setClerkCode(String clerkCode) {
        this.clerkCode = clerkCode;
    }

    public String getSpecid() {
        return this.specid;
    }

    public void setSpecid(String specid) {
        this.specid = specid;
    }

    public double getPromotionprice() {
        return this.promotionprice;
    }

    /**
     * Writes only the stored promotionprice. The in-memory promotionPrice keeps its old value
     * until setPromotionPrice runs.
     */
    public void setPromotionprice(double promotionprice) {
        this.promotionprice = promotionprice;
    }

    public String getPromotionbegintime() {
        return this.promotionbegintime;
    }

    public void setPromotionbegintime(String promotionbegintime) {
        this.promotionbegintime = promotionbegintime;
    }

    public String getPromotionendtime() {
        return this.promotionendtime;
    }

    public void setPromotionendtime(String promotionendtime) {
        this.promotionendtime = promotionendtime;
    }

    public int getItempromotionflag() {
        return this.itempromotionflag;
    }

    public void setItempromotionflag(int itempromotionflag) {
        this.itempromotionflag = itempromotionflag;
    }

    public String getIntaxrate() {
        return this.intaxrate;
    }

    public void setIntaxrate(String intaxrate) {
        this.intaxrate = intaxrate;
    }

    public String getOuttaxrate() {
        return this.outtaxrate;
    }

    public void setOuttaxrate(String outtaxrate) {
        this.outtaxrate = outtaxrate;
    }

    public String getShopapplyqtymax() {
        return this.shopapplyqtymax;
    }

    public void setShopapplyqtymax(String shopapplyqtymax) {
        this.shopapplyqtymax = shopapplyqtymax;
    }

    public String getPackageflag() {
        return this.packageflag;
    }

    public void setPackageflag(String packageflag) {
        this.packageflag = packageflag;
    }

    public String getSnflag() {
        return this.snflag;
    }

    public void setSnflag(String snflag) {
        this.snflag = snflag;
    }

    public String getSerialno() {
        return this.serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getSizedata() {
        return this.sizedata;
    }

    public void setSizedata(String sizedata) {
        this.sizedata = sizedata;
    }

    public String getZhxx() {
        return this.zhxx;
    }

    public void setZhxx(String zhxx) {
        this.zhxx = zhxx;
    }

    public String getTjdbxx() {
        return this.tjdbxx;
    }

    public void setTjdbxx(String tjdbxx) {
        this.tjdbxx = tjdbxx;
    }

    public String getYlsz() {
        return this.ylsz;
    }

    public void setYlsz(String ylsz) {
        this.ylsz = ylsz;
    }

    public String getCodes() {
        return this.codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    /**
     * The getters from here on read fields the long constructor never sets. On a bean built from a
     * row they return false, 0 or null until a setter runs.
     */
    public boolean getBeyondSpePrice() {
        return this.beyondSpePrice;
    }

    public void setBeyondSpePrice(boolean beyondSpePrice) {
        this.beyondSpePrice = beyondSpePrice;
    }

    public boolean getBuyOneSendOneFlag() {
        return this.buyOneSendOneFlag;
    }

    public void setBuyOneSendOneFlag(boolean buyOneSendOneFlag) {
        this.buyOneSendOneFlag = buyOneSendOneFlag;
    }

    public boolean getBuySendLeftFlag() {
        return this.buySendLeftFlag;
    }

    public void setBuySendLeftFlag(boolean buySendLeftFlag) {
        this.buySendLeftFlag = buySendLeftFlag;
    }

    public boolean getBuySendRightFlag() {
        return this.buySendRightFlag;
    }

    public void setBuySendRightFlag(boolean buySendRightFlag) {
        this.buySendRightFlag = buySendRightFlag;
    }

    public boolean getBuySendShowFlag() {
        return this.buySendShowFlag;
    }

    public void setBuySendShowFlag(boolean buySendShowFlag) {
        this.buySendShowFlag = buySendShowFlag;
    }

    public boolean getBuySendAddCountFlag() {
        return this.buySendAddCountFlag;
    }

    public void setBuySendAddCountFlag(boolean buySendAddCountFlag) {
        this.buySendAddCountFlag = buySendAddCountFlag;
    }

    public int getBxxpxxflag() {
        return this.bxxpxxflag;
    }

    public void setBxxpxxflag(int bxxpxxflag) {
        this.bxxpxxflag = bxxpxxflag;
    }

    public double getDcprice() {
        return this.dcprice;
    }

    public void setDcprice(double dcprice) {
        this.dcprice = dcprice;
    }

    public double getDecMoney() {
        return this.decMoney;
    }

    public void setDecMoney(double decMoney) {
        this.decMoney = decMoney;
    }

    public boolean getDiscounted() {
        return this.discounted;
    }

    public void setDiscounted(boolean discounted) {
        this.discounted = discounted;
    }

    public String getFbillid() {
        return this.fbillid;
    }

    public void setFbillid(String fbillid) {
        this.fbillid = fbillid;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this bean. It is null
     * until setFreeProducts runs, so callers must check before iterating. A bean made by
     * objectClone holds a list of its own.
     */
    public List<String> getFreeProducts() {
        return this.freeProducts;
    }

    /**
     * Keeps the reference as passed. Two beans given the same list share it, and a change made
     * through one shows in the other.
     */
    public void setFreeProducts(List<String> freeProducts) {
        this.freeProducts = freeProducts;
    }

    public int getFullType() {
        return this.fullType;
    }

    public void setFullType(int fullType) {
        this.fullType = fullType;
    }

    public boolean getHasDispose() {
        return this.hasDispose;
    }

    public void setHasDispose(boolean hasDispose) {
        this.hasDispose = hasDispose;
    }

    public boolean getLimitCountFlag() {
        return this.limitCountFlag;
    }

    public void setLimitCountFlag(boolean limitCountFlag) {
        this.limitCountFlag = limitCountFlag;
    }

    public double getLimitnum() {
        return this.limitnum;
    }

    public void setLimitnum(double limitnum) {
        this.limitnum = limitnum;
    }

    public double getMemberPrice() {
        return this.memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Boxed and nullable. Assigning the result to a double, as in double d =
     * bean.getMemoaddpric(), throws NullPointerException when no surcharge has been set.
     */
    public Double getMemoaddpric() {
        return this.memoaddpric;
    }

    /**
     * Passing null clears the surcharge. Passing 0.0 keeps a non-null value of zero, which a null
     * check treats differently.
     */
    public void setMemoaddpric(Double memoaddpric) {
        this.memoaddpric = memoaddpric;
    }

    public String getMemodata() {
        return this.memodata;
    }

    public void setMemodata(String memodata) {
        this.memodata = memodata;
    }

    public boolean getNthSpecialOffer() {
        return this.nthSpecialOffer;
    }

    public void setNthSpecialOffer(boolean nthSpecialOffer) {
        this.nthSpecialOffer = nthSpecialOffer;
    }

    public double getPointDouble() {
        return this.pointDouble;
    }

    public void setPointDouble(double pointDouble) {
        this.pointDouble = pointDouble;
    }

    public boolean getPresented() {
        return this.presented;
    }

    public void setPresented(boolean presented) {
        this.presented = presented;
    }

    public int getPrivilege() {
        return this.privilege;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public boolean getPromotion() {
        return this.promotion;
    }

    public void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }

    /**
     * Reads the in-memory promotionPrice, not the stored promotionprice. The two can hold
     * different values at the same time.
     */
    public double getPromotionPrice() {
        return this.promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getPromotionType() {
        return this.promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionTypeName() {
        return this.promotionTypeName;
    }

    public void setPromotionTypeName(String promotionTypeName) {
        this.promotionTypeName = promotionTypeName;
    }

    public boolean getScaleProduct() {
        return this.scaleProduct;
    }

    public void setScaleProduct(boolean scaleProduct) {
        this.scaleProduct = scaleProduct;
    }

    /**
     * selected is separate from check and canFlag. Setting one leaves the others as they were.
     */
    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSpecpriceflag() {
        return this.specpriceflag;
    }

    public void setSpecpriceflag(int specpriceflag) {
        this.specpriceflag = specpriceflag;
    }

    public int getSpecpriceflagItemType() {
        return this.specpriceflagItemType;
    }

    public void setSpecpriceflagItemType(int specpriceflagItemType) {
        this.specpriceflagItemType = specpriceflagItemType;
    }

    public String getTasteData() {
        return this.tasteData;
    }

    public void setTasteData(String tasteData) {
        this.tasteData = tasteData;
    }

    /**
     * Nothing in this class assigns the key, so it stays null until setUniqueKey runs. Lookups by
     * key on an unset line will find nothing.
     */
    public String getUniqueKey() {
        return this.uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public double getUpMoney() {
        return this.upMoney;
    }

    public void setUpMoney(double upMoney) {
        this.upMoney = upMoney;
    }

    public double getUpNum() {
        return this.upNum;
    }

    public void setUpNum(double upNum) {
        this.upNum = upNum;
    }

    /**
     * Returns a boxed Double that may be null. Unboxing it throws, unlike getUpMoney and getUpNum,
     * which return 0 when unset.
     */
    public Double getUpPrice() {
        return this.upPrice;
    }

    public void setUpPrice(Double upPrice) {
        this.upPrice = upPrice;
    }

    /**
     * The only is-style accessor in the class. Its property name under JavaBeans rules is
     * inPromotion, the same as the field.
     */
    public boolean isInPromotion() {
        return this.inPromotion;
    }

    public void setInPromotion(boolean inPromotion) {
        this.inPromotion = inPromotion;
    }

    public String getBillid() {
        return this.billid;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public boolean getCanFlag() {
        return this.canFlag;
    }

    public void setCanFlag(boolean canFlag) {
        this.canFlag = canFlag;
    }

    public boolean getCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public double getCurrentCount() {
        return this.currentCount;
    }

    public void setCurrentCount(double currentCount) {
        this.currentCount = currentCount;
    }

    public double getCurrentMoney() {
        return this.currentMoney;
    }

    public void setCurrentMoney(double currentMoney) {
        this.currentMoney = currentMoney;
    }

    public double getHasQty() {
        return this.hasQty;
    }

    public void setHasQty(double hasQty) {
        this.hasQty = hasQty;
    }

    public String getPackagerate() {
        return this.packagerate;
    }

    public void setPackagerate(String packagerate) {
        this.packagerate = packagerate;
    }

    public double getPromotionAddPrice() {
        return this.promotionAddPrice;
    }

    public void setPromotionAddPrice(double promotionAddPrice) {
        this.promotionAddPrice = promotionAddPrice;
    }

    public String getPromotionDes() {
        return this.promotionDes;
    }

    public void setPromotionDes(String promotionDes) {
        this.promotionDes = promotionDes;
    }

    /**
     * Boxed, so null when no promotion is attached. Compare two ids with equals, because == on
     * Long objects compares identity.
     */
    public Long getPromotionId() {
        return this.promotionId;
    }

    public void setPromotionId(Long promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionName() {
        return this.promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public double getPromotionSendCount() {
        return this.promotionSendCount;
    }

    public void setPromotionSendCount(double promotionSendCount) {
        this.promotionSendCount = promotionSendCount;
    }

    public int getPtype() {
        return this.ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    /**
     * Returns 0 on a new bean. ptype is read through getPtype, a separate method.
     */
    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null unless setProductHotsaleId has run. Unboxing a null value into a long throws
     * NullPointerException.
     */
    public Long getProductHotsaleId() {
        return this.productHotsaleId;
    }

    public void setProductHotsaleId(Long productHotsaleId) {
        this.productHotsaleId = productHotsaleId;
    }

    /**
     * 深拷贝：把商品序列化后再读回来，新对象和原对象不共用任何字段（包括 freeProducts 列表）。
     */
    public ProductBean objectClone() {
        // Both streams work only on byte arrays, so the only failures expected are serialization
        // errors, which the catch below handles.
        try {
            // Grows as needed to hold the whole serialized graph. Its size is not fixed in
            // advance.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The ObjectOutputStream constructor writes the stream header at once, which the
            // ObjectInputStream below expects to read first.
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Walks every field reachable from this bean, including the freeProducts list and its
            // strings. ProductBean declares no interface itself, so it is Serializable only
            // through BaseBean. If this bean or any reachable object is not Serializable, a
            // NotSerializableException is thrown here and ends in the IOException branch.
            oos.writeObject(this);
            // ObjectOutputStream buffers block data internally. Without the flush, toByteArray
            // below could miss the tail, and reading back would fail with an exception.
            oos.flush();
            // Reads the bytes back into fresh objects, so the copy shares no mutable field or list
            // with this bean.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            // The cast cannot fail in practice, because the stream holds exactly the object
            // written above, this ProductBean.
            return (ProductBean) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Wraps the checked exceptions in an unchecked one so callers need no throws clause. A
            // failure surfaces as IllegalStateException with the original exception as its cause.
            throw new IllegalStateException(e);
        }
    }
}
