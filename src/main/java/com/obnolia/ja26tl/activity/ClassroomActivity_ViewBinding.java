/*
 * Connects ClassroomActivity's view fields to views found by id in a given source view, and sends
 * clicks on twelve of them (rRl, l2 to l8, quitTv, sendTv, pictureRl, voiceRl) to onViewClicked.
 * The constructor does all lookups and listener setup. It keeps each clickable view in a private
 * field so that unbind can later remove the listeners. unbind clears the target's fields and these
 * private fields and then drops the target. A second unbind call throws, so it may run only once
 * after construction.
 */
package com.obnolia.ja26tl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnolia.ja26tl.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T lets the binding serve ClassroomActivity or a subclass of it.
 */
public class ClassroomActivity_ViewBinding<T extends ClassroomActivity> implements Unbinder {
  /**
   * Set by the constructor and set to null at the end of unbind, which is how unbind tells that it
   * already ran.
   */
  protected T target;

  /**
   * Views that got a click listener, kept so unbind can set their listeners back to null.
   */
  private View rRlClickView;

  private View l2ClickView;

  private View l3ClickView;

  private View l4ClickView;

  private View l5ClickView;

  private View l6ClickView;

  private View l7ClickView;

  private View l8ClickView;

  private View quitTvClickView;

  private View sendTvClickView;

  private View pictureRlClickView;

  private View voiceRlClickView;

