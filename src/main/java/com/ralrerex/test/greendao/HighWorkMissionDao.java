/*
 * Maps HighWorkMission objects to rows of the HIGH_WORK_MISSION SQLite table for greenDAO's
 * AbstractDao, which calls the methods here when it inserts, updates, loads and deletes entities.
 * The schema in createTable, the Property ordinals and the positions used by bindValues and
 * readEntity all describe the same 21 columns in the same order, so field n is column n, bind
 * index n + 1 and cursor column offset + n. Writes go through one of the two bindValues overloads
 * and reads through readKey and the readEntity overloads. The key "_id" is set after an insert by
 * updateKeyAfterInsert. The table must exist, via createTable, before any of these run.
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
 * DAO for table "HIGH_WORK_MISSION".
*/
public class HighWorkMissionDao extends AbstractDao<HighWorkMission, Long> {

    /**
     * Table name for this DAO; it must match the quoted name written into the SQL of createTable
     * and dropTable.
     */
    public static final String TABLENAME = "HIGH_WORK_MISSION";

    /**
     * Properties of entity HighWorkMission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name; Id
         * is the only key, is stored in column "_id", and is always column 0 of a row read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mission_id = new Property(1, String.class, "mission_id", false, "MISSION_ID");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property RiskUnitId = new Property(4, String.class, "riskUnitId", false, "RISK_UNIT_ID");
        public final static Property RiskUnitBh = new Property(5, String.class, "riskUnitBh", false, "RISK_UNIT_BH");
        public final static Property RiskPointBh = new Property(6, String.class, "riskPointBh", false, "RISK_POINT_BH");
        public final static Property Bh = new Property(7, String.class, "bh", false, "BH");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        /**
         * SortCode, OrgId and Status are primitive int, so they can never be null in Java, and
         * their columns are declared NOT NULL to match.
         */
        public final static Property SortCode = new Property(9, int.class, "sortCode", false, "SORT_CODE");
        public final static Property OrgId = new Property(10, int.class, "orgId", false, "ORG_ID");
        public final static Property OrgName = new Property(11, String.class, "orgName", false, "ORG_NAME");
        public final static Property TerminalId = new Property(12, String.class, "terminalId", false, "TERMINAL_ID");
        public final static Property RiskLevel = new Property(13, String.class, "riskLevel", false, "RISK_LEVEL");
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
        public final static Property ProjectId = new Property(15, String.class, "projectId", false, "PROJECT_ID");
        public final static Property IsUse = new Property(16, String.class, "isUse", false, "IS_USE");
        public final static Property UserId = new Property(17, String.class, "userId", false, "USER_ID");
        public final static Property Time = new Property(18, String.class, "time", false, "TIME");
        public final static Property ProjectName = new Property(19, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property PostName = new Property(20, String.class, "postName", false, "POST_NAME");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session.
     */
    public HighWorkMissionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the DaoSession it belongs to, handing both to the base class.
     */
    public HighWorkMissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so it can
        // run against a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, which in SQLite makes it the row id, so an insert that
        // leaves it unbound gets a new id from SQLite; the column order here must stay in step
        // with Properties, bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"HIGH_WORK_MISSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MISSION_ID\" TEXT," + // 1: mission_id
                "\"CREATE_TIME\" TEXT," + // 2: createTime
                "\"UPDATE_TIME\" TEXT," + // 3: updateTime
                "\"RISK_UNIT_ID\" TEXT," + // 4: riskUnitId
                "\"RISK_UNIT_BH\" TEXT," + // 5: riskUnitBh
                "\"RISK_POINT_BH\" TEXT," + // 6: riskPointBh
                "\"BH\" TEXT," + // 7: bh
                "\"NAME\" TEXT," + // 8: name
                "\"SORT_CODE\" INTEGER NOT NULL ," + // 9: sortCode
                "\"ORG_ID\" INTEGER NOT NULL ," + // 10: orgId
                "\"ORG_NAME\" TEXT," + // 11: orgName
                "\"TERMINAL_ID\" TEXT," + // 12: terminalId
                "\"RISK_LEVEL\" TEXT," + // 13: riskLevel
                "\"STATUS\" INTEGER NOT NULL ," + // 14: status
                "\"PROJECT_ID\" TEXT," + // 15: projectId
                "\"IS_USE\" TEXT," + // 16: isUse
                "\"USER_ID\" TEXT," + // 17: userId
                "\"TIME\" TEXT," + // 18: time
                "\"PROJECT_NAME\" TEXT," + // 19: projectName
                "\"POST_NAME\" TEXT);"); // 20: postName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is missing; with it, a missing
        // table is skipped quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIGH_WORK_MISSION\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's DatabaseStatement
     * wrapper; bind indices are 1-based, so field ordinal n goes to index n + 1, for example name
     * (ordinal 8) to index 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HighWorkMission entity) {
        // Statements are reused between entities, so earlier bindings are cleared first; without
        // this a field that is null now would keep the value bound for the previous entity instead
        // of being written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so "_id" gets NULL and SQLite assigns a fresh row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mission_id = entity.getMission_id();
        if (mission_id != null) {
            stmt.bindString(2, mission_id);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }
 
        String riskUnitId = entity.getRiskUnitId();
        if (riskUnitId != null) {
            stmt.bindString(5, riskUnitId);
        }
 
        String riskUnitBh = entity.getRiskUnitBh();
        if (riskUnitBh != null) {
            stmt.bindString(6, riskUnitBh);
        }
 
        String riskPointBh = entity.getRiskPointBh();
        if (riskPointBh != null) {
            stmt.bindString(7, riskPointBh);
        }
 
        String bh = entity.getBh();
        if (bh != null) {
            stmt.bindString(8, bh);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
        // Primitive fields are bound with no null check; a field never set is written as 0.
        stmt.bindLong(10, entity.getSortCode());
        stmt.bindLong(11, entity.getOrgId());
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(12, orgName);
        }
 
        String terminalId = entity.getTerminalId();
        if (terminalId != null) {
            stmt.bindString(13, terminalId);
        }
 
        String riskLevel = entity.getRiskLevel();
        if (riskLevel != null) {
            stmt.bindString(14, riskLevel);
        }
        // status is ordinal 14 and so goes to bind index 15.
        stmt.bindLong(15, entity.getStatus());
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(16, projectId);
        }
 
        String isUse = entity.getIsUse();
        if (isUse != null) {
            stmt.bindString(17, isUse);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(18, userId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(19, time);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(20, projectName);
        }
 
        String postName = entity.getPostName();
        if (postName != null) {
            stmt.bindString(21, postName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on a raw Android SQLiteStatement; the two
     * bodies must be changed together, or the two paths would write different values to the same
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HighWorkMission entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mission_id = entity.getMission_id();
        if (mission_id != null) {
            stmt.bindString(2, mission_id);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }
 
        String riskUnitId = entity.getRiskUnitId();
        if (riskUnitId != null) {
            stmt.bindString(5, riskUnitId);
        }
 
        String riskUnitBh = entity.getRiskUnitBh();
        if (riskUnitBh != null) {
            stmt.bindString(6, riskUnitBh);
        }
 
        String riskPointBh = entity.getRiskPointBh();
        if (riskPointBh != null) {
            stmt.bindString(7, riskPointBh);
        }
 
        String bh = entity.getBh();
        if (bh != null) {
            stmt.bindString(8, bh);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
        // sortCode and orgId go to indices 10 and 11 here as well, so both overloads fill
        // identical positions.
        stmt.bindLong(10, entity.getSortCode());
        stmt.bindLong(11, entity.getOrgId());
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(12, orgName);
        }
 
        String terminalId = entity.getTerminalId();
        if (terminalId != null) {
            stmt.bindString(13, terminalId);
        }
 
        String riskLevel = entity.getRiskLevel();
        if (riskLevel != null) {
            stmt.bindString(14, riskLevel);
        }
        stmt.bindLong(15, entity.getStatus());
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(16, projectId);
        }
 
        String isUse = entity.getIsUse();
        if (isUse != null) {
            stmt.bindString(17, isUse);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(18, userId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(19, time);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(20, projectName);
        }
 
        String postName = entity.getPostName();
        if (postName != null) {
            stmt.bindString(21, postName);
        }
    }

    /**
     * Reads only the key of a row; offset is the cursor column where this entity's columns start,
     * so the key sits at offset + 0, and SQL NULL there gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row, passing columns offset + 0 to offset + 20 into the
     * constructor in Property order; Long and String columns turn SQL NULL into Java null, while
     * the three int columns are read with getInt directly.
     */
    @Override
    public HighWorkMission readEntity(Cursor cursor, int offset) {
        HighWorkMission entity = new HighWorkMission( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mission_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // riskUnitId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // riskUnitBh
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // riskPointBh
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bh
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.getInt(offset + 9), // sortCode
            cursor.getInt(offset + 10), // orgId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // orgName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // terminalId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // riskLevel
            cursor.getInt(offset + 14), // status
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // projectId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isUse
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // userId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // time
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // projectName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // postName
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from a row instead of creating one, using the same column
     * positions as the other readEntity; every field is overwritten, including the id.
     */
    @Override
    public void readEntity(Cursor cursor, HighWorkMission entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMission_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRiskUnitId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRiskUnitBh(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRiskPointBh(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBh(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSortCode(cursor.getInt(offset + 9));
        entity.setOrgId(cursor.getInt(offset + 10));
        entity.setOrgName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTerminalId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRiskLevel(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setProjectId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsUse(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProjectName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPostName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /**
     * Called after an insert with the row id SQLite reported; storing it in the entity lets getKey
     * and hasKey see the saved row. If SQLite assigns row id 42, the entity's id becomes 42 and 42
     * is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(HighWorkMission entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id as its key, or null when no entity is given.
     */
    @Override
    public Long getKey(HighWorkMission entity) {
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
    public boolean hasKey(HighWorkMission entity) {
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
