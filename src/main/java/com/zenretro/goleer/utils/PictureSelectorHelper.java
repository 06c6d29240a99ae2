/*
 * Starts the image picker from an activity with a selection limit and cropping, and the choice
 * returns through the activity result.
 */
package com.zenretro.goleer.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the picture picker for images with cropping on; the result comes back to the activity's
 * onActivityResult with PictureConfig.CHOOSE_REQUEST (188), where getCutPath() gives the cropped
 * file.
 */
public class PictureSelectorHelper {

    /**
     * @param type "0" from every caller; the picker always offers images
     */
    public void onAddPicClick(Activity activity, String type, int maxSelectNum) {
        // maxSelectNum caps how many images the user may pick. The activity must check
        // PictureConfig.CHOOSE_REQUEST in onActivityResult to tell this result apart.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .enableCrop(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
