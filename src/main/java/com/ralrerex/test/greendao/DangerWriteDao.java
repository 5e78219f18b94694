/*
 * greenDAO mapper between DangerWrite objects and the DANGER_WRITE SQLite table, which has an
 * integer _id key and seventeen text columns. Properties fixes each field's ordinal and column
 * name; that order must match the CREATE TABLE columns, the 1-based bind indexes in both
 * bindValues methods and the cursor offsets in both readEntity methods. On insert AbstractDao
 * binds values, then calls updateKeyAfterInsert to copy the new row id into the entity; on load it
 * calls readKey and readEntity with the row's starting offset. Adding or reordering a field means
 * changing all four places together.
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
 * DAO for table "DANGER_WRITE".
*/
public class DangerWriteDao extends AbstractDao<DangerWrite, Long> {

    /**
     * Table name handed to greenDAO; the SQL strings below spell it out quoted instead of reading
     * this constant, so a rename must change them too.
     */
    public static final String TABLENAME = "DANGER_WRITE";

    /**
     * Properties of entity DangerWrite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property; its column is _id, the name Android cursor adapters
         * expect, while the Java field is id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals run 0 to 17 in declaration order; each equals the cursor offset read for that
         * field and is one less than its bind index.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property User_id = new Property(2, String.class, "user_id", false, "USER_ID");
        public final static Property Danger_id = new Property(3, String.class, "danger_id", false, "DANGER_ID");
        public final static Property CreateAudioName = new Property(4, String.class, "createAudioName", false, "CREATE_AUDIO_NAME");
        public final static Property DangerAddress = new Property(5, String.class, "dangerAddress", false, "DANGER_ADDRESS");
        public final static Property DangerType = new Property(6, String.class, "dangerType", false, "DANGER_TYPE");
        public final static Property DangerInfo = new Property(7, String.class, "dangerInfo", false, "DANGER_INFO");
        public final static Property RiskGradeId = new Property(8, String.class, "riskGradeId", false, "RISK_GRADE_ID");
        public final static Property ProjectId = new Property(9, String.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(10, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property NextUserId = new Property(11, String.class, "nextUserId", false, "NEXT_USER_ID");
        public final static Property CreatePicUrl = new Property(12, String.class, "createPicUrl", false, "CREATE_PIC_URL");
        public final static Property CreateAudioUrl = new Property(13, String.class, "createAudioUrl", false, "CREATE_AUDIO_URL");
        public final static Property DangerComing = new Property(14, String.class, "dangerComing", false, "DANGER_COMING");
        public final static Property AccompanyUserIds = new Property(15, String.class, "accompanyUserIds", false, "ACCOMPANY_USER_IDS");
        public final static Property AccompanyUserName = new Property(16, String.class, "accompanyUserName", false, "ACCOMPANY_USER_NAME");
        /**
         * Last ordinal 17, so a row spans 18 columns and readEntity reads up to offset + 17.
         */
        public final static Property Time = new Property(17, String.class, "time", false, "TIME");
    }


    public DangerWriteDao(DaoConfig config) {
        super(config);
    }
    
    public DangerWriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is, so changed columns are not
        // applied to it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared INTEGER PRIMARY KEY becomes SQLite's rowid alias, so inserting a null id
        // lets SQLite assign the next row id, which updateKeyAfterInsert copies back. Every other
        // column is TEXT without NOT NULL, so a null field is stored as SQL NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DANGER_WRITE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"USER_ID\" TEXT," + // 2: user_id
                "\"DANGER_ID\" TEXT," + // 3: danger_id
                "\"CREATE_AUDIO_NAME\" TEXT," + // 4: createAudioName
                "\"DANGER_ADDRESS\" TEXT," + // 5: dangerAddress
                "\"DANGER_TYPE\" TEXT," + // 6: dangerType
                "\"DANGER_INFO\" TEXT," + // 7: dangerInfo
                "\"RISK_GRADE_ID\" TEXT," + // 8: riskGradeId
                "\"PROJECT_ID\" TEXT," + // 9: projectId
                "\"PROJECT_NAME\" TEXT," + // 10: projectName
                "\"NEXT_USER_ID\" TEXT," + // 11: nextUserId
                "\"CREATE_PIC_URL\" TEXT," + // 12: createPicUrl
                "\"CREATE_AUDIO_URL\" TEXT," + // 13: createAudioUrl
                "\"DANGER_COMING\" TEXT," + // 14: dangerComing
                "\"ACCOMPANY_USER_IDS\" TEXT," + // 15: accompanyUserIds
                "\"ACCOMPANY_USER_NAME\" TEXT," + // 16: accompanyUserName
                "\"TIME\" TEXT);"); // 17: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DANGER_WRITE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert statement through greenDAO's Database abstraction; the SQLiteStatement
     * overload below binds the same values the same way, and both must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DangerWrite entity) {
        // greenDAO reuses one compiled statement across inserts, and null fields are skipped
        // rather than bound, so without clearing a null field would keep the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, that is NULL, so SQLite assigns the row id; a set id is written
        // as given.
        if (id != null) {
            // Bind index 1 for ordinal 0; every bind index is the property ordinal plus one
            // because statement parameters are 1-based.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        // Skipped when null; after clearBindings that leaves NULL in the column.
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(3, user_id);
        }
 
        String danger_id = entity.getDanger_id();
        if (danger_id != null) {
            stmt.bindString(4, danger_id);
        }
 
        String createAudioName = entity.getCreateAudioName();
        if (createAudioName != null) {
            stmt.bindString(5, createAudioName);
        }
 
        String dangerAddress = entity.getDangerAddress();
        if (dangerAddress != null) {
            stmt.bindString(6, dangerAddress);
        }
 
        String dangerType = entity.getDangerType();
        if (dangerType != null) {
            stmt.bindString(7, dangerType);
        }
 
        String dangerInfo = entity.getDangerInfo();
        if (dangerInfo != null) {
            stmt.bindString(8, dangerInfo);
        }
 
        String riskGradeId = entity.getRiskGradeId();
        if (riskGradeId != null) {
            stmt.bindString(9, riskGradeId);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(10, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(11, projectName);
        }
 
        String nextUserId = entity.getNextUserId();
        if (nextUserId != null) {
            stmt.bindString(12, nextUserId);
        }
 
        String createPicUrl = entity.getCreatePicUrl();
        if (createPicUrl != null) {
            stmt.bindString(13, createPicUrl);
        }
 
        String createAudioUrl = entity.getCreateAudioUrl();
        if (createAudioUrl != null) {
            stmt.bindString(14, createAudioUrl);
        }
 
        String dangerComing = entity.getDangerComing();
        if (dangerComing != null) {
            stmt.bindString(15, dangerComing);
        }
 
        String accompanyUserIds = entity.getAccompanyUserIds();
        if (accompanyUserIds != null) {
            stmt.bindString(16, accompanyUserIds);
        }
 
        String accompanyUserName = entity.getAccompanyUserName();
        if (accompanyUserName != null) {
            stmt.bindString(17, accompanyUserName);
        }
 
        String time = entity.getTime();
        if (time != null) {
            // Index 18 is the last parameter and matches ordinal 17, time.
            stmt.bindString(18, time);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for callers holding a framework
     * SQLiteStatement; a change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DangerWrite entity) {
        // Cleared for the same statement-reuse reason as in the other overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Same null rule as above: an unbound id leaves the row id to SQLite.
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
 
        String danger_id = entity.getDanger_id();
        if (danger_id != null) {
            stmt.bindString(4, danger_id);
        }
 
        String createAudioName = entity.getCreateAudioName();
        if (createAudioName != null) {
            stmt.bindString(5, createAudioName);
        }
 
        String dangerAddress = entity.getDangerAddress();
        if (dangerAddress != null) {
            stmt.bindString(6, dangerAddress);
        }
 
        String dangerType = entity.getDangerType();
        if (dangerType != null) {
            stmt.bindString(7, dangerType);
        }
 
        String dangerInfo = entity.getDangerInfo();
        if (dangerInfo != null) {
            stmt.bindString(8, dangerInfo);
        }
 
        String riskGradeId = entity.getRiskGradeId();
        if (riskGradeId != null) {
            stmt.bindString(9, riskGradeId);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(10, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(11, projectName);
        }
 
        String nextUserId = entity.getNextUserId();
        if (nextUserId != null) {
            stmt.bindString(12, nextUserId);
        }
 
        String createPicUrl = entity.getCreatePicUrl();
        if (createPicUrl != null) {
            stmt.bindString(13, createPicUrl);
        }
 
        String createAudioUrl = entity.getCreateAudioUrl();
        if (createAudioUrl != null) {
            stmt.bindString(14, createAudioUrl);
        }
 
        String dangerComing = entity.getDangerComing();
        if (dangerComing != null) {
            stmt.bindString(15, dangerComing);
        }
 
        String accompanyUserIds = entity.getAccompanyUserIds();
        if (accompanyUserIds != null) {
            stmt.bindString(16, accompanyUserIds);
        }
 
        String accompanyUserName = entity.getAccompanyUserName();
        if (accompanyUserName != null) {
            stmt.bindString(17, accompanyUserName);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(18, time);
        }
    }

    /**
     * Reads only the key column at offset, where this entity's columns begin; offset lets them
     * start later in a wider row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id maps to a null Long rather than 0, matching the null test in hasKey.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a fresh object per row for query results.
     */
    @Override
    public DangerWrite readEntity(Cursor cursor, int offset) {
        // Goes through the all-fields constructor, whose parameter order must follow the ordinals:
        // ordinal n is read at offset + n.
        DangerWrite entity = new DangerWrite( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // danger_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createAudioName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dangerAddress
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dangerType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dangerInfo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // riskGradeId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // projectId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // projectName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nextUserId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createPicUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createAudioUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // dangerComing
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // accompanyUserIds
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // accompanyUserName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // time
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place, as refresh does, setting every field including id, so
     * a NULL column overwrites the field with null.
     */
    @Override
    public void readEntity(Cursor cursor, DangerWrite entity, int offset) {
        // isNull is checked first because getLong on a NULL column returns 0, which would turn a
        // missing key into row 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDanger_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateAudioName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDangerAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDangerType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDangerInfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRiskGradeId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProjectId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProjectName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNextUserId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreatePicUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateAudioUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDangerComing(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAccompanyUserIds(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAccompanyUserName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned; writing it into the entity lets
     * later update and delete calls find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(DangerWrite entity, long rowId) {
        // The boxed rowId returned here is the key AbstractDao keeps for the entity in its
        // identity scope, if one is set.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(DangerWrite entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, a null entity throws NullPointerException here; the result is true only once
     * an id is set, as after an insert or a load.
     */
    @Override
    public boolean hasKey(DangerWrite entity) {
        return entity.getId() != null;
    }

    /**
     * True lets AbstractDao run updates for this entity, matched by its id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
