/*
 * Shows the user's contact groups in a swipeable RecyclerView list whose last entry is a footer
 * with the group count. Each list element supplies its own view type: 0 builds a group row,
 * anything else the footer. Tapping a row opens the group editor; swiping reveals a delete icon
 * that asks for confirmation, posts a delete request with the access token and, on success, asks
 * the owning fragment to reload its groups. The swipe item manager inherited from
 * RecyclerSwipeAdapter keeps the open or closed state per position.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.ixtevel.kon.manager.entity.MyGroup;
import com.ixtevel.kon.manager.ui.activity.EditGroupActivity;
import com.ixtevel.kon.manager.ui.fragment.ContactsGroupFragment;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ContactsGroupAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Application context, used for network checks, tokens, toasts and the HTTP client; the
     * activity itself is kept for Glide, dialogs and starting screens.
     */
    private Context context;

    private Activity activity;

    /**
     * The caller's list reference is stored as given; it holds the group entries plus the footer
     * entry, and its size is the item count.
     */
    private List<MyGroup> list;

    /**
     * Must be set through setFragment before a delete succeeds, because the success callback calls
     * getGroups on it.
     */
    private ContactsGroupFragment fragment;

    public ContactsGroupAdapter(Activity activity, List<MyGroup> list) {

        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.list = list;
    }

    public void setFragment(ContactsGroupFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 is a group row; every other value is the footer, so any non-zero item type
        // in the list renders as a footer.
        if (0 == viewType)
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_group_list, parent, false));
        else
            return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {

            ViewHolder vh = (ViewHolder) holder;

            vh.groupName.setText(list.get(position).getName());

            vh.contactCount.setText(list.get(position).getMembers_count() + "人");

            // Every occurrence of "icon" in the avatar URL becomes "thumb"; the group background
            // drawable shows while loading and if loading fails.
            Glide.with(activity).load(list.get(position).getMembers_avatar().replace("icon", "thumb")).error(R.drawable.contact_group_bg).placeholder(R.drawable.contact_group_bg).into(vh.groupIcon);

            // With the footer last, getItemCount() - 2 is the final group row, whose divider is
            // hidden; e.g. 3 groups plus footer give size 4, so row 2 has no line. Both branches
            // set visibility because recycled holders keep their previous state.
            if (getItemCount() - 2 == position)
                vh.lineView.setVisibility(View.GONE);
            else
                vh.lineView.setVisibility(View.VISIBLE);

            // Lets the swipe item manager restore or reset this row's open state when the holder
            // is reused for another position.
            mItemManger.bindView(holder.itemView, position);

        } else {
            FooterHolder fh = (FooterHolder) holder;
            // Subtracts the footer itself: a list of 4 entries shows 3 groups.
            fh.tvCount.setText((getItemCount() - 1) + "个分组");
        }
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * Every position reports the same swipe layout id, which the item manager looks up inside each
     * row.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {

        return R.id.swipe;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions past the list end, or a null list, fall back to the group row type.
        if (null != list && position < list.size()) {
            MyGroup g = list.get(position);
            return g.getItemType();
        } else
            return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.group_icon)
        ImageView groupIcon;

        @Bind(R.id.group_name)
        TextView groupName;

        @Bind(R.id.contact_count)
        TextView contactCount;

        @Bind(R.id.swipe)
        SwipeLayout swipe;

        @Bind(R.id.line_view)
        View lineView;

        ViewHolder(View v) {

            super(v);
            ButterKnife.bind(this, v);

            // Tapping the surface of an opened row swipes it shut.
            swipe.setClickToClose(true);
        }

        @OnClick({R.id.root, R.id.rl_front_swipe, R.id.iv_delete})
        void click(View view) {

            // The layout position is read at click time so it matches the row currently shown, not
            // the position the holder was bound with.
            int position = getLayoutPosition();
            final MyGroup g = list.get(position);
            switch (view.getId()) {

                case R.id.root:
                case R.id.rl_front_swipe:

                    Intent intent = new Intent(activity, EditGroupActivity.class);
                    intent.putExtra("groupId", g.getId());
                    intent.putExtra("groupName", g.getName());
                    // The group id and name travel as extras; 40 is handed on to StartActivityUtil
                    // unchanged.
                    StartActivityUtil.start(activity, intent, 40);

                    break;

                case R.id.iv_delete:

                    new BottomAlertDialog.Builder(activity)
                            .setTitle("确定删除分组吗？")
                            .setMessage("删除后，你可以重新创建此分组")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The dialog closes before the network check, so it is gone
                                    // whether or not a request is sent.
                                    dialog.dismiss();

                                    if (!NetWorkUtil.isNetworkAvailable(context)) {

                                        ToastUtil.showShortToast(context, "网络不可用，请检查网络连接！");

                                    } else {

                                        Map<String, String> params = new Hashtable<>();
                                        // The access token and the group id, as a decimal string,
                                        // are the parameters of the delete POST.
                                        params.put("access_token", GetTokenUtil.getAccessToken(context));
                                        params.put("id", g.getId() + "");

                                        VolleyHttpClient.getInstance(context).post(ApiUrl.CONTACT_DELETE_GROUP_TAG,
                                                params, new LoadingDialog(activity),
                                                null,
                                                new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(response);
                                                            // Only a true result field counts as success; a
                                                            // missing field or unparsable body throws into the
                                                            // catch block, which just prints the trace with no
                                                            // toast.
                                                            if (jsonObject.getBoolean("result")) {
                                                                // The adapter removes nothing itself; the fragment
                                                                // reloads the groups, with a new loading dialog.
                                                                fragment.getGroups(new LoadingDialog(activity));
                                                                ToastUtil.showShortToast(context, "删除分组成功！");
                                                            } else {
                                                                ToastUtil.showShortToast(activity, "删除分组失败！");
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }, new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {

                                                        // Transport and server errors are handed to GsonUtil
                                                        // together with the activity.
                                                        GsonUtil.formatJsonVolleyError(activity, error);
                                                    }
                                                });
                                    }
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                            // Cancelling also slides the row shut with animation so the delete
                            // icon is hidden again.
                            swipe.close(true);
                        }
                    })
                            .create()
                            .show();

                    break;
            }
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_count)
        TextView tvCount;

        FooterHolder(View v) {

            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
