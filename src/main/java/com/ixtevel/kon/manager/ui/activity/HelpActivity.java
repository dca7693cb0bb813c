package com.ixtevel.kon.manager.ui.activity;

import android.os.Bundle;

import com.ixtevel.kon.manager.utils.ConfigUtil;

/**
 * 帮助网页，extras：url、tag；没有url时打开帮助目录
 */
public class HelpActivity extends ActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("url") == null) {
            getIntent().putExtra("url", ConfigUtil.wwwPrefix(this) + "/static/app/android/help_56kon_catalog.html");
        }
        super.onCreate(savedInstanceState);
    }
}
