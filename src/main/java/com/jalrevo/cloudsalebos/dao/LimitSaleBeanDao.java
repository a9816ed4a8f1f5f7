package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.LimitSaleBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIMIT_SALE_BEAN".
*/
public class LimitSaleBeanDao extends AbstractDao<LimitSaleBean, Long> {

    public static final String TABLENAME = "LIMIT_SALE_BEAN";

    /**
     * Properties of entity LimitSaleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in createTable and its cursor
         * offset in readEntity; the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductId = new Property(1, String.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductName = new Property(2, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property SaleNums = new Property(3, double.class, "saleNums", false, "SALE_NUMS");
        public final static Property StoreNums = new Property(4, double.class, "storeNums", false, "STORE_NUMS");
    }

    public LimitSaleBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LimitSaleBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIMIT_SALE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCT_ID\" TEXT," + // 1: productId
                "\"PRODUCT_NAME\" TEXT," + // 2: productName
                "\"SALE_NUMS\" REAL NOT NULL ," + // 3: saleNums
                "\"STORE_NUMS\" REAL NOT NULL );"); // 4: storeNums
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIMIT_SALE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LimitSaleBean entity) {
        // Clearing first makes a null field bind as NULL instead of the value left from the
        // previous entity. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
        stmt.bindDouble(4, entity.getSaleNums());
        stmt.bindDouble(5, entity.getStoreNums());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LimitSaleBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
        stmt.bindDouble(4, entity.getSaleNums());
        stmt.bindDouble(5, entity.getStoreNums());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LimitSaleBean readEntity(Cursor cursor, int offset) {
        LimitSaleBean entity = new LimitSaleBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productName
            cursor.getDouble(offset + 3), // saleNums
            cursor.getDouble(offset + 4) // storeNums
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LimitSaleBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSaleNums(cursor.getDouble(offset + 3));
        entity.setStoreNums(cursor.getDouble(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LimitSaleBean entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id is the key written back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LimitSaleBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LimitSaleBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
