package com.ixtevel.kon.manager.jobs.business;

import android.app.Activity;
import android.graphics.PointF;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.EvaluationActivity;
import com.ixtevel.kon.manager.ui.activity.HandoverQrcodeActivity;
import com.ixtevel.kon.manager.ui.activity.HandoverTaskInfoActivity;
import com.ixtevel.kon.manager.ui.activity.HomeGoodsTrackActivity;
import com.ixtevel.kon.manager.ui.activity.SplitEvaluationActivity;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.ui.activity.TaskManageActivity;
import com.ixtevel.kon.manager.ui.activity.TracingActivity;
import com.ixtevel.kon.manager.ui.activity.TrackPictureActivity;
import com.ixtevel.kon.manager.ui.fragment.HomeMainFragment;
import com.ixtevel.kon.manager.ui.fragment.TaskBaseFragment;
import com.ixtevel.kon.manager.ui.fragment.TaskEventFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 任务详情及其各页、交接二维码、地图上的运输轨迹和回放、评价和分段评价
 */
public class TaskDetailJobsTest extends BusinessBase {

    /** 任务管理列表第一条任务上点 button，打开 screen */
    private <T extends Activity> T fromFirstTask(int button, Class<T> screen) throws Exception {
        TaskManageActivity manage = taskManage(1);
        click(item(manage.findViewById(R.id.list_view), 0), button);
        return next(manage, screen);
    }

    /** 第一条任务（钢管）的详情，基本信息已显示 */
    private TaskDetailActivity detail() throws Exception {
        TaskDetailActivity detail = fromFirstTask(R.id.task_detail, TaskDetailActivity.class);
        waitFor("基本信息", () -> page(detail, TaskBaseFragment.class) != null && shows(page(detail, TaskBaseFragment.class), "钢管"));
        return detail;
    }

    @Test
    public void detailTabs() throws Exception {
        inTransit(task("钢管"));
        TaskDetailActivity detail = detail();
        assertTrue(shows(page(detail, TaskBaseFragment.class), "朝阳路1号"));
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(4).select();
        waitFor("进度", () -> page(detail, TaskEventFragment.class) != null && shows(page(detail, TaskEventFragment.class), "郑师傅"));
    }

