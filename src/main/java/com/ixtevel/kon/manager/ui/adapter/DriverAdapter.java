/*
 * Shows a swipeable list of drivers, one row per Vehicle.Data.Drivers entry, with name, phone,
 * photo and a verification badge. Rows can be swiped open only when the role id passed to
 * setRoleId is 1 or 2. A tap on a row's check, edit or delete icon first closes that row's swipe
 * and then goes to the OnActionClickListener with the row's layout position. The list is held by
 * reference, so changes the caller makes show up on the next bind.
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
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Vehicle;
import com.ixtevel.kon.manager.utils.GlideUtil;

import java.util.List;

public class DriverAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    private OnActionClickListener listener;
    /**
     * Stays 0 until setRoleId is called, which keeps swiping disabled on every row.
     */
    private long roleId;
    private Activity activity;
    /**
     * May be null, in which case getItemCount reports 0 and no row is bound.
     */
    private List<Vehicle.Data.Drivers> list;

    public DriverAdapter(Activity activity, List<Vehicle.Data.Drivers> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_driver, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        Vehicle.Data.Drivers driversBean = list.get(position);

        viewHolder.tvName.setText(driversBean.getDriver());
        viewHolder.tvPhone.setText(driversBean.getMobile());
        GlideUtil.loadDriverIcon(activity, driversBean.getPhoto(), viewHolder.ivDriver);
        // A status of 20 shows the verify badge and the menu_check_1 icon, and every other value
        // hides the badge and uses menu_check. Both branches set both views because holders are
        // recycled and would otherwise keep the previous row's state.
        if (20 == driversBean.getStatus()) {
            viewHolder.ivVerify.setVisibility(View.VISIBLE);
            viewHolder.ivCheck.setImageResource(R.drawable.menu_check_1);
        } else {
            viewHolder.ivVerify.setVisibility(View.GONE);
            viewHolder.ivCheck.setImageResource(R.drawable.menu_check);
        }
        // For example, roleId 2 enables swiping, while roleId 0 or 3 disables it.
        viewHolder.swipe.setSwipeEnabled(2L == roleId || 1L == roleId);
        // Lets the swipe item manager from RecyclerSwipeAdapter restore whether this position is
        // open, so a recycled holder does not show another row's swipe state.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Non-static so that onClick can reach the adapter's listener and mItemManger.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_check)
        ImageView ivCheck;
        @Bind(R.id.iv_driver)
        ImageView ivDriver;
        @Bind(R.id.iv_verify)
        ImageView ivVerify;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.swipe)
        SwipeLayout swipe;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // A tap on the row surface closes the row when it is swiped open.
            swipe.setClickToClose(true);
        }

        @OnClick({R.id.iv_delete, R.id.iv_edit, R.id.iv_check})
        void onClick(View view) {
            // Uses the layout position, so the index matches what is on screen even while adapter
            // updates are pending.
            int position = getLayoutPosition();
            // The row is closed before dispatch, and it closes even when no listener is set.
            mItemManger.closeItem(position);
            switch (view.getId()) {
                case R.id.iv_edit:
                    if (listener != null) {
                        listener.onEditClick(position);
                    }
                    break;
                case R.id.iv_delete:
                    if (listener != null) {
                        listener.onDeleteClick(position);
                    }
                    break;
                case R.id.iv_check:
                    if (listener != null) {
                        listener.onCheckClick(position);
                    }
                    break;
            }

        }
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    public interface OnActionClickListener {

        void onCheckClick(int position);

        void onDeleteClick(int position);

        void onEditClick(int position);
    }
}
