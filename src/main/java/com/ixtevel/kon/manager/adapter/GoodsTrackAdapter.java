/*
 * Adapts a shared list of goods-tracking tasks into ListView rows and drives the handover flow
 * that starts from a row's button. getView binds each recycled row from the list entry at its
 * position and from three position-keyed maps that remember which rows are selected, which row has
 * its action panel open, and which row was last clicked. Selected rows feed a footer that sends
 * their task ids to a contact picker. A handover click stores the task in HandoverUtil's static
 * fields, fetches the task's collaborators, and then works out the user's role. startHandover
 * turns that role into a code, and doHandover maps the code and the handover type to a QR code, a
 * scanner, an info dialog or a role picker.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.CaptureActivity;
import com.ixtevel.kon.manager.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.activity.GoodsTaskDetailActivity;
import com.ixtevel.kon.manager.activity.GoodsTracingActivity;
import com.ixtevel.kon.manager.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.activity.SelectRoleActivity;
import com.ixtevel.kon.manager.entity.GoodsTrackBase;
import com.ixtevel.kon.manager.utils.AlertDialogUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.HandoverUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.view.CircleImageView;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Row state lives in the maps below, not in the views, because ListView reuses row views for
 * different positions and each getView call has to restore the state.
 */
public class GoodsTrackAdapter extends BaseAdapter {
    /**
     * Static, so every instance reads the same list, and each new adapter replaces it in its
     * constructor; list positions index straight into it.
     */
    public static List<GoodsTrackBase> list;
    protected LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Activity activity;
    private Context context;
    private Typeface typeface;
    private DisplayImageOptions options;
    private List<Integer> positions;
    /**
     * The three maps are used as sets of list positions, and the stored value is always 1.
     * setMoreState and setClickState keep at most one key each, while selectMap can hold any
     * number.
     */
    private Map<Integer, Integer> moreMap;
    private Map<Integer, Integer> clickMap;
    private Map<Integer, Integer> selectMap;
    private LinearLayout listFooter;
    private RelativeLayout shareTrackLayout;
    private RelativeLayout cancelSelectLayout;
    private TextView shareTrack;

    public GoodsTrackAdapter(Activity activity, Context context,
                             List<GoodsTrackBase> list, LinearLayout listFooter,
                             RelativeLayout cancelSelectLayout, RelativeLayout shareTrackLayout,
                             TextView shareTrack) {
        GoodsTrackAdapter.list = list;
        this.activity = activity;
        this.context = context;
        this.listFooter = listFooter;
        this.cancelSelectLayout = cancelSelectLayout;
        this.shareTrackLayout = shareTrackLayout;
        this.shareTrack = shareTrack;
        inflater = LayoutInflater.from(context);
        positions = new ArrayList<>();
        moreMap = new HashMap<>();
        clickMap = new HashMap<>();
        selectMap = new HashMap<>();

        // Loaded once per adapter from the app's assets and applied only to the quantity text when
        // a row view is first inflated.
        typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Trebuchet MS.ttf");
        // Wired here so the footer's cancel and share buttons work before any row has been drawn.
        setCancelSelect();
        setShareTrack();

        // Empty or failed photo URLs fall back to the default user icon, and loads are cached in
        // memory and on disk. RGB_565 uses half the bytes per pixel of ARGB_8888, and photos fade
        // in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_default_user)
                .showImageOnFail(R.drawable.ic_default_user)
                .resetViewBeforeLoading(true).cacheOnDisk(true)
                .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
    }

    /**
     * Cancel always hides the footer, but it clears the selection and redraws the rows only when
     * something was selected, so the checkmarks on visible rows reset.
     */
    public void setCancelSelect() {
        cancelSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listFooter.setVisibility(View.GONE);
                if (!selectMap.isEmpty()) {
                    selectMap.clear();
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Task ids are collected in HashMap key order, not row order. An empty selection still starts
     * the picker, with an empty "taskIds" list. Every key must still be a valid index into list
     * when the button is clicked.
     */
    public void setShareTrack() {
        shareTrackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> ids = new ArrayList<>();
                for (int key : selectMap.keySet()) {
                    ids.add(list.get(key).getTaskid() + "");
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("taskIds", ids);
                StartActivityUtil.start(activity, SelectContactsActivity.class, bundle);
            }
        });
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
        // The position doubles as the item id, so ids are not stable if the list is reordered.
        return position;
    }

