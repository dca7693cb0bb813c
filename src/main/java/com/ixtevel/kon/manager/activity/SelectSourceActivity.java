/*
 * Offers two ways to get a picture, the camera or SelectPictureActivity, then compresses the
 * result with PictureUtil and broadcasts the compressed path under the action
 * "com.ixtevel.kon.manager.uploadusericon" before closing. Both sources are launched for a result
 * and told apart in onActivityResult by request codes 22 and 33, and cancel just finishes.
 * Analytics run between onStart and onStop only when StaticParams.ENVIRONMENT_NUMBER is 0.
 */
package com.ixtevel.kon.manager.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.SelectPictureActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.PictureUtil;
import com.ixtevel.kon.manager.utils.StaticParams;

import java.io.File;
import java.io.IOException;

public class SelectSourceActivity extends BaseActivity {

    private Button takePhoto;   // 拍照

    private Button pickPhoto;   // 从手机中获取照片

    private Button cancel;  // 取消操作

    /**
     * Stays null until a picture comes back; the broadcast and finish happen only once it is set.
     */
    private String photoPath;   // 照片路径

    private static final String TAG = "/56kon/android-full/picture_source";

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_select);
        intent = getIntent();
        takePhoto = (Button) findViewById(R.id.take_photo);
        pickPhoto = (Button) findViewById(R.id.select_photo);
        cancel = (Button) findViewById(R.id.btn_cancel);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // If the file cannot be created, the IOException is printed and the camera is
                    // not started.
                    File file = PictureUtil.createImageFile();
                    Uri photoURI = Uri.fromFile(file);
                    intent.putExtra("orientation", 0);
                    // With EXTRA_OUTPUT the camera writes the picture to this file Uri, so
                    // onActivityResult reads the path from PictureUtil.currentPhotoPath rather
                    // than from the returned data.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(intent, 22);
                } catch (IOException e) {
                    // Error occurred while creating the File
                    e.printStackTrace();
                }
            }
        });
        pickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SelectSourceActivity.this, SelectPictureActivity.class);
                intent.putExtra("source", 0);
                // Code 33 marks a gallery result, whose path arrives in the extras under "path".
                startActivityForResult(intent, 33);
                ActivityTransitionUtil.startActivityTransition(SelectSourceActivity.this);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result matches neither branch and leaves photoPath as it was.
        if (requestCode == 22 && resultCode == RESULT_OK) {
            photoPath = PictureUtil.compressPicture(PictureUtil.currentPhotoPath);
        } else if (requestCode == 33 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                photoPath = PictureUtil.compressPicture(bundle.getString("path"));
            }
        }
        // Only a non-null path is broadcast, so the screen stays open after a cancel as long as no
        // picture was stored earlier.
        if (photoPath != null) {
            Intent intent = new Intent();
            intent.setAction("com.ixtevel.kon.manager.uploadusericon");
            intent.putExtra("path", photoPath);
            sendBroadcast(intent);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            startGoogleAnalyze(TAG);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            stopGoogleAnalyze();
        }
    }
}
