/*
 * Alert dialog about ad removal whose hint and confirm views switch between day and night colours
 * each time it is shown.
 */
package com.selrelio.x.reader.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.selrelio.x.reader.R;

public class AdRemoveDialog extends AlertDialog {

    private Context context;

    // 夜间模式
    private boolean nightMode;

    private TextView hintView;
    private TextView confirmView;

    public AdRemoveDialog(@NonNull Context context, boolean nightMode) {
        super(context);
        this.context = context;
        this.nightMode = nightMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate during the first show, so these lookups happen inside super.show()
        // before the styling below.
        hintView = findViewById(R.id.tv_ad_remove_hint);
        confirmView = findViewById(R.id.tv_ad_remove_confirm);
    }

    /**
     * 设置夜间模式
     *
     * @param nightMode 夜间模式
     */
    public void setNightMode(boolean nightMode) {
        // Only stores the flag; the new colours appear at the next show(), not on a dialog that is
        // already visible.
        this.nightMode = nightMode;
    }

    @Override
    public void show() {
        // super.show() must come first so the views exist on first display. The confirm button
        // also swaps its background, using the orange shape by day.
        super.show();
        hintView.setTextColor(ContextCompat.getColor(context,
                nightMode ? R.color.color_AFAFAF : R.color.color_333333));
        confirmView.setTextColor(ContextCompat.getColor(context, nightMode ? R.color.color_AFAFAF : R.color.white));
        confirmView.setBackground(ContextCompat.getDrawable(context,
                nightMode ? R.drawable.bg_remind_confirm_night : R.drawable.shape_orange2));
    }
}
