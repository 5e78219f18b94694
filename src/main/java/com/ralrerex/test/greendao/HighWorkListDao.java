/*
 * Maps HighWorkList objects to rows of the HIGH_WORK_LIST SQLite table for greenDAO's AbstractDao,
 * which runs inserts, updates, queries and deletes and calls the hooks defined here. createTable
 * and dropTable issue the DDL. The two bindValues overloads copy an entity into 1-based statement
 * slots, while readKey and the two readEntity methods take values back from 0-based cursor columns
 * shifted by offset. Property ordinals, DDL column order, bind slots and cursor indices must line
 * up: property n is bind slot n+1 and cursor column offset+n.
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
 * DAO for table "HIGH_WORK_LIST".
*/
public class HighWorkListDao extends AbstractDao<HighWorkList, Long> {

    /**
     * The same name is written out again in the DDL strings below, so changing it here alone would
     * leave createTable and dropTable pointing at the old table.
     */
    public static final String TABLENAME = "HIGH_WORK_LIST";

    /**
     * Properties of entity HighWorkList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps the Long id to "_id". The true flag marks it as the primary key that
         * AbstractDao uses to load, update and delete by key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal must match the column's position: ordinal 18 is CNT, read from cursor
         * offset+18 and bound to slot 19.
         */
        public final static Property List_id = new Property(1, int.class, "list_id", false, "LIST_ID");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ProjectName = new Property(4, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property StartTime = new Property(5, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, String.class, "endTime", false, "END_TIME");
        public final static Property OrgId = new Property(7, String.class, "orgId", false, "ORG_ID");
        public final static Property OrgName = new Property(8, String.class, "orgName", false, "ORG_NAME");
        public final static Property UserIds = new Property(9, String.class, "userIds", false, "USER_IDS");
        public final static Property Nicknames = new Property(10, String.class, "nicknames", false, "NICKNAMES");
        public final static Property RiskPointIds = new Property(11, String.class, "riskPointIds", false, "RISK_POINT_IDS");
        public final static Property RiskPointNames = new Property(12, String.class, "riskPointNames", false, "RISK_POINT_NAMES");
        public final static Property UserId = new Property(13, String.class, "userId", false, "USER_ID");
        public final static Property Nickname = new Property(14, String.class, "nickname", false, "NICKNAME");
        public final static Property Status = new Property(15, String.class, "status", false, "STATUS");
        public final static Property DeptId = new Property(16, String.class, "deptId", false, "DEPT_ID");
        public final static Property DeptName = new Property(17, String.class, "deptName", false, "DEPT_NAME");
        /**
         * Declared as String.class, so conditions built from Cnt compare text, not numbers.
         */
        public final static Property Cnt = new Property(18, String.class, "cnt", false, "CNT");
        public final static Property Time = new Property(19, String.class, "time", false, "TIME");
    }


