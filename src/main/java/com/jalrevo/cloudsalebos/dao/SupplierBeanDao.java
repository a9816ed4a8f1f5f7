package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.SupplierBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUPPLIER_BEAN".
*/
public class SupplierBeanDao extends AbstractDao<SupplierBean, Long> {

    public static final String TABLENAME = "SUPPLIER_BEAN";

    /**
     * Properties of entity SupplierBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in createTable and its cursor
         * offset in readEntity; the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Supid = new Property(1, String.class, "supid", false, "SUPID");
        public final static Property Supname = new Property(2, String.class, "supname", false, "SUPNAME");
    }

    public SupplierBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SupplierBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUPPLIER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUPID\" TEXT," + // 1: supid
                "\"SUPNAME\" TEXT);"); // 2: supname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPPLIER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SupplierBean entity) {
        // Clearing first makes a null field bind as NULL instead of the value left from the
        // previous entity. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String supid = entity.getSupid();
        if (supid != null) {
            stmt.bindString(2, supid);
        }
 
        String supname = entity.getSupname();
        if (supname != null) {
            stmt.bindString(3, supname);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SupplierBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String supid = entity.getSupid();
        if (supid != null) {
            stmt.bindString(2, supid);
        }
 
        String supname = entity.getSupname();
        if (supname != null) {
            stmt.bindString(3, supname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SupplierBean readEntity(Cursor cursor, int offset) {
        SupplierBean entity = new SupplierBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // supid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // supname
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SupplierBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSupid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSupname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SupplierBean entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id is the key written back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SupplierBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SupplierBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
