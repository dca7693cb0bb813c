/*
 * Backs a RecyclerView of shared goods-tracking entries whose list holds header, item and footer
 * entries told apart by getItemType, which getItemViewType passes straight to onCreateViewHolder
 * to pick a layout and holder. onBindViewHolder fills item rows from the entry and the viewer's
 * profile, wires taps that open detail or edit screens or revoke the share over Volley, sizes the
 * header and sets the footer's loading state from totalPage. The currentPosition and
 * moreLayoutOpened fields, written by GoodsTrackHolder clicks and reset by closeMoreLayout, decide
 * which single row shows its action row.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.EditShareActivity;
import com.ixtevel.kon.manager.activity.EditTaskShareInfoActivity;
import com.ixtevel.kon.manager.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.MyTrackShare;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGoodsTrackShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter position of the row whose action row is expanded, or -1 when none is; it is read
     * only while moreLayoutOpened is true.
     */
    private int currentPosition = -1;
    private boolean moreLayoutOpened = false;

    private Activity activity;
    /**
     * The caller's list, held by reference: revoking a share removes entries from it, and it
     * includes the header and footer entries as well as the items.
     */
    private List<MyTrackShare.TrackShareBase> list;
    /**
     * Stays 0 until setTotalPage is called, which keeps the footer hidden.
     */
    private int totalPage;
    /**
     * Empty-state view, shown once a revoke leaves only the header and footer entries.
     */
    private LoadingView noData;

    private GlideCircleTransform transform;
    private Typeface typeface;

    private UserProfileNick userProfile;

    public MyGoodsTrackShareAdapter(Activity activity, List<MyTrackShare.TrackShareBase> list, LoadingView noData) {
        this.activity = activity;
        this.list = list;
        this.noData = noData;
        transform = new GlideCircleTransform(activity);
        // Loaded once here and reused for every quantity label instead of being read from assets
        // on each bind.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
    }

    /**
     * Must be called before any item row binds, since binding and the edit tap read the profile's
     * enterprise id.
     */
    public void setUserProfile(UserProfileNick userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                View view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_share_list, parent, false);
                holder = new GoodsTrackHolder(view0);
                break;

            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
                holder = new HeaderHolder(view1);
                break;

            default:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false);
                holder = new FootHolder(view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GoodsTrackHolder) {
            
            final GoodsTrackHolder goodsTrackHolder = (GoodsTrackHolder) holder;
            // Item rows index the list directly, because header and footer are list entries too,
            // so adapter position equals list index.
            final MyTrackShare.TrackShareBase trackShareBase = list.get(position);

            goodsTrackHolder.shareTime.setText(trackShareBase.getCreated_at());

            // A missing order number shows a dash placeholder after the label instead of an empty
            // value.
            goodsTrackHolder.taskNo.setText(StringUtil.isNull(trackShareBase.getOrderno()) ? "编号：——" : ("编号：" + trackShareBase.getOrderno()));

            // An empty specification shows the name alone; otherwise it is appended in brackets,
            // e.g. name Apple with spec 5kg shows Apple(5kg).
            if (trackShareBase.getSpecification().length() == 0) {
                goodsTrackHolder.goodsName.setText(trackShareBase.getName());
            } else {
                goodsTrackHolder.goodsName.setText(trackShareBase.getName() + "(" + trackShareBase.getSpecification() + ")");
            }

            // A viewer with enterprise id 0 sees the sharer's avatar; enterprise viewers do not.
            if (0 == userProfile.getEnterprise_id()) {
                goodsTrackHolder.userIcon.setVisibility(View.VISIBLE);
            } else {
                goodsTrackHolder.userIcon.setVisibility(View.GONE);
            }

            // The enterprise badge appears only when the share has an enterprise and the viewer
            // has none.
            if (0 != trackShareBase.getEnterprise_id() && 0 == userProfile.getEnterprise_id()) {
                goodsTrackHolder.ivEnterprise.setVisibility(View.VISIBLE);
            } else {
                goodsTrackHolder.ivEnterprise.setVisibility(View.GONE);
            }

            // Builds a quantity/weight/volume summary: with quantity 3, a non-zero weight and zero
            // volume the text is 3件/<weight>kg; a weight or volume equal to 0.0 per
            // NumberUtil.compare drops its segment.
            StringBuilder goods = new StringBuilder();
            float weight = trackShareBase.getWeight();
            float volume = trackShareBase.getVolume();
            goods.append(trackShareBase.getQuantity()).append("件");
            if (NumberUtil.compare(0.0, weight) != 0) {
                goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
            }
            if (NumberUtil.compare(0.0, volume) != 0) {
                goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
            }
            goodsTrackHolder.goodsQuantity.setText(goods.toString());
            goodsTrackHolder.goodsQuantity.setTypeface(typeface);

            // Each branch sets the text explicitly because holders are recycled, so a row without
            // an end city must not keep a previous row's city.
            if (trackShareBase.getEnd_city() != null && trackShareBase.getEnd_city().length() != 0) {
                goodsTrackHolder.toWhere.setText(trackShareBase.getEnd_city());
            } else {
                goodsTrackHolder.toWhere.setText("");
            }

            // INVISIBLE rather than GONE keeps the receipt icon's space, so the row layout does
            // not shift between entries.
            if (trackShareBase.getReceipts() > 0) {
                goodsTrackHolder.ivReceipt.setVisibility(View.VISIBLE);
            } else {
                goodsTrackHolder.ivReceipt.setVisibility(View.INVISIBLE);
            }

            // Status codes 10, 20, 30 and 40 pick the icon, label and time suffix; any other code
            // is shown like 10. Times are multiplied by 1000L, which makes the product a long and
            // avoids int overflow before DiffTimeUtil formats them.
            switch (trackShareBase.getStatus()) {
                case 10:
                    goodsTrackHolder.goodsStatus.setImageResource(R.drawable.ic_state_schedule);
                    goodsTrackHolder.tvStatus.setText("待调度");
                    goodsTrackHolder.location.setText("");
                    break;
                case 20:
                    goodsTrackHolder.goodsStatus.setImageResource(R.drawable.ic_state_scheduled);
                    goodsTrackHolder.tvStatus.setText("已调度");
                    goodsTrackHolder.location.setText("(" + DiffTimeUtil.getTimeValue(trackShareBase.getSchedule_tp() * 1000L) + ")");
                    break;
                case 30:
                    goodsTrackHolder.goodsStatus.setImageResource(R.drawable.ic_state_location);
                    // In status 30 the label is the location text, or a placeholder when it is
                    // empty; the time suffix is shown only when a location exists.
                    goodsTrackHolder.tvStatus.setText(trackShareBase.getLocation().length() == 0 ? "待定位" : trackShareBase.getLocation());
                    if (!StringUtil.isNull(trackShareBase.getLocation())) {
                        goodsTrackHolder.location.setText("(定位于" + DiffTimeUtil.getTimeValue(trackShareBase.getTrack_tp() * 1000L) + ")");
                    } else {
                        goodsTrackHolder.location.setText("");
                    }
                    break;
                case 40:
                    goodsTrackHolder.goodsStatus.setImageResource(R.drawable.ic_state_complete);
                    goodsTrackHolder.tvStatus.setText("已完成");
                    goodsTrackHolder.location.setText("(" + DiffTimeUtil.getTimeValue(trackShareBase.getFinished_tp() * 1000L) + ")");
                    break;
                default:
                    goodsTrackHolder.goodsStatus.setImageResource(R.drawable.ic_state_schedule);
                    goodsTrackHolder.tvStatus.setText("待调度");
                    goodsTrackHolder.location.setText("");
                    break;
            }

            // Every occurrence of icon in the avatar URL is replaced with thumb before loading;
            // the result is cropped to a circle, and the default user drawable covers both loading
            // and failure.
            Glide.with(activity)
                    .load(trackShareBase.getMembers_avatar().replace("icon", "thumb"))
                    .transform(transform)
                    .placeholder(R.drawable.ic_default_user)
                    .error(R.drawable.ic_default_user)
                    .into(goodsTrackHolder.userIcon);

            // Only the row at currentPosition shows its action row while one is open; every other
            // row, and every row when none is open, shows the bottom divider instead.
            if (moreLayoutOpened && currentPosition != position) {
                goodsTrackHolder.moreLayout.setVisibility(View.GONE);
                goodsTrackHolder.dividerBottomLine.setVisibility(View.VISIBLE);
            } else if (moreLayoutOpened) {
                goodsTrackHolder.moreLayout.setVisibility(View.VISIBLE);
                goodsTrackHolder.dividerBottomLine.setVisibility(View.GONE);
            } else {
                goodsTrackHolder.moreLayout.setVisibility(View.GONE);
                goodsTrackHolder.dividerBottomLine.setVisibility(View.VISIBLE);
            }

            goodsTrackHolder.taskLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskid", trackShareBase.getTaskid());
                    bundle.putLong("goodsid", trackShareBase.getGoods_id());
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
                }
            });

            // Viewers without an enterprise edit the share itself by its id; enterprise viewers
            // edit the task's share info by task id.
            goodsTrackHolder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (0 == userProfile.getEnterprise_id()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("shareId", trackShareBase.getId());
                        StartActivityUtil.start(activity, EditShareActivity.class, bundle);
                    } else {
                        Intent intent = new Intent(activity, EditTaskShareInfoActivity.class);
                        intent.putExtra("task_id", trackShareBase.getTaskid());
                        StartActivityUtil.start(activity, intent);
                    }
                }
            });

            // Revoking asks for confirmation first; only the positive button sends the request.
            goodsTrackHolder.revokeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new BottomAlertDialog.Builder(activity)
                            .setTitle("确定撤回本货跟的共享吗？")
                            .setMessage("撤回后，所有共享人都将无法再看到本货跟")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Map<String, String> params = new HashMap<>();
                                    // Uses the in-memory token when set, otherwise the one saved
                                    // by AccessTokenUtil.
                                    if (Constants.ACCESS_TOKEN != null) {
                                        params.put("access_token", Constants.ACCESS_TOKEN);
                                    } else {
                                        params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                                    }
                                    params.put("taskid", trackShareBase.getTaskid() + "");
                                    // Posts the task id to the delete-share endpoint while a
                                    // loading dialog from LoadingUtil is shown.
                                    VolleyHttpClient.getInstance(activity).post(ApiUrl.DELETE_TASK_SHARE, params, LoadingUtil.loading(activity, "请稍候..."), null, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            // Removes the entry at the position this row was bound
                                            // with, then clears the expanded state so no row stays
                                            // open after the list shifts.
                                            list.remove(position);
                                            closeMoreLayout();
                                            ToastUtil.showSortToast(activity, "撤回共享成功！");
                                            // only header and footer left
                                            if (2 >= list.size()) {
                                                noData.setVisibility(View.VISIBLE);
                                                noData.noData(2, false);
                                            }
                                            // A full refresh is used because removal changes
                                            // positions and the empty-state check may have altered
                                            // the screen.
                                            MyGoodsTrackShareAdapter.this.notifyDataSetChanged();
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            ToastUtil.showSortToast(activity, "撤回共享失败，请稍后重试！");
                                        }
                                    });
                                }
                            })
                            .create()
                            .show();
                }
            });
        } else if (holder instanceof HeaderHolder) {
            HeaderHolder normalViewHolder = (HeaderHolder) holder;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) normalViewHolder.header.getLayoutParams();
            // Forces the header to 80dp, converted to pixels for the device, on every bind.
            layoutParams.height = DensityUtil.dip2px(activity, 80);
            normalViewHolder.header.setLayoutParams(layoutParams);
        } else if (holder instanceof FootHolder) {
            FootHolder normalViewHolder = (FootHolder) holder;
            // With one page or fewer, including the default 0, the footer is hidden; it is shown
            // only when more pages can exist.
            if (1 >= totalPage) {
                normalViewHolder.footerLoading.setVisibility(View.GONE);
            } else {
                normalViewHolder.footerLoading.setVisibility(View.VISIBLE);
            }
            // The footer entry's item type picks its state: 2 shows loading, 3 shows that
            // everything is loaded, and other values leave it unchanged.
            if (2 == list.get(position).getItemType()) {
                normalViewHolder.footerLoading.onLoad();
            } else if (3 == list.get(position).getItemType()) {
                normalViewHolder.footerLoading.onLoadFull();
            }
        }
    }

    /**
     * Does not notify the adapter, so the footer's visibility changes only on its next bind.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.header)
        LinearLayout header;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public static class FootHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Non-static inner class so its click handler can update the adapter's expanded-row fields and
     * trigger a refresh.
     */
    class GoodsTrackHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.share_time)
        TextView shareTime;
        @Bind(R.id.user_icon)
        ImageView userIcon;
        @Bind(R.id.task_no)
        TextView taskNo;
        @Bind(R.id.goods_name)
        TextView goodsName;
        @Bind(R.id.goods_quantity)
        TextView goodsQuantity;
        @Bind(R.id.to_where)
        TextView toWhere;
        @Bind(R.id.goods_status)
        ImageView goodsStatus;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.iv_enterprise)
        ImageView ivEnterprise;
        @Bind(R.id.iv_receipt)
        ImageView ivReceipt;
        @Bind(R.id.location)
        TextView location;
        @Bind(R.id.divider_bottom_line)
        View dividerBottomLine;
        @Bind(R.id.task_layout)
        RelativeLayout taskLayout;
        @Bind(R.id.edit_layout)
        RelativeLayout editLayout;
        @Bind(R.id.revoke_layout)
        RelativeLayout revokeLayout;
        @Bind(R.id.more_layout)
        LinearLayout moreLayout;

        public GoodsTrackHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // toggles the action row of this item
        @OnClick(R.id.boot)
        void onClick() {
            // Layout position reflects the row's current place on screen, which is then stored as
            // the expanded row.
            int position = getLayoutPosition();
            if (View.GONE == moreLayout.getVisibility()) {
                currentPosition = (position);
                moreLayoutOpened = (true);
                moreLayout.setVisibility(View.VISIBLE);
                dividerBottomLine.setVisibility(View.GONE);
            } else {
                currentPosition = (-1);
                moreLayoutOpened = (false);
                moreLayout.setVisibility(View.GONE);
                dividerBottomLine.setVisibility(View.VISIBLE);
            }
            // Rebinding every row is what collapses any previously open row, since
            // onBindViewHolder hides the action row everywhere except currentPosition.
            MyGoodsTrackShareAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Only resets the fields; callers must refresh the adapter for the change to show.
     */
    public void closeMoreLayout() {
        currentPosition = -1;
        moreLayoutOpened = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry's own item type, so the list order sets the layout: entries typed 1,
        // 0, 0, 2 give header, item, item, footer. The super fallback applies only to positions
        // beyond the list, which getItemCount never reports.
        return list.size() > position ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Counts header and footer entries along with the items, since all of them live in the
        // list.
        return list.size();
    }
}
