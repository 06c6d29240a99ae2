/*
 * Covers the settings screen and the screens it opens: profile summary, push switch, cache
 * clearing, avatar and name changes, update check, about page and logout. Each test starts logged
 * in with a known name, push turned on and a 2048-byte file in the cache dir. The controller is
 * kept so a test can pause and resume the screen. The local click(int) clicks on the settings
 * screen and returns the intent that click started, which the test then starts itself.
 */
package com.zenretro.goleer.module.app;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.zenretro.goleer.R;
import com.zenretro.goleer.ServerTest;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.app.setting.PushSwitchActivity;
import com.zenretro.goleer.module.app.setting.SettingsUserNameActivity;
import com.zenretro.goleer.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.zenretro.goleer.module.app.LoginJobsTest.loginEvents;
import static com.zenretro.goleer.module.app.LoginJobsTest.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsJobsTest extends ServerTest {
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity settings;

    @Before
    public void openSettings() throws Exception {
        // All state is written before the screen is built, so its first display reads it.
        login("13800000000");
        StaticVariables.USER_NAME = "小明";
        PrefsUtils.getInstance().putBoolean("push_switch", true);
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir(), "cached"))) {
            // 2048 zero bytes, which the screen reports as 2.00KB (2048 / 1024).
            out.write(new byte[2048]);
        }
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings = controller.get();
    }

    private static File cacheDir() {
        return RuntimeEnvironment.getApplication().getCacheDir();
    }

    private Intent click(int id) {
        click(settings, id);
        return next(settings);
    }

    @Test
    public void summaryShowsProfilePushAndCache() {
        assertEquals("小明", text(settings, R.id.setting_username_tv));
        // The bound phone is shown with its middle four digits masked.
        assertEquals("138****0000", text(settings, R.id.settings_binding_phone_tv));
        assertEquals("打开", text(settings, R.id.settings_push_tv));
        assertEquals("2.00KB", text(settings, R.id.cache_tv));
    }

    @Test
    public void pushSwitchTurnsPushOffAndSettingsShowsIt() {
        // Settings is paused before the switch screen opens and resumed after the change, and then
        // shows the new push state.
        controller.pause();
        PushSwitchActivity push = start(PushSwitchActivity.class, click(R.id.settings_push_rl));
        CompoundButton button = push.findViewById(R.id.push_button_btn);
        assertTrue(button.isChecked());
        button.performClick();
        assertEquals("关闭推送", toast());
        assertFalse(PrefsUtils.getInstance().getBoolean("push_switch"));
        controller.resume();
        assertEquals("关闭", text(settings, R.id.settings_push_tv));
    }

    @Test
    public void clearCacheReportsClearedSize() {
        // Clearing reports the size it freed, which is the 2048 bytes from setup, and the cache
        // label drops to 0.00B.
        click(R.id.settings_delete_buffer_rl);
        assertEquals("缓存清理成功，共清理了2.00KB缓存", text(dialog(), R.id.alert_msg));
        assertEquals("0.00B", text(settings, R.id.cache_tv));
    }

    @Test
    public void avatarIsPickedShownAndUploaded() throws Exception {
        String before = server.users.get(0).personImage;
        // The avatar row asks for content with ACTION_GET_CONTENT. The picked photo is shown and
        // uploaded, which changes the user's stored image.
        Intent pick = click(R.id.settings_userAccountPicture_rl);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        pickPhoto(settings, pick);
        assertTrue(settings.headImg.getDrawable() != null);
        assertNotEquals(before, server.users.get(0).personImage);
    }

    /** A failed avatar or name change says so: with no network, or when the server refuses the session. */
    @Test
    public void failedProfileChangesAreTold() throws Exception {
        SettingsUserNameActivity edit = start(SettingsUserNameActivity.class);
        type(edit, R.id.user_name_et, "小明明");
        offline();
        assertEquals("网络请求失败", toastOf(() -> click(edit, R.id.toolbar_right)));
        assertEquals("网络请求失败", avatarUploadToast());
        online();
        // The stale token is set in both prefs and the static field. The server then refuses both
        // changes with a session-expired toast, and the name stays unchanged.
        PrefsUtils.getInstance().putString("TOKEN", "stale");
        StaticVariables.TOKEN = "stale";
        assertEquals("登录已失效，请重新登录", toastOf(() -> click(edit, R.id.toolbar_right)));
        assertEquals("登录已失效，请重新登录", avatarUploadToast());
        assertEquals("小明", server.users.get(0).userName);
    }

    /** Picks a photo for the avatar and returns the toast its upload leaves. */
    private String avatarUploadToast() throws Exception {
        Intent pick = click(R.id.settings_userAccountPicture_rl);
        // The reset comes after the click, so only the upload's toast is returned.
        ShadowToast.reset();
        pickPhoto(settings, pick);
        return toast();
    }

    @Test
    public void userNameChangeReturnsToSettingsAndCaller() {
        Intent open = click(R.id.settings_userName_rl);
        SettingsUserNameActivity edit = start(SettingsUserNameActivity.class, open);
        type(edit, R.id.user_name_et, "小明明");
        click(edit, R.id.toolbar_right);
        assertEquals("小明明", server.users.get(0).userName);
        // The name screen finishes with result 2. Passing that back makes settings show the new
        // name and set its own result 3 with the name.
        assertEquals(2, shadowOf(edit).getResultCode());
        shadowOf(settings).receiveResult(open, 2, shadowOf(edit).getResultIntent());
        assertEquals("小明明", text(settings, R.id.setting_username_tv));
        assertEquals(3, shadowOf(settings).getResultCode());
        assertEquals("小明明", shadowOf(settings).getResultIntent().getStringExtra("userName"));
    }

    @Test
    public void updateCheckComparesServerVersionWithTheApps() {
        assertEquals("1.0", text(settings, R.id.versions_tv));
        click(R.id.versions_rl);
        assertEquals("已是最新版本", toast());
        // No dialog has been shown in this test yet, so a null latest dialog means the matching
        // version raised none. Raising the server's version to 1.1 brings up the update dialog.
        assertNull(ShadowDialog.getLatestDialog());
        server.version.versionName = "1.1";
        click(R.id.versions_rl);
        assertEquals("发现新版本 1.1", text(dialog(), R.id.alert_title));
    }

    @Test
    public void aboutUsOpensPageInBrowser() {
        // The about row opens the in-app browser with its title and the page it loads.
        Intent open = click(R.id.settings_versions_rl);
        BrowerActivity page = start(BrowerActivity.class, open);
        assertEquals("关于我们", text(page, R.id.toolbar_title));
        assertEquals("https://www.shop.example/html/hezuo.html", shadowOf((WebView) page.findViewById(R.id.brower_wb)).getLastLoadedUrl());
    }

    /** Logout forgets the session, so a later screen no longer acts for the old user. */
    @Test
    public void logoutClearsSessionForLaterScreens() {
        List<Boolean> events = loginEvents();
        // Logout posts one signed-out event, finishes with result 2, and clears the token and the
        // static user id. A name change made afterwards leaves the server's name unchanged.
        click(R.id.settings_exit_tv);
        assertEquals("[false]", events.toString());
        assertEquals(2, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        assertNull(PrefsUtils.getInstance().getString("TOKEN"));
        assertEquals(-1, StaticVariables.USER_ID);

        SettingsUserNameActivity edit = start(SettingsUserNameActivity.class);
        type(edit, R.id.user_name_et, "别人");
        click(edit, R.id.toolbar_right);
        assertEquals("小明", server.users.get(0).userName);
    }
}
