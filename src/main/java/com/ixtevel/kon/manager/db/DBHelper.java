package com.ixtevel.kon.manager.db;

import android.content.Context;

import com.ixtevel.kon.manager.application.KonApplication;

/**
 * BaseDao 用的数据库帮助类：与 greenDAO 会话打开同一个本地库
 */
public class DBHelper extends DaoMaster.DevOpenHelper {

    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, KonApplication.DB_NAME, null);
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }
}
