/*
 * Maps StoreBean objects to rows of a seven-column SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long id. Entities go into statements through the bindValues overloads and
 * come back through the readEntity overloads. Both sides depend on each column keeping the same
 * position in createTable, in Properties and in the bind and cursor indexes.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.StoreBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STORE_BEAN".
*/
public class StoreBeanDao extends AbstractDao<StoreBean, Long> {

    public static final String TABLENAME = "STORE_BEAN";

    /**
     * Properties of entity StoreBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its cursor offset in
         * readEntity, and its bind index is the ordinal plus one; for example, status has ordinal
         * 6 and bind index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * tempId is a primitive long kept in its own NOT NULL INTEGER column; only _id is the
         * primary key.
         */
        public final static Property TempId = new Property(1, long.class, "tempId", false, "TEMP_ID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * spid, vipflag and status are ints stored in NOT NULL INTEGER columns, bound with
         * bindLong and read back with getInt.
         */
        public final static Property Spid = new Property(4, int.class, "spid", false, "SPID");
        public final static Property Vipflag = new Property(5, int.class, "vipflag", false, "VIPFLAG");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
    }


    public StoreBeanDao(DaoConfig config) {
        super(config);
    }
    
    public StoreBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CODE and NAME may hold NULL; every other column matches a primitive field and
        // carries NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STORE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEMP_ID\" INTEGER NOT NULL ," + // 1: tempId
                "\"CODE\" TEXT," + // 2: code
                "\"NAME\" TEXT," + // 3: name
                "\"SPID\" INTEGER NOT NULL ," + // 4: spid
                "\"VIPFLAG\" INTEGER NOT NULL ," + // 5: vipflag
                "\"STATUS\" INTEGER NOT NULL );"); // 6: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoreBean entity) {
        // Without clearBindings, a reused statement would keep the previous entity's code or name
        // whenever the current one is null. Leaving index 1 unbound for a null id lets SQLite
        // choose the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // tempId, spid, vipflag and status are primitives, so they are bound every time, with the
        // ints widened to long.
        stmt.bindLong(2, entity.getTempId());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getSpid());
        stmt.bindLong(6, entity.getVipflag());
        stmt.bindLong(7, entity.getStatus());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; a change to one must
     * be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StoreBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTempId());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getSpid());
        stmt.bindLong(6, entity.getVipflag());
        stmt.bindLong(7, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StoreBean readEntity(Cursor cursor, int offset) {
        // offset is the first column of this table in the cursor row; with offset 0, name is read
        // from column 3 and status from column 6. Only id, code and name are checked with isNull.
        StoreBean entity = new StoreBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // tempId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // spid
            cursor.getInt(offset + 5), // vipflag
            cursor.getInt(offset + 6) // status
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity field by field from the same column positions as the
     * constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, StoreBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTempId(cursor.getLong(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSpid(cursor.getInt(offset + 4));
        entity.setVipflag(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
     }
    
    /**
     * Writes the inserted row id back as the entity's key; for example, rowId 7 sets id 7 and
     * returns 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(StoreBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity as well as for one not yet inserted.
     */
    @Override
    public Long getKey(StoreBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null; the result is false while no id has been set or assigned.
     */
    @Override
    public boolean hasKey(StoreBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
