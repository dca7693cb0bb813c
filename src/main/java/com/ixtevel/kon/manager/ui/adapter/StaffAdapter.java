/*
 * Shows an enterprise's employee list in a swipeable RecyclerView and handles the actions on each
 * row. The constructor reads the current user's role once from the stored profile.
 * onBindViewHolder uses that role to decide whether a row can be swiped open, and fills in the
 * row's display name, role text, photo and invitation state. Clicks on the photo, edit, delete and
 * invite views all reach ViewHolder.onClick. It either starts another screen or posts a delete or
 * re-invite request, then updates the list and swipe state from the response.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.Staff;
import com.ixtevel.kon.manager.ui.activity.AddEmployeeActivity;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.EnterpriseRoleUtils;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringOption;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaffAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Used as the context for database lookups, tokens, image loading, dialogs, toasts and
     * starting activities.
     */
    private Activity activity;
    /**
     * This is the same list object the caller passed in. A successful delete removes the entry
     * from it in place, so the caller's list shrinks too.
     */
    private List<Staff.DataBean> list;
    /**
     * Role of the current user, read once at construction. A later change to the stored profile
     * does not reach an adapter that already exists.
     */
    private int roleId;

    public StaffAdapter(Activity activity, List<Staff.DataBean> list) {
        this.activity = activity;
        this.list = list;

        Profile profile = UserProfileUtil.readUserProfile(activity);
        roleId = profile.getRole_id();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        Staff.DataBean dataBean = list.get(position);
        String name = dataBean.getName();
        // The display name falls back in this order: the row's own name, then the nickname from
        // the current user's contact for that mobile, then real_name, then nickname, then the
        // mobile itself. For example, a row with an empty name, no matching contact, an empty
        // real_name and a set nickname shows the nickname.
        if (!StringOption.notNull(name))
        {
            // The contact is looked up by the row's mobile together with the current user's id, so
            // each user's own address book supplies the name.
            Contact contact = DBManager.getContact(dataBean.getMobile(), GetTokenUtil.getUserId(activity));
            if (contact != null && StringOption.notNull(contact.getNickname())) {
                //用自己通讯录替换
                name = contact.getNickname();

            } else if (StringOption.notNull(dataBean.getReal_name())) {
                //如果自己通讯录没有查到，则显示real_name
                name = dataBean.getReal_name();
            } else if (StringOption.notNull(dataBean.getNickname())) {
                name = dataBean.getNickname();
            } else {
                name = dataBean.getMobile();
            }
        }


        viewHolder.tvName.setText(name);
        viewHolder.tvRole.setText(EnterpriseRoleUtils.getRoleStr(dataBean.getRole_id()));

        GlideUtil.loadEmployee(activity,dataBean.getPhoto(), viewHolder.ivEmployee);

        //普通员工不可侧滑
        if (1 == roleId) {
            // The swipe flag is set in every branch because holders are recycled, and a row must
            // never keep the previous row's setting. When the viewer's roleId is 1, every row can
            // be swiped.
            viewHolder.swipe.setSwipeEnabled(true);
        } else if (2 == roleId) {
            // When the viewer's roleId is 2, a row can be swiped unless its own role_id is also 2.
            if (2 == dataBean.getRole_id()) {
                viewHolder.swipe.setSwipeEnabled(false);
            } else {
                viewHolder.swipe.setSwipeEnabled(true);
            }
        } else {
            // A viewer with any other roleId cannot swipe any row.
            viewHolder.swipe.setSwipeEnabled(false);
        }

        //邀请、状态
        if (10 == dataBean.getStatus()) { //已邀请
            // All three status views are set in every branch so a recycled holder never shows
            // another row's state. A status other than 10 or 20 hides all three.
            viewHolder.tvStatusWaitAccept.setVisibility(View.VISIBLE);
            viewHolder.llStatusAccept.setVisibility(View.GONE);
            viewHolder.ivInvite.setVisibility(View.VISIBLE);
        } else if (20 == dataBean.getStatus()) { //已接受
            viewHolder.tvStatusWaitAccept.setVisibility(View.GONE);
            viewHolder.llStatusAccept.setVisibility(View.VISIBLE);
            viewHolder.ivInvite.setVisibility(View.GONE);
        } else {
            viewHolder.tvStatusWaitAccept.setVisibility(View.GONE);
            viewHolder.llStatusAccept.setVisibility(View.GONE);
            viewHolder.ivInvite.setVisibility(View.GONE);
        }

        // Registers this row's view with the swipe item manager under its position. The manager
        // finds the SwipeLayout through getSwipeLayoutResourceId.
        mItemManger.bindView(viewHolder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data is supplied.
        return null != list ? list.size() : 0;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, so the position is not consulted.
        return R.id.swipe;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_employee)
        ImageView ivEmployee;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_role)
        TextView tvRole;
        @Bind(R.id.tv_status_wait_accept)
        TextView tvStatusWaitAccept;
        @Bind(R.id.ll_status_accepted)
        LinearLayout llStatusAccept;
        @Bind(R.id.iv_invite)
        ImageView ivInvite;
        @Bind(R.id.swipe)
        SwipeLayout swipe;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            // This must run after ButterKnife.bind, because swipe stays null until then. With
            // click-to-close on, tapping an opened row closes it.
            swipe.setClickToClose(true);
        }

        @OnClick({R.id.iv_invite, R.id.iv_edit, R.id.iv_delete, R.id.iv_employee})
        void onClick(View view) {
            // The position is read when the click happens and is captured as final. The dialog and
            // network callbacks below run later but still use this captured value.
            final int position = getLayoutPosition();
            final Staff.DataBean dataBean = list.get(position);

            switch (view.getId()) {
                case R.id.iv_employee: { //查看员工信息
                    Intent employeeInfoIntent = new Intent(activity, ContactInfoActivity.class);
                    // The name extra carries the row's raw name field, which can be empty even
                    // while the row shows a fallback name.
                    employeeInfoIntent.putExtra("userId", dataBean.getUser_id());
                    employeeInfoIntent.putExtra("name", dataBean.getName());
                    employeeInfoIntent.putExtra("mobile", dataBean.getMobile());
                    StartActivityUtil.start(activity, employeeInfoIntent);
                }
                break;
                case R.id.iv_edit: { //编辑员工信息
                    Intent editEmployeeIntent = new Intent(activity, AddEmployeeActivity.class);
                    editEmployeeIntent.putExtra("id", dataBean.getId());
                    editEmployeeIntent.putExtra("role_id", dataBean.getRole_id());
                    // Closes any opened row before the edit screen starts.
                    mItemManger.closeAllItems();
                    StartActivityUtil.startFromBottom(activity, editEmployeeIntent, 22);
                }
                break;
                case R.id.iv_delete: { //删除员工信息
                    // Deleting asks for confirmation first, and no request is sent unless the
                    // positive button is pressed.
                    BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
                    builder.setTitle("确定删除企业员工吗？");
                    builder.setPositiveOneButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Map<String, String> postMap = new HashMap<>();
                                    postMap.put("access_token", GetTokenUtil.getAccessToken(activity));
                                    // The request map holds only strings, so the numeric id is
                                    // turned into text by concatenation.
                                    postMap.put("id", "" + dataBean.getId());

                                    VolleyHttpClient.getInstance(activity).post(
                                            ApiUrl.EMPLOYEE_DELETE,
                                            postMap,
                                            new LoadingDialog(activity),
                                            null,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    // On success the row is removed after a 300 ms
                                                    // delay, at the captured position. First the manager
                                                    // drops its shown layouts so it forgets the removed
                                                    // SwipeLayout. Then notifyItemRangeChanged rebinds
                                                    // the rows that moved up so their positions stay
                                                    // current.
                                                    new Handler().postDelayed(
                                                            new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    mItemManger.removeShownLayouts(swipe);
                                                                    list.remove(position);
                                                                    notifyItemRemoved(position);
                                                                    notifyItemRangeChanged(position, list.size());
                                                                    mItemManger.closeAllItems();
                                                                }
                                                            }, 300);

                                                    // The toast shows immediately, before the delayed
                                                    // removal runs.
                                                    ToastUtil.showShortToast(activity, "已删除员工。");
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    // On failure the row is only closed and the list
                                                    // stays unchanged. The error is handed to
                                                    // GsonUtil.formatJsonVolleyError.
                                                    swipe.close();
                                                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                                                }
                                            }
                                    );

                                    // The dialog closes as soon as the request is queued, without
                                    // waiting for the response.
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton(
                            "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling closes the swiped row so its action buttons are
                                    // hidden again.
                                    swipe.close();
                                    dialog.dismiss();
                                }
                            }
                    );
                    builder.create().show();
                }
                break;
                case R.id.iv_invite: { //重新邀请员工绑定
                    // Re-invite sends the same access_token and id pair as delete, but to
                    // EMPLOYEE_INVITE and without asking for confirmation. The row is closed on
                    // both success and failure, and the list is not changed.
                    Map<String, String> postMap = new HashMap<>();
                    postMap.put("access_token", GetTokenUtil.getAccessToken(activity));
                    postMap.put("id", "" + dataBean.getId());

                    VolleyHttpClient.getInstance(activity).post(
                            ApiUrl.EMPLOYEE_INVITE,
                            postMap,
                            new LoadingDialog(activity),
                            null,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    ToastUtil.showShortToast(activity, "已发送邀请。");
                                    swipe.close();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    swipe.close();
                                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                                }
                            });
                }
                break;
                default:
                    break;
            }
        }
    }

}
