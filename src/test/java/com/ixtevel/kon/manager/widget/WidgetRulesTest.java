package com.ixtevel.kon.manager.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtevel.kon.manager.entity.Letter;
import com.ixtevel.kon.manager.widget.dialog.DateTimePickerDialog;
import com.ixtevel.kon.manager.widget.recyclerview.LoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * 控件规则：列表滑到底加载下一页、字母索引条报告触到的字母、日期时间选择写回结果
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loadMoreFiresOnceAtTheEndWhilePagesRemain() {
        LoadMoreRecyclerView list = new LoadMoreRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        activity.setContentView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        final int[] loads = {0};
        list.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loads[0]++;
            }
        });
        list.setPage(1, 2);
        ShadowLooper.idleMainLooper();

        list.scrollBy(0, 500);
        assertEquals("not at the end yet", 0, loads[0]);
        list.scrollBy(0, 5000);
        assertEquals(1, loads[0]);
        list.scrollBy(0, -300);
        list.scrollBy(0, 300);
        assertEquals("no second call while loading", 1, loads[0]);

        list.setLoading(false);
        list.setPage(2, 2);
        list.scrollBy(0, -300);
        list.scrollBy(0, 300);
        assertEquals("no call on the last page", 1, loads[0]);
    }

    @Test
    public void sideBarReportsTheTouchedLetter() {
        SideBar sideBar = new SideBar(activity);
        TextView shown = new TextView(activity);
        List<Letter> letters = new ArrayList<>();
        for (String s : new String[]{"A", "K", "Z"}) {
            Letter letter = new Letter();
            letter.setLetter(s);
            letters.add(letter);
        }
        sideBar.setLetters(letters);
        sideBar.setTextView(shown);
        final List<String> touched = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter, int position) {
                touched.add(letter + position);
            }
        });
        sideBar.layout(0, 0, 30, 300);

        touch(sideBar, MotionEvent.ACTION_DOWN, 150);
        touch(sideBar, MotionEvent.ACTION_MOVE, 160);
        touch(sideBar, MotionEvent.ACTION_MOVE, 290);
        assertEquals("[K1, Z2]", touched.toString());
        assertEquals("Z", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        touch(sideBar, MotionEvent.ACTION_UP, 290);
        assertEquals(View.INVISIBLE, shown.getVisibility());
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void pickerWritesThePickedDateAndTime() {
        TextView date = new TextView(activity);
        date.setText("2017年03月05日");
        final List<String> results = new ArrayList<>();
        DateTimePickerDialog picker = new DateTimePickerDialog(activity);
        picker.dateTimePicKDialogZh(date, 1);
        picker.setCallBack(new DateTimePickerDialog.CallBack() {
            @Override
            public void getGMTTime(String time) {
                results.add(time);
            }
        });
        DatePickerDialog dateDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals("starts from the shown date", 2017, dateDialog.getDatePicker().getYear());
        assertEquals(2, dateDialog.getDatePicker().getMonth());
        dateDialog.updateDate(2018, 0, 9);
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        TextView time = new TextView(activity);
        time.setText("08:30");
        picker.dateTimePicKDialog(time, 2);
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timeDialog.updateTime(21, 5);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("2018年01月09日", date.getText().toString());
        assertEquals("21:05", time.getText().toString());
        assertEquals("[2018年01月09日, 21:05]", results.toString());
    }
}
