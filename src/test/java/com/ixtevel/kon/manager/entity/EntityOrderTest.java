package com.ixtevel.kon.manager.entity;

import com.ixtevel.kon.manager.ui.activity.HomeGoodsTrackActivity;
import com.ixtevel.kon.manager.ui.activity.HomeTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 分组列表排序：同一分组字段的行排在一起；侧边字母 "@" 在前、"#" 在后
 */
@RunWith(RobolectricTestRunner.class)
public class EntityOrderTest {

    @Before
    @After
    public void defaultSort() {
        HomeTaskActivity.SORT_TYPE = HomeTaskActivity.SORT_BY_SENDER;
        HomeGoodsTrackActivity.SORT_TYPE = HomeGoodsTrackActivity.SORT_BY_SELLER;
    }

    private static MyTask.MyTaskDetail task(String from, String seller, String orderno) {
        MyTask.MyTaskDetail t = new MyTask.MyTaskDetail();
        t.setFrom_name(from);
        t.setSeller(seller);
        t.setOrderno(orderno);
        return t;
    }

    @Test
    public void tasksSortByChosenGroupKey() {
        List<MyTask.MyTaskDetail> list = new ArrayList<>(Arrays.asList(
                task("B", "x", "3"), task("A", "y", null), task("B", "z", "1")));
        Collections.sort(list);
        assertEquals("ABB", list.get(0).getFrom_name() + list.get(1).getFrom_name() + list.get(2).getFrom_name());
        HomeTaskActivity.SORT_TYPE = HomeTaskActivity.SORT_BY_ORDER_ID;
        Collections.sort(list);
        assertNull(list.get(0).getOrderno());
        assertEquals("3", list.get(2).getOrderno());
        HomeTaskActivity.SORT_TYPE = HomeTaskActivity.SORT_BY_SELLER;
        Collections.sort(list);
        assertEquals("z", list.get(2).getSeller());
    }

    @Test
    public void goodsTracksSortByChosenGroupKey() {
        List<HomeGoodsTrack.HomeGoodsTrackBase> list = new ArrayList<>();
        for (String s : new String[]{"b", "a", "b"}) {
            HomeGoodsTrack.HomeGoodsTrackBase t = new HomeGoodsTrack.HomeGoodsTrackBase();
            t.setSeller(s);
            t.setBuyer(s.equals("a") ? "z" : "y");
            list.add(t);
        }
        Collections.sort(list);
        assertEquals("a", list.get(0).getSeller());
        HomeGoodsTrackActivity.SORT_TYPE = HomeGoodsTrackActivity.SORT_BY_BUYER;
        Collections.sort(list);
        assertEquals("z", list.get(2).getBuyer());
    }

    @Test
    public void lettersPutAtFirstAndHashLast() {
        List<Letter> letters = new ArrayList<>();
        for (String s : new String[]{"#", "C", "@", "A"}) {
            Letter l = new Letter();
            l.setLetter(s);
            letters.add(l);
        }
        Collections.sort(letters);
        StringBuilder sb = new StringBuilder();
        for (Letter l : letters) {
            sb.append(l.getLetter());
        }
        assertEquals("@AC#", sb.toString());
    }
}
