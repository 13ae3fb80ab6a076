package com.dravara.daxiong.ui.pointcenter;

import android.content.Context;
import android.content.Intent;

import com.lxj.xpopup.core.CenterPopupView;
import com.qb.daxiong.R;
import com.dravara.daxiong.ui.bindphone.BindPhoneActivity;

/**
 * Both buttons close the activity's bindPhonePopup rather than referring to this instance directly.
 */
class BindPhoneDialog extends CenterPopupView {

    final PointsCenterActivity activity;

    BindPhoneDialog(PointsCenterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bind_phone;
    }

    // sets up the dialog's buttons
    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_bind_phone_cancel).setOnClickListener(v -> activity.bindPhonePopup.dismiss());
        // BindPhoneActivity starts only after this dialog finishes dismissing, and then bindPhonePopup
        // is dismissed too.
        findViewById(R.id.tv_bind_phone_forward).setOnClickListener(v -> dismissWith(() -> {
            Intent intent = new Intent();
            intent.setClass(activity, BindPhoneActivity.class);
            activity.startActivity(intent);
            activity.bindPhonePopup.dismiss();
        }));
    }

}
