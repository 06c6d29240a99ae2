/*
 * Connects IndexFragment to its inflated view. Three display views are stored in the fragment's
 * fields, and three tap areas send their clicks to onViewClicked without being stored in the
 * fragment. unbind nulls the fields and removes the listeners exactly once.
 */
package com.zenretro.goleer.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * These tap targets exist only in the binding, so this is the only place left to detach their
   * listeners.
   */
  private View indexLocationRlView;

  private View scanQrCodeView;

  private View sreachRlView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout or has another type.
    target.hallAddress = Utils.findRequiredViewAsType(source, R.id.index_location_text, "field 'hallAddress'", TextView.class);
    target.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llNavigation'", RelativeLayout.class);
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'selectTv'", TextView.class);
    // The same onViewClicked serves location, scan and search. The fragment must branch on the id,
    // for example R.id.scan_qr_code, to choose the action.
    view = Utils.findRequiredView(source, R.id.index_location_rl, "method 'onViewClicked'");
    indexLocationRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_qr_code, "method 'onViewClicked'");
    scanQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sreach_rl, "method 'onViewClicked'");
    sreachRlView = view;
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
    IndexFragment target = this.target;
    // A second unbind throws, so the fragment must call it once per bound view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hallAddress = null;
    target.llNavigation = null;
    target.selectTv = null;

    // Each listener holds the fragment through target. Removing them keeps the views from holding
    // the fragment after it has released its view.
    indexLocationRlView.setOnClickListener(null);
    indexLocationRlView = null;
    scanQrCodeView.setOnClickListener(null);
    scanQrCodeView = null;
    sreachRlView.setOnClickListener(null);
    sreachRlView = null;
  }
}
