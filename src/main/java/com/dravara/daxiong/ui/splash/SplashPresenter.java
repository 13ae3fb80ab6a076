/*
 * Presenter for the splash screen that runs two background jobs whose results the view never
 * receives. deleteUpgradeFiles removes two leftover upgrade files from the download directory.
 * requestInit fetches system parameters and, on status 1, stores an ad-frequency value through the
 * data manager. Both subscriptions go into the base presenter's composite disposable.
 */
package com.dravara.daxiong.ui.splash;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.dravara.common.utils.FileUtils;
import com.dravara.common.utils.LogUtils;
import com.dravara.daxiong.ui.base.BasePresenter;

import java.io.File;

public class SplashPresenter<V extends SplashContract.ISplashView> extends BasePresenter<V>
        implements SplashContract.ISplashPresenter<V> {


    public SplashPresenter(V mvpView) {
        super(mvpView);
    }

    public void deleteUpgradeFiles() {
        getCompositeDisposable().add(
                Observable.create((ObservableEmitter<Object> emitter) -> {
                    // Each file is deleted only when it exists as a regular file, so a directory
                    // with the same name is left in place.
                    File apkFile = new File(FileUtils.getDownloadPath(), "mango_new_release.apk");
                    if(apkFile.exists() && apkFile.isFile()) {
                        apkFile.delete();
                    }
                    File patchFile = new File(FileUtils.getDownloadPath(), "upgrade.patch");
                    if(patchFile.exists() && patchFile.isFile()) {
                        patchFile.delete();
                    }
                }).subscribeOn(getSchedulerProvider().io()).subscribe()
        );
    }

    @Override
    public void requestInit() {
        // The request runs on the io scheduler, and its result is used only to store a value; the
        // view is not notified.
        getCompositeDisposable().add(getDataManager().requestUserSystemParam()
                .filter(systemParam -> {
                    // Only status 1 passes the filter and writes the value; any other status drops
                    // the item before the empty success handler.
                    if(systemParam.getStatus() == 1) {
                        // Integer.valueOf parses the dictionary value, so "5" is stored as 5.
                        // Non-numeric text throws inside the filter and reaches the error handler,
                        // which only logs.
                        getDataManager().putIntValue(
                                "mg_ad_frequency",
                                Integer.valueOf(systemParam.getData().getMg_ad_frequency().getDictValue())
                        );
                        return true;
                    }
                    return false;
                })
                .subscribeOn(getSchedulerProvider().io()).subscribe(
                        systemParamResponseBean -> {
                        },
                        throwable -> LogUtils.e("request system param onError")
                ));
    }
}
