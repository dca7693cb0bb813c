package com.ixtevel.kon.manager.jobs;

import android.app.Activity;
import android.app.Dialog;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.ui.activity.CompleteUserInfoActivity;
import com.ixtevel.kon.manager.ui.activity.LoginAccountActivity;
import com.ixtevel.kon.manager.ui.activity.LoginActivity;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.ui.activity.ModifyPwdActivity;
import com.ixtevel.kon.manager.ui.activity.RegisterActivity;
import com.ixtevel.kon.manager.ui.activity.ResetPwdActivity;
import com.ixtevel.kon.manager.ui.activity.SettingActivity;
import com.ixtevel.kon.manager.ui.activity.VehicleActivity;
import com.ixtevel.kon.manager.ui.fragment.BusinessManageFragment;
import com.ixtevel.kon.manager.ui.fragment.HomePersonalPagerFragment;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import localserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 账号：登录（含密码错误）、注册（含已注册的手机号）、找回密码、完善资料、刷新 token（含几个请求同时过期、车辆页刷新）、退出登录
 */
public class AccountJobsTest extends JobsBase {

    private AccessToken stored() {
        return AccessTokenUtil.readAccessToken(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginAndWrongPassword() {
        LoginActivity login = show(open(LoginActivity.class));
        type(login, R.id.et_username, MOBILE);
        type(login, R.id.et_password, "000000");
        click(login, R.id.sign_in);
        waitFor("密码错误的提示", () -> "密码错误".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(stored());

        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.sign_in);
        next(login, MainActivity.class);
        assertEquals(1, stored().getUid());
    }

    /** 请求验证码，按短信填写，提交 */
    private void fillCodeForm(Activity a, String mobile, String password) {
        type(a, R.id.mobile_number, mobile);
        click(a, R.id.get_checkcode);
        waitFor("验证码已发送", () -> "验证码已发送，请查收短信".equals(lastToast()));
        type(a, R.id.check_code, smsCode(mobile));
        type(a, R.id.et_password, password);
        click(a, R.id.register);
    }

    @Test
    public void register() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.reg_user);
        RegisterActivity reg = next(login, RegisterActivity.class);
        fillCodeForm(reg, "13900000002", "abcdef");
        // 注册后自动登录，进入完善资料
        next(reg, CompleteUserInfoActivity.class);
        assertTrue(api("/auth/signin", "username", "13900000002", "password", "abcdef").contains("access_token"));
    }

