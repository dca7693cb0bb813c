/*
 * Shows a single-choice contact list in a RecyclerView, with sticky letter headers and a count
 * footer. Each Contact's letter drives three things. The value "footer" makes getItemViewType
 * return 2, so onCreateViewHolder inflates the footer row. The first character becomes the header
 * id that groups rows under one sticky header. Equality with the next entry's letter decides
 * whether a row draws its bottom divider. Row clicks go from the bound root view through
 * ViewHolder.onClick to the item click listener from BaseRecyclerAdapter.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StringUtil;

import java.util.List;

public class SelectSingleContactsAdapter extends BaseRecyclerAdapter implements StickyHeaderAdapter<RecyclerView.ViewHolder> {
    /**
     * Entries in display order; the footer is an entry of this list, not an extra position, so
     * getItemCount adds nothing for it.
     */
    private List<Contact> list;
    private Activity activity;

    public SelectSingleContactsAdapter(Activity activity, List<Contact> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 2 comes only from an entry whose letter is "footer"; every other type, including
        // one from super.getItemViewType, gets a contact row.
        if (2 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_footer, parent, false);
            holder = new FooterHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_single_contacts, parent, false);
            holder = new ViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Contact contactsModel = list.get(position);
            // Colour, size and name-frame visibility are reset on every bind because a recycled
            // holder may still carry the 18sp black style and hidden frame from a contact with no
            // name.
            viewHolder.phoneNumber.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nine_four));
            viewHolder.phoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.flName.setVisibility(View.VISIBLE);
            // The first non-empty value among remark, real name and nickname is shown, with tvMark
            // labelling which one it is; StringUtil.isNull decides emptiness.
            if (!StringUtil.isNull(contactsModel.getRemark_name())) {
                viewHolder.tvMark.setText("备注");
                viewHolder.tvName.setText(contactsModel.getRemark_name());
            } else if (!StringUtil.isNull(contactsModel.getReal_name())) {
                viewHolder.tvMark.setText("姓名");
                viewHolder.tvName.setText(contactsModel.getReal_name());
            } else if (!StringUtil.isNull(contactsModel.getNickname())) {
                viewHolder.tvMark.setText("昵称");
                viewHolder.tvName.setText(contactsModel.getNickname());
            } else {
                // With no name to show, the phone number becomes the main line, so it is enlarged
                // and darkened.
                viewHolder.flName.setVisibility(View.GONE);
                viewHolder.phoneNumber.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.font_black));
                viewHolder.phoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            viewHolder.phoneNumber.setText(NumberUtil.getSplitMobile(contactsModel.getMobile()));
            // is_two_way equal to 1 picks contact_bg_3; any other value, including 0, picks
            // contact_bg_4.
            viewHolder.defaultIcon.setImageResource(contactsModel.getIs_two_way() == 1 ? R.drawable.contact_bg_3 : R.drawable.contact_bg_4);
            GlideUtil.loadHeadShot(activity, R.drawable.shape_blank, contactsModel.getAvatar_url(), viewHolder.userIcon);
            // The divider shows only while the next entry has the same letter: letters A, A, B
            // give a divider under the first A but not the second. The last contact before the
            // footer never gets one because "footer" differs. The next entry's letter must be
            // non-null here.
            if ((position + 1) < getItemCount() && list.get(position + 1).getLetter().equals(contactsModel.getLetter())) {
                viewHolder.lineBottomLong.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lineBottomLong.setVisibility(View.GONE);
            }

        } else {
            FooterHolder footerHolder = (FooterHolder) holder;
            // Subtracting 1 takes the footer entry itself out of the count, so 10 contacts plus
            // the footer show 10.
            footerHolder.tvCount.setText((getItemCount() - 1) + "位联系人");
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes whenever it moves.
        return position;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 1;
        // The range check guards list.get; a null list or an out-of-range position falls back to
        // the base adapter's type.
        if (null != list && position < getItemCount()) {
            String letter = list.get(position).getLetter();
            if ("footer".equals(letter)) {
                viewType = 2;
            }
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    @Override
    public long getHeaderId(int position) {
        if (null != list) {
            if (position < list.size()) {
                String letter = list.get(position).getLetter();
                if (null != letter && letter.length() > 0) {
                    // The char widens to a long, so rows whose letters share a first character
                    // share a header: "A" gives 65, "*" gives 42 and "footer" gives 102.
                    return letter.charAt(0);
                }
            }
        }
        // Reached for a null list, an out-of-range position, or a null or empty letter.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new ContactsLetterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_letter, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ContactsLetterHolder contactsLetterHolder = (ContactsLetterHolder) viewholder;
        Contact contactsModel = list.get(position);

        // "*" marks the recent-contacts group, titled 最近联系人 instead of showing the letter itself.
        if ("*".equals(contactsModel.getLetter())) {
            contactsLetterHolder.letter.setText("最近联系人");
            contactsLetterHolder.letterBottom.setVisibility(View.VISIBLE);
            contactsLetterHolder.letterTop.setVisibility(View.VISIBLE);
        } else if ("footer".equals(contactsModel.getLetter())) {
            contactsLetterHolder.letter.setVisibility(View.GONE);
            contactsLetterHolder.letterBottom.setVisibility(View.GONE);
            contactsLetterHolder.letterTop.setVisibility(View.GONE);
        } else {
            contactsLetterHolder.letter.setVisibility(View.VISIBLE);
            contactsLetterHolder.letterBottom.setVisibility(View.VISIBLE);
            contactsLetterHolder.letterTop.setVisibility(View.VISIBLE);
            contactsLetterHolder.letter.setText(contactsModel.getLetter());
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.default_icon)
        ImageView defaultIcon;
        @Bind(R.id.user_icon)
        ImageView userIcon;
        @Bind(R.id.line_bottom_long)
        View lineBottomLong;
        @Bind(R.id.tv_mark)
        TextView tvMark;
        @Bind(R.id.fl_name)
        FrameLayout flName;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.phone_number)
        TextView phoneNumber;
        @Bind(R.id.ll_front_swipe)
        LinearLayout llFrontSwipe;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.root, R.id.icon_layout})
        void onClick(View view) {
            // Only R.id.root forwards to the listener, with getLayoutPosition as the index; clicks
            // on icon_layout reach this method but match no case.
            switch (view.getId()) {
                case R.id.root:
                    if (null != getOnItemClickListener()) {
                        getOnItemClickListener().onItemClick(this, getLayoutPosition());
                    }
                    break;
            }
        }
    }

    class ContactsLetterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.letter_top)
        View letterTop;
        @Bind(R.id.letter)
        TextView letter;
        @Bind(R.id.letter_bottom)
        View letterBottom;

        ContactsLetterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_count)
        TextView tvCount;

        FooterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
