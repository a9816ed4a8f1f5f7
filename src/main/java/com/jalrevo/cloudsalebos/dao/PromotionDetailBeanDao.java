/*
 * Maps PromotionDetailBean objects to a 32-column SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long "_id". Writes run through two bindValues overloads that copy every
 * field into statement parameters. Reads run through readKey and the readEntity pair, which copy a
 * cursor row back in the same order. The Properties ordinals fix that order for createTable, the
 * bind indices and the cursor offsets alike, so adding, removing or moving a field means editing
 * all of them together. Most fields are nullable TEXT; amoutPromotion, flag, currentnum, discount,
 * spid, sid, sellprice and status are primitives in NOT NULL columns, and the boolean is stored as
 * 0 or 1.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROMOTION_DETAIL_BEAN".
*/
public class PromotionDetailBeanDao extends AbstractDao<PromotionDetailBean, Long> {

    /**
     * The table name for greenDAO queries; createTable and dropTable spell it out again as
     * literals, so a rename needs all three changed.
     */
    public static final String TABLENAME = "PROMOTION_DETAIL_BEAN";

    /**
     * Properties of entity PromotionDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column position in createTable and its cursor
         * offset in readEntity; the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as boolean but kept in an INTEGER column. bindValues writes 1 or 0, and
         * readEntity maps any nonzero value back to true.
         */
        public final static Property AmoutPromotion = new Property(1, boolean.class, "amoutPromotion", false, "AMOUT_PROMOTION");
        /**
         * Flag and Currentnum are ints, so their columns are NOT NULL and they are bound on every
         * write.
         */
        public final static Property Flag = new Property(2, int.class, "flag", false, "FLAG");
        public final static Property Currentnum = new Property(3, int.class, "currentnum", false, "CURRENTNUM");
        /**
         * Limitnum and the other String properties, including ones whose names suggest counts or
         * prices, are stored as TEXT. ORDER BY on such a column uses text order when the stored
         * values are text, so '10' sorts before '9'.
         */
        public final static Property Limitnum = new Property(4, String.class, "limitnum", false, "LIMITNUM");
        public final static Property Productcode = new Property(5, String.class, "productcode", false, "PRODUCTCODE");
        public final static Property Createtime = new Property(6, String.class, "createtime", false, "CREATETIME");
        /**
         * Productid is nullable text, so a bean without a product id still inserts, with NULL in
         * that column.
         */
        public final static Property Productid = new Property(7, String.class, "productid", false, "PRODUCTID");
        public final static Property Addmoney = new Property(8, String.class, "addmoney", false, "ADDMONEY");
        public final static Property Inprice = new Property(9, String.class, "inprice", false, "INPRICE");
        /**
         * Discount and Sellprice are doubles in REAL NOT NULL columns and are always bound.
         */
        public final static Property Discount = new Property(10, double.class, "discount", false, "DISCOUNT");
        public final static Property Spid = new Property(11, int.class, "spid", false, "SPID");
        public final static Property Sid = new Property(12, int.class, "sid", false, "SID");
        public final static Property Mbillid = new Property(13, String.class, "mbillid", false, "MBILLID");
        public final static Property Dcprice = new Property(14, String.class, "dcprice", false, "DCPRICE");
        public final static Property Presentspcode = new Property(15, String.class, "presentspcode", false, "PRESENTSPCODE");
        public final static Property Presentspname = new Property(16, String.class, "presentspname", false, "PRESENTSPNAME");
        public final static Property Sellprice = new Property(17, double.class, "sellprice", false, "SELLPRICE");
        public final static Property Presentnum = new Property(18, String.class, "presentnum", false, "PRESENTNUM");
        public final static Property Productname = new Property(19, String.class, "productname", false, "PRODUCTNAME");
        public final static Property Presentspprice = new Property(20, String.class, "presentspprice", false, "PRESENTSPPRICE");
        public final static Property Beginnum = new Property(21, String.class, "beginnum", false, "BEGINNUM");
        public final static Property Isort = new Property(22, String.class, "isort", false, "ISORT");
        public final static Property Updatetime = new Property(23, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Presentspid = new Property(24, String.class, "presentspid", false, "PRESENTSPID");
        /**
         * Status is the only int among the later properties; its column is NOT NULL.
         */
        public final static Property Status = new Property(25, int.class, "status", false, "STATUS");
        public final static Property Daylimitnum = new Property(26, String.class, "daylimitnum", false, "DAYLIMITNUM");
        public final static Property Alllimitnum = new Property(27, String.class, "alllimitnum", false, "ALLLIMITNUM");
        public final static Property Daylimitednum = new Property(28, String.class, "daylimitednum", false, "DAYLIMITEDNUM");
        public final static Property Alllimitednum = new Property(29, String.class, "alllimitednum", false, "ALLLIMITEDNUM");
        public final static Property Limitlastsaledate = new Property(30, String.class, "limitlastsaledate", false, "LIMITLASTSALEDATE");
        /**
         * Stopflag is the last ordinal, 31, so the table has 32 columns and the highest bind index
         * is 32.
         */
        public final static Property Stopflag = new Property(31, String.class, "stopflag", false, "STOPFLAG");
    }

