/*
 * Maps EventList objects to rows of the EVENT_LIST table and back. Properties assigns each of the
 * 17 fields an ordinal and column name; createTable and dropTable manage the schema; bindValues
 * writes an entity into statement parameters numbered ordinal plus one; the readEntity methods
 * read columns offset plus ordinal from a cursor row. The key is the Long id stored in _id, copied
 * back into the entity from the row id after an insert. Column order in Properties, the CREATE
 * TABLE text, the bind indexes and the read offsets must all agree, so adding or moving a column
 * means changing all four together.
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
 * DAO for table "EVENT_LIST".
*/
public class EventListDao extends AbstractDao<EventList, Long> {

    /**
     * Same name as the one quoted inside createTable and dropTable; a rename must change all three
     * places.
     */
    public static final String TABLENAME = "EVENT_LIST";

    /**
     * Properties of entity EventList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name; Id
         * is the only primary key and maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed int are primitives that can never be null, which is why their columns
         * below are NOT NULL and are bound and read with no null check.
         */
        public final static Property Event_id = new Property(1, int.class, "event_id", false, "EVENT_ID");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property PlanTaskDetailId = new Property(4, int.class, "planTaskDetailId", false, "PLAN_TASK_DETAIL_ID");
        public final static Property RiskGradeId = new Property(5, int.class, "riskGradeId", false, "RISK_GRADE_ID");
        public final static Property IsComplete = new Property(6, int.class, "isComplete", false, "IS_COMPLETE");
        public final static Property CompleteTime = new Property(7, String.class, "completeTime", false, "COMPLETE_TIME");
        public final static Property UserId = new Property(8, int.class, "userId", false, "USER_ID");
        public final static Property OrgId = new Property(9, String.class, "orgId", false, "ORG_ID");
        public final static Property OrgName = new Property(10, String.class, "orgName", false, "ORG_NAME");
        public final static Property TroubleshootingItems = new Property(11, String.class, "troubleshootingItems", false, "TROUBLESHOOTING_ITEMS");
        public final static Property RiskLevel = new Property(12, String.class, "riskLevel", false, "RISK_LEVEL");
        public final static Property EmergencyMeasures = new Property(13, String.class, "emergencyMeasures", false, "EMERGENCY_MEASURES");
        public final static Property Time = new Property(14, String.class, "time", false, "TIME");
        public final static Property Flag = new Property(15, String.class, "flag", false, "FLAG");
        public final static Property Zhuangtai = new Property(16, String.class, "zhuangtai", false, "ZHUANGTAI");
    }


    /**
     * Builds the DAO without a session, so it is not linked to any DaoSession.
     */
    public EventListDao(DaoConfig config) {
        super(config);
    }
    
    public EventListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "EVENT_LIST", so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column stands for the rowid, so inserting with a NULL
        // _id lets SQLite pick the id, which updateKeyAfterInsert then stores in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EVENT_ID\" INTEGER NOT NULL ," + // 1: event_id
                "\"CREATE_TIME\" TEXT," + // 2: createTime
                "\"UPDATE_TIME\" TEXT," + // 3: updateTime
                "\"PLAN_TASK_DETAIL_ID\" INTEGER NOT NULL ," + // 4: planTaskDetailId
                "\"RISK_GRADE_ID\" INTEGER NOT NULL ," + // 5: riskGradeId
                "\"IS_COMPLETE\" INTEGER NOT NULL ," + // 6: isComplete
                "\"COMPLETE_TIME\" TEXT," + // 7: completeTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 8: userId
                "\"ORG_ID\" TEXT," + // 9: orgId
                "\"ORG_NAME\" TEXT," + // 10: orgName
                "\"TROUBLESHOOTING_ITEMS\" TEXT," + // 11: troubleshootingItems
                "\"RISK_LEVEL\" TEXT," + // 12: riskLevel
                "\"EMERGENCY_MEASURES\" TEXT," + // 13: emergencyMeasures
                "\"TIME\" TEXT," + // 14: time
                "\"FLAG\" TEXT," + // 15: flag
                "\"ZHUANGTAI\" TEXT);"); // 16: zhuangtai
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this gives DROP TABLE "EVENT_LIST", which fails if the table does
        // not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventList entity) {
        // Clearing first matters when a statement is reused: a null field is skipped below, and
        // without the clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and so is written as NULL, letting SQLite assign the key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes are one-based, so each is the property ordinal plus one; for example
        // event_id, ordinal 1, binds at 2.
        stmt.bindLong(2, entity.getEvent_id());
 
        // Nullable strings are bound only when set; createTime at ordinal 2 goes to parameter 3.
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }
        stmt.bindLong(5, entity.getPlanTaskDetailId());
        stmt.bindLong(6, entity.getRiskGradeId());
        stmt.bindLong(7, entity.getIsComplete());
 
        String completeTime = entity.getCompleteTime();
        if (completeTime != null) {
            stmt.bindString(8, completeTime);
        }
        stmt.bindLong(9, entity.getUserId());
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(10, orgId);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(11, orgName);
        }
 
        String troubleshootingItems = entity.getTroubleshootingItems();
        if (troubleshootingItems != null) {
            stmt.bindString(12, troubleshootingItems);
        }
 
        String riskLevel = entity.getRiskLevel();
        if (riskLevel != null) {
            stmt.bindString(13, riskLevel);
        }
 
        String emergencyMeasures = entity.getEmergencyMeasures();
        if (emergencyMeasures != null) {
            stmt.bindString(14, emergencyMeasures);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(15, time);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(16, flag);
        }
 
        String zhuangtai = entity.getZhuangtai();
        if (zhuangtai != null) {
            stmt.bindString(17, zhuangtai);
        }
    }

    /**
     * Same binding as the DatabaseStatement version above but for Android's SQLiteStatement; both
     * must be changed together or the two paths will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EventList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getEvent_id());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }
        stmt.bindLong(5, entity.getPlanTaskDetailId());
        stmt.bindLong(6, entity.getRiskGradeId());
        stmt.bindLong(7, entity.getIsComplete());
 
        String completeTime = entity.getCompleteTime();
        if (completeTime != null) {
            stmt.bindString(8, completeTime);
        }
        stmt.bindLong(9, entity.getUserId());
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(10, orgId);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(11, orgName);
        }
 
        String troubleshootingItems = entity.getTroubleshootingItems();
        if (troubleshootingItems != null) {
            stmt.bindString(12, troubleshootingItems);
        }
 
        String riskLevel = entity.getRiskLevel();
        if (riskLevel != null) {
            stmt.bindString(13, riskLevel);
        }
 
        String emergencyMeasures = entity.getEmergencyMeasures();
        if (emergencyMeasures != null) {
            stmt.bindString(14, emergencyMeasures);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(15, time);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(16, flag);
        }
 
        String zhuangtai = entity.getZhuangtai();
        if (zhuangtai != null) {
            stmt.bindString(17, zhuangtai);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key sits at offset
        // plus 0; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EventList readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset plus 16 in ordinal order; for example with offset 0,
        // zhuangtai comes from column 16. Int columns use getInt with no NULL check, relying on
        // their NOT NULL constraint. Argument order must match the EventList constructor's
        // parameters.
        EventList entity = new EventList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // event_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // updateTime
            cursor.getInt(offset + 4), // planTaskDetailId
            cursor.getInt(offset + 5), // riskGradeId
            cursor.getInt(offset + 6), // isComplete
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // completeTime
            cursor.getInt(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orgId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // orgName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // troubleshootingItems
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // riskLevel
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // emergencyMeasures
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // time
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // flag
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // zhuangtai
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventList entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, so fields whose
        // columns are NULL end up null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEvent_id(cursor.getInt(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlanTaskDetailId(cursor.getInt(offset + 4));
        entity.setRiskGradeId(cursor.getInt(offset + 5));
        entity.setIsComplete(cursor.getInt(offset + 6));
        entity.setCompleteTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserId(cursor.getInt(offset + 8));
        entity.setOrgId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrgName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTroubleshootingItems(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRiskLevel(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEmergencyMeasures(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFlag(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setZhuangtai(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EventList entity, long rowId) {
        // The row id that SQLite returned becomes the entity's id; because _id stands for the
        // rowid, this equals the stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EventList entity) {
        // Null-safe: a null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(EventList entity) {
        // Expects a non-null entity; returns true only once an id has been set, by the caller or
        // by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports to the base DAO that EventList entities may be updated.
        return true;
    }
    
}
