/*
 * Maps ProductBean objects to rows of the PRODUCT_BEAN SQLite table and back, as a greenDAO
 * AbstractDao keyed by the Long id. The same 127 columns are described, in the same order, in five
 * places: the Properties ordinals, the column list in createTable, the 1-based bind indexes in
 * both bindValues methods, and the cursor positions in both readEntity methods. A column added,
 * removed or moved must therefore change all of them together. Writes go from entity to statement
 * through bindValues and reads go from cursor to entity through readEntity. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity, and one lazily built, cached
 * query selects rows by productid.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "PRODUCT_BEAN".
*/
public class ProductBeanDao extends AbstractDao<ProductBean, Long> {

    /**
     * The same name is written out again, quoted, inside the SQL of createTable and dropTable
     * rather than taken from this constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "PRODUCT_BEAN";

    /**
     * Properties of entity ProductBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property whose primary-key flag is true, and its column is "_id"
         * rather than "ID". Each Property takes an ordinal, a Java type, a field name, a
         * primary-key flag and a column name. The ordinal is also the position, relative to the
         * offset, at which readEntity reads the column, and one less than the bindValues parameter
         * index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Backs the UNIQUE PRODUCTID column and the where clause of the cached productid query.
         * Because the type is String, lookups compare text exactly, so "007" and "7" are different
         * keys.
         */
        public final static Property Productid = new Property(1, String.class, "productid", false, "PRODUCTID");
        /**
         * Primitive int properties such as this one map to INTEGER NOT NULL columns. They are
         * bound with bindLong after widening to long and read back with getInt, so a value written
         * from the entity always comes back within the int range.
         */
        public final static Property Pointtype = new Property(2, int.class, "pointtype", false, "POINTTYPE");
        public final static Property Packageid = new Property(3, String.class, "packageid", false, "PACKAGEID");
        public final static Property Itemstatus = new Property(4, int.class, "itemstatus", false, "ITEMSTATUS");
        /**
         * Primitive double properties map to REAL NOT NULL columns, bound with bindDouble and read
         * with getDouble, so an 8-byte value such as 0.1 makes the round trip unchanged.
         */
        public final static Property Joinrate = new Property(5, double.class, "joinrate", false, "JOINRATE");
        public final static Property Minstock = new Property(6, double.class, "minstock", false, "MINSTOCK");
        public final static Property Brandname = new Property(7, String.class, "brandname", false, "BRANDNAME");
        public final static Property Pstype = new Property(8, int.class, "pstype", false, "PSTYPE");
        public final static Property Deductvalue = new Property(9, double.class, "deductvalue", false, "DEDUCTVALUE");
        /**
         * String properties carry a false primary-key flag and map to nullable TEXT columns, so a
         * null field is stored as NULL and read back as null, not as an empty string.
         */
        public final static Property Typeid = new Property(10, String.class, "typeid", false, "TYPEID");
        public final static Property Deducttype = new Property(11, int.class, "deducttype", false, "DEDUCTTYPE");
        public final static Property Stockflag = new Property(12, int.class, "stockflag", false, "STOCKFLAG");
        public final static Property Presentflag = new Property(13, int.class, "presentflag", false, "PRESENTFLAG");
        public final static Property Pointbase = new Property(14, int.class, "pointbase", false, "POINTBASE");
        public final static Property Operid = new Property(15, String.class, "operid", false, "OPERID");
        public final static Property Size = new Property(16, String.class, "size", false, "SIZE");
        public final static Property Pointflag = new Property(17, int.class, "pointflag", false, "POINTFLAG");
        public final static Property Name = new Property(18, String.class, "name", false, "NAME");
        public final static Property Changepriceflag = new Property(19, int.class, "changepriceflag", false, "CHANGEPRICEFLAG");
        public final static Property Status = new Property(20, int.class, "status", false, "STATUS");
        public final static Property Code = new Property(21, String.class, "code", false, "CODE");
        public final static Property Point = new Property(22, double.class, "point", false, "POINT");
        public final static Property Colorgroupid = new Property(23, String.class, "colorgroupid", false, "COLORGROUPID");
        public final static Property Sellflag = new Property(24, int.class, "sellflag", false, "SELLFLAG");
        public final static Property Helpcode = new Property(25, String.class, "helpcode", false, "HELPCODE");
        public final static Property Maxstock = new Property(26, double.class, "maxstock", false, "MAXSTOCK");
        public final static Property Createtime = new Property(27, String.class, "createtime", false, "CREATETIME");
        public final static Property Vendorid = new Property(28, String.class, "vendorid", false, "VENDORID");
        public final static Property Dscflag = new Property(29, int.class, "dscflag", false, "DSCFLAG");
        public final static Property Psprice = new Property(30, double.class, "psprice", false, "PSPRICE");
        public final static Property Sizegroupid = new Property(31, String.class, "sizegroupid", false, "SIZEGROUPID");
        public final static Property Opername = new Property(32, String.class, "opername", false, "OPERNAME");
        public final static Property Minsellprice = new Property(33, double.class, "minsellprice", false, "MINSELLPRICE");
        public final static Property Selltype = new Property(34, int.class, "selltype", false, "SELLTYPE");
        public final static Property Updatetime = new Property(35, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Typename = new Property(36, String.class, "typename", false, "TYPENAME");
        public final static Property Inprice = new Property(37, double.class, "inprice", false, "INPRICE");
        public final static Property Amt = new Property(38, double.class, "amt", false, "AMT");
        public final static Property Sizep = new Property(39, String.class, "sizep", false, "SIZEP");
        public final static Property Orderedqty = new Property(40, double.class, "orderedqty", false, "ORDEREDQTY");
        public final static Property Costprice = new Property(41, double.class, "costprice", false, "COSTPRICE");
        public final static Property Sizename = new Property(42, String.class, "sizename", false, "SIZENAME");
        public final static Property Spid = new Property(43, int.class, "spid", false, "SPID");
        public final static Property Sid = new Property(44, int.class, "sid", false, "SID");
        public final static Property Colorsizeflag = new Property(45, int.class, "colorsizeflag", false, "COLORSIZEFLAG");
        public final static Property Storeageqty = new Property(46, double.class, "storeageqty", false, "STOREAGEQTY");
        public final static Property Rate = new Property(47, String.class, "rate", false, "RATE");
        public final static Property Pfprice3 = new Property(48, double.class, "pfprice3", false, "PFPRICE3");
        /**
         * This property is String-typed, while Sellprice and the other price fields around it are
         * double. Whatever text the entity holds is stored as is in a TEXT column and is never
         * parsed as a number in this class.
         */
        public final static Property Price = new Property(49, String.class, "price", false, "PRICE");
        public final static Property Sellprice = new Property(50, double.class, "sellprice", false, "SELLPRICE");
        public final static Property Jianshu = new Property(51, String.class, "jianshu", false, "JIANSHU");
        public final static Property Productname = new Property(52, String.class, "productname", false, "PRODUCTNAME");
        public final static Property Pricetype = new Property(53, int.class, "pricetype", false, "PRICETYPE");
        public final static Property Barcode = new Property(54, String.class, "barcode", false, "BARCODE");
        public final static Property Sizeid = new Property(55, String.class, "sizeid", false, "SIZEID");
        public final static Property Colorid = new Property(56, String.class, "colorid", false, "COLORID");
        public final static Property Presentqty = new Property(57, String.class, "presentqty", false, "PRESENTQTY");
        public final static Property Mprice1 = new Property(58, double.class, "mprice1", false, "MPRICE1");
        public final static Property Validday = new Property(59, int.class, "validday", false, "VALIDDAY");
        public final static Property Pfprice2 = new Property(60, double.class, "pfprice2", false, "PFPRICE2");
        public final static Property Mprice3 = new Property(61, double.class, "mprice3", false, "MPRICE3");
        public final static Property Pfprice1 = new Property(62, double.class, "pfprice1", false, "PFPRICE1");
        public final static Property Mprice2 = new Property(63, double.class, "mprice2", false, "MPRICE2");
        public final static Property Colorname = new Property(64, String.class, "colorname", false, "COLORNAME");
        public final static Property Unit = new Property(65, String.class, "unit", false, "UNIT");
        public final static Property Mbillid = new Property(66, String.class, "mbillid", false, "MBILLID");
        public final static Property Itemtype = new Property(67, int.class, "itemtype", false, "ITEMTYPE");
        public final static Property Qty = new Property(68, double.class, "qty", false, "QTY");
        public final static Property Batchqty = new Property(69, double.class, "batchqty", false, "BATCHQTY");
        public final static Property Isort = new Property(70, int.class, "isort", false, "ISORT");
        public final static Property Jiner = new Property(71, String.class, "jiner", false, "JINER");
        public final static Property Packagenum = new Property(72, double.class, "packagenum", false, "PACKAGENUM");
        public final static Property Home = new Property(73, String.class, "home", false, "HOME");
        public final static Property Imageurl = new Property(74, String.class, "imageurl", false, "IMAGEURL");
        /**
         * SQLite has no boolean column type, so this property and IsUnfold go to INTEGER NOT NULL
         * columns as 1 for true and 0 for false. On reading, any nonzero value means true.
         */
        public final static Property Edit = new Property(75, boolean.class, "edit", false, "EDIT");
        /**
         * Camel-case field names like isUnfold become underscore-separated column names like
         * IS_UNFOLD, while all-lower-case names like vendorname stay one word. Raw SQL must use
         * the column name given here, not one guessed from the field name.
         */
        public final static Property IsUnfold = new Property(76, boolean.class, "isUnfold", false, "IS_UNFOLD");
        public final static Property Vendorname = new Property(77, String.class, "vendorname", false, "VENDORNAME");
        public final static Property Packageqty = new Property(78, int.class, "packageqty", false, "PACKAGEQTY");
        public final static Property Oddqty = new Property(79, double.class, "oddqty", false, "ODDQTY");
        public final static Property Applyqty = new Property(80, double.class, "applyqty", false, "APPLYQTY");
        public final static Property Applyamt = new Property(81, double.class, "applyamt", false, "APPLYAMT");
        public final static Property Inamt = new Property(82, double.class, "inamt", false, "INAMT");
        public final static Property Remark = new Property(83, String.class, "remark", false, "REMARK");
        public final static Property Batchno = new Property(84, String.class, "batchno", false, "BATCHNO");
        public final static Property Oldprice = new Property(85, double.class, "oldprice", false, "OLDPRICE");
        public final static Property Zhprice = new Property(86, double.class, "zhprice", false, "ZHPRICE");
        public final static Property Appqty = new Property(87, double.class, "appqty", false, "APPQTY");
        public final static Property Productcode = new Property(88, String.class, "productcode", false, "PRODUCTCODE");
        /**
         * Changepriceflag at ordinal 19 is a separate property with its own CHANGEPRICEFLAG
         * column. This one and that one are written and read independently, and setting one leaves
         * the other as it is.
         */
        public final static Property ChangePrice = new Property(89, int.class, "changePrice", false, "CHANGE_PRICE");
        public final static Property Cscodeflag = new Property(90, String.class, "cscodeflag", false, "CSCODEFLAG");
        public final static Property Count = new Property(91, int.class, "count", false, "COUNT");
        public final static Property Cscode = new Property(92, String.class, "cscode", false, "CSCODE");
        public final static Property Sizecode = new Property(93, String.class, "sizecode", false, "SIZECODE");
        public final static Property Colorcode = new Property(94, String.class, "colorcode", false, "COLORCODE");
        /**
         * This is a String property with a nullable TEXT column rather than one of the 0/1 boolean
         * columns, so it keeps whatever text it holds, including null.
         */
        public final static Property IsOK = new Property(95, String.class, "isOK", false, "IS_OK");
        public final static Property Promotionflag = new Property(96, int.class, "promotionflag", false, "PROMOTIONFLAG");
        public final static Property Onlyid = new Property(97, String.class, "onlyid", false, "ONLYID");
        public final static Property Custorderqtymax = new Property(98, String.class, "custorderqtymax", false, "CUSTORDERQTYMAX");
        public final static Property Initstorage = new Property(99, double.class, "initstorage", false, "INITSTORAGE");
        public final static Property Memoflag = new Property(100, String.class, "memoflag", false, "MEMOFLAG");
        public final static Property Labelflag = new Property(101, String.class, "labelflag", false, "LABELFLAG");
        public final static Property Grossrate = new Property(102, String.class, "grossrate", false, "GROSSRATE");
        public final static Property Packpage = new Property(103, String.class, "packpage", false, "PACKPAGE");
        public final static Property ProductSize6 = new Property(104, String.class, "productSize6", false, "PRODUCT_SIZE6");
        /**
         * Declared with long.class, the primitive type, unlike the boxed Long id at ordinal 0. Its
         * TEMP_ID column is therefore NOT NULL, readEntity calls getLong without an isNull check,
         * and the property plays no key role here.
         */
        public final static Property TempId = new Property(105, long.class, "tempId", false, "TEMP_ID");
        public final static Property FinalPrice = new Property(106, double.class, "finalPrice", false, "FINAL_PRICE");
        public final static Property UnitPrice = new Property(107, double.class, "unitPrice", false, "UNIT_PRICE");
        public final static Property RoundPrice = new Property(108, double.class, "roundPrice", false, "ROUND_PRICE");
        public final static Property ClerkName = new Property(109, String.class, "clerkName", false, "CLERK_NAME");
        public final static Property ClerkCode = new Property(110, String.class, "clerkCode", false, "CLERK_CODE");
        public final static Property Specid = new Property(111, String.class, "specid", false, "SPECID");
        public final static Property Promotionprice = new Property(112, double.class, "promotionprice", false, "PROMOTIONPRICE");
        public final static Property Promotionbegintime = new Property(113, String.class, "promotionbegintime", false, "PROMOTIONBEGINTIME");
        public final static Property Promotionendtime = new Property(114, String.class, "promotionendtime", false, "PROMOTIONENDTIME");
        public final static Property Itempromotionflag = new Property(115, int.class, "itempromotionflag", false, "ITEMPROMOTIONFLAG");
        public final static Property Intaxrate = new Property(116, String.class, "intaxrate", false, "INTAXRATE");
        public final static Property Outtaxrate = new Property(117, String.class, "outtaxrate", false, "OUTTAXRATE");
        public final static Property Shopapplyqtymax = new Property(118, String.class, "shopapplyqtymax", false, "SHOPAPPLYQTYMAX");
        public final static Property Packageflag = new Property(119, String.class, "packageflag", false, "PACKAGEFLAG");
        public final static Property Snflag = new Property(120, String.class, "snflag", false, "SNFLAG");
        public final static Property Serialno = new Property(121, String.class, "serialno", false, "SERIALNO");
        public final static Property Sizedata = new Property(122, String.class, "sizedata", false, "SIZEDATA");
        public final static Property Zhxx = new Property(123, String.class, "zhxx", false, "ZHXX");
        public final static Property Tjdbxx = new Property(124, String.class, "tjdbxx", false, "TJDBXX");
        public final static Property Ylsz = new Property(125, String.class, "ylsz", false, "YLSZ");
        /**
         * This is the highest ordinal, 126, so the table has 127 columns. Its bind index is 127
         * because statement parameters count from 1, and readEntity reads it at offset + 126. A
         * new property would go after it with ordinal 127.
         */
        public final static Property Codes = new Property(126, String.class, "codes", false, "CODES");
    }

