/*
 * Feeds a swipeable RecyclerView of tasks in which each entry's item type picks its row: 0 is a
 * task, 1 a header, and any other value the loading footer. Task rows show goods, buyer, status
 * and pickup time, offer an action drawer gated by user role and per-task flags, and can be
 * deleted by swiping open the back panel. A long press starts multi-select through the shared
 * CheckMode, and checkedList, the activity title and the send icon then track the selection.
 * Drawer state lives in currentPosition and moreLayoutOpened. Deletions call the server first and
 * tell NoData when no task rows remain.
 */
package com.ixtevel.kon.manager.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.activity.EditTaskActivity;
import com.ixtevel.kon.manager.activity.SelectEnterpriseActivity;
import com.ixtevel.kon.manager.activity.SendTaskActivity;
import com.ixtevel.kon.manager.activity.SettingHandoverActivity;
import com.ixtevel.kon.manager.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.activity.TracingActivity;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.NoData;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.GoodsTaskDetail;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.DisplayUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 描述： 我的任务适配器<br/>
 */

public class MyTaskAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * This is the caller's own list object, not a copy. Its positions are adapter positions, so
     * header and footer entries sit in it beside the tasks.
     */
    private List<MyTask.MyTaskDetail> list;
    private Typeface typeface;
    private Resources resources;
    private ScrollRecyclerView listView;
    /**
     * Null until setCheckMode is called. Every use checks for null, and without it a long press
     * does nothing.
     */
    private CheckMode checkMode;
    // 多选
    private List<MyTask.MyTaskDetail> checkedList = new ArrayList<>();
    private UserProfileNick userProfileNick;
    private IsLoading isLoading;
    /**
     * Zero until setTotalPage is called. The footer stays hidden while it is 1 or less.
     */
    private int totalPage;
    private List<Enterprise> enterprises;
    private GlideCircleTransform transform;
    /**
     * Adapter position of the row whose action drawer is open, or -1 when none is.
     */
    private int currentPosition = -1;
    /**
     * True while some row's drawer is open. onBindViewHolder only adjusts drawers while this is
     * set.
     */
    private boolean moreLayoutOpened = false;
    /**
     * Send action in the activity menu. Its icon switches to the disabled form whenever a checked
     * task lacks send flag 1.
     */
    private MenuItem itemSend;


    /**
     * Holder for the loading footer row. onBindViewHolder shows or hides footerLoading and
     * switches it between its loading and full states.
     */
    public static class FootHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the header row, whose height onBindViewHolder sets to 80dp.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.header)
        LinearLayout header;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 任务模型
     */
    class TaskHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        /**
         * Shows the deleted label after a swipe deletion succeeds, and is cleared on every bind.
         */
        @Bind(R.id.is_delete)
        TextView isDelete;
        /**
         * Back panel revealed by swiping. Its width and color follow the task's delete flag.
         */
        @Bind(R.id.back_swipe)
        RelativeLayout backSwipe;
        @Bind(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @Bind(R.id.task_no)
        TextView taskNo;
        @Bind(R.id.goods_name)
        TextView goodsName;
        @Bind(R.id.goods_quantity)
        TextView goodsQuantity;
        @Bind(R.id.goods_status)
        ImageView goodsStatus;
        @Bind(R.id.task_status)
        TextView taskStatus;
        @Bind(R.id.task_time)
        TextView taskTime;
        @Bind(R.id.buyer_name)
        TextView buyerName;
        @Bind(R.id.divider_bottom_line)
        View dividerBottomLine;

        @Bind(R.id.task_track)
        TextView taskTrack;
        @Bind(R.id.task_edit)
        TextView taskEdit;
        @Bind(R.id.task_rollin)
        TextView taskRollin;
        @Bind(R.id.task_send)
        TextView taskSend;
        @Bind(R.id.task_handover)
        TextView taskSetHandoverType;
        @Bind(R.id.task_delete)
        TextView taskDelete;
        /**
         * Action drawer that a tap on the front panel opens and closes.
         */
        @Bind(R.id.more_layout)
        FlowLayout moreLayout;
        @Bind(R.id.front_swipe)
        RelativeLayout frontSwipe;
        @Bind(R.id.delete_task)
        ImageView deleteTask;
        @Bind(R.id.swipe)
        SwipeLayout swipe;


        /**
         * Views are bound first, because the swipe and front-panel calls below need those fields.
         * swipeListener is an instance field, and its initializer runs right after super, so it is
         * non-null by the time it is added here.
         */
        TaskHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // 设置单击打开滑动布局关闭
            swipe.setClickToClose(true);
            // 添加滑动监听
            swipe.addSwipeListener(swipeListener);
            // 设置长按监听
            frontSwipe.setOnLongClickListener(this);
        }

        /**
         * 长按，选择任务
         * @param v View
         * @return Boolean 是否消耗掉长按事件
         */
        @TargetApi(11)
        @Override
        public boolean onLongClick(View v) {
            // Starts multi-select only when a CheckMode is set, it is not already on, and the role
            // is neither 5 nor 99. Returning false otherwise leaves the long press unconsumed.
            if (checkMode != null
                    && !checkMode.isCheckMode()
                    && 5 != userProfileNick.getRole_id()
                    && 99 != userProfileNick.getRole_id()) // 已在多选状态或角色无权限时长按无效果
            {
                // The pressed task is marked checked and becomes the first entry of checkedList.
                MyTask.MyTaskDetail task = list.get(getLayoutPosition());
                task.setChecked(!task.isChecked());
                checkedList.add(task);
                // 延时改变ItemSend状态
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 50 ms later through a Handler on the thread handling the press.
                        // itemSend may still be unset, so it is checked here.
                        if (itemSend != null) {
                            if (checkForEnableSend()) {
                                itemSend.setIcon(R.drawable.ic_item_send);
                            } else {
                                itemSend.setIcon(R.drawable.ic_item_send_disable);
                            }
                        }
                    }
                }, 50);
                checkMode.setCheckMode(true);
                // The title reads checked count over task count, with two entries taken off the
                // list size for the header and footer. With 12 entries and one checked it shows
                // 1/10.
                activity.setTitle(checkedList.size() + "/" + (list.size() - 2));
                // Forgets the open drawer's position. moreLayoutOpened keeps its current value.
                setCurrentPosition(-1);
                // 更新列表
                notifyDataSetChanged();
                // Consuming the long press keeps the front panel's click handler from also
                // running.
                return true;
            }
            return false;
        }

        /**
         * 按钮事件
         */
        @TargetApi(11)
        @OnClick({R.id.front_swipe, R.id.task_detail, R.id.iv_user_icon, R.id.task_edit, R.id
                .task_handover, R.id.task_delete, R.id.task_track, R.id.task_rollin, R.id
                .task_send})
        void onclick(View v) {
            // Both the task and its position come from getLayoutPosition at click time, so the
            // delete callback later removes the entry at the position it had when clicked.
            final MyTask.MyTaskDetail task = list.get(getLayoutPosition());
            final int position = getLayoutPosition();
            Bundle bundle;
            switch (v.getId()) {
                case R.id.iv_user_icon:
                    // Avatar taps are ignored during multi-select.
                    if (checkMode != null && checkMode.isCheckMode()) {
                        return;
                    }
                    // The avatar is the shared element, under the transition name icon, when the
                    // contact screen opens.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation
                            (activity, ivUserIcon, "icon");
                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                    intent.putExtra("userId", task.getPuser_id());
                    ActivityCompat.startActivity(activity, intent, options.toBundle());
                    break;
                // The detail screen receives the lowercase keys taskid and goodsid, unlike the
                // taskId key the other screens get.
                case R.id.task_detail:
                    bundle = new Bundle();
                    bundle.putLong("taskid", task.getTaskid());
                    bundle.putLong("goodsid", task.getGoods_id());
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
                    break;
                case R.id.task_handover:
                    bundle = new Bundle();
                    bundle.putLong("taskId", task.getTaskid());
                    bundle.putInt("startmode", task.getStartmode());
                    bundle.putInt("endmode", task.getEndmode());
                    StartActivityUtil.start(activity, SettingHandoverActivity.class, bundle);
                    break;
                case R.id.task_track:
                    bundle = new Bundle();
                    bundle.putLong("taskId", task.getTaskid());
                    StartActivityUtil.start(activity, TracingActivity.class, bundle);
                    break;
                // In multi-select a tap toggles this task in checkedList and refreshes the title
                // and send icon. Otherwise it opens or closes this row's drawer.
                case R.id.front_swipe:
                    if (checkMode != null && checkMode.isCheckMode()) {
                        // 多选状态下，点击事件选择
                        if (task.isChecked()) {
                            checkedList.remove(task);
                        } else {
                            checkedList.add(task);
                        }
                        task.setChecked(!task.isChecked());
                        // 标题改变
                        activity.setTitle(checkedList.size() + "/" + (list.size() - 2));
                        if (itemSend != null) {
                            if (checkForEnableSend()) {
                                itemSend.setIcon(R.drawable.ic_item_send);
                            } else {
                                itemSend.setIcon(R.drawable.ic_item_send_disable);
                            }
                        }
                    } else {
                        // Opening a drawer records this position, and the rebind that follows
                        // hides every other row's drawer. For example, tapping row 3 while row 5's
                        // drawer is open sets currentPosition to 3, and onBindViewHolder then
                        // hides row 5's drawer.
                        if (View.GONE == moreLayout.getVisibility()) {
                            currentPosition = position;
                            moreLayoutOpened = true;
                            moreLayout.setVisibility(View.VISIBLE);
                            dividerBottomLine.setVisibility(View.GONE);
                        } else {
                            currentPosition = -1;
                            moreLayoutOpened = false;
                            moreLayout.setVisibility(View.GONE);
                            dividerBottomLine.setVisibility(View.VISIBLE);
                        }
                        notifyDataSetChanged();
                    }
                    notifyDataSetChanged();
                    break;
                case R.id.task_edit:
                    bundle = new Bundle();
                    bundle.putLong("taskId", task.getTaskid());
                    StartActivityUtil.start(activity, EditTaskActivity.class, bundle);
                    break;
                // Sending first loads the full task to read its memo. It then opens the send
                // screen for this single task with request code 1001.
                case R.id.task_send:
                    Map<String, String> params = new HashMap<>();
                    // Uses the in-memory token when it is set, and otherwise the stored one.
                    params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants
                            .ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity)
                            .getAccess_token());
                    params.put("id", task.getTaskid() + "");
                    VolleyHttpClient.getInstance(activity).get(ApiUrl.GET_GOODS_TASK_DETAIL,
                            params, LoadingUtil.loading(activity, "加载中..."), null, new
                                    Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            GoodsTaskDetail detail = new Gson().fromJson(
                                                    response, GoodsTaskDetail.class);
                                            // An error body is reported and the send screen is not
                                            // opened. The body has already been parsed above, but
                                            // the parsed detail goes unused on this path.
                                            if (CheckErrorCode.isErrorCode(response)) {
                                                GsonUtil.formatJsonVolleyError(activity, response);
                                                return;
                                            }
                                            Intent intent = new Intent(activity, SendTaskActivity
                                                    .class);
                                            List<MyTask.MyTaskDetail> ids = new ArrayList<>();
                                            ids.add(task);
                                            // ArrayList is Serializable, so the one-element list
                                            // can travel as the task_ids extra.
                                            intent.putExtra("task_ids", (Serializable) ids);
                                            intent.putExtra("source", 0);
                                            intent.putExtra("memo", detail.getMemo());
                                            activity.startActivityForResult(intent, 1001);
                                            ActivityTransitionUtil.startActivityTransition(activity);
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            GsonUtil.formatJsonVolleyError(activity, error);
                                        }
                                    });
                    break;
                case R.id.task_rollin:
                    if (enterprises == null || enterprises.size() < 0) {
                        return;
                    }
                    Intent intent_rollin = new Intent(activity, SelectEnterpriseActivity.class);
                    intent_rollin.putExtra("source", 2);
                    StartActivityUtil.startFromBottom(activity, SelectEnterpriseActivity.class,
                            intent_rollin, 110);
                    break;
                // Deletion from the drawer asks for confirmation in a bottom dialog before calling
                // the server.
                case R.id.task_delete:
                    new BottomAlertDialog.Builder(activity).setTitle("确定删除本任务吗？").setMessage
                            ("删除后，相关人员都将无法再看到本任务").setNegativeButton("取消", new
                            DialogInterface
                                    .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Map<String, String> param = new HashMap<>();
                            param.put("id", "" + task.getTaskid());
                            if (Constants.ACCESS_TOKEN != null) {
                                param.put("access_token", Constants.ACCESS_TOKEN);
                            } else {
                                param.put("access_token", AccessTokenUtil.readAccessToken
                                        (activity).getAccess_token());
                            }
                            VolleyHttpClient.getInstance(activity).post(ApiUrl.TASK_DELETE, param,
                                    LoadingUtil.loading(activity, "正在删除..."),
                                    null, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            if (CheckErrorCode.isErrorCode(response)) {
                                                GsonUtil.formatJsonVolleyError(activity, response);
                                                return;
                                            }
                                            // On success the open drawer is forgotten, the row's
                                            // swipe layout is dropped from the item manager, and
                                            // the entry at the click-time position is removed.
                                            currentPosition = -1;
                                            mItemManger.removeShownLayouts(swipe);
                                            list.remove(position);
                                            // notifyItemRangeChanged rebinds the rows after the
                                            // gap, so their holders pick up the shifted positions.
                                            notifyItemRemoved(position);
                                            notifyItemRangeChanged(position, list.size());
                                            mItemManger.closeAllItems();
                                            // With a list of header, one task and footer, removing
                                            // the task leaves size 2 and getNormalTypeSize returns
                                            // 0, so NoData is told the list is empty.
                                            if (getNormalTypeSize() <= 0 && noData != null) {
                                                noData.onNoData();
                                            }
                                            ToastUtil.showSortToast(activity, "任务删除成功。");
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            GsonUtil.formatJsonVolleyError(activity, error);
                                        }
                                    });
                            // The dialog closes as soon as the request is queued, not when the
                            // request completes.
                            dialog.dismiss();
                        }
                    }).create().show();
                    break;
            }

        }

        /**
         * Runs when the back panel is swiped fully open. Tasks whose delete flag is not 1 snap
         * shut, and the others get a confirmation dialog.
         */
        SimpleSwipeListener swipeListener = new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);
                if (list.get(getLayoutPosition()).getR_delete() != 1) {
                    swipe.close(true);
                    return;
                }
                new BottomAlertDialog.Builder(activity).setTitle("确定删除本任务吗？").setMessage
                        ("删除后，相关人员都将无法再看到本任务").setNegativeButton("取消", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling also closes the swipe, so the row goes back to its normal
                        // state.
                        swipe.close(true);
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> param = new HashMap<>();
                        // The position is read when the user confirms, not when the swipe opened,
                        // and is held final for the callbacks.
                        final int position = getLayoutPosition();
                        param.put("id", "" + list.get(position).getTaskid());
                        if (Constants.ACCESS_TOKEN != null) {
                            param.put("access_token", Constants.ACCESS_TOKEN);
                        } else {
                            param.put("access_token", AccessTokenUtil.readAccessToken(activity)
                                    .getAccess_token());
                        }
                        VolleyHttpClient.getInstance(activity).post(ApiUrl.TASK_DELETE, param,
                                LoadingUtil.loading(activity, "删除中..."), null,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        if (CheckErrorCode.isErrorCode(response)) {
                                            GsonUtil.formatJsonVolleyError(activity, response);
                                            // A server error code closes the swipe and leaves the
                                            // row in place.
                                            swipe.close(true);
                                            return;
                                        }
                                        // On success the row shows the deleted label for 300 ms,
                                        // then is removed the same way as a drawer deletion.
                                        isDelete.setText("已删除");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mItemManger.removeShownLayouts(swipe);
                                                list.remove(position);
                                                notifyItemRemoved(position);
                                                notifyItemRangeChanged(position, list.size());
                                                mItemManger.closeAllItems();
                                                if (getNormalTypeSize() <= 0 && noData != null) {
                                                    noData.onNoData();
                                                }
                                            }
                                        }, 300);
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // 刪除失败
                                        GsonUtil.formatJsonVolleyError(activity, error);
                                    }
                                });
                        // Dismissed once the request is queued.
                        dialog.dismiss();
                    }
                }).create().show();
            }
        };
    }

    /**
     * The enterprise list is read from the stored profile only once, here. The typeface loaded
     * from assets is applied to the quantity text of each task row.
     */
    public MyTaskAdapter(Activity activity, List<MyTask.MyTaskDetail> list) {
        this.activity = activity;
        this.enterprises = UserProfileUtil.readUserProfile(activity).getEnterprise_list();
        this.list = list;
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
        resources = activity.getResources();
        transform = new GlideCircleTransform(activity);
    }

    /**
     * 绑定RecyclerView
     *
     * @param listView
     */
    public void setListView(ScrollRecyclerView listView) {
        // The view whose load-more is switched off while multi-select is on. It may stay null.
        this.listView = listView;
    }

    public void setIsLoading(IsLoading isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Told when the last task row is deleted.
     */
    public void setNoData(NoData noData) {
        this.noData = noData;
    }

    private NoData noData;

    public void setRefresh(Refresh refresh) {
    }

    /**
     * 设置选择器
     *
     * @param checkMode CheckMode
     */
    public void setCheckMode(CheckMode checkMode) {
        // Registers a listener on the CheckMode. Entering multi-select turns off load-more, and
        // leaving it unchecks and clears every selected task. Both cases redraw the list.
        this.checkMode = checkMode;
        if (checkMode != null) {
            this.checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
                @Override
                public void changed(boolean change) {
                    if (listView != null) {
                        listView.setCanLoadingMore(!change);
                    }
                    if (!change) {
                        // 多选状态改变成单选状态
                        for (MyTask.MyTaskDetail task : checkedList) {
                            task.setChecked(false);
                        }
                        checkedList.clear(); // 数据清空
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Must be set before any task row is bound or long-pressed, since both read the role from it
     * without a null check.
     */
    public void setUserProfileNick(UserProfileNick userProfileNick) {
        this.userProfileNick = userProfileNick;
    }


    /**
     * View type 0 inflates a task row, 1 a header, and every other value the loading footer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View viewTask = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                        .item_my_task, viewGroup, false);
                holder = new TaskHolder(viewTask);
                break;
            case 1:
                View viewHeader = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                        .item_header, viewGroup, false);
                holder = new HeaderHolder(viewHeader);
                break;
            default:
                View viewLoading = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                        .item_footer_loading, viewGroup, false);
                holder = new FootHolder(viewLoading);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are reused across tasks, so each check below sets the state in both of its
        // branches. The drawer is the exception.
        if (holder instanceof TaskHolder) {
            TaskHolder viewHolder = (TaskHolder) holder;
            MyTask.MyTaskDetail task = list.get(position);
            viewHolder.isDelete.setText("");
            int role_id = userProfileNick.getRole_id();
            // The && pairs bind before ||, so each null check guards only its own flag.
            if (isLoading != null && isLoading.isLoading()
                    || checkMode != null && checkMode.isCheckMode()
                    || 4 == role_id || 99 == role_id) {
                // 加载状态、多选状态或角色4、99时禁止侧滑删除
                viewHolder.swipe.setSwipeEnabled(false);
            } else {
                viewHolder.swipe.setSwipeEnabled(true);
            }
            // 终点城市为空那么货品隐藏终点城市
            if (task.getEnd_city().length() == 0) {
                // End city and specification are used without null checks. An empty string drops
                // the parenthesized part.
                viewHolder.buyerName.setText(task.getBuyer());
            } else {
                viewHolder.buyerName.setText(task.getBuyer() + "（" + task.getEnd_city() + "）");
            }

            // 规格为空那么货品隐藏规格显示
            if (task.getSpecification().length() == 0) {
                viewHolder.goodsName.setText(task.getName());
            } else {
                viewHolder.goodsName.setText(task.getName() + "(" + task.getSpecification() + ")");
            }
            // 货品数量/重量/体积
            StringBuilder goods = new StringBuilder();
            // Quantity always appears. Weight and volume join only when NumberUtil.compare says
            // they differ from 0.0, so 5 pieces with a weight and no volume give 5件/<weight>kg.
            float weight = task.getWeight();
            float volume = task.getVolume();
            goods.append(task.getQuantity()).append("件");
            if (NumberUtil.compare(0.0,weight) != 0) {
                goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
            }
            if (NumberUtil.compare(0.0,volume) != 0) {
                goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append
                        ("m³");
            }
            viewHolder.goodsQuantity.setText(goods.toString());
            // StringUtil.isNull order numbers show a placeholder. The pickup time that follows is
            // in seconds, and multiplying by 1000L does the math in long: 1,500,000,000 s becomes
            // 1,500,000,000,000 ms, past int range.
            viewHolder.taskNo.setText(StringUtil.isNull(task.getOrderno()) ? "编号：--" : task
                    .getOrderno());
            // 提货时间
            viewHolder.taskTime.setText(DateTimeFormatUtil
                    .long2StringByHHmm(task.getPickup_time() * 1000L));
            viewHolder.goodsQuantity.setTypeface(typeface);
            // 中转 or 专送
            if (task.getEnd_node_type() == 1) {
                viewHolder.goodsStatus.setImageResource(R.drawable.ic_task_arrival_zhong);
            } else {
                viewHolder.goodsStatus.setImageResource(R.drawable.ic_task_arrival_zhuan);
            }
            // 更多抽屉状态显示
            if (moreLayoutOpened && currentPosition != position) {
                // A drawer is open on another row, so this one is hidden. When moreLayoutOpened is
                // false neither branch runs, and the holder keeps its last drawer visibility.
                viewHolder.moreLayout.setVisibility(View.GONE);
                viewHolder.dividerBottomLine.setVisibility(View.VISIBLE);
            } else if (moreLayoutOpened) {
                viewHolder.moreLayout.setVisibility(View.VISIBLE);
                viewHolder.dividerBottomLine.setVisibility(View.GONE);
            }
            // Role 99 hides edit, handover, send, roll-in and delete. Role 4 hides edit and
            // delete, and role 5 hides send.
            if (4 == role_id || 99 == role_id) {
                viewHolder.taskEdit.setVisibility(View.GONE);
            } else {
                viewHolder.taskEdit.setVisibility(View.VISIBLE);
            }
            if (99 == role_id) {
                viewHolder.taskSetHandoverType.setVisibility(View.GONE);
            } else {
                viewHolder.taskSetHandoverType.setVisibility(View.VISIBLE);
            }
            if (5 == role_id || 99 == role_id) {
                viewHolder.taskSend.setVisibility(View.GONE);
            } else {
                viewHolder.taskSend.setVisibility(View.VISIBLE);
            }
            // Roll-in shows only when all of these hold: enterprise id 0, a role other than 99, a
            // non-null enterprise list in the profile, and a non-empty list read at construction.
            if (0 != userProfileNick.getEnterprise_id() || 99 == role_id || userProfileNick
                    .getEnterprise_list() == null || enterprises.size() == 0) {
                viewHolder.taskRollin.setVisibility(View.GONE);
            } else {
                viewHolder.taskRollin.setVisibility(View.VISIBLE);
            }
            if (4 == role_id || 99 == role_id) {
                viewHolder.taskDelete.setVisibility(View.GONE);
            } else {
                viewHolder.taskDelete.setVisibility(View.VISIBLE);
            }
            // 编辑按钮 0 => false, 1 => true
            if (1 == task.getR_edit()) {
                // An action flag of 1 gets the white icon and text and is enabled. Any other value
                // gets the disabled icon and text color and is disabled.
                viewHolder.taskEdit.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_edit), null, null);
                viewHolder.taskEdit.setEnabled(true);
                viewHolder.taskEdit.setTextColor(resources.getColor(R.color.white));
            } else {
                viewHolder.taskEdit.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_edit_disable), null, null);
                viewHolder.taskEdit.setEnabled(false);
                viewHolder.taskEdit.setTextColor(resources.getColor(R.color.text_disable));
            }
            // 跟踪按钮  运输中、已完成的都可跟踪
            if (task.getStatus() == 30 || task.getStatus() == 40) {
                viewHolder.taskTrack.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_map), null, null);
                viewHolder.taskTrack.setEnabled(true);
                viewHolder.taskTrack.setTextColor(resources.getColor(R.color.white));
            } else {
                viewHolder.taskTrack.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_map_disable), null, null);
                viewHolder.taskTrack.setEnabled(false);
                viewHolder.taskTrack.setTextColor(resources.getColor(R.color.text_disable));
            }

            // 任务转入
            if (1 == task.getR_rollin()) {
                // Roll-in only changes its look. Its enabled state is never set, so clicks still
                // reach onclick.
                viewHolder.taskRollin.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_tasktransfer), null, null);
                viewHolder.taskRollin.setTextColor(resources.getColor(R.color.white));
            } else {
                viewHolder.taskRollin.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_tasktransfer_disable), null, null);
                viewHolder.taskRollin.setTextColor(resources.getColor(R.color.text_disable));
            }
            // 发送可操作
            if (1 == task.getR_send()) {
                viewHolder.taskSend.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_send), null, null);
                viewHolder.taskSend.setEnabled(true);
                viewHolder.taskSend.setTextColor(resources.getColor(R.color.white));
            } else {
                viewHolder.taskSend.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_send_disable), null, null);
                viewHolder.taskSend.setEnabled(false);
                viewHolder.taskSend.setTextColor(resources.getColor(R.color.text_disable));
            }
            // 类型小于40时可设置交接方式
            if (40 > task.getType()) {
                viewHolder.taskSetHandoverType.setCompoundDrawablesWithIntrinsicBounds(null,
                        resources.getDrawable(R.drawable.ic_action_handover_set), null, null);
                viewHolder.taskSetHandoverType.setEnabled(true);
                viewHolder.taskSetHandoverType.setTextColor(resources.getColor(R.color.white));
            } else {
                viewHolder.taskSetHandoverType.setCompoundDrawablesWithIntrinsicBounds(null,
                        resources.getDrawable(R.drawable.ic_action_handover_set_disable), null,
                        null);
                viewHolder.taskSetHandoverType.setEnabled(false);
                viewHolder.taskSetHandoverType.setTextColor(resources.getColor(R.color.text_disable));
            }
            // With delete flag 1, the back panel spans the screen width in red and shows the
            // delete icon. Otherwise it is 100dp wide, grey, with no icon, and swipeListener
            // closes it as soon as it opens.
            if (1 == task.getR_delete()) {
                viewHolder.taskDelete.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_delete), null, null);
                viewHolder.taskDelete.setEnabled(true);
                viewHolder.taskDelete.setTextColor(resources.getColor(R.color.white));
                viewHolder.backSwipe.setBackgroundColor(activity.getResources().getColor(R.color
                        .font_red));
                viewHolder.deleteTask.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewHolder.backSwipe
                        .getLayoutParams();
                lp.width = DisplayUtil.getWidth(activity);
                viewHolder.backSwipe.setLayoutParams(lp);
            } else {
                viewHolder.taskDelete.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_delete_disable), null, null);
                viewHolder.taskDelete.setEnabled(false);
                viewHolder.taskDelete.setTextColor(resources.getColor(R.color.text_disable));
                viewHolder.backSwipe.setBackgroundColor(activity.getResources().getColor(R.color
                        .c_nine));
                viewHolder.deleteTask.setVisibility(View.GONE);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewHolder.backSwipe
                        .getLayoutParams();
                lp.width = DensityUtil.dip2px(activity, 100.0F);
                viewHolder.backSwipe.setLayoutParams(lp);
            }

            // Codes 10 and 15 share the pending background. Any other code outside the five clears
            // the text and leaves the background as it was.
            switch (task.getStatus()) {
                case 10:
                    viewHolder.taskStatus.setText("待处理");
                    viewHolder.taskStatus.setBackgroundResource(R.drawable.shape_pending_solid);
                    break;
                case 15:
                    viewHolder.taskStatus.setText("已发送");
                    viewHolder.taskStatus.setBackgroundResource(R.drawable.shape_pending_solid);
                    break;
                case 20:
                    viewHolder.taskStatus.setText("已调度");
                    viewHolder.taskStatus.setBackgroundResource(R.drawable.shape_schedule_solid);
                    break;
                case 30:
                    viewHolder.taskStatus.setText("运输中");
                    viewHolder.taskStatus.setBackgroundResource(R.drawable.shape_in_transit_solid);
                    break;
                case 40:
                    viewHolder.taskStatus.setText("已完成");
                    viewHolder.taskStatus.setBackgroundResource(R.drawable.shape_finish_solid);
                    break;
                default:
                    viewHolder.taskStatus.setText("");
                    break;
            }
            // 是否选中
            if (task.isChecked()) {
                // A checked task shows the check icon in place of the avatar. Otherwise Glide
                // loads the photo through the circle transform, with the default user image as
                // placeholder and on error.
                viewHolder.ivUserIcon.setImageResource(R.drawable.ic_item_checked);
            } else {
                Glide.with(activity).load(task.getPhoto_id())
                        .transform(transform)
                        .placeholder(R.drawable.ic_default_user)
                        .error(R.drawable.ic_default_user)
                        .into(viewHolder.ivUserIcon);
            }

            // Registers the row with the swipe item manager, which tracks open swipes by position.
            mItemManger.bindView(holder.itemView, position);
        } else if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerHolder.header
                    .getLayoutParams();
            // The header height is set to 80dp, converted to pixels, on every bind.
            lp.height = DensityUtil.dip2px(activity, 80.0F);
            headerHolder.header.setLayoutParams(lp);
        } else if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            // The footer's own list entry carries the footer state in its item type.
            MyTask.MyTaskDetail task = list.get(position);
            // Hidden during multi-select or when totalPage is 1 or less. Item type 2 calls onLoad,
            // 3 calls onLoadFull, and any other type leaves the footer as it is.
            if (checkMode != null && checkMode.isCheckMode() || totalPage <= 1) {
                footHolder.footerLoading.setVisibility(View.GONE);
            } else {
                footHolder.footerLoading.setVisibility(View.VISIBLE);
            }
            if (2 == task.getItemType()) {
                footHolder.footerLoading.onLoad();
            } else if (3 == task.getItemType()) {
                footHolder.footerLoading.onLoadFull();
            }
        }
    }

    // 总页数
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    /**
     * 根据下标获取条目类型
     *
     * @param position int
     * @return int
     */
    @Override
    public int getItemViewType(int position) {
        // Falls back to the base type for positions past the end of the list.
        return list.size() > position ? list.get(position).getItemType
                () : super.getItemViewType(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public List<MyTask.MyTaskDetail> getCheckedList() {
        return checkedList;
    }

    public void setItemSend(MenuItem itemSend) {
        this.itemSend = itemSend;
    }

    /**
     * 多选后是否能进行发送操作
     *
     * @return boolean
     */
    public boolean checkForEnableSend() {
        // An empty selection counts as sendable. A single checked task whose send flag is not 1
        // disables sending.
        boolean isEnable = true;
        for (MyTask.MyTaskDetail task : checkedList) {
            if (1 != task.getR_send()) {
                isEnable = false;
                break;
            }
        }
        return isEnable;
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Rebuilds checkedList from scratch, so tasks already checked are not added twice. Header
        // and footer entries are skipped by item type.
        checkedList.clear();
        for (MyTask.MyTaskDetail task : list) {
            if (task.getItemType() == 0) {
                task.setChecked(true);
                checkedList.add(task);
            }
        }
        activity.setTitle(checkedList.size() + "/" + (list.size() - 2));
        // itemSend is used directly here, so setItemSend must have been called before select-all.
        itemSend.setIcon(checkForEnableSend() ? R.drawable.ic_item_send
                : R.drawable.ic_item_send_disable);
        notifyDataSetChanged();
    }

    /**
     * 全不选
     */
    public void selectNone() {
        // 均未选中
        for (MyTask.MyTaskDetail task : checkedList) {
            // Only entries in checkedList are touched. The item-type check leaves non-task entries
            // unchanged.
            if (task.getItemType() == 0) {
                task.setChecked(false);
            }
        }
        checkedList.clear();
        // The title resets to zero over the task count, with the header and footer subtracted as
        // in selectAll.
        activity.setTitle("0/" + (list.size() - 2));
        notifyDataSetChanged();
    }

    /**
     * Counts task rows. Two entries come off when the first entry is a header and one otherwise,
     * so 12 entries starting with a header give 10.
     */
    public int getNormalTypeSize() {
        return list.size() - (1 == list.get(0).getItemType() ? 2 : 1);
    }
}
