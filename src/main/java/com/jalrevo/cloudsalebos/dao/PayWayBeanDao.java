/*
 * Maps PayWayBean objects to a nine-column SQLite table for the greenDAO AbstractDao base class.
 * On a write, a bindValues overload copies the fields into statement parameters 1 to 9. On a read,
 * readKey and the two readEntity methods take the same fields back from cursor columns offset
 * through offset+8. Seven of the columns are nullable, and each is null-checked on both the bind
 * and the read. The two int columns, stopflag and status, are NOT NULL and are handled directly.
 * updateKeyAfterInsert, getKey and hasKey keep the entity's id in step with SQLite's row key.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.PayWayBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAY_WAY_BEAN".
*/
public class PayWayBeanDao extends AbstractDao<PayWayBean, Long> {

    public static final String TABLENAME = "PAY_WAY_BEAN";

    /**
     * Properties of entity PayWayBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the shared position for createTable, the cursor offset and, plus one, the
         * bind index; for example, Stopflag at ordinal 4 is bound as parameter 5 and read from
         * offset+4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Payid = new Property(1, String.class, "payid", false, "PAYID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * Stopflag and Status are the only primitive int properties here, so they map to NOT NULL
         * columns and never pass through a null check.
         */
        public final static Property Stopflag = new Property(4, int.class, "stopflag", false, "STOPFLAG");
        public final static Property Vipaddflag = new Property(5, String.class, "vipaddflag", false, "VIPADDFLAG");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property Createtime = new Property(7, String.class, "createtime", false, "CREATETIME");
        public final static Property Updatetime = new Property(8, String.class, "updatetime", false, "UPDATETIME");
    }


    public PayWayBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PayWayBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true prefixes IF NOT EXISTS, so the call is harmless when the table already
        // exists; false makes SQLite fail in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_WAY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAYID\" TEXT," + // 1: payid
                "\"CODE\" TEXT," + // 2: code
                "\"NAME\" TEXT," + // 3: name
                "\"STOPFLAG\" INTEGER NOT NULL ," + // 4: stopflag
                "\"VIPADDFLAG\" TEXT," + // 5: vipaddflag
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"CREATETIME\" TEXT," + // 7: createtime
                "\"UPDATETIME\" TEXT);"); // 8: updatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true keeps a missing table from causing an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_WAY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PayWayBean entity) {
        // Clearing drops the previous row's parameters, so each null string below is written as
        // NULL; a null id leaves the key for SQLite to assign through AUTOINCREMENT.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String payid = entity.getPayid();
        if (payid != null) {
            stmt.bindString(2, payid);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // stopflag needs no null check because it is an int; it is bound at index 5, one past its
        // ordinal.
        stmt.bindLong(5, entity.getStopflag());
 
        String vipaddflag = entity.getVipaddflag();
        if (vipaddflag != null) {
            stmt.bindString(6, vipaddflag);
        }
        // status, at ordinal 6, goes to parameter 7 between the nullable vipaddflag and createtime
        // columns, so the nullable and non-null columns alternate here.
        stmt.bindLong(7, entity.getStatus());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(8, createtime);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(9, updatetime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PayWayBean entity) {
        // Binds the same columns as the DatabaseStatement overload, but for an Android
        // SQLiteStatement; a column added to one overload must be added to the other with the same
        // index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String payid = entity.getPayid();
        if (payid != null) {
            stmt.bindString(2, payid);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getStopflag());
 
        String vipaddflag = entity.getVipaddflag();
        if (vipaddflag != null) {
            stmt.bindString(6, vipaddflag);
        }
        stmt.bindLong(7, entity.getStatus());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(8, createtime);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(9, updatetime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read; SQL NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PayWayBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so with offset 2, payid comes from column 3, stopflag
        // from column 6 and updatetime from column 10.
        PayWayBean entity = new PayWayBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // payid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // stopflag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // vipaddflag
            cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createtime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // updatetime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PayWayBean entity, int offset) {
        // Updates an existing PayWayBean in place with the same offsets as the constructor path,
        // so the two readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPayid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStopflag(cursor.getInt(offset + 4));
        entity.setVipaddflag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setCreatetime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdatetime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PayWayBean entity, long rowId) {
        // Because _id is the INTEGER PRIMARY KEY, the insert's rowId is the key itself; a rowId of
        // 15 sets the id to 15 and is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PayWayBean entity) {
        // Returns null for a null entity, and also for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PayWayBean entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert; a null
        // entity here throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks PayWayBean instances as mutable, so the base class may refill them
        // from the database.
        return true;
    }
    
}
