/*
 * Binds ScanResultActivity's text, image and layout fields from a view tree and attaches click
 * listeners to three buttons. Each listener forwards to the activity's onViewClicked, which picks
 * an action by view id. The button views are kept in fields so unbind can detach their listeners.
 * unbind also clears every bound field on the activity.
 */
package com.zenretro.goleer.module.app.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  /**
   * Button views are kept only so unbind can remove their listeners later.
   */
  private View scanFindGoodsView;

  private View scanLookParticularsView;

  private View goHomePageView;

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // The decor view is the root, so ids anywhere in the activity's window can be resolved.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;

    target.scanGoodsName = Utils.findRequiredViewAsType(source, R.id.scan_goods_name, "field 'scanGoodsName'", TextView.class);
    target.scanGoodsNames = Utils.findRequiredViewAsType(source, R.id.scan_goods_names, "field 'scanGoodsNames'", TextView.class);
    target.scanGoodsReferenceTv = Utils.findRequiredViewAsType(source, R.id.scan_goods_reference_tv, "field 'scanGoodsReferenceTv'", TextView.class);
    target.scanGoodsCodingTv = Utils.findRequiredViewAsType(source, R.id.scan_goods_coding_tv, "field 'scanGoodsCodingTv'", TextView.class);
    target.scanCode = Utils.findRequiredViewAsType(source, R.id.scan_code, "field 'scanCode'", TextView.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.goodsScan = Utils.findRequiredViewAsType(source, R.id.goods_scan, "field 'goodsScan'", TextView.class);
    target.haveLl = Utils.findRequiredViewAsType(source, R.id.have_ll, "field 'haveLl'", LinearLayout.class);
    target.btnLl = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btnLl'", LinearLayout.class);
    target.scanResultGoodsImage = Utils.findRequiredViewAsType(source, R.id.scan_result_goods_image, "field 'scanResultGoodsImage'", ImageView.class);
    // Throws if the button id is missing; the quoted text names the method that needed it.
    scanFindGoodsView = Utils.findRequiredView(source, R.id.scan_find_goods, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores further clicks that come in quick succession, so a
    // double tap does not start two activities.
    scanFindGoodsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share this one handler, which switches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    scanLookParticularsView = Utils.findRequiredView(source, R.id.scan_look_particulars, "method 'onViewClicked'");
    scanLookParticularsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    goHomePageView = Utils.findRequiredView(source, R.id.go_home_page, "method 'onViewClicked'");
    goHomePageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultActivity target = this.target;
    // Unbinding is allowed once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanGoodsName = null;
    target.scanGoodsNames = null;
    target.scanGoodsReferenceTv = null;
    target.scanGoodsCodingTv = null;
    target.scanCode = null;
    target.nullLl = null;
    target.goodsScan = null;
    target.haveLl = null;
    target.btnLl = null;
    target.scanResultGoodsImage = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer reach it after unbinding.
    scanFindGoodsView.setOnClickListener(null);
    scanFindGoodsView = null;
    scanLookParticularsView.setOnClickListener(null);
    scanLookParticularsView = null;
    goHomePageView.setOnClickListener(null);
    goHomePageView = null;
  }
}
