/*
 * Attaches the SwitchButton from the layout to PushSwitchActivity.pushButton and clears it again
 * in unbind. It adds no listener, because the activity registers its own.
 */
package com.zenretro.goleer.module.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;
import com.zenretro.goleer.widget.SwitchButton;

public class PushSwitchActivity_ViewBinding implements Unbinder {
  private PushSwitchActivity target;

  @UiThread
  public PushSwitchActivity_ViewBinding(PushSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSwitchActivity_ViewBinding(PushSwitchActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view found is not a SwitchButton.
    target.pushButton = Utils.findRequiredViewAsType(source, R.id.push_button_btn, "field 'pushButton'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSwitchActivity target = this.target;
    // Guards against a double unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushButton = null;
  }
}
