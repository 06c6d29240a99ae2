/*
 * Shared base for Robolectric tests that drive app screens against a local ShopServer. Before each
 * test it starts a server on a free port, points the app at it through the goleer.server system
 * property, and clears saved prefs and the static user fields so no sign-in carries over between
 * tests. After each test it idles the main looper and stops the server. Every helper for a user
 * action (start, click, type, keypad, WeChat answer, photo pick) ends with settle(). settle() runs
 * the main looper and waits on the OkHttp dispatcher until both are quiet, so assertions see the
 * screen after all its requests have been answered.
 */
package com.zenretro.goleer;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run screens against the stand-in shop server, with the steps they share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, which online() reads back through
        // server.port().
        server = ShopServer.start(0);
        online();
        // Static fields outlive a test in the same process, so each one is reset here.
        PrefsUtils.getInstance().removeAll();
        StaticVariables.USER_ID = -1;
        StaticVariables.TOKEN = null;
        StaticVariables.PHONE = null;
        StaticVariables.USER_NAME = null;
        StaticVariables.MONEY = null;
        StaticVariables.POINTS = null;
        StaticVariables.COUPON = null;
        StaticVariables.PASSWORDFLAGE = null;
        StaticVariables.PAYPASSWORDFLAGE = null;
    }

    /** Points the app at the stand-in server. */
    protected void online() {
        System.setProperty("goleer.server", "http://127.0.0.1:" + server.port());
    }

    /** Points the app at a port where nothing listens, so each request fails as with no network. */
    protected void offline() {
        System.setProperty("goleer.server", "http://127.0.0.1:1");
    }

    /**
     * Idles first: ButterKnife re-enables clicks in a posted task, and a test that ends before it
     * runs would leave every bound click of the later tests ignored.
     */
    @After
    public void stopServer() {
        shadowOf(getMainLooper()).idle();
        server.stop();
    }

    /**
     * Runs the main looper until no request is in flight and nothing is due on it.
     */
    protected void settle() {
        // The client is read from OkHttpUtil's private field, so the counts cover every request
        // sent through that singleton.
        Dispatcher d = client().getDispatcher();
        // A ten-second wall-clock limit makes a request that never completes fail the test instead
        // of hanging it.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            // Both conditions are checked after an idle, because a response delivered to the
            // looper can post tasks that start more requests.
            if (d.getRunningCallCount() + d.getQueuedCallCount() == 0 && shadowOf(getMainLooper()).isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("requests still in flight");
            }
            try {
                // Responses are handled on OkHttp's own threads, so a short real sleep gives them
                // time before the next check.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets ms of app time pass, answering every request on the way. */
    protected void run(long ms) {
        // Advances in 100 ms steps with a settle after each, so a timer that starts a request is
        // answered before later timers fire. ms is rounded up to a multiple of 100: 250 runs three
        // steps, 300 ms in all.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /**
     * Signs in a seeded user the way the login screens save it.
     */
    protected void login(String phone) {
        ShopServer.User u = user(phone);
        // Both prefs and statics are set, so a screen reading either one sees the user; PHONE is
        // set only as a static.
        PrefsUtils.getInstance().putString("TOKEN", u.token).putInt("USER_ID", u.userID);
        StaticVariables.TOKEN = u.token;
        StaticVariables.USER_ID = u.userID;
        StaticVariables.PHONE = u.phone;
    }

    protected ShopServer.User user(String phone) {
        // Throws NoSuchElementException when no seeded user has that phone, which fails the test
        // at once.
        return server.users.stream().filter(x -> phone.equals(x.phone)).findFirst().get();
    }

    /** Starts the screen with the caller's intent (null: none) and lets it load. */
    protected <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup() takes the activity through create, start and resume, then settle answers the
        // requests the screen made while loading.
        T a = Robolectric.buildActivity(c, intent).setup().get();
        settle();
        return a;
    }

    protected <T extends Activity> T start(Class<T> c) {
        return start(c, null);
    }

    protected void click(View v) {
        v.performClick();
        settle();
    }

    protected void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks the view and checks the toast it gives. */
    protected void submit(Activity a, int id, String toast) {
        click(a, id);
        // Compares with the latest toast of the test, so a toast shown earlier still counts if the
        // click shows none.
        assertEquals(toast, toast());
    }

    protected void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        settle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits up to five seconds for what a background thread does, answering requests meanwhile. */
    protected void await(BooleanSupplier done) throws InterruptedException {
        // Tries at most 500 rounds of a 10 ms sleep plus a settle. On timeout it returns quietly
        // and leaves the failure to the caller's assertion.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            settle();
        }
    }

    /** Waits for a toast sent from a background thread (the Alipay stand-in answers on one). */
    protected String awaitToast() throws InterruptedException {
        // Returns null if no toast arrived within the wait.
        await(() -> toast() != null);
        return toast();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The class name of the next screen the activity started. */
    protected static String started(Activity a) {
        // Throws if the activity started nothing, because next returns null then.
        return next(a).getComponent().getClassName();
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Message of the latest confirmation dialog. */
    protected static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Presses "确定" on the latest confirmation dialog. */
    protected void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The row at pos of a list laid out on a tall screen. */
    protected static View row(RecyclerView rv, int pos) {
        // A fixed 1080x4000 size makes the RecyclerView lay out rows without a window. A row below
        // that height is not laid out, and the method returns null for it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    /** The pay-password keypad the activity shows. */
    protected static View keypad(AppCompatActivity a) {
        // Idles first so that any pending fragment transaction, such as one adding the keypad, has
        // run.
        shadowOf(getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentByTag("PasswordKeypad").getView();
    }

    /** Types digits on the pay-password keypad the activity shows. */
    protected void type(AppCompatActivity a, String digits) {
        ViewGroup keys = keypad(a).findViewById(R.id.keypad_keys);
        for (char c : digits.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                // Each digit clicks every key whose label equals it; a digit with no matching key
                // is skipped without error.
                if (((TextView) keys.getChildAt(i)).getText().toString().equals(String.valueOf(c))) {
                    keys.getChildAt(i).performClick();
                }
            }
        }
        settle();
    }

    /** Delivers WeChat's answer to the app's WeChat screen in the intent WeChat sends, and lets it run. */
    protected WXEntryActivity weChatAnswers(BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        // resp writes its fields into the bundle, and MMessageActV2.send starts an activity with
        // it. That started intent is taken back from the shadow application, given the
        // wx_token_key extra, and used to start WXEntryActivity.
        resp.toBundle(args.bundle);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return start(WXEntryActivity.class, answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
    }

    /** Answers the picker the activity started with a small picture. */
    protected void pickPhoto(Activity a, Intent picker) throws IOException {
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4x4 PNG keeps the file tiny while still decoding as an image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the result to the activity as the answer to the given picker intent.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Returns null when no fragment of that type is attached.
        return null;
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    protected static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Throws when nothing has been copied, because getPrimaryClip returns null then.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static OkHttpClient client() {
        try {
            // Depends on the private field name; if mClient is renamed, every settle fails with an
            // AssertionError.
            Field f = OkHttpUtil.class.getDeclaredField("mClient");
            f.setAccessible(true);
            return (OkHttpClient) f.get(OkHttpUtil.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
