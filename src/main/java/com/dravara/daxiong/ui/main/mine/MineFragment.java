/*
 * Shows the account tab and routes its entries to other screens. Each time the tab is both visible
 * and resumed, loadUser either reports a null user at once when no session id is stored or asks
 * ProfilePresenterImpl for the profile. Both paths end in onRequestUserInfor, which fills the
 * header and sets the signedIn flag that decides where a header tap leads. The other ProfileView
 * callbacks have empty bodies here.
 */
package com.dravara.daxiong.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dravara.common.AppPreferences;
import com.dravara.common.mvp.BaseMvpFragment;
import com.dravara.common.utils.ClickUtils;
import com.dravara.daxiong.data.network.model.UserInfo;
import com.dravara.daxiong.ui.feedback.FeedbackActivity;
import com.dravara.daxiong.ui.login.LoginActivity;
import com.dravara.daxiong.ui.message.MsgNotificationActivity;
import com.dravara.daxiong.ui.profile.ProfileActivity;
import com.dravara.daxiong.ui.profile.ProfilePresenterImpl;
import com.dravara.daxiong.ui.profile.ProfileView;
import com.dravara.daxiong.ui.readrecord.WeeklyReadActivity;
import com.dravara.daxiong.ui.settings.SettingsActivity;
import com.general.router.Router;
import com.qb.daxiong.R;

/**
 * 我的 (MainActivity tab 2): the signed-in user (avatar, nickname, points), or a way to log in, and
 * the entries to the points center, messages, read records, feedback and settings. The user is
 * loaded again whenever the tab comes into sight, so a login, logout or profile edit made on another
 * screen shows on return.
 */
public class MineFragment extends BaseMvpFragment implements ProfileView {

    private ImageView mAvatarIv;
    private TextView mNicknameTv;
    private TextView mHintTv;
    private ProfilePresenterImpl<MineFragment> presenter;
    /**
     * Set by the last onRequestUserInfor; false until a user arrives, so an early header tap opens
     * the login.
     */
    private boolean signedIn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mine, container, false);
        mAvatarIv = v.findViewById(R.id.mine_avatar);
        mNicknameTv = v.findViewById(R.id.mine_nickname);
        mHintTv = v.findViewById(R.id.mine_hint);
        // All six entries share onClick, which tells them apart by view id.
        int[] entries = {R.id.mine_header, R.id.mine_points_center, R.id.mine_messages,
                R.id.mine_read_records, R.id.mine_feedback, R.id.mine_settings};
        for (int id : entries) {
            v.findViewById(id).setOnClickListener(this::onClick);
        }
        presenter = new ProfilePresenterImpl<>(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed: onResume also runs for a hidden tab, and onHiddenChanged can run
        // while paused, so each waits for the other condition before loading.
        if (!isHidden()) loadUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) loadUser();
    }

    /** Without a session there is nothing to ask: the tab offers the login. */
    private void loadUser() {
        // An empty or missing session id skips the network and shows the login state directly.
        if (TextUtils.isEmpty(AppPreferences.getInstance().getSessionId())) {
            onRequestUserInfor(null);
        } else {
            presenter.requestUserInfor();
        }
    }

    public void onClick(View view) {
        // Fast repeated taps are dropped, so one double tap cannot open a screen twice.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.mine_header:
                if (signedIn) {
                    startActivity(new Intent(mContext, ProfileActivity.class));
                } else {
                    LoginActivity.start(mContext);
                }
                break;
            case R.id.mine_points_center:
                Router.with(mContext).uri("mango://point.center.page").go();
                break;
            case R.id.mine_messages:
                startActivity(new Intent(mContext, MsgNotificationActivity.class));
                break;
            case R.id.mine_read_records:
                startActivity(new Intent(mContext, WeeklyReadActivity.class));
                break;
            case R.id.mine_feedback:
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.mine_settings:
                startActivity(new Intent(mContext, SettingsActivity.class));
                break;
            default:
                break;
        }
    }

    /** A null user (no session, or the server ended it) shows the login entry. */
    @Override
    public void onRequestUserInfor(UserInfo userInfo) {
        signedIn = userInfo != null;
        // The flag is set first so header taps are right even before the views exist; a null
        // nickname view means onCreateView has not run yet.
        if (mNicknameTv == null) return;
        if (userInfo == null) {
            mNicknameTv.setText(R.string.mine_login);
            mHintTv.setText(R.string.mine_login_hint);
            mAvatarIv.setImageResource(R.mipmap.icon_profile_default_avatar);
            return;
        }
        // An empty nickname shows a placeholder string instead of a blank header.
        mNicknameTv.setText(TextUtils.isEmpty(userInfo.getNickname())
                ? getString(R.string.mine_no_nickname) : userInfo.getNickname());
        // The points value fills the format argument of the points string.
        mHintTv.setText(getString(R.string.mine_points, userInfo.getPoints()));
        // Glide ties the load to this fragment; the photo is cropped to a circle, and the default
        // avatar shows while loading and if the load fails.
        Glide.with(this).load(userInfo.getPhoto())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.icon_profile_default_avatar)
                .error(R.mipmap.icon_profile_default_avatar)
                .into(mAvatarIv);
    }

    /**
     * Empty: this tab only reads the profile, and changes made elsewhere show on its next
     * loadUser.
     */
    @Override
    public void onRequestUpdateUserAvatar(String avatarUrl) {
    }

    @Override
    public void onRequestModifyUserInfoResult(boolean success) {
    }

    @Override
    public void onRequestBindWechatResult(boolean success) {
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy; it is null only if onCreateView never
        // ran.
        if (presenter != null) presenter.onDetach();
        super.onDestroy();
    }
}
