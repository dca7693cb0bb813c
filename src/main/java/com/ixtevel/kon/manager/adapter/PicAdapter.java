/*
 * Backs a grid of local photo paths, and a tap does one of three things depending on source: 0
 * opens a review screen for that photo, 1 returns its path to the caller and closes the activity,
 * and any other value toggles multi-selection. In selection mode, selectList holds the chosen
 * paths and the caller's picList gets one PicBase per chosen photo, built from its EXIF time and
 * position. The constructor starts a location request only in selection mode. Its result fills
 * tempLat, tempLng and tempLocation, which stand in for photos that lack an EXIF position. The
 * supplied button shows the selection count against leftCount and is enabled only while at least
 * one photo is chosen.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.SubmitReviewActivity;
import com.ixtevel.kon.manager.entity.PicBase;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.BDLocationAddrUtil;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Customized adapter for container, containing thumbnails
 *
 */
public class PicAdapter extends BaseAdapter {
    /**
     * Each path serves as the Glide source and also as the key for matching entries in selectList
     * and picList.
     */
    private List<String> thumbnailsList;

    private Button okSubmit;

    /**
     * These stay at zero and empty until the location callback succeeds, so photos picked before
     * that get these values.
     */
    private double tempLat = 0D;
    private double tempLng = 0D;
    private String tempLocation = "";

    private Activity activity;
    private Context context;
    protected LayoutInflater inflater;

    /**
     * 0:点击直接上传
     * 1:点击直接添加
     * 其他:图片多选
     */
    private int source;
    /**
     * The largest number of photos that may be chosen in one session.
     */
    private int leftCount;

