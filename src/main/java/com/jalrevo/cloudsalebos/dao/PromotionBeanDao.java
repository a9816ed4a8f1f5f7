/*
 * Maps PromotionBean objects to rows of the PROMOTION_BEAN SQLite table for greenDAO. createTable
 * and dropTable issue the schema DDL. The two bindValues overloads copy an entity's fields into a
 * prepared statement for insert or update, and readKey and readEntity turn cursor rows back into
 * keys and objects. All of them depend on one shared order of 33 columns: a field's Properties
 * ordinal is its cursor offset, and that ordinal plus one is its statement bind index. The key is
 * the nullable Long id on the _id column, which SQLite assigns on insert and updateKeyAfterInsert
 * writes back into the entity.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.PromotionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The generic arguments fix the entity type and a Long key; the key is nullable so that a new
 * entity without an id can be inserted and receive one.
 */
public class PromotionBeanDao extends AbstractDao<PromotionBean, Long> {

    /**
     * Table name as it appears in the SQL below; createTable and dropTable embed the same name
     * literally, so a rename has to change all three strings together.
     */
    public static final String TABLENAME = "PROMOTION_BEAN";

    /**
     * Builds the DAO from a config alone, without linking it to a session.
     */
    public PromotionBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the DaoSession to the base class along with the config.
     */
    public PromotionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already holds the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order defines the positions every other method uses: the trailing number on
        // each line is the cursor offset, and the bind index is that number plus one. Text columns
        // may hold NULL, while the int-backed columns are NOT NULL. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so an insert without an id gets a new increasing value. BILLNO is UNIQUE,
        // so two rows cannot share the same non-null bill number, while NULL bill numbers may
        // repeat.
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BILLNAME\" TEXT," + // 1: billname
                "\"VIPTYPEID\" TEXT," + // 2: viptypeid
                "\"MEMO\" TEXT," + // 3: memo
                "\"STARTTIME\" TEXT," + // 4: starttime
                "\"PRIVILEGE\" INTEGER NOT NULL ," + // 5: privilege
                "\"STARTDATE\" TEXT," + // 6: startdate
                "\"SPID\" INTEGER NOT NULL ," + // 7: spid
                "\"UPMONEY\" TEXT," + // 8: upmoney
                "\"SID\" INTEGER NOT NULL ," + // 9: sid
                "\"DECMONEY\" TEXT," + // 10: decmoney
                "\"SIGNNAME\" TEXT," + // 11: signname
                "\"BILLTYPE\" INTEGER NOT NULL ," + // 12: billtype
                "\"CREATEID\" TEXT," + // 13: createid
                "\"BILLID\" TEXT," + // 14: billid
                "\"SIGNTIME\" TEXT," + // 15: signtime
                "\"TYPEID\" TEXT," + // 16: typeid
                "\"MDSTORE\" TEXT," + // 17: mdstore
                "\"EFFECTTYPE\" TEXT," + // 18: effecttype
                "\"EFFECTDAY\" TEXT," + // 19: effectday
                "\"SINGFLAG\" INTEGER NOT NULL ," + // 20: singflag
                "\"CREATETIME\" TEXT," + // 21: createtime
                "\"ENDTIME\" TEXT," + // 22: endtime
                "\"SIGNID\" TEXT," + // 23: signid
                "\"FULLTYPE\" INTEGER NOT NULL ," + // 24: fulltype
                "\"CREATENAME\" TEXT," + // 25: createname
                "\"ENDDATE\" TEXT," + // 26: enddate
                "\"ITEMTYPE\" INTEGER NOT NULL ," + // 27: itemtype
                "\"SALEBOUND\" INTEGER NOT NULL ," + // 28: salebound
                "\"REPEATPRESENT\" INTEGER NOT NULL ," + // 29: repeatpresent
                "\"UPDATETIME\" TEXT," + // 30: updatetime
                "\"BILLNO\" TEXT UNIQUE ," + // 31: billno
                "\"STATUS\" INTEGER NOT NULL );"); // 32: status
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error; with true
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionBean entity) {
        // Clearing first matters because null strings are skipped below. Without it, a reused
        // statement would keep the previous entity's value at that index; a cleared index is bound
        // as SQL NULL instead.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so NULL is inserted and SQLite assigns the next
        // AUTOINCREMENT value. A set id is written as given, so it conflicts with any existing row
        // holding the same primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billname = entity.getBillname();
        if (billname != null) {
            stmt.bindString(2, billname);
        }
 
        String viptypeid = entity.getViptypeid();
        if (viptypeid != null) {
            stmt.bindString(3, viptypeid);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(4, memo);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(5, starttime);
        }
        // Int fields are bound with no null check because a primitive cannot be null, which keeps
        // the NOT NULL constraint on PRIVILEGE and the other int columns satisfied.
        stmt.bindLong(6, entity.getPrivilege());
 
        String startdate = entity.getStartdate();
        if (startdate != null) {
            stmt.bindString(7, startdate);
        }
        stmt.bindLong(8, entity.getSpid());
 
        String upmoney = entity.getUpmoney();
        if (upmoney != null) {
            stmt.bindString(9, upmoney);
        }
        stmt.bindLong(10, entity.getSid());
 
        String decmoney = entity.getDecmoney();
        if (decmoney != null) {
            stmt.bindString(11, decmoney);
        }
 
        String signname = entity.getSignname();
        if (signname != null) {
            stmt.bindString(12, signname);
        }
        stmt.bindLong(13, entity.getBilltype());
 
        String createid = entity.getCreateid();
        if (createid != null) {
            stmt.bindString(14, createid);
        }
 
        String billid = entity.getBillid();
        if (billid != null) {
            stmt.bindString(15, billid);
        }
 
        String signtime = entity.getSigntime();
        if (signtime != null) {
            stmt.bindString(16, signtime);
        }
 
        String typeid = entity.getTypeid();
        if (typeid != null) {
            stmt.bindString(17, typeid);
        }
 
        String mdstore = entity.getMdstore();
        if (mdstore != null) {
            stmt.bindString(18, mdstore);
        }
 
        String effecttype = entity.getEffecttype();
        if (effecttype != null) {
            stmt.bindString(19, effecttype);
        }
 
        String effectday = entity.getEffectday();
        if (effectday != null) {
            stmt.bindString(20, effectday);
        }
        stmt.bindLong(21, entity.getSingflag());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(22, createtime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(23, endtime);
        }
 
        String signid = entity.getSignid();
        if (signid != null) {
            stmt.bindString(24, signid);
        }
        stmt.bindLong(25, entity.getFulltype());
 
        String createname = entity.getCreatename();
        if (createname != null) {
            stmt.bindString(26, createname);
        }
 
        String enddate = entity.getEnddate();
        if (enddate != null) {
            stmt.bindString(27, enddate);
        }
        // Three int columns in a row at indexes 28 to 30, matching property ordinals 27 to 29.
        stmt.bindLong(28, entity.getItemtype());
        stmt.bindLong(29, entity.getSalebound());
        stmt.bindLong(30, entity.getRepeatpresent());
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(31, updatetime);
        }
 
        // Bound at index 32 because billno is property ordinal 31; a null value stays NULL and so
        // never clashes under the UNIQUE constraint.
        String billno = entity.getBillno();
        if (billno != null) {
            stmt.bindString(32, billno);
        }
        // Status is the last column, ordinal 32, hence bind index 33; the statement must have
        // exactly these 33 parameters in this order.
        stmt.bindLong(33, entity.getStatus());
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Both
     * must stay in step index for index, or the stored row would depend on which statement type is
     * used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billname = entity.getBillname();
        if (billname != null) {
            stmt.bindString(2, billname);
        }
 
        String viptypeid = entity.getViptypeid();
        if (viptypeid != null) {
            stmt.bindString(3, viptypeid);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(4, memo);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(5, starttime);
        }
        stmt.bindLong(6, entity.getPrivilege());
 
        String startdate = entity.getStartdate();
        if (startdate != null) {
            stmt.bindString(7, startdate);
        }
        stmt.bindLong(8, entity.getSpid());
 
        String upmoney = entity.getUpmoney();
        if (upmoney != null) {
            stmt.bindString(9, upmoney);
        }
        stmt.bindLong(10, entity.getSid());
 
        String decmoney = entity.getDecmoney();
        if (decmoney != null) {
            stmt.bindString(11, decmoney);
        }
 
        String signname = entity.getSignname();
        if (signname != null) {
            stmt.bindString(12, signname);
        }
        stmt.bindLong(13, entity.getBilltype());
 
        String createid = entity.getCreateid();
        if (createid != null) {
            stmt.bindString(14, createid);
        }
 
        String billid = entity.getBillid();
        if (billid != null) {
            stmt.bindString(15, billid);
        }
 
        String signtime = entity.getSigntime();
        if (signtime != null) {
            stmt.bindString(16, signtime);
        }
 
        String typeid = entity.getTypeid();
        if (typeid != null) {
            stmt.bindString(17, typeid);
        }
 
        String mdstore = entity.getMdstore();
        if (mdstore != null) {
            stmt.bindString(18, mdstore);
        }
 
        String effecttype = entity.getEffecttype();
        if (effecttype != null) {
            stmt.bindString(19, effecttype);
        }
 
        String effectday = entity.getEffectday();
        if (effectday != null) {
            stmt.bindString(20, effectday);
        }
        stmt.bindLong(21, entity.getSingflag());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(22, createtime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(23, endtime);
        }
 
        String signid = entity.getSignid();
        if (signid != null) {
            stmt.bindString(24, signid);
        }
        stmt.bindLong(25, entity.getFulltype());
 
        String createname = entity.getCreatename();
        if (createname != null) {
            stmt.bindString(26, createname);
        }
 
        String enddate = entity.getEnddate();
        if (enddate != null) {
            stmt.bindString(27, enddate);
        }
        stmt.bindLong(28, entity.getItemtype());
        stmt.bindLong(29, entity.getSalebound());
        stmt.bindLong(30, entity.getRepeatpresent());
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(31, updatetime);
        }
 
        String billno = entity.getBillno();
        if (billno != null) {
            stmt.bindString(32, billno);
        }
        stmt.bindLong(33, entity.getStatus());
    }

    /**
     * Reads only the primary key from the column at offset, returning null when _id is NULL, so a
     * caller can identify the row without building the whole object.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PromotionBean readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row. With offset 0, id is
        // read from column 0 and status from column 32; with offset 5, id comes from column 5 and
        // status from column 37. Text columns are checked with isNull so that SQL NULL becomes
        // Java null, and int columns are read with getInt directly because the schema declares
        // them NOT NULL.
        PromotionBean entity = new PromotionBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // billname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // viptypeid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // memo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // starttime
            cursor.getInt(offset + 5), // privilege
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // startdate
            cursor.getInt(offset + 7), // spid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // upmoney
            cursor.getInt(offset + 9), // sid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // decmoney
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // signname
            cursor.getInt(offset + 12), // billtype
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // billid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // signtime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // typeid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mdstore
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // effecttype
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // effectday
            cursor.getInt(offset + 20), // singflag
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // createtime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // endtime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // signid
            cursor.getInt(offset + 24), // fulltype
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // createname
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // enddate
            cursor.getInt(offset + 27), // itemtype
            cursor.getInt(offset + 28), // salebound
            cursor.getInt(offset + 29), // repeatpresent
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // updatetime
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // billno
            cursor.getInt(offset + 32) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PromotionBean entity, int offset) {
        // Overwrites every field of an existing object in place, using the same offsets and null
        // handling as the constructor-based overload above, so both must change together when a
        // column is added or moved.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setViptypeid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMemo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStarttime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrivilege(cursor.getInt(offset + 5));
        entity.setStartdate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSpid(cursor.getInt(offset + 7));
        entity.setUpmoney(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSid(cursor.getInt(offset + 9));
        entity.setDecmoney(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSignname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBilltype(cursor.getInt(offset + 12));
        entity.setCreateid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBillid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSigntime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTypeid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMdstore(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEffecttype(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEffectday(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSingflag(cursor.getInt(offset + 20));
        entity.setCreatetime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEndtime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSignid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFulltype(cursor.getInt(offset + 24));
        entity.setCreatename(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setEnddate(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setItemtype(cursor.getInt(offset + 27));
        entity.setSalebound(cursor.getInt(offset + 28));
        entity.setRepeatpresent(cursor.getInt(offset + 29));
        entity.setUpdatetime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBillno(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setStatus(cursor.getInt(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PromotionBean entity, long rowId) {
        // rowId is the SQLite row id of the new row, and because _id is an INTEGER PRIMARY KEY it
        // is the same value. After this call the entity carries the key that AUTOINCREMENT
        // assigned, so later updates or deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PromotionBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PromotionBean entity) {
        // True only when id is set; an entity not yet inserted, or built with a null id, reports
        // no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as changeable in place, which is what
        // updateKeyAfterInsert and the in-place readEntity do when they call its setters.
        return true;
    }
    
    /** Properties of entity PromotionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the ordinal, the Java type, the field name, whether the property is
         * the primary key, and the column name. The ordinal must equal the cursor offset in
         * readEntity and the number noted in createTable. Id is the only property flagged as
         * primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Billname = new Property(1, String.class, "billname", false, "BILLNAME");
        public final static Property Viptypeid = new Property(2, String.class, "viptypeid", false, "VIPTYPEID");
        public final static Property Memo = new Property(3, String.class, "memo", false, "MEMO");
        public final static Property Starttime = new Property(4, String.class, "starttime", false, "STARTTIME");
        /**
         * Int-typed properties match the NOT NULL INTEGER columns and the primitive getters that
         * bindValues binds without a null check.
         */
        public final static Property Privilege = new Property(5, int.class, "privilege", false, "PRIVILEGE");
        public final static Property Startdate = new Property(6, String.class, "startdate", false, "STARTDATE");
        public final static Property Spid = new Property(7, int.class, "spid", false, "SPID");
        public final static Property Upmoney = new Property(8, String.class, "upmoney", false, "UPMONEY");
        public final static Property Sid = new Property(9, int.class, "sid", false, "SID");
        public final static Property Decmoney = new Property(10, String.class, "decmoney", false, "DECMONEY");
        public final static Property Signname = new Property(11, String.class, "signname", false, "SIGNNAME");
        public final static Property Billtype = new Property(12, int.class, "billtype", false, "BILLTYPE");
        public final static Property Createid = new Property(13, String.class, "createid", false, "CREATEID");
        public final static Property Billid = new Property(14, String.class, "billid", false, "BILLID");
        public final static Property Signtime = new Property(15, String.class, "signtime", false, "SIGNTIME");
        public final static Property Typeid = new Property(16, String.class, "typeid", false, "TYPEID");
        public final static Property Mdstore = new Property(17, String.class, "mdstore", false, "MDSTORE");
        public final static Property Effecttype = new Property(18, String.class, "effecttype", false, "EFFECTTYPE");
        public final static Property Effectday = new Property(19, String.class, "effectday", false, "EFFECTDAY");
        public final static Property Singflag = new Property(20, int.class, "singflag", false, "SINGFLAG");
        public final static Property Createtime = new Property(21, String.class, "createtime", false, "CREATETIME");
        public final static Property Endtime = new Property(22, String.class, "endtime", false, "ENDTIME");
        public final static Property Signid = new Property(23, String.class, "signid", false, "SIGNID");
        public final static Property Fulltype = new Property(24, int.class, "fulltype", false, "FULLTYPE");
        public final static Property Createname = new Property(25, String.class, "createname", false, "CREATENAME");
        public final static Property Enddate = new Property(26, String.class, "enddate", false, "ENDDATE");
        public final static Property Itemtype = new Property(27, int.class, "itemtype", false, "ITEMTYPE");
        public final static Property Salebound = new Property(28, int.class, "salebound", false, "SALEBOUND");
        public final static Property Repeatpresent = new Property(29, int.class, "repeatpresent", false, "REPEATPRESENT");
        public final static Property Updatetime = new Property(30, String.class, "updatetime", false, "UPDATETIME");
        /**
         * Billno maps to the UNIQUE column, so a query for one non-null value returns at most one
         * row.
         */
        public final static Property Billno = new Property(31, String.class, "billno", false, "BILLNO");
        public final static Property Status = new Property(32, int.class, "status", false, "STATUS");
    }
    
}
