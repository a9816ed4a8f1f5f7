/*
 * Maps VipTypeBean objects to the five-column VIP_TYPE_BEAN table for greenDAO, following the same
 * scheme as the promotion DAO. createTable fixes the column order, bindValues writes each field to
 * the statement index one higher than its Properties ordinal, and readEntity reads it back from
 * the cursor offset equal to that ordinal. The nullable Long id lives in _id; SQLite assigns it on
 * insert, and updateKeyAfterInsert copies it back into the entity.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.VipTypeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VipTypeBeanDao extends AbstractDao<VipTypeBean, Long> {

    public static final String TABLENAME = "VIP_TYPE_BEAN";

    public VipTypeBeanDao(DaoConfig config) {
        super(config);
    }

    public VipTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only MEMBER_TYPE_NAME and MEMBER_TYPE_ID may hold NULL, while SPID and SID are NOT NULL
        // to match the entity's int fields. No column besides the key is UNIQUE, so rows with
        // identical values can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"VIP_TYPE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MEMBER_TYPE_NAME\" TEXT," + // 1: memberTypeName
                "\"MEMBER_TYPE_ID\" TEXT," + // 2: memberTypeId
                "\"SPID\" INTEGER NOT NULL ," + // 3: spid
                "\"SID\" INTEGER NOT NULL );"); // 4: sid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIP_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipTypeBean entity) {
        // Clearing first means a null memberTypeName or memberTypeId does not inherit the previous
        // entity's binding; a cleared index inserts as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String memberTypeName = entity.getMemberTypeName();
        if (memberTypeName != null) {
            stmt.bindString(2, memberTypeName);
        }
 
        String memberTypeId = entity.getMemberTypeId();
        if (memberTypeId != null) {
            stmt.bindString(3, memberTypeId);
        }
        // Ordinals 3 and 4 bind at indexes 4 and 5; both are primitives and are always bound.
        stmt.bindLong(4, entity.getSpid());
        stmt.bindLong(5, entity.getSid());
    }

    /**
     * Must mirror the DatabaseStatement overload above, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VipTypeBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String memberTypeName = entity.getMemberTypeName();
        if (memberTypeName != null) {
            stmt.bindString(2, memberTypeName);
        }
 
        String memberTypeId = entity.getMemberTypeId();
        if (memberTypeId != null) {
            stmt.bindString(3, memberTypeId);
        }
        stmt.bindLong(4, entity.getSpid());
        stmt.bindLong(5, entity.getSid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VipTypeBean readEntity(Cursor cursor, int offset) {
        // With offset 0, id is read from column 0 and sid from column 4; a nonzero offset shifts
        // all five reads by the same amount.
        VipTypeBean entity = new VipTypeBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // memberTypeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // memberTypeId
            cursor.getInt(offset + 3), // spid
            cursor.getInt(offset + 4) // sid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VipTypeBean entity, int offset) {
        // Refills an existing object in place, with the same offsets and null checks as the
        // constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMemberTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMemberTypeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSpid(cursor.getInt(offset + 3));
        entity.setSid(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VipTypeBean entity, long rowId) {
        // The row id returned by the insert equals the _id value, so this is the point where the
        // entity gains its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VipTypeBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VipTypeBean entity) {
        // True once an id is set, for example after updateKeyAfterInsert has run.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity VipTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 here must match the createTable column order and the readEntity offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MemberTypeName = new Property(1, String.class, "memberTypeName", false, "MEMBER_TYPE_NAME");
        public final static Property MemberTypeId = new Property(2, String.class, "memberTypeId", false, "MEMBER_TYPE_ID");
        public final static Property Spid = new Property(3, int.class, "spid", false, "SPID");
        public final static Property Sid = new Property(4, int.class, "sid", false, "SID");
    }
    
}
