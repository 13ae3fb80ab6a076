/*
 * Implements the combined repository contract as a lazily created singleton that forwards each
 * call to one of three collaborators: the shared preference store for flags, search lists and the
 * session id; a Retrofit ApiService for remote requests; and a UserLocalRepository for the local
 * database. The remote methods and most local ones return RxJava types without subscribing or
 * choosing schedulers, so the caller decides when and on which thread the work runs. Only
 * requestAddToShelf does more than delegate: it writes a log line first.
 */
package com.dravara.daxiong.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;

import com.dravara.common.AppPreferences;
import com.dravara.common.PreferenceApi;
import com.dravara.common.bean.ResponseBean;
import com.dravara.common.http.RetrofitHelper;
import com.dravara.common.utils.LogUtils;
import com.dravara.daxiong.bean.BookShelfData;
import com.dravara.daxiong.data.db.model.ChapterEntity;
import com.dravara.daxiong.data.db.model.ReadRecordEntity;
import com.dravara.daxiong.data.db.model.UserInfoEntity;
import com.dravara.daxiong.data.network.model.BannerBean;
import com.dravara.daxiong.data.network.model.BindPhoneBean;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BookDatas;
import com.dravara.daxiong.data.network.model.BookDetailDataModel;
import com.dravara.daxiong.data.network.model.BookDetailOtherDataModel;
import com.dravara.daxiong.data.network.model.BoyGroupData;
import com.dravara.daxiong.data.network.model.ChapterInfo;
import com.dravara.daxiong.data.network.model.EarnPoints;
import com.dravara.daxiong.data.network.model.GirlGroupData;
import com.dravara.daxiong.data.network.model.LeaderboardTop;
import com.dravara.daxiong.data.network.model.LocalSearchHistoryItemBean;
import com.dravara.daxiong.data.network.model.MessageInfo;
import com.dravara.daxiong.data.network.model.MessageNotification;
import com.dravara.daxiong.data.network.model.Module;
import com.dravara.daxiong.data.network.model.NotificationInfo;
import com.dravara.daxiong.data.network.model.PointsData;
import com.dravara.daxiong.data.network.model.PointsDetail;
import com.dravara.daxiong.data.network.model.RankingDataModel;
import com.dravara.daxiong.data.network.model.ReportModel;
import com.dravara.daxiong.data.network.model.SearchResultBean;
import com.dravara.daxiong.data.network.model.ShareResponse;
import com.dravara.daxiong.data.network.model.SystemParamater;
import com.dravara.daxiong.data.network.model.UpgradeInfo;
import com.dravara.daxiong.data.network.model.UserInfo;
import com.dravara.daxiong.data.network.model.UserPrefs;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;
import com.dravara.daxiong.data.network.model.WeeklyReadInfo;
import com.dravara.daxiong.data.network.model.request.FeedbackModel;
import com.dravara.daxiong.data.network.model.request.LoginModel;
import com.dravara.daxiong.data.network.model.request.ProfileInfoModel;
import com.dravara.daxiong.localdb.LocalDataSource;
import com.dravara.daxiong.localdb.UserLocalRepository;
import com.dravara.daxiong.remote.ApiService;

import java.util.List;
import java.util.Set;

public class DataRepository implements DaxiongRepository  {

    /**
     * Holds the single instance; it is set by the first getInstance call and never cleared.
     */
    private static DataRepository instance;
    /**
     * The local database source; every method in the local section below delegates to it.
     */
    private final LocalDataSource localDataSource = new UserLocalRepository();
    /**
     * Captured once at construction; every preference method except getSessionId goes through this
     * reference.
     */
    private final PreferenceApi preferences = AppPreferences.getInstance();
    /**
     * Built once per repository from the fixed base URL; every remote method below calls through
     * this one service proxy.
     */
    private final ApiService remoteApi = RetrofitHelper.getInstance("https://reader.example/api/").create(ApiService.class);
    /**
     * The Context is accepted but neither stored nor used, so the repository holds no reference to
     * it.
     */
    private DataRepository(Context context) {
    }

