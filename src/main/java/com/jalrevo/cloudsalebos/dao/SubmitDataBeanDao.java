/*
 * Maps SubmitDataBean objects to a fifteen-column SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long id. The bindValues overloads write an entity's fields into an insert or
 * update statement, and the readEntity overloads read a cursor row back into a new or an existing
 * entity. updateKeyAfterInsert, getKey and hasKey handle the key around those calls. Each column's
 * position must agree across createTable, Properties, the bind indexes and the cursor offsets.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.SubmitDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBMIT_DATA_BEAN".
*/
public class SubmitDataBeanDao extends AbstractDao<SubmitDataBean, Long> {

    /**
     * Same name as in the createTable and dropTable SQL strings, which repeat it literally.
     */
    public static final String TABLENAME = "SUBMIT_DATA_BEAN";

    /**
     * Properties of entity SubmitDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in createTable and its cursor
         * offset in readEntity; the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Flowno = new Property(1, String.class, "flowno", false, "FLOWNO");
        public final static Property Opername = new Property(2, String.class, "opername", false, "OPERNAME");
        /**
         * logintime and logouttime are stored as TEXT strings, not as numbers, and may be NULL.
         */
        public final static Property Logintime = new Property(3, String.class, "logintime", false, "LOGINTIME");
        public final static Property Logouttime = new Property(4, String.class, "logouttime", false, "LOGOUTTIME");
        /**
         * dutyamt and the amounts up to payamt are doubles in NOT NULL REAL columns; salecnt and
         * returncnt are ints in NOT NULL INTEGER columns.
         */
        public final static Property Dutyamt = new Property(5, double.class, "dutyamt", false, "DUTYAMT");
        public final static Property Salecnt = new Property(6, int.class, "salecnt", false, "SALECNT");
        public final static Property Returncnt = new Property(7, int.class, "returncnt", false, "RETURNCNT");
        public final static Property Returnamt = new Property(8, double.class, "returnamt", false, "RETURNAMT");
        public final static Property Halfdraw = new Property(9, double.class, "halfdraw", false, "HALFDRAW");
        public final static Property Saleamt = new Property(10, double.class, "saleamt", false, "SALEAMT");
        public final static Property Payableamt = new Property(11, double.class, "payableamt", false, "PAYABLEAMT");
        public final static Property Payamt = new Property(12, double.class, "payamt", false, "PAYAMT");
        /**
         * payway and paywayid close the column list as nullable TEXT, at ordinals 13 and 14 and
         * bind indexes 14 and 15.
         */
        public final static Property Payway = new Property(13, String.class, "payway", false, "PAYWAY");
        public final static Property Paywayid = new Property(14, String.class, "paywayid", false, "PAYWAYID");
    }

    public SubmitDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SubmitDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a second create on the same database into a no-op instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The six TEXT columns accept NULL; the rest are NOT NULL because their fields are Java
        // primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_DATA_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FLOWNO\" TEXT," + // 1: flowno
                "\"OPERNAME\" TEXT," + // 2: opername
                "\"LOGINTIME\" TEXT," + // 3: logintime
                "\"LOGOUTTIME\" TEXT," + // 4: logouttime
                "\"DUTYAMT\" REAL NOT NULL ," + // 5: dutyamt
                "\"SALECNT\" INTEGER NOT NULL ," + // 6: salecnt
                "\"RETURNCNT\" INTEGER NOT NULL ," + // 7: returncnt
                "\"RETURNAMT\" REAL NOT NULL ," + // 8: returnamt
                "\"HALFDRAW\" REAL NOT NULL ," + // 9: halfdraw
                "\"SALEAMT\" REAL NOT NULL ," + // 10: saleamt
                "\"PAYABLEAMT\" REAL NOT NULL ," + // 11: payableamt
                "\"PAYAMT\" REAL NOT NULL ," + // 12: payamt
                "\"PAYWAY\" TEXT," + // 13: payway
                "\"PAYWAYID\" TEXT);"); // 14: paywayid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitDataBean entity) {
        // Clearing first makes a null field bind as NULL instead of the value left from the
        // previous entity. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each String is read once and bound at its ordinal plus one only when non-null; a skipped
        // one stays NULL, so a null flowno leaves index 2 NULL.
        String flowno = entity.getFlowno();
        if (flowno != null) {
            stmt.bindString(2, flowno);
        }
 
        String opername = entity.getOpername();
        if (opername != null) {
            stmt.bindString(3, opername);
        }
 
        String logintime = entity.getLogintime();
        if (logintime != null) {
            stmt.bindString(4, logintime);
        }
 
        String logouttime = entity.getLogouttime();
        if (logouttime != null) {
            stmt.bindString(5, logouttime);
        }
        // Primitives are bound unconditionally: the amounts with bindDouble and the two counts
        // with bindLong, which widens each int. They run from dutyamt at index 6 to payamt at
        // index 13.
        stmt.bindDouble(6, entity.getDutyamt());
        stmt.bindLong(7, entity.getSalecnt());
        stmt.bindLong(8, entity.getReturncnt());
        stmt.bindDouble(9, entity.getReturnamt());
        stmt.bindDouble(10, entity.getHalfdraw());
        stmt.bindDouble(11, entity.getSaleamt());
        stmt.bindDouble(12, entity.getPayableamt());
        stmt.bindDouble(13, entity.getPayamt());
 
        String payway = entity.getPayway();
        if (payway != null) {
            stmt.bindString(14, payway);
        }
 
        String paywayid = entity.getPaywayid();
        if (paywayid != null) {
            stmt.bindString(15, paywayid);
        }
    }

    /**
     * Must bind exactly like the DatabaseStatement overload above, so the fifteen indexes and the
     * null checks have to stay identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitDataBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String flowno = entity.getFlowno();
        if (flowno != null) {
            stmt.bindString(2, flowno);
        }
 
        String opername = entity.getOpername();
        if (opername != null) {
            stmt.bindString(3, opername);
        }
 
        String logintime = entity.getLogintime();
        if (logintime != null) {
            stmt.bindString(4, logintime);
        }
 
        String logouttime = entity.getLogouttime();
        if (logouttime != null) {
            stmt.bindString(5, logouttime);
        }
        stmt.bindDouble(6, entity.getDutyamt());
        stmt.bindLong(7, entity.getSalecnt());
        stmt.bindLong(8, entity.getReturncnt());
        stmt.bindDouble(9, entity.getReturnamt());
        stmt.bindDouble(10, entity.getHalfdraw());
        stmt.bindDouble(11, entity.getSaleamt());
        stmt.bindDouble(12, entity.getPayableamt());
        stmt.bindDouble(13, entity.getPayamt());
 
        String payway = entity.getPayway();
        if (payway != null) {
            stmt.bindString(14, payway);
        }
 
        String paywayid = entity.getPaywayid();
        if (paywayid != null) {
            stmt.bindString(15, paywayid);
        }
    }

    /**
     * Returns the key at offset, or null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SubmitDataBean readEntity(Cursor cursor, int offset) {
        // Builds the entity from the row starting at offset; with offset 0, flowno comes from
        // column 1 and paywayid from column 14. Only the id and String columns are checked with
        // isNull, because the NOT NULL numeric columns always hold a value.
        SubmitDataBean entity = new SubmitDataBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // flowno
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // opername
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logintime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logouttime
            cursor.getDouble(offset + 5), // dutyamt
            cursor.getInt(offset + 6), // salecnt
            cursor.getInt(offset + 7), // returncnt
            cursor.getDouble(offset + 8), // returnamt
            cursor.getDouble(offset + 9), // halfdraw
            cursor.getDouble(offset + 10), // saleamt
            cursor.getDouble(offset + 11), // payableamt
            cursor.getDouble(offset + 12), // payamt
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // payway
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // paywayid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubmitDataBean entity, int offset) {
        // Refreshes an existing entity in place with the same offsets as the constructing
        // readEntity; a NULL String column sets that field to null rather than leaving its old
        // value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFlowno(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogintime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogouttime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDutyamt(cursor.getDouble(offset + 5));
        // The counts are read with getInt to fit the int fields that were widened to long when
        // bound.
        entity.setSalecnt(cursor.getInt(offset + 6));
        entity.setReturncnt(cursor.getInt(offset + 7));
        entity.setReturnamt(cursor.getDouble(offset + 8));
        entity.setHalfdraw(cursor.getDouble(offset + 9));
        entity.setSaleamt(cursor.getDouble(offset + 10));
        entity.setPayableamt(cursor.getDouble(offset + 11));
        entity.setPayamt(cursor.getDouble(offset + 12));
        entity.setPayway(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPaywayid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /**
     * Runs after an insert: the row id, for example 42, becomes the entity's id and is returned as
     * its key, so that getKey and hasKey now see it.
     */
    @Override
    protected final Long updateKeyAfterInsert(SubmitDataBean entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id is the key written back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity and for one that has neither been inserted nor given an id.
     */
    @Override
    public Long getKey(SubmitDataBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null; the result is true once an id is set.
     */
    @Override
    public boolean hasKey(SubmitDataBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks these entities as changeable in place for AbstractDao, as
     * updateKeyAfterInsert and the second readEntity do through setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
