/*
 * Binds the evaluation-release screen: a store's image and name, a StarBar rating, a text box with
 * a word-limit label, a price text and four image slots are held in activity fields. One listener,
 * created first, serves the camera image, the three photograph slots and the confirm button,
 * forwarding each tap to target.onViewClicked with the tapped view. The four image slots are both
 * fields and click targets, so their listeners are set and removed through the activity's fields.
 * For that reason unbind must detach them before nulling those fields.
 */
package com.zenretro.goleer.module.order.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;
import com.zenretro.goleer.widget.CircleImageView;
import com.zenretro.goleer.widget.StarBar;

public class EvaluationReleaseActivity_ViewBinding implements Unbinder {
  private EvaluationReleaseActivity target;

  private View confirmBtnView;

  @UiThread
  public EvaluationReleaseActivity_ViewBinding(EvaluationReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationReleaseActivity_ViewBinding(final EvaluationReleaseActivity target, View source) {
    this.target = target;

    // Created before the lookups so the four image slots can receive their listener right after
    // they are cast.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.storeImages = Utils.findRequiredViewAsType(source, R.id.store_image, "field 'storeImages'", CircleImageView.class);
    target.storeNames = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNames'", TextView.class);
    // The lookup string names both the field and the handler for the error message; castView then
    // throws if get_camera is not an ImageView.
    target.getCamera = Utils.castView(Utils.findRequiredView(source, R.id.get_camera, "field 'getCamera' and method 'onViewClicked'"), R.id.get_camera, "field 'getCamera'", ImageView.class);
    target.photographO = Utils.castView(Utils.findRequiredView(source, R.id.photograph_o, "field 'photographO' and method 'onViewClicked'"), R.id.photograph_o, "field 'photographO'", ImageView.class);
    target.photographT = Utils.castView(Utils.findRequiredView(source, R.id.photograph_t, "field 'photographT' and method 'onViewClicked'"), R.id.photograph_t, "field 'photographT'", ImageView.class);
    target.photographTh = Utils.castView(Utils.findRequiredView(source, R.id.photograph_th, "field 'photographTh' and method 'onViewClicked'"), R.id.photograph_th, "field 'photographTh'", ImageView.class);
    // Listeners are attached only after all four slots are assigned, so a failed cast leaves none
    // of them attached.
    target.getCamera.setOnClickListener(click);
    target.photographO.setOnClickListener(click);
    target.photographT.setOnClickListener(click);
    target.photographTh.setOnClickListener(click);
    target.starBarQuality = Utils.findRequiredViewAsType(source, R.id.starBar_quality, "field 'starBarQuality'", StarBar.class);
    target.evaluateQuality = Utils.findRequiredViewAsType(source, R.id.evaluate_quality, "field 'evaluateQuality'", TextView.class);
    target.evaluateEd = Utils.findRequiredViewAsType(source, R.id.evaluate_ed, "field 'evaluateEd'", EditText.class);
    target.restrictNumberWords = Utils.findRequiredViewAsType(source, R.id.restrict_number_words, "field 'restrictNumberWords'", TextView.class);
    target.evaluatePrice = Utils.findRequiredViewAsType(source, R.id.evaluate_price, "field 'evaluatePrice'", TextView.class);
    confirmBtnView = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    confirmBtnView.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These four must run before the fields below are nulled, since the binding keeps no separate
    // copy of those views.
    target.getCamera.setOnClickListener(null);
    target.photographO.setOnClickListener(null);
    target.photographT.setOnClickListener(null);
    target.photographTh.setOnClickListener(null);
    target.storeImages = null;
    target.storeNames = null;
    target.getCamera = null;
    target.photographO = null;
    target.photographT = null;
    target.photographTh = null;
    target.starBarQuality = null;
    target.evaluateQuality = null;
    target.evaluateEd = null;
    target.restrictNumberWords = null;
    target.evaluatePrice = null;

    // The confirm button has no activity field, so its private reference is used instead.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
