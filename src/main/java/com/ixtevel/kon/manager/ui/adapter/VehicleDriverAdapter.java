/*
 * Shows the photos of a vehicle's drivers inside each vehicle row, loading each photo through
 * GlideUtil into one image view per item. At most four drivers are shown, and a null list shows
 * none.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Vehicle;
import com.ixtevel.kon.manager.utils.GlideUtil;

import java.util.List;

public class VehicleDriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<Vehicle.Data.Drivers> list;
    private Activity activity;

    VehicleDriverAdapter(Activity activity, List<Vehicle.Data.Drivers> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * All positions share the driver layout, so viewType is not consulted.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_vehicle_driver, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Vehicle.Data.Drivers driversBean = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        GlideUtil.loadDriverIcon(activity, driversBean.getPhoto(), viewHolder.ivDriver);
    }

    @Override
    public int getItemCount() {
        // Caps the count at four, e.g. six drivers give 4 and three give 3, so only the first four
        // entries are ever bound and list.get never goes past index 3.
        return list == null ? 0 : (list.size() > 4 ? 4 : list.size());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_driver)
        ImageView ivDriver;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
