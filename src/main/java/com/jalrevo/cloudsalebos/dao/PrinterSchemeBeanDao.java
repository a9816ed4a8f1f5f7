package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.PrinterSchemeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRINTER_SCHEME_BEAN".
*/
public class PrinterSchemeBeanDao extends AbstractDao<PrinterSchemeBean, Long> {

    public static final String TABLENAME = "PRINTER_SCHEME_BEAN";

    /**
     * Properties of entity PrinterSchemeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in createTable and its cursor
         * offset in readEntity; the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SchemeName = new Property(1, String.class, "schemeName", false, "SCHEME_NAME");
        public final static Property LableType = new Property(2, String.class, "lableType", false, "LABLE_TYPE");
        public final static Property UsbAddress = new Property(3, String.class, "usbAddress", false, "USB_ADDRESS");
    }

    public PrinterSchemeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PrinterSchemeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRINTER_SCHEME_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCHEME_NAME\" TEXT," + // 1: schemeName
                "\"LABLE_TYPE\" TEXT," + // 2: lableType
                "\"USB_ADDRESS\" TEXT);"); // 3: usbAddress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINTER_SCHEME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrinterSchemeBean entity) {
        // Clearing first makes a null field bind as NULL instead of the value left from the
        // previous entity. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String schemeName = entity.getSchemeName();
        if (schemeName != null) {
            stmt.bindString(2, schemeName);
        }
 
        String lableType = entity.getLableType();
        if (lableType != null) {
            stmt.bindString(3, lableType);
        }
 
        String usbAddress = entity.getUsbAddress();
        if (usbAddress != null) {
            stmt.bindString(4, usbAddress);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrinterSchemeBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String schemeName = entity.getSchemeName();
        if (schemeName != null) {
            stmt.bindString(2, schemeName);
        }
 
        String lableType = entity.getLableType();
        if (lableType != null) {
            stmt.bindString(3, lableType);
        }
 
        String usbAddress = entity.getUsbAddress();
        if (usbAddress != null) {
            stmt.bindString(4, usbAddress);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PrinterSchemeBean readEntity(Cursor cursor, int offset) {
        PrinterSchemeBean entity = new PrinterSchemeBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // schemeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lableType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // usbAddress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PrinterSchemeBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSchemeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLableType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsbAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PrinterSchemeBean entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id is the key written back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PrinterSchemeBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrinterSchemeBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
