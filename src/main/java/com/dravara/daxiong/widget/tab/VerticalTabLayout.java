/*
 * Builds one TabView per adapter entry inside a vertical LinearLayout and tracks the index of the
 * selected tab in selected. Clicks go through onTabClick, which either reports a reselect or moves
 * the selection with select and then notifies the listeners. select is the only place that changes
 * which tab shows as selected.
 */
package com.dravara.daxiong.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dravara.common.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of tabs, one per entry of its {@link TabAdapter}. Setting the adapter selects
 * the first tab without telling the listeners; a tap on another tab selects it and tells them
 * onTabSelected, a tap on the selected one onTabReselected.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * -1 means no tab is selected; any other value is a child index of tabStrip.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        // ScrollView takes a single child, so all the tabs go inside tabStrip.
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset before rebuilding so that select(0) doesn't try to deselect a view that was just
        // removed.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext()).setTitle(adapter.getTitle(i));
            final int position = i;
            // Each tab captures its own position. These positions stay valid because the strip is
            // only ever rebuilt as a whole.
            tab.setOnClickListener(v -> onTabClick(position));
            // Every tab is 50 dp tall, converted to pixels.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(50f)));
        }
        if (adapter.getCount() > 0) {
            // Called directly rather than through onTabClick, so the listeners hear nothing. An
            // empty adapter leaves selected at -1.
            select(0);
        }
    }

    /** The tab at position, or null. */
    public TabView getTabAt(int position) {
        return (TabView) tabStrip.getChildAt(position);
    }

    private void onTabClick(int position) {
        TabView tab = getTabAt(position);
        if (position == selected) {
            // Iterating a copy lets a listener add listeners during the callback without a
            // ConcurrentModificationException.
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tab, position);
            }
            return;
        }
        // The selection changes before the listeners run, so they already see the new tab marked.
        select(position);
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            l.onTabSelected(tab, position);
        }
    }

    private void select(int position) {
        if (selected >= 0) {
            // The old tab is cleared first; with two tabs, moving from 0 to 1 leaves only tab 1
            // selected.
            getTabAt(selected).setSelected(false);
        }
        selected = position;
        getTabAt(position).setSelected(true);
    }
}
