/*
 * A FrameLayout that inflates a marker layout into itself and exposes two setters: one for the
 * marker's image and one for the count shown beside it. Every constructor stores the context and
 * calls init, which must run before either setter because it binds both child fields.
 */
package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MarkerView extends FrameLayout {

    @Bind(R.id.iv_marker)
    ImageView ivMarker;
    @Bind(R.id.tv_count)
    TextView tvCount;
    private Context context;

    public MarkerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // With attachToRoot set to true, inflate returns this view, so bind fills this object's
        // own fields.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_marker, this, true);
        ButterKnife.bind(view);
    }

    public void setIvMarker(int resId) {
        ivMarker.setImageResource(resId);
    }

    /**
     * Only a count of exactly 1 hides the label; any other value, including 0 or a negative
     * number, is shown. For example, 1 hides it and 3 displays "3". The text is set in both cases.
     */
    public void setTvCount(int count) {
        tvCount.setVisibility(count == 1 ? GONE : VISIBLE);
        tvCount.setText(String.valueOf(count));
    }
}
