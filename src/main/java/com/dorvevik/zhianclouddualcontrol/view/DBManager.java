/*
 * Stores and reads the app's local records through a greenDAO SQLite database. A lazily created
 * singleton holds one DevOpenHelper. Each insert, query, update and delete method asks that
 * singleton for a fresh DaoSession and then works on a single entity DAO. Entities come mostly in
 * plain and "High" variants (work lists, missions, event lists, danger write records and time
 * markers). Most queries filter by the user id read from BaseApplication.basePreferences at call
 * time, plus an exact time string. Static queries take a Context only to reach the singleton, and
 * instance methods also go through getInstance rather than using this object's own helper.
 */
package com.dorvevik.zhianclouddualcontrol.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralrerex.test.greendao.DangerUpload;
import com.ralrerex.test.greendao.DangerUploadDao;
import com.ralrerex.test.greendao.DangerWrite;
import com.ralrerex.test.greendao.DangerWriteDao;
import com.ralrerex.test.greendao.DaoMaster;
import com.ralrerex.test.greendao.DaoSession;
import com.ralrerex.test.greendao.EventList;
import com.ralrerex.test.greendao.EventListDao;
import com.ralrerex.test.greendao.HighDangerWrite;
import com.ralrerex.test.greendao.HighDangerWriteDao;
import com.ralrerex.test.greendao.HighEventList;
import com.ralrerex.test.greendao.HighEventListDao;
import com.ralrerex.test.greendao.HighWorkList;
import com.ralrerex.test.greendao.HighWorkListDao;
import com.ralrerex.test.greendao.HighWorkMission;
import com.ralrerex.test.greendao.HighWorkMissionDao;
import com.ralrerex.test.greendao.MyWorkList;
import com.ralrerex.test.greendao.MyWorkListDao;
import com.ralrerex.test.greendao.MyWorkMission;
import com.ralrerex.test.greendao.MyWorkMissionDao;
import com.ralrerex.test.greendao.NoNetHighTime;
import com.ralrerex.test.greendao.NoNetHighTimeDao;
import com.ralrerex.test.greendao.UploadTime;
import com.ralrerex.test.greendao.UploadTimeDao;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;

import java.util.List;