    /**
     * Both constructors pass the config to AbstractDao; the second also ties this DAO to a
     * DaoSession.
     */
    public PromotionDetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PromotionDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps the SQL well formed. With ifNotExists
        // false, SQLite reports an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order 0 to 31. The trailing comments give each column's
        // ordinal and field name, and they must stay in step with Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTION_DETAIL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AMOUT_PROMOTION\" INTEGER NOT NULL ," + // 1: amoutPromotion
                "\"FLAG\" INTEGER NOT NULL ," + // 2: flag
                "\"CURRENTNUM\" INTEGER NOT NULL ," + // 3: currentnum
                "\"LIMITNUM\" TEXT," + // 4: limitnum
                "\"PRODUCTCODE\" TEXT," + // 5: productcode
                "\"CREATETIME\" TEXT," + // 6: createtime
                "\"PRODUCTID\" TEXT," + // 7: productid
                "\"ADDMONEY\" TEXT," + // 8: addmoney
                "\"INPRICE\" TEXT," + // 9: inprice
                "\"DISCOUNT\" REAL NOT NULL ," + // 10: discount
                "\"SPID\" INTEGER NOT NULL ," + // 11: spid
                "\"SID\" INTEGER NOT NULL ," + // 12: sid
                "\"MBILLID\" TEXT," + // 13: mbillid
                "\"DCPRICE\" TEXT," + // 14: dcprice
                "\"PRESENTSPCODE\" TEXT," + // 15: presentspcode
                "\"PRESENTSPNAME\" TEXT," + // 16: presentspname
                "\"SELLPRICE\" REAL NOT NULL ," + // 17: sellprice
                "\"PRESENTNUM\" TEXT," + // 18: presentnum
                "\"PRODUCTNAME\" TEXT," + // 19: productname
                "\"PRESENTSPPRICE\" TEXT," + // 20: presentspprice
                "\"BEGINNUM\" TEXT," + // 21: beginnum
                "\"ISORT\" TEXT," + // 22: isort
                "\"UPDATETIME\" TEXT," + // 23: updatetime
                "\"PRESENTSPID\" TEXT," + // 24: presentspid
                "\"STATUS\" INTEGER NOT NULL ," + // 25: status
                "\"DAYLIMITNUM\" TEXT," + // 26: daylimitnum
                "\"ALLLIMITNUM\" TEXT," + // 27: alllimitnum
                "\"DAYLIMITEDNUM\" TEXT," + // 28: daylimitednum
                "\"ALLLIMITEDNUM\" TEXT," + // 29: alllimitednum
                "\"LIMITLASTSALEDATE\" TEXT," + // 30: limitlastsaledate
                "\"STOPFLAG\" TEXT);"); // 31: stopflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op; with false, SQLite reports an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTION_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionDetailBean entity) {
        // Clearing first makes a null field bind as NULL instead of the value left from the
        // previous entity. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLite has no boolean type, so the boolean becomes 1L for true and 0L for false. Bind
        // index 2 is ordinal 1 plus one.
        stmt.bindLong(2, entity.getAmoutPromotion() ? 1L: 0L);
        stmt.bindLong(3, entity.getFlag());
        // flag and currentnum are primitives, so they are bound on every write without a null
        // check.
        stmt.bindLong(4, entity.getCurrentnum());
 
        // Each String field is bound only when non-null, and because clearBindings ran first, a
        // null value is written as NULL. limitnum goes to index 5, for ordinal 4.
        String limitnum = entity.getLimitnum();
        if (limitnum != null) {
            stmt.bindString(5, limitnum);
        }
 
        String productcode = entity.getProductcode();
        if (productcode != null) {
            stmt.bindString(6, productcode);
        }
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(7, createtime);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(8, productid);
        }
 
        String addmoney = entity.getAddmoney();
        if (addmoney != null) {
            stmt.bindString(9, addmoney);
        }
 
        String inprice = entity.getInprice();
        if (inprice != null) {
            stmt.bindString(10, inprice);
        }
        // discount, spid and sid are primitives bound at indices 11 to 13, in the same order as
        // ordinals 10 to 12.
        stmt.bindDouble(11, entity.getDiscount());
        stmt.bindLong(12, entity.getSpid());
        stmt.bindLong(13, entity.getSid());
 
        String mbillid = entity.getMbillid();
        if (mbillid != null) {
            stmt.bindString(14, mbillid);
        }
 
        String dcprice = entity.getDcprice();
        if (dcprice != null) {
            stmt.bindString(15, dcprice);
        }
 
        String presentspcode = entity.getPresentspcode();
        if (presentspcode != null) {
            stmt.bindString(16, presentspcode);
        }
 
        String presentspname = entity.getPresentspname();
        if (presentspname != null) {
            stmt.bindString(17, presentspname);
        }
        // sellprice sits between two text fields, at index 18 for ordinal 17. The numeric and text
        // binds interleave in column order instead of being grouped by type.
        stmt.bindDouble(18, entity.getSellprice());
 
        String presentnum = entity.getPresentnum();
        if (presentnum != null) {
            stmt.bindString(19, presentnum);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(20, productname);
        }
 
        String presentspprice = entity.getPresentspprice();
        if (presentspprice != null) {
            stmt.bindString(21, presentspprice);
        }
 
        String beginnum = entity.getBeginnum();
        if (beginnum != null) {
            stmt.bindString(22, beginnum);
        }
 
        String isort = entity.getIsort();
        if (isort != null) {
            stmt.bindString(23, isort);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(24, updatetime);
        }
 
        String presentspid = entity.getPresentspid();
        if (presentspid != null) {
            stmt.bindString(25, presentspid);
        }
        // status is the last primitive, bound at index 26 for ordinal 25.
        stmt.bindLong(26, entity.getStatus());
 
        String daylimitnum = entity.getDaylimitnum();
        if (daylimitnum != null) {
            stmt.bindString(27, daylimitnum);
        }
 
        String alllimitnum = entity.getAlllimitnum();
        if (alllimitnum != null) {
            stmt.bindString(28, alllimitnum);
        }
 
        String daylimitednum = entity.getDaylimitednum();
        if (daylimitednum != null) {
            stmt.bindString(29, daylimitednum);
        }
 
        String alllimitednum = entity.getAlllimitednum();
        if (alllimitednum != null) {
            stmt.bindString(30, alllimitednum);
        }
 
        String limitlastsaledate = entity.getLimitlastsaledate();
        if (limitlastsaledate != null) {
            stmt.bindString(31, limitlastsaledate);
        }
 
        // stopflag is the last parameter, at index 32. A field added after it would take ordinal
        // 32 and index 33.
        String stopflag = entity.getStopflag();
        if (stopflag != null) {
            stmt.bindString(32, stopflag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionDetailBean entity) {
        // Same mapping for a raw Android SQLiteStatement. Any change to the DatabaseStatement
        // overload must be copied here with identical indices, or the two write paths store
        // columns differently.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Same 1L/0L encoding as the other overload, so both write paths produce values that
        // readEntity decodes identically.
        stmt.bindLong(2, entity.getAmoutPromotion() ? 1L: 0L);
        stmt.bindLong(3, entity.getFlag());
        stmt.bindLong(4, entity.getCurrentnum());
 
        String limitnum = entity.getLimitnum();
        if (limitnum != null) {
            stmt.bindString(5, limitnum);
        }
 
        String productcode = entity.getProductcode();
        if (productcode != null) {
            stmt.bindString(6, productcode);
        }
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(7, createtime);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(8, productid);
        }
 
        String addmoney = entity.getAddmoney();
        if (addmoney != null) {
            stmt.bindString(9, addmoney);
        }
 
        String inprice = entity.getInprice();
        if (inprice != null) {
            stmt.bindString(10, inprice);
        }
        stmt.bindDouble(11, entity.getDiscount());
        stmt.bindLong(12, entity.getSpid());
        stmt.bindLong(13, entity.getSid());
 
        String mbillid = entity.getMbillid();
        if (mbillid != null) {
            stmt.bindString(14, mbillid);
        }
 
        String dcprice = entity.getDcprice();
        if (dcprice != null) {
            stmt.bindString(15, dcprice);
        }
 
        String presentspcode = entity.getPresentspcode();
        if (presentspcode != null) {
            stmt.bindString(16, presentspcode);
        }
 
        String presentspname = entity.getPresentspname();
        if (presentspname != null) {
            stmt.bindString(17, presentspname);
        }
        stmt.bindDouble(18, entity.getSellprice());
 
        String presentnum = entity.getPresentnum();
        if (presentnum != null) {
            stmt.bindString(19, presentnum);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(20, productname);
        }
 
        String presentspprice = entity.getPresentspprice();
        if (presentspprice != null) {
            stmt.bindString(21, presentspprice);
        }
 
        String beginnum = entity.getBeginnum();
        if (beginnum != null) {
            stmt.bindString(22, beginnum);
        }
 
        String isort = entity.getIsort();
        if (isort != null) {
            stmt.bindString(23, isort);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(24, updatetime);
        }
 
        String presentspid = entity.getPresentspid();
        if (presentspid != null) {
            stmt.bindString(25, presentspid);
        }
        stmt.bindLong(26, entity.getStatus());
 
        String daylimitnum = entity.getDaylimitnum();
        if (daylimitnum != null) {
            stmt.bindString(27, daylimitnum);
        }
 
        String alllimitnum = entity.getAlllimitnum();
        if (alllimitnum != null) {
            stmt.bindString(28, alllimitnum);
        }
 
        String daylimitednum = entity.getDaylimitednum();
        if (daylimitednum != null) {
            stmt.bindString(29, daylimitednum);
        }
 
        String alllimitednum = entity.getAlllimitednum();
        if (alllimitednum != null) {
            stmt.bindString(30, alllimitednum);
        }
 
        String limitlastsaledate = entity.getLimitlastsaledate();
        if (limitlastsaledate != null) {
            stmt.bindString(31, limitlastsaledate);
        }
 
        String stopflag = entity.getStopflag();
        if (stopflag != null) {
            stmt.bindString(32, stopflag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, at offset + 0; the offset lets the entity's
        // columns start later in a row. NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromotionDetailBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the PromotionDetailBean constructor order, one per column. With offset
        // 4, for example, id is read from column 4, amoutPromotion from column 5 and stopflag from
        // column 35. Text and id columns that are NULL become null, while primitive columns are
        // read directly, relying on their NOT NULL constraint.
        PromotionDetailBean entity = new PromotionDetailBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // amoutPromotion
            cursor.getInt(offset + 2), // flag
            cursor.getInt(offset + 3), // currentnum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // limitnum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productcode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createtime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // productid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // addmoney
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // inprice
            cursor.getDouble(offset + 10), // discount
            cursor.getInt(offset + 11), // spid
            cursor.getInt(offset + 12), // sid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mbillid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // dcprice
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // presentspcode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // presentspname
            cursor.getDouble(offset + 17), // sellprice
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // presentnum
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // productname
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // presentspprice
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // beginnum
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // isort
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // updatetime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // presentspid
            cursor.getInt(offset + 25), // status
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // daylimitnum
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // alllimitnum
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // daylimitednum
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // alllimitednum
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // limitlastsaledate
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // stopflag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PromotionDetailBean entity, int offset) {
        // Refreshes an existing object in place using the same offsets as the constructor form.
        // Every field is overwritten, including values that were only changed in memory.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Reads the 0/1 column as a short and compares it with zero: a stored 1 gives true and 0
        // gives false, and any other nonzero value would also give true.
        entity.setAmoutPromotion(cursor.getShort(offset + 1) != 0);
        entity.setFlag(cursor.getInt(offset + 2));
        entity.setCurrentnum(cursor.getInt(offset + 3));
        entity.setLimitnum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductcode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatetime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProductid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddmoney(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInprice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // discount and sellprice, at offsets 10 and 17, are read with getDouble to match their
        // REAL columns.
        entity.setDiscount(cursor.getDouble(offset + 10));
        entity.setSpid(cursor.getInt(offset + 11));
        entity.setSid(cursor.getInt(offset + 12));
        entity.setMbillid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDcprice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPresentspcode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPresentspname(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSellprice(cursor.getDouble(offset + 17));
        entity.setPresentnum(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProductname(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPresentspprice(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBeginnum(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsort(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUpdatetime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPresentspid(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // status at offset 25 is the last int column; the six fields after it are all text.
        entity.setStatus(cursor.getInt(offset + 25));
        entity.setDaylimitnum(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setAlllimitnum(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDaylimitednum(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAlllimitednum(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLimitlastsaledate(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // stopflag at offset 31 is the final column. A new field needs an entry after it here, in
        // the constructor form, in both bindValues overloads and in createTable.
        entity.setStopflag(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PromotionDetailBean entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id is the key written back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PromotionDetailBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromotionDetailBean entity) {
        // Reads the id without a null check, so the entity must not be null; a null id gives
        // false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: AbstractDao treats entities of this type as updateable.
        return true;
    }
    
}
