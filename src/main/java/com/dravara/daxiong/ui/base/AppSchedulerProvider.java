/*
 * Supplies RxJava schedulers for presenters: computation and io map to the shared RxJava pools,
 * and ui maps to the Android main thread. The presenter passed in is only stored and is not read
 * in this class.
 */
package com.dravara.daxiong.ui.base;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dravara.common.scheduler.SchedulerProvider;

class AppSchedulerProvider implements SchedulerProvider {

    final BasePresenter presenter;

    AppSchedulerProvider(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
