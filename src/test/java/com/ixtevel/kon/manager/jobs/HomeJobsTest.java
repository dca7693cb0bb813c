package com.ixtevel.kon.manager.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.ActionActivity;
import com.ixtevel.kon.manager.ui.activity.CaptureActivity;
import com.ixtevel.kon.manager.ui.activity.CreateEnterpriseActivity;
import com.ixtevel.kon.manager.ui.activity.HandoverQrcodeActivity;
import com.ixtevel.kon.manager.ui.activity.HandoverTaskInfoActivity;
import com.ixtevel.kon.manager.ui.activity.HelpActivity;
import com.ixtevel.kon.manager.ui.activity.HomeGoodsTrackActivity;
import com.ixtevel.kon.manager.ui.activity.HomeSearchActivity;
import com.ixtevel.kon.manager.ui.activity.HomeTaskActivity;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.ui.activity.MyFollowActivity;
import com.ixtevel.kon.manager.ui.activity.SearchGoodsTrackOrTaskActivity;
import com.ixtevel.kon.manager.ui.activity.SearchMyFollowResultActivity;
import com.ixtevel.kon.manager.ui.activity.SelectEnterpriseActivity;
import com.ixtevel.kon.manager.ui.adapter.SearchTipsAdapter;
import com.ixtevel.kon.manager.ui.fragment.HomeMainFragment;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import localserver.Server;

import static com.ixtevel.kon.manager.jobs.business.BusinessBase.back;
import static com.ixtevel.kon.manager.jobs.business.BusinessBase.clickItem;
import static com.ixtevel.kon.manager.jobs.business.BusinessBase.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主页标签的入口：搜索、我的关注（和它的搜索）、待交货/待收货/待评价、提货交接二维码、扫码到货交接、待接受、扫一扫（相册图片）、创建企业、帮助页
 */
public class HomeJobsTest extends JobsBase {

    private MainActivity main;

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    /** 打开主页面，点主页标签上的入口 id */
    private MainActivity home(int id) {
        main = main(0, HomeMainFragment.class);
        click(page(main, HomeMainFragment.class), id);
        return main;
    }

