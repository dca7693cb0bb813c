package com.ixtevel.kon.manager.utils.glide;

import android.content.Context;

/**
 * Glide圆角图片（旧版页面使用），同GlideRoundTransform
 */
public class GlideRoundCornerTransform extends GlideRoundTransform {

    public GlideRoundCornerTransform(Context context) {
        super(context);
    }

    public GlideRoundCornerTransform(Context context, int dp) {
        super(context, dp);
    }
}
