/*
 * Reads a Profile saved as JSON under the userProfile key in the user_profile file; nothing here
 * writes it.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.Profile;

public class UserProfileUtil {
    private final static String PREFERENCES_NAME = "user_profile";
    private final static String UserProfileNick = "userProfile";
    
    public static Profile readUserProfile(Context context) {
        Gson gson = new Gson();
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        String tokenInfo = prefs.getString(UserProfileNick, "");

        Profile profile = gson.fromJson(tokenInfo, Profile.class);
        // An empty or absent string makes Gson return null, which is replaced by a new Profile so
        // callers never receive null.
        return (profile == null) ? new Profile() : profile;
    }
}
