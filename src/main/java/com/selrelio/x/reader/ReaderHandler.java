/*
 * Handles messages on the main looper, so the view and loader calls run on the UI thread. A weak
 * reference lets a closed activity be collected despite queued messages, which are then dropped.
 */
package com.selrelio.x.reader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The reader's main-thread messages: 1 scrolls the chapter list to the chapter being read, 2 opens
 * the chapter whose text has come.
 */
class ReaderHandler extends Handler {

    private final WeakReference<XReaderActivity> activityRef;

    ReaderHandler(XReaderActivity activity) {
        super(Looper.getMainLooper());
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        XReaderActivity activity = activityRef.get();
        if (activity == null || activity.pageLoader == null) {
            return;
        }
        if (msg.what == 1) {
            int pos = activity.pageLoader.getChapterPos();
            // When the list is reversed, the row is counted from the end: 20 chapters with pos 3
            // select row 16.
            activity.categoryListView.setSelection(activity.mCategoryAdapter.isReverse()
                    ? activity.mCategoryAdapter.getCount() - 1 - pos : pos);
        } else if (msg.what == 2) {
            activity.pageLoader.openChapter();
        }
    }
}
