/*
 * Binds a list of LocationTrack entries to rows showing a precision label, a bold formatted time
 * and an address, where a row lacking an address borrows the nearest earlier one. Only one row at
 * a time can be marked expanded through setMoreState. getView shows that row's background view and
 * hides it on all other rows. The mark lives only in moreMap, so it appears on screen once rows
 * are rebound.
 */
package com.ixtevel.kon.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.LocationTrack;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseLocationAdapter extends BaseAdapter {

    private List<LocationTrack> list;
    private LayoutInflater mInflater;
    /**
     * Address shown by rows without one: that of the nearest earlier row in the list that has one,
     * or "" when none does.
     */
    private String currentPosition="";
    /**
     * Positions marked expanded; setMoreState keeps at most one entry, and only the key's presence
     * is checked, never the stored value.
     */
    private Map<Integer,Integer> moreMap;

    public BrowseLocationAdapter(Context context, List<LocationTrack> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        moreMap =new HashMap<>();
    }

    public void setMoreState(int position) {// 在点击展开和收缩的时候给map赋值
        // Clearing first means marking a new row unmarks the previous one, e.g. setMoreState(3)
        // then setMoreState(5) leaves only 5 expanded.
        moreMap.clear();
        moreMap.put(position, 1);
    }

    public boolean getMoreState(int position){
        return !moreMap.isEmpty() && moreMap.containsKey(position);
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

        if (getCount() == 0) {
            return null;
        }

        ViewHolder holder;

        // Recycled rows keep their ViewHolder in the view tag, so the view lookups and the bold
        // paint setting run once per inflated view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_browse_location, parent, false);
            holder.listBg = convertView.findViewById(R.id.list_bg);
            holder.locationType = (TextView) convertView.findViewById(R.id.location_type);
            holder.locationTime = (TextView) convertView.findViewById(R.id.location_time);
            holder.locationTime.getPaint().setFakeBoldText(true);
            holder.locationAdd = (TextView) convertView.findViewById(R.id.location_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list.get(position).getAddress() != null && list.get(position).getAddress().length() > 0) {
            currentPosition=list.get(position).getAddress();
            holder.locationAdd.setText(list.get(position).getAddress());
        }else {
            currentPosition = "";
            // Walks back from the previous row until some row yields a non-empty address, counting
            // null as empty. With row 0 = "A", row 1 = null and row 2 = "", row 2 shows "A". With
            // no earlier address it shows "".
            for (int i = position - 1; i >= 0 && currentPosition.length() == 0; i--) {
                currentPosition = list.get(i).getAddress() != null ? list.get(i).getAddress() : "";
            }
            holder.locationAdd.setText(currentPosition);
        }
        // Provider 2 maps to "低", 1 to "高" and any other value to "中".
        holder.locationType.setText(list.get(position).getProvider() == 2 ? "低" : (list.get(position).getProvider() == 1 ? "高" : "中"));
        // The stored time is multiplied by 1000 before formatting, so it is held in seconds and
        // converted to milliseconds here.
        holder.locationTime.setText(DateTimeFormatUtil.long2StringByMMDDSS(list.get(position).getTime() * 1000L));

        if (getMoreState(position)){
            holder.listBg.setVisibility(View.VISIBLE);
        }else {
            holder.listBg.setVisibility(View.GONE);
        }


        return convertView;
    }

    private static class ViewHolder {
        private TextView locationType;
        private TextView locationTime;
        private TextView locationAdd;
        private View listBg;

    }
}