    @Test
    public void registeredMobileAsksNoCode() throws Exception {
        signIn();
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.reg_user);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.mobile_number, MOBILE);
        click(reg, R.id.get_checkcode);
        waitFor("已注册的提示", () -> "该手机号已注册".equals(lastToast()));
        // 留在注册页，存下的登录不清掉
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertEquals(1, stored().getUid());
        assertTrue(reg.findViewById(R.id.get_checkcode).isEnabled());
    }

    @Test
    public void resetPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.forget_pwd);
        ResetPwdActivity reset = next(login, ResetPwdActivity.class);
        fillCodeForm(reset, MOBILE, "654321");
        waitFor("回到登录页", reset::isFinishing);
        assertEquals("新密码设置成功，请重新登录。", lastToast());
        shadowOf(login).receiveResult(reset.getIntent(), shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertEquals(MOBILE, text(login, R.id.et_username));
        assertTrue(api("/auth/signin", "username", MOBILE, "password", "654321").contains("access_token"));
        assertTrue(api("/auth/signin", "username", MOBILE, "password", PASSWORD).contains("密码错误"));
    }

    @Test
    public void completeProfile() throws Exception {
        signIn();
        CompleteUserInfoActivity complete = show(open(CompleteUserInfoActivity.class));
        type(complete, R.id.et_nickname, "李四");
        // 服务端给了默认头像，不再确认
        click(complete, R.id.bt_complete);
        next(complete, MainActivity.class);
        assertTrue(api("/user/profile").contains("\"real_name\":\"李四\""));
    }

    @Test
    public void tokenRefreshOnQuickLogin() throws Exception {
        // token 一天内到期：账号登录页打开时先刷新
        server.tokenSeconds = 3600;
        AccessToken old = signIn();
        Activity launch = open(Activity.class);
        StartActivityUtil.startLoginActivity(launch);
        LoginAccountActivity account = next(launch, LoginAccountActivity.class);
        assertEquals("管理员", text(account, R.id.tv_username));
        waitFor("新的 token", () -> !old.getAccess_token().equals(stored().getAccess_token()));
        assertEquals(old.getLogin_time(), stored().getLogin_time());
        assertEquals(stored().getAccess_token(), Constants.ACCESS_TOKEN);
        assertTrue(api("/user/profile").contains(MOBILE));
        Constants.ACCESS_TOKEN = old.getAccess_token();
        assertTrue(api("/user/profile").contains("21301"));
    }

    @Test
    public void requestsExpiringTogetherRefresh() throws Exception {
        signIn();
        AccessToken old = expire();
        // 其中一个先刷新过了（服务端换了 token）：其余带着同一个过期 token 的请求在那之后才到
        api("/auth/refresh-token", "refresh_token", old.getRefresh_token());
        // 我的标签同时发出几个请求，都答 token 过期，各自用同一个 refresh_token 刷新
        main(3, HomePersonalPagerFragment.class);
        waitFor("新的 token", () -> stored() != null && !old.getAccess_token().equals(stored().getAccess_token()));
        long end = System.nanoTime() + 1_000_000_000L;
        waitFor("其余的刷新", () -> System.nanoTime() > end);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(stored().getAccess_token(), Constants.ACCESS_TOKEN);
        assertTrue(api("/user/profile").contains(MOBILE));
    }

    @Test
    public void refreshFromVehiclesCarriesNewToken() throws Exception {
        signIn();
        api("/vehicle/add", "plate_number", "京A12345");
        MainActivity main = main(1, BusinessManageFragment.class);
        AccessToken old = expire();
        click(page(main, BusinessManageFragment.class), R.id.tv_vehicles);
        // 车辆列表答 token 过期：TokenRefreshPresenter 刷新后回到主页面
        VehicleActivity vehicles = next(main, VehicleActivity.class);
        next(vehicles, MainActivity.class);
        assertTrue(!old.getAccess_token().equals(stored().getAccess_token()));
        // 下一个请求带新的 token
        main = main(1, BusinessManageFragment.class);
        click(page(main, BusinessManageFragment.class), R.id.tv_vehicles);
        VehicleActivity list = next(main, VehicleActivity.class);
        waitFor("车辆列表", () -> shows(list, "京A12345"));
    }

    /** 服务端存的这个 token 的 refresh_token 也到期了 */
    @SuppressWarnings("unchecked")
    private void refreshExpired(AccessToken token) throws Exception {
        Field db = Server.class.getDeclaredField("db");
        db.setAccessible(true);
        Method col = db.getType().getDeclaredMethod("col", String.class);
        col.setAccessible(true);
        for (Map<String, Object> t : ((Map<Long, Map<String, Object>>) col.invoke(db.get(server), "tokens")).values()) {
            if (token.getRefresh_token().equals(t.get("refresh_token"))) t.put("refresh_expires", 0L);
        }
    }

    @Test
    public void failedRefreshAsksReloginEachTime() throws Exception {
        // 两次：token 和 refresh_token 都到期了，改密码时刷新失败（只这一个请求），提示重新登录；登录后再到期
        for (int i = 0; i < 2; i++) {
            signIn();
            refreshExpired(expire());
            ModifyPwdActivity modify = open(ModifyPwdActivity.class);
            type(modify, R.id.et_old, PASSWORD);
            type(modify, R.id.et_new, "654321");
            click(modify, R.id.tv_menu);
            waitFor("重新登录的提示", () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && find(d.getWindow().getDecorView(), "授权过期，请重新登录！") != null;
            });
            clickInDialog("确定");
            long end = System.nanoTime() + 1_000_000_000L;
            waitFor("重新登录", () -> System.nanoTime() > end);
        }
    }

    @Test
    public void logout() throws Exception {
        signIn();
        SettingActivity setting = show(open(SettingActivity.class));
        click(setting, R.id.tv_loginout);
        clickInDialog("确定");
        next(setting, LoginAccountActivity.class);
        assertNull(stored());
        assertTrue(api("/user/profile").contains("21301"));
    }
}
