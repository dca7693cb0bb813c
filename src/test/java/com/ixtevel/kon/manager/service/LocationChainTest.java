package com.ixtevel.kon.manager.service;

import android.app.Application;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.LocationData;
import com.ixtevel.kon.manager.entity.ServiceStatus;
import com.ixtevel.kon.manager.jobs.JobsBase;
import com.ixtevel.kon.manager.utils.WakeLockUtil;
import com.ixtevel.kon.manager.utils.sp.ServiceStatusUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import localserver.Server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 定位上传链：开机广播按保存的服务状态重启定位、上传服务；定位点存入本地库，上传到替代服务端后清空
 */
public class LocationChainTest extends JobsBase {

    @After
    public void clearFix() {
        LocationClient.setFix(null);
    }

    @Test
    public void bootRestartsChainAndFixIsStoredThenSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccessToken token = signIn();
        ServiceStatus status = new ServiceStatus();
        status.setServiceStatus(1);
        ServiceStatusUtil.writeServiceStatus(app, status);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        Intent location = shadowOf(app).getNextStartedService(), upload = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), location.getComponent().getClassName());
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());

        BDLocation fix = new BDLocation();
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        LocationClient.setFix(fix);
        Robolectric.buildService(LocationService.class, location).create().startCommand(0, 1);
        waitFor("定位点入库", () -> DBManager.getLocation().size() == 1);
        LocationData stored = DBManager.getLocation().get(0);

        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        waitFor("上传后清空", () -> DBManager.getLocation().isEmpty());
        List<Map<String, Object>> sent = serverLocations();
        assertEquals(1, sent.size());
        assertEquals(token.getUid(), sent.get(0).get("uid"));
        assertEquals(String.valueOf(stored.getLatitude()), ((List<?>) sent.get(0).get("point")).get(0));
    }

    @Test
    public void stoppedLocationServiceReleasesWakeLock() throws Exception {
        // 唤醒锁是静态的，先丢掉前一用例留下的锁，让本次创建的服务新建一个
        Field lock = WakeLockUtil.class.getDeclaredField("wakeLock");
        lock.setAccessible(true);
        lock.set(null, null);
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        service.destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    // 替代服务端按用户存下的定位点
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> serverLocations() throws Exception {
        Field db = Server.class.getDeclaredField("db");
        db.setAccessible(true);
        Method col = db.getType().getDeclaredMethod("col", String.class);
        col.setAccessible(true);
        return new ArrayList<>(((Map<Long, Map<String, Object>>) col.invoke(db.get(server), "locations")).values());
    }
}
