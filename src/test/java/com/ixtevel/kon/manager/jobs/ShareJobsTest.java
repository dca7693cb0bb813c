package com.ixtevel.kon.manager.jobs;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.ListView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.ui.activity.GoodsTrackActivity;
import com.ixtevel.kon.manager.ui.activity.InputMobileActivity;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.ui.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.ui.activity.SelectEnterprisesActivity;
import com.ixtevel.kon.manager.ui.activity.SelectGroupActivity;
import com.ixtevel.kon.manager.ui.fragment.BusinessManageFragment;
import com.ixtevel.kon.manager.utils.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 货跟共享：企业好友、联系人、分组、直接输入手机号（从企业货跟列表的“共享”进入）
 */
public class ShareJobsTest extends JobsBase {

    private long task;

    @Before
    public void signedIn() throws Exception {
        signIn();
        task = createTask(null, "共享的电缆");
    }

    /** 企业货跟列表里点任务的“共享”，在弹出的选项里点 option，返回打开的页面 */
    private <T extends Activity> T share(String option, Class<T> cls) {
        MainActivity main = main(1, BusinessManageFragment.class);
        click(page(main, BusinessManageFragment.class), R.id.tv_track);
        GoodsTrackActivity tracks = next(main, GoodsTrackActivity.class);
        waitFor("货跟列表", () -> shows(tracks, "共享的电缆"));
        tap(tracks, "共享的电缆");
        click(tracks, R.id.task_share);
        clickInDialog(option);
        return next(tracks, cls);
    }

    /** 服务端记下的这个任务的共享对象里有 name */
    private boolean shared(String name) {
        try {
            return api("/business/task-share-info", "taskid", "" + task).contains(name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void syncContacts() {
        LoginUtil.asyncData(RuntimeEnvironment.getApplication());
        waitFor("联系人同步", () -> DBManager.getContact(1L).size() > 0);
    }

    /** 对方企业“乙方物流”成为企业好友，打开共享给企业好友的选择页 */
    @SuppressWarnings("unchecked")
    private SelectEnterprisesActivity enterpriseFriend() throws Exception {
        String other = otherUser("13900000010", "郑十");
        String eno = (String) json(apiAs(other, "/enterprise/apply", "name", "乙方物流", "etype", "1")).get("eno");
        api("/contact/add-enterprise-contact", "eno", eno);
        List<Map<String, Object>> list = new com.google.gson.Gson().fromJson(apiAs(other, "/contact/enterprise-contact-list"), List.class);
        apiAs(other, "/contact/confirm-enterprise-contact", "econtact_id", "" + ((Number) list.get(0).get("econtact_id")).longValue());

        SelectEnterprisesActivity select = share("企业好友", SelectEnterprisesActivity.class);
        waitFor("企业好友", () -> shows(select, "乙方物流"));
        return select;
    }

    @Test
    public void toEnterprise() throws Exception {
        SelectEnterprisesActivity select = enterpriseFriend();
        tap(select, "乙方物流");
        click(select, R.id.submit_ok);
        waitFor("共享给企业", () -> shared("乙方物流"));
    }

    @Test
    public void toContacts() throws Exception {
        friend("13900000006", "孙七");
        syncContacts();
        SelectContactsActivity select = share("联系人", SelectContactsActivity.class);
        waitFor("联系人", () -> shows(select, "孙七"));
        tap(select, "孙七");
        click(select, R.id.submit_ok);
        waitFor("共享给联系人", () -> shared("孙七"));
    }

    @Test
    public void toGroup() throws Exception {
        Object uid = json(apiAs(friend("13900000006", "孙七"), "/user/profile")).get("id");
        Object group = json(api("/contact/add-group-tag", "name", "司机组")).get("id");
        api("/contact/add-tag-to-contacts", "id", "" + ((Number) group).longValue(), "user_ids[0]", "" + ((Number) uid).longValue());
        SelectGroupActivity select = share("分组", SelectGroupActivity.class);
        waitFor("分组", () -> shows(select, "司机组"));
        tap(select, "司机组");
        click(select, R.id.submit_ok);
        waitFor("共享给分组的成员", () -> shared("孙七"));
    }

    @Test
    public void toMobile() {
        InputMobileActivity input = share("直接输入手机号码", InputMobileActivity.class);
        type(input, R.id.et_phone, "13900000009");
        click(input, R.id.tv_menu);
        waitFor("共享给手机号", () -> shared("13900000009"));
    }

    /** 选了企业好友后下拉刷新，再点它是取消选择：不重复加入 */
    @Test
    public void enterprisePickKeptOverRefresh() throws Exception {
        SelectEnterprisesActivity select = enterpriseFriend();
        tap(select, "乙方物流");
        assertEquals("确定(1)", text(select, R.id.submit_ok));
        ListView rows = (ListView) select.findViewById(R.id.lv_enterprises);
        Object before = rows.getAdapter();
        pullDown((SwipeRefreshLayout) select.findViewById(R.id.refresh_layout));
        waitFor("刷新后的企业好友", () -> rows.getAdapter() != before && shows(select, "乙方物流"));
        tap(select, "乙方物流");
        assertEquals("确定", text(select, R.id.submit_ok));
    }

    /**
     * 用户在下拉刷新布局上从顶部往下拉到松手。松手后刷新圈的动画播完才通知刷新监听，
     * 本宿主不画帧、动画不播，由这里通知
     */
    static void pullDown(SwipeRefreshLayout v) throws Exception {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 600, 0));
        assertTrue("下拉刷新", v.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
    }
}
