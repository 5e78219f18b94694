/*
 * Holds one DAO for each of eleven entity types, all sharing the session's Database. The
 * constructor clones each DAO's config from the given map, gives each clone an identity scope of
 * the requested type, builds the DAO on it, and registers the DAO under its entity class so the
 * base session can route by entity class. The config fields outlive construction only so clear()
 * can reach each identity scope later. Configs must be prepared before their DAOs are built, and
 * DAOs must exist before they are registered.
 */
package com.ralrerex.test.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Each DAO is built once in the constructor and returned unchanged by its getter for the life
     * of the session.
     */
    private final DangerUploadDao dangerUploadDao;
    private final DangerWriteDao dangerWriteDao;
    private final EventListDao eventListDao;
    private final HighDangerWriteDao highDangerWriteDao;
    private final HighEventListDao highEventListDao;
    private final HighWorkListDao highWorkListDao;
    private final HighWorkMissionDao highWorkMissionDao;
    private final MyWorkListDao myWorkListDao;
    private final MyWorkMissionDao myWorkMissionDao;
    private final NoNetHighTimeDao noNetHighTimeDao;
    private final UploadTimeDao uploadTimeDao;

    /**
     * Kept only so clear() can reach each DAO's identity scope.
     */
    private final DaoConfig dangerUploadDaoConfig;
    private final DaoConfig dangerWriteDaoConfig;
    private final DaoConfig eventListDaoConfig;
    private final DaoConfig highDangerWriteDaoConfig;
    private final DaoConfig highEventListDaoConfig;
    private final DaoConfig highWorkListDaoConfig;
    private final DaoConfig highWorkMissionDaoConfig;
    private final DaoConfig myWorkListDaoConfig;
    private final DaoConfig myWorkMissionDaoConfig;
    private final DaoConfig noNetHighTimeDaoConfig;
    private final DaoConfig uploadTimeDaoConfig;

    /**
     * daoConfigMap must hold an entry for every DAO class used below; a missing entry makes get
     * return null and the clone call throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and identity scope, so two sessions built from
        // the same map do not share cached entities.
        dangerUploadDaoConfig = daoConfigMap.get(DangerUploadDao.class).clone();
        dangerUploadDaoConfig.initIdentityScope(type);

        dangerWriteDaoConfig = daoConfigMap.get(DangerWriteDao.class).clone();
        dangerWriteDaoConfig.initIdentityScope(type);

        eventListDaoConfig = daoConfigMap.get(EventListDao.class).clone();
        eventListDaoConfig.initIdentityScope(type);

        highDangerWriteDaoConfig = daoConfigMap.get(HighDangerWriteDao.class).clone();
        highDangerWriteDaoConfig.initIdentityScope(type);

        highEventListDaoConfig = daoConfigMap.get(HighEventListDao.class).clone();
        highEventListDaoConfig.initIdentityScope(type);

        highWorkListDaoConfig = daoConfigMap.get(HighWorkListDao.class).clone();
        highWorkListDaoConfig.initIdentityScope(type);

        highWorkMissionDaoConfig = daoConfigMap.get(HighWorkMissionDao.class).clone();
        highWorkMissionDaoConfig.initIdentityScope(type);

        myWorkListDaoConfig = daoConfigMap.get(MyWorkListDao.class).clone();
        myWorkListDaoConfig.initIdentityScope(type);

        myWorkMissionDaoConfig = daoConfigMap.get(MyWorkMissionDao.class).clone();
        myWorkMissionDaoConfig.initIdentityScope(type);

        noNetHighTimeDaoConfig = daoConfigMap.get(NoNetHighTimeDao.class).clone();
        noNetHighTimeDaoConfig.initIdentityScope(type);

        uploadTimeDaoConfig = daoConfigMap.get(UploadTimeDao.class).clone();
        uploadTimeDaoConfig.initIdentityScope(type);

        // Each DAO is created after its config's identity scope is set, so the DAO sees the scope
        // chosen by type; passing this links the DAO back to the session.
        dangerUploadDao = new DangerUploadDao(dangerUploadDaoConfig, this);
        dangerWriteDao = new DangerWriteDao(dangerWriteDaoConfig, this);
        eventListDao = new EventListDao(eventListDaoConfig, this);
        highDangerWriteDao = new HighDangerWriteDao(highDangerWriteDaoConfig, this);
        highEventListDao = new HighEventListDao(highEventListDaoConfig, this);
        highWorkListDao = new HighWorkListDao(highWorkListDaoConfig, this);
        highWorkMissionDao = new HighWorkMissionDao(highWorkMissionDaoConfig, this);
        myWorkListDao = new MyWorkListDao(myWorkListDaoConfig, this);
        myWorkMissionDao = new MyWorkMissionDao(myWorkMissionDaoConfig, this);
        noNetHighTimeDao = new NoNetHighTimeDao(noNetHighTimeDaoConfig, this);
        uploadTimeDao = new UploadTimeDao(uploadTimeDaoConfig, this);

        // Maps each entity class to its DAO so the generic entity methods of the base session can
        // find the right DAO from an object's class.
        registerDao(DangerUpload.class, dangerUploadDao);
        registerDao(DangerWrite.class, dangerWriteDao);
        registerDao(EventList.class, eventListDao);
        registerDao(HighDangerWrite.class, highDangerWriteDao);
        registerDao(HighEventList.class, highEventListDao);
        registerDao(HighWorkList.class, highWorkListDao);
        registerDao(HighWorkMission.class, highWorkMissionDao);
        registerDao(MyWorkList.class, myWorkListDao);
        registerDao(MyWorkMission.class, myWorkMissionDao);
        registerDao(NoNetHighTime.class, noNetHighTimeDao);
        registerDao(UploadTime.class, uploadTimeDao);
    }
    
    /**
     * Empties every identity scope, so later loads build new entity objects from the database
     * instead of returning instances already cached.
     */
    public void clear() {
        dangerUploadDaoConfig.clearIdentityScope();
        dangerWriteDaoConfig.clearIdentityScope();
        eventListDaoConfig.clearIdentityScope();
        highDangerWriteDaoConfig.clearIdentityScope();
        highEventListDaoConfig.clearIdentityScope();
        highWorkListDaoConfig.clearIdentityScope();
        highWorkMissionDaoConfig.clearIdentityScope();
        myWorkListDaoConfig.clearIdentityScope();
        myWorkMissionDaoConfig.clearIdentityScope();
        noNetHighTimeDaoConfig.clearIdentityScope();
        uploadTimeDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same DAO instance on every call; none of these getters creates a new DAO.
     */
    public DangerUploadDao getDangerUploadDao() {
        return dangerUploadDao;
    }

    public DangerWriteDao getDangerWriteDao() {
        return dangerWriteDao;
    }

    public EventListDao getEventListDao() {
        return eventListDao;
    }

    public HighDangerWriteDao getHighDangerWriteDao() {
        return highDangerWriteDao;
    }

    public HighEventListDao getHighEventListDao() {
        return highEventListDao;
    }

    public HighWorkListDao getHighWorkListDao() {
        return highWorkListDao;
    }

    public HighWorkMissionDao getHighWorkMissionDao() {
        return highWorkMissionDao;
    }

    public MyWorkListDao getMyWorkListDao() {
        return myWorkListDao;
    }

    public MyWorkMissionDao getMyWorkMissionDao() {
        return myWorkMissionDao;
    }

    public NoNetHighTimeDao getNoNetHighTimeDao() {
        return noNetHighTimeDao;
    }

    /**
     * Also returns the instance fixed at construction, like the getters above.
     */
    public UploadTimeDao getUploadTimeDao() {
        return uploadTimeDao;
    }

}
