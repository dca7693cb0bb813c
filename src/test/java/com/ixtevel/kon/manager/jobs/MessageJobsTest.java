package com.ixtevel.kon.manager.jobs;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.ChatActivity;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.ui.activity.MessageBusinessActivity;
import com.ixtevel.kon.manager.ui.activity.MessageSystemActivity;
import com.ixtevel.kon.manager.ui.fragment.HomeMessageFragment;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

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
        waitFor("对方收到回复", () -> {
            try {
                return apiAs(other, "/conversation/detail", "sender_id", "1").contains("上午九点");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        show(chat);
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
    public void systemMessages() {
        // 替代服务端不发布系统消息（会话列表的 system 为空），列表里没有这一项：直接打开，显示服务端的空列表
        MessageSystemActivity system = show(open(MessageSystemActivity.class));
        waitFor("系统消息", () -> !shows(system, "加载中"));
        assertTrue(shows(system, "系统消息"));
    }
}
