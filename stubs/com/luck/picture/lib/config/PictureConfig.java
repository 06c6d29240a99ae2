// Stand-in for PictureSelector 2.x PictureConfig (the served 2.x needs AndroidX).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
