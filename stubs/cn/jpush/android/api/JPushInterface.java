// Stand-in for the JPush SDK's JPushInterface (push host not reachable here): no push service
// runs, so these calls change nothing; the extras keep the SDK's key names.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }
}
