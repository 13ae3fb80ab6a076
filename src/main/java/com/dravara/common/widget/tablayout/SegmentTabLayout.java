/*
 * Builds and styles a segmented tab row inside a horizontal LinearLayout. The constructor reads
 * colours and sizes once and draws the outlined frame. setTabData recreates one weighted TextView
 * per title, and updateTabStyles repaints every tab from currentTab. Taps go through onTabClicked,
 * which either reports a reselect or calls setCurrentTab, the only place the listener hears
 * onTabSelect. currentTab, titles and the child views must stay in step, so each change to them
 * ends with updateTabStyles.
 */
package com.dravara.common.widget.tablayout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravara.common.R;

/**
 * A segmented control: a row of equal-width tabs in one outlined box, the current one filled.
 * setTabData builds the tabs. Tapping another tab makes it current; tapping the current tab
 * reports a reselect.
 */
public class SegmentTabLayout extends LinearLayout {

    /**
     * Starts as an empty array rather than null, so the length checks in setCurrentTab work before
     * setTabData is called.
     */
    private String[] titles = new String[0];
    private int currentTab = 0;
    private OnTabSelectListener listener;

    private final int accentColor;
    private final int selectedTextColor;
    /**
     * Shared by the outer frame and the selected tab's fill, whose radius is reduced by
     * strokeWidth so it fits inside the stroke.
     */
    private final float cornerRadius;
    private final int strokeWidth;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        Resources res = context.getResources();
        accentColor = res.getColor(R.color.rvkit_segment_accent);
        selectedTextColor = res.getColor(R.color.rvkit_segment_selected_text);
        cornerRadius = res.getDimension(R.dimen.rvkit_segment_corner);
        strokeWidth = res.getDimensionPixelSize(R.dimen.rvkit_segment_stroke);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(cornerRadius);
        frame.setStroke(strokeWidth, accentColor);
        setBackground(frame);
        // Padding equal to the stroke width keeps the tabs, and so the selected fill, inside the
        // outline instead of painting over it.
        setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
    }

    /** Replaces the tabs by one per title. The current tab is kept if it still exists, else 0. */
    public void setTabData(String[] titles) {
        // The array is cloned, so later changes to the caller's array do not change the tabs; null
        // gives no tabs.
        this.titles = titles == null ? new String[0] : titles.clone();
        if (currentTab >= this.titles.length) {
            // This reset does not notify the listener; only setCurrentTab does.
            currentTab = 0;
        }
        removeAllViews();
        Resources res = getResources();
        int padding = res.getDimensionPixelSize(R.dimen.rvkit_segment_padding);
        for (int i = 0; i < this.titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(this.titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.rvkit_segment_text_size));
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(v -> onTabClicked(position));
            // Width 0 with weight 1 gives every tab an equal share of the row, whatever the length
            // of its text.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabStyles();
    }

    /**
     * Makes index the current tab. If that changes the current tab, the listener (if any) gets
     * onTabSelect(index). An index past the tabs is ignored; before setTabData any index >= 0 is
     * kept (setTabData falls back to 0 if it is past the new tabs).
     */
    public void setCurrentTab(int index) {
        // Setting the index that is already current returns early, so it neither repaints nor
        // notifies; taps on the current tab are reported as reselects by onTabClicked instead.
        if (index < 0 || index == currentTab || (titles.length > 0 && index >= titles.length)) {
            return;
        }
        currentTab = index;
        // Styles are repainted before the listener runs, so a listener that reads the view sees
        // the new current tab.
        updateTabStyles();
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** listener may be null. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void onTabClicked(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position);
        }
    }

    private void updateTabStyles() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // The cast holds because setTabData adds only TextViews as children.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? selectedTextColor : accentColor);
            if (selected) {
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(accentColor);
                // Example: corner 8px and stroke 2px give an inner radius of 6px; max keeps it
                // from going negative when the stroke is wider than the corner radius.
                float r = Math.max(0f, cornerRadius - strokeWidth);
                boolean first = i == 0;
                // The corner array holds x/y radius pairs for top-left, top-right, bottom-right
                // and bottom-left. A single tab is both first and last, so it gets all four
                // corners.
                boolean last = i == count - 1;
                // Only the box's outer corners are rounded.
                fill.setCornerRadii(new float[]{
                        first ? r : 0, first ? r : 0,
                        last ? r : 0, last ? r : 0,
                        last ? r : 0, last ? r : 0,
                        first ? r : 0, first ? r : 0});
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
        }
    }
}
