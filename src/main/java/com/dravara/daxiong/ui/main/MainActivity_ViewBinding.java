/*
 * Wires MainActivity to its layout. The constructor finds the tab group, the three named tab
 * buttons and two image views, and stores them in the activity's fields. It also gives each of the
 * four tab buttons a listener that forwards to onRadioButtonChecked. unbind reverses this, nulling
 * the activity's fields and removing the listeners, and it may run only once.
 */
package com.dravara.daxiong.ui.main;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listeners from the same views.
   */
  private View libraryRadioView;
  private View shelfRadioView;
  private View profileRadioView;
  private View categoryRadioView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // These lookups fail when the id is missing from the layout or the view has the wrong type,
    // naming the field in the message.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_library, "field 'mLibraryRb' and method 'onRadioButtonChecked'");
    target.mLibraryRb = Utils.castView(view, R.id.rb_library, "field 'mLibraryRb'", RadioButton.class);
    libraryRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new LibraryCheckedListener(this,target));
    view = Utils.findRequiredView(source, R.id.rb_shelf, "field 'mShelfRb' and method 'onRadioButtonChecked'");
    target.mShelfRb = Utils.castView(view, R.id.rb_shelf, "field 'mShelfRb'", RadioButton.class);
    shelfRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new ShelfCheckedListener(this,target));
    view = Utils.findRequiredView(source, R.id.rb_profile, "field 'mMineRb' and method 'onRadioButtonChecked'");
    target.mMineRb = Utils.castView(view, R.id.rb_profile, "field 'mMineRb'", RadioButton.class);
    profileRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new ProfileCheckedListener(this,target));
    target.mContent = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'mContent'", ImageView.class);
    target.mFirst = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'mFirst'", ImageView.class);
    // The category button has no field in the activity; it is looked up only to attach its
    // listener.
    view = Utils.findRequiredView(source, R.id.rb_category, "method 'onRadioButtonChecked'");
    categoryRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CategoryCheckedListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields are what the activity's null checks in setBottomNavVisibility and
    // RadioGroupEnable detect; the listeners are then removed so the buttons no longer call into
    // the activity.
    target.mRadioGroup = null;
    target.mLibraryRb = null;
    target.mShelfRb = null;
    target.mMineRb = null;
    target.mContent = null;
    target.mFirst = null;

    ((CompoundButton) libraryRadioView).setOnCheckedChangeListener(null);
    libraryRadioView = null;
    ((CompoundButton) shelfRadioView).setOnCheckedChangeListener(null);
    shelfRadioView = null;
    ((CompoundButton) profileRadioView).setOnCheckedChangeListener(null);
    profileRadioView = null;
    ((CompoundButton) categoryRadioView).setOnCheckedChangeListener(null);
    categoryRadioView = null;
  }
}
