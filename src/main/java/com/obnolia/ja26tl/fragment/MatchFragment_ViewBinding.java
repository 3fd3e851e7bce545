/*
 * Binds MatchFragment's title text view and recycler view by id from the source view, and throws a
 * descriptive exception if either is missing or has another type. unbind nulls both fields and
 * then the target, so any later unbind throws IllegalStateException.
 */
package com.obnolia.ja26tl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnolia.ja26tl.R;

public class MatchFragment_ViewBinding<T extends MatchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MatchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.mRlv, "field 'mRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields releases the fragment's references to the old view hierarchy.
    target.titleTv = null;
    target.mRlv = null;

    this.target = null;
  }
}