    @Test
    public void trackOnMap() throws Exception {
        String driver = otherUser("13900000003", "郑师傅");
        long id = task("钢管");
        scheduled(id);
        // 交接和照片带 GPS 坐标（如应用所传），司机上传的定位为百度坐标；提货后定位一次、拍照，然后到货
        api("/handover/add-handover-batch", "taskids[0]", "" + id, "types[0]", "1", "latitude", "39.90", "longitude", "116.30");
        Object pickedUp = json(api("/task/info", "id", "" + id)).get("real_pickup_time");
        apiAs(driver, "/gps/send-location", "locations", "10|116.40|39.95|0|0|5|" + ((Number) pickedUp).longValue() + "|1");
        picture(id, "40.00", "116.50", "2026-12-01 08:00:00");
        api("/handover/add-handover-batch", "taskids[0]", "" + id, "types[0]", "2", "latitude", "40.05", "longitude", "116.60");
        TracingActivity tracing = fromFirstTask(R.id.task_track, TracingActivity.class);
        ImageView photos = (ImageView) tracing.findViewById(R.id.iv_photo);
        waitFor("轨迹和照片", () -> shadowOf(photos.getDrawable()).getCreatedFromResId() == R.drawable.transport_photo_2);
        click(tracing, R.id.fab_location);
        assertEquals("定位点(1)", text(tracing, R.id.tv_count));
        MapView map = (MapView) tracing.findViewById(R.id.map_view);
        Map<?, ?> info = (Map<?, ?>) json(api("/gps/loc-outline", "goods_share_id", "" + id)).get("transportInfo");
        String[][] marks = {{"start", "提货地址"}, {"end", "到货地址"}};
        for (String[] m : marks) {
            tapMap(map, new LatLng((Double) info.get(m[0] + "_lat_baidu"), (Double) info.get(m[0] + "_lng_baidu")));
            assertTrue(m[1], shows(tracing, m[1]));
        }
        tapMap(map, new LatLng(39.95, 116.40));
        assertTrue(shows(tracing, "定位终点"));
        tapMap(map, new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(40.00, 116.50)).convert());
        next(tracing, TrackPictureActivity.class);
    }

    /** 点地图上 point 处的标记（图标底边中点稍上） */
    private static void tapMap(MapView map, LatLng point) throws Exception {
        Method toScreen = BaiduMap.class.getDeclaredMethod("toScreen", LatLng.class);
        toScreen.setAccessible(true);
        PointF p = (PointF) toScreen.invoke(map.getMap(), point);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            map.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, action, p.x, p.y - 3, 0));
        }
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void trackPlayback() throws Exception {
        String driver = otherUser("13900000003", "郑师傅");
        long id = task("钢管");
        inTransit(id);
        long t = System.currentTimeMillis() / 1000;
        apiAs(driver, "/gps/send-location", "locations", "10|116.40|39.91|0|0|0|" + (t + 1) + "|1,10|116.42|39.93|0|0|0|" + (t + 2) + "|1");
        TracingActivity tracing = fromFirstTask(R.id.task_track, TracingActivity.class);
        waitFor("轨迹", () -> tracing.findViewById(R.id.fam_more).getVisibility() == View.VISIBLE);
        click(tracing, R.id.fab_location);
        assertEquals("定位点(2)", text(tracing, R.id.tv_count));
        // 回放：播放时显示停止图标，走完全部定位点后换回播放图标
        ImageView play = (ImageView) tracing.findViewById(R.id.iv_play);
        click(tracing, R.id.iv_play);
        waitFor("回放开始", () -> icon(play) == R.drawable.transport_location_popups_stop);
        waitFor("回放走到终点", () -> icon(play) == R.drawable.transport_location_popups_broadcast);
    }

    @Test
    public void currentLocationWithoutSpeed() throws Exception {
        String driver = otherUser("13900000003", "郑师傅");
        long id = task("钢管");
        inTransit(id);
        // 司机的设备没报速度：速度一栏为空
        apiAs(driver, "/gps/send-location", "locations", "10|116.40|39.91|0|0||" + (System.currentTimeMillis() / 1000 + 1) + "|1");
        TracingActivity tracing = fromFirstTask(R.id.task_track, TracingActivity.class);
        waitFor("轨迹", () -> tracing.findViewById(R.id.fam_more).getVisibility() == View.VISIBLE);
        tapMap((MapView) tracing.findViewById(R.id.map_view), new LatLng(39.91, 116.40));
        assertEquals("0", text(tracing, R.id.tv_speed));
    }

    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void handoverQrCode() throws Exception {
        String driver = otherUser("13900000003", "郑师傅");
        long id = task("钢管");
        scheduled(id);
        TaskDetailActivity detail = detail();
        click(page(detail, TaskBaseFragment.class), R.id.iv_qrcode);
        HandoverQrcodeActivity qr = next(detail, HandoverQrcodeActivity.class);
        waitFor("任务信息", () -> "北京".equals(text(qr, R.id.tv_from)));
        // 司机一方扫码提货交接
        String code = (String) json(api("/task/handover", "id", "" + id)).get("chcode");
        apiAs(driver, "/handover/add-handover", "taskid", "" + id, "chcode", code, "type", "1");
        waitFor("交接完成", () -> ShadowDialog.getLatestDialog() != null && find(dialog(), "交接完成。") != null);
    }

    @Test
    public void evaluationAfterDeliveryHandover() throws Exception {
        long id = task("钢管", MOBILE);
        inTransit(id);
        TaskManageActivity manage = taskManage(1);
        click(item(manage.findViewById(R.id.list_view), 0), R.id.task_handover);
        clickInDialog("确定");
        HandoverTaskInfoActivity handover = next(manage, HandoverTaskInfoActivity.class);
        waitFor("交接信息", () -> HandoverTaskInfoActivity.userId != 0);
        click(handover, R.id.submit_ok);
        waitFor("收货成功", () -> find(dialog(), "手动评价") != null);
        clickInDialog("手动评价");
        EvaluationActivity evaluation = next(handover, EvaluationActivity.class);
        rate(evaluation);
        waitFor("评价", () -> "感谢您的评价。".equals(lastToast()));
        Map<?, ?> rate = json(api("/task/task-rate", "taskid", "" + id));
        assertEquals(3.0, rate.get("service_quality_score"));
    }

    /** 各项都给三星后提交 */
    private static void rate(EvaluationActivity evaluation) {
        for (int bar : new int[]{R.id.time_rating_bar, R.id.status_rating_bar, R.id.quantity_rating_bar,
                R.id.trans_rating_bar, R.id.service_rating_bar}) {
            ((RatingBar) evaluation.findViewById(bar)).setRating(3);
        }
        click(evaluation, R.id.submit_evaluation);
    }

    @Test
    public void perSegmentEvaluation() throws Exception {
        // 本人建的任务（本人收货）发给承运人，承运人接受后提货、到货
        String carrier = otherUser("13900000011", "冯运输");
        long id = task("钢管", MOBILE);
        api("/task/send", "id[0]", "" + id, "mobile", "13900000011");
        String child = String.valueOf(((Number) data(apiAs(carrier, "/task/wait-accepted")).get(0).get("id")).longValue());
        apiAs(carrier, "/task/accept", "id", child);
        apiAs(carrier, "/schedule/add-schedule", "scno", "SC-9", "plate_number", "京A00009", "driver_mobile", "13900000003",
                "driver", "郑师傅", "memo", "", "detail_id[0]", child);
        apiAs(carrier, "/handover/add-handover-batch", "taskids[0]", child, "types[0]", "1");
        apiAs(carrier, "/handover/add-handover-batch", "taskids[0]", child, "types[0]", "2");

        main = main(0, HomeMainFragment.class);
        click(page(main, HomeMainFragment.class), R.id.rl_wait_evaluate);
        HomeGoodsTrackActivity waiting = next(main, HomeGoodsTrackActivity.class);
        View list = waiting.findViewById(R.id.list_view);
        waitFor("待评价", () -> row(list, "钢管") != null);
        click(row(list, "钢管"), R.id.task_evaluation);
        SplitEvaluationActivity split = next(waiting, SplitEvaluationActivity.class);
        assertEquals("分段评价", title(split));
        View first = row(split.findViewById(R.id.list_view), "朝阳路1号");
        // 终点一行没有本段可评：不显示评价按钮，也不显示评价提示
        View end = row(split.findViewById(R.id.list_view), "和平路2号");
        assertTrue(end != null && find(end, "评价") == null);
        click(first, R.id.manage_evalution);
        EvaluationActivity evaluation = next(split, EvaluationActivity.class);
        rate(evaluation);
        waitFor("评价", () -> "感谢您的评价。".equals(lastToast()));
        List<?> segments = (List<?>) json(api("/task/rate", "id", "" + id)).get("visible_tasks");
        assertEquals(2, segments.size());
        assertEquals(2.0, ((Map<?, ?>) segments.get(0)).get("op_rate"));
    }

    @Test
    public void goodsWithoutProtection() throws Exception {
        // 添加货物时不动防护列表，表单就不发 protection；任务用这件货物
        Object goods = json(api("/goods/add-goods", "name", "水泥", "specification", "P.O42.5", "type", "20", "package_type", "9",
                "package_material", "9", "batch", "B-07")).get("id");
        long id = task("钢管");
        api("/task/alter", "id", "" + id, "goods_id", "" + ((Number) goods).longValue());
        inTransit(id);
        TaskDetailActivity detail = detail();
        click(page(detail, TaskBaseFragment.class), R.id.more_layout);
        waitFor("货物详情", () -> "B-07".equals(text(page(detail, TaskBaseFragment.class), R.id.pro_batch)));
    }
}
