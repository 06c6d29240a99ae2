/*
 * Turns a URL or a file path into a Bitmap: the text is first tried as a URL, then as a file.
 */
package com.zenretro.goleer.utils.wechat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class GetLocalOrNetImage {

    /**
     * Loads a picture from a URL, or from a file path when the text is not a URL. Blocks: call it
     * off the main thread. Null when it cannot be read.
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // Any IOException, including the MalformedURLException that a plain path raises, falls
            // back to decoding the text as a file path.
            return BitmapFactory.decodeFile(url);
        }
    }
}
