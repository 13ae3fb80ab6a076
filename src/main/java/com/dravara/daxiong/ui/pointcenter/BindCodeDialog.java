/*
 * Centre popup that collects an invite code and passes it, with the activity's session id, to the
 * activity's presenter for binding. Cancel just closes the popup.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.qb.daxiong.R;

class BindCodeDialog extends CenterPopupView {

    final PointsCenterActivity activity;

    BindCodeDialog(PointsCenterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bind_code;
    }

    // sets up the invite code input and the dialog's buttons
    @Override
    protected void onCreate() {
        super.onCreate();
        EditText editText = findViewById(R.id.edt_invite_code);
        findViewById(R.id.tv_bind_code_cancel).setOnClickListener(v -> dismiss());
        // The code is read only after the dismiss animation ends. An empty field shows a toast
        // instead, while any non-empty text, even spaces, is passed on untrimmed.
        findViewById(R.id.tv_bind_code_confirm).setOnClickListener(v -> dismissWith(() -> {
            String code = editText.getText().toString();
            if (TextUtils.isEmpty(code)) {
                activity.toast("邀请码错误，请重新输入");
            } else {
                activity.presenter.bindInviteCode(code, activity.sessionId);
            }
        }));
    }
}
