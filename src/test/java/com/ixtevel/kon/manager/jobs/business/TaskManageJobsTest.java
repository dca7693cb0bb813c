package com.ixtevel.kon.manager.jobs.business;

import android.support.v7.widget.RecyclerView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.ui.activity.CreateScheduleActivity;
import com.ixtevel.kon.manager.ui.activity.CreateScheduleAddTaskActivity;
import com.ixtevel.kon.manager.ui.activity.InputMobileActivity;
import com.ixtevel.kon.manager.ui.activity.SearchGoodsTrackOrTaskActivity;
import com.ixtevel.kon.manager.ui.activity.SearchTaskResultActivity;
import com.ixtevel.kon.manager.ui.activity.SelectSingleContactsActivity;
import com.ixtevel.kon.manager.ui.activity.SendTaskActivity;
import com.ixtevel.kon.manager.ui.activity.TaskManageActivity;
import com.ixtevel.kon.manager.utils.LoginUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 业务标签的任务管理：列表、按选的收货人查询，勾选后批量关注、共享、发送、调度
 */
public class TaskManageJobsTest extends BusinessBase {

    /** 打开任务管理，等 n 个任务列出，进入勾选模式并勾选前 checked 个 */
    private TaskManageActivity checked(int n, int checked) {
        TaskManageActivity manage = taskManage(n);
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.list_view);
        menu(manage, R.id.check);
        for (int i = 0; i < checked; i++) {
            click(item(list, i), R.id.ll_front_swipe);
            nextFrame();
        }
        return manage;
    }

    @Test
    public void followCheckedTasks() throws Exception {
        task("钢管");
        task("水泥");
        TaskManageActivity manage = checked(2, 2);
        menu(manage, R.id.iv_follow);
        waitFor("批量关注", () -> "批量关注成功".equals(lastToast()));
        assertEquals(2, data(api("/task/fav-list")).size());
    }

    @Test
    public void searchByPickedReceiver() throws Exception {
        friend("13900000002", "乙店张三");
        task("钢管");
        task("水泥", "13900000012");
        LoginUtil.asyncData(RuntimeEnvironment.getApplication());
        waitFor("联系人同步", () -> DBManager.getContact(1L).size() > 0);
        TaskManageActivity manage = taskManage(2);
        menu(manage, R.id.search);
        SearchGoodsTrackOrTaskActivity search = next(manage, SearchGoodsTrackOrTaskActivity.class);
        click(search, R.id.contact_button);
        SelectSingleContactsActivity contacts = next(search, SelectSingleContactsActivity.class);
        tap(contacts, "乙店张三");
        back(contacts, search);
        click(search, R.id.search_layout);
        SearchTaskResultActivity result = next(search, SearchTaskResultActivity.class);
        waitFor("按收货人找到的任务", () -> shows(result, "钢管"));
        assertFalse(shows(result, "水泥"));
    }

    @Test
    public void shareCheckedTaskToAMobile() throws Exception {
        long id = task("钢管");
        TaskManageActivity manage = checked(1, 1);
        menu(manage, R.id.share);
        clickInDialog("直接输入手机号码");
        InputMobileActivity input = next(manage, InputMobileActivity.class);
        type(input, R.id.et_phone, "13900000009");
        click(input, R.id.tv_menu);
        waitFor("共享", () -> "共享成功。".equals(lastToast()));
        Map<?, ?> member = (Map<?, ?>) ((List<?>) json(api("/business/task-share-info", "taskid", "" + id)).get("members")).get(0);
        assertEquals("13900000009", member.get("receiver_mobile"));
    }

    @Test
    public void sendCheckedTask() throws Exception {
        otherUser("13900000008", "周八");
        task("钢管");
        TaskManageActivity manage = checked(1, 1);
        menu(manage, R.id.send);
        clickInDialog("确定");
        SendTaskActivity send = next(manage, SendTaskActivity.class);
        type(send, R.id.et_phone, "13900000008");
        click(send, R.id.tv_menu);
        waitFor("发送", () -> "1个任务发送成功。".equals(lastToast()));
        Map<String, Object> sent = data(api("/task/sent")).get(0);
        assertEquals("钢管", sent.get("name"));
        assertEquals("周八", sent.get("target_name"));
    }

    /** 勾选全部 n 个任务去调度，填好车辆后打开调度的任务页 */
    private CreateScheduleAddTaskActivity scheduleChecked(int n, String no, String plate) {
        TaskManageActivity manage = checked(n, n);
        menu(manage, R.id.schedule);
        clickInDialog("确定");
        CreateScheduleActivity base = next(manage, CreateScheduleActivity.class);
        fillTruck(base, no, plate, "13900000003", "吴师傅");
        click(base, R.id.add_task_layout);
        return next(base, CreateScheduleAddTaskActivity.class);
    }

    @Test
    public void scheduleCheckedTask() throws Exception {
        task("钢管");
        CreateScheduleAddTaskActivity add = scheduleChecked(1, "SC-3", "冀C11111");
        waitFor("选中的任务", () -> ((android.widget.ListView) add.findViewById(R.id.list_view)).getCount() == 1);
        assertTrue(shows(item(add.findViewById(R.id.list_view), 0), "钢管"));
        click(add, R.id.submit_layout);
        waitFor("调度创建", () -> "调度创建成功！".equals(lastToast()));
        Map<String, Object> sc = data(api("/schedule/my-schedule-list")).get(0);
        assertEquals("冀C11111", sc.get("plate_number"));
        assertEquals("钢管", ((Map<?, ?>) ((List<?>) sc.get("taskInfos")).get(0)).get("name"));
    }

    @Test
    public void removeTappedTwiceRemovesOnePickedTask() throws Exception {
        task("钢管");
        task("水泥");
        CreateScheduleAddTaskActivity add = scheduleChecked(2, "SC-4", "冀C22222");
        android.widget.ListView rows = (android.widget.ListView) add.findViewById(R.id.list_view);
        waitFor("选中的任务", () -> rows.getCount() == 2);
        String kept = shows(item(rows, 0), "钢管") ? "水泥" : "钢管";
        // 前面的测试没播完的动画（它的帧消息随那个测试的主线程队列丢了）会让这里的收起动画不再开始
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        // 第一行的移除键在行收起之前被连点两下
        android.view.View remove = item(rows, 0).findViewById(R.id.remove_task);
        remove.performClick();
        remove.performClick();
        waitFor("移除的任务", () -> rows.getAdapter().getCount() < 2);
        nextFrame();
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(shows(laidOut(rows), kept));
    }

    @Test
    public void longPressChecksTask() throws Exception {
        task("钢管");
        task("水泥");
        TaskManageActivity manage = taskManage(2);
        // 长按一行：进入选择模式并选中这一行，松手后它仍是选中的
        longPress(item(manage.findViewById(R.id.list_view), 0).findViewById(R.id.ll_front_swipe));
        assertEquals("1/2", title(manage));
    }
}
