/*
 * Hooks four LoginActivity views to the activity's one onViewClicked: the login_login_tv text,
 * number_login, and the QQ and WeChat login views. It also stores login_login_tv in loginLoginTv.
 * Each clicked view is kept in a field here so that unbind, which may run only once, can detach
 * every listener and drop every reference.
 */
package com.zenretro.goleer.module.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginLoginTvView;

  private View numberLoginView;

  private View loginQqLoginView;

  private View loginWechatLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // login_login_tv is looked up once, then cast to TextView for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.login_login_tv, "field 'loginLoginTv' and method 'onViewClicked'");
    target.loginLoginTv = Utils.castView(view, R.id.login_login_tv, "field 'loginLoginTv'", TextView.class);
    loginLoginTvView = view;
    // All four listeners forward the clicked view to onViewClicked, which must branch on its id; a
    // repeat tap before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_login, "method 'onViewClicked'");
    numberLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_login, "method 'onViewClicked'");
    loginQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat_login, "method 'onViewClicked'");
    loginWechatLoginView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginLoginTv = null;

    // Listeners are cleared because each one holds the activity, which would otherwise stay
    // reachable from the views.
    loginLoginTvView.setOnClickListener(null);
    loginLoginTvView = null;
    numberLoginView.setOnClickListener(null);
    numberLoginView = null;
    loginQqLoginView.setOnClickListener(null);
    loginQqLoginView = null;
    loginWechatLoginView.setOnClickListener(null);
    loginWechatLoginView = null;
  }
}
