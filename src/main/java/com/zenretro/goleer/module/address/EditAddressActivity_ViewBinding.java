/*
 * Wires EditAddressActivity's layout to its fields and click handler. The constructor looks up
 * three EditTexts and one TextView by id and stores them on the activity. It then hooks the
 * address_ll row and the edit_address_next button to the activity's single onViewClicked. unbind()
 * reverses this once, nulling the activity's fields and detaching both listeners.
 */
package com.zenretro.goleer.module.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  private View addressLlView;

  private View editAddressNextView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Searches the window's decor view, so the content layout must already be set; any id it
    // cannot find makes the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.relationName = Utils.findRequiredViewAsType(source, R.id.relation_name, "field 'relationName'", EditText.class);
    target.compileNumbers = Utils.findRequiredViewAsType(source, R.id.compile_numbers, "field 'compileNumbers'", EditText.class);
    target.addressInformation = Utils.findRequiredViewAsType(source, R.id.address_information, "field 'addressInformation'", TextView.class);
    target.particularAddress = Utils.findRequiredViewAsType(source, R.id.particular_address, "field 'particularAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
    // Kept only so unbind can remove this listener later.
    addressLlView = view;
    // Both views share one handler, so onViewClicked must branch on the clicked view's id; the
    // debouncing listener drops a repeat click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_address_next, "method 'onViewClicked'");
    editAddressNextView = view;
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
    EditAddressActivity target = this.target;
    // A second unbind fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relationName = null;
    target.compileNumbers = null;
    target.addressInformation = null;
    target.particularAddress = null;

    addressLlView.setOnClickListener(null);
    addressLlView = null;
    editAddressNextView.setOnClickListener(null);
    editAddressNextView = null;
  }
}
