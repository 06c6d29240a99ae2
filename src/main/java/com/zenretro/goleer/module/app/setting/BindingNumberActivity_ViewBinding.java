/*
 * Connects BindingNumberActivity's four view fields to views found by ID and routes clicks on the
 * get-code and bind views to its onViewClicked. It keeps its own references to those two views so
 * that unbind can remove their listeners. The one-argument constructor searches the window's decor
 * view, and unbind clears the activity's fields and can succeed only once.
 */
package com.zenretro.goleer.module.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class BindingNumberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first, so a second call throws IllegalStateException.
   */
  private BindingNumberActivity target;

  private View bindingGetCodeView;

  private View bindingTvView;

  @UiThread
  public BindingNumberActivity_ViewBinding(BindingNumberActivity target) {
    // Uses the whole window as the search root, so the content view must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingNumberActivity_ViewBinding(final BindingNumberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing or the view has the wrong type, and
    // puts the given description in the message.
    target.bindingPhoneEt = Utils.findRequiredViewAsType(source, R.id.binding_phone_et, "field 'bindingPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.binding_get_code_tv, "field 'bindingGetCodeTv' and method 'onViewClicked'");
    target.bindingGetCodeTv = Utils.castView(view, R.id.binding_get_code_tv, "field 'bindingGetCodeTv'", TextView.class);
    bindingGetCodeView = view;
    // DebouncingOnClickListener ignores a click that comes right after another until a reset
    // posted to the main thread runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bindingIdentifyingCodeEt = Utils.findRequiredViewAsType(source, R.id.binding_identifying_code_et, "field 'bindingIdentifyingCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.binding_tv, "field 'bindingTextView' and method 'onViewClicked'");
    target.bindingTextView = Utils.castView(view, R.id.binding_tv, "field 'bindingTextView'", TextView.class);
    bindingTvView = view;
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
    BindingNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindingPhoneEt = null;
    target.bindingGetCodeTv = null;
    target.bindingIdentifyingCodeEt = null;
    target.bindingTextView = null;

    // Removing the listeners stops the views from calling into an activity whose fields are now
    // null.
    bindingGetCodeView.setOnClickListener(null);
    bindingGetCodeView = null;
    bindingTvView.setOnClickListener(null);
    bindingTvView = null;
  }
}
