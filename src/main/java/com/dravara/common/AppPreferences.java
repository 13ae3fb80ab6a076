/*
 * Stores app settings and small cached data in one private SharedPreferences file, reached through
 * a lazily created singleton. Typed get methods pass straight to the file with the caller's
 * default. Each put method opens an editor, writes one key and calls apply. Category filters and
 * search history are kept as Gson JSON strings, while popular searches are kept as a string set.
 */
package com.dravara.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.dravara.common.bean.CategoryFilterBean;
import com.dravara.daxiong.data.network.model.LocalSearchHistoryItemBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * sharedPreferences 工具
 */
public class AppPreferences implements PreferenceApi {

    public static final String KEY_PAGE_BACKGROUND = "pageBackground";
    public static final String KEY_PAGE_MODE = "pageMode";
    public static final String KEY_FONT_SIZE = "fontSize";
    public static final String KEY_HIDE_AD = "hide_ad";
    public static final String KEY_AD_FREQUENCY = "mg_ad_frequency";
    public static final String KEY_SESSIONID = "sessionId";
    public static final String KEY_HISTORY_SEARCH = "historySearch";//历史搜索
    public static final String KEY_POPULAR_SERACH = "popularSearch";//热门搜索
    public static final String KEY_FIRST_VIEW_VIDEO = "firstViewVideo";//首次观看视频
    public static final String KEY_FIRST_READ = "firstRead";//首次阅读
    public static final String KEY_USER_CAREER = "user_career";//用户职业
    public static final String KEY_NICKNAME = "NICKNAME";
    public static final String KEY_AVATAR_URL = "PHOTO";
    public static final String KEY_DELETE_ALL_SHELF = "shelf_empty";//是否删空了书架
    public static final String KEY_READER_BRIGHTNESS = "reader_brightness";//阅读页面亮度
    public static final String KEY_PHONE = "phone";
    public static final String KEY_LAST_READ_BOOKID = "last_read_bookId";
    public static final String KEY_LAST_READ_BOOK_NAME = "last_read_bookName";
    public static final String KEY_LAST_READ_BOOK_THUMB = "last_read_bookThumb";
    public static final String KEY_LAST_READ_CHAPTER_POS = "last_read_chapterPos";
    public static final String KEY_LAST_READ_TIME = "last_read_time";
    public static final String KEY_IS_USER_BIND_PHONE = "is_bind_phone";
    public static final String KEY_LAST_READ_IN_BOOKSHELF = "last_read_in_bookshelf";
    public static final String KEY_FIRST_ENTER_READER = "firstEnterReader";//首次进入阅读界面

    /**
     * The one SharedPreferences file opened under PREFS_NAME; every getter and setter in this
     * class reads or writes it.
     */
    private final SharedPreferences prefs;

    private AppPreferences(Context context, String prefsName) {
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }


    /**
     * The holder class is initialized only on the first getInstance call, so the file is opened
     * lazily, and class-initialization locking makes the instance get created once even across
     * threads. The Context returned by base.app.AppContext.getContext() must be available by that
     * first call.
     */
    private static class InstanceHolder {
        private static AppPreferences instance = new AppPreferences(base.app.AppContext.getContext(), PREFS_NAME);
    }

    public static AppPreferences getInstance() {
        return InstanceHolder.instance;
    }


