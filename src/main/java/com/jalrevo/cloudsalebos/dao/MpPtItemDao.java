/*
 * Maps MpPtItem objects to rows of the MP_PT_ITEM table for greenDAO. Properties fixes each
 * field's column index and name, and createTable writes the columns in that same order. The two
 * bindValues methods fill statement parameters 1 to 14 from an entity, while readKey and the
 * readEntity methods turn a cursor row back into fields starting at a given offset. The Long _id
 * column is the key: it may be null before insert, is filled from the SQLite row id by
 * updateKeyAfterInsert, and drives getKey and hasKey. Any column change must be made the same way
 * in Properties, createTable, both bindValues and both readEntity methods, because all of them
 * rely on the same positions.
 */
package com.jalrevo.cloudsalebos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.cloudsalebos.entity.MpPtItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MP_PT_ITEM".
*/
public class MpPtItemDao extends AbstractDao<MpPtItem, Long> {

    /**
     * createTable and dropTable write the table name literally instead of reading this constant,
     * so a rename has to touch all three places.
     */
    public static final String TABLENAME = "MP_PT_ITEM";

    /**
     * Properties of entity MpPtItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals 0 to 13 are the cursor column offsets used in readEntity, and each is
         * one less than its statement parameter index in bindValues. Only Id is marked as the
         * primary key, and it maps to the column _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed int map to NOT NULL INTEGER columns and are always bound. String and
         * Long ones may be left unbound and then stored as NULL.
         */
        public final static Property Spid = new Property(1, int.class, "spid", false, "SPID");
        public final static Property Sid = new Property(2, int.class, "sid", false, "SID");
        public final static Property Productid = new Property(3, String.class, "productid", false, "PRODUCTID");
        public final static Property Productcode = new Property(4, String.class, "productcode", false, "PRODUCTCODE");
        public final static Property Productname = new Property(5, String.class, "productname", false, "PRODUCTNAME");
        public final static Property Isort = new Property(6, String.class, "isort", false, "ISORT");
        public final static Property Memo = new Property(7, String.class, "memo", false, "MEMO");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property Createtime = new Property(9, String.class, "createtime", false, "CREATETIME");
        public final static Property Updatetime = new Property(10, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Operid = new Property(11, String.class, "operid", false, "OPERID");
        public final static Property Opername = new Property(12, String.class, "opername", false, "OPERNAME");
        public final static Property Protype = new Property(13, int.class, "protype", false, "PROTYPE");
    }


    public MpPtItemDao(DaoConfig config) {
        super(config);
    }
    
    public MpPtItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true yields CREATE TABLE IF NOT EXISTS "MP_PT_ITEM" (...), which
        // does nothing when the table is already there; false makes SQLite raise an error in that
        // case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means SQLite hands out ever-increasing row ids and does not reuse
        // the id of a deleted row; a NULL _id on insert receives the next one.
        db.execSQL("CREATE TABLE " + constraint + "\"MP_PT_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SPID\" INTEGER NOT NULL ," + // 1: spid
                "\"SID\" INTEGER NOT NULL ," + // 2: sid
                "\"PRODUCTID\" TEXT," + // 3: productid
                "\"PRODUCTCODE\" TEXT," + // 4: productcode
                "\"PRODUCTNAME\" TEXT," + // 5: productname
                "\"ISORT\" TEXT," + // 6: isort
                "\"MEMO\" TEXT," + // 7: memo
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"CREATETIME\" TEXT," + // 9: createtime
                "\"UPDATETIME\" TEXT," + // 10: updatetime
                "\"OPERID\" TEXT," + // 11: operid
                "\"OPERNAME\" TEXT," + // 12: opername
                "\"PROTYPE\" INTEGER NOT NULL );"); // 13: protype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MP_PT_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MpPtItem entity) {
        // Clearing first matters because a statement may be reused. Null fields are skipped rather
        // than bound to NULL, so without clearing they would keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns the row id. A set id is written
        // as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive ints are bound unconditionally since they cannot be null, matching the NOT
        // NULL columns SPID, SID, STATUS and PROTYPE.
        stmt.bindLong(2, entity.getSpid());
        stmt.bindLong(3, entity.getSid());
 
        // Each String field follows the same rule: when non-null it is bound at its property
        // ordinal plus one (here 3 + 1 = 4), otherwise it stays NULL after clearBindings.
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(4, productid);
        }
 
        String productcode = entity.getProductcode();
        if (productcode != null) {
            stmt.bindString(5, productcode);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(6, productname);
        }
 
        String isort = entity.getIsort();
        if (isort != null) {
            stmt.bindString(7, isort);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(8, memo);
        }
        stmt.bindLong(9, entity.getStatus());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(10, createtime);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(11, updatetime);
        }
 
        String operid = entity.getOperid();
        if (operid != null) {
            stmt.bindString(12, operid);
        }
 
        String opername = entity.getOpername();
        if (opername != null) {
            stmt.bindString(13, opername);
        }
        stmt.bindLong(14, entity.getProtype());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MpPtItem entity) {
        // Binds exactly as the DatabaseStatement variant above, but on the raw Android
        // SQLiteStatement. The two must stay identical or stored rows would differ depending on
        // which statement type is used.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSpid());
        stmt.bindLong(3, entity.getSid());
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(4, productid);
        }
 
        String productcode = entity.getProductcode();
        if (productcode != null) {
            stmt.bindString(5, productcode);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(6, productname);
        }
 
        String isort = entity.getIsort();
        if (isort != null) {
            stmt.bindString(7, isort);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(8, memo);
        }
        stmt.bindLong(9, entity.getStatus());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(10, createtime);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(11, updatetime);
        }
 
        String operid = entity.getOperid();
        if (operid != null) {
            stmt.bindString(12, operid);
        }
 
        String opername = entity.getOpername();
        if (opername != null) {
            stmt.bindString(13, opername);
        }
        stmt.bindLong(14, entity.getProtype());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so other columns can come
        // before them in a query. A NULL _id reads as null instead of the 0 that getLong would
        // give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public MpPtItem readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 13, which must match the parameter order of the
        // MpPtItem constructor. NOT NULL columns are read with getInt directly, while nullable
        // ones go through isNull.
        MpPtItem entity = new MpPtItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // spid
            cursor.getInt(offset + 2), // sid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productcode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isort
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // memo
            cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createtime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updatetime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // operid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // opername
            cursor.getInt(offset + 13) // protype
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MpPtItem entity, int offset) {
        // Refills an existing object in place from the same column layout, overwriting every field
        // including the key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSpid(cursor.getInt(offset + 1));
        entity.setSid(cursor.getInt(offset + 2));
        entity.setProductid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsort(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMemo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setCreatetime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdatetime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOperid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpername(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProtype(cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MpPtItem entity, long rowId) {
        // Receives the SQLite row id after an insert; for this INTEGER PRIMARY KEY column that is
        // the _id value, so the entity's id matches its row afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MpPtItem entity) {
        // A null entity gives a null key instead of an exception. hasKey below has no such check
        // and needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MpPtItem entity) {
        // An entity without an id counts as not yet stored, so greenDAO's save inserts it rather
        // than updating it.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on this entity type, which match rows by the _id
        // key.
        return true;
    }
    
}
