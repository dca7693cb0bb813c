/*
 * Shows address suggestions in a RecyclerView, where each entry's own type picks its row: type 0
 * becomes a company row and any other type a loading footer. The constructor reads the current
 * user's enterprise id once, and binding checks it together with each entry's status to decide
 * whether the approved badge shows. The footer stays hidden unless setTotalPage has set more than
 * one page, and entry types 1 and 2 switch it between its loading and full states. Taps on company
 * rows reach the listener registered through setOnItemClickListener as a layout position.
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

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.AddressSuggest;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.FooterLoading;

import java.util.List;

public class BusinessSelectForEnterpriseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected LayoutInflater inflater;
    private Activity activity;
    private List<AddressSuggest> list;
    /**
     * 当前用户所关联的企业的id
     */
    private long enterpriseId;
    /**
     * 加载更多的总页数
     */
    private int totalPage;
    /**
     * 点击事件的监听
     */
    private OnItemClickListener listener;

    public BusinessSelectForEnterpriseAdapter(Activity activity, List<AddressSuggest> list) {
        this.activity = activity;
        this.list = list;
        // Read once here, so a later change to the stored profile does not reach this adapter's
        // badge checks.
        enterpriseId = UserProfileUtil.readUserProfile(activity.getApplicationContext()).getEnterprise_id();
        inflater = LayoutInflater.from(activity.getApplicationContext());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Outside the list this falls back to the default type 0, which onCreateViewHolder turns
        // into a company row.
        if (list != null && list.size() > position) {
            return list.get(position).getType();
        }

        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an entry's id changes whenever it moves in the list.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // Only 0 builds a company row; every other type, including 1 and 2 used for footer
            // states, gets a footer holder.
            case 0:
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_address_suggest, parent, false);
                holder = new NormalHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_footer_loading, parent, false);
                holder = new FootHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalHolder) {
            NormalHolder viewHolder = (NormalHolder) holder;
            AddressSuggest contactRespond = list.get(position);

            viewHolder.businessName.setText(contactRespond.getCompany());
            // When StringUtil.isNull reports the contact name as null, the phone number is shown
            // in its place.
            if (!StringUtil.isNull(contactRespond.getContacts())) {
                viewHolder.contactName.setText(contactRespond.getContacts());
            } else {
                viewHolder.contactName.setText(contactRespond.getPhone());
            }
            viewHolder.city.setText(contactRespond.getCity());
            viewHolder.address.setText(contactRespond.getAddress());

            //设置头像
            GlideUtil.loadCarrierIcon(activity, contactRespond.getPhoto_id(), viewHolder.userIcon);

            //该企业只有已认证后才显示认证标识
            if (0L != enterpriseId && 20 == contactRespond.getStatus()) {
                viewHolder.ivApproved.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivApproved.setVisibility(View.GONE);
            }
        } else if (holder instanceof FootHolder) {
            FootHolder viewHolder = (FootHolder) holder;
            int type = list.get(position).getType();
            // totalPage starts at 0, so the footer stays hidden until setTotalPage passes a value
            // above 1; for example, 1 hides it and 2 shows it.
            if (1 >= totalPage) {
                viewHolder.footerLoading.setVisibility(View.GONE);
            } else {
                viewHolder.footerLoading.setVisibility(View.VISIBLE);
            }

            // Type 1 puts the widget in its loading state and 2 in its full state; any other
            // footer type leaves whatever state the recycled widget had.
            if (type == 1) {
                viewHolder.footerLoading.onLoad();
            } else if (type == 2) {
                viewHolder.footerLoading.onLoadFull();
            }
        }
    }

    /**
     * 设置加载更多时所需要的页数
     */
    public void setTotalPage(int totalPage) {
        // This only takes effect the next time a footer is bound; the setter does not trigger a
        // rebind itself.
        this.totalPage = totalPage;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // May be set after holders exist, because each click handler reads this field at click
        // time.
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    class NormalHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.user_icon)
        ImageView userIcon;

        @Bind(R.id.city)
        TextView city;

        @Bind(R.id.business_name)
        TextView businessName;

        @Bind(R.id.contact_name)
        TextView contactName;

        @Bind(R.id.address)
        TextView address;

        @Bind(R.id.iv_approved)
        ImageView ivApproved;

        NormalHolder(View view) {
            super(view);
            // Fills the six annotated fields through the generated view binder before any bind
            // call uses them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getLayoutPosition is read at click time, so the index matches the row as
                        // currently laid out, not where it was created.
                        listener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.footer)
        FooterLoading footerLoading;

        public FootHolder(View view) {
            super(view);
            // Fills footerLoading through the generated binder, which fails if the layout lacks
            // the footer id.
            ButterKnife.bind(this, view);
        }
    }
}
