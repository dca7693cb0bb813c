/*
 * Plays a two-half flip on an ImageView and swaps its picture at the midpoint, showing either a
 * headshot loaded through GlideUtil or a checked icon. Both halves are loaded once into static
 * fields and reused by every call. One listener is attached to both halves so the end of the first
 * half can switch the image and launch the second.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixtevel.kon.manager.R;

public class AnimationUtil {
    /**
     * Cached for the life of the process; loaded with the context of the first caller and reused
     * afterwards whatever context later calls pass.
     */
    private static Animation animation1;
    private static Animation animation2;

    private static Animation getAnimation1(Context context){
        if(animation1 == null)
            animation1 = AnimationUtils.loadAnimation(context,
                    R.anim.flip_anim_to_middle);
        return animation1;
    }

    private static Animation getAnimation2(Context context){
        if(animation2 == null)
            animation2 = AnimationUtils.loadAnimation(context,
                    R.anim.flip_anim_from_middle);
        return animation2;
    }

    public static void startAnimation(final Context context, final Activity activity, final ImageView imageView, final String url , final boolean isChecked){
        Animation animation1 = getAnimation1(context);
        Animation animation2 = getAnimation2(context);
        // Clearing first drops any flip still running on this view so the first half starts from
        // its beginning.
        imageView.clearAnimation();
        imageView.setAnimation(animation1);
        imageView.startAnimation(animation1);
        Animation.AnimationListener animationListener = new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the end of the first half swaps the image and starts the second half.
                // Without this check, animation2 ending would restart itself.
                if(animation == animation1){
                    // isChecked picks the image shown after the midpoint: false loads the picture
                    // at url, true shows the checked drawable.
                    if(!isChecked) {
                        GlideUtil.loadHeadShot(context, activity, url, imageView);
                    }else{
                        imageView.setImageResource(R.drawable.ic_item_checked);
                    }
                    imageView.clearAnimation();
                    imageView.setAnimation(animation2);
                    imageView.startAnimation(animation2);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        animation1.setAnimationListener(animationListener);
        animation2.setAnimationListener(animationListener);
    }
}
