/*
 * Sets up app-wide state before any screen runs: it stores itself as a static singleton,
 * initialises the helper utilities, creates the AMap location client and tracks open activities.
 * The lifecycle callbacks registered in onCreate add each activity when it is created and drop it
 * when it is destroyed, so exitApp finishes whatever is still on that list. getInstance returns
 * null until onCreate has run.
 */
package com.zenretro.goleer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.zenretro.goleer.bean.app.shopingcart.ShopCartBean;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.utils.CalculateShoppingCartUtil;

import java.util.ArrayList;
import java.util.List;

public class GoleerApplication extends Application {
    /**
     * Set in onCreate, so it is null for any code that runs before the Application is created.
     */
    private static GoleerApplication instance;

    /**
     * Locates continuously, so a listener set after the first fix still gets one.
     */
    public AMapLocationClient mLocationClient;

    /**
     * Activities that are created but not yet destroyed, in creation order; only the main thread
     * changes it, through the lifecycle callbacks.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static GoleerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.init(this);
        // The cart helper is handed the shared ShopCartBean singleton here, so cart calculations
        // are wired up before any activity starts.
        CalculateShoppingCartUtil.init(ShopCartBean.getInstance());
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(false));
        // These callbacks are the only writers of mActivities; the other lifecycle events are
        // ignored.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Finishes every open activity.
     */
    public void exitApp() {
        // finish() leads to onActivityDestroyed, which removes from mActivities, so the loop walks
        // a copy rather than the list being changed.
        for (Activity a : new ArrayList<>(mActivities)) {
            a.finish();
        }
    }
}
