/*
 * Maps CollectionStatisticsBean objects to rows of the COLLECTION_STATISTICS_BEAN table for
 * greenDAO: ten columns, one per entity field, with an autoincrement Long key in _id. createTable
 * and dropTable issue the DDL. The base AbstractDao calls the two bindValues overloads to fill
 * insert and update statements, readEntity and readKey to turn cursor rows back into objects and
 * keys, and updateKeyAfterInsert to copy the new row id into the entity. All of these address
 * columns by the same position, so the Properties ordinals, the CREATE TABLE column order, the
 * bind indexes and the cursor offsets have to change together.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.CollectionStatisticsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECTION_STATISTICS_BEAN".
*/
public class CollectionStatisticsBeanDao extends AbstractDao<CollectionStatisticsBean, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, because statements built from
     * this constant and the DDL written here have to address the same table.
     */
    public static final String TABLENAME = "COLLECTION_STATISTICS_BEAN";

    /**
     * Properties of entity CollectionStatisticsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in createTable and its cursor
         * offset in readEntity; the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The String properties map to TEXT columns without NOT NULL, so a null field is stored as
         * SQL NULL and read back as null.
         */
        public final static Property CashId = new Property(1, String.class, "cashId", false, "CASH_ID");
        public final static Property CashMan = new Property(2, String.class, "cashMan", false, "CASH_MAN");
        public final static Property CashNum = new Property(3, String.class, "cashNum", false, "CASH_NUM");
        /**
         * CollectionAmt and CreateTime use primitive Java types. That is why their columns are NOT
         * NULL and why their binds and reads skip the null check used for the String fields.
         */
        public final static Property CollectionAmt = new Property(4, double.class, "collectionAmt", false, "COLLECTION_AMT");
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "CREATE_TIME");
        public final static Property PayId = new Property(6, String.class, "payId", false, "PAY_ID");
        public final static Property PayName = new Property(7, String.class, "payName", false, "PAY_NAME");
        public final static Property SaleFlag = new Property(8, String.class, "saleFlag", false, "SALE_FLAG");
        /**
         * SubmitAmt is a String stored as TEXT, not a number like CollectionAmt. Ordering on it in
         * SQL therefore compares text, so '9' sorts after '10'.
         */
        public final static Property SubmitAmt = new Property(9, String.class, "submitAmt", false, "SUBMIT_AMT");
    }

    /**
     * Builds the DAO without a session; DaoSession uses the two-argument constructor so the DAO is
     * linked to it.
     */
    public CollectionStatisticsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CollectionStatisticsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "COLLECTION_STATISTICS_BEAN" (...), so running it on a database that already has the
        // table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_STATISTICS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CASH_ID\" TEXT," + // 1: cashId
                "\"CASH_MAN\" TEXT," + // 2: cashMan
                "\"CASH_NUM\" TEXT," + // 3: cashNum
                "\"COLLECTION_AMT\" REAL NOT NULL ," + // 4: collectionAmt
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 5: createTime
                "\"PAY_ID\" TEXT," + // 6: payId
                "\"PAY_NAME\" TEXT," + // 7: payName
                "\"SALE_FLAG\" TEXT," + // 8: saleFlag
                "\"SUBMIT_AMT\" TEXT);"); // 9: submitAmt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail with an SQL
        // error; with true the call is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_STATISTICS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionStatisticsBean entity) {
        // Clearing first makes a null field bind as NULL instead of the value left from the
        // previous entity. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cashId = entity.getCashId();
        if (cashId != null) {
            stmt.bindString(2, cashId);
        }
 
        String cashMan = entity.getCashMan();
        if (cashMan != null) {
            stmt.bindString(3, cashMan);
        }
 
        String cashNum = entity.getCashNum();
        if (cashNum != null) {
            stmt.bindString(4, cashNum);
        }
        // The primitive fields are bound unconditionally at indexes 5 and 6 (ordinals 4 and 5 plus
        // one), so every stored row has values in both NOT NULL columns.
        stmt.bindDouble(5, entity.getCollectionAmt());
        stmt.bindLong(6, entity.getCreateTime());
 
        String payId = entity.getPayId();
        if (payId != null) {
            stmt.bindString(7, payId);
        }
 
        String payName = entity.getPayName();
        if (payName != null) {
            stmt.bindString(8, payName);
        }
 
        String saleFlag = entity.getSaleFlag();
        if (saleFlag != null) {
            stmt.bindString(9, saleFlag);
        }
 
        String submitAmt = entity.getSubmitAmt();
        if (submitAmt != null) {
            stmt.bindString(10, submitAmt);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement type. The
     * two must stay identical, or rows written through either path would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionStatisticsBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cashId = entity.getCashId();
        if (cashId != null) {
            stmt.bindString(2, cashId);
        }
 
        String cashMan = entity.getCashMan();
        if (cashMan != null) {
            stmt.bindString(3, cashMan);
        }
 
        String cashNum = entity.getCashNum();
        if (cashNum != null) {
            stmt.bindString(4, cashNum);
        }
        stmt.bindDouble(5, entity.getCollectionAmt());
        stmt.bindLong(6, entity.getCreateTime());
 
        String payId = entity.getPayId();
        if (payId != null) {
            stmt.bindString(7, payId);
        }
 
        String payName = entity.getPayName();
        if (payName != null) {
            stmt.bindString(8, payName);
        }
 
        String saleFlag = entity.getSaleFlag();
        if (saleFlag != null) {
            stmt.bindString(9, saleFlag);
        }
 
        String submitAmt = entity.getSubmitAmt();
        if (submitAmt != null) {
            stmt.bindString(10, submitAmt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, so it is read at the offset
        // itself; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CollectionStatisticsBean readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in the cursor. With offset 3, id
        // comes from column 3 and submitAmt from column 12. The argument order follows the
        // ordinals 0 to 9.
        CollectionStatisticsBean entity = new CollectionStatisticsBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cashId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cashMan
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cashNum
            cursor.getDouble(offset + 4), // collectionAmt
            cursor.getLong(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // payId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // payName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // saleFlag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // submitAmt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollectionStatisticsBean entity, int offset) {
        // Refills an existing entity from the same columns as the constructing overload,
        // overwriting every field including the key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCashId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCashMan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCashNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCollectionAmt(cursor.getDouble(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setPayId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPayName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSaleFlag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSubmitAmt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CollectionStatisticsBean entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id is the key written back to the entity.
        entity.setId(rowId);
        // The returned row id becomes the key under which the base class records this entity.
        return rowId;
    }
    
    @Override
    public Long getKey(CollectionStatisticsBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectionStatisticsBean entity) {
        // Unlike getKey, this dereferences entity without a null check. True means an id is
        // already set, either by the caller or by updateKeyAfterInsert after an earlier insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that entities have setters it may use, such as the key
        // write-back in updateKeyAfterInsert.
        return true;
    }
    
}
