/*
 * Checks that the QR screen shows an order number both as text and as a QR image whose pixels
 * decode back to that number.
 */
package com.zenretro.goleer.module.app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenretro.goleer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QrcodeJobTest {

    /** E4: the order's number is shown as text and as a QR code that reads back to it. */
    @Test
    public void orderNumberShownAsQrCode() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("orderNumbers", "GL20240101120000");
        // The intent names the activity class explicitly and carries the number in a bundle under
        // "orderNumbers".
        QrcodeActivity a = Robolectric.buildActivity(QrcodeActivity.class,
                new Intent().setClassName("com.zenretro.goleer", QrcodeActivity.class.getName()).putExtras(bundle)).setup().get();
        assertEquals("GL20240101120000", ((TextView) a.findViewById(R.id.qrcode_tv)).getText().toString());
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.qrcode_bitmap)).getDrawable()).getBitmap();
        // Copies every pixel row by row, with a stride equal to the width, into one ARGB array for
        // ZXing. The binarizer turns luminance into black and white, and decode throws if it finds
        // no code, which fails the test.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        assertEquals("GL20240101120000", read);
    }
}