    /**
     * Adding an already selected position or removing one that is not there leaves the map
     * unchanged.
     */
    public void setSelectState(int key, boolean flag) {
        if (flag) {
            selectMap.put(key, 1);
        } else {
            selectMap.remove(key);
        }
    }

    public boolean getSelectState(int key) {
        return !selectMap.isEmpty() && selectMap.containsKey(key);
    }

    /**
     * Opening a panel clears the map first, which keeps only one row's action panel open at a
     * time; closing removes only the given key.
     */
    public void setMoreState(int key, boolean flag) {
        if (flag) {
            moreMap.clear();
            moreMap.put(key, 1);
        } else {
            moreMap.remove(key);
        }
    }

    public boolean getMoreState(int key) {
        return !moreMap.isEmpty() && moreMap.containsKey(key);
    }

    /**
     * Keeps only the most recent position, so at most one row counts as clicked.
     */
    public void setClickState(int key) {
        if (!clickMap.isEmpty()) {
            clickMap.clear();
        }
        clickMap.put(key, 1);
    }

    public boolean getClickState(int key) {
        return !clickMap.isEmpty() && clickMap.containsKey(key);
    }

    /**
     * Every field and listener is reassigned on each call, because a recycled convertView still
     * carries the views, visibility and listeners of whatever position it last showed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        Log.d("getView", "" + position);
        // Inflating and looking up child views happens only for a fresh row; recycled rows get
        // their cached references back from the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.my_goods_track_list_item,
                    parent, false);
            holder.select = (RelativeLayout) convertView
                    .findViewById(R.id.select);
            holder.imageUnselected = (ImageView) convertView
                    .findViewById(R.id.image_unselected);
            holder.imageSelected = (ImageView) convertView
                    .findViewById(R.id.image_selected);
            holder.clickTag = convertView.findViewById(R.id.click_tag);
            holder.imageView = (CircleImageView) convertView
                    .findViewById(R.id.user_icon);
            holder.toWhere = (TextView) convertView
                    .findViewById(R.id.to_where);
            holder.goodsStatus = (ImageView) convertView
                    .findViewById(R.id.goods_status);
            holder.deliveryName = (TextView) convertView
                    .findViewById(R.id.buyer_name);
            holder.goodsName = (TextView) convertView
                    .findViewById(R.id.goods_name);
            holder.goodsQuantity = (TextView) convertView
                    .findViewById(R.id.goods_quantity);
            // The font is set only here because it is the same for every row.
            holder.goodsQuantity.setTypeface(typeface);
            holder.location = (TextView) convertView
                    .findViewById(R.id.location);
            holder.more = (ImageButton) convertView.findViewById(R.id.more);
            holder.moreLayout = (LinearLayout) convertView
                    .findViewById(R.id.more_layout);
            holder.moreLayout.setVisibility(View.GONE);
            holder.taskDetail = (Button) convertView
                    .findViewById(R.id.task_detail);
            holder.callPhone = (Button) convertView
                    .findViewById(R.id.call_phone);
            holder.handover = (Button) convertView.findViewById(R.id.handover);
            holder.taskTrack = (Button) convertView
                    .findViewById(R.id.task_track);
            holder.handoverLayout = (RelativeLayout) convertView
                    .findViewById(R.id.handover_layout);
            holder.trackLayout = (RelativeLayout) convertView
                    .findViewById(R.id.track_layout);
            holder.locationLayout = (RelativeLayout) convertView
                    .findViewById(R.id.location_layout);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.deliveryName.setText(list.get(position).getBuyer());
        holder.goodsName.setText(list.get(position).getName() + "("
                + list.get(position).getSpecification() + ")");
        // The parts are joined as their string forms; for example, quantity 3, weight 12.5 and
        // volume 0.4 give "3/12.5kg/0.4m³".
        holder.goodsQuantity.setText(list
                .get(position).getQuantity()
                + "/"
                + list.get(position).getWeight() + "kg" + "/"
                + list.get(position).getVolume() + "m³");
        // Calling length() means end_city must not be null. The empty case is set explicitly so a
        // recycled row does not keep the previous row's city.
        if (list.get(position).getEnd_city().length() == 0) {
            holder.toWhere.setText("");
        } else {
            holder.toWhere.setText(list.get(position)
                    .getEnd_city());
        }

        // Status 10 is awaiting dispatch, 20 dispatched, 30 in transit and 40 finished. 10 and 40
        // hide the handover button row, while 20 and 30 show it labelled pickup handover and
        // arrival handover. Any other status leaves the text, icon and layouts as the recycled
        // view had them.
        switch (list.get(position).getStatus()) {
            case 10:
                holder.location.setText("待调度");
                holder.goodsStatus
                        .setImageResource(R.drawable.ic_pending_schedule);
                holder.handoverLayout.setVisibility(View.GONE);
                holder.locationLayout.setVisibility(View.INVISIBLE);
                break;
            case 20:
                // The stored times are in seconds. Multiplying by 1000L keeps the product in long
                // arithmetic, so 1,500,000,000 s becomes 1,500,000,000,000 ms instead of
                // overflowing an int.
                holder.location
                        .setText("已调度("
                                + DiffTimeUtil.getTimeValue(list
                                .get(position).getSchedule_tp() * 1000L)
                                + ")");
                holder.goodsStatus
                        .setImageResource(R.drawable.ic_schedule);
                holder.handoverLayout.setVisibility(View.VISIBLE);
                holder.locationLayout.setVisibility(View.GONE);
                holder.handover.setText("提货交接");
                break;
            case 30:
                holder.goodsStatus
                        .setImageResource(R.drawable.ic_in_transit);
                // An empty location string shows "awaiting location"; otherwise the place is
                // followed by the age of the last fix from track_tp.
                if (list.get(position).getLocation().length() == 0) {
                    holder.location.setText("待定位");
                } else {
                    holder.location.setText(list.get(position)
                            .getLocation()
                            + "(定位于"
                            + DiffTimeUtil.getTimeValue(list
                            .get(position).getTrack_tp() * 1000L) + ")");
                }
                holder.handoverLayout.setVisibility(View.VISIBLE);
                holder.locationLayout.setVisibility(View.GONE);
                holder.handover.setText("到货交接");
                break;
            case 40:
                holder.goodsStatus.setImageResource(R.drawable.ic_finished);
                holder.location
                        .setText("已完成("
                                + DiffTimeUtil.getTimeValue(list
                                .get(position).getFinished_tp() * 1000L)
                                + ")");
                holder.handoverLayout.setVisibility(View.GONE);
                holder.locationLayout.setVisibility(View.INVISIBLE);
                break;
        }
        // Clearing the tag makes any load still pending for this recycled view fail its URL check,
        // so it cannot overwrite the default icon. A border width of 5 is set only in this branch.
        if (list.get(position).getConsignee_photo().length() == 0) {
            holder.imageView.setTag(null);
            holder.imageView.setImageResource(R.drawable.ic_default_user);
            holder.imageView.setBorderWidth(5);
            holder.imageView.setBorderColor(context.getResources().getColor(R.color.six_nine));
        } else {
            // loadImage is used instead of displayImage, so the listener applies the bitmap to the
            // holder captured here while the row still shows the same photo URL.
            final Holder holderRef = holder;
            final String photoUrl = list.get(position).getConsignee_photo();
            // The placeholder is set before loading so the previous row's bitmap does not stay
            // visible while the new photo arrives. The border turns white only after a load
            // succeeds for the URL this row still expects.
            holder.imageView.setTag(photoUrl);
            holder.imageView.setImageResource(R.drawable.ic_default_user);
            imageLoader.loadImage(photoUrl,
                    options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            if (photoUrl.equals(holderRef.imageView.getTag())) {
                                holderRef.imageView.setImageBitmap(loadedImage);
                                holderRef.imageView.setBorderColor(context.getResources().getColor(R.color.white));
                            }
                            super.onLoadingComplete(imageUri, view, loadedImage);
                        }
                    });
        }

        for (int i = 0; i < positions.size(); i++) {
            if (positions.get(i) == position) {
                holder.clickTag.setVisibility(View.VISIBLE);
            } else {
                holder.clickTag.setVisibility(View.GONE);
            }
        }

        // Selection marks come from selectMap rather than the view, so a recycled row shows the
        // checkmark for its new position.
        if (getSelectState(position)) {
            holder.imageSelected.setVisibility(View.VISIBLE);
            holder.imageUnselected.setVisibility(View.GONE);
        } else {
            holder.imageSelected.setVisibility(View.GONE);
            holder.imageUnselected.setVisibility(View.VISIBLE);
        }

        // The action panel and the clickTag marker are shown together only for the one position
        // stored in moreMap.
        if (getMoreState(position)) {
            holder.moreLayout.setVisibility(View.VISIBLE);
            holder.clickTag.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
            holder.clickTag.setVisibility(View.GONE);
        }

        // Each listener captures the final position of this bind, so a recycled view acts on the
        // row it currently shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("userId", list.get(position)
                        .getConsignee_id());
                StartActivityUtil.start(activity, ContactInfoActivity.class, bundle);
            }
        });

        final Holder holderRef = holder;
        // Opening records this position and redraws the list so any other open panel collapses.
        // Closing only touches this row, because no other row's state changes.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holderRef.moreLayout.getVisibility() == View.GONE) {
                    setMoreState(position, true);
                    holderRef.moreLayout.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                } else {
                    setMoreState(position, false);
                    holderRef.moreLayout.setVisibility(View.GONE);
                }
            }
        });

        holder.taskTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("taskId", list.get(position).getTaskid());
                StartActivityUtil.start(activity, GoodsTracingActivity.class, bundle);
            }
        });

        // The checkmark's visibility is read as the current selection state. The footer counter
        // text reads "share tracks (n)"; selecting a second row, for example, sets it to
        // "共享货跟(2)".
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holderRef.imageSelected.getVisibility() == View.VISIBLE) {
                    setSelectState(position, false);
                    holderRef.imageSelected.setVisibility(View.GONE);
                    holderRef.imageUnselected.setVisibility(View.VISIBLE);
                    shareTrack.setText("共享货跟(" + selectMap.size() + ")");
                    // The footer hides only when the last selected row is deselected.
                    if (selectMap.isEmpty()) {
                        listFooter.setVisibility(View.GONE);
                    }
                } else {
                    // Checked before adding, so the footer appears only on the change from zero
                    // selected rows to one.
                    if (selectMap.isEmpty()) {
                        listFooter.setVisibility(View.VISIBLE);
                    }
                    setSelectState(position, true);
                    holderRef.imageSelected.setVisibility(View.VISIBLE);
                    holderRef.imageUnselected.setVisibility(View.GONE);
                    shareTrack.setText("共享货跟(" + selectMap.size() + ")");
                }
            }
        });

        holder.taskDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("taskid", list.get(position).getTaskid());
                bundle.putLong("goodsid", list.get(position).getGoods_id());
                StartActivityUtil.start(activity, GoodsTaskDetailActivity.class, bundle);
            }
        });

        holder.handover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final GoodsTrackBase track = list.get(position);
                // These statics are set before the network check, so they hold this task even when
                // the request is never sent; later screens of the handover flow can read them from
                // there.
                HandoverUtil.currentTrack = track;
                HandoverUtil.currentIndex = position;
                HandoverUtil.currentGoodsTrackAdapter = GoodsTrackAdapter.this;
                // With no network, only a toast appears and nothing else happens.
                if (!NetWorkUtil.isNetworkAvailable(activity)) {
                    ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    // Prefers the in-memory token and falls back to the stored one.
                    if (StaticParams.access_token != null) {
                        params.put("access_token", StaticParams.access_token);
                    } else {
                        params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
                    }
                    params.put("taskid", track.getTaskid() + "");

                    // A loading dialog is passed in with the request; the response is parsed as a
                    // JSON array of collaborator objects carrying user_id.
                    VolleyHttpClient.getInstance(activity).getJson(
                            ApiUrl.GET_COLLABORATOR_MEMBERS,
                            params,
                            AlertDialogUtil.loading(activity, "加载中..."),
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    JSONArray array;
                                    try {
                                        array = new JSONArray(response);
                                        int size = array.length();
                                        int uId = AccessTokenUtil.readAccessToken(context).getUid();
                                        boolean hasRight = false;
                                        // hasRight becomes true as soon as one collaborator's
                                        // user_id equals the signed-in user's uid; an empty array
                                        // leaves it false.
                                        for (int i = 0; i < size; i++) {
                                            if (array.getJSONObject(i).getInt("user_id") == uId) {
                                                hasRight = true;
                                                break;
                                            }
                                        }
                                        HandoverUtil.hasRight = hasRight;
                                        // Status 30 or higher means the goods have left, so the
                                        // handover is an arrival ("2"); lower statuses are a
                                        // pickup ("1"). Status 10 rows hide this button, so pickup
                                        // normally comes from status 20.
                                        if (track.getStatus() >= 30) {
                                            startHandover(track, "2");
                                        } else {
                                            startHandover(track, "1");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                                }
                            }
                    );
                }
            }
        });
        return convertView;
    }

    /**
     * Builds a role code by comparing the user's uid with the task's driver, shipper and
     * consignee. The start and end modes become scan flags when greater than zero. For example,
     * uid 42 with driver 42, shipper 7 and consignee 9 gives code 0.
     */
    private void startHandover(GoodsTrackBase track, String type) {
        int uid = AccessTokenUtil.readAccessToken(context).getUid();
        int shipperId = track.getShipper_id();
        long consigneeId = track.getConsignee_id();
        int driverId = track.getDriver_id();
        boolean isStartScan = track.getStartmode() > 0;
        boolean isEndScan = track.getEndmode() > 0;
        int who = 0;
        // Each of the eight match combinations hits exactly one branch. The codes are: driver only
        // 0, shipper only 1, driver and shipper 2, driver and consignee 3, consignee only 5, none
        // 6, all three 7, shipper and consignee 8.
        if (uid == driverId && uid != shipperId && uid != consigneeId) who = 0;
        else if (uid == driverId && uid == shipperId && uid != consigneeId) who = 2;
        else if (uid == driverId && uid != shipperId && uid == consigneeId) who = 3;
        else if (uid != driverId && uid == shipperId && uid == consigneeId) who = 8;
        else if (uid != driverId && uid != shipperId && uid == consigneeId) who = 5;
        else if (uid != driverId && uid == shipperId && uid != consigneeId) who = 1;
        else if (uid != driverId && uid != shipperId && uid != consigneeId) who = 6;
        else if (uid == driverId && uid == shipperId && uid == consigneeId) who = 7;
        doHandover(isStartScan, isEndScan, track, type, who);
    }

