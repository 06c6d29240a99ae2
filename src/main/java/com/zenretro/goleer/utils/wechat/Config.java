/*
 * Holds an app ID and app secret as public string constants.
 */
package com.zenretro.goleer.utils.wechat;

public class Config {
    public static final String APP_ID ="YOUR_WECHAT_APP_ID";
    public static final String APP_SERECET = "YOUR_WECHAT_APP_SECRET";
}
