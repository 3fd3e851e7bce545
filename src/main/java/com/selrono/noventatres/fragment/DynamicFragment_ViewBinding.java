/*
 * Connects DynamicFragment's views to its fields and its click handler. The constructor looks up
 * each view by id in the source view and stores it in the target's field. It gives twelve of them
 * a debouncing listener that forwards to target.onClick. Views that get a listener are also kept
 * in this object's own fields, so unbind can later clear both the target's view fields and those
 * listeners. unbind can run only once; a second call throws.
 */
package com.selrono.noventatres.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.noventatres.R;
import com.selrono.noventatres.view.LoadMoreRecycleView;

public class DynamicFragment_ViewBinding<T extends DynamicFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * This and the next eleven fields each keep one view that got a click listener, only so that
   * unbind can remove it.
   */
  private View view2131230875;

  private View view2131230874;

  private View view2131231044;

  private View view2131231045;

  private View view2131230898;

  private View view2131230902;

  private View view2131230899;

  private View view2131230873;

  private View view2131231039;

  private View view2131231040;

  private View view2131231041;

  private View view2131231042;

  @UiThread
  public DynamicFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found or the view has another type. The
    // quoted text names the field in that error.
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
    target.view_hot = Utils.findRequiredViewAsType(source, R.id.view_hot, "field 'view_hot'", View.class);
    target.view_new = Utils.findRequiredViewAsType(source, R.id.view_new, "field 'view_new'", View.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.view_topic = Utils.findRequiredViewAsType(source, R.id.view_topic, "field 'view_topic'", View.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", LoadMoreRecycleView.class);
    target.rlv1 = Utils.findRequiredViewAsType(source, R.id.rlv1, "field 'rlv1'", RecyclerView.class);
    // Looked up and cast in two steps because the same view is kept as a field and also gets a
    // listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.img_type, "field 'img_type' and method 'onClick'");
    target.img_type = Utils.castView(view, R.id.img_type, "field 'img_type'", ImageView.class);
    view2131230875 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on a
    // later main-thread pass, and passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view forwards to the same target.onClick, so that method has to tell the
        // views apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sex, "field 'img_sex' and method 'onClick'");
    target.img_sex = Utils.castView(view, R.id.img_sex, "field 'img_sex'", ImageView.class);
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_tab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'll_tab1'", LinearLayout.class);
    target.ll_tab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'll_tab2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tv_tab1' and method 'onClick'");
    target.tv_tab1 = Utils.castView(view, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tv_tab2' and method 'onClick'");
    target.tv_tab2 = Utils.castView(view, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlv2 = Utils.findRequiredViewAsType(source, R.id.rlv2, "field 'rlv2'", LoadMoreRecycleView.class);
    // ll_hot, ll_topic, ll_new and img_publish get no field of their own; only their clicks are
    // bound.
    view = Utils.findRequiredView(source, R.id.ll_hot, "method 'onClick'");
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onClick'");
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'onClick'");
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_publish, "method 'onClick'");
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four tv_secrect views get listeners here and are collected again into tvs below.
    view = Utils.findRequiredView(source, R.id.tv_secrect1, "method 'onClick'");
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secrect2, "method 'onClick'");
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secrect3, "method 'onClick'");
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secrect4, "method 'onClick'");
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvs keeps the four tv_secrect views in order, so index 0 is tv_secrect1 and index 3 is
    // tv_secrect4. Each lookup is required, so one missing view fails the whole binding.
    target.tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_secrect1, "field 'tvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_secrect2, "field 'tvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_secrect3, "field 'tvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_secrect4, "field 'tvs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding views after they are torn down.
    target.tv_hot = null;
    target.tv_new = null;
    target.view_hot = null;
    target.view_new = null;
    target.tv_topic = null;
    target.view_topic = null;
    target.rlv = null;
    target.rlv1 = null;
    target.img_type = null;
    target.img_sex = null;
    target.ll_tab1 = null;
    target.ll_tab2 = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.rlv2 = null;
    target.tvs = null;

    // Removing each listener drops its reference to target, so a view that lives on does not keep
    // the fragment reachable. The field is then nulled as well.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;

    // Cleared last, after the listeners, so the null check at the top marks the whole unbind as
    // done.
    this.target = null;
  }
}