/* * 数据库管理 */
public class DBManager {
    /**
     * Database file name given to DevOpenHelper; a different name opens a different, empty
     * database file.
     */
    private final static String dbName = "zhianclouddualcontrol_db"; // 数据库名字
    /**
     * Set once by getInstance; every later call returns this object whatever Context it passes.
     */
    private static DBManager mInstance; // 单例
    private Context context;
    /**
     * greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises, so
     * stored rows do not survive a schema upgrade.
     */
    private DaoMaster.DevOpenHelper openHelper;
    /**
     * Holds the last database handed out by getWritableDatabase; the readable getter keeps its
     * result in a local instead.
     */
    private SQLiteDatabase db;
    /**
     * Overwritten by both session getters on each call; callers use the returned session, not this
     * field.
     */
    private DaoSession mDaoSession;
    /**
     * Only builds the helper; SQLite opens or creates the file later, on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DBManager(Context context) {
        this.context = context;
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }
    /* 获取单例 */
    public static DBManager getInstance(Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building a manager. Only the first caller's context
        // is kept.
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }
    /* 获取可读数据库 */
    public SQLiteDatabase getReadableDatabase() {
        // Rebuilds the helper with the stored context and the same database name if it is null.
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        // SQLiteOpenHelper normally returns the same connection the writable getter uses, opening
        // or creating the file on first use.
        SQLiteDatabase db = openHelper.getReadableDatabase();
        return db;
    }
    /* 获取可写数据库 */
    public SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        // Kept in the db field as well as returned.
        db = openHelper.getWritableDatabase();
        return db;
    }
    /* 获得写入权 */
    public DaoSession getWriteDaoSession() {
        // Each call wraps the database in a new DaoMaster and session. No entity cache is shared
        // between calls, so an entity loaded in one call is a separate object from the same row
        // loaded in another.
        DaoMaster mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }
    /*获得读取权；*/
    public DaoSession getReadDaoSession() {
        // Same as the write getter but built on the readable database; every static query below
        // goes through it.
        DaoMaster mDaoMaster = new DaoMaster(getReadableDatabase());
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }

    public void insertDangerUpload(DangerUpload danger) {
        // Inserts one row through a new write session; greenDAO throws if a row with the same key
        // already exists.
        DBManager.getInstance(context).getWriteDaoSession().getDangerUploadDao().insert(danger);
    }

    public static List<DangerUpload> queryByUserId(Context context) {
        // The current user's DangerUpload rows, newest first by the Time column; empty when
        // nothing matches.
        return DBManager.getInstance(context).getReadDaoSession().getDangerUploadDao().queryBuilder().
                where(DangerUploadDao.Properties.User_id.eq(BaseApplication.basePreferences.readUserID()))
                .orderDesc(DangerUploadDao.Properties.Time).list();
    }

    public void deleteDangerUpload(DangerUpload danger) {
        // greenDAO deletes by primary key, so the entity must still carry the key it was loaded or
        // inserted with.
        DBManager.getInstance(context).getWriteDaoSession().getDangerUploadDao().delete(danger);
    }

    public void updateDangerUpload(DangerUpload danger) {
        // update matches the row by the entity's primary key and writes every mapped column.
        DangerUploadDao mDangerUploadDao = DBManager.getInstance(context).getWriteDaoSession().getDangerUploadDao();
        mDangerUploadDao.update(danger);
        mDangerUploadDao.updateInTx();
    }

    /*普通*/
    //全部
    public void insertMyWorkList(MyWorkList danger) {
        // Plain (non-High) work list rows; insert throws on a duplicate key.
        DBManager.getInstance(context).getWriteDaoSession().getMyWorkListDao().insert(danger);
    }

    /**
     * Pages the current user's work list for one exact time string, ten rows per page. Page 0
     * returns matches 0–9, and page 2 skips 20 and returns matches 20–29.
     */
    public static List<MyWorkList> queryByUserIdWorkList(Context context, String time,int page) {
        return DBManager.getInstance(context).getReadDaoSession().getMyWorkListDao().queryBuilder().
                where(MyWorkListDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),MyWorkListDao.Properties.Time.eq(time)).offset(page*10).limit(10)
                .list();
    }
    /**
     * name goes into SQL LIKE unchanged, so any % or _ wildcards must already be in it; without
     * them the whole ProjectName must match. Rows of every user are searched.
     */
    public static List<MyWorkList> queryByNameWorkList(Context context, String name) {
        return DBManager.getInstance(context).getReadDaoSession().getMyWorkListDao().queryBuilder().
                where(MyWorkListDao.Properties.ProjectName.like(name))
                .list();
    }

    public void deleteMyWorkList(MyWorkList myWorkList) {
        DBManager.getInstance(context).getWriteDaoSession().getMyWorkListDao().delete(myWorkList);
    }
    //删除全部
    public void deleteAllMyWorkList(List<MyWorkList> list) {
        // Deletes every listed row in one transaction; an empty list deletes nothing.
        DBManager.getInstance(context).getWriteDaoSession().getMyWorkListDao().deleteInTx(list);
    }

    /*项目*/
    //全部
    public void insertMyWorkMission(MyWorkMission danger) {
        // Inserts one mission row; throws on a duplicate key.
        DBManager.getInstance(context).getWriteDaoSession().getMyWorkMissionDao().insert(danger);
    }

    /**
     * Every mission with this project id, regardless of user, time or completion flag.
     */
    public static List<MyWorkMission> queryProjectIdWorkList(Context context, int id) {
        return DBManager.getInstance(context).getReadDaoSession().getMyWorkMissionDao().queryBuilder().
                where(MyWorkMissionDao.Properties.ProjectId.eq(id))
                .list();
    }

    /**
     * Requires the project id, completion flag is, exact time and current user to match, then
     * pages ten at a time like queryByUserIdWorkList; page 1 returns matches 10–19.
     */
    public static List<MyWorkMission> queryProjectIdAndIsCompleteWorkList(Context context, int id, int is,int page,String time) {
        return DBManager.getInstance(context).getReadDaoSession().getMyWorkMissionDao().queryBuilder().
                where(MyWorkMissionDao.Properties.ProjectId.eq(id), MyWorkMissionDao.Properties.IsComplect.eq(is),
                        MyWorkMissionDao.Properties.Time.eq(time),MyWorkMissionDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()))
                .offset(page*10).limit(10)
                .list();
    }

    public void updateMyWorkMission(MyWorkMission myWorkMission) {
        // Matches the row by primary key and writes every column of the entity.
        MyWorkMissionDao myWorkMissionDao = DBManager.getInstance(context).getWriteDaoSession().getMyWorkMissionDao();
        myWorkMissionDao.update(myWorkMission);
        myWorkMissionDao.updateInTx();
    }

    //删除全部
    public void deleteAllMyWorkMissionList(List<MyWorkMission> list) {
        // One transaction for the whole list.
        DBManager.getInstance(context).getWriteDaoSession().getMyWorkMissionDao().deleteInTx(list);
    }

    /*事件*/
    //全部
    public void insertMyEventList(EventList danger) {
        // Inserts one event row; throws on a duplicate key.
        DBManager.getInstance(context).getWriteDaoSession().getEventListDao().insert(danger);
    }

    public static List<EventList> queryMissionIdWorkList(Context context, String id, int is,String time) {
        // Filters events by PlanTaskDetailId equal to id, the current user and the exact time
        // string.
        return DBManager.getInstance(context).getReadDaoSession().getEventListDao().queryBuilder().
                where(EventListDao.Properties.PlanTaskDetailId.eq(id),EventListDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),
                        EventListDao.Properties.Time.eq(time))
                .list();
    }

    public void updateEventList(EventList myWorkMission) {
        // Updates by primary key with no further call.
        DBManager.getInstance(context).getWriteDaoSession().getEventListDao().update(myWorkMission);
    }
    //删除全部
    public void deleteAllEventList(List<EventList> list) {
        // Deletes the whole list in one transaction.
        DBManager.getInstance(context).getWriteDaoSession().getEventListDao().deleteInTx(list);
    }
    //未提交上传时间；
    public void insertTimeList(UploadTime danger) {
        // Adds one time marker row for the current data.
        DBManager.getInstance(context).getWriteDaoSession().getUploadTimeDao().insert(danger);
    }
    public static List<UploadTime> queryTimeByUserId(Context context) {
        // The user's time markers, newest first by Time descending.
        return DBManager.getInstance(context).getReadDaoSession().getUploadTimeDao().queryBuilder().
                where(UploadTimeDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()))
                .orderDesc(UploadTimeDao.Properties.Time).list();
    }
    public void deleteUploadTime(UploadTime list) {
        DBManager.getInstance(context).getWriteDaoSession().getUploadTimeDao().delete(list);
    }
    /**
     * Marker rows for the user at one exact time; a non-empty result means at least one marker for
     * that time is stored.
     */
    public static List<UploadTime> queryTodayById(Context context, String time) {
        return DBManager.getInstance(context).getReadDaoSession().getUploadTimeDao().queryBuilder().
                where(UploadTimeDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),UploadTimeDao.Properties.Time.eq(time))
                .list();
    }
    //班前
    public static List<MyWorkList> query1(Context context,String time) {
        // Unpaged form of queryByUserIdWorkList: every matching row for the user and time.
        return DBManager.getInstance(context).getReadDaoSession().getMyWorkListDao().queryBuilder().where(MyWorkListDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),
                MyWorkListDao.Properties.Time.eq(time)).list();
    }
    //项目
    public static List<MyWorkMission> query2(Context context,String time) {
        // Every mission for the user and time, across all projects and completion flags.
        return DBManager.getInstance(context).getReadDaoSession().getMyWorkMissionDao().queryBuilder().where(MyWorkMissionDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),MyWorkMissionDao.Properties.Time.eq(time)).list();
    }
    //事件
    public static List<EventList> query3(Context context,String time) {
        // Every event for the user and time, across all task details.
        return DBManager.getInstance(context).getReadDaoSession().getEventListDao().queryBuilder().where(EventListDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),
                EventListDao.Properties.Time.eq(time)).list();
    }
    //一般安全隐患编辑
    public void insertDangerWrite(DangerWrite danger) {
        DBManager.getInstance(context).getWriteDaoSession().getDangerWriteDao().insert(danger);
    }
    /**
     * All DangerWrite rows of the current user, in no set order.
     */
    public static List<DangerWrite> queryByUserIdWrite(Context context) {
        return DBManager.getInstance(context).getReadDaoSession().getDangerWriteDao().queryBuilder().
                where(DangerWriteDao.Properties.User_id.eq(BaseApplication.basePreferences.readUserID())).list();
    }
    public void updateDangerWrite(DangerWrite danger) {
        // Matches the row by primary key.
        DangerWriteDao mDangerUploadDao = DBManager.getInstance(context).getWriteDaoSession().getDangerWriteDao();
        mDangerUploadDao.update(danger);
        mDangerUploadDao.updateInTx();
    }
    //查询该任务已无网通过的事件
    public static List<EventList> queryPassEventList(Context context,String id,String time){
        // Events of one task detail for the user and time whose Zhuangtai is the text "2" and
        // IsComplete the text "0". Both are compared as strings, so a stored value in another text
        // form does not match.
        return DBManager.getInstance(context).getReadDaoSession().getEventListDao().queryBuilder().where(EventListDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),
                EventListDao.Properties.PlanTaskDetailId.eq(id), EventListDao.Properties.Time.eq(time), EventListDao.Properties.Zhuangtai.eq("2"), EventListDao.Properties.IsComplete.eq("0")).list();
    }

    /*离线状态表存放*/
    public void insertHighTimeList(NoNetHighTime danger) {
        // Offline-state rows for the High group start here; insert throws on a duplicate key.
        DBManager.getInstance(context).getWriteDaoSession().getNoNetHighTimeDao().insert(danger);
    }
    /**
     * Same filter as queryHighTodayById: current user and exact time string.
     */
    public static List<NoNetHighTime> queryHighByUserIdAndTime(Context context, String time) {
        return DBManager.getInstance(context).getReadDaoSession().getNoNetHighTimeDao().queryBuilder().
                where(NoNetHighTimeDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),NoNetHighTimeDao.Properties.Time.eq(time))
                .list();
    }
    public static List<NoNetHighTime> queryHighTimeByUserId(Context context) {
        // All of the user's offline-state rows, newest first by Time.
        return DBManager.getInstance(context).getReadDaoSession().getNoNetHighTimeDao().queryBuilder().
                where(NoNetHighTimeDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()))
                .orderDesc(NoNetHighTimeDao.Properties.Time).list();
    }
    public void deleteHighTime(NoNetHighTime list) {
        // Deletes by primary key.
        DBManager.getInstance(context).getWriteDaoSession().getNoNetHighTimeDao().delete(list);
    }
    public static List<NoNetHighTime> queryHighTodayById(Context context, String time) {
        return DBManager.getInstance(context).getReadDaoSession().getNoNetHighTimeDao().queryBuilder().
                where(NoNetHighTimeDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),NoNetHighTimeDao.Properties.Time.eq(time))
                .list();
    }
    public void insertHighWorkList(HighWorkList danger) {
        // Inserts one High work list row.
        DBManager.getInstance(context).getWriteDaoSession().getHighWorkListDao().insert(danger);
    }
    public void insertHighWorkMission(HighWorkMission danger) {
        DBManager.getInstance(context).getWriteDaoSession().getHighWorkMissionDao().insert(danger);
    }

    /**
     * Same filter as queryHighWorkList: current user and exact time.
     */
    public static List<HighWorkList> queryHighByIdWorkList(Context context, String time) {
        return DBManager.getInstance(context).getReadDaoSession().getHighWorkListDao().queryBuilder().
                where(HighWorkListDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),HighWorkListDao.Properties.Time.eq(time)).list();
    }

    /**
     * High missions of one project id for the user and time. The two-argument overload drops the
     * project filter.
     */
    public static List<HighWorkMission> queryHighWorkMissionList(Context context, String id,String time) {
        return DBManager.getInstance(context).getReadDaoSession().getHighWorkMissionDao().queryBuilder().
                where(HighWorkMissionDao.Properties.ProjectId.eq(id),HighWorkMissionDao.Properties.Time.eq(time),HighWorkMissionDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID())).list();
    }
    public void updateHighWorkMission(HighWorkMission myWorkMission) {
        // Matches the row by primary key.
        HighWorkMissionDao myWorkMissionDao = DBManager.getInstance(context).getWriteDaoSession().getHighWorkMissionDao();
        myWorkMissionDao.update(myWorkMission);
        myWorkMissionDao.updateInTx();
    }
    public void insertHighEventList(HighEventList danger) {
        DBManager.getInstance(context).getWriteDaoSession().getHighEventListDao().insert(danger);
    }
    public static List<HighEventList>  queryHighEventListById(Context context, String id,String time) {
        // High events under one risk point id for the user and time.
        return DBManager.getInstance(context).getReadDaoSession().getHighEventListDao().queryBuilder().
                where(HighEventListDao.Properties.RiskPointId.eq(id),HighEventListDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),HighEventListDao.Properties.Time.eq(time))
                .list();
    }
    public void updateHighEventList(HighEventList myWorkMission) {
        // Updates by primary key.
        DBManager.getInstance(context).getWriteDaoSession().getHighEventListDao().update(myWorkMission);
    }
    //删除全部
    public void deleteAllHighWorkList(List<HighWorkList> list) {
        // One transaction for the whole list.
        DBManager.getInstance(context).getWriteDaoSession().getHighWorkListDao().deleteInTx(list);
    }
    public static List<HighWorkList> queryHighWorkList(Context context,String time) {
        return DBManager.getInstance(context).getReadDaoSession().getHighWorkListDao().queryBuilder().
                where(HighWorkListDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),HighWorkListDao.Properties.Time.eq(time))
                .list();
    }
    public void deleteAllHighWorkMissionList(List<HighWorkMission> list) {
        DBManager.getInstance(context).getWriteDaoSession().getHighWorkMissionDao().deleteInTx(list);
    }
    public static List<HighWorkMission> queryHighWorkMissionList(Context context,String time) {
        // All High missions for the user and time, across projects.
        return DBManager.getInstance(context).getReadDaoSession().getHighWorkMissionDao().queryBuilder().
                where(HighWorkMissionDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),HighWorkMissionDao.Properties.Time.eq(time))
                .list();
    }
    public void deleteAllHighEventList(List<HighEventList> list) {
        // One transaction for the whole list.
        DBManager.getInstance(context).getWriteDaoSession().getHighEventListDao().deleteInTx(list);
    }
    public static List<HighEventList> queryHighEventList(Context context,String time) {
        // All High events for the user and time, across risk points.
        return DBManager.getInstance(context).getReadDaoSession().getHighEventListDao().queryBuilder().
                where(HighEventListDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),HighEventListDao.Properties.Time.eq(time))
                .list();
    }
    /**
     * This risk point's rows; Check is compared as the text value "1".
     */
    public static List<HighEventList>  queryHighPassEventList(Context context,String id,String time) {
        // Also limited to the current user and the exact time string.
        return DBManager.getInstance(context).getReadDaoSession().getHighEventListDao().queryBuilder().
                where(HighEventListDao.Properties.UserId.eq(BaseApplication.basePreferences.readUserID()),HighEventListDao.Properties.RiskPointId.eq(id),HighEventListDao.Properties.Time.eq(time),HighEventListDao.Properties.Check.eq("1"))
                .list();
    }
    public static List<HighDangerWrite>  queryHighByUserIdWrite(Context context) {
        // All HighDangerWrite rows of the current user.
        return DBManager.getInstance(context).getReadDaoSession().getHighDangerWriteDao().queryBuilder().
                where(HighDangerWriteDao.Properties.User_id.eq(BaseApplication.basePreferences.readUserID())).list();
    }
    public void updateHighDangerWrite(HighDangerWrite danger) {
        // Matches the row by primary key.
        HighDangerWriteDao mDangerUploadDao = DBManager.getInstance(context).getWriteDaoSession().getHighDangerWriteDao();
        mDangerUploadDao.update(danger);
        mDangerUploadDao.updateInTx();
    }
    public void insertHighDangerWrite(HighDangerWrite danger) {
        // Inserts one row; throws on a duplicate key.
        DBManager.getInstance(context).getWriteDaoSession().getHighDangerWriteDao().insert(danger);
    }
}
