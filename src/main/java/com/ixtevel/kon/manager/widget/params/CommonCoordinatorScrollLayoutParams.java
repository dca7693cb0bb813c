/*
 * Layout params for children of a CommonCoordinatorScrollLayout: besides the RelativeLayout rules,
 * they carry two view ids read from the child's XML attributes.
 */
package com.ixtevel.kon.manager.widget.params;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixtevel.kon.manager.R;

public class CommonCoordinatorScrollLayoutParams extends RelativeLayout.LayoutParams {

    private int sourceViewId;
    private int descViewId;

    public CommonCoordinatorScrollLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonCoordinatorScrollLayout);
        // The attributes are read by styleable index, and an absent attribute leaves the id at -1.
        sourceViewId = typedArray.getResourceId(3, -1);
        descViewId = typedArray.getResourceId(2, -1);
    }

    public int getSourceViewId() {
        return sourceViewId;
    }

    public void setSourceViewId(int sourceViewId) {
        this.sourceViewId = sourceViewId;
    }

    public int getDescViewId() {
        return descViewId;
    }
}
