/*
 * Issues the reader's network, database and report calls and hands the results back to
 * XReaderActivity. Most requests go through call. That method keeps no subscription, so detachView
 * doesn't cancel a request; it only stops the delivery of the result. Progress saving bypasses
 * call. Local writes run on IO, and their results and errors are discarded. The report methods
 * forward straight to ReportManager.
 */
package com.selrelio.x.reader;

import android.text.TextUtils;

import com.dravara.common.AppPreferences;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.data.db.model.ChapterEntity;
import com.dravara.daxiong.data.db.model.ReadRecordEntity;
import com.dravara.daxiong.data.network.model.BookmarkVO;
import com.dravara.daxiong.report.ReportManager;
import com.dravara.daxiong.repository.DataRepository;
import com.selrelio.reader.network.api.ReaderRepository;
import com.selrelio.x.reader.widget.page.PageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.app.AppContext;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The reader's requests: the book, its chapters and their text, bookmarks, the shelf, progress and
 * read time (ReaderRepository), the local chapter store and read record (greenDAO), and reports.
 * Answers reach the activity on the main thread while it is attached; progress is saved to the end
 * even when the reader closes meanwhile.
 */
public class ReaderPresenter {

    private final XReaderActivity activity;
    private final ReaderRepository repository = ReaderRepository.getInstance();
    /**
     * Only detachView sets this to false, and nothing sets it back, so a presenter serves one
     * activity lifetime.
     */
    private boolean attached = true;

    ReaderPresenter(XReaderActivity activity) {
        this.activity = activity;
    }

    public void detachView() {
        attached = false;
    }

