/*
 * Turns a list of TaskLog entries into timeline rows for TaskDetailActivity, one row per log,
 * using the activity for inflation, colours and launching a memo screen. getView reuses a recycled
 * row through the ViewHolder kept in its tag and resets the parts that vary per row. It then picks
 * the icon, status text and info text by the log's numeric type. Text also depends on two pieces
 * of state: the user profile read once in the constructor, whose enterprise id of 0 drops the
 * operator name, and the value passed to setSource, which only changes the accept-task row.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.TaskLog;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.ui.activity.TaskEventSkipShowActivity;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.OpRoleUitl;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

import java.util.List;

/**
 * 任务事件列表适配器
 */
public class TaskEventAdapter extends BaseAdapter {

    /**
     * Supplies the layout inflater and colour lookups for rows, and is the context that starts
     * TaskEventSkipShowActivity from a memo click.
     */
    private TaskDetailActivity activity;
    /**
     * Kept by reference; getCount and getItem treat null as empty, while getView indexes it
     * directly.
     */
    private List<TaskLog> list;
    /**
     * Read once in the constructor, so later changes to the stored profile are not seen here; its
     * enterprise id decides whether operator names appear.
     */
    private Profile userProfile;
    /**
     * Stays 0 until setSource is called; getView only compares it with 2, in the accept-task case,
     * to show the receiving party instead of the operator.
     */
    private int source;

    public TaskEventAdapter(TaskDetailActivity activity, List<TaskLog> list) {
        this.activity = activity;
        this.list = list;
        this.userProfile = UserProfileUtil.readUserProfile(activity);
    }

