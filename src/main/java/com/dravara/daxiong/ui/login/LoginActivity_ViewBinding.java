/*
 * Connects LoginActivity to its layout. The constructor looks up each required view, stores it in
 * the activity's field, and attaches a listener that forwards clicks or focus changes to the
 * activity's onClick or onFocusChange. Views that carry a listener are also kept here so unbind
 * can detach them. unbind may run once; it clears the activity fields and the listeners, and a
 * second call throws.
 */
package com.dravara.daxiong.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private LoginActivity target;

    /**
     * These view references are kept only so unbind can remove the listeners attached in the
     * constructor.
     */
    private View phoneView;
    private View clearNumberView;
    private View codeView;
    private View getVerifyCodeView;
    private View loginView;
    private View backView;
    private View confirmInviteView;
    private View noInviterView;
    private View wechatIconView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when an id is missing, and castView throws when the view has
        // another type; the description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.edt_phone, "field 'mPhoneEdt' and method 'onFocusChange'");
        target.mPhoneEdt = Utils.castView(view, R.id.edt_phone, "field 'mPhoneEdt'", EditText.class);
        phoneView = view;
        view.setOnFocusChangeListener(new PhoneFocusListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mClearNumberImg' and method 'onClick'");
        target.mClearNumberImg = Utils.castView(view, R.id.iv_clear_phone_number, "field 'mClearNumberImg'", ImageView.class);
        clearNumberView = view;
        view.setOnClickListener(new ClearNumberClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.edt_verify_code, "field 'mCodeEdit' and method 'onFocusChange'");
        target.mCodeEdit = Utils.castView(view, R.id.edt_verify_code, "field 'mCodeEdit'", EditText.class);
        codeView = view;
        view.setOnFocusChangeListener(new CodeFocusListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_get_verify_code, "field 'mGetVerifyCodeTv' and method 'onClick'");
        target.mGetVerifyCodeTv = Utils.castView(view, R.id.iv_get_verify_code, "field 'mGetVerifyCodeTv'", TextView.class);
        getVerifyCodeView = view;
        view.setOnClickListener(new GetVerifyCodeClickListener(this, target));

        // These three views get no listener, so they are only type-checked and assigned, not
        // stored here.
        target.mLoginDescTv = Utils.findRequiredViewAsType(source, R.id.tv_login_desc, "field 'mLoginDescTv'", TextView.class);
        target.mInviteCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'mInviteCodeEdt'", EditText.class);
        target.mErrorInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_error_invite_code, "field 'mErrorInviteCodeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login_in, "field 'mLoginTv' and method 'onClick'");
        target.mLoginTv = Utils.castView(view, R.id.tv_login_in, "field 'mLoginTv'", TextView.class);
        loginView = view;
        view.setOnClickListener(new LoginClickListener(this, target));

        // The back icon gets a listener but has no field in the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new BackClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_confirm_invite_code, "method 'onClick'");
        confirmInviteView = view;
        view.setOnClickListener(new ConfirmInviteCodeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_no_inviter, "method 'onClick'");
        noInviterView = view;
        view.setOnClickListener(new NoInviterClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.login_wechat_icon, "method 'onClick'");
        wechatIconView = view;
        view.setOnClickListener(new WechatIconClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here instead of running into null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity fields are cleared first, and then each listener is removed so no view can
        // call back into the released activity.
        target.mPhoneEdt = null;
        target.mClearNumberImg = null;
        target.mCodeEdit = null;
        target.mGetVerifyCodeTv = null;
        target.mLoginDescTv = null;
        target.mInviteCodeEdt = null;
        target.mErrorInviteCodeTv = null;
        target.mLoginTv = null;

        phoneView.setOnFocusChangeListener(null);
        phoneView = null;
        clearNumberView.setOnClickListener(null);
        clearNumberView = null;
        codeView.setOnFocusChangeListener(null);
        codeView = null;
        getVerifyCodeView.setOnClickListener(null);
        getVerifyCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        backView.setOnClickListener(null);
        backView = null;
        confirmInviteView.setOnClickListener(null);
        confirmInviteView = null;
        noInviterView.setOnClickListener(null);
        noInviterView = null;
        wechatIconView.setOnClickListener(null);
        wechatIconView = null;

    }
}