    /**
     * Both callbacks run on the main thread and only while attached; a null onError drops failures
     * silently.
     */
    private <T> void call(Single<T> request, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (attached) {
                onSuccess.accept(result);
            }
        }, error -> {
            if (attached && onError != null) {
                onError.accept(error);
            }
        });
    }

    /**
     * The repository is looked up from the application context on every use rather than held.
     */
    private static DataRepository local() {
        return DataRepository.getInstance(AppContext.getContext());
    }

    private static String session() {
        return AppPreferences.getInstance().getSessionId();
    }

    private static String imei() {
        return DeviceUtils.getIMEI(AppContext.getContext());
    }

    /** The ad interval from the server's settings, then the book; offline shows the network error. */
    void requestReaderData() {
        call(repository.getConfig("reader_ad_interval"), response -> {
            int interval = 0;
            try {
                // parseInt throws NumberFormatException for null data as well as for non-numeric
                // text, so both fall back to 0; "5" gives 5.
                interval = Integer.parseInt(response.getData());
            } catch (NumberFormatException e) {
                // no interval set
            }
            activity.updateAdInterval(interval);
        }, error -> activity.showNetworkError());
    }

    /**
     * The book's detail places the book at its saved progress (or a chapter the caller asked for);
     * without an answer, at the local read record's place.
     */
    void loadBookDetail(int bookId) {
        call(repository.requestBookDetail(bookId), detail -> {
            activity.loadBookDetail(detail);
            // -1 means no chapter was asked for. The value is reset after the jump so it applies
            // only once.
            if (activity.supplyChapterPos >= 0) {
                activity.pageLoader.skipToChapter(activity.supplyChapterPos);
                activity.supplyChapterPos = -1;
            }
        }, error -> activity.pageLoader.useLocalReadRecord(true));
    }

    void loadBookMark(String bookId) {
        // There is no error handler, so a failed query leaves the bookmarks as they were.
        call(repository.requestQueryBookmark(bookId), activity::onBookMarkLoaded, null);
    }

    void loadCategory(String bookId) {
        // bookId must be numeric; otherwise parseInt throws on the calling thread before the
        // request is made.
        call(repository.requestChapterInfo(Integer.parseInt(bookId)), response -> {
            // Success needs status 1 plus non-null data and chapters; anything else shows the
            // error page.
            if (response.getStatus() == 1 && response.getData() != null && response.getData().getChapters() != null) {
                activity.showCategory(response.getData().getChapters());
            } else {
                activity.showError();
            }
        }, error -> activity.showError());
    }

    /** After a failure, loads the open chapter again. */
    void reloadChapter(String bookId) {
        // Does nothing unless the loader is in its error state.
        if (activity.pageLoader.getPageStatus() == PageLoader.STATUS_ERROR) {
            activity.pageLoader.openChapter();
        }
    }

    /**
     * Fills the chapters' text from the local store, else from the server (and stores it). The open
     * chapter failing shows the error page, whose retry loads it again.
     */
    void loadChapters(List<ChapterEntity> chapters) {
        for (ChapterEntity chapter : chapters) {
            // Stored text counts even when empty; only null content sends the chapter to the
            // server.
            ChapterEntity stored = local().queryChapterInfo(chapter.getChapterId());
            if (stored != null && stored.getContent() != null) {
                chapter.setContent(stored.getContent());
                // finishChapter runs once per chapter, whether local or fetched: on the calling
                // thread for local hits and on the main thread for fetched chapters.
                activity.finishChapter();
                continue;
            }
            call(repository.requestChapterContentById(chapter.getChapterId()), content -> {
                // Null content becomes an empty string, so the chapter still counts as loaded.
                chapter.setContent(content.getChapterContent() == null ? "" : content.getChapterContent());
                // Stored for next time; a failed write is ignored.
                local().saveChapterInfo(chapter).subscribeOn(Schedulers.io()).subscribe(done -> { }, error -> { });
                activity.finishChapter();
            }, error -> {
                List<ChapterEntity> category = activity.pageLoader.getChapterCategory();
                // A failure shows the error only for the chapter being read. indexOf finds the
                // chapter by equals in the loader's list, and -1 never matches a position.
                if (category.indexOf(chapter) == activity.pageLoader.getChapterPos()) {
                    activity.errorChapter();
                    activity.showError();
                }
            });
        }
    }

    void addBookmark(int bookId, int chapterId, int pagePos, int chapterPos, String content, String chapterName,
                     String progress) {
        BookmarkVO bookmark = new BookmarkVO();
        bookmark.setBookId(bookId);
        bookmark.setChaptersId(chapterId);
        bookmark.setPagePos(pagePos);
        bookmark.setChapterPos(chapterPos);
        bookmark.setContent(content);
        bookmark.setChapterName(chapterName);
        bookmark.setProgress(progress);
        bookmark.setSessionId(session());
        bookmark.setImei(imei());
        // After a successful add the bookmarks are fetched again, so the list reflects the server.
        call(repository.requestAddBookmark(bookmark), added -> {
            activity.onAddBookmark(added);
            activity.toast(added ? "添加书签成功" : "添加书签失败");
            if (added) {
                loadBookMark(String.valueOf(bookId));
            }
        }, error -> activity.toast("添加书签失败"));
    }

    void deleteBookmark(String bookmarkId, int position) {
        // position goes back unchanged so the activity can update that row on success or failure.
        call(repository.requestDelBookmark(bookmarkId), done -> activity.onBookMarkDeleted(true, position),
                error -> activity.onBookMarkDeleted(false, position));
    }

    void addToBookshelf(int bookId) {
        addToBookshelf(bookId, false);
    }

    /** With leave, the reader closes once the answer is in, whatever it is. */
    void addToBookshelf(int bookId, boolean leave) {
        call(repository.requestAddToBookshelf(bookId, imei(), session()), response -> {
            // Status 1 is success; otherwise the server's message is shown.
            activity.onAddBookshelf(response.getStatus() == 1);
            activity.toast(response.getStatus() == 1 ? "已加入书架" : response.getMessage());
            // Closing waits for the answer, success or failure; if the presenter is detached
            // before the answer comes, neither branch runs.
            if (leave) {
                activity.finish();
            }
        }, error -> {
            activity.onAddBookshelf(false);
            activity.toast("加入书架失败");
            if (leave) {
                activity.finish();
            }
        });
    }

    /** Saves the place to the server (then tells the shelf) and to the local read record. */
    void requestSaveReadProgress(int bookId, int chapterId, int remind, int pagePos, int chapterPos) {
        // pagePos is sent as a String. This call is not routed through call, so postUpdateEvent
        // runs even after detach, and its failures are ignored.
        repository.requestSaveReadProgress(bookId, chapterId, chapterPos, String.valueOf(pagePos), remind)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() == 1 && response.getData() != null) {
                        activity.postUpdateEvent(response.getData());
                    }
                }, error -> { });
        ReadRecordEntity record = new ReadRecordEntity();
        record.setBookId(bookId);
        record.setChapterId(chapterId);
        record.setChapterPos(chapterPos);
        record.setPagePos(pagePos);
        // Stamped with the current wall-clock time in milliseconds.
        record.setReadTime(System.currentTimeMillis());
        // The record is written whether or not the server call succeeds.
        local().saveReadRecord(record).subscribeOn(Schedulers.io()).subscribe(done -> { }, error -> { });
    }

    /** Ten minutes read: the server awards them to the signed-in reader, who is told so. */
    void sendReadTime() {
        // An empty session means the reader is not signed in, so nothing is sent.
        if (TextUtils.isEmpty(session())) {
            return;
        }
        // Failures are dropped with no callback.
        call(repository.requestSendReadTime(session()), activity::onRequestSendReadTime, null);
    }

    void reportShareTask() {
        // The answer is ignored; only the request itself matters.
        call(repository.requestSendShare(session()), status -> { }, null);
    }

    void reportBookShare(int bookId, String bookName) {
        ReportManager.getInstance().reportBookShare(bookId, bookName);
    }

    public void reportClickEvent(String event, String detail, String extra) {
        ReportManager.getInstance().reportClickEvent(event, detail, extra);
    }

    void reportPageVisit(String pageName) {
        ReportManager.getInstance().reportPageVisit(pageName);
    }

    void reportPageVisitTime(String pageName, long seconds) {
        ReportManager.getInstance().reportPageVisitTime(pageName, seconds);
    }

    void reportBookReadCount(int bookId, String bookName) {
        ReportManager.getInstance().reportClickEvent("阅读书籍", String.valueOf(bookId), bookName);
    }

    void reportBookReadTime(int bookId, String bookName, long seconds) {
        // All values go as strings: bookId 7 and 600 seconds become "7" and "600".
        Map<String, String> values = new HashMap<>();
        values.put("bookId", String.valueOf(bookId));
        values.put("bookName", bookName);
        values.put("seconds", String.valueOf(seconds));
        ReportManager.getInstance().commonReportClickEvent("阅读时长", values);
    }
}
