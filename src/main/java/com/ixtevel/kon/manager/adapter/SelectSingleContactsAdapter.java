/*
 * Fills a ListView with contacts grouped under letter headers. getView reuses rows through a
 * ViewHolder kept in the row tag. It shows the header only on the first row whose letter matches
 * the section from getSectionForPosition, and draws the bottom line only on the last row. Each row
 * shows the name (or "匿名" when it is empty), the mobile and a circle-cropped Glide avatar. Tapping
 * the avatar opens ContactInfoActivity with a shared-element transition and the contact id as
 * "userId". The list is kept by reference, so changes to it appear only after
 * notifyDataSetChanged.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;

import java.util.List;

public class SelectSingleContactsAdapter extends BaseAdapter {

    /**
     * Serves both as Glide's lifecycle owner and as the starting point for the contact detail
     * screen.
     */
    private Activity activity;
    private List<Contact> list;
    protected LayoutInflater inflater;
    /**
     * Built once and shared by every row, so binding a row never creates a new transform.
     */
    private GlideCircleTransform transform;

    public SelectSingleContactsAdapter(Activity activity, Context context, List<Contact> list) {
        this.list = list;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        transform = new GlideCircleTransform(activity);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an entry when the list changes.
        return position;
    }

    /**
     * ListView的优化，不用每次都去创建新的View
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the click listener created below can reach this row's avatar view.
        final ViewHolder viewHolder;
        // A fresh row is inflated and its children looked up once; a recycled row gets its holder
        // back from the tag, so every visibility set below must cover both states.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_select_single_contacts, parent, false);
            viewHolder.letter = (TextView) convertView.findViewById(R.id.letter);
            viewHolder.letterTop = convertView.findViewById(R.id.letter_top);
            viewHolder.letterBottom = convertView.findViewById(R.id.letter_bottom);
            viewHolder.lineView = convertView.findViewById(R.id.line_view);
            viewHolder.lineBottom = convertView.findViewById(R.id.line_bottom);
            viewHolder.allName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.mobile = (TextView) convertView.findViewById(R.id.tv_enterprise_type);
            viewHolder.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现，需要把导航栏全显示出来
        if (position == getPositionForSection(section)) {
            // Example: with letters A, A, B at rows 0 to 2, getPositionForSection(66) returns 2,
            // so rows 0 and 2 show the header and row 1 shows the separator line instead.
            viewHolder.letter.setVisibility(View.VISIBLE);
            viewHolder.letterTop.setVisibility(View.VISIBLE);
            viewHolder.letterBottom.setVisibility(View.VISIBLE);
            viewHolder.lineView.setVisibility(View.GONE);
            viewHolder.letter.setText(list.get(position).getLetter());
        } else {
            viewHolder.letter.setVisibility(View.GONE);
            viewHolder.letterTop.setVisibility(View.GONE);
            viewHolder.letterBottom.setVisibility(View.GONE);
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        // The else branch matters for recycled rows, which may still carry the line from when they
        // were the last row.
        if (position == getCount() - 1) {
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lineBottom.setVisibility(View.GONE);
        }

        // getName must not be null here, since length() is called on it; an empty name falls back
        // to "匿名".
        viewHolder.allName.setText(list.get(position).getName().length() > 0 ? list.get(position).getName() : "匿名");
        viewHolder.mobile.setText(list.get(position).getMobile());
        // The placeholder and error image are both the default user icon, so a failed load still
        // leaves an avatar in place.
        Glide.with(activity).load(list.get(position).getAvatar_url()).transform(transform)
                .placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(viewHolder.userIcon);
        // A new listener is set on every bind, so a recycled avatar opens the contact at its
        // current position.
        viewHolder.userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar is passed as the shared element under the name "icon".
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, viewHolder.userIcon, "icon");
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                intent.putExtra("userId", list.get(position).getContact_id());
                ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
            }
        });
        return convertView;
    }

    /**
     * Returns the char code of the letter's first character with no case change, e.g. "B" gives
     * 66; an empty letter string makes charAt(0) throw.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getLetter().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top, so the first match wins and each call costs up to one pass over the
        // list; the letter is upper-cased before comparing, and -1 means no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    public static class ViewHolder {
        private TextView letter;
        /** 名字部分 */
        private TextView allName;
        /**
         * Bound to the view with id tv_enterprise_type.
         */
        private TextView mobile;
        private View letterTop;
        private View letterBottom;
        private View lineView;
        private View lineBottom;
        private ImageView userIcon;
    }
}
