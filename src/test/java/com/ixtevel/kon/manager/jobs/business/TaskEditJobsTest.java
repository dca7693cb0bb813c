package com.ixtevel.kon.manager.jobs.business;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.service.UploadPicService;
import com.ixtevel.kon.manager.ui.activity.AddStationActivity;
import com.ixtevel.kon.manager.ui.activity.EditTaskActivity;
import com.ixtevel.kon.manager.ui.activity.EditTransferActivity;
import com.ixtevel.kon.manager.ui.activity.HandoverTaskInfoActivity;
import com.ixtevel.kon.manager.ui.activity.ImagePagerActivity;
import com.ixtevel.kon.manager.ui.activity.PicTypeActivity;
import com.ixtevel.kon.manager.ui.activity.SelectCityActivity;
import com.ixtevel.kon.manager.ui.activity.SubmitReviewActivity;
import com.ixtevel.kon.manager.ui.activity.TaskManageActivity;
import com.ixtevel.kon.manager.ui.activity.UploadPictureActivity;
import com.ixtevel.kon.manager.utils.PictureUtil;
import com.ixtevel.kon.manager.widget.SearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import localserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 任务管理列表项上的操作：编辑任务、中转路线和中转点、照片上传、查看和删除、到货交接
 */
public class TaskEditJobsTest extends BusinessBase {

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.list_view);
    }

    @Test
    public void editTask() throws Exception {
        long id = task("钢管");
        TaskManageActivity manage = taskManage(1);
        click(item(list(manage), 0), R.id.task_edit);
        EditTaskActivity edit = next(manage, EditTaskActivity.class);
        waitFor("任务信息", () -> "10".equals(text(edit, R.id.goods_quantity)));
        type(edit, R.id.goods_quantity, "30");
        type(edit, R.id.memo, "轻放");
        click(edit, R.id.submit_ok_layout);
        waitFor("修改任务", () -> "任务修改成功！".equals(lastToast()));
        Map<String, Object> t = json(api("/task/info", "id", "" + id));
        assertEquals(30.0, t.get("quantity"));
        assertEquals("轻放", t.get("memo"));
    }

    @Test
    public void transferStationAdded() throws Exception {
        long id = task("钢管");
        TaskManageActivity manage = taskManage(1);
        click(item(list(manage), 0), R.id.task_edit_transfer);
        EditTransferActivity transfer = next(manage, EditTransferActivity.class);
        waitFor("中转路线", () -> list(transfer).getAdapter() != null && list(transfer).getAdapter().getItemCount() >= 2);
        click(item(list(transfer), 1), R.id.tv_add);
        AddStationActivity add = next(transfer, AddStationActivity.class);
        click(add, R.id.tv_city);
        SelectCityActivity city = next(add, SelectCityActivity.class);
        ((EditText) ((SearchView) city.findViewById(R.id.search_view)).getChildAt(0)).setText("南京");
        waitFor("城市", () -> ((android.widget.ListView) city.findViewById(R.id.city_list)).getCount() == 1);
        clickItem(city.findViewById(R.id.city_list), 0);
        back(city, add);
        assertEquals("南京", text(add, R.id.tv_city));
        type(add, R.id.et_address, "中山路3号");
        type(add, R.id.et_carrier, "中转站");
        type(add, R.id.et_mobile, "13900000004");
        click(add, R.id.tv_menu);
        waitFor("添加中转", add::isFinishing);
        back(add, transfer);
        waitFor("中转路线刷新", () -> list(transfer).getAdapter().getItemCount() == 3);
        List<?> legs = (List<?>) json(api("/task/transit-station", "id", "" + id)).get("subtask");
        assertEquals("南京", ((Map<?, ?>) legs.get(0)).get("end_city"));
        assertEquals("南京", ((Map<?, ?>) legs.get(1)).get("start_city"));
    }

    @Test
    public void pictureTakenUploadedAndViewed() throws Exception {
        long id = task("钢管");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        TaskManageActivity manage = taskManage(1);
        click(item(list(manage), 0), R.id.task_picture);
        PicTypeActivity types = next(manage, PicTypeActivity.class);
        RecyclerView rows = (RecyclerView) types.findViewById(R.id.recycler_view);
        waitFor("照片类型", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        click(item(rows, 0), R.id.iv_add_pic_b);
        clickInDialog("拍照");
        // 相机：把照片写到应用给的位置后返回
        Intent camera = shadowOf(types).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        try (FileOutputStream out = new FileOutputStream(PictureUtil.currentPhotoPath)) {
            out.write(Server.class.getResourceAsStream("/seed/placeholder.png").readAllBytes());
        }
        shadowOf(types).receiveResult(camera, Activity.RESULT_OK, new Intent());
        UploadPictureActivity upload = next(types, UploadPictureActivity.class);
        click(upload, R.id.upload_layout);
        // 系统启动上传服务
        Intent service;
        do {
            service = shadowOf(upload).getNextStartedService();
        } while (!UploadPicService.class.getName().equals(service.getComponent().getClassName()));
        Robolectric.buildService(UploadPicService.class, service).create().startCommand(0, 1);
        waitFor("上传照片", () -> "照片上传成功！".equals(lastToast()));
        List<?> pictures = array(api("/task/task-pictures", "taskid", "" + id));
        assertEquals(1, pictures.size());
        assertEquals(1.0, ((Map<?, ?>) pictures.get(0)).get("type"));
        click(item(upload.findViewById(R.id.recycler_view), 0), R.id.pic);
        SubmitReviewActivity review = next(upload, SubmitReviewActivity.class);
        assertEquals("查看照片", title(review));
    }

    @Test
    public void picturesSwipedAndDeleted() throws Exception {
        long id = task("钢管");
        picture(id, "39.90", "116.30", "2026-12-01 08:00:00");
        picture(id, "39.91", "116.31", "2026-12-02 08:00:00");
        picture(id, "39.92", "116.32", "2026-12-03 08:00:00");
        TaskManageActivity manage = taskManage(1);
        click(item(list(manage), 0), R.id.task_picture);
        PicTypeActivity types = next(manage, PicTypeActivity.class);
        RecyclerView rows = (RecyclerView) types.findViewById(R.id.recycler_view);
        waitFor("照片", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        GridView thumbs = (GridView) item(rows, 0).findViewById(R.id.grid_view);
        click(((ViewGroup) laidOut(thumbs)).getChildAt(0), R.id.iv_thumb);
        ImagePagerActivity pager = next(types, ImagePagerActivity.class);
        ((ViewPager) pager.findViewById(R.id.view_ager)).setCurrentItem(1);
        assertEquals("2/3", text(pager, R.id.indicator));
        menu(pager, R.id.delete);
        clickInDialog("确定");
        waitFor("删除照片", () -> "删除成功！".equals(lastToast()));
        assertEquals("[2026-12-01 08:00:00, 2026-12-03 08:00:00]", tookAt(id));
        // 删第二张后显示第一张，再删删的是它
        assertEquals("1/2", text(pager, R.id.indicator));
        assertEquals("2026-12-01 08:00:00", text(pager, R.id.pic_time));
        ShadowToast.reset();
        menu(pager, R.id.delete);
        clickInDialog("确定");
        waitFor("再删照片", () -> "删除成功！".equals(lastToast()));
        assertEquals("[2026-12-03 08:00:00]", tookAt(id));
    }

    /** 照片页加载时服务端答错误码：提示它的说明，不列出照片类型 */
    @Test
    public void picturesAnsweredWithError() throws Exception {
        task("钢管");
        TaskManageActivity manage = taskManage(1);
        click(item(list(manage), 0), R.id.task_picture);
        waitFor("列表项查过照片", () -> shadowOf(manage).peekNextStartedActivity() != null);
        answerError("/task/pictures", 50000, "服务器繁忙");
        PicTypeActivity types = next(manage, PicTypeActivity.class);
        waitFor("服务端的说明", () -> "服务器繁忙".equals(lastToast()));
        assertNull(((RecyclerView) types.findViewById(R.id.recycler_view)).getAdapter());
    }

    private static String tookAt(long id) throws Exception {
        return array(api("/task/task-pictures", "taskid", "" + id)).stream()
                .map(p -> ((Map<?, ?>) p).get("took_at")).collect(Collectors.toList()).toString();
    }

    @Test
    public void deliveryHandover() throws Exception {
        long id = task("钢管");
        inTransit(id);
        TaskManageActivity manage = taskManage(1);
        click(item(list(manage), 0), R.id.task_handover);
        clickInDialog("确定");
        HandoverTaskInfoActivity handover = next(manage, HandoverTaskInfoActivity.class);
        assertTrue(shows(handover, "确认收货"));
        click(handover, R.id.submit_ok);
        waitFor("到货交接", () -> 40.0 == (Double) json(ask("/task/info", "id", "" + id)).get("status"));
    }
}
