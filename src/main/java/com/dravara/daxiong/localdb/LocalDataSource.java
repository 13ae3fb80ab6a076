package com.dravara.daxiong.localdb;

import c.a.C;
import c.a.c_2;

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
    c_2 deleteUserInfo(String sessionId);

    /**
     * 获得用户头像
     *
     * @param sessionId sessionId
     * @return 头像地址
     */
    C<String> getAvatarUrl(String sessionId);

    /**
     * 获得用户昵称
     *
     * @param sessionId sessionId
     * @return 昵称
     */
    C<String> getNickname(String sessionId);

    /**
     * Runs immediately rather than inside C, and returns the id of the inserted row.
     */
    long insertUserInfo(UserInfoEntity userInfoEntity);

    /**
     * Also runs immediately; returns null when no chapter matches.
     */
    ChapterEntity queryChapterInfo(int chapterId);

    C<ReadRecordEntity> queryReadRecord(int bookId);

    /**
     * 查询用户信息
     *
     * @param sessionId sessionId
     * @return userInfoEntity
     */
    C<UserInfoEntity> queryUserInfo(String sessionId);

    C<UserInfoEntity> requestUpdateAvatar(String sessionId, String url);

    C<Boolean> requestUpdateNickName(String sessionId, String nickName);

    C<Boolean> requestUpdateUserInforEntity(UserInfoEntity userInfoEntity);

    C<Boolean> saveChapterInfo(ChapterEntity chapterEntity);

    C<Boolean> saveReadRecord(ReadRecordEntity readRecordEntity);

}
