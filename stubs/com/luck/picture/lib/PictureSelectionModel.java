// Stand-in for PictureSelector 2.x PictureSelectionModel (the served 2.x needs AndroidX): opens
// the platform's picker. There is no crop screen: with crop on, the whole picked image is the cut.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public final class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;
    private boolean crop;

    PictureSelectionModel(Activity activity, String mimeType) {
        this.activity = activity;
        intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
    }

    /** More than one lets the picker return several files. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        // This only switches on multiple choice: the count is not capped as in the library, so the
        // picker may return more than maxSelectNum files.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        crop = enableCrop;
        return this;
    }

    public void forResult(int requestCode) {
        PictureSelector.crop = crop;
        activity.startActivityForResult(intent, requestCode);
    }
}
