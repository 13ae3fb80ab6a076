package com.dravara.daxiong.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.a.C;

import com.dravara.common.bean.ResponseBean;
import com.dravara.daxiong.bookshelf.BookShelfData;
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

import h.b_2;
import h.c.a_2;
import h.c.c_2;
import h.c.e_2;
import h.c.f_2;
import h.c.j;
import h.c.m;
import h.c.r;
import h.c.v;

import java.util.List;

public interface ApiService {

    /**
     * 获取banner数据
     *
     * @param typeId 类型
     * @return ResponseBean<List<BannerBean>>
     */
    @f_2("book/v1.4/getBanner")
    C<ResponseBean<List<BannerBean>>> requestBanner(@r("type") int typeId);

    /**
     * 绑定手机号
     *
     * @param content content
     * @return ResponseBean<UserInfo>
     */
    @j("Content-Type: application/json;charset=UTF-8")
    @m("account/mobileBinding")
    C<ResponseBean<UserInfo>> requestBindPhone(@a_2 BindPhoneBean content);

    /**
     * 登陆
     *
     * @param content content
     * @return ResponseBean<UserInfo>
     */
    @j("Content-Type: application/json;charset=UTF-8")
    @m("v1.5/login")
    C<ResponseBean<UserInfo>> requestLogin(@a_2 LoginModel content);

    /**
     * 获取短信验证码
     *
     * @param phoneNum 手机号码
     * @return ResponseBean
     */
    @e_2
    @m("login/getSmsCode")
    C<ResponseBean> requestSmsCode(@c_2("mobile") String phoneNum);

    /**
     * 更新用户信息
     *
     * @param content content
     * @return ResponseBean<Integer>
     */
    @j("Content-Type: application/json;charset=UTF-8")
    @m("account/modifyInfo")
    C<ResponseBean<Integer>> requestModifyUserInfo(@a_2 ProfileInfoModel content);

    /**
     * Same path and response type as requestModifyUserInfo. The body is the whole UserInfo model
     * rather than ProfileInfoModel.
     */
    @j("Content-Type: application/json;charset=UTF-8")
    @m("account/modifyInfo")
    C<ResponseBean<Integer>> requestModifyUserInfoEx(@a_2 UserInfo userInfo);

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
    @f_2("book/v1.6/getBookList")
    C<BookDatas<List<Book>>> requestBookListCommon(
            @r("bookFinish") @Nullable Integer bookFinish,
            @r("bookNum") @Nullable Integer bookNum,
            @r("category") @Nullable String category,
            @r("gender") @Nullable Integer gender,
            @r("orderType") @Nullable String orderType,
            @r("pageNo") int pageNo,
            @r("pageSize") int pageSize);

    /**
     * Takes the same nullable bookFinish, bookNum, category and gender filters as
     * requestBookListCommon, but has no orderType and uses the unversioned book/getBookList path.
     * Filters are boxed so a caller can pass null; pageNo and pageSize are primitives and always
     * given.
     */
    @f_2("book/getBookList")
    C<BookDatas<List<Book>>> requestFinishedBooks(
            @r("bookFinish") @Nullable Integer bookFinish,
            @r("bookNum") @Nullable Integer bookNum,
            @r("category") @Nullable String category,
            @r("gender") @Nullable Integer gender,
            @r("pageNo") int pageNo,
            @r("pageSize") int pageSize);

    /**
     * 获取精选书籍
     *
     * @param pageNo   页数
     * @param pageSize 每页数量
     * @return 分页数据
     */
    @f_2("book/getBookFromShelf")
    C<BookDatas<List<Book>>> requestChosenBooks(@r("offset") int offset,
                                                @r("pageNo") int pageNo,
                                                @r("pageSize") int pageSize,
                                                @r("type") int type);

    /**
     * 男生概览
     *
     * @param gender 性别
     * @return ResponseBean<BoyGroupData>
     */
    @f_2("book/getBookGroupByCategory")
    C<ResponseBean<BoyGroupData>> requestBoyGroupBooks(@r("gender") int gender);

    /**
     * 女生概览
     *
     * @param gender 性别
     * @return ResponseBean<GirlGroupData>
     */
    @f_2("book/getBookGroupByCategory")
    C<ResponseBean<GirlGroupData>> requestGirlGroupBooks(@r("gender") int gender);

