package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

/**
 * 底部列表对话框的选项，与当前选中项相同的一行以主题色显示
 */
public class BottomDialogAdapter extends BaseAdapter {

    private Activity activity;
    private String[] strList;
    private String selected;

    public BottomDialogAdapter(Activity activity, String[] strList, String selected) {
        this.activity = activity;
        this.strList = strList;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return strList.length;
    }

    @Override
    public Object getItem(int position) {
        return strList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_bottom_dialog, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(strList[position]);
        tvName.setTextColor(ContextCompat.getColor(activity,
                strList[position].equals(selected) ? R.color.main_blue : R.color.font_black));
        return convertView;
    }
}
