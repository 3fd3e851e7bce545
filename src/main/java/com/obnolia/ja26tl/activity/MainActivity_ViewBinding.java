/*
 * Connects MainActivity's fields and tab clicks to the inflated layout, and ButterKnife.bind in
 * onCreate is what runs this constructor. The constructor looks up each required view in the
 * source hierarchy and stores it in the target's field. For the four tab layouts it also attaches
 * a DebouncingOnClickListener that forwards to onViewClicked. unbind undoes this: it clears every
 * field, detaches the four listeners and drops the target, so it may run only once.
 */
package com.obnolia.ja26tl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnolia.ja26tl.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable tab views are kept here so that unbind can remove their listeners after the
   * target's own fields have been nulled.
   */
  private View view2131230926;

  private View view2131230801;

  private View view2131230933;

  private View view2131230941;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.mFl = Utils.findRequiredViewAsType(source, R.id.mFl, "field 'mFl'", FrameLayout.class);
    target.matchIconTv = Utils.findRequiredViewAsType(source, R.id.matchIconTv, "field 'matchIconTv'", TextView.class);
    target.matchTv = Utils.findRequiredViewAsType(source, R.id.matchTv, "field 'matchTv'", TextView.class);
    // A clickable view is fetched once as a plain View, cast for the field, and then given the
    // listener, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.matchLl, "field 'matchLl' and method 'onViewClicked'");
    target.matchLl = Utils.castView(view, R.id.matchLl, "field 'matchLl'", LinearLayout.class);
    view2131230926 = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run, so a fast double tap on a tab reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classroomIconTv = Utils.findRequiredViewAsType(source, R.id.classroomIconTv, "field 'classroomIconTv'", TextView.class);
    target.classroomTv = Utils.findRequiredViewAsType(source, R.id.classroomTv, "field 'classroomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.classroomLl, "field 'classroomLl' and method 'onViewClicked'");
    target.classroomLl = Utils.castView(view, R.id.classroomLl, "field 'classroomLl'", LinearLayout.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageIconTv = Utils.findRequiredViewAsType(source, R.id.messageIconTv, "field 'messageIconTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.messageLl, "field 'messageLl' and method 'onViewClicked'");
    target.messageLl = Utils.castView(view, R.id.messageLl, "field 'messageLl'", LinearLayout.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myIconTv = Utils.findRequiredViewAsType(source, R.id.myIconTv, "field 'myIconTv'", TextView.class);
    target.myTv = Utils.findRequiredViewAsType(source, R.id.myTv, "field 'myTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myLl, "field 'myLl' and method 'onViewClicked'");
    target.myLl = Utils.castView(view, R.id.myLl, "field 'myLl'", LinearLayout.class);
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of
    // dereferencing views that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFl = null;
    target.matchIconTv = null;
    target.matchTv = null;
    target.matchLl = null;
    target.classroomIconTv = null;
    target.classroomTv = null;
    target.classroomLl = null;
    target.messageIconTv = null;
    target.messageTv = null;
    target.messageLl = null;
    target.myIconTv = null;
    target.myTv = null;
    target.myLl = null;

    // Listeners are removed through the stored views, because the target's fields were set to null
    // just above.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;

    this.target = null;
  }
}
