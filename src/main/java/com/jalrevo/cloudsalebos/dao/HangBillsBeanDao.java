/*
 * Maps HangBillsBean objects to rows of the "HANG_BILLS_BEAN" SQLite table for greenDAO's
 * AbstractDao, with an integer key and fourteen TEXT columns. createTable and dropTable manage the
 * schema. The two bindValues variants copy an entity's fields into a prepared statement by
 * position, and readKey and the two readEntity methods read them back from a cursor starting at a
 * given column offset. Properties, createTable, binding and reading must keep one column order:
 * property ordinal n is cursor column offset+n and bind parameter n+1. After an insert,
 * updateKeyAfterInsert stores the new row id on the entity, so getKey and hasKey see it from then
 * on.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.HangBillsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HANG_BILLS_BEAN".
*/
public class HangBillsBeanDao extends AbstractDao<HangBillsBean, Long> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable, since
     * neither builds its SQL from this constant.
     */
    public static final String TABLENAME = "HANG_BILLS_BEAN";

    /**
     * Properties of entity HangBillsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks Id as the primary-key property, mapped to SQLite's conventional
         * "_id" column; all other properties pass false.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BillId = new Property(1, String.class, "billId", false, "BILL_ID");
        public final static Property CashId = new Property(2, String.class, "cashId", false, "CASH_ID");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Json = new Property(4, String.class, "json", false, "JSON");
        public final static Property PayNo = new Property(5, String.class, "payNo", false, "PAY_NO");
        public final static Property Payid = new Property(6, String.class, "payid", false, "PAYID");
        public final static Property SaleLocalBeanjson = new Property(7, String.class, "saleLocalBeanjson", false, "SALE_LOCAL_BEANJSON");
        public final static Property MemberName = new Property(8, String.class, "memberName", false, "MEMBER_NAME");
        public final static Property MemberNum = new Property(9, String.class, "memberNum", false, "MEMBER_NUM");
        public final static Property MemberPhone = new Property(10, String.class, "memberPhone", false, "MEMBER_PHONE");
        public final static Property MemberId = new Property(11, String.class, "memberId", false, "MEMBER_ID");
        public final static Property MemberJson = new Property(12, String.class, "memberJson", false, "MEMBER_JSON");
        public final static Property SaleFlag = new Property(13, String.class, "saleFlag", false, "SALE_FLAG");
        /**
         * Amt is a String stored in a TEXT column, so queries that order or compare on it compare
         * text: "10" sorts before "9".
         */
        public final static Property Amt = new Property(14, String.class, "amt", false, "AMT");
    }


    /**
     * Both constructors only hand their arguments to AbstractDao and add no state of their own.
     */
    public HangBillsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HangBillsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already holds the table does
        // nothing; with false, SQLite rejects the statement and execSQL fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because of AUTOINCREMENT, SQLite does not reuse a key after its row is deleted: if rows
        // 1 to 5 were inserted and row 5 deleted, the next insert gets 6.
        db.execSQL("CREATE TABLE " + constraint + "\"HANG_BILLS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BILL_ID\" TEXT," + // 1: billId
                "\"CASH_ID\" TEXT," + // 2: cashId
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"JSON\" TEXT," + // 4: json
                "\"PAY_NO\" TEXT," + // 5: payNo
                "\"PAYID\" TEXT," + // 6: payid
                "\"SALE_LOCAL_BEANJSON\" TEXT," + // 7: saleLocalBeanjson
                "\"MEMBER_NAME\" TEXT," + // 8: memberName
                "\"MEMBER_NUM\" TEXT," + // 9: memberNum
                "\"MEMBER_PHONE\" TEXT," + // 10: memberPhone
                "\"MEMBER_ID\" TEXT," + // 11: memberId
                "\"MEMBER_JSON\" TEXT," + // 12: memberJson
                "\"SALE_FLAG\" TEXT," + // 13: saleFlag
                "\"AMT\" TEXT);"); // 14: amt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "HANG_BILLS_BEAN", which succeeds
        // even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HANG_BILLS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HangBillsBean entity) {
        // The statement object is reused across entities, so bindings are cleared first; otherwise
        // a null field, which is skipped below, would keep the previous entity's value instead of
        // binding as NULL.
        stmt.clearBindings();
 
        // An unbound id reaches SQLite as NULL, which makes it assign the next key; a set id
        // inserts or updates that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each text field from here on follows the same rule: a null getter result leaves its slot
        // unbound, so the column stores NULL, and readEntity turns that back into null.
        String billId = entity.getBillId();
        if (billId != null) {
            stmt.bindString(2, billId);
        }
 
        String cashId = entity.getCashId();
        if (cashId != null) {
            stmt.bindString(3, cashId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(5, json);
        }
 
        String payNo = entity.getPayNo();
        if (payNo != null) {
            stmt.bindString(6, payNo);
        }
 
        String payid = entity.getPayid();
        if (payid != null) {
            stmt.bindString(7, payid);
        }
 
        String saleLocalBeanjson = entity.getSaleLocalBeanjson();
        if (saleLocalBeanjson != null) {
            stmt.bindString(8, saleLocalBeanjson);
        }
 
        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(9, memberName);
        }
 
        String memberNum = entity.getMemberNum();
        if (memberNum != null) {
            stmt.bindString(10, memberNum);
        }
 
        String memberPhone = entity.getMemberPhone();
        if (memberPhone != null) {
            stmt.bindString(11, memberPhone);
        }
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(12, memberId);
        }
 
        String memberJson = entity.getMemberJson();
        if (memberJson != null) {
            stmt.bindString(13, memberJson);
        }
 
        String saleFlag = entity.getSaleFlag();
        if (saleFlag != null) {
            stmt.bindString(14, saleFlag);
        }
 
        // Index 15 is the last of the fifteen parameters, one above Amt's ordinal 14.
        String amt = entity.getAmt();
        if (amt != null) {
            stmt.bindString(15, amt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HangBillsBean entity) {
        // Same binding as the DatabaseStatement variant, for greenDAO code paths that hand over a
        // raw Android SQLiteStatement; any column change must be repeated in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billId = entity.getBillId();
        if (billId != null) {
            stmt.bindString(2, billId);
        }
 
        String cashId = entity.getCashId();
        if (cashId != null) {
            stmt.bindString(3, cashId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(5, json);
        }
 
        String payNo = entity.getPayNo();
        if (payNo != null) {
            stmt.bindString(6, payNo);
        }
 
        String payid = entity.getPayid();
        if (payid != null) {
            stmt.bindString(7, payid);
        }
 
        String saleLocalBeanjson = entity.getSaleLocalBeanjson();
        if (saleLocalBeanjson != null) {
            stmt.bindString(8, saleLocalBeanjson);
        }
 
        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(9, memberName);
        }
 
        String memberNum = entity.getMemberNum();
        if (memberNum != null) {
            stmt.bindString(10, memberNum);
        }
 
        String memberPhone = entity.getMemberPhone();
        if (memberPhone != null) {
            stmt.bindString(11, memberPhone);
        }
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(12, memberId);
        }
 
        String memberJson = entity.getMemberJson();
        if (memberJson != null) {
            stmt.bindString(13, memberJson);
        }
 
        String saleFlag = entity.getSaleFlag();
        if (saleFlag != null) {
            stmt.bindString(14, saleFlag);
        }
 
        String amt = entity.getAmt();
        if (amt != null) {
            stmt.bindString(15, amt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset lets this entity's columns start partway through a cursor row: with offset 3 the
        // key is read from column 3 and amt in readEntity from column 17. A NULL key gives null,
        // not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HangBillsBean readEntity(Cursor cursor, int offset) {
        // Every NULL column becomes a null field rather than 0 or an empty string. The constructor
        // arguments must follow the column order, since all fields except id are Strings and a
        // swap would still compile.
        HangBillsBean entity = new HangBillsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // billId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cashId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // json
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // payNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // payid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // saleLocalBeanjson
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // memberName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // memberNum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // memberPhone
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // memberId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // memberJson
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // saleFlag
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // amt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HangBillsBean entity, int offset) {
        // Overwrites every field of an existing instance, including setting fields to null where
        // the column is NULL, so no earlier value survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCashId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPayNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPayid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSaleLocalBeanjson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMemberName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMemberNum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMemberPhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMemberId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMemberJson(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSaleFlag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAmt(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HangBillsBean entity, long rowId) {
        // Writing the row id back turns a newly inserted entity with a null id into one for which
        // hasKey is true, so later updates and deletes address this row. The id is boxed from the
        // primitive rowId.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HangBillsBean entity) {
        // Returns null both for a null entity and for one whose id has not been set or assigned
        // yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HangBillsBean entity) {
        // True once the entity carries an id, whether set by the caller or written by
        // updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports to AbstractDao that stored entities of this table may be changed
        // after insert, with rows found by the "_id" key.
        return true;
    }
    
}
