/*
 * Binds ScanHistoryActivity's list view and empty-state layout from a view tree, and clears both
 * fields again when unbinding.
 */
package com.zenretro.goleer.module.app.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class ScanHistoryActivity_ViewBinding implements Unbinder {
  private ScanHistoryActivity target;

  @UiThread
  public ScanHistoryActivity_ViewBinding(ScanHistoryActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanHistoryActivity_ViewBinding(ScanHistoryActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is the wrong view type; the quoted text names the field in
    // that error.
    target.scanHistoryLv = Utils.findRequiredViewAsType(source, R.id.scan_history_lv, "field 'scanHistoryLv'", ListView.class);
    target.scanHistoryLl = Utils.findRequiredViewAsType(source, R.id.scan_history_ll, "field 'scanHistoryLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanHistoryActivity target = this.target;
    // Unbinding works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanHistoryLv = null;
    target.scanHistoryLl = null;
  }
}
