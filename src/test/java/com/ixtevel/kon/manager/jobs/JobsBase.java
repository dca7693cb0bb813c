package com.ixtevel.kon.manager.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.TestEnv;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    private PrintStream out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void startServer() throws Exception {
        // 上一个测试留下的全局状态
        TestEnv.reset();
        ShadowChoreographer.setPaused(false);
        // 替代服务端把短信验证码打印出来：同时记下打印的内容
        out = System.out;
        System.setOut(new PrintStream(new TeeOutputStream(out, printed), true, "UTF-8"));
        // 端口被别的测试进程占用时等它放开
        server = TestEnv.onPort(Server::start);
    }

    @After
    public void stopServer() throws Exception {
        // 应用还没收到应答的请求作废：不然它们的应答（或下一个测试的服务端对旧 token 的回答）落到下一个测试里，
        // 在那里退出登录、刷新 token 或弹出重新登录
        volley().cancelAll(request -> true);
        if (server != null) server.stop();
        System.setOut(out);
    }

    /** 应用的 Volley 请求队列（VolleyHttpClient 的单例在各测试间共用） */
    public static RequestQueue volley() throws Exception {
        Field queue = VolleyHttpClient.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        return (RequestQueue) queue.get(VolleyHttpClient.getInstance(RuntimeEnvironment.getApplication()));
    }

    /**
     * 画面帧随时钟前进才到：主页的一键动画（有人向我共享或发送了货跟时）带延时、播完即重播，
     * 帧即时到达时主线程空转停不下来
     */
    protected static void framesFollowClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** 用户收到的短信验证码（替代服务端打印的最后一条） */
    protected String smsCode(String mobile) {
        Matcher m = Pattern.compile("验证码 " + mobile + ": (\\d+)").matcher(new String(printed.toByteArray(), StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) code = m.group(1);
        assertNotNull("短信验证码", code);
        return code;
    }

    private static class TeeOutputStream extends OutputStream {
        private final OutputStream a, b;

        TeeOutputStream(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public synchronized void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }

        @Override
        public synchronized void write(byte[] buf, int off, int len) throws java.io.IOException {
            a.write(buf, off, len);
            b.write(buf, off, len);
        }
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

    /** 服务端此后对 path 的请求以正常状态作答，内容是错误码 code 和说明 error（应用在成功的回调里查错误码） */
    protected void answerError(String path, int code, String error) throws Exception {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error_code", code);
        body.put("error", error);
        route(path, (original, method, args) -> body);
    }

    /** 服务端此后对 path 的请求等 released 放开后才照常作答 */
    protected void holdUntil(String path, CountDownLatch released) throws Exception {
        route(path, (original, method, args) -> {
            released.await();
            method.setAccessible(true);
            try {
                return method.invoke(original, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    /** 换掉服务端 path 的路由：answer 的第一个参数是原来的路由 */
    @SuppressWarnings("unchecked")
    private void route(String path, InvocationHandler answer) throws Exception {
        Field routes = Server.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Map<String, Object> all = (Map<String, Object>) routes.get(server);
        Object original = all.get(path);
        Class<?> route = Class.forName("localserver.Server$H");
        all.put(path, Proxy.newProxyInstance(route.getClassLoader(), new Class<?>[]{route},
                (proxy, method, args) -> answer.invoke(original, method, args)));
    }

    /** 已登录后，存下的 access_token 到期（服务端另发一个已过期的 token 存下），返回它 */
    protected AccessToken expire() throws Exception {
        long seconds = server.tokenSeconds;
        server.tokenSeconds = -60;
        AccessToken token = new Gson().fromJson(api("/auth/signin", "username", MOBILE, "password", PASSWORD), AccessToken.class);
        server.tokenSeconds = seconds;
        AccessTokenUtil.writeAccessToken(RuntimeEnvironment.getApplication(), token);
        Constants.ACCESS_TOKEN = token.getAccess_token();
        return token;
    }

    /**
     * 图片视图里二维码的内容（zxing 识别；需 NATIVE 图形模式）。视图里只有这个码，但 Glide 按屏宽缩放过，
     * 模块不再是整像素，按 PURE_BARCODE 识别（不这样时约 1% 的随机交接码识别不出）
     */
    public static String qrText(ImageView v) throws Exception {
        Drawable d = v.getDrawable();
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** 直接向服务端发请求（查看服务端保存的结果），已登录时带上 token；返回应答原文 */
    protected static String api(String path, String... kv) throws Exception {
        return apiAs(Constants.ACCESS_TOKEN, path, kv);
    }

    /** 以另一个用户（token）的身份发请求 */
    protected static String apiAs(String token, String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        if (token != null) form.append("access_token=").append(token);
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

    /** 另一个用户经接口注册（名字 name），返回他的 access_token */
    protected String otherUser(String mobile, String name) throws Exception {
        apiAs(null, "/auth/reg-code", "mobile", mobile, "type", "reg");
        apiAs(null, "/auth/reg", "mobile", mobile, "pass", PASSWORD, "activate_code", smsCode(mobile));
        String token = (String) json(apiAs(null, "/auth/signin", "username", mobile, "password", PASSWORD)).get("access_token");
        apiAs(token, "/user/modify", "real_name", name);
        return token;
    }

    /** 另一个用户注册并请求加已登录的用户为好友，已登录的用户经接口同意（双向联系人）；返回他的 token */
    @SuppressWarnings("unchecked")
    protected String friend(String mobile, String name) throws Exception {
        String token = otherUser(mobile, name);
        apiAs(token, "/contact/invite", "mobile", MOBILE, "attach_comment", "我想添加你为我的好友！");
        Object uid = json(apiAs(token, "/user/profile")).get("id");
        List<Map<String, Object>> requests = (List<Map<String, Object>>) json(api("/conversation/detail", "sender_id",
                "" + ((Number) uid).longValue())).get("data");
        api("/contact/add-confirm", "message_id", "" + ((Number) requests.get(0).get("id")).longValue());
        return token;
    }

    /** 以 token 的用户（null 为已登录的用户）经接口建一个今天提货的任务（前提数据），返回 id */
    protected static long createTask(String token, String name) throws Exception {
        String today = LocalDate.now().toString();
        return ((Number) json(apiAs(token == null ? Constants.ACCESS_TOKEN : token, "/task/create-task", "orderno", "",
                "name", name, "specification", "", "quantity", "10", "weight", "2.5", "volume", "", "memo", "", "seller", "甲厂", "shphone", MOBILE, "start_city", "北京",
                "pickup_address", "朝阳路1号", "pickup_time", today + " 00:00:01", "buyer", "乙店", "cophone", "13900000002",
                "end_city", "天津", "delivery_address", "和平路2号", "delivery_time", today + " 23:59:00")).get("id")).longValue();
    }

    /** 打开主页面并切到第 tab 个标签（0 主页、1 业务、2 消息、3 我的），等该页出现 */
    protected static MainActivity main(int tab, Class<? extends Fragment> page) {
        MainActivity main = open(MainActivity.class);
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(tab);
        waitFor(page.getSimpleName(), () -> page(main, page) != null);
        return main;
    }

    @SuppressWarnings("unchecked")
    protected static Map<String, Object> json(String s) {
        return new Gson().fromJson(s, Map.class);
    }

    /** 让主线程处理消息（时钟同步前进），直到条件成立；网络请求在后台线程，最多等 15 秒 */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (System.nanoTime() < end) {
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

    /** 等 from 打开下一个页面（跳过系统的权限申请等没有目标类的 intent），并以它的 intent 打开 */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " 打开", () -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) found[0] = i;
            }
            return found[0] != null;
        });
        if (!cls.getName().equals(found[0].getComponent().getClassName())) {
            fail("打开的是 " + found[0] + "，不是 " + cls.getName());
        }
        return show(Robolectric.buildActivity(cls, found[0]).setup().get());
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

    /** 按住 v 超过长按时间再松手 */
    public static void longPress(View v) {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** 视图里看得见的文字中有 s */
    public static boolean shows(View v, String s) {
        return String.join("|", texts(v)).contains(s);
    }

    public static boolean shows(Activity a, String s) {
        return shows(a.getWindow().getDecorView(), s);
    }

    /** 点写着 label 的文字：由它往上第一个可点的视图接收点击（列表项；ListView 的行交给 ListView） */
    public static void tap(View root, String label) {
        View v = find(root, label);
        assertNotNull("看不到 " + label, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    public static void tap(Activity a, String label) {
        tap(a.getWindow().getDecorView(), label);
    }

    /** 点最近弹出的对话框里写着 label 的按钮 */
    public static void clickInDialog(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("对话框", d);
        View v = find(d.getWindow().getDecorView(), label);
        assertNotNull("对话框按钮 " + label, v);
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** 在最近弹出的对话框的输入框 id 里输入 */
    public static void typeInDialog(int id, String text) {
        type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id, text);
    }

    /** 写着 label 的看得见的视图（先找文字相同的，再找含有 label 的） */
    public static View find(View v, String label) {
        View exact = find(v, label, true);
        return exact != null ? exact : find(v, label, false);
    }

    private static View find(View v, String label, boolean exact) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && (exact ? label.contentEquals(((TextView) v).getText())
                : ((TextView) v).getText().toString().contains(label))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label, exact);
                if (f != null) return f;
            }
        }
        return null;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 页面上（含嵌套的）某类型的 fragment 的视图 */
    public static View page(FragmentActivity a, Class<? extends Fragment> cls) {
        return page(a.getSupportFragmentManager().getFragments(), cls);
    }

    private static View page(List<Fragment> fragments, Class<? extends Fragment> cls) {
        for (Fragment f : fragments == null ? new ArrayList<Fragment>() : fragments) {
            if (f == null) continue;
            if (cls.isInstance(f) && f.getView() != null) return f.getView();
            View v = f.getHost() == null ? null : page(f.getChildFragmentManager().getFragments(), cls);
            if (v != null) return v;
        }
        return null;
    }

    /** 打印页面的标题和看得见的文字，便于跟随 */
    public static <T extends Activity> T show(T a) {
        CharSequence title = a instanceof BaseActivity && ((BaseActivity) a).getToolbarTitle() != null
                ? ((BaseActivity) a).getToolbarTitle() : a.getTitle();
        System.out.println("[" + a.getClass().getSimpleName() + "] " + title + "\n    " + brief(texts(a.getWindow().getDecorView())));
        return a;
    }

    /** 最多 40 条 */
    public static String brief(List<String> texts) {
        return texts.size() <= 40 ? texts.toString() : texts.subList(0, 40) + "…";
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
