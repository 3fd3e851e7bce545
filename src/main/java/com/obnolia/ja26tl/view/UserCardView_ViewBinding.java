/*
 * Connects a UserCardView to the views in its layout by id, and later disconnects it. The
 * constructor writes each looked-up view into the target's fields and routes clicks on the chat
 * button to onViewClicked. unbind clears those fields and the listener, and it can succeed only
 * once.
 */
package com.obnolia.ja26tl.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnolia.ja26tl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCardView_ViewBinding<T extends UserCardView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the chat button.
   */
  private View toChatView;

  @UiThread
  public UserCardView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a mismatched layout fails at bind time.
    target.userCardIv = Utils.findRequiredViewAsType(source, R.id.userCardIv, "field 'userCardIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.genderTv, "field 'genderTv'", TextView.class);
    target.genderIconTv = Utils.findRequiredViewAsType(source, R.id.genderIconTv, "field 'genderIconTv'", TextView.class);
    target.genderRl = Utils.findRequiredViewAsType(source, R.id.genderRl, "field 'genderRl'", RelativeLayout.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.signTv, "field 'signTv'", TextView.class);
    target.headCiv = Utils.findRequiredViewAsType(source, R.id.headCiv, "field 'headCiv'", CircleImageView.class);
    target.dismissTv = Utils.findRequiredViewAsType(source, R.id.dismissTv, "field 'dismissTv'", TextView.class);
    // The chat button is found first and cast afterwards, because the same view serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.toChat, "field 'toChat' and method 'onViewClicked'");
    target.toChat = Utils.castView(view, R.id.toChat, "field 'toChat'", TextView.class);
    toChatView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls onViewClicked once.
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
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userCardIv = null;
    target.nameTv = null;
    target.genderTv = null;
    target.genderIconTv = null;
    target.genderRl = null;
    target.ageTv = null;
    target.addressTv = null;
    target.signTv = null;
    target.headCiv = null;
    target.dismissTv = null;
    target.toChat = null;

    // Removing the listener keeps the view from holding on to this binding and its target after
    // unbind.
    toChatView.setOnClickListener(null);
    toChatView = null;

    this.target = null;
  }
}
