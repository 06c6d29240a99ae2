/*
 * Forwards PhotoView tap callbacks to the owning ShowBigSlideImage, whose onPhotoTap finishes it.
 * The private constructor makes create the only way to get one, typed as the library listener
 * interface.
 */
package com.zenretro.goleer.widget;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class ShowBigSlideImageTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    private final ShowBigSlideImage activity;

    private ShowBigSlideImageTapListener(ShowBigSlideImage activity) {
        this.activity = activity;
    }

    public static PhotoViewAttacher.OnPhotoTapListener create(ShowBigSlideImage activity){
        return new ShowBigSlideImageTapListener(activity);
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        this.activity.onPhotoTap(view, x, y);
    }
}
