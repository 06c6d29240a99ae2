/*
 * Binds SettingsActivity's profile, push, cache and version views to its fields and routes eight
 * clickable views, the exit text among them, to one onViewClicked. Six views are stored on the
 * activity: headImg as a CircleImageView and the rest as TextViews. Each clicked view is also kept
 * here so unbind can detach it. unbind() may run only once; it nulls the six fields, then removes
 * all eight listeners and references.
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
import com.zenretro.goleer.widget.CircleImageView;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Each of these eight fields holds a view only so unbind can remove its click listener.
   */
  private View settingsUserAccountPictureRlView;

  private View settingsUserNameRlView;

  private View settingsSettingsPasswordRlView;

  private View settingsPushRlView;

  private View settingsDeleteBufferRlView;

  private View versionsRlView;

  private View settingsExitTvView;

  private View settingsVersionsRlView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Ids are searched in the window's decor view, so the content layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException naming the field if the id is absent, and
    // a wrong class fails the cast; user_head_img must be a CircleImageView.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'headImg'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.setting_username_tv, "field 'username'", TextView.class);
    target.bindingPhone = Utils.findRequiredViewAsType(source, R.id.settings_binding_phone_tv, "field 'bindingPhone'", TextView.class);
    target.push = Utils.findRequiredViewAsType(source, R.id.settings_push_tv, "field 'push'", TextView.class);
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTv'", TextView.class);
    target.versionsTv = Utils.findRequiredViewAsType(source, R.id.versions_tv, "field 'versionsTv'", TextView.class);
    // All eight listeners forward the clicked view to onViewClicked, which has to branch on its id
    // to tell the rows apart.
    view = Utils.findRequiredView(source, R.id.settings_userAccountPicture_rl, "method 'onViewClicked'");
    settingsUserAccountPictureRlView = view;
    // The debouncing listener drops a repeat tap that arrives before the first click has been
    // handled, so one tap sequence cannot fire a row's action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_userName_rl, "method 'onViewClicked'");
    settingsUserNameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_settingsPassword_rl, "method 'onViewClicked'");
    settingsSettingsPasswordRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_push_rl, "method 'onViewClicked'");
    settingsPushRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_delete_buffer_rl, "method 'onViewClicked'");
    settingsDeleteBufferRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // versions_rl and settings_versions_rl are two separate ids, and both must be in the layout or
    // binding fails here.
    view = Utils.findRequiredView(source, R.id.versions_rl, "method 'onViewClicked'");
    versionsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_exit_tv, "method 'onViewClicked'");
    settingsExitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_versions_rl, "method 'onViewClicked'");
    settingsVersionsRlView = view;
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
    SettingsActivity target = this.target;
    // A second unbind fails here before anything is touched, so a double release is reported
    // rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity drop its references to the bound views.
    target.headImg = null;
    target.username = null;
    target.bindingPhone = null;
    target.push = null;
    target.cacheTv = null;
    target.versionsTv = null;

    // Removing each listener matters because the anonymous listeners capture the activity, and a
    // view left holding one would keep it reachable.
    settingsUserAccountPictureRlView.setOnClickListener(null);
    settingsUserAccountPictureRlView = null;
    settingsUserNameRlView.setOnClickListener(null);
    settingsUserNameRlView = null;
    settingsSettingsPasswordRlView.setOnClickListener(null);
    settingsSettingsPasswordRlView = null;
    settingsPushRlView.setOnClickListener(null);
    settingsPushRlView = null;
    settingsDeleteBufferRlView.setOnClickListener(null);
    settingsDeleteBufferRlView = null;
    versionsRlView.setOnClickListener(null);
    versionsRlView = null;
    settingsExitTvView.setOnClickListener(null);
    settingsExitTvView = null;
    settingsVersionsRlView.setOnClickListener(null);
    settingsVersionsRlView = null;
  }
}
