/*
 * Lets the user turn push notifications on or off with a single switch. initWidget restores the
 * switch from the "push_switch" preference. The listener set in initListener shows a toast on each
 * toggle, stores the new state and resumes or stops JPush for the application context.
 */
package com.zenretro.goleer.module.app.setting;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.widget.SwitchButton;

/**
 * 推送提醒
 */

public class PushSwitchActivity extends BaseActivity {

    @BindView(R.id.push_button_btn)
    protected SwitchButton pushButton;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("推送提醒");
    }

    @Override
    protected void initListener() {
        // Each branch saves isChecked under "push_switch" before calling JPush, so the next visit
        // restores the switch to the last chosen state.
        pushButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ToastUtils.showSingleToast("开启推送");
                PrefsUtils.getInstance().putBoolean("push_switch", isChecked);
                // The application context is passed rather than the activity, so the push call
                // does not depend on this screen staying alive.
                JPushInterface.resumePush(getApplicationContext());
            } else {
                ToastUtils.showSingleToast("关闭推送");
                PrefsUtils.getInstance().putBoolean("push_switch", isChecked);
                JPushInterface.stopPush(getApplicationContext());
            }
        });
    }

    @Override
    protected void initWidget() {
        // 设置提醒开关的状态
        pushButton.setChecked(PrefsUtils.getInstance().getBoolean("push_switch"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_switch;
    }
}
