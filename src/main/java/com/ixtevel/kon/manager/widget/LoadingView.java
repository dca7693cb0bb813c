/*
 * A FrameLayout overlay that switches between two panels inflated from one layout: an animated
 * loading panel, and an empty or error panel with an image, a tip and an optional create button.
 * loading() shows the animated panel and starts its frame animation. loadError() and noData(...)
 * hide that panel, stop the animation and fill the empty panel, and isNoData records which of
 * those two ran last. Taps on the empty panel and on the create button are forwarded to the
 * registered reload and create callbacks. Every constructor calls initValues, which binds the
 * child fields that all other methods use.
 */
package com.ixtevel.kon.manager.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

/**
 * The TYPE_ constants are the keys that noData switches on, and their values are not contiguous: 0
 * to 6, 8, 10 to 18, then 20 to 23. A value that matches no case still switches panels, but it
 * leaves the image, text and visibilities from the previous state.
 */
public class LoadingView extends FrameLayout {

    //发送
    public static final int TYPE_SEND = 1;
    //共享
    public static final int TYPE_SHARE = 2;
    //关注
    public static final int TYPE_FOLLOW = 3;
    //调度
    public static final int TYPE_SCHEDULE = 4;
    //分组
    public static final int TYPE_GROUP = 5;
    //地图
    public static final int TYPE_MAP = 6;
    //任务
    public static final int TYPE_TASK = 0;
    //轨迹
    public static final int TYPE_TRACK = 8;
    //联系人
    public static final int TYPE_CONTACTS = 10;
    //图片
    public static final int TYPE_PICTURE = 11;
    //评价
    public static final int TYPE_RATE = 12;
    //货物
    public static final int TYPE_GOODS = 13;
    //企业
    public static final int TYPE_ENTERPRISE = 14;
    //日志
    public static final int TYPE_LOGS = 15;
    //在途监控
    public static final int TYPE_MONITOR = 16;
    //搜索
    public static final int TYPE_SEARCH = 17;
    //职员
    public static final int TYPE_STAFF = 18;
    //车辆
    public static final int TYPE_VEHICLE = 20;
    //司机
    public static final int TYPE_DRIVER = 21;
    //展示
    public static final int TYPE_SHOW = 22;
    //添加好友
    public static final int TYPE_FRIENDS = 23;


    /**
     * These fields stay null until initValues has inflated the layout and the generated binder has
     * filled them.
     */
    @Bind(R.id.no_data_image)
    ImageView noDataImage;
    @Bind(R.id.no_data_create)
    Button noDataCreate;
    @Bind(R.id.no_data_tips)
    TextView noDataTips;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @Bind(R.id.ll_loading)
    RelativeLayout llLoading;
    @Bind(R.id.loading)
    ImageView loading;

    /**
     * Kept so that initValues can inflate the layout and loading() can resolve its background
     * colour.
     */
    private Context context;
    /**
     * The frame animation taken from the loading image's background. It is null if that image has
     * no background, and then start and stop do nothing.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Both callbacks may be null. The click handlers installed in initValues check for null before
     * calling them.
     */
    private OnReLoadListener onReLoadListener;
    private OnCreateClickListener onCreateClickListener;

    /**
     * Starts as true. loadError sets it to false and every noData overload sets it to true;
     * loading() leaves it unchanged.
     */
    private boolean isNoData = true;