    /**
     * Holds the cached productid query, which stays null until the first call of
     * _queryProductHotsaleBean_ProductBean builds it. After that it is reused for the life of this
     * DAO, and only the per-thread copies taken from it receive parameter values.
     */
    private Query<ProductBean> productHotsaleBean_ProductBeanQuery;

    /**
     * Builds a DAO from the table configuration alone, with no DaoSession passed to the base
     * class.
     */
    public ProductBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds a DAO that also receives the DaoSession it belongs to and passes both to AbstractDao.
     */
    public ProductBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "PRODUCT_BEAN", so
        // running it on a database that already has the table does nothing. With false, the same
        // call makes SQLite raise an error because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Names are double-quoted, so SQLite treats each one as an identifier exactly as written.
        // _id is an INTEGER PRIMARY KEY AUTOINCREMENT: SQLite assigns it when it is bound as NULL
        // and never hands out the id of a deleted row again. PRODUCTID is UNIQUE, which rejects a
        // second row with the same non-null value but allows many NULLs. Every primitive-backed
        // column is NOT NULL, and every String column is nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCTID\" TEXT UNIQUE ," + // 1: productid
                "\"POINTTYPE\" INTEGER NOT NULL ," + // 2: pointtype
                "\"PACKAGEID\" TEXT," + // 3: packageid
                "\"ITEMSTATUS\" INTEGER NOT NULL ," + // 4: itemstatus
                "\"JOINRATE\" REAL NOT NULL ," + // 5: joinrate
                "\"MINSTOCK\" REAL NOT NULL ," + // 6: minstock
                "\"BRANDNAME\" TEXT," + // 7: brandname
                "\"PSTYPE\" INTEGER NOT NULL ," + // 8: pstype
                "\"DEDUCTVALUE\" REAL NOT NULL ," + // 9: deductvalue
                "\"TYPEID\" TEXT," + // 10: typeid
                "\"DEDUCTTYPE\" INTEGER NOT NULL ," + // 11: deducttype
                "\"STOCKFLAG\" INTEGER NOT NULL ," + // 12: stockflag
                "\"PRESENTFLAG\" INTEGER NOT NULL ," + // 13: presentflag
                "\"POINTBASE\" INTEGER NOT NULL ," + // 14: pointbase
                "\"OPERID\" TEXT," + // 15: operid
                "\"SIZE\" TEXT," + // 16: size
                "\"POINTFLAG\" INTEGER NOT NULL ," + // 17: pointflag
                "\"NAME\" TEXT," + // 18: name
                "\"CHANGEPRICEFLAG\" INTEGER NOT NULL ," + // 19: changepriceflag
                "\"STATUS\" INTEGER NOT NULL ," + // 20: status
                "\"CODE\" TEXT," + // 21: code
                "\"POINT\" REAL NOT NULL ," + // 22: point
                "\"COLORGROUPID\" TEXT," + // 23: colorgroupid
                "\"SELLFLAG\" INTEGER NOT NULL ," + // 24: sellflag
                "\"HELPCODE\" TEXT," + // 25: helpcode
                "\"MAXSTOCK\" REAL NOT NULL ," + // 26: maxstock
                "\"CREATETIME\" TEXT," + // 27: createtime
                "\"VENDORID\" TEXT," + // 28: vendorid
                "\"DSCFLAG\" INTEGER NOT NULL ," + // 29: dscflag
                "\"PSPRICE\" REAL NOT NULL ," + // 30: psprice
                "\"SIZEGROUPID\" TEXT," + // 31: sizegroupid
                "\"OPERNAME\" TEXT," + // 32: opername
                "\"MINSELLPRICE\" REAL NOT NULL ," + // 33: minsellprice
                "\"SELLTYPE\" INTEGER NOT NULL ," + // 34: selltype
                "\"UPDATETIME\" TEXT," + // 35: updatetime
                "\"TYPENAME\" TEXT," + // 36: typename
                "\"INPRICE\" REAL NOT NULL ," + // 37: inprice
                "\"AMT\" REAL NOT NULL ," + // 38: amt
                "\"SIZEP\" TEXT," + // 39: sizep
                "\"ORDEREDQTY\" REAL NOT NULL ," + // 40: orderedqty
                "\"COSTPRICE\" REAL NOT NULL ," + // 41: costprice
                "\"SIZENAME\" TEXT," + // 42: sizename
                "\"SPID\" INTEGER NOT NULL ," + // 43: spid
                "\"SID\" INTEGER NOT NULL ," + // 44: sid
                "\"COLORSIZEFLAG\" INTEGER NOT NULL ," + // 45: colorsizeflag
                "\"STOREAGEQTY\" REAL NOT NULL ," + // 46: storeageqty
                "\"RATE\" TEXT," + // 47: rate
                "\"PFPRICE3\" REAL NOT NULL ," + // 48: pfprice3
                "\"PRICE\" TEXT," + // 49: price
                "\"SELLPRICE\" REAL NOT NULL ," + // 50: sellprice
                "\"JIANSHU\" TEXT," + // 51: jianshu
                "\"PRODUCTNAME\" TEXT," + // 52: productname
                "\"PRICETYPE\" INTEGER NOT NULL ," + // 53: pricetype
                "\"BARCODE\" TEXT," + // 54: barcode
                "\"SIZEID\" TEXT," + // 55: sizeid
                "\"COLORID\" TEXT," + // 56: colorid
                "\"PRESENTQTY\" TEXT," + // 57: presentqty
                "\"MPRICE1\" REAL NOT NULL ," + // 58: mprice1
                "\"VALIDDAY\" INTEGER NOT NULL ," + // 59: validday
                "\"PFPRICE2\" REAL NOT NULL ," + // 60: pfprice2
                "\"MPRICE3\" REAL NOT NULL ," + // 61: mprice3
                "\"PFPRICE1\" REAL NOT NULL ," + // 62: pfprice1
                "\"MPRICE2\" REAL NOT NULL ," + // 63: mprice2
                "\"COLORNAME\" TEXT," + // 64: colorname
                "\"UNIT\" TEXT," + // 65: unit
                "\"MBILLID\" TEXT," + // 66: mbillid
                "\"ITEMTYPE\" INTEGER NOT NULL ," + // 67: itemtype
                "\"QTY\" REAL NOT NULL ," + // 68: qty
                "\"BATCHQTY\" REAL NOT NULL ," + // 69: batchqty
                "\"ISORT\" INTEGER NOT NULL ," + // 70: isort
                "\"JINER\" TEXT," + // 71: jiner
                "\"PACKAGENUM\" REAL NOT NULL ," + // 72: packagenum
                "\"HOME\" TEXT," + // 73: home
                "\"IMAGEURL\" TEXT," + // 74: imageurl
                "\"EDIT\" INTEGER NOT NULL ," + // 75: edit
                "\"IS_UNFOLD\" INTEGER NOT NULL ," + // 76: isUnfold
                "\"VENDORNAME\" TEXT," + // 77: vendorname
                "\"PACKAGEQTY\" INTEGER NOT NULL ," + // 78: packageqty
                "\"ODDQTY\" REAL NOT NULL ," + // 79: oddqty
                "\"APPLYQTY\" REAL NOT NULL ," + // 80: applyqty
                "\"APPLYAMT\" REAL NOT NULL ," + // 81: applyamt
                "\"INAMT\" REAL NOT NULL ," + // 82: inamt
                "\"REMARK\" TEXT," + // 83: remark
                "\"BATCHNO\" TEXT," + // 84: batchno
                "\"OLDPRICE\" REAL NOT NULL ," + // 85: oldprice
                "\"ZHPRICE\" REAL NOT NULL ," + // 86: zhprice
                "\"APPQTY\" REAL NOT NULL ," + // 87: appqty
                "\"PRODUCTCODE\" TEXT," + // 88: productcode
                "\"CHANGE_PRICE\" INTEGER NOT NULL ," + // 89: changePrice
                "\"CSCODEFLAG\" TEXT," + // 90: cscodeflag
                "\"COUNT\" INTEGER NOT NULL ," + // 91: count
                "\"CSCODE\" TEXT," + // 92: cscode
                "\"SIZECODE\" TEXT," + // 93: sizecode
                "\"COLORCODE\" TEXT," + // 94: colorcode
                "\"IS_OK\" TEXT," + // 95: isOK
                "\"PROMOTIONFLAG\" INTEGER NOT NULL ," + // 96: promotionflag
                "\"ONLYID\" TEXT," + // 97: onlyid
                "\"CUSTORDERQTYMAX\" TEXT," + // 98: custorderqtymax
                "\"INITSTORAGE\" REAL NOT NULL ," + // 99: initstorage
                "\"MEMOFLAG\" TEXT," + // 100: memoflag
                "\"LABELFLAG\" TEXT," + // 101: labelflag
                "\"GROSSRATE\" TEXT," + // 102: grossrate
                "\"PACKPAGE\" TEXT," + // 103: packpage
                "\"PRODUCT_SIZE6\" TEXT," + // 104: productSize6
                "\"TEMP_ID\" INTEGER NOT NULL ," + // 105: tempId
                "\"FINAL_PRICE\" REAL NOT NULL ," + // 106: finalPrice
                "\"UNIT_PRICE\" REAL NOT NULL ," + // 107: unitPrice
                "\"ROUND_PRICE\" REAL NOT NULL ," + // 108: roundPrice
                "\"CLERK_NAME\" TEXT," + // 109: clerkName
                "\"CLERK_CODE\" TEXT," + // 110: clerkCode
                "\"SPECID\" TEXT," + // 111: specid
                "\"PROMOTIONPRICE\" REAL NOT NULL ," + // 112: promotionprice
                "\"PROMOTIONBEGINTIME\" TEXT," + // 113: promotionbegintime
                "\"PROMOTIONENDTIME\" TEXT," + // 114: promotionendtime
                "\"ITEMPROMOTIONFLAG\" INTEGER NOT NULL ," + // 115: itempromotionflag
                "\"INTAXRATE\" TEXT," + // 116: intaxrate
                "\"OUTTAXRATE\" TEXT," + // 117: outtaxrate
                "\"SHOPAPPLYQTYMAX\" TEXT," + // 118: shopapplyqtymax
                "\"PACKAGEFLAG\" TEXT," + // 119: packageflag
                "\"SNFLAG\" TEXT," + // 120: snflag
                "\"SERIALNO\" TEXT," + // 121: serialno
                "\"SIZEDATA\" TEXT," + // 122: sizedata
                "\"ZHXX\" TEXT," + // 123: zhxx
                "\"TJDBXX\" TEXT," + // 124: tjdbxx
                "\"YLSZ\" TEXT," + // 125: ylsz
                "\"CODES\" TEXT);"); // 126: codes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this reads DROP TABLE IF EXISTS "PRODUCT_BEAN" and does nothing when
        // the table is absent. With false, dropping a missing table makes SQLite raise an error.
        // In both cases every row goes with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of one entity into the parameters of a prepared statement, through
     * greenDAO's Database abstraction. Parameter n holds the column at ordinal n - 1, so the
     * statement's column list must follow Properties order. For example, getPointtype goes to
     * parameter 3 because Pointtype is ordinal 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductBean entity) {
        // Clearing comes first because statements are reused. A null String field is simply not
        // bound, and without this call it would keep the value left by the previous entity instead
        // of becoming NULL.
        stmt.clearBindings();
 
        // The id is a nullable Long. When it is null the parameter stays NULL after clearBindings,
        // SQLite assigns the next AUTOINCREMENT value, and updateKeyAfterInsert then copies that
        // value into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Skipping a null productid leaves the UNIQUE column NULL. A non-null value equal to that
        // of an existing row makes a plain INSERT fail with a constraint error from SQLite.
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(2, productid);
        }
        // Primitive getters need no null check, so this NOT NULL column is always bound. The int
        // is widened to long for bindLong.
        stmt.bindLong(3, entity.getPointtype());
 
        // Only String and Long fields get the null test. The pattern is: read the getter once into
        // a local, then bind only when it is non-null.
        String packageid = entity.getPackageid();
        if (packageid != null) {
            stmt.bindString(4, packageid);
        }
        stmt.bindLong(5, entity.getItemstatus());
        // Double fields go through bindDouble unchanged into REAL NOT NULL columns. joinrate and
        // minstock take parameters 6 and 7 because their ordinals are 5 and 6.
        stmt.bindDouble(6, entity.getJoinrate());
        stmt.bindDouble(7, entity.getMinstock());
 
        String brandname = entity.getBrandname();
        if (brandname != null) {
            stmt.bindString(8, brandname);
        }
        // pstype is an int at ordinal 8 and lands at parameter 9, one past its ordinal, like every
        // other field in this method.
        stmt.bindLong(9, entity.getPstype());
        stmt.bindDouble(10, entity.getDeductvalue());
 
        String typeid = entity.getTypeid();
        if (typeid != null) {
            stmt.bindString(11, typeid);
        }
        stmt.bindLong(12, entity.getDeducttype());
        stmt.bindLong(13, entity.getStockflag());
        stmt.bindLong(14, entity.getPresentflag());
        stmt.bindLong(15, entity.getPointbase());
 
        String operid = entity.getOperid();
        if (operid != null) {
            stmt.bindString(16, operid);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(17, size);
        }
        stmt.bindLong(18, entity.getPointflag());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(19, name);
        }
        stmt.bindLong(20, entity.getChangepriceflag());
        stmt.bindLong(21, entity.getStatus());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(22, code);
        }
        // The bind method follows the Java type declared in Properties, not the name. point is a
        // double, so it uses bindDouble, while pointtype, pointflag and pointbase are ints bound
        // with bindLong.
        stmt.bindDouble(23, entity.getPoint());
 
        String colorgroupid = entity.getColorgroupid();
        if (colorgroupid != null) {
            stmt.bindString(24, colorgroupid);
        }
        stmt.bindLong(25, entity.getSellflag());
 
        String helpcode = entity.getHelpcode();
        if (helpcode != null) {
            stmt.bindString(26, helpcode);
        }
        stmt.bindDouble(27, entity.getMaxstock());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(28, createtime);
        }
 
        String vendorid = entity.getVendorid();
        if (vendorid != null) {
            stmt.bindString(29, vendorid);
        }
        // dscflag at parameter 30 and psprice at parameter 31 are both always bound, so neither
        // column can end up NULL through this method.
        stmt.bindLong(30, entity.getDscflag());
        stmt.bindDouble(31, entity.getPsprice());
 
        String sizegroupid = entity.getSizegroupid();
        if (sizegroupid != null) {
            stmt.bindString(32, sizegroupid);
        }
 
        String opername = entity.getOpername();
        if (opername != null) {
            stmt.bindString(33, opername);
        }
        // minsellprice is bound as a double at parameter 34, and selltype, which follows at 35, is
        // an int.
        stmt.bindDouble(34, entity.getMinsellprice());
        stmt.bindLong(35, entity.getSelltype());
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(36, updatetime);
        }
 
        String typename = entity.getTypename();
        if (typename != null) {
            stmt.bindString(37, typename);
        }
        stmt.bindDouble(38, entity.getInprice());
        stmt.bindDouble(39, entity.getAmt());
 
        String sizep = entity.getSizep();
        if (sizep != null) {
            stmt.bindString(40, sizep);
        }
        stmt.bindDouble(41, entity.getOrderedqty());
        stmt.bindDouble(42, entity.getCostprice());
 
        String sizename = entity.getSizename();
        if (sizename != null) {
            stmt.bindString(43, sizename);
        }
        // spid, sid and colorsizeflag are consecutive ints at parameters 44 to 46. A shifted index
        // in a run like this would still compile and would write each value into its neighbour's
        // column.
        stmt.bindLong(44, entity.getSpid());
        stmt.bindLong(45, entity.getSid());
        stmt.bindLong(46, entity.getColorsizeflag());
        stmt.bindDouble(47, entity.getStoreageqty());
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(48, rate);
        }
        stmt.bindDouble(49, entity.getPfprice3());
 
        // price is a String, so it is bound as text at parameter 50 and left NULL when absent.
        // sellprice at parameter 51 is a double and is always bound.
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(50, price);
        }
        stmt.bindDouble(51, entity.getSellprice());
 
        String jianshu = entity.getJianshu();
        if (jianshu != null) {
            stmt.bindString(52, jianshu);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(53, productname);
        }
        // pricetype is an int and is always bound, while the barcode, sizeid and colorid strings
        // that follow may each stay NULL.
        stmt.bindLong(54, entity.getPricetype());
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(55, barcode);
        }
 
        String sizeid = entity.getSizeid();
        if (sizeid != null) {
            stmt.bindString(56, sizeid);
        }
 
        String colorid = entity.getColorid();
        if (colorid != null) {
            stmt.bindString(57, colorid);
        }
 
        // presentqty is text, so it is bound with bindString even though other quantity fields
        // such as qty are doubles. A null value leaves the column NULL, not 0.
        String presentqty = entity.getPresentqty();
        if (presentqty != null) {
            stmt.bindString(58, presentqty);
        }
        // Six numeric fields follow back to back at parameters 59 to 64, five doubles and the int
        // validday, each always bound.
        stmt.bindDouble(59, entity.getMprice1());
        stmt.bindLong(60, entity.getValidday());
        stmt.bindDouble(61, entity.getPfprice2());
        stmt.bindDouble(62, entity.getMprice3());
        stmt.bindDouble(63, entity.getPfprice1());
        stmt.bindDouble(64, entity.getMprice2());
 
        String colorname = entity.getColorname();
        if (colorname != null) {
            stmt.bindString(65, colorname);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(66, unit);
        }
 
        String mbillid = entity.getMbillid();
        if (mbillid != null) {
            stmt.bindString(67, mbillid);
        }
        // itemtype and isort are ints and qty and batchqty are doubles. All four are bound
        // unconditionally at parameters 68 to 71.
        stmt.bindLong(68, entity.getItemtype());
        stmt.bindDouble(69, entity.getQty());
        stmt.bindDouble(70, entity.getBatchqty());
        stmt.bindLong(71, entity.getIsort());
 
        String jiner = entity.getJiner();
        if (jiner != null) {
            stmt.bindString(72, jiner);
        }
        stmt.bindDouble(73, entity.getPackagenum());
 
        String home = entity.getHome();
        if (home != null) {
            stmt.bindString(74, home);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(75, imageurl);
        }
        // A boolean becomes 1L for true and 0L for false, so the EDIT and IS_UNFOLD columns only
        // ever receive 0 or 1 from this method.
        stmt.bindLong(76, entity.getEdit() ? 1L: 0L);
        stmt.bindLong(77, entity.getIsUnfold() ? 1L: 0L);
 
        String vendorname = entity.getVendorname();
        if (vendorname != null) {
            stmt.bindString(78, vendorname);
        }
        // packageqty is an int bound at parameter 79, while packagenum, bound earlier at parameter
        // 73, is a double. The two are separate columns with separate types.
        stmt.bindLong(79, entity.getPackageqty());
        stmt.bindDouble(80, entity.getOddqty());
        stmt.bindDouble(81, entity.getApplyqty());
        stmt.bindDouble(82, entity.getApplyamt());
        stmt.bindDouble(83, entity.getInamt());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(84, remark);
        }
 
        String batchno = entity.getBatchno();
        if (batchno != null) {
            stmt.bindString(85, batchno);
        }
        stmt.bindDouble(86, entity.getOldprice());
        stmt.bindDouble(87, entity.getZhprice());
        stmt.bindDouble(88, entity.getAppqty());
 
        String productcode = entity.getProductcode();
        if (productcode != null) {
            stmt.bindString(89, productcode);
        }
        // changePrice is an int at parameter 90 and is always written, independently of
        // changepriceflag at parameter 20.
        stmt.bindLong(90, entity.getChangePrice());
 
        String cscodeflag = entity.getCscodeflag();
        if (cscodeflag != null) {
            stmt.bindString(91, cscodeflag);
        }
        stmt.bindLong(92, entity.getCount());
 
        String cscode = entity.getCscode();
        if (cscode != null) {
            stmt.bindString(93, cscode);
        }
 
        String sizecode = entity.getSizecode();
        if (sizecode != null) {
            stmt.bindString(94, sizecode);
        }
 
        String colorcode = entity.getColorcode();
        if (colorcode != null) {
            stmt.bindString(95, colorcode);
        }
 
        // isOK is text, so it is bound with bindString and skipped when null, unlike the 0/1
        // conversion used for edit and isUnfold.
        String isOK = entity.getIsOK();
        if (isOK != null) {
            stmt.bindString(96, isOK);
        }
        stmt.bindLong(97, entity.getPromotionflag());
 
        String onlyid = entity.getOnlyid();
        if (onlyid != null) {
            stmt.bindString(98, onlyid);
        }
 
        String custorderqtymax = entity.getCustorderqtymax();
        if (custorderqtymax != null) {
            stmt.bindString(99, custorderqtymax);
        }
        // initstorage is a double at parameter 100 and is always bound, so its NOT NULL column
        // always receives a value.
        stmt.bindDouble(100, entity.getInitstorage());
 
        String memoflag = entity.getMemoflag();
        if (memoflag != null) {
            stmt.bindString(101, memoflag);
        }
 
        String labelflag = entity.getLabelflag();
        if (labelflag != null) {
            stmt.bindString(102, labelflag);
        }
 
        String grossrate = entity.getGrossrate();
        if (grossrate != null) {
            stmt.bindString(103, grossrate);
        }
 
        String packpage = entity.getPackpage();
        if (packpage != null) {
            stmt.bindString(104, packpage);
        }
 
        String productSize6 = entity.getProductSize6();
        if (productSize6 != null) {
            stmt.bindString(105, productSize6);
        }
        // tempId is a primitive long and goes through bindLong without any narrowing, filling the
        // NOT NULL TEMP_ID column at parameter 106.
        stmt.bindLong(106, entity.getTempId());
        stmt.bindDouble(107, entity.getFinalPrice());
        stmt.bindDouble(108, entity.getUnitPrice());
        stmt.bindDouble(109, entity.getRoundPrice());
 
        String clerkName = entity.getClerkName();
        if (clerkName != null) {
            stmt.bindString(110, clerkName);
        }
 
        String clerkCode = entity.getClerkCode();
        if (clerkCode != null) {
            stmt.bindString(111, clerkCode);
        }
 
        String specid = entity.getSpecid();
        if (specid != null) {
            stmt.bindString(112, specid);
        }
        // promotionprice is a double at parameter 113. The begin and end time fields that follow
        // are strings, bound as text with no parsing.
        stmt.bindDouble(113, entity.getPromotionprice());
 
        String promotionbegintime = entity.getPromotionbegintime();
        if (promotionbegintime != null) {
            stmt.bindString(114, promotionbegintime);
        }
 
        String promotionendtime = entity.getPromotionendtime();
        if (promotionendtime != null) {
            stmt.bindString(115, promotionendtime);
        }
        // itempromotionflag at parameter 116 is an int, separate from promotionflag at parameter
        // 97.
        stmt.bindLong(116, entity.getItempromotionflag());
 
        String intaxrate = entity.getIntaxrate();
        if (intaxrate != null) {
            stmt.bindString(117, intaxrate);
        }
 
        String outtaxrate = entity.getOuttaxrate();
        if (outtaxrate != null) {
            stmt.bindString(118, outtaxrate);
        }
 
        String shopapplyqtymax = entity.getShopapplyqtymax();
        if (shopapplyqtymax != null) {
            stmt.bindString(119, shopapplyqtymax);
        }
 
        String packageflag = entity.getPackageflag();
        if (packageflag != null) {
            stmt.bindString(120, packageflag);
        }
 
        String snflag = entity.getSnflag();
        if (snflag != null) {
            stmt.bindString(121, snflag);
        }
 
        String serialno = entity.getSerialno();
        if (serialno != null) {
            stmt.bindString(122, serialno);
        }
 
        // sizedata, zhxx, tjdbxx and ylsz are all optional text columns at parameters 123 to 126.
        // Each one left null stays NULL because of the clearBindings call at the start.
        String sizedata = entity.getSizedata();
        if (sizedata != null) {
            stmt.bindString(123, sizedata);
        }
 
        String zhxx = entity.getZhxx();
        if (zhxx != null) {
            stmt.bindString(124, zhxx);
        }
 
        String tjdbxx = entity.getTjdbxx();
        if (tjdbxx != null) {
            stmt.bindString(125, tjdbxx);
        }
 
        String ylsz = entity.getYlsz();
        if (ylsz != null) {
            stmt.bindString(126, ylsz);
        }
 
        // Parameter 127 is the last one, matching ordinal 126. A prepared statement built for
        // fewer columns would have no slot for it, so the statement's column count and this method
        // must grow together.
        String codes = entity.getCodes();
        if (codes != null) {
            stmt.bindString(127, codes);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement. The two overloads must bind the same fields at the same indexes, or a row's
     * contents would depend on which statement type was used to write it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductBean entity) {
        // Android's SQLiteStatement keeps earlier bindings until they are cleared, so this call is
        // what lets the null checks below leave NULL in skipped columns.
        stmt.clearBindings();
 
        // A non-null id is written into _id as given, so inserting an entity that already carries
        // an id uses that key. If another row already has that key, a plain INSERT fails on the
        // primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(2, productid);
        }
        // Each primitive field is bound unconditionally, so these parameters never stay NULL, even
        // right after clearBindings.
        stmt.bindLong(3, entity.getPointtype());
 
        String packageid = entity.getPackageid();
        if (packageid != null) {
            stmt.bindString(4, packageid);
        }
        stmt.bindLong(5, entity.getItemstatus());
        stmt.bindDouble(6, entity.getJoinrate());
        stmt.bindDouble(7, entity.getMinstock());
 
        String brandname = entity.getBrandname();
        if (brandname != null) {
            stmt.bindString(8, brandname);
        }
        stmt.bindLong(9, entity.getPstype());
        stmt.bindDouble(10, entity.getDeductvalue());
 
        String typeid = entity.getTypeid();
        if (typeid != null) {
            stmt.bindString(11, typeid);
        }
        stmt.bindLong(12, entity.getDeducttype());
        stmt.bindLong(13, entity.getStockflag());
        stmt.bindLong(14, entity.getPresentflag());
        stmt.bindLong(15, entity.getPointbase());
 
        // operid and size are consecutive optional strings at parameters 16 and 17. Either may be
        // skipped without affecting the other.
        String operid = entity.getOperid();
        if (operid != null) {
            stmt.bindString(16, operid);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(17, size);
        }
        stmt.bindLong(18, entity.getPointflag());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(19, name);
        }
        stmt.bindLong(20, entity.getChangepriceflag());
        stmt.bindLong(21, entity.getStatus());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(22, code);
        }
        stmt.bindDouble(23, entity.getPoint());
 
        String colorgroupid = entity.getColorgroupid();
        if (colorgroupid != null) {
            stmt.bindString(24, colorgroupid);
        }
        stmt.bindLong(25, entity.getSellflag());
 
        String helpcode = entity.getHelpcode();
        if (helpcode != null) {
            stmt.bindString(26, helpcode);
        }
        stmt.bindDouble(27, entity.getMaxstock());
 
        // createtime and updatetime are plain strings here. Their format is whatever the entity
        // holds, and nothing is parsed or converted on the way in.
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(28, createtime);
        }
 
        String vendorid = entity.getVendorid();
        if (vendorid != null) {
            stmt.bindString(29, vendorid);
        }
        stmt.bindLong(30, entity.getDscflag());
        stmt.bindDouble(31, entity.getPsprice());
 
        String sizegroupid = entity.getSizegroupid();
        if (sizegroupid != null) {
            stmt.bindString(32, sizegroupid);
        }
 
        String opername = entity.getOpername();
        if (opername != null) {
            stmt.bindString(33, opername);
        }
        // minsellprice and selltype keep the same indexes, 34 and 35, as in the other overload,
        // which is what keeps both write paths consistent.
        stmt.bindDouble(34, entity.getMinsellprice());
        stmt.bindLong(35, entity.getSelltype());
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(36, updatetime);
        }
 
        String typename = entity.getTypename();
        if (typename != null) {
            stmt.bindString(37, typename);
        }
        stmt.bindDouble(38, entity.getInprice());
        stmt.bindDouble(39, entity.getAmt());
 
        String sizep = entity.getSizep();
        if (sizep != null) {
            stmt.bindString(40, sizep);
        }
        stmt.bindDouble(41, entity.getOrderedqty());
        stmt.bindDouble(42, entity.getCostprice());
 
        String sizename = entity.getSizename();
        if (sizename != null) {
            stmt.bindString(43, sizename);
        }
        stmt.bindLong(44, entity.getSpid());
        stmt.bindLong(45, entity.getSid());
        stmt.bindLong(46, entity.getColorsizeflag());
        // storeageqty is a double at parameter 47, between the int colorsizeflag at 46 and the
        // text rate at 48. SQLite's flexible typing would accept a value bound one index off, so
        // only this ordering keeps columns correct.
        stmt.bindDouble(47, entity.getStoreageqty());
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(48, rate);
        }
        stmt.bindDouble(49, entity.getPfprice3());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(50, price);
        }
        stmt.bindDouble(51, entity.getSellprice());
 
        String jianshu = entity.getJianshu();
        if (jianshu != null) {
            stmt.bindString(52, jianshu);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(53, productname);
        }
        // pricetype is bound as an int at parameter 54, before the optional barcode at 55.
        stmt.bindLong(54, entity.getPricetype());
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(55, barcode);
        }
 
        String sizeid = entity.getSizeid();
        if (sizeid != null) {
            stmt.bindString(56, sizeid);
        }
 
        String colorid = entity.getColorid();
        if (colorid != null) {
            stmt.bindString(57, colorid);
        }
 
        // presentqty is again bound as text at parameter 58, matching its String property and TEXT
        // column.
        String presentqty = entity.getPresentqty();
        if (presentqty != null) {
            stmt.bindString(58, presentqty);
        }
        stmt.bindDouble(59, entity.getMprice1());
        stmt.bindLong(60, entity.getValidday());
        stmt.bindDouble(61, entity.getPfprice2());
        stmt.bindDouble(62, entity.getMprice3());
        stmt.bindDouble(63, entity.getPfprice1());
        stmt.bindDouble(64, entity.getMprice2());
 
        String colorname = entity.getColorname();
        if (colorname != null) {
            stmt.bindString(65, colorname);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(66, unit);
        }
 
        String mbillid = entity.getMbillid();
        if (mbillid != null) {
            stmt.bindString(67, mbillid);
        }
        // itemtype, qty, batchqty and isort sit at parameters 68 to 71, the same as in the
        // DatabaseStatement overload.
        stmt.bindLong(68, entity.getItemtype());
        stmt.bindDouble(69, entity.getQty());
        stmt.bindDouble(70, entity.getBatchqty());
        stmt.bindLong(71, entity.getIsort());
 
        String jiner = entity.getJiner();
        if (jiner != null) {
            stmt.bindString(72, jiner);
        }
        stmt.bindDouble(73, entity.getPackagenum());
 
        String home = entity.getHome();
        if (home != null) {
            stmt.bindString(74, home);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(75, imageurl);
        }
        // Edit and IsUnfold are read through boolean getters here too, so a write through either
        // overload stores the same 0 or 1.
        stmt.bindLong(76, entity.getEdit() ? 1L: 0L);
        stmt.bindLong(77, entity.getIsUnfold() ? 1L: 0L);
 
        String vendorname = entity.getVendorname();
        if (vendorname != null) {
            stmt.bindString(78, vendorname);
        }
        stmt.bindLong(79, entity.getPackageqty());
        stmt.bindDouble(80, entity.getOddqty());
        stmt.bindDouble(81, entity.getApplyqty());
        stmt.bindDouble(82, entity.getApplyamt());
        stmt.bindDouble(83, entity.getInamt());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(84, remark);
        }
 
        String batchno = entity.getBatchno();
        if (batchno != null) {
            stmt.bindString(85, batchno);
        }
        stmt.bindDouble(86, entity.getOldprice());
        stmt.bindDouble(87, entity.getZhprice());
        stmt.bindDouble(88, entity.getAppqty());
 
        String productcode = entity.getProductcode();
        if (productcode != null) {
            stmt.bindString(89, productcode);
        }
        // changePrice is an int at parameter 90, bound unconditionally just as in the other
        // overload.
        stmt.bindLong(90, entity.getChangePrice());
 
        String cscodeflag = entity.getCscodeflag();
        if (cscodeflag != null) {
            stmt.bindString(91, cscodeflag);
        }
        stmt.bindLong(92, entity.getCount());
 
        String cscode = entity.getCscode();
        if (cscode != null) {
            stmt.bindString(93, cscode);
        }
 
        String sizecode = entity.getSizecode();
        if (sizecode != null) {
            stmt.bindString(94, sizecode);
        }
 
        String colorcode = entity.getColorcode();
        if (colorcode != null) {
            stmt.bindString(95, colorcode);
        }
 
        String isOK = entity.getIsOK();
        if (isOK != null) {
            stmt.bindString(96, isOK);
        }
        stmt.bindLong(97, entity.getPromotionflag());
 
        String onlyid = entity.getOnlyid();
        if (onlyid != null) {
            stmt.bindString(98, onlyid);
        }
 
        String custorderqtymax = entity.getCustorderqtymax();
        if (custorderqtymax != null) {
            stmt.bindString(99, custorderqtymax);
        }
        // initstorage at parameter 100 is the only double among a run of optional text columns.
        stmt.bindDouble(100, entity.getInitstorage());
 
        String memoflag = entity.getMemoflag();
        if (memoflag != null) {
            stmt.bindString(101, memoflag);
        }
 
        String labelflag = entity.getLabelflag();
        if (labelflag != null) {
            stmt.bindString(102, labelflag);
        }
 
        String grossrate = entity.getGrossrate();
        if (grossrate != null) {
            stmt.bindString(103, grossrate);
        }
 
        String packpage = entity.getPackpage();
        if (packpage != null) {
            stmt.bindString(104, packpage);
        }
 
        String productSize6 = entity.getProductSize6();
        if (productSize6 != null) {
            stmt.bindString(105, productSize6);
        }
        // TEMP_ID takes the full 64-bit value, so a tempId such as 5000000000L is stored without
        // loss.
        stmt.bindLong(106, entity.getTempId());
        stmt.bindDouble(107, entity.getFinalPrice());
        stmt.bindDouble(108, entity.getUnitPrice());
        stmt.bindDouble(109, entity.getRoundPrice());
 
        String clerkName = entity.getClerkName();
        if (clerkName != null) {
            stmt.bindString(110, clerkName);
        }
 
        String clerkCode = entity.getClerkCode();
        if (clerkCode != null) {
            stmt.bindString(111, clerkCode);
        }
 
        String specid = entity.getSpecid();
        if (specid != null) {
            stmt.bindString(112, specid);
        }
        // promotionprice at parameter 113 is always bound, while the promotion begin and end times
        // that follow may stay NULL.
        stmt.bindDouble(113, entity.getPromotionprice());
 
        String promotionbegintime = entity.getPromotionbegintime();
        if (promotionbegintime != null) {
            stmt.bindString(114, promotionbegintime);
        }
 
        String promotionendtime = entity.getPromotionendtime();
        if (promotionendtime != null) {
            stmt.bindString(115, promotionendtime);
        }
        // itempromotionflag at parameter 116 is an int and always has a value, unlike the tax rate
        // strings after it.
        stmt.bindLong(116, entity.getItempromotionflag());
 
        String intaxrate = entity.getIntaxrate();
        if (intaxrate != null) {
            stmt.bindString(117, intaxrate);
        }
 
        String outtaxrate = entity.getOuttaxrate();
        if (outtaxrate != null) {
            stmt.bindString(118, outtaxrate);
        }
 
        String shopapplyqtymax = entity.getShopapplyqtymax();
        if (shopapplyqtymax != null) {
            stmt.bindString(119, shopapplyqtymax);
        }
 
        String packageflag = entity.getPackageflag();
        if (packageflag != null) {
            stmt.bindString(120, packageflag);
        }
 
        String snflag = entity.getSnflag();
        if (snflag != null) {
            stmt.bindString(121, snflag);
        }
 
        String serialno = entity.getSerialno();
        if (serialno != null) {
            stmt.bindString(122, serialno);
        }
 
        // The trailing run of optional strings keeps the same indexes, 123 to 126, as in the first
        // overload.
        String sizedata = entity.getSizedata();
        if (sizedata != null) {
            stmt.bindString(123, sizedata);
        }
 
        String zhxx = entity.getZhxx();
        if (zhxx != null) {
            stmt.bindString(124, zhxx);
        }
 
        String tjdbxx = entity.getTjdbxx();
        if (tjdbxx != null) {
            stmt.bindString(125, tjdbxx);
        }
 
        String ylsz = entity.getYlsz();
        if (ylsz != null) {
            stmt.bindString(126, ylsz);
        }
 
        // codes closes the list at parameter 127, as in the other overload.
        String codes = entity.getCodes();
        if (codes != null) {
            stmt.bindString(127, codes);
        }
    }

    /**
     * Reads only the primary key from the row. offset is the index of this entity's first column
     * in the cursor, and the id sits at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null rather than 0, so a missing key can be told apart from the key 0.
        // For example, with offset 0 and an _id of 42 this returns 42L.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new ProductBean from one cursor row, starting at column offset. The same code
     * serves a plain select at offset 0 and a joined row where these 127 columns start later: at
     * offset 5, for example, codes is read from column 131.
     */
    @Override
    public ProductBean readEntity(Cursor cursor, int offset) {
        // Arguments go positionally to the ProductBean constructor, so their order must match that
        // constructor's parameter order exactly. String and Long columns are checked with isNull
        // so that NULL becomes Java null. Primitive columns are read directly because the schema
        // makes them NOT NULL. The two booleans at offset + 75 and offset + 76 are read as shorts
        // and compared with zero.
        ProductBean entity = new ProductBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productid
            cursor.getInt(offset + 2), // pointtype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // packageid
            cursor.getInt(offset + 4), // itemstatus
            cursor.getDouble(offset + 5), // joinrate
            cursor.getDouble(offset + 6), // minstock
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brandname
            cursor.getInt(offset + 8), // pstype
            cursor.getDouble(offset + 9), // deductvalue
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // typeid
            cursor.getInt(offset + 11), // deducttype
            cursor.getInt(offset + 12), // stockflag
            cursor.getInt(offset + 13), // presentflag
            cursor.getInt(offset + 14), // pointbase
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // operid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // size
            cursor.getInt(offset + 17), // pointflag
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // name
            cursor.getInt(offset + 19), // changepriceflag
            cursor.getInt(offset + 20), // status
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // code
            cursor.getDouble(offset + 22), // point
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // colorgroupid
            cursor.getInt(offset + 24), // sellflag
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // helpcode
            cursor.getDouble(offset + 26), // maxstock
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // createtime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // vendorid
            cursor.getInt(offset + 29), // dscflag
            cursor.getDouble(offset + 30), // psprice
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // sizegroupid
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // opername
            cursor.getDouble(offset + 33), // minsellprice
            cursor.getInt(offset + 34), // selltype
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // updatetime
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // typename
            cursor.getDouble(offset + 37), // inprice
            cursor.getDouble(offset + 38), // amt
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // sizep
            cursor.getDouble(offset + 40), // orderedqty
            cursor.getDouble(offset + 41), // costprice
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // sizename
            cursor.getInt(offset + 43), // spid
            cursor.getInt(offset + 44), // sid
            cursor.getInt(offset + 45), // colorsizeflag
            cursor.getDouble(offset + 46), // storeageqty
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // rate
            cursor.getDouble(offset + 48), // pfprice3
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // price
            cursor.getDouble(offset + 50), // sellprice
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // jianshu
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // productname
            cursor.getInt(offset + 53), // pricetype
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // barcode
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // sizeid
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // colorid
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // presentqty
            cursor.getDouble(offset + 58), // mprice1
            cursor.getInt(offset + 59), // validday
            cursor.getDouble(offset + 60), // pfprice2
            cursor.getDouble(offset + 61), // mprice3
            cursor.getDouble(offset + 62), // pfprice1
            cursor.getDouble(offset + 63), // mprice2
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // colorname
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // unit
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // mbillid
            cursor.getInt(offset + 67), // itemtype
            cursor.getDouble(offset + 68), // qty
            cursor.getDouble(offset + 69), // batchqty
            cursor.getInt(offset + 70), // isort
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // jiner
            cursor.getDouble(offset + 72), // packagenum
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // home
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // imageurl
            cursor.getShort(offset + 75) != 0, // edit
            cursor.getShort(offset + 76) != 0, // isUnfold
            cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77), // vendorname
            cursor.getInt(offset + 78), // packageqty
            cursor.getDouble(offset + 79), // oddqty
            cursor.getDouble(offset + 80), // applyqty
            cursor.getDouble(offset + 81), // applyamt
            cursor.getDouble(offset + 82), // inamt
            cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83), // remark
            cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84), // batchno
            cursor.getDouble(offset + 85), // oldprice
            cursor.getDouble(offset + 86), // zhprice
            cursor.getDouble(offset + 87), // appqty
            cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88), // productcode
            cursor.getInt(offset + 89), // changePrice
            cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90), // cscodeflag
            cursor.getInt(offset + 91), // count
            cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92), // cscode
            cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93), // sizecode
            cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94), // colorcode
            cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95), // isOK
            cursor.getInt(offset + 96), // promotionflag
            cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97), // onlyid
            cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98), // custorderqtymax
            cursor.getDouble(offset + 99), // initstorage
            cursor.isNull(offset + 100) ? null : cursor.getString(offset + 100), // memoflag
            cursor.isNull(offset + 101) ? null : cursor.getString(offset + 101), // labelflag
            cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102), // grossrate
            cursor.isNull(offset + 103) ? null : cursor.getString(offset + 103), // packpage
            cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104), // productSize6
            cursor.getLong(offset + 105), // tempId
            cursor.getDouble(offset + 106), // finalPrice
            cursor.getDouble(offset + 107), // unitPrice
            cursor.getDouble(offset + 108), // roundPrice
            cursor.isNull(offset + 109) ? null : cursor.getString(offset + 109), // clerkName
            cursor.isNull(offset + 110) ? null : cursor.getString(offset + 110), // clerkCode
            cursor.isNull(offset + 111) ? null : cursor.getString(offset + 111), // specid
            cursor.getDouble(offset + 112), // promotionprice
            cursor.isNull(offset + 113) ? null : cursor.getString(offset + 113), // promotionbegintime
            cursor.isNull(offset + 114) ? null : cursor.getString(offset + 114), // promotionendtime
            cursor.getInt(offset + 115), // itempromotionflag
            cursor.isNull(offset + 116) ? null : cursor.getString(offset + 116), // intaxrate
            cursor.isNull(offset + 117) ? null : cursor.getString(offset + 117), // outtaxrate
            cursor.isNull(offset + 118) ? null : cursor.getString(offset + 118), // shopapplyqtymax
            cursor.isNull(offset + 119) ? null : cursor.getString(offset + 119), // packageflag
            cursor.isNull(offset + 120) ? null : cursor.getString(offset + 120), // snflag
            cursor.isNull(offset + 121) ? null : cursor.getString(offset + 121), // serialno
            cursor.isNull(offset + 122) ? null : cursor.getString(offset + 122), // sizedata
            cursor.isNull(offset + 123) ? null : cursor.getString(offset + 123), // zhxx
            cursor.isNull(offset + 124) ? null : cursor.getString(offset + 124), // tjdbxx
            cursor.isNull(offset + 125) ? null : cursor.getString(offset + 125), // ylsz
            cursor.isNull(offset + 126) ? null : cursor.getString(offset + 126) // codes
        );
        // Returns a fresh instance on every call. This method does no identity caching or reuse of
        // entities itself.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing ProductBean from a cursor row instead of creating one,
     * using the same offsets and null handling as the other readEntity. Any code holding that
     * object sees the database values after the call.
     */
    @Override
    public void readEntity(Cursor cursor, ProductBean entity, int offset) {
        // The id is overwritten too, so if the row's _id is NULL the entity's id becomes null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Primitive setters receive the cursor value directly, so no field keeps an earlier
        // in-memory value that differs from the row.
        entity.setPointtype(cursor.getInt(offset + 2));
        entity.setPackageid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemstatus(cursor.getInt(offset + 4));
        entity.setJoinrate(cursor.getDouble(offset + 5));
        entity.setMinstock(cursor.getDouble(offset + 6));
        // An optional text column that is NULL in the row sets the field to null, even if the
        // entity held text before the call.
        entity.setBrandname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPstype(cursor.getInt(offset + 8));
        entity.setDeductvalue(cursor.getDouble(offset + 9));
        entity.setTypeid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeducttype(cursor.getInt(offset + 11));
        entity.setStockflag(cursor.getInt(offset + 12));
        entity.setPresentflag(cursor.getInt(offset + 13));
        entity.setPointbase(cursor.getInt(offset + 14));
        entity.setOperid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSize(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPointflag(cursor.getInt(offset + 17));
        entity.setName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setChangepriceflag(cursor.getInt(offset + 19));
        entity.setStatus(cursor.getInt(offset + 20));
        entity.setCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // point is read with getDouble at offset + 22, matching its bind at parameter 23.
        entity.setPoint(cursor.getDouble(offset + 22));
        entity.setColorgroupid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSellflag(cursor.getInt(offset + 24));
        entity.setHelpcode(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMaxstock(cursor.getDouble(offset + 26));
        entity.setCreatetime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVendorid(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDscflag(cursor.getInt(offset + 29));
        entity.setPsprice(cursor.getDouble(offset + 30));
        entity.setSizegroupid(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setOpername(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setMinsellprice(cursor.getDouble(offset + 33));
        entity.setSelltype(cursor.getInt(offset + 34));
        entity.setUpdatetime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTypename(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setInprice(cursor.getDouble(offset + 37));
        entity.setAmt(cursor.getDouble(offset + 38));
        entity.setSizep(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setOrderedqty(cursor.getDouble(offset + 40));
        entity.setCostprice(cursor.getDouble(offset + 41));
        entity.setSizename(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setSpid(cursor.getInt(offset + 43));
        entity.setSid(cursor.getInt(offset + 44));
        entity.setColorsizeflag(cursor.getInt(offset + 45));
        entity.setStoreageqty(cursor.getDouble(offset + 46));
        entity.setRate(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setPfprice3(cursor.getDouble(offset + 48));
        // price comes back as text or null, matching its String binding. It is not converted to a
        // number here.
        entity.setPrice(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setSellprice(cursor.getDouble(offset + 50));
        entity.setJianshu(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setProductname(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setPricetype(cursor.getInt(offset + 53));
        entity.setBarcode(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setSizeid(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setColorid(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        // presentqty is restored as a String or null, the same way it was written.
        entity.setPresentqty(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setMprice1(cursor.getDouble(offset + 58));
        entity.setValidday(cursor.getInt(offset + 59));
        entity.setPfprice2(cursor.getDouble(offset + 60));
        entity.setMprice3(cursor.getDouble(offset + 61));
        entity.setPfprice1(cursor.getDouble(offset + 62));
        entity.setMprice2(cursor.getDouble(offset + 63));
        entity.setColorname(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setUnit(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setMbillid(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setItemtype(cursor.getInt(offset + 67));
        // qty at offset + 68 is read as a double, so a stored 2.5 comes back as 2.5 rather than
        // being truncated.
        entity.setQty(cursor.getDouble(offset + 68));
        entity.setBatchqty(cursor.getDouble(offset + 69));
        entity.setIsort(cursor.getInt(offset + 70));
        entity.setJiner(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setPackagenum(cursor.getDouble(offset + 72));
        entity.setHome(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setImageurl(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        // Any nonzero short counts as true, so a stored 1 gives true and 0 gives false. The next
        // line applies the same test to IS_UNFOLD.
        entity.setEdit(cursor.getShort(offset + 75) != 0);
        entity.setIsUnfold(cursor.getShort(offset + 76) != 0);
        entity.setVendorname(cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77));
        entity.setPackageqty(cursor.getInt(offset + 78));
        entity.setOddqty(cursor.getDouble(offset + 79));
        entity.setApplyqty(cursor.getDouble(offset + 80));
        entity.setApplyamt(cursor.getDouble(offset + 81));
        entity.setInamt(cursor.getDouble(offset + 82));
        entity.setRemark(cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83));
        entity.setBatchno(cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84));
        entity.setOldprice(cursor.getDouble(offset + 85));
        entity.setZhprice(cursor.getDouble(offset + 86));
        entity.setAppqty(cursor.getDouble(offset + 87));
        entity.setProductcode(cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88));
        entity.setChangePrice(cursor.getInt(offset + 89));
        entity.setCscodeflag(cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90));
        // count is read with getInt at offset + 91, the column bound from getCount at parameter
        // 92.
        entity.setCount(cursor.getInt(offset + 91));
        entity.setCscode(cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92));
        entity.setSizecode(cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93));
        entity.setColorcode(cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94));
        entity.setIsOK(cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95));
        entity.setPromotionflag(cursor.getInt(offset + 96));
        entity.setOnlyid(cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97));
        entity.setCustorderqtymax(cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98));
        entity.setInitstorage(cursor.getDouble(offset + 99));
        entity.setMemoflag(cursor.isNull(offset + 100) ? null : cursor.getString(offset + 100));
        entity.setLabelflag(cursor.isNull(offset + 101) ? null : cursor.getString(offset + 101));
        entity.setGrossrate(cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102));
        entity.setPackpage(cursor.isNull(offset + 103) ? null : cursor.getString(offset + 103));
        entity.setProductSize6(cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104));
        // TEMP_ID is read with getLong, so values beyond the int range come back intact.
        entity.setTempId(cursor.getLong(offset + 105));
        entity.setFinalPrice(cursor.getDouble(offset + 106));
        entity.setUnitPrice(cursor.getDouble(offset + 107));
        entity.setRoundPrice(cursor.getDouble(offset + 108));
        entity.setClerkName(cursor.isNull(offset + 109) ? null : cursor.getString(offset + 109));
        entity.setClerkCode(cursor.isNull(offset + 110) ? null : cursor.getString(offset + 110));
        entity.setSpecid(cursor.isNull(offset + 111) ? null : cursor.getString(offset + 111));
        // promotionprice is restored from offset + 112 as a double.
        entity.setPromotionprice(cursor.getDouble(offset + 112));
        entity.setPromotionbegintime(cursor.isNull(offset + 113) ? null : cursor.getString(offset + 113));
        entity.setPromotionendtime(cursor.isNull(offset + 114) ? null : cursor.getString(offset + 114));
        entity.setItempromotionflag(cursor.getInt(offset + 115));
        entity.setIntaxrate(cursor.isNull(offset + 116) ? null : cursor.getString(offset + 116));
        entity.setOuttaxrate(cursor.isNull(offset + 117) ? null : cursor.getString(offset + 117));
        entity.setShopapplyqtymax(cursor.isNull(offset + 118) ? null : cursor.getString(offset + 118));
        entity.setPackageflag(cursor.isNull(offset + 119) ? null : cursor.getString(offset + 119));
        entity.setSnflag(cursor.isNull(offset + 120) ? null : cursor.getString(offset + 120));
        entity.setSerialno(cursor.isNull(offset + 121) ? null : cursor.getString(offset + 121));
        entity.setSizedata(cursor.isNull(offset + 122) ? null : cursor.getString(offset + 122));
        entity.setZhxx(cursor.isNull(offset + 123) ? null : cursor.getString(offset + 123));
        entity.setTjdbxx(cursor.isNull(offset + 124) ? null : cursor.getString(offset + 124));
        entity.setYlsz(cursor.isNull(offset + 125) ? null : cursor.getString(offset + 125));
        // This is the last column, at offset + 126. A new column would follow at offset + 127 and
        // would need matching lines in both readEntity methods, both bindValues methods,
        // createTable and Properties.
        entity.setCodes(cursor.isNull(offset + 126) ? null : cursor.getString(offset + 126));
     }
    
    /**
     * After an insert, the base class passes the SQLite row id here. Because _id is an INTEGER
     * PRIMARY KEY, it holds the same value as the row id, so storing it as the entity's id lets a
     * later update or delete find the row. For example, an insert that gets row id 42 leaves
     * entity.getId() returning 42L.
     */
    @Override
    protected final Long updateKeyAfterInsert(ProductBean entity, long rowId) {
        entity.setId(rowId);
        // The returned key is never null here, since rowId is a primitive long that is boxed on
        // return.
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null when the entity itself is null, so a null argument causes
     * no exception here.
     */
    @Override
    public Long getKey(ProductBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as having a key only when its Long id is not null, and an id of 0 still
     * counts. Unlike getKey, this method reads the entity without a null check, so the argument
     * must not be null.
     */
    @Override    
    public boolean hasKey(ProductBean entity) {
        return entity.getId() != null;
    }

    /**
     * Always returns true for ProductBean, so the base class gets the same answer for every entity
     * and no per-entity check is made.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Cached query that selects the ProductBean rows matching a given productid. */
    public List<ProductBean> _queryProductHotsaleBean_ProductBean(String productid) {
        // The lock on this DAO lets only one thread build the shared query. Without it, two
        // threads could each build one, and the field would keep whichever was written last.
        synchronized (this) {
            // The query is built once and kept, so later calls go straight to taking a per-thread
            // copy.
            if (productHotsaleBean_ProductBeanQuery == null) {
                QueryBuilder<ProductBean> queryBuilder = queryBuilder();
                // eq(null) only reserves the condition and its parameter slot, index 0. The real
                // productid is set on each call, so the cached query is not tied to the first
                // caller's value.
                queryBuilder.where(Properties.Productid.eq(null));
                // build() fixes the SQL and its parameter layout once. The resulting shared Query
                // is only read after this point, never given parameter values itself.
                productHotsaleBean_ProductBeanQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a Query instance owned by the calling thread, so setting its
        // parameter cannot race with another thread running the same lookup for a different
        // productid.
        Query<ProductBean> query = productHotsaleBean_ProductBeanQuery.forCurrentThread();
        // Index 0 is the slot reserved by the eq condition above, and the only parameter this
        // query has.
        query.setParameter(0, productid);
        // list() runs the query and loads all matching rows at once. Because PRODUCTID is UNIQUE,
        // the list holds at most one entity for a non-null productid and is empty when no row
        // matches.
        return query.list();
    }

}
