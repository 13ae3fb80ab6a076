/*
 * Base fragment that caches its context on attach and offers an empty event hook for subclasses to
 * override.
 */
package com.dravara.common.mvp;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dravara.common.event.BusEvent;

/**
 * A tab or page fragment. MainActivity forwards the BusEvents it receives to onBusEvent.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Null until onAttach; nothing here clears it after detach.
     */
    public Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void onBusEvent(BusEvent event) {

    }
}
