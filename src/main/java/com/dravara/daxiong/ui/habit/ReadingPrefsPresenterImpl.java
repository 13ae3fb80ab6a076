/*
 * Loads and saves the reading preferences tied to this device through the data manager. Each
 * request runs on the io scheduler and reports to the view on the ui scheduler. Every subscription
 * goes into the composite disposable so it can be disposed with the presenter. Reads hand the view
 * one preference record or null, and writes report a boolean result.
 */
package com.dravara.daxiong.ui.habit;

import com.qb.daxiong.R;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.data.network.model.UserPrefs;
import com.dravara.daxiong.ui.base.BasePresenter;

/**
 * @Class ReadingPrefsPresenterImpl
 * @Description 读书偏好业务层实现
 */
public class ReadingPrefsPresenterImpl<V extends ReadingPrefsView> extends BasePresenter<V>
		implements ReadingPrefsPresenter<V> {

	public ReadingPrefsPresenterImpl(V mvpView) {
		super(mvpView);
	}

	@Override
	public void requestGetReadingPrefs() {
		// The IMEI is the lookup key. A null list and an empty list both reach the view as null,
		// and otherwise only element 0 is passed on.
		getCompositeDisposable()
				.add(
						getDataManager()
								.requestGetUserPrefs(DeviceUtils.getIMEI(getMvpView().getContext()))
								.subscribeOn(getSchedulerProvider().io())
								.observeOn(getSchedulerProvider().ui())
								.subscribe(
										response -> {
											getMvpView().hideLoading();
											if (response.getData() == null) {
												getMvpView().onRequestGetReadPrefs(null);
												return;
											}
											if (response.getData().size() <= 0) {
												// 暂无当前用户的数据
												getMvpView().onRequestGetReadPrefs(null);
												return;
											}

											getMvpView().onRequestGetReadPrefs(response.getData().get(0));
										},
										throwable -> getMvpView().onError(R.string.network_error_toast)));
	}

	/**
	 * 提交用户的喜好数据
	 *
	 * @param types 偏好类型
	 */
	@Override
	public void requestSetReadingPrefs(String types) {
		String sNo = DeviceUtils.getSerialNo();
		String iMEI = DeviceUtils.getIMEI(getMvpView().getContext());
		UserPrefs userPrefs = new UserPrefs(sNo, iMEI, types);
		// The record combines serial number, IMEI and the given types string. Only status 1 counts
		// as success, and a failure shows the throwable's message, or fixed text when it is null.
		getCompositeDisposable()
				.add(
						getDataManager()
								.requestSetUserPrefs(userPrefs)
								.subscribeOn(getSchedulerProvider().io())
								.observeOn(getSchedulerProvider().ui())
								.subscribe(
										response -> {
											getMvpView().hideLoading();
											getMvpView()
													.onRequestSetReadPrefs(
															response.getStatus() == 1);
										},
										throwable ->
												getMvpView()
														.onError(throwable == null ? "失败" : throwable.getMessage())));
	}
}
