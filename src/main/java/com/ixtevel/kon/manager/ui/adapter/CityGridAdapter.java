package com.ixtevel.kon.manager.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

import java.util.List;

/**
 * 常用/热门城市的网格，已选城市处于选中状态
 */
public class CityGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    private String selectedCity;

    public CityGridAdapter(Context context, List<String> list, String selectedCity) {
        this.context = context;
        this.list = list;
        this.selectedCity = selectedCity;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_grid, parent, false);
        }
        TextView tvCity = (TextView) convertView.findViewById(R.id.tv_city);
        tvCity.setText(list.get(position));
        tvCity.setSelected(list.get(position).equals(selectedCity));
        return convertView;
    }
}