    private void initValues() {
        // With attachToRoot set to true, inflate returns the root, which is this view. So
        // bind(view) fills this object's own annotated fields from the children just added.
        View view = LayoutInflater.from(context).inflate(R.layout.widge_loading, this, true);
        ButterKnife.bind(view);
        // Returning true consumes any touch that no child handles, so while the overlay is visible
        // those touches do not reach the views behind it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // This must come after binding because loading is null before then. If the background is
        // some other kind of drawable, the cast throws.
        animationDrawable = (AnimationDrawable) loading.getBackground();
        // This default click handler forwards to whatever OnReLoadListener is set at click time.
        // The OnClickListener overload of setOnReLoadListener replaces it.
        noDataLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReLoadListener != null) {
                    onReLoadListener.onReLoadClick(v);
                }
            }
        });

        // Same pattern for the create button. It is replaced by the OnClickListener overload of
        // setOnCreateClickListener.
        noDataCreate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCreateClickListener != null) {
                    onCreateClickListener.onCreateClick(v);
                }
            }
        });
    }


    /**
     * All three constructors store the context before calling initValues, because inflation reads
     * it.
     */
    public LoadingView(Context context) {
        super(context);
        this.context = context;
        initValues();
    }


    @TargetApi(23)
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initValues();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initValues();
    }

    /**
     * Changes only the loading panel's background. loading() separately sets the whole view's
     * background colour on every call.
     */
    public void setLoadingBackground(int resource) {
        llLoading.setBackgroundResource(resource);
    }

    /**
     * The isRunning check avoids restarting an animation that is already playing.
     */
    public void start() {
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    public void stop() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    //加载数据失败
    public void loadError() {
        // false lets callers use isNoData to tell a failed load apart from an empty result.
        isNoData = false;
        setVisibility(VISIBLE);
        noDataLayout.setVisibility(VISIBLE);
        noDataLayout.setBackgroundResource(R.color.color_white);
        llLoading.setVisibility(GONE);
        stop();

        // Error state: a fixed image and a fixed reload prompt, with the create button hidden. The
        // reload happens through the empty panel's click handler.
        noDataImage.setImageResource(R.drawable.nodata_load);
        noDataCreate.setVisibility(GONE);
        noDataTips.setVisibility(VISIBLE);
        noDataTips.setText("点击屏幕 重新加载");
    }

    /**
     * Applies the type's layout first, then overwrites the button label if create is true,
     * otherwise the tip. For example, noData(TYPE_MAP, false, "x") writes "x" into the tip, but
     * TYPE_MAP hides the tip, so the text is not seen.
     */
    public void noData(int type, boolean create, String tip) {
        noData(type, create);
        if (create) {
            noDataCreate.setText(tip);
        } else {
            noDataTips.setText(tip);
        }
    }

    public void noData(int type) {
        noData(type, false);
    }

    /**
     * The tip is set after the type's defaults so that it replaces them. It shows only for types
     * that leave the tip visible when create is false, which excludes TYPE_MAP and TYPE_FRIENDS.
     */
    public void noData(int type, String tip) {
        noData(type, false);
        noDataTips.setText(tip);
    }

    /**
     * @param type   LoadingView中提供
     * @param create create==true creat按钮可见, create==false creat按钮不可见
     */
    public void noData(int type, boolean create) {
        // The shared steps match loadError except for the flag. The switch then picks only the
        // image and either the tip or the button.
        isNoData = true;
        setVisibility(VISIBLE);
        noDataLayout.setVisibility(VISIBLE);
        noDataLayout.setBackgroundResource(R.color.color_white);
        llLoading.setVisibility(GONE);
        stop();
        // The cases fall into three groups. Some show a tip and ignore create. Others (schedule,
        // group, task, contacts, enterprise, staff, vehicle, driver) show a labelled button when
        // create is true and a tip when it is false. Map and friends always show the button.
        switch (type) {

            case TYPE_SEARCH:
                noDataImage.setImageResource(R.drawable.nodata_search);
                noDataTips.setVisibility(VISIBLE);
                noDataCreate.setVisibility(GONE);
                noDataTips.setText("没有找到匹配的货跟");
                break;
            case TYPE_SEND:
                noDataImage.setImageResource(R.drawable.nodata_send);
                noDataTips.setVisibility(VISIBLE);
                noDataCreate.setVisibility(GONE);
                noDataTips.setText("暂时没有相关任务");
                break;
            case TYPE_SHARE:
                noDataImage.setImageResource(R.drawable.nodata_share);
                noDataTips.setVisibility(VISIBLE);
                noDataCreate.setVisibility(GONE);
                noDataTips.setText("暂时没有相关共享");
                break;
            case TYPE_SHOW:
                noDataImage.setImageResource(R.drawable.nodata_foot);
                noDataTips.setVisibility(VISIBLE);
                noDataCreate.setVisibility(GONE);
                noDataTips.setText("暂无司机提供的足迹");
                break;
            case TYPE_FOLLOW:
                noDataImage.setImageResource(R.drawable.nodata_follow);
                noDataTips.setVisibility(VISIBLE);
                noDataCreate.setVisibility(GONE);
                noDataTips.setText("暂时没有关注内容");
                break;
            case TYPE_SCHEDULE:
                noDataImage.setImageResource(R.drawable.nodata_dispatch);
                if (create) {
                    noDataTips.setVisibility(GONE);
                    noDataCreate.setVisibility(VISIBLE);
                    noDataCreate.setText("创建调度");
                } else {
                    noDataTips.setVisibility(VISIBLE);
                    noDataCreate.setVisibility(GONE);
                    noDataTips.setText("暂时没有相关调度");
                }
                break;
            case TYPE_GROUP:
                noDataImage.setImageResource(R.drawable.nodata_group);
                if (create) {
                    noDataTips.setVisibility(GONE);
                    noDataCreate.setVisibility(VISIBLE);
                    noDataCreate.setText("添加分组");
                } else {
                    noDataTips.setVisibility(VISIBLE);
                    noDataCreate.setVisibility(GONE);
                    noDataTips.setText("暂无分组");
                }
                break;
            // No label is set here, so the button keeps the text it had from the layout or from an
            // earlier call.
            case TYPE_MAP:
                noDataImage.setImageResource(R.drawable.nodata_map);
                noDataTips.setVisibility(GONE);
                noDataCreate.setVisibility(VISIBLE);
                break;
            case TYPE_TASK:
                noDataImage.setImageResource(R.drawable.nodata_task);
                if (create) {
                    noDataTips.setVisibility(GONE);
                    noDataCreate.setVisibility(VISIBLE);
                    noDataCreate.setText("创建任务");
                } else {
                    noDataTips.setVisibility(VISIBLE);
                    noDataCreate.setVisibility(GONE);
                    noDataTips.setText("暂时没有相关任务");
                }

                break;
            case TYPE_TRACK:
                noDataImage.setImageResource(R.drawable.nodata_track);
                noDataTips.setVisibility(VISIBLE);
                noDataCreate.setVisibility(GONE);
                noDataTips.setText("暂时没有相关货跟");
                break;
            case TYPE_CONTACTS:
                noDataImage.setImageResource(R.drawable.nodata_user);
                if (create) {
                    noDataTips.setVisibility(GONE);
                    noDataCreate.setVisibility(VISIBLE);
                    noDataCreate.setText("添加联系人");
                } else {
                    noDataTips.setVisibility(VISIBLE);
                    noDataCreate.setVisibility(GONE);
                    noDataTips.setText("暂时没有联系人");
                }
                break;
            case TYPE_PICTURE:
                noDataImage.setImageResource(R.drawable.nodata_photo);
                noDataTips.setVisibility(VISIBLE);
                noDataCreate.setVisibility(GONE);
                noDataTips.setText("暂时没有照片数据");
                break;
            case TYPE_RATE:
                noDataImage.setImageResource(R.drawable.nodata_evaluate);
                noDataTips.setVisibility(VISIBLE);
                noDataCreate.setVisibility(GONE);
                noDataTips.setText("暂时没有评价信息");
                break;
            case TYPE_GOODS:
                noDataImage.setImageResource(R.drawable.nodata_goods);
                noDataTips.setVisibility(VISIBLE);
                noDataCreate.setVisibility(GONE);
                noDataTips.setText("暂时没有货物");
                break;
            // Unlike the other create-aware cases, this branch sets no button label.
            case TYPE_ENTERPRISE:
                noDataImage.setImageResource(R.drawable.nodata_company);
                if (create) {
                    noDataTips.setVisibility(GONE);
                    noDataCreate.setVisibility(VISIBLE);
                } else {
                    noDataTips.setVisibility(VISIBLE);
                    noDataCreate.setVisibility(GONE);
                    noDataTips.setText("企业数据加载失败");
                }
                break;
            case TYPE_LOGS:
                noDataImage.setImageResource(R.drawable.nodata_event);
                noDataTips.setVisibility(VISIBLE);
                noDataCreate.setVisibility(GONE);
                noDataTips.setText("暂无进度数据");
                break;
            case TYPE_MONITOR:
                noDataImage.setImageResource(R.drawable.nodata_monitor);
                noDataTips.setVisibility(VISIBLE);
                noDataCreate.setVisibility(GONE);
                noDataTips.setText("暂无在途资源");
                break;
            case TYPE_STAFF:
                noDataImage.setImageResource(R.drawable.nodata_employee);
                if (create) {
                    noDataTips.setVisibility(GONE);
                    noDataCreate.setVisibility(VISIBLE);
                    noDataCreate.setText("立刻添加");
                } else {
                    noDataTips.setVisibility(VISIBLE);
                    noDataCreate.setVisibility(GONE);
                    noDataTips.setText("暂时没有其他员工");
                }
                break;
            case TYPE_VEHICLE:
                noDataImage.setImageResource(R.drawable.nodata_truck);
                if (create) {
                    noDataTips.setVisibility(GONE);
                    noDataCreate.setVisibility(VISIBLE);
                    noDataCreate.setText("添加车辆");
                } else {
                    noDataTips.setVisibility(VISIBLE);
                    noDataCreate.setVisibility(GONE);
                    noDataTips.setText("暂时没有相关车辆");
                }
                break;
            case TYPE_DRIVER:
                noDataImage.setImageResource(R.drawable.nodata_driver);
                if (create) {
                    noDataTips.setVisibility(GONE);
                    noDataCreate.setVisibility(VISIBLE);
                    noDataCreate.setText("添加司机");
                } else {
                    noDataTips.setVisibility(VISIBLE);
                    noDataCreate.setVisibility(GONE);
                    noDataTips.setText("暂时没有相关司机");
                }
                break;

            // Uses the same image as TYPE_CONTACTS and always shows the button, whatever create
            // is.
            case TYPE_FRIENDS:
                noDataImage.setImageResource(R.drawable.nodata_user);
                noDataTips.setVisibility(GONE);
                noDataCreate.setVisibility(VISIBLE);
                noDataCreate.setText("添加好友");
                break;

        }
    }


    /**
     * Stops the animation before hiding, whereas dismiss only hides the view.
     */
    public void setGone() {
        stop();
        setVisibility(GONE);
    }

    /**
     * Hides the empty panel and restarts the animation. It also overwrites the view's own
     * background colour, while noData and loadError set the white background on the empty panel
     * instead.
     */
    public void loading() {
        setVisibility(VISIBLE);
        llLoading.setVisibility(VISIBLE);
        noDataLayout.setVisibility(GONE);
        start();
        setBackgroundColor(ContextCompat.getColor(context, R.color.bg_main_color));
    }

    /**
     * Only changes visibility. If loading() ran last, the animation keeps running.
     */
    public void dismiss() {
        setVisibility(GONE);
    }

    /**
     * Reports which of loadError or noData ran last. It is true before either has run.
     */
    public boolean isNoData() {
        return isNoData;
    }

    /**
     * Sets the text only. It does not change the tip's visibility, so text set while the tip is
     * hidden shows only once a later state makes it visible.
     */
    public void setTips(String s) {
        noDataTips.setText(s);
    }

    public void setNoDataCreateText(String s) {
        noDataCreate.setText(s);
    }

    /**
     * Replaces the handler installed in initValues. After this call, an OnReLoadListener set
     * through the other overload is no longer called.
     */
    public void setOnReLoadListener(OnClickListener listener) {
        noDataLayout.setOnClickListener(listener);
    }

    public void setOnReLoadListener(OnReLoadListener onReLoadListener) {
        this.onReLoadListener = onReLoadListener;
    }

    /**
     * Replaces the create button's default handler, so a stored OnCreateClickListener stops being
     * called.
     */
    public void setOnCreateClickListener(OnClickListener listener) {
        noDataCreate.setOnClickListener(listener);
    }

    //没有数据创建按钮监听事件
    public void setOnCreateClickListener(OnCreateClickListener onCreateClickListener) {
        this.onCreateClickListener = onCreateClickListener;
    }

    /**
     * Receives the empty panel as the clicked view.
     */
    public interface OnReLoadListener {
        void onReLoadClick(View v);
    }

    //没有数据 -> 创建按钮监听
    public interface OnCreateClickListener {
        /**
         * Receives the create button as the clicked view.
         */
        void onCreateClick(View v);
    }
}
