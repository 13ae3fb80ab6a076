/*
 * Finds the two grids in the activity's view tree, stores them in its fields and sends debounced
 * save clicks to onSave. unbind undoes all of this once.
 */
package com.dravara.daxiong.ui.habit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qb.daxiong.R;

/**
 * Binds ReadingPrefsActivity's two category grids and its save button.
 */
public class ReadingPrefsActivity_ViewBinding implements Unbinder {
  private ReadingPrefsActivity target;

  private View saveView;

  @UiThread
  public ReadingPrefsActivity_ViewBinding(ReadingPrefsActivity target) {
    // With no source given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingPrefsActivity_ViewBinding(final ReadingPrefsActivity target, View source) {
    this.target = target;

    // Throws when a view is missing or has another type, so a layout without these ids fails at
    // bind time.
    target.mBoyRv = Utils.findRequiredViewAsType(source, R.id.rv_pref_boy, "field 'mBoyRv'", RecyclerView.class);
    target.mGirlRv = Utils.findRequiredViewAsType(source, R.id.rv_pref_girl, "field 'mGirlRv'", RecyclerView.class);
    saveView = Utils.findRequiredView(source, R.id.tv_save_prefs, "method 'onSave'");
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingPrefsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoyRv = null;
    target.mGirlRv = null;

    // Removing the click listener drops the anonymous listener that holds the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
