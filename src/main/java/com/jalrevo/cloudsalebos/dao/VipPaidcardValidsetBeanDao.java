/*
 * Maps VipPaidcardValidsetBean objects to rows of the VIP_PAIDCARD_VALIDSET_BEAN table for
 * greenDAO. createTable and dropTable define the six-column schema, bindValues writes an entity
 * into an insert or update statement, and readKey and readEntity read rows back from a cursor.
 * updateKeyAfterInsert then stores the generated key. Column positions in Properties, createTable,
 * both bindValues overloads and both readEntity overloads must stay in step, so adding a column
 * means editing all of them together. MigrationHelper finds createTable and dropTable by
 * reflection through their (Database, boolean) signature, so those signatures must not change.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.VipPaidcardValidsetBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIP_PAIDCARD_VALIDSET_BEAN".
*/
public class VipPaidcardValidsetBeanDao extends AbstractDao<VipPaidcardValidsetBean, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "VIP_PAIDCARD_VALIDSET_BEAN";

    /**
     * Properties of entity VipPaidcardValidsetBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in createTable and its cursor
         * offset in readEntity; the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typeid and Validname are object types and may be null, so their TEXT columns are
         * nullable.
         */
        public final static Property Typeid = new Property(1, String.class, "typeid", false, "TYPEID");
        public final static Property Validname = new Property(2, String.class, "validname", false, "VALIDNAME");
        /**
         * Payamt, Nowmoney and Validdays are primitives and are stored NOT NULL. If one of them is
         * new in an upgrade, MigrationHelper fills it with 0 for old rows.
         */
        public final static Property Payamt = new Property(3, double.class, "payamt", false, "PAYAMT");
        public final static Property Nowmoney = new Property(4, double.class, "nowmoney", false, "NOWMONEY");
        public final static Property Validdays = new Property(5, int.class, "validdays", false, "VALIDDAYS");
    }

    /**
     * Used when no session is involved. The second constructor also hands the DaoSession to
     * AbstractDao.
     */
    public VipPaidcardValidsetBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VipPaidcardValidsetBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields become NOT NULL columns and object fields become nullable ones,
        // matching what bindValues may leave unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"VIP_PAIDCARD_VALIDSET_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPEID\" TEXT," + // 1: typeid
                "\"VALIDNAME\" TEXT," + // 2: validname
                "\"PAYAMT\" REAL NOT NULL ," + // 3: payamt
                "\"NOWMONEY\" REAL NOT NULL ," + // 4: nowmoney
                "\"VALIDDAYS\" INTEGER NOT NULL );"); // 5: validdays
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIP_PAIDCARD_VALIDSET_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipPaidcardValidsetBean entity) {
        // Clearing first makes a null field bind as NULL instead of the value left from the
        // previous entity. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String typeid = entity.getTypeid();
        if (typeid != null) {
            stmt.bindString(2, typeid);
        }
 
        String validname = entity.getValidname();
        if (validname != null) {
            stmt.bindString(3, validname);
        }
        // Primitive fields have no null state, so they are always bound, which keeps the NOT NULL
        // columns filled.
        stmt.bindDouble(4, entity.getPayamt());
        stmt.bindDouble(5, entity.getNowmoney());
        stmt.bindLong(6, entity.getValiddays());
    }

    /**
     * Same binding order as the DatabaseStatement overload. Both overloads must be changed
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VipPaidcardValidsetBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String typeid = entity.getTypeid();
        if (typeid != null) {
            stmt.bindString(2, typeid);
        }
 
        String validname = entity.getValidname();
        if (validname != null) {
            stmt.bindString(3, validname);
        }
        stmt.bindDouble(4, entity.getPayamt());
        stmt.bindDouble(5, entity.getNowmoney());
        stmt.bindLong(6, entity.getValiddays());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, and it is nonzero when
        // columns of joined tables come first. A NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VipPaidcardValidsetBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order. Only the nullable columns are checked
        // with isNull; the NOT NULL numeric columns are read directly.
        VipPaidcardValidsetBean entity = new VipPaidcardValidsetBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // validname
            cursor.getDouble(offset + 3), // payamt
            cursor.getDouble(offset + 4), // nowmoney
            cursor.getInt(offset + 5) // validdays
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VipPaidcardValidsetBean entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor
        // variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValidname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPayamt(cursor.getDouble(offset + 3));
        entity.setNowmoney(cursor.getDouble(offset + 4));
        entity.setValiddays(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VipPaidcardValidsetBean entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id is the key written back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(VipPaidcardValidsetBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VipPaidcardValidsetBean entity) {
        // Unlike getKey, this dereferences the entity directly, so it must not be null.
        return entity.getId() != null;
    }

    /**
     * True marks the entity as mutable, which the in-place readEntity and updateKeyAfterInsert
     * rely on because both write into an existing instance.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