    /**
     * Only stores the value, so it affects rows bound after the call; rows already on screen keep
     * their text until they are bound again.
     */
    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view shows nothing rather than failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null both for a null list and for a position at or past the end, e.g. position 3
        // of a 3-item list.
        return list != null && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    /**
     * A recycled row carries its ViewHolder in its tag, so only a new row is inflated and bound.
     * Every per-row setting below has to be applied on each call, because a reused row still shows
     * the previous item's values.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row layout parameters from the
            // parent while leaving the attaching to the list view.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_task_event, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TaskLog log = list.get(position);
        // The connecting line is hidden only on the last row; with 5 items, position 4 gives 4 + 1
        // == 5 and the line is GONE, while positions 0 to 3 show it.
        if (getCount() == position + 1) {
            holder.lineTime.setVisibility(View.GONE);
        } else {
            holder.lineTime.setVisibility(View.VISIBLE);
        }

        // 任务时间
        holder.tvDate.setText(DateTimeFormatUtil.formatDate("yyyy年MM月dd日", log.getCreated_at()));
        // Only the clock part of the same creation timestamp goes here; tvDate above holds the
        // calendar day.
        holder.tvTime.setText(DateTimeFormatUtil.formatDate("HH:mm", log.getCreated_at()));
        // Reset to the normal colour on every bind, because the handover cases below repaint it
        // green or with the delay colour and a recycled row would otherwise keep that colour.
        holder.tvTime.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));

        final TaskLog.TaskMetaBean taskMeta = log.getTask_meta();
        // Truck, mode and memo views start hidden and the whole row starts visible; only the cases
        // that need them turn them back on, and the default case hides the row. rlTruck uses
        // INVISIBLE, so it still takes up its space when unused.
        holder.rlTruck.setVisibility(View.INVISIBLE);
        holder.boot.setVisibility(View.VISIBLE);
        holder.tvMode.setVisibility(View.GONE);
        holder.tvMemo.setVisibility(View.GONE);
        // When the log has no task meta, only the date and time are filled in. The status, info
        // and icon are cleared.
        if (taskMeta != null) {
            // roleStr may be null, and the creator-style cases then leave out the bracketed role.
            // opRoleStr is the operator role code mapped to text and, when null, the status is
            // shown without its dash suffix.
            String roleStr = taskMeta.getEmployee_role();
            String opRoleStr = OpRoleUitl.getOpRoleStr(taskMeta.getOp_role());

            // A null from any getter inside the switch, such as the schedule, an enterprise or the
            // station list, throws NullPointerException and is caught below. The row then keeps
            // whatever this branch set before the throw, plus anything left from a recycled row.
            try {
                switch (log.getType()) {
                    // 创建任务
                    case 0:
                        holder.tvStatus.setText("创建任务");
                        holder.ivEvent.setImageResource(R.drawable.event_task_creat);
                        // An enterprise id of 0 leaves the info line empty; otherwise it names the
                        // creator, adding the role in brackets when there is one, e.g. name A with
                        // role R gives 创建人:A(R).
                        if (0 == userProfile.getEnterprise_id()) {
                            holder.tvInfo.setText(null);
                        } else {
                            if (roleStr != null) {
                                holder.tvInfo.setText("创建人:" + log.getCuser_name() + "(" + roleStr + ")");
                            } else {
                                holder.tvInfo.setText("创建人:" + log.getCuser_name());
                            }
                        }
                        break;
                    // 发送任务
                    case 2:
                        // With enterprise id 0 the status is the bare label; otherwise the
                        // operator name follows after a dash.
                        if (0 == userProfile.getEnterprise_id()) {
                            holder.tvStatus.setText("发送任务");
                        } else {
                            holder.tvStatus.setText("发出任务 - " + log.getCuser_name());
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_send_task);
                        // The receiving enterprise's name is preferred; without one, the plain
                        // receiver value from the meta is shown.
                        if (taskMeta.getReceiver_enterprise() != null) {
                            holder.tvInfo.setText("接收方:" + taskMeta.getReceiver_enterprise().getName());
                        } else {
                            holder.tvInfo.setText("接收方:" + taskMeta.getReceiver());
                        }
                        break;
                    // 调度车辆
                    case 3:
                        if (0 == userProfile.getEnterprise_id()) {
                            holder.tvStatus.setText("调度车辆");
                        } else {
                            holder.tvStatus.setText("调度车辆 - " + log.getCuser_name());
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_scheduling_vehicle);
                        // Driver and plate come from the log's schedule, while the cancel case
                        // below reads both from the task meta.
                        holder.tvInfo.setText("司机:" + log.getSchedule().getDriver());
                        holder.rlTruck.setVisibility(View.VISIBLE);
                        holder.tvPlate.setText(log.getSchedule().getPlate_number());
                        break;
                    // 取消调度
                    case 6:
                        if (0 == userProfile.getEnterprise_id()) {
                            holder.tvStatus.setText("取消调度");
                        } else {
                            holder.tvStatus.setText("取消调度 - " + log.getCuser_name());
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_scheduling_cancel);
                        holder.tvInfo.setText("司机:" + taskMeta.getDriver());
                        holder.rlTruck.setVisibility(View.VISIBLE);
                        holder.tvPlate.setText(taskMeta.getPlate_number());
                        break;
                    // 撤回发送
                    case 8:
                        // Revoking always shows the bare label; only the info line depends on the
                        // enterprise id.
                        holder.tvStatus.setText("撤回发送");
                        holder.ivEvent.setImageResource(R.drawable.event_send_revoke);
                        if (0 == userProfile.getEnterprise_id()) {
                            holder.tvInfo.setText(null);
                        } else {
                            if (roleStr != null) {
                                holder.tvInfo.setText("执行人:" + log.getCuser_name() + "(" + roleStr + ")");
                            } else {
                                holder.tvInfo.setText("执行人:" + log.getCuser_name());
                            }
                        }
                        break;
                    // 接受任务
                    case 5:
                        holder.tvStatus.setText("接受任务");
                        holder.ivEvent.setImageResource(R.drawable.event_task_accept);
                        // With source 2 the info line names the receiving party from the meta. Any
                        // other source uses the creator-style rule: no name for enterprise id 0,
                        // otherwise the operator with an optional role.
                        if (2 == source) {
                            if (taskMeta.getReceiver_enterprise() != null) {
                                holder.tvInfo.setText("接受方:" + taskMeta.getReceiver_enterprise().getName());
                            } else {
                                holder.tvInfo.setText("接受方:" + taskMeta.getReceiver());
                            }
                        } else {
                            if (0 == userProfile.getEnterprise_id()) {
                                holder.tvInfo.setText(null);
                            } else {
                                if (roleStr != null) {
                                    holder.tvInfo.setText("接受方:" + log.getCuser_name() + "(" + roleStr + ")");
                                } else {
                                    holder.tvInfo.setText("接受方:" + log.getCuser_name());
                                }
                            }
                        }
                        break;
                    // 离站交接
                    case 190:
                        // The status suffix comes from the meta's source code: 1 appends （扫码）, 3
                        // appends （自动）, and any other value appends nothing, e.g. source 2 leaves
                        // 离站交接 - 司机 unchanged.
                        StringBuilder status = new StringBuilder("离站交接 - 司机");
                        if (taskMeta != null) {
                            switch (taskMeta.getSource()) {
                                case 1:
                                    status.append("（扫码）");
                                    break;
                                case 3:
                                    status.append("（自动）");
                            }
                        }
                        holder.tvStatus.setText(status.toString());
                        holder.ivEvent.setImageResource(R.drawable.event_offsite);
                        holder.tvInfo.setText(taskMeta.getAddress());
                        // Green only when the pickup time is strictly later than the log's
                        // creation time; equal values take the delay colour, e.g. pickup 1000 and
                        // created 1000.
                        if (taskMeta.getPickup_time() > log.getCreated_at()) {
                            holder.tvTime.setTextColor(ContextCompat.getColor(activity, R.color.light_green));
                        } else {
                            holder.tvTime.setTextColor(ContextCompat.getColor(activity, R.color.delay_time));
                        }
                        // The same source code also shows the matching word in tvMode; other codes
                        // leave tvMode hidden from the reset above.
                        switch (taskMeta.getSource()) {
                            case 1:
                                holder.tvMode.setVisibility(View.VISIBLE);
                                holder.tvMode.setText("扫码");
                                break;
                            case 3:
                                holder.tvMode.setVisibility(View.VISIBLE);
                                holder.tvMode.setText("自动");
                                break;
                        }
                        break;
                    // 到站交接
                    case 200:
                        StringBuilder status1;
                        // Without a mapped operator role the status is just the label, and the
                        // same source suffix as in the departure case is then appended.
                        if (opRoleStr != null) {
                            status1 = new StringBuilder("到站交接 - " + opRoleStr);
                        } else {
                            status1 = new StringBuilder("到站交接");
                        }
                        if (taskMeta != null) {
                            switch (taskMeta.getSource()) {
                                case 1:
                                    status1.append("（扫码）");
                                    break;
                                case 3:
                                    status1.append("（自动）");
                            }
                        }
                        holder.tvStatus.setText(status1.toString());
                        holder.ivEvent.setImageResource(R.drawable.event_in);
                        holder.tvInfo.setText(taskMeta.getAddress());
                        // Arrival compares the delivery time, not the pickup time, with the
                        // creation time to choose green or the delay colour.
                        if (taskMeta.getDelivery_time() > log.getCreated_at()) {
                            holder.tvTime.setTextColor(ContextCompat.getColor(activity, R.color.light_green));
                        } else {
                            holder.tvTime.setTextColor(ContextCompat.getColor(activity, R.color.delay_time));
                        }
                        switch (taskMeta.getSource()) {
                            case 1:
                                holder.tvMode.setVisibility(View.VISIBLE);
                                holder.tvMode.setText("扫码");
                                break;
                            case 3:
                                holder.tvMode.setVisibility(View.VISIBLE);
                                holder.tvMode.setText("自动");
                                break;
                        }
                        break;
                    // 提货交接
                    case 9:
                    // Types 9 and 19 share one row; unlike the station handovers, they set no
                    // tvMode tag and judge lateness by the log's planned time.
                    case 19:
                        StringBuilder mStatus = new StringBuilder("提货交接 - 司机");
                        if (taskMeta != null) {
                            switch (taskMeta.getSource()) {
                                case 1:
                                    mStatus.append("（扫码）");
                                    break;
                                case 3:
                                    mStatus.append("（自动）");
                            }
                        }
                        holder.tvStatus.setText(mStatus.toString());
                        holder.ivEvent.setImageResource(R.drawable.event_delivery);
                        holder.tvInfo.setText(taskMeta.getAddress());
                        // A strictly later planned time gives green; a planned time equal to or
                        // before the creation time gives the delay colour.
                        if (log.getPlan_at() > log.getCreated_at()) {
                            holder.tvTime.setTextColor(ContextCompat.getColor(activity, R.color.light_green));
                        } else {
                            holder.tvTime.setTextColor(ContextCompat.getColor(activity, R.color.delay_time));
                        }
                        break;
                    // 到货交接
                    case 10:
                    // Types 10 and 20 follow the pickup case, but add the mapped operator role,
                    // when present, as the status suffix.
                    case 20:
                        StringBuilder mStatus1;
                        if (opRoleStr != null) {
                            mStatus1 = new StringBuilder("到货交接 - " + opRoleStr);
                        } else {
                            mStatus1 = new StringBuilder("到货交接");
                        }
                        if (taskMeta != null) {
                            switch (taskMeta.getSource()) {
                                case 1:
                                    mStatus1.append("（扫码）");
                                    break;
                                case 3:
                                    mStatus1.append("（自动）");
                            }
                        }
                        holder.tvStatus.setText(mStatus1.toString());
                        holder.ivEvent.setImageResource(R.drawable.event_arrival);
                        holder.tvInfo.setText(taskMeta.getAddress());
                        if (log.getPlan_at() > log.getCreated_at()) {
                            holder.tvTime.setTextColor(ContextCompat.getColor(activity, R.color.light_green));
                        } else {
                            holder.tvTime.setTextColor(ContextCompat.getColor(activity, R.color.delay_time));
                        }
                        break;
                    // 司机拒绝
                    case 11:
                        // The refusing driver's name appears in both the status and the info line,
                        // with the plate shown in the truck area.
                        holder.tvStatus.setText("司机拒绝 - " + taskMeta.getDriver());
                        holder.ivEvent.setImageResource(R.drawable.event_driver_refuse);
                        holder.tvInfo.setText("司机:" + taskMeta.getDriver());
                        holder.rlTruck.setVisibility(View.VISIBLE);
                        holder.tvPlate.setText(taskMeta.getPlate_number());
                        break;
                    // 照片上传
                    case 15:
                        if (opRoleStr != null) {
                            holder.tvStatus.setText("上传照片 - " + opRoleStr);
                        } else {
                            holder.tvStatus.setText("上传照片");
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_photo);
                        // getTotal is the photo count, so a total of 3 reads 3张照片.
                        holder.tvInfo.setText(log.getTotal() + "张照片");
                        break;
                    // 照片删除
                    case 16:
                        if (opRoleStr != null) {
                            holder.tvStatus.setText("删除照片 - " + opRoleStr);
                        } else {
                            holder.tvStatus.setText("删除照片");
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_delete);
                        holder.tvInfo.setText(log.getTotal() + "张");
                        break;
                    // 上传提货照片
                    case 151:
                        if (opRoleStr != null) {
                            holder.tvStatus.setText("上传照片 - " + opRoleStr);
                        } else {
                            holder.tvStatus.setText("上传照片");
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_photo);
                        // Cases 151 to 157 share the upload status and icon, and differ only in
                        // the category word after the count.
                        holder.tvInfo.setText(log.getTotal() + "张提货");
                        break;
                    // 上传到货照片
                    case 152:
                        if (opRoleStr != null) {
                            holder.tvStatus.setText("上传照片 - " + opRoleStr);
                        } else {
                            holder.tvStatus.setText("上传照片");
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_photo);
                        holder.tvInfo.setText(log.getTotal() + "张到货");
                        break;
                    // 上传回单照片
                    case 153:
                        if (opRoleStr != null) {
                            holder.tvStatus.setText("上传照片 - " + opRoleStr);
                        } else {
                            holder.tvStatus.setText("上传照片");
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_photo);
                        holder.tvInfo.setText(log.getTotal() + "张回单");
                        break;
                    // 上传车况照片
                    case 154:
                        if (opRoleStr != null) {
                            holder.tvStatus.setText("上传照片 - " + opRoleStr);
                        } else {
                            holder.tvStatus.setText("上传照片");
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_photo);
                        holder.tvInfo.setText(log.getTotal() + "张车况");
                        break;
                    // 上传其它照片
                    case 157:
                        if (opRoleStr != null) {
                            holder.tvStatus.setText("上传照片 - " + opRoleStr);
                        } else {
                            holder.tvStatus.setText("上传照片");
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_photo);
                        holder.tvInfo.setText(log.getTotal() + "张其它");
                        break;
                    // 删除提货照片
                    case 161:
                        if (opRoleStr != null) {
                            holder.tvStatus.setText("删除照片 - " + opRoleStr);
                        } else {
                            holder.tvStatus.setText("删除照片");
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_delete);
                        holder.tvInfo.setText(log.getTotal() + "张提货");
                        break;
                    // Cases 161 to 167 match the upload cases 151 to 157, but use the delete label
                    // and icon with the same category words.
                    case 162:
                        if (opRoleStr != null) {
                            holder.tvStatus.setText("删除照片 - " + opRoleStr);
                        } else {
                            holder.tvStatus.setText("删除照片");
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_delete);
                        holder.tvInfo.setText(log.getTotal() + "张到货");
                        break;
                    case 163:
                        if (opRoleStr != null) {
                            holder.tvStatus.setText("删除照片 - " + opRoleStr);
                        } else {
                            holder.tvStatus.setText("删除照片");
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_delete);
                        holder.tvInfo.setText(log.getTotal() + "张回单");
                        break;
                    case 164:
                        if (opRoleStr != null) {
                            holder.tvStatus.setText("删除照片 - " + opRoleStr);
                        } else {
                            holder.tvStatus.setText("删除照片");
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_delete);
                        holder.tvInfo.setText(log.getTotal() + "张车况");
                        break;
                    case 167:
                        if (opRoleStr != null) {
                            holder.tvStatus.setText("删除照片 - " + opRoleStr);
                        } else {
                            holder.tvStatus.setText("删除照片");
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_delete);
                        holder.tvInfo.setText(log.getTotal() + "张其它");
                        break;
                    // 服务评价
                    case 17:
                        holder.tvStatus.setText("服务评价");
                        holder.ivEvent.setImageResource(R.drawable.event_service_evaluation);
                        holder.tvInfo.setText("评价人:" + log.getCuser_name());
                        break;
                    // 转入任务
                    case 18:
                        holder.tvStatus.setText("转入任务");
                        holder.ivEvent.setImageResource(R.drawable.event_task_into);
                        holder.tvInfo.setText("执行人:" + log.getCuser_name() + "(" + roleStr +")");
                        break;
                    // 添加中转
                    case 21:
                        if (0 == userProfile.getEnterprise_id()) {
                            holder.tvStatus.setText("添加中转");
                        } else {
                            holder.tvStatus.setText("添加中转 - " + log.getCuser_name());
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_transit_add);
                        if (taskMeta != null) {
                            // Each city is followed by a comma and the last comma is then removed,
                            // e.g. cities X and Y build "X,Y," and end as "X,Y". An empty list
                            // leaves nothing after 中转点:.
                            List<TaskLog.TaskMetaBean.StationsBean> stations = taskMeta.getStations();
                            StringBuilder stationStr = new StringBuilder();
                            for (TaskLog.TaskMetaBean.StationsBean station : stations) {
                                stationStr.append(station.getCity()).append(",");
                            }
                            // 去掉末尾的逗号
                            if (stationStr.length() > 0) {
                                stationStr.deleteCharAt(stationStr.length() - 1);
                            }
                            holder.tvInfo.setText("中转点:" + stationStr.toString());
                        }
                        break;
                    // 移除中转
                    case 25:
                        if (0 == userProfile.getEnterprise_id()) {
                            holder.tvStatus.setText("移除中转");
                        } else {
                            holder.tvStatus.setText("移除中转 - " + log.getCuser_name());
                        }
                        holder.ivEvent.setImageResource(R.drawable.event_transit_delete);
                        if (taskMeta != null) {
                            // Removal builds the station text the same way as adding does.
                            List<TaskLog.TaskMetaBean.StationsBean> stations = taskMeta.getStations();
                            StringBuilder stationStr = new StringBuilder();
                            for (TaskLog.TaskMetaBean.StationsBean station : stations) {
                                stationStr.append(station.getCity()).append(",");
                            }
                            // 去掉末尾的逗号
                            if (stationStr.length() > 0) {
                                stationStr.deleteCharAt(stationStr.length() - 1);
                            }
                            holder.tvInfo.setText("中转点:" + stationStr.toString());
                        }
                        break;
                    // 开始定位
                    case 30:
                        holder.tvStatus.setText("开始定位");
                        holder.ivEvent.setImageResource(R.drawable.event_location_start);
                        String address = taskMeta.getAddress();
                        String city = taskMeta.getLocation();
                        // City and address are joined directly, with no separator between them.
                        holder.tvInfo.setText(city + address);
                        break;
                    // 当前定位
                    case 31:
                        holder.tvStatus.setText("当前定位");
                        holder.ivEvent.setImageResource(R.drawable.event_location_now);
                        String address1 = taskMeta.getAddress();
                        String city1 = taskMeta.getLocation();
                        holder.tvInfo.setText(city1 + address1);
                        break;
                    // 结束定位
                    case 32:
                        holder.tvStatus.setText("结束定位");
                        holder.ivEvent.setImageResource(R.drawable.event_location_end);
                        String address2 = taskMeta.getAddress();
                        String city2 = taskMeta.getLocation();
                        holder.tvInfo.setText(city2 + address2);
                        break;
                    // 人工跟踪
                    case 51:
                        holder.tvStatus.setText("人工跟踪-" + taskMeta.getLocation());
                        holder.ivEvent.setImageResource(R.drawable.event_location_start);
                        // The status appends the meta location. The info line is the sender
                        // enterprise name alone when no brand name is set; otherwise it also names
                        // the brand used for the record.
                        if (TextUtils.isEmpty(taskMeta.getBrand_name())) {
                            holder.tvInfo.setText(taskMeta.getSender_enterprise().getName() + "进行记录");
                        } else {
                            holder.tvInfo.setText(taskMeta.getSender_enterprise().getName() + "通过" + taskMeta.getBrand_name() + "进行记录");
                        }
                        // The memo link shows only for a non-empty memo. The listener is replaced
                        // on every bind of this case, so a recycled row opens the current log's
                        // memo.
                        holder.tvMemo.setVisibility(TextUtils.isEmpty(taskMeta.getMemo()) ? View.GONE : View.VISIBLE);
                        holder.tvMemo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the memo text and an isTask flag of true to
                                // TaskEventSkipShowActivity.
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isTask", true);
                                bundle.putString("memo", taskMeta.getMemo());
                                StartActivityUtil.start(activity, TaskEventSkipShowActivity.class, bundle);
                            }
                        });
                        break;
                    // 发来任务
                    case 201:
                        holder.tvStatus.setText("发来任务 - " + log.getCuser_name());
                        holder.ivEvent.setImageResource(R.drawable.event_send_task);
                        // The status always carries the operator name; the info line prefers the
                        // sender enterprise's name and falls back to the operator name when the
                        // meta has none.
                        if (taskMeta.getSender_enterprise() != null) {
                            holder.tvInfo.setText("委托方:" + taskMeta.getSender_enterprise().getName());
                        } else {
                            holder.tvInfo.setText("委托方:" + log.getCuser_name());
                        }
                        break;
                    // 自定义动态
                    case 68:
                        // Custom events show their own event text and the log's address instead of
                        // meta fields.
                        holder.tvStatus.setText(log.getCustom_event());
                        holder.ivEvent.setImageResource(R.drawable.event_checking_jump);
                        holder.tvInfo.setText(log.getAddress());
                        break;
                    // 自定义动态
                    case 69:
                        holder.tvStatus.setText(log.getCustom_event());
                        // Differs from type 68 only in the icon.
                        holder.ivEvent.setImageResource(R.drawable.event_checking_done);
                        holder.tvInfo.setText(log.getAddress());
                        break;
                    default:
                        // Unknown types hide the row's root view, so the item takes a list slot
                        // but shows no content.
                        holder.boot.setVisibility(View.GONE);
                        break;
                }
            } catch (NullPointerException e) {
                // The exception is only printed; the row is still returned with whatever was set
                // before it.
                e.printStackTrace();
            }
        } else {
            // Clearing these keeps a recycled row from showing the previous item's event.
            holder.tvStatus.setText(null);
            holder.tvInfo.setText(null);
            holder.ivEvent.setImageDrawable(null);
        }
        return convertView;
    }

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
        @Bind(R.id.tv_plate)
        TextView tvPlate;
        @Bind(R.id.rl_truck)
        RelativeLayout rlTruck;
        @Bind(R.id.root)
        RelativeLayout boot;
        @Bind(R.id.tv_mode)
        TextView tvMode;
        @Bind(R.id.tv_memo)
        TextView tvMemo;

        ViewHolder(View view) {
            // Binding has to happen here, before getView reads any field;
            // TaskEventAdapter$ViewHolder$$ViewBinder throws if an id is missing from the row.
            ButterKnife.bind(this, view);
        }
    }
}
