/*
 * Stores ProductTypeBean objects in a seven-column SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long "_id". Writes go through one of two bindValues overloads, which copy
 * fields into statement parameters. Reads go through readKey and the readEntity pair, which copy a
 * cursor row back. These methods and createTable all depend on one column order, fixed by the
 * Properties ordinals, so a field change has to be made in each of them at once.
 * updateKeyAfterInsert stores the row id SQLite assigns on insert.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.ProductTypeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_TYPE_BEAN".
*/
public class ProductTypeBeanDao extends AbstractDao<ProductTypeBean, Long> {

    /**
     * Table name used by greenDAO queries; createTable and dropTable repeat it as a literal, so a
     * rename must touch all three.
     */
    public static final String TABLENAME = "PRODUCT_TYPE_BEAN";

    /**
     * Properties of entity ProductTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position and cursor offset, and the bind index is one
         * higher; Typeid, for example, is ordinal 1 and bind index 2. Isort, Spid and Status are
         * int, so they map to NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Typeid = new Property(1, String.class, "typeid", false, "TYPEID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Isort = new Property(4, int.class, "isort", false, "ISORT");
        public final static Property Spid = new Property(5, int.class, "spid", false, "SPID");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
    }


    public ProductTypeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ProductTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false this fails if the table already exists. Columns appear in ordinal
        // order 0 to 6.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_TYPE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPEID\" TEXT," + // 1: typeid
                "\"CODE\" TEXT," + // 2: code
                "\"NAME\" TEXT," + // 3: name
                "\"ISORT\" INTEGER NOT NULL ," + // 4: isort
                "\"SPID\" INTEGER NOT NULL ," + // 5: spid
                "\"STATUS\" INTEGER NOT NULL );"); // 6: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op; with false, SQLite reports an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductTypeBean entity) {
        // Clearing keeps a null typeid, code or name from inheriting the previous entity's
        // binding. A null id leaves parameter 1 empty, so SQLite assigns the next AUTOINCREMENT
        // key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String typeid = entity.getTypeid();
        if (typeid != null) {
            stmt.bindString(2, typeid);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // The int fields have no null case and are always bound, matching their NOT NULL columns.
        stmt.bindLong(5, entity.getIsort());
        stmt.bindLong(6, entity.getSpid());
        stmt.bindLong(7, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductTypeBean entity) {
        // Raw SQLiteStatement twin of the overload above; both must keep identical index lists, or
        // the two write paths store different columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String typeid = entity.getTypeid();
        if (typeid != null) {
            stmt.bindString(2, typeid);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getIsort());
        stmt.bindLong(6, entity.getSpid());
        stmt.bindLong(7, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column at offset + 0; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProductTypeBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order. At offset 0, typeid is column 1 and status is
        // column 6, and NULL text comes back as null.
        ProductTypeBean entity = new ProductTypeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // isort
            cursor.getInt(offset + 5), // spid
            cursor.getInt(offset + 6) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductTypeBean entity, int offset) {
        // Refreshes an existing object in place using the same offsets, overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsort(cursor.getInt(offset + 4));
        entity.setSpid(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProductTypeBean entity, long rowId) {
        // Saves the new row id into the entity so later updates and deletes address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductTypeBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductTypeBean entity) {
        // There is no null check here, so the entity must be non-null; a null id gives false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: AbstractDao treats these entities as updateable.
        return true;
    }
    
}
