// Stand-in for Banner 1.x ImageLoader (not served here): loads one banner image into its view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Unlike Banner 1.x, there is no createImageView hook here; the banner always builds a plain
 * ImageView for each page.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
