/*
 * Maps NoNetHighTime objects to rows of the NO_NET_HIGH_TIME table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues methods copy fields into statement slots, and
 * readKey and the two readEntity methods copy cursor columns back into objects. Every method
 * assumes the same column order (_id, TIME, USER_ID, Properties ordinals 0 to 2), so adding or
 * moving a column means changing all of them together. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity.
 */
package com.ralrerex.test.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NO_NET_HIGH_TIME".
*/
public class NoNetHighTimeDao extends AbstractDao<NoNetHighTime, Long> {

    public static final String TABLENAME = "NO_NET_HIGH_TIME";

    /**
     * Properties of entity NoNetHighTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals must match the cursor offsets in readEntity and the column order in
         * createTable; Id is the primary key and lives in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
    }


    public NoNetHighTimeDao(DaoConfig config) {
        super(config);
    }
    
    public NoNetHighTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NO_NET_HIGH_TIME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"USER_ID\" TEXT);"); // 2: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NO_NET_HIGH_TIME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoNetHighTime entity) {
        // The clear is needed because statements are reused: a null field skips its bind, and
        // without the clear that slot would keep the previous entity's value instead of going in
        // as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement slots are 1-based, unlike cursor offsets. A null id leaves slot 1 NULL, so
            // SQLite assigns the key, because an INTEGER PRIMARY KEY column is the row id.
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoNetHighTime entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NoNetHighTime readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start. With offset 0 the id,
        // time and userId come from columns 0, 1 and 2; with offset 3 they come from columns 3, 4
        // and 5.
        NoNetHighTime entity = new NoNetHighTime( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NoNetHighTime entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NoNetHighTime entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as row 7 leaves here with
        // id 7, so later updates and deletes can find it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NoNetHighTime entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoNetHighTime entity) {
        // Unlike getKey, this reads entity without a null check, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
