/*
 * Shows a vehicle list in an expandable RecyclerView, choosing per position between a vehicle row
 * and a loading footer by the item type each entry reports. A vehicle row shows the plate, a
 * license icon when a license is present, edit and delete controls only for role ids 1 and 2, the
 * driver count, and a four-column grid of driver photos backed by a VehicleDriverAdapter. Row taps
 * and footer taps become callbacks on the OnActionClickListener set by the host, with the row's
 * position as the argument.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Vehicle;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.recyclerview.ExpandableRecyclerView;

import java.util.List;

public class VehicleAdapter extends ExpandableRecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Vehicle.Data> list;
    private Context context;
    private Activity activity;
    private OnActionClickListener listener;
    /**
     * Read on every bind; until setRoleId is called it stays 0, which hides edit and delete on all
     * rows.
     */
    private int roleId;

    public VehicleAdapter(Context context, Activity activity, List<Vehicle.Data> list) {
        this.activity = activity;
        this.context = context;
        this.list = list;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 inflates a vehicle row; every other type, such as a loading entry's type, gets
        // the footer layout, so data entries must report 0 to render as vehicles.
        switch (viewType) {
            case 0:
                View normalView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vehicle, parent, false);
                holder = new ViewHolder(normalView);
                break;
            default:
                View footView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_footer_loading, parent, false);
                holder = new FootHolder(footView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The superclass bind runs only for vehicle rows; the footer branch skips it.
            super.onBindViewHolder(holder, position);
            ViewHolder viewHolder = (ViewHolder) holder;
            Vehicle.Data data = list.get(position);
            viewHolder.tvPlate.setText(data.getPlate_number());
            // Visibility is set in both branches because holders are recycled, and a branch left
            // out would keep the previous vehicle's state; GONE also frees the icon's space.
            if (StringUtil.isNull(data.getLicense())) {
                viewHolder.ivHasLicense.setVisibility(View.GONE);
            } else {
                viewHolder.ivHasLicense.setVisibility(View.VISIBLE);
            }

            // Only roles 1 and 2 get the edit and delete buttons
            if ((2 == roleId) || (1 == roleId)){
                viewHolder.tvEdit.setVisibility(View.VISIBLE);
                viewHolder.tvDelete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvEdit.setVisibility(View.GONE);
                viewHolder.tvDelete.setVisibility(View.GONE);
            }

            List<Vehicle.Data.Drivers> drivers = data.getDrivers();
            // A null driver list counts as 0 here, and VehicleDriverAdapter also treats null as
            // empty, so rows without drivers bind without error.
            viewHolder.tvCount.setText(String.valueOf(drivers != null ? drivers.size() : 0));

            // A new layout manager and adapter are made on each bind, so a recycled row never
            // shows the previous vehicle's drivers; four columns with the driver adapter's cap of
            // four items means one grid row at most.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
            viewHolder.recyclerView.setLayoutManager(layoutManager);
            VehicleDriverAdapter adapter = new VehicleDriverAdapter(activity, drivers);
            viewHolder.recyclerView.setAdapter(adapter);
        } else if (holder instanceof FootHolder){
            FootHolder footHolder = (FootHolder) holder;
            // The footer receives this position's item type, the same value that routed it to the
            // footer layout in onCreateViewHolder.
            footHolder.footer.load(getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With a list, the entry decides its own type, e.g. an entry reporting 0 becomes a vehicle
        // row; the superclass value is used only when list is null, when getItemCount is 0 anyway.
        return list != null ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_edit)
        TextView tvEdit;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.tv_plate)
        TextView tvPlate;
        @Bind(R.id.iv_has_license)
        ImageView ivHasLicense;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.recycler_view)
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_edit, R.id.tv_delete, R.id.iv_has_license, R.id.tv_manage_driver})
        void onClick(View view) {
            // The layout position is the index passed to every callback below.
            int position = getLayoutPosition();
            // Each branch checks the listener on its own, so taps before setOnActionClickListener
            // are ignored.
            switch (view.getId()) {
                case R.id.tv_edit:
                    if (listener != null) {
                        listener.onEditClick(position);
                    }
                    break;
                case R.id.tv_delete:
                    if (listener != null) {
                        listener.onDeleteClick(position);
                    }
                    break;
                case R.id.iv_has_license:
                    if (listener != null) {
                        listener.onShowClick(position);
                    }
                    break;
                case R.id.tv_manage_driver:
                    if (listener != null) {
                        listener.onManagerClick(position);
                    }
                    break;
            }
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer)
        FooterLoading footer;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole footer row is the tap target, and its callback carries no position.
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

    public interface OnActionClickListener {

        void onEditClick(int position);

        void onDeleteClick(int position);

        void onShowClick(int position);

        void onManagerClick(int position);

        void onFooterClick();
    }
}
