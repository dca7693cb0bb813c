/*
 * Fills placeholder tokens in URL and invite templates with app configuration, the stored access
 * token and the user profile. Both methods return "" for a null template. Placeholders whose data
 * is missing are either blanked or left in the text, depending on the branch.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;

import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

public class ReplaceUtil {

    public static String replaceUrl(Context context, String url){
        if (url == null){
            return "";
        }
        // Version and app id are always filled in; {USERID} and {TOKEN} are replaced only when a
        // token is stored, and otherwise remain literally in the URL.
        url = url.replace("{APPVERNO}", ConfigUtil.versionName());
        url = url.replace("{APPNAME}", ConfigUtil.configID());
        AccessToken accessToken = AccessTokenUtil.readAccessToken(context);
        if (accessToken != null) {
            url = url.replace("{USERID}", accessToken.getUid()+"");
            // A stored token whose access token is null puts "" in place of {TOKEN}.
            url = url.replace("{TOKEN}", accessToken.getAccess_token() == null ? "" : accessToken.getAccess_token());
        }
        return url;
    }

    public static String replaceInvite(Context context, String invite){
        if (invite == null){
            return "";
        }
        AccessToken accessToken = AccessTokenUtil.readAccessToken(context);
        // {USERID}被替换为会员ID，如果未登录，那么会被删除
        invite = invite.replace("{USERID}", accessToken==null?"":accessToken.getUid()+"");
        Profile profile = UserProfileUtil.readUserProfile(context);
        // {NICKNAME}={REALNAME}={MOBILE}均为会员信息
        if (profile == null){
            // Without a profile every name placeholder is blanked, but {COMPANY} is not replaced
            // in this branch and stays as written.
            invite = invite.replace("{SHOWNAME}","");
            invite = invite.replace("{NICKNAME}","");
            invite = invite.replace("{REALNAME}","");
            invite = invite.replace("{MOBILE}","");
        } else {
            invite = invite.replace("{NICKNAME}",  profile.getNickname() );
            invite = invite.replace("{REALNAME}", profile.getReal_name());
            invite = invite.replace("{MOBILE}", profile.getMobile());
            invite = invite.replace("{COMPANY}", profile.getEnterprise_name());

            // {SHOWNAME} takes the real name, else the nickname, else the mobile number; a real
            // name of "" and a nickname of "kay" give "kay".
            if (profile.getReal_name().length() > 0) {
                invite = invite.replace("{SHOWNAME}", profile.getReal_name());
            } else {
                if (profile.getNickname().length() > 0) {
                    invite = invite.replace("{SHOWNAME}", profile.getNickname());
                } else {
                    invite = invite.replace("{SHOWNAME}", profile.getMobile());
                }
            }
        }
        return invite;
    }
}
