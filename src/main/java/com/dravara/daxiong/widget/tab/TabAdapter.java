/*
 * Read once per setTabAdapter call, for positions 0 to getCount() - 1.
 */
package com.dravara.daxiong.widget.tab;

/**
 * The tabs of a {@link VerticalTabLayout}: how many and each one's title.
 */
public interface TabAdapter {

    int getCount();

    ITabView.TabTitle getTitle(int position);
}
