/*
 * Maps OneProductMoreCodeBean objects to rows of a five-column SQLite table for the greenDAO
 * AbstractDao base class, which calls every method here. Writes go through a bindValues overload
 * that copies fields into statement parameters 1 to 5. Reads go through readKey and the two
 * readEntity methods, which take columns from a cursor at offset through offset+4. After an
 * insert, updateKeyAfterInsert stores the new row id in the entity, and getKey and hasKey let the
 * base class test or look up that key. All of these rely on one column order, shared by Properties
 * and createTable.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.OneProductMoreCodeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ONE_PRODUCT_MORE_CODE_BEAN".
*/
public class OneProductMoreCodeBeanDao extends AbstractDao<OneProductMoreCodeBean, Long> {

    public static final String TABLENAME = "ONE_PRODUCT_MORE_CODE_BEAN";

    /**
     * Properties of entity OneProductMoreCodeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's place in createTable and its cursor offset in readEntity,
         * and plus one it is the bind index; changing one without the others shifts values into
         * the wrong columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Productid = new Property(1, String.class, "productid", false, "PRODUCTID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        /**
         * Spid and Status are primitive ints, which is why their columns are NOT NULL and why
         * bindValues and readEntity handle them without null checks.
         */
        public final static Property Spid = new Property(3, int.class, "spid", false, "SPID");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
    }


    public OneProductMoreCodeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public OneProductMoreCodeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeat call
        // on an existing table does nothing; with false, SQLite raises an error when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ONE_PRODUCT_MORE_CODE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCTID\" TEXT," + // 1: productid
                "\"CODE\" TEXT," + // 2: code
                "\"SPID\" INTEGER NOT NULL ," + // 3: spid
                "\"STATUS\" INTEGER NOT NULL );"); // 4: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ONE_PRODUCT_MORE_CODE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OneProductMoreCodeBean entity) {
        // Old parameters are cleared so that each field skipped below reaches SQLite as NULL; a
        // skipped id lets SQLite pick the AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(2, productid);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
        // There is no null check because the getters return int; a spid of 7 widens to the long 7.
        stmt.bindLong(4, entity.getSpid());
        stmt.bindLong(5, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OneProductMoreCodeBean entity) {
        // Binds the same columns as the DatabaseStatement overload, but for a plain Android
        // SQLiteStatement; the two overloads must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(2, productid);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
        stmt.bindLong(4, entity.getSpid());
        stmt.bindLong(5, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OneProductMoreCodeBean readEntity(Cursor cursor, int offset) {
        // The offset lets the row start after earlier columns of a wider cursor: with offset 3, id
        // comes from column 3 and status from column 7.
        OneProductMoreCodeBean entity = new OneProductMoreCodeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.getInt(offset + 3), // spid
            cursor.getInt(offset + 4) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OneProductMoreCodeBean entity, int offset) {
        // Refills an existing instance in the same column order instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSpid(cursor.getInt(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OneProductMoreCodeBean entity, long rowId) {
        // The row id SQLite returns equals the INTEGER PRIMARY KEY value, so a rowId of 42 leaves
        // getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OneProductMoreCodeBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OneProductMoreCodeBean entity) {
        // A null id means the entity has no key yet; unlike getKey, this dereferences entity, so
        // it must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that loaded entities of this type may be changed and
        // refreshed in place.
        return true;
    }
    
}
