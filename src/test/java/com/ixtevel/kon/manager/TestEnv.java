package com.ixtevel.kon.manager;

import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DaoSession;
import com.ixtevel.kon.manager.utils.GetAppConfigsUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;

import localserver.Server;

/**
 * 测试共用：所有测试类在同一 JVM 和同一个 Robolectric 沙箱里运行，应用类的静态字段会留到下一个测试类；
 * 应用的接口地址是固定端口 Server.PORT，本机别的测试进程也可能正占着它。
 */
public final class TestEnv {

    public interface Start<T> {
        T on(int port) throws IOException;
    }

    /**
     * 清掉前一个测试留下的登录状态和数据库会话（会话指向前一个测试的数据库文件），
     * 以及拿着前一个测试的 Context 的配置缓存单例（它写的偏好设置本测试读不到，列表每行都会重新请求配置）
     */
    public static void reset() throws Exception {
        Constants.ACCESS_TOKEN = null;
        Constants.USER_ID = 0;
        Constants.MOBILE = null;
        Constants.FROM_LOGIN = false;
        Field dao = KonApplication.class.getDeclaredField("daoSession");
        dao.setAccessible(true);
        if (dao.get(null) != null) ((DaoSession) dao.get(null)).getDatabase().close();
        dao.set(null, null);
        Field configs = GetAppConfigsUtils.class.getDeclaredField("getAppConfigsUtils");
        configs.setAccessible(true);
        configs.set(null, null);
    }

    /** 在 Server.PORT 上启动服务，端口被占用时等它放开（最多 2 分钟）；调用方在 @After 里停掉 */
    public static <T> T onPort(Start<T> start) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return start.on(Server.PORT);
            } catch (BindException e) {
                if (i == 600) throw e;
                Thread.sleep(200);
            }
        }
    }
}
