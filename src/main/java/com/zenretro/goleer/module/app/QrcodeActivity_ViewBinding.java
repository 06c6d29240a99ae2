/*
 * ButterKnife binding that looks up the three views of QrcodeActivity by id, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.zenretro.goleer.module.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class QrcodeActivity_ViewBinding implements Unbinder {
  private QrcodeActivity target;

  @UiThread
  public QrcodeActivity_ViewBinding(QrcodeActivity target) {
    // With no view given, the lookup runs over the activity's window decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeActivity_ViewBinding(QrcodeActivity target, View source) {
    this.target = target;

    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.qrcodeBitmap = Utils.findRequiredViewAsType(source, R.id.qrcode_bitmap, "field 'qrcodeBitmap'", ImageView.class);
    target.qrcodeTv = Utils.findRequiredViewAsType(source, R.id.qrcode_tv, "field 'qrcodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrcodeActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCode = null;
    target.qrcodeBitmap = null;
    target.qrcodeTv = null;
  }
}
