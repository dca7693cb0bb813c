/*
 * Shows a list of programs in a RecyclerView. The first position is inflated as a header, the last
 * as a footer, and those between as program cards. Only cards are filled in: icon, name and
 * description always, and when type is 2 also the expiry date and either a free label or a price
 * with a buy or renew button. The buy button reports its holder and layout position to the
 * listener inherited from BaseRecyclerAdapter. Call setType before binding: type defaults to 0,
 * which hides the time and buy area.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.model.entity.Program;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;

import java.util.List;

public class ProgramAdapter extends BaseRecyclerAdapter {

    private Context context;
    private Activity activity;
    private List<Program> list;
    /**
     * Selects the card mode. Only 2 shows expiry and purchase details; every other value hides
     * them.
     */
    private int type;
    private LayoutInflater inflater;

    public ProgramAdapter(Context context, Activity activity, List<Program> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 is the header, 1 the footer, anything else a
        // card.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View viewHeader = inflater.inflate(R.layout.item_program_header, parent, false);
                holder = new HeaderHolder(viewHeader);
                break;
            case 1:
                View viewFooter = inflater.inflate(R.layout.item_program_footer, parent, false);
                holder = new FooterHolder(viewFooter);
                break;
            default:
                View view = inflater.inflate(R.layout.item_program, parent, false);
                holder = new ViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are left as inflated. Cards read list at the same position
        // index, so the header and footer positions also use up list entries.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Program bean = list.get(position);
            GlideUtil.load(activity, bean.getIcon(), viewHolder.ivIcon);
            viewHolder.tvName.setText(bean.getName());
            viewHolder.tvDesc.setText(bean.getDescription());
            if (type == 2) {
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                viewHolder.rlBuy.setVisibility(View.VISIBLE);
                // An expiry of 0 hides the date; any other value is formatted as yyyy-MM-dd.
                if (bean.getInfo().getExpired_at() == 0) {
                    viewHolder.tvTime.setVisibility(View.GONE);
                } else {
                    viewHolder.tvTime.setVisibility(View.VISIBLE);
                    viewHolder.tvTime.setText(context.getString(R.string.store_program_time, DateTimeFormatUtil.formatDate("yyyy-MM-dd", bean.getInfo().getExpired_at())));
                }
                if (bean.getFree() == 1) {
                    viewHolder.tvFree.setVisibility(View.VISIBLE);
                    viewHolder.btnBuy.setVisibility(View.GONE);
                    viewHolder.tvPrice.setVisibility(View.GONE);
                } else {
                    viewHolder.tvFree.setVisibility(View.GONE);
                    viewHolder.btnBuy.setVisibility(View.VISIBLE);
                    viewHolder.tvPrice.setVisibility(View.VISIBLE);

                    // The first 4 characters stay at normal size. If the string has a dot, the
                    // characters from index 4 up to and including the dot are scaled 1.3 and the
                    // rest stay normal. For example, with the dot at index 6, indexes 4 to 6 are
                    // enlarged and 7 onward are not. The formatted string needs at least 4
                    // characters for the first span.
                    String price = context.getString(R.string.store_program_price, bean.getPrice());
                    SpannableString ss = new SpannableString(price);
                    ss.setSpan(new RelativeSizeSpan(1f), 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (price.contains(".")) {
                        int index = price.indexOf(".");
                        ss.setSpan(new RelativeSizeSpan(1.3f), 4, index + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new RelativeSizeSpan(1f), index + 1, price.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    viewHolder.tvPrice.setText(ss);

                    // Expiry is in seconds, compared with the current time in milliseconds divided
                    // by 1000. Status 40 or a past expiry gives the buy label; otherwise the
                    // button says renew. An expiry of 0 always counts as past, so such cards show
                    // buy.
                    if (bean.getStatus() == 40 || bean.getInfo().getExpired_at() < System.currentTimeMillis() / 1000) {
                        viewHolder.btnBuy.setText(R.string.store_buy);
                    } else {
                        viewHolder.btnBuy.setText(R.string.store_renew);
                    }
                }
            } else {
                // In any mode other than 2, both the time and the whole buy area are hidden.
                viewHolder.tvTime.setVisibility(View.GONE);
                viewHolder.rlBuy.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0: header, 1: footer, 2: normal item
        return  position == 0 ? 0 : position == list.size() - 1 ? 1 : 2;
    }

    /**
     * An inner class rather than static, so the click handler can reach the adapter's listener
     * field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.rl_buy)
        RelativeLayout rlBuy;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_free)
        TextView tvFree;
        @Bind(R.id.btn_buy)
        Button btnBuy;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // getLayoutPosition counts the header position too, so it matches an index into list.
            btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(ViewHolder.this, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Header and footer bind no fields; they only hold the inflated layout.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