    @Test
    public void search() throws Exception {
        createTask(null, "钢材");
        HomeSearchActivity search = next(home(R.id.rl_search), HomeSearchActivity.class);
        SearchView view = (SearchView) search.findViewById(R.id.search_view);
        view.setText("钢材");
        // 像用户一样：输入时先看到提示，然后才按搜索（提示的应答总是换上提示列表）
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_view);
        waitFor("搜索提示", () -> list.getAdapter() instanceof SearchTipsAdapter);
        view.getEdit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("搜索结果", () -> shows(search, "货物：钢材"));
        show(search);
        assertTrue(shows(search, "示例物流有限公司"));
    }

    @Test
    public void followedTracks() throws Exception {
        otherUser("13900000003", "王五");
        long id = createTask(null, "关注的水泥"), sent = createTask(null, "关注后发出的钢管");
        createTask(null, "没关注的砂石");
        api("/task/add-fav", "id[0]", "" + id, "id[1]", "" + sent);
        api("/task/send", "id", "" + sent, "mobile", "13900000003");
        MyFollowActivity follow = next(home(R.id.ll_wait_schedule), MyFollowActivity.class);
        waitFor("关注的任务", () -> shows(follow, "关注的水泥"));
        show(follow);
        assertFalse(shows(follow, "没关注的砂石"));
        // 待调度的数与它打开的列表一致（发出的不在其中）
        assertFalse(shows(follow, "关注后发出的钢管"));
        waitFor("待调度数", () -> "1".equals(text(page(main, HomeMainFragment.class), R.id.tv_wait_schedule)));
        shadowOf(follow).clickMenuItem(R.id.search);
        SearchGoodsTrackOrTaskActivity search = next(follow, SearchGoodsTrackOrTaskActivity.class);
        click(search, R.id.search_layout);
        SearchMyFollowResultActivity found = next(search, SearchMyFollowResultActivity.class);
        // 只有关注的两条（不是全部货跟的三条）
        waitFor("关注的搜索结果", () -> "共2条货跟".equals(text(found, R.id.tv_goods_count)));
    }

    @Test
    public void pickupDeliveryEvaluationLists() throws Exception {
        createTask(null, "待交货的木材");
        HomeGoodsTrackActivity pickup = next(home(R.id.rl_wait_pickup), HomeGoodsTrackActivity.class);
        waitFor("待交货", () -> shows(pickup, "待交货的木材"));
        // 全选、全不选只在勾选模式里
        assertFalse(shows(pickup, "全选"));
        shadowOf(pickup).clickMenuItem(R.id.check);
        assertTrue(shows(pickup, "全选"));
        HomeGoodsTrackActivity delivery = next(home(R.id.rl_wait_delivery), HomeGoodsTrackActivity.class);
        HomeGoodsTrackActivity evaluation = next(home(R.id.rl_wait_evaluate), HomeGoodsTrackActivity.class);
        waitFor("待收货、待评价的列表", () -> !delivery.getToolbarTitle().equals(pickup.getToolbarTitle())
                && !evaluation.getToolbarTitle().equals(delivery.getToolbarTitle()));
        show(delivery);
        assertFalse(shows(delivery, "待交货的木材"));
        assertFalse(shows(evaluation, "待交货的木材"));
    }

    @Test
    public void receiptsToAccept() throws Exception {
        String other = otherUser("13900000003", "王五");
        long id = createTask(other, "发来的钢管");
        apiAs(other, "/task/send", "id", "" + id, "mobile", MOBILE);
        HomeTaskActivity tasks = next(home(R.id.rl_wait_receive), HomeTaskActivity.class);
        waitFor("待接受的任务", () -> shows(tasks, "发来的钢管"));
        assertFalse(shows(tasks, "全选"));
        tap(tasks, "发来的钢管");
        click(tasks, R.id.task_receive);
        clickInDialog("确定");
        waitFor("接受成功", () -> "任务接受成功".equals(lastToast()));
        assertTrue(api("/task/received").contains("发来的钢管"));
    }

    @Test
    public void oneShareIconWithNobodySharing() {
        View home = page(main(0, HomeMainFragment.class), HomeMainFragment.class);
        waitFor("共享给我的数目", () -> "0".equals(text(home, R.id.tv_show)));
        // 静态图标在，动画的一组不在
        assertTrue(home.findViewById(R.id.iv_one_key).isShown());
        assertFalse(home.findViewById(R.id.iv_one_key_1).isShown() || home.findViewById(R.id.iv_one_key_2).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanQrCodePicture() throws Exception {
        // 相册里选中的图片：一个写着网址的二维码
        String link = "http://localhost:" + Server.PORT + "/task/7";
        ActionActivity page = next(scanPicture(link), ActionActivity.class);
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanOutsideLinkGetsNoAppInterface() throws Exception {
        // 二维码写的是别家网站：网页照开，但它拿不到本应用网页的 android 接口
        String link = "http://www.example.com/event";
        ActionActivity page = next(scanPicture(link), ActionActivity.class);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("android"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanCodeReadOnlyAsWholePicture() throws Exception {
        // 常规识别认错这个码的定位图案，读不出
        scanPicture("078039");
        assertEquals("078039", lastToast());
    }

    /** 从主页扫一扫，在相册里选中一张写着 text 的二维码图片 */
    private CaptureActivity scanPicture(String text) throws Exception {
        CaptureActivity capture = next(home(R.id.ll_scancode), CaptureActivity.class);
        click(capture, R.id.tv_album);
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File file = new File(capture.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("url", file.getPath()));
        return capture;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickupHandoverQrCode() throws Exception {
        long id = createTask(null, "待交货的木材");
        HomeGoodsTrackActivity pickup = next(home(R.id.rl_wait_pickup), HomeGoodsTrackActivity.class);
        waitFor("待交货", () -> shows(pickup, "待交货的木材"));
        click(row(pickup.findViewById(R.id.list_view), "待交货的木材"), R.id.task_handover);
        HandoverQrcodeActivity qr = next(pickup, HandoverQrcodeActivity.class);
        ImageView code = (ImageView) qr.findViewById(R.id.iv_code);
        waitFor("交接二维码", () -> code.getDrawable() != null);
        // 司机扫出的是交接码
        assertEquals(json(api("/task/handover", "id", "" + id)).get("chcode"), qrText(code));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deliveryHandoverByScan() throws Exception {
        long id = createTask(null, "运输中的木材");
        api("/handover/add-handover-batch", "taskids[0]", "" + id, "types[0]", "1");
        // 到货交接方式：强制扫码
        api("/task/edit-handover-mode", "taskid", "" + id, "type", "2", "mode", "1");
        HomeGoodsTrackActivity delivery = next(home(R.id.rl_wait_delivery), HomeGoodsTrackActivity.class);
        waitFor("待收货", () -> shows(delivery, "运输中的木材"));
        click(row(delivery.findViewById(R.id.list_view), "运输中的木材"), R.id.task_handover);
        CaptureActivity capture = next(delivery, CaptureActivity.class);
        click(capture, R.id.tv_album);
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        // 相册里选中的图片：司机出示的交接二维码
        File file = new File(capture.getCacheDir(), "handover.png");
        try (InputStream in = new URL("http://localhost:" + Server.PORT + Server.API + "/handover/handover-qrcode?access_token="
                + Constants.ACCESS_TOKEN + "&taskid=" + id).openStream()) {
            Files.copy(in, file.toPath());
        }
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("url", file.getPath()));
        HandoverTaskInfoActivity handover = next(capture, HandoverTaskInfoActivity.class);
        waitFor("交接信息", () -> shows(handover, "到货交接（扫码）"));
        click(handover, R.id.submit_ok);
        waitFor("到货交接", () -> "恭喜您，收货成功。".equals(lastToast()));
        assertEquals(40.0, json(api("/task/info", "id", "" + id)).get("status"));
    }

    @Test
    public void createEnterprise() throws Exception {
        CreateEnterpriseActivity create = next(home(R.id.ll_create_enterprise), CreateEnterpriseActivity.class);
        Spinner types = (Spinner) create.findViewById(R.id.sp_type);
        waitFor("企业类型", () -> types.getCount() > 0);
        type(create, R.id.et_name, "新建运输公司");
        types.setSelection(types.getCount() - 1);
        click(create, R.id.btn_submit);
        ActionActivity done = next(create, ActionActivity.class);
        assertEquals("创建成功", text(done, R.id.title));
        assertTrue(api("/user/profile").contains("新建运输公司"));
    }

    @Test
    public void helpPages() throws Exception {
        HelpActivity help = next(home(R.id.btn_more_help), HelpActivity.class);
        ActionActivity howTo = next(home(R.id.ll_create_task), ActionActivity.class);
        for (Activity a : new Activity[]{help, howTo}) {
            String url = shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
            System.out.println("    网页 " + url);
            assertTrue(url, url.startsWith("http://localhost:" + Server.PORT + "/") && url.endsWith(".html"));
            // 替代服务端供给这个网页
            assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
        }
    }

    @Test
    public void acceptInOneSenderGroup() throws Exception {
        // 以个人身份登录（仍属企业）：接受任务前先选承运方
        api("/user/set-login-enterprise", "id", "0");
        PrefJsonUtil.setProfile(RuntimeEnvironment.getApplication(), new Gson().fromJson(api("/user/profile"), Profile.class));
        for (String[] u : new String[][]{{"13900000003", "王五", "王五的钢管"}, {"13900000004", "赵六", "赵六的水泥"}}) {
            String other = otherUser(u[0], u[1]);
            apiAs(other, "/task/send", "id", "" + createTask(other, u[2]), "mobile", MOBILE);
        }
        HomeTaskActivity.SORT_TYPE = HomeTaskActivity.SORT_BY_SENDER;
        HomeTaskActivity tasks = next(home(R.id.rl_wait_receive), HomeTaskActivity.class);
        View list = tasks.findViewById(R.id.list_view);
        waitFor("待接受的任务", () -> row(list, "王五的钢管") != null && row(list, "赵六的水泥") != null);
        // 只看第二个发送方的任务，接受其中的那一个
        click(tasks, R.id.tv_select);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, 2, 2);
        waitFor("一个发送方的任务", () -> (row(list, "王五的钢管") == null) != (row(list, "赵六的水泥") == null));
        String picked = row(list, "王五的钢管") != null ? "王五的钢管" : "赵六的水泥";
        tap(list, picked);
        click(tasks, R.id.task_receive);
        SelectEnterpriseActivity select = next(tasks, SelectEnterpriseActivity.class);
        ListView carriers = (ListView) select.findViewById(R.id.lv_enterprise);
        waitFor("承运方", () -> carriers.getCount() > 0);
        clickItem(carriers, 0);
        back(select, tasks);
        waitFor("接受成功", () -> "任务接受成功".equals(lastToast()));
        String received = api("/task/received");
        assertTrue(received.contains(picked));
        assertFalse(received.contains(picked.equals("王五的钢管") ? "赵六的水泥" : "王五的钢管"));
    }
}
