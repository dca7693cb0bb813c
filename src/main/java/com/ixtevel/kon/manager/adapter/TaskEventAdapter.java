/*
 * Renders a task's event log as a vertical timeline with one row per TaskLog, in list order.
 * getView reuses rows through the ViewHolder tag and fills the date and time from created_at. A
 * switch on the event type then sets the status label, icon and info text. The type also chooses
 * the time colour for pickup and arrival handovers. Inflation and colours come from the owning
 * TaskDetailActivity.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.entity.TaskLog;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.StringUtil;

import java.util.List;

public class TaskEventAdapter extends BaseAdapter {
    private TaskDetailActivity activity;
    private List<TaskLog> list;

    public TaskEventAdapter(TaskDetailActivity activity, List<TaskLog> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list or a position at or past the end returns null rather than throwing.
        return list != null && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_task_event, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Read directly because the list only asks for positions below getCount.
        TaskLog taskLog = list.get(position);

        // The last row hides the connector line below its icon. With 4 logs, position 3 matches
        // because 4 == 3 + 1.
        if (getCount() == position + 1) {
            holder.lineTime.setVisibility(View.GONE);
        } else {
            holder.lineTime.setVisibility(View.VISIBLE);
        }

        // created_at is in seconds and is multiplied by 1000L to get milliseconds. The long
        // literal keeps the product out of int range even if the getter returns an int.
        holder.tvDate.setText(DateTimeFormatUtil.long2StringByFormatForZh(taskLog.getCreated_at() * 1000L));
        holder.tvTime.setText(DateTimeFormatUtil.formatTimeHHMMSS(taskLog.getCreated_at() * 1000L));
        // The default colour is reset on every bind because a recycled row may still carry the
        // green or delay colour set by a handover branch.
        holder.tvTime.setTextColor(activity.getResources().getColor(R.color.font_main_color));

        switch (taskLog.getType()) {
            case 3:
                holder.tvStatus.setText("调度车辆");
                holder.ivEvent.setImageResource(R.drawable.event_scheduling_vehicle);
                // Type 3 requires getSchedule() to be non-null.
                holder.tvInfo.setText(taskLog.getSchedule().getPlate_number());
                break;
            case 9:
            case 19:
                holder.tvStatus.setText("提货交接");
                holder.ivEvent.setImageResource(R.drawable.event_delivery);
                holder.tvInfo.setText("预约时间:" + DateTimeFormatUtil.long2ChineseStringByMMDD(taskLog.getPlan_at() * 1000L));
                // A planned time after the record time turns the time green; equal or earlier uses
                // the delay colour. With plan 1000 and created 900 the time is green, and with
                // created 1000 it shows the delay colour.
                if (taskLog.getPlan_at() > taskLog.getCreated_at()) {
                    holder.tvTime.setTextColor(activity.getResources().getColor(R.color.light_green));
                } else {
                    holder.tvTime.setTextColor(activity.getResources().getColor(R.color.delay_time));
                }
                break;
            case 10:
            case 20:
                holder.tvStatus.setText("到货交接");
                holder.ivEvent.setImageResource(R.drawable.event_arrival);
                holder.tvInfo.setText("预约时间:" + DateTimeFormatUtil.long2ChineseStringByMMDD(taskLog.getPlan_at() * 1000L));
                if (taskLog.getPlan_at() > taskLog.getCreated_at()) {
                    holder.tvTime.setTextColor(activity.getResources().getColor(R.color.light_green));
                } else {
                    holder.tvTime.setTextColor(activity.getResources().getColor(R.color.delay_time));
                }
                break;
            // Types 15 and 16 show a bare photo count. Types 151–157 and 161–167 append a category
            // word: the last digit 1 means pickup, 2 arrival, 3 receipt, 4 vehicle condition and 7
            // other.
            case 15:
                holder.tvStatus.setText("上传照片");
                holder.ivEvent.setImageResource(R.drawable.event_photo);
                holder.tvInfo.setText(taskLog.getTotal() + "张照片");
                break;
            case 16:
                holder.tvStatus.setText("删除照片");
                holder.ivEvent.setImageResource(R.drawable.event_delete);
                holder.tvInfo.setText(taskLog.getTotal() + "张");
                break;
            // Types 30, 31 and 32 show the address, falling back to the raw location when
            // StringUtil.isNull reports the address as null.
            case 30:
                holder.tvStatus.setText("开始定位");
                holder.ivEvent.setImageResource(R.drawable.event_location_start);
                if (!StringUtil.isNull(taskLog.getAddress())) {
                    holder.tvInfo.setText(taskLog.getAddress());
                } else {
                    holder.tvInfo.setText(taskLog.getLocation());
                }
                break;
            case 31:
                holder.tvStatus.setText("当前定位");
                holder.ivEvent.setImageResource(R.drawable.event_location_now);
                if (!StringUtil.isNull(taskLog.getAddress())) {
                    holder.tvInfo.setText(taskLog.getAddress());
                } else {
                    holder.tvInfo.setText(taskLog.getLocation());
                }
                break;
            case 32:
                holder.tvStatus.setText("结束定位");
                holder.ivEvent.setImageResource(R.drawable.event_location_end);
                if (!StringUtil.isNull(taskLog.getAddress())) {
                    holder.tvInfo.setText(taskLog.getAddress());
                } else {
                    holder.tvInfo.setText(taskLog.getLocation());
                }
                break;
            case 151:
                holder.tvStatus.setText("上传照片");
                holder.ivEvent.setImageResource(R.drawable.event_photo);
                holder.tvInfo.setText(taskLog.getTotal() + "张提货");
                break;
            case 152:
                holder.tvStatus.setText("上传照片");
                holder.ivEvent.setImageResource(R.drawable.event_photo);
                holder.tvInfo.setText(taskLog.getTotal() + "张到货");
                break;
            case 153:
                holder.tvStatus.setText("上传照片");
                holder.ivEvent.setImageResource(R.drawable.event_photo);
                holder.tvInfo.setText(taskLog.getTotal() + "张回单");
                break;
            case 154:
                holder.tvStatus.setText("上传照片");
                holder.ivEvent.setImageResource(R.drawable.event_photo);
                holder.tvInfo.setText(taskLog.getTotal() + "张车况");
                break;
            case 157:
                holder.tvStatus.setText("上传照片");
                holder.ivEvent.setImageResource(R.drawable.event_photo);
                holder.tvInfo.setText(taskLog.getTotal() + "张其它");
                break;
            case 161:
                holder.tvStatus.setText("删除照片");
                holder.ivEvent.setImageResource(R.drawable.event_delete);
                holder.tvInfo.setText(taskLog.getTotal() + "张提货");
                break;
            case 162:
                holder.tvStatus.setText("删除照片");
                holder.ivEvent.setImageResource(R.drawable.event_delete);
                holder.tvInfo.setText(taskLog.getTotal() + "张到货");
                break;
            case 163:
                holder.tvStatus.setText("删除照片");
                holder.ivEvent.setImageResource(R.drawable.event_delete);
                holder.tvInfo.setText(taskLog.getTotal() + "张回单");
                break;
            case 164:
                holder.tvStatus.setText("删除照片");
                holder.ivEvent.setImageResource(R.drawable.event_delete);
                holder.tvInfo.setText(taskLog.getTotal() + "张车况");
                break;
            case 167:
                holder.tvStatus.setText("删除照片");
                holder.ivEvent.setImageResource(R.drawable.event_delete);
                holder.tvInfo.setText(taskLog.getTotal() + "张其它");
                break;
            // Types 190 and 200 show the planned time in parentheses and leave the time in the
            // default colour.
            case 190:
                holder.tvStatus.setText("离站交接");
                holder.ivEvent.setImageResource(R.drawable.event_offsite);
                holder.tvInfo.setText("(预定时间:" + DateTimeFormatUtil.long2ChineseStringByMMDD(taskLog.getPlan_at() * 1000L) + ")");
                break;
            case 200:
                holder.tvStatus.setText("到站交接");
                holder.ivEvent.setImageResource(R.drawable.event_in);
                holder.tvInfo.setText("(预定时间:" + DateTimeFormatUtil.long2ChineseStringByMMDD(taskLog.getPlan_at() * 1000L) + ")");
                break;
            // Any unlisted type gets a generic label and the photo icon.
            default:
                holder.tvStatus.setText("其它事件");
                holder.ivEvent.setImageResource(R.drawable.event_photo);
                break;
        }

        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor; every id must exist in
     * item_task_event or binding fails.
     */
    static class ViewHolder {
        @Bind(R.id.iv_event)
        ImageView ivEvent;

        @Bind(R.id.line_time)
        View lineTime;

        @Bind(R.id.tv_status)
        TextView tvStatus;

        @Bind(R.id.tv_time)
        TextView tvTime;

        @Bind(R.id.tv_info)
        TextView tvInfo;

        @Bind(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
