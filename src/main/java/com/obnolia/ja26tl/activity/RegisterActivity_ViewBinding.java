/*
 * A ButterKnife binder for RegisterActivity. The constructor looks up each annotated view in the
 * source view, casts it to the field's type and assigns it to the activity. For the four clickable
 * views it also installs a listener that forwards to onViewClicked, and it keeps those views in
 * fields so unbind can detach their listeners later. unbind clears every view field on the
 * activity, removes the listeners and drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.obnolia.ja26tl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnolia.ja26tl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value marks the bindings as
   * already cleared.
   */
  protected T target;

  private View view2131230790;

  private View view2131230782;

  private View view2131230865;

  private View view2131230854;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // a layout change that does not match the fields fails here at bind time.
    view = Utils.findRequiredView(source, R.id.cameraRl, "field 'cameraRl' and method 'onViewClicked'");
    target.cameraRl = Utils.castView(view, R.id.cameraRl, "field 'cameraRl'", RelativeLayout.class);
    view2131230790 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick, and every
    // clickable view forwards to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one step, and none of them are kept
    // for unbind.
    target.nickEt = Utils.findRequiredViewAsType(source, R.id.nickEt, "field 'nickEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.boyTv, "field 'boyTv' and method 'onViewClicked'");
    target.boyTv = Utils.castView(view, R.id.boyTv, "field 'boyTv'", TextView.class);
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.girlTv, "field 'girlTv' and method 'onViewClicked'");
    target.girlTv = Utils.castView(view, R.id.girlTv, "field 'girlTv'", TextView.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ageEt = Utils.findRequiredViewAsType(source, R.id.ageEt, "field 'ageEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.finishTv, "field 'finishTv' and method 'onViewClicked'");
    target.finishTv = Utils.castView(view, R.id.finishTv, "field 'finishTv'", TextView.class);
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.headCiv = Utils.findRequiredViewAsType(source, R.id.headCiv, "field 'headCiv'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled on the last line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cameraRl = null;
    target.nickEt = null;
    target.boyTv = null;
    target.girlTv = null;
    target.ageEt = null;
    target.addressEt = null;
    target.finishTv = null;
    target.headCiv = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity, from
    // the views.
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;

    this.target = null;
  }
}
