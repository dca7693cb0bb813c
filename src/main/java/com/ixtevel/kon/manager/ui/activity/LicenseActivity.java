/*
 * Shows a zoomable image whose address comes in the "url" extra, loaded through GlideUtil. When
 * that extra is missing or empty, a fixed placeholder drawable is shown instead. A tap on the
 * photo closes the screen through onBackPressed, which also applies the fade-out transition.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 显示营业执照
 */
public class LicenseActivity extends BaseActivity {


    @Bind(R.id.iv_license)
    PhotoView ivLicense;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_license);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            ivLicense.setImageResource(R.drawable.car_photo);
        } else {
            GlideUtil.load(this, url, ivLicense);

        }

        // A tap on the image acts as the back action, so it leaves with the same transition as the
        // back key.
        ivLicense.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                LicenseActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Finishes through the superclass first, then applies the alpha transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityTransitionUtil.finishActivityAlpha(this);
    }
}
