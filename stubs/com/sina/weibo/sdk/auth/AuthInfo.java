// Stand-in for the Weibo SDK 4.x AuthInfo (Weibo share needs the Weibo client): the app key,
// redirect URL and scope, which the stand-in does not check.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
