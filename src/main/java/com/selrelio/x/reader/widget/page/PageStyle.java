/*
 * Pairs of colour resource ids, font then background, which PageLoader resolves into its paints;
 * NIGHT overrides the day style while night mode is on.
 */
package com.selrelio.x.reader.widget.page;

import com.selrelio.x.reader.R;

/**
 * A page's background and text colour. NIGHT comes last: the settings list the styles in this order.
 */
public enum PageStyle {
    BG_1(R.color.color_323030, R.color.bg_read_page_1),
    BG_2(R.color.color_894E5E, R.color.bg_read_page_2),
    BG_3(R.color.color_566352, R.color.bg_read_page_3),
    BG_4(R.color.color_5F7398, R.color.bg_read_page_4),
    NIGHT(R.color.color_80FFFFFF, R.color.bg_read_page_night);

    private final int fontColor;
    private final int bgColor;

    PageStyle(int fontColor, int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
