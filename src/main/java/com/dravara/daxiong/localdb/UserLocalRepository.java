/*
 * Gives LocalDataSource its greenDAO access to user profile, chapter and reading-record rows,
 * using the session that DbManager holds. The session is read once in the constructor, so
 * DbManager.getInstance must run before a repository is built. Reads return the first row matching
 * a sessionId, chapterId or bookId. Writes either upsert by that column or update a row that must
 * already exist.
 */
package com.dravara.daxiong.localdb;

import io.reactivex.Observable;
import io.reactivex.Completable;

import com.dravara.daxiong.data.db.model.ChapterDao;
import com.dravara.daxiong.data.db.model.ChapterEntity;
import com.dravara.daxiong.data.db.model.DaoSession;
import com.dravara.daxiong.data.db.model.ReadRecordDao;
import com.dravara.daxiong.data.db.model.ReadRecordEntity;
import com.dravara.daxiong.data.db.model.UserInfoEntity;
import com.dravara.daxiong.data.db.model.UserInfoEntityDao;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Keeps user profile, chapter and reading-record rows in one DaoSession. insertUserInfo and
 * queryChapterInfo query at once on the calling thread; the other methods put their database work
 * inside lambdas wrapped in Observable or Completable.
 */
public class UserLocalRepository implements LocalDataSource {

    /**
     * Captured from DbManager when the repository is built; it is null if getInstance had not yet
     * run.
     */
    private final DaoSession daoSession;

    public UserLocalRepository() {
        this.daoSession = DbManager.getDaoSession();
    }

    @Override
    public Completable deleteUserInfo(String sessionId) {

        // Nothing is deleted until the Completable is subscribed, and each subscription runs the
        // delete again.
        return Completable.fromRunnable(() -> {
            UserInfoEntityDao userInfoEntityDao = daoSession.getUserInfoEntityDao();
            QueryBuilder<UserInfoEntity> queryBuilder = userInfoEntityDao.queryBuilder();
            DeleteQuery<UserInfoEntity> deleteQuery = queryBuilder.where(UserInfoEntityDao.Properties.SessionId.eq(sessionId))
                    .buildDelete();
            // The bulk delete leaves entities that were already loaded in the session's identity
            // scope. The clear() below drops every cached entity, not only user rows, so later
            // loads do not return deleted data.
            deleteQuery.executeDeleteWithoutDetachingEntities();
            daoSession.clear();
        });

    }

    @Override
    public Observable<String> getAvatarUrl(String sessionId) {
        // Emits one value per subscription: the first matching row's photo, or an empty string
        // when no row has this sessionId.
        return Observable.create(emitter -> {
            UserInfoEntityDao userInfoEntityDao = daoSession.getUserInfoEntityDao();
            QueryBuilder<UserInfoEntity> queryBuilder = userInfoEntityDao.queryBuilder();
            queryBuilder.where(UserInfoEntityDao.Properties.SessionId.eq(sessionId));
            if (queryBuilder.list() != null && queryBuilder.list().size() > 0) {
                emitter.onNext(queryBuilder.list().get(0).getPhoto());
            } else {
                emitter.onNext("");
            }
        });
    }

    @Override
    public Observable<String> getNickname(String sessionId) {
        // Same lookup as getAvatarUrl, but it emits the nickname.
        return Observable.create(emitter -> {
            UserInfoEntityDao userInfoEntityDao = daoSession.getUserInfoEntityDao();
            QueryBuilder<UserInfoEntity> queryBuilder = userInfoEntityDao.queryBuilder();
            queryBuilder.where(UserInfoEntityDao.Properties.SessionId.eq(sessionId));
            if (queryBuilder.list() != null && queryBuilder.list().size() > 0) {
                emitter.onNext(queryBuilder.list().get(0).getNickName());
            } else {
                emitter.onNext("");
            }
        });
    }

    @Override
    public long insertUserInfo(UserInfoEntity userInfoEntity){
        UserInfoEntityDao userInfoEntityDao = daoSession.getUserInfoEntityDao();
        userInfoEntityDao.delete(userInfoEntity);
        return userInfoEntityDao.insert(userInfoEntity);
    }

    @Override
    public ChapterEntity queryChapterInfo(int chapterId) {
        // Runs on the calling thread and returns the first row with this chapterId, or null when
        // none is stored.
        QueryBuilder<ChapterEntity> chapterQueryBuilder = daoSession.getChapterDao().queryBuilder().where(ChapterDao.Properties.ChapterId.eq(chapterId));
        if (chapterQueryBuilder.list().size() > 0)
            return chapterQueryBuilder.list().get(0);
        else
            return null;
    }

    @Override
    public Observable<ReadRecordEntity> queryReadRecord(int bookId) {
        return Observable.fromCallable(() -> {
           // Matches on bookId, and saveReadRecord keeps one record per book, so the first match
           // is that book's record.
           QueryBuilder<ReadRecordEntity> recordQueryBuilder =
                   daoSession.getReadRecordDao().queryBuilder().where(ReadRecordDao.Properties.BookId.eq(bookId));
            if (recordQueryBuilder.list() != null && recordQueryBuilder.list().size() > 0) {
                ReadRecordEntity entity = recordQueryBuilder.list().get(0);
                if (entity != null)
                    return entity;
            }
            return null;
        });
    }

