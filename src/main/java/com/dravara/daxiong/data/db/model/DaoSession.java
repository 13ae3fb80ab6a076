/*
 * Builds one DAO per table from the shared config map and ties each DAO to this session, so all
 * three share the session's identity scope. Each DaoConfig is cloned before its scope is set up,
 * which leaves the map's entries untouched and lets several sessions keep separate caches. clear
 * only empties those caches. The getters return the same DAO instances for the whole life of the
 * session.
 */
package com.dravara.daxiong.data.db.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chapterDaoConfig;
    private final DaoConfig readRecordDaoConfig;
    private final DaoConfig userInfoEntityDaoConfig;

    private final ChapterDao chapterDao;
    private final ReadRecordDao readRecordDao;
    private final UserInfoEntityDao userInfoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the three DAO classes; if one is missing, get
        // returns null and the clone call throws.
        chapterDaoConfig = daoConfigMap.get(ChapterDao.class).clone();
        chapterDaoConfig.initIdentityScope(type);

        readRecordDaoConfig = daoConfigMap.get(ReadRecordDao.class).clone();
        readRecordDaoConfig.initIdentityScope(type);

        userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
        userInfoEntityDaoConfig.initIdentityScope(type);

        chapterDao = new ChapterDao(chapterDaoConfig, this);
        readRecordDao = new ReadRecordDao(readRecordDaoConfig, this);
        userInfoEntityDao = new UserInfoEntityDao(userInfoEntityDaoConfig, this);

        // registerDao links each entity class to its DAO, which lets the base session's generic
        // methods pick the right DAO from an entity's class.
        registerDao(ChapterEntity.class, chapterDao);
        registerDao(ReadRecordEntity.class, readRecordDao);
        registerDao(UserInfoEntity.class, userInfoEntityDao);
    }

    /**
     * Empties every identity scope, so later loads read rows from the database again instead of
     * returning objects held in memory.
     */
    public void clear() {
        chapterDaoConfig.clearIdentityScope();
        readRecordDaoConfig.clearIdentityScope();
        userInfoEntityDaoConfig.clearIdentityScope();
    }

    public ChapterDao getChapterDao() {
        return chapterDao;
    }

    public ReadRecordDao getReadRecordDao() {
        return readRecordDao;
    }

    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoEntityDao;
    }

}
