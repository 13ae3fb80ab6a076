/*
 * Shows the user's points, a seven-day sign-in strip, newcomer tasks, the daily reading and
 * sharing task, and the invite section, all filled from one PointsData reply. requestData asks the
 * presenter for that data, and the presenter calls back into onRequestPointsData,
 * onRequestEarnPoints, onRequestBindInviteCode or onLoginStatusError. The task status fields (0 to
 * do, 1 ready to claim, 2 claimed) and the points total are shared by the click handler and the
 * callbacks. A claim click stores its task type before the request, so the earn-points reply can
 * tell which button to switch to the claimed look.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.general.router.Router;
import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.common.bean.ShareInfo;
import com.dravara.common.bean.ResponseBean;
import com.dravara.common.event.BusEvent;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.widget.dialog.ShareDialog;
import com.dravara.common.widget.rv.CommonAdapter;
import com.dravara.daxiong.data.network.model.EarnPoints;
import com.dravara.daxiong.data.network.model.InviteTask;
import com.dravara.daxiong.data.network.model.PointsData;
import com.dravara.daxiong.ui.answer.AnswerActivity;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.ui.popular.PopularBooksActivity;
import com.dravara.daxiong.web.CommonWebPage;
import com.dravara.daxiong.widget.SignInLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分中心页面
 */
public class PointsCenterActivity extends BaseReportActivity implements PointsCenterView {

    /**
     * Views below are bound by ButterKnife in initView and must not be touched before that call.
     */
    @BindView(R.id.toolbar_pointscenter)
    Toolbar mToolbar;

    @BindView(R.id.tv_current_points)
    TextView mCurrentPointsTv;

    @BindView(R.id.tv_sign_in_hint)
    TextView mSignHintTv;

    @BindView(R.id.layout_signIn)
    SignInLayout mSignInLayout;

    @BindView(R.id.card_novice)
    CardView mNoviceCard;

    @BindView(R.id.card_daily)
    CardView mDailyCard;

    @BindView(R.id.tv_go_answer)
    TextView mAnswerTv;

    @BindView(R.id.tv_new_task_share)
    TextView mNoviceShareTv;

    @BindView(R.id.tv_go_read_10)
    TextView mGoReadTenTv;

    @BindView(R.id.tv_go_read_30)
    TextView mGoReadThirtyTv;

    @BindView(R.id.tv_go_bind)
    TextView mBindCodeTv;

    @BindView(R.id.tv_daily_read_task_sub)
    TextView mDailyReadHint;
    @BindView(R.id.progress_read_task)
    ProgressBar mDailyReadProgress;
    @BindView(R.id.tv_share_progress_hint)
    TextView mDailyShareProgressHint;

    @BindView(R.id.tv_invite_code_hint)
    TextView mInviteCodeHint;
    @BindView(R.id.tv_invited_num_hint)
    TextView mInvitedNumHint;
    @BindView(R.id.tv_go_invite)
    TextView mGoInviteTv;

    @BindView(R.id.rv_invite_user_list)
    RecyclerView mInvitedAccountRv;

    /**
     * Created lazily in requestData on the first load and reused on later loads.
     */
    PointsCenterPresenterImpl<PointsCenterActivity> presenter;
    /**
     * Read from AppPreferences in onCreate and passed to every presenter request.
     */
    String sessionId;

    /**
     * 签到相关
     */
    private List<String> signDateList = new ArrayList<>(7);
    /**
     * One flag per day of the seven-day strip; updateSignInState resets it and sets at most the
     * first four to true.
     */
    private Boolean[] signStates = {false, false, false, false, false, false, false};
    private boolean fromBindPhone = false;
    private int signDays = 0;
    /**
     * Built once on first use and reused; onDestroy dismisses it if it is still showing.
     */
    private AlertDialog signInDialog;


    /**
     * 新人任务
     */
    private int bindStatus;
    /**
     * Newcomer task states use 0 for not done, 1 for ready to claim and 2 for claimed; the click
     * handler and the reply callbacks both read and change them.
     */
    private int answerStatus;
    private int shareStatus;
    private int readTenStatus;
    private int twentyStatus;
    private int readThirtyStatus;
    /**
     * Set in onClick just before requestEarnPoints and read in onRequestEarnPoints to choose the
     * button to update. It holds only the most recent request, so overlapping claims all resolve
     * against the last type set.
     */
    private int pendingTaskType;    //请求积分的任务类型，1：分享；2：读十分钟；4：读三十分钟


