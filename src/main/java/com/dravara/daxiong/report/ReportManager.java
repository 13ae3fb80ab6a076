/*
 * Each public method builds a string map of the event's values through values and passes it, with
 * a type, to report. report adds device and session ids and sends the upload on the IO scheduler,
 * ignoring both the result and any error. All pending uploads sit in one CompositeDisposable, so
 * dispose cancels all of them at once. The model, including the device ids it holds, is built on
 * the caller's thread; only the request runs on IO.
 */
package com.dravara.daxiong.report;

import android.os.Build;

import com.dravara.common.AppPreferences;
import com.dravara.common.utils.AppUtils;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.data.network.model.Module;
import com.dravara.daxiong.data.network.model.ReportModel;
import com.dravara.daxiong.repository.DataRepository;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import base.app.AppContext;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the app's statistics to the server (datastatis/reportStatis). Each report is one
 * ReportModel of a type below, whose content is a JSON object of the event's values; the device and
 * session are added here, the address is left to the server. A report that fails is dropped.
 */
public class ReportManager {

    /**
     * The type is sent in ReportModel next to the content, so the same key, such as event, can
     * carry different meanings under different types.
     */
    public static final int TYPE_PAGE_VISIT = 1;
    public static final int TYPE_PAGE_VISIT_TIME = 2;
    public static final int TYPE_CLICK = 3;
    public static final int TYPE_DEVICE = 4;
    public static final int TYPE_BOOK_SHARE = 5;
    public static final int TYPE_VIDEO = 6;

    /**
     * Created on first use inside synchronized getInstance and never reset, not even by dispose.
     */
    private static ReportManager instance;

    /**
     * Not final because dispose replaces it. A disposed CompositeDisposable immediately disposes
     * anything added to it later, so without the replacement every later report would be cancelled
     * at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void reportPageVisit(String pageName) {
        report(TYPE_PAGE_VISIT, values("page", pageName));
    }

    public void reportPageVisitTime(String pageName, long seconds) {
        // seconds is sent as decimal text; for example, 90 becomes "90".
        report(TYPE_PAGE_VISIT_TIME, values("page", pageName, "seconds", String.valueOf(seconds)));
    }

    /** A click with the caller's free values, sent under the keys str2, str3 (and str4). */
    public void reportClickEvent(String event, String detail, String extra) {
        report(TYPE_CLICK, values("event", event, "str2", detail, "str3", extra));
    }

    public void reportClickEvent(String event, String detail, String extra, String note) {
        // A null argument goes into the map as a null value, and Gson by default leaves such keys
        // out of the JSON.
        report(TYPE_CLICK, values("event", event, "str2", detail, "str3", extra, "str4", note));
    }

    /**
     * The caller's map is added after event, so an "event" key in map overrides the event
     * argument. The map itself is not changed.
     */
    public void commonReportClickEvent(String event, Map<String, String> map) {
        Map<String, String> content = values("event", event);
        content.putAll(map);
        report(TYPE_CLICK, content);
    }

    public void reportModuleBookClickEvent(int bookId, Module module) {
        // The module's title is used as the event name, with the module id and book id as text;
        // module must not be null.
        report(TYPE_CLICK, values("event", module.getTitle(), "moduleId", String.valueOf(module.getId()),
                "bookId", String.valueOf(bookId)));
    }

    public void reportModuleRefreshClickEvent(Module module) {
        report(TYPE_CLICK, values("event", "refresh", "moduleId", String.valueOf(module.getId())));
    }

    public void reportBookShare(int bookId, String bookName) {
        report(TYPE_BOOK_SHARE, values("bookId", String.valueOf(bookId), "bookName", bookName));
    }

    public void reportDevInfo() {
        // android.os.Build supplies the phone's model and OS release string, sent with the app's
        // version name.
        report(TYPE_DEVICE, values("model", Build.MODEL, "system", Build.VERSION.RELEASE,
                "version", AppUtils.getVersionName()));
    }

    public void reportVideoPageVisit(int videoId) {
        report(TYPE_VIDEO, values("event", "visit", "videoId", String.valueOf(videoId)));
    }

    public void reportVideoPlayTime(int videoId, String bookName, long seconds) {
        report(TYPE_VIDEO, values("event", "play", "videoId", String.valueOf(videoId), "bookName", bookName,
                "seconds", String.valueOf(seconds)));
    }

    public void reportVideoShare(int videoId, String bookName) {
        report(TYPE_VIDEO, values("event", "share", "videoId", String.valueOf(videoId), "bookName", bookName));
    }

    public void reportReadBtnClickInVideoPage(int videoId, String bookName) {
        report(TYPE_VIDEO, values("event", "read", "videoId", String.valueOf(videoId), "bookName", bookName));
    }

    /**
     * Drops the reports still under way; later reports start a new batch.
     */
    public void dispose() {
        disposables.dispose();
        disposables = new CompositeDisposable();
    }

    /**
     * Arguments alternate key, value. With an odd count the last key is dropped; for example,
     * ("a","1","b") gives {a=1}. A repeated key keeps its last value.
     */
    private static Map<String, String> values(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private void report(int type, Map<String, String> content) {
        // The device ids and the stored session id are read again for every report, so a sign-in
        // or sign-out applies from the next report on.
        String imei = DeviceUtils.getIMEI(AppContext.getContext());
        ReportModel model = new ReportModel(new Gson().toJson(content), DeviceUtils.getSerialNo(), imei, null,
                AppPreferences.getInstance().getSessionId(), type);
        // Both callbacks are empty. The error callback keeps a failed upload from reaching
        // RxJava's global error handler, and the result is not used.
        disposables.add(DataRepository.getInstance(AppContext.getContext()).reportData(model)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, error -> { }));
    }
}
