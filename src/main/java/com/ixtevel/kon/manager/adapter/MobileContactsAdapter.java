/*
 * Shows phone contacts (ContentValues with the keys name, number and letter) in rows grouped under
 * letter headers, each row with a check mark for multi-select. A row shows its header when it is
 * the first row whose letter starts with the same character, as found by getSectionForPosition and
 * getPositionForSection, so rows that share a letter must be adjacent for each group to get one
 * header. Selection is kept in selectMap by position, and setSelectState changes it and refreshes
 * the view. When source is 4, numbers that DBManager already holds as contacts of the signed-in
 * user are shown disabled with the already-added label instead of a check.
 */
package com.ixtevel.kon.manager.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobileContactsAdapter extends BaseAdapter {

    private List<ContentValues> list;
    protected LayoutInflater inflater;
    /**
     * Selected positions map to 1; only the keys are read. Because selection is keyed by position,
     * it follows positions rather than contacts if the list is reordered.
     */
    private Map<Integer,Integer> selectMap;
    /**
     * The value 4 turns on the already-added check in getView.
     */
    private int source;
    /**
     * Signed-in user's id, or 0 without a stored token, used for the already-added lookup.
     */
    private long userId;

    public MobileContactsAdapter(Context context,List<ContentValues> list,int source){
        this.list = list;
        this.source = source;
        this.inflater = LayoutInflater.from(context);
        selectMap = new HashMap<>();
        this.userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid(): 0;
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

    /**
     * A position of -1 clears the whole selection. Otherwise isEx adds or removes that single
     * position, and repeating an add just overwrites the same key.
     */
    public void setSelectState(int position,boolean isEx){
        if(position == -1){
            // 清空map
            selectMap.clear();
        }else{
            if (isEx){
                // 添加位置
                selectMap.put(position,1);
            }else{
                // 移除位置
                selectMap.remove(position);
            }
        }
        notifyDataSetChanged();
    }

    public boolean getSelectState(int position){
        return !selectMap.isEmpty() && selectMap.containsKey(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;
        // 读取数据
        ContentValues value = list.get(position);
        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_mobile_contacts, parent, false);
            holder.unselected = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.selected = (ImageView) convertView.findViewById(R.id.image_selected);
            holder.disable = (ImageView) convertView.findViewById(R.id.image_disable);
            holder.letter = (TextView) convertView.findViewById(R.id.letter);
            holder.letterTop = convertView.findViewById(R.id.letter_top);
            holder.letterBottom = convertView.findViewById(R.id.letter_bottom);
            holder.lineView = convertView.findViewById(R.id.line_view);
            holder.allName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.phoneNumber = (TextView) convertView.findViewById(R.id.phone_number);
            holder.haveAdd = (TextView) convertView.findViewById(R.id.have_add);
            holder.lineBottom = convertView.findViewById(R.id.line_bottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 拿item的顶点字母所对应的int值
        int section = getSectionForPosition(position);
        // 如果item位置为第一次出现字母位置，则出现字效果
        if(position == getPositionForSection(section)){
            // A header row hides the thin separator line, since the header already divides it from
            // the row above.
            holder.letter.setVisibility(View.VISIBLE);
            holder.letterTop.setVisibility(View.VISIBLE);
            holder.letterBottom.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.GONE);
            // The header shows the full letter string of the first row in its group.
            holder.letter.setText(value.getAsString("letter"));
        }else{
            holder.letter.setVisibility(View.GONE);
            holder.letterTop.setVisibility(View.GONE);
            holder.letterBottom.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // 如果当前被选中，则加上钩
        if (getSelectState(position)){
            holder.selected.setVisibility(View.VISIBLE);
            holder.unselected.setVisibility(View.GONE);
        }else{
            holder.selected.setVisibility(View.GONE);
            holder.unselected.setVisibility(View.VISIBLE);
        }

        // Each row runs a DBManager lookup, so binding cost includes one database query per row.
        String mobile = value.getAsString("number");
        // This block runs after the selection block, so a number that is already added hides both
        // check images whatever its selection state.
        if (DBManager.getContact(mobile, userId) != null && source == 4){
            holder.selected.setVisibility(View.GONE);
            holder.unselected.setVisibility(View.GONE);
            holder.disable.setVisibility(View.VISIBLE);
            holder.haveAdd.setVisibility(View.VISIBLE);
        }else{
            holder.disable.setVisibility(View.GONE);
            holder.haveAdd.setVisibility(View.GONE);
        }

        // Only the last row shows the bottom line, closing the list.
        if(position == getCount() - 1){
            holder.lineBottom.setVisibility(View.VISIBLE);
        }else{
            holder.lineBottom.setVisibility(View.GONE);
        }
        holder.allName.setText(value.getAsString("name"));
        holder.phoneNumber.setText(value.getAsString("number"));


        return convertView;
    }


    /**
     * Cached child views for one row, stored as the row's tag.
     */
    public static class ViewHolder {
        private ImageView unselected,selected,disable;
        private TextView letter;
        private View letterTop,letterBottom;
        private View lineView;
        private View lineBottom;
        private TextView allName,phoneNumber,haveAdd;
    }


    /**
     * 根据ListView的当前位置获取分类的首字母的字符
     */
    public int getSectionForPosition(int position) {
        // Returns the numeric code of the letter's first character as stored, for example 66 for
        // "B". getPositionForSection compares this code against uppercased first characters.
        return list.get(position).getAsString("letter").charAt(0);
    }

    /**
     * 根据分类的首字母的Char值获取其第一次出现该首字母的位置，没有则返回-1
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top that returns the first matching index, or -1 if none matches.
        // For letters A, A, B, section 66 returns 2. getView calls this once per row, so a bind
        // costs time proportional to the list length.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getAsString("letter");
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
