package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.MyGroup;

import java.util.List;

/**
 * 已选分组的横向名称条，点击交给监听处理（由页面移除）
 */
public class SelectedGroupAdapter extends BaseRecyclerAdapter {

    private Activity activity;
    private List<MyGroup> list;

    public SelectedGroupAdapter(Activity activity, List<MyGroup> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_selected_group, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).tvName.setText(list.get(position).getName());
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, getLayoutPosition());
            }
        }
    }
}
