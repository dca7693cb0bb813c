package com.ixtevel.kon.manager.jobs.business;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.BusinessSelectActivity;
import com.ixtevel.kon.manager.ui.activity.CreateScheduleActivity;
import com.ixtevel.kon.manager.ui.activity.CreateScheduleAddTaskActivity;
import com.ixtevel.kon.manager.ui.activity.CreateScheduleSearchTaskActivity;
import com.ixtevel.kon.manager.ui.activity.FastScheduleActivity;
import com.ixtevel.kon.manager.ui.activity.FastScheduleSelectTruckActivity;
import com.ixtevel.kon.manager.ui.activity.SelectCityActivity;
import com.ixtevel.kon.manager.widget.SearchView;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 业务标签：创建任务（选收货方、城市选择）、极速配货、创建调度
 */
public class CreateJobsTest extends BusinessBase {

    private static void fillTask(Activity form, String goods) {
        type(form, R.id.goods_name, goods);
        type(form, R.id.goods_quantity, "20");
        type(form, R.id.goods_weight, "3.5");
        type(form, R.id.seller, "甲厂");
        type(form, R.id.seller_contact, MOBILE);
        type(form, R.id.from_city, "北京");
        type(form, R.id.from_where, "朝阳路1号");
        type(form, R.id.buyer, "乙店");
        type(form, R.id.buyer_contact, "13900000002");
        type(form, R.id.to_city, "天津");
        type(form, R.id.to_where, "和平路2号");
    }

    @Test
    public void createTask() throws Exception {
        FastScheduleActivity form = next(business(R.id.tv_create_task), FastScheduleActivity.class);
        fillTask(form, "钢管");
        type(form, R.id.task_order, "DD-001");
        click(form, R.id.btn_submit_task);
        waitFor("任务创建", () -> "任务创建成功！".equals(lastToast()));
        assertTrue(form.isFinishing());
        Map<String, Object> t = data(api("/task/track-list")).get(0);
        assertEquals("钢管", t.get("name"));
        assertEquals("DD-001", t.get("orderno"));
        assertEquals("13900000002", t.get("cophone"));
    }

    @Test
    public void cityPicker() throws Exception {
        FastScheduleActivity form = next(business(R.id.tv_create_task), FastScheduleActivity.class);
        click(form, R.id.select_from_city);
        SelectCityActivity hot = next(form, SelectCityActivity.class);
        GridView grid = (GridView) hot.findViewById(R.id.hot_city);
        waitFor("热门城市", () -> grid.getCount() > 0);
        clickItem(grid, 0);
        // 选中即返回，一次就关上选择页
        assertTrue(hot.isFinishing());
        assertEquals("北京", shadowOf(hot).getResultIntent().getStringExtra("city"));
        click(form, R.id.select_from_city);
        SelectCityActivity search = next(form, SelectCityActivity.class);
        click(search, R.id.search);
        ((SearchView) search.findViewById(R.id.search_view)).setText("南");
        View list = search.findViewById(R.id.city_list);
        waitFor("第一次搜索的结果", () -> list.isShown() && shows(laidOut(list), "南京"));
        // 搜索结果里选中也返回，不只是收起搜索框
        clickItem(list, 0);
        assertTrue(search.isFinishing());
        assertEquals("南京", shadowOf(search).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void buyerPicked() throws Exception {
        task("钢管");
        FastScheduleActivity form = next(business(R.id.tv_create_task), FastScheduleActivity.class);
        click(form, R.id.select_buyer);
        BusinessSelectActivity picker = next(form, BusinessSelectActivity.class);
        ListView parties = (ListView) picker.findViewById(R.id.address_list);
        waitFor("收货方", () -> parties.getCount() == 1);
        assertFalse(shows(parties, "甲厂"));
        clickItem(parties, 0);
        back(picker, form);
        assertEquals("乙店", text(form, R.id.buyer));
        assertEquals("和平路2号", text(form, R.id.to_where));
    }

    @Test
    public void quickTaskSchedulesTheTruck() throws Exception {
        FastScheduleActivity form = next(business(R.id.tv_quick_task), FastScheduleActivity.class);
        assertEquals("极速配货 - 创建任务", form.getSupportActionBar().getTitle());
        fillTask(form, "水泥");
        click(form, R.id.schedule_truck_layout);
        FastScheduleSelectTruckActivity truck = next(form, FastScheduleSelectTruckActivity.class);
        fillTruck(truck, "SC-1", "京A12345", "13900000003", "李师傅");
        click(truck, R.id.submit_ok);
        waitFor("配货", () -> !data(ask("/schedule/my-schedule-list")).isEmpty());
        Map<String, Object> sc = data(api("/schedule/my-schedule-list")).get(0);
        assertEquals("京A12345", sc.get("plate_number"));
        assertEquals("李师傅", sc.get("driver"));
        List<?> tasks = (List<?>) sc.get("taskInfos");
        assertEquals("水泥", ((Map<?, ?>) tasks.get(0)).get("name"));
        assertEquals(20.0, ((Map<?, ?>) tasks.get(0)).get("status"));
    }

    @Test
    public void createScheduleWithAPickedTask() throws Exception {
        task("钢材");
        CreateScheduleActivity base = next(business(R.id.tv_create_schedule), CreateScheduleActivity.class);
        fillTruck(base, "SC-2", "津B54321", "13900000003", "王师傅");
        click(base, R.id.add_task_layout);
        CreateScheduleAddTaskActivity add = next(base, CreateScheduleAddTaskActivity.class);
        click(add, R.id.add_task_layout);
        CreateScheduleSearchTaskActivity search = next(add, CreateScheduleSearchTaskActivity.class);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.task_list);
        waitFor("待调度任务", () -> list.getAdapter().getItemCount() > 1);
        assertTrue(shows(item(list, 0), "钢材"));
        click(item(list, 0), R.id.add_task);
        pressBack(search);
        back(search, add);
        assertTrue(shows(item(add.findViewById(R.id.list_view), 0), "钢材"));
        click(add, R.id.submit_layout);
        waitFor("调度创建", () -> "调度创建成功！".equals(lastToast()));
        Map<String, Object> sc = data(api("/schedule/my-schedule-list")).get(0);
        assertEquals("津B54321", sc.get("plate_number"));
        assertEquals("钢材", ((Map<?, ?>) ((List<?>) sc.get("taskInfos")).get(0)).get("name"));
    }

    @Test
    public void scheduleTaskSearchLoadsTheNextPageOfItsResults() throws Exception {
        for (int i = 0; i < 11; i++) {
            task("钢材");
        }
        CreateScheduleActivity base = next(business(R.id.tv_create_schedule), CreateScheduleActivity.class);
        fillTruck(base, "SC-3", "津B54321", "13900000003", "王师傅");
        click(base, R.id.add_task_layout);
        CreateScheduleAddTaskActivity add = next(base, CreateScheduleAddTaskActivity.class);
        click(add, R.id.add_task_layout);
        CreateScheduleSearchTaskActivity search = next(add, CreateScheduleSearchTaskActivity.class);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.task_list);
        waitFor("第一页", () -> list.getAdapter().getItemCount() == 11);
        // 改了搜索词还没搜索时滑到底：接着列出的结果加载第二页
        type(search, R.id.search_edit, "水泥");
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        list.scrollBy(0, 100000);
        waitFor("第二页", () -> list.getAdapter().getItemCount() == 12);
    }
}
