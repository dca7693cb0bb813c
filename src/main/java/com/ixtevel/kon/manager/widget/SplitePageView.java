/*
 * A row of page indicator dots. initPoint builds one ImageView per page inside the inflated root
 * layout, and setPointPosision marks the current page white and the rest grey. initPoint must run
 * before setPointPosision, which reads the array it creates.
 */
package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtevel.kon.manager.R;

public class SplitePageView extends LinearLayout {

    private ImageView[] imgs;

    private LinearLayout boot;

    private int count = 1;

    public SplitePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_splite_page, this);
        initValues();
    }

    private void initValues() {
        boot = (LinearLayout) findViewById(R.id.root);
    }

    /**
     * 创建count个指示点，第一个为选中状态
     */
    public void initPoint(Context context, int count) {
        imgs = new ImageView[count];
        this.count = count;
        // Clearing first lets initPoint be called again with a new count without stacking old
        // dots.
        boot.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(context);
            if (i == 0) {
                point.setImageResource(R.drawable.point_white);
                point.setPadding(0, 0, 0, 0);
            } else {
                point.setImageResource(R.drawable.point_grey);
                // Only dots after the first get 10 px of left padding as spacing, and that padding
                // stays as it is when the selection moves.
                point.setPadding(10, 0, 0, 0);
            }
            imgs[i] = point;
            boot.addView(imgs[i]);
        }
    }

    /**
     * Position is 1-based: with 3 dots, 2 lights imgs[1], while 0 or anything above count leaves
     * every dot grey.
     */
    public void setPointPosision(int posision) {
        for (int i = 0; i < count; i++) {
            if (posision == i + 1)
                imgs[i].setImageResource(R.drawable.point_white);
            else
                imgs[i].setImageResource(R.drawable.point_grey);
        }
    }
}
