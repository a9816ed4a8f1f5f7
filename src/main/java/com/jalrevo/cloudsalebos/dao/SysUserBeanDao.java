/*
 * Maps SysUserBean objects to and from rows of the SYS_USER_BEAN SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The base class calls bindValues to
 * fill insert and update statements, readEntity and readKey to build or refresh objects from a
 * cursor row, and updateKeyAfterInsert to store the generated key. All of these share one column
 * order: ordinals 0 to 10 in Properties, the same positions in CREATE TABLE, bind index ordinal
 * plus one, and cursor index offset plus ordinal, so adding or moving a column means editing every
 * one of them together.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.SysUserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYS_USER_BEAN".
*/
public class SysUserBeanDao extends AbstractDao<SysUserBean, Long> {

    public static final String TABLENAME = "SYS_USER_BEAN";

    /**
     * Properties of entity SysUserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Pwd = new Property(4, String.class, "pwd", false, "PWD");
        public final static Property Cashprvi = new Property(5, String.class, "cashprvi", false, "CASHPRVI");
        public final static Property Cashprvi2 = new Property(6, String.class, "cashprvi2", false, "CASHPRVI2");
        /**
         * Dsc, Spid, Sid and Status have primitive types, so their columns are declared NOT NULL
         * and are always bound. The columns before them are nullable TEXT, apart from the key.
         */
        public final static Property Dsc = new Property(7, double.class, "dsc", false, "DSC");
        public final static Property Spid = new Property(8, int.class, "spid", false, "SPID");
        public final static Property Sid = new Property(9, int.class, "sid", false, "SID");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
    }


    public SysUserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SysUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes the call do nothing when the table already exists; with false, SQLite
        // rejects CREATE TABLE for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"CODE\" TEXT," + // 2: code
                "\"NAME\" TEXT," + // 3: name
                "\"PWD\" TEXT," + // 4: pwd
                "\"CASHPRVI\" TEXT," + // 5: cashprvi
                "\"CASHPRVI2\" TEXT," + // 6: cashprvi2
                "\"DSC\" REAL NOT NULL ," + // 7: dsc
                "\"SPID\" INTEGER NOT NULL ," + // 8: spid
                "\"SID\" INTEGER NOT NULL ," + // 9: sid
                "\"STATUS\" INTEGER NOT NULL );"); // 10: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysUserBean entity) {
        // A statement can be reused for many entities, so old bindings are wiped here; each
        // nullable field skipped below is then sent as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Example: a new entity with a null id leaves index 1 unbound. If the highest key ever
            // used is 7, SQLite gives the row 8, and updateKeyAfterInsert copies 8 back into the
            // entity.
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(5, pwd);
        }
 
        String cashprvi = entity.getCashprvi();
        if (cashprvi != null) {
            stmt.bindString(6, cashprvi);
        }
 
        String cashprvi2 = entity.getCashprvi2();
        if (cashprvi2 != null) {
            stmt.bindString(7, cashprvi2);
        }
        // Primitive fields are bound without checks, so an unset value is stored as 0 or 0.0,
        // never NULL, as the NOT NULL columns require.
        stmt.bindDouble(8, entity.getDsc());
        stmt.bindLong(9, entity.getSpid());
        stmt.bindLong(10, entity.getSid());
        stmt.bindLong(11, entity.getStatus());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Keep both
     * overloads identical in index order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SysUserBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(5, pwd);
        }
 
        String cashprvi = entity.getCashprvi();
        if (cashprvi != null) {
            stmt.bindString(6, cashprvi);
        }
 
        String cashprvi2 = entity.getCashprvi2();
        if (cashprvi2 != null) {
            stmt.bindString(7, cashprvi2);
        }
        stmt.bindDouble(8, entity.getDsc());
        stmt.bindLong(9, entity.getSpid());
        stmt.bindLong(10, entity.getSid());
        stmt.bindLong(11, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start later in the row, as in a joined query. With
        // offset 3, the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SysUserBean readEntity(Cursor cursor, int offset) {
        // Arguments must follow the SysUserBean constructor's parameter order. The four primitive
        // columns are read without isNull checks, relying on their NOT NULL declarations.
        SysUserBean entity = new SysUserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pwd
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cashprvi
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cashprvi2
            cursor.getDouble(offset + 7), // dsc
            cursor.getInt(offset + 8), // spid
            cursor.getInt(offset + 9), // sid
            cursor.getInt(offset + 10) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SysUserBean entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPwd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCashprvi(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCashprvi2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDsc(cursor.getDouble(offset + 7));
        entity.setSpid(cursor.getInt(offset + 8));
        entity.setSid(cursor.getInt(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SysUserBean entity, long rowId) {
        // Example: an insert that returns rowId 42 sets the id to 42, so later updates and deletes
        // of this object find the row by that key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SysUserBean entity) {
        // A null entity yields a null key here, while hasKey below calls getId directly and so
        // expects a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SysUserBean entity) {
        // False means the entity has no key yet, as for an object built in code and not yet
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells greenDAO that this entity's fields can be set after construction, which
        // updateKeyAfterInsert and the in-place readEntity both do.
        return true;
    }
    
}
