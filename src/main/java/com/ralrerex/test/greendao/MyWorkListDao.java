/*
 * Maps MyWorkList objects to rows of the MY_WORK_LIST SQLite table for greenDAO's AbstractDao,
 * which calls these methods during insert, update, load and delete. createTable, the Property
 * ordinals, the bind indices in bindValues and the cursor positions in readEntity all describe the
 * same 27 columns in one fixed order: field n is column n, bind index n + 1 and cursor column
 * offset + n. Two bindValues overloads write an entity, one for greenDAO's DatabaseStatement and
 * one for Android's SQLiteStatement, and must stay identical. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity so getKey and hasKey see it.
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
 * DAO for table "MY_WORK_LIST".
*/
public class MyWorkListDao extends AbstractDao<MyWorkList, Long> {

    /**
     * Table name for this DAO; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "MY_WORK_LIST";

    /**
     * Properties of entity MyWorkList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * only Id is the key, stored in "_id" at ordinal 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * List_id and IsComplete are typed int.class, matching the two NOT NULL INTEGER columns;
         * every other non-key property is a String.
         */
        public final static Property List_id = new Property(1, int.class, "list_id", false, "LIST_ID");
        public final static Property CarCount = new Property(2, String.class, "carCount", false, "CAR_COUNT");
        public final static Property DeptName = new Property(3, String.class, "deptName", false, "DEPT_NAME");
        public final static Property WorkContent = new Property(4, String.class, "workContent", false, "WORK_CONTENT");
        public final static Property DeptId = new Property(5, String.class, "deptId", false, "DEPT_ID");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property EndTime = new Property(8, String.class, "endTime", false, "END_TIME");
        public final static Property IsComplete = new Property(9, int.class, "isComplete", false, "IS_COMPLETE");
        public final static Property Nickname = new Property(10, String.class, "nickname", false, "NICKNAME");
        public final static Property Nicknames = new Property(11, String.class, "nicknames", false, "NICKNAMES");
        public final static Property OrgId = new Property(12, String.class, "orgId", false, "ORG_ID");
        public final static Property OrgName = new Property(13, String.class, "orgName", false, "ORG_NAME");
        public final static Property PointCount = new Property(14, String.class, "pointCount", false, "POINT_COUNT");
        public final static Property ProjectAddress = new Property(15, String.class, "projectAddress", false, "PROJECT_ADDRESS");
        public final static Property ProjectComing = new Property(16, String.class, "projectComing", false, "PROJECT_COMING");
        public final static Property ProjectName = new Property(17, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectRemark = new Property(18, String.class, "projectRemark", false, "PROJECT_REMARK");
        public final static Property RiskPointIds = new Property(19, String.class, "riskPointIds", false, "RISK_POINT_IDS");
        public final static Property RiskPointNames = new Property(20, String.class, "riskPointNames", false, "RISK_POINT_NAMES");
        public final static Property UpdateTime = new Property(21, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(22, String.class, "userId", false, "USER_ID");
        public final static Property UserIds = new Property(23, String.class, "userIds", false, "USER_IDS");
        public final static Property UserCount = new Property(24, String.class, "userCount", false, "USER_COUNT");
        public final static Property UserPhone = new Property(25, String.class, "userPhone", false, "USER_PHONE");
        /**
         * Time is the last ordinal, 26, so it is bound at index 27 and read from offset + 26.
         */
        public final static Property Time = new Property(26, String.class, "time", false, "TIME");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session.
     */
    public MyWorkListDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the DaoSession it belongs to, handing both to the base class.
     */
    public MyWorkListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so it can
        // run on a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, which in SQLite makes it the row id, so an insert with no
        // id gets one assigned; adding or moving a column here means shifting every later Property
        // ordinal, bind index and cursor position too.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_WORK_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LIST_ID\" INTEGER NOT NULL ," + // 1: list_id
                "\"CAR_COUNT\" TEXT," + // 2: carCount
                "\"DEPT_NAME\" TEXT," + // 3: deptName
                "\"WORK_CONTENT\" TEXT," + // 4: workContent
                "\"DEPT_ID\" TEXT," + // 5: deptId
                "\"STATUS\" TEXT," + // 6: status
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"END_TIME\" TEXT," + // 8: endTime
                "\"IS_COMPLETE\" INTEGER NOT NULL ," + // 9: isComplete
                "\"NICKNAME\" TEXT," + // 10: nickname
                "\"NICKNAMES\" TEXT," + // 11: nicknames
                "\"ORG_ID\" TEXT," + // 12: orgId
                "\"ORG_NAME\" TEXT," + // 13: orgName
                "\"POINT_COUNT\" TEXT," + // 14: pointCount
                "\"PROJECT_ADDRESS\" TEXT," + // 15: projectAddress
                "\"PROJECT_COMING\" TEXT," + // 16: projectComing
                "\"PROJECT_NAME\" TEXT," + // 17: projectName
                "\"PROJECT_REMARK\" TEXT," + // 18: projectRemark
                "\"RISK_POINT_IDS\" TEXT," + // 19: riskPointIds
                "\"RISK_POINT_NAMES\" TEXT," + // 20: riskPointNames
                "\"UPDATE_TIME\" TEXT," + // 21: updateTime
                "\"USER_ID\" TEXT," + // 22: userId
                "\"USER_IDS\" TEXT," + // 23: userIds
                "\"USER_COUNT\" TEXT," + // 24: userCount
                "\"USER_PHONE\" TEXT," + // 25: userPhone
                "\"TIME\" TEXT);"); // 26: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is missing; with it, a missing
        // table is skipped quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_WORK_LIST\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's DatabaseStatement
     * wrapper; indices are 1-based, so ordinal n is bound at n + 1, for example createTime
     * (ordinal 7) at index 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyWorkList entity) {
        // Statements are reused between entities, so earlier bindings are cleared first; otherwise
        // a field that is null now would keep the previous entity's value instead of being written
        // as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves "_id" unbound, so the row gets a fresh id from SQLite on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // list_id is a primitive int and is always bound, 0 if never set, which keeps the NOT NULL
        // column satisfied.
        stmt.bindLong(2, entity.getList_id());
 
        String carCount = entity.getCarCount();
        if (carCount != null) {
            // String fields are bound only when non-null; an unbound position stays NULL after
            // clearBindings, so a null field becomes SQL NULL.
            stmt.bindString(3, carCount);
        }
 
        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(4, deptName);
        }
 
