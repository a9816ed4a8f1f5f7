/*
 * Maps SaleFlowBean objects to rows of the SALE_FLOW_BEAN table through greenDAO's AbstractDao,
 * which calls these overrides for inserts, updates, loads and deletes. createTable and dropTable
 * handle the schema. The two bindValues methods write an entity's nineteen fields into statement
 * parameters 1 to 19, readKey and the two readEntity methods read a cursor row back, and
 * updateKeyAfterInsert stores the generated row id on the entity. Unlike the other fields,
 * createTime and amt are primitives kept in NOT NULL columns, so they are bound and read without
 * null checks. Every column is found only by position, so Properties, createTable, the bind
 * indexes and the cursor offsets must keep one order.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.SaleFlowBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SALE_FLOW_BEAN".
*/
public class SaleFlowBeanDao extends AbstractDao<SaleFlowBean, Long> {

    /**
     * The SQL in createTable and dropTable repeats this table name literally, so the strings must
     * match.
     */
    public static final String TABLENAME = "SALE_FLOW_BEAN";

    /**
     * Properties of entity SaleFlowBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and its cursor offset from the start
         * of this entity's columns. The statement parameter index is the ordinal plus one, so Id
         * binds at 1 and PayName at 19.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed long.class rather than Long.class, matching the primitive field and the NOT NULL
         * column CREATE_TIME.
         */
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property CreateTimeStr = new Property(2, String.class, "createTimeStr", false, "CREATE_TIME_STR");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        public final static Property CashMan = new Property(4, String.class, "cashMan", false, "CASH_MAN");
        public final static Property CashId = new Property(5, String.class, "cashId", false, "CASH_ID");
        public final static Property SaleId = new Property(6, String.class, "saleId", false, "SALE_ID");
        public final static Property SaleFlag = new Property(7, String.class, "saleFlag", false, "SALE_FLAG");
        /**
         * A primitive double like createTime, stored in the NOT NULL REAL column AMT.
         */
        public final static Property Amt = new Property(8, double.class, "amt", false, "AMT");
        public final static Property ClerkName = new Property(9, String.class, "clerkName", false, "CLERK_NAME");
        public final static Property MemberName = new Property(10, String.class, "memberName", false, "MEMBER_NAME");
        public final static Property MemberCardNum = new Property(11, String.class, "memberCardNum", false, "MEMBER_CARD_NUM");
        public final static Property MemberId = new Property(12, String.class, "memberId", false, "MEMBER_ID");
        public final static Property Phone = new Property(13, String.class, "phone", false, "PHONE");
        public final static Property CanReturnFlag = new Property(14, String.class, "canReturnFlag", false, "CAN_RETURN_FLAG");
        public final static Property HasUploadFlag = new Property(15, String.class, "hasUploadFlag", false, "HAS_UPLOAD_FLAG");
        public final static Property StoreName = new Property(16, String.class, "storeName", false, "STORE_NAME");
        public final static Property StoreId = new Property(17, String.class, "storeId", false, "STORE_ID");
        public final static Property PayName = new Property(18, String.class, "payName", false, "PAY_NAME");
    }


    /**
     * Calls the base-class constructor without a session; the overload below also passes the
     * DaoSession.
     */
    public SaleFlowBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SaleFlowBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite skips the statement when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CREATE_TIME and AMT are declared NOT NULL, which is why only those two are bound
        // without a check and read without isNull; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_FLOW_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"CREATE_TIME_STR\" TEXT," + // 2: createTimeStr
                "\"DATA\" TEXT," + // 3: data
                "\"CASH_MAN\" TEXT," + // 4: cashMan
                "\"CASH_ID\" TEXT," + // 5: cashId
                "\"SALE_ID\" TEXT," + // 6: saleId
                "\"SALE_FLAG\" TEXT," + // 7: saleFlag
                "\"AMT\" REAL NOT NULL ," + // 8: amt
                "\"CLERK_NAME\" TEXT," + // 9: clerkName
                "\"MEMBER_NAME\" TEXT," + // 10: memberName
                "\"MEMBER_CARD_NUM\" TEXT," + // 11: memberCardNum
                "\"MEMBER_ID\" TEXT," + // 12: memberId
                "\"PHONE\" TEXT," + // 13: phone
                "\"CAN_RETURN_FLAG\" TEXT," + // 14: canReturnFlag
                "\"HAS_UPLOAD_FLAG\" TEXT," + // 15: hasUploadFlag
                "\"STORE_NAME\" TEXT," + // 16: storeName
                "\"STORE_ID\" TEXT," + // 17: storeId
                "\"PAY_NAME\" TEXT);"); // 18: payName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_FLOW_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaleFlowBean entity) {
        // Bindings are reset first so that a null field skipped below binds as NULL, not as a
        // value left over from the entity bound earlier on the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column receives a new key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The field is a primitive, so there is no null case and it is always bound; this keeps
        // the NOT NULL constraint on CREATE_TIME satisfied.
        stmt.bindLong(2, entity.getCreateTime());
 
        String createTimeStr = entity.getCreateTimeStr();
        if (createTimeStr != null) {
            stmt.bindString(3, createTimeStr);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
 
        String cashMan = entity.getCashMan();
        if (cashMan != null) {
            stmt.bindString(5, cashMan);
        }
 
        String cashId = entity.getCashId();
        if (cashId != null) {
            stmt.bindString(6, cashId);
        }
 
        String saleId = entity.getSaleId();
        if (saleId != null) {
            stmt.bindString(7, saleId);
        }
 
        String saleFlag = entity.getSaleFlag();
        if (saleFlag != null) {
            stmt.bindString(8, saleFlag);
        }
        // Ordinal 8 binds at index 9; amt is a primitive double and is always bound, which meets
        // the NOT NULL constraint on AMT.
        stmt.bindDouble(9, entity.getAmt());
 
        String clerkName = entity.getClerkName();
        if (clerkName != null) {
            stmt.bindString(10, clerkName);
        }
 
        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(11, memberName);
        }
 
        String memberCardNum = entity.getMemberCardNum();
        if (memberCardNum != null) {
            stmt.bindString(12, memberCardNum);
        }
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(13, memberId);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(14, phone);
        }
 
        String canReturnFlag = entity.getCanReturnFlag();
        if (canReturnFlag != null) {
            stmt.bindString(15, canReturnFlag);
        }
 
        String hasUploadFlag = entity.getHasUploadFlag();
        if (hasUploadFlag != null) {
            stmt.bindString(16, hasUploadFlag);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(17, storeName);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(18, storeId);
        }
 
        String payName = entity.getPayName();
        if (payName != null) {
            // Index 19, the last parameter, matches the nineteenth column, PAY_NAME.
            stmt.bindString(19, payName);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement; any column change
     * has to be made in both with identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaleFlowBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a check, as in the other overload.
        stmt.bindLong(2, entity.getCreateTime());
 
        String createTimeStr = entity.getCreateTimeStr();
        if (createTimeStr != null) {
            stmt.bindString(3, createTimeStr);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
 
        String cashMan = entity.getCashMan();
        if (cashMan != null) {
            stmt.bindString(5, cashMan);
        }
 
        String cashId = entity.getCashId();
        if (cashId != null) {
            stmt.bindString(6, cashId);
        }
 
        String saleId = entity.getSaleId();
        if (saleId != null) {
            stmt.bindString(7, saleId);
        }
 
        String saleFlag = entity.getSaleFlag();
        if (saleFlag != null) {
            stmt.bindString(8, saleFlag);
        }
        // Always bound, as in the other overload.
        stmt.bindDouble(9, entity.getAmt());
 
        String clerkName = entity.getClerkName();
        if (clerkName != null) {
            stmt.bindString(10, clerkName);
        }
 
        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(11, memberName);
        }
 
        String memberCardNum = entity.getMemberCardNum();
        if (memberCardNum != null) {
            stmt.bindString(12, memberCardNum);
        }
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(13, memberId);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(14, phone);
        }
 
        String canReturnFlag = entity.getCanReturnFlag();
        if (canReturnFlag != null) {
            stmt.bindString(15, canReturnFlag);
        }
 
        String hasUploadFlag = entity.getHasUploadFlag();
        if (hasUploadFlag != null) {
            stmt.bindString(16, hasUploadFlag);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(17, storeName);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(18, storeId);
        }
 
        String payName = entity.getPayName();
        if (payName != null) {
            stmt.bindString(19, payName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, at offset + 0; a NULL _id yields a null key
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SaleFlowBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from nineteen consecutive columns starting at offset, so this
        // entity's columns can follow others in a wider row. With offset 5, id comes from column
        // 5, amt from column 13 and payName from column 23. Id and the string columns become null
        // when NULL, while createTime and amt are read directly because their columns cannot be
        // NULL.
        SaleFlowBean entity = new SaleFlowBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTimeStr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // data
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cashMan
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cashId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // saleId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // saleFlag
            cursor.getDouble(offset + 8), // amt
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // clerkName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // memberName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // memberCardNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // memberId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // phone
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // canReturnFlag
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // hasUploadFlag
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // storeName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // storeId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // payName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SaleFlowBean entity, int offset) {
        // Refreshes an existing entity in place using the same offsets and null handling as the
        // readEntity that builds a new entity, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check is made, since CREATE_TIME is NOT NULL.
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setCreateTimeStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCashMan(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCashId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSaleId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSaleFlag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Read directly for the same reason, because AMT is NOT NULL.
        entity.setAmt(cursor.getDouble(offset + 8));
        entity.setClerkName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMemberName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMemberCardNum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMemberId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhone(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCanReturnFlag(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHasUploadFlag(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStoreName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStoreId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPayName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SaleFlowBean entity, long rowId) {
        // The new row id becomes the entity's id, so a later update or delete of this object
        // targets the inserted row; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SaleFlowBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SaleFlowBean entity) {
        // Calls getId directly, so the entity must be non-null; true means the entity already
        // carries a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that the entity can be changed in place, as the setter calls in
        // updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
    
}
