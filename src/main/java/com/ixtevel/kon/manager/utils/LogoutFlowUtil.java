/*
 * Clears the signed-in user's local state: the stored access token, used cities, disturb times,
 * frequency counts, enterprise data and app configs, and then every database row through
 * DBManager.deleteAll. It sends no request itself; LogoutUtil runs it only after the server
 * accepts the logout.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;

import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.DisturbTimeUtil;
import com.ixtevel.kon.manager.utils.sp.EnterpriseUtil;
import com.ixtevel.kon.manager.utils.sp.FreqTimesUtil;
import com.ixtevel.kon.manager.utils.sp.UsedCityUtil;

public class LogoutFlowUtil {
    public static void logoutFlow(Context context) {
        AccessTokenUtil.clear(context);
        UsedCityUtil.clear(context);
        DisturbTimeUtil.clear(context);
        FreqTimesUtil.clear(context);
        EnterpriseUtil.clear(context);
        GetAppConfigsUtils.clear(context);
        DBManager.deleteAll();
    }
}
