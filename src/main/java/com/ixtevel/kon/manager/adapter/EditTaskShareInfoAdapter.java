/*
 * Shows the members a task is shared with and handles changes to that sharing. Each row is either
 * a member, an add tile (item type 1) or a remove tile (item type 2), and row 0 always shows the
 * lock mark. Taps reach the ViewHolder's onClick. In edit mode a tap on any row but the first
 * posts a delete request and drops the row when it succeeds. A tap on the add tile opens a screen
 * for adding sharers, and a tap on the remove tile strips the two trailing entries and turns on
 * edit mode. Every screen is started with request code 1001, so any result is left for the host
 * activity to handle.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.InputMobileActivity;
import com.ixtevel.kon.manager.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.activity.SelectEnterprisesActivity;
import com.ixtevel.kon.manager.activity.SelectGroupActivity;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.TaskShareInfo;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.ui.activity.MobileContactsActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.glide.GlideRoundCornerTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditTaskShareInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate nothing. It serves as the Glide context, the Volley and toast context, and
     * the launcher for every picker screen.
     */
    private Activity activity;
    /**
     * Kept by reference, so the removals done in onClick also change the caller's list.
     */
    private List<TaskShareInfo.Member> list;
    /**
     * When true, every row except the first shows the remove mark, and a tap on it deletes that
     * member.
     */
    private boolean isEdit;
    /**
     * Only its enterprise id is read. Zero selects round avatars and the contact-source dialog;
     * any other value selects corner-rounded pictures and the enterprise picker.
     */
    private UserProfileNick userProfile;
    /**
     * Sent with each delete request and passed to every add screen.
     */
    private long taskId;
    private GlideRoundCornerTransform cornerTransform;
    private GlideCircleTransform circleTransform;

    public EditTaskShareInfoAdapter(Activity activity, List<TaskShareInfo.Member> list,
                                    UserProfileNick userProfile, long taskId) {
        this.activity = activity;
        this.list = list;
        this.userProfile = userProfile;
        this.taskId = taskId;
        circleTransform = new GlideCircleTransform(activity);
        // Both transforms are built once here and shared by every bind, so none is created per
        // row.
        cornerTransform = new GlideRoundCornerTransform(activity, 10);
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Rebinds every row, because the mark icon of every row except the first depends on this flag.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout params of the item's root view are not resolved against the
        // RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_edit_enterprise_track_share, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TaskShareInfo.Member member = list.get(position);
        // 第 0 个显示锁定图标
        if (0 == position) {
            viewHolder.ivMark.setVisibility(View.VISIBLE);
            viewHolder.ivMark.setImageResource(R.drawable.ic_user_locked);
        }
        // 编辑状态显示删除图标
        else if (isEdit) {
            viewHolder.ivMark.setVisibility(View.VISIBLE);
            viewHolder.ivMark.setImageResource(R.drawable.ic_user_remove);
        }
        // 非编辑状态隐藏图标
        else {
            viewHolder.ivMark.setVisibility(View.GONE);
        }
        // Type 1 and 2 tiles show only an icon. The name is set INVISIBLE rather than GONE, so the
        // tile keeps the same height as member rows.
        // A picture still loading into this reused cell must not land on it after the rebind.
        Glide.clear(viewHolder.ivEnterprise);
        if (1 == member.getItemType()) {
            viewHolder.ivEnterprise.setImageResource(R.drawable.group_user_add);
            viewHolder.tvName.setVisibility(View.INVISIBLE);
        } else if (2 == member.getItemType()) {
            viewHolder.ivEnterprise.setImageResource(R.drawable.group_user_minus);
            viewHolder.tvName.setVisibility(View.INVISIBLE);
        } else {
            // Member rows load the photo URL. With enterprise id 0 the image gets a circular crop
            // and the default user picture is used as placeholder and on error. Otherwise it gets
            // a rounded-corner crop and the default background is used.
            DrawableTypeRequest<String> load = Glide.with(activity).load(member.getReceiver_photo());
            if (0L == userProfile.getEnterprise_id()) {
                load.transform(new BitmapTransformation[]{circleTransform});
                load.placeholder(R.drawable.ic_default_user);
                load.error(R.drawable.ic_default_user);
            } else {
                load.transform(new BitmapTransformation[]{cornerTransform});
                load.placeholder(R.drawable.pic_default_bg);
                load.error(R.drawable.pic_default_bg);
            }
            load.into(viewHolder.ivEnterprise);
            // Visibility must be reset here, because a recycled holder may last have shown a tile
            // that hid the name.
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText(member.getReceiver_name());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return null != list ? list.size() : 0;
    }

    /**
     * An inner, non-static class, so it reads the adapter's list, isEdit, userProfile and taskId
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_enterprise)
        ImageView ivEnterprise;
        @Bind(R.id.iv_mark)
        ImageView ivMark;
        @Bind(R.id.tv_name)
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rl_boot)
        void onClick(View view) {
            // The layout position is read at tap time and kept as final, so the response callback
            // removes the row that was tapped. For example, tapping the third row removes index 2
            // once the server accepts.
            final int position = getLayoutPosition();
            final TaskShareInfo.Member member = list.get(position);
            switch (view.getId()) {
                case R.id.rl_boot:
                    // Row 0 can never be deleted. The item-type checks below are not
                    // else-branches: they still run after a delete is sent, but they act only on
                    // tiles of type 1 or 2.
                    if (0 != position && isEdit) {
                        if (!NetWorkUtil.isNetworkAvailable(activity)) {
                            ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
                            return;
                        }
                        HashMap<String, String> params = new HashMap<>();
                        // When the in-memory token is null, the token stored for this activity is
                        // read instead.
                        if (null != Constants.ACCESS_TOKEN) {
                            params.put("access_token", Constants.ACCESS_TOKEN);
                        } else {
                            params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                        }
                        params.put("taskid", "" + taskId);
                        params.put("sid", "" + member.getSid());
                        // On success the row is removed from both the list and the view. If the
                        // body carries an error code, or the request fails, the error is shown and
                        // the list stays the same.
                        VolleyHttpClient.getInstance(activity)
                                .post(ApiUrl.DELETE_MEMBER_FROM_BUSINESS_SHARE, params,
                                        LoadingUtil.loading(activity), null,
                                        new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                if (CheckErrorCode.isErrorCode(response)) {
                                                    GsonUtil.formatJsonVolleyError(activity, response);
                                                } else {
                                                    // Uses the position captured at tap time, not the
                                                    // holder's current position.
                                                    list.remove(position);
                                                    notifyItemRemoved(position);
                                                    ToastUtil.showSortToast(activity, "移除共享企业成功。");
                                                }
                                            }

                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                GsonUtil.formatJsonVolleyError(activity, error);
                                            }
                                        });
                    }
                    // Add tile for a user with no enterprise id: offers the contact-source dialog.
                    if (1 == member.getItemType() && 0L == userProfile.getEnterprise_id()) {
                        addShare(taskId);
                        return;
                    }
                    // Add tile for an enterprise user: opens the enterprise picker for this task
                    // with source 1.
                    if (1 == member.getItemType() && 0L != userProfile.getEnterprise_id()) {
                        Intent intent = new Intent(activity, SelectEnterprisesActivity.class);
                        intent.putExtra("task_id", taskId);
                        intent.putExtra("source", 1);
                        StartActivityUtil.start(activity, intent, 1001);
                        return;
                    }
                    // Remove tile: drops the last two list entries (with 5 entries, index 4 and
                    // then index 3) and turns on edit mode. The full refresh in setIsEdit redraws
                    // the shorter list, so no separate removal notice is needed.
                    if (2 == member.getItemType()) {
                        list.remove(list.size() - 1);
                        list.remove(list.size() - 1);
                        setIsEdit(true);
                    }
            }
        }

        /**
         * A bottom dialog offers four ways to add sharers. Each option dismisses the dialog and
         * then starts its screen with request code 1001. The contacts and phone-number screens
         * receive the add URL, a map with the task id, and the loading and success texts. The
         * group and phone-book screens receive only shareId and source 1.
         */
        private void addShare(final long taskId) {
            BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
            builder.setTitle("选择联系人")
                    .setPositiveOneButton("联系人", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(activity, SelectContactsActivity.class);
                            Map<String, String> params = new HashMap<>();
                            params.put("taskid", taskId + "");
                            intent.putExtra("url", ApiUrl.ADD_TASK_SHARE);
                            // The cast selects the Serializable putExtra overload. HashMap is
                            // Serializable, so the map can travel in the intent.
                            intent.putExtra("params", (Serializable) params);
                            intent.putExtra("loading", "添加中...");
                            intent.putExtra("success", "添加共享人成功。");
                            dialog.dismiss();
                            StartActivityUtil.start(activity, intent, 1001);
                        }
                    })
                    // 2
                    .setPositiveTwoButton("分组", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(activity, SelectGroupActivity.class);
                            intent.putExtra("shareId", taskId);
                            intent.putExtra("source", 1);
                            dialog.dismiss();
                            StartActivityUtil.start(activity, intent, 1001);
                        }
                    })
                    // 3
                    .setPositiveThrButton("直接输入手机号码", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(activity, InputMobileActivity.class);
                            Map<String, String> params = new HashMap<>();
                            params.put("taskid", taskId + "");
                            intent.putExtra("url", ApiUrl.ADD_TASK_SHARE);
                            intent.putExtra("params", (Serializable) params);
                            intent.putExtra("loading", "添加中...");
                            intent.putExtra("success", "添加共享人成功。");
                            dialog.dismiss();
                            StartActivityUtil.start(activity, intent, 1001);
                        }
                    })
                    // 4
                    .setPositiveFourButton("手机通讯录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(activity, MobileContactsActivity.class);
                            intent.putExtra("shareId", taskId);
                            intent.putExtra("source", 1);
                            dialog.dismiss();
                            StartActivityUtil.start(activity, intent, 1001);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    }
}
