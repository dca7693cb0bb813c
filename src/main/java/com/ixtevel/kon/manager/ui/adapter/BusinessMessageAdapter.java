/*
 * Lists business messages in a RecyclerView, using each message's type both as its view type and
 * to choose the row's text. Type -100 rows get a load-more header with a progress bar, and every
 * other type gets a message row. Binding a message row fills in the relative time, the avatar and
 * a quantity/weight/volume string. It also sets a type-specific title and a summary built from
 * string resources. Unknown types hide the title and show fallback text.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.BusinessMessage;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.TimeUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;

import java.util.List;

/**
 * 消息
 */
public class BusinessMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to look up the summary format strings and to build circleTransform, while activity is
     * what GlideUtil receives for avatar loading.
     */
    private Context context;
    private List<BusinessMessage> list;
    private Activity activity;
    private GlideCircleTransform circleTransform;

    public BusinessMessageAdapter(Context context, Activity activity, List<BusinessMessage> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        circleTransform = new GlideCircleTransform(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only -100 selects the header layout; any other value, including every message type,
        // falls through to the message layout.
        switch (viewType) {
            case -100:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_load_more, parent, false);
                holder = new HeaderHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_message, parent, false);
                holder = new MessageHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw message type doubles as the view type, so message rows of different types share
        // one layout but sit in separate recycle pools.
        return list.get(position).getMessage_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MessageHolder) {
            MessageHolder holder = (MessageHolder) viewHolder;
            BusinessMessage bean = list.get(position);
            // The timestamp is multiplied by 1000 before being passed on, and the 1000L literal
            // makes the multiplication happen in long arithmetic.
            holder.time.setText(TimeUtil.getDateDiffWithCurrent(bean.getTimestamp() * 1000L, false));
            GlideUtil.loadDefaultOtherContactIcon(activity, bean.getAvatar_url(), holder.icon, null);
            // Built as the quantity plus "件/", then weight in kg and volume in m³ only when each
            // is positive, joined by "/" only when both are. For example, quantity 2, weight 15
            // and volume 0 give "2件/", then NumberUtil.subZeroAndDot's text for "15.0", then "kg".
            // With both values zero the string stays "2件/".
            StringBuilder weightVolume = new StringBuilder();
            weightVolume.append(bean.getQuantity()).append("件/");
            double weight = bean.getWeight();
            double volume = bean.getVolume();
            if (0 < weight) {
                weightVolume.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");

            }
            if (0 < weight && 0 < volume) {
                weightVolume.append("/");
            }
            if (0 < volume) {
                weightVolume.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
            }
            // Reset on every bind because the default branch hides the title and this holder may
            // be recycled into a supported type.
            holder.title.setVisibility(View.VISIBLE);
            switch (bean.getMessage_type()) {
                // 300	收到发送
                case 300:
                    holder.title.setText("发送任务");
                    // Type 300 puts the enterprise name and a dash before the sender name when the
                    // enterprise name is non-empty. The argument order must match the placeholders
                    // in message_task_send_summary.
                    holder.summary.setText(context.getString(R.string.message_task_send_summary,
                            TextUtils.isEmpty(bean.getEnterprise_name()) ? bean.getName() : bean.getEnterprise_name() + "-" + bean.getName(),
                            bean.getGoods_name(), weightVolume, bean.getStart_city(), bean.getEnd_city(),
                            bean.getPickup_time(), bean.getDelivery_time()));
                    break;
                // 302	撤回收到发送
                case 302:
                    holder.title.setText("撤回发送");
                    holder.summary.setText(context.getString(R.string.message_task_revoke_summary, bean.getName(),
                            bean.getGoods_name(), weightVolume, bean.getStart_city(), bean.getEnd_city(),
                            bean.getPickup_time(), bean.getDelivery_time()));
                    break;
                // 601	接单被拒绝
                case 601:
                    holder.title.setText("拒绝任务");
                    holder.summary.setText(context.getString(R.string.message_task_refuse_summary, bean.getName(),
                            bean.getGoods_name(), weightVolume, bean.getStart_city(), bean.getEnd_city(),
                            bean.getPickup_time(), bean.getDelivery_time()));
                    break;
                // 607	提货完成
                case 607:
                    holder.title.setText("提货完成");
                    // The pickup and delivery summaries leave out the sender name and take fewer
                    // arguments, so each format string needs its own argument list.
                    holder.summary.setText(context.getString(R.string.message_task_pickup_summary,
                            bean.getGoods_name(), weightVolume, bean.getStart_city(), bean.getEnd_city(), bean.getDelivery_time()));
                    break;
                // 608	到货完成
                case 608:
                    holder.title.setText("到货完成");
                    holder.summary.setText(context.getString(R.string.message_task_delivery_summary,
                            bean.getGoods_name(), weightVolume, bean.getStart_city(), bean.getEnd_city()));
                    break;
                // 611	提货超时
                case 611:
                    holder.title.setText("提货延迟");
                    holder.summary.setText(context.getString(R.string.message_task_pickup_delay, bean.getName(),
                            weightVolume, bean.getStart_city(), bean.getEnd_city()));
                    break;
                // 612	到货超时
                case 612:
                    holder.title.setText("到货延迟");
                    holder.summary.setText(context.getString(R.string.message_task_delivery_delay, bean.getName(),
                            weightVolume, bean.getStart_city(), bean.getEnd_city()));
                    break;
                // 803	评价异常
                case 803:
                    holder.title.setText("评价异常");
                    holder.summary.setText(context.getString(R.string.message_task_rate_summary, bean.getName(),
                            bean.getGoods_name(), weightVolume, bean.getStart_city(), bean.getEnd_city(), bean.getRate()));
                    break;
                default:
                    // Unlisted types hide the title and show a fixed fallback summary.
                    holder.title.setVisibility(View.GONE);
                    holder.summary.setText("不支持查看此类消息");
                    break;
            }
        } else if (viewHolder instanceof HeaderHolder) {
            // 头部加载更多
            HeaderHolder holder = ((HeaderHolder) viewHolder);
            // Header rows are made visible on every bind; nothing in this adapter hides them
            // again.
            holder.header.setVisibility(View.VISIBLE);
        }
    }

    public class MessageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.iv_user_icon)
        ImageView icon;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.summary)
        TextView summary;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.header)
        ProgressBar header;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
