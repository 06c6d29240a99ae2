// Stand-in for the Weibo SDK 4.x WbShareHandler (Weibo share needs the Weibo client): a share
// hands its text to the Weibo client (ACTION_SEND for com.sina.weibo), succeeds and comes back,
// as from the client, in a new intent to the sharing activity (onNewIntent), whose result code
// doResultIntent hands to the callback.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String ERRCODE = "_weibo_resp_errcode";
    private static final int ERR_OK = 0;
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    /** The stand-in shows no progress. */
    public void setProgressColor(int color) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        // Only the text is handed over; the image object is not sent.
        if (message.textObject != null) {
            activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage("com.sina.weibo").putExtra(Intent.EXTRA_TEXT, message.textObject.text));
        }
        Intent result = new Intent(activity, activity.getClass()).putExtra(ERRCODE, ERR_OK);
        new Handler(Looper.getMainLooper()).post(() -> new Instrumentation().callActivityOnNewIntent(activity, result));
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        // Only success is forwarded; any other code gives no callback here, where the SDK calls
        // cancel or fail.
        if (intent != null && intent.getIntExtra(ERRCODE, -1) == ERR_OK) {
            callback.onWbShareSuccess();
        }
    }
}
