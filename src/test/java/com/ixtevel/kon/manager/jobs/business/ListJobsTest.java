package com.ixtevel.kon.manager.jobs.business;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.EditScheduleActivity;
import com.ixtevel.kon.manager.ui.activity.GoodsTrackActivity;
import com.ixtevel.kon.manager.ui.activity.GoodsTrackShareActivity;
import com.ixtevel.kon.manager.ui.activity.MonitorActivity;
import com.ixtevel.kon.manager.ui.activity.MonitorTaskActivity;
import com.ixtevel.kon.manager.ui.activity.ScheduleManageActivity;
import com.ixtevel.kon.manager.ui.activity.ScheduleSearchResultActivity;
import com.ixtevel.kon.manager.ui.activity.SearchGoodsTrackOrTaskActivity;
import com.ixtevel.kon.manager.ui.activity.SearchGoodsTrackResultActivity;
import com.ixtevel.kon.manager.ui.activity.SearchScheduleActivity;
import com.ixtevel.kon.manager.ui.activity.ScheduleManagerDetailActivity;
import com.ixtevel.kon.manager.ui.activity.SearchTaskSendActivity;
import com.ixtevel.kon.manager.ui.activity.SearchTaskSendResultActivity;
import com.ixtevel.kon.manager.ui.activity.TaskSendActivity;
import com.ixtevel.kon.manager.ui.activity.TaskTransferActivity;
import com.ixtevel.kon.manager.ui.activity.TaskTransferSearchResultActivity;
import com.ixtevel.kon.manager.ui.fragment.BusinessManageFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 业务标签的列表：中转任务和搜索、已发送任务和搜索、调度管理、详情和搜索、货物跟踪、共享的货跟、车辆监控
 */
public class ListJobsTest extends BusinessBase {

    @Test
    public void transferTasks() throws Exception {
        // 今天提货、今天到货：在搜索表单默认的日期范围内
        createTask(null, "钢管");
        createTask(null, "水泥");
        TaskTransferActivity transfer = next(business(R.id.tv_transfer_tasks), TaskTransferActivity.class);
        waitFor("中转任务", () -> "共2个任务".equals(text(transfer, R.id.tv_count)));
        waitFor("任务行", () -> row(transfer.findViewById(R.id.recycler_view), "钢管") != null);
        menu(transfer, R.id.search);
        SearchGoodsTrackOrTaskActivity search = next(transfer, SearchGoodsTrackOrTaskActivity.class);
        type(search, R.id.task_info, "水泥");
        click(search, R.id.search_layout);
        TaskTransferSearchResultActivity result = next(search, TaskTransferSearchResultActivity.class);
        View found = result.findViewById(R.id.recycler_view);
        waitFor("搜索结果", () -> row(found, "水泥") != null);
        assertNull(row(found, "钢管"));
    }

    /** 发给周八两个任务（钢管、水泥），打开已发送任务 */
    private TaskSendActivity sentTwo() throws Exception {
        otherUser("13900000008", "周八");
        api("/task/send", "id[0]", "" + task("钢管"), "mobile", "13900000008");
        api("/task/send", "id[0]", "" + task("水泥"), "mobile", "13900000008");
        TaskSendActivity sent = next(business(R.id.task_send), TaskSendActivity.class);
        View list = sent.findViewById(R.id.list_view);
        waitFor("已发送", () -> row(list, "钢管") != null && row(list, "水泥") != null);
        return sent;
    }

