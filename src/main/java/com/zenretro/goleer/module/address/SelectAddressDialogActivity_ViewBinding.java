/*
 * Binds SelectAddressDialogActivity's address RecyclerView and routes two clicks, the finish view
 * and the address_add_ll row, into its one onClick method. The constructor fills the field and
 * keeps each clicked view so unbind can later detach its listener. unbind may run only once and
 * clears both the activity's field and its own view references.
 */
package com.zenretro.goleer.module.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class SelectAddressDialogActivity_ViewBinding implements Unbinder {
  private SelectAddressDialogActivity target;

  private View finishView;

  private View addressAddLlView;

  @UiThread
  public SelectAddressDialogActivity_ViewBinding(SelectAddressDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressDialogActivity_ViewBinding(final SelectAddressDialogActivity target, View source) {
    this.target = target;

    View view;
    target.selectAddressRc = Utils.findRequiredViewAsType(source, R.id.select_address_rc, "field 'selectAddressRc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onClick'");
    finishView = view;
    // onClick receives the clicked view and must tell finish from address_add_ll by id; the
    // debouncing listener drops repeat taps that land before the first click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_add_ll, "method 'onClick'");
    addressAddLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAddressRc = null;

    finishView.setOnClickListener(null);
    finishView = null;
    addressAddLlView.setOnClickListener(null);
    addressAddLlView = null;
  }
}
