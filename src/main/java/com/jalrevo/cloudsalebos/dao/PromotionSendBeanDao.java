/*
 * Maps PromotionSendBean objects to rows of the PROMOTION_SEND_BEAN SQLite table for greenDAO,
 * whose AbstractDao base class calls these overrides when it inserts, updates, loads or deletes.
 * createTable and dropTable manage the schema. The two bindValues methods copy an entity's fields
 * into positional statement parameters, and readKey and both readEntity methods turn a cursor row
 * back into a key or an entity. After an insert, updateKeyAfterInsert stores the generated row id
 * on the entity. Each step finds a column only by position, so Properties, createTable, the bind
 * indexes and the cursor offsets must keep one order.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.PromotionSendBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROMOTION_SEND_BEAN".
*/
public class PromotionSendBeanDao extends AbstractDao<PromotionSendBean, Long> {

    /**
     * The SQL strings in createTable and dropTable spell out the same table name separately, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "PROMOTION_SEND_BEAN";

    /**
     * Properties of entity PromotionSendBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in createTable and its cursor
         * offset in readEntity; the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Billid = new Property(1, String.class, "billid", false, "BILLID");
        public final static Property Productid = new Property(2, String.class, "productid", false, "PRODUCTID");
        public final static Property Productcode = new Property(3, String.class, "productcode", false, "PRODUCTCODE");
        public final static Property Productname = new Property(4, String.class, "productname", false, "PRODUCTNAME");
    }

    /**
     * Used when no session is available; the second constructor also passes the DaoSession to the
     * base class.
     */
    public PromotionSendBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PromotionSendBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTION_SEND_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BILLID\" TEXT," + // 1: billid
                "\"PRODUCTID\" TEXT," + // 2: productid
                "\"PRODUCTCODE\" TEXT," + // 3: productcode
                "\"PRODUCTNAME\" TEXT);"); // 4: productname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTION_SEND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionSendBean entity) {
        // Clearing first makes a null field bind as NULL instead of the value left from the
        // previous entity. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        // Bind index 1 is the _id column; when id is null it is skipped, so the parameter stays
        // NULL after clearBindings.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billid = entity.getBillid();
        if (billid != null) {
            stmt.bindString(2, billid);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(3, productid);
        }
 
        String productcode = entity.getProductcode();
        if (productcode != null) {
            stmt.bindString(4, productcode);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(5, productname);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, for the platform's SQLiteStatement;
     * any column change must be made in both with identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionSendBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billid = entity.getBillid();
        if (billid != null) {
            stmt.bindString(2, billid);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(3, productid);
        }
 
        String productcode = entity.getProductcode();
        if (productcode != null) {
            stmt.bindString(4, productcode);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(5, productname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset itself; a NULL
        // _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromotionSendBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from five consecutive columns starting at offset; with offset 3, for
        // example, id is read from column 3 and productname from column 7. Each NULL column
        // becomes a null field.
        PromotionSendBean entity = new PromotionSendBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // billid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productcode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // productname
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PromotionSendBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting a field back to null
        // when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PromotionSendBean entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id is the key written back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PromotionSendBean entity) {
        // Returns null for a null entity, unlike hasKey, which calls getId directly and so needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromotionSendBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that these entities can be changed in place, as the setter calls in
        // updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
    
}
