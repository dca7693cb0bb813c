package com.ixtevel.kon.manager.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.SearchTips;

import java.util.List;

/**
 * 输入时的搜索提示：提示词和匹配的任务数
 */
public class SearchTipsAdapter extends RecyclerView.Adapter<SearchTipsAdapter.ViewHolder> {

    private List<SearchTips> list;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public SearchTipsAdapter(Context context, List<SearchTips> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_tips, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchTips tips = list.get(position);
        holder.tvTips.setText(tips.getQ());
        holder.tvCount.setText(tips.getC() + "条");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTips;
        TextView tvCount;

        ViewHolder(View view) {
            super(view);
            tvTips = (TextView) view.findViewById(R.id.tv_tips);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(getLayoutPosition());
            }
        }
    }
}
