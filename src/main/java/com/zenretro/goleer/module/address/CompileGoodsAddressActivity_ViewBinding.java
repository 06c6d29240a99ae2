/*
 * Binds CompileGoodsAddressActivity's annotated fields and click handler to views in its layout.
 * The constructor finds each required view under a root view (the window's decor view by default)
 * and stores it in the activity's field. It also attaches debouncing click listeners that forward
 * to onViewClicked. unbind reverses all of this, and it may be called only once.
 */
package com.zenretro.goleer.module.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class CompileGoodsAddressActivity_ViewBinding implements Unbinder {
  private CompileGoodsAddressActivity target;

  /**
   * These view references are kept so that unbind can detach the listeners. compile_address_next
   * has no field in the activity, so its reference here is the only handle to it.
   */
  private View myAddressView;

  private View compileAddressNextView;

  @UiThread
  public CompileGoodsAddressActivity_ViewBinding(CompileGoodsAddressActivity target) {
    // The activity's decor view is the search root, so the content view must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompileGoodsAddressActivity_ViewBinding(final CompileGoodsAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method in the error raised when a required view is
    // missing.
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", EditText.class);
    target.compileNumber = Utils.findRequiredViewAsType(source, R.id.compile_number, "field 'compileNumber'", EditText.class);
    target.compileAddress = Utils.findRequiredViewAsType(source, R.id.compile_address, "field 'compileAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.my_address, "field 'myAddress' and method 'onViewClicked'");
    target.myAddress = Utils.castView(view, R.id.my_address, "field 'myAddress'", RelativeLayout.class);
    myAddressView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a quick double
    // tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressAdd = Utils.findRequiredViewAsType(source, R.id.address_add, "field 'addressAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.compile_address_next, "method 'onViewClicked'");
    compileAddressNextView = view;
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
    CompileGoodsAddressActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contacts = null;
    target.compileNumber = null;
    target.compileAddress = null;
    target.myAddress = null;
    target.addressAdd = null;

    // Removing the listeners drops their references back to the activity.
    myAddressView.setOnClickListener(null);
    myAddressView = null;
    compileAddressNextView.setOnClickListener(null);
    compileAddressNextView = null;
  }
}
