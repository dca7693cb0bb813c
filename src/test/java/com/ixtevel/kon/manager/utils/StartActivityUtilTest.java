package com.ixtevel.kon.manager.utils;

import android.app.Activity;

import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.LoginAccountActivity;
import com.ixtevel.kon.manager.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityUtilTest {

    private String loginTarget(Activity activity) {
        StartActivityUtil.startLoginActivity(activity);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginScreenDependsOnStoredProfile() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertEquals(LoginActivity.class.getName(), loginTarget(activity));

        Profile profile = new Profile();
        profile.setMobile("13812345678");
        PrefJsonUtil.setProfile(activity, profile);
        assertEquals(LoginAccountActivity.class.getName(), loginTarget(activity));
    }
}
