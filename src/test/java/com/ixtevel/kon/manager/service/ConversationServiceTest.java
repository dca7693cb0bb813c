package com.ixtevel.kon.manager.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.TestEnv;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import localserver.Server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 会话轮询：从本地替代服务端取会话列表，存库后广播，消息角标取库中未读数
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationServiceTest {

    private Server server;
    private Application app;
    private int updates;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        server = TestEnv.onPort(Server::start);
        app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates++;
            }
        }, new IntentFilter("com.ixtevel.kon.manager.update.conversation"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String call(String path, String... kv) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + Server.PORT + Server.API + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String signIn(String mobile, String password) throws IOException {
        return (String) new Gson().fromJson(call("/auth/signin", "username", mobile, "password", password), Map.class).get("access_token");
    }

    // 等到第 n 次会话更新广播
    private void awaitUpdate(int n) throws InterruptedException {
        for (int i = 0; i < 500 && updates < n; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(n, updates);
    }

    @Test
    public void pollsConversationsAndBadgeFollowsUnread() throws Exception {
        // 用户 2 向用户 1（13800000001）发好友请求，用户 1 有一条未读会话
        String code = (String) new Gson().fromJson(call("/auth/reg-code", "mobile", "13800000002"), Map.class).get("code");
        call("/auth/reg", "mobile", "13800000002", "pass", "pw", "activate_code", code);
        call("/contact/invite", "access_token", signIn("13800000002", "pw"), "mobile", "13800000001");
        // 用户 1 登录，token 按应用的方式保存
        String login = call("/auth/signin", "username", "13800000001", "password", "123456");
        AccessTokenUtil.writeAccessToken(app, new Gson().fromJson(login, AccessToken.class));
        Constants.ACCESS_TOKEN = null;

        ServiceController<ConversationService> service = Robolectric.buildService(ConversationService.class).create().startCommand(0, 1);
        awaitUpdate(1);
        assertEquals(1, DBManager.getUnreadConversationTopCount(1));

        // 停止后不再轮询
        service.destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, updates);
    }
}
