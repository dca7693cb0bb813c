package com.ixtevel.kon.manager.ui.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.entity.HomeTaskGroup;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.HomeTaskActivity;
import com.ixtevel.kon.manager.ui.activity.SelectEnterpriseActivity;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.AcceptTaskUtil;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 待接受任务列表：itemType 0 为任务行，1 为分组头。
 * 选择模式下点击任务行切换选中，点击分组头选中/取消整组；否则点击任务行展开详情和接受按钮
 */
public class HomeTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;
    private List<MyTask.MyTaskDetail> list;
    private List<HomeTaskGroup> groupList = new ArrayList<>();
    private HashSet<MyTask.MyTaskDetail> checkedSet = new HashSet<>();
    /**
     * 0 首页待接受任务，1 任务管理/接受任务
     */
    private int source;
    private CheckMode checkMode;
    private Refresh refresh;
    private IsLoading isLoading;
    private Profile userProfile;
    /**
     * 展开的任务行，-1 为都不展开
     */
    private int currentPosition = -1;

    public HomeTaskAdapter(BaseActivity activity, List<MyTask.MyTaskDetail> list, int source) {
        this.activity = activity;
        this.list = list;
        this.source = source;
    }

    /**
     * 退出选择模式时清空选中，进入时收起展开的行并显示选中数
     */
    public void setCheckMode(CheckMode checkMode) {
        this.checkMode = checkMode;
        checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
            @Override
            public void changed(boolean isCheckMode) {
                if (isCheckMode) {
                    currentPosition = -1;
                    setCheckedTitle();
                } else {
                    for (MyTask.MyTaskDetail task : checkedSet) {
                        task.setChecked(false);
                    }
                    checkedSet.clear();
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setRefresh(Refresh refresh) {
        this.refresh = refresh;
    }

    public void setIsLoading(IsLoading isLoading) {
        this.isLoading = isLoading;
    }

    public void setUserProfile(Profile userProfile) {
        this.userProfile = userProfile;
    }

    public void setList(List<MyTask.MyTaskDetail> list) {
        this.list = list;
    }

    public void setGroupList(List<HomeTaskGroup> groupList) {
        this.groupList = groupList;
    }

    public HashSet<MyTask.MyTaskDetail> getCheckedSet() {
        return checkedSet;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * 任务行数，不含分组头
     */
    public int getNormalTypeSize() {
        int size = 0;
        for (MyTask.MyTaskDetail task : list) {
            if (0 == task.getItemType()) {
                size++;
            }
        }
        return size;
    }

    public void selectAll() {
        checkedSet.clear();
        for (MyTask.MyTaskDetail task : list) {
            if (0 == task.getItemType()) {
                task.setChecked(true);
                checkedSet.add(task);
            }
        }
        setCheckedTitle();
        notifyDataSetChanged();
    }

    public void selectNone() {
        for (MyTask.MyTaskDetail task : checkedSet) {
            task.setChecked(false);
        }
        checkedSet.clear();
        setCheckedTitle();
        notifyDataSetChanged();
    }

    /**
     * 组内有未选中的任务时选中整组，否则取消整组
     */
    public void selectGroup(MyTask.MyTaskDetail groupHeader) {
        List<MyTask.MyTaskDetail> items = getGroupItems(groupHeader);
        if (null == items) {
            return;
        }
        boolean select = !isAllChecked(items);
        for (MyTask.MyTaskDetail item : items) {
            if (0 == item.getItemType()) {
                item.setChecked(select);
                if (select) {
                    checkedSet.add(item);
                } else {
                    checkedSet.remove(item);
                }
            }
        }
        setCheckedTitle();
        notifyDataSetChanged();
    }

    /**
     * 分组列表的首项就是分组头
     */
    private List<MyTask.MyTaskDetail> getGroupItems(MyTask.MyTaskDetail groupHeader) {
        for (HomeTaskGroup group : groupList) {
            if (group.getGroupList().get(0) == groupHeader) {
                return group.getGroupList();
            }
        }
        return null;
    }

    private boolean isAllChecked(List<MyTask.MyTaskDetail> items) {
        for (MyTask.MyTaskDetail item : items) {
            if (0 == item.getItemType() && !item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    private void setCheckedTitle() {
        activity.setTitle(checkedSet.size() + "/" + getNormalTypeSize());
    }

    private void toggleChecked(MyTask.MyTaskDetail task) {
        task.setChecked(!task.isChecked());
        if (task.isChecked()) {
            checkedSet.add(task);
        } else {
            checkedSet.remove(task);
        }
        setCheckedTitle();
        notifyDataSetChanged();
    }

    private boolean isCheckMode() {
        return null != checkMode && checkMode.isCheckMode();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (1 == viewType) {
            return new GroupHeaderHolder(inflater.inflate(R.layout.item_home_group_header, parent, false));
        }
        return new TaskHolder(inflater.inflate(R.layout.item_home_task, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyTask.MyTaskDetail task = list.get(position);
        if (viewHolder instanceof GroupHeaderHolder) {
            TextView tvGroupHeader = ((GroupHeaderHolder) viewHolder).tvGroupHeader;
            // 分组头的 seller 按分组方式存放发货方、收货方或任务编号
            tvGroupHeader.setText(HomeTaskActivity.SORT_BY_SENDER == HomeTaskActivity.SORT_TYPE
                    ? task.getFrom_name() : task.getSeller());
            List<MyTask.MyTaskDetail> items = getGroupItems(task);
            tvGroupHeader.setBackgroundResource(isCheckMode() && null != items && isAllChecked(items)
                    ? R.drawable.shape_green_solid_with_corner : R.drawable.shape_gray_solid_with_corner);
            return;
        }
        TaskHolder holder = (TaskHolder) viewHolder;
        if (task.isChecked()) {
            holder.userIcon.setImageResource(R.drawable.ic_item_checked);
        } else {
            GlideUtil.loadHeadShot(activity, task.getPhoto_id(), holder.userIcon);
        }
        holder.goodsName.setText(StringUtil.isNull(task.getSpecification()) ? task.getName()
                : task.getName() + "(" + task.getSpecification() + ")");
        // 件数总是显示，重量、体积不为 0 时才显示
        StringBuilder goods = new StringBuilder().append(task.getQuantity()).append("件");
        if (0 != task.getWeight()) {
            goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(task.getWeight()))).append("kg");
        }
        if (0 != task.getVolume()) {
            goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(task.getVolume()))).append("m³");
        }
        holder.goodsQuantity.setText(goods.toString());
        holder.taskNo.setText("编号：" + (StringUtil.isNull(task.getOrderno()) ? "--" : task.getOrderno()));
        holder.tvPickupTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", task.getPickup_time()));
        holder.tvBuyer.setText(StringUtil.isNull(task.getEnd_city()) ? task.getBuyer()
                : task.getBuyer() + "（" + task.getEnd_city() + "）");
        holder.moreLayout.setVisibility(!isCheckMode() && position == currentPosition ? View.VISIBLE : View.GONE);
    }

    /**
     * 接受单个任务：首页来源下，当前无企业但属于企业的用户先选择企业（结果由页面按 currentPosition 处理），
     * 其他情况确认后直接接受，任务管理来源以当前企业接受
     */
    private void receive(final MyTask.MyTaskDetail task) {
        Profile profile = null == userProfile ? new Profile() : userProfile;
        if (0 == source && 0 == profile.getEnterprise_id()
                && null != profile.getEnterprise_list() && !profile.getEnterprise_list().isEmpty()) {
            Intent intent = new Intent(activity, SelectEnterpriseActivity.class);
            intent.putExtra("source", 1);
            intent.putExtra("tag", "/in/androidM/ep/choose");
            StartActivityUtil.startFromBottom(activity, intent, HomeTaskActivity.RESULT_CODE_SELECT_ENTERPRISE_SINGLE);
            return;
        }
        final long enterpriseId = 1 == source ? profile.getEnterprise_id() : 0L;
        BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
        builder.setTitle("确定接受该任务吗？");
        if (0 != enterpriseId) {
            builder.setMessage("接受企业：" + profile.getEnterprise_name());
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AcceptTaskUtil.acceptTask(activity, task.getId(), enterpriseId, new LoadingCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        if (null != refresh) {
                            refresh.onRefresh();
                        }
                        ToastUtil.showShortToast(activity, "任务接受成功");
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    class GroupHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvGroupHeader;

        GroupHeaderHolder(View view) {
            super(view);
            tvGroupHeader = (TextView) view.findViewById(R.id.tv_group_header);
            tvGroupHeader.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (isCheckMode()) {
                selectGroup(list.get(getLayoutPosition()));
            }
        }
    }

    class TaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView userIcon;
        TextView goodsName;
        TextView goodsQuantity;
        TextView taskNo;
        TextView tvPickupTime;
        TextView tvBuyer;
        View moreLayout;

        TaskHolder(View view) {
            super(view);
            userIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            goodsQuantity = (TextView) view.findViewById(R.id.goods_quantity);
            taskNo = (TextView) view.findViewById(R.id.task_no);
            tvPickupTime = (TextView) view.findViewById(R.id.tv_pickup_time);
            tvBuyer = (TextView) view.findViewById(R.id.tv_buyer);
            moreLayout = view.findViewById(R.id.more_layout);
            view.findViewById(R.id.task_detail).setOnClickListener(this);
            view.findViewById(R.id.task_receive).setOnClickListener(this);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            MyTask.MyTaskDetail task = list.get(position);
            switch (v.getId()) {
                case R.id.task_detail:
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskid", task.getId());
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
                    break;
                case R.id.task_receive:
                    receive(task);
                    break;
                default:
                    if (isCheckMode()) {
                        toggleChecked(task);
                    } else {
                        currentPosition = currentPosition == position ? -1 : position;
                        notifyDataSetChanged();
                    }
                    break;
            }
        }

        /**
         * 不在加载中时长按进入选择模式，并选中该行
         */
        @Override
        public boolean onLongClick(View v) {
            if (null == checkMode || checkMode.isCheckMode() || null == isLoading || isLoading.isLoading()) {
                return false;
            }
            checkMode.setCheckMode(true);
            toggleChecked(list.get(getLayoutPosition()));
            return true;
        }
    }
}
