/*
 * Binds BindPhoneActivity's views by id from a root view, assigns them to the activity's fields
 * and wires the focus and click listeners. Each view that gets a listener is kept so that unbind
 * can detach it. unbind may run only once: it nulls the activity's fields, removes each listener
 * and drops the views, and a second call throws IllegalStateException.
 */
package com.dravara.daxiong.ui.bindphone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View phoneView;

  private View clearNumberView;

  private View codeView;

  private View getVerifyCodeView;

  private View loginView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in its message, so
    // a layout lacking any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'mPhoneEdt' and method 'onFocusChange'");
    // castView throws if the view is not of the given type.
    target.mPhoneEdt = Utils.castView(view, R.id.edt_phone, "field 'mPhoneEdt'", EditText.class);
    // Kept so that unbind can remove the listener set next.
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
    view = Utils.findRequiredView(source, R.id.tv_login_in, "field 'mLoginTv' and method 'onClick'");
    target.mLoginTv = Utils.castView(view, R.id.tv_login_in, "field 'mLoginTv'", TextView.class);
    loginView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    // This view is bound only to a field and gets no listener, so no view is kept for it.
    target.mErrorVerifyTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_verify_error, "field 'mErrorVerifyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call hits the check above.
    this.target = null;

    target.mPhoneEdt = null;
    target.mClearNumberImg = null;
    target.mCodeEdit = null;
    target.mGetVerifyCodeTv = null;
    target.mLoginTv = null;
    target.mErrorVerifyTv = null;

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
  }
}
