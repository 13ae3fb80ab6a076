package com.dravara.common.widget.tablayout;

/**
 * Tab choices of a {@link SegmentTabLayout}.
 */
public interface OnTabSelectListener {

    /** position became the current tab. */
    void onTabSelect(int position);

    /** The current tab, position, was tapped again. */
    void onTabReselect(int position);
}
