/*
 * Connects RegisterActivity's fields to the views of an inflated layout and sends taps on the
 * clickable ones to onViewClicked. The constructor finds each required view by id in source, casts
 * it to the field's type and stores it on target. Ten clickable views also get a
 * DebouncingOnClickListener and are kept in private fields. unbind undoes all of this in turn: it
 * clears target's fields, detaches each listener and drops target, so a second call throws.
 */
package com.obnolia.ja26tl.verificationCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnolia.ja26tl.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * target stays set until unbind, which uses null as the sign that the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Each of these ten fields keeps one clickable view so unbind can remove its listener. Each is
   * set in the constructor right after its view is found.
   */
  private View view2131230862;

  private View view2131231106;

  private View view2131231103;

  private View view2131230944;

  private View view2131230945;

  private View view2131230946;

  private View view2131230947;

  private View view2131230948;

  private View view2131230949;

  private View view2131230803;

  /**
   * The quoted description in each lookup is the text an error names when a view is missing from
   * source or has the wrong type.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit_account = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'edit_account'", EditText.class);
    // For clickable views, the View is found first and then cast, so the same object gets the
    // listener and is stored on target.
    view = Utils.findRequiredView(source, R.id.n1, "field 'n1' and method 'onViewClicked'");
    target.n1 = Utils.castView(view, R.id.n1, "field 'n1'", TextView.class);
    view2131230944 = view;
    // The listener debounces repeated taps before passing the clicked view on. onViewClicked then
    // chooses the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.n2, "field 'n2' and method 'onViewClicked'");
    target.n2 = Utils.castView(view, R.id.n2, "field 'n2'", TextView.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.n3, "field 'n3' and method 'onViewClicked'");
    target.n3 = Utils.castView(view, R.id.n3, "field 'n3'", TextView.class);
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.n4, "field 'n4' and method 'onViewClicked'");
    target.n4 = Utils.castView(view, R.id.n4, "field 'n4'", TextView.class);
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.n5, "field 'n5' and method 'onViewClicked'");
    target.n5 = Utils.castView(view, R.id.n5, "field 'n5'", TextView.class);
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.n6, "field 'n6' and method 'onViewClicked'");
    target.n6 = Utils.castView(view, R.id.n6, "field 'n6'", TextView.class);
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verification, "field 'get_verification' and method 'onViewClicked'");
    target.get_verification = Utils.castView(view, R.id.get_verification, "field 'get_verification'", TextView.class);
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClicked'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    view2131231106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that take no click are found and cast in one call and get no listener.
    target.edit_verification = Utils.findRequiredViewAsType(source, R.id.edit_verification, "field 'edit_verification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean, "field 'clean' and method 'onViewClicked'");
    target.clean = Utils.castView(view, R.id.clean, "field 'clean'", TextView.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // nAll, rCv, lCv and pLl are only shown, hidden or recolored by the activity, so they are
    // bound without listeners.
    target.nAll = Utils.findRequiredViewAsType(source, R.id.nAll, "field 'nAll'", LinearLayout.class);
    target.rCv = Utils.findRequiredViewAsType(source, R.id.rCv, "field 'rCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lCv = Utils.findRequiredViewAsType(source, R.id.lCv, "field 'lCv'", CardView.class);
    target.pLl = Utils.findRequiredViewAsType(source, R.id.pLl, "field 'pLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is checked first. A null target means unbind already ran, so a repeated call
    // fails here before touching any view.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field releases the views from the activity once the binding ends.
    target.title = null;
    target.edit_account = null;
    target.n1 = null;
    target.n2 = null;
    target.n3 = null;
    target.n4 = null;
    target.n5 = null;
    target.n6 = null;
    target.get_verification = null;
    target.tv_register = null;
    target.edit_verification = null;
    target.clean = null;
    target.nAll = null;
    target.rCv = null;
    target.tv_login = null;
    target.lCv = null;
    target.pLl = null;

    // Each listener is removed before its field is cleared, because the listener keeps a reference
    // to target.
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131231106.setOnClickListener(null);
    view2131231106 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;

    // target is cleared last, which marks the binding as released for any later unbind call.
    this.target = null;
  }
}
