/*
 * Feeds a RecyclerView of goods-track entries, where each entry's item type picks its row: 0 a
 * swipeable track card, 1 a fixed-height header, and any other value a loading footer. Track cards
 * show route, goods totals, status and handover times, and open contact, detail, tracing, share
 * and evaluation screens; swiping a card open or tapping its follow button adds or removes a
 * follow through FollowUtil. A long press starts multi-select through the shared CheckMode, and
 * checkItem, selectAll, selectNone and the mode listener keep checkedList, each entry's checked
 * flag and the activity title and subtitle in step. setUserProfile must run before any track card
 * binds.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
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
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.CheckMode;
import com.ixtevel.kon.manager.base.CheckModeChangedListener;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.GoodsTrackBase;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.SplitEcalution;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.EvaluationActivity;
import com.ixtevel.kon.manager.ui.activity.SplitEvaluationActivity;
import com.ixtevel.kon.manager.ui.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.ui.activity.TracingActivity;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.AnimationUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.FollowUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.MenuOpenStatusUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ShareDialogUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringOption;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Description: 我的货跟列表适配器
 */
public class MyGoodsTrackAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Values for setType; setGoodsValues writes the quantity/weight/volume subtitle only when type
     * equals TYPE_TRACK. The value 0 also happens to be the view type of a track card.
     */
    public static final int TYPE_TRACK = 0;
    public static final int TYPE_SEARCH = 1;
    private BaseActivity activity;
    private List<GoodsTrackBase> list;
    /**
     * Holds the same GoodsTrackBase objects as list, in the order they were checked; an entry is
     * in here exactly while its checked flag is true, and the list size is the numerator of the
     * title.
     */
    private List<GoodsTrackBase> checkedList;
    private FollowUtil followUtil;
    private CheckMode checkMode;
    private IsLoading isLoading;//是否为加载状态
    /**
     * Uid of the stored access token, or -1 when none is saved; compared with consignee and driver
     * ids for evaluation rights and the driver flag sent to the detail screen.
     */
    private long userId;
    /**
     * Tracks which card has its action row open; it is told to close everything when multi-select
     * starts and asked for the current position by getCurrentPosition.
     */
    private MenuOpenStatusUtil menuOpenStatusUtil;
    private int type;
    /**
     * Total page count set by the caller; at 1 or less the footer row is hidden.
     */
    private int totalpage;
    private Profile userProfile;

    /**
     * list is kept by reference, not copied, so entries the caller adds or removes are what
     * getItemCount and every handler see after a notify call.
     */
    public MyGoodsTrackAdapter(BaseActivity activity, List<GoodsTrackBase> list) {
        this.activity = activity;
        this.list = list;
        checkedList = new ArrayList<>();
        // readAccessToken is called twice, once for the null test and once for the uid.
        userId = (AccessTokenUtil.readAccessToken(activity) == null) ? -1 : AccessTokenUtil.readAccessToken(activity).getUid();
        followUtil = new FollowUtil(activity);
        menuOpenStatusUtil = new MenuOpenStatusUtil(list);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Registers a listener so that leaving multi-select unchecks and forgets every selected entry,
     * and entering it closes any open action row and writes the count title. Both paths end in a
     * full redraw so every card re-reads the mode for its swipe and avatar state.
     */
    public void setCheckMode(CheckMode checkMode) {
        this.checkMode = checkMode;
        checkMode.setCheckModeChangedListener(new CheckModeChangedListener() {
            @Override
            public void changed(boolean isCheckMode) {
                if (!isCheckMode) {
                    for (GoodsTrackBase taskDetail : checkedList) {
                        // Clears the checked flag before the list is emptied; otherwise those
                        // entries would show the tick again the next time multi-select starts
                        // while checkedList no longer holds them.
                        if (taskDetail.getItemType() == 0) {
                            taskDetail.setChecked(false);
                        }
                    }
                    checkedList.clear();//退出多选模式时，清空选中列表
                    // Resets the subtitle that setGoodsValues fills with the selection totals.
                    activity.setSubTitle(null);
                } else {
                    menuOpenStatusUtil.closeAllMenu();
                    setGoodsValues();
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Read while binding: a running load disables swiping on every card.
     */
    public void setIsLoading(IsLoading isLoading) {
        this.isLoading = isLoading;
    }

    public void setUserProfile(Profile userProfile) {
        this.userProfile = userProfile;
    }

    /**
     * View types: 0 inflates a track card, 1 a header and every other value a footer, so the
     * footer holder serves both type 2 and type 3 entries.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_TRACK://我的货跟页面
                View trackView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_goods_track, parent, false);
                // The holder keeps the adapter's own list so its click and swipe handlers look
                // entries up by layout position.
                holder = new GoodsTrackHolder(trackView, list);
                break;
            case 1:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
                holder = new HeaderHolder(headerView);
                break;
            default:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false);
                holder = new FootHolder(footerView);
                break;
        }
        return holder;
    }

    /**
     * The type comes from the entry itself, so header and footer are placeholder objects inside
     * list rather than rows added by the adapter; positions past the list fall back to the default
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.size() > position) {
            return list.get(position).getItemType();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts header and footer placeholders too; getNormalTypeSize gives the number of track
        // cards.
        return list.size();
    }

    /**
     * Every card's SwipeLayout has the id R.id.swipe at any position; the swipe library uses it to
     * find the layout in each row.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    /**
     * Dispatches on the holder's class rather than on the view type, and fills every view each
     * time because holders are recycled between positions.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GoodsTrackHolder) {
            final GoodsTrackHolder holder = (GoodsTrackHolder) viewHolder;
            final GoodsTrackBase goodsTrackBase = list.get(position);
            holder.swipe.setShowMode(SwipeLayout.ShowMode.LayDown);
            // Clears any follow result label that an earlier swipe left on this recycled holder.
            holder.tvIsFollow.setText("");
            // Swiping a card toggles its follow, so swiping is turned off while a load is running
            // or multi-select is on, and turned back on otherwise because a recycled holder may
            // have been disabled.
            if ((isLoading != null && isLoading.isLoading()) ||
                    (checkMode != null && checkMode.isCheckMode())) {
                holder.swipe.setSwipeEnabled(false);
            } else {
                holder.swipe.setSwipeEnabled(true);
            }
            // When StringUtil.isNull reports no order number, '--' is shown after the label.
            holder.tvOrderNo.setText(StringUtil.isNull(goodsTrackBase.getOrderno())
                    ? "编号：--" : "编号：" + goodsTrackBase.getOrderno());
            // A specification is added in brackets when present, e.g. name A with specification B
            // shows '货物：A(B)'.
            holder.tvGoodsName.setText("货物：" + (StringOption.notNull(goodsTrackBase.getSpecification())
                    ? goodsTrackBase.getName() + "(" + goodsTrackBase.getSpecification() + ")"
                    : goodsTrackBase.getName()));
            StringBuilder goodsQuantity = new StringBuilder();
            StringBuilder goodsWeight = new StringBuilder();
            double weight, volume;
            weight = goodsTrackBase.getWeight();
            volume = goodsTrackBase.getVolume();
            // Quantity is always shown. The second text reads '<w>kg/<v>m³' when weight and volume
            // are both non-zero, '<w>kg' or '<v>m³' when only one is, and is empty when both
            // compare equal to zero; the slash is added only when the weight part is already
            // there.
            goodsQuantity.append(goodsTrackBase.getQuantity()).append("件");
            if (0 != NumberUtil.compare(0.0, weight)) {
                goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
            }
            if (0 != NumberUtil.compare(0.0, volume)) {
                if (0 != NumberUtil.compare(0.0, weight)) {
                    goodsWeight.append("/");
                }
                goodsWeight.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
            }
            holder.tvQuantity.setText(goodsQuantity.toString());
            holder.tvWeightVolume.setText(goodsWeight.toString());
            // length() is called directly, so start and end city must not be null; an empty city
            // stays empty.
            holder.tvStartCity.setText(goodsTrackBase.getStart_city().length() == 0 ?
                    "" : goodsTrackBase.getStart_city());
            holder.tvSeller.setText(goodsTrackBase.getSeller());
            holder.tvEndCity.setText(goodsTrackBase.getEnd_city().length() == 0 ?
                    "" : goodsTrackBase.getEnd_city());
            holder.tvBuyer.setText(goodsTrackBase.getBuyer());
            holder.taskFollow.setVisibility(View.VISIBLE);
            // is_fav 1 means followed; any other value draws the unfollowed state, which also
            // resets a recycled holder's colours and badge.
            if (1 == goodsTrackBase.getIs_fav()) {//已关注
                followGoodsTrack(true, holder);
            } else {
                followGoodsTrack(false, holder);
            }
            // In multi-select the shipper avatar serves as the check box: a checked entry shows
            // the tick drawable and an unchecked one shows the avatar.
            if ((checkMode != null && checkMode.isCheckMode())) {
                if (goodsTrackBase.isChecked()) {
                    holder.ivPickupIcon.setImageResource(R.drawable.ic_item_checked);
                } else {
                    GlideUtil.loadPickupIcon(activity, goodsTrackBase.getShipper_photo(), holder.ivPickupIcon);
                }
            } else {
                GlideUtil.loadPickupIcon(activity, goodsTrackBase.getShipper_photo(), holder.ivPickupIcon);
            }
            GlideUtil.loadDeliveryIcon(activity, goodsTrackBase.getConsignee_photo(), holder.ivDeliveryIcon);
            // The receipt mark appears for any positive receipt count.
            if (0 < goodsTrackBase.getReceipts()) {
                holder.ivReceipt.setVisibility(View.VISIBLE);
            } else {
                holder.ivReceipt.setVisibility(View.GONE);
            }
            //货跟属于企业而当前用户不属于企业时显示企业标识
            if (0 != goodsTrackBase.getEnterprise_id() &&
                    0 == userProfile.getEnterprise_id()) {
                holder.ivEnterprise.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnterprise.setVisibility(View.GONE);
            }
            // Status 10, 20, 30 and 40 pick the badge background and label: awaiting dispatch,
            // dispatched, the last reported location (or 'awaiting location'), and completed;
            // other codes show '-'. Every branch ends in initHandoverTime, so the date columns are
            // refreshed for every status.
            switch (goodsTrackBase.getStatus()) {
                case 10:
                    holder.llStatus.setBackgroundResource(R.drawable.like_send_pending);
                    holder.tvStatus.setText("待调度");
                    holder.tvUpdateTime.setVisibility(View.GONE);
                    initHandoverTime(holder, goodsTrackBase);
                    break;
                case 20:
                    holder.llStatus.setBackgroundResource(R.drawable.like_scheduled);
                    holder.tvStatus.setText("已调度");
                    // Timestamps are multiplied by 1000 before going to DiffTimeUtil, so
                    // dispatched_at, located_at and finished_at are treated as seconds; the update
                    // time is hidden when the formatted value is reported empty.
                    if (!StringUtil.isNull(DiffTimeUtil.getTimeValue(goodsTrackBase.getDispatched_at() * 1000L))) {
                        holder.tvUpdateTime.setVisibility(View.VISIBLE);
                        holder.tvUpdateTime.setText(DiffTimeUtil.getTimeValue(goodsTrackBase.getDispatched_at() * 1000L));
                    } else {
                        holder.tvUpdateTime.setVisibility(View.GONE);
                    }
                    initHandoverTime(holder, goodsTrackBase);
                    break;
                case 30:
                    holder.llStatus.setBackgroundResource(R.drawable.like_trans);
                    holder.tvStatus.setText(StringUtil.isNull(goodsTrackBase.getLocation()) ?
                            "待定位" : goodsTrackBase.getLocation());
                    // The update time is shown only when a location exists, since located_at
                    // belongs to that location.
                    if (!StringUtil.isNull(goodsTrackBase.getLocation())) {
                        holder.tvUpdateTime.setVisibility(View.VISIBLE);
                        holder.tvUpdateTime.setText(DiffTimeUtil.getTimeValue(goodsTrackBase.getLocated_at() * 1000L));
                    } else {
                        holder.tvUpdateTime.setVisibility(View.GONE);
                    }
                    initHandoverTime(holder, goodsTrackBase);
                    break;
                case 40:
                    holder.llStatus.setBackgroundResource(R.drawable.like_done);
                    holder.tvStatus.setText("已完成");
                    // A finished_at of 0 means no finish time, so the update time is hidden.
                    if (0L != goodsTrackBase.getFinished_at()) {
                        holder.tvUpdateTime.setVisibility(View.VISIBLE);
                        holder.tvUpdateTime.setText(DiffTimeUtil.getTimeValue(goodsTrackBase.getFinished_at() * 1000L));
                    } else {
                        holder.tvUpdateTime.setVisibility(View.GONE);
                    }
                    initHandoverTime(holder, goodsTrackBase);
                    break;
                default:
                    holder.tvStatus.setText("-");
                    holder.tvUpdateTime.setVisibility(View.GONE);
                    initHandoverTime(holder, goodsTrackBase);
                    break;
            }
            // The action row shows only while the entry reports isOpenEnable; tapping the front
            // panel asks menuOpenStatusUtil to change the open card and then redraws.
            if (goodsTrackBase.isOpenEnable()) {
                holder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }
            //去掉协作队的评价权限
            if (0L != userProfile.getEnterprise_id()) {
                // Whatever this sets is overwritten by the next block, which leaves the evaluation
                // action visible only when the profile's enterprise id is 0 and hides it for every
                // enterprise user, whatever the role id.
                holder.taskEvaluation.setVisibility(View.GONE);
            } else {
                holder.taskEvaluation.setVisibility(View.VISIBLE);
            }
            //去掉各个队的评价权限
            if (0L == userProfile.getEnterprise_id()) {//个人拥有评价权限
                holder.taskEvaluation.setVisibility(View.VISIBLE);
            } else {
                if (1 != userProfile.getRole_id() &&
                        2 != userProfile.getRole_id() &&
                        4 != userProfile.getRole_id() &&
                        5 != userProfile.getRole_id()) {
                    holder.taskEvaluation.setVisibility(View.GONE);
                } else {
                    holder.taskEvaluation.setVisibility(View.GONE);
                }
            }
            // Evaluation is enabled only when rate_status is 10, the signed-in user is the
            // consignee, and the status is 40 or active_state is 2; e.g. status 30 with
            // active_state 2 still enables it. checkSelectCommentStatus applies the same test to
            // the selection.
            if ((10 == goodsTrackBase.getRate_status() && goodsTrackBase.getConsignee_id() == userId)
                    && (40 == goodsTrackBase.getStatus() || 2 == goodsTrackBase.getActive_state())) {
                holder.taskEvaluation.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_evaluation),
                        null, null);
                holder.taskEvaluation.setEnabled(true);
                holder.taskEvaluation.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            } else {
                holder.taskEvaluation.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_action_evaluation_disable),
                        null, null);
                holder.taskEvaluation.setEnabled(false);
                holder.taskEvaluation.setTextColor(ContextCompat.getColor(activity, R.color.text_disable));
            }
            // Both avatars are tap targets: in multi-select they toggle the entry like the front
            // panel does; otherwise they open the contact screen, here for the shipper and below
            // for the consignee.
            holder.ivPickupIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkMode != null && checkMode.isCheckMode()) {
                        checkItem(goodsTrackBase, holder);
                    } else {
                        //跳转到联系人界面
                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                        intent.putExtra("userId", goodsTrackBase.getShipper_id());
                        intent.putExtra("name", goodsTrackBase.getSeller());
                        intent.putExtra("mobile", goodsTrackBase.getShphone());
                        StartActivityUtil.start(activity, intent);
                    }
                }
            });

            holder.ivDeliveryIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkMode != null && checkMode.isCheckMode()) {
                        checkItem(goodsTrackBase, holder);
                    } else {
                        //跳转到联系人界面
                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                        intent.putExtra("userId", goodsTrackBase.getConsignee_id());
                        intent.putExtra("name", goodsTrackBase.getBuyer());
                        intent.putExtra("mobile", goodsTrackBase.getCophone());
                        StartActivityUtil.start(activity, intent);
                    }
                }
            });
            holder.taskDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("taskid", goodsTrackBase.getId());
                    bundle.putLong("goodsid", goodsTrackBase.getGoods_id());
                    // driver is true when the signed-in uid equals the task's driver id; source is
                    // fixed at 3 for this list.
                    bundle.putBoolean("driver", userId == goodsTrackBase.getDriver_id());
                    bundle.putInt("source", 3);
                    StartActivityUtil.start(activity, TaskDetailActivity.class, bundle);
                }
            });
            holder.taskEvaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three paths: no network shows a toast; active_state 1 opens the single
                    // evaluation screen at once; otherwise the server's list of visible tasks
                    // picks the single or the split screen. All three screens are started for
                    // result with request code 1102.
                    if (!NetWorkUtil.isNetworkAvailable(activity)) {
                        ToastUtil.showShortToast(activity, "网络不可用，请检测网络连接！");
                    } else if (1 == goodsTrackBase.getActive_state()) {
                        Intent intent = new Intent(activity, EvaluationActivity.class);
                        Constants.IS_REFRESH_TRACK = false;
                        intent.putExtra("taskId", goodsTrackBase.getId());
                        intent.putExtra("source", 1);
                        activity.startActivityForResult(intent, 1102);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    } else {
                        Map<String, String> params = new HashMap<>();
                        // Prefers the token cached in Constants; the fallback reads the stored
                        // token and calls getAccess_token on it directly, so a signed-in user is
                        // required on this path.
                        params.put("access_token", null != Constants.ACCESS_TOKEN ? Constants.ACCESS_TOKEN :
                                AccessTokenUtil.readAccessToken(activity).getAccess_token());
                        params.put("id", "" + goodsTrackBase.getId());
                        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_ALL_EVALUTION, params,
                                new LoadingDialog(activity), null,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        SplitEcalution splitEcalution = new Gson().fromJson(response, SplitEcalution.class);
                                        // A null visible_tasks list is reported as a failed fetch;
                                        // exactly one task goes straight to the single evaluation
                                        // screen, and zero or two or more go to the split screen
                                        // with the list attached.
                                        if (splitEcalution.getVisible_tasks() == null) {
                                            ToastUtil.showShortToast(activity, "获取评价失败，请稍后再试！");
                                        } else if (1 == splitEcalution.getVisible_tasks().size()) {
                                            Intent intent = new Intent(activity, EvaluationActivity.class);
                                            intent.putExtra("taskId", goodsTrackBase.getId());
                                            intent.putExtra("source", 1);
                                            activity.startActivityForResult(intent, 1102);
                                            ActivityTransitionUtil.startActivityTransition(activity);
                                        } else {
                                            Intent intent = new Intent(activity, SplitEvaluationActivity.class);
                                            Constants.IS_REFRESH_TRACK = false;
                                            // The cast needs the list returned by getVisible_tasks
                                            // to be Serializable at runtime, otherwise it throws
                                            // before the screen starts.
                                            intent.putExtra("evalution_list", (Serializable) splitEcalution.getVisible_tasks());
                                            intent.putExtra("task_id", goodsTrackBase.getId());
                                            activity.startActivityForResult(intent, 1102);
                                            ActivityTransitionUtil.startActivityTransition(activity);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // Errors are turned into user feedback by GsonUtil; no row
                                        // state is changed.
                                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                                    }
                                });
                    }
                }
            });

            holder.taskTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("source", -1);
                    bundle.putLong("taskId", goodsTrackBase.getId());
                    StartActivityUtil.start(activity, TracingActivity.class, bundle);
                }
            });

            holder.taskShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareDialogUtil.showShareDialog(activity, goodsTrackBase.getId(), null, 1100);
                }
            });

            // Registers the row with the swipe library's item manager, which keeps the open or
            // closed state of this position's SwipeLayout across recycling.
            mItemManger.bindView(viewHolder.itemView, position);
        } else if (viewHolder instanceof HeaderHolder) {
            HeaderHolder holder = (HeaderHolder) viewHolder;
            // Sets the header to 80dp converted to pixels on every bind; the cast requires the
            // header to sit in a LinearLayout parent in item_header.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.header.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(activity, 80);
            holder.header.setLayoutParams(layoutParams);
        } else if (viewHolder instanceof FootHolder) {
            FootHolder holder = (FootHolder) viewHolder;
            GoodsTrackBase bean = list.get(position);
            // && binds tighter than ||, so the footer hides when multi-select is on or when there
            // is at most one page; e.g. totalpage 3 outside multi-select shows it.
            if (null != checkMode && checkMode.isCheckMode() || 1 >= totalpage) {
                holder.footerLoading.setVisibility(View.GONE);
            } else {
                holder.footerLoading.setVisibility(View.VISIBLE);
            }
            // The footer entry's own type drives the widget: 2 calls onLoad and 3 calls
            // onLoadFull; any other type leaves the widget as it was.
            if (2 == bean.getItemType()) {
                holder.footerLoading.onLoad();
            } else if (3 == bean.getItemType()) {
                holder.footerLoading.onLoadFull();
            }
        }
    }

    /**
     * Fills the pickup and delivery columns. A positive actual time (started_at, finished_at) is
     * shown with the mark '实提'/'实到' and painted red when later than the planned time; otherwise
     * the planned time is shown with '预提'/'预到' and painted red when it is already past, and with
     * no planned time the texts are blanked.
     */
    private void initHandoverTime(GoodsTrackHolder holder, GoodsTrackBase bean) {
        if (0L < bean.getStarted_at()) {
            String pickupDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", bean.getStarted_at());
            String pickupTime = DateTimeFormatUtil.formatDate("HH:mm", bean.getStarted_at());
            holder.tvPickupDate.setText(pickupDate);
            holder.tvPickupTime.setText(pickupTime);
            holder.pickupMark.setText("实提");
            long pickupDateTime = bean.getStarted_at();
            // The actual and planned times are compared as stored, with no scaling.
            if (pickupDateTime > bean.getPickup_time()) {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }
        } else {
            if (0L < bean.getPickup_time()) {
                String pickupDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", bean.getPickup_time());
                String pickupTime = DateTimeFormatUtil.formatDate("HH:mm", bean.getPickup_time());
                holder.tvPickupDate.setText(pickupDate);
                holder.tvPickupTime.setText(pickupTime);
                // The planned time is multiplied by 1000 to compare with System.currentTimeMillis,
                // so it is taken as seconds here; e.g. a pickup_time one hour before now turns
                // both texts red.
                long pickupDateTime = bean.getPickup_time() * 1000L;
                if (pickupDateTime < System.currentTimeMillis()) {
                    holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                    holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                } else {
                    holder.tvPickupDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                    holder.tvPickupTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
                }
            } else {
                holder.tvPickupDate.setText("");
                holder.tvPickupTime.setText("");
            }
            // The planned mark is written whether or not a planned time exists.
            holder.pickupMark.setText("预提");
        }
        if (0L < bean.getFinished_at()) {
            String deliveryDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", bean.getFinished_at());
            String deliveryTime = DateTimeFormatUtil.formatDate("HH:mm", bean.getFinished_at());
            holder.tvDeliveryDate.setText(deliveryDate);
            holder.tvDeliveryTime.setText(deliveryTime);
            holder.deliveryMark.setText("实到");
            long deliveryDateTime = bean.getFinished_at();
            if (deliveryDateTime > bean.getDelivery_time()) {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
            } else {
                holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
            }
        } else {
            if (0L < bean.getDelivery_time()) {
                String deliveryDate = DateTimeFormatUtil.formatDate("yyyy-MM-dd", bean.getDelivery_time());
                String deliveryTime = DateTimeFormatUtil.formatDate("HH:mm", bean.getDelivery_time());
                holder.tvDeliveryDate.setText(deliveryDate);
                holder.tvDeliveryTime.setText(deliveryTime);
                long deliveryDateTime = bean.getDelivery_time() * 1000L;
                if (deliveryDateTime < System.currentTimeMillis()) {
                    holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                    holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_delay_red));
                } else {
                    holder.tvDeliveryDate.setTextColor(ContextCompat.getColor(activity, R.color.font_main_color));
                    holder.tvDeliveryTime.setTextColor(ContextCompat.getColor(activity, R.color.font_black));
                }
            } else {
                holder.tvDeliveryDate.setText("");
                holder.tvDeliveryTime.setText("");
            }
            holder.deliveryMark.setText("预到");
        }
    }

    /**
     * Read only when a footer binds, so a new value shows after the next redraw.
     */
    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    /**
     * 关注货跟
     */
    private void followGoodsTrack(boolean followed, GoodsTrackHolder holder) {
        // Followed rows show the cancel action, the c_nine back panel colour and the followed
        // badge; unfollowed rows show the follow action on orange with the badge hidden. A null
        // holder is ignored.
        if (null != holder) {
            if (followed) {
                holder.taskFollow.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.ic_action_followcancel),
                        null, null);
                holder.taskFollow.setText("取消关注");
                holder.rlBackSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.c_nine));
                holder.ivFollowed.setVisibility(View.VISIBLE);
            } else {
                holder.taskFollow.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.ic_action_follow),
                        null, null);
                holder.taskFollow.setText("关注货跟");
                holder.rlBackSwipe.setBackgroundColor(ContextCompat.getColor(activity, R.color.orange));
                holder.ivFollowed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Delegates to menuOpenStatusUtil for the position of the card whose action row is open.
     */
    public int getCurrentPosition() {
        return menuOpenStatusUtil.getCurrentPosition();
    }

    /**
     * Redraws every row after closing so no action row stays visible.
     */
    public void closeAllMenu() {
        menuOpenStatusUtil.closeAllMenu();
        notifyDataSetChanged();
    }

    public List<GoodsTrackBase> getCheckedList() {
        return checkedList;
    }

    /**
     * Returns true only when every selected entry passes the same evaluation test as the per-row
     * button; an empty selection also returns true.
     */
    public boolean checkSelectCommentStatus(){
        for (GoodsTrackBase bean : checkedList){
            if (10 != bean.getRate_status() || bean.getConsignee_id() != userId
                    || (40 != bean.getStatus() && 2 != bean.getActive_state())){
                return false;
            }
        }
        return true;
    }


    /**
     * Clears first so entries already checked are not added twice, then checks every track entry
     * (type 0) and skips header and footer placeholders.
     */
    public void selectAll() {
        checkedList.clear();
        for (GoodsTrackBase taskDetail : list) {
            if (taskDetail.getItemType() == 0) {
                taskDetail.setChecked(true);
                checkedList.add(taskDetail);
            }
        }

        // Refreshes the count title and totals before the redraw.
        setGoodsValues();
        notifyDataSetChanged();
    }

    public void selectNone() {
        // Unchecks the selected entries before clearing so their flags match the emptied list; the
        // title then reads 0 over the card count.
        for (GoodsTrackBase taskDetail : checkedList) {
            if (taskDetail.getItemType() == 0) {
                taskDetail.setChecked(false);
            }
        }

        checkedList.clear();
        setGoodsValues();
        notifyDataSetChanged();
    }

    private void setGoodsValues() {
        // Title is the selection over the track-card count, e.g. 3 of 10 shows '3/10'.
        activity.setTitle(checkedList.size() + "/" + getNormalTypeSize());
        if (type == TYPE_TRACK) {
            BigInteger sumQuantity = new BigInteger("0");
            // The sums start at scale 3, so they keep at least three decimals: weights 1.1 and 2.2
            // add up to 3.300 before subZeroAndDot formats them. BigDecimal.valueOf uses the
            // double's string form, so 1.1 enters the sum as exactly 1.1, and BigInteger keeps the
            // piece total from overflowing.
            BigDecimal sumWeight = new BigDecimal("0.000");
            BigDecimal sumVolume = new BigDecimal("0.000");
            for (GoodsTrackBase goodsTrackBase : checkedList) {
                sumQuantity = sumQuantity.add(BigInteger.valueOf(goodsTrackBase.getQuantity()));
                sumWeight = sumWeight.add(BigDecimal.valueOf(goodsTrackBase.getWeight()));
                sumVolume = sumVolume.add(BigDecimal.valueOf(goodsTrackBase.getVolume()));
            }

            activity.setSubTitle(sumQuantity + "件/" + NumberUtil.subZeroAndDot(sumWeight.toString())
                    + "kg/" + NumberUtil.subZeroAndDot(sumVolume.toString()) + "m³");
        }
    }


    /**
     * Subtracts the placeholders: two when the first entry is a header (type 1), otherwise one,
     * which assumes a trailing footer; e.g. header, 10 cards and footer give 12 - 2 = 10. An empty
     * list gives 0.
     */
    public int getNormalTypeSize() {
        return getItemCount() > 0 ? list.size() - (1 == list.get(0).getItemType() ? 2 : 1) : 0;
    }

    /**
     * Flips the entry's checked flag, moves it into or out of checkedList and refreshes the title
     * and totals. Only the tapped avatar is animated, with !status as the new state; the rest of
     * the row is not redrawn here.
     */
    private void checkItem(GoodsTrackBase goodsTrackBase, GoodsTrackHolder holder) {
        boolean status = goodsTrackBase.isChecked();
        goodsTrackBase.setChecked(!status);
        if (status) {
            checkedList.remove(goodsTrackBase);
        } else {
            checkedList.add(goodsTrackBase);
        }
        setGoodsValues();
        AnimationUtil.startAnimation(activity, activity, holder.ivPickupIcon,
                goodsTrackBase.getShipper_photo(), !status);
    }

    /**
     * Holds one track card's views. A long press on the front panel starts multi-select with this
     * entry checked; opening the swipe adds or removes the follow for the entry at the current
     * layout position, and closing it redraws the follow action from the entry's is_fav.
     */
    public class GoodsTrackHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        @Bind(R.id.ll_front_swipe)
        LinearLayout llFrontSwipe;
        @Bind(R.id.more_layout)
        FlowLayout moreLayout;
        @Bind(R.id.tv_order_no)
        TextView tvOrderNo;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.iv_pickup_icon)
        ImageView ivPickupIcon;
        @Bind(R.id.tv_start_city)
        TextView tvStartCity;
        @Bind(R.id.tv_quantity)
        TextView tvQuantity;
        @Bind(R.id.tv_weight_volume)
        TextView tvWeightVolume;
        @Bind(R.id.iv_delivery_icon)
        ImageView ivDeliveryIcon;
        @Bind(R.id.tv_end_city)
        TextView tvEndCity;
        @Bind(R.id.tv_seller)
        TextView tvSeller;
        @Bind(R.id.tv_buyer)
        TextView tvBuyer;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_update_time)
        TextView tvUpdateTime;
        @Bind(R.id.ll_status)
        LinearLayout llStatus;
        @Bind(R.id.tv_pickup_date)
        TextView tvPickupDate;
        @Bind(R.id.tv_delivery_date)
        TextView tvDeliveryDate;
        @Bind(R.id.tv_out_time)
        TextView tvPickupTime;
        @Bind(R.id.pickup_mark)
        TextView pickupMark;
        @Bind(R.id.iv_receipt)
        ImageView ivReceipt;
        @Bind(R.id.tv_in_time)
        TextView tvDeliveryTime;
        @Bind(R.id.delivery_mark)
        TextView deliveryMark;
        @Bind(R.id.tv_is_follow)
        TextView tvIsFollow;
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        @Bind(R.id.task_detail)
        TextView taskDetail;
        @Bind(R.id.task_track)
        TextView taskTrack;
        @Bind(R.id.task_evaluation)
        TextView taskEvaluation;
        @Bind(R.id.task_share)
        TextView taskShare;
        @Bind(R.id.task_follow)
        TextView taskFollow;
        @Bind(R.id.rl_back_swipe)
        RelativeLayout rlBackSwipe;
        @Bind(R.id.iv_enterprise)
        ImageView ivEnterprise;
        @Bind(R.id.iv_followed)
        ImageView ivFollowed;


        /**
         * The adapter's list, looked up by getLayoutPosition in every handler.
         */
        private List<GoodsTrackBase> list;

        public GoodsTrackHolder(View itemView, final List<GoodsTrackBase> list) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.list = list;
            // Long presses go to onLongClick below; taps reach onClick through the ButterKnife
            // binder.
            llFrontSwipe.setOnLongClickListener(this);

            swipe.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    //如果未关注则添加关注，如果已关注则取消关注
                    final GoodsTrackBase bean = list.get(getLayoutPosition());
                    final int position = getLayoutPosition();
                    // is_fav 0 means not followed, so opening the swipe adds the follow; any other
                    // value removes it.
                    if (0 == bean.getIs_fav()) {
                        followUtil.addFollow(bean.getId(), position, new LoadingDialog(activity),
                                new LoadingCallBack() {
                                    @Override
                                    public void onSuccess(String response) {
                                        bean.setIs_fav(1);
                                        tvIsFollow.setText("已关注");
                                        ToastUtil.showShortToast(activity, "关注货跟成功");
                                        // Closing waits 300 ms so the result label stays visible
                                        // briefly; once closed, onClose clears the label and
                                        // redraws the follow action.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipe.close(true);
                                            }
                                        }, 300);
                                    }

                                    @Override
                                    public void onError(VolleyError volleyError) {
                                        // On failure the card closes at once and is_fav is
                                        // unchanged, so onClose draws the previous state.
                                        swipe.close();
                                    }
                                });
                    } else {
                        followUtil.deleteFollow(bean.getId(), position, new LoadingDialog(activity),
                                new LoadingCallBack() {
                                    @Override
                                    public void onSuccess(String response) {
                                        bean.setIs_fav(0);
                                        tvIsFollow.setText("已取消");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipe.close(true);
                                            }
                                        }, 300);

                                    }

                                    @Override
                                    public void onError(VolleyError volleyError) {
                                        swipe.close();
                                    }
                                });
                    }

                }

                // Runs whenever the card finishes closing, whether closed by the user or by the
                // handlers above.
                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    tvIsFollow.setText("");
                    if (1 == list.get(getLayoutPosition()).getIs_fav()) {
                        followGoodsTrack(true, GoodsTrackHolder.this);
                    } else {
                        followGoodsTrack(false, GoodsTrackHolder.this);
                    }
                }
            });

        }

        @OnClick({R.id.ll_front_swipe, R.id.task_follow})
        void onClick(View view) {
            // The position is read once at click time, so the async callbacks update the entry
            // that was tapped.
            final int position = getLayoutPosition();
            final GoodsTrackBase goodsTrackBase = list.get(position);
            switch (view.getId()) {
                // A tap on the front panel toggles the entry in multi-select; otherwise it changes
                // which card has its action row open and redraws all rows.
                case R.id.ll_front_swipe:
                    if (checkMode != null && checkMode.isCheckMode()) {
                        checkItem(goodsTrackBase, GoodsTrackHolder.this);
                    } else {
                        menuOpenStatusUtil.changeOpenedStatus(getLayoutPosition());
                        notifyDataSetChanged();
                    }
                    break;
                //关注或取消关注货跟
                case R.id.task_follow:
                    // A successful call updates is_fav and the follow action at once; on failure
                    // nothing changes and no message is shown.
                    if (1 == goodsTrackBase.getIs_fav()) {//已关注
                        followUtil.deleteFollow(goodsTrackBase.getId(), position, new LoadingDialog(activity),
                                new LoadingCallBack() {
                                    @Override
                                    public void onSuccess(String response) {
                                        goodsTrackBase.setIs_fav(0);
                                        followGoodsTrack(false, GoodsTrackHolder.this);
                                        ToastUtil.showShortToast(activity, "已取消关注");
                                    }

                                    @Override
                                    public void onError(VolleyError volleyError) {
                                    }
                                });
                    } else {
                        followUtil.addFollow(goodsTrackBase.getId(), position, new LoadingDialog(activity),
                                new LoadingCallBack() {
                                    @Override
                                    public void onSuccess(String response) {
                                        goodsTrackBase.setIs_fav(1);
                                        followGoodsTrack(true, GoodsTrackHolder.this);
                                        ToastUtil.showShortToast(activity, "关注货跟成功");
                                    }

                                    @Override
                                    public void onError(VolleyError volleyError) {
                                    }
                                });
                    }
                    break;
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // A null checkMode leaves the long press unhandled; in normal mode the pressed entry
            // becomes the first selection before the mode flag is set.
            if (checkMode != null && !checkMode.isCheckMode()) {
                GoodsTrackBase goodsTrackBase = list.get(getLayoutPosition());
                goodsTrackBase.setChecked(true);
                checkedList.add(goodsTrackBase);
                menuOpenStatusUtil.closeAllMenu();
                checkMode.setCheckMode(true);
                setGoodsValues();
                notifyDataSetChanged();
                // Returning true consumes the press, so no click follows it.
                return true;
            }
            return false;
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

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.header)
        LinearLayout header;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CallBack {
        void call(String response);
    }

}
