/*
 * Maps MyWorkMission objects to and from rows of the MY_WORK_MISSION table by extending greenDAO's
 * AbstractDao with a Long key. createTable and dropTable manage the schema. Both bindValues
 * overloads copy entity fields into 1-based statement parameters. readKey and the two readEntity
 * methods copy cursor columns back, starting at a 0-based offset. updateKeyAfterInsert, getKey and
 * hasKey manage the _id key. Every one of these depends on the same fixed column order, 0 to 25,
 * declared in Properties, so adding or moving a column means changing all of them together.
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
 * DAO for table "MY_WORK_MISSION".
*/
public class MyWorkMissionDao extends AbstractDao<MyWorkMission, Long> {

    /**
     * Must stay equal to the quoted table name in the createTable and dropTable SQL, since those
     * strings spell it out again instead of using this constant.
     */
    public static final String TABLENAME = "MY_WORK_MISSION";

    /**
     * Properties of entity MyWorkMission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal in the cursor. The fourth marks the
         * primary key, which is true only here. The last is the SQL column name, "_id" for the
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mission_id = new Property(1, String.class, "mission_id", false, "MISSION_ID");
        public final static Property ComplectTime = new Property(2, String.class, "complectTime", false, "COMPLECT_TIME");
        /**
         * Properties of type int.class match the columns declared INTEGER NOT NULL in createTable.
         * Properties of type String.class match nullable TEXT columns.
         */
        public final static Property CountAll = new Property(3, int.class, "countAll", false, "COUNT_ALL");
        public final static Property CountComplete = new Property(4, int.class, "countComplete", false, "COUNT_COMPLETE");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property EndTime = new Property(6, String.class, "endTime", false, "END_TIME");
        public final static Property IsComplect = new Property(7, String.class, "isComplect", false, "IS_COMPLECT");
        public final static Property IsUse = new Property(8, String.class, "isUse", false, "IS_USE");
        public final static Property Nicknames = new Property(9, String.class, "nicknames", false, "NICKNAMES");
        public final static Property OrgId = new Property(10, int.class, "orgId", false, "ORG_ID");
        public final static Property OrgName = new Property(11, String.class, "orgName", false, "ORG_NAME");
        public final static Property PlanTaskId = new Property(12, int.class, "planTaskId", false, "PLAN_TASK_ID");
        public final static Property ProjectId = new Property(13, String.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(14, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property RiskPointId = new Property(15, String.class, "riskPointId", false, "RISK_POINT_ID");
        public final static Property RiskPointName = new Property(16, String.class, "riskPointName", false, "RISK_POINT_NAME");
        public final static Property StartTime = new Property(17, String.class, "startTime", false, "START_TIME");
        public final static Property Status = new Property(18, int.class, "status", false, "STATUS");
        public final static Property TaskType = new Property(19, String.class, "taskType", false, "TASK_TYPE");
        public final static Property UpdateTime = new Property(20, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(21, int.class, "userId", false, "USER_ID");
        public final static Property UserIds = new Property(22, String.class, "userIds", false, "USER_IDS");
        public final static Property UserName = new Property(23, String.class, "userName", false, "USER_NAME");
        public final static Property UserNicknames = new Property(24, String.class, "userNicknames", false, "USER_NICKNAMES");
        /**
         * Time is the last column, at ordinal 25, so a full row spans offset to offset+25 in
         * readEntity.
         */
        public final static Property Time = new Property(25, String.class, "time", false, "TIME");
    }


    /**
     * Builds the DAO without a session.
     */
    public MyWorkMissionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to the DaoSession it is created with.
     */
    public MyWorkMissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads "CREATE TABLE IF NOT EXISTS ...", so running it
        // against an existing table does nothing. With false, the statement fails if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid. An insert that
        // leaves it NULL therefore gets a key assigned. The five int fields are NOT NULL columns
        // because a Java int can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_WORK_MISSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MISSION_ID\" TEXT," + // 1: mission_id
                "\"COMPLECT_TIME\" TEXT," + // 2: complectTime
                "\"COUNT_ALL\" INTEGER NOT NULL ," + // 3: countAll
                "\"COUNT_COMPLETE\" INTEGER NOT NULL ," + // 4: countComplete
                "\"CREATE_TIME\" TEXT," + // 5: createTime
                "\"END_TIME\" TEXT," + // 6: endTime
                "\"IS_COMPLECT\" TEXT," + // 7: isComplect
                "\"IS_USE\" TEXT," + // 8: isUse
                "\"NICKNAMES\" TEXT," + // 9: nicknames
                "\"ORG_ID\" INTEGER NOT NULL ," + // 10: orgId
                "\"ORG_NAME\" TEXT," + // 11: orgName
                "\"PLAN_TASK_ID\" INTEGER NOT NULL ," + // 12: planTaskId
                "\"PROJECT_ID\" TEXT," + // 13: projectId
                "\"PROJECT_NAME\" TEXT," + // 14: projectName
                "\"RISK_POINT_ID\" TEXT," + // 15: riskPointId
                "\"RISK_POINT_NAME\" TEXT," + // 16: riskPointName
                "\"START_TIME\" TEXT," + // 17: startTime
                "\"STATUS\" INTEGER NOT NULL ," + // 18: status
                "\"TASK_TYPE\" TEXT," + // 19: taskType
                "\"UPDATE_TIME\" TEXT," + // 20: updateTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 21: userId
                "\"USER_IDS\" TEXT," + // 22: userIds
                "\"USER_NAME\" TEXT," + // 23: userName
                "\"USER_NICKNAMES\" TEXT," + // 24: userNicknames
                "\"TIME\" TEXT);"); // 25: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table succeeds silently. With false, the
        // statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_WORK_MISSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyWorkMission entity) {
        // Clearing is required because null fields are skipped, not bound explicitly. Without it,
        // a reused statement would keep the earlier entity's value. For example, if entity A had
        // endTime "x" and entity B has a null endTime, B would be written with "x" instead of
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so it is NULL, and SQLite assigns the rowid on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String mission_id = entity.getMission_id();
        if (mission_id != null) {
            stmt.bindString(2, mission_id);
        }
 
        String complectTime = entity.getComplectTime();
        if (complectTime != null) {
            stmt.bindString(3, complectTime);
        }
        // The int fields are bound with no null check, so an unset count is stored as 0, which the
        // NOT NULL columns require.
        stmt.bindLong(4, entity.getCountAll());
        stmt.bindLong(5, entity.getCountComplete());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(7, endTime);
        }
 
