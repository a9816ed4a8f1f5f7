/*
 * Maps rows of the SALE_MONITOR_MASTER_BEAN table to SaleMonitorMasterBean objects and back for
 * greenDAO's AbstractDao, across sixteen columns. The schema methods create or drop the table. The
 * bindValues pair writes an entity into a prepared insert or update statement by one-based index,
 * and readKey and the readEntity pair rebuild an entity from a cursor row starting at a given
 * offset. updateKeyAfterInsert completes an insert by storing the row id in the entity. Nullable
 * TEXT columns and NOT NULL numeric columns are interleaved here, so each bind index and cursor
 * offset must be checked one by one whenever the column list changes.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.bean.SaleMonitorMasterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SALE_MONITOR_MASTER_BEAN".
*/
public class SaleMonitorMasterBeanDao extends AbstractDao<SaleMonitorMasterBean, Long> {

    /**
     * Matches the table name quoted in createTable and dropTable; all three must change together.
     */
    public static final String TABLENAME = "SALE_MONITOR_MASTER_BEAN";

    /**
     * Properties of entity SaleMonitorMasterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in createTable and its cursor
         * offset in readEntity; the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The first five columns repeat the detail table's _id, SPID, SID, MONITORID and SALEID
         * layout; from ordinal 5 on, this table has its own columns.
         */
        public final static Property Spid = new Property(1, int.class, "spid", false, "SPID");
        public final static Property Sid = new Property(2, int.class, "sid", false, "SID");
        public final static Property Monitorid = new Property(3, String.class, "monitorid", false, "MONITORID");
        public final static Property Saleid = new Property(4, String.class, "saleid", false, "SALEID");
        public final static Property Billno = new Property(5, String.class, "billno", false, "BILLNO");
        public final static Property Billdate = new Property(6, String.class, "billdate", false, "BILLDATE");
        public final static Property Cashid = new Property(7, String.class, "cashid", false, "CASHID");
        public final static Property Cashname = new Property(8, String.class, "cashname", false, "CASHNAME");
        /**
         * Opertype, Upflag and Appupdateflag are int and Amt is double, so their columns are NOT
         * NULL; the remaining non-key properties are Strings stored in nullable TEXT columns.
         */
        public final static Property Opertype = new Property(9, int.class, "opertype", false, "OPERTYPE");
        public final static Property Amt = new Property(10, double.class, "amt", false, "AMT");
        public final static Property Machno = new Property(11, String.class, "machno", false, "MACHNO");
        public final static Property Upflag = new Property(12, int.class, "upflag", false, "UPFLAG");
        public final static Property Createtime = new Property(13, String.class, "createtime", false, "CREATETIME");
        public final static Property Updatetime = new Property(14, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Appupdateflag = new Property(15, int.class, "appupdateflag", false, "APPUPDATEFLAG");
    }

