/*
 * Lets a user signed in through WeChat bind a phone number with an SMS code, or skip binding and
 * log in with the WeChat profile alone. The profile arrives as intent extras set by startUp and
 * read in initView. Clicks validate input and call the presenter, and a submitting flag holds back
 * further requests while one is pending. On success the session id and bound-phone state are
 * stored, a login event is posted and the page finishes.
 */
package com.dravara.daxiong.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.common.event.BusEvent;
import com.dravara.common.utils.ClickUtils;
import com.dravara.common.utils.ToastUtils;
import com.dravara.daxiong.data.network.model.UserInfo;
import com.dravara.daxiong.ui.base.BaseReportActivity;

import org.greenrobot.eventbus.EventBus;

// 检测到用户未绑定手机号的登录
public class FreshBindPhoneActivity extends BaseReportActivity implements BindPhoneView {

  @BindView(R.id.edt_phone)
  EditText mPhoneEdt;
  @BindView(R.id.iv_clear_phone_number)
  ImageView mClearNumberImg;
  @BindView(R.id.edt_verify_code)
  EditText mCodeEdit;
  @BindView(R.id.iv_get_verify_code)
  TextView mGetVerifyCodeTv;
  @BindView(R.id.tv_login_in)
  TextView mLoginTv;
  @BindView(R.id.bind_phone_verify_error)
  TextView mErrorVerifyTv;

  @BindView(R.id.skip_bind)
  TextView skipBind;

  private BindPhonePresenterImpl<FreshBindPhoneActivity> presenter;
  private TextWatcher textWatcher = new PhoneCodeTextWatcher(this);
  CountDownTimer countDownTimer;
  /**
   * These values are read from the launch intent and reused as they are by both the bind request
   * and the skip request. Gender falls back to 3 when the extra is absent.
   */
  private String nickName, avatar;
  private int gender;
  private String uid;

  /**
   * Set when a bind or skip request is sent, and cleared in both result callbacks and in onError.
   * While it is set, taps on either button are ignored.
   */
  private boolean submitting = false;

  /**
   * 发送登录成功的广播
   */
  private void postLoginEvent(UserInfo user) {
    // The bundle is posted under event code 3 and carries isLogin, the session id, nickname and
    // photo for event bus subscribers.
    Bundle event = new Bundle();
    event.putBoolean("isLogin", true);
    event.putString("sessionId", user.getSessionId());
    event.putString("NICKNAME", user.getNickname());
    event.putString("PHOTO", user.getPhoto());
    EventBus.getDefault().post(new BusEvent(3, event));
  }

  /**
   * The number passes only if it is non-empty, 11 characters after trimming, and matches 1 + any
   * digit + nine digits. Example: " 13812345678" passes the trimmed length check, but fails
   * matches because the regex runs on the untrimmed text.
   */
  boolean isValidPhone(String phoneNumber) {
    if (TextUtils.isEmpty(phoneNumber)) {
      return false;
    }
    // 检验手机号码是否为11位
    if (phoneNumber.trim().length() != 11) {
      return false;
    }
    /**
     * 使用正则表达式简单验证手机号是否合格
     */
    String regex = "[1][0123456789]\\d{9}";
    return phoneNumber.matches(regex);
  }

  /**
   * Returns silently, sending nothing, when the phone is invalid, the trimmed code is empty, or no
   * uid was passed in.
   */
  private void submitBindPhone() {
    String number = mPhoneEdt.getText().toString();
    boolean validPhone = isValidPhone(number);
    if (!validPhone) {
      return;
    }
    String verifyCode = mCodeEdit.getText().toString().trim();
    if (TextUtils.isEmpty(verifyCode)) {
      return;
    }

    if (TextUtils.isEmpty(uid)) {
      return;
    }
    // 请求绑定手机号接口
    submitting = true;
    presenter.requestBindPhone(verifyCode, number, nickName, avatar, gender, uid);
  }

  /**
   * Packs the WeChat profile into the extras that initView reads back, so the key strings here and
   * there must match.
   */
  public static void startUp(Activity activity, String nickname, String avatarUrl, int gender, String uid){
    Intent intent = new Intent(activity, FreshBindPhoneActivity.class);
    intent.putExtra("extra_nick_name", nickname);
    intent.putExtra("extra_avatar", avatarUrl);
    intent.putExtra("extra_gender", gender);
    intent.putExtra("extra_uid", uid);
    activity.startActivity(intent);
  }

  @Override
  public void finish() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    if (imm !=null){
      imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
    super.finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_fresh_bind_phone;
  }

  @Override
  public String getPageName() {
    return getString(R.string.bind_phone_page);
  }

  @Override
  protected boolean hasToolbar() {
    return false;
  }

  /**
   * 设置标题为“绑定手机号”
   */
  @Override
  protected void initToolbar() {
    super.initToolbar();
    mTitleTv.setText("绑定手机号");
  }

