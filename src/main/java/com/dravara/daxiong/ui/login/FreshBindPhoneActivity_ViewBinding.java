/*
 * Binds the layout's views to the activity's fields and wires their focus and click listeners, and
 * unbind reverses both. Each required view is looked up under the source view and cast to its
 * field type. The description string is used in the error if the id is missing or has the wrong
 * type. Views that carry listeners are also kept in fields here so unbind can detach them.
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

public class FreshBindPhoneActivity_ViewBinding implements Unbinder {
  private FreshBindPhoneActivity target;
  private View phoneView;
  private View clearNumberView;
  private View verifyCodeView;
  private View getVerifyCodeView;
  private View loginView;
  private View skipBindView;

  @UiThread
  public FreshBindPhoneActivity_ViewBinding(FreshBindPhoneActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshBindPhoneActivity_ViewBinding(final FreshBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'mPhoneEdt' and method 'onFocusChange'");
    target.mPhoneEdt = Utils.castView(view, R.id.edt_phone, "field 'mPhoneEdt'", EditText.class);
    phoneView = view;
    view.setOnFocusChangeListener(new BindPhoneNumberFocusListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mClearNumberImg' and method 'onClick'");
    target.mClearNumberImg = Utils.castView(view, R.id.iv_clear_phone_number, "field 'mClearNumberImg'", ImageView.class);
    clearNumberView = view;
    view.setOnClickListener(new BindPhoneClearNumberClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.edt_verify_code, "field 'mCodeEdit' and method 'onFocusChange'");
    target.mCodeEdit = Utils.castView(view, R.id.edt_verify_code, "field 'mCodeEdit'", EditText.class);
    verifyCodeView = view;
    view.setOnFocusChangeListener(new BindPhoneCodeFocusListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_get_verify_code, "field 'mGetVerifyCodeTv' and method 'onClick'");
    target.mGetVerifyCodeTv = Utils.castView(view, R.id.iv_get_verify_code, "field 'mGetVerifyCodeTv'", TextView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new BindPhoneGetVerifyCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_login_in, "field 'mLoginTv' and method 'onClick'");
    target.mLoginTv = Utils.castView(view, R.id.tv_login_in, "field 'mLoginTv'", TextView.class);
    loginView = view;
    view.setOnClickListener(new BindPhoneLoginClickListener(this, target));
    // Only a field lookup, with no listener attached, so unbind keeps nothing here beyond clearing
    // the field.
    target.mErrorVerifyTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_verify_error, "field 'mErrorVerifyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip_bind, "field 'skipBind' and method 'onClick'");
    target.skipBind = Utils.castView(view, R.id.skip_bind, "field 'skipBind'", TextView.class);
    skipBindView = view;
    view.setOnClickListener(new SkipBindClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshBindPhoneActivity target = this.target;
    // A second unbind throws because target is cleared on the first. It is cleared before the
    // field resets run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdt = null;
    target.mClearNumberImg = null;
    target.mCodeEdit = null;
    target.mGetVerifyCodeTv = null;
    target.mLoginTv = null;
    target.mErrorVerifyTv = null;
    target.skipBind = null;

    // Listeners are removed through the held view references, since the activity's fields were
    // just set to null, so these views stop calling into the activity.
    phoneView.setOnFocusChangeListener(null);
    phoneView = null;
    clearNumberView.setOnClickListener(null);
    clearNumberView = null;
    verifyCodeView.setOnFocusChangeListener(null);
    verifyCodeView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    skipBindView.setOnClickListener(null);
    skipBindView = null;
  }
}
