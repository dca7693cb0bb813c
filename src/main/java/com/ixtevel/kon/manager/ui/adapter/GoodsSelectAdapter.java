/*
 * Shows goods records in a RecyclerView that mixes content rows with a loading footer, and each
 * item's own type value picks the layout. Type 0 gets the content layout, and every other value
 * gets the footer, which is then handed that same value to decide what it shows. Content rows
 * display the name, specification, type label with its icon, the date part of the creation time
 * and an optional verification badge. Taps on either kind of row go to the OnItemClickListener.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Goods;
import com.ixtevel.kon.manager.utils.GoodsUtil;
import com.ixtevel.kon.manager.widget.FooterLoading;

import java.util.List;

/**
 * 货源列表，可点击
 */
public class GoodsSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<Goods.Data> list;
    private OnItemClickListener listener;
    private Context context;
    /**
     * Stays 0 until setEnterpriseId is called, and while it is 0 the verification badge is hidden
     * on every row.
     */
    private long enterpriseId;

    /**
     * context is used only to format the creation-time string, and activity is used to inflate the
     * layouts.
     */
    public GoodsSelectAdapter(Context context, Activity activity, List<Goods.Data> list) {
        this.activity = activity;
        this.context = context;
        this.list = list;

    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to the base adapter's default type, 0, which would
        // pick the content layout.
        if (list == null || position >= list.size()) {
            return super.getItemViewType(position);
        } else {
            // The footer is an entry of list itself, since getItemCount is just list.size(), so
            // its non-zero item type is what marks it.
            return list.get(position).getItemType();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.item_goods_content, parent, false);
                holder = new ViewHolder(view);
                break;
            // Case 1 falls through to default, so any type other than 0 builds a footer holder.
            case 1:
            default:
                view = LayoutInflater.from(activity).inflate(R.layout.item_footer_loading, parent, false);
                holder = new FootHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            Goods.Data bean = list.get(position);
            holder.tvName.setText(bean.getName());
            holder.tvSpec.setText(bean.getSpecification());
            holder.tvType.setText(DBManager.getGoodsType(bean.getType()));
            holder.tvType.setCompoundDrawablesWithIntrinsicBounds(GoodsUtil.goodsTypeResId(bean.getType()), 0, 0, 0);
            // Keeps only the text before the first space. For a value "A B", only "A" is passed to
            // the create_time format, and a value with no space is used whole.
            if (!TextUtils.isEmpty(bean.getCreated_at())) {
                holder.tvTime.setText(context.getString(R.string.create_time, bean.getCreated_at().split(" ")[0]));
            } else {
                // The row may be recycled, so the time is cleared here rather than left showing
                // another item's value.
                holder.tvTime.setText("");
            }
            // Both conditions are needed: status must equal 20 and an enterprise id must have been
            // set.
            if (20 == bean.getStatus() && 0 != enterpriseId) {
                holder.ivVerify.setVisibility(View.VISIBLE);
            } else {
                holder.ivVerify.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof FootHolder) {
            FootHolder holder = (FootHolder) viewHolder;
            // The footer's display comes from the list item's type value, the same value that
            // chose this holder.
            holder.footer.load(getItemViewType(position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_spec)
        TextView tvSpec;
        @Bind(R.id.iv_verify)
        ImageView ivVerify;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_time)
        TextView tvTime;

        /**
         * The click listener is attached once when the holder is created, and it reads the
         * position only when a click happens.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's position in the current layout. Taps are
                    // ignored until a listener is set.
                    if (listener != null)
                        listener.onItemClick(getLayoutPosition());
                }
            });
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer)
        FooterLoading footer;

        public FootHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A footer tap carries no position, so the listener cannot tell which footer
                    // was hit, only that one was.
                    if (listener != null)
                        listener.onFooterClick();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onFooterClick();
    }

}