    /**
     * 获取猜你喜欢的内容
     *
     * @param imei     imei
     * @param pageNo   页数
     * @param pageSize 得到的数据分页数量
     * @return 分页数据
     */
    @f_2("book/v1.3/getGuessYourLikeList")
    C<BookDatas<List<Book>>> requestLikeBooks(@r("imei") String imei,
                                              @r("pageNo") int pageNo,
                                              @r("pageSize") int pageSize);

    /**
     * 查询module个人主页展示
     *
     * @param id        module id
     * @param sessionId sessionId
     * @param imei      imei
     * @return Module Data
     */
    @f_2("module/getIndex")
    C<ResponseBean<List<Module>>> requestModuleIndex(@r("type") String id,
                                                     @r("sessionId") String sessionId,
                                                     @r("imei") String imei);

    /**
     * 查询module数据
     *
     * @return BookDatas<List<Book>>
     */
    @f_2
    C<BookDatas<List<Book>>> requestModuleData(@v String url);

    /**
     * 搜索内容
     *
     * @param content content
     */
    @f_2("book/getSearch")
    C<ResponseBean<List<String>>> requestSearchContent(@r("search") String content);

    /**
     * 得到搜索推荐内容
     *
     * @param content content
     */
    @f_2("book/v1.5/getSearch")
    C<ResponseBean<List<SearchResultBean>>> requestSearchContent_v1_5(@r("search") String content);

    /**
     * 搜索内容
     *
     * @param content  搜索内容
     * @param pageNo   分页
     * @param pageSize 分页
     * @return 分页数据
     */
    @f_2("book/getSearchBook")
    C<BookDatas<List<Book>>> requestSearchBooks(@r("pageNo") int pageNo,
                                                @r("pageSize") int pageSize,
                                                @r("search") String content);

    /**
     * 获取目录信息
     *
     * @param bookId    小说id
     * @param sessionId sessionId
     * @return 目录信息
     */
    @f_2("book/readTheDirectory")
    C<ResponseBean<ChapterInfo>> requestChapterInfo(@r("bookId") int bookId,
                                                    @r("imei") String imei,
                                                    @r("sessionId") String sessionId);

    /**
     * 通过章节Id 取得章节内容
     *
     * @param chapterId 章节id
     * @return ChapterEntity
     */
    @f_2("book/findChapterContentByChapterId")
    C<ResponseBean<ChapterEntity>> requestChapterContentById(@r("chapterId") int chapterId,
                                                             @r("sessionId") String sessionId);

    /**
     * 热度推荐
     *
     * @param imei     imei
     * @param pageNo   分页
     * @param pageSize 分页
     * @return 分页数据
     */
    @f_2("book/getHotRecommend")
    C<BookDatas<List<Book>>> requestHotRecommend(@r("imei") String imei,
                                                 @r("pageNo") int pageNo,
                                                 @r("pageSize") int pageSize,
                                                 @r("sessionId") String sessionId);

    /**
     * 热门分类
     *
     * @param gender 性别
     * @return 书籍列表
     */
    @f_2("book/getPopularList")
    C<BookDatas<List<Book>>> requestPopularBooks(@r("gender") int gender);

    /**
     * 男女生类型请求排行榜
     *
     * @return ResponseBean<List<RankingDataModel>>
     */
    @f_2("book/getLeaderboard")
    C<ResponseBean<List<RankingDataModel>>> requestRanking();

    /**
     * 请求排行榜的详情信息
     *
     * @param id       id
     * @param pageNo   pageNo
     * @param pageSize pageSize
     * @param sex      sex
     * @return ResponseBean<List<Book>>
     */
    @f_2("book/v1.6/getLeaderboardBook")
    C<ResponseBean<List<Book>>> requestRankingDetail(@r("id") int id,
                                                     @r("pageNo") int pageNo,
                                                     @r("pageSize") int pageSize,
                                                     @r("sex") int sex);

    /**
     * 根据小说id来获取十大榜
     *
     * @param bookId bookId
     * @return ResponseBean<LeaderboardTop>
     */
    @f_2("book/v1.6/getLeaderboardTop10")
    C<ResponseBean<LeaderboardTop>> requestLeaderboardTop10(@r("bookId") int bookId);