    public SaleMonitorMasterBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao along with the config; the one-argument
     * constructor above omits it.
     */
    public SaleMonitorMasterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated create a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing "n:" notes are the ordinals that the Properties, the bind indexes minus one
        // and the cursor offsets all rely on; AUTOINCREMENT stops SQLite from handing out a
        // deleted row's _id again.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_MONITOR_MASTER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SPID\" INTEGER NOT NULL ," + // 1: spid
                "\"SID\" INTEGER NOT NULL ," + // 2: sid
                "\"MONITORID\" TEXT," + // 3: monitorid
                "\"SALEID\" TEXT," + // 4: saleid
                "\"BILLNO\" TEXT," + // 5: billno
                "\"BILLDATE\" TEXT," + // 6: billdate
                "\"CASHID\" TEXT," + // 7: cashid
                "\"CASHNAME\" TEXT," + // 8: cashname
                "\"OPERTYPE\" INTEGER NOT NULL ," + // 9: opertype
                "\"AMT\" REAL NOT NULL ," + // 10: amt
                "\"MACHNO\" TEXT," + // 11: machno
                "\"UPFLAG\" INTEGER NOT NULL ," + // 12: upflag
                "\"CREATETIME\" TEXT," + // 13: createtime
                "\"UPDATETIME\" TEXT," + // 14: updatetime
                "\"APPUPDATEFLAG\" INTEGER NOT NULL );"); // 15: appupdateflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_MONITOR_MASTER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Indexes run one above the Properties ordinals: opertype is ordinal 9 and binds at 10, and
     * amt is ordinal 10 and binds at 11. Example: with billno "B1" and machno, createtime and
     * updatetime null, index 6 gets "B1", indexes 12, 14 and 15 stay NULL, and index 13 still gets
     * upflag.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SaleMonitorMasterBean entity) {
        // Clearing first makes a null field bind as NULL instead of the value left from the
        // previous entity. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSpid());
        stmt.bindLong(3, entity.getSid());
 
        String monitorid = entity.getMonitorid();
        if (monitorid != null) {
            stmt.bindString(4, monitorid);
        }
 
        String saleid = entity.getSaleid();
        if (saleid != null) {
            stmt.bindString(5, saleid);
        }
 
        String billno = entity.getBillno();
        if (billno != null) {
            stmt.bindString(6, billno);
        }
 
        String billdate = entity.getBilldate();
        if (billdate != null) {
            stmt.bindString(7, billdate);
        }
 
        String cashid = entity.getCashid();
        if (cashid != null) {
            stmt.bindString(8, cashid);
        }
 
        String cashname = entity.getCashname();
        if (cashname != null) {
            stmt.bindString(9, cashname);
        }
        // opertype and amt sit between two runs of strings, so their positions cannot be inferred
        // from the order of types; the int widens to long for bindLong.
        stmt.bindLong(10, entity.getOpertype());
        stmt.bindDouble(11, entity.getAmt());
 
        String machno = entity.getMachno();
        if (machno != null) {
            stmt.bindString(12, machno);
        }
        // upflag is bound unconditionally between machno and createtime, which are bound only when
        // non-null.
        stmt.bindLong(13, entity.getUpflag());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(14, createtime);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(15, updatetime);
        }
        // The last index, 16, matches the sixteenth column, APPUPDATEFLAG, which is declared NOT
        // NULL and so must always receive a value.
        stmt.bindLong(16, entity.getAppupdateflag());
    }

    /**
     * Mirrors the DatabaseStatement version for Android's SQLiteStatement; the two must bind
     * identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaleMonitorMasterBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSpid());
        stmt.bindLong(3, entity.getSid());
 
        String monitorid = entity.getMonitorid();
        if (monitorid != null) {
            stmt.bindString(4, monitorid);
        }
 
        String saleid = entity.getSaleid();
        if (saleid != null) {
            stmt.bindString(5, saleid);
        }
 
        String billno = entity.getBillno();
        if (billno != null) {
            stmt.bindString(6, billno);
        }
 
        String billdate = entity.getBilldate();
        if (billdate != null) {
            stmt.bindString(7, billdate);
        }
 
        String cashid = entity.getCashid();
        if (cashid != null) {
            stmt.bindString(8, cashid);
        }
 
        String cashname = entity.getCashname();
        if (cashname != null) {
            stmt.bindString(9, cashname);
        }
        stmt.bindLong(10, entity.getOpertype());
        stmt.bindDouble(11, entity.getAmt());
 
        String machno = entity.getMachno();
        if (machno != null) {
            stmt.bindString(12, machno);
        }
        stmt.bindLong(13, entity.getUpflag());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(14, createtime);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(15, updatetime);
        }
        stmt.bindLong(16, entity.getAppupdateflag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id at offset+0 and maps NULL to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SaleMonitorMasterBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order exactly, so reordering the bean's
        // constructor would shift every value. The offset marks where this entity's columns begin:
        // at offset 0, amt is read from column 10; at offset 14, from column 24.
        SaleMonitorMasterBean entity = new SaleMonitorMasterBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // spid
            cursor.getInt(offset + 2), // sid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // monitorid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // saleid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // billno
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // billdate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cashid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cashname
            cursor.getInt(offset + 9), // opertype
            cursor.getDouble(offset + 10), // amt
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // machno
            cursor.getInt(offset + 12), // upflag
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createtime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // updatetime
            cursor.getInt(offset + 15) // appupdateflag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SaleMonitorMasterBean entity, int offset) {
        // Overwrites every field of the passed entity, id included, using the same offsets as the
        // constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSpid(cursor.getInt(offset + 1));
        entity.setSid(cursor.getInt(offset + 2));
        entity.setMonitorid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSaleid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBillno(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBilldate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCashid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCashname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOpertype(cursor.getInt(offset + 9));
        entity.setAmt(cursor.getDouble(offset + 10));
        entity.setMachno(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpflag(cursor.getInt(offset + 12));
        entity.setCreatetime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUpdatetime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAppupdateflag(cursor.getInt(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SaleMonitorMasterBean entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id is the key written back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SaleMonitorMasterBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SaleMonitorMasterBean entity) {
        // Dereferences the entity without a check, so it must be non-null; a null id means the
        // entity has not been given a key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True makes AbstractDao call updateKeyAfterInsert, so an inserted entity receives its
        // generated id.
        return true;
    }
    
}
