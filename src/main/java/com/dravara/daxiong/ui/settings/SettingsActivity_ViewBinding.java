/*
 * Binds SettingsActivity's three TextView fields to layout views and gives each of four clickable
 * views a debounced listener that forwards to the activity's onClick. The binding keeps the target
 * and the four views so that unbind can null the fields and detach the listeners. Unbind may run
 * only once per binding instance.
 */
package com.dravara.daxiong.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;

public class SettingsActivity_ViewBinding implements Unbinder
{
  private SettingsActivity target;

  private View viewClearCache;

  private View viewLogout;

  private View viewPrivacy;

  private View viewUserAgreement;

  @UiThread public SettingsActivity_ViewBinding(SettingsActivity target)
  {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SettingsActivity_ViewBinding(final SettingsActivity target, View source)
  {
    this.target = target;

    View view;
    target.mCacheHintTv = Utils.findRequiredViewAsType(source, R.id.tv_cache_hint, "field 'mCacheHintTv'", TextView.class);
    target.mCurrentVersionHintTv =
        Utils.findRequiredViewAsType(source, R.id.tv_current_version_hint, "field 'mCurrentVersionHintTv'", TextView.class);
    // tv_logout is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field, and that same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mLogoutTv' and method 'onClick'");
    target.mLogoutTv = Utils.castView(view, R.id.tv_logout, "field 'mLogoutTv'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new LogoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.item_clear_cache, "method 'onClick'");
    viewClearCache = view;
    view.setOnClickListener(new ClearCacheClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.item_user_agreement, "method 'onClick'");
    viewUserAgreement = view;
    view.setOnClickListener(new UserAgreementClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.item_privacy, "method 'onClick'");
    viewPrivacy = view;
    view.setOnClickListener(new PrivacyClickListener(this, target));
  }

  @CallSuper @Override public void unbind()
  {
    SettingsActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCacheHintTv = null;
    target.mCurrentVersionHintTv = null;
    target.mLogoutTv = null;

    // Clearing the listeners drops their references to the activity and to this binding.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
