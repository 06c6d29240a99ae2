/*
 * Binds HappyBeanActivity's fields to its layout and routes taps. The rules text and the three
 * filter rows are each looked up once, cast into their typed field and kept in a private view
 * field. Each also gets a debouncing listener that forwards to onViewClicked, which then switches
 * on the view id. The three labels, the balance text and the empty image are only looked up.
 * unbind nulls every field, removes the four listeners and can run only once.
 */
package com.zenretro.goleer.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class HappyBeanActivity_ViewBinding implements Unbinder {
  private HappyBeanActivity target;

  /**
   * These four hold the clickable views so that unbind can detach their listeners even after the
   * activity's fields are nulled.
   */
  private View viewServiceRegulationsTv;

  private View viewAllStateLv;

  private View viewIncomeLv;

  private View viewExpenditureLv;

  @UiThread
  public HappyBeanActivity_ViewBinding(HappyBeanActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HappyBeanActivity_ViewBinding(final HappyBeanActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both for
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.service_regulations_tv, "field 'serviceRegulations' and method 'onViewClicked'");
    // castView fails if the found view is not a TextView, naming the field in the message.
    target.serviceRegulations = Utils.castView(view, R.id.service_regulations_tv, "field 'serviceRegulations'", TextView.class);
    viewServiceRegulationsTv = view;
    // Taps arriving back to back are suppressed before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_state_lv, "field 'allStateLv' and method 'onViewClicked'");
    target.allStateLv = Utils.castView(view, R.id.all_state_lv, "field 'allStateLv'", RelativeLayout.class);
    viewAllStateLv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_lv, "field 'incomeLv' and method 'onViewClicked'");
    target.incomeLv = Utils.castView(view, R.id.income_lv, "field 'incomeLv'", RelativeLayout.class);
    viewIncomeLv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expenditure_lv, "field 'expenditureLv' and method 'onViewClicked'");
    target.expenditureLv = Utils.castView(view, R.id.expenditure_lv, "field 'expenditureLv'", RelativeLayout.class);
    viewExpenditureLv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are display-only views with no listener set, so unbind has nothing to remove for them.
    target.allStateTv = Utils.findRequiredViewAsType(source, R.id.all_state_tv, "field 'allStateTv'", TextView.class);
    target.incomeTv = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'incomeTv'", TextView.class);
    target.expenditureTv = Utils.findRequiredViewAsType(source, R.id.expenditure_tv, "field 'expenditureTv'", TextView.class);
    target.happyBeanQuantityTv = Utils.findRequiredViewAsType(source, R.id.happy_bean_quantity_tv, "field 'happyBeanQuantityTv'", TextView.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HappyBeanActivity target = this.target;
    // A second call throws, since target is nulled below before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceRegulations = null;
    target.allStateLv = null;
    target.incomeLv = null;
    target.expenditureLv = null;
    target.allStateTv = null;
    target.incomeTv = null;
    target.expenditureTv = null;
    target.happyBeanQuantityTv = null;
    target.ivNull = null;

    // Detaching each listener drops its reference to the activity, which it held through the final
    // target captured in the constructor.
    viewServiceRegulationsTv.setOnClickListener(null);
    viewServiceRegulationsTv = null;
    viewAllStateLv.setOnClickListener(null);
    viewAllStateLv = null;
    viewIncomeLv.setOnClickListener(null);
    viewIncomeLv = null;
    viewExpenditureLv.setOnClickListener(null);
    viewExpenditureLv = null;
  }
}
