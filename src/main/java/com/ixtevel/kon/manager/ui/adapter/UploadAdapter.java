/*
 * Lists locally captured pictures, each with its time and location, and shows each one's upload
 * progress on top of it. Upload states live in a map from adapter position to a state code, kept
 * apart from the picture list. Callers set them through setPicState or setAllPicState, and
 * onBindViewHolder reads them back to choose the overlay. Tapping a picture opens it in
 * SubmitReviewActivity with a shared-element transition. Tapping the delete icon removes the
 * entry, moves the later states down one position and tells the listener once the list is empty.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.PicBase;
import com.ixtevel.kon.manager.ui.activity.SubmitReviewActivity;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;

import java.util.HashMap;
import java.util.List;

public class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.ViewHolder> {

    private Context context;

    private Activity activity;

    private List<PicBase> list;

    /**
     * Maps each adapter position to an upload state, and getPicState reads a position that was
     * never set as -1. Because the keys are positions, a removal must move the later entries down,
     * which the delete branch of onClick does.
     */
    private HashMap<Integer, Integer> map;

    private OnDeleteListener listener;

    /**
     * Both are kept: the Activity drives Glide, the transition and the options menu, while the
     * Context inflates rows and loads the rotation animation.
     */
    public UploadAdapter(Activity activity, Context context, List<PicBase> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        map = new HashMap<>();
    }

    /**
     * 设置单张图片的上传状态（成功或失败或正在上传等），用于控制ImageView的显示
     */
    public void setPicState(int position, int state) {
        // notifyDataSetChanged rebinds every row, not just the one at position.
        map.put(position, state);
        notifyDataSetChanged();
    }

    /**
     * 遍历所有的图片，如果图片的状态是0，则修改为传入的状态
     */
    public void setAllPicState(int state) {
        // Only entries whose PicBase status is 0 get the new state. With statuses [0, 2, 0] and
        // state 1, positions 0 and 2 map to 1, and position 1 keeps its old value.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() == 0) {
                map.put(i, state);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取单张图片的上传状态（成功或失败或正在上传等），用于控制ImageView的显示；未设置时返回-1
     */
    public int getPicState(int position) {
        if (map.containsKey(position)) {
            return map.get(position);
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_submit_picture, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Glide.with(activity).load("file://" + list.get(position).getUrl())
                .placeholder(R.drawable.pic_default_bg).error(R.drawable.pic_default_bg)
                .into(holder.pic);
        // State 0 dims the picture and hides every overlay. State 1 dims it and spins the
        // uploading icon. State 2 clears the dim and shows the success mark. State 3 shows the
        // failure mark plus the delete icon. Any other value, including the unset -1, shows the
        // plain picture with the delete icon.
        switch (getPicState(position)) {
            case 0:
                holder.pic.setColorFilter(Color.parseColor("#77000000"));
                holder.uploading.setVisibility(View.GONE);
                holder.icDelete.setVisibility(View.GONE);
                holder.uploadStatus.setVisibility(View.GONE);
                break;
            case 1:
                holder.uploading.setVisibility(View.VISIBLE);
                holder.pic.setColorFilter(Color.parseColor("#77000000"));
                holder.uploading.setImageResource(R.drawable.ic_uploading);
                Animation a = AnimationUtils.loadAnimation(context, R.anim.rotate);
                holder.uploading.startAnimation(a);
                holder.icDelete.setVisibility(View.GONE);
                holder.uploadStatus.setVisibility(View.GONE);
                holder.uploadStatus.setVisibility(View.GONE);
                break;
            case 2:
                holder.uploading.setVisibility(View.GONE);
                // States 2 and 3 clear the filter and the rotation that a recycled holder may
                // still carry from state 1.
                holder.pic.setColorFilter(null);
                holder.uploading.clearAnimation();

                holder.icDelete.setVisibility(View.GONE);
                holder.uploadStatus.setVisibility(View.VISIBLE);
                holder.uploadStatus.setImageResource(R.drawable.photo_management_success);
                break;
            case 3:
                holder.uploading.setVisibility(View.GONE);
                holder.pic.setColorFilter(null);
                holder.uploading.clearAnimation();
                holder.icDelete.setVisibility(View.VISIBLE);
                holder.uploadStatus.setVisibility(View.VISIBLE);
                holder.uploadStatus.setImageResource(R.drawable.photo_management_failure);
                break;
            default:
                holder.pic.setColorFilter(null);
                holder.uploading.setVisibility(View.GONE);
                holder.icDelete.setVisibility(View.VISIBLE);
                holder.uploadStatus.setVisibility(View.GONE);
                break;
        }

        holder.picTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", list.get(position).getTime()));
        holder.picLocation.setText(list.get(position).getLocation());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pic)
        ImageView pic;

        @Bind(R.id.uploading)
        ImageView uploading;

        @Bind(R.id.upload_status)
        ImageView uploadStatus;

        @Bind(R.id.ic_delete)
        ImageView icDelete;

        @Bind(R.id.pic_time)
        TextView picTime;

        @Bind(R.id.pic_location)
        TextView picLocation;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick({R.id.pic, R.id.ic_delete})
        void onClick(View v) {
            // The layout position indexes both the list and the state map.
            int position = getLayoutPosition();
            switch (v.getId()) {
                case R.id.pic:
                    ActivityOptionsCompat options = ActivityOptionsCompat
                            .makeSceneTransitionAnimation(activity, pic, "url");
                    Intent intent = new Intent(activity, SubmitReviewActivity.class);
                    intent.putExtra("url", "file://" + list.get(position).getUrl());
                    intent.putExtra("source", 1);
                    ActivityCompat.startActivity(activity, intent, options.toBundle());
                    break;

                case R.id.ic_delete:
                    // After the entry and its state are removed, each later state key moves down
                    // by one. Deleting position 1 from four rows moves the states at 2 and 3 to 1
                    // and 2. The loop bound uses the shrunken size, which equals the old last
                    // index.
                    notifyItemRemoved(position);
                    list.remove(position);
                    map.remove(position);
                    for (int i = position + 1; i <= list.size(); i++) {
                        Integer state = map.remove(i);
                        if (state != null) {
                            map.put(i - 1, state);
                        }
                    }

                    // invalidateOptionsMenu exists from API level 11, hence the version check; it
                    // makes the activity rebuild its menu once the picture count has changed.
                    if (Build.VERSION.SDK_INT > 10) {
                        activity.invalidateOptionsMenu();
                    }

                    // The listener fires only when the last picture has been removed, and only if
                    // one was set.
                    if (list.size() == 0 && listener != null) {
                        listener.onDelete();
                    }
                    break;
            }
        }
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for when the delete icon empties the list.
     */
    public interface OnDeleteListener {
        void onDelete();
    }
}