    /**
     * Only the first call constructs the repository; later calls return that same object whatever
     * context they pass.
     */
    public static DataRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DataRepository(context);
        }

        return instance;
    }


    @Override
    public boolean getFirstEnterReader() {
        return preferences.getFirstEnterReader();
    }

    @Override
    public void putFirstEnterReader(boolean isFirst) {
        preferences.putFirstEnterReader(isFirst);
    }

    /**
     * Popular search names are kept as a Set, so duplicates collapse and the type promises no
     * order; the search history below is a List and keeps its order.
     */
    @Override
    public Set<String> getPopularSearchNames() {
        return preferences.getPopularSearchNames();
    }

    @Override
    public void putPopularSearchNames(Set<String> names) {
        preferences.putPopularSearchNames(names);
    }

    @Override
    public List<LocalSearchHistoryItemBean> getHistorySearchNames() {
        return preferences.getHistorySearchNames();
    }

    @Override
    public void putHistorySearchNames(List<LocalSearchHistoryItemBean> searchNames) {
        preferences.putHistorySearchNames(searchNames);
    }

    @Override
    public String getSessionId() {
        // Reads the session id through AppPreferences.getInstance() at call time instead of the
        // preferences field, while updateSessionId writes through the field.
        return AppPreferences.getInstance().getSessionId();
    }

    @Override
    public void updateSessionId(String sessionId) {
        preferences.updateSessionId(sessionId);
    }

    /**
     * The key and default go straight to the preference store, which decides when the default is
     * returned; the int pair below works the same way.
     */
    @Override
    public boolean getBooleanValue(String key, boolean defaultValue) {
        return preferences.getBooleanValue(key,defaultValue);
    }

    @Override
    public void putBooleanValue(String key, boolean value) {
        preferences.putBooleanValue(key, value);
    }

    @Override
    public int getIntValue(String key, int defaultValue) {
        return preferences.getIntValue(key, defaultValue);
    }

    @Override
    public void putIntValue(String key, int value) {
        preferences.putIntValue(key, value);
    }

    /**
     * The system and reward previews take only the session id and differ only in the remote method
     * called.
     */
    @Override
    public Observable<ResponseBean<NotificationInfo>> requestSystemMessagePre(String sessionId) {
        return remoteApi.requestSystemMessagePre(sessionId);
    }

    @Override
    public Observable<ResponseBean<NotificationInfo>> requestRewardMessagePre(String sessionId) {
        return remoteApi.requestRewardMessagePre(sessionId);
    }

    @Override
    public Observable<ResponseBean<PointsData>> requestPointsData(String sessionId) {
        return remoteApi.requestPointsData(sessionId);
    }

    /**
     * page and limit are forwarded in that order. This endpoint returns PointsDetail directly, not
     * wrapped in a ResponseBean.
     */
    @Override
    public Observable<PointsDetail> requestPointsDetail(int page, int limit, String sessionId) {
        return remoteApi.requestPointsDetail(page, limit, sessionId);
    }

    @Override
    public Observable<MessageInfo<MessageInfo.SystemMsg>> requestSystemMessages(int pageNo, int pageSize, String sessionId) {
        return remoteApi.requestSystemMessages(pageNo, pageSize, sessionId);
    }

    @Override
    public Observable<MessageInfo<MessageInfo.RewardMsg>> requestRewardMessages(int pageNo, int pageSize, String sessionId) {
        return remoteApi.requestRewardMessages(pageNo, pageSize, sessionId);
    }

    /**
     * Returns books wrapped in BookDatas rather than ResponseBean, like the other book-list
     * methods below.
     */
    @Override
    public Observable<BookDatas<List<Book>>> requestSearchBooks(int page, int pageSize, String keyword) {
        return remoteApi.requestSearchBooks(page, pageSize, keyword);
    }

    /**
     * Has the same parameters and return type as requestFindReadRecordByMonth; the two differ only
     * in which remote method runs.
     */
    @Override
    public Observable<WeeklyReadInfo> requestWeeklyReadBooks(String imei, int pageNo, int pageSize, String sessionId) {
        return remoteApi.requestWeeklyReadBooks(imei, pageNo, pageSize, sessionId);
    }

    @Override
    public Observable<WeeklyReadInfo> requestFindReadRecordByMonth(String imei, int pageNo, int pageSize, String sessionId) {
        return remoteApi.requestFindReadRecordByMonth(imei, pageNo, pageSize, sessionId);
    }

    @Override
    public Observable<ResponseBean<List<String>>> requestSearchContent(String content) {
        return remoteApi.requestSearchContent(content);

    }

    @Override
    public Observable<ResponseBean<List<SearchResultBean>>> requestSearchContent_v1_5(String content) {
        // Distinct from requestSearchContent: it returns result beans rather than plain strings.
        return remoteApi.requestSearchContent_v1_5(content);
    }

    /**
     * channel and version are passed as given; requestFixZipUrl below takes the same pair.
     */
    @Override
    public Observable<ResponseBean<UpgradeInfo>> requestUpgradeInfo(String channel, String version) {
        return remoteApi.requestUpgradeInfo(channel, version);
    }

    /**
     * Declared with the raw ResponseBean type, so no payload type is checked for the response.
     */
    @Override
    public Observable<ResponseBean> requestSmsCode(String phone) {
        return remoteApi.requestSmsCode(phone);

    }

    /**
     * The LoginModel already carries the device fields filled at its construction; this method
     * adds nothing to it.
     */
    @Override
    public Observable<ResponseBean<UserInfo>> requestLogin(LoginModel loginModel) {
        return remoteApi.requestLogin(loginModel);
    }

    @Override
    public Observable<ResponseBean<UserInfo>> requestCheckWeChatLoginStatus(String imei, String nickname, String photo, int sex, String uId, String dev_num, String version) {
        // Sends the same fields as requestLoginByWechat below, but sex as an int rather than a
        // String.
        return remoteApi.requestCheckWeChatLoginStatus(imei, nickname, photo, sex, uId, dev_num, version);

    }


    @Override
    public Observable<ResponseBean<UserInfo>> requestLoginByWechat(String nickname, String photo, String gender, String openid, String imei, String uniqueId, String version) {
        return remoteApi.requestLoginByWechat(nickname, photo, gender, openid, imei, uniqueId, version);

    }

    @Override
    public Observable<ResponseBean<ChapterInfo>> requestChapterInfo(int bookId, String imei, String sessionId) {
        return remoteApi.requestChapterInfo(bookId, imei, sessionId);

    }

    /**
     * The girl and boy group requests both take an int gender and differ in the remote method and
     * the result type.
     */
    @Override
    public Observable<ResponseBean<GirlGroupData>> requestGirlGroupBooks(int gender) {
        return remoteApi.requestGirlGroupBooks(gender);
    }

    @Override
    public Observable<ResponseBean<BoyGroupData>> requestBoyGroupBooks(int gender) {
        return remoteApi.requestBoyGroupBooks(gender);
    }

    @Override
    public Observable<BookDatas<List<Book>>> requestPopularBooks(int gender) {
        return remoteApi.requestPopularBooks(gender);
    }

    @Override
    public Observable<ResponseBean<String>> requestPointEarn(String sessionId) {
        return remoteApi.requestPointEarn(sessionId);
    }

    /**
     * Every filter is nullable and forwarded as given; only pageNo and pageSize must be supplied.
     */
    @Override
    public Observable<BookDatas<List<Book>>> requestBookListCommon(
            @Nullable Integer bookFinish,
            @Nullable Integer bookNum,
            @Nullable String category,
            @Nullable Integer gender,
            @Nullable String orderType,
            int pageNo,
            int pageSize) {
        return remoteApi.requestBookListCommon(bookFinish, bookNum, category, gender, orderType, pageNo, pageSize);
    }

    @Override
    public Observable<ResponseBean<UserInfo>> requestUserInfor(String sessionId) {
        return remoteApi.requestUserInfor(sessionId);

    }

    /**
     * requestSetUserPrefs sends one UserPrefs object, while requestGetUserPrefs looks preferences
     * up by imei and returns a list.
     */
    @Override
    public Observable<ResponseBean<Object>> requestSetUserPrefs(UserPrefs up) {
        return remoteApi.requestSetUserPrefs(up);
    }

    @Override
    public Observable<ResponseBean<List<UserPrefs>>> requestGetUserPrefs(String imei) {
        return remoteApi.requestGetUserPrefs(imei);
    }

    @Override
    public Observable<ResponseBean<Object>> reportData(ReportModel reportModel) {
        return remoteApi.reportData(reportModel);
    }

    @Override
    public Observable<BookDatas<List<Book>>> requestHotRecommend(String imei, int pageNo, int pageSize, String sessionId) {
        return remoteApi.requestHotRecommend(imei, pageNo, pageSize, sessionId);
    }

    @Override
    public Observable<BookDatas<List<Book>>> requestLikeBooks(String imei, int pageNo, int pageSize) {
        return remoteApi.requestLikeBooks(imei, pageNo, pageSize);
    }

    /**
     * offset and pageNo are separate arguments and both are forwarded; this method does not derive
     * one from the other.
     */
    @Override
    public Observable<BookDatas<List<Book>>> requestChosenBooks(int offset, int pageNo, int pageSize, int type) {
        return remoteApi.requestChosenBooks(offset, pageNo, pageSize, type);
    }

    /**
     * The FeedbackModel is sent as the caller filled it; its sessionId is not set here.
     */
    @Override
    public Observable<ResponseBean<Integer>> requestFeedback(FeedbackModel fm) {
        return remoteApi.requestFeedback(fm);
    }

    @Override
    public Observable<BookDatas<List<Book>>> requestFinishedBooks(Integer bookFinish,
                                                         Integer bookNum,
                                                         String category,
                                                         Integer gender,
                                                         int pageNo, int pageSize) {
        // Same filters as requestBookListCommon without orderType. bookFinish is still supplied by the
        // caller and is not fixed here.
        return remoteApi.requestFinishedBooks(bookFinish, bookNum, category, gender, pageNo, pageSize);
    }

    @Override
    public Observable<ResponseBean<BookDetailDataModel>> requestBookDetail(int bookId, String imei, @Nullable String sessionId) {
        // requestBookDetailV1_4 takes the same arguments and returns the same type; choosing
        // between them only selects the remote method. sessionId may be null in both.
        return remoteApi.requestBookDetail(bookId, imei, sessionId);
    }

    @Override
    public Observable<ResponseBean<ChapterEntity>> requestChapterContentById(int chapterId, String sessionId) {
        return remoteApi.requestChapterContentById(chapterId,sessionId);
    }

    /**
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @return 保存的结果，成功或者失败
     */
    @Override
    public Observable<ResponseBean<Integer>> requestSaveReadHistory(int bookId, int chapterId, @Nullable String flag, String imei, @Nullable String sessionId, @Nullable Integer whetherRemind) {
        // flag, sessionId and whetherRemind may be null and are forwarded as null; bookId,
        // chapterId and imei are always sent.
        return remoteApi.requestSaveReadHistory(bookId, chapterId, flag, imei, sessionId, whetherRemind);
    }

    /**
     * Takes no arguments, so nothing from the session or the device is sent.
     */
    @Override
    public Observable<ResponseBean<List<RankingDataModel>>> requestRanking(){
        return remoteApi.requestRanking();
    }

    /**
     * id, pageNo, pageSize and sex are forwarded in that order. The result is a plain book list in
     * a ResponseBean, not BookDatas.
     */
    @Override
    public Observable<ResponseBean<List<Book>>> requestRankingDetail(int id, int pageNo, int pageSize, int sex) {
        return remoteApi.requestRankingDetail(id, pageNo, pageSize, sex);
    }


    @Override
    public Observable<ResponseBean<Integer>> requestAddToShelf(@NonNull int bookId, @NonNull String imei, String sessionId) {
        // The log line runs as soon as this method is called, even if the returned Observable is
        // never subscribed, so it does not show that a request was sent.
        LogUtils.i("请求加入书架的bookId:"+bookId);
        return remoteApi.requestAddToShelf(bookId, imei, sessionId);
    }

    @Override
    public Observable<ResponseBean<List<BookDetailOtherDataModel>>> requestOtherReaderRecommend(int bookId, String category) {
        return remoteApi.requestOtherReaderRecommend(bookId, category);
    }

    @Override
    public Observable<ResponseBean<BookDetailDataModel>> requestBookDetailV1_4(int bookId, String imei, @Nullable String sessionId) {
        return remoteApi.requestBookDetailV1_4(bookId, imei, sessionId);
    }

    @Override
    public Observable<ResponseBean<ShareResponse>> requestSendShare(String sessionId) {
        return remoteApi.requestSendShare(sessionId);
    }

    @Override
    public Observable<ResponseBean<LeaderboardTop>> requestLeaderboardTop10(int bookId) {
        return remoteApi.requestLeaderboardTop10(bookId);
    }

    @Override
    public Observable<ResponseBean<Integer>> requestCurrentPoints(String sessionid) {
        return remoteApi.requestCurrentPoints(sessionid);
    }

    /**
     * Takes sessionId before imei, the reverse of the order in requestBookShelf and
     * requestAddToShelf.
     */
    @Override
    public Observable<ResponseBean<Object>> requestDeleteReadRecord(String sessionId, String imei) {
        return remoteApi.requestDeleteReadRecord(sessionId, imei);
    }

    @Override
    public Observable<ResponseBean<Object>> requestDeleteBookFromShelf(@NonNull String imei, String sessionId, int[] shelfBookIds) {
        // The whole shelfBookIds array goes out in one request and is forwarded unchanged, even when
        // empty.
        return remoteApi.requestDeleteBookFromShelf(imei, sessionId, shelfBookIds);
    }

    @Override
    public Observable<ResponseBean<Integer>> requestSendReadTime(String sessionId) {
        return remoteApi.requestSendReadTime(sessionId);
    }

    @Override
    public Observable<ResponseBean<List<Module>>> requestModuleIndex(String id, String sessionId, String imei) {
        return remoteApi.requestModuleIndex(id, sessionId, imei);
    }

    /**
     * Takes a URL string and passes it to the service; requestVideoModuleData does the same for
     * video lists.
     */
    @Override
    public Observable<BookDatas<List<Book>>> requestModuleData(String url) {
        return remoteApi.requestModuleData(url);
    }

    @Override
    public Observable<ResponseBean<BookShelfData>> requestBookShelf(String imei, String sessionId) {
        return remoteApi.requestBookShelf(imei, sessionId);
    }

    @Override
    public Observable<ResponseBean<Integer>> requestBookChapterCount(int bookId) {
        return remoteApi.requestBookChapterCount(bookId);
    }

    /**
     * Unlike the other remote methods, this returns a retrofit2.Call that the caller must execute
     * or enqueue, and a Call can be executed only once.
     */
    @Override
    public retrofit2.Call<ResponseBean<String>> requestOssToken(String content) {
        return remoteApi.requestOssToken(content);
    }

    @Override
    public Observable<ResponseBean<String>> requestFixZipUrl(String channel, String version) {
        return remoteApi.requestFixZipUrl(channel, version);
    }

    @Override
    public Observable<ResponseBean<SystemParamater>> requestUserSystemParam() {
        return remoteApi.requestUserSystemParam();
    }

    /**
     * requestModifyUserInfoEx sends a full UserInfo, whereas requestModifyUserInfo below sends the
     * ProfileInfoModel fields; both return an Integer result.
     */
    @Override
    public Observable<ResponseBean<Integer>> requestModifyUserInfoEx(UserInfo u) {
        return remoteApi.requestModifyUserInfoEx(u);
    }

    @Override
    public Observable<ResponseBean<Integer>> requestModifyUserInfo(ProfileInfoModel pm) {
        return remoteApi.requestModifyUserInfo(pm);
    }

    @Override
    public Observable<ResponseBean<UserInfo>> requestBindwechatLogin(String authCode, String imei, String mobile, String nickname, String photo, int sex, String uId, String dev_num, String version) {
        // Sends imei and no session id, whereas requestBindWechat below sends a session id and
        // no imei.
        return remoteApi.requestBindwechatLogin(authCode, imei, mobile, nickname, photo, sex, uId, dev_num, version);
    }

    @Override
    public Observable<ResponseBean<Integer>> requestBindWechat(String nickname, String photo, String sessionId, String gender, String uId, String uniqueId, String version) {
        return remoteApi.requestBindWechat(nickname, photo, sessionId, gender, uId, uniqueId, version);
    }

    /**
     *根据bookId和sessionId请求该书的视频资源列表。
     */
    @Override
    public Observable<ResponseBean<List<VideoListDetailModel>>> requestVideoDetailList(String conditions, String sessionId, int videoId) {
        // Forwards conditions, sessionId and videoId in that order; no book id is among the
        // arguments.
        return remoteApi.requestVideoDetailList(conditions, sessionId, videoId);
    }

    @Override
    public Observable<ResponseBean<List<VideoListDetailModel>>> requestSearchVideoList(String conditions, String orderType, int pageNo, int pageSize) {
        return remoteApi.requestSearchVideoList(conditions,orderType,pageNo,pageSize);
    }

    @Override
    public Observable<ResponseBean<Integer>> requestSendAnswerQuestion(String sessionId) {
        return remoteApi.requestSendAnswerQuestion(sessionId);
    }

    @Override
    public Observable<ResponseBean<VideoListDetailModel>> requestVideoDetail(int videoId) {
        return remoteApi.requestVideoDetail(videoId);
    }

    @Override
    public Observable<ResponseBean<List<VideoListDetailModel>>> requestVideoModuleData(String url) {
        return remoteApi.requestVideoModuleData(url);
    }

    /**
     * Returns a UserInfo, like the login calls above.
     */
    @Override
    public Observable<ResponseBean<UserInfo>> requestBindPhone(BindPhoneBean bindPhoneBean) {
        return remoteApi.requestBindPhone(bindPhoneBean);
    }

    /**
     * Takes the same arguments as requestBindInviteCode. The two differ in the remote method and
     * in the response type: String here and a raw ResponseBean there.
     */
    @Override
    public Observable<ResponseBean<String>> requestSendInviteCode(String inviteCode, String sessionId) {
        return remoteApi.requestSendInviteCode(inviteCode, sessionId);
    }

    @Override
    public Observable<ResponseBean> requestBindInviteCode(String inviteCode, String sessionId) {
        return remoteApi.requestBindInviteCode(inviteCode, sessionId);
    }

    @Override
    public Observable<ResponseBean<List<BannerBean>>> requestBanner(int typeId) {
        return remoteApi.requestBanner(typeId);
    }

    @Override
    public Observable<ResponseBean<String>> requestMsgCounts(String sessionId) {
        return remoteApi.requestMsgCounts(sessionId);
    }

    @Override
    public Observable<ResponseBean<MessageNotification>> requestMsgNotifications(String sessionId) {
        return remoteApi.requestMsgNotifications(sessionId);
    }

    /**
     * This is the remote avatar update; requestUpdateAvatar below goes to the local data source
     * instead.
     */
    @Override
    public Observable<ResponseBean<Object>> requestUpdateAvatarEx(String avatarUrl, String sessionId) {
        return remoteApi.requestUpdateAvatarEx(avatarUrl, sessionId);
    }

    /**
     * requestSign and requestSignState take the same session id and differ only in the remote
     * method.
     */
    @Override
    public Observable<ResponseBean<String>> requestSign(@NonNull String sessionId) {
        return remoteApi.requestSign(sessionId);
    }

    @Override
    public Observable<ResponseBean<String>> requestSignState(String sessionId) {
        return remoteApi.requestSignState(sessionId);
    }

    /**
     * pointsCategory is an int forwarded as given; this method does not check its range.
     */
    @Override
    public Observable<ResponseBean<EarnPoints>> requestEarnPoints(String sessionId, int pointsCategory) {
        return remoteApi.requestEarnPoints(sessionId, pointsCategory);
    }

    //================= 本地数据请求 ================

    /**
     * 保存阅读记录
     */
    @Override
    public Observable<Boolean> saveReadRecord(ReadRecordEntity record) {
        // Returns the local source's Observable as is; no scheduler is applied here.
        return localDataSource.saveReadRecord(record);
    }

    /**
     * 保存章节信息
     */
    @Override
    public Observable<Boolean> saveChapterInfo(ChapterEntity info) {
        return localDataSource.saveChapterInfo(info);
    }

    /**
     * 查询阅读记录
     */
    @Override
    public Observable<ReadRecordEntity> queryReadRecord(int bookId) {
        return localDataSource.queryReadRecord(bookId);
    }

    /**
     * 根据章节ID,查询阅读信息
     */
    @Override
    public ChapterEntity queryChapterInfo(int chapterId) {
        // Returns the entity directly rather than an Observable, so whatever work the local source
        // does happens on the calling thread.
        return localDataSource.queryChapterInfo(chapterId);
    }

    @Override
    public long insertUserInfo(UserInfoEntity userInfo) {
        // Also synchronous; returns the long the local source gives back.
        return localDataSource.insertUserInfo(userInfo);
    }

    @Override
    public Observable<UserInfoEntity> queryUserInfo(String sessionId) {
        return localDataSource.queryUserInfo(sessionId);
    }

    @Override
    public io.reactivex.Completable deleteUserInfo(String sessionId) {
        // Returns a Completable, which signals only completion or an error and carries no value.
        return localDataSource.deleteUserInfo(sessionId);
    }

    @Override
    public Observable<String> getNickname(String sessionId) {
        return localDataSource.getNickname(sessionId);
    }

    @Override
    public Observable<Boolean> requestUpdateNickName(String sessionId, String nickName) {
        // Despite the request prefix, this method and the avatar and entity updates below go to
        // the local data source, not the remote API.
        return localDataSource.requestUpdateNickName(sessionId, nickName);
    }

    @Override
    public Observable<UserInfoEntity> requestUpdateAvatar(String sessionId, String url) {
        return localDataSource.requestUpdateAvatar(sessionId, url);
    }

    @Override
    public Observable<String> getAvatarUrl(String sessionId) {
        return localDataSource.getAvatarUrl(sessionId);
    }

    @Override
    public Observable<Boolean> requestUpdateUserInforEntity(UserInfoEntity entity) {
        return localDataSource.requestUpdateUserInforEntity(entity);
    }
}
