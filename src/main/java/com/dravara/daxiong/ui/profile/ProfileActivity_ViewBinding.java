/*
 * Binds ProfileActivity's five display fields and five clickable rows from a root view, giving
 * each row its own debouncing listener that forwards to onClick. The row views are kept so unbind
 * can remove those listeners and clear the fields; unbind may run only once.
 */
package com.dravara.daxiong.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Row views are kept only so unbind can detach their listeners.
   */
  private View avatarBoxView;

  private View nicknameBoxView;

  private View genderBoxView;

  private View phoneBoxView;

  private View wechatBoxView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if an id is missing or has the wrong type, so a layout
    // change breaks binding at once.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_profile_avatar_img, "field 'mAvatarIv'", ImageView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.user_profile_nickname_tv, "field 'mNickNameTv'", TextView.class);
    target.mGenderTv = Utils.findRequiredViewAsType(source, R.id.user_profile_gender_tv, "field 'mGenderTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_profile_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mWechatTv = Utils.findRequiredViewAsType(source, R.id.user_profile_wechat_tv, "field 'mWechatTv'", TextView.class);
    // The same lookup, reused for each clickable row, with its listener set straight away.
    view = Utils.findRequiredView(source, R.id.user_profile_avatar_box, "method 'onClick'");
    avatarBoxView = view;
    view.setOnClickListener(new AvatarBoxClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.user_profile_nickname_box, "method 'onClick'");
    nicknameBoxView = view;
    view.setOnClickListener(new NicknameBoxClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.user_profile_gender_box, "method 'onClick'");
    genderBoxView = view;
    view.setOnClickListener(new GenderBoxClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.user_profile_phone_box, "method 'onClick'");
    phoneBoxView = view;
    view.setOnClickListener(new PhoneBoxClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.user_profile_wechat_box, "method 'onClick'");
    wechatBoxView = view;
    view.setOnClickListener(new WechatBoxClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mNickNameTv = null;
    target.mGenderTv = null;
    target.mPhoneTv = null;
    target.mWechatTv = null;

    // Listeners are removed before the references are dropped, so the rows stop calling into the
    // activity.
    avatarBoxView.setOnClickListener(null);
    avatarBoxView = null;
    nicknameBoxView.setOnClickListener(null);
    nicknameBoxView = null;
    genderBoxView.setOnClickListener(null);
    genderBoxView = null;
    phoneBoxView.setOnClickListener(null);
    phoneBoxView = null;
    wechatBoxView.setOnClickListener(null);
    wechatBoxView = null;
  }
}
