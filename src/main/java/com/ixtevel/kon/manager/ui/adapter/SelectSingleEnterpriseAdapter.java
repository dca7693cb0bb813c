package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.EnterpriseContact;

import java.util.List;

/**
 * 企业好友单选列表，点击由页面处理
 */
public class SelectSingleEnterpriseAdapter extends BaseAdapter {

    private Activity activity;
    private List<EnterpriseContact> list;

    public SelectSingleEnterpriseAdapter(Activity activity, List<EnterpriseContact> list) {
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
        convertView = SelectEnterprisesAdapter.bindEnterprise(activity, convertView, parent, list.get(position));
        convertView.findViewById(R.id.iv_check).setVisibility(View.GONE);
        return convertView;
    }
}
