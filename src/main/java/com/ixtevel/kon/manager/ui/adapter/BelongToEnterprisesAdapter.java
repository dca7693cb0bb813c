/*
 * Shows a list of Enterprise entries as rows with a logo, a role label and a second icon. Each
 * bind loads the logo with Glide through one shared rounded transform. It then picks the label's
 * text size from the role string's length and toggles the second icon by enterprise type. Tapping
 * the logo opens an EnterpriseBriefDialog for the enterprise in the tapped row.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.utils.EnterpriseRoleUtils;
import com.ixtevel.kon.manager.utils.glide.GlideRoundTransform;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.dialog.EnterpriseBriefDialog;

import java.util.List;

public class BelongToEnterprisesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<Enterprise> list;
    /**
     * Built once in the constructor and reused for every row's logo load.
     */
    private GlideRoundTransform transform;
    private Profile userProfile;

    public BelongToEnterprisesAdapter(Activity activity, List<Enterprise> list) {
        this.activity = activity;
        this.list = list;
        this.userProfile = UserProfileUtil.readUserProfile(activity);
        transform = new GlideRoundTransform(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_belong_to_enterprises, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Enterprise enterprise = list.get(position);
        // 显示企业Logo
        Glide.with(activity).load(enterprise.getEnterprise_logo()).transform(transform).placeholder(R.drawable.bussiness_logo).error(R.drawable.bussiness_logo).into(viewHolder.ivEnterprise);
        // 显示我在企业担任的角色
        int enterprise_role_id = enterprise.getEnterprise_role_id();
        String roleStr = EnterpriseRoleUtils.getRoleStr(enterprise_role_id);
        // Role strings longer than three characters get the smaller size: a four-character role is
        // shown at 10 and a three-character one at 13.
        if (3 < roleStr.length()) {
            viewHolder.tvRole.setTextSize(10.0f);
        } else {
            viewHolder.tvRole.setTextSize(13.0f);
        }
        viewHolder.tvRole.setText(roleStr);
        // 是否是旗舰店
        if (5 == enterprise.getType()) {
            // Type 5 hides the second icon and every other type shows it. Both branches are needed
            // because a recycled holder keeps the previous row's visibility.
            viewHolder.ivFlagship.setVisibility(View.GONE);
        } else {
            viewHolder.ivFlagship.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_enterprise)
        ImageView ivEnterprise;
        @Bind(R.id.iv_flagship)
        ImageView ivFlagship;
        @Bind(R.id.tv_role)
        TextView tvRole;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.iv_enterprise})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_enterprise:
                    // getLayoutPosition is read at click time, so the enterprise id comes from the
                    // row's current position rather than the position it was bound at.
                    EnterpriseBriefDialog enterpriseBriefDialog = new EnterpriseBriefDialog(activity, list.get(getLayoutPosition()).getEnterprise_id(), R.style.dialog);
                    enterpriseBriefDialog.show();
                    break;
                default:
                    break;
            }
        }
    }
}
