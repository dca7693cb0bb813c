/*
 * Feeds a RecyclerView with footprint rows shared with the user, plus a loading footer row. Each
 * list entry's item type picks the layout: type 2 gives a footer and any other type gives a data
 * row. A data row shows the sharer's name, avatar and title, a live countdown to the share's stop
 * time driven by one CountDownTask shared by all rows, and the last known location. Taps on the
 * row or avatar open tracking or contact screens for the sharing user. The owner supplies total
 * through setTotal and stops every timer with cancelCountDown.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.FootPrintsToMe;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.OneKeyTrackActivity;
import com.ixtevel.kon.manager.utils.CountDownTask;
import com.ixtevel.kon.manager.utils.CountDownTimers;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.TimeUtil;
import com.ixtevel.kon.manager.widget.FooterLoading;

import java.util.List;

public class FootPrintsToMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<FootPrintsToMe.DataBean> list;
    private CountDownTask countDownTask;
    /**
     * Loaded once in the constructor from the app's assets and reused by every countdown row,
     * rather than created on each bind.
     */
    private Typeface typeface;
    /**
     * Total item count supplied by the caller; compared with the footer's position to choose
     * between the loading state and the all-loaded state.
     */
    private int total;

    public FootPrintsToMeAdapter(Activity activity, List<FootPrintsToMe.DataBean> list) {
        this.activity = activity;
        this.list = list;
        typeface = Typeface.createFromAsset(activity.getApplication().getAssets(), "fonts/DIGITAL-Regular.ttf");
        countDownTask = CountDownTask.create();
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 页面销毁时取消全部倒计时
     */
    public void cancelCountDown() {
        countDownTask.cancel();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // A footer needs an entry in list whose getItemType returns 2, because getItemCount counts
        // only list entries; type 0 from the default getItemViewType also falls into default.
        switch (viewType) {
            case 2:
                holder = new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false));
                break;
            default:
                holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_prints_to_me, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            FootPrintsToMe.DataBean item = list.get(position);
            viewHolder.tvName.setText(item.getShare_user().getShow_name());
            viewHolder.tvPlate.setText(item.getShare_title());
            GlideUtil.loadDriverIcon(activity, item.getShare_user().getAvatar_url(), viewHolder.ivIcon);
            // Both branches reset text size and typeface because a recycled holder keeps the style
            // set for its previous item.
            if (item.getStop_tp() != null) {
                viewHolder.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                viewHolder.tvTime.setTypeface(typeface);//应用字体
                // Stop time is in seconds, e.g. a stop_tp of 100 becomes 100000 ms; the callback
                // fires every 1000 ms.
                long millisInFuture = item.getStop_tp() * 1000L;
                // The timer is tied to the row view rather than to the position, and the else
                // branch cancels by that same view.
                countDownTask.until(holder.itemView, millisInFuture, 1000, new CountDownTimers.OnCountDownListener() {
                    @Override
                    public void onTick(View view, long millisUntilFinished) {
                        // millisUntilFinished is turned into whole seconds before formatting; the
                        // span from index 1 to 2 enlarges only the second character, sized 16 dp
                        // converted to pixels.
                        String time = TimeUtil.getCountDownWithCurrentForZh(millisUntilFinished / 1000);
                        SpannableString spannableString = new SpannableString(time);
                        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(activity.getApplicationContext(), 16)), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.tvTime.setText(spannableString);
                    }

                    @Override
                    public void onFinish(View view) {
                        String finishText = "0天 : 00 : 00 : 00";
                        SpannableString spannableString = new SpannableString(finishText);
                        // Fixed all-zero text shown when the countdown ends; here the span size 45
                        // is given in pixels directly and again covers only index 1, the 天
                        // character.
                        spannableString.setSpan(new AbsoluteSizeSpan(45), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.tvTime.setText(spannableString);
                    }
                });
            } else {
                // Clears any countdown tied to this row view, since an earlier item bound to the
                // same view may have started one that would otherwise overwrite this message.
                countDownTask.cancel(holder.itemView);
                viewHolder.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                viewHolder.tvTime.setTypeface(null);
                viewHolder.tvTime.setText("司机未设置结束时间");
            }
            // A missing location object and an empty address are treated alike; the last-located
            // line is hidden here and shown again in the else branch, because recycled rows may
            // have hidden it.
            if (item.getLocation() == null || StringUtil.isNull(item.getLocation().getAddress())) {
                // No location data.
                viewHolder.tvLocation.setText("暂无定位数据");
                viewHolder.tvLastTime.setVisibility(View.GONE);
            } else {
                viewHolder.tvLocation.setText(item.getLocation().getAddress());
                viewHolder.tvLastTime.setVisibility(View.VISIBLE);
                // Track time is in seconds and is scaled to milliseconds before TimeUtil turns it
                // into a difference from now.
                viewHolder.tvLastTime.setText("定位于" + TimeUtil.getTimeDiffWithCurrent(item.getLocation().getTrack_tp() * 1000L));
            }


        } else {
            // Any holder that is not a ViewHolder is taken to be a FooterHolder, as
            // onCreateViewHolder builds only these two kinds.
            FooterHolder footerHolder = (FooterHolder) holder;
            // getItemCount includes the footer entry, so with fewer than 10 entries, e.g. 6 data
            // rows plus the footer, the footer is hidden entirely.
            if (10 > getItemCount()) {
                footerHolder.footer.setVisibility(View.GONE);
            } else {
                footerHolder.footer.setVisibility(View.VISIBLE);
                // The footer is all-loaded when its position equals total, e.g. total 25 with data
                // rows at positions 0 to 24 and the footer at 25; otherwise it shows loading.
                if (position == this.total) {
                    footerHolder.footer.onLoadFull();
                } else {
                    footerHolder.footer.onLoad();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only list entries, so a null list shows nothing and the footer must be carried as
        // a list entry.
        return this.list != null ? this.list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list fall back to the RecyclerView default of 0, which
        // onCreateViewHolder treats as a data row.
        return (list != null && position < list.size())
                ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_plate)
        TextView tvPlate;
        @Bind(R.id.tv_location)
        TextView tvLocation;
        @Bind(R.id.tv_last_time)
        TextView tvLastTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.root, R.id.iv_icon})
        void onClick(View view) {
            // getLayoutPosition maps the tapped row back to its list entry; both targets act on
            // the sharing user's id.
            FootPrintsToMe.DataBean item = list.get(getLayoutPosition());
            switch (view.getId()) {
                case R.id.root:
                    Bundle bundle = new Bundle();
                    // The tracking screen gets the user id under the bundle key id, while the
                    // contact screen below gets it as the intent extra userId.
                    bundle.putLong("id", item.getShare_user().getId());
                    StartActivityUtil.start(activity, OneKeyTrackActivity.class, bundle);
                    break;
                case R.id.iv_icon:
                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                    intent.putExtra("userId", item.getShare_user().getId());
                    StartActivityUtil.start(activity, intent);
                    break;
            }
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.footer)
        FooterLoading footer;

        FooterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
