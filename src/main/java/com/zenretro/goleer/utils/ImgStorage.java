/*
 * Compresses a bitmap to JPEG at QUALITY into a new file and returns that file's path.
 */
package com.zenretro.goleer.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures for upload as smaller JPEG files.
 */
public class ImgStorage {

    private static final int QUALITY = 50;

    /** Writes the bitmap as a JPEG in the app's temp (cache) folder and returns the file path. */
    public static String cutPictureQuality(Bitmap bitmap) {
        // Named by the current time in milliseconds, so two saves in the same millisecond write
        // the same file.
        File file = new File(System.getProperty("java.io.tmpdir"), "upload_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            // The path is returned even after a write error, so the file may be missing or
            // incomplete.
            Log.e("ImgStorage", "cannot write " + file, e);
        }
        return file.getPath();
    }
}
