/*
 * Shows a phone contact list grouped under sticky letter headers, where each row has a check
 * image, name, number and round photo. A final item whose letter is "footer" becomes a count
 * footer. getItemViewType picks type 2 from that marker, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it. getHeaderId turns each letter into a header id, and
 * onBindHeaderViewHolder writes the letter or, for the footer, hides the header.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

public class MobileContactsAdapter extends BaseRecyclerAdapter
        implements StickyHeaderAdapter<RecyclerView.ViewHolder> {


    /**
     * Contacts the caller has picked; a row shows the selected check image when this list contains
     * its contact by equals.
     */
    private List<Contact> selectedList;

    private List<Contact>   list;
    /**
     * isAdd and userId only feed the stored-contact test in onBindViewHolder. Their setters don't
     * refresh rows, so rows already on screen keep their old check images until they are bound
     * again.
     */
    private boolean         isAdd;
    private long            userId;
    private Activity        activity;
    protected LayoutInflater inflater;

    public MobileContactsAdapter(Activity activity, Context context, List<Contact> list, List<Contact> selectedList) {
        this.activity = activity;
        this.list = list;
        this.selectedList = selectedList;
        inflater = LayoutInflater.from(context);
    }

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (2 == viewType) {
            return new FooterHolder(inflater.inflate(R.layout.item_contacts_footer, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_mobile_contacts, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            Contact bean = list.get(position);
            String mobile = bean.getMobile();
            // A contact already saved in the database for userId wins over selection, but only
            // while isAdd is set; otherwise the check image follows membership in selectedList.
            if (DBManager.getContact(mobile, userId) != null && isAdd) {
                holder.ivCheck.setImageResource(R.drawable.contact_3);
            } else {
                if (selectedList.contains(bean)) {
                    holder.ivCheck.setImageResource(R.drawable.contact_2);
                } else {
                    holder.ivCheck.setImageResource(R.drawable.contact_1);
                }
            }
            // The divider shows only when the next item has the same letter, so the last row of
            // each letter group has none: letters A, A, B give line, no line, no line.
            if (position + 1 < getItemCount() && list.get(position + 1).getLetter().equals(bean.getLetter())) {
                holder.lineBottom.setVisibility(View.VISIBLE);
            } else {
                holder.lineBottom.setVisibility(View.GONE);
            }
            holder.tvName.setText(bean.getName());
            holder.tvMobile.setText(bean.getMobile());

            // Rows without a system contact id hide the photo view; rows with one read the photo
            // stream for that id from the contacts provider.
            if (bean.getContact_id() != null) {
                Long id = bean.getContact_id();
                Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
                InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(activity.getContentResolver(),
                        uri);
                Bitmap photo = BitmapFactory.decodeStream(input);
                // The raw bitmap is set at once, possibly as an empty drawable, replacing whatever
                // image the recycled row showed before.
                holder.ivIcon.setVisibility(View.VISIBLE);
                Drawable drawable = new BitmapDrawable(null, photo);
                holder.ivIcon.setImageDrawable(drawable);

                // contacts without a photo yield no bitmap
                if (photo != null) {
                    // 将Bitmap转换为byte[]数组
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Glide is given PNG-encoded bytes so it can apply the circle transform; PNG
                    // is lossless, so the quality argument 100 has no effect.
                    photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bytes = baos.toByteArray();

                    Glide.with(activity)
                         .load(bytes)
                         .transform(new GlideCircleTransform(activity.getApplicationContext()))
                         .into(holder.ivIcon);
                }
            } else {
                holder.ivIcon.setVisibility(View.GONE);
            }
        } else {
            FooterHolder footerHolder = (FooterHolder) viewHolder;
            // The count leaves out one item, the footer itself: a list of 11 items shows 10.
            footerHolder.tvCount.setText(String.format("%d位联系人", getItemCount() - 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext())
                                              .inflate(R.layout.item_contacts_letter, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderHolder headHolder = (HeaderHolder) holder;
        Contact bean = list.get(position);
        // The footer item still gets a header id from getHeaderId, so a header holder is bound for
        // it. Hiding all three views keeps a letter from showing above the count.
        if ("footer".equals(bean.getLetter())) {
            headHolder.letter.setVisibility(View.GONE);
            headHolder.letterBottom.setVisibility(View.GONE);
            headHolder.letterTop.setVisibility(View.GONE);
        } else {
            headHolder.letter.setVisibility(View.VISIBLE);
            headHolder.letterBottom.setVisibility(View.VISIBLE);
            headHolder.letterTop.setVisibility(View.VISIBLE);
            headHolder.letter.setText(bean.getLetter());
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.letter_top)
        View     letterTop;
        @Bind(R.id.letter)
        TextView letter;
        @Bind(R.id.letter_bottom)
        View     letterBottom;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_check)
        ImageView ivCheck;
        @Bind(R.id.tv_name)
        TextView  tvName;
        @Bind(R.id.tv_mobile)
        TextView  tvMobile;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.line_bottom)
        View      lineBottom;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        void onClick() {
            // Clicks go to the listener held by BaseRecyclerAdapter, with the holder's current
            // layout position; when no listener is set, the click is ignored.
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, getLayoutPosition());
            }
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        String letter;
        // The header id is the char code of the letter's first character, so "A" gives 65 and
        // contacts under one letter share an id; the footer item gets 'f', 102. A null or empty
        // letter, or a position past the list, yields -1.
        if (list != null && position < list.size()) {
            letter = list.get(position).getLetter();
            if (letter != null && letter.length() > 0) {
                return letter.charAt(0);
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        if (list != null && position < getItemCount()) {
            String letter = list.get(position).getLetter();
            // Only the exact letter "footer" marks the footer type 2; positions past the list
            // defer to BaseRecyclerAdapter.
            return "footer".equals(letter) ? 2 : 1;
        }
        return super.getItemViewType(position);
    }

    static class FooterHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_count)
        TextView tvCount;

        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
