/*
 * Backs a swipeable RecyclerView of goods-tracking tasks in which each list entry's type picks a
 * task row, a header spacer or a loading footer. Swiping a task row open follows or unfollows it
 * through FollowUtil, a tap toggles an action panel tracked by currentPosition, and a long press
 * enters check mode, where taps fill checkedList and update the activity title and an optional
 * comment menu item. Action buttons either open activities directly or first query the server with
 * Volley and choose a screen from the parsed reply. setUserProfile must be called before rows
 * bind, because binding reads the profile's enterprise id.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.CaptureActivity;
import com.ixtevel.kon.manager.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.activity.EvaluationActivity;
import com.ixtevel.kon.manager.activity.HandoverTaskInfoActivity;
import com.ixtevel.kon.manager.activity.InputMobileActivity;
import com.ixtevel.kon.manager.activity.MobileContactsActivity;
import com.ixtevel.kon.manager.activity.PicTypeActivity;
import com.ixtevel.kon.manager.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.activity.SelectEnterprisesActivity;
import com.ixtevel.kon.manager.activity.SelectGroupActivity;
import com.ixtevel.kon.manager.activity.ShowHandoverQrcodeActivity;
import com.ixtevel.kon.manager.activity.SplitEvaluationActivity;
import com.ixtevel.kon.manager.activity.SplitPictureActivity;
import com.ixtevel.kon.manager.activity.SpliteHandoverActivity;
import com.ixtevel.kon.manager.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.activity.TracingActivity;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.GoodsTrackBase;
import com.ixtevel.kon.manager.entity.SplitEcalution;
import com.ixtevel.kon.manager.entity.TaskHandover;
import com.ixtevel.kon.manager.entity.TaskPictures;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Row state lives in the shared list entries (is_fav, checked) and in adapter fields, so holders
 * are redrawn from them on each notifyDataSetChanged rather than keeping their own state.
 */
