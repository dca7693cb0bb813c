package com.ixtevel.kon.manager.ui.activity;

import android.os.Bundle;

import com.ixtevel.kon.manager.utils.ConfigUtil;

/**
 * 联系我们网页
 */
public class AppContactActivity extends ActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", ConfigUtil.wwwPrefix(this) + "/static/app/android/contact.html");
        getIntent().putExtra("title", "联系我们");
        super.onCreate(savedInstanceState);
    }
}