        String workContent = entity.getWorkContent();
        if (workContent != null) {
            stmt.bindString(5, workContent);
        }
 
        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(6, deptId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(9, endTime);
        }
        // isComplete, ordinal 9, is bound at index 10 with no null check, like list_id.
        stmt.bindLong(10, entity.getIsComplete());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(11, nickname);
        }
 
        String nicknames = entity.getNicknames();
        if (nicknames != null) {
            stmt.bindString(12, nicknames);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(13, orgId);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(14, orgName);
        }
 
        String pointCount = entity.getPointCount();
        if (pointCount != null) {
            stmt.bindString(15, pointCount);
        }
 
        String projectAddress = entity.getProjectAddress();
        if (projectAddress != null) {
            stmt.bindString(16, projectAddress);
        }
 
        String projectComing = entity.getProjectComing();
        if (projectComing != null) {
            stmt.bindString(17, projectComing);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(18, projectName);
        }
 
        String projectRemark = entity.getProjectRemark();
        if (projectRemark != null) {
            stmt.bindString(19, projectRemark);
        }
 
        String riskPointIds = entity.getRiskPointIds();
        if (riskPointIds != null) {
            stmt.bindString(20, riskPointIds);
        }
 
        String riskPointNames = entity.getRiskPointNames();
        if (riskPointNames != null) {
            stmt.bindString(21, riskPointNames);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(22, updateTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(23, userId);
        }
 
        String userIds = entity.getUserIds();
        if (userIds != null) {
            stmt.bindString(24, userIds);
        }
 
        String userCount = entity.getUserCount();
        if (userCount != null) {
            stmt.bindString(25, userCount);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(26, userPhone);
        }
 
        String time = entity.getTime();
        if (time != null) {
            // time, ordinal 26, takes the last index, 27.
            stmt.bindString(27, time);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on a raw Android SQLiteStatement; the
     * bodies must change together, or the two write paths would store different values in the same
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyWorkList entity) {
        // Cleared for the same reuse reason as the other overload, so a null field here is also
        // written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // list_id at index 2 and isComplete at index 10 are bound unconditionally here too.
        stmt.bindLong(2, entity.getList_id());
 
        String carCount = entity.getCarCount();
        if (carCount != null) {
            stmt.bindString(3, carCount);
        }
 
        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(4, deptName);
        }
 
        String workContent = entity.getWorkContent();
        if (workContent != null) {
            stmt.bindString(5, workContent);
        }
 
        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(6, deptId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(9, endTime);
        }
        stmt.bindLong(10, entity.getIsComplete());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(11, nickname);
        }
 
        String nicknames = entity.getNicknames();
        if (nicknames != null) {
            stmt.bindString(12, nicknames);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(13, orgId);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(14, orgName);
        }
 
        String pointCount = entity.getPointCount();
        if (pointCount != null) {
            stmt.bindString(15, pointCount);
        }
 
        String projectAddress = entity.getProjectAddress();
        if (projectAddress != null) {
            stmt.bindString(16, projectAddress);
        }
 
        String projectComing = entity.getProjectComing();
        if (projectComing != null) {
            stmt.bindString(17, projectComing);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(18, projectName);
        }
 
        String projectRemark = entity.getProjectRemark();
        if (projectRemark != null) {
            stmt.bindString(19, projectRemark);
        }
 
        String riskPointIds = entity.getRiskPointIds();
        if (riskPointIds != null) {
            stmt.bindString(20, riskPointIds);
        }
 
        String riskPointNames = entity.getRiskPointNames();
        if (riskPointNames != null) {
            stmt.bindString(21, riskPointNames);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(22, updateTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(23, userId);
        }
 
        String userIds = entity.getUserIds();
        if (userIds != null) {
            stmt.bindString(24, userIds);
        }
 
        String userCount = entity.getUserCount();
        if (userCount != null) {
            stmt.bindString(25, userCount);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(26, userPhone);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(27, time);
        }
    }

    /**
     * Reads only the key of a row; offset is the cursor column where this entity's columns begin,
     * so the key is at offset + 0, and SQL NULL gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row, passing columns offset + 0 to offset + 26 into the
     * constructor in Property order. Long and String columns turn SQL NULL into Java null; list_id
     * and isComplete are read with getInt directly. If this entity's columns start at cursor
     * column 5, list_id comes from column 6 and time from column 31.
     */
    @Override
    public MyWorkList readEntity(Cursor cursor, int offset) {
        MyWorkList entity = new MyWorkList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // list_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // carCount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deptName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // workContent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deptId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // endTime
            cursor.getInt(offset + 9), // isComplete
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nickname
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nicknames
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // orgId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // orgName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pointCount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // projectAddress
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // projectComing
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // projectName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // projectRemark
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // riskPointIds
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // riskPointNames
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // updateTime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // userId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // userIds
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // userCount
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // userPhone
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // time
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from a row using the same positions as the other readEntity;
     * every field is overwritten, including the id, so nothing from the object's earlier state
     * survives.
     */
    @Override
    public void readEntity(Cursor cursor, MyWorkList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setList_id(cursor.getInt(offset + 1));
        entity.setCarCount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeptName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWorkContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeptId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsComplete(cursor.getInt(offset + 9));
        entity.setNickname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNicknames(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrgId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOrgName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPointCount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProjectAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProjectComing(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setProjectName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setProjectRemark(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRiskPointIds(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRiskPointNames(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUpdateTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUserId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUserIds(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUserCount(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUserPhone(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /**
     * Called after an insert with the row id SQLite reported; storing it makes the entity's id
     * match its "_id". If SQLite assigns row id 7, the entity's id becomes 7 and 7 is returned as
     * the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(MyWorkList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id as its key, or null when no entity is given.
     */
    @Override
    public Long getKey(MyWorkList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already has an id; it calls getId directly, so it expects a
     * non-null entity.
     */
    @Override
    public boolean hasKey(MyWorkList entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class run updates on rows of this table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
