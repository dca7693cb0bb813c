/*
 * Shows a paged list of goods in a RecyclerView with a loading footer row; each goods row can be
 * swiped to reveal a delete layer or tapped to open an action menu. Rows come from one shared
 * list: an entry whose item type is 0 becomes a NormalHolder, any other type becomes a FootHolder,
 * and getItemCount counts the footer entry too. The caller must supply the user profile through
 * setUserProfileNick before rows bind, and passes paging state through setCurrentPage and
 * setLastPage. Taps go through NormalHolder.onClick, which opens the edit or detail screen,
 * toggles the menu, starts approval, or calls deleteGoods. deleteGoods asks for confirmation,
 * posts the delete request and then removes the row.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.GoodsActivity;
import com.ixtevel.kon.manager.activity.GoodsDetailActivity;
import com.ixtevel.kon.manager.base.NoData;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.GoodsList;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.httpUtils.ApproveGoodsUtils;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DisplayUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class MyGoodsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Backing data for every row, footer included; deleteGoods removes entries from this same list
     * object, so the caller's list shrinks too.
     */
    private List<GoodsList.Goods> list;

    private Activity activity;

    /**
     * Read on every goods row bind without a null check, so it must be set before the first row
     * binds.
     */
    private UserProfileNick userProfileNick;

    /**
     * Paging state supplied by the caller; the footer compares the two values to choose between
     * its loading and all-loaded states.
     */
    private int currentPage, lastPage;

    /**
     * Position of the row whose action menu is open, or -1 when none is; it only matters while
     * moreLayoutOpened is true.
     */
    private int currentPosition = -1;

    /**
     * True while some row's menu is open; onBindViewHolder then hides the menu on every other row.
     */
    private boolean moreLayoutOpened;

    //无数据时回调
    private NoData noData;

    public MyGoodsAdapter(Activity activity, List<GoodsList.Goods> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setNoData(NoData noData) {
        this.noData = noData;
    }

    public void setUserProfileNick(UserProfileNick userProfileNick) {
        this.userProfileNick = userProfileNick;
    }

    /**
     * View type 0 inflates a goods row; every other type, including whatever getItemType returns
     * for the footer entry, inflates the loading footer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods,
                        parent, false);
                holder = new NormalHolder(view);
                break;
            default:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .item_footer_loading, parent, false);
                holder = new FootHolder(footerView);
                break;
        }
        return holder;
    }

    /**
     * Takes the type from the list entry itself. The super fallback only applies past the end of
     * the list, which getItemCount keeps from happening.
     */
    @Override
    public int getItemViewType(int position) {
        return (list != null && list.size() > position) ? list.get(position).getItemType()
                : super.getItemViewType(position);
    }

    /**
     * Sets every visible property of a goods row on each bind, since holders are recycled between
     * goods. The order of the visibility blocks matters, because later blocks overwrite what
     * earlier ones set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalHolder) {
            final NormalHolder normalHolder = (NormalHolder) holder;
            final GoodsList.Goods goods = list.get(position);
            final Resources resources = activity.getResources();

            normalHolder.tvGoodsName.setText(goods.getName());    //商品名称
            normalHolder.tvModel.setText(goods.getSpecification());    //商品规格
            normalHolder.tvGoodsType.setText(DBManager.getGoodsType(goods.getType()));    //商品类型
            // A missing creation time clears the text, so a recycled view does not keep the
            // previous row's time. Otherwise the string is parsed to a long, reformatted with hour
            // and minute, and prefixed with 'Created at:'.
            if (!StringUtil.isNull(goods.getCreated_at())) {
                String createTime = DateTimeFormatUtil.long2StringByHHmm(DateTimeFormatUtil
                        .string2longSecondByFormat(goods.getCreated_at()));
                normalHolder.tvCreateTime.setText("创建于：" + createTime);
            } else {
                normalHolder.tvCreateTime.setText("");
            }
            // Status 20 is treated as approved: the approved badge shows and the approve action
            // becomes 'Revoke approval' with the disabled-style icon. Any other status offers
            // 'Approve'.
            if (20 == goods.getStatus()) {
                normalHolder.ivApproved.setVisibility(View.VISIBLE);
                normalHolder.tvApprove.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_approve_dis), null, null);
                normalHolder.tvApprove.setText("撤销核准");
            } else {
                normalHolder.ivApproved.setVisibility(View.GONE);
                normalHolder.tvApprove.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_approve), null, null);
                normalHolder.tvApprove.setText("通过核准");
            }

            // Without an enterprise (id 0) the badge and approve action are hidden, and role 1
            // shows the action. The role 99 block below sets tvApprove visibility again in both of
            // its branches, so that block decides what is finally shown.
            if (0 == userProfileNick.getEnterprise_id()) {
                normalHolder.ivApproved.setVisibility(View.GONE);
                normalHolder.tvApprove.setVisibility(View.GONE);
            } else if (1 == userProfileNick.getRole_id()) {
                normalHolder.tvApprove.setVisibility(View.VISIBLE);
            }

            // While a menu is open, only the row at currentPosition shows it.
            if (moreLayoutOpened && currentPosition != position) {
                normalHolder.llMenu.setVisibility(View.GONE);
            } else if (moreLayoutOpened) {
                normalHolder.llMenu.setVisibility(View.VISIBLE);
            }
            // Role 99 gets no edit, approve or delete actions; every other role sees all three.
            if (99 == userProfileNick.getRole_id()) {
                normalHolder.tvEdit.setVisibility(View.GONE);
                normalHolder.tvApprove.setVisibility(View.GONE);
                normalHolder.tvDelete.setVisibility(View.GONE);
            } else {
                normalHolder.tvEdit.setVisibility(View.VISIBLE);
                normalHolder.tvApprove.setVisibility(View.VISIBLE);
                normalHolder.tvDelete.setVisibility(View.VISIBLE);
            }

            // r_delete 0 disables editing: the text is greyed, the disabled icon is used, and
            // setEnabled(false) keeps taps from reaching the click listener.
            if (0 == goods.getR_delete()) {
                normalHolder.tvEdit.setEnabled(false);
                normalHolder.tvEdit.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_edit_disable), null, null);
                normalHolder.tvEdit.setTextColor(resources.getColor(R.color.text_disable));
            } else {
                normalHolder.tvEdit.setEnabled(true);
                normalHolder.tvEdit.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_edit), null, null);
                normalHolder.tvEdit.setTextColor(resources.getColor(R.color.white));
            }

            // The same flag shapes the swipe back layer. A non-deletable row gets a grey layer a
            // quarter of the screen wide, e.g. 270 px on a 1080 px screen. A deletable row gets a
            // red layer as wide as the screen, with the delete icon shown.
            if (0 == goods.getR_delete()) {
                normalHolder.ivDelete.setVisibility(View.GONE);
                normalHolder.llBackSwipe.setBackgroundResource(R.color.six_c);
                normalHolder.tvDelete.setEnabled(false);
                normalHolder.tvDelete.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_delete_disable), null, null);
                normalHolder.tvDelete.setTextColor(resources.getColor(R.color.text_disable));

                // The cast requires the back layer's parent in item_goods to be a FrameLayout. The
                // width is set on every bind because a recycled row may still carry the other
                // width.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) normalHolder.llBackSwipe
                        .getLayoutParams();
                layoutParams.width = DisplayUtil.getWidth(activity) / 4;
                normalHolder.llBackSwipe.setLayoutParams(layoutParams);
            } else {
                normalHolder.ivDelete.setVisibility(View.VISIBLE);
                normalHolder.llBackSwipe.setBackgroundResource(R.color.font_red);
                normalHolder.tvDelete.setEnabled(true);
                normalHolder.tvDelete.setCompoundDrawablesWithIntrinsicBounds(null, resources
                        .getDrawable(R.drawable.ic_action_delete), null, null);
                normalHolder.tvDelete.setTextColor(resources.getColor(R.color.white));

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) normalHolder.llBackSwipe
                        .getLayoutParams();
                layoutParams.width = DisplayUtil.getWidth(activity);
                normalHolder.llBackSwipe.setLayoutParams(layoutParams);
            }

            // Lets RecyclerSwipeAdapter's item manager restore this position's open or closed
            // state on the recycled row; it finds the SwipeLayout through
            // getSwipeLayoutResourceId.
            mItemManger.bindView(normalHolder.itemView, position);
        } else if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            // On the last page the footer shows its all-loaded state, otherwise its loading state.
            // With lastPage 0 or 1 the footer is hidden altogether.
            if (currentPage == lastPage) {
                footHolder.footerLoading.onLoadFull();
            } else {
                footHolder.footerLoading.onLoad();
            }
            if (1 >= lastPage) {
                footHolder.footerLoading.setVisibility(View.GONE);
            } else {
                footHolder.footerLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Counts list entries directly, so a footer row exists only if the caller put a footer entry
     * in the list.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Every goods row uses the same SwipeLayout id, the one NormalHolder binds as swipe.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Holds only the footer loading widget; onBindViewHolder sets its state from the paging
     * fields.
     */
    class FootHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A non-static inner class, so its listeners can reach list, activity and deleteGoods of the
     * enclosing adapter.
     */
    public class NormalHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.is_delete)
        TextView isDelete;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        @Bind(R.id.ll_back_swipe)
        RelativeLayout llBackSwipe;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_model)
        TextView tvModel;
        @Bind(R.id.iv_approved)
        ImageView ivApproved;
        @Bind(R.id.tv_goods_type)
        TextView tvGoodsType;
        @Bind(R.id.tv_create_time)
        TextView tvCreateTime;
        @Bind(R.id.ll_front_swipe)
        LinearLayout llFrontSwipe;
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        @Bind(R.id.tv_edit)
        TextView tvEdit;
        @Bind(R.id.tv_approve)
        TextView tvApprove;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.ll_menu)
        FlowLayout llMenu;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The swipe listener is added once per holder, not per bind, so it looks up the
            // current goods by layout position each time it fires.
            swipe.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    isDelete.setText("");
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    int position = getLayoutPosition();
                    GoodsList.Goods goods = list.get(position);
                    if (1 != goods.getR_delete()) {
                        swipe.close(true);
                    } else {
                        deleteGoods(position, NormalHolder.this, false);
                    }
                }
            });
        }

        /**
         * Shared by five views. The position is read at tap time, so it reflects any moves since
         * the row was bound.
         */
        @OnClick({R.id.tv_edit, R.id.tv_delete, R.id.ll_front_swipe, R.id.tv_detail, R.id
                .tv_approve})
        void onClick(View view) {
            int position = getLayoutPosition();
            GoodsList.Goods goods = list.get(position);
            switch (view.getId()) {
                case R.id.tv_delete:
                    deleteGoods(position, this, true);
                    break;
                case R.id.tv_edit:
                    Intent intent = new Intent(activity, GoodsActivity.class);
                    intent.putExtra("open_type", 2);
                    intent.putExtra("goods_id", goods.getId());
                    StartActivityUtil.start(activity, intent);
                    break;
                // Toggles the menu on this row and records this row as the open one.
                // notifyDataSetChanged then rebinds all rows, so a menu open on another row is
                // hidden.
                case R.id.ll_front_swipe:
                    if (View.GONE == llMenu.getVisibility()) {
                        currentPosition = position;
                        moreLayoutOpened = true;
                        llMenu.setVisibility(View.VISIBLE);
                    } else {
                        currentPosition = -1;
                        moreLayoutOpened = false;
                        llMenu.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                    break;
                case R.id.tv_detail:
                    Intent intent2 = new Intent(activity, GoodsDetailActivity.class);
                    intent2.putExtra("goods_id", goods.getId());
                    StartActivityUtil.start(activity, intent2);
                    break;

                case R.id.tv_approve:
                    // Approved goods (status 20) get the revoke call and all others the approve
                    // call; both calls receive this adapter along with the goods item.
                    if (20 == goods.getStatus()) {
                        ApproveGoodsUtils.repealApprove(activity, MyGoodsAdapter.this, goods);
                    } else {
                        ApproveGoodsUtils.approve(activity, MyGoodsAdapter.this, goods);
                    }
                    break;
            }
        }
    }

    /**
     * Asks for confirmation in a bottom dialog that the back key and outside taps cannot dismiss,
     * so the user always ends on a button. One button closes the swipe; the other sends the
     * delete. showMsg is true from the delete button and false from a swipe, and only controls the
     * success toast.
     */
    private void deleteGoods(final int position, final NormalHolder holder, final boolean
            showMsg) {
        BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
        builder.setTitle("确定删除本货物吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                holder.swipe.close(true);
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Map<String, String> params = new HashMap<>();
                // The in-memory token is used when present; otherwise the token stored by
                // AccessTokenUtil is read.
                if (Constants.ACCESS_TOKEN != null) {
                    params.put("access_token", Constants.ACCESS_TOKEN);
                } else {
                    params.put("access_token", AccessTokenUtil.readAccessToken(activity)
                            .getAccess_token());
                }
                // The position captured when the dialog opened selects both the id sent here and
                // the entry removed later.
                params.put("id", "" + list.get(position).getId());
                VolleyHttpClient.getInstance(activity).post(ApiUrl.GOODS_DELETE_GOODS, params,
                        LoadingUtil.loading(activity, "正在删除..."),
                        null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Marks the row as 'Deleted' on the back layer, then waits 300 ms so the
                        // mark is visible before the row goes away.
                        holder.isDelete.setText("已删除");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Resets the menu state and makes the swipe manager forget this
                                // row's layout before the entry is removed. It then notifies a
                                // removal, plus a change for the rows after it, so they rebind
                                // with their shifted positions.
                                currentPosition = -1;
                                moreLayoutOpened = false;
                                holder.llMenu.setVisibility(View.GONE);
                                mItemManger.removeShownLayouts(holder.swipe);
                                list.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, list.size());
                                mItemManger.closeAllItems();
                                if (showMsg) {
                                    ToastUtil.showSortToast(activity, "货物删除成功。");
                                }
                                // Every row, footer included, is a list entry. The callback
                                // therefore fires once at most one entry is left, e.g. after
                                // deleting the last goods from a list of one goods item plus the
                                // footer.
                                if (1 >= list.size()) {
                                    if (noData != null) {
                                        noData.onNoData();
                                    }
                                }
                            }
                        }, 300);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the error is reported through GsonUtil and the row swings
                        // shut, leaving the list unchanged.
                        GsonUtil.formatJsonVolleyError(activity, error);
                        holder.swipe.close(true);
                    }
                });
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
