/*
 * Renders a list of LocationTracing.Log entries as a vertical timeline, one row per entry,
 * inflated from item_time_line and cached through a ViewHolder kept in the row's tag. getView
 * first picks the connector lines from the row's position, then writes the entry's created_at
 * time. It then switches on the entry's type to choose the label text, the icon and an optional
 * address or planned-time line. Entry timestamps and the pickup and delivery times passed to the
 * constructor are treated as seconds and multiplied by 1000 before formatting. Rows that compare
 * the actual time with a planned time color their time text green or red.
 */
package com.ixtevel.kon.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.LocationTracing;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeLineAdapter extends BaseAdapter {

    private Context context;
    private List<LocationTracing.Log> logList;
    private LayoutInflater inflater;
    /**
     * Planned delivery time in seconds; shown and compared only for entries of type 10 or 20.
     */
    private long deliveryTime;
    /**
     * Planned pickup time in seconds; shown and compared only for entries of type 9 or 19.
     */
    private long pickupTime;

    public TimeLineAdapter(Context context, List<LocationTracing.Log> logList, long pickupTime, long deliveryTime) {
        this.context = context;
        // The list is kept by reference, so later changes to it show up after the adapter is
        // notified.
        this.logList = logList;
        this.pickupTime = pickupTime;
        this.deliveryTime = deliveryTime;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return logList.size();
    }

    @Override
    public Object getItem(int position) {
        return logList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay with an entry when entries are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getCount() == 0) {
            return null;
        }
        ViewHolder holder;
        // Inflation and child lookups happen only for a fresh row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_time_line, parent, false);
            holder.viewTop = convertView.findViewById(R.id.view_top);
            holder.viewBottom = convertView.findViewById(R.id.view_bottom);

            holder.timeLineImage = (ImageView) convertView.findViewById(R.id.time_line_type_image);
            holder.timeLineType = (TextView) convertView.findViewById(R.id.time_line_type);
            holder.timeLineTime = (TextView) convertView.findViewById(R.id.time_line_time);
            holder.timeLineAddress = (TextView) convertView.findViewById(R.id.time_line_address);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For the connector lines, the first row hides the upper line, the last row hides the
        // lower one, and the others show both. Position 0 is tested first, so with a single entry
        // the lower line stays visible.
        if (position == 0) {
            holder.viewTop.setVisibility(View.GONE);
            holder.viewBottom.setVisibility(View.VISIBLE);
        } else if (position == logList.size() - 1) {
            holder.viewTop.setVisibility(View.VISIBLE);
            holder.viewBottom.setVisibility(View.GONE);
        } else {
            holder.viewTop.setVisibility(View.VISIBLE);
            holder.viewBottom.setVisibility(View.VISIBLE);
        }

        // created_at is in seconds; the L suffix keeps the multiplication in long arithmetic, e.g.
        // 1500000000 becomes 1500000000000 milliseconds without overflow.
        holder.timeLineTime.setText(DateTimeFormatUtil.long2ChineseStringByMMDD(logList.get(position).getCreated_at() * 1000L));
        // The color is reset to black on every bind, because the handover cases below recolor this
        // text and a recycled row would otherwise keep its old color.
        holder.timeLineTime.setTextColor(context.getResources().getColor(R.color.font_black));

        // Each case sets the label, the icon and the address line; any type not listed falls to
        // the default branch with a generic label and the photo icon.
        switch (logList.get(position).getType()) {
            case 30:
                holder.timeLineType.setText("开始定位");
                holder.timeLineImage.setImageResource(R.drawable.event_location_start);
                // The line is made visible first, since a recycled row may have hidden it. It then
                // shows the address, or the location if the address is empty, and is hidden when
                // both are empty.
                holder.timeLineAddress.setVisibility(View.VISIBLE);
                if (logList.get(position).getAddress().length() != 0) {
                    holder.timeLineAddress.setText(logList.get(position).getAddress());
                } else {
                    if (logList.get(position).getLocation().length() != 0) {
                        holder.timeLineAddress.setText(logList.get(position).getLocation());
                    } else {
                        holder.timeLineAddress.setVisibility(View.GONE);
                    }
                }
                break;
            case 31:
                holder.timeLineType.setText("当前定位");
                holder.timeLineImage.setImageResource(R.drawable.event_location_now);
                holder.timeLineAddress.setVisibility(View.VISIBLE);
                if (logList.get(position).getAddress().length() != 0) {
                    holder.timeLineAddress.setText(logList.get(position).getAddress());
                } else {
                    if (logList.get(position).getLocation().length() != 0) {
                        holder.timeLineAddress.setText(logList.get(position).getLocation());
                    } else {
                        holder.timeLineAddress.setVisibility(View.GONE);
                    }
                }
                break;
            case 32:
                holder.timeLineType.setText("结束定位");
                holder.timeLineImage.setImageResource(R.drawable.event_location_end);
                holder.timeLineAddress.setVisibility(View.VISIBLE);
                if (logList.get(position).getAddress().length() != 0) {
                    holder.timeLineAddress.setText(logList.get(position).getAddress());
                } else {
                    if (logList.get(position).getLocation().length() != 0) {
                        holder.timeLineAddress.setText(logList.get(position).getLocation());
                    } else {
                        holder.timeLineAddress.setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
                holder.timeLineType.setText("调度车辆");
                holder.timeLineAddress.setVisibility(View.GONE);
                holder.timeLineImage.setImageResource(R.drawable.event_scheduling_vehicle);
                break;
            // The address line shows the entry's own plan_at. The time turns green when plan_at is
            // later than created_at and red when it is equal or earlier, e.g. plan_at 1000 with
            // created_at 900 gives green.
            case 200:
                holder.timeLineType.setText("到站交接");
                holder.timeLineImage.setImageResource(R.drawable.event_in);
                holder.timeLineAddress.setVisibility(View.VISIBLE);
                holder.timeLineAddress.setText("(预定时间:" + DateTimeFormatUtil.long2ChineseStringByMMDD(logList.get(position).getPlan_at() * 1000L) + ")");
                if (logList.get(position).getPlan_at() > logList.get(position).getCreated_at()) {
                    holder.timeLineTime.setTextColor(context.getResources().getColor(R.color.light_green));
                } else {
                    holder.timeLineTime.setTextColor(context.getResources().getColor(R.color.font_red));
                }
                break;
            case 190:
                holder.timeLineType.setText("离站交接");
                holder.timeLineImage.setImageResource(R.drawable.event_offsite);
                holder.timeLineAddress.setVisibility(View.VISIBLE);
                holder.timeLineAddress.setText("(预定时间:" + DateTimeFormatUtil.long2ChineseStringByMMDD(logList.get(position).getPlan_at() * 1000L) + ")");
                if (logList.get(position).getPlan_at() > logList.get(position).getCreated_at()) {
                    holder.timeLineTime.setTextColor(context.getResources().getColor(R.color.light_green));
                } else {
                    holder.timeLineTime.setTextColor(context.getResources().getColor(R.color.font_red));
                }
                break;
            // Types 9 and 19 share one label and compare against the adapter-wide pickupTime
            // instead of the entry's plan_at.
            case 9:
            case 19:
                holder.timeLineType.setText("提货交接");
                holder.timeLineImage.setImageResource(R.drawable.event_delivery);
                holder.timeLineAddress.setVisibility(View.VISIBLE);
                holder.timeLineAddress.setText("(预定时间:" + DateTimeFormatUtil.long2ChineseStringByMMDD(pickupTime * 1000L) + ")");
                if (pickupTime > logList.get(position).getCreated_at()) {
                    holder.timeLineTime.setTextColor(context.getResources().getColor(R.color.light_green));
                } else {
                    holder.timeLineTime.setTextColor(context.getResources().getColor(R.color.font_red));
                }
                break;
            // Types 10 and 20 likewise use the adapter-wide deliveryTime for both the shown
            // planned time and the color.
            case 10:
            case 20:
                holder.timeLineType.setText("到货交接");
                holder.timeLineImage.setImageResource(R.drawable.event_arrival);
                holder.timeLineAddress.setVisibility(View.VISIBLE);
                holder.timeLineAddress.setText("(预定时间:" + DateTimeFormatUtil.long2ChineseStringByMMDD(deliveryTime * 1000L) + ")");
                if (deliveryTime > logList.get(position).getCreated_at()) {
                    holder.timeLineTime.setTextColor(context.getResources().getColor(R.color.light_green));
                } else {
                    holder.timeLineTime.setTextColor(context.getResources().getColor(R.color.font_red));
                }
                break;
            // Cases 151 to 157 and 161 to 167 show a photo count from getTotal for one category
            // each; the same codes are the keys read from getPictures in cases 15 and 16.
            case 151:
                holder.timeLineType.setText("上传照片(" + logList.get(position).getTotal() + "张提货)");
                holder.timeLineImage.setImageResource(R.drawable.event_photo);
                holder.timeLineAddress.setVisibility(View.GONE);
                break;
            case 152:
                holder.timeLineType.setText("上传照片(" + logList.get(position).getTotal() + "张到货)");
                holder.timeLineImage.setImageResource(R.drawable.event_photo);
                holder.timeLineAddress.setVisibility(View.GONE);
                break;
            case 153:
                holder.timeLineType.setText("上传照片(" + logList.get(position).getTotal() + "张回单)");
                holder.timeLineImage.setImageResource(R.drawable.event_photo);
                holder.timeLineAddress.setVisibility(View.GONE);
                break;
            case 154:
                holder.timeLineType.setText("上传照片(" + logList.get(position).getTotal() + "张车况)");
                holder.timeLineImage.setImageResource(R.drawable.event_photo);
                holder.timeLineAddress.setVisibility(View.GONE);
                break;
            case 157:
                holder.timeLineType.setText("上传照片(" + logList.get(position).getTotal() + "张其它)");
                holder.timeLineImage.setImageResource(R.drawable.event_photo);
                holder.timeLineAddress.setVisibility(View.GONE);
                break;
            case 161:
                holder.timeLineType.setText("删除照片(" + logList.get(position).getTotal() + "张提货)");
                holder.timeLineImage.setImageResource(R.drawable.event_delete);
                holder.timeLineAddress.setVisibility(View.GONE);
                break;
            case 162:
                holder.timeLineType.setText("删除照片(" + logList.get(position).getTotal() + "张到货)");
                holder.timeLineImage.setImageResource(R.drawable.event_delete);
                holder.timeLineAddress.setVisibility(View.GONE);
                break;
            case 163:
                holder.timeLineType.setText("删除照片(" + logList.get(position).getTotal() + "张回单)");
                holder.timeLineImage.setImageResource(R.drawable.event_delete);
                holder.timeLineAddress.setVisibility(View.GONE);
                break;
            case 164:
                holder.timeLineType.setText("删除照片(" + logList.get(position).getTotal() + "张车况)");
                holder.timeLineImage.setImageResource(R.drawable.event_delete);
                holder.timeLineAddress.setVisibility(View.GONE);
                break;
            case 167:
                holder.timeLineType.setText("删除照片(" + logList.get(position).getTotal() + "张其它)");
                holder.timeLineImage.setImageResource(R.drawable.event_delete);
                holder.timeLineAddress.setVisibility(View.GONE);
                break;
            case 16:
                Log.d("TIME LINE", new Gson().toJson(logList.get(position)) + "-------" + new Gson().toJson(logList.get(position).getPictures()));
                try {
                    // getPictures is serialized with Gson and parsed again with org.json, so each
                    // category code can be probed as a string key.
                    JSONObject object = new JSONObject(new Gson().toJson(logList.get(position).getPictures()));
                    StringBuilder builder = new StringBuilder("删除照片(");
                    // Each key that is present appends its count, its category and a full-width
                    // comma, always in the order 161, 162, 163, 164, 167.
                    if (object.has("161")) {
                        builder.append(subString(object.get("161").toString())).append("张提货，");
                    }

                    if (object.has("162")) {
                        builder.append(subString(object.get("162").toString())).append("张到货，");
                    }

                    if (object.has("163")) {
                        builder.append(subString(object.get("163").toString())).append("张回单，");
                    }

                    if (object.has("164")) {
                        builder.append(subString(object.get("164").toString())).append("张车况，");
                    }

                    if (object.has("167")) {
                        builder.append(subString(object.get("167").toString())).append("张其它，");
                    }
                    // Dropping the last character removes the trailing comma before the closing
                    // bracket is added. For example, keys 161 = 2.0 and 163 = 1.0 give
                    // "删除照片(2张提货，1张回单)". With no key present, the opening bracket itself is the
                    // character dropped.
                    holder.timeLineType.setText(builder.toString().substring(0, builder.toString().length() - 1) + ")");
                    holder.timeLineImage.setImageResource(R.drawable.event_delete);
                    holder.timeLineAddress.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Built the same way as case 16, from keys 151 to 157, and shown with the photo icon.
            case 15:
                Log.d("TIME LINE", new Gson().toJson(logList.get(position)) + "-------" + new Gson().toJson(logList.get(position).getPictures()));
                try {
                    JSONObject object = new JSONObject(new Gson().toJson(logList.get(position).getPictures()));
                    StringBuilder builder = new StringBuilder("上传照片(");
                    if (object.has("151")) {
                        builder.append(subString(object.get("151").toString())).append("张提货，");
                    }

                    if (object.has("152")) {
                        builder.append(subString(object.get("152").toString())).append("张到货，");
                    }

                    if (object.has("153")) {
                        builder.append(subString(object.get("153").toString())).append("张回单，");
                    }

                    if (object.has("154")) {
                        builder.append(subString(object.get("154").toString())).append("张车况，");
                    }

                    if (object.has("157")) {
                        builder.append(subString(object.get("157").toString())).append("张其它，");
                    }
                    holder.timeLineType.setText(builder.toString().substring(0, builder.toString().length() - 1) + ")");
                    holder.timeLineImage.setImageResource(R.drawable.event_photo);
                    holder.timeLineAddress.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                holder.timeLineType.setText("其它事件");
                holder.timeLineImage.setImageResource(R.drawable.event_photo);
                holder.timeLineAddress.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    // Cuts a decimal number string such as "3.0" down to its integer part.
    private String subString(String s) {
        // Keeps the text before the first dot, so "12.0" becomes "12". Prefixing "" turns a null
        // argument into "null". Text with no dot makes indexOf return -1, and substring then
        // throws.
        return ("" + s).substring(0, ("" + s).indexOf("."));
    }

    /**
     * Caches the six child views of one row so that recycled rows skip findViewById.
     */
    private static class ViewHolder {
        private View viewTop;
        private View viewBottom;
        private ImageView timeLineImage;
        private TextView timeLineType;
        private TextView timeLineTime;
        private TextView timeLineAddress;
    }
}
