/*
 * Shows local image files as a grid of thumbnails whose tap behaviour depends on the mode set
 * through setSource. Mode 0 opens a preview screen with a shared-element transition, mode 1
 * returns the tapped path as the activity result and finishes, and any other mode toggles
 * multi-selection up to maxNum with a check box and a dark overlay. For each selected path a
 * PicBase carrying its EXIF time and coordinates is kept in picList, in step with the path list
 * selectList; callers read it through getPicList, and the OnClickListener tells them when a
 * multi-select tap happened.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.PicBase;
import com.ixtevel.kon.manager.ui.activity.SubmitReviewActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {

    private Activity activity;
    private Context context;
    /**
     * Absolute file paths, one per cell, kept by reference.
     */
    private List<String> list;
    /**
     * Paths chosen in multi-select mode, in the order picked; picList holds one PicBase per entry
     * here.
     */
    private List<String> selectList;
    private int source; // 0:普通状态 1:选择模式 其他:多选模式
    /**
     * Upper bound for multi-select; it stays 0 unless set, and at 0 every selection attempt shows
     * the limit toast.
     */
    private int maxNum;
    private OnClickListener listener;
    private List<PicBase> picList;
    private double tempLat = 0; // 图片无定位信息时使用的坐标
    private double tempLng = 0; // 图片无定位信息时使用的坐标
    private String tempLocation = ""; // 图片无定位信息时使用的位置

    public PicAdapter(Activity activity, Context context, List<String> list) {

        this.activity = activity;
        this.context = context;
        this.list = list;
        selectList = new ArrayList<>();
        picList = new ArrayList<>();
    }

    /**
     * Does not redraw; cells already bound keep their check box visibility until they are rebound.
     */
    public void setSource(int source) {

        this.source = source;
    }

    public void setMaxNum(int maxNum) {

        this.maxNum = maxNum;
    }

    /**
     * Returns the live list rather than a copy, so later taps change what the caller holds.
     */
    public List<PicBase> getPicList() {

        return picList;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_picture, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String url = list.get(position);

        Glide.with(activity).load("file://" + url)
                .placeholder(R.drawable.pic_default_bg)
                .error(R.drawable.pic_default_bg)
                .into(holder.pictureImage);

        if (source == 0 || source == 1) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);

            // The check box and overlay are reapplied from selectList on each bind, since a
            // recycled holder may carry another cell's state.
            boolean isSelected = selectList.contains(url);
            holder.checkBox.setSelected(isSelected);
            if (isSelected) {
                holder.pictureImage.setColorFilter(Color.parseColor("#77000000"));
            } else {
                holder.pictureImage.clearColorFilter();
            }
        }

    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * 获取图片exif信息
     */
    private PicBase getExif(String url) throws IOException {

        // Builds a PicBase for the path from its EXIF data. The EXIF date string is parsed with
        // the EXIF colon-separated pattern, and without a date the current time is used. With GPS
        // data the coordinates are stored and the location is left empty; without it the temp
        // coordinates and location are used. An IOException from reading the file propagates to
        // the caller.
        PicBase picBase = new PicBase();
        picBase.setUrl(url);

        ExifInterface exifInterface = new ExifInterface(url);
        if (exifInterface.getAttribute(ExifInterface.TAG_DATETIME) == null) {
            picBase.setTime(System.currentTimeMillis());
        } else {
            picBase.setTime(DateTimeFormatUtil.formatMilliDate("yyyy:MM:dd HH:mm:ss",
                    exifInterface.getAttribute(ExifInterface.TAG_DATETIME)));
        }

        // getLatLong fills index 0 with latitude and index 1 with longitude, and returns false
        // when the file has no GPS tags.
        float[] latLng = new float[2];
        if (exifInterface.getLatLong(latLng)) {
            float lat = latLng[0];
            float lng = latLng[1];
            picBase.setLat(lat);
            picBase.setLng(lng);
            picBase.setLocation("");
        } else {
            picBase.setLat(tempLat);
            picBase.setLng(tempLng);
            picBase.setLocation(tempLocation);
        }

        return picBase;
    }

    /**
     * 判断是否包含
     */
    private PicBase isChecked(String url) {

        // Returns the first PicBase whose url equals the given path, or null when none matches.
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
     * Carries no arguments; the receiver reads state such as getPicList itself.
     */
    public interface OnClickListener {
        void onClick();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.picture_image) ImageView pictureImage;
        @Bind(R.id.check_box) ImageView checkBox;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.root_layout)
        void onClick(View view) {
            // The layout position indexes list, so the tap maps to the path that is shown.
            int position = getLayoutPosition();
            switch (view.getId()) {
                case R.id.root_layout:
                    switch (source) {
                        case 0: // 普通
                            // 共享元素跳转动画
                            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pictureImage, "url");
                            // Opens the preview screen for a result with request code 33, passing
                            // the path and a source extra of 2.
                            Intent intent = new Intent(activity, SubmitReviewActivity.class);
                            intent.putExtra("url", list.get(position));
                            intent.putExtra("source", 2);
                            ActivityCompat.startActivityForResult(activity, intent, 33, optionsCompat.toBundle());
                            break;
                        case 1: // 选择
                            // Returns the path to the caller and closes this screen, then applies
                            // the closing transition.
                            Intent intent1 = new Intent();
                            intent1.putExtra("url", list.get(position));
                            activity.setResult(Activity.RESULT_OK, intent1);
                            activity.finish();
                            ActivityTransitionUtil.finishActivityTransition(activity);
                            break;
                        default:
                            // Deselecting removes the path from both selectList and picList so the
                            // two stay in step.
                            if (selectList.contains(list.get(position))) {
                                checkBox.setSelected(false);
                                selectList.remove(list.get(position));
                                pictureImage.setColorFilter(null);

                                if (isChecked(list.get(position)) != null) {
                                    picList.remove(isChecked(list.get(position)));
                                }
                            } else {
                                // The limit check fails once the selection is full: with maxNum 9
                                // and 9 already selected, 9 > 8 shows the toast and nothing is
                                // added.
                                if (selectList.size() > maxNum - 1) {
                                    ToastUtil.showShortToast(context, "最多只能选择" + maxNum + "张照片！");
                                } else {
                                    checkBox.setSelected(true);
                                    selectList.add(list.get(position));
                                    pictureImage.setColorFilter(Color.parseColor("#77000000"));

                                    try {
                                        picList.add(getExif(list.get(position))); // 添加被选图片的exif信息
                                    } catch (IOException e) {
                                        PicBase picBase = new PicBase();
                                        picBase.setUrl(list.get(position));
                                        picBase.setTime(System.currentTimeMillis());
                                        picBase.setLat(tempLat);
                                        picBase.setLng(tempLng);
                                        picBase.setLocation(tempLocation);
                                        picList.add(picBase);
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The listener fires after every multi-select tap, including one
                            // rejected by the limit.
                            if (listener != null) {
                                listener.onClick();
                            }
                            break;
                    }
                    break;
            }
        }
    }

}
