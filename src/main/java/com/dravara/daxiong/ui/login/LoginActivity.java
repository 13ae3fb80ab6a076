/*
 * Runs the login screen: phone and SMS-code login, WeChat login through the UMeng SDK, and an
 * invite-code step for new users. LoginActivity_ViewBinding fills the view fields and routes taps
 * and focus changes into onClick and onFocusChange, while LoginInputWatcher enables buttons as the
 * user types. Requests go to LoginPresenterImpl, and its results come back through the LoginView
 * callbacks. Those callbacks store the session in AppPreferences, post a BusEvent over EventBus,
 * and then finish or show the next step. The presenter and the countdown timer exist only after
 * initView has run.
 */
package com.dravara.daxiong.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.gyf.immersionbar.ImmersionBar;
import com.general.router.Router;
import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.common.event.BusEvent;
import com.dravara.common.utils.ClickUtils;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.utils.ToastUtils;
import com.dravara.daxiong.data.network.model.UserInfo;
import com.dravara.daxiong.data.network.model.request.LoginModel;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseReportActivity implements LoginView {

    /**
     * Guards start against opening a second login screen; it is set by start and cleared only in
     * onDestroy, so an activity launched another way leaves it false.
     */
    private static boolean launched;
    /**
     * Holds 1 when the last login response asked for new-user tips and 0 otherwise; it decides
     * between showing the invite-code layout and finishing.
     */
    private int registerTipFlag;
    private String photo;
    private String nickname;
    private AlertDialog successDialog;
    private CountDownTimer countDownTimer;
    /**
     * Read from the enter_points_center intent extra in onCreate; when true, a successful phone
     * login also opens the point.center route.
     */
    private boolean enterPointsCenter = false;

    LoginPresenterImpl<LoginActivity> presenter;

    /**
     * Does nothing while a login screen is already launched. Otherwise it posts a BusEvent with
     * code 3 and isLogin false before starting the activity, so subscribers see the logged-out
     * state first.
     */
    public static void start(Context context) {
        if (launched) return;
        launched = true;

        Bundle bundle = new Bundle();
        bundle.putBoolean("isLogin", false);
        EventBus.getDefault().post(new BusEvent(3, bundle));

        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.edt_phone)
    EditText mPhoneEdt;

    @BindView(R.id.iv_clear_phone_number)
    ImageView mClearNumberImg;

    @BindView(R.id.edt_verify_code)
    EditText mCodeEdit;

    @BindView(R.id.iv_get_verify_code)
    TextView mGetVerifyCodeTv;

    @BindView(R.id.tv_login_desc)
    TextView mLoginDescTv;

    @BindView(R.id.edt_invite_code)
    EditText mInviteCodeEdt;

    @BindView(R.id.tv_error_invite_code)
    TextView mErrorInviteCodeTv;

    @BindView(R.id.tv_login_in)
    TextView mLoginTv;

    /**
     * 微信登录回调
     */
    UMAuthListener authListener = new WechatAuthListener(this);

    /**
     * Records which UMeng request from the WeChat branch of onClick authListener is answering:
     * true after deleteOauth, false after getPlatformInfo.
     */
    boolean isWechatAuthorized = false;

    @OnFocusChange(value = {R.id.edt_phone, R.id.edt_verify_code})
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edt_phone:
                if (!hasFocus) return;
                reportPresenter.reportClickEvent("输入手机号码", "登录页面", "");
                break;
            case R.id.edt_verify_code:
                if (!hasFocus) return;
                reportPresenter.reportClickEvent("输入验证码", "登录页面", "");
                break;
            default:
        }
    }

    /**
     * One watcher instance serves both the phone and code fields and tells them apart itself.
     */
    private TextWatcher inputWatcher = new LoginInputWatcher(this);

    /**
     * Accepts exactly 11 characters: a 1, any digit, then nine digits, so 13812345678 passes and
     * 23812345678 fails. The length check trims, but the regex runs on the raw string, so input
     * with surrounding spaces fails.
     */
    final boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        if (phone.trim().length() != 11) return false;

        String regExp = "[1][0123456789]\\d{9}";
        return phone.matches(regExp);
    }

    /**
     * Sends code 3 with isLogin true, the session id, and the nickname and photo fields, so those
     * fields must be set before this is called.
     */
    private void postLoginEvent(String sessionId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLogin", true);
        bundle.putString("sessionId", sessionId);
        bundle.putString("NICKNAME", nickname);
        bundle.putString("PHOTO", photo);
        EventBus.getDefault().post(new BusEvent(3, bundle));
    }

    @Override
    public void onRequestLogin(UserInfo userInfo) {
        if (userInfo != null) {
            //保存sessionId
            String sessionId = userInfo.getSessionId();
            AppPreferences.getInstance().updateSessionId(sessionId);

            //保存头像昵称
            photo = userInfo.getPhoto();
            nickname = userInfo.getNickname();
            //是否弹出新用户提示
            registerTipFlag = "1".equals(userInfo.getRegisterTips()) ? 1 : 0;
            //是否绑定手机号码
            AppPreferences.getInstance().setUserBindPhone(!TextUtils.isEmpty(userInfo.getMobile()));

            postLoginEvent(sessionId);

            if (enterPointsCenter) {
                Router.with(this).uri("mango://point.center.page").go();
            }
            // A new user stays to enter an inviter's code or skip it.
            if (registerTipFlag == 1) {
                findViewById(R.id.layout_invite_code).setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        } else {
            ToastUtils.makeToast(R.string.login_error_hint).show();
        }
    }

    //邀请码提交结果
    @Override
    public void onRequestSendInviteCode(String result) {

        // Only "1" and "0" are handled; any other result, including null, leaves the screen
        // unchanged.
        if ("1".equals(result)) { //注册成功
            showRegisterSuccessDialog();
        } else if ("0".equals(result)) {
            mErrorInviteCodeTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the phone fails isValidPhone or the trimmed code is empty; the phone is
     * sent untrimmed.
     */
    private void submitLogin() {
        String phone = mPhoneEdt.getText().toString();

        if (!isValidPhone(phone)) return;

        String sms = mCodeEdit.getText().toString().trim();

        if (TextUtils.isEmpty(sms)) return;

        submit(phone, sms);
    }

    private void submit(String phone, String sms) {
        LoginModel loginModel = new LoginModel();
        loginModel.setMobile(phone);
        loginModel.setAuthCode(sms);
        presenter.login(loginModel);
    }

    @Override
    public void onRequestSign(boolean isSuccess) {
        ToastUtils.makeToast(isSuccess ? "签到成功" : "签到失败").show();
        if (isSuccess) {
            Router.with(this).uri("mango://point.center.page").go();
            finish();
        }
    }

    @Override
    public void onRequestGetSmsCode(int flag) {
        // Only flag 1 counts as sent; any other value shows the failure message.
        ToastUtils.makeToast(1 == flag ? R.string.send_verify_code_success : R.string.send_verify_code_failed).show();
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Binding must come first, because the watcher attachment and span setup below read the
        // bound view fields, which stay null until ButterKnife fills them.
        setUnBinder(ButterKnife.bind(this));

        presenter = new LoginPresenterImpl<>(this);

        mPhoneEdt.addTextChangedListener(inputWatcher);
        mCodeEdit.addTextChangedListener(inputWatcher);

        // Counts down 60000 ms in 1000 ms ticks, which makes 60 ticks; started by the get-code
        // branch of onClick and cancelled in onDestroy.
        countDownTimer = new VerifyCodeTimer(this, 60000L, 1000L);

        String loginDesc = getResources().getString(R.string.login_desc);

        //用户协议
        String userAgreement = getResources().getString(R.string.agreement);
        // Both the agreement and privacy strings must occur inside login_desc; otherwise indexOf
        // returns -1, and setSpan rejects a negative start.
        int userAgreementStartIndex = loginDesc.indexOf(userAgreement);
        int userAgreementEndIndex = userAgreementStartIndex + userAgreement.length();
        AgreementSpan agreementSpan = new AgreementSpan(this);

        //隐私政策
        String privacyAgreement = getResources().getString(R.string.privacy);
        int privacyAgreementStartIndex = loginDesc.indexOf(privacyAgreement);
        int privacyAgreementEndIndex = privacyAgreementStartIndex + privacyAgreement.length();
        PrivacySpan privacySpan = new PrivacySpan(this);

        //可多次调用该方法,实现不同格式的点击事件
        SpannableString spannableString = new SpannableString(loginDesc);
        spannableString.setSpan(agreementSpan, userAgreementStartIndex, userAgreementEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, privacyAgreementStartIndex, privacyAgreementEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mLoginDescTv.setText(spannableString);


        // Without this movement method, the text view does not deliver taps to the spans set
        // above.
        mLoginDescTv.setMovementMethod(LinkMovementMethod.getInstance());

        //防止点击处理颜色背景弹框的交互不好看
        mLoginDescTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void loadData() {
        // There is no data to fetch here, so the content is shown at once.
        hideLoading();
        showContent();
    }

    //退出软键盘
    @Override
    public void finish() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every finish call in this class passes through here, so the keyboard is gone before the
        // screen closes; the service lookup can return null, hence the check.
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        super.finish();
    }

    @Override
    public void onThirdLoginResult(UserInfo userInfo) {
        // A successful WeChat third-party login continues to FreshBindPhoneActivity without
        // finishing this screen.
        if (userInfo == null) {
            ToastUtils.makeToast("微信登录失败").show();
        } else {
            ToastUtils.makeToast("微信登录成功").show();
            startActivity(new Intent(this, FreshBindPhoneActivity.class));
        }
    }

    @Override
    public void onRequestCheckWechatLoginStatus(UserInfo userInfo, String nickname, String photo, int gender, String openId) {
        if (userInfo == null) {
            ToastUtils.makeToast("微信登录失败").show();
        } else {
            // A value of 0 means the account is logged in directly; any other value sends the
            // WeChat profile and openId to FreshBindPhoneActivity. In both cases this screen then
            // finishes.
            int isNewUser = userInfo.getIsNewUser();

            if (isNewUser == 0) { //不是新用户
                AppPreferences.getInstance().updateSessionId(userInfo.getSessionId());

                //是否绑定手机号码
                AppPreferences.getInstance().setUserBindPhone(!TextUtils.isEmpty(userInfo.getMobile()));

                postLoginEvent(userInfo.getSessionId());
            } else {
                FreshBindPhoneActivity.startUp(this, nickname, photo, gender, openId);
            }
            finish();
        }
    }

    private void showRegisterSuccessDialog() {
        // The dialog is created once and reused, but its content view is inflated again on each
        // call, so the confirm button gets a new listener every time.
        if (successDialog == null) {
            successDialog = new AlertDialog.Builder(mContext).create();
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_register_success, null);

        View tipsConfirmTv = view.findViewById(R.id.tv_register_confirm);
        tipsConfirmTv.setOnClickListener(v -> {
            // Confirming dismisses the dialog and closes the login screen.
            successDialog.dismiss();
            finish();
        });

        successDialog.setView(view);
        successDialog.show();

        // Applied after show: the window attributes are copied, width and height are replaced with
        // 284 by 272 dp converted to pixels, and the result is written back. A null background
        // removes the dialog window's own background drawable.
        if (successDialog.getWindow() != null) {
            successDialog.getWindow().setBackgroundDrawable(null);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(successDialog.getWindow().getAttributes());
            params.width = DisplayUtils.dp2px(284.0F);
            params.height = DisplayUtils.dp2px(272.0F);
            successDialog.getWindow().setAttributes(params);
        }
    }

    @OnClick(value = {R.id.iv_clear_phone_number, R.id.iv_back, R.id.iv_get_verify_code,
            R.id.tv_no_inviter, R.id.tv_confirm_invite_code, R.id.tv_login_in, R.id.login_wechat_icon})
    public void onClick(View view) {
        // A second guard on top of the debouncing listeners: any tap that ClickUtils judges too
        // fast is ignored, for every button.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_clear_phone_number:
                mPhoneEdt.setText("");
                break;
            case R.id.tv_confirm_invite_code: //确定邀请码
                // An empty field shows the error without sending a request; otherwise the trimmed
                // code is sent together with the stored session id.
                if (TextUtils.isEmpty(mInviteCodeEdt.getText().toString())) {
                    mErrorInviteCodeTv.setVisibility(View.VISIBLE);
                } else {
                    presenter.sendInviteCode(mInviteCodeEdt.getText().toString().trim(),
                            AppPreferences.getInstance().getSessionId());
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_no_inviter: //无邀请人
                // Skipping sends an empty invite code, and the answer goes through the same
                // onRequestSendInviteCode handling.
                presenter.sendInviteCode("", AppPreferences.getInstance().getSessionId());
                break;
            case R.id.tv_login_in: //登录
                reportPresenter.reportClickEvent("点击登录", "", "");
                submitLogin();
                break;
            case R.id.iv_get_verify_code: //获取验证码
                // Invalid numbers are ignored. The countdown starts before the request, so it runs
                // even if onRequestGetSmsCode later reports failure.
                if (isValidPhone(mPhoneEdt.getText().toString())) {
                    reportPresenter.reportClickEvent("点击获取验证码", "", "");
                    countDownTimer.start();
                    presenter.getSmsCode(mPhoneEdt.getText().toString());
                }
                break;
            case R.id.login_wechat_icon: //微信登录
                reportPresenter.reportClickEvent("点击微信按钮", "", "");

                // UMeng is set to authorize before fetching user info. An existing WeChat
                // authorization is deleted first; otherwise user info is requested directly. Both
                // requests answer through authListener.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);

                if (UMShareAPI.get(this).isAuthorize(this, SHARE_MEDIA.WEIXIN)) {
                    isWechatAuthorized = true;
                    UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    isWechatAuthorized = false;
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the SDK can complete the WeChat authorization
        // started in onClick.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Every opening of the login screen clears the stored session id before the base class
        // runs; with postLogout set, a logged-out BusEvent with code 3 is posted as well.
        AppPreferences.getInstance().updateSessionId("");
        enterPointsCenter = getIntent().getBooleanExtra("enter_points_center", false);
        boolean postLogout = getIntent().getBooleanExtra("postLogout", false);
        if (postLogout) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLogin", false);
            EventBus.getDefault().post(new BusEvent(3, bundle));
        }
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.iv_back)
                .navigationBarColor(android.R.color.white).navigationBarDarkIcon(true).init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks from reaching a destroyed screen, and an open dialog is dismissed
        // so its window is not left attached.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        super.onDestroy();
        // Resetting launched lets start open the screen again.
        launched = false;
        authListener = null;
    }

    @Override
    public String getPageName() {
        return getString(R.string.login_page);
    }
}
