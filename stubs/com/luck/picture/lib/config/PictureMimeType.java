// Stand-in for PictureSelector 2.x PictureMimeType (the served 2.x needs AndroidX).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