    public PicAdapter(Activity activity, Context context, List<String> thumbnailsList, int source, Button okSubmit, int leftCount, List<PicBase> picList) {
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.thumbnailsList = thumbnailsList;
        this.source = source;
        this.leftCount = leftCount;
        this.okSubmit = okSubmit;
        // Only selection mode uses the fallback location, so the other modes skip the request.
        if (source != 0 && source != 1) {
            bdLocation();
        }
        this.picList = picList;

        // The selection starts empty each time the adapter is built, even if picList already holds
        // entries.
        selectList = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return thumbnailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return thumbnailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_all_picture, parent, false);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
            holder.imageView = (ImageView) convertView.findViewById(R.id.pic_from_phone);
            holder.button = (ImageView) convertView.findViewById(R.id.pic_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The same placeholder shows while the thumbnail loads and also if it fails.
        Glide.with(activity).load(thumbnailsList.get(position)).placeholder(R.drawable.pic_default_bg).error(R.drawable.pic_default_bg).into(holder.imageView);

        // This final copy lets the click listener reach this row's views.
        final ViewHolder clickHolder = holder;
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (source == 0) {
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, clickHolder.imageView, "icon");

                    Intent intent = new Intent(activity, SubmitReviewActivity.class);
                    intent.putExtra("URL", thumbnailsList.get(position));
                    // The thumbnail is the shared element, named "icon", and the result comes back
                    // to the activity under request code 44.
                    ActivityCompat.startActivityForResult(activity, intent, 44, optionsCompat.toBundle());
                } else if(source == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("url", thumbnailsList.get(position));
                    // The path goes back under "url" before the activity finishes.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    ActivityTransitionUtil.finishActivityTransition(activity);
                } else {
                    // Tapping a chosen photo clears its check icon and dim filter and removes it
                    // from both lists.
                    if (selectList.contains(thumbnailsList.get(position))) {
                        clickHolder.button.setImageResource(R.drawable.icon_unchecked);
                        selectList.remove(thumbnailsList.get(position));
                        clickHolder.imageView.setColorFilter(null);
                        // This removes the first picList entry whose url matches, and does nothing
                        // when none matches.
                        if (isChecked(thumbnailsList.get(position)) != null) {
                            picList.remove(isChecked(thumbnailsList.get(position)));
                        }
                    } else {
                        // The test size > leftCount - 1 means the limit is already reached. With
                        // leftCount 3 and 3 photos chosen, tapping a fourth photo only shows the
                        // toast.
                        if (selectList.size() > leftCount - 1) {
                            ToastUtil.showSortToast(context,"最多只能选择" + leftCount + "张照片！");
                        } else {
                            clickHolder.button.setImageResource(R.drawable.icon_checked);
                            selectList.add(thumbnailsList.get(position));
                            clickHolder.imageView.setColorFilter(Color.parseColor("#77000000"));
                            try {
                                picList.add(getExif(thumbnailsList.get(position)));
                            } catch (IOException e) {
                                PicBase picBase = new PicBase();
                                picBase.setUrl(thumbnailsList.get(position));
                                picBase.setTime(System.currentTimeMillis());
                                picBase.setLat(tempLat);
                                picBase.setLng(tempLng);
                                picBase.setLocation(tempLocation);
                                picList.add(picBase);
                                e.printStackTrace();
                            }
                        }
                    }
                    // This runs after every selection tap: with nothing chosen the button is
                    // disabled and drawn at alpha 128 of 255.
                    if (selectList.size() == 0) {
                        okSubmit.setEnabled(false);
                        okSubmit.setTextColor(context.getResources().getColor(R.color.bg_white_color));
                        okSubmit.getBackground().setAlpha(128);
                    } else {
                        okSubmit.setEnabled(true);
                        okSubmit.getBackground().setAlpha(255);
                    }
                    // With 2 chosen and leftCount 9, the counter reads 2/9.
                    okSubmit.setText("完成(" + selectList.size() + "/" + leftCount + ")");
                }

            }
        });
        // The check state is redrawn from selectList here, because a recycled row may still show
        // another photo's state.
        if (source != 0 && source != 1) {
            holder.button.setVisibility(View.VISIBLE);
            if (selectList.contains(thumbnailsList.get(position))) {
                holder.button.setImageResource(R.drawable.icon_checked);
                holder.imageView.setColorFilter(Color.parseColor("#77000000"));
            } else {
                holder.button.setImageResource(R.drawable.icon_unchecked);
                holder.imageView.setColorFilter(null);
            }
        } else {
            holder.button.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 获得照片实体类
     */
    private PicBase getExif(String url) throws IOException {
        // Builds the entry for one path, and the ExifInterface constructor throws IOException when
        // the file cannot be read, which the click handler catches.
        PicBase picBase = new PicBase();

        picBase.setUrl(url);
        ExifInterface exifInterface = new ExifInterface(url);
        // If there is no EXIF date the current time is used; otherwise DateTimeFormatUtil parses
        // the tag string.
        if (exifInterface.getAttribute(ExifInterface.TAG_DATETIME) == null) {
            picBase.setTime(System.currentTimeMillis());
        } else {
            picBase.setTime(DateTimeFormatUtil.string2longsByFormat(exifInterface.getAttribute(ExifInterface.TAG_DATETIME)));
        }
        float[] latLng = new float[2];
        // getLatLong fills the array with latitude and then longitude, and returns false when the
        // GPS tags are absent, in which case the fallback location is used.
        if (exifInterface.getLatLong(latLng)) {
            float lat = latLng[0];
            float lng = latLng[1];
            picBase.setLat(lat);
            picBase.setLng(lng);
            // EXIF gives only coordinates, so the address text is left empty.
            picBase.setLocation("");
        } else {
            picBase.setLat(tempLat);
            picBase.setLng(tempLng);
            picBase.setLocation(tempLocation);
        }
        return picBase;
    }

    public static class ViewHolder {
        private RelativeLayout rootLayout;
        private ImageView imageView;
        private ImageView button;
    }

    /**
     * On success this stores a shifted coordinate pair and the address. On error it only logs,
     * which leaves the fallbacks at zero and empty.
     */
    private void bdLocation() {
        new BDLocationAddrUtil(this.context, new BDLocationAddrUtil.LocationFinishListener() {
            @Override
            public void success(double latitude, double longitude, String addr) {
                // The converter treats the input as GPS and returns the converted point.
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new LatLng(latitude, longitude));
                LatLng baiduLatLng = converter.convert();

                // This applies the converter's offset in the opposite direction, as 2 × input −
                // converted. For example, an input of 30.000 converted to 30.002 gives 29.998.
                double baiduLat = latitude * 2 - baiduLatLng.latitude;
                double baiduLong = longitude * 2 - baiduLatLng.longitude;
                tempLat = baiduLat;
                tempLng = baiduLong;
                tempLocation = addr;
            }

            @Override
            public void error() {
                Log.d("latlng", "error");
            }
        });
    }

    private List<PicBase> picList;

    /**
     * Returns the first picList entry whose url equals the given path, or null if none does. A
     * linear scan is used, and url must not be null.
     */
    private PicBase isChecked(String url) {
        PicBase picBase = null;
        for (int i = 0; i < picList.size(); i++) {
            if (url.equals(picList.get(i).getUrl())) {
                picBase = picList.get(i);
                break;
            }
        }
        return picBase;
    }

    /**
     * Holds the paths chosen in this session, in the order they were tapped.
     */
    private List<String> selectList;
}
