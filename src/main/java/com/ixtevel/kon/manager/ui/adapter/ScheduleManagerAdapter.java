/*
 * Displays a paged list of schedules in a RecyclerView, where each list entry is either a schedule
 * row or a loading footer, chosen by its type value. onCreateViewHolder and onBindViewHolder build
 * NormalHolder rows and fill them with schedule details and per-row action buttons, and build
 * FootHolder rows with a load-more indicator. Tapping a row toggles its menu through
 * MenuOpenStatusUtil, opens the contact, detail, edit or task screen, or confirms and posts a
 * delete request that removes the row on success. The caller supplies the list, which the adapter
 * shares with MenuOpenStatusUtil, and sets totalPage and the empty-state view.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.ScheduleManagers;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.EditScheduleActivity;
import com.ixtevel.kon.manager.ui.activity.ScheduleManagerDetailActivity;
import com.ixtevel.kon.manager.ui.activity.ScheduleManagerTaskActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.MenuOpenStatusUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class ScheduleManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Application context, used only to look up drawables and colours. activity is kept for
     * starting screens, showing dialogs and making network calls.
     */
    private Context context;
    private Activity activity;
    private List<ScheduleManagers.Data> list;
    private Typeface typeface;
    /**
     * Tracks which row's menu is open. It receives the same list reference that the adapter
     * renders.
     */
    private MenuOpenStatusUtil menuOpenStatusUtil;
    /**
     * Page count supplied by the caller. It stays 0 until setTotalPage is called, and while it is
     * 0 the footer is hidden.
     */
    private int totalPage;
    /**
     * Empty-state view. It may stay null, in which case deleting the last schedule shows nothing
     * extra.
     */
    private LoadingView noData;

    public ScheduleManagerAdapter(Activity activity, List<ScheduleManagers.Data> list) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.list = list;
        this.menuOpenStatusUtil = new MenuOpenStatusUtil(list);
        // Loaded once from the app's assets and reused on every bind for the task-count text.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
    }

    public void setNoData(LoadingView loadingView) {
        this.noData = loadingView;
    }

    @Override
    public int getItemCount() {
        // Includes footer entries, because the footer lives inside the list as an ordinary entry.
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 gets a schedule row. Every other type, such as 1 or 2, gets a footer.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_manager, parent, false);
                viewHolder = new NormalHolder(view);
                break;
            default:
                View foot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false);
                viewHolder = new FootHolder(foot);
                break;
        }
        return viewHolder;
    }

    /**
     * Holds one schedule row. ButterKnife fills its fields in the constructor, before
     * onBindViewHolder reads them.
     */
    class NormalHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_code)
        TextView tvCode;
        @Bind(R.id.tv_plate)
        TextView tvCar;
        @Bind(R.id.tv_driver)
        TextView tvDriver;
        @Bind(R.id.tv_mobile)
        TextView tvMobile;
        @Bind(R.id.iv_driver)
        ImageView ivDriver;
        @Bind(R.id.tv_goods)
        TextView tvGoods;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @Bind(R.id.tv_goods_weight)
        TextView tvGoodsWeight;
        @Bind(R.id.tv_goods_volume)
        TextView tvGoodsVolume;
        @Bind(R.id.ll_menu)
        FlowLayout llMenu;
        @Bind(R.id.schedule_edit)
        TextView scheduleEdit;
        @Bind(R.id.schedule_task)
        TextView scheduleTask;
        @Bind(R.id.schedule_delete)
        TextView scheduleDelete;

        public NormalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * One handler serves all six clickable views and branches on the ID of the view that was
         * clicked.
         */
        @OnClick({R.id.iv_driver, R.id.root, R.id.schedule_detail, R.id.schedule_edit, R.id.schedule_task, R.id.schedule_delete})
        void onclick(View view) {
            // The layout position is read at tap time, so the handler acts on the entry currently
            // shown in this row.
            int position = getLayoutPosition();
            ScheduleManagers.Data data = list.get(position);
            switch (view.getId()) {
                case R.id.root:
                    // A root tap toggles this row's menu state, then redraws every row so that any
                    // other row whose menu state changed is redrawn too.
                    menuOpenStatusUtil.changeOpenedStatus(position);
                    notifyDataSetChanged();
                    break;
                case R.id.iv_driver:
                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                    intent.putExtra("userId", data.getDriver_id());
                    intent.putExtra("mobile", data.getDriver_mobile());
                    StartActivityUtil.start(activity, intent);
                    break;
                case R.id.schedule_detail:
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", data.getId());
                    StartActivityUtil.start(activity, ScheduleManagerDetailActivity.class, bundle);
                    break;
                case R.id.schedule_edit:
                    Bundle bundleEdit = new Bundle();
                    bundleEdit.putLong("scheduleId", data.getId());
                    // isEdit carries the schedule's edit flag to the edit screen unchanged.
                    bundleEdit.putInt("isEdit", data.getR_edit());
                    // Request code 101 marks the edit screen and 102 marks the task screen, so the
                    // hosting activity can tell their results apart.
                    StartActivityUtil.start(activity, EditScheduleActivity.class, bundleEdit, 101);
                    break;
                case R.id.schedule_task:
                    Bundle bundleAttach = new Bundle();
                    bundleAttach.putLong("scheduleId", data.getId());
                    StartActivityUtil.start(activity, ScheduleManagerTaskActivity.class, bundleAttach, 102);
                    break;
                case R.id.schedule_delete:
                    BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                    builder.setTitle("确定删除本调度吗？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Map<String, String> params = new HashMap<>();
                            // The token cached in Constants is preferred. Only when it is null is
                            // the stored token read through AccessTokenUtil.
                            if (Constants.ACCESS_TOKEN != null) {
                                params.put("access_token", Constants.ACCESS_TOKEN);
                            } else {
                                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                            }
                            params.put("id", data.getId() + "");
                            // A LoadingDialog is passed in for the duration of the request, and
                            // the fourth argument is passed as null.
                            VolleyHttpClient.getInstance(activity).post(ApiUrl.DELETE_SCHEDULE, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    ToastUtil.showShortToast(activity, "删除成功");
                                    // position was captured at tap time. Removing that entry and
                                    // then notifying the range from it to the new size rebinds the
                                    // rows that shifted up.
                                    list.remove(position);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, list.size());
                                    // getNormalItem subtracts one footer entry, so 0 means no
                                    // schedules remain. For example, a list of one schedule plus a
                                    // footer drops to just the footer.
                                    if (getNormalItem() == 0 && noData != null) {
                                        noData.noData(LoadingView.TYPE_SCHEDULE, true);
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    GsonUtil.formatJsonVolleyError(activity, error);
                                }
                            });
                        }
                    });
                    Dialog alertDialog = builder.create();
                    // Not cancelable, so back presses and outside taps cannot close the dialog;
                    // only its two buttons do.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    break;
            }
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end fall back to the default type 0, which creates a schedule row.
        if (list != null && list.size() > position) {
            return list.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder bindHolder, int position) {
        if (bindHolder instanceof NormalHolder) {
            NormalHolder holder = (NormalHolder) bindHolder;
            ScheduleManagers.Data data = list.get(position);
            holder.tvDesc.setTypeface(typeface);
            holder.tvCode.setText(data.getScno());
            holder.tvCar.setText(data.getPlate_number());
            holder.tvDriver.setText(data.getDriver());
            holder.tvMobile.setText(NumberUtil.getSplitMobile(data.getDriver_mobile()));
            StringBuilder builder = new StringBuilder();
            List<ScheduleManagers.Data.DriverTask> driverTasks = data.getDriver_tasks();
            if (driverTasks != null) {
                for (int i = 0; i < driverTasks.size(); i++) {
                    ScheduleManagers.Data.DriverTask driverTask = driverTasks.get(i);
                    // Goods names are joined with a full-width comma and no comma after the last,
                    // so names A, B, C become A，B，C. A null task list leaves the text empty.
                    builder.append(driverTask.getGoods_name()).append(i == driverTasks.size() - 1 ? "" : "，");
                }
            }
            holder.tvGoods.setText(builder.toString());
            String weight = data.getWeight();
            String volume = data.getVolume();
            int totalTask = data.getTotal_driver_task();
            holder.tvDesc.setText("共" + totalTask + "个任务");
            // Drops the last three characters, so 12:00:59 shows as 12:00. created_at must be
            // non-null and at least three characters long.
            holder.tvTime.setText(data.getCreated_at().substring(0, data.getCreated_at().length() - 3));
            holder.tvGoodsCount.setText(data.getQuantity());
            holder.tvGoodsWeight.setText(NumberUtil.subZeroAndDot(weight));
            holder.tvGoodsVolume.setText(NumberUtil.subZeroAndDot(volume));
            holder.llMenu.setVisibility(data.isMenu_open() ? View.VISIBLE : View.GONE);
            // isOpenEnable, checked after isMenu_open, sets the menu visibility that actually
            // remains.
            if (data.isOpenEnable()) {
                holder.llMenu.setVisibility(View.VISIBLE);
            } else {
                holder.llMenu.setVisibility(View.GONE);
            }
            // 角色 5 和 99 不显示编辑、任务和删除按钮
            int roleId = UserProfileUtil.readUserProfile(activity).getRole_id();
            // The role is read from the stored user profile on every bind.
            if (5 == roleId || 99 == roleId) {
                holder.scheduleEdit.setVisibility(View.GONE);
                holder.scheduleTask.setVisibility(View.GONE);
                holder.scheduleDelete.setVisibility(View.GONE);
            } else {
                holder.scheduleEdit.setVisibility(View.VISIBLE);
                holder.scheduleTask.setVisibility(View.VISIBLE);
                holder.scheduleDelete.setVisibility(View.VISIBLE);
            }
            // Only r_delete equal to 1 enables delete. Any other value disables the button, so its
            // click listener never fires, and greys out the icon and the text.
            if (data.getR_delete() == 1) {
                holder.scheduleDelete.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(context, R.drawable.ic_action_delete),
                        null, null);
                holder.scheduleDelete.setEnabled(true);
                holder.scheduleDelete.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            } else {
                holder.scheduleDelete.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(context, R.drawable.ic_action_delete_disable),
                        null, null);
                holder.scheduleDelete.setEnabled(false);
                holder.scheduleDelete.setTextColor(ContextCompat.getColor(context, R.color.text_disable));
            }

            GlideUtil.loadDriverIcon(activity, data.getDriver_photo(), holder.ivDriver);
        } else if (bindHolder instanceof FootHolder) {
            FootHolder holder = (FootHolder) bindHolder;
            int type = list.get(position).getType();
            // A total of one page or fewer hides the footer. For example, totalPage 1 hides it and
            // 3 shows it.
            if (1 >= totalPage) {
                holder.footerLoading.setVisibility(View.GONE);
            } else {
                holder.footerLoading.setVisibility(View.VISIBLE);
            }
            // Footer type 1 starts the loading state and type 2 shows the fully-loaded state. Any
            // other type leaves the footer's state untouched.
            if (type == 1) {
                holder.footerLoading.onLoad();
            } else if (type == 2) {
                holder.footerLoading.onLoadFull();
            }
        }
    }

    public int getCurrentPosition() {
        // Returns the position that MenuOpenStatusUtil currently tracks.
        return menuOpenStatusUtil.getCurrentPosition();
    }

    public void closeAllMenu() {
        // Closes the menus in the tracker, then redraws all rows so the change becomes visible.
        menuOpenStatusUtil.closeAllMenu();
        notifyDataSetChanged();
    }

    public void setTotalPage(int page) {
        this.totalPage = page;
    }

    public int getNormalItem() {
        // Assumes exactly one footer entry in the list. Five entries give four, and an empty list
        // gives -1.
        return getItemCount() - 1;
    }

}
