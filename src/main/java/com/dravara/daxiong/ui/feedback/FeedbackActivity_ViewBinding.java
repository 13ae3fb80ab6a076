/*
 * Binds the feedback screen. It finds the five view fields under the decor view or a given root,
 * attaches click listeners to the add-image and submit views and check-change listeners to the
 * three radio buttons, and keeps each of those views in a field so unbind can detach it. unbind
 * nulls the activity's fields, removes every listener it set, and throws IllegalStateException if
 * called a second time.
 */
package com.dravara.daxiong.ui.feedback;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View adviseView;

  private View consultView;

  private View complaintView;

  private View submitView;

  private View addImgView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when a view is missing or of
    // another type.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentLayout'", RelativeLayout.class);
    target.mContentEdt = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'mContentEdt'", EditText.class);
    target.mContactEdt = Utils.findRequiredViewAsType(source, R.id.feedback_contact, "field 'mContactEdt'", EditText.class);
    target.mImagesRv = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'mImagesRv'", RecyclerView.class);
    // The add-image view is both the mAddImg field and a click target, so it is found once, cast
    // for the field and kept in addImgView.
    view = Utils.findRequiredView(source, R.id.iv_add_feedback_img, "field 'mAddImg' and method 'onClick'");
    target.mAddImg = Utils.castView(view, R.id.iv_add_feedback_img, "field 'mAddImg'", ImageView.class);
    addImgView = view;
    view.setOnClickListener(new FeedbackAddImageClickListener(this, target));
    // The radio buttons get no activity field; only this binder keeps them, so it can clear their
    // listeners later.
    view = Utils.findRequiredView(source, R.id.rb_advise, "method 'onRadioButtonChecked'");
    adviseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new FeedbackAdviseRadioListener(this, target));
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onRadioButtonChecked'");
    consultView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new FeedbackConsultRadioListener(this, target));
    view = Utils.findRequiredView(source, R.id.rb_complaint, "method 'onRadioButtonChecked'");
    complaintView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new FeedbackComplaintRadioListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new FeedbackSubmitClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a second unbind fail at the check above.
    this.target = null;

    target.mContentLayout = null;
    target.mContentEdt = null;
    target.mContactEdt = null;
    target.mImagesRv = null;
    target.mAddImg = null;

    // Listeners are removed through the views this binder kept, not through the activity's fields,
    // which were just set to null.
    addImgView.setOnClickListener(null);
    addImgView = null;
    ((CompoundButton) adviseView).setOnCheckedChangeListener(null);
    adviseView = null;
    ((CompoundButton) consultView).setOnCheckedChangeListener(null);
    consultView = null;
    ((CompoundButton) complaintView).setOnCheckedChangeListener(null);
    complaintView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
