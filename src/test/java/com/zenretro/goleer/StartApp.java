/*
 * Runs the app from its launcher to capture the first screen. The splash is started and given two
 * seconds of app time. The main screen it opened is then started with the same intent and given
 * seven seconds to load. Finally every shown text is printed and the window is drawn to
 * target/start.png.
 */
package com.zenretro.goleer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.module.app.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * The start command (README "Start"): the launcher, then the home screen filled from the stand-in
 * server; prints the texts shown and saves target/start.png. Text is drawn only in NATIVE mode.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTest {
    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2000 ms covers the splash delay that MainJobsTest checks before the main screen is
        // started.
        run(2000);
        Intent next = next(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        run(7000);
        View screen = main.getWindow().getDecorView();
        print(screen);
        // The bitmap takes the size the decor view already got from setup().
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/start.png");
    }

    private static void print(View view) {
        // Returning on a hidden view also skips its whole subtree, so texts in hidden tabs are
        // never printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
