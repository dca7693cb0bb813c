/*
 * Feeds a RecyclerView of schedule rows plus a trailing loading footer, and each item's getType
 * picks which of the two holders shows it. For normal rows onBindViewHolder fills in text from the
 * item and chooses swipe and menu options from the stored user role and the item's r_delete flag.
 * It also attaches listeners that open the detail, edit, task and contact screens, or ask before
 * posting a delete request. A delete can start from the delete entry in the tap-opened menu or
 * from swiping a row open; both post DELETE_SCHEDULE, mark the row and later remove it from the
 * shared list. currentPosition and showDialog are adapter-wide state shared by every holder.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.activity.EditScheduleActivity;
import com.ixtevel.kon.manager.activity.ScheduleManagerDetailActivity;
import com.ixtevel.kon.manager.activity.ScheduleManagerTaskActivity;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.ScheduleManagers;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DisplayUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Extends the swipe library's adapter so that its mItemManger keeps track of which rows have their
 * SwipeLayout open.
 */
public class ScheduleManagerAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Backing list passed in by the caller and changed here on delete; the footer is also an entry
     * in it, told apart only by its type.
     */
    private List<ScheduleManagers.Data> list;
    /**
     * Row whose menu was opened by a tap, or -1 for none; set by NormalHolder.onclick and read on
     * every bind.
     */
    private int currentPosition = -1;
    /**
     * Shared across all rows: false while a swipe-triggered delete dialog is showing, so swiping
     * another row open meanwhile brings up no second dialog.
     */
    private boolean showDialog = true;
    /**
     * Optional loading state supplied by the owner; may be null.
     */
    private IsLoading isLoading;
    /**
     * Page count set through setTotalPage; at its default of 0, or at 1, the footer is hidden.
     */
    private int totalPage;
    /**
     * Uid of the stored access token, or -1 when no token is stored.
     */
    private long userId;
    private GlideCircleTransform transform;
    private Resources resources;
    private Typeface typeface;

    public ScheduleManagerAdapter(Activity activity, IsLoading isLoading, List<ScheduleManagers.Data> list) {
        this.activity = activity;
        this.isLoading = isLoading;
        this.list = list;
        // One circle transform is shared by every Glide avatar load.
        transform = new GlideCircleTransform(activity);
        // The font is loaded from assets once here and reused for every row's description, not
        // loaded again on each bind.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
        resources = activity.getResources();
        // readAccessToken is called twice, once for the null check and once to read the uid.
        userId = null == AccessTokenUtil.readAccessToken(activity) ? -1 : AccessTokenUtil.readAccessToken(activity).getUid();
    }

    @Override
    public int getItemCount() {
        // The count includes the footer, because the footer is an entry in the same list.
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every row uses the same SwipeLayout id; the swipe adapter uses it to find the layout
        // inside each item view.
        return R.id.swipe;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 inflates a schedule row; any other value, including the 1 and 2 that the footer
        // bind checks, gets the footer layout.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_manager, parent, false);
                viewHolder = new NormalHolder(view);
                break;

            default:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false);
                viewHolder = new FootHolder(footerView);
                break;

        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type decides the holder; for a null list or a position past its end, the
        // base adapter's type is used instead.
        return null != list && list.size() > position ? list.get(position).getType() : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof NormalHolder) {
            final NormalHolder holder = (NormalHolder) viewHolder;
            // The typeface and every listener are set again on each bind, because recycled holders
            // are reused for different positions.
            holder.tvDesc.setTypeface(typeface);
            holder.tvCode.setText(list.get(position).getScno());
            holder.tvCar.setText(list.get(position).getPlate_number());
            holder.tvDriver.setText(list.get(position).getDriver());

            StringBuilder desc = new StringBuilder();
            // Example: 3 tasks and 10 pieces, with weight and volume both 0, give 共3个任务，合计 : 10件;
            // each nonzero amount adds a slash-separated kg or m³ part.
            float weight = list.get(position).getWeight(), volume = list.get(position).getVolume();
            desc.append("共").append(list.get(position).getTotal_driver_task()).append("个任务，合计 : ").append(list.get(position).getQuantity()).append("件");
            // NumberUtil.compare against 0 decides whether the weight part is added; the value is
            // formatted by subZeroAndDot before the unit is added.
            if (0 != NumberUtil.compare(0, weight)) {
                desc.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
            } if (0 != NumberUtil.compare(0, volume)) {
                desc.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
            }
            holder.tvDesc.setText(desc.toString());
            // Drops the last three characters of created_at, so a value ending in 10:20:30 shows
            // 10:20; a null value, or one shorter than three characters, throws here.
            holder.tvTime.setText(list.get(position).getCreated_at().substring(0, list.get(position).getCreated_at().length() - 3));

            // After these two steps the menu shows only on the row at currentPosition, and only
            // when the item's menu flag is false; every other case ends GONE.
            holder.llMenu.setVisibility(list.get(position).isMenu_open() ? View.VISIBLE : View.GONE);
            if (currentPosition == position && View.GONE == holder.llMenu.getVisibility()) {
                holder.llMenu.setVisibility(View.VISIBLE);
            } else {
                holder.llMenu.setVisibility(View.GONE);
            }

            // The profile is read from storage on every bind; role ids 5 and 99 get no swipe and
            // no edit, task or delete entries.
            int roleId = UserProfileUtil.readUserProfile(activity).getRole_id();
            // Swipe is also turned off for rows bound while isLoading reports a load in progress;
            // a null isLoading leaves it on for other roles.
            if ((null != isLoading && isLoading.isLoading()) || 5 == roleId || 99 == roleId) {
                holder.swipe.setSwipeEnabled(false);
            } else {
                holder.swipe.setSwipeEnabled(true);
            }
            if (5 == roleId || 99 == roleId) {
                holder.scheduleEdit.setVisibility(View.GONE);
                holder.scheduleTask.setVisibility(View.GONE);
                holder.scheduleDelete.setVisibility(View.GONE);
            } else {
                holder.scheduleEdit.setVisibility(View.VISIBLE);
                holder.scheduleTask.setVisibility(View.VISIBLE);
                holder.scheduleDelete.setVisibility(View.VISIBLE);
            }

            // An r_delete of 1 marks a deletable schedule: red back layer, delete icon shown,
            // delete entry enabled, and a back layer as wide as the screen.
            if (1 == list.get(position).getR_delete()) { // 可以删除
                holder.llBackSwipe.setBackgroundResource(R.color.font_red);
                holder.deleteTask.setVisibility(View.VISIBLE);
                holder.scheduleDelete.setCompoundDrawablesWithIntrinsicBounds(null,
                        resources.getDrawable(R.drawable.ic_action_delete), null, null);
                holder.scheduleDelete.setEnabled(true);
                holder.scheduleDelete.setTextColor(resources.getColor(R.color.white));
                FrameLayout.LayoutParams llbp = (FrameLayout.LayoutParams) holder.llBackSwipe.getLayoutParams();
                llbp.width = DisplayUtil.getWidth(activity);
                holder.llBackSwipe.setLayoutParams(llbp);
            } else {
                holder.llBackSwipe.setBackgroundResource(R.color.six_c);
                holder.deleteTask.setVisibility(View.GONE);
                holder.scheduleDelete.setCompoundDrawablesWithIntrinsicBounds(null,
                        resources.getDrawable(R.drawable.ic_action_delete_disable), null, null);
                holder.scheduleDelete.setEnabled(false);
                holder.scheduleDelete.setTextColor(resources.getColor(R.color.text_disable));
                FrameLayout.LayoutParams llbp = (FrameLayout.LayoutParams) holder.llBackSwipe.getLayoutParams();
                llbp.width = DisplayUtil.getWidth(activity) / 4;
                holder.llBackSwipe.setLayoutParams(llbp);
            }

            // The avatar is loaded circle-cropped, with the default user icon shown while it loads
            // and if it fails.
            Glide.with(activity)
                    .load(list.get(position).getDriver_photo())
                    .transform(transform)
                    .placeholder(R.drawable.ic_default_user)
                    .error(R.drawable.ic_default_user)
                    .into(holder.ivDriver);
            holder.ivDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar is the shared element named icon, so the contact screen can
                    // animate from it.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                            holder.ivDriver, "icon");
                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                    // position is the value captured at bind time; it stays correct after a
                    // removal only because the delete path rebinds the rows that follow.
                    intent.putExtra("userId", list.get(position).getDriver_id());
                    ActivityCompat.startActivity(activity, intent, options.toBundle());
                }
            });

            holder.scheduleDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", list.get(position).getId());
                    StartActivityUtil.start(activity, ScheduleManagerDetailActivity.class, bundle);
                }
            });

            holder.scheduleEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The edit screen gets both the schedule id and the item's r_edit value, under
                    // isEdit.
                    bundle.putLong("scheduleId", list.get(position).getId());
                    bundle.putInt("isEdit", list.get(position).getR_edit());
                    StartActivityUtil.start(activity, EditScheduleActivity.class, bundle);
                }
            });

            holder.scheduleTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("scheduleId", list.get(position).getId());
                    StartActivityUtil.start(activity, ScheduleManagerTaskActivity.class, bundle);
                }
            });

            holder.scheduleDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                    // Same confirmation as the swipe path, but here cancelling closes the row
                    // through the item manager by position.
                    builder.setTitle("确定删除本调度吗？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // closeItem shuts the swipe layout the item manager holds for
                                    // this position.
                                    closeItem(position);
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Map<String, String> params = new HashMap<>();
                            // A token already held in Constants is preferred; otherwise the token
                            // stored for the activity is used.
                            if (null != Constants.ACCESS_TOKEN) {
                                params.put("access_token", Constants.ACCESS_TOKEN);
                            } else {
                                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                            }
                            // The id is sent as a decimal string because params is a map of
                            // strings.
                            params.put("id", list.get(position).getId() + "");
                            VolleyHttpClient.getInstance(activity).post(ApiUrl.DELETE_SCHEDULE, params,
                                    LoadingUtil.loading(activity, "正在删除..."),
                                    null,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            // On success the row first shows 已删除, then the removal
                                            // runs one second later on a Handler created on the
                                            // response thread.
                                            holder.isDelete.setText("已删除");
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Drops this SwipeLayout from the item manager's
                                                    // shown layouts before the row is removed.
                                                    mItemManger.removeShownLayouts(holder.swipe);
                                                    list.remove(position);
                                                    notifyItemRemoved(position);
                                                    // Rebinding from position onward refreshes the
                                                    // position that each later row's listeners captured.
                                                    notifyItemRangeChanged(position, list.size());
                                                    mItemManger.closeAllItems();
                                                }
                                            }, 1000);

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // A failure only reports the error; the row stays in
                                            // the list.
                                            GsonUtil.formatJsonVolleyError(activity, error);
                                        }
                                    });
                        }
                    });
                    Dialog dialog = builder.create();
                    // The dialog cannot be cancelled, so it closes only through one of its two
                    // buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });

            // Registers this row with the item manager so that its swipe open state follows the
            // position.
            mItemManger.bindView(viewHolder.itemView, position);
        } else if (viewHolder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) viewHolder;
            // The footer state comes from its list entry's type: 1 shows loading, 2 shows the
            // fully loaded state, and any other value leaves the widget as it was.
            int type = list.get(position).getType();
            // With totalPage at most 1 the footer is hidden, but its state is still set below.
            if (1 >= totalPage) {
                footHolder.footerLoading.setVisibility(View.GONE);
            } else {
                footHolder.footerLoading.setVisibility(View.VISIBLE);
            }
            if (type == 1) {
                footHolder.footerLoading.onLoad();
            } else if (type == 2) {
                footHolder.footerLoading.onLoadFull();
            }
        }

    }

    /**
     * Until this is called totalPage is 0 and the footer stays hidden.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Holds one schedule row; its views are bound by its ViewBinder, and its swipe listener drives
     * the swipe-to-delete path.
     */
    class NormalHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_code)
        TextView tvCode;
        @Bind(R.id.tv_car)
        TextView tvCar;
        @Bind(R.id.tv_driver)
        TextView tvDriver;
        @Bind(R.id.iv_driver)
        ImageView ivDriver;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        @Bind(R.id.ll_menu)
        FlowLayout llMenu;
        @Bind(R.id.ll_back_swipe)
        RelativeLayout llBackSwipe;
        @Bind(R.id.schedule_detail)
        TextView scheduleDetail;
        @Bind(R.id.schedule_edit)
        TextView scheduleEdit;
        @Bind(R.id.schedule_task)
        TextView scheduleTask;
        @Bind(R.id.schedule_delete)
        TextView scheduleDelete;
        @Bind(R.id.is_delete)
        TextView isDelete;
        @Bind(R.id.delete_task)
        ImageView deleteTask;

        public NormalHolder(View itemView) {
            super(itemView);
            // Views are bound before the listener below is added, because the listener reads swipe
            // and isDelete.
            ButterKnife.bind(this, itemView);
            swipe.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    isDelete.setText("");
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    if (showDialog) {
                        // The position is read from the layout when the row opens, not captured at
                        // bind, so it reflects the row's current place.
                        final int position = getLayoutPosition();
                        // A non-deletable item snaps shut at once, so swiping it never brings up
                        // the dialog.
                        if (1 != list.get(position).getR_delete()) {
                            swipe.close(true);
                        } else {
                            // Cleared before the dialog is built and set back by either button.
                            showDialog = false;
                            BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                            builder.setTitle("确定删除本调度吗？")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            showDialog = true;
                                            dialog.dismiss();
                                            swipe.close(true);
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showDialog = true;
                                    dialog.dismiss();
                                    Map<String, String> params = new HashMap<>();
                                    if (null != Constants.ACCESS_TOKEN) {
                                        params.put("access_token", Constants.ACCESS_TOKEN);
                                    } else {
                                        params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                                    }
                                    params.put("id", list.get(position).getId() + "");
                                    VolleyHttpClient.getInstance(activity).post(ApiUrl.DELETE_SCHEDULE, params,
                                            LoadingUtil.loading(activity, "正在删除..."),
                                            null,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    isDelete.setText("已删除");
                                                    // Here the row is removed after 300 ms, a shorter
                                                    // wait than on the menu path.
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mItemManger.removeShownLayouts(swipe);
                                                            list.remove(position);
                                                            notifyItemRemoved(position);
                                                            notifyItemRangeChanged(position, list.size());
                                                            mItemManger.closeAllItems();
                                                        }
                                                    }, 300);

                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    GsonUtil.formatJsonVolleyError(activity, error);
                                                    // On failure the row is closed again, so it can be
                                                    // swiped anew.
                                                    swipe.close(true);
                                                }
                                            });
                                }
                            });
                            Dialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                }
            });
        }

        @OnClick(R.id.ll_front_swipe)
        void onclick() {
            // Tapping the front layer toggles: a row with its menu hidden becomes currentPosition,
            // and a row with its menu shown resets it to -1.
            if (View.GONE == llMenu.getVisibility()) {
                currentPosition = getLayoutPosition();
            } else {
                currentPosition = -1;
            }
            // A full rebind makes every row recompute its menu visibility against the new
            // currentPosition, which closes any menu opened before.
            notifyDataSetChanged();
        }

    }

    /**
     * Footer row whose loading widget is bound by its ViewBinder; onBindViewHolder sets its
     * visibility and state.
     */
    class FootHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
