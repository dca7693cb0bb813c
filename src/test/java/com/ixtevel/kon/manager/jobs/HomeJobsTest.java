package com.ixtevel.kon.manager.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Spinner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.ActionActivity;
import com.ixtevel.kon.manager.ui.activity.CaptureActivity;
import com.ixtevel.kon.manager.ui.activity.CreateEnterpriseActivity;
import com.ixtevel.kon.manager.ui.activity.HelpActivity;
import com.ixtevel.kon.manager.ui.activity.HomeGoodsTrackActivity;
import com.ixtevel.kon.manager.ui.activity.HomeSearchActivity;
import com.ixtevel.kon.manager.ui.activity.HomeTaskActivity;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.ui.activity.MyFollowActivity;
import com.ixtevel.kon.manager.ui.fragment.HomeMainFragment;
import com.ixtevel.kon.manager.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import localserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主页标签的入口：搜索、我的关注、待交货/待收货/待评价、待接受、扫一扫（相册图片）、创建企业、帮助页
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
    }

    @Test
    public void pickupDeliveryEvaluationLists() throws Exception {
        createTask(null, "待交货的木材");
        HomeGoodsTrackActivity pickup = next(home(R.id.rl_wait_pickup), HomeGoodsTrackActivity.class);
        waitFor("待交货", () -> shows(pickup, "待交货的木材"));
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
        tap(tasks, "发来的钢管");
        click(tasks, R.id.task_receive);
        clickInDialog("确定");
        waitFor("接受成功", () -> "任务接受成功".equals(lastToast()));
        assertTrue(api("/task/received").contains("发来的钢管"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanQrCodePicture() throws Exception {
        CaptureActivity capture = next(home(R.id.ll_scancode), CaptureActivity.class);
        click(capture, R.id.tv_album);
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        // 相册里选中的图片：一个写着网址的二维码
        String link = "http://localhost:" + Server.PORT + "/task/7";
        BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File file = new File(capture.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("url", file.getPath()));
        ActionActivity page = next(capture, ActionActivity.class);
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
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
}
