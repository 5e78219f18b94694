/*
 * Converts DangerUpload objects to and from rows of the DANGER_UPLOAD SQLite table for greenDAO's
 * AbstractDao, which calls these hooks during inserts, updates, loads and queries. Each column has
 * one fixed position: Properties gives it an ordinal from 0 to 16, createTable declares the
 * columns in that order, bindValues writes each field to statement parameter ordinal + 1, and both
 * readEntity overloads read cursor column offset + ordinal. Those four places must change
 * together, or values land in the wrong columns. After an insert, updateKeyAfterInsert copies the
 * new row id back into the entity.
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
 * The Long key type matches DangerUpload.id, which is boxed so that a null id can mean the row has
 * not been inserted yet.
 */
public class DangerUploadDao extends AbstractDao<DangerUpload, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so
     * renaming the table means editing all three.
     */
    public static final String TABLENAME = "DANGER_UPLOAD";

    /**
     * Properties of entity DangerUpload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primaryKey true mark the key column, which is named "_id" in SQL while the
         * Java field is "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal is the column's position within the entity's block of cursor columns, and
         * ordinal + 1 is its parameter index in bindValues. For example, Name has ordinal 1, so it
         * is bound as parameter 2 and read from cursor column offset + 1.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property User_id = new Property(2, String.class, "user_id", false, "USER_ID");
        public final static Property CreateAudioName = new Property(3, String.class, "createAudioName", false, "CREATE_AUDIO_NAME");
        public final static Property DangerAddress = new Property(4, String.class, "dangerAddress", false, "DANGER_ADDRESS");
        public final static Property DangerType = new Property(5, String.class, "dangerType", false, "DANGER_TYPE");
        public final static Property DangerInfo = new Property(6, String.class, "dangerInfo", false, "DANGER_INFO");
        public final static Property RiskGradeId = new Property(7, String.class, "riskGradeId", false, "RISK_GRADE_ID");
        public final static Property ProjectId = new Property(8, String.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(9, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property NextUserId = new Property(10, String.class, "nextUserId", false, "NEXT_USER_ID");
        public final static Property CreatePicUrl = new Property(11, String.class, "createPicUrl", false, "CREATE_PIC_URL");
        public final static Property CreateAudioUrl = new Property(12, String.class, "createAudioUrl", false, "CREATE_AUDIO_URL");
        public final static Property DangerComing = new Property(13, String.class, "dangerComing", false, "DANGER_COMING");
        public final static Property AccompanyUserIds = new Property(14, String.class, "accompanyUserIds", false, "ACCOMPANY_USER_IDS");
        public final static Property AccompanyUserName = new Property(15, String.class, "accompanyUserName", false, "ACCOMPANY_USER_NAME");
        /**
         * Time has the last ordinal, 16, which makes 17 columns in total.
         */
        public final static Property Time = new Property(16, String.class, "time", false, "TIME");
    };


    /**
     * Builds a DAO with no session, for use outside a DaoSession.
     */
    public DangerUploadDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is kept by the base class so entities loaded through this DAO can be tied to it.
     */
    public DangerUploadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds "IF NOT EXISTS ", so running the schema setup a second time does
        // nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order. "_id" is INTEGER PRIMARY KEY, which makes it SQLite's
        // rowid, and all other columns are TEXT without NOT NULL, so any field may be stored as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DANGER_UPLOAD\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"USER_ID\" TEXT," + // 2: user_id
                "\"CREATE_AUDIO_NAME\" TEXT," + // 3: createAudioName
                "\"DANGER_ADDRESS\" TEXT," + // 4: dangerAddress
                "\"DANGER_TYPE\" TEXT," + // 5: dangerType
                "\"DANGER_INFO\" TEXT," + // 6: dangerInfo
                "\"RISK_GRADE_ID\" TEXT," + // 7: riskGradeId
                "\"PROJECT_ID\" TEXT," + // 8: projectId
                "\"PROJECT_NAME\" TEXT," + // 9: projectName
                "\"NEXT_USER_ID\" TEXT," + // 10: nextUserId
                "\"CREATE_PIC_URL\" TEXT," + // 11: createPicUrl
                "\"CREATE_AUDIO_URL\" TEXT," + // 12: createAudioUrl
                "\"DANGER_COMING\" TEXT," + // 13: dangerComing
                "\"ACCOMPANY_USER_IDS\" TEXT," + // 14: accompanyUserIds
                "\"ACCOMPANY_USER_NAME\" TEXT," + // 15: accompanyUserName
                "\"TIME\" TEXT);"); // 16: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DANGER_UPLOAD\"";
        db.execSQL(sql);
    }

    /**
     * greenDAO reuses one prepared statement for many entities, so this overload fills it again
     * for each entity it is called with.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DangerUpload entity) {
        // Clearing first resets every parameter to NULL. Because null fields are skipped below
        // rather than bound, leaving this out would let a null field keep the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, _id is left as NULL, and SQLite then picks the next rowid on
            // insert. That value comes back through updateKeyAfterInsert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            // SQLite parameter indexes start at 1, one higher than the ordinal: name has ordinal 1
            // and is bound to parameter 2.
            stmt.bindString(2, name);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(3, user_id);
        }
 
        String createAudioName = entity.getCreateAudioName();
        if (createAudioName != null) {
            stmt.bindString(4, createAudioName);
        }
 
        String dangerAddress = entity.getDangerAddress();
        if (dangerAddress != null) {
            stmt.bindString(5, dangerAddress);
        }
 
        String dangerType = entity.getDangerType();
        if (dangerType != null) {
            stmt.bindString(6, dangerType);
        }
 
        String dangerInfo = entity.getDangerInfo();
        if (dangerInfo != null) {
            stmt.bindString(7, dangerInfo);
        }
 
        String riskGradeId = entity.getRiskGradeId();
        if (riskGradeId != null) {
            stmt.bindString(8, riskGradeId);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(9, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(10, projectName);
        }
 
        String nextUserId = entity.getNextUserId();
        if (nextUserId != null) {
            stmt.bindString(11, nextUserId);
        }
 
        String createPicUrl = entity.getCreatePicUrl();
        if (createPicUrl != null) {
            stmt.bindString(12, createPicUrl);
        }
 
        String createAudioUrl = entity.getCreateAudioUrl();
        if (createAudioUrl != null) {
            stmt.bindString(13, createAudioUrl);
        }
 
        String dangerComing = entity.getDangerComing();
        if (dangerComing != null) {
            stmt.bindString(14, dangerComing);
        }
 
        String accompanyUserIds = entity.getAccompanyUserIds();
        if (accompanyUserIds != null) {
            stmt.bindString(15, accompanyUserIds);
        }
 
        String accompanyUserName = entity.getAccompanyUserName();
        if (accompanyUserName != null) {
            stmt.bindString(16, accompanyUserName);
        }
 
        String time = entity.getTime();
        if (time != null) {
            // Parameter 17 is the last one and matches the final TIME column of the insert
            // statement.
            stmt.bindString(17, time);
        }
    }

    /**
     * This overload repeats the DatabaseStatement version for Android's own SQLiteStatement, so
     * any change to one must be made in the other too.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DangerUpload entity) {
        // Clearing here serves the same purpose as in the other overload: a null field must not
        // carry over the prior entity's bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(3, user_id);
        }
 
        String createAudioName = entity.getCreateAudioName();
        if (createAudioName != null) {
            stmt.bindString(4, createAudioName);
        }
 
        String dangerAddress = entity.getDangerAddress();
        if (dangerAddress != null) {
            stmt.bindString(5, dangerAddress);
        }
 
        String dangerType = entity.getDangerType();
        if (dangerType != null) {
            stmt.bindString(6, dangerType);
        }
 
        String dangerInfo = entity.getDangerInfo();
        if (dangerInfo != null) {
            stmt.bindString(7, dangerInfo);
        }
 
        String riskGradeId = entity.getRiskGradeId();
        if (riskGradeId != null) {
            stmt.bindString(8, riskGradeId);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(9, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(10, projectName);
        }
 
        String nextUserId = entity.getNextUserId();
        if (nextUserId != null) {
            stmt.bindString(11, nextUserId);
        }
 
        String createPicUrl = entity.getCreatePicUrl();
        if (createPicUrl != null) {
            stmt.bindString(12, createPicUrl);
        }
 
        String createAudioUrl = entity.getCreateAudioUrl();
        if (createAudioUrl != null) {
            stmt.bindString(13, createAudioUrl);
        }
 
        String dangerComing = entity.getDangerComing();
        if (dangerComing != null) {
            stmt.bindString(14, dangerComing);
        }
 
        String accompanyUserIds = entity.getAccompanyUserIds();
        if (accompanyUserIds != null) {
            stmt.bindString(15, accompanyUserIds);
        }
 
        String accompanyUserName = entity.getAccompanyUserName();
        if (accompanyUserName != null) {
            stmt.bindString(16, accompanyUserName);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(17, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. It is 0 for a plain query and
        // larger when other columns come first. The isNull check is needed because Cursor.getLong
        // returns 0 for SQL NULL, and that would turn into a real key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DangerUpload readEntity(Cursor cursor, int offset) {
        // The arguments go to the 17-argument constructor by position, so their order must match
        // both the constructor's parameter list and the column ordinals. For example, with offset
        // 5, projectName is read from column 14.
        DangerUpload entity = new DangerUpload(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createAudioName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dangerAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dangerType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dangerInfo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // riskGradeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // projectId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // projectName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nextUserId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createPicUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createAudioUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // dangerComing
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // accompanyUserIds
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // accompanyUserName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // time
        );
        // Returns a new object each call. The overload below fills an existing instance instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DangerUpload entity, int offset) {
        // Every field is set, and a NULL column overwrites the field with null, so nothing from
        // the entity's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateAudioName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDangerAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDangerType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDangerInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRiskGradeId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProjectId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProjectName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNextUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreatePicUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateAudioUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDangerComing(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAccompanyUserIds(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAccompanyUserName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DangerUpload entity, long rowId) {
        // Stores the rowid that SQLite assigned, such as 42, into the entity so that later updates
        // and deletes can find the row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DangerUpload entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DangerUpload entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null entity.
        // A null id means false, i.e. no key has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because DangerUpload has public setters for every field. That lets the base
        // class write keys back after insert and refresh existing instances through the
        // setter-based readEntity.
        return true;
    }
    
}
