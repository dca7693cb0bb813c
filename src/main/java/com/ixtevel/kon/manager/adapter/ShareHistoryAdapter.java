/*
 * Shows a list of goods-share records as rows, each with an avatar, goods details, a status line
 * and a fold-out action bar. getView binds one record to a recycled row through a Holder kept in
 * the row's tag. The adapter tracks which single row is expanded, and getView reads that state on
 * each bind. From the action bar the user can open task detail, open the edit screen, or post a
 * revoke request; a successful revoke removes the record from the backing list and redraws the
 * list.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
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
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.EditShareActivity;
import com.ixtevel.kon.manager.activity.GoodsTaskDetailActivity;
import com.ixtevel.kon.manager.entity.MyTrackShare;
import com.ixtevel.kon.manager.utils.AlertDialogUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.Log;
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

public class ShareHistoryAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the revoke handler's removal also changes the caller's
     * list.
     */
    private List<MyTrackShare.TrackShareBase> list;

    private Typeface typeface;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private DisplayImageOptions options;

    protected LayoutInflater inflater;

    private Context context;

    private List<Integer> positions;

    private Activity activity;

    /**
     * Holds at most one key: the position whose action bar is expanded; the value 1 is never read.
     */
    private Map<Integer, Integer> moreMap;

    /**
     * Same one-entry scheme as moreMap, but for a clicked position, set through setClickState.
     */
    private Map<Integer, Integer> clickMap;

    public ShareHistoryAdapter(Activity activity, Context context, List<MyTrackShare.TrackShareBase> list) {
        this.list = list;
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(context);
        positions = new ArrayList<>();
        moreMap = new HashMap<>();
        clickMap = new HashMap<>();
        // createFromAsset throws if the font asset cannot be found, so the adapter cannot be built
        // without it.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Trebuchet MS.ttf");
        // Empty or failed avatar URIs show the default user drawable. resetViewBeforeLoading
        // clears a recycled row's old picture first. RGB_565 uses 2 bytes per pixel instead of 4
        // for ARGB_8888, and images fade in over 300 ms.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_default_user).showImageOnFail(R.drawable.ic_default_user).resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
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
        // The id is just the position, so ids shift whenever a record is revoked.
        return position;
    }

    /**
     * Expanding clears the map before storing, so only one row can be open. For example, expanding
     * 3 and then 5 leaves {5:1}. Collapsing removes only the given position.
     */
    public void setMoreState(int position, boolean isEx) {
        if (isEx) {
            moreMap.clear();
            moreMap.put(position, 1);
        } else {
            moreMap.remove(position);
        }
    }

    /**
     * True only when position is the one expanded row; an empty map gives false.
     */
    public boolean getMoreState(int position) {
        if (!moreMap.isEmpty() && moreMap.containsKey(position)) {
            return true;
        }
        return false;
    }

    /**
     * Replaces any earlier clicked position, so at most one is stored.
     */
    public void setClickState(int position) {
        if (!clickMap.isEmpty()) {
            clickMap.clear();
        }
        clickMap.put(position, 1);
    }

    public boolean getClickState(int position) {
        if (!clickMap.isEmpty() && clickMap.containsKey(position)) {
            return true;
        }
        return false;
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    public static class Holder {

        public View clickTag;

        private CircleImageView imageView;

        private TextView toWhere;

        private ImageView goodsStatus;

        private TextView goodsName;

        private TextView goodsQuantity;

        private TextView location;

        private ImageButton more;

        private LinearLayout moreLayout;

        private Button taskDetail;

        private Button editShare;

        private Button revokeShare;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.d("getView", "" + position);
        final Holder holder;
        // A fresh row is inflated and its action bar starts hidden; a recycled row reuses the
        // Holder stored in its tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.task_share_list_item, parent, false);
            holder.clickTag = convertView.findViewById(R.id.click_tag);
            holder.imageView = (CircleImageView) convertView.findViewById(R.id.user_icon);
            holder.toWhere = (TextView) convertView.findViewById(R.id.to_where);
            holder.goodsStatus = (ImageView) convertView.findViewById(R.id.goods_status);
            holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goodsQuantity = (TextView) convertView.findViewById(R.id.goods_quantity);
            holder.goodsQuantity.setTypeface(typeface);
            holder.location = (TextView) convertView.findViewById(R.id.location);
            holder.more = (ImageButton) convertView.findViewById(R.id.more);
            holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.more_layout);
            holder.moreLayout.setVisibility(View.GONE);
            holder.taskDetail = (Button) convertView.findViewById(R.id.task_detail);
            holder.editShare = (Button) convertView.findViewById(R.id.edit_share);
            holder.revokeShare = (Button) convertView.findViewById(R.id.revoke_share);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Shows the name with the specification in brackets, e.g. name "Rice" and specification
        // "50kg" give "Rice(50kg)".
        holder.goodsName.setText(list.get(position).getName() + "(" + list.get(position).getSpecification() + ")");
        // Joins quantity, weight and volume with units, e.g. 3, 120 and 1.5 give "3/120kg/1.5m³".
        holder.goodsQuantity.setText(list.get(position).getQuantity() + "/" + list.get(position).getWeight() + "kg/" + list.get(position).getVolume() + "m³");
        // Null and empty end cities both set empty text, so a recycled row never keeps the
        // previous record's city.
        if (list.get(position).getEnd_city() == null || list.get(position).getEnd_city().length() == 0) {
            holder.toWhere.setText("");
        }else {
            holder.toWhere.setText(list.get(position).getEnd_city());
        }
        // Status 10, 20 and 30 each pick a label and icon; any other value falls to the finished
        // icon and finished timestamp.
        if (list.get(position).getStatus() == 10) {
            holder.location.setText("待调度");
            holder.goodsStatus.setImageResource(R.drawable.ic_pending_schedule);
        } else if (list.get(position).getStatus() == 20) {
            // Timestamps are in seconds and are scaled to milliseconds; the 1000L keeps the
            // product in long, e.g. 1500 seconds becomes 1500000 without int overflow.
            holder.location.setText("已调度(" + DiffTimeUtil.getTimeValue(list.get(position).getSchedule_tp() * 1000L) + ")");
            holder.goodsStatus.setImageResource(R.drawable.ic_schedule);
        } else if (list.get(position).getStatus() == 30) {
            holder.goodsStatus.setImageResource(R.drawable.ic_in_transit);
            // With an empty location only the placeholder text shows, with no time suffix.
            if (list.get(position).getLocation().length() == 0) {
                holder.location.setText("待定位");
            } else {
                holder.location.setText(list.get(position).getLocation() + "(定位于" + DiffTimeUtil.getTimeValue(list.get(position).getTrack_tp() * 1000L) + ")");
            }
        } else {
            holder.goodsStatus.setImageResource(R.drawable.ic_finished);
            holder.location.setText("已完成(" + DiffTimeUtil.getTimeValue(list.get(position).getFinished_tp() * 1000L) + ")");
        }
        // load the thumbnail variant of the member's avatar
        imageLoader.displayImage(list.get(position).getMembers_avatar().replace("icon", "thumb"), holder.imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The white border is set only after a successful load; failed loads keep the
                // default border.
                holder.imageView.setBorderColor(context.getResources().getColor(R.color.white));
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        });
        for (int i = 0; i < positions.size(); i++) {
            if (positions.get(i) == position) {
                holder.clickTag.setVisibility(View.VISIBLE);
            } else {
                holder.clickTag.setVisibility(View.GONE);
            }
        }
        // The expanded state decides the final visibility of both the action bar and the click
        // marker, which undoes any visibility left over from the row's previous use.
        if (getMoreState(position)) {
            holder.moreLayout.setVisibility(View.VISIBLE);
            holder.clickTag.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
            holder.clickTag.setVisibility(View.GONE);
        }

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row's current visibility instead of moreMap to decide whether to
                // expand or collapse.
                if (holder.moreLayout.getVisibility() == View.GONE) {
                    setMoreState(position, true);
                    holder.moreLayout.setVisibility(View.VISIBLE);
                    // Expanding may have cleared another row from moreMap, so the whole list is
                    // redrawn to collapse that row. Collapsing changes only this row, so no
                    // refresh is needed.
                    notifyDataSetChanged();
                } else {
                    setMoreState(position, false);
                    holder.moreLayout.setVisibility(View.GONE);
                }
            }
        });
        holder.taskDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the task and goods ids as longs under "taskid" and "goodsid".
                bundle.putLong("taskid", list.get(position).getTaskid());
                bundle.putLong("goodsid", list.get(position).getGoods_id());
                StartActivityUtil.start(activity, GoodsTaskDetailActivity.class, bundle);
            }
        });
        holder.editShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("shareId", list.get(position).getId());
                StartActivityUtil.start(activity, EditShareActivity.class, bundle);
            }
        });
        holder.revokeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                // Uses the in-memory token when it is set, and otherwise falls back to the token
                // read from storage.
                if (StaticParams.access_token != null) {
                    params.put("access_token", StaticParams.access_token);
                } else {
                    params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
                }
                params.put("id", list.get(position).getId() + "");
                // The loading dialog from AlertDialogUtil goes with the request; the record id is
                // sent as a decimal string.
                VolleyHttpClient.getInstance(context).post(ApiUrl.DELETE_BUSINESS_SHARE, params, AlertDialogUtil.loading(activity, "请稍候..."), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Removes by the position captured when this row was bound, then clears
                        // that position's expanded state and redraws so later rows shift up.
                        list.remove(position);
                        setMoreState(position, false);
                        notifyDataSetChanged();
                        ToastUtil.showSortToast(context, "删除成功！");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure only a toast is shown; the list and the expanded state stay
                        // as they were.
                        ToastUtil.showSortToast(context, "删除失败，请稍后重试！");
                    }
                });
            }
        });
        return convertView;
    }

}
