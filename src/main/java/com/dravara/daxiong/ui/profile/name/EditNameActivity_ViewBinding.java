/*
 * The one-argument constructor binds against the activity's decor view. The two-argument
 * constructor looks up the name field and the save view, throwing if either id is missing from
 * source, and wires a debounced click to onSave. unbind clears these references and the listener,
 * and a second call throws IllegalStateException.
 */
package com.dravara.daxiong.ui.profile.name;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qb.daxiong.R;

/**
 * Binds EditNameActivity's name field and its save button.
 */
public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View saveView;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    target.mNicknameEdt = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'mNicknameEdt'", EditText.class);
    saveView = Utils.findRequiredView(source, R.id.tv_save_nickname, "method 'onSave'");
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
    EditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNicknameEdt = null;

    // Removing the listener drops the anonymous listener's reference to target.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