    /**
     * 本周阅读
     *
     * @param pageNo    pageNo
     * @param pageSize  pageSize
     * @param sessionId sessionId
     * @return WeeklyReadInfo
     */
    @f_2("account/v1.2/findReadBookByWeek")
    C<WeeklyReadInfo> requestWeeklyReadBooks(@r("imei") String imei,
                                             @r("pageNo") int pageNo,
                                             @r("pageSize") int pageSize,
                                             @r("sessionId") String sessionId);

    /**
     * 本月阅读
     *
     * @param pageNo    pageNo
     * @param pageSize  pageSize
     * @param sessionId sessionId
     * @return WeeklyReadInfo
     */
    @f_2("account/findReadBookByMonth")
    C<WeeklyReadInfo> requestFindReadRecordByMonth(@r("imei") String imei,
                                                   @r("pageNo") int pageNo,
                                                   @r("pageSize") int pageSize,
                                                   @r("sessionId") String sessionId);

    /**
     * 查询用户是否已登录微信
     *
     * @param imei    imei
     * @param uId     uId
     * @param dev_num dev_num
     * @param version version
     * @return ResponseBean<UserInfo>
     */
    @e_2
    @m("login/v1.5/checkWechatLogin")
    C<ResponseBean<UserInfo>> requestCheckWeChatLoginStatus(@c_2("imei") String imei,
                                                            @c_2("nickname") String nickname,
                                                            @c_2("photo") String photo,
                                                            @c_2("sex") int sex,
                                                            @c_2("uId") String uId,
                                                            @c_2("dev_num") String dev_num,
                                                            @c_2("version") String version);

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
    @e_2
    @m("login/v1.5/bindWechatLogin")
    C<ResponseBean<UserInfo>> requestBindwechatLogin(@c_2("authCode") String authCode,
                                                     @c_2("imei") String imei,
                                                     @c_2("mobile") String mobile,
                                                     @c_2("nickname") String nickname,
                                                     @c_2("photo") String photo,
                                                     @c_2("sex") int sex,
                                                     @c_2("uId") String uId,
                                                     @c_2("dev_num") String dev_num,
                                                     @c_2("version") String version);

    /**
     * 请求书架
     *
     * @param imei imei
     * @return ResponseBean<BookShelfData>
     */
    @f_2("account/v1.5/myBookshelf")
    C<ResponseBean<BookShelfData>> requestBookShelf(@r("imei") String imei,
                                                    @r("sessionId") @Nullable String sessionId);

    /**
     * 请求书籍详情
     *
     * @param bookId    bookId
     * @param imei      imei
     * @param sessionId sessionId
     * @return BookDetailDataModel
     */
    @f_2("book/v1.6/getBookDetail")
    C<ResponseBean<BookDetailDataModel>> requestBookDetail(@r("bookId") int bookId,
                                                           @r("imei") String imei,
                                                           @r("sessionId") @Nullable String sessionId);

    @f_2("book/v1.4/getBookDetail")
    C<ResponseBean<BookDetailDataModel>> requestBookDetailV1_4(@r("bookId") int bookId,
                                                           @r("imei") String imei,
                                                           @r("sessionId") @Nullable String sessionId);

    /**
     * 上报统计数据
     *
     * @return ResponseBean<Object>
     */
    @j("Content-Type: application/json;charset=UTF-8")
    @m("datastatis/reportStatis")
    C<ResponseBean<Object>> reportData(@a_2 ReportModel reportModel);

    /**
     * 获取app版本信息
     *
     * @param versionCode 版本号
     * @return ResponseBean<UpgradeInfo>
     */
    @f_2("app/v1.4/getVersionUpdate")
    C<ResponseBean<UpgradeInfo>> requestUpgradeInfo(@r("channel") String channel,
                                                    @r("versionCode") String versionCode);

    /**
     * 发送分享
     *
     * @param sessionId sessionId
     * @return ResponseBean<ShareResponse>
     */
    @e_2
    @m("point/v1.1/sendShare")
    C<ResponseBean<ShareResponse>> requestSendShare(@c_2("sessionId") String sessionId);

