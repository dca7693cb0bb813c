package com.ixtevel.kon.manager;

import android.content.pm.PackageManager;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.ixtevel.kon.manager.jobs.JobsBase;
import com.ixtevel.kon.manager.ui.activity.LaunchActivity;
import com.ixtevel.kon.manager.ui.activity.LoginActivity;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.ui.fragment.BusinessManageFragment;
import com.ixtevel.kon.manager.ui.fragment.HomeBusinessFragment;
import com.ixtevel.kon.manager.ui.fragment.HomeMainFragment;
import com.ixtevel.kon.manager.ui.fragment.HomeMessageFragment;
import com.ixtevel.kon.manager.ui.fragment.HomePersonalPagerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 程序的启动：欢迎页 → 权限 → 登录页 → 用种子账号登录 → 主页四个标签（数据来自本机替代服务端）
 */
public class StartTest extends JobsBase {

    @Test
    public void launchSignInAndMainScreen() {
        // 欢迎页：先申请电话和存储权限
        LaunchActivity launch = show(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
        assertNotNull("权限申请", request);
        System.out.println("    申请权限 " + Arrays.toString(request.requestedPermissions));
        // 用户点“允许”
        shadowOf(launch.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // 停留 2 秒后进入登录页
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        LoginActivity login = next(launch, LoginActivity.class);

        View signIn = login.findViewById(R.id.sign_in);
        assertFalse(signIn.isEnabled());
        type(login, R.id.et_username, MOBILE);
        type(login, R.id.et_password, PASSWORD);
        assertTrue(signIn.isEnabled());
        click(login, R.id.sign_in);
        MainActivity main = next(login, MainActivity.class);

        AHBottomNavigation tabs = (AHBottomNavigation) main.findViewById(R.id.bottom_navigation);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getItemsCount(); i++) titles.append(tabs.getItem(i).getTitle(main)).append(' ');
        assertEquals("主页 业务 消息 我的 ", titles.toString());

        // 四个标签的数据来自服务端：主页的关注统计、业务页的企业、消息列表、我的资料
        waitFor("四个标签的数据", () -> page(main, HomePersonalPagerFragment.class) != null
                && text(page(main, HomePersonalPagerFragment.class), R.id.tv_enterprise_count).equals("1家企业")
                && text(page(main, HomeMainFragment.class), R.id.tv_wait_schedule).equals("0")
                && page(main, HomeMessageFragment.class).findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        Class<?>[] pages = {HomeMainFragment.class, HomeBusinessFragment.class, HomeMessageFragment.class, HomePersonalPagerFragment.class};
        for (int i = 0; i < pages.length; i++) {
            System.out.println("  标签 " + tabs.getItem(i).getTitle(main) + ": " + brief(texts(page(main, (Class) pages[i]))));
        }
        View personal = page(main, HomePersonalPagerFragment.class);
        assertEquals("管理员", text(personal, R.id.tv_name));
        assertEquals(MOBILE, text(personal, R.id.tv_mobile));
        assertEquals("示例物流有限公司", text(page(main, BusinessManageFragment.class), R.id.tv_enterprise_name));
    }
}
