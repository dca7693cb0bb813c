package com.ixtevel.kon.manager.jobs.business;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.jobs.JobsBase;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.ui.activity.TaskManageActivity;
import com.ixtevel.kon.manager.ui.fragment.BusinessManageFragment;
import com.ixtevel.kon.manager.utils.LoginUtil;
import com.ixtevel.kon.manager.utils.sp.EnterpriseUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import localserver.Server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 业务标签各项工作的公共部分：已登录，从主页面的“业务”标签点进入口；
 * 列表项的点击、选择页返回结果，以及作为前提经接口建好的任务。
 */
public abstract class BusinessBase extends JobsBase {

    protected MainActivity main;

    /** 已登录：token、个人资料，以及登录后 LoginUtil.asyncData 取来存下的字典（货物类型、包装、防护等）和所属企业 */
    @Before
    public void signedIn() throws Exception {
        signIn();
        LoginUtil.asyncData(RuntimeEnvironment.getApplication());
        waitFor("登录后的数据", () -> !DBManager.getGoodsTypes().isEmpty() && !DBManager.getPackageTypes().isEmpty()
                && !DBManager.getPackageMaterials().isEmpty() && !DBManager.getGoodsProtections().isEmpty()
                && EnterpriseUtil.readEnterprises(RuntimeEnvironment.getApplication()) != null);
    }

    /** 页面工具栏上的标题 */
    public static String title(Activity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getTitle() + "";
    }

    /** 打开主页面，切到“业务”标签，点入口 id，返回主页面（下一个页面由它打开） */
    protected MainActivity business(int id) {
        main = main(1, BusinessManageFragment.class);
        click(page(main, BusinessManageFragment.class), id);
        return main;
    }

    /** 从业务标签打开任务管理，等列出 n 个任务（任务从第 0 项起，最后一项是表尾） */
    protected TaskManageActivity taskManage(int n) {
        TaskManageActivity manage = next(business(R.id.tv_task_manage), TaskManageActivity.class);
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.list_view);
        waitFor("任务列表", () -> list.getAdapter().getItemCount() == n + 1);
        return manage;
    }

    /** 把列表排好版（各项都有视图） */
    public static View laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** 列表中显示 text 的那一项，没有为 null */
    public static View row(View list, String text) {
        ViewGroup g = (ViewGroup) laidOut(list);
        for (int i = 0; i < g.getChildCount(); i++) {
            if (shows(g.getChildAt(i), text)) return g.getChildAt(i);
        }
        return null;
    }

    /** 列表（RecyclerView 或 ListView）第 position 项的视图，先排好版 */
    public static View item(View list, int position) {
        laidOut(list);
        View v;
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
            v = h == null ? null : h.itemView;
        } else {
            v = ((ViewGroup) list).getChildAt(position - ((AbsListView) list).getFirstVisiblePosition());
        }
        assertNotNull("列表第 " + position + " 项", v);
        return v;
    }

    /** 点列表第 position 项（ListView 走 performItemClick） */
    public static void clickItem(View list, int position) {
        View v = item(list, position);
        if (list instanceof AbsListView) {
            ((AbsListView) list).performItemClick(v, position, ((AbsListView) list).getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * 返回键（页面没有自己的处理时）：设备上 Activity.onBackPressed 经 finishAfterTransition 调到页面的 finish()；
     * 本宿主（SDK 35）直接把页面标为结束，不调 finish()，页面在 finish() 里设的结果就丢了
     */
    public static void pressBack(Activity a) {
        a.finishAfterTransition();
        shadowOf(getMainLooper()).idle();
    }

    /** 走过下一帧：ButterKnife 的点击在一帧内只接受一次 */
    public static void nextFrame() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** 选择页结束后把它的结果交回打开它的页面 */
    public static void back(Activity picker, Activity to) {
        shadowOf(to).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** 最近弹出的对话框的视图 */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** 在输入框里输入后按键盘上的“搜索” */
    public static void search(EditText edit, String text) {
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(getMainLooper()).idle();
    }

    /** 点工具栏菜单项 */
    public static void menu(Activity a, int id) {
        shadowOf(a).clickMenuItem(id);
        shadowOf(getMainLooper()).idle();
    }

    /** 经接口建一个今天提货、明天到货的任务（作为前提，字段同创建任务页所发），返回 id */
    protected static long task(String name) throws Exception {
        return task(name, "13900000002");
    }

    /** 同上，收货人手机号 cophone */
    protected static long task(String name, String cophone) throws Exception {
        return ((Number) json(api("/task/create-task", "orderno", "", "name", name, "specification", "", "quantity", "10",
                "weight", "2.5", "volume", "", "memo", "", "seller", "甲厂",
                "shphone", MOBILE, "start_city", "北京", "pickup_address", "朝阳路1号", "pickup_time", LocalDate.now() + " 08:00:00",
                "buyer", "乙店", "cophone", cophone, "end_city", "天津", "delivery_address", "和平路2号",
                "delivery_time", LocalDate.now().plusDays(1) + " 12:00:00")).get("id")).longValue();
    }

    /** 同 api，用在等待条件里 */
    protected static String ask(String path, String... kv) {
        try {
            return api(path, kv);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** 经接口把任务调度给司机并提货交接（作为前提），任务进入运输中 */
    protected static void inTransit(long id) throws Exception {
        scheduled(id);
        api("/handover/add-handover-batch", "taskids[0]", "" + id, "types[0]", "1");
    }

    /** 在调度表单里填调度单号、车牌、司机手机号和姓名 */
    protected static void fillTruck(Activity form, String no, String plate, String mobile, String name) {
        type(form, R.id.schedule_no, no);
        type(form, R.id.truck_no, plate);
        type(form, R.id.tv_enterprise_type, mobile);
        type(form, R.id.name, name);
    }

    /** 把任务调度给郑师傅的京A00001 */
    protected static void scheduled(long id) throws Exception {
        api("/schedule/add-schedule", "scno", "SC-0", "plate_number", "京A00001", "driver_mobile", "13900000003",
                "driver", "郑师傅", "memo", "", "detail_id[0]", "" + id);
    }

    /** 经接口上传一张任务照片（类型 1，拍摄处 GPS 坐标），如上传服务所发 */
    protected static void picture(long taskId, String latitude, String longitude, String tookAt) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + Server.PORT + Server.API + "/task/upload-task-pictures?access_token="
                + Constants.ACCESS_TOKEN + "&taskid=" + taskId + "&type=1&latitude=" + latitude + "&longitude=" + longitude
                + "&took_at=" + URLEncoder.encode(tookAt, "UTF-8")).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=kon-picture-part");
        try (OutputStream out = c.getOutputStream()) {
            out.write("--kon-picture-part\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.png\"\r\nContent-Type: image/png\r\n\r\n"
                    .getBytes(StandardCharsets.UTF_8));
            out.write(Server.class.getResourceAsStream("/seed/placeholder.png").readAllBytes());
            out.write("\r\n--kon-picture-part--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** 分页应答的 data */
    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> data(String response) {
        return (List<Map<String, Object>>) json(response).get("data");
    }

    /** 不分页的应答（数组） */
    protected static List<?> array(String response) {
        return new Gson().fromJson(response, List.class);
    }
}
