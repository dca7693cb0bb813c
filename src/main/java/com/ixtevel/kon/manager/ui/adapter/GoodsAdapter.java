/*
 * Adapts a list of goods entries to an expandable RecyclerView, with an action bar on each row and
 * a loading footer. Each entry's item type picks the layout: 0 gives a goods row and anything else
 * gives the footer. Binding a goods row fills name, spec, type and creation day. It then sets the
 * approval state and the edit, approve and delete actions from the item's status and delete flag,
 * and from the role and enterprise ids the owner must set first. Taps on actions or the footer go
 * by position to one OnActionClickListener and are dropped while none is set.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Goods;
import com.ixtevel.kon.manager.utils.GoodsUtil;
import com.ixtevel.kon.manager.widget.FooterLoading;
import com.ixtevel.kon.manager.widget.recyclerview.ExpandableRecyclerView;

import java.util.List;

/**
 * 货源列表适配器
 */
public class GoodsAdapter extends ExpandableRecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Goods.Data> list;
    /**
     * Defaults to 0 until setRoleId is called; only 1 and 2 unlock the edit, approve and delete
     * actions.
     */
    private int roleId;
    /**
     * 0 means the user belongs to no enterprise, which hides all actions and the verified badge.
     */
    private long enterpriseId;

    public GoodsAdapter(Context context, List<Goods.Data> list) {
        this.context = context;
        this.list = list;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // Type 0 inflates a goods row; every other type inflates the footer layout.
            case 0:
                holder = new NormalHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods, viewGroup, false));
                break;
            default:
                holder = new FootHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_footer_loading, viewGroup, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry carries its own type, so footer rows are list entries too; positions beyond
        // the list defer to the parent adapter.
        return (list != null && list.size() > position) ? list.get(position).getItemType() : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof NormalHolder) {
            // The parent's bind runs first for goods rows only; the footer skips it.
            super.onBindViewHolder(viewHolder, position);
            NormalHolder holder = (NormalHolder) viewHolder;
            Goods.Data item = list.get(position);

            holder.tvName.setText(item.getName());
            holder.tvSpec.setText(item.getSpecification());
            // The type id drives both the label looked up in DBManager and the left icon from
            // GoodsUtil; a drawable id of 0 leaves that side empty.
            holder.tvType.setText(DBManager.getGoodsType(item.getType()));
            holder.tvType.setCompoundDrawablesWithIntrinsicBounds(GoodsUtil.goodsTypeResId(item.getType()), 0, 0, 0);
            // Only the part of created_at before its first space is shown, e.g. a date-and-time
            // string keeps just its date; an empty or null value clears the text so a recycled row
            // shows nothing stale.
            if (!TextUtils.isEmpty(item.getCreated_at())) {
                holder.tvTime.setText(context.getString(R.string.create_time, item.getCreated_at().split(" ")[0]));
            } else {
                holder.tvTime.setText("");
            }
            // Status 20 shows the verified badge and turns the approve action into its repeal form
            // with the disabled icon; every other status shows the plain approve action.
            if (20 == item.getStatus()) {
                holder.ivVerify.setVisibility(View.VISIBLE);
                holder.tvApprove.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_approve_dis), null, null);
                holder.tvApprove.setText(R.string.goods_verify_repeal);
            } else {
                holder.ivVerify.setVisibility(View.GONE);
                holder.tvApprove.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_approve), null, null);
                holder.tvApprove.setText(R.string.goods_verify);
            }
            // Check user's authority.
            if (0L == enterpriseId || !(2 == roleId || 1 == roleId)) {
                // No authority: "编辑、审批、删除"不显示
                holder.tvEdit.setVisibility(View.GONE);
                // For this visibility block, enterpriseId 5 with roleId 3 hides all three actions,
                // while roleId 1 or 2 with a non-zero enterpriseId shows them.
                holder.tvApprove.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.GONE);
            } else {
                // Authority: "编辑、审批、删除"显示
                holder.tvEdit.setVisibility(View.VISIBLE);
                holder.tvApprove.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
            }
            // 如果用户登录了，但是没有加入企业，ta看不到“已审批”和“审批中”标签。
            if (0L == enterpriseId) {
                // Runs after the permission block: a zero enterprise id also hides the verified
                // badge set from status above, and roleId 1 shows approve, which the previous
                // block already showed for that role.
                holder.ivVerify.setVisibility(View.GONE);
                holder.tvApprove.setVisibility(View.GONE);
            } else if (1 == roleId) {
                holder.tvApprove.setVisibility(View.VISIBLE);
            }

            // A delete flag of 0 disables both edit and delete and greys their icons and text; any
            // other value restores them, which recycled rows need after an earlier disabled item.
            if (item.getR_delete() == 0) {
                holder.tvEdit.setEnabled(false);
                holder.tvEdit.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_edit_disable), null, null);
                holder.tvEdit.setTextColor(ContextCompat.getColor(context, R.color.text_disable));
            } else {
                holder.tvEdit.setEnabled(true);
                holder.tvEdit.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_edit), null, null);
                holder.tvEdit.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            }

            if (item.getR_delete() == 0) {
                holder.tvDelete.setEnabled(false);//设置不可点击
                holder.tvDelete.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_delete_disable), null, null);//更变图标颜色
                holder.tvDelete.setTextColor(ContextCompat.getColor(context, R.color.text_disable));
            } else {
                holder.tvDelete.setEnabled(true);
                holder.tvDelete.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_action_delete), null, null);
                holder.tvDelete.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            }

        } else if (viewHolder instanceof FootHolder) {
            FootHolder holder = (FootHolder) viewHolder;
            // The footer gets the entry's own item type, so the type value of a footer entry also
            // carries the footer's state.
            holder.footer.load(getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        // Counts list entries only, footer entries included; list must be non-null here.
        return list.size();
    }

    public class NormalHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_spec)
        TextView tvSpec;
        @Bind(R.id.iv_verify)
        ImageView ivVerify;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_time)
        TextView tvTime;

        @Bind(R.id.tv_edit)
        TextView tvEdit;
        @Bind(R.id.tv_approve)
        TextView tvApprove;
        @Bind(R.id.tv_delete)
        TextView tvDelete;

        NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_detail, R.id.tv_edit, R.id.tv_approve, R.id.tv_delete})
        void onClick(View view) {
            // getLayoutPosition is passed straight to the listener, so callers index list with it;
            // each action is skipped while no listener is set.
            int position = getLayoutPosition();
            switch (view.getId()) {
                case R.id.tv_detail:
                    if (listener != null) {
                        listener.onDetailClick(position);
                    }
                    break;
                case R.id.tv_edit:
                    if (listener != null) {
                        listener.onEditClick(position);
                    }
                    break;
                case R.id.tv_approve:
                    if (listener != null) {
                        listener.onVerifyClick(position);
                    }
                    break;
                case R.id.tv_delete:
                    if (listener != null) {
                        listener.onDeleteClick(position);
                    }
                    break;

            }
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.footer)
        FooterLoading footer;

        public FootHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole footer row is clickable and reports no position, only that the footer was
            // tapped.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFooterClick();
                    }
                }
            });
        }
    }

    /**
     * To response action click.
     */
    public interface OnActionClickListener {
        void onEditClick(int position);

        void onVerifyClick(int position);

        void onDeleteClick(int position);

        void onDetailClick(int position);

        void onFooterClick();
    }

    /**
     * Shared by every holder through the enclosing adapter; holders read it at tap time, so it can
     * be set or replaced after rows are bound.
     */
    private OnActionClickListener listener;

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }
}
