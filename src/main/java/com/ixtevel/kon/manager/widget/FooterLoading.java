package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载状态：加载中 / 已全部加载 / 加载失败（点击重试）
 */
public class FooterLoading extends LinearLayout {

    private ProgressBar progressBar;
    private TextView textView;

    public FooterLoading(Context context) {
        this(context, null);
    }

    public FooterLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(textView);
        onLoad();
    }

    /**
     * 按列表底部项的类型显示：1 加载中，2 已全部加载，3 加载失败，其他（如-1 只有一页）不显示内容
     */
    public void load(int type) {
        switch (type) {
            case 1:
                onLoad();
                break;
            case 2:
                onLoadFull();
                break;
            case 3:
                show(false, "加载失败，点击重试");
                break;
            default:
                progressBar.setVisibility(GONE);
                textView.setVisibility(GONE);
                break;
        }
    }

    public void onLoad() {
        show(true, "正在加载...");
    }

    public void onLoadFull() {
        show(false, "已全部加载");
    }

    private void show(boolean loading, String text) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }
}
