package com.zenretro.goleer;

import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run screens against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("goleer.server", "http://127.0.0.1:" + server.port());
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
        Dispatcher d = client().getDispatcher();
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (d.getRunningCallCount() + d.getQueuedCallCount() == 0 && shadowOf(getMainLooper()).isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("requests still in flight");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs in a seeded user the way the login screens save it.
     */
    protected void login(String phone) {
        ShopServer.User u = server.users.stream().filter(x -> phone.equals(x.phone)).findFirst().get();
        PrefsUtils.getInstance().putString("TOKEN", u.token).putInt("USER_ID", u.userID);
        StaticVariables.TOKEN = u.token;
        StaticVariables.USER_ID = u.userID;
        StaticVariables.PHONE = u.phone;
    }

    private static OkHttpClient client() {
        try {
            Field f = OkHttpUtil.class.getDeclaredField("mClient");
            f.setAccessible(true);
            return (OkHttpClient) f.get(OkHttpUtil.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
