/*
 * Reads and writes the reader's settings through the shared AppPreferences instance, fetched anew
 * on each call. Each getter gives a default for a key not yet written: text size 18 and brightness
 * 128, with brightness following the system and night mode, eye care and volume paging off. Text
 * size, page background and brightness use keys defined by AppPreferences; the rest use this
 * class's keys. The single instance holds no fields, so every read reflects the last write.
 */
package com.selrelio.x.reader.model.local;

import com.dravara.common.AppPreferences;
import com.selrelio.x.reader.widget.page.PageStyle;

/**
 * The reader's settings, kept in the app's preferences so that they hold for the next book opened.
 */
public class ReaderConfig {

    public static final int MIN_TEXT_SIZE = 12;
    public static final int MAX_TEXT_SIZE = 30;
    private static final int DEFAULT_TEXT_SIZE = 18;
    private static final String KEY_NIGHT_MODE = "reader_night_mode";
    private static final String KEY_BRIGHTNESS_AUTO = "reader_brightness_auto";
    private static final String KEY_EYE_PROTECTION = "reader_eye_protection";
    private static final String KEY_VOLUME_TURN_PAGE = "reader_volume_turn_page";

    /**
     * Created eagerly; all state lives in the preferences, so this object only routes calls.
     */
    private static final ReaderConfig instance = new ReaderConfig();

    public static ReaderConfig getInstance() {
        return instance;
    }

    private AppPreferences prefs() {
        return AppPreferences.getInstance();
    }

    /** True on the reader's first opening only: asking clears it. */
    public boolean isFirstRead() {
        // Reading and clearing are two calls, so the first caller sees true and every later one
        // sees false.
        boolean first = prefs().getFirstEnterReader();
        if (first) {
            prefs().putFirstEnterReader(false);
        }
        return first;
    }

    /** The text size in sp, from MIN_TEXT_SIZE to MAX_TEXT_SIZE. */
    public int getTextSize() {
        // Returned as stored; setTextSize does not clamp, so the range holds only while callers
        // clamp, as ReadSettingPopup does.
        return prefs().getInt(AppPreferences.KEY_FONT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public void setTextSize(int sp) {
        prefs().putInt(AppPreferences.KEY_FONT_SIZE, sp);
    }

    /** The day background; night mode is kept apart, so leaving it brings this one back. */
    public PageStyle getPageStyle() {
        int ordinal = prefs().getInt(AppPreferences.KEY_PAGE_BACKGROUND, 0);
        // Only ordinals below NIGHT's count as day styles; a stored NIGHT ordinal, a negative
        // value or one past the enum falls back to BG_1. With NIGHT at ordinal 4, a stored 2 gives
        // values()[2], while a stored 4 or 7 gives BG_1.
        return ordinal >= 0 && ordinal < PageStyle.NIGHT.ordinal() ? PageStyle.values()[ordinal] : PageStyle.BG_1;
    }

    public void setPageStyle(PageStyle style) {
        // Stores the ordinal, so reordering PageStyle changes which background a saved value
        // means.
        prefs().putInt(AppPreferences.KEY_PAGE_BACKGROUND, style.ordinal());
    }

    public boolean isNightMode() {
        return prefs().getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        prefs().putBoolean(KEY_NIGHT_MODE, nightMode);
    }

    /** True when the screen follows the system brightness. */
    public boolean isBrightnessAuto() {
        return prefs().getBoolean(KEY_BRIGHTNESS_AUTO, true);
    }

    public void setBrightnessAuto(boolean auto) {
        prefs().putBoolean(KEY_BRIGHTNESS_AUTO, auto);
    }

    /** The reader's own brightness, 0 to 255. */
    public int getBrightness() {
        // Defaults to 128, the middle of the 0 to 255 range.
        return prefs().getInt(AppPreferences.KEY_READER_BRIGHTNESS, 128);
    }

    public void setBrightness(int brightness) {
        prefs().putInt(AppPreferences.KEY_READER_BRIGHTNESS, brightness);
    }

    public boolean isEyeProtectionMode() {
        return prefs().getBoolean(KEY_EYE_PROTECTION, false);
    }

    public void setEyeProtectionMode(boolean on) {
        prefs().putBoolean(KEY_EYE_PROTECTION, on);
    }

    public boolean isVolumeTurnPage() {
        return prefs().getBoolean(KEY_VOLUME_TURN_PAGE, false);
    }

    public void setVolumeTurnPage(boolean on) {
        prefs().putBoolean(KEY_VOLUME_TURN_PAGE, on);
    }
}
