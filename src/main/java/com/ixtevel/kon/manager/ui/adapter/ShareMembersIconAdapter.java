package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.MyTrackShare;
import com.ixtevel.kon.manager.entity.TaskShareInfo;
import com.ixtevel.kon.manager.utils.GlideUtil;

import java.util.List;

/**
 * 共享成员头像条，最多显示 maxSize 个：个人为圆形头像，企业为圆角 logo
 */
public class ShareMembersIconAdapter extends BaseRecyclerAdapter {

    private Activity activity;
    private List<MyTrackShare.TrackShareBase.Member> list;
    private int maxSize;

    /**
     * taskId 不在条内使用，点击后的跳转由监听决定
     */
    public ShareMembersIconAdapter(Activity activity, List<MyTrackShare.TrackShareBase.Member> list, long taskId, int maxSize) {
        this.activity = activity;
        this.list = list;
        this.maxSize = maxSize;
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : Math.max(0, Math.min(list.size(), maxSize));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_member_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyTrackShare.TrackShareBase.Member member = list.get(position);
        ImageView ivIcon = ((ViewHolder) holder).ivIcon;
        if (TaskShareInfo.Member.REVEIVER_TYPE_PERSONEL == member.getMember_type()) {
            GlideUtil.loadHeadShot(activity, member.getPhoto(), ivIcon);
        } else {
            GlideUtil.loadLogo(activity, activity, member.getPhoto(), ivIcon, 10);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivIcon;

        ViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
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
