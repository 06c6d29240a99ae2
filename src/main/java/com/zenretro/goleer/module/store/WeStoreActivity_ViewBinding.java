/*
 * Connects a WeStoreActivity to three views of its layout. The constructors look up the player
 * text, the list and the header image and store them in the activity's fields, and unbind sets
 * those fields back to null. A binding can be unbound only once.
 */
package com.zenretro.goleer.module.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class WeStoreActivity_ViewBinding implements Unbinder {
  private WeStoreActivity target;

  @UiThread
  public WeStoreActivity_ViewBinding(WeStoreActivity target) {
    // With no root given, lookups search the whole window through its decor view, so the
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeStoreActivity_ViewBinding(WeStoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.tvPlayer = Utils.findRequiredViewAsType(source, R.id.tv_player, "field 'tvPlayer'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rcv'", RecyclerView.class);
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeStoreActivity target = this.target;
    // Clearing target before the fields is what makes a second unbind fail here instead of writing
    // null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlayer = null;
    target.rcv = null;
    target.mHeaderBg = null;
  }
}
