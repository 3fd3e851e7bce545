/*
 * Binds a classroom row's avatar image and its name and count texts to the ViewHolder fields,
 * looking them up in the row view. unbind nulls those fields and the target, so calling it a
 * second time throws IllegalStateException.
 */
package com.obnolia.ja26tl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnolia.ja26tl.R;

public class ClassroomFragment$ClassRoomAdapter$ViewHolder_ViewBinding<T extends ClassroomFragment.ClassRoomAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassroomFragment$ClassRoomAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the row layout lacks the id or the view has another type.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headIv = null;
    target.nameTv = null;
    target.numTv = null;

    this.target = null;
  }
}
