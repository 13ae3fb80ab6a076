/*
 * Screen where the user binds a phone number by entering it, requesting an SMS code and submitting
 * that code. The text watcher and the countdown timer read this activity's bound views to enable
 * or disable the buttons. Clicks go to the presenter, and its results come back through
 * onBindResult, onRequestGetSmsCode and onError. A successful bind sets hasBound and userInfo,
 * posts a bus event and finishes, and finish then returns the mobile number to the caller as the
 * result.
 */
package com.dravara.daxiong.ui.bindphone;

import android.app.Activity;
import android.content.Context;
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
import com.dravara.daxiong.data.network.model.BindPhoneBean;
import com.dravara.daxiong.data.network.model.UserInfo;
import com.dravara.daxiong.ui.base.BaseReportActivity;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseReportActivity implements BindPhoneView {

    public static final String KEY_BIND_PHONE = "key_bind_phone";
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

    private BindPhonePresenter<BindPhoneView> presenter;
    /**
     * Both this and userInfo are set by onBindResult, and finish returns a result only when both
     * are set.
     */
    private boolean hasBound = false;
    /**
     * Blocks a second bind request while one is pending; onBindResult and onError clear it.
     */
    private boolean submitting = false;
    private UserInfo userInfo;
    CountDownTimer countDownTimer;

    private TextWatcher phoneCodeWatcher = new PhoneInputWatcher(this);

    public static void startUp(Activity activity, int startRequestCode) {
        // The caller gets RESULT_OK with KEY_BIND_PHONE in onActivityResult only after a
        // successful bind.
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        activity.startActivityForResult(intent, startRequestCode);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before closing, on every exit that goes through finish.
        InputMethodManager manager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        if (hasBound && userInfo != null) {
            Intent intent = new Intent();
            intent.putExtra(KEY_BIND_PHONE, userInfo.getMobile());
            setResult(RESULT_OK, intent);
            AppPreferences.getInstance().setUserBindPhone(true);
        }
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mTitleTv.setText("绑定手机号");
    }

    @Override
    protected void initView() {
        setUnBinder(ButterKnife.bind(this));

        presenter = new BindPhonePresenter<>(this);

        // A single watcher serves both fields and tells them apart by the Editable it receives.
        mPhoneEdt.addTextChangedListener(phoneCodeWatcher);
        mCodeEdit.addTextChangedListener(phoneCodeWatcher);
        // Runs for 60 000 ms with a 1 000 ms tick, so the button counts down about 60 times before
        // onFinish.
        countDownTimer = new CodeCountDownTimer(this, 60 * 1000L, 1000);
    }

    @Override
    public void loadData() {
        hideLoading();
        showContent();
    }

    @Override
    public void onBindResult(UserInfo info) {
        submitting = false;
        if (info != null) {
            ToastUtils.makeToast("绑定成功").show();

            hasBound = true;
            userInfo = info;

            Bundle bundle = new Bundle();
            bundle.putString("userPhone", userInfo.getMobile());
            // Event 21 carries the new number under the key userPhone.
            EventBus.getDefault().post(new BusEvent(21, bundle));
            finish();
        } else {
            ToastUtils.makeToast("绑定失败").show();
        }
    }

    @Override
    public void onRequestGetSmsCode(int code) {

        // A code of 1 means the send succeeded; any other value shows the failure text.
        ToastUtils.makeToast(code == 1 ? R.string.send_verify_code_success : R.string.send_verify_code_failed).show();

    }

    @Override
    public void onRequestSendInviteCode(String url) {
        //不需要
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, so the timer no longer touches this activity's views
        // after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        // Clears the guard so the user can submit again after a failed request.
        submitting = false;
    }

    @OnClick({R.id.iv_clear_phone_number, R.id.iv_get_verify_code, R.id.tv_login_in})
    public void onClick(View view) {
        // Rapid repeat taps are dropped for all three buttons.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_clear_phone_number:
                mPhoneEdt.setText("");
                break;
            case R.id.iv_get_verify_code:
                if (isValidPhone(mPhoneEdt.getText().toString())) {
                    reportPresenter.reportClickEvent("点击获取验证码","绑定手机号页面","");
                    // Restarts from the full 60 s; the first tick disables the button.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer.start();
                    presenter.getSmsCode(mPhoneEdt.getText().toString());
                }
                break;
            case R.id.tv_login_in:
                if (submitting) return;
                submitBind();
                break;
        }
    }

    private void submitBind() {
        String phone = mPhoneEdt.getText().toString();
        // Returns without any message when the number is invalid or the trimmed code is empty.
        if (!isValidPhone(phone)) {
            return;
        }
        String code = mCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }

        BindPhoneBean bean = new BindPhoneBean();
        bean.setMobile(phone);
        bean.setAuthCode(code);
        bean.setSessionId(AppPreferences.getInstance().getSessionId());
        // Set before the request is sent, so a tap during the call is ignored.
        submitting = true;
        presenter.bind(bean);
    }

    /**
     * Package-visible so the watcher and the timer can reuse it. The length check uses the trimmed
     * text but the regex uses the raw text: "13812345678" passes, " 13812345678" fails the match,
     * and "23812345678" fails because it does not start with 1.
     */
    final boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        if (phone.trim().length() != 11) {
            return false;
        }

        return phone.matches("[1][0123456789]\\d{9}");
    }

    @OnFocusChange({R.id.edt_phone, R.id.edt_verify_code})
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.edt_phone:
                if (hasFocus) {
                    // Reports only when a field gains focus, not when it loses it.
                    reportPresenter.reportClickEvent("输入手机号码","绑定手机号页面","");
                }
                break;
            case R.id.edt_verify_code:
                if (hasFocus) {
                    reportPresenter.reportClickEvent("输入验证码","绑定手机号页面","");
                }
                break;
        }
    }

    @Override
    public String getPageName() {
        // Used as the page key for the visit and time reports in BaseReportActivity.
        return getString(R.string.bind_phone_page);
    }
}
