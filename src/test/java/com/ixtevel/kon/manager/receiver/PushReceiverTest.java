package com.ixtevel.kon.manager.receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.Manifest;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.ui.activity.DialogActivity;
import com.ixtevel.kon.manager.ui.activity.LoginActivity;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 个推透传消息经清单中声明的接收器到达通知或页面，点击通知经 NotificationReceiver 分发
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    // 与 AndroidManifest 中 GexinSdkMsgReceiver 的 action 一致（个推：com.igexin.sdk.action.<appid>）
    private static final String PUSH_ACTION = "com.igexin.sdk.action.YOUR_GETUI_APP_ID";
    private static final String MOBILE = "13800000002";
    private static final int CHAT_ID = (int) (Long.parseLong(MOBILE) + 10000000000L);
    private static final int GPS_ID = (int) (Long.parseLong(MOBILE) + 10000000004L);

    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 聊天有序广播要求的权限，应用自己声明并持有
        shadowOf(app).grantPermissions(Manifest.permission.chat);
    }

    // 按推送服务的方式投递：action 10001 + payload 字节
    private void push(String json) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 10001);
        bundle.putByteArray("payload", json.getBytes(StandardCharsets.UTF_8));
        app.sendBroadcast(new Intent(PUSH_ACTION).putExtras(bundle));
        // 推送先后到达：时钟走 1 毫秒，通知的 PendingIntent 请求码（取自 uptime）才各不相同
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
    }

    // 点击通知，返回随后打开的页面
    private Intent click(int id) throws Exception {
        shadowOf(manager).getNotification(id).contentIntent.send();
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private void gpsWarning() {
        push("{\"t\":\"gps_warning\",\"d\":{\"b\":\"GPS异常\",\"a\":\"车辆GPS已关闭\",\"s\":{\"b\":\"" + MOBILE + "\"}}}");
    }

    @Test
    public void pushMessagesEndInTheirNotificationOrScreen() {
        // 聊天页未打开：有序广播由 ChatReceiver 发通知
        push("{\"t\":\"user_sent\",\"d\":{\"b\":\"李四\",\"a\":\"你好\",\"u\":\"" + MOBILE + "\"}}");
        assertEquals("李四", shadowOf(manager).getNotification(CHAT_ID).extras.getString(Notification.EXTRA_TITLE));

        // GPS 异常发通知，gps_ok 撤掉同一条
        gpsWarning();
        assertEquals("车辆GPS已关闭", shadowOf(manager).getNotification(GPS_ID).extras.getString(Notification.EXTRA_TEXT));
        push("{\"t\":\"system_notify\",\"d\":{\"n\":\"gps_ok\",\"s\":{\"b\":\"" + MOBILE + "\"}}}");
        assertNull(shadowOf(manager).getNotification(GPS_ID));

        // 其他设备登录：直接打开提示框
        push("{\"t\":\"kickout\",\"d\":{\"u\":\"" + MOBILE + "\",\"t\":1704067200,\"d\":\"Pixel 8\"}}");
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), screen(dialog));
        assertEquals(0, dialog.getIntExtra("source", -1));
        assertTrue(dialog.getStringExtra("msg_2").contains("Pixel 8"));
    }

    @Test
    public void notificationClickRoutesByTypeAndLogin() throws Exception {
        gpsWarning();
        push("{\"t\":\"user_sent\",\"d\":{\"b\":\"李四\",\"a\":\"你好\",\"u\":\"" + MOBILE + "\"}}");
        // 未登录：都去登录页
        assertEquals(LoginActivity.class.getName(), screen(click(GPS_ID)));

        AccessTokenUtil.writeAccessToken(app, new Gson().fromJson("{\"access_token\":\"tok\",\"uid\":1}", AccessToken.class));
        Intent gps = click(GPS_ID);
        assertEquals(DialogActivity.class.getName(), screen(gps));
        assertEquals(2, gps.getIntExtra("source", -1));
        assertEquals(MOBILE, gps.getStringExtra("ui_call"));
        assertEquals(MainActivity.class.getName(), screen(click(CHAT_ID)));
    }
}