    /**
     * 发送阅读时间
     *
     * @param sessionId sessionId
     * @return ResponseBean<Integer>
     */
    @e_2
    @m("point/v1.1/sendReadTime")
    C<ResponseBean<Integer>> requestSendReadTime(@c_2("sessionId") String sessionId);

    /**
     * 判断是否签到
     *
     * @param sessionId sessionId
     * @return ResponseBean<String>
     */
    @e_2
    @m("point/v1.1/isSignIn")
    C<ResponseBean<String>> requestSignState(@c_2("sessionId") String sessionId);

    /**
     * 签到
     *
     * @param sessionId sessionId
     * @return ResponseBean<String>
     */
    @e_2
    @m("point/v1.1/signIn")
    C<ResponseBean<String>> requestSign(@c_2("sessionId") @NonNull String sessionId);

    /**
     * 发送回答问题积分请求
     *
     * @param sessionId sessionId
     * @return ResponseBean<Integer>
     */
    @e_2
    @m("point/v1.1/sendAnswerQuestion")
    C<ResponseBean<Integer>> requestSendAnswerQuestion(@c_2("sessionId") String sessionId);

    /**
     * 发送积分日志
     *
     * @param type      类型
     * @param sessionId sessionId
     * @return ResponseBean<EarnPoints>
     */
    @e_2
    @m("point/v1.1/sendEarnPoint")
    C<ResponseBean<EarnPoints>> requestEarnPoints(@c_2("sessionId") String sessionId, @c_2("type") int type);

    /**
     * 请求发送积分消息
     *
     * @param sessionId sessionId
     * @return ResponseBean<String>
     */
    @f_2("point/v1.1/checkPointEarn")
    C<ResponseBean<String>> requestPointEarn(@r("sessionId") String sessionId);

    /**
     * 绑定邀请码
     *
     * @param inviteCode 邀请码
     * @param sessionId  sessionId
     * @return ResponseBean<String>
     */
    @e_2
    @m("point/v1.1/sendInviteCode")
    C<ResponseBean<String>> requestSendInviteCode(@c_2("inviteCode") String inviteCode,
                                                  @c_2("sessionId") String sessionId);

    /**
     * 请求现有积分信息
     *
     * @param sessionId sessionId
     * @return PointsData
     */
    @f_2("point/v1.5/pointCenter")
    C<ResponseBean<PointsData>> requestPointsData(@r("sessionId") String sessionId);

    /**
     * 请求本书共有多少章
     *
     * @param bookId bookId
     * @return ResponseBean<Integer>
     */
    @f_2("book/getBookChapterCount")
    C<ResponseBean<Integer>> requestBookChapterCount(@r("bookId") int bookId);

    /**
     * 获取OSS policy
     *
     * @return ResponseBean
     */
    @f_2("aliyun/oss/getPolicy")
    b_2<ResponseBean<String>> requestOssToken(@r("content") String content);

    /**
     * 获取其他人都在看的书籍
     *
     * @param bookId   bookId
     * @param category category
     * @return List<BookDetailOtherDataModel>
     */
    @f_2("book/otherReaderRecommend")
    C<ResponseBean<List<BookDetailOtherDataModel>>> requestOtherReaderRecommend(@r("bookId") int bookId,
                                                                                @r("category") String category);

    /**
     * 请求积分明细
     *
     * @param pageNo    pageNo
     * @param pageSize  pageSize
     * @param sessionId sessionId
     * @return PointsDetail
     */
    @f_2("point/v1.1/pointDetail")
    C<PointsDetail> requestPointsDetail(@r("pageNo") int pageNo,
                                        @r("pageSize") int pageSize,
                                        @r("sessionId") String sessionId);

    /**
     * 收藏书籍
     *
     * @param sessionId sessionId
     * @param imei      imei
     * @return ResponseBean<Integer>
     */
    @e_2
    @m("account/addBookshelf")
    C<ResponseBean<Integer>> requestAddToShelf(@c_2("bookId") @NonNull int bookId,
                                               @c_2("imei") @NonNull String imei,
                                               @c_2("sessionId") String sessionId);

