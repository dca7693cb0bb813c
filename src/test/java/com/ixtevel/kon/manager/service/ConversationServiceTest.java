package com.ixtevel.kon.manager.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.jobs.JobsBase;
import com.ixtevel.kon.manager.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 会话轮询：MainActivity 启动服务，服务从本地替代服务端取会话列表，存库后广播，消息标签的角标随库中未读数显示
 */
public class ConversationServiceTest extends JobsBase {

    private int updates;

    @Before
    public void listen() throws Exception {
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates++;
            }
        }, new IntentFilter("com.ixtevel.kon.manager.update.conversation"));
        signIn();
    }

    @Test
    public void mainStartsPollingAndBadgeFollowsUnread() throws Exception {
        MainActivity main = open(MainActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ConversationService.class.getName(), started.getComponent().getClassName());
        // 消息页首次加载完（无未读），角标为空
        waitFor("消息列表加载", () -> DBManager.getConversationTimestamp(1) > 0);
        TextView badge = (TextView) ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(2)
                .findViewById(R.id.bottom_navigation_notification);
        assertEquals("", badge.getText().toString());

        // 用户 2 向本用户发好友请求：一条未读会话
        apiAs(otherUser("13800000002", "李四"), "/contact/invite", "mobile", MOBILE);
        ServiceController<ConversationService> service = Robolectric.buildService(ConversationService.class, started).create().startCommand(0, 1);
        waitFor("会话更新广播", () -> updates == 1);
        assertEquals(1, DBManager.getUnreadConversationTopCount(1));
        // 有未读时角标显示（文字与底色同色，是个红点）
        assertEquals("3", badge.getText().toString());

        // 停止后不再轮询
        service.destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, updates);
    }
}
