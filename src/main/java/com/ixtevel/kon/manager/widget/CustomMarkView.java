package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.ixtevel.kon.manager.R;

/**
 * 折线图选中点上方的标记，文字由ChartActivity在选中时填写
 */
public class CustomMarkView extends MarkerView {

    private TextView tvContent;

    public CustomMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    public TextView getTvContent() {
        return tvContent;
    }
}
