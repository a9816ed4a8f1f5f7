/*
 * Maps MemberTypeBean objects to rows of the MEMBER_TYPE_BEAN SQLite table through greenDAO's
 * AbstractDao, which calls these overrides when it inserts, updates, loads and refreshes entities.
 * One column order runs through the class: the Properties ordinals, the column list in
 * createTable, the bind indexes in both bindValues overloads (ordinal plus one) and the cursor
 * offsets in both readEntity methods (offset plus ordinal). Writes go from entity through
 * bindValues into a statement, and reads go from a cursor through readEntity into a new or
 * existing entity. The Long id in "_id" is the key; when it is null SQLite assigns one, and
 * updateKeyAfterInsert copies it back onto the entity.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.MemberTypeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEMBER_TYPE_BEAN".
*/
public class MemberTypeBeanDao extends AbstractDao<MemberTypeBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, since those methods
     * spell it out instead of using this constant.
     */
    public static final String TABLENAME = "MEMBER_TYPE_BEAN";

    /**
     * Properties of entity MemberTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position shared by createTable, bindValues and
         * readEntity, and the fourth marks the primary key. Id is the only property with true
         * there, so it is what getKey, hasKey and readKey work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String properties become plain TEXT columns with no NOT NULL, so a null field is stored
         * as NULL and read back as null.
         */
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        /**
         * Properties typed int.class become INTEGER NOT NULL columns. Primitive getters cannot
         * return null, so bindValues binds these on every call with no null check.
         */
        public final static Property Pointtype = new Property(2, int.class, "pointtype", false, "POINTTYPE");
        public final static Property Discount = new Property(3, int.class, "discount", false, "DISCOUNT");
        /**
         * Properties typed double.class become REAL NOT NULL columns and are written with
         * bindDouble and read with getDouble.
         */
        public final static Property Birthpointratio = new Property(4, double.class, "birthpointratio", false, "BIRTHPOINTRATIO");
        public final static Property Vipdaypointratio = new Property(5, double.class, "vipdaypointratio", false, "VIPDAYPOINTRATIO");
        /**
         * The name Jsgetpointfalg and its column JSGETPOINTFALG are spelled this way in every
         * place in this class. Renaming one of them alone would break the match between the
         * property, the SQL column and the entity accessor.
         */
        public final static Property Jsgetpointfalg = new Property(6, int.class, "jsgetpointfalg", false, "JSGETPOINTFALG");
        public final static Property Spid = new Property(7, int.class, "spid", false, "SPID");
        public final static Property Point = new Property(8, double.class, "point", false, "POINT");
        public final static Property Autoupdate = new Property(9, int.class, "autoupdate", false, "AUTOUPDATE");
        public final static Property Sid = new Property(10, int.class, "sid", false, "SID");
        public final static Property Jsgetpointratio = new Property(11, double.class, "jsgetpointratio", false, "JSGETPOINTRATIO");
        public final static Property Endpoint = new Property(12, double.class, "endpoint", false, "ENDPOINT");
        public final static Property Salelimitset = new Property(13, double.class, "salelimitset", false, "SALELIMITSET");
        public final static Property Typeid = new Property(14, String.class, "typeid", false, "TYPEID");
        public final static Property Vipdaydiscount = new Property(15, int.class, "vipdaydiscount", false, "VIPDAYDISCOUNT");
        public final static Property Potoamtflag = new Property(16, int.class, "potoamtflag", false, "POTOAMTFLAG");
        /**
         * Createtime is kept as raw TEXT. No date parsing or formatting happens in this class.
         */
        public final static Property Createtime = new Property(17, String.class, "createtime", false, "CREATETIME");
        public final static Property Pointbase = new Property(18, int.class, "pointbase", false, "POINTBASE");
        public final static Property Jsgetpoint = new Property(19, double.class, "jsgetpoint", false, "JSGETPOINT");
        public final static Property Salelimittype = new Property(20, int.class, "salelimittype", false, "SALELIMITTYPE");
        public final static Property Salemoney = new Property(21, double.class, "salemoney", false, "SALEMONEY");
        public final static Property Potoamtgetmoney = new Property(22, double.class, "potoamtgetmoney", false, "POTOAMTGETMONEY");
        public final static Property Operid = new Property(23, String.class, "operid", false, "OPERID");
        public final static Property Beginpoint = new Property(24, double.class, "beginpoint", false, "BEGINPOINT");
        public final static Property Pointflag = new Property(25, int.class, "pointflag", false, "POINTFLAG");
        public final static Property Opername = new Property(26, String.class, "opername", false, "OPERNAME");
        public final static Property Name = new Property(27, String.class, "name", false, "NAME");
        public final static Property Birthdiscount = new Property(28, int.class, "birthdiscount", false, "BIRTHDISCOUNT");
        public final static Property Autouptype = new Property(29, int.class, "autouptype", false, "AUTOUPTYPE");
        public final static Property Isort = new Property(30, String.class, "isort", false, "ISORT");
        public final static Property Prefetype = new Property(31, int.class, "prefetype", false, "PREFETYPE");
        public final static Property Potoamtusepoint = new Property(32, double.class, "potoamtusepoint", false, "POTOAMTUSEPOINT");
        public final static Property Updatetime = new Property(33, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Status = new Property(34, int.class, "status", false, "STATUS");
        /**
         * Salelimitmult is a String, not a double like the nearby Salelimitamt. Its column is
         * nullable TEXT, so the value is stored exactly as the entity holds it.
         */
        public final static Property Salelimitmult = new Property(35, String.class, "salelimitmult", false, "SALELIMITMULT");
        public final static Property Salelimitamt = new Property(36, double.class, "salelimitamt", false, "SALELIMITAMT");
        /**
         * Ordinals 37 through 48 are all String properties. Each one is bound only when non-null
         * and is read back with an isNull check.
         */
        public final static Property Isvipmoney = new Property(37, String.class, "isvipmoney", false, "ISVIPMONEY");
        public final static Property Usepointflag = new Property(38, String.class, "usepointflag", false, "USEPOINTFLAG");
        public final static Property Usepointmin = new Property(39, String.class, "usepointmin", false, "USEPOINTMIN");
        public final static Property Usepoints = new Property(40, String.class, "usepoints", false, "USEPOINTS");
        public final static Property Usepointtomoney = new Property(41, String.class, "usepointtomoney", false, "USEPOINTTOMONEY");
        public final static Property Usepointlimittype = new Property(42, String.class, "usepointlimittype", false, "USEPOINTLIMITTYPE");
        public final static Property Usepointlimitamt = new Property(43, String.class, "usepointlimitamt", false, "USEPOINTLIMITAMT");
        public final static Property Usepointlimitset = new Property(44, String.class, "usepointlimitset", false, "USEPOINTLIMITSET");
        public final static Property Viptype = new Property(45, String.class, "viptype", false, "VIPTYPE");
        public final static Property Salelimitflag = new Property(46, String.class, "salelimitflag", false, "SALELIMITFLAG");
        public final static Property Salelimittypeflag = new Property(47, String.class, "salelimittypeflag", false, "SALELIMITTYPEFLAG");
        /**
         * Newflag has the last ordinal, 48, so the table has 49 columns and the highest bind index
         * used is 49. A new property would take ordinal 49 and would need matching changes in
         * createTable, both bindValues overloads and both readEntity methods.
         */
        public final static Property Newflag = new Property(48, String.class, "newflag", false, "NEWFLAG");
    }


    /**
     * Builds a DAO from the config alone, with no DaoSession passed to the superclass.
     */
    public MemberTypeBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao so the DAO is registered with that session.
     */
    public MemberTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns must stay in ordinal order, because readEntity reads them by position from
        // the cursor. Primitive fields get NOT NULL and String fields do not. For example, column
        // 3 is DISCOUNT INTEGER NOT NULL and column 14 is TYPEID TEXT. "_id" is INTEGER PRIMARY
        // KEY AUTOINCREMENT, so inserting NULL there makes SQLite pick a new id and never reuse
        // one from a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMBER_TYPE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"POINTTYPE\" INTEGER NOT NULL ," + // 2: pointtype
                "\"DISCOUNT\" INTEGER NOT NULL ," + // 3: discount
                "\"BIRTHPOINTRATIO\" REAL NOT NULL ," + // 4: birthpointratio
                "\"VIPDAYPOINTRATIO\" REAL NOT NULL ," + // 5: vipdaypointratio
                "\"JSGETPOINTFALG\" INTEGER NOT NULL ," + // 6: jsgetpointfalg
                "\"SPID\" INTEGER NOT NULL ," + // 7: spid
                "\"POINT\" REAL NOT NULL ," + // 8: point
                "\"AUTOUPDATE\" INTEGER NOT NULL ," + // 9: autoupdate
                "\"SID\" INTEGER NOT NULL ," + // 10: sid
                "\"JSGETPOINTRATIO\" REAL NOT NULL ," + // 11: jsgetpointratio
                "\"ENDPOINT\" REAL NOT NULL ," + // 12: endpoint
                "\"SALELIMITSET\" REAL NOT NULL ," + // 13: salelimitset
                "\"TYPEID\" TEXT," + // 14: typeid
                "\"VIPDAYDISCOUNT\" INTEGER NOT NULL ," + // 15: vipdaydiscount
                "\"POTOAMTFLAG\" INTEGER NOT NULL ," + // 16: potoamtflag
                "\"CREATETIME\" TEXT," + // 17: createtime
                "\"POINTBASE\" INTEGER NOT NULL ," + // 18: pointbase
                "\"JSGETPOINT\" REAL NOT NULL ," + // 19: jsgetpoint
                "\"SALELIMITTYPE\" INTEGER NOT NULL ," + // 20: salelimittype
                "\"SALEMONEY\" REAL NOT NULL ," + // 21: salemoney
                "\"POTOAMTGETMONEY\" REAL NOT NULL ," + // 22: potoamtgetmoney
                "\"OPERID\" TEXT," + // 23: operid
                "\"BEGINPOINT\" REAL NOT NULL ," + // 24: beginpoint
                "\"POINTFLAG\" INTEGER NOT NULL ," + // 25: pointflag
                "\"OPERNAME\" TEXT," + // 26: opername
                "\"NAME\" TEXT," + // 27: name
                "\"BIRTHDISCOUNT\" INTEGER NOT NULL ," + // 28: birthdiscount
                "\"AUTOUPTYPE\" INTEGER NOT NULL ," + // 29: autouptype
                "\"ISORT\" TEXT," + // 30: isort
                "\"PREFETYPE\" INTEGER NOT NULL ," + // 31: prefetype
                "\"POTOAMTUSEPOINT\" REAL NOT NULL ," + // 32: potoamtusepoint
                "\"UPDATETIME\" TEXT," + // 33: updatetime
                "\"STATUS\" INTEGER NOT NULL ," + // 34: status
                "\"SALELIMITMULT\" TEXT," + // 35: salelimitmult
                "\"SALELIMITAMT\" REAL NOT NULL ," + // 36: salelimitamt
                "\"ISVIPMONEY\" TEXT," + // 37: isvipmoney
                "\"USEPOINTFLAG\" TEXT," + // 38: usepointflag
                "\"USEPOINTMIN\" TEXT," + // 39: usepointmin
                "\"USEPOINTS\" TEXT," + // 40: usepoints
                "\"USEPOINTTOMONEY\" TEXT," + // 41: usepointtomoney
                "\"USEPOINTLIMITTYPE\" TEXT," + // 42: usepointlimittype
                "\"USEPOINTLIMITAMT\" TEXT," + // 43: usepointlimitamt
                "\"USEPOINTLIMITSET\" TEXT," + // 44: usepointlimitset
                "\"VIPTYPE\" TEXT," + // 45: viptype
                "\"SALELIMITFLAG\" TEXT," + // 46: salelimitflag
                "\"SALELIMITTYPEFLAG\" TEXT," + // 47: salelimittypeflag
                "\"NEWFLAG\" TEXT);"); // 48: newflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an SQL error
        // instead of quietly doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMBER_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * greenDAO uses this overload when the statement comes through its Database wrapper. The next
     * overload does the same binding for a raw SQLiteStatement, so the two must be edited
     * together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MemberTypeBean entity) {
        // Statements are reused from row to row. Without clearing, a null field would keep the
        // value bound for the previous entity instead of binding NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, which means NULL, so the AUTOINCREMENT key is assigned
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Example: with code null and pointtype 2, index 2 stays NULL after clearBindings, and the
        // next line binds 2 at index 3.
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        // The int getters widen to long for bindLong. These fields are bound on every call,
        // because their NOT NULL columns would reject a missing value.
        stmt.bindLong(3, entity.getPointtype());
        stmt.bindLong(4, entity.getDiscount());
        // The indexes from here to 293 follow ordinals 4 to 13, each shifted by one. One wrong
        // index would put a value into a neighbouring column with no error.
        stmt.bindDouble(5, entity.getBirthpointratio());
        stmt.bindDouble(6, entity.getVipdaypointratio());
        stmt.bindLong(7, entity.getJsgetpointfalg());
        stmt.bindLong(8, entity.getSpid());
        stmt.bindDouble(9, entity.getPoint());
        stmt.bindLong(10, entity.getAutoupdate());
        stmt.bindLong(11, entity.getSid());
        stmt.bindDouble(12, entity.getJsgetpointratio());
        stmt.bindDouble(13, entity.getEndpoint());
        stmt.bindDouble(14, entity.getSalelimitset());
 
        // typeid has ordinal 14, so it binds at index 15. A null leaves the nullable TEXT column
        // NULL.
        String typeid = entity.getTypeid();
        if (typeid != null) {
            stmt.bindString(15, typeid);
        }
        stmt.bindLong(16, entity.getVipdaydiscount());
        stmt.bindLong(17, entity.getPotoamtflag());
 
        // createtime is bound as it is, with no format check, at index 18.
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(18, createtime);
        }
        // pointbase, jsgetpoint, salelimittype, salemoney and potoamtgetmoney fill indexes 19 to
        // 23 in ordinal order.
        stmt.bindLong(19, entity.getPointbase());
        stmt.bindDouble(20, entity.getJsgetpoint());
        stmt.bindLong(21, entity.getSalelimittype());
        stmt.bindDouble(22, entity.getSalemoney());
        stmt.bindDouble(23, entity.getPotoamtgetmoney());
 
        // operid, opername and name (indexes 24, 27 and 28) follow the same rule: bound when
        // non-null, otherwise left NULL.
        String operid = entity.getOperid();
        if (operid != null) {
            stmt.bindString(24, operid);
        }
        stmt.bindDouble(25, entity.getBeginpoint());
        stmt.bindLong(26, entity.getPointflag());
 
        String opername = entity.getOpername();
        if (opername != null) {
            stmt.bindString(27, opername);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(28, name);
        }
        stmt.bindLong(29, entity.getBirthdiscount());
        stmt.bindLong(30, entity.getAutouptype());
 
        String isort = entity.getIsort();
        if (isort != null) {
            stmt.bindString(31, isort);
        }
        stmt.bindLong(32, entity.getPrefetype());
        stmt.bindDouble(33, entity.getPotoamtusepoint());
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(34, updatetime);
        }
        // status is an int, so it is always bound at index 35.
        stmt.bindLong(35, entity.getStatus());
 
        String salelimitmult = entity.getSalelimitmult();
        if (salelimitmult != null) {
            stmt.bindString(36, salelimitmult);
        }
        // salelimitamt is a primitive double and is always bound, while the salelimitmult string
        // before it may be left NULL.
        stmt.bindDouble(37, entity.getSalelimitamt());
 
        // From here to the end, every field is a String bound only when non-null, at indexes 38 to
        // 49.
        String isvipmoney = entity.getIsvipmoney();
        if (isvipmoney != null) {
            stmt.bindString(38, isvipmoney);
        }
 
        String usepointflag = entity.getUsepointflag();
        if (usepointflag != null) {
            stmt.bindString(39, usepointflag);
        }
 
        String usepointmin = entity.getUsepointmin();
        if (usepointmin != null) {
            stmt.bindString(40, usepointmin);
        }
 
        String usepoints = entity.getUsepoints();
        if (usepoints != null) {
            stmt.bindString(41, usepoints);
        }
 
        String usepointtomoney = entity.getUsepointtomoney();
        if (usepointtomoney != null) {
            stmt.bindString(42, usepointtomoney);
        }
 
        String usepointlimittype = entity.getUsepointlimittype();
        if (usepointlimittype != null) {
            stmt.bindString(43, usepointlimittype);
        }
 
        String usepointlimitamt = entity.getUsepointlimitamt();
        if (usepointlimitamt != null) {
            stmt.bindString(44, usepointlimitamt);
        }
 
        String usepointlimitset = entity.getUsepointlimitset();
        if (usepointlimitset != null) {
            stmt.bindString(45, usepointlimitset);
        }
 
        String viptype = entity.getViptype();
        if (viptype != null) {
            stmt.bindString(46, viptype);
        }
 
        String salelimitflag = entity.getSalelimitflag();
        if (salelimitflag != null) {
            stmt.bindString(47, salelimitflag);
        }
 
        String salelimittypeflag = entity.getSalelimittypeflag();
        if (salelimittypeflag != null) {
            stmt.bindString(48, salelimittypeflag);
        }
 
        // newflag is the last column, ordinal 48, so its bind index is 49.
        String newflag = entity.getNewflag();
        if (newflag != null) {
            stmt.bindString(49, newflag);
        }
    }

    /**
     * This copy takes a raw SQLiteStatement and binds the same values. Its indexes and null checks
     * must stay the same as the DatabaseStatement overload, or writes would differ depending on
     * the path used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MemberTypeBean entity) {
        // Clearing here serves the same purpose as in the other overload: earlier values must not
        // carry over when a field is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        // The primitive fields bind unconditionally at the same indexes as the other overload.
        stmt.bindLong(3, entity.getPointtype());
        stmt.bindLong(4, entity.getDiscount());
        stmt.bindDouble(5, entity.getBirthpointratio());
        stmt.bindDouble(6, entity.getVipdaypointratio());
        stmt.bindLong(7, entity.getJsgetpointfalg());
        stmt.bindLong(8, entity.getSpid());
        stmt.bindDouble(9, entity.getPoint());
        stmt.bindLong(10, entity.getAutoupdate());
        stmt.bindLong(11, entity.getSid());
        stmt.bindDouble(12, entity.getJsgetpointratio());
        stmt.bindDouble(13, entity.getEndpoint());
        stmt.bindDouble(14, entity.getSalelimitset());
 
        // Nullable strings such as typeid are bound only when non-null, exactly as above.
        String typeid = entity.getTypeid();
        if (typeid != null) {
            stmt.bindString(15, typeid);
        }
        stmt.bindLong(16, entity.getVipdaydiscount());
        stmt.bindLong(17, entity.getPotoamtflag());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(18, createtime);
        }
        stmt.bindLong(19, entity.getPointbase());
        stmt.bindDouble(20, entity.getJsgetpoint());
        stmt.bindLong(21, entity.getSalelimittype());
        stmt.bindDouble(22, entity.getSalemoney());
        stmt.bindDouble(23, entity.getPotoamtgetmoney());
 
        String operid = entity.getOperid();
        if (operid != null) {
            stmt.bindString(24, operid);
        }
        stmt.bindDouble(25, entity.getBeginpoint());
        stmt.bindLong(26, entity.getPointflag());
 
        String opername = entity.getOpername();
        if (opername != null) {
            stmt.bindString(27, opername);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(28, name);
        }
        stmt.bindLong(29, entity.getBirthdiscount());
        stmt.bindLong(30, entity.getAutouptype());
 
        String isort = entity.getIsort();
        if (isort != null) {
            stmt.bindString(31, isort);
        }
        stmt.bindLong(32, entity.getPrefetype());
        stmt.bindDouble(33, entity.getPotoamtusepoint());
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(34, updatetime);
        }
        stmt.bindLong(35, entity.getStatus());
 
        String salelimitmult = entity.getSalelimitmult();
        if (salelimitmult != null) {
            stmt.bindString(36, salelimitmult);
        }
        stmt.bindDouble(37, entity.getSalelimitamt());
 
        String isvipmoney = entity.getIsvipmoney();
        if (isvipmoney != null) {
            stmt.bindString(38, isvipmoney);
        }
 
        String usepointflag = entity.getUsepointflag();
        if (usepointflag != null) {
            stmt.bindString(39, usepointflag);
        }
 
        String usepointmin = entity.getUsepointmin();
        if (usepointmin != null) {
            stmt.bindString(40, usepointmin);
        }
 
        String usepoints = entity.getUsepoints();
        if (usepoints != null) {
            stmt.bindString(41, usepoints);
        }
 
        String usepointtomoney = entity.getUsepointtomoney();
        if (usepointtomoney != null) {
            stmt.bindString(42, usepointtomoney);
        }
 
        String usepointlimittype = entity.getUsepointlimittype();
        if (usepointlimittype != null) {
            stmt.bindString(43, usepointlimittype);
        }
 
        String usepointlimitamt = entity.getUsepointlimitamt();
        if (usepointlimitamt != null) {
            stmt.bindString(44, usepointlimitamt);
        }
 
        String usepointlimitset = entity.getUsepointlimitset();
        if (usepointlimitset != null) {
            stmt.bindString(45, usepointlimitset);
        }
 
        String viptype = entity.getViptype();
        if (viptype != null) {
            stmt.bindString(46, viptype);
        }
 
        String salelimitflag = entity.getSalelimitflag();
        if (salelimitflag != null) {
            stmt.bindString(47, salelimitflag);
        }
 
        String salelimittypeflag = entity.getSalelimittypeflag();
        if (salelimittypeflag != null) {
            stmt.bindString(48, salelimittypeflag);
        }
 
        // The last binding matches index 49 in the other overload.
        String newflag = entity.getNewflag();
        if (newflag != null) {
            stmt.bindString(49, newflag);
        }
    }

    /**
     * The key is the column at offset + 0. It returns null when that column is NULL, for example
     * in an unsaved row shape, instead of getLong turning it into a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the columns that start at offset. Offset can be nonzero when the
     * entity's columns follow other columns in a joined cursor. The constructor argument order
     * must match the ordinal order, since the arguments are positional.
     */
    @Override
    public MemberTypeBean readEntity(Cursor cursor, int offset) {
        // Columns that can be null (the key and the Strings) are checked with isNull first. The
        // NOT NULL primitive columns are read directly with getInt or getDouble. Example: offset 0
        // with CODE NULL and POINTTYPE 2 gives code null and pointtype 2.
        MemberTypeBean entity = new MemberTypeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.getInt(offset + 2), // pointtype
            cursor.getInt(offset + 3), // discount
            cursor.getDouble(offset + 4), // birthpointratio
            cursor.getDouble(offset + 5), // vipdaypointratio
            cursor.getInt(offset + 6), // jsgetpointfalg
            cursor.getInt(offset + 7), // spid
            cursor.getDouble(offset + 8), // point
            cursor.getInt(offset + 9), // autoupdate
            cursor.getInt(offset + 10), // sid
            cursor.getDouble(offset + 11), // jsgetpointratio
            cursor.getDouble(offset + 12), // endpoint
            cursor.getDouble(offset + 13), // salelimitset
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // typeid
            cursor.getInt(offset + 15), // vipdaydiscount
            cursor.getInt(offset + 16), // potoamtflag
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // createtime
            cursor.getInt(offset + 18), // pointbase
            cursor.getDouble(offset + 19), // jsgetpoint
            cursor.getInt(offset + 20), // salelimittype
            cursor.getDouble(offset + 21), // salemoney
            cursor.getDouble(offset + 22), // potoamtgetmoney
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // operid
            cursor.getDouble(offset + 24), // beginpoint
            cursor.getInt(offset + 25), // pointflag
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // opername
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // name
            cursor.getInt(offset + 28), // birthdiscount
            cursor.getInt(offset + 29), // autouptype
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // isort
            cursor.getInt(offset + 31), // prefetype
            cursor.getDouble(offset + 32), // potoamtusepoint
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // updatetime
            cursor.getInt(offset + 34), // status
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // salelimitmult
            cursor.getDouble(offset + 36), // salelimitamt
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // isvipmoney
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // usepointflag
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // usepointmin
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // usepoints
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // usepointtomoney
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // usepointlimittype
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // usepointlimitamt
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // usepointlimitset
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // viptype
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // salelimitflag
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // salelimittypeflag
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48) // newflag
        );
        // The result is a fresh instance and has no link to any cached entity.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor, using the same offsets as the
     * constructing readEntity. This lets an already-held instance be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, MemberTypeBean entity, int offset) {
        // A NULL key sets id to null rather than 0, so hasKey stays false for such a row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Primitive setters take the raw int or double with no null check, matching the NOT NULL
        // columns.
        entity.setPointtype(cursor.getInt(offset + 2));
        entity.setDiscount(cursor.getInt(offset + 3));
        entity.setBirthpointratio(cursor.getDouble(offset + 4));
        entity.setVipdaypointratio(cursor.getDouble(offset + 5));
        entity.setJsgetpointfalg(cursor.getInt(offset + 6));
        entity.setSpid(cursor.getInt(offset + 7));
        entity.setPoint(cursor.getDouble(offset + 8));
        entity.setAutoupdate(cursor.getInt(offset + 9));
        entity.setSid(cursor.getInt(offset + 10));
        entity.setJsgetpointratio(cursor.getDouble(offset + 11));
        entity.setEndpoint(cursor.getDouble(offset + 12));
        entity.setSalelimitset(cursor.getDouble(offset + 13));
        entity.setTypeid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVipdaydiscount(cursor.getInt(offset + 15));
        entity.setPotoamtflag(cursor.getInt(offset + 16));
        // String setters go through isNull so a NULL column gives null, not an empty string.
        entity.setCreatetime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPointbase(cursor.getInt(offset + 18));
        entity.setJsgetpoint(cursor.getDouble(offset + 19));
        entity.setSalelimittype(cursor.getInt(offset + 20));
        entity.setSalemoney(cursor.getDouble(offset + 21));
        entity.setPotoamtgetmoney(cursor.getDouble(offset + 22));
        entity.setOperid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBeginpoint(cursor.getDouble(offset + 24));
        entity.setPointflag(cursor.getInt(offset + 25));
        entity.setOpername(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBirthdiscount(cursor.getInt(offset + 28));
        entity.setAutouptype(cursor.getInt(offset + 29));
        entity.setIsort(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPrefetype(cursor.getInt(offset + 31));
        entity.setPotoamtusepoint(cursor.getDouble(offset + 32));
        entity.setUpdatetime(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // status at offset 34 is read directly as an int.
        entity.setStatus(cursor.getInt(offset + 34));
        entity.setSalelimitmult(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setSalelimitamt(cursor.getDouble(offset + 36));
        entity.setIsvipmoney(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setUsepointflag(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setUsepointmin(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setUsepoints(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setUsepointtomoney(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setUsepointlimittype(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setUsepointlimitamt(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setUsepointlimitset(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setViptype(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setSalelimitflag(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setSalelimittypeflag(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // Offset 48 is the last column. Reading past it would go into a following table's columns
        // in a joined cursor, or past the end of the row.
        entity.setNewflag(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
     }
    
    /**
     * "_id" is an INTEGER PRIMARY KEY, so the rowId returned by the insert equals the key. Writing
     * it back lets later updates and deletes find this row through getKey.
     */
    @Override
    protected final Long updateKeyAfterInsert(MemberTypeBean entity, long rowId) {
        // The entity is changed in place, so the caller's object carries its new id as soon as
        // insert returns.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the id used for updates, deletes and identity lookups. A null entity gives null
     * instead of throwing.
     */
    @Override
    public Long getKey(MemberTypeBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
     */
    @Override
    public boolean hasKey(MemberTypeBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true permits update calls on these entities, which bind all columns again through
     * bindValues.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
