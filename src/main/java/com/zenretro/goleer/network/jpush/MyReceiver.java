/*
 * Receives push broadcasts from the JPush SDK, logs their extras and acts on the action string.
 * Registration IDs, custom messages, notification IDs, rich-push callbacks and connection changes
 * are only logged. A tap on a notification starts MainActivity with the push extras. Any other
 * action is logged as unhandled. printBundle turns the extras into log text and expands the JSON
 * extra into one line per key.
 */
package com.zenretro.goleer.network.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.utils.PrefsUtils;
import com.orhanobut.logger.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * Reloaded from the "sound_state" preference each time a notification arrives; it reads true
     * when that preference is unset.
     */
    private boolean soundState;

    @Override
    public void onReceive(Context context, Intent intent) {
        // An exception is logged and the broadcast ignored. With no extras, bundle is null, so
        // printBundle throws before any branch runs.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                soundState = PrefsUtils.getInstance().getBoolean("sound_state", true);
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the bundle has no notification ID.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                Intent i = new Intent(context, MainActivity.class);
                i.putExtras(bundle);
                // A receiver's context is not an activity, so NEW_TASK is needed to start one from
                // it. CLEAR_TOP finishes any activities above an existing MainActivity so the
                // intent reaches that instance.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // This is set after putExtras, so it replaces any "message" key that came with the
                // push extras.
                i.putExtra("message", 100);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Read from the intent, not the bundle, and treated as false when the flag is
                // missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Logger.e(e, "[MyReceiver] onReceive failed - " + intent.getAction());
        }

    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Keys are read by their known types: Bundle.getString returns null for a non-string
        // value, so the int ID and boolean flag need their own getters. Any other key is printed
        // through getString.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty extra is logged and skipped, so the JSON parser never sees
                // it.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key adds one line. For example, an extra of {"a":1} adds
                    // "key:cn.jpush.android.EXTRA, value: [a - 1]". If the JSON does not parse,
                    // the error is logged, the extra adds nothing, and the remaining keys are
                    // still printed.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // An empty bundle gives an empty string, and each entry starts with a newline.
        return sb.toString();
    }

}
