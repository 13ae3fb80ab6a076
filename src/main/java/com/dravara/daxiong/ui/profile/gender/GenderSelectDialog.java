/*
 * A Dialog styled by ProfileBottomDialog whose window is pinned to the bottom at full width in
 * onCreate. Each option is bound to its code. current, fixed at construction, decides both which
 * option looks selected and whether a tap reports.
 */
package com.dravara.daxiong.ui.profile.gender;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.qb.daxiong.R;

/**
 * Bottom dialog to choose the gender (1 男, 2 女); the current one is marked. Choosing another
 * tells the listener; choosing the current one or cancelling only closes.
 */
public class GenderSelectDialog extends Dialog {

    public interface OnGenderSelectListener {
        void onSelect(int gender);
    }

    private final int current;
    private final OnGenderSelectListener listener;

    public GenderSelectDialog(Activity activity, int current, OnGenderSelectListener listener) {
        super(activity, R.style.ProfileBottomDialog);
        this.current = current;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gender_select);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width, and only as tall as the options need.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bind(R.id.tv_gender_male, 1);
        bind(R.id.tv_gender_female, 2);
        findViewById(R.id.tv_gender_cancel).setOnClickListener(v -> dismiss());
    }

    private void bind(int id, int gender) {
        TextView option = findViewById(id);
        // The selected state draws the mark. With a current code of 0, neither option is marked.
        option.setSelected(gender == current);
        option.setOnClickListener(v -> {
            dismiss();
            // Every option tap closes the dialog, but only a change reaches the listener. For
            // example, with current 1, tapping 女 calls onSelect(2).
            if (gender != current) listener.onSelect(gender);
        });
    }
}