    @Override
    public Observable<UserInfoEntity> queryUserInfo(String sessionId) {
        // Looks up the first row for sessionId each time the Observable is subscribed.
        return Observable.fromCallable(() -> {
            UserInfoEntityDao userInfoEntityDao = daoSession.getUserInfoEntityDao();
            QueryBuilder<UserInfoEntity> builder = userInfoEntityDao.queryBuilder()
                    .where(UserInfoEntityDao.Properties.SessionId.eq(sessionId));
            if (null != builder.list() && builder.list().size() > 0) {
                return builder.list().get(0);
            }
            return null;
        });
    }

    @Override
    public Observable<UserInfoEntity> requestUpdateAvatar(String sessionId, String url) {
        return Observable.fromCallable(() -> {
            UserInfoEntityDao userInfoEntityDao = daoSession.getUserInfoEntityDao();
            QueryBuilder<UserInfoEntity> queryBuilder = userInfoEntityDao.queryBuilder();
            Query<UserInfoEntity> query = queryBuilder.where(UserInfoEntityDao.Properties.SessionId.eq(sessionId)).build();
            // A row for sessionId must already exist. With none, get(0) throws and the Observable
            // signals that error; nothing is inserted.
            UserInfoEntity userInfoEntity = query.list().get(0);
            userInfoEntity.setPhoto(url);
            // Writes the changed entity back by its primary key, then emits it so callers get the
            // updated photo.
            daoSession.update(userInfoEntity);
            return userInfoEntity;
        });
    }

    @Override
    public Observable<Boolean> requestUpdateNickName(String sessionId, String nickName) {
        return Observable.fromCallable(() -> {
            UserInfoEntityDao userInfoEntityDao = daoSession.getUserInfoEntityDao();
            QueryBuilder<UserInfoEntity> queryBuilder = userInfoEntityDao.queryBuilder();
            Query<UserInfoEntity> query = queryBuilder.where(UserInfoEntityDao.Properties.SessionId.eq(sessionId)).build();
            // Same precondition as requestUpdateAvatar: when no row is stored, get(0) throws.
            UserInfoEntity userInfoEntity = query.list().get(0);
            userInfoEntity.setNickName(nickName);
            daoSession.update(userInfoEntity);
            return true;
        });
    }

    @Override
    public Observable<Boolean> requestUpdateUserInforEntity(UserInfoEntity userInfoEntity) {
        return Observable.fromCallable(() -> {
            UserInfoEntityDao userInfoEntityDao = daoSession.getUserInfoEntityDao();
            QueryBuilder<UserInfoEntity> queryBuilder = userInfoEntityDao.queryBuilder();
            Query<UserInfoEntity> query = queryBuilder.where(UserInfoEntityDao.Properties.SessionId.eq(userInfoEntity.getSessionId())).build();
            List<UserInfoEntity> list = query.list();
            // Chooses insert or update by whether any row has this sessionId. update writes by the
            // passed entity's primary key, not by sessionId, so for an existing user the caller's
            // entity must carry the stored row's key.
            UserInfoEntity storedUserInfo = list.isEmpty() ? null : list.get(0);
            if (storedUserInfo == null) {
                daoSession.insert(userInfoEntity);
            } else {
                daoSession.update(userInfoEntity);
            }
            return true;
        });
    }

    @Override
    public Observable<Boolean> saveChapterInfo(ChapterEntity chapterEntity) {
        return Observable.fromCallable(() -> {
            // insertOrReplace keys on the chapter's primary key, so saving the same chapter again
            // overwrites the earlier row.
            daoSession.insertOrReplace(chapterEntity);
            return true;
        });
    }

    @Override
    public Observable<Boolean> saveReadRecord(ReadRecordEntity readRecordEntity) {
        return Observable.fromCallable(() -> {
            QueryBuilder<ReadRecordEntity> recordQueryBuilder = daoSession.getReadRecordDao().queryBuilder().where(ReadRecordDao.Properties.BookId.eq(readRecordEntity.getBookId()));
            if (recordQueryBuilder.list() != null && recordQueryBuilder.list().size() > 0) {
                ReadRecordEntity entity = recordQueryBuilder.list().get(0);
                if (entity != null) {
                    // Copying the stored id makes update overwrite the existing record for this
                    // book. Example: a stored record has id 7 for book 42, so the new record for
                    // book 42 gets id 7 and row 7 is rewritten, leaving no second row for book 42.
                    readRecordEntity.setId(entity.getId());
                    daoSession.update(readRecordEntity);
                } else {
                    daoSession.insertOrReplace(readRecordEntity);
                }
            } else {
                // No record exists for this book yet, so the new one is inserted, or it replaces a
                // row with the same key.
                daoSession.insertOrReplace(readRecordEntity);
            }
            return true;
        });
    }

}
