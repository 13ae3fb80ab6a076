/*
 * Centered confirmation popup that SettingsActivity shows before logging out. Cancel only
 * dismisses it. Confirm dismisses it and, once the dismiss finishes, clears the stored session,
 * broadcasts the logged-out state, hides the logout button and closes the settings screen.
 */
package com.dravara.daxiong.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.common.event.BusEvent;

import org.greenrobot.eventbus.EventBus;

class LogoutConfirmDialog extends CenterPopupView
{

  final SettingsActivity activity;

  LogoutConfirmDialog(SettingsActivity activity, @NonNull Context context)
  {
    super(context);
    this.activity = activity;
  }

  @Override protected int getImplLayoutId()
  {
    return R.layout.dialog_logout_confirm;
  }

  @Override protected void onCreate()
  {
    super.onCreate();
    findViewById(R.id.tv_cancel_logout).setOnClickListener(v -> dismiss());
    // The logout steps run in the dismissWith callback, after the popup has closed. Event type 3
    // carrying isLogin false has the same shape that SettingsActivity.onBusEvent reads to hide the
    // button.
    findViewById(R.id.tv_confirm_logout).setOnClickListener(v -> dismissWith(() -> {
      AppPreferences.getInstance().updateSessionId("");
      Bundle bundle = new Bundle();
      bundle.putBoolean("isLogin", false);
      EventBus.getDefault().post(new BusEvent(3, bundle));
      activity.mLogoutTv.setVisibility(View.GONE);
      AppPreferences.getInstance().setUserBindPhone(false);
      activity.finish();
    }));
  }
}
