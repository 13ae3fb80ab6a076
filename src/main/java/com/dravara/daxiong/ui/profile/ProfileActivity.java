/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, phone number and WeChat
 * binding. requestData creates the presenter and asks for user info; onRequestUserInfor either
 * posts a logged-out event and goes to login, or keeps the UserInfo and fills each row through the
 * set methods, which write every value into userInfo as well as the views. Row clicks open the
 * avatar popup, the name editor, a gender dialog, phone binding or WeChat authorization. Results
 * return through onActivityResult, the photo picker, WechatAuthListener and the ProfileView
 * callbacks, and userInfo stays null until the first load succeeds.
 */
package com.dravara.daxiong.ui.profile;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.common.event.BusEvent;
import com.dravara.common.utils.ToastUtils;
import com.dravara.common.widget.dialog.ConfirmDialog;
import com.dravara.daxiong.data.network.model.UserInfo;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.ui.bindphone.BindPhoneActivity;
import com.dravara.daxiong.ui.login.LoginActivity;
import com.dravara.daxiong.ui.profile.avatar.AvatarPopup;
import com.dravara.daxiong.ui.profile.gender.GenderSelectDialog;
import com.dravara.daxiong.ui.profile.name.EditNameActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class ProfileActivity extends BaseReportActivity

        implements ProfileView, EasyPermissions.PermissionCallbacks {
    /**
     * Filled by ProfileActivity_ViewBinding when ButterKnife.bind runs in initView, and set back
     * to null by its unbind.
     */
    @BindView(R.id.user_profile_avatar_img)  ImageView mAvatarIv;
    @BindView(R.id.user_profile_nickname_tv) TextView  mNickNameTv;
    @BindView(R.id.user_profile_gender_tv)   TextView  mGenderTv;
    @BindView(R.id.user_profile_phone_tv)    TextView  mPhoneTv;
    @BindView(R.id.user_profile_wechat_tv)   TextView  mWechatTv;


    /**
     * Request codes for the activities this screen starts; 21 and 22 are the ones matched in
     * onActivityResult.
     */
    public static final int                   REQUEST_CODE_EDIT_NICK_NAME = 21;
    public static final int                   REQUEST_CODE_BIND_PHONE     = 22;
    public static final int                   REQUEST_CODE_EDIT_AVATAR    = 23;
    /**
     * Built on the first avatar-row click and reused for every later one.
     */
    private             PopupWindow           avatarPopup;
    /**
     * Null until the first successful onRequestUserInfor; the gender dialog sends this whole
     * object to the server, so every edit is written into it.
     */
    private             UserInfo              userInfo;
    /**
     * Package-private so AvatarFileListener and WechatAuthListener can call it; set in requestData
     * and cleared in onDestroy.
     */
    ProfilePresenterImpl<ProfileActivity>     presenter;
    /**
     * Created in initView; every activity result is forwarded to it so a picked photo can reach
     * AvatarFileListener.
     */
    private             ProfileHelper.PhotoPicker photoPicker;

    /**
     * Checked before taking a photo; a request for it uses code 1, which onPermissionsGranted
     * matches.
     */
    private String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};


    /**
     * Returns early while userInfo is null, otherwise stores the URL and loads it circle-cropped,
     * showing the default avatar if the load fails.
     */
    private void setAvatar(String url) {
        if (userInfo == null) return;
        userInfo.setPhoto(url);
        Glide.with(this).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.icon_profile_default_avatar)
                .into(mAvatarIv);
    }

    /**
     * No null check here, so callers must have loaded userInfo first.
     */
    private void setNickName(String text) {
        userInfo.setNickname(text);
        mNickNameTv.setText(text);
    }

    /**
     * ProfileHelper maps the gender code to both the label text and its colour resource.
     */
    private void setGender(int g) {
        userInfo.setSex(g);
        String gender = ProfileHelper.getGender(g);
        mGenderTv.setText(gender);
        mGenderTv.setTextColor(getResources().getColor(ProfileHelper.getGenderTxtColor(g)));
    }

    /**
     * The label and its colour come from ProfileHelper and depend on whether a number is set.
     */
    private void setPhone(String phone) {
        userInfo.setMobile(phone);
        mPhoneTv.setText(ProfileHelper.getPhoneTxt(phone));
        mPhoneTv.setTextColor(getResources().getColor(ProfileHelper.getUndefinedTxtColor(userInfo.getMobile())));
        ProfileHelper.setBindStates(mPhoneTv, this);
    }
    /**
     * One instance serves both deleteOauth and getPlatformInfo, so its completion can read
     * wechatRebindPending and chain the second call.
     */
    UMAuthListener wechatAuthListener = new WechatAuthListener(this);

    /**
     * With an openId set, the row shows the user's WeChat nickname in place of ProfileHelper's
     * text.
     */
    private void setWechat(String wechat){
        userInfo.setOpenId(wechat);
        mWechatTv.setText(ProfileHelper.getDefinedTxt(wechat));
        if(!TextUtils.isEmpty(wechat)) mWechatTv.setText(userInfo.getWxNickname());
        mWechatTv.setTextColor(getResources().getColor(ProfileHelper.getUndefinedTxtColor(userInfo.getOpenId())));
        ProfileHelper.setBindStates(mWechatTv, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void requestData() {
        super.requestData();

        // The presenter is created here, so calls on it before requestData would find it null.
        presenter = new ProfilePresenterImpl<>(this);
        presenter.requestUserInfor();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mTitleTv.setText(getString(R.string.edit_profile));
    }

    // Set when an existing WeChat authorization is being cleared before fetching the profile again
    boolean wechatRebindPending = false;
    @Override
    protected void initView() {
        // Picked files go to AvatarFileListener, which hands the path to the presenter for upload.
        photoPicker = new ProfileHelper.PhotoPicker(this, new AvatarFileListener(this), true);
        // Runs ProfileActivity_ViewBinding, filling the @BindView fields and attaching the row
        // click listeners.
        setUnBinder(ButterKnife.bind(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the picker first, whatever its request code, before the switch
        // below.
        photoPicker.attachToActivityForResult(requestCode, resultCode, data);

        // The avatar popup is closed after any returning result, such as one from the camera or
        // gallery.
        if (avatarPopup != null && avatarPopup.isShowing()) {
            avatarPopup.dismiss();
        }

        String result = null;
        switch (requestCode) {
            // A cancelled edit gives no extra, so nothing changes; a new name posts bus event 16
            // with key "userNickName" and updates the row, without a server call here.
            case REQUEST_CODE_EDIT_NICK_NAME://修改昵称
                result = data == null ? null : data.getStringExtra(EditNameActivity.NICKNAME);
                if (!TextUtils.isEmpty(result)) {
                    Bundle b = new Bundle();
                    b.putString("userNickName", result);
                    BusEvent busEvent = new BusEvent(16, b);
                    EventBus.getDefault().post(busEvent);

                    setNickName(result);
                }
                break;
            // A returned number is reported as a click event and then shown; a missing or empty
            // extra changes nothing.
            case REQUEST_CODE_BIND_PHONE://绑定手机号
                result = data == null ? null : data.getStringExtra(BindPhoneActivity.KEY_BIND_PHONE);
                if (!TextUtils.isEmpty(result)){
                    reportPresenter.reportClickEvent("点击去绑定", result, "");
                    setPhone(result);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Also reached from the five row listeners set by ProfileActivity_ViewBinding; each case is
     * chosen by the clicked view's id.
     */
    @OnClick({R.id.user_profile_avatar_box, R.id.user_profile_nickname_box, R.id.user_profile_gender_box,
            R.id.user_profile_phone_box, R.id.user_profile_wechat_box})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_profile_avatar_box:
            // The first click builds the popup with a tag handler, 1 for the camera and 2 for the
            // gallery; later clicks show that same popup at the bottom of the screen.
            if (avatarPopup == null) {
                avatarPopup = AvatarPopup.pop(this, tag -> {
                    switch (tag) {
                        case 1:
                            // Without the camera permission, a request with code 1 is made
                            // instead, and onPermissionsGranted takes the photo once it is
                            // granted.
                            if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
                                photoPicker.takePhoto();
                            } else
                                EasyPermissions.requestPermissions(this, "请同意相机权限", 1, cameraPermissions);
                            break;
                        case 2:
                            photoPicker.selectPhoto();
                            break;
                        default:
                            break;
                    }
                });
            } else {
                // Anchored to the first child of the content frame, centred horizontally at the
                // bottom.
                avatarPopup.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;
            case R.id.user_profile_nickname_box:
                // Both results write into userInfo, so these rows wait until it has loaded.
                if (userInfo == null) return;
                EditNameActivity.startUp(this, REQUEST_CODE_EDIT_NICK_NAME, userInfo);
                break;
            case R.id.user_profile_gender_box:
                if (userInfo == null) return;
                // A choice updates the row and sends the whole userInfo to the server.
                new GenderSelectDialog(this, userInfo == null ? 3 : userInfo.getSex(), gender -> {
                    setGender(gender);
                    presenter.requestModifyUserInfo(userInfo);
                }).show();
                break;
            case R.id.user_profile_phone_box:
                if (userInfo == null) return;
                // A bound number can't be changed: a toast is shown and no binding screen opens.
                if (!TextUtils.isEmpty(userInfo.getMobile())){
                    ToastUtils.makeToast("不可更改").show();
                    break;
                }

                reportPresenter.reportClickEvent("点击去绑定", "绑定手机号", "");
                BindPhoneActivity.startUp(this, REQUEST_CODE_BIND_PHONE);
                break;
            case R.id.user_profile_wechat_box:
                if (userInfo == null) return;
                // A bound WeChat account can't be changed: a toast is shown and no authorization
                // starts.
                if (!TextUtils.isEmpty(userInfo.getOpenId())){
                    ToastUtils.makeToast("不可更改").show();
                    break;
                }
                reportPresenter.reportClickEvent("点击去绑定", "绑定微信", "");
                UMShareAPI umShareAPI = UMShareAPI.get(ProfileActivity.this);
                // An existing authorization is removed first with the flag set, so
                // WechatAuthListener fetches the profile after the removal; otherwise the profile
                // is fetched directly.
                if(umShareAPI.isAuthorize(this, SHARE_MEDIA.WEIXIN)){
                    wechatRebindPending = true;
                    umShareAPI.deleteOauth(this,SHARE_MEDIA.WEIXIN, wechatAuthListener);
                }else{
                    umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, wechatAuthListener);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detached and dropped once, so a second destroy finds it null and skips this.
        if (presenter != null) {
            presenter.onDetach();
            presenter = null;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial shows this dialog; the positive button opens this app's own settings page,
        // built from the "package:" URI.
        new ConfirmDialog.Builder().message("在设置-应用-大熊小说中开启相机权限，以正常使用拍照功能")
                .negtiveTitle("取消").positiveTitle("去设置")
                .setButtonClickListener(result -> {
                    if (result) {
                        Uri uri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        startActivity(intent);
                    }
                }).create(ProfileActivity.this).show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only code 1, the camera request, leads on to taking a photo.
        switch (requestCode) {
            case 1:
                photoPicker.takePhoto();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestBindWechatResult(boolean success) {
        // On success the profile is loaded again, so the WeChat row shows the new binding.
        if(success){
            ToastUtils.makeToast("微信绑定成功").show();
            presenter.requestUserInfor();
        }
        else
        {
            ToastUtils.makeToast("微信绑定失败").show();
        }
    }

    @Override
    public void onRequestModifyUserInfoResult(boolean success) {
        // Success is silent, because the row was updated before the request was sent.
        if(!success) ToastUtils.makeToast("修改个人信息失败").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the result into onPermissionsGranted or onPermissionsDenied calls
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRequestUpdateUserAvatar(String avatarUrl) {
        // Bus event 7 carries the new URL under "userAvatar" before this row's avatar is updated.
        Bundle b = new Bundle();
        b.putString("userAvatar", avatarUrl);
        BusEvent busEvent = new BusEvent(7, b);
        EventBus.getDefault().post(busEvent);

        setAvatar(avatarUrl);
    }

    @Override
    public void onRequestUserInfor(UserInfo userInfo) {
        // A null result is handled as logged out: bus event 3 with isLogin false, then the login
        // screen opens and this one finishes.
        if(userInfo == null){
            Bundle b = new Bundle();
            b.putBoolean("isLogin", false);
            BusEvent busEvent = new BusEvent(3, b);
            EventBus.getDefault().post(busEvent);

            LoginActivity.start(this);
            finish();
        }else {
            this.userInfo = userInfo;
            // The stored session id is put on the object, which the gender edit later sends whole.
            this.userInfo.setSessionId(AppPreferences.getInstance().getSessionId());

            // Each setter writes its value back into userInfo while it updates its row.
            setAvatar(this.userInfo.getPhoto());
            setNickName(userInfo.getNickname());
            setGender(this.userInfo.getSex());
            setPhone(this.userInfo.getMobile());
            setWechat(this.userInfo.getOpenId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getPageName() {
        return getString(R.string.edit_profile_page);
    }
}