    /**
     * 删除收藏
     *
     * @param sessionId    sessionId
     * @param imei         imei
     * @param shelfBookIds shelfBookIds
     * @return ResponseBean<Object>
     */
    @e_2
    @m("account/deleteBookshelf")
    C<ResponseBean<Object>> requestDeleteBookFromShelf(@c_2("imei") @NonNull String imei,
                                                       @c_2("sessionId") String sessionId,
                                                       @c_2("userBookshelfIds") int[] shelfBookIds);

    /**
     * 使用微信授权登录
     *
     * @return ResponseBean<UserInfo>
     */
    @e_2
    @m("login/wxAccountLogin")
    C<ResponseBean<UserInfo>> requestLoginByWechat(@c_2("nickname") String nickname,
                                                   @c_2("photo") String photo,
                                                   @c_2("sex") String gender,
                                                   @c_2("uId") String openid,
                                                   @c_2("imei") String imei,
                                                   @c_2("dev_num") String uniqueId,
                                                   @c_2("version") String version);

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
    @e_2
    @m("account/wxAccountBinding")
    C<ResponseBean<Integer>> requestBindWechat(@c_2("nickname") String nickname,
                                               @c_2("photo") String photo,
                                               @c_2("sessionId") String sessionId,
                                               @c_2("sex") String gender,
                                               @c_2("uId") String uId,
                                               @c_2("dev_num") String uniqueId,
                                               @c_2("version") String version);

    /**
     * 请求登录信息
     *
     * @param sessionId sessionId
     * @return ResponseBean UserInfo
     */
    @f_2("account/getAccountInfo")
    C<ResponseBean<UserInfo>> requestUserInfor(@r("sessionId") String sessionId);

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
    @f_2("book/v1.4/saveBookReadingProgress")
    C<ResponseBean<Integer>> requestSaveReadHistory(@r("bookId") int bookId,
                                                    @r("chapterId") int chapterId,
                                                    @r("flag") @Nullable String flag,
                                                    @r("imei") String imei,
                                                    @r("sessionId") @Nullable String sessionId,
                                                    @r("whetherRemind") @Nullable Integer whetherRemind);

    /**
     * 绑定邀请码
     *
     * @param inviteCode 邀请码
     * @return ResponseBean
     */
    @e_2
    @m("account/bandingCode")
    C<ResponseBean> requestBindInviteCode(@c_2("inviteCode") String inviteCode,
                                          @c_2("sessionId") String sessionId);

    /**
     * 系统参数
     *
     * @return ResponseBean<SystemParamater>
     */
    @f_2("app/v1.2/getSystemParam")
    C<ResponseBean<SystemParamater>> requestUserSystemParam();

    /**
     * 反馈内容
     *
     * @param feedbackModel feedbackModel
     * @return Json
     */
    @j("Content-Type: application/json;charset=UTF-8")
    @m("account/feedback/submit")
    C<ResponseBean<Integer>> requestFeedback(@a_2 FeedbackModel feedbackModel);

    /**
     * 请求视频列表数据
     *
     * @param conditions conditions
     * @param pageNo     pageNo
     * @param pageSize   pageSize
     * @return ResponseBean<List<VideoListDetailModel>>
     */
    @f_2("video/getSearchVideo")
    C<ResponseBean<List<VideoListDetailModel>>> requestSearchVideoList(
            @r("conditions") String conditions,
            @r("orderType") String orderType,
            @r("pageNo") int pageNo,
            @r("pageSize") int pageSize);

    /**
     * 请求消息通知
     *
     * @param sessionId sessionId
     * @return NotificationInfo
     */
    @f_2("account/v1.1/message/findMessageCountByAccount")
    C<ResponseBean<NotificationInfo>> requestSystemMessagePre(@r("sessionId") String sessionId);

    /**
     * Reward counterpart of requestSystemMessagePre. Both return NotificationInfo, so one model
     * carries either count.
     */
    @f_2("account/v1.1/message/findRewardCountByAccount")
    C<ResponseBean<NotificationInfo>> requestRewardMessagePre(@r("sessionId") String sessionId);

    /**
     * The count arrives as a String in ResponseBean, unlike the Integer payloads elsewhere; a
     * caller that needs a number must parse it.
     */
    @f_2("account/v1.1/message/allMessageCount")
    C<ResponseBean<String>> requestMsgCounts(@r("sessionId") String sessionId);

