package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 顶部带加载进度条的WebView；页面标题可写入setTitle给的TextView（该TextView为空时）
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;
    private TextView tvTitle;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
        addView(progressBar);
        // 链接在本页内打开
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (tvTitle != null && TextUtils.isEmpty(tvTitle.getText())) {
                    tvTitle.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
    }

    public void setTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }
}
