package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.PhotoFolder;

import java.io.File;
import java.util.List;

/**
 * 图片文件夹列表：封面为文件夹中第一张图片，当前文件夹带选中标记
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {

    private Activity activity;
    private List<PhotoFolder> list;
    private OnItemClickListener listener;

    public FolderAdapter(Activity activity, List<PhotoFolder> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PhotoFolder folder = list.get(position);
        List<String> pictures = folder.getList();
        holder.tvName.setText(folder.getName());
        holder.tvCount.setText(pictures.size() + "张");
        holder.ivSelected.setVisibility(folder.getIsSelected() ? View.VISIBLE : View.INVISIBLE);
        if (pictures.isEmpty()) {
            holder.ivCover.setImageResource(R.drawable.pic_default_bg);
        } else {
            Glide.with(activity).load(new File(pictures.get(0))).placeholder(R.drawable.pic_default_bg)
                    .centerCrop().into(holder.ivCover);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivCover;
        TextView tvName;
        TextView tvCount;
        ImageView ivSelected;

        ViewHolder(View view) {
            super(view);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            ivSelected = (ImageView) view.findViewById(R.id.iv_selected);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
