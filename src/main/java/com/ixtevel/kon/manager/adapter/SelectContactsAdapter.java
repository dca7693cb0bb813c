/*
 * Shows a contact list grouped by letter, with a check mark on contacts already chosen. getView
 * reuses rows through a ViewHolder kept in the view's tag. It calls getSectionForPosition and
 * getPositionForSection so the letter header appears only on the first row of each letter group.
 * Which contacts count as chosen depends on source: 1 matches contact ids against the static list
 * in AddGroupContactsActivity, and any other value matches mobile numbers against the list from
 * the hosting SelectContactsActivity.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.AddGroupContactsActivity;
import com.ixtevel.kon.manager.ui.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class SelectContactsAdapter extends BaseAdapter {

    private Activity activity;

    protected LayoutInflater inflater;
    /**
     * 圆形图片
     */
    private GlideCircleTransform transform;
    /**
     * Read on every call; getCount uses it without a null check, so it must not be null.
     */
    private List<Contact> list;
    /**
     * 1 takes the selection from AddGroupContactsActivity. Any other value needs the activity
     * passed in to be a SelectContactsActivity, because getView casts it.
     */
    private int source;

    public SelectContactsAdapter(Activity activity, Context context, List<Contact> list, int source) {
        this.list = list;
        this.activity = activity;
        this.source = source;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_contacts, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //首字母
        int section = getSectionForPosition(position);
        // A row starts a group when it is the first index whose letter matches its own. For
        // letters A, A, B, rows 0 and 2 show headers, while row 1 hides the header and shows the
        // separator line instead.
        if (position == getPositionForSection(section)) {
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
        // Becomes true if any entry in the selection matches this row's contact.
        boolean is = false;
        //选中图标
        if (source == 1) {
            if (null != AddGroupContactsActivity.listSelected) {
                for (int i = 0; i < AddGroupContactsActivity.listSelected.size(); i++) {
                    // The stored id is read as an Integer and widened to compare with the
                    // contact's Long id.
                    if (AddGroupContactsActivity.listSelected.get(i).getAsInteger("id").intValue() == list.get(position).getContact_id().longValue()) {
                        is = true;
                    }
                }
            }
        } else {
            // Here a contact is matched by mobile number rather than by id.
            ArrayList<ContentValues> listSelected = ((SelectContactsActivity) activity).getListSelected();
            if (null != listSelected) {
                for (int i = 0; i < listSelected.size(); i++) {
                    if (listSelected.get(i).getAsString("mobile").equals(list.get(position).getMobile())) {
                        is = true;
                    }
                }
            }
        }
        if (is) {
            viewHolder.ivCheck.setImageResource(R.drawable.ic_contact_check);
        } else {
            viewHolder.ivCheck.setImageResource(R.drawable.ic_contact_default);
        }

        //底部分割线
        if (position == getCount() - 1) {
            // Only the last row shows the bottom divider.
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lineBottom.setVisibility(View.GONE);
        }
        // An empty name shows a fixed anonymous label instead of a blank.
        viewHolder.tvName.setText(list.get(position).getName().length() > 0 ? list.get(position).getName() : "匿名");
        viewHolder.tvMobile.setText(list.get(position).getMobile());
        //Glide加载
        Glide.with(activity).load(list.get(position).getAvatar_url()).transform(transform).placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(viewHolder.userIcon);
        return convertView;
    }

    /**
     * Holds one row's views, filled by ButterKnife through the matching ViewBinder, so getView can
     * update a recycled row without looking views up again.
     */
    class ViewHolder {
        @Bind(R.id.boot)
        FrameLayout boot;
        @Bind(R.id.letter_top)
        View letterTop;
        @Bind(R.id.letter)
        TextView letter;
        @Bind(R.id.letter_bottom)
        View letterBottom;
        @Bind(R.id.iv_check)
        ImageView ivCheck;
        @Bind(R.id.user_icon)
        ImageView userIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_mobile)
        TextView tvMobile;
        @Bind(R.id.line_view)
        View lineView;
        @Bind(R.id.line_bottom)
        View lineBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     *
     * @param position 位置
     * @return 分类所在集合首字母的ascii
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the first character of the contact's letter, without changing
        // its case. An empty letter string would throw here.
        return list.get(position).getLetter().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     *
     * @param section 分类首字母的ascii
     * @return 分类首字母的ascii所在的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first index whose upper-cased letter equals section,
        // or -1 when none does.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getLetter();
            char firstStr = sortStr.toUpperCase().charAt(0);
            if (firstStr == section) {
                return i;
            }
        }
        return -1;
    }

}
