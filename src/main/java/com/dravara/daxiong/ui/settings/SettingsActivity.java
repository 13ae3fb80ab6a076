/*
 * Settings screen that shows the cache size and app version, shows the logout button only while a
 * session id is stored, and sends four clickable views through one onClick. Logout opens
 * LogoutConfirmDialog, clearing the cache refreshes the size label, and the two agreement rows
 * open CommonWebPage with a title extra. Bus event type 3 keeps the logout button in step with
 * login changes made elsewhere.
 */
package com.dravara.daxiong.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.common.event.BusEvent;
import com.dravara.common.utils.AppUtils;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.web.CommonWebPage;

public class SettingsActivity extends BaseReportActivity {

    @BindView(R.id.tv_logout)
    TextView mLogoutTv;

    @BindView(R.id.tv_cache_hint)
    TextView mCacheHintTv;

    @BindView(R.id.tv_current_version_hint)
    TextView mCurrentVersionHintTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public String getPageName() {
        return getString(R.string.settings_page);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mTitleTv.setText(R.string.item_settings);
    }

    @Override
    protected void initView() {
        // Binding must come first: the view fields used below stay null until ButterKnife fills
        // them, and the returned unbinder is handed to the base class.
        setUnBinder(ButterKnife.bind(this));
        mCacheHintTv.setText(String.format(getString(R.string.current_cache_placeholder), AppUtils.getTotalCacheSize(mContext)));
        mCurrentVersionHintTv.setText(String.format(getString(R.string.current_version_placeholder), AppUtils.getVersionName()));
        // TextUtils.isEmpty treats a null or empty session id as logged out, so the button is
        // hidden; any other value shows it.
        if (TextUtils.isEmpty(AppPreferences.getInstance().getSessionId())) {
            mLogoutTv.setVisibility(View.GONE);
        } else {
            mLogoutTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        hideLoading();
        showContent();
    }

    @OnClick({R.id.tv_logout, R.id.item_clear_cache, R.id.item_user_agreement, R.id.item_privacy})
    public void onClick(View v) {
        Intent intent = new Intent(mContext, CommonWebPage.class);
        // -1 means no page to open. Only the two agreement cases replace it with a string resource
        // id, so the logout and clear-cache clicks skip the final check and the prepared intent is
        // never started.
        int titleId = -1;
        switch (v.getId()) {
            case R.id.tv_logout:
                reportPresenter.reportClickEvent("点击退出登录", "", "");
                showLogoutDialog();
                break;
            case R.id.item_clear_cache:
                reportPresenter.reportClickEvent("点击清除缓存", "", "");
                AppUtils.clearAllCache(mContext);
                // The toast appears only when the size recomputed after clearing is exactly the
                // text "0M"; any other text clears silently. The label below is refreshed either
                // way.
                if (AppUtils.getTotalCacheSize(mContext).equals("0M")) {
                    toast("清除缓存成功");
                }
                mCacheHintTv.setText(String.format(getString(R.string.current_cache_placeholder), AppUtils.getTotalCacheSize(mContext)));
                break;
            case R.id.item_user_agreement:
                reportPresenter.reportClickEvent("点击用户协议", "", "");
                titleId = R.string.agreement_title;
                break;
            case R.id.item_privacy:
                reportPresenter.reportClickEvent("点击隐私政策", "", "");
                titleId = R.string.privacy_title;
                break;
        }
        if (titleId != -1) {
            // The chosen title travels to CommonWebPage as Intent.EXTRA_TITLE.
            intent.putExtra(Intent.EXTRA_TITLE, getString(titleId));
            startActivity(intent);
        }
    }

    private void showLogoutDialog() {
        XPopup.Builder builder = new XPopup.Builder(mContext);
        builder.asCustom(new LogoutConfirmDialog(this, mContext)).show();
    }

    @Override
    protected void onBusEvent(BusEvent event) {
        super.onBusEvent(event);
        // 3: 登录状态变更事件
        if (3 == event.getEventType()) {
            final Bundle bundle = event.getData();
            if (null != bundle) {
                // A null bundle leaves the button as it is. A missing isLogin key reads as false
                // and hides the button.
                mLogoutTv.setVisibility(bundle.getBoolean("isLogin") ? View.VISIBLE : View.GONE);
            }
        }
    }
}
