package com.zenretro.goleer.network.jpush;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The support library's LocalBroadcastManager under the name the code uses.
 */
public class LocalBroadcastManagers {

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
