/*
 * Base activity that reports a page visit once in onCreate. On each pause it reports the whole
 * seconds since the last resume, and both reports are keyed by getPageName.
 */
package com.dravara.daxiong.ui.base;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.dravara.common.mvp.BaseActivity;
import com.dravara.daxiong.report.ReportManager;

public abstract class BaseReportActivity extends BaseActivity {

    public ReportManager reportPresenter;

    private long startTime = 0L;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        reportPresenter = ReportManager.getInstance();
        //进入页面就上报
        reportPageVisit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Integer division truncates, so 2.9 s since onResume is reported as 2.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000L;
        //退出页面就上报
        reportPresenter.reportPageVisitTime(getPageName(), seconds);
        super.onPause();
    }

    @Override
    protected void onResume() {
        startTime = SystemClock.elapsedRealtime();
        super.onResume();
    }

    /**
     * Called from onCreate, so subclasses can override it to change or skip the visit report.
     */
    protected void reportPageVisit() {
        reportPresenter.reportPageVisit(getPageName());
    }

}
