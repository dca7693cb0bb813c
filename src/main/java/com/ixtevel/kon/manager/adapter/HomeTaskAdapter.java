/*
 * Drives a swipeable task list in a RecyclerView. Each element of the shared list carries an item
 * type: 0 picks a task row, 1 a header, and any other value a loading footer; onBindViewHolder
 * fills each row and wires its buttons. A tap on a row's front layer either toggles the task's
 * checked state (while CheckMode reports check mode) or expands the row by setting currentPosition
 * and rebinding everything. A long press turns check mode on. Swiping open a deletable row asks
 * for confirmation, posts a delete request and, one second after success, removes the element from
 * the list. The checked state is kept both as a flag on each task and in checkedList, and
 * selectAll, selectNone and both click handlers change the two together.
 */
package com.ixtevel.kon.manager.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.activity.SelectEnterpriseActivity;
import com.ixtevel.kon.manager.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.Refresh;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.utils.AcceptTaskUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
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
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTaskAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference from the caller. Header, task and footer entries all live here, and
     * getItemCount and getItemViewType read it directly, so any change to it needs a matching
     * notify call.
     */
    private List<MyTask.MyTaskDetail> list;
    /**
     * Tasks currently checked in check mode; kept in step with each task's checked flag.
     */
    private List<MyTask.MyTaskDetail> checkedList = new ArrayList<>();
    /**
     * Adapter position of the row whose extra panel is expanded, or -1 when no row is expanded.
     */
    private int currentPosition = -1;
    private Activity activity;
    private CheckMode checkMode;
    private IsLoading isLoading;
    private Refresh refresh;
    private ScrollRecyclerView listView;
    private LoadingView loadingView;
    private Typeface typeface;
    /**
     * Holder whose delete dialog was shown. The delayed removal runs only while this is non-null.
     */
    private TaskHolder swipeOpenedHolder;
    /**
     * Page count supplied by the caller; the footer stays hidden while it is 1 or less.
     */
    private int totalPage;
    private GlideCircleTransform transform;
    private long userId;

    /**
     * The Trebuchet font and the circle transform are created once here, so every bound row reuses
     * them instead of creating them on each bind.
     */
    public HomeTaskAdapter(Activity activity, List<MyTask.MyTaskDetail> list) {
        this.activity = activity;
        this.list = list;
        transform = new GlideCircleTransform(activity);
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
        // Falls back to -1 when no access token has been saved.
        userId = AccessTokenUtil.readAccessToken(activity) == null ? -1 :
                AccessTokenUtil.readAccessToken(activity).getUid();

    }

    /**
     * Maps the type from getItemViewType to a layout: 0 inflates a task row, 1 the header, and
     * every other value the loading footer. Inflating with attachToRoot false lets the
     * RecyclerView attach the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case 0:
                View taskView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_task, viewGroup, false);
                holder = new TaskHolder(taskView);
                break;
            case 1:
                View header = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header, viewGroup, false);
                holder = new HeaderHolder(header);
                break;
            default:
                View footer = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_footer_loading, viewGroup, false);
                holder = new FootHolder(footer);
                break;
        }
        return holder;
    }

    /**
     * checkMode and isLoading are null-checked wherever they are read, and refresh is called only
     * when non-null, so these setters may be skipped.
     */
    public void setCheckMode(CheckMode checkMode) {
        this.checkMode = checkMode;
    }

    public void setIsLoading(IsLoading isLoading) {
        this.isLoading = isLoading;
    }

    public void setRefresh(Refresh refresh) {
        this.refresh = refresh;
    }

    /**
     * Must be set before any row is expanded, because binding the expanded row scrolls this view
     * to it.
     */
    public void setListView(ScrollRecyclerView listView) {
        this.listView = listView;
    }

    /**
     * Dispatches on the holder's class rather than the view type. For task rows it rewrites every
     * piece of row state, because recycled holders would otherwise keep the previous task's text,
     * icon, colours and panel visibility.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof TaskHolder) {
            final TaskHolder holder = (TaskHolder) viewHolder;
            final MyTask.MyTaskDetail taskDetail = list.get(position);
            // Clears the deleted label that a successful delete writes, so a recycled holder does
            // not show it for another task.
            holder.isDelete.setText("");
            /**如果正在加载，禁止滑动*/
            if (isLoading != null && isLoading.isLoading()) {
                holder.swipe.setSwipeEnabled(false);
            } else {
                holder.swipe.setSwipeEnabled(true);
            }

            // A checked task shows the check mark in place of the avatar. Unchecking rebinds the
            // row, which reloads the photo through Glide with the circle transform and the default
            // image for both loading and failure.
            if (taskDetail.isChecked()) {
                holder.userIcon.setImageResource(R.drawable.ic_item_checked);
            } else {
                Glide.with(activity).load(taskDetail.getPhoto_id())
                        .transform(transform)
                        .placeholder(R.drawable.ic_default_user)
                        .error(R.drawable.ic_default_user)
                        .into(holder.userIcon);
            }

            // Deletable tasks (r_delete 1) get a red back layer as wide as the screen plus the
            // delete icon. Other tasks get a grey 100dp back layer, which the swipe listener
            // closes again as soon as it opens. Both branches set the width explicitly because a
            // recycled holder may still carry the other width.
            if (taskDetail.getR_delete() == 1) {
                holder.backSwipe.setBackgroundColor(activity.getResources().getColor(R.color.font_red));
                holder.deleteTask.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.backSwipe.getLayoutParams();
                params.width = DisplayUtil.getWidth(activity);
                holder.backSwipe.setLayoutParams(params);
            } else {
                holder.backSwipe.setBackgroundColor(activity.getResources().getColor(R.color.c_nine));
                holder.deleteTask.setVisibility(View.GONE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.backSwipe.getLayoutParams();
                params.width = DensityUtil.dip2px(activity, 100);
                holder.backSwipe.setLayoutParams(params);
            }




            // With an empty specification only the name is shown; otherwise the specification
            // follows in parentheses. For example, name Rice and specification 5kg give Rice(5kg).
            if (taskDetail.getSpecification().length() == 0) {
                holder.goodsName.setText(taskDetail.getName());
            } else {
                holder.goodsName.setText(taskDetail.getName() + "(" + taskDetail.getSpecification() + ")");
            }

            // Builds the quantity followed by the unit label, then optional weight and volume
            // segments. Each segment is prefixed by a slash and skipped when it compares equal to
            // zero. For example, quantity 3, weight 0 and volume 1.5 give 3, the unit label, then
            // a slash, the formatted 1.5 and m³.
            StringBuilder goods = new StringBuilder();
            float weight = taskDetail.getWeight();
            float volume = taskDetail.getVolume();
            goods.append(taskDetail.getQuantity())
                    .append("件");
            if (NumberUtil.compare(0.0, weight) != 0) {
                goods.append("/")
                        .append(NumberUtil.subZeroAndDot(String.valueOf(weight)))
                        .append("kg");
            }
            if (NumberUtil.compare(0.0, volume) != 0) {
                goods.append("/")
                        .append(NumberUtil.subZeroAndDot(String.valueOf(volume)))
                        .append("m³");
            }
            holder.goodsQuantity.setText(goods.toString());
            holder.goodsQuantity.setTypeface(typeface);

            // A missing order number shows -- after the label.
            holder.taskNo.setText(StringUtil.isNull(taskDetail.getOrderno()) ? "编号：--" : "编号：" + taskDetail.getOrderno());
            // The long literal keeps the multiplication in long arithmetic; the formatter receives
            // the pickup time multiplied by 1000.
            holder.tvPickupTime.setText(DateTimeFormatUtil.long2StringByHHmm(taskDetail.getPickup_time() * 1000L));
            // The destination city is appended in full-width parentheses only when it is present.
            if (StringUtil.isNull(taskDetail.getEnd_city())) {
                holder.tvBuyer.setText(taskDetail.getBuyer());
            } else {
                holder.tvBuyer.setText(taskDetail.getBuyer() + "（" + taskDetail.getEnd_city() + "）");
            }
            /*是否展开更多信息*/
            if (getCurrentPosition() == position && View.GONE == holder.moreLayout.getVisibility()) {//展示
                holder.moreLayout.setVisibility(View.VISIBLE);
                holder.dividerBottomLine.setVisibility(View.GONE);
                listView.smoothScrollToPosition(position);
            } else if (getCurrentPosition() != position) {//隐藏
                holder.moreLayout.setVisibility(View.GONE);
                holder.dividerBottomLine.setVisibility(View.VISIBLE);
            } else {
                currentPosition = -1;
                holder.moreLayout.setVisibility(View.GONE);
                holder.dividerBottomLine.setVisibility(View.VISIBLE);
            }

            // The avatar opens the contact screen with a shared-element transition named icon,
            // passing the task's puser_id as userId.
            holder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(activity, (View) holder.userIcon, "icon");
                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                    intent.putExtra("userId", taskDetail.getPuser_id());
                    ActivityCompat.startActivity(activity, intent, options.toBundle());
                }
            });

            // Task id and goods id go to the detail screen in a bundle under the keys taskid and
            // goodsid.
            holder.taskDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskid", taskDetail.getId());
                    bundle.putLong("goodsid", taskDetail.getGoods_id());
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
                }
            });

            // Accepting needs an enterprise context. A user whose enterprise_id is 0 but whose
            // profile lists at least one enterprise is sent to pick one first, with source 1 and
            // 100 passed along. Otherwise a confirmation dialog is shown, and it names the
            // enterprise when enterprise_id is set.
            holder.taskReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Enterprise> enterprises = UserProfileUtil.readUserProfile(activity).getEnterprise_list();
                    UserProfileNick profileNick = UserProfileUtil.readUserProfile(activity);
                    if (0 == profileNick.getEnterprise_id() &&
                            enterprises != null &&
                            enterprises.size() > 0) {
                        Intent intent = new Intent(activity, SelectEnterpriseActivity.class);
                        intent.putExtra("source", 1);
                        StartActivityUtil.startFromBottom(activity, SelectEnterpriseActivity.class, intent, 100);
                    } else {
                        BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                        builder.setTitle("确定接受该任务吗？");
                        if (0 != profileNick.getEnterprise_id()) {
                            builder.setMessage("接受企业：" + profileNick.getEnterprise_name());
                        }
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is the value captured when this row was bound, so the
                                // accepted task is whichever element sits there when the button is
                                // confirmed. On success the owner's Refresh reloads the data and a
                                // toast confirms.
                                AcceptTaskUtil.acceptTask(activity, list.get(position).getId(), 0, new LoadingCallBack() {
                                    @Override
                                    public void onSuccess(String response) {
                                        if (refresh != null)
                                            refresh.onRefresh();
                                        ToastUtil.showSortToast(activity, "任务接受成功");
                                    }

                                    @Override
                                    public void onError(VolleyError error) {
                                    }
                                });
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }

                }
            });

            // Registers this row's swipe layout, found by getSwipeLayoutResourceId, with the
            // library's item manager, which tracks which rows are open.
            mItemManger.bindView(viewHolder.itemView, position);

        } else if (viewHolder instanceof HeaderHolder) {
            HeaderHolder holder = (HeaderHolder) viewHolder;

            // Sets the header height to 80dp on every bind. The cast requires the header's parent
            // to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.header.getLayoutParams();
            params.height = DensityUtil.dip2px(activity, 80);
            holder.header.setLayoutParams(params);

        } else if (viewHolder instanceof FootHolder) {
            FootHolder holder = (FootHolder) viewHolder;
            // With one page or fewer there is nothing more to load, so the footer is hidden.
            if (1 >= totalPage) {
                holder.footerLoading.setVisibility(View.GONE);
            } else {
                holder.footerLoading.setVisibility(View.VISIBLE);
            }
            // The footer entry's own item type picks its state: 2 shows loading and 3 shows the
            // full state. Any other footer type leaves whatever state the view already had.
            if (2 == list.get(position).getItemType()) {
                holder.footerLoading.onLoad();
            } else if (3 == list.get(position).getItemType()) {
                holder.footerLoading.onLoadFull();
            }
        }
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The swipe library finds each row's SwipeLayout by this id.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    /**
     * Positions past the end of the list fall back to the superclass's type.
     */
    @Override
    public int getItemViewType(int position) {
        return list.size() > position ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public List<MyTask.MyTaskDetail> getCheckedList() {
        return checkedList;
    }

    /**
     * Excludes one entry from the count; for example, 10 entries give 9.
     */
    public int getNormalTypeSize() {
        return list.size() - 1;
    }

    /**
     * Rebuilds checkedList from scratch, so repeated calls add no duplicates, and checks only type
     * 0 entries. The title then shows the checked count over the list size minus 2. For example, 8
     * tasks plus one header and one footer give 8/8.
     */
    public void selectAll() {
        checkedList.clear();
        for (MyTask.MyTaskDetail task : list) {
            if (0 != task.getItemType()) continue;
            task.setChecked(true);
            checkedList.add(task);
        }
        activity.setTitle(checkedList.size() + "/" + (list.size() - 2));
        this.notifyDataSetChanged();
    }

    /**
     * Walks checkedList rather than the whole list, relying on it matching the tasks' checked
     * flags. It then empties the list and resets the title to 0 over the list size minus 2.
     */
    public void selectNone() {
        for (MyTask.MyTaskDetail task : checkedList) {
            if (0 != task.getItemType()) continue;
            task.setChecked(false);
        }
        checkedList.clear();
        activity.setTitle("0/" + (list.size() - 2));
        this.notifyDataSetChanged();
    }

    /**
     * Holds the header row's container, whose height onBindViewHolder sets.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.header)
        LinearLayout header;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the FooterLoading view, whose visibility and state follow totalPage and the footer
     * entry's type.
     */
    public static class FootHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inner rather than static, because its listeners read and change the adapter's list,
     * checkedList, currentPosition and collaborators.
     */
    class TaskHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        @Bind(R.id.front_swipe)
        RelativeLayout frontSwipe;
        @Bind(R.id.back_swipe)
        RelativeLayout backSwipe;
        @Bind(R.id.iv_user_icon)
        ImageView userIcon;
        @Bind(R.id.task_no)
        TextView taskNo;
        @Bind(R.id.goods_name)
        TextView goodsName;
        @Bind(R.id.goods_quantity)
        TextView goodsQuantity;
        @Bind(R.id.tv_pickup_time)
        TextView tvPickupTime;
        @Bind(R.id.tv_buyer)
        TextView tvBuyer;
        @Bind(R.id.divider_bottom_line)
        View dividerBottomLine;
        @Bind(R.id.task_detail)
        TextView taskDetail;
        @Bind(R.id.task_receive)
        TextView taskReceive;
        @Bind(R.id.more_layout)
        LinearLayout moreLayout;
        @Bind(R.id.delete_task)
        ImageView deleteTask;
        @Bind(R.id.is_delete)
        TextView isDelete;

        /**
         * ButterKnife.bind must come first because the following lines use swipe and frontSwipe.
         * swipeListener is already set here, since field initializers run after super returns and
         * before the rest of the constructor body. Click-to-close lets a tap on an open row close
         * it.
         */
        TaskHolder(View taskView) {
            super(taskView);
            ButterKnife.bind(this, taskView);
            swipe.setClickToClose(true);
            swipe.addSwipeListener(swipeListener);
            frontSwipe.setOnLongClickListener(this);
        }

        /**
         * Reacts to a row opening fully. Non-deletable tasks are closed at once; deletable ones
         * ask for confirmation, and cancelling closes the row again.
         */
        SimpleSwipeListener swipeListener = new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);
                MyTask.MyTaskDetail task = list.get(getLayoutPosition());
                if (task.getR_delete() != 1) {
                    swipe.close(true);
                    return;
                }
                // Recorded here so the delayed removal below can check that a holder was set.
                swipeOpenedHolder = TaskHolder.this;
                new BottomAlertDialog.Builder(activity)
                        .setTitle("确定删除本任务吗？")
                        .setMessage("删除后，相关人员都将无法再看到本任务")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                swipe.close(true);
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                Map<String, String> params = new HashMap<>();
                                // Captured when the user confirms, and reused by the removal that
                                // runs a second later.
                                final int position = getLayoutPosition();
                                // Prefers the in-memory token and otherwise reads the stored one.
                                if (Constants.ACCESS_TOKEN != null) {
                                    params.put("access_token", Constants.ACCESS_TOKEN);
                                } else {
                                    params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                                }
                                // The delete request identifies the task by taskid.
                                params.put("id", "" + list.get(position).getTaskid());
                                VolleyHttpClient.getInstance(activity).post(
                                        ApiUrl.TASK_DELETE,
                                        params,
                                        LoadingUtil.loading(activity, "删除中..."),
                                        null,
                                        new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                // The deleted label stays visible for one second
                                                // before the row is taken out of the list.
                                                isDelete.setText("已删除");
                                                Handler handler = new Handler();
                                                // After 1000 ms this row's layout is dropped from
                                                // the item manager and the entry at the captured
                                                // position is removed. The rows after it are rebound
                                                // so they get fresh positions, and all swipe rows
                                                // are closed.
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (swipeOpenedHolder != null) {
                                                            mItemManger.removeShownLayouts(swipe);
                                                            list.remove(position);
                                                            notifyItemRemoved(position);
                                                            notifyItemRangeChanged(position, list.size());
                                                            mItemManger.closeAllItems();
                                                        }
                                                    }
                                                }, 1000);
                                                if (list.size() == 0 && loadingView != null)
                                                    loadingView.noData(0, false);
                                            }
                                        },
                                        new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                GsonUtil.formatJsonVolleyError(activity, error);
                                            }
                                        }
                                );
                            }
                        }).create().show();
            }
        };

        /**
         * Runs on each tap of the front layer, wired by the binder. In check mode it flips the
         * task's checked flag and moves the task in or out of checkedList. Otherwise it records
         * the row to expand, or -1 to collapse the expanded one, and the full rebind applies that
         * choice. For example, tapping collapsed row 4 sets currentPosition to 4, and the bind of
         * row 4 then shows its panel.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @OnClick(R.id.front_swipe)
        void onclick() {
            if (checkMode != null && checkMode.isCheckMode()) {
                MyTask.MyTaskDetail task = list.get(getLayoutPosition());
                boolean isChecked = task.isChecked();
                task.setChecked(!task.isChecked());
                if (isChecked) {
                    checkedList.remove(task);
                } else {
                    checkedList.add(task);
                }
                activity.setTitle(null);
            } else {
                if (moreLayout.getVisibility() == View.VISIBLE) {//原本展开，逻辑关闭
                    currentPosition = -1;
                } else {//原本关闭，逻辑展开
                    currentPosition = getLayoutPosition();
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Turns check mode on with the pressed task toggled and no row expanded. It returns false,
         * doing nothing, when there is no CheckMode, check mode is already on, no IsLoading is
         * set, or loading is in progress. Returning true consumes the press, so the click handler
         * does not also toggle the task.
         */
        @Override
        public boolean onLongClick(View v) {
            if (checkMode == null) {
                return false;
            }
            if (checkMode.isCheckMode() || isLoading == null || isLoading.isLoading())
                return false;
            currentPosition = -1;
            checkMode.setCheckMode(true);
            MyTask.MyTaskDetail task = list.get(getLayoutPosition());
            boolean isChecked = task.isChecked();
            task.setChecked(!task.isChecked());
            if (isChecked) {
                checkedList.remove(task);
            } else {
                checkedList.add(task);
            }
            notifyDataSetChanged();
            activity.setTitle(null);
            return true;
        }


    }
}
