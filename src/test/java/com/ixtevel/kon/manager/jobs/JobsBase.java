package com.ixtevel.kon.manager.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.Server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 各功能测试的公共部分：在本进程启动替代服务端（应用的接口地址指向它的端口），
 * 按应用登录后的方式保存登录状态，等待网络回调，像用户一样输入、点击并跟随打开的页面。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobsBase {
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "123456";

    protected Server server;

    @Before
    public void startServer() throws Exception {
        // 上一个测试留下的全局状态
        Constants.ACCESS_TOKEN = null;
        Constants.USER_ID = 0;
        Constants.MOBILE = null;
        Constants.FROM_LOGIN = false;
        Field dao = KonApplication.class.getDeclaredField("daoSession");
        dao.setAccessible(true);
        dao.set(null, null);
        server = Server.start(Server.PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** 按 LoginUtil 登录成功后的方式保存 token 和个人资料 */
    protected AccessToken signIn() throws Exception {
        AccessToken token = new Gson().fromJson(api("/auth/signin", "username", MOBILE, "password", PASSWORD), AccessToken.class);
        token.setLogin_time(System.currentTimeMillis());
        AccessTokenUtil.writeAccessToken(RuntimeEnvironment.getApplication(), token);
        Constants.ACCESS_TOKEN = token.getAccess_token();
        PrefJsonUtil.setProfile(RuntimeEnvironment.getApplication(), new Gson().fromJson(api("/user/profile"), Profile.class));
        return token;
    }

    /** 直接向服务端发请求（查看服务端保存的结果），已登录时带上 token；返回应答原文 */
    protected static String api(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        if (Constants.ACCESS_TOKEN != null) form.append("access_token=").append(Constants.ACCESS_TOKEN);
        for (int i = 0; i < kv.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + Server.PORT + Server.API + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @SuppressWarnings("unchecked")
    protected static Map<String, Object> json(String s) {
        return new Gson().fromJson(s, Map.class);
    }

    /** 让主线程处理消息（时钟同步前进），直到条件成立；网络请求在后台线程，最多等 10 秒 */
    public static void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("等待超时：" + what);
    }

    /** 打开页面（create/start/resume/显示） */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** 等 from 打开下一个页面，并以它的 intent 打开 */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        waitFor(cls.getSimpleName() + " 打开", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            fail("打开的是 " + intent.getComponent().getClassName() + "，不是 " + cls.getName());
        }
        return show(Robolectric.buildActivity(cls, intent).setup().get());
    }

    public static void type(View root, int id, String text) {
        EditText e = (EditText) root.findViewById(id);
        assertNotNull("输入框 " + id, e);
        e.setText(text);
    }

    public static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("按钮 " + id, v);
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 页面上某类型的 fragment 的视图 */
    public static View page(FragmentActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** 打印页面的标题和看得见的文字，便于跟随 */
    public static <T extends Activity> T show(T a) {
        CharSequence title = a instanceof BaseActivity && ((BaseActivity) a).getToolbarTitle() != null
                ? ((BaseActivity) a).getToolbarTitle() : a.getTitle();
        System.out.println("[" + a.getClass().getSimpleName() + "] " + title + "\n    " + texts(a.getWindow().getDecorView()));
        return a;
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText) t = ((EditText) v).getHint() == null ? "" : "(" + ((EditText) v).getHint() + ")";
            if (t.length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
