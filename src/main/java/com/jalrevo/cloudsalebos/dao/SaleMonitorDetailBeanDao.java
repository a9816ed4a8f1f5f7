/*
 * Maps rows of the SALE_MONITOR_DETAIL_BEAN SQLite table to SaleMonitorDetailBean objects and
 * back, through the hooks that greenDAO's AbstractDao calls. createTable and dropTable manage the
 * schema. The two bindValues methods write an entity into a prepared statement by one-based index,
 * and readKey and the two readEntity methods read a row back from a cursor starting at a column
 * offset. After an insert, updateKeyAfterInsert copies the new row id into the entity so later
 * updates and deletes can find it through getKey. Column order must agree across createTable,
 * Properties, both bindValues and both readEntity, so adding or moving a column means changing
 * each of them.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.bean.SaleMonitorDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SALE_MONITOR_DETAIL_BEAN".
*/
public class SaleMonitorDetailBeanDao extends AbstractDao<SaleMonitorDetailBean, Long> {

    /**
     * Same table name that createTable and dropTable quote in their SQL; changing one without the
     * others points the DAO at a different table.
     */
    public static final String TABLENAME = "SALE_MONITOR_DETAIL_BEAN";

    /**
     * Properties of entity SaleMonitorDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in createTable and its cursor
         * offset in readEntity; the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The int and double properties map to INTEGER or REAL columns declared NOT NULL, while
         * the String properties map to nullable TEXT columns; Id is the only property flagged as
         * the primary key.
         */
        public final static Property Spid = new Property(1, int.class, "spid", false, "SPID");
        public final static Property Sid = new Property(2, int.class, "sid", false, "SID");
        public final static Property Monitorid = new Property(3, String.class, "monitorid", false, "MONITORID");
        public final static Property Saleid = new Property(4, String.class, "saleid", false, "SALEID");
        public final static Property Productid = new Property(5, String.class, "productid", false, "PRODUCTID");
        public final static Property Productcode = new Property(6, String.class, "productcode", false, "PRODUCTCODE");
        public final static Property Productname = new Property(7, String.class, "productname", false, "PRODUCTNAME");
        public final static Property Qty = new Property(8, double.class, "qty", false, "QTY");
        public final static Property Sellprice = new Property(9, double.class, "sellprice", false, "SELLPRICE");
        public final static Property Rrprice = new Property(10, double.class, "rrprice", false, "RRPRICE");
        public final static Property Rramt = new Property(11, double.class, "rramt", false, "RRAMT");
        public final static Property Discount = new Property(12, double.class, "discount", false, "DISCOUNT");
        public final static Property Appupdateflag = new Property(13, int.class, "appupdateflag", false, "APPUPDATEFLAG");
    }

    public SaleMonitorDetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao along with the config; the one-argument
     * constructor above leaves it out.
     */
    public SaleMonitorDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on "_id" keeps SQLite from reusing the key of a deleted row; the trailing
        // "n:" notes give each column's ordinal, which the Properties and the cursor offsets must
        // match.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_MONITOR_DETAIL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SPID\" INTEGER NOT NULL ," + // 1: spid
                "\"SID\" INTEGER NOT NULL ," + // 2: sid
                "\"MONITORID\" TEXT," + // 3: monitorid
                "\"SALEID\" TEXT," + // 4: saleid
                "\"PRODUCTID\" TEXT," + // 5: productid
                "\"PRODUCTCODE\" TEXT," + // 6: productcode
                "\"PRODUCTNAME\" TEXT," + // 7: productname
                "\"QTY\" REAL NOT NULL ," + // 8: qty
                "\"SELLPRICE\" REAL NOT NULL ," + // 9: sellprice
                "\"RRPRICE\" REAL NOT NULL ," + // 10: rrprice
                "\"RRAMT\" REAL NOT NULL ," + // 11: rramt
                "\"DISCOUNT\" REAL NOT NULL ," + // 12: discount
                "\"APPUPDATEFLAG\" INTEGER NOT NULL );"); // 13: appupdateflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; true turns that
        // case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_MONITOR_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Each index here is the Properties ordinal plus one, so spid (ordinal 1) binds to index 2.
     * Example: with id null, monitorid "M1" and the other strings null, indexes 1, 5, 6, 7 and 8
     * stay NULL, index 4 gets "M1", and every numeric index gets a value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SaleMonitorDetailBean entity) {
        // Clearing first makes a null field bind as NULL instead of the value left from the
        // previous entity. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields have no null case, so they are bound unconditionally; the int getters
        // widen to long for bindLong.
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
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(6, productid);
        }
 
        String productcode = entity.getProductcode();
        if (productcode != null) {
            stmt.bindString(7, productcode);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(8, productname);
        }
        // The five double fields go to REAL columns 9 to 13; a value of 0.0 in the entity is
        // stored as 0.0, not as NULL.
        stmt.bindDouble(9, entity.getQty());
        stmt.bindDouble(10, entity.getSellprice());
        stmt.bindDouble(11, entity.getRrprice());
        stmt.bindDouble(12, entity.getRramt());
        stmt.bindDouble(13, entity.getDiscount());
        stmt.bindLong(14, entity.getAppupdateflag());
    }

    /**
     * Same binding order and null handling as the DatabaseStatement version, for the plain Android
     * SQLiteStatement; the two must be kept in step when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaleMonitorDetailBean entity) {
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
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(6, productid);
        }
 
        String productcode = entity.getProductcode();
        if (productcode != null) {
            stmt.bindString(7, productcode);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(8, productname);
        }
        stmt.bindDouble(9, entity.getQty());
        stmt.bindDouble(10, entity.getSellprice());
        stmt.bindDouble(11, entity.getRrprice());
        stmt.bindDouble(12, entity.getRramt());
        stmt.bindDouble(13, entity.getDiscount());
        stmt.bindLong(14, entity.getAppupdateflag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset+0, the _id; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SaleMonitorDetailBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the constructor, whose argument order must match the column
        // order. The offset is where this entity's columns start in the row: with offset 0, spid
        // is column 1; with offset 14, spid is column 15 and appupdateflag is column 27.
        SaleMonitorDetailBean entity = new SaleMonitorDetailBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // spid
            cursor.getInt(offset + 2), // sid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // monitorid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // saleid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // productcode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // productname
            cursor.getDouble(offset + 8), // qty
            cursor.getDouble(offset + 9), // sellprice
            cursor.getDouble(offset + 10), // rrprice
            cursor.getDouble(offset + 11), // rramt
            cursor.getDouble(offset + 12), // discount
            cursor.getInt(offset + 13) // appupdateflag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SaleMonitorDetailBean entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructing form and
        // overwriting every field, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSpid(cursor.getInt(offset + 1));
        entity.setSid(cursor.getInt(offset + 2));
        entity.setMonitorid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSaleid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductcode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProductname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQty(cursor.getDouble(offset + 8));
        entity.setSellprice(cursor.getDouble(offset + 9));
        entity.setRrprice(cursor.getDouble(offset + 10));
        entity.setRramt(cursor.getDouble(offset + 11));
        entity.setDiscount(cursor.getDouble(offset + 12));
        entity.setAppupdateflag(cursor.getInt(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SaleMonitorDetailBean entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id is the key written back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SaleMonitorDetailBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SaleMonitorDetailBean entity) {
        // Unlike getKey, this does not check for a null entity, so callers must pass a non-null
        // one; a null id means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true makes AbstractDao call updateKeyAfterInsert, so an inserted entity
        // receives its generated id.
        return true;
    }
    
}