  /**
   * Every view is required: a missing id or a view of the wrong class makes the Utils calls throw,
   * and the string passed to them names the field in that error.
   */
  @UiThread
  public ClassroomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once, cast into the field and also kept in a private field, so the
    // field, the listener and the later cleanup all use the same view.
    view = Utils.findRequiredView(source, R.id.rRl, "field 'rRl' and method 'onViewClicked'");
    target.rRl = Utils.castView(view, R.id.rRl, "field 'rRl'", RelativeLayout.class);
    rRlClickView = view;
    // Uses the debouncing listener, which filters out repeated clicks that arrive in quick
    // succession before it calls onViewClicked with the tapped view. onViewClicked then tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // l1 is bound without a listener, so seat 1 cannot be tapped.
    target.l1 = Utils.findRequiredViewAsType(source, R.id.l1, "field 'l1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.l2, "field 'l2' and method 'onViewClicked'");
    target.l2 = Utils.castView(view, R.id.l2, "field 'l2'", LinearLayout.class);
    l2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.l3, "field 'l3' and method 'onViewClicked'");
    target.l3 = Utils.castView(view, R.id.l3, "field 'l3'", LinearLayout.class);
    l3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.l4, "field 'l4' and method 'onViewClicked'");
    target.l4 = Utils.castView(view, R.id.l4, "field 'l4'", LinearLayout.class);
    l4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.l5, "field 'l5' and method 'onViewClicked'");
    target.l5 = Utils.castView(view, R.id.l5, "field 'l5'", LinearLayout.class);
    l5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.l6, "field 'l6' and method 'onViewClicked'");
    target.l6 = Utils.castView(view, R.id.l6, "field 'l6'", LinearLayout.class);
    l6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.l7, "field 'l7' and method 'onViewClicked'");
    target.l7 = Utils.castView(view, R.id.l7, "field 'l7'", LinearLayout.class);
    l7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.l8, "field 'l8' and method 'onViewClicked'");
    target.l8 = Utils.castView(view, R.id.l8, "field 'l8'", LinearLayout.class);
    l8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only displayed, so they are found and cast in one step with no listener.
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bgIv, "field 'bgIv'", ImageView.class);
    target.userHeadCiv = Utils.findRequiredViewAsType(source, R.id.userHeadCiv, "field 'userHeadCiv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quitTv, "field 'quitTv' and method 'onViewClicked'");
    target.quitTv = Utils.castView(view, R.id.quitTv, "field 'quitTv'", TextView.class);
    quitTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Avatar and name views for seats 1 to 8, assigned in pairs. selectSeat in the activity shows
    // and hides them by seat number.
    target.a1 = Utils.findRequiredViewAsType(source, R.id.a1, "field 'a1'", CircleImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.a2 = Utils.findRequiredViewAsType(source, R.id.a2, "field 'a2'", CircleImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.a3 = Utils.findRequiredViewAsType(source, R.id.a3, "field 'a3'", CircleImageView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.a4 = Utils.findRequiredViewAsType(source, R.id.a4, "field 'a4'", CircleImageView.class);
    target.name4 = Utils.findRequiredViewAsType(source, R.id.name4, "field 'name4'", TextView.class);
    target.a5 = Utils.findRequiredViewAsType(source, R.id.a5, "field 'a5'", CircleImageView.class);
    target.name5 = Utils.findRequiredViewAsType(source, R.id.name5, "field 'name5'", TextView.class);
    target.a6 = Utils.findRequiredViewAsType(source, R.id.a6, "field 'a6'", CircleImageView.class);
    target.name6 = Utils.findRequiredViewAsType(source, R.id.name6, "field 'name6'", TextView.class);
    target.a7 = Utils.findRequiredViewAsType(source, R.id.a7, "field 'a7'", CircleImageView.class);
    target.name7 = Utils.findRequiredViewAsType(source, R.id.name7, "field 'name7'", TextView.class);
    target.a8 = Utils.findRequiredViewAsType(source, R.id.a8, "field 'a8'", CircleImageView.class);
    target.name8 = Utils.findRequiredViewAsType(source, R.id.name8, "field 'name8'", TextView.class);
    // The chat list and the text input take no clicks; only the send view next to them is wired.
    target.vRlv = Utils.findRequiredViewAsType(source, R.id.vRlv, "field 'vRlv'", RecyclerView.class);
    target.sendEt = Utils.findRequiredViewAsType(source, R.id.sendEt, "field 'sendEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onViewClicked'");
    target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", TextView.class);
    sendTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pictureRl, "field 'pictureRl' and method 'onViewClicked'");
    target.pictureRl = Utils.castView(view, R.id.pictureRl, "field 'pictureRl'", RelativeLayout.class);
    pictureRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceRl, "field 'voiceRl' and method 'onViewClicked'");
    target.voiceRl = Utils.castView(view, R.id.voiceRl, "field 'voiceRl'", RelativeLayout.class);
    voiceRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must run after the constructor and only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every view field the constructor assigned is reset to null, so the target keeps no reference
    // to the views.
    target.rRl = null;
    target.l1 = null;
    target.l2 = null;
    target.l3 = null;
    target.l4 = null;
    target.l5 = null;
    target.l6 = null;
    target.l7 = null;
    target.l8 = null;
    target.bgIv = null;
    target.userHeadCiv = null;
    target.nameTv = null;
    target.quitTv = null;
    target.a1 = null;
    target.name1 = null;
    target.a2 = null;
    target.name2 = null;
    target.a3 = null;
    target.name3 = null;
    target.a4 = null;
    target.name4 = null;
    target.a5 = null;
    target.name5 = null;
    target.a6 = null;
    target.name6 = null;
    target.a7 = null;
    target.name7 = null;
    target.a8 = null;
    target.name8 = null;
    target.vRlv = null;
    target.sendEt = null;
    target.sendTv = null;
    target.pictureRl = null;
    target.voiceRl = null;

    // Removes each listener before the reference is dropped, so the views no longer call into the
    // target. The order matches the fields set in the constructor.
    rRlClickView.setOnClickListener(null);
    rRlClickView = null;
    l2ClickView.setOnClickListener(null);
    l2ClickView = null;
    l3ClickView.setOnClickListener(null);
    l3ClickView = null;
    l4ClickView.setOnClickListener(null);
    l4ClickView = null;
    l5ClickView.setOnClickListener(null);
    l5ClickView = null;
    l6ClickView.setOnClickListener(null);
    l6ClickView = null;
    l7ClickView.setOnClickListener(null);
    l7ClickView = null;
    l8ClickView.setOnClickListener(null);
    l8ClickView = null;
    quitTvClickView.setOnClickListener(null);
    quitTvClickView = null;
    sendTvClickView.setOnClickListener(null);
    sendTvClickView = null;
    pictureRlClickView.setOnClickListener(null);
    pictureRlClickView = null;
    voiceRlClickView.setOnClickListener(null);
    voiceRlClickView = null;

    // Cleared last; the null check at the top of unbind depends on this.
    this.target = null;
  }
}
