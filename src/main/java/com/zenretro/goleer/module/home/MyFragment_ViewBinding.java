/*
 * Connects MyFragment to its inflated view. It stores seven views in the fragment's fields and
 * attaches a click listener to twelve views. Two of the clickable views, userName and imageView,
 * are also stored as fields; the other ten exist only in this binding. Every tap ends in the
 * fragment's single onViewClicked, which has to branch on the tapped view's id. unbind nulls the
 * seven fields and removes all twelve listeners, and may run only once.
 */
package com.zenretro.goleer.module.home;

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

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private MyFragment target;

  /**
   * One field per clickable view, so unbind can detach each listener even after the fragment's own
   * fields are gone.
   */
  private View myUserImgView;

  private View myUserNameTvView;

  private View walletRlView;

  private View discountCouponRvView;

  private View happyBeanRlView;

  private View icoAddressRlView;

  private View icoCollectionRlView;

  private View icoLeagueRlView;

  private View icoEvaluationRlView;

  private View icoServiceCenterRlView;

  private View shareRlView;

  private View icoSettingRlView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The phone, happy bean, wallet and coupon displays are read-only bindings. Their surrounding
    // rows, such as R.id.wallet_rl, are bound separately below as the tap targets.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.my_phone_tv, "field 'phoneTv'", TextView.class);
    target.happyBeanTv = Utils.findRequiredViewAsType(source, R.id.happy_bean_tv, "field 'happyBeanTv'", TextView.class);
    target.walletTv = Utils.findRequiredViewAsType(source, R.id.my_wallet_tv, "field 'walletTv'", TextView.class);
    target.discountCouponTv = Utils.findRequiredViewAsType(source, R.id.discount_coupon_tv, "field 'discountCouponTv'", TextView.class);
    target.phoneLl = Utils.findRequiredViewAsType(source, R.id.my_phone_ll, "field 'phoneLl'", LinearLayout.class);
    // The name text is both displayed through userName and clickable. castView reuses the view
    // already found instead of searching for it a second time.
    view = Utils.findRequiredView(source, R.id.my_user_name_tv, "field 'userName' and method 'onViewClicked'");
    target.userName = Utils.castView(view, R.id.my_user_name_tv, "field 'userName'", TextView.class);
    myUserNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar is handled the same way as the name: it is kept in imageView for display and also
    // sends its taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.my_user_img, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.my_user_img, "field 'imageView'", ImageView.class);
    myUserImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on each row is clickable only. For example, tapping the share row calls
    // onViewClicked with shareRlView, and the fragment must match R.id.share_rl to act on it.
    view = Utils.findRequiredView(source, R.id.wallet_rl, "method 'onViewClicked'");
    walletRlView = view;
    // The debouncing listener ignores further taps until the current one is dispatched, so a quick
    // double tap on a row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_coupon_rv, "method 'onViewClicked'");
    discountCouponRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.happy_bean_rl, "method 'onViewClicked'");
    happyBeanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ico_address_rl, "method 'onViewClicked'");
    icoAddressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ico_collection_rl, "method 'onViewClicked'");
    icoCollectionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ico_league_rl, "method 'onViewClicked'");
    icoLeagueRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ico_evaluation_rl, "method 'onViewClicked'");
    icoEvaluationRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ico_service_center_rl, "method 'onViewClicked'");
    icoServiceCenterRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl, "method 'onViewClicked'");
    shareRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ico_setting_rl, "method 'onViewClicked'");
    icoSettingRlView = view;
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
    MyFragment target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the old view tree, so the views can be
    // freed while the fragment itself stays alive.
    target.phoneTv = null;
    target.happyBeanTv = null;
    target.walletTv = null;
    target.discountCouponTv = null;
    target.phoneLl = null;
    target.userName = null;
    target.imageView = null;

    // Every listener captures target, so all twelve must be removed, including those on views the
    // fragment never held as fields.
    myUserImgView.setOnClickListener(null);
    myUserImgView = null;
    myUserNameTvView.setOnClickListener(null);
    myUserNameTvView = null;
    walletRlView.setOnClickListener(null);
    walletRlView = null;
    discountCouponRvView.setOnClickListener(null);
    discountCouponRvView = null;
    happyBeanRlView.setOnClickListener(null);
    happyBeanRlView = null;
    icoAddressRlView.setOnClickListener(null);
    icoAddressRlView = null;
    icoCollectionRlView.setOnClickListener(null);
    icoCollectionRlView = null;
    icoLeagueRlView.setOnClickListener(null);
    icoLeagueRlView = null;
    icoEvaluationRlView.setOnClickListener(null);
    icoEvaluationRlView = null;
    icoServiceCenterRlView.setOnClickListener(null);
    icoServiceCenterRlView = null;
    shareRlView.setOnClickListener(null);
    shareRlView = null;
    icoSettingRlView.setOnClickListener(null);
    icoSettingRlView = null;
  }
}
