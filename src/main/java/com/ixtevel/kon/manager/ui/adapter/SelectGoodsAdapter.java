/*
 * Shows a paged goods list in a RecyclerView where each item picks its row type: type 0 is a goods
 * row and any other is a loading footer. Tapping a goods row returns its name, specification and
 * id to the caller through setResult and finishes the activity. The footer's state comes from
 * currentPage and lastPage. The owner must update these through the setters and refresh the
 * adapter so that bound footers reflect them.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.GoodsList;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.FooterLoading;

import java.util.List;

public class SelectGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Both page counters are 0 until set, which makes a footer show the finished state and stay
     * hidden.
     */
    private int currentPage;
    private int lastPage;

    private List<GoodsList.Goods> list;

    /**
     * Read once at construction and never refreshed afterwards.
     */
    private Profile userProfileNick;

    public SelectGoodsAdapter(Activity activity, List<GoodsList.Goods> list) {
        this.activity = activity;
        this.list = list;
        userProfileNick = UserProfileUtil.readUserProfile(activity);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list fall back to the default view type, and positions within it use
        // the item's own type. Since the count is the list size, a footer must itself be a list
        // entry with a nonzero type.
        return list != null && position < list.size() ? list.get(position).getItemType() :
                super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // View type 0 inflates a goods row; every other value, including the default type,
        // inflates the loading footer.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.item_select_goods, parent, false);
                holder = new ViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(activity).inflate(R.layout.item_footer_loading, parent, false);
                holder = new FootHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            GoodsList.Goods goods = list.get(position);
            holder.tvGoodsName.setText(goods.getName());
            holder.tvModel.setText(goods.getSpecification());
            holder.tvGoodsType.setText(DBManager.getGoodsType(goods.getType()));
            if (20 == goods.getStatus()) {
                holder.ivApproved.setVisibility(View.VISIBLE);
            } else {
                holder.ivApproved.setVisibility(View.GONE);
            }
            // The approved mark ends up shown only when status is 20 and the user's profile has a
            // nonzero enterprise id.
            if (20 == goods.getStatus() && 0 != userProfileNick.getEnterprise_id()) {
                holder.ivApproved.setVisibility(View.VISIBLE);
            } else {
                holder.ivApproved.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof FootHolder) {
            FootHolder holder = (FootHolder) viewHolder;

            // The footer shows the finished state on the last page and the loading state
            // otherwise. With one page or fewer it is hidden altogether, so lastPage 1 hides it
            // even while loading.
            if (currentPage == lastPage) {
                holder.footerLoading.onLoadFull();
            } else {
                holder.footerLoading.onLoad();
            }
            if (1 >= lastPage) {
                holder.footerLoading.setVisibility(View.GONE);
            } else {
                holder.footerLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.boot)
        RelativeLayout boot;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_model)
        TextView tvModel;
        @Bind(R.id.iv_approved)
        ImageView ivApproved;
        @Bind(R.id.tv_goods_type)
        TextView tvGoodsType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.boot)
        void onVlick(View view) {
            // getLayoutPosition maps the clicked row back to its list entry. The chosen item is
            // returned as the goods_name, goods_model and goods_id extras.
            GoodsList.Goods goods = list.get(getLayoutPosition());
            switch (view.getId()) {
                case R.id.boot:
                    Intent intent = new Intent();
                    intent.putExtra("goods_name", goods.getName());
                    intent.putExtra("goods_model", goods.getSpecification());
                    intent.putExtra("goods_id", goods.getId());
                    // Finishing right after setResult hands the result to the activity that
                    // started this one for a result.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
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

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }
}