    @Override
    public boolean getBooleanValue(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public void putBooleanValue(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply returns without waiting for the disk write, and a read made right after it already
        // sees the new value in memory.
        editor.apply();
    }

    @Override
    public int getIntValue(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public void putIntValue(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    //分类的类型
    private static final String KEY_CATEGORY_PREF_GENDER = "key_category_pref_gender";//默认值false
    private static final String KEY_CATEGORY_PREF_FILTER_BOY = "key_category_pref_filter_boy";
    private static final String KEY_CATEGORY_PREF_FILTER_GIRL = "key_category_pref_filter_girl";

    /**
     * Serializes the whole bean with Gson and stores it under the girl key when isGirl is true,
     * else under the boy key, so the two filters stay apart; after setCategoryPrefFilter(true, b),
     * getCategoryPrefFilter(false) does not return b.
     */
    public void setCategoryPrefFilter(boolean isGirl, CategoryFilterBean bean) {
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString(isGirl? KEY_CATEGORY_PREF_FILTER_GIRL: KEY_CATEGORY_PREF_FILTER_BOY, gson.toJson(bean));
        editor.apply();
    }

    public CategoryFilterBean getCategoryPrefFilter(boolean isGirl) {
        String categoryFilterGson = prefs.getString(isGirl? KEY_CATEGORY_PREF_FILTER_GIRL: KEY_CATEGORY_PREF_FILTER_BOY,null);
        // Null is returned both when nothing was saved for that side and when the stored string is
        // empty; a string Gson cannot parse is not caught here, so its exception reaches the
        // caller.
        if (!TextUtils.isEmpty(categoryFilterGson)) {
            Gson gson = new Gson();
            return gson.fromJson(categoryFilterGson, CategoryFilterBean.class);
        } else {
            return null;
        }
    }

    /**
     * Stores isBoy under the gender key, so true means boy; getCategoryGender gives false until a
     * value is saved.
     */
    public void setCategoryGender(boolean isBoy) {
        putBoolean(KEY_CATEGORY_PREF_GENDER, isBoy);
    }


    public boolean getCategoryGender() {
        return getBoolean(KEY_CATEGORY_PREF_GENDER, false);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public String getSessionId() {
        // Gives an empty string, not null, when no session id has been saved.
        return prefs.getString(KEY_SESSIONID, "");
    }

    @Override
    public void updateSessionId(String id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_SESSIONID, id);
        editor.apply();
    }

    @Override
    public List<LocalSearchHistoryItemBean> getHistorySearchNames() {
        String value = prefs.getString(KEY_HISTORY_SEARCH, "");
        // With no saved history this returns a new empty list, while a saved string that fails to
        // parse returns null, so callers get different results for these two cases.
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        try {
            // The type token keeps the generic element type, so the items come back as
            // LocalSearchHistoryItemBean objects instead of Gson's default maps.
            return gson.fromJson(value, new HistorySearchTypeToken(this).getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void putHistorySearchNames(List<LocalSearchHistoryItemBean> list) {
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        // The whole list is rewritten as one JSON string on each call; nothing is merged with what
        // was stored before.
        editor.putString(KEY_HISTORY_SEARCH, gson.toJson(list));
        editor.apply();
    }

    @Override
    public Set<String> getPopularSearchNames() {
        // Returns a new empty HashSet when the key is missing; otherwise it returns the set that
        // SharedPreferences holds.
        return prefs.getStringSet(KEY_POPULAR_SERACH,new HashSet<String>());
    }

    @Override
    public void putPopularSearchNames(Set<String> list) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(KEY_POPULAR_SERACH, list);
        editor.apply();
    }

    @Override
    public void putFirstEnterReader(boolean isFirst) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_FIRST_ENTER_READER, isFirst);
        editor.apply();
    }

    @Override
    public boolean getFirstEnterReader() {
        // Defaults to true, so until putFirstEnterReader is called the reader counts as entered
        // for the first time.
        return prefs.getBoolean(KEY_FIRST_ENTER_READER, true);
    }
    public long getLastReadTime() {
        // 0 means no read time has been saved.
        return prefs.getLong(KEY_LAST_READ_TIME, 0);
    }

    public void putLastReadTime(long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_LAST_READ_TIME, time);
        editor.apply();
    }

    public boolean isUserBindPhone() {
        // Stays false until setUserBindPhone(true) is saved.
        return prefs.getBoolean(KEY_IS_USER_BIND_PHONE, false);
    }

    public void setUserBindPhone(boolean isBind) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_USER_BIND_PHONE, isBind);
        editor.apply();
    }

}
