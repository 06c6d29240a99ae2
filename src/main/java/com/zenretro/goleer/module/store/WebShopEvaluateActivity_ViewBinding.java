/*
 * Assigns ten views of the store review layout to a WebShopEvaluateActivity: the review list, the
 * empty placeholder, four score texts, three star bars and the review row. Unbind sets each field
 * back to null. The activity's listener and widget setup reads these fields, so the binding has to
 * be made first.
 */
package com.zenretro.goleer.module.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;
import com.zenretro.goleer.widget.StarBar;

public class WebShopEvaluateActivity_ViewBinding implements Unbinder {
  private WebShopEvaluateActivity target;

  @UiThread
  public WebShopEvaluateActivity_ViewBinding(WebShopEvaluateActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebShopEvaluateActivity_ViewBinding(WebShopEvaluateActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type; the quoted text names
    // the field in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.web_shop_evaluate_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.webShopEvaluateNull = Utils.findRequiredViewAsType(source, R.id.web_shop_evaluate_null, "field 'webShopEvaluateNull'", LinearLayout.class);
    target.webVenderScoreTv = Utils.findRequiredViewAsType(source, R.id.web_venderScore_tv, "field 'webVenderScoreTv'", TextView.class);
    target.webDispatchScoreTv = Utils.findRequiredViewAsType(source, R.id.web_dispatchScore_tv, "field 'webDispatchScoreTv'", TextView.class);
    target.webShopEvaluateQualityStar = Utils.findRequiredViewAsType(source, R.id.web_shop_evaluate_quality_star, "field 'webShopEvaluateQualityStar'", StarBar.class);
    target.webShopEvaluateServeStar = Utils.findRequiredViewAsType(source, R.id.web_shop_evaluate_serve_star, "field 'webShopEvaluateServeStar'", StarBar.class);
    target.webShopEvaluateQualityTv = Utils.findRequiredViewAsType(source, R.id.web_shop_evaluate_quality_tv, "field 'webShopEvaluateQualityTv'", TextView.class);
    target.webShopEvaluateServeTv = Utils.findRequiredViewAsType(source, R.id.web_shop_evaluate_serve_tv, "field 'webShopEvaluateServeTv'", TextView.class);
    target.webTotalScoreStar = Utils.findRequiredViewAsType(source, R.id.web_total_score_star, "field 'webTotalScoreStar'", StarBar.class);
    target.webTsukkomiLl = Utils.findRequiredViewAsType(source, R.id.web_tsukkomi_ll, "field 'webTsukkomiLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebShopEvaluateActivity target = this.target;
    // A second unbind fails here, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind reaches the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.webShopEvaluateNull = null;
    target.webVenderScoreTv = null;
    target.webDispatchScoreTv = null;
    target.webShopEvaluateQualityStar = null;
    target.webShopEvaluateServeStar = null;
    target.webShopEvaluateQualityTv = null;
    target.webShopEvaluateServeTv = null;
    target.webTotalScoreStar = null;
    target.webTsukkomiLl = null;
  }
}
