/*
 * Forwards a click on the system row to MsgNotificationActivity.onClick, which switches on the
 * view id to open the system detail screen. DebouncingOnClickListener drops clicks that arrive
 * before its debounce resets.
 */
package com.dravara.daxiong.ui.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SystemMsgClickListener extends DebouncingOnClickListener {
    final MsgNotificationActivity_ViewBinding binding;
    final MsgNotificationActivity activity;

    SystemMsgClickListener(MsgNotificationActivity_ViewBinding binding, MsgNotificationActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
