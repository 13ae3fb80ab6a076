/*
 * Supplies the RxJava schedulers for computation, I/O and UI-thread work.
 */
package com.dravara.common.scheduler;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler computation();

    Scheduler io();

    Scheduler ui();
}