    /**
     * Every code startHandover can produce has a case here. Each branch ends in one of four
     * outcomes: showing this user's QR code, opening the scanner, showing task info when no scan
     * is required, or asking a multi-role user which role to act as.
     */
    private void doHandover(boolean isStartScan, boolean isEndScan,
                            GoodsTrackBase track, String type, int who) {
        switch (who) {
            // The shipper alone shows a QR code at pickup. At arrival it scans when an end scan is
            // required, passing change, taskid, type and who to the scanner.
            case 1:
                if ("1".equals(type)) {
                    HandoverUtil.showQrCode(activity, track, type, who);
                } else if ("2".equals(type)) {
                    if (isEndScan) {
                        Intent intent = new Intent(activity, CaptureActivity.class);
                        intent.putExtra("change", true);
                        intent.putExtra("taskid", "" + track.getTaskid());
                        intent.putExtra("type", type);
                        intent.putExtra("who", who);
                        StartActivityUtil.start(activity, intent);
                    } else {
                        HandoverUtil.showHandoverTaskInfo(activity, track, type, isEndScan, who);
                    }
                }
                break;
            // The driver alone scans at pickup when a start scan is required, opening the scanner
            // with no extras. At arrival the driver shows a QR code when an end scan is required.
            // Without the scan flag, both cases fall back to the task info dialog.
            case 0:
                if ("1".equals(type)) {
                    if (isStartScan) {
                        Intent intent = new Intent(activity, CaptureActivity.class);
                        StartActivityUtil.start(activity, intent);
                    } else {
                        HandoverUtil.showHandoverTaskInfo(activity, track, type, isStartScan, who);
                    }
                } else if ("2".equals(type)) {
                    if (isEndScan) {
                        HandoverUtil.showQrCode(activity, track, type, who);
                    } else {
                        HandoverUtil.showHandoverTaskInfo(activity, track, type, isEndScan, who);
                    }
                }
                break;
            case 2:
            case 7:
            case 3:
            case 8:
                // Because && binds tighter than ||, this reads as driver plus consignee at pickup,
                // or driver plus shipper at arrival; both simply act as the driver. Codes 7 and 8,
                // code 2 at pickup and code 3 at arrival go to the role picker instead.
                if (who == 3 && type.equals("1") || who == 2 && type.equals("2")) {
                    if ("1".equals(type)) {
                        if (isStartScan) {
                            Intent intent = new Intent(activity, CaptureActivity.class);
                            intent.putExtra("who", who);
                            StartActivityUtil.start(activity, intent);
                        } else {
                            HandoverUtil.showHandoverTaskInfo(activity, track, type, isStartScan, who);
                        }
                    } else if ("2".equals(type)) {
                        if (isEndScan) {
                            HandoverUtil.showQrCode(activity, track, type, who);
                        } else {
                            HandoverUtil.showHandoverTaskInfo(activity, track, type, isEndScan, who);
                        }
                    }
                } else {
                    Intent intent = new Intent(activity, SelectRoleActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("isStartScan", isStartScan);
                    intent.putExtra("isEndScan", isEndScan);
                    intent.putExtra("who", who);
                    // Putting the track into an Intent extra requires GoodsTrackBase to be
                    // Serializable or Parcelable; this call uses activity.startActivity directly
                    // rather than StartActivityUtil.
                    intent.putExtra("track", track);
                    activity.startActivity(intent);
                }
                break;
            // The consignee alone cannot do a pickup handover and gets a toast saying the task has
            // not had one yet. At arrival it follows the same scan-or-info path as the shipper.
            case 5:
                if ("1".equals(type)) {
                    ToastUtil.showSortToast(activity, "该任务还没有进行提货交接");
                } else if ("2".equals(type)) {
                    if (isEndScan) {
                        Intent intent = new Intent(activity, CaptureActivity.class);
                        intent.putExtra("change", true);
                        intent.putExtra("taskid", "" + track.getTaskid());
                        intent.putExtra("type", type);
                        intent.putExtra("who", who);
                        StartActivityUtil.start(activity, intent);
                    } else {
                        HandoverUtil.showHandoverTaskInfo(activity, track, type, isEndScan, who);
                    }
                }
                break;
            // For a user with none of the three roles, any type other than "1" is treated as an
            // arrival.
            case 6:
                if (type.equals("1")) {
                    HandoverUtil.showQrCode(activity, track, type, who);
                } else {
                    if (isEndScan) {
                        Intent intent = new Intent(activity, CaptureActivity.class);
                        intent.putExtra("change", true);
                        intent.putExtra("taskid", "" + track.getTaskid());
                        intent.putExtra("type", type);
                        intent.putExtra("who", who);
                        StartActivityUtil.start(activity, intent);
                    } else {
                        HandoverUtil.showHandoverTaskInfo(activity, track, type, isEndScan, who);
                    }
                }
                break;
        }
    }

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups; it is stored as
     * the row view's tag.
     */
    public static class Holder {
        public RelativeLayout trackLayout;
        public View clickTag;
        private TextView goodsName;
        private TextView deliveryName;
        private TextView location;
        private TextView goodsQuantity;
        private ImageView goodsStatus;
        private TextView toWhere;
        private LinearLayout moreLayout;
        private Button taskDetail, callPhone, handover, taskTrack;
        private RelativeLayout select;
        private ImageView imageSelected;
        private ImageView imageUnselected;
        private CircleImageView imageView;
        private RelativeLayout callLayout;
        private RelativeLayout handoverLayout;
        private RelativeLayout locationLayout;
        private ImageButton more;
    }
}
