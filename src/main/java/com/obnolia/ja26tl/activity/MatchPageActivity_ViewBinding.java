/*
 * Connects MatchPageActivity's twelve fields and five click handlers to the inflated layout. The
 * constructor fetches each required view from the source hierarchy into the target's field. For
 * the play, back, video-play, record and match views it also attaches a DebouncingOnClickListener
 * that forwards to onViewClicked. Lookups run in a fixed order, and the first missing or wrongly
 * typed view throws, which leaves later fields unset. unbind nulls every field, removes the five
 * listeners through the views kept in private fields, then drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.obnolia.ja26tl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.view.JIAOZIVideoPlayer;

public class MatchPageActivity_ViewBinding<T extends MatchPageActivity> implements Unbinder {
  protected T target;

  /**
   * Each stored view lets unbind detach the listener from the exact instance it was set on.
   */
  private View view2131230987;

  private View view2131230769;

  private View view2131230996;

  private View view2131231119;

  private View view2131230927;

  @UiThread
  public MatchPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.playRl, "field 'playRl' and method 'onViewClicked'");
    target.playRl = Utils.castView(view, R.id.playRl, "field 'playRl'", RelativeLayout.class);
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLl = Utils.findRequiredViewAsType(source, R.id.mLl, "field 'mLl'", LinearLayout.class);
    // The activity declares pRl as a LinearLayout, so the layout's pRl view must be a LinearLayout
    // or this lookup throws.
    target.pRl = Utils.findRequiredViewAsType(source, R.id.pRl, "field 'pRl'", LinearLayout.class);
    // The jz view must be the custom JIAOZIVideoPlayer, because onActivityResult calls its setUp
    // and thumbImageView.
    target.jz = Utils.findRequiredViewAsType(source, R.id.jz, "field 'jz'", JIAOZIVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.backTv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = Utils.castView(view, R.id.backTv, "field 'backTv'", TextView.class);
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTitleTv = Utils.findRequiredViewAsType(source, R.id.contentTitleTv, "field 'contentTitleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.videoCoverIv = Utils.findRequiredViewAsType(source, R.id.videoCoverIv, "field 'videoCoverIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.videoPlayTv, "field 'videoPlayTv' and method 'onViewClicked'");
    target.videoPlayTv = Utils.castView(view, R.id.videoPlayTv, "field 'videoPlayTv'", TextView.class);
    view2131231119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordRl, "field 'recordRl' and method 'onViewClicked'");
    target.recordRl = Utils.castView(view, R.id.recordRl, "field 'recordRl'", RelativeLayout.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // matchTv is bound both as the field whose text the counter updates and as the clickable view
    // that starts that counter.
    view = Utils.findRequiredView(source, R.id.matchTv, "field 'matchTv' and method 'onViewClicked'");
    target.matchTv = Utils.castView(view, R.id.matchTv, "field 'matchTv'", TextView.class);
    view2131230927 = view;
    // The debouncing keeps a very fast double tap from reaching onViewClicked twice, so the
    // counter restart runs once.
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
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playRl = null;
    target.mLl = null;
    target.pRl = null;
    target.jz = null;
    target.backTv = null;
    target.titleTv = null;
    target.contentTitleTv = null;
    target.contentTv = null;
    target.videoCoverIv = null;
    target.videoPlayTv = null;
    target.recordRl = null;
    target.matchTv = null;

    // The listeners are removed through the saved views, because the target's fields were just
    // nulled above.
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;

    this.target = null;
  }
}
