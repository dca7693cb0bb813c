package com.ixtevel.kon.manager.application;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.ixtevel.kon.manager.db.DaoMaster;
import com.ixtevel.kon.manager.db.DaoSession;

/**
 * 应用入口：全局 Context、本地数据库会话和页面统计
 */
public class KonApplication extends Application {

    /** 本地数据库文件名 */
    public static final String DB_NAME = "kon_manager.db";

    private static KonApplication instance;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * 首次使用时打开数据库，之后共用同一个会话
     */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            SQLiteDatabase db = new DaoMaster.DevOpenHelper(instance, DB_NAME, null).getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }

    /**
     * 统计页面名称
     */
    public static void sendScreenName(String screenName) {
        EasyTracker.getInstance(instance).send(MapBuilder.createEvent("screen", screenName, null, null).build());
    }
}
