/*
 * Renders a TabTitle and recolours its text and background whenever the title or the selection
 * changes.
 */
package com.dravara.daxiong.widget.tab;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qb.daxiong.R;

/**
 * One tab of a {@link VerticalTabLayout}: its title, in the title's selected color on the accent
 * background when selected, in the normal color on grey otherwise.
 */
public class TabView extends AppCompatTextView implements ITabView {

    /**
     * Starts from the builder's defaults so applyState has colors before any setTitle call.
     */
    private TabTitle title = new TabTitle.Builder().build();

    public TabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // Applies the unselected look at once, so a tab never shows plain TextView colors.
        applyState();
    }

    @Override
    public TabView setTitle(TabTitle title) {
        this.title = title;
        setText(title.content);
        // The size is taken in sp, matching the builder's setTextSize.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
        applyState();
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first so that applyState reads the new isSelected value.
        super.setSelected(selected);
        applyState();
    }

    private void applyState() {
        setTextColor(isSelected() ? title.selectedColor : title.normalColor);
        // Background colors come from resources and don't depend on the title.
        setBackgroundColor(ContextCompat.getColor(getContext(), isSelected() ? R.color.primaryOrange : R.color.tab_normal_bg));
    }
}
