// Stand-in for PictureSelector 2.x LocalMedia (the served 2.x needs AndroidX): one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String cutPath;

    public LocalMedia(String cutPath) {
        this.cutPath = cutPath;
    }

    /** The cropped file's path; null when crop was not asked for. */
    public String getCutPath() {
        return cutPath;
    }
}
