package com.ixtevel.kon.manager.ui.activity;

import android.os.Bundle;

import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ConfigUtil;

/**
 * 调度监控介绍网页（个人用户点在途监控时打开）
 */
public class IntroduceDJActivity extends ActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", ConfigUtil.wwwPrefix(this) + ApiUrl.INTRODUCE_JKJS);
        getIntent().putExtra("title", "在途监控");
        super.onCreate(savedInstanceState);
    }
}
