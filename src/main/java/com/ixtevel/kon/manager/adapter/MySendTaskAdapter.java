/*
 * Feeds a RecyclerView with one mixed list in which each entry's item type picks the row: 0 is a
 * sent task, 1 a fixed-height header, and any other value a loading footer. Binding a task row
 * fills its text, status badge and avatar. It shows a revoke button when the task and the user's
 * role allow it, and expands an extra panel for the row last tapped on boot. A confirmed revoke
 * posts the task id to the server and, on success, removes the row and reports emptiness through
 * NoData. The footer appears only after setTotalPage reports more than one page.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.base.NoData;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.MyTaskSend;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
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
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class MySendTaskAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * The caller's list is kept as is, not copied, so a successful revoke also removes the entry
     * from the caller's list. Besides the tasks, it is expected to hold one header entry and one
     * footer entry (see getNormalTypeSize).
     */
    private List<MyTaskSend.TaskSendBase> list;
    /**
     * Stays 0 until setTotalPage is called; any value of 1 or less hides the footer.
     */
    private int totalPage;
    private GlideCircleTransform transform;
    private Typeface typeface;
    private NoData noData;
    //展开更多操作的item位置
    private int currentPosition = -1;

    public MySendTaskAdapter(Activity activity, List<MyTaskSend.TaskSendBase> list, NoData noData) {
        this.activity = activity;
        this.list = list;
        this.noData = noData;
        // The circle transform and the typeface are both built once here and reused for every
        // bound row, so the font asset is read a single time.
        transform = new GlideCircleTransform(this.activity);
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is a task row and 1 the header. Every other type, including the 2 and 3 that
        // footer entries carry, falls to the footer layout.
        switch (viewType) {
            case 0:
                View sendTask = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_send_task, parent, false);
                holder = new SendTaskHolder(sendTask);
                break;
            case 1:
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
                holder = new HeaderHolder(header);
                break;
            default:
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false);
                holder = new FootHolder(footer);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SendTaskHolder) {
            final SendTaskHolder sendTaskHolder = (SendTaskHolder) holder;
            final MyTaskSend.TaskSendBase taskSendBase = list.get(position);
            sendTaskHolder.sendTime.setText(list.get(position).getDispatched_at());

            // When the end city is present, it is appended in full-width parentheses after the
            // buyer; otherwise only the buyer shows.
            if (StringUtil.isNull(taskSendBase.getEnd_city())) {
                sendTaskHolder.buyerName.setText(taskSendBase.getBuyer());
            } else {
                sendTaskHolder.buyerName.setText(taskSendBase.getBuyer() + "（" + taskSendBase.getEnd_city() + "）");
            }

            //货物名称
            if (StringUtil.isNull(taskSendBase.getSpecification())) {
                sendTaskHolder.goodsName.setText(taskSendBase.getName());
            } else {
                sendTaskHolder.goodsName.setText(taskSendBase.getName() + "(" + taskSendBase.getSpecification() + ")");
            }

            //货物数量、重量、体积
            StringBuilder goods = new StringBuilder();
            // The quantity always shows. Weight and volume are appended only when
            // NumberUtil.compare finds them different from zero. For example, quantity 3 with a
            // weight set and volume 0 yields 3件/<weight>kg with no volume part.
            float weight = list.get(position).getWeight();
            float volume = list.get(position).getVolume();
            goods.append(list.get(position).getQuantity()).append("件");

            if (0 != NumberUtil.compare(0.0, weight)) {
                goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
            }
            if (0 != NumberUtil.compare(0.0, volume)) {
                goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
            }
            sendTaskHolder.goodsQuantity.setText(goods.toString());
            sendTaskHolder.goodsQuantity.setTypeface(typeface);

            // An empty order number shows a fixed placeholder that includes its label; a present
            // one is shown bare.
            sendTaskHolder.taskNo.setText(StringUtil.isNull(list.get(position).getOrderno()) ? "编号：--" : list.get(position).getOrderno());
            // The pickup time string is parsed to seconds by format and then reformatted as hours
            // and minutes.
            sendTaskHolder.taskTime.setText(DateTimeFormatUtil.long2StringByHHmm(DateTimeFormatUtil.string2longSecondByFormat(taskSendBase.getPickup_time())));
            // The role is read from the stored user profile on every bind.
            int role_id = UserProfileUtil.readUserProfile(activity).getRole_id();
            //R_Retract, retract: 0 不能，1能
            if (1 == taskSendBase.getR_retract() && 5 != role_id && 99 != role_id) {
                //可以撤回且角色允许时显示撤回
                sendTaskHolder.revokeLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift between revocable and other tasks.
                sendTaskHolder.revokeLayout.setVisibility(View.INVISIBLE);
            }
            // Statuses 13 and 15 share one label. Codes outside the listed cases change neither
            // the text nor the background.
            switch (taskSendBase.getStatus()) {
                case 10:
                    sendTaskHolder.taskStatus.setText("待处理");
                    sendTaskHolder.taskStatus.setBackgroundResource(R.drawable.shape_pending_solid);
                    break;
                case 13:
                case 15:
                    sendTaskHolder.taskStatus.setText("已发送");
                    sendTaskHolder.taskStatus.setBackgroundResource(R.drawable.shape_pending_solid);
                    break;
                case 20:
                    sendTaskHolder.taskStatus.setText("已调度");
                    sendTaskHolder.taskStatus.setBackgroundResource(R.drawable.shape_schedule_solid);
                    break;
                case 30:
                    sendTaskHolder.taskStatus.setText("运输中");
                    sendTaskHolder.taskStatus.setBackgroundResource(R.drawable.shape_in_transit_solid);
                    break;
                case 40:
                    sendTaskHolder.taskStatus.setText("已完成");
                    sendTaskHolder.taskStatus.setBackgroundResource(R.drawable.shape_finish_solid);
                    break;
                default:
                    break;
            }

            // The avatar loads from the photo id through the shared circle transform; the default
            // icon shows while loading and on failure.
            Glide.with(activity)
                    .load(taskSendBase.getPhoto_id())
                    .transform(transform)
                    .placeholder(R.drawable.ic_default_user)
                    .error(R.drawable.ic_default_user)
                    .into(sendTaskHolder.ivUserIcon);

            //处理点击更多的展开
            if (getCurrentPosition() == position && View.GONE == sendTaskHolder.moreLayout.getVisibility()) {
                // The panel opens only if this holder currently shows it closed. Rebinding the
                // tapped row into a holder whose panel is already open therefore closes it, which
                // makes a second tap on boot fold it away. The bottom divider hides while the
                // panel shows.
                sendTaskHolder.moreLayout.setVisibility(View.VISIBLE);
                sendTaskHolder.dividerBottomLine.setVisibility(View.GONE);
            } else {
                // Every other row lands here too, which resets recycled holders that were left
                // open.
                sendTaskHolder.moreLayout.setVisibility(View.GONE);
                sendTaskHolder.dividerBottomLine.setVisibility(View.VISIBLE);
            }
            // Each bind replaces the holder's previous listener. The detail screen receives the
            // previous task id under the key taskid, together with the goods id.
            sendTaskHolder.taskLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putLong("taskid", taskSendBase.getPrev_taskid());
                    args.putLong("goodsid", taskSendBase.getGoods_id());
                    StartActivityUtil.start(activity, TaskDetailActivity.class, args);
                }
            });

        } else if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // The cast requires the header's parent in item_header to be a LinearLayout. The
            // height is forced to 80 dp, converted to pixels, on every bind.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerHolder.header.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(activity, 80);
            headerHolder.header.setLayoutParams(layoutParams);
        } else if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            // Because totalPage is 0 until set, the footer stays hidden until more than one page
            // is reported.
            if (1 >= totalPage) {
                footHolder.footerLoading.setVisibility(View.GONE);
            } else {
                footHolder.footerLoading.setVisibility(View.VISIBLE);
            }
            // Entry type 2 puts the footer in its loading state and 3 in its full state; any other
            // type leaves the footer's state as it was.
            if (2 == list.get(position).getItemType()) {
                footHolder.footerLoading.onLoad();
            } else if (3 == list.get(position).getItemType()) {
                footHolder.footerLoading.onLoadFull();
            }
        }
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public int getItemCount() {
        // Header and footer entries are counted as well, since they live in the same list.
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry's own type drives the layout choice. Positions past the end of the list fall
        // back to the base adapter's type.
        return (list.size() > position) ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.header)
        LinearLayout header;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FootHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Non-static so its click handler can reach the adapter's list, activity, notify methods and
     * expand state.
     */
    class SendTaskHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.send_time)
        TextView sendTime;
        @Bind(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @Bind(R.id.task_no)
        TextView taskNo;
        @Bind(R.id.task_layout)
        RelativeLayout taskLayout;
        @Bind(R.id.revoke_layout)
        RelativeLayout revokeLayout;
        @Bind(R.id.goods_name)
        TextView goodsName;
        @Bind(R.id.goods_quantity)
        TextView goodsQuantity;
        @Bind(R.id.task_status)
        TextView taskStatus;
        @Bind(R.id.buyer_name)
        TextView buyerName;
        @Bind(R.id.task_time)
        TextView taskTime;
        @Bind(R.id.divider_bottom_line)
        View dividerBottomLine;
        @Bind(R.id.more_layout)
        FlowLayout moreLayout;

        SendTaskHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.boot, R.id.iv_user_icon, R.id.revoke_layout})
        void onClick(View view) {
            // The position is taken from the current layout when the tap happens and is reused by
            // the revoke callbacks below after the request returns.
            final int position = getLayoutPosition();
            switch (view.getId()) {
                case R.id.boot:
                    // Records the tapped row and rebinds every row, so onBindViewHolder can open
                    // this row's panel and close any other.
                    setCurrentPosition(position);
                    notifyDataSetChanged();
                    break;
                case R.id.iv_user_icon:
                    // The avatar is shared with the contact screen under the transition name icon,
                    // and the contact is identified by the entry's ruser_id.
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(activity, ivUserIcon, "icon");
                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                    intent.putExtra("userId", list.get(position).getRuser_id());
                    ActivityCompat.startActivity(activity, intent, options.toBundle());
                    break;
                case R.id.revoke_layout:
                    BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                    // The entry is read at tap time, so the request later sends this entry's
                    // taskid.
                    final MyTaskSend.TaskSendBase taskSendBase = list.get(position);
                    builder.setTitle("确定撤回本任务吗？")
                            .setMessage("撤回后，接受人将无法再看到本任务")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Map<String, String> params = new HashMap<>();
                            // The in-memory token is preferred; when it is null, the token saved
                            // in storage is read instead.
                            if (null != Constants.ACCESS_TOKEN)
                                params.put("access_token", Constants.ACCESS_TOKEN);
                            else
                                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                            params.put("id", "" + taskSendBase.getTaskid());
                            VolleyHttpClient.getInstance(activity).post(ApiUrl.TASK_REVOKE, params,
                                    LoadingUtil.loading(activity, "撤回中..."),
                                    null, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String jsonStr) {
                                            // Removes the entry at the tapped index and animates
                                            // only that row out rather than rebinding everything.
                                            list.remove(position);
                                            notifyItemRemoved(position);
                                            // For example, a list of header, one task and footer
                                            // has size 2 after removal, and 2 - 2 = 0, so onNoData
                                            // fires.
                                            if (getNormalTypeSize() <= 0) {
                                                noData.onNoData();
                                            }
                                            ToastUtil.showSortToast(activity, "撤回发送成功！");
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // On failure the list stays untouched, and the error
                                            // is passed with the activity to GsonUtil.
                                            GsonUtil.formatJsonVolleyError(activity, error);
                                        }
                                    });
                        }
                    }).create().show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The starting value -1 matches no position, so no panel is open until boot is tapped.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Counts task rows by leaving out the header and footer entries. For example, a list of
     * header, three tasks and footer has size 5 and gives 3.
     */
    public int getNormalTypeSize() {
        return list.size() - 2;
    }
}
