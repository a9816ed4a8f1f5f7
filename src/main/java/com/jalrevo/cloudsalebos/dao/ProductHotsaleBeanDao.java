package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.ProductHotsaleBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_HOTSALE_BEAN".
*/
public class ProductHotsaleBeanDao extends AbstractDao<ProductHotsaleBean, Long> {

    public static final String TABLENAME = "PRODUCT_HOTSALE_BEAN";

    /**
     * Properties of entity ProductHotsaleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in createTable and its cursor
         * offset in readEntity; the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Productid = new Property(1, String.class, "productid", false, "PRODUCTID");
    }

    /**
     * Kept for attachEntity, which hands it to each loaded entity so that its to-many
     * relation can be resolved lazily.
     */
    private DaoSession daoSession;

    public ProductHotsaleBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ProductHotsaleBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_HOTSALE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCTID\" TEXT);"); // 1: productid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_HOTSALE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductHotsaleBean entity) {
        // Clearing first makes a null field bind as NULL instead of the value left from the
        // previous entity. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(2, productid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductHotsaleBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(2, productid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProductHotsaleBean readEntity(Cursor cursor, int offset) {
        ProductHotsaleBean entity = new ProductHotsaleBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // productid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductHotsaleBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final void attachEntity(ProductHotsaleBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected final Long updateKeyAfterInsert(ProductHotsaleBean entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id is the key written back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductHotsaleBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductHotsaleBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
