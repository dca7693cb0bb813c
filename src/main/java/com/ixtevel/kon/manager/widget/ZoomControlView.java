package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

/**
 * 地图缩放按钮（放大在上、缩小在下）；到最大/最小级别时对应按钮不可点
 */
public class ZoomControlView extends LinearLayout implements View.OnClickListener {

    private Button zoomIn;
    private Button zoomOut;
    private BaiduMap baiduMap;

    public ZoomControlView(Context context) {
        this(context, null);
    }

    public ZoomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        zoomIn = new Button(context);
        zoomIn.setText("+");
        zoomIn.setOnClickListener(this);
        addView(zoomIn);
        zoomOut = new Button(context);
        zoomOut.setText("-");
        zoomOut.setOnClickListener(this);
        addView(zoomOut);
    }

    public void setBaiduMap(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
        refreshZoomButtonStatus(baiduMap.getMapStatus().zoom);
    }

    @Override
    public void onClick(View v) {
        if (baiduMap == null) {
            return;
        }
        baiduMap.setMapStatus(v == zoomIn ? MapStatusUpdateFactory.zoomIn() : MapStatusUpdateFactory.zoomOut());
        refreshZoomButtonStatus(baiduMap.getMapStatus().zoom);
    }

    public void refreshZoomButtonStatus(float level) {
        if (baiduMap == null) {
            return;
        }
        zoomIn.setEnabled(level < baiduMap.getMaxZoomLevel());
        zoomOut.setEnabled(level > baiduMap.getMinZoomLevel());
    }
}
