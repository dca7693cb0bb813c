/*
 * Lists the events of one task as numbered rows. Each row shows the event name and order, an
 * optional thumbnail with a picture count, a status icon, and either a waiting message or the
 * completion time and address. The Context is used for strings, network checks and the access
 * token. The Activity is used for image loading, the loading dialog and starting screens. Tapping
 * the thumbnail requests that event's pictures and opens them in ImagePagerActivity, and tapping
 * the skip text opens TaskEventSkipShowActivity with the event's memo.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.PictureInfo;
import com.ixtevel.kon.manager.entity.TaskEvents;
import com.ixtevel.kon.manager.ui.activity.ImagePagerActivity;
import com.ixtevel.kon.manager.ui.activity.TaskEventSkipShowActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskEventNodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TaskEvents.Events> list;
    private Context context;
    private Activity activity;
    /**
     * taskId stays 0 until setTaskId is called, and a thumbnail tap before then sends id 0 to the
     * server.
     */
    private long taskId;

    public TaskEventNodeAdapter(Context context, Activity activity, List<TaskEvents.Events> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // There is only one row type, so every holder created here is this adapter's ViewHolder
        // and the cast in onBindViewHolder always holds.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_task_event_execute, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        TaskEvents.Events bean = list.get(position);
        holder.tvEventName.setText(bean.getCustom_event_name());
        holder.tvOrder.setText(String.valueOf(bean.getOrder()));

        // A null picture hides both the thumbnail and the count. Otherwise the thumbnail URL is
        // loaded and the count is passed into the event_pic_count format string.
        if (bean.getPicture() == null) {
            holder.ivPic.setVisibility(View.GONE);
            holder.tvCount.setVisibility(View.GONE);
        } else {
            holder.ivPic.setVisibility(View.VISIBLE);
            holder.tvCount.setVisibility(View.VISIBLE);
            GlideUtil.load(activity, bean.getPicture().getThumb(), holder.ivPic);
            holder.tvCount.setText(context.getString(R.string.event_pic_count, bean.getPicture().getCount()));
        }

        // The skip text is reset before the status checks, so a recycled row that showed it for a
        // status-30 event does not keep it for another event.
        holder.tvSkipShow.setVisibility(View.GONE);

        // Statuses 20 and 30 each get their own drawable, and 30 also reveals the skip text. Any
        // other status hides the icon.
        if (bean.getStatus() == 20) {
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.ivStatus.setImageResource(R.drawable.regular_inspection_done);
        } else if (bean.getStatus() == 30) {
            holder.tvSkipShow.setVisibility(View.VISIBLE);
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.ivStatus.setImageResource(R.drawable.regular_inspection_jumped);
        } else {
            holder.ivStatus.setVisibility(View.GONE);
        }

        // Status 10 replaces the time and address with a fixed waiting message. Every other
        // status, including 20 and 30, shows done_at as yyyy-MM-dd HH:mm, and shows the address
        // only when it is non-empty.
        if (bean.getStatus() == 10) {
            holder.tvTime.setVisibility(View.GONE);
            holder.tvWait.setVisibility(View.VISIBLE);
            holder.tvWait.setText("等待司机执行");
            holder.tvLocation.setVisibility(View.GONE);
        } else {
            holder.tvWait.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", bean.getDone_at()));
            if (TextUtils.isEmpty(bean.getAddress())) {
                holder.tvLocation.setVisibility(View.GONE);
            } else {
                holder.tvLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(bean.getAddress());
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ViewHolder is an inner class, so onClick can read the adapter's list, context, activity and
     * taskId.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.iv_status)
        ImageView ivStatus;
        @Bind(R.id.tv_order)
        TextView tvOrder;
        @Bind(R.id.tv_event_name)
        TextView tvEventName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_location)
        TextView tvLocation;
        @Bind(R.id.tv_wait)
        TextView tvWait;
        @Bind(R.id.tv_skip_show)
        TextView tvSkipShow;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.iv_pic, R.id.tv_skip_show})
        void onClick(View view) {
            // The position is read once per tap. The event fields below are copied into the intent
            // or the parameters before any request is sent, so later list changes do not alter
            // what is asked for.
            int position = getLayoutPosition();
            switch (view.getId()) {
                case R.id.tv_skip_show:
                    Intent intent = new Intent();
                    intent.setClass(activity, TaskEventSkipShowActivity.class);
                    intent.putExtra("memo", list.get(position).getMemo());
                    StartActivityUtil.start(activity, intent);
                    break;
                case R.id.iv_pic:
                    // Without a network the tap only shows a toast and no request is made.
                    if (!NetWorkUtil.isNetworkAvailable(context)) {
                        ToastUtil.showShortToast(context, "网络不可用，请检测网络设置！");
                        break;
                    }
                    // The query holds the access token, the stored task id, fixed show_all and
                    // type values, and the tapped event's custom_event_id and order.
                    Map<String, String> params = new HashMap<>();
                    params.put("access_token", GetTokenUtil.getAccessToken(context));
                    params.put("id", "" + taskId);
                    params.put("show_all", "1");
                    params.put("type", "9");
                    params.put("custom_event_id", "" + list.get(position).getCustom_event_id());
                    params.put("order", "" + list.get(position).getOrder());

                    // The request goes through the shared VolleyHttpClient with a LoadingDialog on
                    // the activity. Failures are handed to GsonUtil.formatJsonVolleyError.
                    VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_PICTURES, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The body is parsed as a JSON array of PictureInfo. An empty array
                            // opens nothing, so the tap then ends silently.
                            List<PictureInfo> picList = new Gson().fromJson(response, new TypeToken<List<PictureInfo>>() {
                            }.getType());
                            if (picList.size() != 0) {
                                Intent intent = new Intent(activity, ImagePagerActivity.class);
                                intent.putExtra("image_urls", (Serializable) picList);
                                // The pager starts at the first picture and receives the same type
                                // value 9 that was sent to the server. Request code 0 identifies
                                // the result when it returns to the activity.
                                intent.putExtra("image_index", 0);
                                intent.putExtra("type", 9);
                                activity.startActivityForResult(intent, 0);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                        }
                    });
                    break;
            }
        }
    }
}
