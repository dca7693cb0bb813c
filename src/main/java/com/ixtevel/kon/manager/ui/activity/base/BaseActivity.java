package com.ixtevel.kon.manager.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.GoogleTag;
import com.smile.lifeful.Lifeful;

/**
 * ui 页面的基类：toolbar 标题/副标题、Google 分析的页面名，并作为 presenter 回调的生命周期
 */
public class BaseActivity extends AppCompatActivity implements GoogleTag, Lifeful {

    private String googleTag;

    private Toolbar toolbar;

    /**
     * setToolbar 设置的标题，退出选择模式时恢复用
     */
    private CharSequence toolbarTitle;

    private boolean subTitleEnable = true;

    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 打开页面时不弹出键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 每次显示都发送页面名，setGoogleTag 需在 onStart 之前调用
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (googleTag != null) {
            KonApplication.sendScreenName(googleTag);
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /**
     * 页面结束或销毁后不再接收回调
     */
    @Override
    public boolean isAlive() {
        return !destroyed && !isFinishing();
    }

    @Override
    public void setGoogleTag(String tag) {
        this.googleTag = tag;
    }

    @Override
    public String getGoogleTag() {
        return googleTag;
    }

    public void setToolbar(Toolbar toolbar, int titleRes) {
        setToolbar(toolbar, R.drawable.ic_back, getString(titleRes));
    }

    public void setToolbar(Toolbar toolbar, CharSequence title) {
        setToolbar(toolbar, R.drawable.ic_back, title);
    }

    public void setToolbar(Toolbar toolbar, int iconRes, int titleRes) {
        setToolbar(toolbar, iconRes, getString(titleRes));
    }

    /**
     * 标题要在 setSupportActionBar 之前设置，导航图标点击即返回
     */
    public void setToolbar(Toolbar toolbar, int iconRes, CharSequence title) {
        this.toolbar = toolbar;
        this.toolbarTitle = title;
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(iconRes);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public CharSequence getToolbarTitle() {
        return toolbarTitle;
    }

    /**
     * toolbar 已有标题时 ActionBar 不再接收窗口标题，所以直接写到 toolbar 上
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setSubTitle(CharSequence subTitle) {
        if (subTitleEnable && toolbar != null) {
            toolbar.setSubtitle(subTitle);
        }
    }

    /**
     * 为 false 时 setSubTitle 不再显示副标题
     */
    public void setSubTitleEnable(boolean subTitleEnable) {
        this.subTitleEnable = subTitleEnable;
    }
}
