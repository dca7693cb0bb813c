package com.ixtevel.kon.manager.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.DriverSuggest;

import java.util.List;

/**
 * 常用车辆列表：车牌号、司机和手机号
 */
public class TruckSelectAdapter extends BaseAdapter {

    private List<DriverSuggest> list;
    private LayoutInflater inflater;

    public TruckSelectAdapter(Context context, List<DriverSuggest> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_truck_select, parent, false);
        }
        DriverSuggest driverSuggest = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_plate)).setText(driverSuggest.getPlate_number());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(driverSuggest.getDriver());
        ((TextView) convertView.findViewById(R.id.tv_mobile)).setText(driverSuggest.getMobile());
        return convertView;
    }
}
