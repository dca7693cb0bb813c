/*
 * Builds the content of a Baidu map info window for one point of a transport track and shows it on
 * the map. Construction inflates the overlay layout into this frame, binds its child views through
 * ButterKnife and gives the speed, distance and time figures a font from assets. build then sets
 * the text, colours and visibility of those children by point type, from its arguments: address,
 * times, remaining distance and time, the JSON track record, the task's transport info or a
 * transit station. Finally it wraps the whole view in an InfoWindow anchored at latLng, with a
 * vertical offset chosen by type.
 */
package com.ixtevel.kon.manager.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.TaskTrack;
import com.ixtevel.kon.manager.entity.TransitStation;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于地图Overlay显示
 */

public class OverlayView extends FrameLayout {

    /**
     * These fields are filled by OverlayView$$ViewBinder during init; they are package-private so
     * the binder can assign them directly.
     */
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_time_type)
    TextView tvTimeType;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.rl_truck)
    RelativeLayout rlTruck;
    @Bind(R.id.tv_plate)
    TextView tvPlate;
    @Bind(R.id.rl_driver)
    RelativeLayout rlDriver;
    @Bind(R.id.tv_speed)
    TextView tvSpeed;
    @Bind(R.id.tv_kilos)
    TextView tvKilos;
    @Bind(R.id.tv_left_time)
    TextView tvLeftTime;
    @Bind(R.id.ll_speed)
    LinearLayout llSpeed;
    @Bind(R.id.tv_in_type)
    TextView tvInType;
    @Bind(R.id.tv_in_time)
    TextView tvInTime;
    @Bind(R.id.tv_out_type)
    TextView tvOutType;
    @Bind(R.id.tv_out_time)
    TextView tvOutTime;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.tv_location_error)
    TextView tvLocationError;

    /**
     * Kept from the constructor and used by init and build for asset, colour and string lookups.
     */
    private Context context;

    /**
     * build switches on these values; START, END and CURRENT get a -120 info window offset and all
     * other values -220, and a value matching none of them only sets the address.
     */
    public static final int TYPE_START = 0;    // 起点
    public static final int TYPE_END = 1;      // 终点
    public static final int TYPE_CURRENT = 2;  // 当前
    public static final int TYPE_PICKUP = 3;   // 提货
    public static final int TYPE_DELIVERY = 4; // 到货
    public static final int TYPE_STATION = 5;  // 中转站
    public static final int TYPE_ONE_KEY = -1; // 最近位置

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // context must be assigned before init, which reads it to inflate the layout and load the
        // font; the other two constructors keep the same order.
        this.context = context;
        init();
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public OverlayView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // With attachToRoot true, inflate adds the layout's views as children of this frame and
        // returns this frame itself, so rootView is this and the bind call fills this instance's
        // fields.
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.overlay_location_map_start, this, true);
        ButterKnife.bind(rootView);

        // The font is loaded from assets on every construction and applied only to the three
        // numeric fields of the speed row.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/DINCOND-BOLD.OTF");
        tvSpeed.setTypeface(font);
        tvKilos.setTypeface(font);
        tvLeftTime.setTypeface(font);
    }

    /**
     * Which arguments are read depends on type: taskTrack is used only for PICKUP and DELIVERY,
     * station only for STATION, and object, restDistance, restTime and isLocationError only for
     * CURRENT. locTime is handled as seconds since the epoch, as the CURRENT case compares it with
     * the clock in seconds.
     */
    public void build(final Activity activity, final BaiduMap baiduMap, int type, LatLng latLng,
                      JSONObject object, String address, long locTime, int restDistance,
                      int restTime, TaskTrack taskTrack, TransitStation station,
                      boolean isLocationError) {
        // The address is written for every type before the switch, so it is the only content set
        // when type matches no case.
        tvLocation.setText(address);
        switch (type) {
            // ONE_KEY, START and END share one layout: a label, the location time in the secondary
            // colour, and every other section hidden; only the label text differs.
            case TYPE_ONE_KEY:
                tvType.setText("最近位置");
                tvTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", locTime));
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.font_second_color));
                tvTimeType.setVisibility(GONE);
                viewLine.setVisibility(GONE);
                rlDriver.setVisibility(GONE);
                llSpeed.setVisibility(GONE);
                llTime.setVisibility(GONE);
                tvLocationError.setVisibility(GONE);
                break;

            case TYPE_START:
                tvType.setText("定位起点");
                tvTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", locTime));
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.font_second_color));
                tvTimeType.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                rlDriver.setVisibility(View.GONE);
                llSpeed.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
                tvLocationError.setVisibility(View.GONE);
                break;

            case TYPE_END:
                tvType.setText("定位终点");
                tvTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", locTime));
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.font_second_color));
                tvTimeType.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                rlDriver.setVisibility(View.GONE);
                llSpeed.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
                tvLocationError.setVisibility(View.GONE);
                break;

            // CURRENT is the only case that shows the speed row and the divider line, and it may
            // also show the stale-location warning.
            case TYPE_CURRENT:
                tvType.setText("最新位置");
                tvTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", locTime));
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.font_second_color));
                tvTimeType.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);
                rlDriver.setVisibility(View.GONE);
                llSpeed.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);

                // When the location is flagged as wrong, the time turns red and the warning states
                // how long ago the fix was taken.
                if (isLocationError) {
                    tvLocationError.setVisibility(View.VISIBLE);
                    tvTime.setTextColor(ContextCompat.getColor(context, R.color.font_delay_red));

                    // Dividing milliseconds by 1000 gives seconds to match locTime; a fix taken
                    // 5400 seconds ago passes 5400 to getHoursAndMinutes.
                    long current = System.currentTimeMillis() / 1000;
                    tvLocationError.setText(context.getString(R.string.track_location_error,
                            TimeUtil.getHoursAndMinutes(current - locTime)));
                } else {
                    tvLocationError.setVisibility(View.GONE);
                    tvTime.setTextColor(ContextCompat.getColor(context, R.color.font_second_color));
                }

                JSONObject json;
                // speed stays 0 if the record has no "0" entry, no "spe" value, or a value that is
                // not a number; the exception is printed and the overlay is still built. object
                // itself must be non-null here.
                float speed = 0;
                try {
                    json = object.getJSONObject("0");
                    speed = Float.valueOf(json.getString("spe"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The factor 3.6 turns metres per second into kilometres per hour, and the cast
                // truncates: 12.9 becomes 46.44 and shows as 46.
                tvSpeed.setText(String.valueOf((int) (speed * 3.6)));

                // Below 1000 the distance is shown as a fraction of a kilometre through
                // NumberUtil.division, and the remaining time comes straight from restTime.
                if (restDistance < 1000) {
                    tvKilos.setText(NumberUtil.division(restDistance, 1000));
                    tvLeftTime.setText(TimeUtil.getHMSFormat(restTime));
                } else {
                    // From 1000 up the kilometres are whole and truncated, so 2500 shows as 2.
                    tvKilos.setText(String.valueOf(restDistance / 1000));
                    // Above 4 the remaining time is recomputed from the current speed, e.g. 2500 /
                    // 10 gives 250 for getHMSFormat. At 4 or less, including the parse-failure
                    // value 0, restTime is used, so the division never runs on a zero or very
                    // small speed.
                    if (speed > 4) {
                        int left = (int) (restDistance / speed);
                        tvLeftTime.setText(TimeUtil.getHMSFormat(left));
                    } else {
                        tvLeftTime.setText(TimeUtil.getHMSFormat(restTime));
                    }
                }
                break;

            // PICKUP and DELIVERY run the same steps on different transport fields; taskTrack and
            // its transport info must be non-null.
            case TYPE_PICKUP:
                tvType.setText("提货地址");
                long pickupTime = taskTrack.getTransportInfo().getPickup_time();
                long real_pickup_time = taskTrack.getTransportInfo().getReal_pickup_time();
                // A real pickup time above 0 counts as recorded and is shown as actual: red when
                // later than the scheduled time, green when on time or early. Otherwise the
                // scheduled time is shown in the secondary colour.
                if (real_pickup_time > 0) {
                    tvTimeType.setText("实际");
                    tvTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm",
                            real_pickup_time));
                    tvTime.setTextColor(ContextCompat.getColor(context,
                            real_pickup_time > pickupTime
                                    ? R.color.font_delay_red : R.color.font_delay_green));
                } else {
                    tvTimeType.setText("预约");
                    tvTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", pickupTime));
                    tvTime.setTextColor(ContextCompat.getColor(context, R.color.font_second_color));
                }
                tvTimeType.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                llSpeed.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
                rlDriver.setVisibility(View.VISIBLE);
                tvLocationError.setVisibility(GONE);
                // With no driver mobile, the name row and photo are made INVISIBLE rather than
                // GONE, so they keep their space inside the driver block.
                if (TextUtils.isEmpty(taskTrack.getTransportInfo().getDriver_mobile())) {
                    llName.setVisibility(View.INVISIBLE);
                    ivIcon.setVisibility(View.INVISIBLE);
                } else {
                    llName.setVisibility(View.VISIBLE);
                    ivIcon.setVisibility(View.VISIBLE);
                    // Loads the driver photo into ivIcon through GlideUtil, passing
                    // default_driver_head as the default image.
                    GlideUtil.loadHeadShot(activity, R.drawable.default_driver_head,
                            taskTrack.getTransportInfo().getDriver_photo(), ivIcon);

                    tvName.setText(taskTrack.getTransportInfo().getDriver_name());
                    tvMobile.setText(taskTrack.getTransportInfo().getDriver_mobile());
                }
                // The truck block is likewise made INVISIBLE when no plate number is set.
                if (TextUtils.isEmpty(taskTrack.getTransportInfo().getPlate_number())) {
                    rlTruck.setVisibility(View.INVISIBLE);
                } else {
                    rlTruck.setVisibility(View.VISIBLE);
                    tvPlate.setText(taskTrack.getTransportInfo().getPlate_number());
                }
                break;

            // Same steps as PICKUP using delivery times; a real delivery later than the scheduled
            // one is shown in red.
            case TYPE_DELIVERY:
                tvType.setText("到货地址");
                long deliveryTime = taskTrack.getTransportInfo().getDelivery_time();
                long real_delivery_time = taskTrack.getTransportInfo().getReal_delivery_time();
                if (real_delivery_time > 0) {
                    tvTimeType.setText("实际");
                    tvTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm",
                            real_delivery_time));
                    tvTime.setTextColor(ContextCompat.getColor(context,
                            real_delivery_time > deliveryTime
                                    ? R.color.font_delay_red : R.color.font_delay_green));
                } else {
                    tvTimeType.setText("预约");
                    tvTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", deliveryTime));
                    tvTime.setTextColor(ContextCompat.getColor(context, R.color.font_second_color));
                }
                tvTimeType.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                llSpeed.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
                rlDriver.setVisibility(View.VISIBLE);
                tvLocationError.setVisibility(GONE);
                if (TextUtils.isEmpty(taskTrack.getTransportInfo().getDriver_mobile())) {
                    llName.setVisibility(View.INVISIBLE);
                    ivIcon.setVisibility(View.INVISIBLE);
                } else {
                    llName.setVisibility(View.VISIBLE);
                    ivIcon.setVisibility(View.VISIBLE);
                    GlideUtil.loadHeadShot(activity, R.drawable.default_driver_head,
                            taskTrack.getTransportInfo().getDriver_photo(), ivIcon);

                    tvName.setText(taskTrack.getTransportInfo().getDriver_name());
                    tvMobile.setText(taskTrack.getTransportInfo().getDriver_mobile());
                }
                if (TextUtils.isEmpty(taskTrack.getTransportInfo().getPlate_number())) {
                    rlTruck.setVisibility(View.INVISIBLE);
                } else {
                    rlTruck.setVisibility(View.VISIBLE);
                    tvPlate.setText(taskTrack.getTransportInfo().getPlate_number());
                }
                break;

            // STATION hides the single time line and the driver, speed and warning sections, and
            // uses llTime with separate arrival and departure rows instead.
            case TYPE_STATION:
                tvType.setText("中转地址");

                tvTime.setVisibility(GONE);
                tvTimeType.setVisibility(GONE);
                rlDriver.setVisibility(GONE);
                llSpeed.setVisibility(GONE);
                tvLocationError.setVisibility(GONE);

                // Without a station the time rows are hidden too, leaving just the label and
                // address.
                if (station == null) {
                    llTime.setVisibility(GONE);
                } else {
                    llTime.setVisibility(VISIBLE);
                    // Arrival and departure each follow the pickup rule: a real time above 0 is
                    // shown and coloured against its scheduled time, otherwise the scheduled time
                    // is shown in the secondary colour.
                    if (station.getReal_delivery_time() > 0) {
                        tvInType.setText("实际");
                        tvInTime.setText(
                                DateTimeFormatUtil.formatDate(
                                        "yyyy-MM-dd HH:mm", station.getReal_delivery_time()));
                        tvInTime.setTextColor(ContextCompat.getColor(context,
                                station.getReal_delivery_time() > station.getDelivery_time()
                                        ? R.color.font_delay_red : R.color.font_delay_green));
                    } else {
                        tvInType.setText("预约");
                        tvInTime.setText(
                                DateTimeFormatUtil.formatDate(
                                        "yyyy-MM-dd HH:mm", station.getDelivery_time()));
                        tvInTime.setTextColor(
                                ContextCompat.getColor(context, R.color.font_second_color));
                    }

                    if (station.getReal_send_time() > 0) {
                        tvOutType.setText("实际");
                        tvOutTime.setText(
                                DateTimeFormatUtil.formatDate(
                                        "yyyy-MM-dd HH:mm", station.getReal_send_time()));
                        tvOutTime.setTextColor(ContextCompat.getColor(context,
                                station.getReal_send_time() > station.getSend_time()
                                        ? R.color.font_delay_red : R.color.font_delay_green));
                    } else {
                        tvOutType.setText("预约");
                        tvOutTime.setText(
                                DateTimeFormatUtil.formatDate(
                                        "yyyy-MM-dd HH:mm", station.getSend_time()));
                        tvOutTime.setTextColor(
                                ContextCompat.getColor(context, R.color.font_second_color));
                    }
                }
                break;
        }

        // This whole overlay is the window's content, shifted along the y axis by -120 for START,
        // END and CURRENT and by -220 for every other type.
        InfoWindow infoWindow = new InfoWindow(this, latLng,
                type == TYPE_START || type == TYPE_END || type == TYPE_CURRENT
                        ? -120 : -220);
        baiduMap.showInfoWindow(infoWindow);
    }

}
