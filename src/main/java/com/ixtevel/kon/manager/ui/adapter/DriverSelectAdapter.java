/*
 * Lists drivers for selection, grouped under sticky headers that show a plate number, and draws
 * any item whose type is not 0 as a loading footer. The item type from the DriverItem list drives
 * three steps: getItemViewType picks the holder, onBindViewHolder either fills a driver row or
 * calls the footer's load with that type, and onBindHeaderViewHolder hides the header contents for
 * footer items. A tap on a driver row reports its layout position to OnItemClickListener, while a
 * tap on the footer calls onFooterClick.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.DriverItem;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.widget.FooterLoading;

import java.util.List;

public class DriverSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderAdapter<DriverSelectAdapter.HeaderHolder> {

    private Activity activity;
    /**
     * Held by reference and may be null, in which case getItemCount returns 0.
     */
    private List<DriverItem> list;
    private OnItemClickListener listener;

    public DriverSelectAdapter(Activity activity, List<DriverItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Type 0 builds a driver row, and any other value, as returned for footer items, builds a
        // FooterHolder.
        switch (viewType) {
            case 0:
                View viewItem = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_driver_select, parent, false);
                holder = new ViewHolder(viewItem);
                break;
            default:
                View viewFooter = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_footer_loading, parent, false);
                holder = new FooterHolder(viewFooter);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read before the type check because the footer branch also needs the item's type.
        DriverItem item = list.get(position);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            GlideUtil.loadDriverIcon(activity, item.getPhoto(), viewHolder.ivDriver);
            viewHolder.tvName.setText(item.getDriver());
            viewHolder.tvMobile.setText(item.getMobile());
            viewHolder.ivVerify.setVisibility(20 == item.getStatus() ? View.VISIBLE : View.GONE);
            // For example, with 5 items, position 4 shows the long divider and positions 0 to 3
            // show the short one. Both views are set each time because holders are recycled.
            if (position == getItemCount() - 1) {
                viewHolder.viewLong.setVisibility(View.VISIBLE);
                viewHolder.viewShort.setVisibility(View.GONE);
            } else {
                viewHolder.viewLong.setVisibility(View.GONE);
                viewHolder.viewShort.setVisibility(View.VISIBLE);
            }
        } else {
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.footer.load(list.get(position).getItemType());
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Out of range or with a null list, it falls back to the base type, which is 0, a driver
        // row.
        return list != null && position < list.size() ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent items with the same plate id share one sticky header, and -1 is returned for
        // positions outside the list.
        return list != null && position < list.size() ? list.get(position).getPlate_id() : -1;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_driver_select_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The plate number is set for every item, but the text and the bottom view show only for
        // type 0, so a footer item's header area stays empty.
        holder.tvPlate.setText(list.get(position).getPlate_number());
        holder.tvPlate.setVisibility(list.get(position).getItemType() == 0 ? View.VISIBLE : View.GONE);
        holder.viewBottom.setVisibility(list.get(position).getItemType() == 0 ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_driver)
        ImageView ivDriver;
        @Bind(R.id.iv_verify)
        ImageView ivVerify;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_mobile)
        TextView tvMobile;
        @Bind(R.id.view_short)
        View viewShort;
        @Bind(R.id.view_long)
        View viewLong;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is read at tap time, so setting it after the holder is created still
            // works, and a tap with no listener is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_plate)
        TextView tvPlate;
        @Bind(R.id.view_bottom)
        View viewBottom;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    
    class FooterHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer)
        FooterLoading footer;

        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The footer reports no position, only that it was tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFooterClick();
                    }
                }
            });

        }


    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
        void onFooterClick();
    }
}
