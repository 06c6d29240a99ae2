/*
 * Binds the name field of SettingsUserNameActivity by id and clears it in unbind. The toolbar's
 * right title is not bound here because the activity attaches its listener in initListener.
 */
package com.zenretro.goleer.module.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class SettingsUserNameActivity_ViewBinding implements Unbinder {
  private SettingsUserNameActivity target;

  @UiThread
  public SettingsUserNameActivity_ViewBinding(SettingsUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsUserNameActivity_ViewBinding(SettingsUserNameActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks user_name_et or the view is not an EditText.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsUserNameActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
  }
}
