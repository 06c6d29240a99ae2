/*
 * Groups two permission name strings as constants in a nested class so other code can refer to
 * them by name.
 */
package com.zenretro.goleer;

/**
 *
 * 权限管理
 */
public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
        public static final String JPUSH_MESSAGE = "com.zenretro.goleer.permission.JPUSH_MESSAGE";
    }
}
