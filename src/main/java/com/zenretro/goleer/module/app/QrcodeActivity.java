/*
 * Shows the order number from the "orderNumbers" extra both as text and as a QR code. initWidget
 * encodes it with ZXing into a BitMatrix, turns each cell into a black or white pixel and sets the
 * resulting bitmap; an encoding failure only shows a toast.
 */
package com.zenretro.goleer.module.app;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.utils.ToastUtils;

/**
 * 订单二维码：把订单详情传来的订单号（orderNumbers）显示成二维码和文字
 */
public class QrcodeActivity extends BaseActivity {
    @BindView(R.id.qr_code)
    protected ImageView qrCode;
    @BindView(R.id.qrcode_bitmap)
    protected ImageView qrcodeBitmap;
    @BindView(R.id.qrcode_tv)
    protected TextView qrcodeTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("订单二维码");
    }

    @Override
    protected void initWidget() {
        // The intent must carry extras holding a non-empty orderNumbers string for the encode
        // below to work.
        String orderNumbers = getIntent().getExtras().getString("orderNumbers");
        qrcodeTv.setText(orderNumbers);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(orderNumbers, BarcodeFormat.QR_CODE, 480, 480);
            // The size is read back from the matrix rather than assumed to be 480, since the
            // writer can return a larger matrix when the code needs more room.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: with width 480, x = 3 and y = 2 land at 2 * 480 + 3 = 963.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            qrcodeBitmap.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            ToastUtils.showSingleToast("二维码生成失败");
        }
    }
}
