/*
 * Helpers for input filtering, Glide request options, text colouring, the storage permission, view
 * sizing, the full-screen image viewer, dp conversion and phone masking. Each method works only
 * from its arguments and the system.
 */
package com.zenretro.goleer.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.base.SerializableDataBean;
import com.zenretro.goleer.widget.ShowBigSlideImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ToolUtils {

    /**
     * Refuses input holding emoji or other pictographs.
     */
    public static InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        // Checks only the characters being inserted, source from start to end, not the text
        // already in the field.
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Surrogate halves cover emoji outside the basic plane; OTHER_SYMBOL catches
            // single-char symbols such as ☺.
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                // An empty result drops the whole insertion, not just the offending characters;
                // returning null keeps the input as typed.
                return "";
            }
        }
        return null;
    };

    /**
     * Goods pictures shown whole.
     */
    public static RequestOptions getGlides() {
        return RequestOptions.placeholderOf(R.drawable.ico_goods_default).error(R.drawable.ico_goods_default);
    }

    /**
     * Goods tiles, cropped to fill.
     */
    public static RequestOptions getGlide() {
        // Uses the same placeholder and error image as getGlides, and adds centre cropping.
        return getGlides().centerCrop();
    }

    public static RequestOptions getGlideShop() {
        return RequestOptions.placeholderOf(R.drawable.ico_shop_default).error(R.drawable.ico_shop_default).centerCrop();
    }

    /**
     * Colours text from start up to endOffset characters before its end.
     */
    public static CharSequence setStringColor(String text, String color, int start, int endOffset) {
        SpannableString s = new SpannableString(text);
        // endOffset counts back from the end: for "Total 12元", start 6 with endOffset 1 colours
        // "12". color must be a form Color.parseColor accepts, such as "#FF0000", or it throws.
        s.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, text.length() - endOffset,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Asks for the storage permission; the answer comes to onRequestPermissionsResult with code 1.
     */
    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public static String getMobilePara(String phone) {
        // Returns the number unchanged.
        return phone;
    }

    public static void setHeightToWindow(Activity activity, View view) {
        setHeightToWindowProportion(activity, view, 1);
    }

    public static void setHeightToWindowProportion(Context context, View view, double proportion) {
        // Height is the display height in pixels times proportion, e.g. 0.5 on a 1920-pixel screen
        // gives 960; the view must already have layout params.
        view.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels * proportion);
        view.requestLayout();
    }

    public static void showBigImage(Activity activity, String url) {
        showBigImage(activity, new ArrayList<>(Collections.singletonList(url)));
    }

    public static void showBigImage(Activity activity, List<String> urls) {
        Intent intent = new Intent(activity, ShowBigSlideImage.class);
        // The viewer receives the URLs under the extra key "data".
        intent.putExtra("data", new SerializableDataBean(urls));
        activity.startActivity(intent);
    }

    public static int dpTopx(int dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 2.75 gives 8.25 + 0.5 =
        // 8.75, then 8. System resources are used, so no context is needed.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 13800000000 -> 138****0000
     */
    public static String addPhoneAsterisk(String phone) {
        // Keeps the first three characters and everything from index 7 on; phone must have at
        // least 7 characters or substring throws.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
