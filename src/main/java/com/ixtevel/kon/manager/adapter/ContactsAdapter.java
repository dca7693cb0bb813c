package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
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
import com.ixtevel.kon.manager.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Contact rows use swipe handling from RecyclerSwipeAdapter, which supplies mItemManger to track
 * which rows are swiped open.
 */
public class ContactsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Flat row list that this adapter reads and shrinks in place, so the caller's list changes
     * with it; type 0 marks a contact row and any other type marks a letter header row.
     */
    private List<Contact> list;
    private Activity activity;
    /**
     * Maps a section letter to that section's contacts. It is used only after a successful delete,
     * to tell whether the section is now empty.
     */
    private HashMap<String, List<Contact>> maps;
    private LetterDeletedListener letterDeletedListener;
    /**
     * Built once from the activity and reused for every avatar load, so each image is cropped by
     * the same GlideCircleTransform.
     */
    private GlideCircleTransform transform;

    public ContactsAdapter(Activity activity, List<Contact> list) {
        this.activity = activity;
        this.list = list;
        transform = new GlideCircleTransform(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is the Contact type returned by getItemViewType: 0 inflates a contact row, and
        // any other value inflates a letter header.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts, parent, false);
            holder = new ContactsHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_letter, parent, false);
            holder = new ContactsLetterHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Contact contact = list.get(position);
        // This checks the same type field that chose the holder in onCreateViewHolder, so the cast
        // below matches the holder created for this row.
        if (contact.getType() == 0) {
            ContactsHolder h = ((ContactsHolder) holder);
            // getName must not be null; an empty name shows the anonymous placeholder text
            // instead.
            if (contact.getName().length() == 0) {//没有姓名
                h.allName.setText("匿名");
            } else {
                h.allName.setText(contact.getName());
            }

            h.phoneNumber.setText(contact.getMobile());

            // is_two_way equal to 1 shows the double default icon; any other value shows the
            // single one.
            h.defaultIcon.setImageResource(contact.getIs_two_way() == 1 ? R.drawable.ic_contact_double_default : R.drawable.ic_contact_single_default);

            // A row with no avatar URL hides userIcon. Visibility is set on every bind because the
            // holder may be recycled from a row that had an avatar.
            if (StringUtil.isNull(contact.getAvatar_url()))
                h.userIcon.setVisibility(View.GONE);
            else {
                h.userIcon.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(list.get(position).getAvatar_url())
                        .transform(transform)
                        .placeholder(R.drawable.ic_default_user)
                        .error(R.drawable.ic_default_user)
                        .into(h.userIcon);
            }

            // Only the last row shows the bottom lines; for example, with 10 rows only position 9
            // shows them. The notifyItemRangeChanged calls after a delete rebind the rows, so the
            // new last row picks these lines up.
            h.lineBottomLong.setVisibility((getItemCount() - 1) == position ? View.VISIBLE : View.GONE);
            h.viewBottom.setVisibility((getItemCount() - 1) == position ? View.VISIBLE : View.GONE);

            // Gives the recycled view the open or closed swipe state that mItemManger keeps for
            // this position.
            mItemManger.bindView(holder.itemView, position);
        } else {
            ContactsLetterHolder h = ((ContactsLetterHolder) holder);
            h.letter.setText(contact.getLetter());
            // The header at the top of the list hides its top divider, and every other header
            // shows it.
            h.lineTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every contact row uses the same SwipeLayout id, which matches the swipe field bound in
        // ContactsHolder.
        return R.id.swipe;
    }

    @Override
    public int getItemViewType(int position) {
        // If position is past the end of the list, the superclass's view type is returned instead
        // of reading the list.
        return list.size() > position ? list.get(position).getType() : super.getItemViewType(position);
    }

    /**
     * Linear scan for the first row whose letter starts with the character code sectionIndex,
     * ignoring case. For example, 66 ('B') matches the first row whose letter begins with 'b' or
     * 'B'. Returns -1 if no row matches. Every row scanned, contact rows included, must have a
     * non-empty letter, or charAt(0) throws.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < list.size(); i++) {
            String sortStr = list.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Holder for a section header row, showing the letter and an optional top divider.
     */
    class ContactsLetterHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.letter)
        TextView letter;
        @Bind(R.id.line_top)
        View lineTop;

        ContactsLetterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a swipeable contact row; its front area opens the details and the revealed delete
     * button removes the contact.
     */
    class ContactsHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView allName;
        @Bind(R.id.phone_number)
        TextView phoneNumber;
        @Bind(R.id.default_icon)
        ImageView defaultIcon;
        @Bind(R.id.user_icon)
        ImageView userIcon;
        @Bind(R.id.swipe)
        SwipeLayout swipe;
        @Bind(R.id.line_bottom_long)
        View lineBottomLong;
        @Bind(R.id.view_bottom)
        View viewBottom;

        ContactsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            //设置点击item空白即关闭操作框
            swipe.setClickToClose(true);
        }

        /**
         * ll_front_swipe and boot both open the contact details; tv_delete starts the delete
         * confirmation.
         */
        @OnClick({R.id.ll_front_swipe, R.id.tv_delete, R.id.boot})
        void onClick(View view) {
            // The position is read at click time, so it reflects the current layout and not the
            // position when the row was bound.
            int position = getLayoutPosition();

            switch (view.getId()) {
                case R.id.ll_front_swipe:
                case R.id.boot:
                    // Maps userIcon to the shared element name "icon" for the transition. Request
                    // code 5 sends the result back to the activity's onActivityResult.
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(activity, userIcon, "icon");
                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                    intent.putExtra("userId", list.get(position).getContact_id());
                    intent.putExtra("theMobile", list.get(position).getMobile());
                    ActivityCompat.startActivityForResult(activity, intent, 5, options.toBundle());
                    break;
                //点击删除按钮即弹出删除确认框
                case R.id.tv_delete:
                    deleteContact(list.get(position), this);
                    break;
            }
        }

        /**
         * Walks up from the row above currentPosition and returns the first row with a null or
         * empty mobile, treated as the section header. Example: rows [A header, a1, a2] with
         * currentPosition 2 check row 1 (it has a mobile), then row 0, and return 0. Returns -1 if
         * no such row exists.
         */
        private int getGroupPosition(int currentPosition) {
            for (int i = currentPosition - 1; i >= 0; i--) {
                if (StringUtil.isNull(list.get(i).getMobile())) {
                    //找到他的组了
                    return i;
                }
            }
            return -1;
        }

        private void deleteContact(Contact contactsModel, final ContactsHolder holder) {
            // contact_id and position are captured when the dialog opens and used unchanged in the
            // network callback.
            final long contact_id = contactsModel.getContact_id();
            final int position = holder.getLayoutPosition();

            BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
            builder
                    .setTitle("确定删除此联系人吗？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //删除
                            if (!NetWorkUtil.isNetworkAvailable(activity)) {
                                ToastUtil.showSortToast(activity, "网络不可用，请检查网络连接！");
                            } else {
                                Map<String, String> params = new HashMap<>();
                                // Uses the token held in Constants when it is set; otherwise reads
                                // the saved token through AccessTokenUtil.
                                if (Constants.ACCESS_TOKEN != null) {
                                    params.put("access_token", Constants.ACCESS_TOKEN);
                                } else {
                                    params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                                }
                                params.put("contact_id", String.valueOf(contact_id));

                                VolleyHttpClient httpClient = VolleyHttpClient.getInstance(activity);

                                // Sends the POST while a loading indicator is shown; the success
                                // listener handles the JSON result and the error listener handles
                                // transport failures.
                                httpClient.post(ApiUrl.DELETE_CONTACT, params, LoadingUtil.loading(activity, "删除中..."), null, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // A missing or non-boolean "result" throws a
                                            // JSONException, which the catch below handles; false
                                            // only logs the response.
                                            Boolean result = jsonObject.getBoolean("result");
                                            if (result) {
                                                ToastUtil.showSortToast(activity, "删除联系人成功！");
                                                // Computed before any removal. The header comes
                                                // before the contact, so removing the contact at
                                                // position does not move the header's index.
                                                int groupPosition = getGroupPosition(position);

                                                // The section list is found by the contact's letter
                                                // before the row is removed from list.
                                                List<Contact> sublist = maps.get(list.get(position).getLetter());

                                                mItemManger.removeShownLayouts(swipe);
                                                // The section list removes by object equality, while
                                                // list removes by index.
                                                sublist.remove(list.get(position));
                                                list.remove(position);

                                                // If the section is now empty, its header row is
                                                // removed too. Example: [A, a1, B, b1], deleting a1
                                                // at 1: groupPosition is 0, list becomes [A, B, b1]
                                                // and then [B, b1], both removals are reported, rows
                                                // are rebound from 0, and the listener is told.
                                                if (sublist.size() == 0) {
                                                    if ((groupPosition >= 0) & (list.size() > groupPosition)) {
                                                        list.remove(groupPosition);
                                                        notifyItemRemoved(position);
                                                        notifyItemRemoved(groupPosition);
                                                        // Rebinds from the header's old index so the top
                                                        // divider and the last-row bottom lines match the
                                                        // new positions.
                                                        notifyItemRangeChanged(groupPosition, list.size());
                                                        letterDeletedListener.letterDeleted();
                                                    } else {
                                                        notifyItemRemoved(position);
                                                        notifyItemRangeChanged(position, list.size());
                                                    }
                                                } else {
                                                    notifyItemRemoved(position);
                                                    notifyItemRangeChanged(position, list.size());
                                                }

                                                // Closes any open swipe rows, then deletes the local
                                                // database copy, keyed by the contact id and the
                                                // current user id.
                                                mItemManger.closeAllItems();
                                                DBManager.deleteContact(contact_id, Constants.USER_ID);
                                            } else {
                                                Log.d("deleteerror", "###" + response);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // On a transport error the list is not changed; the row is
                                        // closed with an animation and a failure toast is shown.
                                        swipe.close(true);
                                        ToastUtil.showSortToast(activity, "删除联系人失败！");
                                    }
                                });
                            }
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Must be set before a delete succeeds, because the success path reads these section lists and
     * removes contacts from them in place.
     */
    public void setMaps(HashMap<String, List<Contact>> maps) {
        this.maps = maps;
    }

    /**
     * The listener is called only when a delete also removes a section header row.
     */
    public void setOnLetterDeletedListener(LetterDeletedListener listener) {
        this.letterDeletedListener = listener;
    }

    /**
     * Callback telling the owner that a letter section disappeared, for example so it can refresh
     * a letter index.
     */
    public interface LetterDeletedListener {
        void letterDeleted();
    }

}
