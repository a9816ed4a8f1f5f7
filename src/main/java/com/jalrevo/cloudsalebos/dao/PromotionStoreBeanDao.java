package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROMOTION_STORE_BEAN".
*/
public class PromotionStoreBeanDao extends AbstractDao<PromotionStoreBean, Long> {

    public static final String TABLENAME = "PROMOTION_STORE_BEAN";

    /**
     * Properties of entity PromotionStoreBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in createTable and its cursor
         * offset in readEntity; the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Billid = new Property(1, String.class, "billid", false, "BILLID");
        public final static Property Storeid = new Property(2, String.class, "storeid", false, "STOREID");
        public final static Property Storename = new Property(3, String.class, "storename", false, "STORENAME");
    }

    public PromotionStoreBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PromotionStoreBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTION_STORE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BILLID\" TEXT," + // 1: billid
                "\"STOREID\" TEXT," + // 2: storeid
                "\"STORENAME\" TEXT);"); // 3: storename
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTION_STORE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionStoreBean entity) {
        // Clearing first makes a null field bind as NULL instead of the value left from the
        // previous entity. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billid = entity.getBillid();
        if (billid != null) {
            stmt.bindString(2, billid);
        }
 
        String storeid = entity.getStoreid();
        if (storeid != null) {
            stmt.bindString(3, storeid);
        }
 
        String storename = entity.getStorename();
        if (storename != null) {
            stmt.bindString(4, storename);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionStoreBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billid = entity.getBillid();
        if (billid != null) {
            stmt.bindString(2, billid);
        }
 
        String storeid = entity.getStoreid();
        if (storeid != null) {
            stmt.bindString(3, storeid);
        }
 
        String storename = entity.getStorename();
        if (storename != null) {
            stmt.bindString(4, storename);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromotionStoreBean readEntity(Cursor cursor, int offset) {
        PromotionStoreBean entity = new PromotionStoreBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // billid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // storeid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // storename
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PromotionStoreBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStoreid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStorename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PromotionStoreBean entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id is the key written back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PromotionStoreBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromotionStoreBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
