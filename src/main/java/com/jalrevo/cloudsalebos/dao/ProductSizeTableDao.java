/*
 * Maps ProductSizeTable objects to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by a nullable Long "_id". createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's sixteen fields into statement parameters for writes, and readKey and
 * the two readEntity methods copy a cursor row back. All of them share one column order: the
 * Properties ordinals, the CREATE TABLE column list, the bind indices (ordinal plus one) and the
 * cursor offsets must agree, so adding or moving a field means changing each place together. After
 * an insert, updateKeyAfterInsert writes the new row id into the entity.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.ProductSizeTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_SIZE_TABLE".
*/
public class ProductSizeTableDao extends AbstractDao<ProductSizeTable, Long> {

    /**
     * Table name used by greenDAO for queries; createTable and dropTable spell the same name again
     * as a literal, so a rename needs all three changed.
     */
    public static final String TABLENAME = "PRODUCT_SIZE_TABLE";

    /**
     * Properties of entity ProductSizeTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in createTable and its cursor offset in
         * readEntity, and the bind index is the ordinal plus one. Only Id is flagged as primary
         * key, and it maps to "_id" rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Productid = new Property(1, String.class, "productid", false, "PRODUCTID");
        public final static Property Packageid = new Property(2, String.class, "packageid", false, "PACKAGEID");
        public final static Property Sizename = new Property(3, String.class, "sizename", false, "SIZENAME");
        public final static Property Sizecode = new Property(4, String.class, "sizecode", false, "SIZECODE");
        /**
         * The int and double properties map to NOT NULL columns and are always bound, while the
         * String ones map to nullable TEXT columns.
         */
        public final static Property Packagenum = new Property(5, int.class, "packagenum", false, "PACKAGENUM");
        public final static Property Packagerate = new Property(6, int.class, "packagerate", false, "PACKAGERATE");
        public final static Property Packageflag = new Property(7, String.class, "packageflag", false, "PACKAGEFLAG");
        public final static Property Ptype = new Property(8, int.class, "ptype", false, "PTYPE");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property Spid = new Property(10, int.class, "spid", false, "SPID");
        public final static Property Sid = new Property(11, int.class, "sid", false, "SID");
        public final static Property Sellprice = new Property(12, double.class, "sellprice", false, "SELLPRICE");
        public final static Property Mprice1 = new Property(13, double.class, "mprice1", false, "MPRICE1");
        public final static Property Mprice2 = new Property(14, double.class, "mprice2", false, "MPRICE2");
        public final static Property Mprice3 = new Property(15, double.class, "mprice3", false, "MPRICE3");
    }


    /**
     * Both constructors pass the config to AbstractDao; the second also ties this DAO to a
     * DaoSession.
     */
    public ProductSizeTableDao(DaoConfig config) {
        super(config);
    }
    
    public ProductSizeTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps the concatenated SQL valid. With
        // ifNotExists false, calling this on a database that already has the table makes SQLite
        // report an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order 0 to 15. Sizename, for example, is column 3, bound
        // at index 4 and read at offset + 3.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_SIZE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCTID\" TEXT," + // 1: productid
                "\"PACKAGEID\" TEXT," + // 2: packageid
                "\"SIZENAME\" TEXT," + // 3: sizename
                "\"SIZECODE\" TEXT," + // 4: sizecode
                "\"PACKAGENUM\" INTEGER NOT NULL ," + // 5: packagenum
                "\"PACKAGERATE\" INTEGER NOT NULL ," + // 6: packagerate
                "\"PACKAGEFLAG\" TEXT," + // 7: packageflag
                "\"PTYPE\" INTEGER NOT NULL ," + // 8: ptype
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"SPID\" INTEGER NOT NULL ," + // 10: spid
                "\"SID\" INTEGER NOT NULL ," + // 11: sid
                "\"SELLPRICE\" REAL NOT NULL ," + // 12: sellprice
                "\"MPRICE1\" REAL NOT NULL ," + // 13: mprice1
                "\"MPRICE2\" REAL NOT NULL ," + // 14: mprice2
                "\"MPRICE3\" REAL NOT NULL );"); // 15: mprice3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is a no-op; with false, SQLite
        // reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_SIZE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductSizeTable entity) {
        // A statement can be reused for many entities, so clearing first leaves every skipped
        // parameter NULL instead of holding the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite assigns the next AUTOINCREMENT key
            // on insert.
            stmt.bindLong(1, id);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(2, productid);
        }
 
        String packageid = entity.getPackageid();
        if (packageid != null) {
            stmt.bindString(3, packageid);
        }
 
        String sizename = entity.getSizename();
        if (sizename != null) {
            stmt.bindString(4, sizename);
        }
 
        String sizecode = entity.getSizecode();
        if (sizecode != null) {
            stmt.bindString(5, sizecode);
        }
        // Primitive fields have no null case and are bound unconditionally, matching their NOT
        // NULL columns.
        stmt.bindLong(6, entity.getPackagenum());
        stmt.bindLong(7, entity.getPackagerate());
 
        String packageflag = entity.getPackageflag();
        if (packageflag != null) {
            stmt.bindString(8, packageflag);
        }
        stmt.bindLong(9, entity.getPtype());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getSpid());
        stmt.bindLong(12, entity.getSid());
        stmt.bindDouble(13, entity.getSellprice());
        stmt.bindDouble(14, entity.getMprice1());
        stmt.bindDouble(15, entity.getMprice2());
        stmt.bindDouble(16, entity.getMprice3());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductSizeTable entity) {
        // Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // The two must use identical indices, or one write path stores columns in the wrong
        // places.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(2, productid);
        }
 
        String packageid = entity.getPackageid();
        if (packageid != null) {
            stmt.bindString(3, packageid);
        }
 
        String sizename = entity.getSizename();
        if (sizename != null) {
            stmt.bindString(4, sizename);
        }
 
        String sizecode = entity.getSizecode();
        if (sizecode != null) {
            stmt.bindString(5, sizecode);
        }
        stmt.bindLong(6, entity.getPackagenum());
        stmt.bindLong(7, entity.getPackagerate());
 
        String packageflag = entity.getPackageflag();
        if (packageflag != null) {
            stmt.bindString(8, packageflag);
        }
        stmt.bindLong(9, entity.getPtype());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getSpid());
        stmt.bindLong(12, entity.getSid());
        stmt.bindDouble(13, entity.getSellprice());
        stmt.bindDouble(14, entity.getMprice1());
        stmt.bindDouble(15, entity.getMprice2());
        stmt.bindDouble(16, entity.getMprice3());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0; the offset lets the
        // entity's columns start later in the row than column 0. A NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProductSizeTable readEntity(Cursor cursor, int offset) {
        // Arguments follow the ProductSizeTable constructor order. With offset 3, id comes from
        // column 3 and mprice3 from column 18. The id and String columns become null when NULL,
        // and the numeric ones are read directly.
        ProductSizeTable entity = new ProductSizeTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // packageid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sizename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sizecode
            cursor.getInt(offset + 5), // packagenum
            cursor.getInt(offset + 6), // packagerate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // packageflag
            cursor.getInt(offset + 8), // ptype
            cursor.getInt(offset + 9), // status
            cursor.getInt(offset + 10), // spid
            cursor.getInt(offset + 11), // sid
            cursor.getDouble(offset + 12), // sellprice
            cursor.getDouble(offset + 13), // mprice1
            cursor.getDouble(offset + 14), // mprice2
            cursor.getDouble(offset + 15) // mprice3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductSizeTable entity, int offset) {
        // Refreshes an existing object in place from the same columns and offsets as the
        // constructor form, overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackageid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSizename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSizecode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPackagenum(cursor.getInt(offset + 5));
        entity.setPackagerate(cursor.getInt(offset + 6));
        entity.setPackageflag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPtype(cursor.getInt(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setSpid(cursor.getInt(offset + 10));
        entity.setSid(cursor.getInt(offset + 11));
        entity.setSellprice(cursor.getDouble(offset + 12));
        entity.setMprice1(cursor.getDouble(offset + 13));
        entity.setMprice2(cursor.getDouble(offset + 14));
        entity.setMprice3(cursor.getDouble(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProductSizeTable entity, long rowId) {
        // The id SQLite assigned on insert is stored into the entity, so a later update or delete
        // through this DAO finds the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductSizeTable entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductSizeTable entity) {
        // Unlike getKey, this reads the id without a null check, so the entity must not be null.
        // An entity whose id is still null reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: AbstractDao treats entities of this type as updateable.
        return true;
    }
    
}
