// Stand-in for the Weibo SDK 4.x WbSdk (Weibo share needs the Weibo client): nothing to install.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    private WbSdk() {
    }

    /**
     * Does nothing here; the SDK records the app's auth info.
     */
    public static void install(Context context, AuthInfo authInfo) {
    }
}
