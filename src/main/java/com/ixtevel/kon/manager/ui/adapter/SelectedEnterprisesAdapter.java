package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.EnterpriseContact;
import com.ixtevel.kon.manager.utils.GlideUtil;

import java.util.List;

/**
 * 已选企业的横向 logo 条。点击即取消选择：从列表移除并清除勾选，再通知监听
 */
public class SelectedEnterprisesAdapter extends BaseRecyclerAdapter {

    private Activity activity;
    private List<EnterpriseContact> list;

    public SelectedEnterprisesAdapter(Activity activity, List<EnterpriseContact> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_member_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GlideUtil.loadLogo(activity, activity, list.get(position).getLogo(), ((ViewHolder) holder).ivIcon, 10);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivIcon;

        ViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            list.remove(position).setCheck(false);
            notifyItemRemoved(position);
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, position);
            }
        }
    }
}