    //邀请好友列表
    List<InviteTask.InvitedAccount> invitedAccounts = new ArrayList<>();
    /**
     * Backed by the invitedAccounts list itself, so updateInviteSection refreshes the rows by
     * changing that list and notifying.
     */
    private CommonAdapter<InviteTask.InvitedAccount> invitedAccountAdapter;
    private String inviteCode;

    //积分
    private int points;

    /**
     * Popups are built lazily on first show and kept for reuse.
     */
    private BasePopupView bindCodePopup;
    BasePopupView bindPhonePopup;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pointscenter;
    }

    @Override
    public String getPageName() {
        return getString(R.string.points_center_page);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initView() {
        // Binding must come first, because initInvitedList configures a bound RecyclerView.
        setUnBinder(ButterKnife.bind(this));

        initInvitedList();

        Intent intent = getIntent();
        // Defaults to false when the launching intent has no isBindPhone extra.
        fromBindPhone = intent.getBooleanExtra("isBindPhone", false);

    }

    @OnClick({R.id.iv_back, R.id.tv_pointsdetail, R.id.tv_go_lottery,
            R.id.tv_go_answer, R.id.tv_new_task_share, R.id.tv_go_read_10,
            R.id.tv_go_read_30, R.id.tv_go_bind, R.id.iv_daily_read_task, R.id.iv_invite_task,
            R.id.tv_daily_go_read, R.id.tv_daily_go_share, R.id.tv_go_invite})
    public void onClick(View view) {
        // One Intent is shared by every branch; each branch that navigates sets its own target
        // class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pointsdetail://积分明细
                reportPresenter.reportClickEvent("点击明细", "", "");
                intent.setClass(mContext, PointsDetailActivity.class);
                // Passes the current local total, which may include amounts added here on the
                // client since the last reload.
                intent.putExtra(PointsDetailActivity.KEY_SCORES, points);
                startActivity(intent);
                break;
            case R.id.tv_daily_go_read:
                //点击去阅读
                reportPresenter.reportClickEvent("点击去阅读", "", "");
                intent.setClass(mContext, PopularBooksActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_daily_go_share:
                //点击去分享
                reportPresenter.reportClickEvent("点击去分享", "", "");
                intent.setClass(mContext, PopularBooksActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_go_invite:
                //邀请好友
                reportPresenter.reportClickEvent("邀请好友", "", "");
                showShareDialog();
                break;
            case R.id.tv_go_lottery:
                //点击去抽奖
                reportPresenter.reportClickEvent("点击去抽奖", "", "");
                // The lottery needs a bound phone. Otherwise the bind phone popup is shown
                // instead.
                if (AppPreferences.getInstance().isUserBindPhone()) {
                    Router.with(this).uri("mango://lottery.page").go();
                } else {
                    showBindPhonePopup();
                }
                break;
            case R.id.tv_go_answer:
                //新人任务--点击答题
                reportPresenter.reportClickEvent("点击去答题", "", "");
                // At status 0 the user is sent to answer questions; at status 1 the 50 points are
                // added to the local total and the button shows the claimed look with status 2. No
                // presenter request is made here, and status 2 does nothing.
                if (answerStatus == 0) {
                    intent.setClass(mContext, AnswerActivity.class);
                    startActivity(intent);
                } else if (answerStatus == 1) {
                    points = points + 50;
                    mCurrentPointsTv.setText(String.valueOf(points));
                    mAnswerTv.setText(R.string.received);
                    mAnswerTv.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                    mAnswerTv.setBackground(getResources().getDrawable(R.drawable.shape_grey_bg));
                    answerStatus = 2;
                }
                break;
            case R.id.tv_new_task_share:
                //新人任务--分享
                reportPresenter.reportClickEvent("点击去分享", "", "");
                if (shareStatus == 0) {
                    intent.setClass(mContext, PopularBooksActivity.class);
                    startActivity(intent);
                } else if (shareStatus == 1) {
                    // Type 1 tells onRequestEarnPoints that the share button should be marked
                    // claimed once the reply arrives.
                    pendingTaskType = 1;
                    presenter.requestEarnPoints(sessionId, pendingTaskType);
                }
                break;
            case R.id.tv_go_read_10:
                //新人任务--阅读十分钟
                reportPresenter.reportClickEvent("点击去阅读", "", "");
                if (readTenStatus == 0) {
                    intent.setClass(mContext, PopularBooksActivity.class);
                    startActivity(intent);
                } else if (readTenStatus == 1) {
                    // Type 2 marks the ten-minute reading task in the reply handler.
                    pendingTaskType = 2;
                    presenter.requestEarnPoints(sessionId, pendingTaskType);
                }
                break;
            case R.id.tv_go_read_30:
                //阅读三十分钟
                reportPresenter.reportClickEvent("点击去阅读", "", "");
                if (readThirtyStatus == 0) {
                    intent.setClass(mContext, PopularBooksActivity.class);
                    startActivity(intent);
                } else if (readThirtyStatus == 1) {
                    // Type 4 marks the thirty-minute reading task; statuses other than 0 and 1
                    // make a click do nothing.
                    pendingTaskType = 4;
                    presenter.requestEarnPoints(sessionId, pendingTaskType);
                }
                break;
            case R.id.tv_go_bind://弹出绑定邀请码弹窗
                // Only an unbound user gets the popup; a click after binding is ignored.
                if (bindStatus == 0) {
                    showBindCodePopup();
                }
                break;
            case R.id.iv_daily_read_task:
                // Both rule pages are local HTML assets inside the app package, opened in the
                // shared web page.
                CommonWebPage.start(mContext, getString(R.string.daily_task_rule), "file:///android_asset/daily_rules.html");
                break;
            case R.id.iv_invite_task:
                CommonWebPage.start(mContext, getString(R.string.invite_task_rule), "file:///android_asset/invite_rules.html");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the session id is set before any work the base class
        // starts during creation.
        sessionId = AppPreferences.getInstance().getSessionId();
        super.onCreate(savedInstanceState);

        // The toolbar is marked as the title bar so the immersive status bar pads it, and dark
        // icons suit the white navigation bar.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.toolbar_pointscenter)
                .navigationBarColor(android.R.color.white).navigationBarDarkIcon(true).init();

    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed keeps its
        // window from outliving the activity.
        if (null != signInDialog) {
            if (signInDialog.isShowing()) {
                signInDialog.dismiss();
            }
        }
        EventBus.getDefault().post(new BusEvent(19));
        super.onDestroy();
    }

    @Override
    public void onLoginStatusError() {
        finish();
    }

    @Override
    public void onRequestBindInviteCode(ResponseBean responseBean) {
        // Status 1 means the code was bound. The 200 points are added locally, matching the toast,
        // and the button becomes the greyed claimed look; any other status shows the server
        // message and restores the orange button.
        if (responseBean.getStatus() == 1) {
            toast("绑定成功，获得200积分");
            bindStatus = 1;
            mBindCodeTv.setText(R.string.bind_already);
            mBindCodeTv.setTextColor(getResources().getColor(R.color.color_AAAAAA));
            mBindCodeTv.setBackground(getResources().getDrawable(R.drawable.shape_grey_bg));

            points += 200;
            // Shown from the points field: the on-screen text need not hold a plain integer.
            mCurrentPointsTv.setText(String.valueOf(points));
        } else {
            toast(responseBean.getMessage());
            mBindCodeTv.setText(R.string.go_bind);
            mBindCodeTv.setTextColor(getResources().getColor(android.R.color.white));
            mBindCodeTv.setBackground(getResources().getDrawable(R.drawable.shape_orange_bg));
        }
    }

    @Override
    public void onRequestEarnPoints(EarnPoints earnPoints) {
        // The status is compared as the string "1"; other replies change no state or views.
        if (earnPoints.getStatus().equals("1")) {
            // The local total is updated only when the reply holds plain digits, for example
            // "1250"; for an empty or signed value the old total stays while the label still shows
            // the raw text.
            if (!TextUtils.isEmpty(earnPoints.getCurrentPoints()) &&
                    TextUtils.isDigitsOnly(earnPoints.getCurrentPoints())) {
                points = Integer.parseInt(earnPoints.getCurrentPoints());
            }
            // Shows the server's total even when it could not be parsed into points.
            mCurrentPointsTv.setText(earnPoints.getCurrentPoints());
            // Uses the type stored by the click that sent this request to pick which button
            // becomes claimed.
            if (pendingTaskType == 1) {
                mNoviceShareTv.setText(R.string.received);
                mNoviceShareTv.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                mNoviceShareTv.setBackground(getResources().getDrawable(R.drawable.shape_grey_bg));
                shareStatus = 2;
            } else if (pendingTaskType == 2) {
                mGoReadTenTv.setText(R.string.received);
                mGoReadTenTv.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                mGoReadTenTv.setBackground(getResources().getDrawable(R.drawable.shape_grey_bg));
                readTenStatus = 2;
            } else if (pendingTaskType == 4) {
                mGoReadThirtyTv.setText(R.string.received);
                mGoReadThirtyTv.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                mGoReadThirtyTv.setBackground(getResources().getDrawable(R.drawable.shape_grey_bg));
                readThirtyStatus = 2;
            }

        }
    }

    @Override
    public void onRequestPointsData(PointsData pointsData) {
        // A null reply shows the error state and skips every view update below.
        if (pointsData == null) {
            showError();
            return;
        }
        hideLoading();
        showContent();
        points = pointsData.getPoints();

        signDays = pointsData.getSignDays();
        // When the reply flags a sign-in, an event bus message is posted and the reward dialog is
        // shown.
        if (1 == pointsData.getIsDoSign()) {
            EventBus.getDefault().post(new BusEvent(9));
            showSignInDialog();
        }
        mCurrentPointsTv.setText(String.valueOf(pointsData.getPoints()));
        showSignInHint(pointsData.getSignDays());

        // Newbie users get their task states copied from the reply and drawn; others have the
        // newcomer card removed and the daily card given a 16 dp top margin to take its place.
        if (pointsData.getIsNewbie() == 1) {
            bindStatus = pointsData.getNewBieTask().getInvitationStatus();
            answerStatus = pointsData.getNewBieTask().getQuestionStatus();
            shareStatus = pointsData.getNewBieTask().getShareStatus();
            readTenStatus = pointsData.getNewBieTask().getTenStatus();
            twentyStatus = pointsData.getNewBieTask().getTwentyStatus();
            readThirtyStatus = pointsData.getNewBieTask().getThirtyStatus();
            // Passes the fields just set; the method assigns them again and also reads bindStatus
            // for the bind button.
            updateNewbieTaskViews(answerStatus, shareStatus, readTenStatus, twentyStatus, readThirtyStatus);
        } else {
            mNoviceCard.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDailyCard.getLayoutParams();
            layoutParams.setMargins(layoutParams.getMarginStart(), DisplayUtils.dp2px(16), layoutParams.getMarginEnd(), 0);
        }


        // The daily share count goes in as the second argument, feeding both the progress bar and
        // its hint.
        updateDailyReadTask(pointsData.getDailyTask().getDailyPoints(), pointsData.getDailyTask().getDailyShares());
        int invitedNum = pointsData.getInviteTask().getInvitationCount();
        inviteCode = pointsData.getInviteTask().getInviteCode();
        updateInviteSection(inviteCode, invitedNum, pointsData.getInviteTask().getInvitedList());

    }

    private void updateDailyReadTask(int readScore, int progress) {
        // The formatted hint text is styled from index 5 up to its last two characters, in 16 sp
        // orange, so the resource must format to at least seven characters or setSpan throws.
        String taskHint = String.format(getResources().getString(R.string.daily_read_task_sub_hint), readScore);
        SpannableString spannableString = new SpannableString(taskHint);
        // With a 12-character result, characters 5 to 9 are enlarged and coloured.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 5, taskHint.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.primaryOrange)), 5, taskHint.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDailyReadHint.setText(spannableString);

        // The count is used directly as the progress value, so the bar's maximum decides how many
        // shares fill it.
        mDailyReadProgress.setProgress(progress);

        String shareHint = String.format(getResources().getString(R.string.read_progress_hint), progress);
        SpannableString shareHintSpan = new SpannableString(shareHint);
        // Only the first character of the share hint is coloured orange.
        shareHintSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.primaryOrange)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDailyShareProgressHint.setText(shareHintSpan);
    }

    /**
     * 更新新人任务item
     *
     * @param answerStatus    答题  0:去答题 1:待领取 2:已领取
     * @param shareStatus     分享  0:去分享 1:待领取 2:已领取
     * @param readTenStatus   阅读10分钟  0:去阅读 1:待领取 2:已领取
     * @param twentyStatus    阅读20分钟  0:去阅读 1:待领取 2:已领取
     * @param readThirtyStatus 阅读三十分钟  0:去阅读 1:待领取 2:已领取
     */
    private void updateNewbieTaskViews(int answerStatus, int shareStatus, int readTenStatus, int twentyStatus, int readThirtyStatus) {
        // Stores the statuses so later clicks on these buttons act on the same values that are
        // drawn here.
        this.answerStatus = answerStatus;
        this.shareStatus = shareStatus;
        this.readTenStatus = readTenStatus;
        this.twentyStatus = twentyStatus;
        this.readThirtyStatus = readThirtyStatus;

        // The bind button looks unbound only for status 0; every other value gets the greyed bound
        // look.
        if (bindStatus == 0) {
            mBindCodeTv.setBackground(getResources().getDrawable(R.drawable.shape_orange_bg));
            mBindCodeTv.setTextColor(getResources().getColor(android.R.color.white));
            mBindCodeTv.setText(R.string.go_bind);
        } else {
            mBindCodeTv.setBackground(getResources().getDrawable(R.drawable.shape_grey_bg));
            mBindCodeTv.setTextColor(getResources().getColor(R.color.color_AAAAAA));
            mBindCodeTv.setText(R.string.bind_already);
        }
        //答题
        if (answerStatus == 0) {
            mAnswerTv.setText(R.string.go_answer);
            mAnswerTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mAnswerTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_orange_bg));
        } else if (answerStatus == 1) {
            mAnswerTv.setText(R.string.receive);
            mAnswerTv.setTextColor(ContextCompat.getColor(mContext, R.color.primaryOrange));
            mAnswerTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_orange_bg));
        } else if (answerStatus == 2) {
            mAnswerTv.setText(R.string.received);
            mAnswerTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_AAAAAA));
            mAnswerTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_grey_bg));
        }
        //分享
        if (shareStatus == 0) {
            mNoviceShareTv.setText(R.string.go_share);
            mNoviceShareTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mNoviceShareTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_orange_bg));
        } else if (shareStatus == 1) {
            mNoviceShareTv.setText(R.string.receive);
            mNoviceShareTv.setTextColor(ContextCompat.getColor(mContext, R.color.primaryOrange));
            mNoviceShareTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_outline_orange));
        } else if (shareStatus == 2) {
            mNoviceShareTv.setText(R.string.received);
            mNoviceShareTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_AAAAAA));
            mNoviceShareTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_grey_bg));
        }

        //阅读10分钟
        if (readTenStatus == 0) {
            mGoReadTenTv.setText(R.string.go_read);
            mGoReadTenTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mGoReadTenTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_orange_bg));
        } else if (readTenStatus == 1) {
            mGoReadTenTv.setText(R.string.receive);
            mGoReadTenTv.setTextColor(ContextCompat.getColor(mContext, R.color.primaryOrange));
            mGoReadTenTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_outline_orange));
        } else if (readTenStatus == 2) {
            mGoReadTenTv.setText(R.string.received);
            mGoReadTenTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_AAAAAA));
            mGoReadTenTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_grey_bg));
        }

        //阅读30分钟
        if (readThirtyStatus == 0) {
            mGoReadThirtyTv.setText(R.string.go_read);
            mGoReadThirtyTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mGoReadThirtyTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_orange_bg));
        } else if (readThirtyStatus == 1) {
            mGoReadThirtyTv.setText(R.string.receive);
            mGoReadThirtyTv.setTextColor(ContextCompat.getColor(mContext, R.color.primaryOrange));
            mGoReadThirtyTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_outline_orange));
        } else if (readThirtyStatus == 2) {
            mGoReadThirtyTv.setText(R.string.received);
            mGoReadThirtyTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_AAAAAA));
            mGoReadThirtyTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_grey_bg));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the user comes back from another screen, so task states changed there,
        // such as a finished reading task, are shown.
        loadData();
    }

    /**
     * 更新已邀请好友信息
     *
     * @param inviteNum 已邀请人数
     */
    private void updateInviteSection(String inviteCode, int inviteNum, List<InviteTask.InvitedAccount> invitedList) {
        // An empty or null code falls back to a fixed message instead of the formatted hint.
        if (!TextUtils.isEmpty(inviteCode)) {
            mInviteCodeHint.setText(String.format(getResources().getString(R.string.invite_code_hint), inviteCode));
        } else {
            mInviteCodeHint.setText("您当前没有邀请码");
        }

        // With no invitees the list is hidden and the button invites; otherwise the count is shown
        // and the list filled.
        if (inviteNum == 0) {
            mInvitedNumHint.setText(R.string.invited_none_hint);
            mGoInviteTv.setText(R.string.go_invite);
            mInvitedAccountRv.setVisibility(View.GONE);
        } else {
            mInvitedNumHint.setText(String.format(getResources().getString(R.string.invited_hint), inviteNum));
            mGoInviteTv.setText(R.string.continue_invite);
            mInvitedAccountRv.setVisibility(View.VISIBLE);
            // From three invitees on, the list is fixed at 90 dp high; below three it keeps its
            // layout height.
            if (inviteNum >= 3) {
                mInvitedAccountRv.getLayoutParams().height = DisplayUtils.dp2px(90);
            }
            // Clearing and refilling the list shared with the adapter, then notifying, redraws the
            // rows without replacing the adapter.
            invitedAccounts.clear();
            invitedAccounts.addAll(invitedList);
            invitedAccountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Reuses the same presenter on later loads.
        if (presenter == null) {
            presenter = new PointsCenterPresenterImpl<>(this);
        }
        presenter.requestPointsData(sessionId);
    }

    /**
     * Returns the date step days after origin as "MM.dd". The lenient Calendar rolls past month
     * ends, so January 30 plus 3 becomes "02.02".
     */
    private String formatDateOffset(Date origin, int step) {
        Calendar cal = Calendar.getInstance();//获取一个日历对象
        cal.setTime(origin);            //设置当前日期
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + step);    //日期向后推step天
        Date date = cal.getTime();        //时间对象
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Moves origin back step days, rolling into the previous month when needed; March 1 minus 3
     * gives February 26, or February 27 in a leap year.
     */
    private Date subtractDays(Date origin, int step) {
        Calendar cal = Calendar.getInstance();//获取一个日历对象
        cal.setTime(origin);            //设置当前日期
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - step);    //日期向前推step天
        return cal.getTime();
    }


    /**
     * Builds seven date labels and marks the signed days, keeping today within the first four
     * slots. For days = 2 the strip starts yesterday with slots 0 and 1 signed; for days = 6 it
     * starts three days ago with slots 0 to 3 signed.
     */
    private void updateSignInState(int days) {
        Date startDate = null;
        Date now = Calendar.getInstance().getTime();
        // onRestart reloads: start from an empty strip rather than appending to the last one.
        signDateList.clear();
        // Clearing both arrays first matters because onRestart reloads; without it a second load
        // would append seven more labels and keep old signed flags.
        Arrays.fill(signStates, false);
        if (days == 1) {
            signStates[0] = true;
            startDate = now;
        } else if (days > 1 && days < 4) {
            startDate = subtractDays(now, days - 1);
            for (int i = 0; i < days; i++) {
                signStates[i] = true;
            }
        } else if (days >= 4) {
            startDate = subtractDays(now, 3);
            for (int i = 0; i < 4; i++) {
                signStates[i] = true;
            }
        }

        // Labels always cover seven consecutive days starting at startDate.
        for (int i = 0; i < 7; i++) {
            signDateList.add(formatDateOffset(startDate, i));
        }

        mSignInLayout.setSignState(signDateList,signStates);
    }

    private void initInvitedList() {
        // The adapter gets the field list itself, which updateInviteSection later changes in
        // place.
        invitedAccountAdapter = new InvitedAccountAdapter(this, mContext, R.layout.item_invited_account, invitedAccounts);
        mInvitedAccountRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mInvitedAccountRv.setAdapter(invitedAccountAdapter);
    }


    private void showSignInHint(int signDays) {
        // Formats the streak into the hint and styles from index 6 up to the last character in
        // bold 24 sp orange; the formatted text must be at least seven characters long.
        String signInHint = String.format(getResources().getString(R.string.sign_in_hint), signDays);
        SpannableString stringSpan = new SpannableString(signInHint);
        stringSpan.setSpan(new TypefaceSpan("default-bold"), 6, signInHint.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringSpan.setSpan(new AbsoluteSizeSpan(24, true), 6, signInHint.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primaryOrange)), 6, signInHint.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSignHintTv.setText(stringSpan);

        // Redraws the strip from the same day count shown in the hint.
        updateSignInState(signDays);
    }

    /**
     * 注册或者登录前未填写邀请码
     */
    private void showBindCodePopup() {
        // The dialog content is created once, so its state carries over between shows.
        if (bindCodePopup == null) {
            bindCodePopup = new XPopup.Builder(mContext)
                    .asCustom(new BindCodeDialog(this, mContext));
        }
        bindCodePopup.show();
        // Drag and tap-outside dismissal are turned off after show, so the popup can only be
        // closed from within.
        bindCodePopup.popupInfo.enableDrag = false;
        bindCodePopup.popupInfo.isDismissOnTouchOutside = false;
    }

    private void showBindPhonePopup() {
        if (bindPhonePopup == null) {
            // Shown in place of the lottery when no phone is bound.
            bindPhonePopup = new XPopup.Builder(PointsCenterActivity.this)
                    .asCustom(new BindPhoneDialog(PointsCenterActivity.this, this));
        }
        bindPhonePopup.popupInfo.isDismissOnTouchOutside = false;
        bindPhonePopup.popupInfo.enableDrag = false;
        bindPhonePopup.show();
    }


    private void showSignInDialog() {
        if (signInDialog == null) {
            signInDialog = new AlertDialog.Builder(mContext).create();
        }
        // The layout is inflated again on every show and set as the dialog's view, so the hint and
        // confirm listener are always fresh.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_in, null);
        TextView hintTv = view.findViewById(R.id.tv_get_score_hint);
        String hint = null;
        // The reward shown is 10 points per streak day, capped at 70: signDays = 3 gives 30 and
        // any value of 7 or more gives 70. Other values keep the layout's default text.
        if (signDays == 1) {
            hint = String.format(getResources().getString(R.string.dialog_got_hint), 10);
        } else if (signDays == 2) {
            hint = String.format(getResources().getString(R.string.dialog_got_hint), 20);
        } else if (signDays == 3) {
            hint = String.format(getResources().getString(R.string.dialog_got_hint), 30);
        } else if (signDays == 4) {
            hint = String.format(getResources().getString(R.string.dialog_got_hint), 40);
        } else if (signDays == 5) {
            hint = String.format(getResources().getString(R.string.dialog_got_hint), 50);
        } else if (signDays == 6) {
            hint = String.format(getResources().getString(R.string.dialog_got_hint), 60);
        } else if (signDays >= 7) {
            hint = String.format(getResources().getString(R.string.dialog_got_hint), 70);
        }
        if (hint != null) {
            hintTv.setText(hint);
        }
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> signInDialog.dismiss());
        signInDialog.setView(view);

        //内容所占屏幕比例
        signInDialog.show();
        if (signInDialog.getWindow() != null) {
            // Removing the background lets the inflated layout draw its own shape, and the window
            // is fixed at 312 by 323 dp.
            signInDialog.getWindow().setBackgroundDrawable(null);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(signInDialog.getWindow().getAttributes());
            params.width = DisplayUtils.dp2px(312);
            params.height = DisplayUtils.dp2px(323);
            signInDialog.getWindow().setAttributes(params);
        }
    }

    /**
     * 邀请分享
     */
    private void showShareDialog() {
        ShareInfo info = new ShareInfo();
        info.setActivity(this);
        info.setTitle(getResources().getString(R.string.mango_share_title));
        info.setContent(getResources().getString(R.string.mango_share_content));
        info.setImgUrl("https://cdn.example/sd/bookLogo/y1564400841557M.png");
        // The invite code is appended as a query value; a null code leaves it empty.
        info.setLinkUrl("http://share.example/#/download?code=" + (inviteCode == null ? "" : inviteCode));

        ShareDialog shareDialog = new ShareDialog(PointsCenterActivity.this, info);
        shareDialog.setShareItemClickListener(position -> {
            String shareType = null;
            // Positions 0 to 3 map to the four share targets; any other position reports a null
            // share type.
            switch (position) {
                case 0:
                    shareType = "微信";
                    break;
                case 1:
                    shareType = "朋友圈";
                    break;
                case 2:
                    shareType = "QQ";
                    break;
                case 3:
                    shareType = "QQ空间";
                    break;
                default:
                    break;
            }
            reportPresenter.reportClickEvent("分享", shareType, "积分中心页面");
        });
        shareDialog.showDialog();
    }
}
