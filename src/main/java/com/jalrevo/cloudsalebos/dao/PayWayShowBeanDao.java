/*
 * Maps PayWayShowBean objects to a five-column SQLite table for the greenDAO AbstractDao base
 * class. The bindValues overloads write the id, payid, code, name and isSort fields into
 * parameters 1 to 5. readKey and readEntity read them back from cursor columns offset through
 * offset+4. Three strings and the id may be null, while isSort is an int in a NOT NULL column.
 * After an insert, updateKeyAfterInsert copies SQLite's row id into the entity, and getKey and
 * hasKey report whether that key exists.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.PayWayShowBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAY_WAY_SHOW_BEAN".
*/
public class PayWayShowBeanDao extends AbstractDao<PayWayShowBean, Long> {

    public static final String TABLENAME = "PAY_WAY_SHOW_BEAN";

    /**
     * Properties of entity PayWayShowBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals give the column position in createTable, the readEntity offset and, plus one,
         * the bind index; IsSort at ordinal 4 is parameter 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Payid = new Property(1, String.class, "payid", false, "PAYID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * isSort is a primitive int, so its column is NOT NULL and it is bound and read without a
         * null check.
         */
        public final static Property IsSort = new Property(4, int.class, "isSort", false, "IS_SORT");
    }


    public PayWayShowBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PayWayShowBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true produces CREATE TABLE IF NOT EXISTS, so an existing table is left
        // alone; false makes SQLite fail on it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_WAY_SHOW_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAYID\" TEXT," + // 1: payid
                "\"CODE\" TEXT," + // 2: code
                "\"NAME\" TEXT," + // 3: name
                "\"IS_SORT\" INTEGER NOT NULL );"); // 4: isSort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS so an absent table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_WAY_SHOW_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PayWayShowBean entity) {
        // Clearing old parameters makes every skipped null field insert as NULL, and a missing id
        // lets SQLite generate the AUTOINCREMENT key.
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
        // isSort is always bound, since an int cannot be null; a value of 3 becomes the long 3 at
        // index 5.
        stmt.bindLong(5, entity.getIsSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PayWayShowBean entity) {
        // Binds the same columns as the DatabaseStatement overload, for the Android
        // SQLiteStatement path; the indices in both must match.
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
        stmt.bindLong(5, entity.getIsSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key reads as null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PayWayShowBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read from 0 to 4; with offset 5, from 5 to 9, for cursors
        // whose earlier columns belong to another table.
        PayWayShowBean entity = new PayWayShowBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // payid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4) // isSort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PayWayShowBean entity, int offset) {
        // Overwrites every field of the given instance from the cursor, in the same order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPayid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSort(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PayWayShowBean entity, long rowId) {
        // rowId is the new INTEGER PRIMARY KEY; a rowId of 8 sets the id to 8 and is returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PayWayShowBean entity) {
        // A null entity yields null, as does an entity whose id has not been assigned.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PayWayShowBean entity) {
        // Checks only whether the id is set, and throws on a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that PayWayShowBean instances may be modified and refreshed in
        // place by the base class.
        return true;
    }
    
}
