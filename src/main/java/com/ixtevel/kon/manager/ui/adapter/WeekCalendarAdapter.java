/*
 * Shows a row of calendar days, styling each day's circle by whether it is the opened entry and
 * whether it is today, and marking days with waiting pickups, deliveries or acceptances. Which day
 * is open is tracked by a MenuOpenStatusUtil given the same list; a tap or setSelectedPosition
 * moves that state, redraws all items and reports the position and its entry to the
 * DataChangedListener. A tap reports only when the open day changes, while setSelectedPosition
 * reports on every call.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ItemWeekCalendar;
import com.ixtevel.kon.manager.ui.fragment.CalendarPagerFragment;
import com.ixtevel.kon.manager.utils.MenuOpenStatusUtil;

import java.util.List;

public class WeekCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ItemWeekCalendar> list;
    private MenuOpenStatusUtil menuOpenStatusUtil;
    private CalendarPagerFragment.DataChangedListener dataChangedListener;

    public WeekCalendarAdapter(List<ItemWeekCalendar> list) {
        this.list = list;
        // The helper gets the list once here, and the adapter has no setter for the list, so both
        // work on the same list object.
        menuOpenStatusUtil = new MenuOpenStatusUtil(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_week_calendar, parent, false);
        return new ViewHolder(view);
    }

    public void setDataChangedListener(CalendarPagerFragment.DataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ItemWeekCalendar itemWeekCalendar = list.get(position);
        viewHolder.tvWeek.setText(itemWeekCalendar.getWeek());
        viewHolder.tvDay.setText(itemWeekCalendar.getDay());
        // Two flags give four styles: open and today get the bordered filled circle, open only the
        // filled circle, today only the outline, and neither the plain blue background.
        if (itemWeekCalendar.isOpenEnable() && itemWeekCalendar.isCurrentDay()) {
            viewHolder.tvDay.setBackgroundResource(R.drawable.shape_white_solid_border_circle);
        } else if (itemWeekCalendar.isOpenEnable()) {
            viewHolder.tvDay.setBackgroundResource(R.drawable.shape_white_solid_circle);
        } else if (itemWeekCalendar.isCurrentDay()) {
            viewHolder.tvDay.setBackgroundResource(R.drawable.shape_white_border_circle);
        } else {
            viewHolder.tvDay.setBackgroundResource(R.color.main_blue);
        }

        // The marker shows if any of the three waiting counts is above zero, e.g. counts 0, 2, 0
        // show it; all zero hides it with GONE.
        if ((itemWeekCalendar.getWaitPickupCount() > 0) || (itemWeekCalendar.getWaitDeliveryCount() > 0) || (itemWeekCalendar.getWaitAcceiptCount() > 0)) {
            viewHolder.ivHasData.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivHasData.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setSelectedPosition(int position) {
        if (menuOpenStatusUtil.getCurrentPosition() != position) {
            menuOpenStatusUtil.changeOpenedStatus(position);
            // A full refresh is used because both the newly opened day and the previously opened
            // day change style.
            notifyDataSetChanged();
        }
        // Runs even when the position was already open; the position must be inside the list or
        // list.get throws.
        if (dataChangedListener != null) {
            dataChangedListener.changed(position, list.get(position));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_week)
        TextView tvWeek;
        @Bind(R.id.iv_has_data)
        ImageView ivHasData;
        @Bind(R.id.tv_day)
        TextView tvDay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.root)
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.root:
                    int position = getLayoutPosition();
                    // A tap on the already-open day does nothing, not even the listener callback.
                    if (menuOpenStatusUtil.getCurrentPosition() != position) {
                        menuOpenStatusUtil.changeOpenedStatus(position);
                        notifyDataSetChanged();
                        if (dataChangedListener != null) {
                            dataChangedListener.changed(position, list.get(position));
                        }
                    }
                    break;
            }
        }
    }
}
