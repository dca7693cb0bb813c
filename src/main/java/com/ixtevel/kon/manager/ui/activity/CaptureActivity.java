package com.ixtevel.kon.manager.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.barcode.OnScannerCompletionListener;
import com.ixtevel.kon.manager.barcode.camera.OpenCamera;
import com.ixtevel.kon.manager.barcode.camera.OpenCameraInterface;
import com.ixtevel.kon.manager.base.constants.ConstantsIntent;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;

/**
 * 扫一扫：从相机预览帧或相册图片中识别二维码。
 * source 1（搜索页）把内容作为结果返回；带taskId的交接扫码把内容作为交接码去确认交接；
 * 其它：网址用网页打开，文字直接显示
 */
@SuppressWarnings("deprecation") // camera APIs
public class CaptureActivity extends BaseActivity implements OnScannerCompletionListener,
        SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_CODE_FOR_SELECT_PICTURE = 33;
    /**
     * 相册图片缩小到长边不超过这个像素再识别
     */
    private static final int MAX_SIDE = 1024;
    /**
     * 相册图片多是码的截图：常规识别会认错少数码的定位图案，这时按整张图就是一个码再识别一次
     */
    private static final Map<DecodeHintType, Object> PURE_BARCODE =
            Collections.<DecodeHintType, Object>singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView surfaceView;
    private OpenCamera openCamera;
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setGoogleTag(getIntent().getStringExtra("tag"));
        setToolbar((Toolbar) findViewById(R.id.toolbar), "扫一扫");
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // source 1：点选一张照片，以"url"返回
                Intent intent = new Intent(CaptureActivity.this, SelectPictureActivity.class);
                intent.putExtra("source", 1);
                startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_PICTURE);
            }
        });
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        CaptureActivityPermissionsDispatcher.showAllWithCheck(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    /**
     * 有相机权限：打开后置摄像头预览，逐帧识别
     */
    void showAll() {
        if (!hasSurface || openCamera != null) {
            return;
        }
        openCamera = OpenCameraInterface.open(OpenCameraInterface.NO_REQUESTED_CAMERA);
        if (openCamera == null) {
            ToastUtil.showShortToast(this, "无法打开相机，可从相册选择二维码图片。");
            return;
        }
        try {
            Camera camera = openCamera.getCamera();
            camera.setDisplayOrientation(openCamera.getOrientation());
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            closeCamera();
            ToastUtil.showShortToast(this, "无法打开相机，可从相册选择二维码图片。");
        }
    }

    private void closeCamera() {
        if (openCamera != null) {
            openCamera.getCamera().setOneShotPreviewCallback(null);
            openCamera.getCamera().stopPreview();
            openCamera.getCamera().release();
            openCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
        if (result != null) {
            OnScannerCompletion(result, ResultParser.parseResult(result), null);
        } else if (openCamera != null) {
            // 没有识别出，取下一帧
            camera.setOneShotPreviewCallback(this);
        }
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * 识别相册中的图片
     */
    private void decodePicture(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        Result result = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            result = decode(source);
            if (result == null) {
                reader.setHints(PURE_BARCODE);
                result = decode(source);
                reader.setHints(null);
            }
        }
        if (result == null) {
            ToastUtil.showShortToast(this, "未识别到二维码。");
        } else {
            OnScannerCompletion(result, ResultParser.parseResult(result), bitmap);
        }
    }

    @Override
    public void OnScannerCompletion(Result result, ParsedResult parsedResult, Bitmap barcode) {
        closeCamera();
        String text = result.getText();
        Intent intent = getIntent();
        if (intent.getIntExtra("source", 0) == 1) {
            setResult(RESULT_OK, new Intent().putExtra(ConstantsIntent.KEY_QRCODE_STRING, text));
        } else if (intent.hasExtra("taskId")) {
            // 交接二维码的内容即交接码，其余参数原样带给交接确认页
            Intent handover = new Intent(intent);
            handover.setClass(this, HandoverTaskInfoActivity.class);
            handover.putExtra("chcode", text);
            StartActivityUtil.start(this, handover);
        } else if (parsedResult.getType() == ParsedResultType.URI) {
            Bundle bundle = new Bundle();
            bundle.putString("url", ((URIParsedResult) parsedResult).getURI());
            bundle.putString("title", "");
            StartActivityUtil.start(this, ActionActivity.class, bundle);
        } else {
            ToastUtil.showShortToast(this, text);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_SELECT_PICTURE && resultCode == RESULT_OK && data != null) {
            decodePicture(data.getStringExtra("url"));
        }
    }

    void deniedAnyOne() {
        ToastUtil.showShortToast(this, "没有相机权限，可从相册选择二维码图片。");
    }

    void showRationaleForAnyOne(PermissionRequest request) {
        DialogUtil.showRationaleDialog(this, getString(R.string.permission_rationale_camera), request);
    }

    void onAnyOneNeverAskAgain() {
        DialogUtil.showSettingDialog(this, getString(R.string.permission_never_ask_again_camera), false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CaptureActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
