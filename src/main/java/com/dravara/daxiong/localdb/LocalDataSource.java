package com.dravara.daxiong.localdb;

import io.reactivex.Observable;
import io.reactivex.Completable;

import com.dravara.daxiong.data.db.model.ChapterEntity;
import com.dravara.daxiong.data.db.model.ReadRecordEntity;
import com.dravara.daxiong.data.db.model.UserInfoEntity;

/**
 * Local store for user rows looked up by sessionId, chapters by chapterId and reading records by
 * bookId.
 */
public interface LocalDataSource {

    /**
     * 根据sessionId删除用户记录
     *
     * @param sessionId sessionId
     */
    Completable deleteUserInfo(String sessionId);

    /**
     * 获得用户头像
     *
     * @param sessionId sessionId
     * @return 头像地址
     */
    Observable<String> getAvatarUrl(String sessionId);

    /**
     * 获得用户昵称
     *
     * @param sessionId sessionId
     * @return 昵称
     */
    Observable<String> getNickname(String sessionId);

    /**
     * Runs immediately rather than inside Observable, and returns the id of the inserted row.
     */
    long insertUserInfo(UserInfoEntity userInfoEntity);

    /**
     * Also runs immediately; returns null when no chapter matches.
     */
    ChapterEntity queryChapterInfo(int chapterId);

    Observable<ReadRecordEntity> queryReadRecord(int bookId);

    /**
     * 查询用户信息
     *
     * @param sessionId sessionId
     * @return userInfoEntity
     */
    Observable<UserInfoEntity> queryUserInfo(String sessionId);

    Observable<UserInfoEntity> requestUpdateAvatar(String sessionId, String url);

    Observable<Boolean> requestUpdateNickName(String sessionId, String nickName);

    Observable<Boolean> requestUpdateUserInforEntity(UserInfoEntity userInfoEntity);

    Observable<Boolean> saveChapterInfo(ChapterEntity chapterEntity);

    Observable<Boolean> saveReadRecord(ReadRecordEntity readRecordEntity);

}
