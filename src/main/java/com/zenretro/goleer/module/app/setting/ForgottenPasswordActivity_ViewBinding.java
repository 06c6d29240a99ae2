/*
 * Connects the layout views to the fields of ForgottenPasswordActivity and sends the clicks of
 * four views to its onClick. The constructor finds each view by id and sets its field or listener.
 * It keeps the four clickable views in its own fields so that unbind can remove their listeners
 * and clear every reference. unbind may run only once.
 */
package com.zenretro.goleer.module.app.setting;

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

public class ForgottenPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and a null value marks the bindings as cleared.
   */
  private ForgottenPasswordActivity target;

  private View forgottenPasswordGetCodeTvView;

  private View resetPasswordLView;

  private View resetPasswordRepetitionLView;

  private View nextBtnView;

  /**
   * Binds against the activity window's decor view, so every id is looked up in the whole content
   * tree.
   */
  @UiThread
  public ForgottenPasswordActivity_ViewBinding(ForgottenPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or the wrong view type fails at binding time and does
   * not leave a null field.
   */
  @UiThread
  public ForgottenPasswordActivity_ViewBinding(final ForgottenPasswordActivity target, View source
      ) {
    this.target = target;

    View view;
    target.forgottenPasswordPhoneEt = Utils.findRequiredViewAsType(source, R.id.forgotten_password_phone_et, "field 'forgottenPasswordPhoneEt'", EditText.class);
    // This view is both stored in a field and given a click listener, so it is cast and also kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.forgotten_password_get_code_tv, "field 'forgottenPasswordGetCodeTv' and method 'onClick'");
    target.forgottenPasswordGetCodeTv = Utils.castView(view, R.id.forgotten_password_get_code_tv, "field 'forgottenPasswordGetCodeTv'", TextView.class);
    forgottenPasswordGetCodeTvView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled. The click is then passed to the activity's onClick with the tapped view, and
    // onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forgottenPasswordIdentifyingCodeEt = Utils.findRequiredViewAsType(source, R.id.forgotten_password_identifying_code_et, "field 'forgottenPasswordIdentifyingCodeEt'", EditText.class);
    target.resetassword = Utils.findRequiredViewAsType(source, R.id.reset_password, "field 'resetassword'", EditText.class);
    target.resetPasswordRepetitionEt = Utils.findRequiredViewAsType(source, R.id.reset_password_repetition_et, "field 'resetPasswordRepetitionEt'", EditText.class);
    target.resetPasswordImg = Utils.findRequiredViewAsType(source, R.id.reset_password_img, "field 'resetPasswordImg'", ImageView.class);
    target.resetPasswordRepetitionImg = Utils.findRequiredViewAsType(source, R.id.reset_password_repetition_img, "field 'resetPasswordRepetitionImg'", ImageView.class);
    // The toggle containers only get a listener and no activity field, so the view is kept only
    // here.
    view = Utils.findRequiredView(source, R.id.reset_password_l, "method 'onClick'");
    resetPasswordLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_password_repetition_l, "method 'onClick'");
    resetPasswordRepetitionLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgottenPasswordActivity target = this.target;
    // A second call fails at once instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgottenPasswordPhoneEt = null;
    target.forgottenPasswordGetCodeTv = null;
    target.forgottenPasswordIdentifyingCodeEt = null;
    target.resetassword = null;
    target.resetPasswordRepetitionEt = null;
    target.resetPasswordImg = null;
    target.resetPasswordRepetitionImg = null;

    // The listeners are removed so that the views no longer call back into the activity after
    // unbind.
    forgottenPasswordGetCodeTvView.setOnClickListener(null);
    forgottenPasswordGetCodeTvView = null;
    resetPasswordLView.setOnClickListener(null);
    resetPasswordLView = null;
    resetPasswordRepetitionLView.setOnClickListener(null);
    resetPasswordRepetitionLView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
