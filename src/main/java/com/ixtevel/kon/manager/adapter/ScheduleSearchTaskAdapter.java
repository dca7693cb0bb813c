/*
 * Feeds a list of tasks that can be added to a schedule, showing each task's route, dates,
 * remaining quantity, weight and volume, order number and goods name. The add button either
 * removes the row at once when scheduleId is 0, or posts the schedule id and the task's detail_id
 * to the add-task endpoint and removes the row when that succeeds. Removal always goes through
 * performDelete, which shrinks the row, moves the item from list into addList, flags the row
 * against reuse, refreshes the adapter and toggles the empty-state view. Both lists are the
 * caller's own objects, so the caller sees every change made here. Tapping an avatar opens
 * ContactInfoActivity for the shipper or the consignee.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.TaskWaitDealList;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.ImageLoadingUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.CircleImageView;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务搜索适配器，显示可添加到调度中的任务列表
 */
public class ScheduleSearchTaskAdapter extends BaseAdapter {

    /**
     * The application context from KonApplication, used for inflating rows, making HTTP calls and
     * showing toasts. The activity field below is used for assets, loading dialogs and starting
     * activities.
     */
    private Context context;
    private Activity activity;

    /**
     * Empty-state view, made visible once the last task is removed and hidden while tasks remain.
     */
    private LoadingView noData;

    /**
     * Tasks currently shown. An item leaves this list only at the end of its delete animation.
     */
    private List<TaskWaitDealList.MyTaskDetail> list;

    /**
     * Gets each task removed from list, in the order the delete animations finish.
     */
    private List<TaskWaitDealList.MyTaskDetail> addList;

    /**
     * Schedule the tasks are added to. A value of 0 removes rows locally and sends no request.
     */
    private long scheduleId;

    private LayoutInflater inflater;

    private Typeface typeface;

    public ScheduleSearchTaskAdapter(Activity activity, List<TaskWaitDealList.MyTaskDetail> list, List<TaskWaitDealList.MyTaskDetail> addList, long id, LoadingView noData) {
        this.activity = activity;
        this.noData = noData;
        context = KonApplication.getContext();
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.addList = addList;
        scheduleId = id;
        // The font is loaded once per adapter and then shared by every row's quantity text.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView;
        // A newly inflated row starts with needInflate false, so it can be reused later.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.item_schedule_search_task_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(rowView);
            viewHolder.needInflate = false;
            rowView.setTag(viewHolder);
        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            // 被删除动画压缩过的行不能复用，需要重新创建
            if (viewHolder.needInflate) {
                // The shrunken convertView is dropped, and the new row gets its own holder.
                rowView = inflater.inflate(R.layout.item_schedule_search_task_list, parent, false);
                ViewHolder viewHolder2 = new ViewHolder(rowView);
                viewHolder2.needInflate = false;
                rowView.setTag(viewHolder2);
            } else {
                rowView = convertView;
            }
        }
        final TaskWaitDealList.MyTaskDetail myTaskDetail = list.get(position);
        // The holder is read from rowView, not convertView, so it is right in all three branches
        // above.
        final ViewHolder holder = (ViewHolder) rowView.getTag();
        holder.fromCity.setText(myTaskDetail.getStart_city());
        holder.toCity.setText(myTaskDetail.getEnd_city());
        // Multiplying by 1000L treats the stored pickup and delivery times as seconds and gives
        // milliseconds in long arithmetic.
        String dataFrom = DateTimeFormatUtil.long2StringByYYHH(myTaskDetail.getPickup_time() * 1000L);
        holder.fromDate.setText(dataFrom);
        String dataTo = DateTimeFormatUtil.long2StringByYYHH(myTaskDetail.getDelivery_time() * 1000L);
        holder.toDate.setText(dataTo);

        holder.quantity.setText(myTaskDetail.getLeft_quantity() + "件");
        holder.quantity.setTypeface(typeface);
        StringBuilder goods = new StringBuilder();
        // 重量 float
        float weight = myTaskDetail.getLeft_weight();
        // 体积 float
        float volume = myTaskDetail.getLeft_volume();
        // Zero parts are left out, and the slash is added only when a weight was written, so it
        // never comes first. Weight 12.5 with volume 0 gives only the kg part; both nonzero gives
        // "<weight>kg/<volume>m³"; both zero leaves the text empty.
        if (NumberUtil.compare(0.0, weight) != 0) {
            goods.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
        }
        if (NumberUtil.compare(0.0, volume) != 0) {
            if (NumberUtil.compare(0.0, weight) != 0) {
                goods.append("/");
            }
            goods.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
        }
        holder.tvWeightVolume.setText(goods.toString());
        // An empty order number shows "--" after the label.
        holder.orderNo.setText((myTaskDetail.getOrderno().length() == 0) ? "编号：--" : "编号：" + myTaskDetail.getOrderno());
        holder.goodsName.setText("货物：" + myTaskDetail.getName());
        ImageLoadingUtil.iconImageLoading(holder.ivFrom, myTaskDetail.getShipper_photo(), null);
        ImageLoadingUtil.iconImageLoading(holder.ivTo, myTaskDetail.getConsignee_photo(), null);

