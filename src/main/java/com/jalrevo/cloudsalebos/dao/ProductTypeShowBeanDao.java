/*
 * Stores ProductTypeShowBean objects in a seven-column SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long "_id". The bindValues overloads copy fields into statement
 * parameters for writes, and readKey and the readEntity pair rebuild objects from a cursor row.
 * The Properties ordinals fix one column order that createTable, the bind indices and the cursor
 * offsets all follow, so these must be changed together. Apart from the key, only IS_SORT is NOT
 * NULL; the five text columns accept NULL.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.ProductTypeShowBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_TYPE_SHOW_BEAN".
*/
public class ProductTypeShowBeanDao extends AbstractDao<ProductTypeShowBean, Long> {

    /**
     * Table name for greenDAO queries; createTable and dropTable repeat the literal, so a rename
     * needs all three changed.
     */
    public static final String TABLENAME = "PRODUCT_TYPE_SHOW_BEAN";

    /**
     * Properties of entity ProductTypeShowBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position and cursor offset, and the bind index is one higher.
         * Column names split the camelCase field names with underscores, so typeId is TYPE_ID and
         * isSort is IS_SORT; raw SQL must use the column names, not the field names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TypeId = new Property(1, String.class, "typeId", false, "TYPE_ID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property Show = new Property(5, String.class, "show", false, "SHOW");
        public final static Property IsSort = new Property(6, int.class, "isSort", false, "IS_SORT");
    }


    /**
     * Both constructors pass the config to AbstractDao; the second also links the DAO to a
     * DaoSession.
     */
    public ProductTypeShowBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ProductTypeShowBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false this fails when the table already exists. The columns run in
        // ordinal order 0 to 6.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_TYPE_SHOW_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE_ID\" TEXT," + // 1: typeId
                "\"CODE\" TEXT," + // 2: code
                "\"NAME\" TEXT," + // 3: name
                "\"USER_ID\" TEXT," + // 4: userId
                "\"SHOW\" TEXT," + // 5: show
                "\"IS_SORT\" INTEGER NOT NULL );"); // 6: isSort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op; with false, SQLite reports an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_TYPE_SHOW_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductTypeShowBean entity) {
        // Clearing first means a null String field leaves its parameter NULL rather than the
        // previous entity's value. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(2, typeId);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        // show is bound as text at index 6 for ordinal 5. A null value is stored as NULL, and
        // readEntity turns it back into null.
        String show = entity.getShow();
        if (show != null) {
            stmt.bindString(6, show);
        }
        // isSort is an int with no null case, so it is always bound to its NOT NULL column.
        stmt.bindLong(7, entity.getIsSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductTypeShowBean entity) {
        // Raw SQLiteStatement twin of the overload above; its indices must match that overload
        // exactly.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(2, typeId);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String show = entity.getShow();
        if (show != null) {
            stmt.bindString(6, show);
        }
        stmt.bindLong(7, entity.getIsSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset + 0; NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProductTypeShowBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order. With offset 2, typeId is read from column 3 and
        // isSort from column 8.
        ProductTypeShowBean entity = new ProductTypeShowBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // show
            cursor.getInt(offset + 6) // isSort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductTypeShowBean entity, int offset) {
        // Refreshes an existing object in place using the same offsets, overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShow(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSort(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProductTypeShowBean entity, long rowId) {
        // Stores the row id SQLite assigned, so later updates and deletes reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductTypeShowBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductTypeShowBean entity) {
        // The entity must not be null here; an entity with a null id gives false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: AbstractDao treats these entities as updateable.
        return true;
    }
    
}
