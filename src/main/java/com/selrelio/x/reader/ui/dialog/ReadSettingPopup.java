/*
 * Builds the reading settings popup from ReaderConfig and wires its controls. Minus and plus step
 * the text size by 2 within the allowed range. Each background radio picks the PageStyle at its
 * index, and the volume box writes its flag straight to ReaderConfig. Size and style changes go to
 * PageLoader and are reported through the presenter, and an optional listener learns the picked
 * style's ordinal.
 */
package com.selrelio.x.reader.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selrelio.x.reader.R;
import com.selrelio.x.reader.ReaderPresenter;
import com.selrelio.x.reader.model.local.ReaderConfig;
import com.selrelio.x.reader.widget.page.PageLoader;
import com.selrelio.x.reader.widget.page.PageStyle;

/**
 * The reading settings: text size, page background (the last one is night) and page turning by
 * the volume keys. Each change is applied to the pages and kept in ReaderConfig.
 */
public class ReadSettingPopup extends ReaderPopup {

    public interface PageStyleCheckListener {
        /** position is the PageStyle's ordinal. */
        void onPageStyleCheck(int position);
    }

    /**
     * Radio ids in PageStyle ordinal order, night last. pickStyle maps index i to
     * PageStyle.values()[i], and setNightMode indexes this array by ordinal, so the array and the
     * enum must stay in step.
     */
    private static final int[] STYLE_IDS = {R.id.rb_page_bg_1, R.id.rb_page_bg_2, R.id.rb_page_bg_3,
            R.id.rb_page_bg_4, R.id.rb_page_bg_night};

    private final PageLoader pageLoader;
    private final ReaderPresenter presenter;
    private final TextView sizeText;
    private final RadioGroup styleGroup;
    private PageStyleCheckListener listener;

    public ReadSettingPopup(Context context, PageLoader pageLoader, ReaderPresenter presenter) {
        super(context, R.layout.popup_read_setting, ViewGroup.LayoutParams.MATCH_PARENT);
        this.pageLoader = pageLoader;
        this.presenter = presenter;
        ReaderConfig config = ReaderConfig.getInstance();
        View view = getContentView();
        sizeText = view.findViewById(R.id.tv_font_size);
        sizeText.setText(String.valueOf(config.getTextSize()));
        view.findViewById(R.id.tv_font_minus).setOnClickListener(v -> changeTextSize(-2));
        view.findViewById(R.id.tv_font_plus).setOnClickListener(v -> changeTextSize(2));
        styleGroup = view.findViewById(R.id.rg_page_bg);
        for (int i = 0; i < STYLE_IDS.length; i++) {
            // A per-iteration copy, so each lambda keeps its own index.
            int position = i;
            view.findViewById(STYLE_IDS[i]).setOnClickListener(v -> pickStyle(position));
        }
        CheckBox volumeBox = view.findViewById(R.id.cb_volume_turn_page);
        volumeBox.setChecked(config.isVolumeTurnPage());
        volumeBox.setOnCheckedChangeListener((box, checked) -> config.setVolumeTurnPage(checked));
        setNightMode(config.isNightMode());
    }

    private void changeTextSize(int step) {
        // The stored size plus the step, clamped: 28 plus 2 gives 30, 30 plus 2 stays 30, and 12
        // minus 2 stays 12.
        int size = Math.max(ReaderConfig.MIN_TEXT_SIZE,
                Math.min(ReaderConfig.MAX_TEXT_SIZE, ReaderConfig.getInstance().getTextSize() + step));
        pageLoader.setTextSize(size);
        sizeText.setText(String.valueOf(size));
        presenter.reportClickEvent("字号调节", String.valueOf(size), "");
    }

    private void pickStyle(int position) {
        // The night background is picked through the same call as the day ones.
        pageLoader.setPageStyle(PageStyle.values()[position], true);
        presenter.reportClickEvent("阅读背景", PageStyle.values()[position].name(), "");
        if (listener != null) {
            listener.onPageStyleCheck(position);
        }
    }

    public void setOnPageStyleCheckListener(PageStyleCheckListener listener) {
        this.listener = listener;
    }

    /** Also checks the night background, or the day one in use. */
    @Override
    public void setNightMode(boolean nightMode) {
        super.setNightMode(nightMode);
        // super recolours the texts first. Checking a radio from code does not fire their click
        // listeners, so this never reapplies a style.
        styleGroup.check(STYLE_IDS[nightMode ? PageStyle.NIGHT.ordinal() : pageLoader.getPageStyle().ordinal()]);
    }
}
