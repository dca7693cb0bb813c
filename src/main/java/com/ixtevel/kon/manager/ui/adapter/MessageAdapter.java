/*
 * Shows conversation rows in a RecyclerView whose items can be swiped open. Types 1 and 2 are
 * fixed business and system entries with static icons, static titles and swiping turned off. Any
 * other type is a chat whose icon comes from the avatar and a contact row from DBManager, and it
 * carries a numeric unread badge. Opening a row's swipe layout stores its position in
 * removePosition, and closing it resets that to -1. removeItem acts on that open row: it hides the
 * conversation, deletes its pinned and chat records, and removes it from the list. Every click
 * stores its position in clickPosition, and a tap on the front layout opens an activity chosen by
 * the row's type.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Conversation;
import com.ixtevel.kon.manager.ui.activity.ChatActivity;
import com.ixtevel.kon.manager.ui.activity.MessageBusinessActivity;
import com.ixtevel.kon.manager.ui.activity.MessageSystemActivity;
import com.ixtevel.kon.manager.utils.ConversationUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.TimeUtil;

import java.util.List;

public class MessageAdapter extends RecyclerSwipeAdapter<MessageAdapter.ViewHolder> {

    /**
     * Sentinel shared by both positions below, meaning "no row".
     */
    private static final int INIT_POSITION = -1;
    /**
     * Position of the row whose swipe layout is currently open, or -1; only the holder's swipe
     * listener, the revoke click and removeItem change it.
     */
    private int removePosition = INIT_POSITION;
    /**
     * Last position clicked through either revoke or front_layout, -1 until the first click; the
     * adapter itself never reads it.
     */
    private int clickPosition = INIT_POSITION;
    private Context context;
    private Activity activity;
    private List<Conversation> list;
    private long userId;

    public MessageAdapter(Context context, Activity activity, List<Conversation> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        // Read once at construction, then used both for the contact lookup in binding and for the
        // deletes in removeItem.
        this.userId = GetTokenUtil.getUserId(context);
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same id, and the swipe item manager uses it to find the layout it
        // opens and closes.
        return R.id.swipe_layout;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Conversation bean = list.get(position);
        switch (bean.getType()) {
            case 1:
                Glide.with(activity).load(R.drawable.message_bussiness).into(viewHolder.icon);
                viewHolder.time.setText(TimeUtil.getDateDiffWithCurrent(bean.getUnread_at() * 1000,
                        true));
                viewHolder.title.setText("业务消息");
                viewHolder.content.setText(bean.getLast_content());
                // Fixed entries cannot be swiped, so their swipe listener never opens and
                // removePosition cannot point at them.
                viewHolder.swipeLayout.setSwipeEnabled(false);
                // The business badge only toggles visibility here; its text is never set in this
                // adapter.
                viewHolder.businessCount.setVisibility(bean.getUnread_count() > 0 ? View.VISIBLE :
                        View.GONE);
                viewHolder.count.setVisibility(View.GONE);
                break;
            case 2:
                Glide.with(activity).load(R.drawable.message_system).into(viewHolder.icon);
                viewHolder.time.setText(TimeUtil.getDateDiffWithCurrent(bean.getUnread_at() * 1000,
                        true));
                viewHolder.title.setText("系统消息");
                viewHolder.content.setText(bean.getLast_content());
                viewHolder.swipeLayout.setSwipeEnabled(false);
                viewHolder.businessCount.setVisibility(bean.getUnread_count() > 0 ? View.VISIBLE :
                        View.GONE);
                viewHolder.count.setVisibility(View.GONE);
                break;
            default:
                // The contact is looked up by sender and current user, then handed with the avatar
                // to GlideUtil to pick the icon.
                Contact contact = DBManager.getContact(bean.getSender_id(), userId);
                GlideUtil.loadDefaultOtherContactIcon(activity, bean.getAvatar(), viewHolder.icon,
                        contact);
                viewHolder.time.setText(TimeUtil.getDateDiffWithCurrent(bean.getUnread_at() * 1000,
                        true));
                viewHolder.title.setText(bean.getName());
                viewHolder.content.setText(bean.getLast_content());
                viewHolder.swipeLayout.setSwipeEnabled(true);
                viewHolder.businessCount.setVisibility(View.GONE);
                // 0 hides the badge; 1 to 99 shows the number, e.g. 7 shows "7"; anything above
                // 99, e.g. 120, shows "···".
                if (bean.getUnread_count() == 0) {
                    viewHolder.count.setVisibility(View.GONE);
                } else {
                    viewHolder.count.setVisibility(View.VISIBLE);
                    viewHolder.count.setText(bean.getUnread_count() > 99 ? "···" : bean.getUnread_count
                            () + "");
                }
                break;
        }
        // Registers the row with the swipe item manager under this position, so its open or closed
        // state follows the position when views are recycled.
        mItemManger.bindView(viewHolder.itemView, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.revoke)
        TextView revoke;
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.business_count)
        TextView businessCount;
        @Bind(R.id.count)
        TextView count;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.swipe_layout)
        SwipeLayout swipeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Keeps removePosition in step with this row: set on open, reset on close.
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    super.onOpen(layout);
                    removePosition = getLayoutPosition();
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    removePosition = MessageAdapter.INIT_POSITION;
                }
            });
        }

        @OnClick({R.id.revoke, R.id.front_layout})
        void onClick(View view) {
            // The current layout position is stored for both clickable views before the branch.
            int position = getLayoutPosition();
            setClickPosition(position);
            switch (view.getId()) {
                case R.id.revoke:
                    // Revoke only closes the row and clears removePosition; no deletion happens in
                    // this handler.
                    swipeLayout.close(true);
                    removePosition = MessageAdapter.INIT_POSITION;
                    break;
                case R.id.front_layout:
                    // Uses the same type mapping as binding. Chats pass the sender id, name and
                    // avatar under the keys "id", "name" and "url".
                    switch (list.get(position).getType()) {
                        case 1:
                            StartActivityUtil.start(activity, MessageBusinessActivity.class);
                            break;
                        case 2:
                            StartActivityUtil.start(activity, MessageSystemActivity.class);
                            break;
                        default:
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", list.get(position).getSender_id());
                            bundle.putString("name", list.get(position).getName());
                            bundle.putString("url", list.get(position).getAvatar());
                            StartActivityUtil.start(activity, ChatActivity.class, bundle);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Does nothing unless a row is open. The sender id is read before list.remove, so it belongs
     * to the row being removed.
     */
    public void removeItem() {
        if (removePosition != MessageAdapter.INIT_POSITION) {
            long contactId = list.get(removePosition).getSender_id();

            // 在消息列表中隐藏该会话
            ConversationUtil.conversationHide(context, contactId);
            // 删除置顶表中的数据
            DBManager.deleteConversationTop(userId, contactId);
            // 删除聊天记录表中对应用户的消息记录
            DBManager.deleteChatMessage(userId, contactId);

            list.remove(removePosition);
            notifyItemRemoved(removePosition);
            // Rows from the removed position onward are bound again, so their stored positions and
            // swipe state match the shifted list.
            notifyItemRangeChanged(removePosition, list.size());
            mItemManger.closeAllItems();
            // Resetting means a second call without a newly opened row does nothing.
            removePosition = INIT_POSITION;
        }
    }
}