    /**
     * 请求系统消息分页数据
     *
     * @param pageNo    pageNo
     * @param pageSize  pageSize
     * @param sessionId sessionId
     * @return MessageInfo<MessageInfo.SystemMsg>
     */
    @f_2("account/message/findMessage")
    C<MessageInfo<MessageInfo.SystemMsg>> requestSystemMessages(@r("pageNo") int pageNo,
                                                                @r("pageSize") int pageSize,
                                                                @r("sessionId") String sessionId);

    /**
     * Reward messages use the v1.1 path, while requestSystemMessages uses unversioned
     * account/message/findMessage. Both return MessageInfo bare, typed with RewardMsg or
     * SystemMsg.
     */
    @f_2("account/v1.1/message/findReward")
    C<MessageInfo<MessageInfo.RewardMsg>> requestRewardMessages(@r("pageNo") int pageNo,
                                                                @r("pageSize") int pageSize,
                                                                @r("sessionId") String sessionId);

    /**
     * Returns MessageNotification from the v1.5 path, while requestSystemMessagePre and
     * requestRewardMessagePre stay on v1.1 with NotificationInfo.
     */
    @f_2("account/v1.5/message/findMessageCountAll")
    C<ResponseBean<MessageNotification>> requestMsgNotifications(@r("sessionId") String sessionId);

    /**
     * 请求热更新文件地址
     *
     * @param channel 渠道名
     * @param version version
     * @return ResponseBean<String>
     */
    @f_2("app/v1.2/getHotFix")
    C<ResponseBean<String>> requestFixZipUrl(@r("channel") String channel,
                                             @r("versionCode") String version);

    /**
     * 请求视频相关信息
     *
     * @param videoId videoId
     * @return ResponseBean<VideoListDetailModel>
     */
    @f_2("video/getVideoDetail")
    C<ResponseBean<VideoListDetailModel>> requestVideoDetail(@r("videoId") int videoId);

    /**
     * Unlike requestVideoDetail, which takes only videoId and returns one model, this adds
     * conditions and sessionId and returns a list.
     */
    @f_2("video/getVideoDetailList")
    C<ResponseBean<List<VideoListDetailModel>>> requestVideoDetailList(@r("conditions") String conditions,
                                                                       @r("sessionId") String sessionId,
                                                                       @r("videoId") int videoId);

    @f_2
    C<ResponseBean<List<VideoListDetailModel>>> requestVideoModuleData(@v String url);

    /**
     * Keyed by imei only, with no sessionId. It returns a list, while the matching write,
     * requestSetUserPrefs, sends a single UserPrefs.
     */
    @f_2("preference/getPreference")
    C<ResponseBean<List<UserPrefs>>> requestGetUserPrefs(@r("imei") String imei);

    /**
     * 请求添加用户偏好信息
     *
     * @param prefs 用户偏好信息
     * @return ResponseBean<Object>
     */
    @j("Content-Type: application/json;charset=UTF-8")
    @m("preference/addPreference")
    C<ResponseBean<Object>> requestSetUserPrefs(@a_2 UserPrefs prefs);

    /**
     * 删除阅读记录
     *
     * @param imei      内部标识
     * @param sessionId sessionId
     * @return ResponseBean<Object>
     */
    @e_2
    @m("account/deleteReadingRecord")
    C<ResponseBean<Object>> requestDeleteReadRecord(@c_2("sessionId") String sessionId,
                                                    @c_2("imei") String imei);

    /**
     * 积分获取当前的积分
     *
     * @param sessionId sessionId
     * @return ResponseBean<Integer>
     */
    @f_2("point/v1.1/getCurrentPoints")
    C<ResponseBean<Integer>> requestCurrentPoints(@r("sessionId") String sessionId);

    /**
     * 修改头像Ex
     *
     * @param avatarUrl avatarUrl
     * @param sessionId sessionId
     * @return ResponseBean<Object>
     */
    @e_2
    @m("account/v1.1/updateAvatar")
    C<ResponseBean<Object>> requestUpdateAvatarEx(@c_2("avatarUrl") String avatarUrl,
                                                  @c_2("sessionId") String sessionId);

}
