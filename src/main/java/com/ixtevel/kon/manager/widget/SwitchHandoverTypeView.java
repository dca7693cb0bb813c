/*
 * A segmented selector for a handover mode with two or three options. On construction it inflates
 * its layout into itself, binds the child views and starts in the none mode with the auto option
 * hidden. Taps do not change the selection: onClick only reports the chosen mode to the registered
 * OnSwitchListener, and the caller must call setMode to restyle the labels. setMode and
 * setShowAuto share the showAuto flag, which decides which label carries the right-hand rounded
 * corner.
 */
package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;

/**
 * 交接方式选择器
 */
public class SwitchHandoverTypeView extends LinearLayout {

    public static final int MODE_NONE = 0;
    public static final int MODE_SCAN = 1;
    /**
     * The mode IDs are 0, 1 and 3. setMode stores any other value but leaves the labels unchanged.
     */
    public static final int MODE_AUTO = 3;
    @Bind(R.id.tv_none)
    TextView tvNone;
    @Bind(R.id.tv_scan)
    TextView tvScan;
    @Bind(R.id.tv_auto)
    TextView tvAuto;
    @Bind(R.id.ll_auto)
    LinearLayout llAuto;
    private int mode = MODE_NONE;
    private boolean showAuto = false;
    /**
     * Kept from the constructor for the color lookups in setMode.
     */
    private Context context;
    private OnSwitchListener onSwitchListener;


    /**
     * All three constructors store the context before initValues, because inflation and setMode
     * both read it.
     */
    public SwitchHandoverTypeView(Context context) {
        super(context);
        this.context = context;
        initValues();
    }

    public SwitchHandoverTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initValues();
    }

    public SwitchHandoverTypeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initValues();
    }

    public int getMode() {
        return mode;
    }

    /**
     * Stores the mode and recolors the labels. The selected one gets an orange background with
     * white text, and the others get a transparent background with orange text. The auto label is
     * touched only when showAuto is true, except in MODE_AUTO, which styles it regardless.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case MODE_NONE: {
                tvNone.setBackgroundResource(R.drawable.shape_left_corner_orange_solid);
                tvNone.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                tvScan.setBackgroundResource(R.color.transparency);
                tvScan.setTextColor(ContextCompat.getColor(context, R.color.orange));
                if (showAuto) {
                    tvAuto.setBackgroundResource(R.color.transparency);
                    tvAuto.setTextColor(ContextCompat.getColor(context, R.color.orange));
                }
                break;
            }
            case MODE_SCAN: {
                tvNone.setBackgroundResource(R.color.transparency);
                tvNone.setTextColor(ContextCompat.getColor(context, R.color.orange));
                // When auto is hidden, scan is the last visible segment, so its selected
                // background is the right-rounded shape. With auto shown, scan gets a plain orange
                // fill and auto keeps the rounded corner.
                if (!showAuto) {
                    tvScan.setBackgroundResource(R.drawable.shape_right_corner_orange_solid);
                    tvScan.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                } else {
                    tvScan.setBackgroundResource(R.color.orange);
                    tvScan.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    tvAuto.setBackgroundResource(R.color.transparency);
                    tvAuto.setTextColor(ContextCompat.getColor(context, R.color.orange));
                }
                break;
            }
            case MODE_AUTO: {
                tvNone.setBackgroundResource(R.color.transparency);
                tvNone.setTextColor(ContextCompat.getColor(context, R.color.orange));
                tvScan.setBackgroundResource(R.color.transparency);
                tvScan.setTextColor(ContextCompat.getColor(context, R.color.orange));
                tvAuto.setBackgroundResource(R.drawable.shape_right_corner_orange_solid);
                tvAuto.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                break;
            }
        }
    }

    public boolean isShowAuto() {
        return showAuto;
    }

    /**
     * Only changes visibility, so the labels keep their old corners until setMode runs again. For
     * example, showing auto while scan is selected leaves scan with the right-rounded shape.
     */
    public void setShowAuto(boolean showAuto) {
        this.showAuto = showAuto;
        llAuto.setVisibility(showAuto ? VISIBLE : GONE);
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    private void initValues() {
        // Inflating with attachToRoot true adds the layout to this view and returns this view, so
        // the bind call fills this object's fields.
        View view = LayoutInflater.from(context).inflate(R.layout.widge_switch_handover_type, this, true);
        ButterKnife.bind(view);
        // Must come after binding, since llAuto is null before it.
        llAuto.setVisibility(showAuto ? VISIBLE : GONE);
        setMode(MODE_NONE);
    }

    /**
     * Each label reports its own mode; with no listener set, a tap does nothing.
     */
    @OnClick({R.id.tv_auto, R.id.tv_scan, R.id.tv_none})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_none:
                if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(MODE_NONE);
                }
                break;
            case R.id.tv_scan:
                if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(MODE_SCAN);
                }
                break;
            case R.id.tv_auto:
                if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(MODE_AUTO);
                }
                break;
        }
    }

    /**
     * Receives MODE_NONE, MODE_SCAN or MODE_AUTO when the matching label is tapped.
     */
    public interface OnSwitchListener {

        void onSwitch(int modeID);

    }

}
