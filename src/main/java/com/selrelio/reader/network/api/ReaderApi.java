package com.selrelio.reader.network.api;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.dravara.common.bean.ResponseBean;
import com.dravara.daxiong.data.network.model.BookDetailDataModel;
import com.dravara.daxiong.data.network.model.BookShelfDataModel;
import com.dravara.daxiong.data.network.model.BookmarkVO;
import com.dravara.daxiong.data.network.model.ReportModel;
import com.dravara.daxiong.data.network.model.ShareResponse;
import com.dravara.daxiong.data.network.model.ChapterInfo;
import com.dravara.daxiong.data.network.model.ChapterContent;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * 阅读模块Api
 */
public interface ReaderApi {

    // 上报数据
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("datastatis/reportStatis")
    Single<ResponseBean<Object>> reportData(@Body ReportModel report);

    //获取后台配置项数据
    @GET("config/getConfig")
    Single<ResponseBean<String>> getConfig(@Query("key") String key);

    /**********************************书籍信息相关*********************************/
    // 获取书籍详情
    @GET("book/v1.4/getBookDetail")
    Single<ResponseBean<BookDetailDataModel>> requestBookDetail(@Query("bookId") int bookId, @Query("imei") String imei,
                                                           @Query("sessionId") @Nullable String sessionId);

    //书籍章节目录
    @GET("book/readTheDirectory")
    Single<ResponseBean<ChapterInfo>> requestChapterInfo(@Query("bookId") int bookId,
                                                    @Query("imei") String imei, @Query("sessionId") String sessionId);
    // 获取书籍章节数
    @GET("book/getBookChapterCount")
    Observable<ResponseBean<Integer>> requestBookChapterCount(@Query("bookId") int bookId);

    // 获取书籍内容
    @GET("book/findChapterContentByChapterId")
    Single<ResponseBean<ChapterContent>> requestChapterContentById(@Query("chapterId") int chapterId,
                                                              @Query("sessionId") String sessionId);

    // 保存书籍进度
    @GET("book/v1.5/saveBookReadingProgress")
    Single<ResponseBean<BookShelfDataModel>> requestSaveReadProgress(@Query("bookId") int bookId,
                             @Query("chapterId") int chapterId,
                             @Query("chapterPos") String chapterPos,
                             @Query("flag") @Nullable String flag,
                             @Query("imei") String imei,
                             @Query("pagePos") String pagePos,
                             @Query("sessionId") @Nullable String sessionId,
                             @Query("whetherRemind") @Nullable Integer whetherRemind);
    // 查询书签
    @GET("book/getBookmark")
    Single<ResponseBean<List<BookmarkVO>>> requestQueryBookmark(@Query("bookId") String bookId,
                                                           @Query("imei") String imei,
                                                           @Query("sessionId") String sessionId);
    // 保存书签
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("book/saveBookmark")
    Single<ResponseBean<Integer>> requestSaveBookmark(@Body BookmarkVO bookmark);
    // 删除书签
    @FormUrlEncoded
    @POST("book/delBookmark")
    Single<ResponseBean<Object>> requestDeleteBookmark(@Field("id") String id);
    // 分享
    @FormUrlEncoded
    @POST("point/v1.1/sendShare")
    Single<ResponseBean<ShareResponse>> requestSendShare(@Field("sessionId") String sessionId);

    //发送阅读时间
    @FormUrlEncoded
    @POST("point/v1.5/sendReadTime")
    Single<ResponseBean<Integer>> requestSendReadTime(@Field("sessionId") String sessionId);

    //加入书架
    @FormUrlEncoded
    @POST("account/addBookshelf")
    Single<ResponseBean<Integer>> requestSaveToBookshelf(@Field("bookId") int bookId, @Field("imei") String imei,
                                                    @Field("sessionId") @Nullable String sessionId);
}
