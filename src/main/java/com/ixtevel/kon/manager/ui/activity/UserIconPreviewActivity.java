/*
 * Shows one image from the "url" intent extra full screen with pinch-zoom, using the same
 * placeholder drawable while loading and on error. The image takes part in a shared-element
 * transition. A tap on the photo and the back button both close the screen through the reverse
 * transition.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

public class UserIconPreviewActivity extends BaseActivity {

    @Bind(R.id.image)
    ImageView imageView;

    @Bind(R.id.loading)
    ProgressBar spinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_image_detail);
        // Must follow setContentView and come before initView and the attacher, because imageView
        // is null until it is bound.
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("url");

        initView();
        final PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v2) {
                onBackPressed();
            }
        });

        Glide.with(this).load(url).placeholder(R.drawable.pic_default_bg).
                error(R.drawable.pic_default_bg).into(imageView);

    }

    private void initView() {
        // Gives the image the shared-element name "url" so the entering transition can match it
        // with the caller's view of that name.
        ViewCompat.setTransitionName(imageView, "url");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Plays the reverse shared-element transition before finishing, where the platform
        // supports it; a photo tap also ends up here.
        ActivityCompat.finishAfterTransition(this);
    }
}
