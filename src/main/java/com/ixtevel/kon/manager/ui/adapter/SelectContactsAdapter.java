/*
 * Feeds a RecyclerView of contacts with a sticky letter header above each group and a footer row
 * that shows the total count. Contacts and the footer share one list, and the footer entry is told
 * apart by its letter value "footer": getItemViewType maps it to type 2, and onCreateViewHolder
 * and onBindViewHolder use that type or the holder's class to pick the footer path. getHeaderId
 * groups rows by the first character of their letter, and the sticky-header decoration pairs that
 * id with onCreateHeaderViewHolder and onBindHeaderViewHolder to draw group titles.
 * setListSelected must be called before contact rows bind, since each contact bind walks that list
 * to draw its check mark.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人列表
 */
public class SelectContactsAdapter extends BaseRecyclerAdapter implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order, including the footer entry; when null, the count is zero and no rows
     * are shown.
     */
    private List<Contact> list;

    protected LayoutInflater inflater;

    private Activity activity;

    /**
     * Contacts drawn as checked; they are matched to rows by mobile number, not by object
     * identity.
     */
    private ArrayList<Contact> listSelected;

    /**
     * context only feeds the shared inflater; activity later supplies the application context for
     * colours and is passed to the image loader.
     */
    public SelectContactsAdapter(Activity activity, Context context, List<Contact> list) {
        this.list = list;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    public List<Contact> getList() {
        return list;
    }

    public void setList(List<Contact> list) {
        this.list = list;
    }

    public void setListSelected(ArrayList<Contact> listSelected) {
        this.listSelected = listSelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 comes from getItemViewType for rows whose letter is "footer"; every other type
        // inflates a contact row.
        if (2 == viewType) {
            return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_footer, parent, false));
        } else {
            return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_contacts, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ContactHolder) {
            ContactHolder viewHolder = (ContactHolder) holder;
            Contact contact = list.get(position);

            // A row counts as selected when any selected contact has an equal mobile string. The
            // loop does not stop at the first match, so each bind costs one pass over
            // listSelected.
            boolean isSelected = false;
            for (Contact values : listSelected) {
                if (values.getMobile().equals(contact.getMobile())) {
                    isSelected = true;
                }
            }
            if (isSelected) {
                viewHolder.ivCheck.setImageResource(R.drawable.contact_2);
            } else {
                viewHolder.ivCheck.setImageResource(R.drawable.contact_1);
            }

            // Colour, text size and name-area visibility are reset on every bind because holders
            // are recycled; without this, a row reused after the no-name branch would keep the
            // hidden name area and the larger black number.
            viewHolder.tvMobile.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.nine_four));
            viewHolder.tvMobile.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            viewHolder.flName.setVisibility(View.VISIBLE);
            // The shown name falls back in order: remark name, then real name, then nickname, each
            // with its own label text. For a contact with only a nickname, the first two checks
            // fail and the third sets the nickname label. If all three are empty, the name area is
            // hidden and the mobile number is drawn larger in black instead.
            if (!StringUtil.isNull(contact.getRemark_name())) {
                viewHolder.tvMark.setText("备注");
                viewHolder.tvName.setText(contact.getRemark_name());
            } else if (!StringUtil.isNull(contact.getReal_name())) {
                viewHolder.tvMark.setText("姓名");
                viewHolder.tvName.setText(contact.getReal_name());
            } else if (!StringUtil.isNull(contact.getNickname())) {
                viewHolder.tvMark.setText("昵称");
                viewHolder.tvName.setText(contact.getNickname());
            } else {
                viewHolder.flName.setVisibility(View.GONE);
                viewHolder.tvMobile.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.font_black));
                viewHolder.tvMobile.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            }
            viewHolder.tvMobile.setText(NumberUtil.getSplitMobile(contact.getMobile()));

            GlideUtil.loadOtherContactIcon(activity, contact.getAvatar_url(), viewHolder.ivUserIcon, contact);
            // The divider shows only when the next row has the same letter, so the last row of
            // each group has none, and the bounds check keeps position + 1 inside the list. For
            // rows with letters A, A, B, the first A shows the line and the second hides it.
            if (position + 1 < getItemCount() && list.get(position + 1).getLetter().equals(contact.getLetter())) {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lineView.setVisibility(View.GONE);
            }

        } else {
            FooterHolder footerHolder = (FooterHolder) holder;
            // The count subtracts one row for the footer entry itself; for example, a list of 11
            // entries shows 10 before the suffix.
            footerHolder.tvCount.setText((getItemCount() - 1) + "位联系人");
        }
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so ids move whenever rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the default for contact rows; a null list or a position past the end defers to
        // the base adapter's type.
        int type = 1;
        if (list != null && position < getItemCount()) {
            String header = list.get(position).getLetter();
            if ("footer".equals(header)) {
                type = 2;
            }
        } else {
            type = super.getItemViewType(position);
        }
        return type;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the char code of the letter's first character, so rows whose letters
        // begin with the same character share one header; for example, "A" gives 65. A null list,
        // an out-of-range position, or a letter that StringUtil.isNull rejects yields 0.
        long id = 0;
        if (list != null && position < list.size() && !StringUtil.isNull(list.get(position).getLetter())) {
            id = list.get(position).getLetter().charAt(0);
        }
        return id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_select_contacts_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Three cases: the letter "*" gets a fixed title for recent contacts, the footer entry's
        // header hides all its views, and any other letter is shown as the title.
        HeaderHolder holder = (HeaderHolder) viewholder;
        Contact contact = list.get(position);
        if ("*".equals(contact.getLetter())) {
            holder.letter.setText("最近联系人");
            holder.letterBottom.setVisibility(View.VISIBLE);
            holder.letterTop.setVisibility(View.VISIBLE);
        } else if ("footer".equals(contact.getLetter())) {
            holder.letter.setVisibility(View.GONE);
            holder.letterBottom.setVisibility(View.GONE);
            holder.letterTop.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE explicitly because a recycled header holder may
            // have been hidden by the footer branch.
            holder.letter.setVisibility(View.VISIBLE);
            holder.letterBottom.setVisibility(View.VISIBLE);
            holder.letterTop.setVisibility(View.VISIBLE);
            holder.letter.setText(contact.getLetter());
        }
    }

    /**
     * An inner (non-static) class, so OnClick can reach the adapter's getOnItemClickListener.
     */
    class ContactHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_check)
        ImageView ivCheck;
        @Bind(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @Bind(R.id.tv_mark)
        TextView tvMark;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.fl_name)
        FrameLayout flName;
        @Bind(R.id.tv_mobile)
        TextView tvMobile;
        @Bind(R.id.line_bottom_long)
        View lineView;


        ContactHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * A click on the row's root passes this holder and its current layout position to the
         * adapter's item click listener; nothing happens when no listener is set.
         */
        @OnClick({R.id.root})
        void OnClick(View v) {
            switch (v.getId()) {
                case R.id.root:
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemClick(this, getLayoutPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Static because it needs nothing from the adapter; bound only when the view type is 2.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_count)
        TextView tvCount;

        FooterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds the views that onBindHeaderViewHolder shows, hides or fills for each letter group.
     */
    @SuppressWarnings("UnusedDeclaration")
    class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.letter_top)
        View letterTop;
        @Bind(R.id.letter)
        TextView letter;
        @Bind(R.id.letter_bottom)
        View letterBottom;

        HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
