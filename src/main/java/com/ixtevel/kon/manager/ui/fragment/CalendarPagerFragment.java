/*
 * Shows one page of a week calendar: a seven-column grid of day items around an offset derived
 * from the page position, with per-day counts fetched from the server. onCreateView binds the view
 * and builds the day list and adapter. onResume registers for operation broadcasts and fetches the
 * counts, and onPause unregisters, so both happen on each resume. The host's selection and
 * DataChangedListener are kept in fields and passed to the adapter once it exists, and server
 * counts are written into the same list the adapter shows before it is refreshed.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.entity.ItemWeekCalendar;
import com.ixtevel.kon.manager.entity.StatSummaries;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.adapter.WeekCalendarAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 日历的viewpager的fragment
 */
public class CalendarPagerFragment extends Fragment implements Receiver {

    @Bind(R.id.rv_calendar)
    RecyclerView rvCalendar;

    /**
     * Indexed by getWeek's result, 0 to 6, with index 0 for Calendar.SUNDAY.
     */
    private String[] weekDays = {"日","一","二","三","四","五","六"};
    /**
     * Holds seven items after initValues, one per day of the page; getStat writes counts into
     * these same objects by index.
     */
    private List<ItemWeekCalendar> list = new ArrayList<>();
    private WeekCalendarAdapter adapter;
    private int position;
    /**
     * -1 means no day is selected; it may be set before the view and adapter exist and is then
     * applied in initValues.
     */
    private int selectedPosition = -1;
    private ActionBroadcastReceiver receiver;

    private Activity activity;
    private Context context;

    private DataChangedListener dataChangedListener;

    public static CalendarPagerFragment newInstance(int position){
        CalendarPagerFragment fragment = new CalendarPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_pager, container, false);
        ButterKnife.bind(this, view);

        initValues();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        receiver = new ActionBroadcastReceiver(this);
        // Registered on every resume and unregistered in onPause, so the two calls must stay
        // paired; onReceive refetches counts for operation 113.
        context.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));

        // Counts are refetched on each resume, so returning to the page shows current numbers.
        getStat();
    }

    @Override
    public void onPause() {
        super.onPause();
        context.unregisterReceiver(receiver);
    }

    private void initValues(){
        // Receivers are registered and unregistered on the application context kept here.
        activity = new WeakReference<Activity>(getActivity()).get();
        context = activity.getApplicationContext();
        position = getArguments().getInt("position");
        list.clear();

        // Covers day offsets position*7-3 through position*7+3; for position 0 that is -3..3 and
        // for position 1 it is 4..10, so consecutive pages follow each other without gaps.
        for(int i = position * 7 - 3; i <= position * 7 + 3; i++){
            ItemWeekCalendar item = new ItemWeekCalendar();
            Calendar calendar = DateTimeFormatUtil.getAppointedDate(i);
            item.setDate(calendar.getTime());
            item.setWeek(weekDays[getWeek(calendar)]);
            item.setDay(calendar.get(Calendar.DAY_OF_MONTH) + "");
            list.add(item);
        }
        // On page 0, index 3 holds offset 0, the middle of the week, and that item is marked as
        // the current day.
        if(position == 0){
            list.get(3).setCurrentDay(true);
        }
        adapter = new WeekCalendarAdapter(list);
        if(selectedPosition > 0){
            adapter.setSelectedPosition(selectedPosition);
        }
        // A listener set before the view existed is attached here and told about the selection, so
        // the host can show the selected day.
        if(dataChangedListener != null){
            adapter.setDataChangedListener(dataChangedListener);
            if(selectedPosition >= 0){
                dataChangedListener.changed(selectedPosition, list.get(selectedPosition));
            }
        }

        rvCalendar.setLayoutManager(new GridLayoutManager(activity, 7));
        rvCalendar.setAdapter(adapter);
    }

    /**
     * 获取星期几
     */
    private int getWeek(Calendar calendar){
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives 0..6; for
        // example Wednesday, 4, becomes 3. The clamp only catches values below 1.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(w < 0){
            w = 0;
        }
        return w;
    }

    /**
     * Saved for later views and also pushed to the live adapter when one exists.
     */
    public void setSelectedPostion(int selectedPostion){
        selectedPosition = selectedPostion;
        if(adapter != null){
            adapter.setSelectedPosition(selectedPostion);
        }
    }

    private void getStat(){
        Map<String, String> params = new HashMap<>();
        String token = GetTokenUtil.getAccessToken(activity);
        params.put("access_token", token);
        // Requests the same seven-day range as initValues, sent as yyyy-MM-dd start and end dates.
        Calendar start = DateTimeFormatUtil.getAppointedDate(position * 7 - 3);
        Calendar end = DateTimeFormatUtil.getAppointedDate(position * 7 + 3);
        params.put("start_date", DateTimeFormatUtil.formatDate("yyyy-MM-dd", start.getTime()));
        params.put("end_date", DateTimeFormatUtil.formatDate("yyyy-MM-dd", end.getTime()));
        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_STAT_SUMMARIES, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(!CheckErrorCode.isErrorCode(response)){
                    StatSummaries summaries = new Gson().fromJson(response, StatSummaries.class);
                    int i = 0;
                    // Counts are given to days in the key set's iteration order, not by parsing
                    // the key, and at most seven are taken; the two loops below work the same way.
                    for(String s : summaries.getUn_pickup().keySet()){
                        if(i < 7){
                            list.get(i++).setWaitPickupCount(summaries.getUn_pickup().get(s));
                        }else{
                            break;
                        }
                    }
                    i = 0;
                    for(String s : summaries.getUn_delivery().keySet()){
                        if(i < 7){
                            list.get(i++).setWaitDeliveryCount(summaries.getUn_delivery().get(s));
                        }else{
                            break;
                        }
                    }
                    i = 0;
                    for(String s : summaries.getUn_accept().keySet()){
                        if(i < 7){
                            list.get(i++).setWaitAcceiptCount(summaries.getUn_accept().get(s));
                        }else{
                            break;
                        }
                    }
                    // After the counts change, the host is handed the refreshed selected item
                    // again.
                    if(dataChangedListener != null && selectedPosition > 0){
                        dataChangedListener.changed(selectedPosition, list.get(selectedPosition));
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    // Responses carrying an error code go to the shared error formatter instead of
                    // being parsed.
                    GsonUtil.formatJsonVolleyError(activity, response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(activity, volleyError);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Stored for initValues and passed on at once if the adapter already exists, so it may be
     * called before or after the view is created.
     */
    public void setOnDataChangedListener(DataChangedListener listener){
        dataChangedListener = listener;
        if(adapter != null){
            adapter.setDataChangedListener(listener);
        }
    }

    public interface DataChangedListener{
        void changed(int position, ItemWeekCalendar item);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The value is -1 when the extra is missing, which matches no case and is ignored.
        int operate = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        switch (operate){
            case 113:
                getStat();
                break;
        }
    }
}
