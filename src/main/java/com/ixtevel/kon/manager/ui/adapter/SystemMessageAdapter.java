/*
 * Shows system messages in a RecyclerView, one card per SystemMessage. Each card's layout depends
 * on the message type and on whether the current time in epoch seconds has reached the message's
 * closed_time. The adapter holds the caller's list and activity, and the inner ViewHolder reads
 * both. A tap looks up the message at the holder's layout position and opens its target, either as
 * an external VIEW intent or inside ActionActivity.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.SystemMessage;
import com.ixtevel.kon.manager.ui.activity.ActionActivity;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.TimeUtil;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference. Both onBindViewHolder and onClick index it by
     * position, so it has to match what the RecyclerView last drew.
     */
    private List<SystemMessage> list;
    private Activity activity;

    public SystemMessageAdapter(Activity activity, List<SystemMessage> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_system_message, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SystemMessage bean = list.get(position);
        // A switch on a String calls hashCode, so a null type throws NullPointerException. Any
        // type other than banner or link falls through to the text-only default.
        switch (bean.getType()) {
            case "banner":
                // closed_time is compared in epoch seconds, and once it is reached the card drops
                // the link row and divider. Every branch sets all three visibilities because a
                // recycled holder keeps whatever the previous message left.
                if (System.currentTimeMillis() / 1000 >= bean.getClosed_time()) {
                    holder.target.setVisibility(View.VISIBLE);
                    holder.linkLayout.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                    // published_time is in seconds and is scaled to milliseconds before being
                    // shown relative to now. For example, 1,500 becomes 1,500,000.
                    holder.time.setText(TimeUtil.getDateDiffWithCurrent(bean.getPublished_time() * 1000, false));
                    Glide.with(activity).load(bean.getImage_url()).into(holder.target);
                    holder.title.setText(bean.getTitle());
                    holder.summary.setText(bean.getSummary());
                } else {
                    holder.target.setVisibility(View.VISIBLE);
                    holder.linkLayout.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.time.setText(TimeUtil.getDateDiffWithCurrent(bean.getPublished_time() * 1000, false));
                    Glide.with(activity).load(bean.getImage_url()).into(holder.target);
                    holder.title.setText(bean.getTitle());
                    holder.summary.setText(bean.getSummary());
                    holder.linkTitle.setText(bean.getLinktitle());
                }
                break;
            // Link messages hide the image in both states; only the link row and divider depend on
            // closed_time.
            case "link":
                if (System.currentTimeMillis() / 1000 >= bean.getClosed_time()) {
                    holder.target.setVisibility(View.GONE);
                    holder.linkLayout.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                    holder.time.setText(TimeUtil.getDateDiffWithCurrent(bean.getPublished_time() * 1000, false));
                    holder.title.setText(bean.getTitle());
                    holder.summary.setText(bean.getSummary());
                } else {
                    holder.target.setVisibility(View.GONE);
                    holder.linkLayout.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.time.setText(TimeUtil.getDateDiffWithCurrent(bean.getPublished_time() * 1000, false));
                    holder.title.setText(bean.getTitle());
                    holder.summary.setText(bean.getSummary());
                    holder.linkTitle.setText(bean.getLinktitle());
                }
                break;
            // Any other type shows only the time, title and summary, with the image, link row and
            // divider hidden.
            default:
                holder.target.setVisibility(View.GONE);
                holder.linkLayout.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
                holder.time.setText(TimeUtil.getDateDiffWithCurrent(bean.getPublished_time() * 1000, false));
                holder.title.setText(bean.getTitle());
                holder.summary.setText(bean.getSummary());
                break;
        }
    }

    /**
     * ViewHolder is a non-static inner class, so onClick can reach the adapter's list and
     * activity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.target)
        ImageView target;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.summary)
        TextView summary;
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.link_title)
        TextView linkTitle;
        @Bind(R.id.link_layout)
        RelativeLayout linkLayout;
        @Bind(R.id.card_view)
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.card_view})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.card_view:
                    // The layout position is read at tap time, so the message opened is the one
                    // currently drawn in this row.
                    int position = getLayoutPosition();
                    // Nothing happens when the target is null or empty, or when the current second
                    // is past closed_time.
                    if (!TextUtils.isEmpty(list.get(position).getTarget())) {
                        if (System.currentTimeMillis() / 1000 <= list.get(position).getClosed_time()) {
                            // A blank value of 1 hands the target to whatever app handles a VIEW
                            // intent for that URI. Any other value opens it in ActionActivity with
                            // url and title extras. Both paths replace the {SOURCE} placeholder
                            // with the same fixed code.
                            if (list.get(position).getBlank() == 1) {
                                try {
                                    Intent intent = new Intent("android.intent.action.VIEW",
                                            Uri.parse(list.get(position).getTarget().replace("{SOURCE}", "010632")));
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("url", list.get(position).getTarget().replace("{SOURCE}", "010632"));
                                intent.putExtra("title", list.get(position).getTitle());
                                StartActivityUtil.start(activity, ActionActivity.class, intent);
                            }
                        }
                    }
                    break;
            }
        }
    }
}
