package com.zenretro.goleer.network.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The support library's LocalBroadcastManager under the name the code uses.
 */
public class LocalBroadcastManagers {
    private final LocalBroadcastManager mManager;

    private LocalBroadcastManagers(Context context) {
        mManager = LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManagers getInstance(Context context) {
        return new LocalBroadcastManagers(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }
}
