/*
 * Base for main-screen tests. startMain builds MainActivity through setup with the given intent
 * and runs 4.5 s of app time. The helpers read views, fragments and started screens of the current
 * main. Each startMain replaces controller and main, so earlier screens can no longer be reached
 * through them.
 */
package com.zenretro.goleer.module;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenretro.goleer.ServerTest;
import com.zenretro.goleer.constant.StaticVariables;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as the splash screen does and lets its tabs load from the stand-in server.
 */
public abstract class MainScreen extends ServerTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    @Before
    public void noSplash() {
        // The splash sets SKIP and statics outlive tests, so it is cleared before each one.
        StaticVariables.SKIP = false;
    }

    protected MainActivity startMain(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        run(4500);
        return main;
    }

    protected MainActivity startMain() {
        return startMain(new Intent());
    }

    protected void tap(View view) {
        view.performClick();
        // Runs 700 ms of app time instead of only a settle, so work the tap schedules for later
        // also runs.
        run(700);
    }

    protected View view(int id) {
        return main.findViewById(id);
    }

    protected String text(int id) {
        return text(main, id);
    }

    protected Intent next() {
        return next(main);
    }

    protected String started() {
        return started(main);
    }

    protected <T extends Fragment> T fragment(Class<T> type) {
        return fragment(main, type);
    }
}
