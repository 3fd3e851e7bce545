/*
 * Connects MyFragment's annotated fields and its click handler to the inflated layout. The
 * constructor finds each required view by id, casts it to the field's type and installs click
 * listeners that forward to onViewClicked. The three clickable views are kept in fields so that
 * unbind can detach their listeners. unbind nulls every bound field, removes the listeners and
 * drops the target, so each binding can be unbound only once.
 */
package com.obnolia.ja26tl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnolia.ja26tl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the quit row so unbind can clear its listener; the next two fields do the same for the
   * agreement and privance rows.
   */
  private View view2131230991;

  private View view2131230759;

  private View view2131230988;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.myRl = Utils.findRequiredViewAsType(source, R.id.myRl, "field 'myRl'", RelativeLayout.class);
    target.maritalStatusTv = Utils.findRequiredViewAsType(source, R.id.maritalStatusTv, "field 'maritalStatusTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    // The quit row is both a field and a click target, so it is looked up once and then cast on
    // its own.
    view = Utils.findRequiredView(source, R.id.quitRl, "field 'quitRl' and method 'onViewClicked'");
    target.quitRl = Utils.castView(view, R.id.quitRl, "field 'quitRl'", RelativeLayout.class);
    view2131230991 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick passes the view on;
    // onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.headCiv = Utils.findRequiredViewAsType(source, R.id.headCiv, "field 'headCiv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.genderTv, "field 'genderTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.genderLl = Utils.findRequiredViewAsType(source, R.id.genderLl, "field 'genderLl'", LinearLayout.class);
    // The agreement row has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onViewClicked'");
    view2131230759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privance, "method 'onViewClicked'");
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.myRl = null;
    target.maritalStatusTv = null;
    target.versionTv = null;
    target.quitRl = null;
    target.headCiv = null;
    target.nameTv = null;
    target.genderTv = null;
    target.ageTv = null;
    target.genderLl = null;

    // Removing the listeners drops their references to target, so the fragment is no longer
    // reachable from these views.
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;

    this.target = null;
  }
}
