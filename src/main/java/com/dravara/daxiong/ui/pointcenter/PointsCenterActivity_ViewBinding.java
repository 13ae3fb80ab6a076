/*
 * Binds the points-center screen's views to fields of PointsCenterActivity and sends clicks on
 * thirteen views to the activity's single onClick(View). The constructor looks up each view by id
 * under a root view and assigns it to the matching activity field. Clickable views get a
 * DebouncingOnClickListener subclass, and each is kept in a field of this binding. unbind()
 * reverses both steps: it nulls the activity's eighteen view fields, then removes each stored
 * view's listener. It can be called only once per binding.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;
import com.dravara.daxiong.widget.SignInLayout;

public class PointsCenterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind(), which is how a second unbind() call is
   * detected.
   */
  private PointsCenterActivity target;

  /**
   * Each clickable view is kept here so unbind() can detach its listener. Seven of these views
   * have no field on the activity, so this binding holds the only reference to them.
   */
  private View goAnswerView;

  private View noviceShareView;

  private View goReadTenView;

  private View goReadThirtyView;

  private View bindCodeView;

  private View goInviteView;

  private View backView;

  private View pointsDetailView;

  private View goLotteryView;

  private View dailyGoReadView;

  private View dailyGoShareView;

  private View dailyReadTaskView;

  private View inviteTaskView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups will fail.
   */
  @UiThread
  public PointsCenterActivity_ViewBinding(PointsCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong view type throws, and the quoted description
   * names the field or method in the error.
   */
  @UiThread
  public PointsCenterActivity_ViewBinding(final PointsCenterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same instance can be cast into the field, stored for
    // unbind() and given a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_pointscenter, "field 'mToolbar'", Toolbar.class);
    target.mCurrentPointsTv = Utils.findRequiredViewAsType(source, R.id.tv_current_points, "field 'mCurrentPointsTv'", TextView.class);
    target.mSignHintTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_hint, "field 'mSignHintTv'", TextView.class);
    target.mSignInLayout = Utils.findRequiredViewAsType(source, R.id.layout_signIn, "field 'mSignInLayout'", SignInLayout.class);
    target.mNoviceCard = Utils.findRequiredViewAsType(source, R.id.card_novice, "field 'mNoviceCard'", CardView.class);
    // For views that have both a field and a click handler, the view is found once, cast to
    // TextView for the field, kept for unbind() and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_go_answer, "field 'mAnswerTv' and method 'onClick'");
    target.mAnswerTv = Utils.castView(view, R.id.tv_go_answer, "field 'mAnswerTv'", TextView.class);
    goAnswerView = view;
    // Every listener receives this binding and the activity and forwards to
    // activity.onClick(view), so the activity must tell the clicks apart by view id.
    view.setOnClickListener(new PointsCenterAnswerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_new_task_share, "field 'mNoviceShareTv' and method 'onClick'");
    target.mNoviceShareTv = Utils.castView(view, R.id.tv_new_task_share, "field 'mNoviceShareTv'", TextView.class);
    noviceShareView = view;
    view.setOnClickListener(new PointsCenterNoviceShareClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_go_read_10, "field 'mGoReadTenTv' and method 'onClick'");
    target.mGoReadTenTv = Utils.castView(view, R.id.tv_go_read_10, "field 'mGoReadTenTv'", TextView.class);
    goReadTenView = view;
    view.setOnClickListener(new PointsCenterGoReadTenClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_go_read_30, "field 'mGoReadThirtyTv' and method 'onClick'");
    target.mGoReadThirtyTv = Utils.castView(view, R.id.tv_go_read_30, "field 'mGoReadThirtyTv'", TextView.class);
    goReadThirtyView = view;
    view.setOnClickListener(new PointsCenterGoReadThirtyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_go_bind, "field 'mBindCodeTv' and method 'onClick'");
    target.mBindCodeTv = Utils.castView(view, R.id.tv_go_bind, "field 'mBindCodeTv'", TextView.class);
    bindCodeView = view;
    view.setOnClickListener(new PointsCenterBindCodeClickListener(this, target));
    // These views only get fields; they get no click handling here.
    target.mDailyCard = Utils.findRequiredViewAsType(source, R.id.card_daily, "field 'mDailyCard'", CardView.class);
    target.mDailyReadHint = Utils.findRequiredViewAsType(source, R.id.tv_daily_read_task_sub, "field 'mDailyReadHint'", TextView.class);
    target.mDailyReadProgress = Utils.findRequiredViewAsType(source, R.id.progress_read_task, "field 'mDailyReadProgress'", ProgressBar.class);
    target.mDailyShareProgressHint = Utils.findRequiredViewAsType(source, R.id.tv_share_progress_hint, "field 'mDailyShareProgressHint'", TextView.class);
    target.mInviteCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_invite_code_hint, "field 'mInviteCodeHint'", TextView.class);
    target.mInvitedAccountRv = Utils.findRequiredViewAsType(source, R.id.rv_invite_user_list, "field 'mInvitedAccountRv'", RecyclerView.class);
    target.mInvitedNumHint = Utils.findRequiredViewAsType(source, R.id.tv_invited_num_hint, "field 'mInvitedNumHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_invite, "field 'mGoInviteTv' and method 'onClick'");
    target.mGoInviteTv = Utils.castView(view, R.id.tv_go_invite, "field 'mGoInviteTv'", TextView.class);
    goInviteView = view;
    view.setOnClickListener(new PointsCenterGoInviteClickListener(this, target));
    // From here on, the views only get click handlers and are not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new PointsCenterBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_pointsdetail, "method 'onClick'");
    pointsDetailView = view;
    view.setOnClickListener(new PointsCenterDetailClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_go_lottery, "method 'onClick'");
    goLotteryView = view;
    view.setOnClickListener(new PointsCenterLotteryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_daily_go_read, "method 'onClick'");
    dailyGoReadView = view;
    view.setOnClickListener(new PointsCenterDailyGoReadClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_daily_go_share, "method 'onClick'");
    dailyGoShareView = view;
    view.setOnClickListener(new PointsCenterDailyGoShareClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_daily_read_task, "method 'onClick'");
    dailyReadTaskView = view;
    view.setOnClickListener(new PointsCenterDailyReadTaskClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_invite_task, "method 'onClick'");
    inviteTaskView = view;
    view.setOnClickListener(new PointsCenterInviteTaskClickListener(this, target));
  }

  /**
   * Clears everything the constructor set, fields first and then listeners. The target is nulled
   * before any other clearing, so a second call fails at the check instead of touching views
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PointsCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCurrentPointsTv = null;
    target.mSignHintTv = null;
    target.mSignInLayout = null;
    target.mNoviceCard = null;
    target.mAnswerTv = null;
    target.mNoviceShareTv = null;
    target.mGoReadTenTv = null;
    target.mGoReadThirtyTv = null;
    target.mBindCodeTv = null;
    target.mDailyCard = null;
    target.mDailyReadHint = null;
    target.mDailyReadProgress = null;
    target.mDailyShareProgressHint = null;
    target.mInviteCodeHint = null;
    target.mInvitedAccountRv = null;
    target.mInvitedNumHint = null;
    target.mGoInviteTv = null;

    // Each listener holds the activity, so a view that kept its listener would keep the activity
    // reachable after unbind().
    goAnswerView.setOnClickListener(null);
    goAnswerView = null;
    noviceShareView.setOnClickListener(null);
    noviceShareView = null;
    goReadTenView.setOnClickListener(null);
    goReadTenView = null;
    goReadThirtyView.setOnClickListener(null);
    goReadThirtyView = null;
    bindCodeView.setOnClickListener(null);
    bindCodeView = null;
    goInviteView.setOnClickListener(null);
    goInviteView = null;
    backView.setOnClickListener(null);
    backView = null;
    pointsDetailView.setOnClickListener(null);
    pointsDetailView = null;
    goLotteryView.setOnClickListener(null);
    goLotteryView = null;
    dailyGoReadView.setOnClickListener(null);
    dailyGoReadView = null;
    dailyGoShareView.setOnClickListener(null);
    dailyGoShareView = null;
    dailyReadTaskView.setOnClickListener(null);
    dailyReadTaskView = null;
    inviteTaskView.setOnClickListener(null);
    inviteTaskView = null;
  }
}