    @Test
    public void sentTasksAndSearch() throws Exception {
        TaskSendActivity sent = sentTwo();
        View list = sent.findViewById(R.id.list_view);
        long sentAt = ((Number) data(api("/task/sent")).get(0).get("dispatched_at")).longValue();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(sentAt * 1000)), text(row(list, "水泥"), R.id.tv_send_time));
        menu(sent, R.id.search);
        SearchTaskSendActivity search = next(sent, SearchTaskSendActivity.class);
        type(search, R.id.task_info, "水泥");
        type(search, R.id.share, "13900000008");
        click(search, R.id.search_layout);
        SearchTaskSendResultActivity result = next(search, SearchTaskSendResultActivity.class);
        View found = result.findViewById(R.id.list_view);
        waitFor("搜索结果", () -> row(found, "水泥") != null);
        assertNull(row(found, "钢管"));
    }

    @Test
    public void scheduleEdited() throws Exception {
        long id = task("钢管");
        scheduled(id);
        ScheduleManageActivity schedules = next(business(R.id.tv_schedule_manage), ScheduleManageActivity.class);
        View list = schedules.findViewById(R.id.list_view);
        waitFor("调度单", () -> row(list, "京A00001") != null);
        click(row(list, "京A00001"), R.id.schedule_edit);
        EditScheduleActivity edit = next(schedules, EditScheduleActivity.class);
        waitFor("调度信息", () -> "郑师傅".equals(text(edit, R.id.name)));
        type(edit, R.id.name, "钱师傅");
        click(edit, R.id.save_layout);
        waitFor("保存调度", () -> "调度编辑成功！".equals(lastToast()));
        assertEquals("钱师傅", data(api("/schedule/my-schedule-list")).get(0).get("driver"));
    }

    @Test
    public void scheduleSearch() throws Exception {
        scheduled(task("钢管"));
        api("/schedule/add-schedule", "scno", "SC-6", "plate_number", "京B00002", "driver_mobile", "13900000004",
                "driver", "钱师傅", "memo", "", "detail_id[0]", "" + task("水泥"));
        ScheduleManageActivity schedules = next(business(R.id.tv_schedule_manage), ScheduleManageActivity.class);
        menu(schedules, R.id.search);
        SearchScheduleActivity search = next(schedules, SearchScheduleActivity.class);
        type(search, R.id.et_plate_number, "京B");
        click(search, R.id.tv_search);
        ScheduleSearchResultActivity result = next(search, ScheduleSearchResultActivity.class);
        View found = result.findViewById(R.id.listView);
        waitFor("调度搜索结果", () -> row(found, "京B00002") != null);
        assertNull(row(found, "京A00001"));
    }

    @Test
    public void scheduleDetail() throws Exception {
        long id = task("钢管");
        scheduled(id);
        ScheduleManageActivity schedules = next(business(R.id.tv_schedule_manage), ScheduleManageActivity.class);
        View list = schedules.findViewById(R.id.list_view);
        waitFor("调度单", () -> row(list, "京A00001") != null);
        assertTrue(text(row(list, "京A00001"), R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        click(row(list, "京A00001"), R.id.schedule_detail);
        ScheduleManagerDetailActivity detail = next(schedules, ScheduleManagerDetailActivity.class);
        ListView rows = (ListView) detail.findViewById(R.id.list_view);
        waitFor("调度详情", () -> rows.getCount() == 2);
        assertTrue(shows(item(rows, 0), "任务列表 · 1"));
        assertTrue(shows(item(rows, 1), "货物：钢管"));
    }

    @Test
    public void goodsTracking() throws Exception {
        task("钢管");
        GoodsTrackActivity track = next(business(R.id.tv_track), GoodsTrackActivity.class);
        assertEquals("企业货跟", text(page(main, BusinessManageFragment.class), R.id.tv_track));
        waitFor("货跟列表", () -> row(track.findViewById(R.id.list_view), "钢管") != null);
    }

    @Test
    public void sharedTracks() throws Exception {
        api("/business/add-batch-task-share", "taskids[0]", "" + task("钢管"), "mobile", "13900000009");
        GoodsTrackShareActivity shares = next(business(R.id.tv_track_share), GoodsTrackShareActivity.class);
        waitFor("共享列表", () -> row(shares.findViewById(R.id.list_view), "钢管") != null);
    }

    @Test
    public void monitoring() throws Exception {
        String driver = otherUser("13900000003", "郑师傅");
        inTransit(task("钢管"));
        apiAs(driver, "/gps/send-location", "locations", "10|116.40|39.95|0|0|5|" + System.currentTimeMillis() / 1000 + "|1");
        MonitorActivity monitor = next(business(R.id.rl_monitor), MonitorActivity.class);
        View list = monitor.findViewById(R.id.recycler_view);
        waitFor("监控车辆", () -> row(list, "郑师傅") != null);
        assertTrue(text(row(list, "郑师傅"), R.id.tv_last).startsWith("最新位置：39.95,116.40"));
        row(list, "郑师傅").performClick();
        MonitorTaskActivity tasks = next(monitor, MonitorTaskActivity.class);
        assertEquals("郑师傅", title(tasks));
        waitFor("运输中的任务", () -> row(tasks.findViewById(R.id.recycler_view), "钢管") != null);
    }

    @Test
    public void goodsTrackSearchReloadedAfterOffline() throws Exception {
        createTask(null, "钢管");
        GoodsTrackActivity track = next(business(R.id.tv_track), GoodsTrackActivity.class);
        menu(track, R.id.search);
        SearchGoodsTrackOrTaskActivity search = next(track, SearchGoodsTrackOrTaskActivity.class);
        // 没有网络时打开搜索结果（加载失败），网络恢复后点屏幕重新加载
        ConnectivityManager cm = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(search, R.id.search_layout);
        SearchGoodsTrackResultActivity result = next(search, SearchGoodsTrackResultActivity.class);
        shadowOf(cm).setActiveNetworkInfo(network);
        click(result.findViewById(R.id.no_data), R.id.no_data_layout);
        waitFor("重新加载的结果", () -> row(result.findViewById(R.id.list_view), "钢管") != null);
    }

    /** 长按货跟行开始多选：这一行选中 */
    @Test
    public void goodsTrackLongPressSelects() throws Exception {
        task("钢管");
        GoodsTrackActivity track = next(business(R.id.tv_track), GoodsTrackActivity.class);
        View list = track.findViewById(R.id.list_view);
        waitFor("货跟列表", () -> row(list, "钢管") != null);
        longPress(row(list, "钢管").findViewById(R.id.ll_front_swipe));
        assertEquals("1/1", title(track));
    }

    @Test
    public void goodsTrackingReloadAfterOffline() throws Exception {
        task("钢管");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        main = main(1, BusinessManageFragment.class);
        // 断网时打开，联网后点错误页重新加载
        shadowOf(cm).setActiveNetworkInfo(null);
        click(page(main, BusinessManageFragment.class), R.id.tv_track);
        GoodsTrackActivity track = next(main, GoodsTrackActivity.class);
        shadowOf(cm).setActiveNetworkInfo(online);
        tap(track, "点击屏幕 重新加载");
        waitFor("重新加载的货跟列表", () -> row(track.findViewById(R.id.list_view), "钢管") != null);
    }

    @Test
    public void sentLongPressSelects() throws Exception {
        TaskSendActivity sent = sentTwo();
        View list = sent.findViewById(R.id.list_view);
        // 长按一行：进入选择模式并选中这一行，松手后它仍是选中的
        longPress(row(list, "钢管").findViewById(R.id.ll_front_swipe));
        assertEquals("1/2", title(sent));
    }

    /** 选择模式下点一行：发货方头像先翻到一半（仍是原图），再换成勾翻回 */
    @Test
    public void sentCheckFlipsIcon() throws Exception {
        TaskSendActivity sent = sentTwo();
        View list = sent.findViewById(R.id.list_view);
        waitFor("加载结束", () -> !sent.isLoading());
        longPress(row(list, "钢管").findViewById(R.id.ll_front_swipe));
        View cement = row(list, "水泥");
        ImageView icon = (ImageView) cement.findViewById(R.id.iv_pickup_icon);
        // 动画帧随时钟走：前半段（150ms）走到一半时头像仍是原图
        ShadowChoreographer.setPaused(true);
        click(cement, R.id.ll_front_swipe);
        assertEquals("2/2", title(sent));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(70));
        assertNotEquals(R.drawable.ic_item_checked, shadowOf(icon.getDrawable()).getCreatedFromResId());
        waitFor("换成勾", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_item_checked);
    }
}
