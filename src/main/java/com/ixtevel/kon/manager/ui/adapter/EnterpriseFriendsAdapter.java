/*
 * Lists the user's enterprise contacts in swipeable rows whose hidden delete button removes a
 * contact after confirmation. Binding fills the name, type label and rounded logo. It enables
 * swiping only for role ids 1 and 2 and registers the row with the inherited item manager, which
 * tracks which rows are open. A delete runs the dialog, then a POST request, then, 300 ms after
 * success, removes the contact from the shared list. It then refreshes the rows that follow and
 * updates the activity title or the optional empty-state view. The list is used by reference and
 * must not be null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.EnterpriseContact;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideRoundTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseFriendsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<EnterpriseContact> list;
    private LoadingView noData;//无数据提示页面
    /**
     * Radius-10 rounding for logos, created once and reused by every bind.
     */
    private GlideRoundTransform transform;
    /**
     * Read once from the stored profile at construction; a later role change is not seen by this
     * adapter.
     */
    private int roleId;

    public EnterpriseFriendsAdapter(Activity activity, List<EnterpriseContact> list) {
        this.activity = activity;
        this.list = list;
        this.transform = new GlideRoundTransform(activity, 10);
        this.roleId = UserProfileUtil.readUserProfile(activity).getRole_id();
    }

    /**
     * When unset, deleting the last contact sets the title with a count of 0 instead of showing
     * the empty view.
     */
    public void setNoData(LoadingView noData) {
        this.noData = noData;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so a row's id changes when an earlier row is removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise_friends, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        EnterpriseContact enterpriseContact = list.get(position);
        holder.tvName.setText(enterpriseContact.getRemark_name());
        // The type label comes from a database lookup of the etype code on every bind.
        holder.tvEnterpriseType.setText(DBManager.getEnterpriseType(enterpriseContact.getEtype()));
        Glide.with(activity)
                .load(enterpriseContact.getLogo())
                .transform(transform)
                .placeholder(R.drawable.bussiness_logo)
                .error(R.drawable.bussiness_logo)
                .into(holder.ivEnterprise);
        if ((2 == roleId) || (1 == roleId))//角色为1或2时可侧滑删除
            holder.swipe.setSwipeEnabled(true);//设置是否可以侧滑
        else
            holder.swipe.setSwipeEnabled(false);//设置是否可以侧滑
        // Lets the item manager apply the stored open or closed state for this position to a
        // holder that may have shown another row.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, which the item manager uses to find the swipe
        // view inside each cell.
        return R.id.swipe;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        @Bind(R.id.iv_enterprise)
        ImageView ivEnterprise;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_enterprise_type)
        TextView tvEnterpriseType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Tapping an open row closes it.
            swipe.setClickToClose(true);
        }

        @OnClick(R.id.iv_delete)
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_delete:
                    // The contact is captured before the dialog; its position is looked up again
                    // after the network reply.
                    final int position = getAdapterPosition();
                    // A tap on a row that is being removed or not yet laid out gives NO_POSITION
                    // and does nothing.
                    if (position == RecyclerView.NO_POSITION)
                        break;
                    final EnterpriseContact contact = list.get(position);
                    Dialog dialog;
                    BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                    builder.setTitle("确定删除企业好友吗？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel closes the swipe so the row goes back to its normal
                                    // state.
                                    dialog.dismiss();
                                    swipe.close(true);
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The confirm dialog closes before the request is sent.
                                    dialogInterface.dismiss();
                                    Map<String, String> params = new HashMap<>();
                                    // Uses the token in Constants when set, otherwise the stored
                                    // one.
                                    if (Constants.ACCESS_TOKEN != null)
                                        params.put("access_token", Constants.ACCESS_TOKEN);
                                    else
                                        params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                                    // Reads the id from the contact captured when the dialog opened.
                                    params.put("econtact_id", contact.getEcontact_id() + "");
                                    VolleyHttpClient.getInstance(activity)
                                            .post(ApiUrl.CONTACT_DELETE_ENTERPRISE_CONTACT, params,
                                                    new LoadingDialog(activity),
                                                    null,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String s) {
                                                            // Any reply handed to this listener is treated as a
                                                            // successful delete.
                                                            ToastUtil.showShortToast(activity, "删除成功");
                                                            // The list change is posted to run 300 ms later.
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Drops this row's swipe layout from the manager's
                                                                    // open set before the list shifts.
                                                                    mItemManger.removeShownLayouts(swipe);
                                                                    // Finds the contact again, since rows may have moved
                                                                    // during the request and the delay; if it is gone,
                                                                    // nothing changes.
                                                                    final int index = list.indexOf(contact);
                                                                    if (index < 0)
                                                                        return;
                                                                    list.remove(index);
                                                                    notifyItemRemoved(index);
                                                                    // Rebinds the rows from index onward so their
                                                                    // positions match the shorter list. For example,
                                                                    // deleting index 1 of 4 removes it, rebinds the rows
                                                                    // now at 1 and 2, and sets the title count to 3.
                                                                    notifyItemRangeChanged(index, list.size());
                                                                    // Closes any row left open after the shift.
                                                                    mItemManger.closeAllItems();
                                                                    // An empty list with an empty view set shows the add
                                                                    // prompt and a title without a count.
                                                                    if (null != noData && list.size() == 0) {
                                                                        noData.noData(LoadingView.TYPE_ENTERPRISE, true);
                                                                        noData.setNoDataCreateText("添加企业好友");
                                                                        activity.setTitle("企业好友");
                                                                    } else {
                                                                        activity.setTitle("企业好友(" + list.size() + ")");
                                                                    }
                                                                }
                                                            }, 300);
                                                        }
                                                    },
                                                    new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError volleyError) {
                                                            // On failure the list is unchanged and the row is
                                                            // closed.
                                                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                                                            swipe.close(true);
                                                        }
                                                    }
                                            );
                                }
                            });
                    dialog = builder.create();
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
            }
        }
    }
}
