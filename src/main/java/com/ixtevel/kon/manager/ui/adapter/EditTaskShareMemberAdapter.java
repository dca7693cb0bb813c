/*
 * Shows a task's share recipients in a RecyclerView, where each entry is either a member or one of
 * two action cells told apart by item type: 1 adds recipients and 2 starts removal. Binding picks
 * the corner mark, picture and label for each entry, and taps go through ViewHolder.onClick, which
 * reads the same list and the shared isEdit flag. Tapping the remove cell drops the last two
 * entries and turns on edit mode. After that, tapping any member but the first posts a delete
 * request and, on success, removes that entry in place. The list is held by reference, so the
 * caller's list changes along with the adapter's.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.TaskShareInfo;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.EditTaskShareDialogUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideRoundTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.AdjustTextView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 分享对象适配器
 */
public class EditTaskShareMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<TaskShareInfo.Member> list;
    private Profile userProfile;
    /**
     * Sent as taskid in delete requests and passed to the add-recipient dialog.
     */
    private long taskId;
    /**
     * Edit mode: when true, every cell but the first shows a remove mark and a tap deletes instead
     * of opening details. It starts false.
     */
    private boolean isEdit;
    /**
     * Radius-10 rounding for non-contact pictures, built once and shared by every bind.
     */
    private GlideRoundTransform cornerTransform;

    /**
     * Keeps the given list itself, not a copy, so removals made here are seen by the caller, and
     * the caller must notify the adapter of its own changes.
     */
    public EditTaskShareMemberAdapter(Activity activity, List<TaskShareInfo.Member> list, Profile userProfile, long taskId) {
        this.activity = activity;
        this.list = list;
        this.userProfile = userProfile;
        this.taskId = taskId;
        this.cornerTransform = new GlideRoundTransform(activity, 10);
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Rebinds every cell so the marks switch between the remove icon and hidden; position 0 keeps
     * its lock mark either way.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_edit_task_share_member, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TaskShareInfo.Member member = list.get(position);
        //itemView的上角标记
        if (0 == position) {//位置为0，显示锁定标记
            viewHolder.ivMark.setVisibility(View.VISIBLE);
            viewHolder.ivMark.setImageResource(R.drawable.ic_user_locked);
        } else if (isEdit) {
            viewHolder.ivMark.setVisibility(View.VISIBLE);
            viewHolder.ivMark.setImageResource(R.drawable.ic_user_remove);
        } else {
            viewHolder.ivMark.setVisibility(View.GONE);
        }
        // A picture still loading into this reused cell must not land on it after the rebind.
        Glide.clear(viewHolder.ivEnterprise);
        // Action cells draw their icon as the background with a blank image on top, and hide the
        // label with INVISIBLE so the cell keeps its size.
        if (1 == member.getItemType()) {//添加分享对象
            viewHolder.ivEnterprise.setBackgroundResource(R.drawable.group_user_add);
            viewHolder.ivEnterprise.setImageResource(R.drawable.shape_blank);
            viewHolder.tvName.setVisibility(View.INVISIBLE);
        } else if (2 == member.getItemType()) {//移除分享对象
            viewHolder.ivEnterprise.setBackgroundResource(R.drawable.group_user_minus);
            viewHolder.ivEnterprise.setImageResource(R.drawable.shape_blank);
            viewHolder.tvName.setVisibility(View.INVISIBLE);
        } else {//分享对象
            // Clears any action-cell background left on this reused view.
            viewHolder.ivEnterprise.setBackgroundResource(R.drawable.shape_blank);
            // Receiver type 2 uses the contact icon helper, which also gets the mobile; every
            // other type loads the photo with rounded corners and the business logo as placeholder
            // and error image.
            if (2 == member.getReceiver_type()) {
                GlideUtil.loadContactIcon(activity, member.getReceiver_photo(), viewHolder.ivEnterprise, member.getReceiver_mobile());
            } else {
                Glide.with(activity)
                        .load(member.getReceiver_photo())
                        .placeholder(R.drawable.bussiness_logo)
                        .error(R.drawable.bussiness_logo)
                        .transform(cornerTransform)
                        .into(viewHolder.ivEnterprise);
            }
            viewHolder.tvName.setVisibility(View.VISIBLE);
            String receiverName = member.getReceiver_name();
            if (StringUtil.isNull(receiverName)) {//receiver_name为空时显示联系人姓名或手机号
                // A contact name or a mobile is shown on one line with adjusting on; the contact
                // is looked up by mobile for the logged-in user's uid.
                viewHolder.tvName.setMaxLines(1);
                viewHolder.tvName.setAdjustAble(true);
                String receiverMobile = member.getReceiver_mobile();
                Contact contact = DBManager.getContact(receiverMobile,
                        AccessTokenUtil.readAccessToken(activity).getUid());
                String name = null;
                if (contact != null) {
                    name = contact.getName();
                }
                // Falls back to the raw mobile when no contact is stored or its name is empty.
                if (StringUtil.isNull(name))
                    viewHolder.tvName.setText(receiverMobile);
                else
                    viewHolder.tvName.setText(name);
            } else {
                viewHolder.tvName.setMaxLines(2);
                viewHolder.tvName.setAdjustAble(false);
                // Names over 12 characters are cut to their first 11 plus "...": a 13-character
                // name shows 11 characters and the dots, while a 12-character name is shown whole
                // on up to two lines.
                if (12 < receiverName.length())
                    viewHolder.tvName.setText(receiverName.substring(0, 11) + "...");
                else
                    viewHolder.tvName.setText(receiverName);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so an adapter built before data arrives shows nothing.
        return list != null ? list.size() : 0;
    }

    /**
     * An inner, non-static class, so clicks can read and change the adapter's list, isEdit,
     * activity and taskId directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_enterprise)
        ImageView ivEnterprise;
        @Bind(R.id.tv_name)
        AdjustTextView tvName;
        @Bind(R.id.iv_mark)
        ImageView ivMark;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.rl_boot)
        void onClick(View view) {
            // The layout position indexes the same list that binding used; it is kept final for
            // the network callback below.
            final int position = getLayoutPosition();
            final TaskShareInfo.Member member = list.get(position);
            switch (view.getId()) {
                case R.id.rl_boot:
                    // The first cell never reaches the delete branch, which matches its lock mark.
                    if (0 == position || !isEdit) {//位置为0或非编辑模式
                        if (1 == member.getItemType()) {//点击"添加分享对象"，显示dialog
                            EditTaskShareDialogUtil.showEidtTaskShareDialog(activity, userProfile, taskId);
                        } else if (2 == member.getItemType()) {//“移除分享对象”，进入移除模式
                            // Assumes the add and remove cells are the last two entries; dropping
                            // them before setIsEdit means the rebind shows the list without them.
                            list.remove(list.size() - 1);
                            list.remove(list.size() - 1);
                            setIsEdit(true);
                        } else if (member.getItemType() == 0 && 2 == member.getReceiver_type()) {//好友
                            Intent intent = new Intent(activity, ContactInfoActivity.class);
                            intent.putExtra("userId", member.getReceiver_id());
                            intent.putExtra("name", member.getReceiver_name());
                            intent.putExtra("mobile", member.getReceiver_mobile());
                            StartActivityUtil.start(activity, intent);
                        }
                    } else {
                        // Without a network no request is made and the list stays unchanged.
                        if (!NetWorkUtil.isNetworkAvailable(activity)) {
                            ToastUtil.showShortToast(activity, "网络不可用，请检测网络连接！");
                        } else {
                            HashMap<String, String> params = new HashMap<>();
                            // Prefers the token held in Constants and falls back to the stored
                            // one.
                            if (Constants.ACCESS_TOKEN != null) {
                                params.put("access_token", Constants.ACCESS_TOKEN);
                            } else {
                                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                            }
                            params.put("taskid", taskId + "");
                            // The member to remove is identified by its sid within the task.
                            params.put("sid", member.getSid() + "");
                            VolleyHttpClient.getInstance(activity).post(ApiUrl.DELETE_MEMBER_FROM_BUSINESS_SHARE, params,
                                    new LoadingDialog(activity),
                                    null,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            // Error replies leave the list as it is; only a clean
                                            // reply removes the entry at the position captured at
                                            // tap time and animates it out.
                                            if (CheckErrorCode.isErrorCode(response)) {
                                                GsonUtil.formatJsonVolleyError(activity, response);
                                            } else {
                                                list.remove(position);
                                                notifyItemRemoved(position);
                                                ToastUtil.showShortToast(activity, "移除成功。");
                                            }
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                                        }
                                    }
                            );
                        }
                    }
                    break;
            }
        }
    }
}
