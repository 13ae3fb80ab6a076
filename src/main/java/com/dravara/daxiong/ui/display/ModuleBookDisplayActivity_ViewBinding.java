/*
 * Binds ModuleBookDisplayActivity's recyclerView field to the rv_book_display view, found under
 * the window's decor view or under a given root, and clears the field on unbind. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.dravara.daxiong.ui.display;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;
import com.dravara.common.widget.PullLoadRecyclerView;

public class ModuleBookDisplayActivity_ViewBinding implements Unbinder {
  private ModuleBookDisplayActivity target;

  @UiThread
  public ModuleBookDisplayActivity_ViewBinding(ModuleBookDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModuleBookDisplayActivity_ViewBinding(ModuleBookDisplayActivity target, View source) {
    this.target = target;

    // The lookup fails with the quoted description if the view is missing or is not a
    // PullLoadRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_book_display, "field 'recyclerView'", PullLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleBookDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
