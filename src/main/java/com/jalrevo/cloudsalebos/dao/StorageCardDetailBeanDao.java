/*
 * Maps StorageCardDetailBean objects to rows of a SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long id. createTable and dropTable build the schema. The two bindValues
 * overloads copy an entity's fields into an insert or update statement, and the readEntity
 * overloads copy a cursor row back into a new or an existing entity. The column order in
 * createTable, the Property ordinals, the bind indexes and the cursor offsets all have to match,
 * so adding or reordering a column means changing each of them together.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.StorageCardDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STORAGE_CARD_DETAIL_BEAN".
*/
public class StorageCardDetailBeanDao extends AbstractDao<StorageCardDetailBean, Long> {

    /**
     * Table name, repeated literally inside the createTable and dropTable SQL; renaming it means
     * changing all three.
     */
    public static final String TABLENAME = "STORAGE_CARD_DETAIL_BEAN";

    /**
     * Properties of entity StorageCardDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in createTable and its cursor
         * offset in readEntity; the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BillNo = new Property(1, String.class, "billNo", false, "BILL_NO");
        public final static Property CashMan = new Property(2, String.class, "cashMan", false, "CASH_MAN");
        public final static Property MemberType = new Property(3, String.class, "memberType", false, "MEMBER_TYPE");
        public final static Property MemberName = new Property(4, String.class, "memberName", false, "MEMBER_NAME");
        public final static Property MemberPhone = new Property(5, String.class, "memberPhone", false, "MEMBER_PHONE");
        public final static Property MemberNum = new Property(6, String.class, "memberNum", false, "MEMBER_NUM");
        public final static Property Memo = new Property(7, String.class, "memo", false, "MEMO");
        /**
         * The double and long properties map to NOT NULL columns, while the String properties map
         * to nullable TEXT columns; that split decides how each one is bound and read below.
         */
        public final static Property PresentAmt = new Property(8, double.class, "presentAmt", false, "PRESENT_AMT");
        public final static Property RechargeAmt = new Property(9, double.class, "rechargeAmt", false, "RECHARGE_AMT");
        public final static Property SaleFlag = new Property(10, String.class, "saleFlag", false, "SALE_FLAG");
        /**
         * saleTime is stored as an INTEGER and bound with bindLong; ordinal 11 gives bind index 12
         * and cursor offset offset + 11.
         */
        public final static Property SaleTime = new Property(11, long.class, "saleTime", false, "SALE_TIME");
        public final static Property StoreName = new Property(12, String.class, "storeName", false, "STORE_NAME");
        public final static Property TakeAmt = new Property(13, double.class, "takeAmt", false, "TAKE_AMT");
        public final static Property SurplusAmt = new Property(14, double.class, "surplusAmt", false, "SURPLUS_AMT");
    }

    /**
     * Used where no DaoSession is passed; the second constructor hands one to AbstractDao as well.
     */
    public StorageCardDetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    public StorageCardDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id keeps SQLite from reusing the key of a deleted row. The four amount
        // columns and SALE_TIME are NOT NULL because their entity fields are primitives that
        // always have a value.
        db.execSQL("CREATE TABLE " + constraint + "\"STORAGE_CARD_DETAIL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BILL_NO\" TEXT," + // 1: billNo
                "\"CASH_MAN\" TEXT," + // 2: cashMan
                "\"MEMBER_TYPE\" TEXT," + // 3: memberType
                "\"MEMBER_NAME\" TEXT," + // 4: memberName
                "\"MEMBER_PHONE\" TEXT," + // 5: memberPhone
                "\"MEMBER_NUM\" TEXT," + // 6: memberNum
                "\"MEMO\" TEXT," + // 7: memo
                "\"PRESENT_AMT\" REAL NOT NULL ," + // 8: presentAmt
                "\"RECHARGE_AMT\" REAL NOT NULL ," + // 9: rechargeAmt
                "\"SALE_FLAG\" TEXT," + // 10: saleFlag
                "\"SALE_TIME\" INTEGER NOT NULL ," + // 11: saleTime
                "\"STORE_NAME\" TEXT," + // 12: storeName
                "\"TAKE_AMT\" REAL NOT NULL ," + // 13: takeAmt
                "\"SURPLUS_AMT\" REAL NOT NULL );"); // 14: surplusAmt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is absent; with true the drop does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORAGE_CARD_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StorageCardDetailBean entity) {
        // Clearing first makes a null field bind as NULL instead of the value left from the
        // previous entity. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each String field follows one pattern: the getter is read once into a local and bound at
        // its ordinal plus one only when non-null, e.g. billNo at index 2.
        String billNo = entity.getBillNo();
        if (billNo != null) {
            stmt.bindString(2, billNo);
        }
 
        String cashMan = entity.getCashMan();
        if (cashMan != null) {
            stmt.bindString(3, cashMan);
        }
 
        String memberType = entity.getMemberType();
        if (memberType != null) {
            stmt.bindString(4, memberType);
        }
 
        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(5, memberName);
        }
 
        String memberPhone = entity.getMemberPhone();
        if (memberPhone != null) {
            stmt.bindString(6, memberPhone);
        }
 
        String memberNum = entity.getMemberNum();
        if (memberNum != null) {
            stmt.bindString(7, memberNum);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(8, memo);
        }
        // The amounts are bound unconditionally because their columns are NOT NULL and their
        // getters return primitives; presentAmt goes to index 9 and rechargeAmt to 10.
        stmt.bindDouble(9, entity.getPresentAmt());
        stmt.bindDouble(10, entity.getRechargeAmt());
 
        String saleFlag = entity.getSaleFlag();
        if (saleFlag != null) {
            stmt.bindString(11, saleFlag);
        }
        // saleTime is a long, so bindLong writes it at index 12 even when its value is 0.
        stmt.bindLong(12, entity.getSaleTime());
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(13, storeName);
        }
        // takeAmt and surplusAmt take the last indexes, 14 and 15, one index per column of the
        // table.
        stmt.bindDouble(14, entity.getTakeAmt());
        stmt.bindDouble(15, entity.getSurplusAmt());
    }

    /**
     * Binds the same way as the DatabaseStatement overload, but for Android's own SQLiteStatement;
     * edit both together so the two statement types write identical rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StorageCardDetailBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billNo = entity.getBillNo();
        if (billNo != null) {
            stmt.bindString(2, billNo);
        }
 
        String cashMan = entity.getCashMan();
        if (cashMan != null) {
            stmt.bindString(3, cashMan);
        }
 
        String memberType = entity.getMemberType();
        if (memberType != null) {
            stmt.bindString(4, memberType);
        }
 
        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(5, memberName);
        }
 
        String memberPhone = entity.getMemberPhone();
        if (memberPhone != null) {
            stmt.bindString(6, memberPhone);
        }
 
        String memberNum = entity.getMemberNum();
        if (memberNum != null) {
            stmt.bindString(7, memberNum);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(8, memo);
        }
        stmt.bindDouble(9, entity.getPresentAmt());
        stmt.bindDouble(10, entity.getRechargeAmt());
 
        String saleFlag = entity.getSaleFlag();
        if (saleFlag != null) {
            stmt.bindString(11, saleFlag);
        }
        stmt.bindLong(12, entity.getSaleTime());
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(13, storeName);
        }
        stmt.bindDouble(14, entity.getTakeAmt());
        stmt.bindDouble(15, entity.getSurplusAmt());
    }

    /**
     * Reads only the primary key at offset and returns null when the _id column is NULL, e.g.
     * offset 0 for a plain query of this table.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StorageCardDetailBean readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; with offset 15, as when
        // another table's fifteen columns come first, surplusAmt is read at column 29. The id and
        // String columns check isNull so that NULL comes back as null, while the NOT NULL numeric
        // columns are read directly.
        StorageCardDetailBean entity = new StorageCardDetailBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // billNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cashMan
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // memberType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // memberName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // memberPhone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // memberNum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // memo
            cursor.getDouble(offset + 8), // presentAmt
            cursor.getDouble(offset + 9), // rechargeAmt
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // saleFlag
            cursor.getLong(offset + 11), // saleTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // storeName
            cursor.getDouble(offset + 13), // takeAmt
            cursor.getDouble(offset + 14) // surplusAmt
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset, using the same column
     * positions as the constructing readEntity, so an entity already in memory is refreshed
     * without building a new object.
     */
    @Override
    public void readEntity(Cursor cursor, StorageCardDetailBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCashMan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMemberType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMemberName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMemberPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMemberNum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMemo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // No isNull check for the amounts or for saleTime, since their NOT NULL columns always
        // hold a value.
        entity.setPresentAmt(cursor.getDouble(offset + 8));
        entity.setRechargeAmt(cursor.getDouble(offset + 9));
        entity.setSaleFlag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSaleTime(cursor.getLong(offset + 11));
        entity.setStoreName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTakeAmt(cursor.getDouble(offset + 13));
        entity.setSurplusAmt(cursor.getDouble(offset + 14));
     }
    
    /**
     * Called after an insert with the new row id; for example, rowId 42 sets the entity's id to 42
     * and returns 42 as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(StorageCardDetailBean entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id is the key written back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one whose id is still unset, as before its first
     * insert.
     */
    @Override
    public Long getKey(StorageCardDetailBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null. The result is true once an id is present, whether the caller
     * set it or updateKeyAfterInsert wrote it back.
     */
    @Override
    public boolean hasKey(StorageCardDetailBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks these entities as changeable in place for AbstractDao;
     * updateKeyAfterInsert and the second readEntity make such changes through setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