        // The row is captured here so the click handler animates the row that was bound for this
        // task.
        final View finalRowView = rowView;
        holder.addTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no schedule, the task is only moved from list to addList.
                if (scheduleId == 0) {
                    performDelete(finalRowView, position);
                } else {
                    // 向后台发送信息，让运单进入调度
                    final Map<String, String> params = new HashMap<>();
                    // Uses the token cached in Constants when it is set, and otherwise reads the
                    // stored one.
                    String token = (Constants.ACCESS_TOKEN != null) ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token();
                    params.put("access_token", token);
                    params.put("id", String.valueOf(scheduleId));
                    params.put("detail_id", String.valueOf(list.get(position).getDetail_id()));
                    VolleyHttpClient.getInstance(context).post(
                            ApiUrl.SCHEDULE_ADD_TASK,
                            params,
                            LoadingUtil.loading(activity, "正在添加..."),
                            null,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    // The task is looked up again by object, because other
                                    // removals may have shrunk the list while the request was
                                    // pending. If the task is already gone, nothing is deleted a
                                    // second time, but the success toast still shows.
                                    int index = list.indexOf(myTaskDetail);
                                    if (index >= 0) {
                                        performDelete(finalRowView, index);
                                    }
                                    ToastUtil.showSortToast(context, "任务调度成功！");
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // On failure the error is handed to GsonUtil and the row stays
                                    // in the list.
                                    GsonUtil.formatJsonVolleyError(context, volleyError);
                                }
                            }
                    );
                }
            }
        });

        holder.ivFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                long driverId = myTaskDetail.getShipper_id();
                bundle.putLong("userId", driverId);
                long uid = AccessTokenUtil.readAccessToken(activity).getUid();
                // The user's own profile opens with a normal start, and anyone else's opens with
                // startFromBottom.
                if (driverId == uid) {
                    StartActivityUtil.start(activity, ContactInfoActivity.class, bundle);
                } else {
                    StartActivityUtil.startFromBottom(activity, ContactInfoActivity.class, bundle);
                }
            }
        });

        holder.ivTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Same as the shipper avatar, but keyed on the consignee id.
                long driverId = myTaskDetail.getConsignee_id();
                bundle.putLong("userId", driverId);
                long uid = AccessTokenUtil.readAccessToken(activity).getUid();
                if (driverId == uid) {
                    StartActivityUtil.start(activity, ContactInfoActivity.class, bundle);
                } else {
                    StartActivityUtil.startFromBottom(activity, ContactInfoActivity.class, bundle);
                }
            }
        });

        return rowView;
    }

    /**
     * Takes the item at position now, then animates the row's height from its current value down
     * to 1 pixel over 500 ms. The list itself is changed only when the animation ends, so the row
     * stays in place until then.
     */
    private void performDelete(final View view, final int position) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final TaskWaitDealList.MyTaskDetail item = list.get(position);
        int originalHeight = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The item is looked up again here, because other removals may have shifted its
                // index or already moved it.
                int index = list.indexOf(item);
                if (index >= 0) {
                    addList.add(item);
                    list.remove(index);
                }
                ((ViewHolder) view.getTag()).needInflate = true;
                notifyDataSetChanged();
                // Shows the empty-state view only when this removal left the list empty.
                if (list.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.noData(0, false);
                } else {
                    noData.setVisibility(View.GONE);
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height into the row's layout params and reapplies
                // them, so the list lays the row out again.
                lp.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    static class ViewHolder {

        @Bind(R.id.from_city)
        TextView fromCity;
        @Bind(R.id.from_date)
        TextView fromDate;
        @Bind(R.id.quantity)
        TextView quantity;
        @Bind(R.id.tv_weight_volume)
        TextView tvWeightVolume;
        @Bind(R.id.to_city)
        TextView toCity;
        @Bind(R.id.to_date)
        TextView toDate;
        @Bind(R.id.order_no)
        TextView orderNo;
        @Bind(R.id.goods_name)
        TextView goodsName;
        @Bind(R.id.add_task)
        ImageButton addTask;
        @Bind(R.id.iv_from)
        CircleImageView ivFrom;
        @Bind(R.id.iv_to)
        CircleImageView ivTo;

        /**
         * Set to true by performDelete after a row has been shrunk; getView checks it before
         * reusing a row.
         */
        private boolean needInflate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
