/*
 * Shows a guide screen with a ripple animation that runs until the user taps the one-key area. The
 * tap stops the animation, returns RESULT_OK to the caller, leaves the screen and sets
 * StaticParams.isReg to false.
 */
package com.ixtevel.kon.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.view.RippleBackground;

public class UserGuideActivity extends BaseNoBackActivity {
    private RelativeLayout oneKeyLayout;
    private RippleBackground rippleBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_guide);

        oneKeyLayout = ((RelativeLayout)findViewById(R.id.one_key));
        rippleBackground = ((RippleBackground) findViewById(R.id.ripple));
        rippleBackground.startRippleAnimation();
        oneKeyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rippleBackground.stopRippleAnimation();
                // The result is set before onBackPressed finishes the screen, so the caller
                // receives RESULT_OK.
                setResult(RESULT_OK);
                onBackPressed();

                StaticParams.isReg = false;
            }
        });
    }
}
