/*
 * Maps HighEventList objects to rows of the SQLite table HIGH_EVENT_LIST through greenDAO's
 * AbstractDao, keyed by a nullable Long id. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's fields into a prepared insert or update statement, and
 * the two readEntity methods build or refill an entity from a cursor row. All of them rely on one
 * column order, fixed by the ordinals in Properties: ordinal n is statement parameter n+1 and
 * cursor column offset+n. After an insert made with no id, updateKeyAfterInsert copies the new row
 * id back into the entity.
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
 * DAO for table "HIGH_EVENT_LIST".
 */
public class HighEventListDao extends AbstractDao<HighEventList, Long> {

    /**
     * Table name used by AbstractDao; createTable and dropTable spell the same name out again in
     * their SQL, so a rename has to change all three places.
     */
    public static final String TABLENAME = "HIGH_EVENT_LIST";

    /**
     * Properties of entity HighEventList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, flagged as the primary key by the true argument and stored in the column _id.
         * Because it is a Long it can be null, which is what lets a new entity receive its id from
         * the database on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The first argument of each Property is its ordinal, and it ties the whole class
         * together: it must equal the column's position in createTable, the bind index minus one
         * in bindValues, and the cursor offset in readEntity. For example, Event_id is ordinal 1,
         * bind index 2, and cursor column offset+1. It is a primitive int stored in a NOT NULL
         * column.
         */
        public final static Property Event_id = new Property(1, int.class, "event_id", false, "EVENT_ID");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property RiskPointId = new Property(4, String.class, "riskPointId", false, "RISK_POINT_ID");
        public final static Property RiskPointBh = new Property(5, String.class, "riskPointBh", false, "RISK_POINT_BH");
        public final static Property RiskPointName = new Property(6, String.class, "riskPointName", false, "RISK_POINT_NAME");
        public final static Property Risk = new Property(7, String.class, "risk", false, "RISK");
        public final static Property Possible = new Property(8, String.class, "possible", false, "POSSIBLE");
        public final static Property Severity = new Property(9, String.class, "severity", false, "SEVERITY");
        public final static Property RiskFactory = new Property(10, String.class, "riskFactory", false, "RISK_FACTORY");
        public final static Property RiskFactoryType = new Property(11, String.class, "riskFactoryType", false, "RISK_FACTORY_TYPE");
        public final static Property HiddenDangersLevel = new Property(12, String.class, "hiddenDangersLevel", false, "HIDDEN_DANGERS_LEVEL");
        public final static Property HiddenDangersType = new Property(13, String.class, "hiddenDangersType", false, "HIDDEN_DANGERS_TYPE");
        public final static Property MeasuresType = new Property(14, String.class, "measuresType", false, "MEASURES_TYPE");
        public final static Property EmergencyMeasures = new Property(15, String.class, "emergencyMeasures", false, "EMERGENCY_MEASURES");
        public final static Property TroubleshootingItems = new Property(16, String.class, "troubleshootingItems", false, "TROUBLESHOOTING_ITEMS");
        public final static Property ControlMeasures = new Property(17, String.class, "controlMeasures", false, "CONTROL_MEASURES");
        public final static Property RiskLevel = new Property(18, String.class, "riskLevel", false, "RISK_LEVEL");
        public final static Property AccidentType = new Property(19, String.class, "accidentType", false, "ACCIDENT_TYPE");
        public final static Property ModifyDays = new Property(20, String.class, "modifyDays", false, "MODIFY_DAYS");
        public final static Property OrgId = new Property(21, String.class, "orgId", false, "ORG_ID");
        public final static Property OrgName = new Property(22, String.class, "orgName", false, "ORG_NAME");
        public final static Property ManagerId = new Property(23, String.class, "managerId", false, "MANAGER_ID");
        public final static Property ManagerName = new Property(24, String.class, "managerName", false, "MANAGER_NAME");
        public final static Property ManagerDeptId = new Property(25, String.class, "managerDeptId", false, "MANAGER_DEPT_ID");
        public final static Property ManagerDeptName = new Property(26, String.class, "managerDeptName", false, "MANAGER_DEPT_NAME");
        public final static Property DeleteMark = new Property(27, String.class, "deleteMark", false, "DELETE_MARK");
        /**
         * Like Event_id, a primitive int stored in a NOT NULL column, so it has no null case in
         * any of the methods below.
         */
        public final static Property Cnt = new Property(28, int.class, "cnt", false, "CNT");
        public final static Property TaskKey = new Property(29, String.class, "taskKey", false, "TASK_KEY");
        public final static Property UserId = new Property(30, String.class, "userId", false, "USER_ID");
        public final static Property Time = new Property(31, String.class, "time", false, "TIME");
        /**
         * Its column name CHECK is an SQL keyword; it works as a column name only because every
         * statement in this class wraps column names in double quotes.
         */
        public final static Property Check = new Property(32, String.class, "check", false, "CHECK");
        public final static Property Shangbao = new Property(33, String.class, "shangbao", false, "SHANGBAO");
        public final static Property Flag = new Property(34, String.class, "flag", false, "FLAG");
        /**
         * Highest ordinal, 35, so the table has 36 columns and the statements use parameters 1 to
         * 36. A new property has to take ordinal 36 and be appended in createTable, both
         * bindValues methods and both readEntity methods, in the same position each time.
         */
        public final static Property TaskType = new Property(35, String.class, "taskType", false, "TASK_TYPE");
    }


    /**
     * Passes the config straight to AbstractDao without attaching a session.
     */
    public HighEventListDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the constructor above, but also hands AbstractDao the DaoSession this DAO belongs
     * to.
     */
    public HighEventListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which makes it SQLite's row id alias, so inserting
        // NULL there lets SQLite choose the id. EVENT_ID and CNT are NOT NULL to match their
        // primitive int fields, and every other column is nullable TEXT. Column order here must
        // follow the Property ordinals, because binding and reading are done by position, not by
        // name.
        db.execSQL("CREATE TABLE " + constraint + "\"HIGH_EVENT_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EVENT_ID\" INTEGER NOT NULL ," + // 1: event_id
                "\"CREATE_TIME\" TEXT," + // 2: createTime
                "\"UPDATE_TIME\" TEXT," + // 3: updateTime
                "\"RISK_POINT_ID\" TEXT," + // 4: riskPointId
                "\"RISK_POINT_BH\" TEXT," + // 5: riskPointBh
                "\"RISK_POINT_NAME\" TEXT," + // 6: riskPointName
                "\"RISK\" TEXT," + // 7: risk
                "\"POSSIBLE\" TEXT," + // 8: possible
                "\"SEVERITY\" TEXT," + // 9: severity
                "\"RISK_FACTORY\" TEXT," + // 10: riskFactory
                "\"RISK_FACTORY_TYPE\" TEXT," + // 11: riskFactoryType
                "\"HIDDEN_DANGERS_LEVEL\" TEXT," + // 12: hiddenDangersLevel
                "\"HIDDEN_DANGERS_TYPE\" TEXT," + // 13: hiddenDangersType
                "\"MEASURES_TYPE\" TEXT," + // 14: measuresType
                "\"EMERGENCY_MEASURES\" TEXT," + // 15: emergencyMeasures
                "\"TROUBLESHOOTING_ITEMS\" TEXT," + // 16: troubleshootingItems
                "\"CONTROL_MEASURES\" TEXT," + // 17: controlMeasures
                "\"RISK_LEVEL\" TEXT," + // 18: riskLevel
                "\"ACCIDENT_TYPE\" TEXT," + // 19: accidentType
                "\"MODIFY_DAYS\" TEXT," + // 20: modifyDays
                "\"ORG_ID\" TEXT," + // 21: orgId
                "\"ORG_NAME\" TEXT," + // 22: orgName
                "\"MANAGER_ID\" TEXT," + // 23: managerId
                "\"MANAGER_NAME\" TEXT," + // 24: managerName
                "\"MANAGER_DEPT_ID\" TEXT," + // 25: managerDeptId
                "\"MANAGER_DEPT_NAME\" TEXT," + // 26: managerDeptName
                "\"DELETE_MARK\" TEXT," + // 27: deleteMark
                "\"CNT\" INTEGER NOT NULL ," + // 28: cnt
                "\"TASK_KEY\" TEXT," + // 29: taskKey
                "\"USER_ID\" TEXT," + // 30: userId
                "\"TIME\" TEXT," + // 31: time
                "\"CHECK\" TEXT," + // 32: check
                "\"SHANGBAO\" TEXT," + // 33: shangbao
                "\"FLAG\" TEXT," + // 34: flag
                "\"TASK_TYPE\" TEXT);"); // 35: taskType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that does not exist is a no-op; with false, SQLite
        // rejects the statement in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIGH_EVENT_LIST\"";
        db.execSQL(sql);
    }

    /**
     * Writes this entity into greenDAO's statement abstraction for insert and update. Each field
     * goes to bind index ordinal + 1, because SQL parameters count from 1 while ordinals count
     * from 0.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HighEventList entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then written as NULL, rather than keeping the value bound for the previous entity on
        // the same reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so NULL is inserted into _id and SQLite assigns the row id. A
        // non-null id is written as given, so the row gets exactly that key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, because the int cannot be null and its column is NOT NULL.
        stmt.bindLong(2, entity.getEvent_id());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            // Each String below follows this pattern: it is bound with bindString when set, and
            // otherwise left NULL by the earlier clearBindings.
            stmt.bindString(3, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }
 
        String riskPointId = entity.getRiskPointId();
        if (riskPointId != null) {
            stmt.bindString(5, riskPointId);
        }
 
        String riskPointBh = entity.getRiskPointBh();
        if (riskPointBh != null) {
            stmt.bindString(6, riskPointBh);
        }
 
        String riskPointName = entity.getRiskPointName();
        if (riskPointName != null) {
            stmt.bindString(7, riskPointName);
        }
 
        String risk = entity.getRisk();
        if (risk != null) {
            stmt.bindString(8, risk);
        }
 
        String possible = entity.getPossible();
        if (possible != null) {
            stmt.bindString(9, possible);
        }
 
        String severity = entity.getSeverity();
        if (severity != null) {
            stmt.bindString(10, severity);
        }
 
        String riskFactory = entity.getRiskFactory();
        if (riskFactory != null) {
            stmt.bindString(11, riskFactory);
        }
 
        String riskFactoryType = entity.getRiskFactoryType();
        if (riskFactoryType != null) {
            stmt.bindString(12, riskFactoryType);
        }
 
        String hiddenDangersLevel = entity.getHiddenDangersLevel();
        if (hiddenDangersLevel != null) {
            stmt.bindString(13, hiddenDangersLevel);
        }
 
        String hiddenDangersType = entity.getHiddenDangersType();
        if (hiddenDangersType != null) {
            stmt.bindString(14, hiddenDangersType);
        }
 
        String measuresType = entity.getMeasuresType();
        if (measuresType != null) {
            stmt.bindString(15, measuresType);
        }
 
        String emergencyMeasures = entity.getEmergencyMeasures();
        if (emergencyMeasures != null) {
            stmt.bindString(16, emergencyMeasures);
        }
 
        String troubleshootingItems = entity.getTroubleshootingItems();
        if (troubleshootingItems != null) {
            stmt.bindString(17, troubleshootingItems);
        }
 
        String controlMeasures = entity.getControlMeasures();
        if (controlMeasures != null) {
            stmt.bindString(18, controlMeasures);
        }
 
        String riskLevel = entity.getRiskLevel();
        if (riskLevel != null) {
            stmt.bindString(19, riskLevel);
        }
 
        String accidentType = entity.getAccidentType();
        if (accidentType != null) {
            stmt.bindString(20, accidentType);
        }
 
        String modifyDays = entity.getModifyDays();
        if (modifyDays != null) {
            stmt.bindString(21, modifyDays);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(22, orgId);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(23, orgName);
        }
 
        String managerId = entity.getManagerId();
        if (managerId != null) {
            stmt.bindString(24, managerId);
        }
 
        String managerName = entity.getManagerName();
        if (managerName != null) {
            stmt.bindString(25, managerName);
        }
 
        String managerDeptId = entity.getManagerDeptId();
        if (managerDeptId != null) {
            stmt.bindString(26, managerDeptId);
        }
 
        String managerDeptName = entity.getManagerDeptName();
        if (managerDeptName != null) {
            stmt.bindString(27, managerDeptName);
        }
 
        String deleteMark = entity.getDeleteMark();
        if (deleteMark != null) {
            stmt.bindString(28, deleteMark);
        }
        // cnt is bound every time, like event_id: ordinal 28 goes to index 29.
        stmt.bindLong(29, entity.getCnt());
 
        String taskKey = entity.getTaskKey();
        if (taskKey != null) {
            stmt.bindString(30, taskKey);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(31, userId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(32, time);
        }
 
        String check = entity.getCheck();
        if (check != null) {
            // Ordinal 32 goes to index 33; the column it fills is the quoted CHECK column.
            stmt.bindString(33, check);
        }
 
        String shangbao = entity.getShangbao();
        if (shangbao != null) {
            stmt.bindString(34, shangbao);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(35, flag);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            // taskType fills the last parameter, 36, which matches the 36 columns created in
            // createTable.
            stmt.bindString(36, taskType);
        }
    }

    /**
     * Binds the same way as the DatabaseStatement overload, but on Android's own SQLiteStatement.
     * The two bodies must stay identical in index and order, or rows would differ depending on
     * which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HighEventList entity) {
        // Resets every parameter to NULL first, for the same reuse reason as in the other
        // overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left as NULL so SQLite assigns the row id; otherwise the given id is used.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, because the column is NOT NULL and the field is a primitive int.
        stmt.bindLong(2, entity.getEvent_id());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            // As in the other overload, each String below is bound only when non-null.
            stmt.bindString(3, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }
 
        String riskPointId = entity.getRiskPointId();
        if (riskPointId != null) {
            stmt.bindString(5, riskPointId);
        }
 
        String riskPointBh = entity.getRiskPointBh();
        if (riskPointBh != null) {
            stmt.bindString(6, riskPointBh);
        }
 
        String riskPointName = entity.getRiskPointName();
        if (riskPointName != null) {
            stmt.bindString(7, riskPointName);
        }
 
        String risk = entity.getRisk();
        if (risk != null) {
            stmt.bindString(8, risk);
        }
 
        String possible = entity.getPossible();
        if (possible != null) {
            stmt.bindString(9, possible);
        }
 
        String severity = entity.getSeverity();
        if (severity != null) {
            stmt.bindString(10, severity);
        }
 
        String riskFactory = entity.getRiskFactory();
        if (riskFactory != null) {
            stmt.bindString(11, riskFactory);
        }
 
        String riskFactoryType = entity.getRiskFactoryType();
        if (riskFactoryType != null) {
            stmt.bindString(12, riskFactoryType);
        }
 
        String hiddenDangersLevel = entity.getHiddenDangersLevel();
        if (hiddenDangersLevel != null) {
            stmt.bindString(13, hiddenDangersLevel);
        }
 
        String hiddenDangersType = entity.getHiddenDangersType();
        if (hiddenDangersType != null) {
            stmt.bindString(14, hiddenDangersType);
        }
 
        String measuresType = entity.getMeasuresType();
        if (measuresType != null) {
            stmt.bindString(15, measuresType);
        }
 
        String emergencyMeasures = entity.getEmergencyMeasures();
        if (emergencyMeasures != null) {
            stmt.bindString(16, emergencyMeasures);
        }
 
        String troubleshootingItems = entity.getTroubleshootingItems();
        if (troubleshootingItems != null) {
            stmt.bindString(17, troubleshootingItems);
        }
 
        String controlMeasures = entity.getControlMeasures();
        if (controlMeasures != null) {
            stmt.bindString(18, controlMeasures);
        }
 
        String riskLevel = entity.getRiskLevel();
        if (riskLevel != null) {
            stmt.bindString(19, riskLevel);
        }
 
        String accidentType = entity.getAccidentType();
        if (accidentType != null) {
            stmt.bindString(20, accidentType);
        }
 
        String modifyDays = entity.getModifyDays();
        if (modifyDays != null) {
            stmt.bindString(21, modifyDays);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(22, orgId);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(23, orgName);
        }
 
        String managerId = entity.getManagerId();
        if (managerId != null) {
            stmt.bindString(24, managerId);
        }
 
        String managerName = entity.getManagerName();
        if (managerName != null) {
            stmt.bindString(25, managerName);
        }
 
        String managerDeptId = entity.getManagerDeptId();
        if (managerDeptId != null) {
            stmt.bindString(26, managerDeptId);
        }
 
        String managerDeptName = entity.getManagerDeptName();
        if (managerDeptName != null) {
            stmt.bindString(27, managerDeptName);
        }
 
        String deleteMark = entity.getDeleteMark();
        if (deleteMark != null) {
            stmt.bindString(28, deleteMark);
        }
        // cnt is bound unconditionally at index 29 (ordinal 28).
        stmt.bindLong(29, entity.getCnt());
 
        String taskKey = entity.getTaskKey();
        if (taskKey != null) {
            stmt.bindString(30, taskKey);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(31, userId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(32, time);
        }
 
        String check = entity.getCheck();
        if (check != null) {
            stmt.bindString(33, check);
        }
 
        String shangbao = entity.getShangbao();
        if (shangbao != null) {
            stmt.bindString(34, shangbao);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(35, flag);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            // Last parameter, 36, for ordinal 35.
            stmt.bindString(36, taskType);
        }
    }

    /**
     * Reads only the key column at offset. offset is where this entity's columns start in the
     * cursor row, for example 0 when the row holds only this table's columns. A NULL column gives
     * null rather than the 0 that getLong would return.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from 36 consecutive cursor columns starting at offset, passing them to
     * the constructor positionally in Property order. Each nullable column is tested with isNull
     * first, so SQL NULL turns into Java null, and for id that means null rather than 0. event_id
     * and cnt skip the test because their columns are NOT NULL. With offset 36, for example, id is
     * read from column 36 and taskType from column 71.
     */
    @Override
    public HighEventList readEntity(Cursor cursor, int offset) {
        // Argument order here is the only link between cursor columns and constructor parameters,
        // so it has to follow the ordinals exactly.
        HighEventList entity = new HighEventList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // event_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // riskPointId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // riskPointBh
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // riskPointName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // risk
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // possible
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // severity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // riskFactory
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // riskFactoryType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hiddenDangersLevel
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hiddenDangersType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // measuresType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // emergencyMeasures
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // troubleshootingItems
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // controlMeasures
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // riskLevel
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // accidentType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // modifyDays
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // orgId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // orgName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // managerId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // managerName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // managerDeptId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // managerDeptName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // deleteMark
            cursor.getInt(offset + 28), // cnt
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // taskKey
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // userId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // time
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // check
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // shangbao
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // flag
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // taskType
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place from the same column layout instead of creating a new
     * one. Every field is overwritten, id included, so no value from the old object survives.
     */
    @Override
    public void readEntity(Cursor cursor, HighEventList entity, int offset) {
        // Id column at offset+0; NULL becomes a null id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No null check, because the NOT NULL column always holds a value.
        entity.setEvent_id(cursor.getInt(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRiskPointId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRiskPointBh(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRiskPointName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRisk(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPossible(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSeverity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRiskFactory(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRiskFactoryType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHiddenDangersLevel(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHiddenDangersType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMeasuresType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEmergencyMeasures(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTroubleshootingItems(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setControlMeasures(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRiskLevel(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAccidentType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setModifyDays(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOrgId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOrgName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setManagerId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setManagerName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setManagerDeptId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setManagerDeptName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDeleteMark(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Like event_id, cnt is read without a null check because its column is NOT NULL.
        entity.setCnt(cursor.getInt(offset + 28));
        entity.setTaskKey(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUserId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCheck(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setShangbao(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setFlag(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // Last column, offset+35, matching ordinal 35.
        entity.setTaskType(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
     }
    
    /**
     * Receives the row id SQLite reported for the insert and stores it in the entity. A later
     * update or delete of the same object then targets that row, and hasKey returns true for it.
     * The returned value becomes the key AbstractDao uses for this entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(HighEventList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id. It is null both for a null entity and for one that has no id yet
     * because it was never inserted and none was set.
     */
    @Override
    public Long getKey(HighEventList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether the caller set it or updateKeyAfterInsert stored it.
     */
    @Override
    public boolean hasKey(HighEventList entity) {
        return entity.getId() != null;
    }

    /**
     * Reports to AbstractDao that entities of this table may be updated in place; the answer is
     * fixed and does not depend on any entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