  @Override
  protected void initView() {
    // The fields stay null until ButterKnife.bind runs, so binding must come before the listeners
    // are attached.
    setUnBinder(ButterKnife.bind(this));
    presenter = new BindPhonePresenterImpl<>(this);
    mPhoneEdt.addTextChangedListener(textWatcher);
    mCodeEdit.addTextChangedListener(textWatcher);
    // 60000 ms in total with a tick every 1000 ms, so the countdown runs about 60 one-second
    // steps.
    countDownTimer = new VerifyCodeCountDownTimer(this, 60000, 1000);
    nickName = getIntent().getStringExtra("extra_nick_name");
    avatar = getIntent().getStringExtra("extra_avatar");
    gender = getIntent().getIntExtra("extra_gender", 3);
    uid = getIntent().getStringExtra("extra_uid");
  }

  @Override
  public void loadData() {
    hideLoading();
    showContent();
  }

  /**
   * Back presses are ignored, so the page closes through finish once a bind or skip succeeds.
   */
  @Override
  public void onBackPressed() {
    // do nothing
  }

  @OnClick({R.id.iv_clear_phone_number, R.id.iv_get_verify_code, R.id.tv_login_in, R.id.skip_bind})
  public void onClick(View view) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    switch (view.getId()) {
      // 点击清除输入框
      case R.id.iv_clear_phone_number:
        mPhoneEdt.setText("");
        break;

      // 获取短信验证码
      case R.id.iv_get_verify_code:
        if (isValidPhone(mPhoneEdt.getText().toString())) {
          // 上报点击验证码按钮点击事件
          reportPresenter.reportClickEvent("点击获取验证码", "绑定手机号页面", "");
          // Cancelling before start restarts the full countdown on each request. The SMS request
          // is sent only for a valid phone.
          if (countDownTimer != null){
            countDownTimer.cancel();
          }
          countDownTimer.start();
          presenter.getSmsCode(mPhoneEdt.getText().toString());
        }
        break;

      // 登录
      case R.id.tv_login_in:
        if (submitting) {
          return;
        }
        submitBindPhone();
        break;

      case R.id.skip_bind:
        if (submitting) {
          return;
        }

        // Skip shares the submitting guard and sends gender as a string, logging in with the
        // WeChat profile and no phone.
        submitting = true;
        presenter.requestWeChatLogin(nickName, avatar, String.valueOf(gender), uid);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Stops further ticks from updating views after the activity is destroyed.
    if (countDownTimer != null){
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroy();
  }

  @Override
  public void onError(String message) {
    // Clearing the flag lets the user retry after a failed request.
    super.onError(message);
    submitting = false;
  }

  @OnFocusChange({R.id.edt_phone, R.id.edt_verify_code})
  public void onFocusChange(View view, boolean hasFocus) {
    switch (view.getId()) {
      // 输入焦点在手机号码上
      case R.id.edt_phone:
        if (hasFocus) {
          reportPresenter.reportClickEvent("输入手机号码", "绑定手机号页面", "");
        }
        break;

      // 输入焦点在验证码上
      case R.id.edt_verify_code:
        if (hasFocus) {
          reportPresenter.reportClickEvent("输入验证码", "绑定手机号页面", "");
        }
        break;
    }
  }

  /**
   * 绑定手机号接口请求结果
   * @param userInfo userinfo
   */
  @Override
  public void onRequestBindPhone(UserInfo userInfo) {
    // The flag is cleared first so a failed bind also allows a retry. The bound-phone preference
    // is true only when the returned mobile is non-empty.
    submitting = false;
    if (userInfo != null){
      ToastUtils.makeToast("绑定成功").show();

      AppPreferences.getInstance().updateSessionId(userInfo.getSessionId());
      AppPreferences.getInstance().setUserBindPhone(!TextUtils.isEmpty(userInfo.getMobile()));

      postLoginEvent(userInfo);
      finish();
    } else {
      ToastUtils.makeToast("绑定失败").show();
    }
  }

  @Override
  public void onRequestGetSmsCode(int status) {
    ToastUtils.makeToast(1 == status ? R.string.send_verify_code_success
        : R.string.send_verify_code_failed).show();
  }

  @Override
  public void onRequestWeChatLogin(UserInfo info) {
    // Null means the presenter saw a status other than 1. Otherwise this runs the same store, post
    // and finish steps as a successful bind.
    submitting = false;
    if (info == null) {
      ToastUtils.makeToast("登录失败").show();
    } else {
      // 储存sessionId
      AppPreferences.getInstance().updateSessionId(info.getSessionId());
      AppPreferences.getInstance().setUserBindPhone(!TextUtils.isEmpty(info.getMobile()));
      postLoginEvent(info);
      finish();
    }
  }
}
