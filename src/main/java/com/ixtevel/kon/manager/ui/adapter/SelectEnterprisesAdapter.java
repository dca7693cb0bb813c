package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.EnterpriseContact;
import com.ixtevel.kon.manager.utils.GlideUtil;

import java.util.List;

/**
 * 企业好友多选列表，已选的企业显示勾选标记（选中状态由 EnterpriseContact.isCheck 保存）
 */
public class SelectEnterprisesAdapter extends BaseAdapter {

    private Activity activity;
    private List<EnterpriseContact> list;

    public SelectEnterprisesAdapter(Activity activity, List<EnterpriseContact> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = bindEnterprise(activity, convertView, parent, list.get(position));
        convertView.findViewById(R.id.iv_check).setVisibility(list.get(position).isCheck() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * 企业行：logo、名称和企业类型，单选列表也使用
     */
    static View bindEnterprise(Activity activity, View convertView, ViewGroup parent, EnterpriseContact enterprise) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_select_enterprises, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(enterprise.getRemark_name());
        ((TextView) convertView.findViewById(R.id.tv_enterprise_type)).setText(DBManager.getEnterpriseType(enterprise.getEtype()));
        GlideUtil.loadLogo(activity, activity, enterprise.getLogo(), (ImageView) convertView.findViewById(R.id.iv_enterprise), 10);
        return convertView;
    }
}
