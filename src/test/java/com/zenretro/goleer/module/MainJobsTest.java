/*
 * Checks MainActivity's behaviour one job at a time, on a freshly started main screen with the
 * server answering. The tests cover the splash hand-off, tab switching and the two-press exit, tab
 * reuse after recreation, silent sign-in from a saved token, and the permission answer that runs
 * the update check. They also cover opened push notifications and extras sent by a companion app.
 * Each test starts from ServerTest's cleared state, so the user is signed out unless login() is
 * called.
 */
package com.zenretro.goleer.module;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zenretro.goleer.R;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.app.LoginActivity;
import com.zenretro.goleer.module.app.SplashActivity;
import com.zenretro.goleer.module.home.IndexFragment;
import com.zenretro.goleer.module.home.MyFragment;
import com.zenretro.goleer.module.home.ShopFragment;
import com.zenretro.goleer.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainJobsTest extends MainScreen {

    private void back() {
        // Calls onKeyDown directly with a key-down event; no other part of the key's path runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    // J1: the launcher waits two seconds, opens the main screen and finishes; Home loads.
    @Test
    public void splashOpensMainWithTheHomeTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1900 ms is short of the delay, so nothing may have started yet; the next 100 ms crosses
        // it.
        run(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        run(100);
        Intent next = next(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash sets SKIP; MainScreen clears it again before each test.
        assertTrue(StaticVariables.SKIP);
        startMain(next);
        IndexFragment home = fragment(IndexFragment.class);
        assertTrue(home.isVisible());
        assertTrue(view(R.id.tv_home_sct_frame).isSelected());
        assertEquals("沈阳市", text(R.id.index_location_text));
        RecyclerView feed = home.getView().findViewById(R.id.swipe_target);
        assertEquals(2 + 8, ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().size());
    }

    // J2: tabs are hidden and shown, keeping their state; Back twice within two seconds exits, and a new start locates again.
    @Test
    public void tabsSwitchAndBackTwiceExits() throws InterruptedException {
        startMain();
        IndexFragment home = fragment(IndexFragment.class);
        tap(view(R.id.tv_store_sct_frame));
        ShopFragment shops = fragment(ShopFragment.class);
        assertTrue(shops.isVisible());
        assertTrue(home.isHidden());
        assertTrue(view(R.id.tv_store_sct_frame).isSelected());
        assertFalse(view(R.id.tv_home_sct_frame).isSelected());
        tap(view(R.id.tv_home_sct_frame));
        assertTrue(shops.isHidden());
        assertTrue(home.isVisible());
        assertTrue(view(R.id.tv_home_sct_frame).isSelected());

        back();
        assertEquals("再按一次退出", toast());
        // A real 2.1 s sleep, longer than the two-second window, makes the next Back count as a
        // first press again. ShadowToast.reset removes the earlier toast, so the check below sees
        // a new one.
        Thread.sleep(2100);
        ShadowToast.reset();
        back();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出", toast());
        back();
        assertTrue(main.isFinishing());

        // Started again in the same process, Home locates again.
        controller.destroy();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        run(2000);
        startMain(next(splash));
        assertEquals("沈阳市", text(R.id.index_location_text));
        assertEquals("周边搜索:浑南中央广场", text(R.id.select_tv));
    }

    // J2: a main screen recreated with its tabs restored uses them, and shows Home.
    @Test
    public void recreatedMainReusesItsTabs() {
        startMain();
        tap(view(R.id.tv_store_sct_frame));
        // recreate saves and restores state, so the FragmentManager brings back the tab fragments;
        // counting them by class shows that none were added twice.
        controller.recreate();
        main = controller.get();
        run(4500);
        assertEquals(1, tabs(IndexFragment.class));
        assertEquals(1, tabs(ShopFragment.class));
        assertTrue(fragment(IndexFragment.class).isVisible());
        assertTrue(fragment(ShopFragment.class).isHidden());
        tap(view(R.id.tv_store_sct_frame));
        assertEquals(1, tabs(ShopFragment.class));
        assertTrue(fragment(ShopFragment.class).isVisible());
    }

    private long tabs(Class<?> type) {
        // Counts the fragments of that class attached to main.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }

    // J3: a saved token signs in again silently; a stale one changes nothing.
    @Test
    public void savedTokenSignsInSilently() {
        // The server does not know this token, so sign-in fails and the saved token is left
        // unchanged.
        PrefsUtils.getInstance().putString("TOKEN", "stale").putInt("USER_ID", 1);
        startMain();
        assertNull(StaticVariables.USER_NAME);
        assertEquals("stale", PrefsUtils.getInstance().getString("TOKEN"));

        login("13800000000");
        startMain();
        assertEquals("小明", StaticVariables.USER_NAME);
        assertEquals("200.00", StaticVariables.MONEY);
        assertEquals("120", StaticVariables.POINTS);
        // The token and id are those of the seeded user with this phone.
        assertEquals("goleer-test-token-1", PrefsUtils.getInstance().getString("TOKEN"));
        assertEquals(1, PrefsUtils.getInstance().getInt("USER_ID"));
    }

    // J4: the storage permission is asked at start; its answer runs the update check.
    @Test
    public void permissionAnswerRunsTheUpdateCheck() {
        server.version.versionName = "1.1";
        startMain();
        // The screen's request code must be 1, the code the answers below use.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // An empty result array, which Android sends when the request is interrupted, must lead to
        // no dialog.
        main.onRequestPermissionsResult(1, storage, new int[0]);
        run(300);
        assertNull(ShadowDialog.getLatestDialog());

        // A denial shows the storage toast, and the update check still runs and finds version 1.1,
        // which was set on the server above.
        main.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED});
        run(300);
        assertEquals("请打开存储权限,否则app无法自动更新", toast());
        assertEquals("发现新版本 1.1", text(dialog(), R.id.alert_title));
    }

    // J5: an opened notification brings the main screen back with the message.
    @Test
    public void openedNotificationShowsTheMessage() {
        startMain();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The AndroidLogAdapter sends Logger output to Log, where ShadowLog records it. It is
        // cleared again straight after the broadcast.
        Logger.addLogAdapter(new AndroidLogAdapter());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        run(100);
        Logger.clearLogAdapters();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The broadcast without extras could not be handled, and the log says why.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.ERROR && l.msg.contains("NullPointerException")));

        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra(JPushInterface.EXTRA_ALERT, "您的订单已送达");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        run(100);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // newIntent hands the intent to the screen that is already running instead of starting a
        // new one.
        controller.newIntent(opened);
        run(300);
        assertEquals("消息提醒", text(dialog(), R.id.alert_title));
        assertEquals("您的订单已送达", text(dialog(), R.id.alert_msg));
    }

    // J6: the companion app's extras open the My tab and compare the accounts.
    @Test
    public void companionExtrasCheckTheAccount() {
        // Extras state "10" and name 2; while signed out, the screen sends the user to
        // LoginActivity.
        Intent check = new Intent().putExtra("state", "10").putExtra("name", 2);
        startMain(check);
        assertEquals(LoginActivity.class.getName(), started());

        login("13800000000");
        // name 1 equals the user id 1 of the 13800000000 user, so the My tab opens and no dialog
        // shows.
        startMain(new Intent(check).putExtra("name", 1));
        assertTrue(fragment(MyFragment.class).isVisible());
        assertTrue(view(R.id.tv_my_sct_frame).isSelected());
        assertNull(ShadowDialog.getLatestDialog());

        // The original intent's name 2 differs from the signed-in id 1, which brings up the
        // mismatch alert.
        startMain(check);
        assertEquals("两端账号不一致", text(dialog(), R.id.alert_title));
    }
}
