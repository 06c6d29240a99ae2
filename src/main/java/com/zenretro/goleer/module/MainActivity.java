/*
 * Hosts the app's four bottom tabs and runs the start-up work. initFragment builds the four
 * fragments, reusing restored ones by tag. initWidget starts location, logs in again with a saved
 * token, begins the update path and shows tab 0. Tab clicks and extras from onNewIntent choose a
 * tab: switchFragmentIndex hides the current fragment and adds or shows the new one, and
 * pitchOnFragment marks which bottom label is selected. A successful token login copies the
 * server's user data into PrefsUtils and StaticVariables and, when push is switched on, sets up
 * push messages.
 */
package com.zenretro.goleer.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zenretro.goleer.GoleerApplication;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.app.login.LoginTokenBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.app.LoginActivity;
import com.zenretro.goleer.module.home.IndexFragment;
import com.zenretro.goleer.module.home.MyFragment;
import com.zenretro.goleer.module.home.OrderMainFragment;
import com.zenretro.goleer.module.home.ShopFragment;
import com.zenretro.goleer.network.jpush.ExampleUtil;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.DialogShowUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.StatusBarUtil;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.utils.update.UpdateManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_home_sct_frame)
    TextView tvHomeSctFrame;
    @BindView(R.id.tv_store_sct_frame)
    TextView tvStoreSctFrame;
    @BindView(R.id.tv_order_sct_frame)
    TextView tvOrderSctFrame;
    @BindView(R.id.tv_my_sct_frame)
    TextView tvMySctFrame;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always lands in the hint branch of exitApp.
     */
    private long exitTime = 0;
    /**
     * Cleared on the first initWidget run, so the permission request or update check happens once
     * per activity instance.
     */
    private boolean begin = true;      // 判定app是否第一次启动

    private MessageReceiver mMessageReceiver;
    /**
     * Action for local broadcasts; only intents with this action are read by MessageReceiver.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.zenretro.goleer.module.MESSAGE_RECEIVED_ACTION";
    /**
     * Set from onNewIntent extras. A types value of 6 makes the next onResume switch to the
     * fragment at index and then reset types to 0.
     */
    private int index, types;
    private int accountId;
    private String state;
    /**
     * Static and shared by every instance: true from onResume until onPause.
     */
    public static boolean isForeground = false;
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    private static final String TAG = "MainActivity";

    private int mCurrentPos = -1;  //当前显示的页面，-1表示尚未显示
    /**
     * initFragment replaces this with a fixed-size list from Arrays.asList. set works on that
     * list, but add or remove would throw UnsupportedOperationException.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Each label switches the visible fragment and updates the selected label with the same index,
     * 0 to 3, in the order the fragments were built in initFragment.
     */
    @OnClick({R.id.tv_home_sct_frame, R.id.tv_store_sct_frame, R.id.tv_order_sct_frame, R.id.tv_my_sct_frame})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_sct_frame:
                switchFragmentIndex(0);
                pitchOnFragment(0);
                break;
            case R.id.tv_store_sct_frame:
                switchFragmentIndex(1);
                pitchOnFragment(1);
                break;
            case R.id.tv_order_sct_frame:
                switchFragmentIndex(2);
                pitchOnFragment(2);
                break;
            case R.id.tv_my_sct_frame:
                switchFragmentIndex(3);
                pitchOnFragment(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initVariables() {
        initFragment();
    }

    /**
     * Only message 0 is acted on, by calling ToolUtils.requestStoragePermission; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToolUtils.requestStoragePermission(MainActivity.this);
                    break;
            }
        }
    };

    /**
     * Field initializers run top to bottom, so handler must be declared above this line; declared
     * below it, it would still be null when passed in here.
     */
    UpdateManager manager = new UpdateManager(this, false, handler);

    //启动初始化的任务
    @Override
    public void initWidget() {
        // Extras from the launching intent. name defaults to -1, meaning no account id was given,
        // and a state of 10 makes onResume open tab 3.
        accountId = getIntent().getIntExtra("name", -1);
        state = getIntent().getStringExtra("state");
        //开启定位
        if (!StaticVariables.SKIP) {
            GoleerApplication.getInstance().mLocationClient.startLocation();
        }

        /*******外网地址抓取网址的方式判定是否定位与缓存数据*/
        //获取Intent
        Intent intent = getIntent();
        String action = intent.getAction();
        // A VIEW intent that carries data starts location even when StaticVariables.SKIP has
        // blocked the start above.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                GoleerApplication.getInstance().mLocationClient.startLocation();
            }
        }
        /***************************************************/
        //如果token 值存在表示登录成功 每次开启app autoReg一下

        if (!TextUtils.isEmpty(PrefsUtils.getInstance().getString("TOKEN"))) {
            Log.e("LLLLLLLLLLL", "00000000");
            // The login runs in the background, and its result is handled only in the callbacks
            // inside loginByToken.
            loginByToken();
        }
        if (begin == true) {
            begin = false;
            // From API 23 the storage permission is requested first, and
            // onRequestPermissionsResult runs the update check when the request code is 1. On
            // older versions the check runs right away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ToolUtils.requestStoragePermission(this);
            } else {
                manager.checkUpdate();
            }

        }
        //界面直接进去
        tvHomeSctFrame.setSelected(true);
        // Only the home label is set selected, directly rather than through pitchOnFragment, and
        // mCurrentPos is then set to 0.
        switchFragmentIndex(0);
    }

    /**
     * Makes the status bar transparent, lets the layout draw beneath it and asks for dark
     * status-bar icons through the light-status-bar flag.
     */
    @Override
    public void initStatusBar() {
        //注意此处使用的是黑色字体
        StatusBarUtil.setColorNoTranslucent((Activity) mContext, Color.TRANSPARENT);
        //黑色字体
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void initFragment() {
        // The order fixes the tab indices used everywhere else: 0 home, 1 store, 2 order, 3 my,
        // matching the four labels.
        mFragments = Arrays.asList(new Fragment[]{IndexFragment.newInstance(), ShopFragment.newInstance(),
                OrderMainFragment.newInstance(), MyFragment.newInstance()});
        // A recreated activity gets back the tabs it had added: those take their places, and the
        // one left showing counts as the current one, so the first switch hides it.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                mFragments.set(i, restored);
                if (!restored.isHidden()) mCurrentPos = i;
            }
        }
    }

    /**
     * add(),hide(),show()方式切換fragment
     *
     * @param pos
     */
    private void switchFragmentIndex(int pos) {
        // Switching to the tab already shown hides and then shows the same fragment in one
        // transaction, so it stays visible. Adding with tag tab plus pos is what lets initFragment
        // find it again after recreation.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentPos != -1) {
            transaction.hide(mFragments.get(mCurrentPos));
        }
        if (!mFragments.get(pos).isAdded()) {
            transaction.add(R.id.real_tab_content, mFragments.get(pos), "tab" + pos);
        }
        transaction
                .show(mFragments.get(pos))
                .commit();
        // commit runs the transaction later, but mCurrentPos is updated at once, so the next call
        // hides the fragment chosen here.
        mCurrentPos = pos;
    }

    /**
     * 退出app
     */
    private void exitApp() {
        // A press more than 2000 ms after the last hint shows the hint again and records the time;
        // a press within 2000 ms exits. Presses at 10000 and 11500 ms exit, while presses at 10000
        // and 12500 ms only show the hint twice.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToast("再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            GoleerApplication.getInstance().exitApp();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {   //fof system back key
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitApp();//退出
        }
        return true;
    }

    /**
     * Registers with LocalBroadcastManager for MESSAGE_RECEIVED_ACTION and stores the new receiver
     * in mMessageReceiver, which onDestroy later unregisters.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        // State 10 opens tab 3 once, because it is replaced by 1 and later resumes skip this
        // branch. Without a token the login screen opens. With a token, a dialog appears when the
        // id passed as name is not -1 and differs from the stored USER_ID.
        if (TextUtils.equals("10", state)) {
            state = "1";
            pitchOnFragment(3);
            switchFragmentIndex(3);
            if (TextUtils.isEmpty(PrefsUtils.getInstance().getString("TOKEN"))) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                if (accountId != -1) {
                    if (accountId != PrefsUtils.getInstance().getInt("USER_ID")) {
                        DialogShowUtil.dialogShowSingle(this, "两端账号不一致", "请您切换登录到与优选家卖家端相同的账号", "确认");
                    }
                }
            }
        }
        // Runs once for each onNewIntent that set types to 6. The label was already updated there,
        // so only the fragment changes here.
        if (types == 6) {
            types = 0;
            switchFragmentIndex(index);
        }
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only intents with MESSAGE_RECEIVED_ACTION are read, and any exception is caught,
                // so onReceive never throws.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Posts the stored USER_ID and TOKEN. Errors are dropped, and only a reply with code "0"
     * changes any state.
     */
    void loginByToken() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        OkHttpUtil.getInstance().doPost("https://www.shopcdn.example/gl/user/other/loginByToken.do", new OkHttpUtil.ResultCallback<LoginTokenBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(LoginTokenBean response) {
                // On success the returned token and user id replace the stored ones, so the next
                // start sends the refreshed token.
                if ("0".equals(response.getCode())) {
                    // The stored push_switch flag controls push setup: the alias is the returned
                    // phone number, and the receiver is registered before push resumes.
                    if (PrefsUtils.getInstance().getBoolean("push_switch")) {
                        JPushInterface.init(getApplicationContext());
                        // 设置别名
                        JPushInterface.setAlias(MainActivity.this, 1, response.getData().getPhone());
                        registerMessageReceiver();  // used for receive msg
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    PrefsUtils.getInstance()
                            .putString("TOKEN", response.getData().getToken())
                            .putInt("USER_ID", response.getData().getUserID());
                    /*登录接口数据*/
                    StaticVariables.USER_NAME = response.getData().getUserName();
                    StaticVariables.SEX = response.getData().getSex();
                    StaticVariables.PERSON_IMG = response.getData().getPersonImage();
                    StaticVariables.PHONE = response.getData().getPhone();
                    // Numeric fields become strings by concatenating them with an empty string;
                    // for example, 3 becomes "3".
                    StaticVariables.GRADE = response.getData().getGrade() + "";
                    StaticVariables.MONEY = response.getData().getMoney() + "";
                    StaticVariables.POINTS = response.getData().getPoints() + "";
                    StaticVariables.COUPON = response.getData().getCoupon() + "";
                    StaticVariables.TOKEN = response.getData().getToken();
                    StaticVariables.USER_ID = response.getData().getUserID();
                    StaticVariables.PASSWORDFLAGE = response.getData().getPasswordFlag();
                    StaticVariables.PAYPASSWORDFLAGE = response.getData().getPayPasswordFlag();

                }

            }
        }, map);
    }

    /**
     * 选中fragment底部
     */
    private void pitchOnFragment(int tabIndex) {
        // Values 0 to 3 leave exactly one label selected; any other value changes nothing.
        switch (tabIndex) {
            case 0:
                tvHomeSctFrame.setSelected(true);
                tvStoreSctFrame.setSelected(false);
                tvOrderSctFrame.setSelected(false);
                tvMySctFrame.setSelected(false);
                break;
            case 1:
                tvHomeSctFrame.setSelected(false);
                tvStoreSctFrame.setSelected(true);
                tvOrderSctFrame.setSelected(false);
                tvMySctFrame.setSelected(false);
                break;
            case 2:
                tvHomeSctFrame.setSelected(false);
                tvStoreSctFrame.setSelected(false);
                tvOrderSctFrame.setSelected(true);
                tvMySctFrame.setSelected(false);
                break;
            case 3:
                tvHomeSctFrame.setSelected(false);
                tvStoreSctFrame.setSelected(false);
                tvOrderSctFrame.setSelected(false);
                tvMySctFrame.setSelected(true);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Missing extras fall back to -1 for index and name and -2 for types. state becomes null
        // when absent, which also drops a pending 10.
        index = intent.getIntExtra("index", -1);
        types = intent.getIntExtra("types", -2);
        state = intent.getStringExtra("state");
        accountId = intent.getIntExtra("name", -1);
        // Only the labels change here; the fragment switch waits for onResume, and happens only if
        // types is 6.
        if (index != -1) {
            pitchOnFragment(index);
        }
        // A message value of 100 repeats the start-up update path and then shows a dialog with the
        // push alert text. content stays null when the intent has no extras.
        if (intent.getIntExtra("message", -1) == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ToolUtils.requestStoragePermission(this);
            } else {
                manager.checkUpdate();
            }
            Bundle bundles = intent.getExtras();
            String content = null;
            if (bundles != null) {
                bundles.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                content = bundles.getString(JPushInterface.EXTRA_ALERT);
            }
            DialogShowUtil.dialogShowSingle(this, "消息提醒", content, "确认");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean flag = false;

        // For request code 1 the update check runs whether or not the first permission was
        // granted, and a denial also shows a toast. An empty result array, as when the request is
        // cancelled, returns without checking.
        switch (requestCode) {
            case 1:
                if (grantResults.length == 0) {
                    return;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    flag = true;
                } else {
                    flag = false;
                }

                if (flag) {
                    manager.checkUpdate();
                } else {
                    manager.checkUpdate();
                    ToastUtils.showSingleToast("请打开存储权限,否则app无法自动更新");
                }
                break;
            case 2:
                break;
        }
    }
}
