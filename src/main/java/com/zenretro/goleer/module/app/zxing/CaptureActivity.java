/*
 * Scans barcodes from the camera preview. When the SurfaceView's surface exists, surfaceCreated
 * opens the camera, draws the preview into it and subscribes to frames. Each frame goes to decode,
 * which runs zxing over the luminance bytes. The first successful read is stored in
 * StaticVariables.SCANNUM, the camera is released, ScanResultActivity is started and this screen
 * closes. surfaceDestroyed is the one place that releases the camera, both at teardown and after a
 * hit.
 */
package com.zenretro.goleer.module.app.zxing;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.utils.ToastUtils;

/**
 * 扫一扫：相机预览的每一帧交给 zxing 识别，识别出条码后记入 StaticVariables.SCANNUM 并打开扫描结果
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    /**
     * Read once when the camera opens. Every frame is then interpreted with these dimensions.
     */
    private Camera.Size previewSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("扫一扫");
        mRightTitle.setText("扫描历史");
        mRightTitle.setOnClickListener(v -> startActivity(new Intent(this, ScanHistoryActivity.class)));
    }

    @Override
    protected void initWidget() {
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Any failure while opening or starting the preview closes the screen with a toast
            // instead of leaving an empty preview.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            ToastUtils.showSingleToast("无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The null check makes a second call harmless: once decode has released the camera, the
        // system's own surfaceDestroyed does nothing.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        decode(data, previewSize.width, previewSize.height);
    }

    /**
     * 识别一帧预览（NV21，前 width*height 字节为亮度）；识别出条码时打开扫描结果并关闭扫描页
     */
    boolean decode(byte[] data, int width, int height) {
        try {
            // A crop from 0,0 at full width and height covers the whole frame, and false leaves it
            // unmirrored. For example, a 1280x720 preview uses the first 921600 bytes as
            // luminance.
            StaticVariables.SCANNUM = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))).getText();
        } catch (NotFoundException e) {
            return false;
        } finally {
            // Runs on both the hit and the miss, so each frame starts from a freshly reset reader.
            reader.reset();
        }
        // The argument is unused, so null is passed. Releasing here stops further frames before
        // the result screen opens.
        surfaceDestroyed(null);
        startActivity(new Intent(this, ScanResultActivity.class));
        finish();
        return true;
    }
}