    /**
     * Builds the DAO with no session, taking table and statement settings from config.
     */
    public HighWorkListDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both config and the owning DaoSession on to AbstractDao.
     */
    public HighWorkListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS
        // "HIGH_WORK_LIST" (...). On a database that already has the table this does nothing, and
        // the existing columns are neither checked nor altered.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, "_id" INTEGER PRIMARY KEY is the rowid, so an insert with no value bound
        // there gets the next row id. LIST_ID is NOT NULL because list_id is a primitive int;
        // every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"HIGH_WORK_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LIST_ID\" INTEGER NOT NULL ," + // 1: list_id
                "\"CREATE_TIME\" TEXT," + // 2: createTime
                "\"UPDATE_TIME\" TEXT," + // 3: updateTime
                "\"PROJECT_NAME\" TEXT," + // 4: projectName
                "\"START_TIME\" TEXT," + // 5: startTime
                "\"END_TIME\" TEXT," + // 6: endTime
                "\"ORG_ID\" TEXT," + // 7: orgId
                "\"ORG_NAME\" TEXT," + // 8: orgName
                "\"USER_IDS\" TEXT," + // 9: userIds
                "\"NICKNAMES\" TEXT," + // 10: nicknames
                "\"RISK_POINT_IDS\" TEXT," + // 11: riskPointIds
                "\"RISK_POINT_NAMES\" TEXT," + // 12: riskPointNames
                "\"USER_ID\" TEXT," + // 13: userId
                "\"NICKNAME\" TEXT," + // 14: nickname
                "\"STATUS\" TEXT," + // 15: status
                "\"DEPT_ID\" TEXT," + // 16: deptId
                "\"DEPT_NAME\" TEXT," + // 17: deptName
                "\"CNT\" TEXT," + // 18: cnt
                "\"TIME\" TEXT);"); // 19: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false and the table is missing, execSQL raises an SQL error; when it is
        // true, the drop is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIGH_WORK_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HighWorkList entity) {
        // Clears values left from the previous entity, because greenDAO reuses prepared
        // statements. Without this, a null field would keep the prior row's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, and so NULL, which lets SQLite choose the row id. A non-null id
        // is inserted as given, so a plain insert with an id already in the table fails on the
        // primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, since an int cannot be null; a default object writes 0 here.
        stmt.bindLong(2, entity.getList_id());
 
        // Each nullable String goes to slot ordinal + 1 only when it is non-null; otherwise
        // clearBindings has already left that slot NULL. For example, createTime has ordinal 2 and
        // goes to slot 3.
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(6, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(7, endTime);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(8, orgId);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(9, orgName);
        }
 
        String userIds = entity.getUserIds();
        if (userIds != null) {
            stmt.bindString(10, userIds);
        }
 
        String nicknames = entity.getNicknames();
        if (nicknames != null) {
            stmt.bindString(11, nicknames);
        }
 
        String riskPointIds = entity.getRiskPointIds();
        if (riskPointIds != null) {
            stmt.bindString(12, riskPointIds);
        }
 
        String riskPointNames = entity.getRiskPointNames();
        if (riskPointNames != null) {
            stmt.bindString(13, riskPointNames);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(15, nickname);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(16, status);
        }
 
        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(17, deptId);
        }
 
        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(18, deptName);
        }
 
        // cnt is bound as a string, so a count of 5 lands in CNT as the text "5".
        String cnt = entity.getCnt();
        if (cnt != null) {
            stmt.bindString(19, cnt);
        }
 
        // Slot 20 is the last of twenty columns. A new column needs slot 21 here, in the
        // SQLiteStatement overload, in createTable and in both readEntity methods.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(20, time);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two must stay identical, or rows written through one path would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HighWorkList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Unconditional for the same reason as the primitive list_id above.
        stmt.bindLong(2, entity.getList_id());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(6, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(7, endTime);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(8, orgId);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(9, orgName);
        }
 
        String userIds = entity.getUserIds();
        if (userIds != null) {
            stmt.bindString(10, userIds);
        }
 
        String nicknames = entity.getNicknames();
        if (nicknames != null) {
            stmt.bindString(11, nicknames);
        }
 
        String riskPointIds = entity.getRiskPointIds();
        if (riskPointIds != null) {
            stmt.bindString(12, riskPointIds);
        }
 
        String riskPointNames = entity.getRiskPointNames();
        if (riskPointNames != null) {
            stmt.bindString(13, riskPointNames);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(15, nickname);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(16, status);
        }
 
        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(17, deptId);
        }
 
        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(18, deptName);
        }
 
        // Same text binding of cnt as in the other overload, slot 19.
        String cnt = entity.getCnt();
        if (cnt != null) {
            stmt.bindString(19, cnt);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(20, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds _id. A NULL there yields a null key rather than whatever getLong
        // returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row starting at offset. offset is nonzero when these columns
     * follow other columns in a joined query.
     */
    @Override
    public HighWorkList readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order exactly. Each nullable column is checked with
        // isNull so SQL NULL becomes Java null; list_id uses getInt with no check, relying on its
        // NOT NULL column.
        HighWorkList entity = new HighWorkList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // list_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // projectName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orgId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // orgName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userIds
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nicknames
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // riskPointIds
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // riskPointNames
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // nickname
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // status
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // deptId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // deptName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // cnt
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // time
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place, so objects callers already hold see the stored
     * values. The offsets used here must mirror the constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, HighWorkList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read without isNull, matching the NOT NULL LIST_ID column.
        entity.setList_id(cursor.getInt(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProjectName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrgId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrgName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserIds(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNicknames(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRiskPointIds(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRiskPointNames(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNickname(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDeptId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDeptName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCnt(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /**
     * Receives SQLite's row id after an insert, stores it on the entity and returns it as the key.
     * hasKey then reports true, so a later AbstractDao.save on the same object updates that row
     * instead of inserting another.
     */
    @Override
    protected final Long updateKeyAfterInsert(HighWorkList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HighWorkList entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HighWorkList entity) {
        // True once an id is set, whether assigned by an insert or by the caller. AbstractDao's
        // save uses this to choose between update and insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on this table, matched by _id.
        return true;
    }
    
}
