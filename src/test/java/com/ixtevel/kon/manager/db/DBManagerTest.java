package com.ixtevel.kon.manager.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixtevel.kon.manager.TestEnv;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.ChatMessage;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Conversation;
import com.ixtevel.kon.manager.entity.DataUsage;
import com.ixtevel.kon.manager.entity.GoodsType;
import com.ixtevel.kon.manager.entity.LocationTrack;
import com.ixtevel.kon.manager.entity.SearchTrackHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地库规则：经 DBManager 读写应用自己的数据库（KonApplication.getDaoSession()）
 */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private static final long USER = 7L;

    private static Contact contact(long id, String realName, String szm, String mobile, int twoWay, String letter, long updated) {
        return new Contact(id, USER, realName, szm, szm, "", "", "", "", "", "", mobile, 0, twoWay, "", letter, 0, updated, realName, 0L);
    }

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    private static List<String> names(List<Contact> contacts) {
        List<String> names = new ArrayList<>();
        for (Contact c : contacts) {
            names.add(c.getName());
        }
        return names;
    }

    @Test
    public void contactsByLetterSearchAndLatest() throws InterruptedException {
        DBManager.setContact(Arrays.asList(contact(1, "王五", "ww", "13900000001", 1, "W", 30),
                contact(2, "123", "", "13900000002", 0, "#", 10),
                contact(3, "张三", "zs", "13900000003", 0, "Z", 20),
                contact(4, "阿明", "am", "13900000004", 1, "A", 5),
                contact(6, "小张", "xz", "13900000006", 0, "X", 5)));
        Contact other = contact(5, "张三丰", "zsf", "13900000005", 1, "Z", 99);
        other.setUser_id(USER + 1);
        DBManager.setContact(other);
        // 同一联系人再次保存是替换而不是新增
        DBManager.setContact(contact(3, "张三", "zs", "13900000003", 1, "Z", 40));

        // 按索引字母排序，“#”排最后
        assertEquals(Arrays.asList("阿明", "王五", "小张", "张三", "123"), names(DBManager.getContact(USER)));
        assertEquals(5, DBManager.getContactCount(USER));
        assertEquals(Arrays.asList("阿明", "王五", "张三"), names(DBManager.getDoubleContact(USER)));
        assertEquals(40L, DBManager.getContactUpdateTime(USER));
        assertEquals("王五", DBManager.getContact("13900000001", USER).getName());
        assertNull(DBManager.getContact("", USER));
        assertNull(DBManager.getContact(5, USER));

        // 搜索：汉字搜姓名，字母搜首字母/全拼，isTwoWay 为 1 时只搜双向联系人
        assertEquals(Arrays.asList("小张", "张三"), names(DBManager.getContact(USER, "张", 0)));
        assertEquals(Arrays.asList("张三"), names(DBManager.getContact(USER, "张", 1)));
        assertEquals(Arrays.asList("张三"), names(DBManager.getContact(USER, "ZS", 0)));

        DBManager.setLatestContact(USER, 2);
        Thread.sleep(5);
        DBManager.setLatestContact(USER, 4);
        assertEquals(Arrays.asList("阿明", "123"), names(DBManager.getLatestContact(USER)));

        DBManager.deleteContact(4, USER);
        assertEquals(4, DBManager.getContact(USER).size());
        DBManager.deleteContact(USER);
        assertEquals(0, DBManager.getContact(USER).size());
        assertEquals(1, DBManager.getContactCount(USER + 1));
    }

    @Test
    public void conversationsSystemFirstThenNewestAndUnreadCounts() {
        DBManager.setConversationTop(USER, Arrays.asList(
                new Conversation(0L, 11L, 0, 2, 0, 1L, "a", "", "甲", 100L),
                new Conversation(0L, 0L, 2, 1, 0, 2L, "sys", "", "", 50L),
                new Conversation(0L, 12L, 0, 3, 0, 3L, "b", "", "乙", 200L),
                new Conversation(0L, 0L, 1, 4, 0, 4L, "biz", "", "", 10L)));
        // 增量同步来的同一会话替换旧的那条
        DBManager.setSingleConversationTop(USER, new Conversation(0L, 11L, 0, 5, 0, 5L, "c", "", "甲", 300L));

        List<Conversation> list = DBManager.getConversationTop(USER);
        List<String> order = new ArrayList<>();
        for (Conversation c : list) {
            order.add(c.getLast_content());
        }
        assertEquals(Arrays.asList("sys", "biz", "c", "b"), order);
        assertEquals(1 + 4 + 5 + 3, DBManager.getUnreadConversationTopCount(USER));
        assertEquals(5, DBManager.getUnreadConversationTopCount(USER, 11L, 0));
        assertEquals(1, DBManager.getUnreadConversationTopCount(USER, 99L, 0));
        assertEquals(300L, DBManager.getUnreadConversationTopTimestamp(USER, 11L, 0));

        DBManager.deleteConversationTop(USER, 12L);
        assertEquals(3, DBManager.getConversationTop(USER).size());
        DBManager.deleteConversationTop(USER);
        assertEquals(0, DBManager.getUnreadConversationTopCount(USER));
    }

    @Test
    public void searchHistoryKeptOnceNewestFirstAtMostTwenty() throws InterruptedException {
        DBManager.setSearchTrackHistory(USER, "AB 12");
        Thread.sleep(5);
        DBManager.setSearchTrackHistory(USER, "CD");
        Thread.sleep(5);
        DBManager.setSearchTrackHistory(USER, "AB12");
        List<SearchTrackHistory> history = DBManager.getSearchTrackHistory(USER);
        assertEquals(2, history.size());
        assertEquals("AB12", history.get(0).getContent());
        assertEquals("CD", history.get(1).getContent());

        for (int i = 0; i < 25; i++) {
            DBManager.setSearchTrackHistory(USER, "T" + i);
        }
        assertEquals(20, DBManager.getSearchTrackHistory(USER).size());
        DBManager.deleteSearchTrackHistory(USER);
        assertEquals(0, DBManager.getSearchTrackHistory(USER).size());
    }

    @Test
    public void tracksChatsAndLookupLists() {
        // 轨迹点：[纬度, 经度, 地址, 时间, 定位方式]；同一时间的点只存一次
        DBManager.setTrack(1L, Arrays.asList(new String[]{"30.1", "120.1", "甲", "100", "1"},
                new String[]{"30.2", "120.2", "乙", "200", "2"}, new String[]{"30.3", "120.3", "丙", "300", "0"}));
        DBManager.setTrack(1L, Arrays.<String[]>asList(new String[]{"30.3", "120.3", "丙", "300", "0"}));
        DBManager.setTrack(2L, Arrays.<String[]>asList(new String[]{"31.0", "121.0", "丁", "100", "1"}));
        List<String> addresses = new ArrayList<>();
        for (LocationTrack t : DBManager.getTrack(1L, false)) {
            addresses.add(t.getAddress());
        }
        assertEquals(Arrays.asList("丙", "乙", "甲"), addresses);
        assertEquals(2, DBManager.getTrack(1L, true).size());
        assertEquals(1, DBManager.getTrack(1L, 100L, 200L, true).size());
        assertEquals(2, DBManager.getTrackCount());

        DBManager.setChatMessage(Arrays.asList(new ChatMessage(null, USER, 1L, 11L, 100, 0L, 0, 0, 0, 10L, "{}", 0),
                new ChatMessage(null, USER, 2L, 11L, 100, 0L, 0, 0, 1, 20L, "{}", 0)));
        List<ChatMessage> chat = DBManager.getChatMessage(USER, 11L);
        assertEquals(20L, DBManager.getChatMessageTimestamp(USER, 11L));
        assertEquals(Long.valueOf(2L), chat.get(0).getMessage_id());
        DBManager.deleteChatMessage(chat.get(0));
        assertEquals(1, DBManager.getChatMessage(USER, 11L).size());

        DBManager.setGoodsType(Arrays.asList(new GoodsType(1, "普通"), new GoodsType(20, "其他"), new GoodsType(3, "冷藏")));
        List<String> types = new ArrayList<>();
        for (GoodsType t : DBManager.getGoodsTypes()) {
            types.add(t.getGoods_type());
        }
        assertEquals(Arrays.asList("其他", "普通", "冷藏"), types);
        assertEquals(3, DBManager.getGoodsType("冷藏"));
        assertEquals(0, DBManager.getGoodsType("无此类"));

        // 退出清理：轨迹与消息清空，联系人等保留
        DBManager.setContact(contact(1, "王五", "ww", "", 1, "W", 1));
        DBManager.deleteAll();
        assertEquals(0, DBManager.getTrackCount());
        assertEquals(0, DBManager.getChatMessage(USER, 11L).size());
        assertEquals(1, DBManager.getContactCount(USER));
        assertEquals(3, DBManager.getGoodsTypes().size());
    }

    @Test
    public void dataUsageStoredAndLoadedThroughTheSession() {
        // 月流量经会话按实体存取
        DaoSession session = KonApplication.getDaoSession();
        long id = session.insert(new DataUsage(null, 2016, 3, 1024L));
        assertEquals(Long.valueOf(1024L), session.load(DataUsage.class, id).getUsage());
    }
}
