/*
 * Wraps the Retrofit-generated ReaderApi in a lazily created singleton so callers can ask for
 * reader data by book, chapter or bookmark id alone. Most methods fill in the device identifier
 * from DeviceUtils.getIMEI and the session id from AppPreferences at call time, so a changed
 * session is picked up on the next request. Some methods return the ResponseBean unchanged, while
 * others unwrap it with map into its data, its status or a boolean verdict.
 */
package com.selrelio.reader.network.api;

import io.reactivex.Single;
import retrofit2.Retrofit;

import base.app.AppContext;

import com.dravara.common.AppPreferences;
import com.dravara.common.bean.ResponseBean;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.data.network.model.BookDetailDataModel;
import com.dravara.daxiong.data.network.model.BookShelfDataModel;
import com.dravara.daxiong.data.network.model.BookmarkVO;
import com.dravara.daxiong.data.network.model.ReportModel;
import com.dravara.daxiong.data.network.model.ChapterInfo;
import com.dravara.daxiong.data.network.model.ChapterContent;

import java.util.List;

/**
 * 数据仓库
 */
public class ReaderRepository {

    // 实例
    private static volatile ReaderRepository instance;

    // Retrofit
    private Retrofit retrofit;

    // Api
    private ReaderApi api;


    // 构造器
    private ReaderRepository() {
        // Needs NetworkManager to already hold a configured Retrofit; the proxy created here is
        // reused for every later request.
        retrofit = NetworkManager.getInstance().getRetrofit();
        api = retrofit.create(ReaderApi.class);
    }

    // 获取数据仓库单例
    public static ReaderRepository getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check skip the lock once
        // the instance exists, and the second check under the lock on NetworkManager.class stops
        // two racing threads from building two instances.
        if (instance == null)
            synchronized (NetworkManager.class) {
                if (instance == null)
                    instance = new ReaderRepository();
            }
        return instance;
    }

    // --------------------------------接口--------------------------------

    // 获取后台配置项数据
    public Single<ResponseBean<String>> getConfig(String key) {
        return api.getConfig(key);
    }

    // 上报数据
    public Single<ResponseBean<Object>> reportData(ReportModel report) {
        return api.reportData(report);
    }

    // 书籍详情
    public Single<BookDetailDataModel> requestBookDetail(int bookId) {
        final String sessionId = AppPreferences.getInstance().getSessionId();
        // map replaces the envelope with its data; RxJava 2 rejects a null from the mapper, so a
        // response without data makes this Single fail instead of emitting.
        return api.requestBookDetail(bookId, DeviceUtils.getIMEI(AppContext.getContext()), sessionId)
                .map(ResponseBean::getData);
    }

    // 添加到书架
    public Single<ResponseBean<Integer>> requestAddToBookshelf(int bookId, String imei, String sessionId) {
        return api.requestSaveToBookshelf(bookId, imei, sessionId);
    }

    // 获取章节目录
    public Single<ResponseBean<ChapterInfo>> requestChapterInfo(int bookId) {
        return api.requestChapterInfo(bookId, DeviceUtils.getIMEI(AppContext.getContext()), AppPreferences.getInstance().getSessionId());
    }

    // 获取书籍内容
    public Single<ChapterContent> requestChapterContentById(int chapterId) {
        return api.requestChapterContentById(chapterId, AppPreferences.getInstance().getSessionId())
                .map(ResponseBean::getData);
    }

    // 保存阅读进度
    public Single<ResponseBean<BookShelfDataModel>> requestSaveReadProgress(int bookId, int chapterId,
                                  int chapterPos, String pagePos, int remindWhether) {
        // chapterPos is sent as a string and flag is always null, which Retrofit leaves out of the
        // query; remindWhether is boxed into the whetherRemind parameter.
        return api.requestSaveReadProgress(bookId, chapterId, String.valueOf(chapterPos), null,
                DeviceUtils.getIMEI(AppContext.getContext()), pagePos, AppPreferences.getInstance().getSessionId(),
                remindWhether);
    }

    // 查询书签
    public Single<List<BookmarkVO>> requestQueryBookmark(String bookId) {
        return api.requestQueryBookmark(bookId, DeviceUtils.getIMEI(AppContext.getContext()), AppPreferences.getInstance().getSessionId())
                .map(ResponseBean::getData);
    }

    // 添加书签
    public Single<Boolean> requestAddBookmark(BookmarkVO bookmarkVO) {
        return api.requestSaveBookmark(bookmarkVO).map(response -> {
            // Success needs all three conditions: status 1, non-null data and data above zero. So
            // status 1 with data 0 gives false, and status 1 with data 7 gives true.
            if (response.getStatus() == 1 && response.getData() != null && response.getData() > 0) {
                return true;
            }
            return false;
        });
    }

    // 删除书签
    public Single<Object> requestDelBookmark(String id) {
        return api.requestDeleteBookmark(id).map(ResponseBean::getData);
    }

    // 分享
    public Single<Integer> requestSendShare(String sessionId) {
        // Emits only the status code, while the read-time request below emits the data field.
        return api.requestSendShare(sessionId).map(ResponseBean::getStatus);
    }

    // 发送阅读时间
    public Single<Integer> requestSendReadTime(String sessionId) {
        return api.requestSendReadTime(sessionId).map(ResponseBean::getData);
    }

}
