package com.dravara.daxiong.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;

import com.dravara.common.bean.ResponseBean;
import com.dravara.daxiong.bean.BookShelfData;
import com.dravara.daxiong.data.db.model.ChapterEntity;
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;

public interface ApiService {

    /**
     * 获取banner数据
     *
     * @param typeId 类型
     * @return ResponseBean<List<BannerBean>>
     */
    @GET("book/v1.4/getBanner")
    Observable<ResponseBean<List<BannerBean>>> requestBanner(@Query("type") int typeId);

    /**
     * 绑定手机号
     *
     * @param content content
     * @return ResponseBean<UserInfo>
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("account/mobileBinding")
    Observable<ResponseBean<UserInfo>> requestBindPhone(@Body BindPhoneBean content);

    /**
     * 登陆
     *
     * @param content content
     * @return ResponseBean<UserInfo>
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("v1.5/login")
    Observable<ResponseBean<UserInfo>> requestLogin(@Body LoginModel content);

    /**
     * 获取短信验证码
     *
     * @param phoneNum 手机号码
     * @return ResponseBean
     */
    @FormUrlEncoded
    @POST("login/getSmsCode")
    Observable<ResponseBean> requestSmsCode(@Field("mobile") String phoneNum);

    /**
     * 更新用户信息
     *
     * @param content content
     * @return ResponseBean<Integer>
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("account/modifyInfo")
    Observable<ResponseBean<Integer>> requestModifyUserInfo(@Body ProfileInfoModel content);

    /**
     * Same path and response type as requestModifyUserInfo. The body is the whole UserInfo model
     * rather than ProfileInfoModel.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("account/modifyInfo")
    Observable<ResponseBean<Integer>> requestModifyUserInfoEx(@Body UserInfo userInfo);

    /**
     * album 数据
     *
     * @param bookFinish 是否完结
     * @param bookNum    字数
     * @param category   分类
     * @param gender     性别
     * @param orderType  排序方式
     * @param pageNo     页码
     * @param pageSize   分页量
     * @return 分页数据
     */
    @GET("book/v1.6/getBookList")
    Observable<BookDatas<List<Book>>> requestBookListCommon(
            @Query("bookFinish") @Nullable Integer bookFinish,
            @Query("bookNum") @Nullable Integer bookNum,
            @Query("category") @Nullable String category,
            @Query("gender") @Nullable Integer gender,
            @Query("orderType") @Nullable String orderType,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * Takes the same nullable bookFinish, bookNum, category and gender filters as
     * requestBookListCommon, but has no orderType and uses the unversioned book/getBookList path.
     * Filters are boxed so a caller can pass null; pageNo and pageSize are primitives and always
     * given.
     */
    @GET("book/getBookList")
    Observable<BookDatas<List<Book>>> requestFinishedBooks(
            @Query("bookFinish") @Nullable Integer bookFinish,
            @Query("bookNum") @Nullable Integer bookNum,
            @Query("category") @Nullable String category,
            @Query("gender") @Nullable Integer gender,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * 获取精选书籍
     *
     * @param pageNo   页数
     * @param pageSize 每页数量
     * @return 分页数据
     */
    @GET("book/getBookFromShelf")
    Observable<BookDatas<List<Book>>> requestChosenBooks(@Query("offset") int offset,
                                                @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize,
                                                @Query("type") int type);

    /**
     * 男生概览
     *
     * @param gender 性别
     * @return ResponseBean<BoyGroupData>
     */
    @GET("book/getBookGroupByCategory")
    Observable<ResponseBean<BoyGroupData>> requestBoyGroupBooks(@Query("gender") int gender);

    /**
     * 女生概览
     *
     * @param gender 性别
     * @return ResponseBean<GirlGroupData>
     */
    @GET("book/getBookGroupByCategory")
    Observable<ResponseBean<GirlGroupData>> requestGirlGroupBooks(@Query("gender") int gender);

    /**
     * 获取猜你喜欢的内容
     *
     * @param imei     imei
     * @param pageNo   页数
     * @param pageSize 得到的数据分页数量
     * @return 分页数据
     */
    @GET("book/v1.3/getGuessYourLikeList")
    Observable<BookDatas<List<Book>>> requestLikeBooks(@Query("imei") String imei,
                                              @Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize);

    /**
     * 查询module个人主页展示
     *
     * @param id        module id
     * @param sessionId sessionId
     * @param imei      imei
     * @return Module Data
     */
    @GET("module/getIndex")
    Observable<ResponseBean<List<Module>>> requestModuleIndex(@Query("type") String id,
                                                     @Query("sessionId") String sessionId,
                                                     @Query("imei") String imei);

    /**
     * 查询module数据
     *
     * @return BookDatas<List<Book>>
     */
    @GET
    Observable<BookDatas<List<Book>>> requestModuleData(@Url String url);

    /**
     * 搜索内容
     *
     * @param content content
     */
    @GET("book/getSearch")
    Observable<ResponseBean<List<String>>> requestSearchContent(@Query("search") String content);

    /**
     * 得到搜索推荐内容
     *
     * @param content content
     */
    @GET("book/v1.5/getSearch")
    Observable<ResponseBean<List<SearchResultBean>>> requestSearchContent_v1_5(@Query("search") String content);

    /**
     * 搜索内容
     *
     * @param content  搜索内容
     * @param pageNo   分页
     * @param pageSize 分页
     * @return 分页数据
     */
    @GET("book/getSearchBook")
    Observable<BookDatas<List<Book>>> requestSearchBooks(@Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize,
                                                @Query("search") String content);

    /**
     * 获取目录信息
     *
     * @param bookId    小说id
     * @param sessionId sessionId
     * @return 目录信息
     */
    @GET("book/readTheDirectory")
    Observable<ResponseBean<ChapterInfo>> requestChapterInfo(@Query("bookId") int bookId,
                                                    @Query("imei") String imei,
                                                    @Query("sessionId") String sessionId);

    /**
     * 通过章节Id 取得章节内容
     *
     * @param chapterId 章节id
     * @return ChapterEntity
     */
    @GET("book/findChapterContentByChapterId")
    Observable<ResponseBean<ChapterEntity>> requestChapterContentById(@Query("chapterId") int chapterId,
                                                             @Query("sessionId") String sessionId);

    /**
     * 热度推荐
     *
     * @param imei     imei
     * @param pageNo   分页
     * @param pageSize 分页
     * @return 分页数据
     */
    @GET("book/getHotRecommend")
    Observable<BookDatas<List<Book>>> requestHotRecommend(@Query("imei") String imei,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("sessionId") String sessionId);

    /**
     * 热门分类
     *
     * @param gender 性别
     * @return 书籍列表
     */
    @GET("book/getPopularList")
    Observable<BookDatas<List<Book>>> requestPopularBooks(@Query("gender") int gender);

    /**
     * 男女生类型请求排行榜
     *
     * @return ResponseBean<List<RankingDataModel>>
     */
    @GET("book/getLeaderboard")
    Observable<ResponseBean<List<RankingDataModel>>> requestRanking();

    /**
     * 请求排行榜的详情信息
     *
     * @param id       id
     * @param pageNo   pageNo
     * @param pageSize pageSize
     * @param sex      sex
     * @return ResponseBean<List<Book>>
     */
    @GET("book/v1.6/getLeaderboardBook")
    Observable<ResponseBean<List<Book>>> requestRankingDetail(@Query("id") int id,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("sex") int sex);

    /**
     * 根据小说id来获取十大榜
     *
     * @param bookId bookId
     * @return ResponseBean<LeaderboardTop>
     */
    @GET("book/v1.6/getLeaderboardTop10")
    Observable<ResponseBean<LeaderboardTop>> requestLeaderboardTop10(@Query("bookId") int bookId);

    /**
     * 本周阅读
     *
     * @param pageNo    pageNo
     * @param pageSize  pageSize
     * @param sessionId sessionId
     * @return WeeklyReadInfo
     */
    @GET("account/v1.2/findReadBookByWeek")
    Observable<WeeklyReadInfo> requestWeeklyReadBooks(@Query("imei") String imei,
                                             @Query("pageNo") int pageNo,
                                             @Query("pageSize") int pageSize,
                                             @Query("sessionId") String sessionId);

    /**
     * 本月阅读
     *
     * @param pageNo    pageNo
     * @param pageSize  pageSize
     * @param sessionId sessionId
     * @return WeeklyReadInfo
     */
    @GET("account/findReadBookByMonth")
    Observable<WeeklyReadInfo> requestFindReadRecordByMonth(@Query("imei") String imei,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("sessionId") String sessionId);

    /**
     * 查询用户是否已登录微信
     *
     * @param imei    imei
     * @param uId     uId
     * @param dev_num dev_num
     * @param version version
     * @return ResponseBean<UserInfo>
     */
    @FormUrlEncoded
    @POST("login/v1.5/checkWechatLogin")
    Observable<ResponseBean<UserInfo>> requestCheckWeChatLoginStatus(@Field("imei") String imei,
                                                            @Field("nickname") String nickname,
                                                            @Field("photo") String photo,
                                                            @Field("sex") int sex,
                                                            @Field("uId") String uId,
                                                            @Field("dev_num") String dev_num,
                                                            @Field("version") String version);

    /**
     * 用户使用微信登录
     *
     * @param authCode  authCode
     * @param imei      imei
     * @param mobile    mobile
     * @param nickname  nickname
     * @param photo     photo
     * @param sex       sex
     * @param uId       uId
     * @param dev_num   dev_num
     * @param version   version
     * @return ResponseBean<UserInfo>
     */
    @FormUrlEncoded
    @POST("login/v1.5/bindWechatLogin")
    Observable<ResponseBean<UserInfo>> requestBindwechatLogin(@Field("authCode") String authCode,
                                                     @Field("imei") String imei,
                                                     @Field("mobile") String mobile,
                                                     @Field("nickname") String nickname,
                                                     @Field("photo") String photo,
                                                     @Field("sex") int sex,
                                                     @Field("uId") String uId,
                                                     @Field("dev_num") String dev_num,
                                                     @Field("version") String version);

    /**
     * 请求书架
     *
     * @param imei imei
     * @return ResponseBean<BookShelfData>
     */
    @GET("account/v1.5/myBookshelf")
    Observable<ResponseBean<BookShelfData>> requestBookShelf(@Query("imei") String imei,
                                                    @Query("sessionId") @Nullable String sessionId);

    /**
     * 请求书籍详情
     *
     * @param bookId    bookId
     * @param imei      imei
     * @param sessionId sessionId
     * @return BookDetailDataModel
     */
    @GET("book/v1.6/getBookDetail")
    Observable<ResponseBean<BookDetailDataModel>> requestBookDetail(@Query("bookId") int bookId,
                                                           @Query("imei") String imei,
                                                           @Query("sessionId") @Nullable String sessionId);

    @GET("book/v1.4/getBookDetail")
    Observable<ResponseBean<BookDetailDataModel>> requestBookDetailV1_4(@Query("bookId") int bookId,
                                                           @Query("imei") String imei,
                                                           @Query("sessionId") @Nullable String sessionId);

    /**
     * 上报统计数据
     *
     * @return ResponseBean<Object>
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("datastatis/reportStatis")
    Observable<ResponseBean<Object>> reportData(@Body ReportModel reportModel);

    /**
     * 获取app版本信息
     *
     * @param versionCode 版本号
     * @return ResponseBean<UpgradeInfo>
     */
    @GET("app/v1.4/getVersionUpdate")
    Observable<ResponseBean<UpgradeInfo>> requestUpgradeInfo(@Query("channel") String channel,
                                                    @Query("versionCode") String versionCode);

    /**
     * 发送分享
     *
     * @param sessionId sessionId
     * @return ResponseBean<ShareResponse>
     */
    @FormUrlEncoded
    @POST("point/v1.1/sendShare")
    Observable<ResponseBean<ShareResponse>> requestSendShare(@Field("sessionId") String sessionId);

    /**
     * 发送阅读时间
     *
     * @param sessionId sessionId
     * @return ResponseBean<Integer>
     */
    @FormUrlEncoded
    @POST("point/v1.1/sendReadTime")
    Observable<ResponseBean<Integer>> requestSendReadTime(@Field("sessionId") String sessionId);

    /**
     * 判断是否签到
     *
     * @param sessionId sessionId
     * @return ResponseBean<String>
     */
    @FormUrlEncoded
    @POST("point/v1.1/isSignIn")
    Observable<ResponseBean<String>> requestSignState(@Field("sessionId") String sessionId);

    /**
     * 签到
     *
     * @param sessionId sessionId
     * @return ResponseBean<String>
     */
    @FormUrlEncoded
    @POST("point/v1.1/signIn")
    Observable<ResponseBean<String>> requestSign(@Field("sessionId") @NonNull String sessionId);

    /**
     * 发送回答问题积分请求
     *
     * @param sessionId sessionId
     * @return ResponseBean<Integer>
     */
    @FormUrlEncoded
    @POST("point/v1.1/sendAnswerQuestion")
    Observable<ResponseBean<Integer>> requestSendAnswerQuestion(@Field("sessionId") String sessionId);

    /**
     * 发送积分日志
     *
     * @param type      类型
     * @param sessionId sessionId
     * @return ResponseBean<EarnPoints>
     */
    @FormUrlEncoded
    @POST("point/v1.1/sendEarnPoint")
    Observable<ResponseBean<EarnPoints>> requestEarnPoints(@Field("sessionId") String sessionId, @Field("type") int type);

    /**
     * 请求发送积分消息
     *
     * @param sessionId sessionId
     * @return ResponseBean<String>
     */
    @GET("point/v1.1/checkPointEarn")
    Observable<ResponseBean<String>> requestPointEarn(@Query("sessionId") String sessionId);

    /**
     * 绑定邀请码
     *
     * @param inviteCode 邀请码
     * @param sessionId  sessionId
     * @return ResponseBean<String>
     */
    @FormUrlEncoded
    @POST("point/v1.1/sendInviteCode")
    Observable<ResponseBean<String>> requestSendInviteCode(@Field("inviteCode") String inviteCode,
                                                  @Field("sessionId") String sessionId);

    /**
     * 请求现有积分信息
     *
     * @param sessionId sessionId
     * @return PointsData
     */
    @GET("point/v1.5/pointCenter")
    Observable<ResponseBean<PointsData>> requestPointsData(@Query("sessionId") String sessionId);

    /**
     * 请求本书共有多少章
     *
     * @param bookId bookId
     * @return ResponseBean<Integer>
     */
    @GET("book/getBookChapterCount")
    Observable<ResponseBean<Integer>> requestBookChapterCount(@Query("bookId") int bookId);

    /**
     * 获取OSS policy
     *
     * @return ResponseBean
     */
    @GET("aliyun/oss/getPolicy")
    Call<ResponseBean<String>> requestOssToken(@Query("content") String content);

    /**
     * 获取其他人都在看的书籍
     *
     * @param bookId   bookId
     * @param category category
     * @return List<BookDetailOtherDataModel>
     */
    @GET("book/otherReaderRecommend")
    Observable<ResponseBean<List<BookDetailOtherDataModel>>> requestOtherReaderRecommend(@Query("bookId") int bookId,
                                                                                @Query("category") String category);

    /**
     * 请求积分明细
     *
     * @param pageNo    pageNo
     * @param pageSize  pageSize
     * @param sessionId sessionId
     * @return PointsDetail
     */
    @GET("point/v1.1/pointDetail")
    Observable<PointsDetail> requestPointsDetail(@Query("pageNo") int pageNo,
                                        @Query("pageSize") int pageSize,
                                        @Query("sessionId") String sessionId);

    /**
     * 收藏书籍
     *
     * @param sessionId sessionId
     * @param imei      imei
     * @return ResponseBean<Integer>
     */
    @FormUrlEncoded
    @POST("account/addBookshelf")
    Observable<ResponseBean<Integer>> requestAddToShelf(@Field("bookId") @NonNull int bookId,
                                               @Field("imei") @NonNull String imei,
                                               @Field("sessionId") String sessionId);

    /**
     * 删除收藏
     *
     * @param sessionId    sessionId
     * @param imei         imei
     * @param shelfBookIds shelfBookIds
     * @return ResponseBean<Object>
     */
    @FormUrlEncoded
    @POST("account/deleteBookshelf")
    Observable<ResponseBean<Object>> requestDeleteBookFromShelf(@Field("imei") @NonNull String imei,
                                                       @Field("sessionId") String sessionId,
                                                       @Field("userBookshelfIds") int[] shelfBookIds);

    /**
     * 使用微信授权登录
     *
     * @return ResponseBean<UserInfo>
     */
    @FormUrlEncoded
    @POST("login/wxAccountLogin")
    Observable<ResponseBean<UserInfo>> requestLoginByWechat(@Field("nickname") String nickname,
                                                   @Field("photo") String photo,
                                                   @Field("sex") String gender,
                                                   @Field("uId") String openid,
                                                   @Field("imei") String imei,
                                                   @Field("dev_num") String uniqueId,
                                                   @Field("version") String version);

    /**
     * 微信授权绑定请求
     *
     * @param nickname  nickname
     * @param photo     photo
     * @param gender    gender
     * @param sessionId sessionId
     * @param uId       uId
     * @param uniqueId  uniqueId
     * @param version   version
     * @return ResponseBean<Integer>
     */
    @FormUrlEncoded
    @POST("account/wxAccountBinding")
    Observable<ResponseBean<Integer>> requestBindWechat(@Field("nickname") String nickname,
                                               @Field("photo") String photo,
                                               @Field("sessionId") String sessionId,
                                               @Field("sex") String gender,
                                               @Field("uId") String uId,
                                               @Field("dev_num") String uniqueId,
                                               @Field("version") String version);

    /**
     * 请求登录信息
     *
     * @param sessionId sessionId
     * @return ResponseBean UserInfo
     */
    @GET("account/getAccountInfo")
    Observable<ResponseBean<UserInfo>> requestUserInfor(@Query("sessionId") String sessionId);

    /**
     * 提交阅读进度
     *
     * @param bookId        bookId
     * @param chapterId     chapterId
     * @param flag          flag
     * @param sessionId     sessionId
     * @param whetherRemind whetherRemind
     * @return ResponseBean<Integer>
     */
    @GET("book/v1.4/saveBookReadingProgress")
    Observable<ResponseBean<Integer>> requestSaveReadHistory(@Query("bookId") int bookId,
                                                    @Query("chapterId") int chapterId,
                                                    @Query("flag") @Nullable String flag,
                                                    @Query("imei") String imei,
                                                    @Query("sessionId") @Nullable String sessionId,
                                                    @Query("whetherRemind") @Nullable Integer whetherRemind);

    /**
     * 绑定邀请码
     *
     * @param inviteCode 邀请码
     * @return ResponseBean
     */
    @FormUrlEncoded
    @POST("account/bandingCode")
    Observable<ResponseBean> requestBindInviteCode(@Field("inviteCode") String inviteCode,
                                          @Field("sessionId") String sessionId);

    /**
     * 系统参数
     *
     * @return ResponseBean<SystemParamater>
     */
    @GET("app/v1.2/getSystemParam")
    Observable<ResponseBean<SystemParamater>> requestUserSystemParam();

    /**
     * 反馈内容
     *
     * @param feedbackModel feedbackModel
     * @return Json
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("account/feedback/submit")
    Observable<ResponseBean<Integer>> requestFeedback(@Body FeedbackModel feedbackModel);

    /**
     * 请求视频列表数据
     *
     * @param conditions conditions
     * @param pageNo     pageNo
     * @param pageSize   pageSize
     * @return ResponseBean<List<VideoListDetailModel>>
     */
    @GET("video/getSearchVideo")
    Observable<ResponseBean<List<VideoListDetailModel>>> requestSearchVideoList(
            @Query("conditions") String conditions,
            @Query("orderType") String orderType,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * 请求消息通知
     *
     * @param sessionId sessionId
     * @return NotificationInfo
     */
    @GET("account/v1.1/message/findMessageCountByAccount")
    Observable<ResponseBean<NotificationInfo>> requestSystemMessagePre(@Query("sessionId") String sessionId);

    /**
     * Reward counterpart of requestSystemMessagePre. Both return NotificationInfo, so one model
     * carries either count.
     */
    @GET("account/v1.1/message/findRewardCountByAccount")
    Observable<ResponseBean<NotificationInfo>> requestRewardMessagePre(@Query("sessionId") String sessionId);

    /**
     * The count arrives as a String in ResponseBean, unlike the Integer payloads elsewhere; a
     * caller that needs a number must parse it.
     */
    @GET("account/v1.1/message/allMessageCount")
    Observable<ResponseBean<String>> requestMsgCounts(@Query("sessionId") String sessionId);

    /**
     * 请求系统消息分页数据
     *
     * @param pageNo    pageNo
     * @param pageSize  pageSize
     * @param sessionId sessionId
     * @return MessageInfo<MessageInfo.SystemMsg>
     */
    @GET("account/message/findMessage")
    Observable<MessageInfo<MessageInfo.SystemMsg>> requestSystemMessages(@Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("sessionId") String sessionId);

    /**
     * Reward messages use the v1.1 path, while requestSystemMessages uses unversioned
     * account/message/findMessage. Both return MessageInfo bare, typed with RewardMsg or
     * SystemMsg.
     */
    @GET("account/v1.1/message/findReward")
    Observable<MessageInfo<MessageInfo.RewardMsg>> requestRewardMessages(@Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("sessionId") String sessionId);

    /**
     * Returns MessageNotification from the v1.5 path, while requestSystemMessagePre and
     * requestRewardMessagePre stay on v1.1 with NotificationInfo.
     */
    @GET("account/v1.5/message/findMessageCountAll")
    Observable<ResponseBean<MessageNotification>> requestMsgNotifications(@Query("sessionId") String sessionId);

    /**
     * 请求热更新文件地址
     *
     * @param channel 渠道名
     * @param version version
     * @return ResponseBean<String>
     */
    @GET("app/v1.2/getHotFix")
    Observable<ResponseBean<String>> requestFixZipUrl(@Query("channel") String channel,
                                             @Query("versionCode") String version);

    /**
     * 请求视频相关信息
     *
     * @param videoId videoId
     * @return ResponseBean<VideoListDetailModel>
     */
    @GET("video/getVideoDetail")
    Observable<ResponseBean<VideoListDetailModel>> requestVideoDetail(@Query("videoId") int videoId);

    /**
     * Unlike requestVideoDetail, which takes only videoId and returns one model, this adds
     * conditions and sessionId and returns a list.
     */
    @GET("video/getVideoDetailList")
    Observable<ResponseBean<List<VideoListDetailModel>>> requestVideoDetailList(@Query("conditions") String conditions,
                                                                       @Query("sessionId") String sessionId,
                                                                       @Query("videoId") int videoId);

    @GET
    Observable<ResponseBean<List<VideoListDetailModel>>> requestVideoModuleData(@Url String url);

    /**
     * Keyed by imei only, with no sessionId. It returns a list, while the matching write,
     * requestSetUserPrefs, sends a single UserPrefs.
     */
    @GET("preference/getPreference")
    Observable<ResponseBean<List<UserPrefs>>> requestGetUserPrefs(@Query("imei") String imei);

    /**
     * 请求添加用户偏好信息
     *
     * @param prefs 用户偏好信息
     * @return ResponseBean<Object>
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("preference/addPreference")
    Observable<ResponseBean<Object>> requestSetUserPrefs(@Body UserPrefs prefs);

    /**
     * 删除阅读记录
     *
     * @param imei      内部标识
     * @param sessionId sessionId
     * @return ResponseBean<Object>
     */
    @FormUrlEncoded
    @POST("account/deleteReadingRecord")
    Observable<ResponseBean<Object>> requestDeleteReadRecord(@Field("sessionId") String sessionId,
                                                    @Field("imei") String imei);

    /**
     * 积分获取当前的积分
     *
     * @param sessionId sessionId
     * @return ResponseBean<Integer>
     */
    @GET("point/v1.1/getCurrentPoints")
    Observable<ResponseBean<Integer>> requestCurrentPoints(@Query("sessionId") String sessionId);

    /**
     * 修改头像Ex
     *
     * @param avatarUrl avatarUrl
     * @param sessionId sessionId
     * @return ResponseBean<Object>
     */
    @FormUrlEncoded
    @POST("account/v1.1/updateAvatar")
    Observable<ResponseBean<Object>> requestUpdateAvatarEx(@Field("avatarUrl") String avatarUrl,
                                                  @Field("sessionId") String sessionId);

}
