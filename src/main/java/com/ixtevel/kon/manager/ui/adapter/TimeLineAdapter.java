/*
 * Renders a list of task track log entries as a vertical timeline in a RecyclerView. The adapter
 * keeps the context, an inflater made from it and the caller's list. onCreateViewHolder inflates
 * one row layout. onBindViewHolder picks the connector lines from the row's position, then
 * switches on the entry's type code to choose the label, the icon and the text of the detail line.
 * Photo events summarise per-category counts taken from the pictures field, and handover events
 * show the planned time and colour the actual time by whether it was met.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.TaskTrack;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Held by reference, so the adapter shows whatever the caller's list contains; changes to it
     * need a matching notify call before RecyclerView sees them.
     */
    private List<TaskTrack.Log> list;

    public TimeLineAdapter(Context context, List<TaskTrack.Log> list) {
        this.context = context;
        this.list = list;
        // The inflater is taken from the given context once and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TimeLineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_time_line, parent, false);
        return new TimeLineAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeLineAdapter.ViewHolder holder, int position) {
        TaskTrack.Log bean = list.get(position);

        // Position 0 hides the upper connector and the last position hides the lower one, so the
        // line does not run past the first or last entry. With 5 entries, row 0 shows only the
        // bottom line, row 4 only the top, and rows 1 to 3 both. The first check wins, so a
        // single-entry list takes the position 0 branch.
        if (position == 0) {
            holder.viewTop.setVisibility(View.GONE);
            holder.viewBottom.setVisibility(View.VISIBLE);
        } else if (position == list.size() - 1) {
            holder.viewTop.setVisibility(View.VISIBLE);
            holder.viewBottom.setVisibility(View.GONE);
        } else {
            holder.viewTop.setVisibility(View.VISIBLE);
            holder.viewBottom.setVisibility(View.VISIBLE);
        }

        // The actual time is formatted to minutes. Its colour and the detail line's visibility are
        // reset on every bind because a recycled holder keeps whatever an earlier entry set, and
        // only some cases below change them.
        holder.tvTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", bean.getCreated_at()));
        holder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.font_main_color));
        holder.tvAddress.setVisibility(View.VISIBLE);

        // Each case sets the label text, the icon and the detail line in tvAddress from the
        // entry's numeric type code.
        switch (bean.getType()) {
            // Location events 30, 31 and 32 prefer the address text, fall back to the location
            // text, and hide the detail line when both are empty.
            case 30:
                holder.tvType.setText("开始定位");
                holder.ivType.setImageResource(R.drawable.event_location_start);
                // Both getters are dereferenced with length(), so address and location must be
                // non-null strings.
                if (bean.getAddress().length() != 0) {
                    holder.tvAddress.setText(bean.getAddress());
                } else {
                    if (bean.getLocation().length() == 0) {
                        holder.tvAddress.setVisibility(View.GONE);
                    } else {
                        holder.tvAddress.setText(bean.getLocation());
                    }
                }
                break;
            case 32:
                holder.tvType.setText("结束定位");
                holder.ivType.setImageResource(R.drawable.event_location_end);
                if (bean.getAddress().length() != 0) {
                    holder.tvAddress.setText(bean.getAddress());
                } else {
                    if (bean.getLocation().length() == 0) {
                        holder.tvAddress.setVisibility(View.GONE);
                    } else {
                        holder.tvAddress.setText(bean.getLocation());
                    }
                }
                break;
            case 31:
                holder.tvType.setText("当前定位");
                holder.ivType.setImageResource(R.drawable.event_location_now);
                if (bean.getAddress().length() != 0) {
                    holder.tvAddress.setText(bean.getAddress());
                } else {
                    if (bean.getLocation().length() == 0) {
                        holder.tvAddress.setVisibility(View.GONE);
                    } else {
                        holder.tvAddress.setText(bean.getLocation());
                    }
                }
                break;
            // Type 15 summarises an upload batch: each present key 151, 152, 153, 154 or 157 adds
            // its count, a category word and a full-width comma, in that fixed order.
            case 15:
                holder.tvType.setText("上传照片");
                holder.ivType.setImageResource(R.drawable.event_photo);
                try {
                    // Serialising the pictures value with Gson and parsing the result yields a
                    // JSONObject whose category keys can be tested with has().
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(bean.getPictures()));
                    StringBuilder sb = new StringBuilder("");
                    if (jsonObject.has("151")) {
                        // The value's string form is cut at its first dot by subString, so 3.0
                        // becomes 3.
                        sb.append(subString(jsonObject.get("151")
                                .toString())).append("张提货，");
                    }
                    if (jsonObject.has("152")) {
                        sb.append(subString(jsonObject.get("152")
                                .toString())).append("张到货，");
                    }
                    if (jsonObject.has("153")) {
                        sb.append(subString(jsonObject.get("153")
                                .toString())).append("张回单，");
                    }
                    if (jsonObject.has("154")) {
                        sb.append(subString(jsonObject.get("154")
                                .toString())).append("张车况，");
                    }
                    if (jsonObject.has("157")) {
                        sb.append(subString(jsonObject.get("157")
                                .toString())).append("张其它，");
                    }
                    // The last character is the trailing comma added by the last present category,
                    // so it is dropped: "2张提货，1张回单，" becomes "2张提货，1张回单". With no keys present the
                    // text is set to empty rather than hidden.
                    holder.tvAddress.setText(sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Type 16 mirrors type 15 for deletions, reading keys 161 to 164 and 167 with the same
            // category words and the delete icon.
            case 16:
                holder.tvType.setText("删除照片");
                holder.ivType.setImageResource(R.drawable.event_delete);

                try {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(bean.getPictures()));
                    StringBuilder sb = new StringBuilder("");
                    if (jsonObject.has("161")) {
                        sb.append(subString(jsonObject.get("161")
                                .toString())).append("张提货，");
                    }
                    if (jsonObject.has("162")) {
                        sb.append(subString(jsonObject.get("162")
                                .toString())).append("张到货，");
                    }
                    if (jsonObject.has("163")) {
                        sb.append(subString(jsonObject.get("163")
                                .toString())).append("张回单，");
                    }
                    if (jsonObject.has("164")) {
                        sb.append(subString(jsonObject.get("164")
                                .toString())).append("张车况，");
                    }
                    if (jsonObject.has("167")) {
                        sb.append(subString(jsonObject.get("167")
                                .toString())).append("张其它，");
                    }
                    holder.tvAddress.setText(sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Single-category photo events 151 to 157 show the entry's total through the matching
            // count string resource.
            case 151:
                holder.tvType.setText("上传照片");
                holder.ivType.setImageResource(R.drawable.event_photo);

                holder.tvAddress.setText(context.getString(R.string.track_photo_pickup_count, bean.getTotal()));
                break;
            case 152:
                holder.tvType.setText("上传照片");
                holder.ivType.setImageResource(R.drawable.event_photo);

                holder.tvAddress.setText(context.getString(R.string.track_photo_delivery_count, bean.getTotal()));
                break;
            case 153:
                holder.tvType.setText("上传照片");
                holder.ivType.setImageResource(R.drawable.event_photo);

                holder.tvAddress.setText(context.getString(R.string.track_photo_voucher_count, bean.getTotal()));
                break;
            case 154:
                holder.tvType.setText("上传照片");
                holder.ivType.setImageResource(R.drawable.event_photo);

                holder.tvAddress.setText(context.getString(R.string.track_photo_truck_count, bean.getTotal()));
                break;
            case 157:
                holder.tvType.setText("上传照片");
                holder.ivType.setImageResource(R.drawable.event_photo);

                holder.tvAddress.setText(context.getString(R.string.track_photo_other_count, bean.getTotal()));
                break;
            // Deletions 161 to 167 reuse the same five count strings, so only the label and icon
            // tell them apart from uploads.
            case 161:
                holder.tvType.setText("删除照片");
                holder.ivType.setImageResource(R.drawable.event_delete);

                holder.tvAddress.setText(context.getString(R.string.track_photo_pickup_count, bean.getTotal()));
                break;
            case 162:
                holder.tvType.setText("删除照片");
                holder.ivType.setImageResource(R.drawable.event_delete);

                holder.tvAddress.setText(context.getString(R.string.track_photo_delivery_count, bean.getTotal()));
                break;
            case 163:
                holder.tvType.setText("删除照片");
                holder.ivType.setImageResource(R.drawable.event_delete);

                holder.tvAddress.setText(context.getString(R.string.track_photo_voucher_count, bean.getTotal()));
                break;
            case 164:
                holder.tvType.setText("删除照片");
                holder.ivType.setImageResource(R.drawable.event_delete);

                holder.tvAddress.setText(context.getString(R.string.track_photo_truck_count, bean.getTotal()));
                break;
            case 167:
                holder.tvType.setText("删除照片");
                holder.ivType.setImageResource(R.drawable.event_delete);

                holder.tvAddress.setText(context.getString(R.string.track_photo_other_count, bean.getTotal()));
                break;
            // Handover events 200, 10/20, 9/19 and 190 show the planned time in the detail line
            // and recolour the actual time: green when the planned timestamp is later than the
            // created one, red otherwise, including when the two are equal.
            case 200:
                holder.tvType.setText("到站交接");
                holder.ivType.setImageResource(R.drawable.event_in);

                holder.tvAddress.setText(context.getString(R.string.track_expect_time, DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", bean.getPlan_at())));
                // The raw timestamps are compared before any formatting. A plan of 1000 with a
                // created time of 900 gives green, and a plan of 900 with a created time of 1000
                // gives red.
                holder.tvTime.setTextColor(ContextCompat.getColor(context, bean.getPlan_at() > bean.getCreated_at() ? R.color.font_delay_green : R.color.font_delay_red));
                break;
            // Codes 10 and 20 share one branch by falling through, as do 9 and 19 below.
            case 10:
            case 20:
                holder.tvType.setText("到货交接");
                holder.ivType.setImageResource(R.drawable.event_arrival);

                holder.tvAddress.setText(context.getString(R.string.track_expect_time, DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", bean.getPlan_at())));
                holder.tvTime.setTextColor(ContextCompat.getColor(context, bean.getPlan_at() > bean.getCreated_at() ? R.color.font_delay_green : R.color.font_delay_red));
                break;
            case 9:
            case 19:
                holder.tvType.setText("提货交接");
                holder.ivType.setImageResource(R.drawable.event_delivery);

                holder.tvAddress.setText(context.getString(R.string.track_expect_time, DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", bean.getPlan_at())));
                holder.tvTime.setTextColor(ContextCompat.getColor(context, bean.getPlan_at() > bean.getCreated_at() ? R.color.font_delay_green : R.color.font_delay_red));
                break;
            case 190:
                holder.tvType.setText("离站交接");
                holder.ivType.setImageResource(R.drawable.event_offsite);

                holder.tvAddress.setText(context.getString(R.string.track_expect_time, DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", bean.getPlan_at())));
                holder.tvTime.setTextColor(ContextCompat.getColor(context, bean.getPlan_at() > bean.getCreated_at() ? R.color.font_delay_green : R.color.font_delay_red));
                break;
            // Type 69 uses the entry's custom event text as the detail line.
            case 69:
                holder.tvType.setText("执行定检");
                holder.ivType.setImageResource(R.drawable.event_checking);

                holder.tvAddress.setText(bean.getCustom_event());
                break;
            // Any other code gets a generic label, the photo icon and a hidden detail line.
            default:
                holder.tvType.setText("其它事件");
                holder.ivType.setImageResource(R.drawable.event_photo);
                holder.tvAddress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it belongs to the slot, not to the log entry, and
        // changes when entries shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the six row views. ButterKnife fills the annotated fields from the item view in the
     * constructor, so the fields must not be private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.view_top)
        View viewTop;

        @Bind(R.id.view_bottom)
        View viewBottom;

        @Bind(R.id.iv_type)
        ImageView ivType;

        @Bind(R.id.tv_type)
        TextView tvType;

        @Bind(R.id.tv_time)
        TextView tvTime;

        @Bind(R.id.tv_address)
        TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the text before the first dot, so "12.0" gives "12". The value must contain a dot:
     * otherwise indexOf returns -1 and substring throws. Joining with an empty string turns a null
     * argument into the text "null".
     */
    private String subString(String str) {
        return ("" + str).substring(0, ("" + str).indexOf("."));
    }
}
