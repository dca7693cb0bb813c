package com.ixtevel.kon.manager.ui.activity;

import android.os.Bundle;

import com.ixtevel.kon.manager.utils.ConfigUtil;

/**
 * 视频介绍网页
 */
public class VideoActivity extends ActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", ConfigUtil.wwwPrefix(this) + "/static/app/android/56kon/video.html");
        getIntent().putExtra("title", "视频");
        super.onCreate(savedInstanceState);
    }
}
