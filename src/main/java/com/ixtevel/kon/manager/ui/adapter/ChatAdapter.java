/*
 * Renders a chat conversation in a RecyclerView from a list of ChatMessage objects, using each
 * message's direction as the view type: 0 gives a received row, -100 a loading header, and any
 * other value a sent row. onBindViewHolder fills each row from the message's numeric type and its
 * JSON meta string. The holders' click handlers turn invitation, tracking and failed-send rows
 * into confirmation dialogs, network calls or an activity launch. After a successful acceptance
 * the adapter passes the row position to the registered OnItemClickListener. A resend toggles the
 * message's fail tag and redraws that row.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.AddEnterprise;
import com.ixtevel.kon.manager.entity.ChatMessage;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.ui.activity.OneKeyTrackActivity;
import com.ixtevel.kon.manager.utils.ContactsUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.SendMsgUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.TimeUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.widget.dialog.CenterChoiceDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from the caller; row positions index straight into it, so any change the
     * caller makes must be followed by a notify call before the next layout.
     */
    private List<ChatMessage> list;
    private Activity activity;
    private Context context;
    /**
     * Avatar shown on every received row; sent rows use iconUrl instead.
     */
    private String url;
    private LayoutInflater inflater;
    private GlideCircleTransform circleTransform;
    /**
     * Read once in the constructor, so a later change to the stored icon URL is not seen by this
     * adapter; used as the avatar on sent rows.
     */
    private String iconUrl;
    /**
     * Filled lazily on the first received row that is bound and then kept; it is not looked up
     * again when a later row carries another contact_id.
     */
    private Contact contact;
    /**
     * Called after an invitation is accepted; it must be set through setOnItemClickListener before
     * such a row is confirmed, because the success callbacks call it without a null check.
     */
    private OnItemClickListener listener;

    public ChatAdapter(Context context, Activity activity, String url, List<ChatMessage> list) {
        this.context = context;
        this.activity = activity;
        this.url = url;
        this.list = list;
        inflater = LayoutInflater.from(context);
        circleTransform = new GlideCircleTransform(context);
        iconUrl = GetTokenUtil.getIconUrl(context);
    }

    /**
     * Case order does not matter: -100 still matches its own case even though default is written
     * before it. So only 0 and -100 get the received and header layouts, and a direction such as 1
     * or 5 gets SentHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;

        switch (i) {
            case 0:
                View ReceivedView = inflater.inflate(R.layout.item_chat_reveived, viewGroup, false);
                holder = new ReceivedHolder(ReceivedView);
                break;
            default:
                View SentView = inflater.inflate(R.layout.item_chat_sent, viewGroup, false);
                holder = new SentHolder(SentView);
                break;
            case -100:
                View HeaderView = inflater.inflate(R.layout.item_header_load_more, viewGroup, false);
                holder = new HeaderHolder(HeaderView);
                break;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // A header is itself a list entry with direction -100, so the count needs no extra slot.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the direction unchanged, which is why onCreateViewHolder switches on 0, -100 and
        // everything else.
        return list.get(position).getDirection();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Branches on the holder's class rather than the view type, which keeps it in step with
        // whatever onCreateViewHolder built.
        if (viewHolder instanceof ReceivedHolder) {
            ReceivedHolder holder = (ReceivedHolder) viewHolder;
            ChatMessage bean = list.get(i);
            // The database lookup runs only while the field is null, so it happens once per
            // adapter, using the first received row's contact_id.
            if (contact == null) {
                contact = DBManager.getContact(bean.getContact_id(), GetTokenUtil.getUserId(activity.getApplicationContext()));
            }
            // Timestamps are seconds; multiplying by the long literal gives milliseconds in long
            // arithmetic, so 1500000000 becomes 1500000000000.
            holder.time.setText(TimeUtil.getDateDiffWithCurrent(bean.getTimestamp() * 1000L, false));
            GlideUtil.loadHeadShot(activity, url, holder.icon);

            // Each case either hides enable or sets its visibility, text, enabled flag and colour
            // together. This way a recycled row cannot keep a button state left by a previous
            // message type.
            switch (bean.getMessage_type()) {
                case 100://文本消息
                    holder.enable.setVisibility(View.GONE);
                    try {
                        // If meta does not parse or has no content key, the trace is printed and
                        // summary keeps whatever text the recycled view last showed.
                        JSONObject object = new JSONObject(bean.getMessage_meta());
                        String content = object.getString("content");
                        holder.summary.setText(content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 200://添加好友
                    holder.enable.setVisibility(View.VISIBLE);

                    // A process_status of 20 turns the button into a disabled, divider-coloured
                    // label. Any other value leaves it clickable in blue, and
                    // ReceivedHolder.onClick then opens the accept dialog.
                    if (bean.getProcess_status() == 20) {//已接受
                        holder.enable.setText(context.getString(R.string.message_chat_invite_received));
                        holder.enable.setEnabled(false);
                        holder.enable.setTextColor(ContextCompat.getColor(context, R.color.divider_main_color));
                    } else {//未接受
                        holder.enable.setText(context.getString(R.string.message_chat_invite));
                        holder.enable.setEnabled(true);
                        holder.enable.setTextColor(ContextCompat.getColor(context, R.color.blue));
                    }

                    try {
                        JSONObject object = new JSONObject(bean.getMessage_meta());
                        String comment = object.getString("attach_comment");
                        holder.summary.setText(context.getString(R.string.message_chat_add_contact, comment));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 202://接受好友申请
                    holder.enable.setVisibility(View.GONE);
                    holder.summary.setText(context.getString(R.string.message_chat_add_contact_confirm));
                    break;
                case 501://万能跟踪
                    holder.enable.setVisibility(View.VISIBLE);
                    holder.summary.setText(context.getString(R.string.menu_one_key));
                    holder.enable.setText(context.getString(R.string.message_chat_one_key));
                    holder.enable.setEnabled(true);
                    holder.enable.setTextColor(ContextCompat.getColor(context, R.color.blue));
                    break;
                case 210://企业好友邀请
                    holder.enable.setVisibility(View.VISIBLE);
                    if (bean.getProcess_status() == 20) {//已接受
                        holder.enable.setText(context.getString(R.string.message_chat_invite_received));
                        holder.enable.setEnabled(false);
                        holder.enable.setTextColor(ContextCompat.getColor(context, R.color.divider_main_color));
                    } else {//未接受
                        holder.enable.setText(context.getString(R.string.message_chat_invite));
                        holder.enable.setEnabled(true);
                        holder.enable.setTextColor(ContextCompat.getColor(context, R.color.blue));
                    }

                    // Parsed with Gson into AddEnterprise and outside any try block, so a meta
                    // string Gson cannot parse throws out of onBindViewHolder instead of being
                    // printed and skipped.
                    AddEnterprise addEnterprise = new Gson().fromJson(bean.getMessage_meta(), AddEnterprise.class);
                    holder.summary.setText(context.getString(R.string.message_chat_add_enterprise, addEnterprise.getSender_enterprise().getName(), addEnterprise.getReceiver_enterprise().getName()));
                    break;
                case 250://企业添加员工
                    holder.enable.setVisibility(View.VISIBLE);

                    if (bean.getProcess_status() == 20) {//已接受
                        holder.enable.setText(context.getString(R.string.message_chat_invite_received));
                        holder.enable.setEnabled(false);
                        holder.enable.setTextColor(ContextCompat.getColor(context, R.color.divider_main_color));
                    } else {//未接受
                        holder.enable.setText(context.getString(R.string.message_chat_invite));
                        holder.enable.setEnabled(true);
                        holder.enable.setTextColor(ContextCompat.getColor(context, R.color.blue));
                    }

                    try {
                        JSONObject object = new JSONObject(bean.getMessage_meta());
                        // The enterprise value from meta is formatted into the employee invitation
                        // text.
                        String enterprise = object.getString("enterprise");
                        holder.summary.setText(context.getString(R.string.message_chat_invite_enterprise, enterprise));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Unknown types still get a row: the fallback text ends with the numeric type,
                    // so type 300 shows the message followed by 300, and enable is hidden.
                    holder.summary.setText("不支持查看此类消息，消息类型" + bean.getMessage_type());
                    holder.enable.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof SentHolder) {
            SentHolder holder = (SentHolder) viewHolder;
            ChatMessage bean = list.get(i);
            holder.time.setText(TimeUtil.getDateDiffWithCurrent(bean.getTimestamp() * 1000L, false));
            // Sent rows load the avatar from iconUrl, cropped to a circle, with the default user
            // image shown while loading and on error.
            Glide.with(activity)
                    .load(iconUrl)
                    .error(R.drawable.ic_default_user)
                    .placeholder(R.drawable.ic_default_user)
                    .transform(circleTransform)
                    .into(holder.icon);

            // Only a fail_tag of 1 shows the resend icon; 0 or any other value hides it. The
            // resend flow in SentHolder flips this tag and rebinds the row to update the icon.
            holder.fail.setVisibility(bean.getFail_tag() == 1 ? View.VISIBLE : View.GONE);
            switch (bean.getMessage_type()) {
                case 100://文本消息
                    holder.enable.setVisibility(View.GONE);
                    try {
                        JSONObject object = new JSONObject(bean.getMessage_meta());
                        String content = object.getString("content");
                        holder.summary.setText(content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 200://添加好友
                    // A sent friend request shows the bare attach_comment text with no action
                    // button. The received side wraps the comment in a sentence and offers accept
                    // instead.
                    holder.enable.setVisibility(View.GONE);
                    try {
                        JSONObject object = new JSONObject(bean.getMessage_meta());
                        String comment = object.getString("attach_comment");
                        holder.summary.setText(comment);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 501://万能跟踪
                    // The button shown here leads to OneKeyTrackActivity through
                    // SentHolder.onClick.
                    holder.enable.setVisibility(View.VISIBLE);
                    holder.summary.setText(context.getString(R.string.menu_one_key));
                    holder.enable.setText(context.getString(R.string.message_chat_one_key));
                    break;
                default:
                    holder.summary.setText("不支持查看此类消息，消息类型" + bean.getMessage_type());
                    holder.enable.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof HeaderHolder) {
            HeaderHolder holder = (HeaderHolder) viewHolder;
            // Only makes the progress bar visible; the header carries no data, and nothing in this
            // adapter hides it again.
            holder.header.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inner rather than static because its click handler reads the adapter's list, activity,
     * context and listener.
     */
    public class ReceivedHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.summary)
        TextView summary;
        @Bind(R.id.enable)
        TextView enable;

        public ReceivedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Handles clicks on enable. The action depends on the message type at the clicked row:
         * types 200, 210 and 250 open an accept dialog, and 501 opens tracking.
         */
        @OnClick({R.id.enable})
        void onClick(final View view) {
            // Read once at click time and captured as final. The dialog and network callbacks
            // later index list with this same value, so the list must not be reordered while a
            // confirmation is pending.
            final int position = getLayoutPosition();
            switch (view.getId()) {
                case R.id.enable:
                    switch (list.get(position).getMessage_type()) {
                        case 200://添加好友
                            // Confirming sends the row's message_id to addContactConfirm;
                            // cancelling only dismisses the dialog.
                            CenterChoiceDialog
                                    .Builder ctrBuilder = new CenterChoiceDialog.Builder(activity);
                            ctrBuilder.setTitle("提示")
                                    .setFirstMessage("接受好友邀请？")
                                    .setFirstSize(16)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ContactsUtil.addContactConfirm(context, activity, list.get(position).getMessage_id(), new LoadingCallBack() {
                                        @Override
                                        public void onSuccess(String response) {
                                            // On success the contacts are reloaded with a null
                                            // second argument, a toast is shown, and the listener
                                            // receives the position.
                                            ContactsUtil.initContact(context, null);
                                            ToastUtil.showShortToast(context, "你们现在已经是好友了，开始聊天吧。");
                                            listener.onItemClick(position);
                                        }

                                        // Failures are ignored: no toast is shown, and the row
                                        // keeps its enabled button, so the dialog can be opened
                                        // again.
                                        @Override
                                        public void onError(VolleyError volleyError) {

                                        }
                                    });
                                }
                            }).create().show();
                            break;
                        case 210://企业好友邀请
                            CenterChoiceDialog
                                    .Builder entBuilder = new CenterChoiceDialog.Builder(activity);
                            entBuilder.setTitle("提示")
                                    .setFirstMessage("接受企业好友邀请？")
                                    .setFirstSize(16)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // If meta has no econtact_id or fails to parse, id stays 0 and
                                    // the confirmation request is still sent with 0.
                                    long id = 0;
                                    try {
                                        JSONObject object = new JSONObject(list.get(position).getMessage_meta());
                                        id = object.getLong("econtact_id");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    ContactsUtil.addEnterpriseContactConfirm(context, activity, id, new LoadingCallBack() {
                                        @Override
                                        public void onSuccess(String response) {
                                            listener.onItemClick(position);
                                            ToastUtil.showShortToast(context, "邀请接受成功。");
                                        }

                                        @Override
                                        public void onError(VolleyError volleyError) {

                                        }
                                    });
                                }
                            }).create().show();
                            break;
                        case 250://企业邀请员工
                            CenterChoiceDialog
                                    .Builder empBuilder = new CenterChoiceDialog.Builder(activity);
                            empBuilder.setTitle("提示")
                                    .setFirstMessage("接受企业员工邀请？")
                                    .setFirstSize(16)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    // Same fallback as the enterprise case: id stays 0 on a parse
                                    // failure, but here the value is read from the id key.
                                    long id = 0;
                                    try {
                                        JSONObject object = new JSONObject(list.get(position).getMessage_meta());
                                        id = object.getLong("id");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    ContactsUtil.acceptEmployeeInvitation(context, activity, id, new LoadingCallBack() {
                                        @Override
                                        public void onSuccess(String response) {
                                            listener.onItemClick(position);
                                            ToastUtil.showShortToast(context, "重新登录后就可以切换到新加盟的企业。");
                                        }

                                        @Override
                                        public void onError(VolleyError volleyError) {

                                        }
                                    });
                                }
                            }).create().show();
                            break;
                        case 501://万能跟踪
                            // The taskid from meta reaches OneKeyTrackActivity under the key
                            // shareId. On a parse failure the Bundle is empty and the activity
                            // still starts.
                            Bundle data = new Bundle();
                            try {
                                JSONObject object = new JSONObject(list.get(position).getMessage_meta());
                                long shareId = object.getLong("taskid");
                                data.putLong("shareId", shareId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            StartActivityUtil.start(activity, OneKeyTrackActivity.class, data);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Inner for the same reason as ReceivedHolder: its handler reads list, activity and context
     * and calls notifyItemChanged.
     */
    public class SentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.summary)
        TextView summary;
        @Bind(R.id.enable)
        TextView enable;
        @Bind(R.id.fail)
        ImageView fail;

        public SentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both the tracking button and the fail icon land here, and the view id decides which
         * action runs.
         */
        @OnClick({R.id.enable, R.id.fail})
        void onClick(View view) {
            final int position = getLayoutPosition();
            switch (view.getId()) {
                // Only type 501 has an action here; a click on any other type does nothing.
                case R.id.enable://一键跟踪
                    switch (list.get(position).getMessage_type()) {
                        case 501://万能跟踪
                            Bundle data = new Bundle();
                            try {
                                JSONObject object = new JSONObject(list.get(position).getMessage_meta());
                                long shareId = object.getLong("taskid");
                                data.putLong("shareId", shareId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            StartActivityUtil.start(activity, OneKeyTrackActivity.class, data);
                            break;
                    }
                    break;
                case R.id.fail://重新发送
                    CenterChoiceDialog
                            .Builder ctrBuilder = new CenterChoiceDialog.Builder(activity);
                    ctrBuilder.setTitle("提示")
                            .setFirstMessage("重发该消息？")
                            .setFirstSize(16)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The text to resend comes from the content key of the stored meta, so
                            // only text messages can be resent through this path.
                            String content = "";
                            try {
                                JSONObject object = new JSONObject(list.get(position).getMessage_meta());
                                content = object.getString("content");
                                // The tag is cleared and the row redrawn before sending, so the
                                // fail icon hides at once. This runs only after content was read,
                                // so a meta without content leaves the tag at 1 and nothing is
                                // sent.
                                list.get(position).setFail_tag(0);
                                notifyItemChanged(position);
                                // The same ChatMessage object is passed along with its contact_id
                                // and content. On failure the callback sets the tag back to 1 and
                                // redraws the same position, so the icon reappears.
                                SendMsgUtil.conversation(context, activity, list.get(position).getContact_id(), content, list.get(position), new SendMsgUtil.CallBack() {
                                    @Override
                                    public void fail() {
                                        list.get(position).setFail_tag(1);
                                        notifyItemChanged(position);
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).create().show();
            }
        }
    }

    /**
     * Static because it needs nothing from the adapter; it only holds the progress bar for rows
     * with direction -100.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.header)
        ProgressBar header;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the row position after accepting an invitation from a received row succeeds on the
     * server.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
