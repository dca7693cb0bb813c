package com.ixtevel.kon.manager.jobs;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.service.ConversationService;
import com.ixtevel.kon.manager.ui.activity.ChatActivity;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.ui.activity.MessageBusinessActivity;
import com.ixtevel.kon.manager.ui.activity.MessageSystemActivity;
import com.ixtevel.kon.manager.ui.activity.SelectSingleContactsActivity;
import com.ixtevel.kon.manager.ui.fragment.HomeMessageFragment;
import com.ixtevel.kon.manager.utils.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 消息标签：会话列表、业务消息、系统消息、聊天的收发
 */
public class MessageJobsTest extends JobsBase {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    /** 打开消息标签，等列表出现 text */
    private MainActivity messages(String text) {
        MainActivity main = main(2, HomeMessageFragment.class);
        waitFor("消息列表有 " + text, () -> shows(page(main, HomeMessageFragment.class), text));
        System.out.println("  消息: " + texts(page(main, HomeMessageFragment.class)));
        return main;
    }

    /** 以 token 的用户请求，应答里有 s（供 waitFor 用） */
    private static boolean answers(String token, String path, String s, String... kv) {
        try {
            return apiAs(token, path, kv).contains(s);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void chatReceiveAndSend() throws Exception {
        String other = friend("13900000004", "王五");
        apiAs(other, "/contact/send-message", "contact_id", "1", "content", "明天几点提货？");
        MainActivity main = messages("明天几点提货？");
        assertTrue(shows(page(main, HomeMessageFragment.class), "王五"));

        tap(page(main, HomeMessageFragment.class), "王五");
        ChatActivity chat = next(main, ChatActivity.class);
        waitFor("收到的消息", () -> shows(chat, "明天几点提货？"));
        type(chat, R.id.content, "上午九点");
        click(chat, R.id.send);
        waitFor("对方收到回复", () -> answers(other, "/conversation/detail", "上午九点", "sender_id", "1"));
        show(chat);
    }

    /** 列表打开后有了新会话：新增会话的广播到来，列表显示它 */
    @Test
    public void addedChatShows() throws Exception {
        String other = friend("13900000004", "王五");
        apiAs(other, "/contact/send-message", "contact_id", "1", "content", "明天几点提货？");
        MainActivity main = messages("王五");
        String added = friend("13900000007", "孙八");
        apiAs(added, "/contact/send-message", "contact_id", "1", "content", "几点到？");
        main.sendBroadcast(new Intent("com.ixtevel.kon.manager.update.conversation.add.chat"));
        waitFor("新会话", () -> shows(page(main, HomeMessageFragment.class), "孙八"));
    }

    /** 下拉刷新时服务端答错误码：提示它的说明，刷新圈停下，会话仍在 */
    @Test
    public void refreshAnsweredWithError() throws Exception {
        String other = friend("13900000004", "王五");
        apiAs(other, "/contact/send-message", "contact_id", "1", "content", "明天几点提货？");
        MainActivity main = messages("明天几点提货？");
        answerError("/conversation/list", 50000, "服务器繁忙");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page(main, HomeMessageFragment.class).findViewById(R.id.refresh_layout);
        ShareJobsTest.pullDown(refresh);
        waitFor("服务端的说明", () -> "服务器繁忙".equals(lastToast()));
        assertFalse(refresh.isRefreshing());
        assertTrue(shows(page(main, HomeMessageFragment.class), "王五"));
    }

    /** 会话列表还没答复时用户离开了主页面（它停下时停了会话服务）：答复随后到了，不再启动会话服务 */
    @Test
    public void listAnsweredAfterLeaving() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        holdUntil("/conversation/list", left);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("消息标签", () -> page(controller.get(), HomeMessageFragment.class) != null);
        controller.pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        left.countDown();
        long end = System.nanoTime() + 1_000_000_000L;
        waitFor("答复到达", () -> System.nanoTime() > end);
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertNotEquals(ConversationService.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void businessMessages() throws Exception {
        String other = otherUser("13900000005", "赵六");
        long id = createTask(other, "发来的玻璃");
        apiAs(other, "/task/send", "id", "" + id, "mobile", MOBILE);
        framesFollowClock();
        MainActivity main = messages("业务消息");
        tap(page(main, HomeMessageFragment.class), "业务消息");
        MessageBusinessActivity business = next(main, MessageBusinessActivity.class);
        waitFor("业务消息的内容", () -> shows(business, "发来的玻璃"));
        show(business);
        assertTrue(shows(business, "发送任务"));
    }

    @Test
    public void startChat() throws Exception {
        String other = friend("13900000006", "钱七");
        LoginUtil.asyncData(RuntimeEnvironment.getApplication());
        waitFor("联系人同步", () -> DBManager.getContact(1L).size() > 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        waitFor("会话列表", () -> page(main, HomeMessageFragment.class) != null && shows(page(main, HomeMessageFragment.class), "钱七"));

        click(page(main, HomeMessageFragment.class), R.id.add);
        SelectSingleContactsActivity select = next(main, SelectSingleContactsActivity.class);
        tap(select, "钱七");
        // 已有会话：回到主页面（singleTop），由它打开聊天
        Intent back = shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        controller.newIntent(back);
        ChatActivity chat = next(main, ChatActivity.class);
        waitFor("会话记录：好友请求已接受", () -> shows(chat, "已接受"));
        type(chat, R.id.content, "今天有车吗？");
        click(chat, R.id.send);
        waitFor("对方收到", () -> answers(other, "/conversation/detail", "今天有车吗？", "sender_id", "1"));
        assertTrue(shows(show(chat), "今天有车吗？"));
    }

    @Test
    public void systemMessages() throws Exception {
        // 本账号在另一台设备登录：服务端发来账号安全的系统通知
        apiAs(null, "/auth/signin", "username", MOBILE, "password", PASSWORD, "device_brand", "平板");
        MainActivity main = messages("账号在其它设备登录");
        tap(page(main, HomeMessageFragment.class), "系统消息");
        MessageSystemActivity system = next(main, MessageSystemActivity.class);
        waitFor("系统消息的内容", () -> shows(system, "登录的设备是平板"));
        show(system);
        waitFor("标为已读", () -> answers(Constants.ACCESS_TOKEN, "/conversation/list", "\"unread_count\":0"));
        // 已读的会话仍以最后一条的时间显示
        assertFalse(shows(page(messages("系统消息"), HomeMessageFragment.class), "1970"));
    }

    @Test
    public void chatShowsSentQuotes() throws Exception {
        String other = friend("13900000007", "孙八");
        apiAs(other, "/contact/send-message", "contact_id", "1", "content", "几点到？");
        MainActivity main = messages("几点到？");
        tap(page(main, HomeMessageFragment.class), "孙八");
        ChatActivity chat = next(main, ChatActivity.class);
        waitFor("收到的消息", () -> shows(chat, "几点到？"));
        // 带引号的文字照样显示在自己发出的一行
        type(chat, R.id.content, "他说\"九点\"");
        click(chat, R.id.send);
        waitFor("对方收到回复", () -> answers(other, "/conversation/detail", "九点", "sender_id", "1"));
        assertTrue(shows(show(chat), "他说\"九点\""));
    }
}
