/*
 * Turns a loaded bitmap into a small blurred copy. It scales the picture down by SCALE and runs a
 * horizontal box blur, then a vertical one, over a pixel array. It then builds a new ARGB_8888
 * bitmap from the result, about 1/SCALE of the source on each side. All instances are equal and
 * share one cache key, so Glide treats every use as the same transformation.
 */
package com.zenretro.goleer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that blurs the picture (store header backgrounds): it shrinks the image
 * and box-blurs it, and the view's scaling smooths it further.
 */
public class GlideBlurformation extends BitmapTransformation {

    private static final String ID = "com.zenretro.goleer.utils.GlideBlurformation";
    private static final int SCALE = 8;
    private static final int RADIUS = 3;

    /** The context is not needed: the blur runs in plain Java. */
    public GlideBlurformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Math.max keeps at least one pixel: an 800x600 source gives 100x75, and a 5x5 source
        // gives 1x1.
        int w = Math.max(1, toTransform.getWidth() / SCALE);
        int h = Math.max(1, toTransform.getHeight() / SCALE);
        int[] pixels = new int[w * h];
        // A second buffer is needed because each pass must read neighbours that are not yet
        // changed. The row pass writes into pass, and the column pass writes back into pixels.
        int[] pass = new int[w * h];
        Bitmap.createScaledBitmap(toTransform, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        blur(pixels, pass, w, h, true);
        blur(pass, pixels, w, h, false);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** One box-blur pass along rows or along columns. */
    private static void blur(int[] in, int[] out, int w, int h, boolean rows) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Averages up to 2*RADIUS+1 = 7 neighbours along one axis, counting only those
                // inside the image; k = 0 is always inside, so n is never 0.
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    int xx = rows ? x + k : x;
                    int yy = rows ? y : y + k;
                    if (xx >= 0 && yy >= 0 && xx < w && yy < h) {
                        int c = in[yy * w + xx];
                        // The unsigned shift keeps alpha within 0..255 even when the top bit is
                        // set.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                // Each channel mean is truncated, e.g. reds 10, 20 and 31 give 61 / 3 = 20.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches the constant hashCode and disk cache key.
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
