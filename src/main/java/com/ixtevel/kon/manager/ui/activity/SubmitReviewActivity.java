package com.ixtevel.kon.manager.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;

/**
 * 查看一张照片。source 1：待上传的照片（url已带file://），只看；
 * source 2：相册中的照片，确定后以"path"返回给选择照片页
 */
public class SubmitReviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_review);
        final String url = getIntent().getStringExtra("url");
        int source = getIntent().getIntExtra("source", 1);
        setToolbar((Toolbar) findViewById(R.id.toolbar), source == 2 ? "预览" : "查看照片");

        ImageView image = (ImageView) findViewById(R.id.image);
        // 与列表缩略图的共享元素名一致
        ViewCompat.setTransitionName(image, "url");
        Glide.with(this).load(source == 2 ? "file://" + url : url)
                .placeholder(R.drawable.pic_default_bg)
                .error(R.drawable.pic_default_bg)
                .into(image);

        Button btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setVisibility(source == 2 ? View.VISIBLE : View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("path", url));
                finish();
            }
        });
    }
}