public class MyGoodsTrackAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Read at bind time; while it reports loading, task rows cannot be swiped.
     */
    private IsLoading isLoading; // 是否加载状态回调
    /**
     * Shared with every GoodsTrackHolder and changed in place when a row is removed in share mode;
     * getNormalTypeSize expects it to end with one footer entry and possibly start with one header
     * entry.
     */
    private List<GoodsTrackBase> list;
    /**
     * Entries checked in check mode; they are the same objects held in list, so an entry's checked
     * flag and its membership here must be changed together.
     */
    private List<GoodsTrackBase> checkedList;
    private Activity activity;
    /**
     * In share mode rows show no follow icon, every swipe-open unfollows and then drops the row,
     * and onClose leaves the follow visuals alone.
     */
    private boolean isShare;
    private MenuItem itemComment;
    private MenuItem itemCheck;
    private Typeface typeface;
    private Resources resources;
    private GlideCircleTransform transform;
    private UserProfileNick userProfile;
    /**
     * Uid of the stored access token, compared with consignee and driver ids to decide evaluation
     * rights and the driver flag.
     */
    private long userId;
    private FollowUtil followUtil;
    /**
     * Adapter position whose action panel should be open, or -1 for none; onBindViewHolder reads
     * it to expand or collapse moreLayout.
     */
    private int currentPosition = -1;
    /**
     * Holder whose panel onBindViewHolder last expanded; it is cleared only when that row
     * collapses through the third branch of the panel logic.
     */
    private GoodsTrackHolder openedHolder;
    private CheckMode checkMode;
    /**
     * Page count set by setTotalpage; at 1 or less, including its default 0, the footer stays
     * hidden.
     */
    private int totalpage;
    private LoadingView loadingView;

    /**
     * Registers a listener so that leaving check mode unchecks the checked tasks, empties
     * checkedList and redraws all rows; entering check mode is done by onLongClick, and the
     * listener ignores that case.
     */
    public void setCheckMode(CheckMode checkMode) {
        this.checkMode = checkMode;
        this.checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
            @Override
            public void changed(boolean isCheckMode) {
                if (!isCheckMode) {
                    for (GoodsTrackBase goodsTrackBase : checkedList) {
                        // Only type 0 entries (task rows) have their checked flag reset here,
                        // matching selectAll, which only ever checks type 0 entries.
                        if (0 == goodsTrackBase.getType()) {
                            goodsTrackBase.setChecked(false);
                        }
                    }
                    // Emptying the list after the loop keeps a later check-mode session from
                    // starting with stale entries.
                    checkedList.clear();
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setIsLoading(IsLoading isLoading) {
        this.isLoading = isLoading;
    }

    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void setItemComment(MenuItem itemComment) {
        this.itemComment = itemComment;
    }

    public void setItemCheck(MenuItem itemCheck) {
        this.itemCheck = itemCheck;
    }

    /**
     * Must be set before any task row binds: onBindViewHolder and the share button read its
     * enterprise id with no null check.
     */
    public void setUserProfile(UserProfileNick userProfile){
        this.userProfile = userProfile;
    }

    /**
     * Caches resources, the follow helper, the circle transform and the quantity typeface so binds
     * do not rebuild them; Typeface.createFromAsset throws if the font asset cannot be loaded.
     */
    public MyGoodsTrackAdapter(Activity activity, List<GoodsTrackBase> list, boolean isShare) {
        this.activity = activity;
        this.list = list;
        this.isShare = isShare;
        checkedList = new ArrayList<>();
        resources = activity.getResources();
        // The stored token is read twice, once for the null test and once for the uid; with no
        // stored token userId becomes -1.
        userId = null == AccessTokenUtil.readAccessToken(activity) ? -1 : AccessTokenUtil.readAccessToken(activity).getUid();
        followUtil = new FollowUtil(activity);
        transform = new GlideCircleTransform(activity);
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
    }

    /**
     * Inner (non-static) holder, so its listeners reach adapter state such as followUtil, isShare,
     * checkedList, checkMode and currentPosition. ButterKnife.bind in the constructor fills the
     * view fields and must run before any of them is used.
     */
    public class GoodsTrackHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        @Bind(R.id.is_follow)
        TextView isFollow;
        @Bind(R.id.ll_back_swipe)
        LinearLayout llBackSwipe;
        @Bind(R.id.to_where)
        TextView toWhere;
        @Bind(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @Bind(R.id.buyer_name)
        TextView buyerName;
        @Bind(R.id.task_no)
        TextView taskNo;
        @Bind(R.id.goods_name)
        TextView goodsName;
        @Bind(R.id.goods_quantity)
        TextView goodsQuantity;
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
        @Bind(R.id.follow_image)
        ImageView followImage;
        @Bind(R.id.task_detail)
        TextView taskDetail;
        @Bind(R.id.task_picture)
        TextView taskPicture;
        @Bind(R.id.task_handover)
        TextView taskHandover;
        @Bind(R.id.task_evaluation)
        public TextView taskEvaluation;
        @Bind(R.id.task_track)
        TextView taskTrack;
        @Bind(R.id.task_share)
        TextView taskShare;
        @Bind(R.id.task_follow)
        TextView taskFollow;
        @Bind(R.id.more_layout)
        FlowLayout moreLayout;
        @Bind(R.id.ll_front_swipe)
        LinearLayout llFrontSwipe;
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        @Bind(R.id.divider_bottom_line)
        View dividerBottomLine;
        private MyGoodsTrackAdapter adapter;
        /**
         * The same list instance the adapter holds, passed in by onCreateViewHolder, so positions
         * from getLayoutPosition index it directly.
         */
        private List<GoodsTrackBase> list;

        public GoodsTrackHolder(View view, final MyGoodsTrackAdapter adapter, final List<GoodsTrackBase> list) {
            super(view);
            ButterKnife.bind(this, view);
            this.adapter = adapter;
            this.list = list;
            // A long press on the row front goes to onLongClick, which can start check mode.
            llFrontSwipe.setOnLongClickListener(this);
            // Opening the hidden back layer acts as a follow toggle, and closing it redraws the
            // follow button and icon.
            swipe.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {

                    // The entry and position are captured once when the swipe opens; the delayed
                    // removal below uses this captured position even though the request completes
                    // later.
                    final GoodsTrackBase goodsTrackBase = list.get(getLayoutPosition());

                    final int position = getLayoutPosition();

                    // Follows only when is_fav is 0 outside share mode; any other open, including
                    // every open in share mode, takes the unfollow path.
                    if (0 == goodsTrackBase.getIs_fav() && !isShare) {
                        followUtil.addFollow(goodsTrackBase.getId(), position, LoadingUtil.loading(activity, "关注中"), new FollowUtil.FollowCallBack() {
                            @Override
                            public void completeFollow(int position) {
                                goodsTrackBase.setIs_fav(1);
                                isFollow.setText("已关注");
                                // The back layer stays open for 300 ms so the new label can be
                                // seen, then closes, after which onClose redraws the follow state.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipe.close(true);
                                    }
                                }, 300);
                            }
                        });
                    } else {
                        followUtil.deleteFollow(goodsTrackBase.getId(), position, LoadingUtil.loading(activity, "取消关注中"), new FollowUtil.FollowCallBack() {
                            @Override
                            public void completeFollow(int p) {
                                goodsTrackBase.setIs_fav(0);
                                isFollow.setText("已取消");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // In share mode the unfollowed row leaves the list: its
                                        // swipe layout is unregistered, the entry removed,
                                        // following rows renumbered and all open swipes closed.
                                        // When no task rows remain, the empty view is shown and
                                        // the check menu item hidden.
                                        if (isShare){
                                            mItemManger.removeShownLayouts(swipe);
                                            list.remove(position);
                                            notifyItemRemoved(position);
                                            // Rebinds the rows after the removed one so their
                                            // holders pick up the shifted positions.
                                            notifyItemRangeChanged(position, list.size());
                                            mItemManger.closeAllItems();
                                            // getNormalTypeSize reads list.get(0), so this relies
                                            // on a header or footer entry still being in the list
                                            // after the removal.
                                            if (0 >= getNormalTypeSize()) {
                                                loadingView.noData(3, false);
                                                if (itemCheck != null) {
                                                    itemCheck.setVisible(false);
                                                }
                                            }
                                        }else{
                                            swipe.close(true);
                                        }
                                    }
                                }, 300);

                            }
                        });
                    }
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    // Clears the swipe label and, outside share mode, redraws the follow button
                    // and icon from the entry's current is_fav.
                    isFollow.setText("");
                    if (1 == list.get(getLayoutPosition()).getIs_fav() && !isShare) {
                        followGoodsTrack(true, GoodsTrackHolder.this);
                    } else if (!isShare) {
                        followGoodsTrack(false, GoodsTrackHolder.this);
                    }
                }
            });
        }
        /**
         * Receives taps from the ViewBinder for the follow button and the row front; the position
         * and entry are read at tap time.
         */
        @OnClick({R.id.ll_front_swipe, R.id.task_follow})
        void onClick(View view){
            final int position = getLayoutPosition();
            final GoodsTrackBase goodsTrackBase = list.get(position);

            switch (view.getId()) {
                case R.id.task_follow:
                    // is_fav 1 unfollows and any other value follows; the visuals change only once
                    // FollowUtil reports completion.
                    if (1 == goodsTrackBase.getIs_fav()) {
                        followUtil.deleteFollow(goodsTrackBase.getId(), position, LoadingUtil.loading(activity, "取消关注中"), new FollowUtil.FollowCallBack() {
                            @Override
                            public void completeFollow(int position) {
                                // position here is the value FollowUtil passes back, which hides
                                // the one captured at tap time.
                                goodsTrackBase.setIs_fav(0);
                                followGoodsTrack(false, GoodsTrackHolder.this);
                                // Share mode drops the row as the swipe path does, and also resets
                                // currentPosition so no open-panel index points into the shifted
                                // rows.
                                if (isShare) {
                                    currentPosition = -1;
                                    mItemManger.removeShownLayouts(swipe);
                                    list.remove(position);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, list.size());
                                    mItemManger.closeAllItems();
                                    if (0 >= getNormalTypeSize()) {
                                        loadingView.noData(3, false);
                                        if (itemCheck != null) {
                                            itemCheck.setVisible(false);
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        followUtil.addFollow(goodsTrackBase.getId(), position, LoadingUtil.loading(activity, "关注中"), new FollowUtil.FollowCallBack() {
                            @Override
                            public void completeFollow(int position) {
                                goodsTrackBase.setIs_fav(1);
                                followGoodsTrack(true, GoodsTrackHolder.this);
                            }
                        });
                    }
                    break;
                case R.id.ll_front_swipe:
                    // Outside check mode a tap toggles this row's panel: an open panel sets
                    // currentPosition to -1, a closed one makes this row current, and the full
                    // rebind then expands it and collapses every other row.
                    if (null == checkMode || !checkMode.isCheckMode()) {
                        if (moreLayout.getVisibility() == View.VISIBLE) {
                            currentPosition = -1;
                        } else {
                            currentPosition = getLayoutPosition();
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // In check mode a tap flips the checked flag and keeps checkedList in
                        // step, then refreshes the comment icon and the title; for example, 3
                        // checked out of 10 task rows gives 3/10.
                        boolean isChecked = goodsTrackBase.isChecked();
                        goodsTrackBase.setChecked(isChecked ? false : true);

                        if (isChecked) {
                            checkedList.remove(goodsTrackBase);
                        } else {
                            checkedList.add(goodsTrackBase);
                        }
                        if (itemComment != null) {
                            if (checkSelectCommentStatus()) {
                                itemComment.setIcon(R.drawable.ic_item_collection);
                            } else {
                                itemComment.setIcon(R.drawable.ic_item_collection_disable);
                            }
                        }
                        activity.setTitle(checkedList.size() + "/" + getNormalTypeSize());
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }


        @Override
        public boolean onLongClick(View v) {
            // Starts check mode only when a CheckMode is attached and not already active;
            // otherwise it returns false so the press is not consumed.
            if (null != checkMode && !checkMode.isCheckMode()) {
                int position = getLayoutPosition();
                final GoodsTrackBase goodsTrackBase = list.get(position);
                // The pressed row becomes the first checked entry and any open panel is closed, so
                // the title starts at 1 out of getNormalTypeSize().
                goodsTrackBase.setChecked(true);
                checkedList.add(goodsTrackBase);
                currentPosition = -1;
                checkMode.setCheckMode(true);
                if (itemComment != null) {
                    if (checkSelectCommentStatus()) {
                        itemComment.setIcon(R.drawable.ic_item_collection);
                    } else {
                        itemComment.setIcon(R.drawable.ic_item_collection_disable);
                    }
                }
                activity.setTitle("1/" + getNormalTypeSize());
                notifyDataSetChanged();
                // Returning true consumes the press, so no ordinary click follows it.
                return true;
            }
            return false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_goods_track, viewGroup, false);
                holder = new GoodsTrackHolder(view, this, list);
                break;
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header, viewGroup, false);
                holder = new HeaderHolder(view);
                break;
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_footer_loading, viewGroup, false);
                holder = new FootHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry's own type field is the view type; a position past the end of the list falls
        // back to the superclass value.
        return list.size() > position ? list.get(position).getType() : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Header and footer are entries in list, so the count includes them.
        return list.size();
    }

    /**
     * Holder for the trailing load-more row; its widget state is set in onBindViewHolder from the
     * entry's type.
     */
    public static class FootHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the top spacer row, whose height onBindViewHolder forces.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.header)
        LinearLayout header;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GoodsTrackHolder) {

            final GoodsTrackHolder holder = (GoodsTrackHolder) viewHolder;
            final GoodsTrackBase goodsTrackBase = list.get(position);

            holder.swipe.setShowMode(SwipeLayout.ShowMode.LayDown);
            // Clears a follow label left on this holder by an earlier swipe.
            holder.isFollow.setText("");

            // Swiping is turned off while loading or in check mode, so a swipe cannot start a
            // follow request in those states.
            if ((null != isLoading && isLoading.isLoading()) || (null != checkMode && checkMode.isCheckMode())) {
                holder.swipe.setSwipeEnabled(false);
            } else {
                holder.swipe.setSwipeEnabled(true);
            }
            // The specification is appended in parentheses only when it is non-empty: name A with
            // spec B shows A(B), and an empty spec shows just A. length() is called on it, so it
            // must not be null.
            holder.goodsName.setText(0 == goodsTrackBase.getSpecification().length() ? goodsTrackBase.getName() : goodsTrackBase.getName() + "(" + goodsTrackBase.getSpecification() + 
                            ")"
            );

            // The quantity text always starts with the count followed by 件, then adds the weight
            // in kg and the volume in m³, each only when NumberUtil.compare finds it different
            // from 0.0. With weight 0 and volume 2, only the volume part is added after the count.
            StringBuilder goods = new StringBuilder();
            float weight = goodsTrackBase.getWeight();
            float volume = goodsTrackBase.getVolume();
            goods.append(goodsTrackBase.getQuantity()).append("件");
            if (0 != NumberUtil.compare(0.0, weight)) {
                goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
            }
            if (0 != NumberUtil.compare(0.0, volume)) {
                goods.append("/").append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
            }
            holder.goodsQuantity.setText(goods.toString());
            holder.goodsQuantity.setTypeface(typeface);
            holder.toWhere.setText(0 == goodsTrackBase.getEnd_city().length() ? "" : goodsTrackBase.getEnd_city());
            // StringUtil.isNull decides when the order number is shown as --.
            holder.taskNo.setText(StringUtil.isNull(goodsTrackBase.getOrderno()) ? "编号：--" : "编号：" + goodsTrackBase.getOrderno());
            holder.buyerName.setText(goodsTrackBase.getBuyer());

            // Follow button, back-layer colour and follow icon are set from is_fav on every bind.
            if (1 == goodsTrackBase.getIs_fav()) {
                followGoodsTrack(true, holder);
            } else {
                followGoodsTrack(false, holder);
            }
            // Must run after followGoodsTrack, which would otherwise make the icon visible again
            // for followed tasks.
            if (isShare) {
                holder.followImage.setVisibility(View.GONE);
            }

            // Checked rows in check mode show a check mark in place of the avatar; all other rows
            // load the consignee photo through Glide with the circle transform, using the default
            // avatar as placeholder and on error.
            if (null != checkMode && checkMode.isCheckMode() && goodsTrackBase.isChecked()) {
                holder.ivUserIcon.setImageResource(R.drawable.ic_item_checked);
            } else {
                Glide.with(activity).load(goodsTrackBase.getConsignee_photo()).transform(transform).placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(holder.ivUserIcon);
            }

            // The receipt icon shows when the task has at least one receipt.
            if (0 < goodsTrackBase.getReceipts()) {
                holder.ivReceipt.setVisibility(View.VISIBLE);
            } else {
                holder.ivReceipt.setVisibility(View.GONE);
            }

            // The enterprise badge shows only for a task with a non-zero enterprise id while the
            // current user's enterprise id is 0.
            if ((0L != goodsTrackBase.getEnterprise_id() && 0L == (userProfile.getEnterprise_id()))) {
                holder.ivEnterprise.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnterprise.setVisibility(View.GONE);
            }

            // Status codes 10, 20, 30 and 40 pick the icon and text. Timestamps are multiplied by
            // 1000 before DiffTimeUtil, so they are treated as seconds; for example, 90 becomes
            // 90000.
            switch (goodsTrackBase.getStatus()) {
                case 10:
                    holder.goodsStatus.setImageResource(R.drawable.ic_state_schedule);
                    holder.tvStatus.setText("待调度");
                    break;
                case 20:
                    holder.goodsStatus.setImageResource(R.drawable.ic_state_scheduled);
                    holder.tvStatus.setText("已调度");
                    holder.location.setText("(" + DiffTimeUtil.getTimeValue(goodsTrackBase.getDispatched_at() * 1000) + ")");
                    break;
                case 30:
                    // Status 30 shows the last reported location as the status text, or a
                    // placeholder when there is none, and shows the located-at time only when a
                    // location exists.
                    holder.goodsStatus.setImageResource(R.drawable.ic_state_location);
                    holder.tvStatus.setText(StringUtil.isNull(goodsTrackBase.getLocation()) ? "待定位" : goodsTrackBase.getLocation());
                    if (StringUtil.isNull(goodsTrackBase.getLocation())) {
                        holder.location.setText("");
                    } else {
                        holder.location.setText("(定位于" + DiffTimeUtil.getTimeValue(goodsTrackBase.getLocated_at() * 1000) + ")");
                    }
                    break;
                case 40:
                    holder.goodsStatus.setImageResource(R.drawable.ic_state_complete);
                    holder.tvStatus.setText("已完成");
                    // A finished_at of 0 means no finish time is shown.
                    if (0L == goodsTrackBase.getFinished_at()) {
                        holder.location.setText("");
                    } else {
                        holder.location.setText("(" + DiffTimeUtil.getTimeValue(goodsTrackBase.getFinished_at() * 1000) + ")");
                    }
                    break;
                default:
                    // Any other status code is drawn like 10, and the time text is also cleared.
                    holder.tvStatus.setText("待调度");
                    holder.goodsStatus.setImageResource(R.drawable.ic_state_schedule);
                    holder.location.setText("");
                    break;
            }

            // Evaluation is enabled only when rate_status is 10, the current user is the
            // consignee, and the task has status 40 or active_state 2; checkSelectCommentStatus
            // applies the same test to every checked entry.
            if (10 == goodsTrackBase.getRate_status() && goodsTrackBase.getConsignee_id() == userId
                    && (40 == goodsTrackBase.getStatus() || 2 == goodsTrackBase.getActive_state())) {
                holder.taskEvaluation.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.drawable.ic_action_evaluation), null, null);
                holder.taskEvaluation.setEnabled(true);
                holder.taskEvaluation.setTextColor(resources.getColor(R.color.white));
            } else {
                holder.taskEvaluation.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.drawable.ic_action_evaluation_disable), null, null);
                holder.taskEvaluation.setEnabled(false);
                holder.taskEvaluation.setTextColor(resources.getColor(R.color.text_disable));
            }

            // The track button is enabled for statuses 30 and 40 only.
            if (30 == goodsTrackBase.getStatus() || 40 == goodsTrackBase.getStatus()) {
                holder.taskTrack.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.drawable.ic_action_map), null, null);
                holder.taskTrack.setEnabled(true);
                holder.taskTrack.setTextColor(resources.getColor(R.color.white));
            } else {
                holder.taskTrack.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.drawable.ic_action_map_disable), null, null);
                holder.taskTrack.setEnabled(false);
                holder.taskTrack.setTextColor(resources.getColor(R.color.text_disable));
            }

            holder.ivUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Avatar taps are ignored in check mode. A number NumberUtil accepts as a
                    // mobile opens the contact screen with a shared-element transition named icon,
                    // any other non-empty number offers a call, and an empty one shows a toast.
                    if (null == checkMode || !checkMode.isCheckMode()) {
                        if (NumberUtil.isCellPhone(goodsTrackBase.getCophone())) {
                            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holder.ivUserIcon, "icon");
                            Intent intent = new Intent(activity, ContactInfoActivity.class);
                            intent.putExtra("theMobile", goodsTrackBase.getCophone());
                            intent.putExtra("userId", goodsTrackBase.getConsignee_id());
                            ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
                        } else if (!StringUtil.isNull(goodsTrackBase.getCophone())) {
                            new BottomSingleChoiceDialog.Builder(activity)
                                    .setTitle("拨打电话")
                                    .setPositiveOneButton("到货人员：" + goodsTrackBase.getCophone(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // ACTION_CALL dials immediately and needs the
                                            // CALL_PHONE permission at run time.
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + goodsTrackBase.getCophone()));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(intent);
                                        }
                                    })
                                    .create().show();
                        } else {
                           ToastUtil.showSortToast(activity, "该联系人不存在");
                        }
                    }
                }
            });


            // There are three cases. If this row is current and collapsed, it expands and is
            // remembered in openedHolder. If another row is current, this one collapses. If this
            // row is current but already expanded, it collapses and currentPosition resets to -1,
            // so a rebind of the open row closes it.
            if (currentPosition == position && View.GONE == holder.moreLayout.getVisibility()
                    ) {
                openedHolder = holder;
                holder.moreLayout.setVisibility(View.VISIBLE);
                holder.dividerBottomLine.setVisibility(View.GONE);
            } else if (currentPosition != position) {
                holder.moreLayout.setVisibility(View.GONE);
                holder.dividerBottomLine.setVisibility(View.VISIBLE);
            } else {
                openedHolder = null;
                currentPosition = -1;
                holder.moreLayout.setVisibility(View.GONE);
                holder.dividerBottomLine.setVisibility(View.VISIBLE);
            }

            // Enterprise users get no handover, evaluation, follow or picture buttons.
            if (0L != userProfile.getEnterprise_id()) {
                holder.taskHandover.setVisibility(View.GONE);
                holder.taskEvaluation.setVisibility(View.GONE);
                holder.taskFollow.setVisibility(View.GONE);
                holder.taskPicture.setVisibility(View.GONE);
            } else {
                holder.taskHandover.setVisibility(View.VISIBLE);
                holder.taskEvaluation.setVisibility(View.VISIBLE);
                holder.taskFollow.setVisibility(View.VISIBLE);
                holder.taskPicture.setVisibility(View.VISIBLE);
            }

            holder.taskDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskid", goodsTrackBase.getId());
                    bundle.putLong("goodsid", goodsTrackBase.getGoods_id());
                    // The driver flag tells the detail screen whether the current user is this
                    // task's driver.
                    bundle.putBoolean("driver", userId == goodsTrackBase.getDriver_id());
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);

                }
            });
            holder.taskPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a toast with no network. Otherwise it asks the server for the task's
                    // pictures, taking the access token from Constants.ACCESS_TOKEN when set and
                    // from storage otherwise.
                    if(!NetWorkUtil.isNetworkAvailable(activity)){
                        ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
                    }else {
                        Map<String, String> params = new HashMap<>();
                        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                        params.put("id", "" + goodsTrackBase.getId());

                        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_ALL_PICTURES, params,
                                LoadingUtil.loading(activity, "鉴权中..."), null,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // The reply picks the screen. With neither pictures nor
                                        // visible tasks a toast is shown; a pictures entry opens
                                        // PicTypeActivity for this task; otherwise the visible
                                        // sub-task list goes to SplitPictureActivity.
                                        TaskPictures taskPictures = new Gson().fromJson(response, TaskPictures.class);
                                        if (null == taskPictures.getTask_pictures() && null == taskPictures.getVisible_tasks()) {
                                            ToastUtil.showSortToast(activity, "获取照片失败，请稍后再试！");
                                        } else if (null != taskPictures.getTask_pictures()) {
                                            Bundle bundle = new Bundle();
                                            bundle.putLong("taskId", goodsTrackBase.getId());
                                            StartActivityUtil.start(activity, PicTypeActivity.class, bundle);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            List<TaskPictures.VisibleTasks> visibleTasksList = taskPictures.getVisible_tasks();
                                            visibleTasksList.add(visibleTasksList.get(visibleTasksList.size() - 1));
                                            bundle.putSerializable("splitPicture", (Serializable) visibleTasksList);
                                            StartActivityUtil.start(activity, SplitPictureActivity.class, bundle);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        GsonUtil.formatJsonVolleyError(activity, error);
                                    }
                                });
                    }
                }
            });
            holder.taskEvaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shows a toast with no network. active_state 1 opens EvaluationActivity at
                    // once; any other state asks the server for visible tasks before choosing a
                    // screen.
                    if(!NetWorkUtil.isNetworkAvailable(activity)){
                        ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
                    }else if (1 == goodsTrackBase.getActive_state()) {
                        Intent intent = new Intent(activity, EvaluationActivity.class);
                        Constants.IS_REFRESH_TRACK = false;
                        intent.putExtra("taskId", goodsTrackBase.getId());
                        intent.putExtra("source", 1);
                        // Request code 1102 returns the result to the host activity's
                        // onActivityResult.
                        activity.startActivityForResult(intent, 1102);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                        params.put("id", "" + goodsTrackBase.getId());
                        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_ALL_EVALUTION, params, LoadingUtil.loading(activity, "鉴权中..."), null,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        SplitEcalution splitEcalution = new Gson().fromJson(response, SplitEcalution.class);
                                        if (null == splitEcalution.getVisible_tasks()) {
                                            ToastUtil.showSortToast(activity, "获取评价失败，请稍后再试！");
                                        } else if (1 == splitEcalution.getVisible_tasks().size()) {
                                            Intent intent = new Intent(activity, EvaluationActivity.class);
                                            intent.putExtra("taskId", goodsTrackBase.getId());
                                            intent.putExtra("source", 1);
                                            activity.startActivityForResult(intent, 1102);
                                            ActivityTransitionUtil.startActivityTransition(activity);
                                        } else {
                                            Intent intent = new Intent(activity, SplitEvaluationActivity.class);
                                            Constants.IS_REFRESH_TRACK = false;
                                            intent.putExtra("evalution_list", (Serializable) splitEcalution.getVisible_tasks());
                                            intent.putExtra("task_id", goodsTrackBase.getId());
                                            activity.startActivityForResult(intent, 1102);
                                            ActivityTransitionUtil.startActivityTransition(activity);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        GsonUtil.formatJsonVolleyError(activity, error);
                                    }
                                });
                    }
                }
            });
            holder.taskTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskId", goodsTrackBase.getId());
                    StartActivityUtil.start(activity, TracingActivity.class, bundle);
                }
            });
            holder.taskShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Users without an enterprise choose a share target from four options;
                    // enterprise users go straight to SelectEnterprisesActivity with source 0.
                    if (0L == userProfile.getEnterprise_id()) {

                        final ArrayList<String> ids = new ArrayList<>();
                        ids.add(goodsTrackBase.getId() + "");
                        final Bundle bundle = new Bundle();
                        bundle.putStringArrayList("taskIds", ids);
                        bundle.putInt("source", 0);
                        BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
                        builder.setTitle("选择共享对象");
                        // The contacts and direct-number options send the batch-share URL with a
                        // params map keyed taskids[0], plus loading and success texts, and expect
                        // a result on request code 1100; the group and phone-book options take the
                        // taskIds bundle instead.
                        builder.setPositiveOneButton("联系人", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                Intent intent = new Intent();
                                Map<String, String> params = new HashMap<>();
                                params.put("taskids[0]", goodsTrackBase.getId() + "");
                                intent.putExtra("url", ApiUrl.ADD_BATCH_TASK_SHARE);
                                intent.putExtra("params", (Serializable) params);
                                intent.putExtra("loading", "共享中...");
                                intent.putExtra("success", "共享货跟成功");
                                StartActivityUtil.start(activity, SelectContactsActivity.class, intent, 1100);
                            }
                        }).setPositiveTwoButton("分组", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                StartActivityUtil.start(activity, SelectGroupActivity.class, bundle);
                            }
                        }).setPositiveThrButton("直接输入手机号码", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                Map<String, String> params = new HashMap<>();
                                params.put("taskids[0]", goodsTrackBase.getId() + "");
                                intent.putExtra("url", ApiUrl.ADD_BATCH_TASK_SHARE);
                                intent.putExtra("params", (Serializable) params);
                                intent.putExtra("loading", "共享中...");
                                intent.putExtra("success", "共享货跟成功");
                                StartActivityUtil.start(activity, InputMobileActivity.class, intent, 1100);
                            }
                        }).setPositiveFourButton("手机通讯录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                StartActivityUtil.start(activity, MobileContactsActivity.class, bundle);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create().show();

                    } else {
                        Intent intent = new Intent(activity, SelectEnterprisesActivity.class);
                        intent.putExtra("task_id", goodsTrackBase.getId());
                        intent.putExtra("source", 0);
                        StartActivityUtil.start(activity, intent);
                    }


                }
            });

            holder.taskHandover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the server how this task is handed over: a direct handover opens one
                    // screen, transit stations open the split handover screen, and a reply with
                    // neither shows a toast.
                    Map<String, String> params = new HashMap<>();
                    params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                    params.put("id", "" + goodsTrackBase.getId());
                    VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_HANDOVER, params, LoadingUtil.loading(activity, "鉴权中..."), null,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    TaskHandover taskHandover = new Gson().fromJson(s, TaskHandover.class);
                                    if (null == taskHandover.getDirect_handover()
                                            && null == taskHandover.getTransit_stations()) {
                                        ToastUtil.showSortToast(activity, "获取交接失败，请稍后再试！");
                                    } else if (null != taskHandover.getDirect_handover()) {
                                        // Type 1 is pickup and 2 is delivery. With use_qrcode 0
                                        // the info screen opens; otherwise user_role 1 scans with
                                        // CaptureActivity and any other role shows a QR code.
                                        // Other handover types do nothing.
                                        switch (taskHandover.getDirect_handover().getHandover_type()) {
                                            case 1://提货交接
                                                Intent intent = new Intent();
                                                intent.setClass(activity, taskHandover.getDirect_handover().getUse_qrcode() == 0 ? HandoverTaskInfoActivity.class : (taskHandover.getDirect_handover().getUser_role() == 1 ? CaptureActivity.class : ShowHandoverQrcodeActivity.class));
                                                intent.putExtra("type", taskHandover.getDirect_handover().getHandover_type());
                                                intent.putExtra("mode", taskHandover.getDirect_handover().getUse_qrcode());
                                                intent.putExtra("taskId", taskHandover.getDirect_handover().getReal_task_id());
                                                intent.putExtra("orgId", taskHandover.getDirect_handover().getReal_task_id());
                                                activity.startActivityForResult(intent, 1000);
                                                ActivityTransitionUtil.startActivityTransition(activity);
                                                break;
                                            case 2://到货交接
                                                Intent intent1 = new Intent();
                                                intent1.setClass(activity, taskHandover.getDirect_handover().getUse_qrcode() == 0 ? HandoverTaskInfoActivity.class : (taskHandover.getDirect_handover().getUser_role() == 1 ? CaptureActivity.class : ShowHandoverQrcodeActivity.class));
                                                intent1.putExtra("type", taskHandover.getDirect_handover().getHandover_type());
                                                intent1.putExtra("mode", taskHandover.getDirect_handover().getUse_qrcode());
                                                // Only delivery adds who=1.
                                                intent1.putExtra("who", 1);
                                                intent1.putExtra("taskId", taskHandover.getDirect_handover().getReal_task_id());
                                                intent1.putExtra("orgId", taskHandover.getDirect_handover().getReal_task_id());
                                                activity.startActivityForResult(intent1, 1000);
                                                ActivityTransitionUtil.startActivityTransition(activity);
                                                break;
                                        }
                                    } else {
                                        Bundle bundle = new Bundle();
                                        // The transit stations list is passed serialized, with
                                        // this task's id as orgId.
                                        bundle.putSerializable("transitHandover", (Serializable) taskHandover.getTransit_stations());
                                        bundle.putLong("orgId", goodsTrackBase.getId());
                                        StartActivityUtil.start(activity, SpliteHandoverActivity.class, bundle);
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                                }
                            });
                }
            });
            // Registers the row with the swipe library's item manager by position; closeAllItems
            // and removeShownLayouts in the follow handlers act on the rows registered here.
            mItemManger.bindView(viewHolder.itemView, position);

        } else if (viewHolder instanceof HeaderHolder) {
            HeaderHolder holder = (HeaderHolder) viewHolder;
            // The header height is forced to 80 dp; the cast requires the header's layout params
            // to be LinearLayout params.
            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) holder.header.getLayoutParams();
            headerParams.height = DensityUtil.dip2px(activity, 80);
            holder.header.setLayoutParams(headerParams);

        } else if (viewHolder instanceof FootHolder) {
            FootHolder holder = (FootHolder) viewHolder;
            GoodsTrackBase goodsTrackBase = list.get(position);
            // The footer is hidden in check mode and when there is at most one page.
            if ((null != checkMode && checkMode.isCheckMode()) || (1 >= totalpage)) {
                holder.footerLoading.setVisibility(View.GONE);
            } else {
                holder.footerLoading.setVisibility(View.VISIBLE);
            }

            // Entry type 2 shows the loading state and 3 the fully loaded state; any other type
            // leaves the widget as it was.
            if (2 == goodsTrackBase.getType()) {
                holder.footerLoading.onLoad();
            } else if (3 == goodsTrackBase.getType()) {
                holder.footerLoading.onLoadFull();
            }
        }

    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    private void selectPickupDialog(final long taskId) {
        new BottomSingleChoiceDialog.Builder(activity)
                .setTitle("提货交接 - 扫码方式")
                .setPositiveOneButton("发货方交货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(activity, ShowHandoverQrcodeActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("mode", 1);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("orgId", taskId);
                        activity.startActivityForResult(intent, 1000);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setPositiveTwoButton("司机提货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(activity, CaptureActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("mode", 1);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("orgId", taskId);
                        activity.startActivityForResult(intent, 1000);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create().show();
    }

    private void selectDeliveryDialog(final long taskId, final int type, final int mode) {
        BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
        builder.setTitle(mode == 0 ? "到货交接 - 单方确认方式" : "到货交接 - 扫码方式")
                .setPositiveOneButton("司机交货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(activity, mode == 0 ? HandoverTaskInfoActivity.class : ShowHandoverQrcodeActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("mode", mode);
                        intent.putExtra("who", 0);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("orgId", taskId);
                        activity.startActivityForResult(intent, 1000);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setPositiveTwoButton("收货方收货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(activity, mode == 0 ? HandoverTaskInfoActivity.class : CaptureActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("mode", mode);
                        intent.putExtra("who", 1);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("orgId", taskId);
                        activity.startActivityForResult(intent, 1000);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Draws one of two follow states on a task row. Followed shows the cancel icon and text, the
     * c_nine back colour and the follow icon; not followed shows the follow icon and text, the
     * orange back colour and hides the icon. A null holder is ignored.
     */
    private void followGoodsTrack(boolean isFollow, GoodsTrackHolder holder) {
        if (null != holder) {
            if (isFollow) {
                holder.taskFollow.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.drawable.ic_action_followcancel), null, null);
                holder.taskFollow.setText("取消关注");
                holder.llBackSwipe.setBackgroundColor(resources.getColor(R.color.c_nine));
                holder.followImage.setVisibility(View.VISIBLE);
            } else {
                holder.taskFollow.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.drawable.ic_action_follow), null, null);
                holder.taskFollow.setText("关注货跟");
                holder.llBackSwipe.setBackgroundColor(resources.getColor(R.color.orange));
                holder.followImage.setVisibility(View.GONE);
            }
        }

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Null until a panel expands, and again after the open row collapses through the third branch
     * in onBindViewHolder.
     */
    public GoodsTrackHolder getOpenedHolder() {
        return openedHolder;
    }

    /**
     * Returns the live list, not a copy; changing it directly leaves the entries' checked flags
     * and the title out of step.
     */
    public List<GoodsTrackBase> getCheckedList() {
        return checkedList;
    }
    /**
     * Returns true only if every checked entry has rate_status 10, consignee_id equal to userId,
     * and status 40 or active_state 2, and true for an empty list. Two entries meeting all three
     * give true; change one rate_status to 20 and the result is false.
     */
    public boolean checkSelectCommentStatus() {
        for (GoodsTrackBase goodsTrackBase : checkedList) {
            if (10 != goodsTrackBase.getRate_status()
                    || goodsTrackBase.getConsignee_id() != userId
                    || !(40 == goodsTrackBase.getStatus() || 2 == goodsTrackBase.getActive_state())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds checkedList from every type 0 entry in list order, so calling it twice leaves no
     * duplicates and the title reads N/N.
     */
    public void selectAll() {
        checkedList.clear();
        for (GoodsTrackBase goodsTrackBase : list) {
            if (0 == goodsTrackBase.getType()) {
                goodsTrackBase.setChecked(true);
                checkedList.add(goodsTrackBase);
            }
        }
        activity.setTitle(checkedList.size() + "/" + getNormalTypeSize());
        if (null != itemComment) {
            if (checkSelectCommentStatus()) {
                itemComment.setIcon(R.drawable.ic_item_collection);
            } else {
                itemComment.setIcon(R.drawable.ic_item_collection_disable);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The comment icon is set to the enabled drawable, matching what checkSelectCommentStatus
     * returns for an empty list.
     */
    public void selectNone() {
        for (GoodsTrackBase goodsTrackBase : checkedList) {
            if (0 == goodsTrackBase.getType()) {
                goodsTrackBase.setChecked(false);
            }
        }
        checkedList.clear();
        if (null != itemComment) {
            itemComment.setIcon(R.drawable.ic_item_collection);
        }
        activity.setTitle("0/" + getNormalTypeSize());
        notifyDataSetChanged();
    }

    /**
     * Counts task rows by subtracting the trailing footer entry and, when the first entry has type
     * 1, the header too: 12 entries with a header give 10, and without one give 11. The list must
     * hold at least one entry, since list.get(0) is read.
     */
    public int getNormalTypeSize(){
        return list.size() - (1 == list.get(0).getType() ? 2 : 1);
    }
}
