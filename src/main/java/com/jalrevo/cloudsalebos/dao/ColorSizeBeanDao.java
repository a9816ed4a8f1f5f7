/*
 * Maps ColorSizeBean objects to the COLOR_SIZE_BEAN table for greenDAO: an autoincrement Long key,
 * seven nullable text columns and two NOT NULL integers. The base AbstractDao drives it, binding
 * fields into statements through bindValues, rebuilding objects and keys from cursor rows through
 * readEntity and readKey, and writing the generated row id back through updateKeyAfterInsert. Each
 * of these uses the Properties ordinal as the column position, with bind index equal to ordinal
 * plus one.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.ColorSizeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLOR_SIZE_BEAN".
*/
public class ColorSizeBeanDao extends AbstractDao<ColorSizeBean, Long> {

    /**
     * Read by code outside this class to name the table; it has to match the literal used in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "COLOR_SIZE_BEAN";

    /**
     * Properties of entity ColorSizeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id; the trailing true marks it as the primary key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The String properties, ordinals 1 to 7, are nullable TEXT columns.
         */
        public final static Property Productid = new Property(1, String.class, "productid", false, "PRODUCTID");
        public final static Property Cscode = new Property(2, String.class, "cscode", false, "CSCODE");
        public final static Property Cscodeother = new Property(3, String.class, "cscodeother", false, "CSCODEOTHER");
        public final static Property Colorcode = new Property(4, String.class, "colorcode", false, "COLORCODE");
        public final static Property Colorname = new Property(5, String.class, "colorname", false, "COLORNAME");
        public final static Property Sizecode = new Property(6, String.class, "sizecode", false, "SIZECODE");
        public final static Property Sizename = new Property(7, String.class, "sizename", false, "SIZENAME");
        /**
         * Spid and Status are Java int, so their columns are NOT NULL and they are never bound or
         * read as null.
         */
        public final static Property Spid = new Property(8, int.class, "spid", false, "SPID");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
    }


    /**
     * Constructor without a session; DaoSession uses the two-argument form.
     */
    public ColorSizeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ColorSizeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true prefixes the table name with IF NOT EXISTS, so a second createTable on
        // the same database leaves the existing table and its rows alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLOR_SIZE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCTID\" TEXT," + // 1: productid
                "\"CSCODE\" TEXT," + // 2: cscode
                "\"CSCODEOTHER\" TEXT," + // 3: cscodeother
                "\"COLORCODE\" TEXT," + // 4: colorcode
                "\"COLORNAME\" TEXT," + // 5: colorname
                "\"SIZECODE\" TEXT," + // 6: sizecode
                "\"SIZENAME\" TEXT," + // 7: sizename
                "\"SPID\" INTEGER NOT NULL ," + // 8: spid
                "\"STATUS\" INTEGER NOT NULL );"); // 9: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping an absent table a no-op instead of an SQL error; dropping
        // deletes every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLOR_SIZE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ColorSizeBean entity) {
        // A reused statement keeps its earlier bindings until cleared, so without this a null
        // colorname would silently store the previous entity's colour name.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(2, productid);
        }
 
        String cscode = entity.getCscode();
        if (cscode != null) {
            stmt.bindString(3, cscode);
        }
 
        String cscodeother = entity.getCscodeother();
        if (cscodeother != null) {
            stmt.bindString(4, cscodeother);
        }
 
        String colorcode = entity.getColorcode();
        if (colorcode != null) {
            stmt.bindString(5, colorcode);
        }
 
        String colorname = entity.getColorname();
        if (colorname != null) {
            stmt.bindString(6, colorname);
        }
 
        String sizecode = entity.getSizecode();
        if (sizecode != null) {
            stmt.bindString(7, sizecode);
        }
 
        String sizename = entity.getSizename();
        if (sizename != null) {
            stmt.bindString(8, sizename);
        }
        // spid and status go to indexes 9 and 10 with no null check, since int fields always have
        // a value; for example spid 7 is bound as the long 7.
        stmt.bindLong(9, entity.getSpid());
        stmt.bindLong(10, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ColorSizeBean entity) {
        // Must mirror the DatabaseStatement overload index by index, or inserts through the two
        // statement types would write different columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(2, productid);
        }
 
        String cscode = entity.getCscode();
        if (cscode != null) {
            stmt.bindString(3, cscode);
        }
 
        String cscodeother = entity.getCscodeother();
        if (cscodeother != null) {
            stmt.bindString(4, cscodeother);
        }
 
        String colorcode = entity.getColorcode();
        if (colorcode != null) {
            stmt.bindString(5, colorcode);
        }
 
        String colorname = entity.getColorname();
        if (colorname != null) {
            stmt.bindString(6, colorname);
        }
 
        String sizecode = entity.getSizecode();
        if (sizecode != null) {
            stmt.bindString(7, sizecode);
        }
 
        String sizename = entity.getSizename();
        if (sizename != null) {
            stmt.bindString(8, sizename);
        }
        stmt.bindLong(9, entity.getSpid());
        stmt.bindLong(10, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's block, for lookups that need the
        // key before or without building the object.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ColorSizeBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the ten values come from cursor columns 0 to 9 in Properties order; a
        // non-zero offset shifts all ten by the same amount.
        ColorSizeBean entity = new ColorSizeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cscode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cscodeother
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // colorcode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // colorname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sizecode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sizename
            cursor.getInt(offset + 8), // spid
            cursor.getInt(offset + 9) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ColorSizeBean entity, int offset) {
        // Overwrites all ten fields of the given object in place, including its id, from the same
        // column positions as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCscode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCscodeother(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColorcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColorname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSizecode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSizename(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpid(cursor.getInt(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ColorSizeBean entity, long rowId) {
        // The row id returned by the insert is the _id value, so after this the entity's key
        // matches its stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ColorSizeBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ColorSizeBean entity) {
        // Dereferences entity directly; true means the entity already carries an id, from the
        // caller or from updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base DAO set fields on these entities, which updateKeyAfterInsert needs in
        // order to write back the key.
        return true;
    }
    
}
