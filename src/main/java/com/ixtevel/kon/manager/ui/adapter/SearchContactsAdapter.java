/*
 * Swipe-capable RecyclerView adapter that shows contact search results and handles opening and
 * deleting a contact. Each bound row picks one label and name in priority order (remark, real
 * name, nickname), formats the mobile number, chooses an icon and renders the match text from
 * HTML. Clicks on the row open ContactInfoActivity for the contact's mobile. Delete asks for
 * confirmation, posts a request to the server and, on a true "result", removes the contact from
 * the shared list, the RecyclerView and the local database. The list passed to the constructor is
 * held by reference and changed in place.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchContactsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    private List<Contact> list;
    protected LayoutInflater inflater;
    private Activity activity;

    /**
     * Tells the swipe item manager which child of each row is the SwipeLayout whose open or closed
     * state it tracks.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * The activity is used for colours, intents, dialogs, network checks and token lookup.
     */
    public SearchContactsAdapter(Activity activity, Context context, List<Contact> list) {
        this.list = list;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_contacts, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder h = (ViewHolder) viewHolder;
        // Hides the bottom divider only on the last row. The else branch is needed because holders
        // are recycled, so a row that was once last would otherwise keep its hidden divider.
        if (position == getItemCount() - 1) {
            h.lineBottomLong.setVisibility(View.GONE);
        } else {
            h.lineBottomLong.setVisibility(View.VISIBLE);
        }
        Contact contact = list.get(position);
        // The colour, size and frame visibility are reset on every bind because the no-name branch
        // below changes them on recycled holders.
        h.phoneNumber.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nine_four));
        h.phoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        h.flName.setVisibility(View.VISIBLE);

        // 优先备注名
        if (!StringUtil.isNull(contact.getRemark_name())) {
            h.tvMark.setText("备注");
            h.tvName.setText(contact.getRemark_name());
        } else if (!StringUtil.isNull(contact.getReal_name())) {
            h.tvMark.setText("姓名");
            h.tvName.setText(contact.getReal_name());
        } else if (!StringUtil.isNull(contact.getNickname())) {
            h.tvMark.setText("昵称");
            h.tvName.setText(contact.getNickname());
        } else {
            // With no remark, real name or nickname, the name frame is hidden and the phone number
            // becomes the main text: black and 18dp instead of 16dp.
            h.flName.setVisibility(View.GONE);
            h.phoneNumber.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.font_black));
            h.phoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        h.phoneNumber.setText(NumberUtil.getSplitMobile(contact.getMobile()));
        // An is_two_way of 1 selects contact_bg_3; any other value selects contact_bg_4.
        h.defaultIcon.setImageResource(contact.getIs_two_way() == 1 ? R.drawable.contact_bg_3 : R.drawable.contact_bg_4);
        // shape_blank is passed as the placeholder for the avatar load into userIcon.
        GlideUtil.loadHeadShot(activity, R.drawable.shape_blank, contact.getAvatar_url(), h.userIcon);
        // The name is parsed as HTML, so any markup in it is shown as styled text rather than as
        // raw tags.
        h.tvSearch.setText(Html.fromHtml(contact.getName()));
        // Lets the item manager restore this position's swipe state on the recycled row.
        mItemManger.bindView(viewHolder.itemView, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts when an earlier row is removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list != null ? list.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.default_icon)
        ImageView defaultIcon;
        @Bind(R.id.user_icon)
        ImageView userIcon;
        @Bind(R.id.tv_mark)
        TextView tvMark;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.fl_name)
        FrameLayout flName;
        @Bind(R.id.phone_number)
        TextView phoneNumber;
        @Bind(R.id.tv_search)
        TextView tvSearch;
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        @Bind(R.id.line_bottom_long)
        View lineBottomLong;

        /**
         * Swiping by gesture is turned off; the handlers below still call swipe.close().
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            swipe.setSwipeEnabled(false);
        }

        @OnClick({R.id.root, R.id.ll_front_swipe, R.id.iv_edit, R.id.iv_delete})
        void onClick(View view) {
            // The position and contact are captured at click time and made final so the dialog and
            // network callbacks can use them later.
            final int position = getLayoutPosition();
            final Contact contact = list.get(position);

            switch (view.getId()) {
                // The root and the swipe front view share one action: open the contact's detail
                // screen, keyed by the "mobile" extra.
                case R.id.ll_front_swipe:
                case R.id.root:
                    Intent intentRoot = new Intent(activity, ContactInfoActivity.class);
                    intentRoot.putExtra("mobile", contact.getMobile());
                    StartActivityUtil.start(activity, intentRoot);
                    break;
                // Edit closes the swipe first, then opens the same detail screen.
                case R.id.iv_edit:
                    swipe.close();
                    Intent intentEdit = new Intent(activity, ContactInfoActivity.class);
                    intentEdit.putExtra("mobile", contact.getMobile());
                    StartActivityUtil.start(activity, intentEdit);
                    break;
                case R.id.iv_delete:
                    // The id is read now so the delete request and database delete use the contact
                    // that was clicked.
                    final long contact_id = contact.getContact_id();
                    new BottomAlertDialog.Builder(activity).setTitle("确定删除此联系人吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            swipe.close();
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is dismissed before the network check. Without a network,
                            // only a toast is shown and nothing is sent.
                            dialog.dismiss();
                            if (!NetWorkUtil.isNetworkAvailable(activity)) {
                                ToastUtil.showShortToast(activity, "网络不可用，请检查网络连接！");
                            } else {
                                Map<String, String> params = new HashMap<>();
                                // Uses the in-memory token when set; otherwise it reads the stored
                                // token through AccessTokenUtil.
                                if (Constants.ACCESS_TOKEN != null) {
                                    params.put("access_token", Constants.ACCESS_TOKEN);
                                } else {
                                    params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                                }
                                params.put("contact_id", String.valueOf(contact_id));
                                VolleyHttpClient.getInstance(activity).post(ApiUrl.DELETE_CONTACT, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String data) {
                                        try {
                                            // The response must be JSON with a boolean "result".
                                            // If parsing fails or the key is missing, the
                                            // exception is caught and printed and no toast is
                                            // shown.
                                            boolean resultBoo = new JSONObject(data).getBoolean("result");
                                            if (resultBoo) {
                                                // Steps run in this order: the swipe layout is
                                                // dropped from the shown set, the item is removed,
                                                // and the removal is announced. Later rows are then
                                                // rebound so their positions and last-row divider
                                                // update. For example, deleting position 2 of 5
                                                // leaves 4 items and rebinds from position 2 onward.
                                                mItemManger.removeShownLayouts(swipe);
                                                list.remove(position);
                                                notifyItemRemoved(position);
                                                notifyItemRangeChanged(position, list.size());
                                                // After all swipes are closed, the local copy is
                                                // removed by contact id and the current user's id.
                                                mItemManger.closeAllItems();
                                                DBManager.deleteContact(contact_id, GetTokenUtil.getUserId(activity));
                                                ToastUtil.showShortToast(activity, "删除联系人成功。");
                                            } else {
                                                ToastUtil.showShortToast(activity, "删除联系人失败！");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // On a request error the row's swipe is closed and the
                                        // VolleyError is passed to GsonUtil.formatJsonVolleyError.
                                        swipe.close(true);
                                        GsonUtil.formatJsonVolleyError(activity.getApplicationContext(), volleyError);
                                    }
                                });
                            }
                        }
                    }).create().show();
                    break;
            }
        }

    }
}
