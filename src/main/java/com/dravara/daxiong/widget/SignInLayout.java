/*
 * Fills a horizontal row with one inflated cell per sign-in state, each cell getting an equal
 * share of the width. Each call to setSignState clears the old cells first, so it can be called
 * again with fresh data.
 */
package com.dravara.daxiong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qb.daxiong.R;

import java.util.List;

/**
 * 积分中心的七日签到条：每天一格，上面是签到状态，下面是日期；已签到的格子点亮。
 */
public class SignInLayout extends LinearLayout {

    public SignInLayout(Context context) {
        this(context, null);
    }

    public SignInLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * @param signDateList 每格的日期（MM.dd），与 signStates 一一对应
     * @param signStates   每格是否已签到
     */
    public void setSignState(List<String> signDateList, Boolean[] signStates) {
        // Removing the old cells first keeps repeated calls from stacking them.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The number of cells follows signStates, not the date list.
        for (int i = 0; i < signStates.length; i++) {
            View day = inflater.inflate(R.layout.item_sign_in_day, this, false);
            TextView stateTv = day.findViewById(R.id.tv_sign_day_state);
            TextView dateTv = day.findViewById(R.id.tv_sign_day_date);
            // Boolean.TRUE.equals treats null entries as not signed.
            boolean signed = Boolean.TRUE.equals(signStates[i]);
            stateTv.setText(signed ? R.string.sign_in_day_done : R.string.sign_in_day_todo);
            // Signed cells are marked selected and get white text; the others get orange text.
            stateTv.setSelected(signed);
            stateTv.setTextColor(ContextCompat.getColor(getContext(),
                    signed ? R.color.white : R.color.primaryOrange));
            // A missing date leaves that cell's date blank. For example, 7 states with 5 dates
            // leave the last two blank.
            dateTv.setText(i < signDateList.size() ? signDateList.get(i) : "");
            // A width of 0 with weight 1 splits the row equally, so seven cells each get a
            // seventh.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.gravity = Gravity.CENTER_VERTICAL;
            addView(day, params);
        }
    }
}
