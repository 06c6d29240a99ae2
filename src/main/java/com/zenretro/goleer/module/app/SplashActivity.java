/*
 * Fullscreen launch screen that starts location updates, shows the splash layout and after two
 * seconds opens MainActivity with a fade, then finishes itself.
 */
package com.zenretro.goleer.module.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zenretro.goleer.GoleerApplication;
import com.zenretro.goleer.R;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.utils.StatusBarUtil;

public class SplashActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StaticVariables.SKIP = true ;
        GoleerApplication.getInstance().mLocationClient.startLocation();

        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        StatusBarUtil.setTransparent(this);

        AppUtils.runOnUIDelayed(() -> {
            Intent intent = new Intent(SplashActivity.this,MainActivity.class) ;
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        },2000L);
    }
}
