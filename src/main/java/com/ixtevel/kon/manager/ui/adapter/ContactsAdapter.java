package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.fragment.ContactsFragment;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录列表：首项为头部（letter 为 "header"），末项为人数脚部（letter 为 "footer"），
 * 中间的联系人按首字母分组显示悬停字母头，可侧滑删除
 */
public class ContactsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder>
        implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    private List<Contact> list;
    private Activity activity;
    private LoadingView noData;
    /**
     * 1：双向联系人（好友）列表，0：全部联系人
     */
    private int isTwoWay;

    public ContactsAdapter(List<Contact> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    /**
     * 删除最后一个联系人后显示的无数据页面
     */
    public void setNoData(LoadingView noData) {
        this.noData = noData;
    }

    public void setIsTwoWay(int isTwoWay) {
        this.isTwoWay = isTwoWay;
    }

    @Override
    public int getItemViewType(int position) {
        String letter = list.get(position).getLetter();
        if (ContactsFragment.TYPE_STR_HEADER.equals(letter)) {
            return ContactsFragment.TYPE_HEADER;
        }
        return ContactsFragment.TYPE_STR_FOOTER.equals(letter) ? ContactsFragment.TYPE_FOOTER : ContactsFragment.TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ContactsFragment.TYPE_HEADER:
                return new TextHolder(new View(parent.getContext()), 0);
            case ContactsFragment.TYPE_FOOTER:
                return new TextHolder(inflater.inflate(R.layout.item_contacts_footer, parent, false), R.id.tv_count);
            default:
                return new ContactHolder(inflater.inflate(R.layout.item_search_contacts, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactHolder) {
            ContactHolder h = (ContactHolder) holder;
            Contact contact = list.get(position);
            // 优先显示备注名，其次姓名、昵称；都没有时只显示号码
            String mark = null, name = null;
            if (!StringUtil.isNull(contact.getRemark_name())) {
                mark = "备注";
                name = contact.getRemark_name();
            } else if (!StringUtil.isNull(contact.getReal_name())) {
                mark = "姓名";
                name = contact.getReal_name();
            } else if (!StringUtil.isNull(contact.getNickname())) {
                mark = "昵称";
                name = contact.getNickname();
            }
            h.flName.setVisibility(name == null ? View.GONE : View.VISIBLE);
            h.tvMark.setText(mark);
            h.tvName.setText(name);
            h.phoneNumber.setText(NumberUtil.getSplitMobile(contact.getMobile()));
            h.defaultIcon.setImageResource(contact.getIs_two_way() == 1 ? R.drawable.contact_bg_3 : R.drawable.contact_bg_4);
            GlideUtil.loadHeadShot(activity, R.drawable.shape_blank, contact.getAvatar_url(), h.userIcon);
            // 同组的下一行存在时才显示分隔线
            h.lineBottomLong.setVisibility(position + 1 < list.size()
                    && contact.getLetter().equals(list.get(position + 1).getLetter()) ? View.VISIBLE : View.GONE);
            mItemManger.bindView(holder.itemView, position);
        } else if (holder instanceof TextHolder && ((TextHolder) holder).text != null) {
            ((TextHolder) holder).text.setText(getContactCount() + (1 == isTwoWay ? "位好友" : "位联系人"));
        }
    }

    /**
     * 联系人数，不含头部和脚部
     */
    public int getContactCount() {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (ContactsFragment.TYPE_NORMAL == getItemViewType(i)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public long getHeaderId(int position) {
        if (position >= list.size() || ContactsFragment.TYPE_NORMAL != getItemViewType(position)) {
            return -1;
        }
        String letter = list.get(position).getLetter();
        return StringUtil.isNull(letter) ? -1 : letter.charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_letter, parent, false), R.id.letter);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ((TextHolder) viewholder).text.setText(list.get(position).getLetter());
    }

    /**
     * 删除成功后移除该行；没有联系人时清空列表并显示与页面相同的无数据提示
     */
    private void deleteContact(final int position, final SwipeLayout swipe) {
        final long contactId = list.get(position).getContact_id();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("contact_id", String.valueOf(contactId));
        VolleyHttpClient.getInstance(activity).post(ApiUrl.DELETE_CONTACT, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {
                try {
                    if (!new JSONObject(data).getBoolean("result")) {
                        ToastUtil.showShortToast(activity, "删除联系人失败！");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                mItemManger.removeShownLayouts(swipe);
                list.remove(position);
                mItemManger.closeAllItems();
                DBManager.deleteContact(contactId, GetTokenUtil.getUserId(activity));
                if (getContactCount() == 0) {
                    list.clear();
                    if (noData != null) {
                        if (1 == isTwoWay) {
                            noData.noData(LoadingView.TYPE_FRIENDS);
                        } else {
                            noData.noData(LoadingView.TYPE_CONTACTS, true);
                        }
                    }
                }
                notifyDataSetChanged();
                ToastUtil.showShortToast(activity, "删除联系人成功。");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                swipe.close(true);
                GsonUtil.formatJsonVolleyError(activity.getApplicationContext(), volleyError);
            }
        });
    }

    /**
     * 头部（空白）、脚部（人数）和悬停字母头共用，text 为空时只占位
     */
    static class TextHolder extends RecyclerView.ViewHolder {
        TextView text;

        TextHolder(View view, int textId) {
            super(view);
            text = textId == 0 ? null : (TextView) view.findViewById(textId);
        }
    }

    class ContactHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SwipeLayout swipe;
        ImageView defaultIcon;
        ImageView userIcon;
        TextView tvMark;
        View flName;
        TextView tvName;
        TextView phoneNumber;
        View lineBottomLong;

        ContactHolder(View view) {
            super(view);
            swipe = (SwipeLayout) view.findViewById(R.id.swipe);
            defaultIcon = (ImageView) view.findViewById(R.id.default_icon);
            userIcon = (ImageView) view.findViewById(R.id.user_icon);
            tvMark = (TextView) view.findViewById(R.id.tv_mark);
            flName = view.findViewById(R.id.fl_name);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            phoneNumber = (TextView) view.findViewById(R.id.phone_number);
            lineBottomLong = view.findViewById(R.id.line_bottom_long);
            view.findViewById(R.id.tv_search).setVisibility(View.GONE);
            view.findViewById(R.id.iv_edit).setVisibility(View.GONE);
            swipe.setClickToClose(true);
            view.findViewById(R.id.ll_front_swipe).setOnClickListener(this);
            view.findViewById(R.id.iv_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int position = getLayoutPosition();
            Contact contact = list.get(position);
            if (v.getId() == R.id.ll_front_swipe) {
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                intent.putExtra(ContactInfoActivity.SOURCE_PHONE_NUMBER, contact.getMobile());
                StartActivityUtil.start(activity, intent);
                return;
            }
            new BottomAlertDialog.Builder(activity).setTitle("确定删除此联系人吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    swipe.close();
                    dialog.dismiss();
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (!NetWorkUtil.isNetworkAvailable(activity)) {
                        ToastUtil.showShortToast(activity, "网络不可用，请检查网络连接！");
                    } else {
                        deleteContact(position, swipe);
                    }
                }
            }).create().show();
        }
    }
}
