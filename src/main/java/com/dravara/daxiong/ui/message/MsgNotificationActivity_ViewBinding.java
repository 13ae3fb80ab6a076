/*
 * Finds the eight summary views in MsgNotificationActivity's layout and assigns them to its
 * fields. It attaches debounced click listeners to the two row layouts, and these listeners
 * forward to onClick. The two row views are kept so that unbind can detach their listeners after
 * it nulls every field. ButterKnife.bind(this) in initView creates this binding, and the activity
 * passes it to setUnBinder.
 */
package com.dravara.daxiong.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;

public class MsgNotificationActivity_ViewBinding implements Unbinder {
    private MsgNotificationActivity target;

    /**
     * Held so unbind can remove the listeners even after the activity's own fields are nulled.
     */
    private View sysMsgLayoutView;
    private View rewardMsgLayoutView;

    @UiThread
    public MsgNotificationActivity_ViewBinding(MsgNotificationActivity target) {
        // With no explicit root, the lookups run from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgNotificationActivity_ViewBinding(final MsgNotificationActivity target, View source) {
        this.target = target;

        View view;
        // Each row view is looked up once and used both for the field, after a type check, and for
        // the click listener. A missing id or a wrong type fails here with the quoted description.
        view = Utils.findRequiredView(source, R.id.sys_msg_layout, "field 'systemMsgLayout' and method 'onClick'");
        target.systemMsgLayout = Utils.castView(view, R.id.sys_msg_layout, "field 'systemMsgLayout'", RelativeLayout.class);
        sysMsgLayoutView = view;
        view.setOnClickListener(new SystemMsgClickListener(this, target));

        target.systemMsgPrompt = Utils.findRequiredViewAsType(source, R.id.sys_msg_prompt, "field 'systemMsgPrompt'", ImageView.class);
        target.systemMsgTime = Utils.findRequiredViewAsType(source, R.id.sys_msg_time, "field 'systemMsgTime'", TextView.class);
        target.systemMsgDesc = Utils.findRequiredViewAsType(source, R.id.sys_msg_desc, "field 'systemMsgDesc'", TextView.class);

        view = Utils.findRequiredView(source, R.id.reward_msg_layout, "field 'rewardMsgLayout' and method 'onClick'");
        target.rewardMsgLayout = Utils.castView(view, R.id.reward_msg_layout, "field 'rewardMsgLayout'", RelativeLayout.class);
        rewardMsgLayoutView = view;
        view.setOnClickListener(new RewardMsgClickListener(this, target));

        target.rewardMsgPrompt = Utils.findRequiredViewAsType(source, R.id.reward_msg_prompt, "field 'rewardMsgPrompt'", ImageView.class);
        target.rewardMsgTime = Utils.findRequiredViewAsType(source, R.id.reward_msg_time, "field 'rewardMsgTime'", TextView.class);
        target.rewardMsgDesc = Utils.findRequiredViewAsType(source, R.id.reward_msg_desc, "field 'rewardMsgDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgNotificationActivity target = this.target;
        // Calling unbind twice throws instead of being ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.systemMsgLayout = null;
        target.systemMsgPrompt = null;
        target.systemMsgTime = null;
        target.systemMsgDesc = null;
        target.rewardMsgLayout = null;
        target.rewardMsgPrompt = null;
        target.rewardMsgTime = null;
        target.rewardMsgDesc = null;

        // Detaching the listeners drops their references to the activity and to this binding.
        sysMsgLayoutView.setOnClickListener(null);
        sysMsgLayoutView = null;
        rewardMsgLayoutView.setOnClickListener(null);
        rewardMsgLayoutView = null;
    }
}
