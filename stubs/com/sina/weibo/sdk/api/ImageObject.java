// Stand-in for the Weibo SDK 4.x ImageObject (Weibo share needs the Weibo client); no client
// receives the picture here, so it is not kept.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public void setImageObject(Bitmap bitmap) {
    }
}
