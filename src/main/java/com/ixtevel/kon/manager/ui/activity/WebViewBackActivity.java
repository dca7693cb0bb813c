package com.ixtevel.kon.manager.ui.activity;

/**
 * 带返回的网页（如服务协议），extras：url、title
 */
public class WebViewBackActivity extends ActionActivity {
}
