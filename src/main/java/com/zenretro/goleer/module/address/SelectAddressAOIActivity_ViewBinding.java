/*
 * Binds SelectAddressAOIActivity's list and search field by id and wires the back image so that a
 * click calls onBackClick. The lookups are required, so a missing view fails at bind time. unbind
 * clears the fields, detaches the click listener through the kept backImgView reference, and
 * throws if run a second time.
 */
package com.zenretro.goleer.module.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class SelectAddressAOIActivity_ViewBinding implements Unbinder {
  private SelectAddressAOIActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View backImgView;

  @UiThread
  public SelectAddressAOIActivity_ViewBinding(SelectAddressAOIActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressAOIActivity_ViewBinding(final SelectAddressAOIActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_aoi, "field 'mRv'", RecyclerView.class);
    target.poiSearchInMaps = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'poiSearchInMaps'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onBackClick'");
    backImgView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, so rapid
    // taps call onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressAOIActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.poiSearchInMaps = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