        String isComplect = entity.getIsComplect();
        if (isComplect != null) {
            stmt.bindString(8, isComplect);
        }
 
        String isUse = entity.getIsUse();
        if (isUse != null) {
            stmt.bindString(9, isUse);
        }
 
        String nicknames = entity.getNicknames();
        if (nicknames != null) {
            stmt.bindString(10, nicknames);
        }
        stmt.bindLong(11, entity.getOrgId());
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(12, orgName);
        }
        stmt.bindLong(13, entity.getPlanTaskId());
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(14, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(15, projectName);
        }
 
        String riskPointId = entity.getRiskPointId();
        if (riskPointId != null) {
            stmt.bindString(16, riskPointId);
        }
 
        String riskPointName = entity.getRiskPointName();
        if (riskPointName != null) {
            stmt.bindString(17, riskPointName);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(18, startTime);
        }
        // status, ordinal 18, binds at index 19.
        stmt.bindLong(19, entity.getStatus());
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(20, taskType);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(21, updateTime);
        }
        // userId, ordinal 21, binds at index 22.
        stmt.bindLong(22, entity.getUserId());
 
        String userIds = entity.getUserIds();
        if (userIds != null) {
            stmt.bindString(23, userIds);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(24, userName);
        }
 
        String userNicknames = entity.getUserNicknames();
        if (userNicknames != null) {
            stmt.bindString(25, userNicknames);
        }
 
        String time = entity.getTime();
        if (time != null) {
            // time is the last parameter, index 26, which equals the 26 columns in createTable.
            stmt.bindString(26, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyWorkMission entity) {
        // Cleared for the same reason as the other overload: skipped nulls would otherwise keep
        // values from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mission_id = entity.getMission_id();
        if (mission_id != null) {
            stmt.bindString(2, mission_id);
        }
 
        String complectTime = entity.getComplectTime();
        if (complectTime != null) {
            stmt.bindString(3, complectTime);
        }
        stmt.bindLong(4, entity.getCountAll());
        stmt.bindLong(5, entity.getCountComplete());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(7, endTime);
        }
 
        String isComplect = entity.getIsComplect();
        if (isComplect != null) {
            stmt.bindString(8, isComplect);
        }
 
        String isUse = entity.getIsUse();
        if (isUse != null) {
            stmt.bindString(9, isUse);
        }
 
        String nicknames = entity.getNicknames();
        if (nicknames != null) {
            stmt.bindString(10, nicknames);
        }
        stmt.bindLong(11, entity.getOrgId());
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(12, orgName);
        }
        stmt.bindLong(13, entity.getPlanTaskId());
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(14, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(15, projectName);
        }
 
        String riskPointId = entity.getRiskPointId();
        if (riskPointId != null) {
            stmt.bindString(16, riskPointId);
        }
 
        String riskPointName = entity.getRiskPointName();
        if (riskPointName != null) {
            stmt.bindString(17, riskPointName);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(18, startTime);
        }
        stmt.bindLong(19, entity.getStatus());
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(20, taskType);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(21, updateTime);
        }
        stmt.bindLong(22, entity.getUserId());
 
        String userIds = entity.getUserIds();
        if (userIds != null) {
            stmt.bindString(23, userIds);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(24, userName);
        }
 
        String userNicknames = entity.getUserNicknames();
        if (userNicknames != null) {
            stmt.bindString(25, userNicknames);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(26, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the _id column, and the other columns follow at offset+1
        // to offset+25. An SQL NULL key comes back as Java null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyWorkMission readEntity(Cursor cursor, int offset) {
        // Arguments are passed in constructor parameter order. Each nullable column is checked
        // with isNull first, so SQL NULL becomes Java null. The int columns are read directly with
        // getInt. For example, with offset 0, column 3 supplies countAll and column 18 supplies
        // status.
        MyWorkMission entity = new MyWorkMission( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mission_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // complectTime
            cursor.getInt(offset + 3), // countAll
            cursor.getInt(offset + 4), // countComplete
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isComplect
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isUse
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nicknames
            cursor.getInt(offset + 10), // orgId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // orgName
            cursor.getInt(offset + 12), // planTaskId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // projectId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // projectName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // riskPointId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // riskPointName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // startTime
            cursor.getInt(offset + 18), // status
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // taskType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // updateTime
            cursor.getInt(offset + 21), // userId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // userIds
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // userName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // userNicknames
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // time
        );
        // Returns a new object on each call, separate from any instance the caller already holds.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyWorkMission entity, int offset) {
        // This in-place variant overwrites every field of an existing object, the id included,
        // using the same column mapping as the constructor-based readEntity. The two must be kept
        // in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMission_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setComplectTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountAll(cursor.getInt(offset + 3));
        entity.setCountComplete(cursor.getInt(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsComplect(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsUse(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNicknames(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrgId(cursor.getInt(offset + 10));
        entity.setOrgName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPlanTaskId(cursor.getInt(offset + 12));
        entity.setProjectId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProjectName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRiskPointId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRiskPointName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStartTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStatus(cursor.getInt(offset + 18));
        entity.setTaskType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUpdateTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUserId(cursor.getInt(offset + 21));
        entity.setUserIds(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUserName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUserNicknames(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyWorkMission entity, long rowId) {
        // Because _id aliases the SQLite rowid, the row id returned by the insert is exactly the
        // key. Storing it here gives a new entity its id, so that hasKey becomes true afterwards.
        entity.setId(rowId);
        // Returned as a boxed Long, to match the DAO's key type.
        return rowId;
    }
    
    @Override
    public Long getKey(MyWorkMission entity) {
        // Null-tolerant, so a null entity gives a null key instead of a call on a null reference.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyWorkMission entity) {
        // True once id is non-null, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that stored entities of this type may be updated and refreshed
        // in place, which relies on the in-place readEntity and on bindValues.
        return true;
    }
    
}
