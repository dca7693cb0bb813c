/*
 * Shows one row per PicType in a RecyclerView. Each row has an icon, a label, an upload count, a
 * thumbnail grid sized to its contents, and an add button. Tapping add opens a bottom dialog that
 * either starts the camera or opens SelectPicActivity, unless an upload service is already
 * running. The chosen type and remaining count are kept in adapter fields. startUploadPic later
 * reads them and sends them, with the compressed camera photo, to SubmitPhotoActivity.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.SelectPicActivity;
import com.ixtevel.kon.manager.activity.SubmitPhotoActivity;
import com.ixtevel.kon.manager.entity.PicType;
import com.ixtevel.kon.manager.utils.PictureTypeUtil;
import com.ixtevel.kon.manager.utils.PictureUtil;
import com.ixtevel.kon.manager.utils.ServiceUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PicTypeAdapter extends RecyclerView.Adapter<PicTypeAdapter.Holder> {

    private Context context;
    private Activity activity;
    private List<PicType> list;
    /**
     * Screen density, used to turn the 76-unit thumbnail width into pixels.
     */
    private float density;
    private long taskId;
    /**
     * type and left are written by selectPicSource and read by startUploadPic. They hold only the
     * latest tap and stay 0 until add has been pressed.
     */
    private int type;
    private int left;

    public PicTypeAdapter(Context context, Activity activity, List<PicType> list, float density, long taskId) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        this.density = density;
        this.taskId = taskId;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_type_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // picType is final so the click listener below can capture it.
        final PicType picType = list.get(position);
        holder.typeImage.setImageResource(PictureTypeUtil.getUploadPicTypeImage(picType.getType()));
        holder.typePic.setText(PictureTypeUtil.getPicType(picType.getType()));
        holder.truckUploadedCount.setText(context.getString(R.string.picture_upload_count, picType.getCount()));
        // A new ThumbPicAdapter is built on every bind, so a recycled row always shows the
        // thumbnails of its current PicType.
        ThumbPicAdapter thumbPicAdapter = new ThumbPicAdapter(context, activity, picType.getList(), picType.getType());
        // The grid is exactly as wide as its thumbnails: count × 76 × density. For example, 3
        // thumbnails at density 2.0 give 456 pixels; the int cast drops any fraction.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) (thumbPicAdapter.getCount() * 76 * density),
                LinearLayout.LayoutParams.FILL_PARENT
        );
        holder.gridView.setLayoutParams(layoutParams);
        // One column per thumbnail keeps them all on a single line.
        holder.gridView.setNumColumns(thumbPicAdapter.getCount());
        holder.gridView.setAdapter(thumbPicAdapter);
        holder.addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row passes the same remaining count of 6.
                selectPicSource(picType.getType(), 6);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the PicType's type code when the position is in range, and the default
        // otherwise. onCreateViewHolder ignores the view type and always inflates the same layout.
        return list.size() > position ? list.get(position).getType(): super.getItemViewType(position);
    }

    /**
     * Depends on selectPicSource having set type and left, and on PictureUtil.currentPhotoPath
     * naming the captured photo. left is sent minus one, so 6 becomes 5.
     */
    public void startUploadPic() {
        Bundle bundle = new Bundle();
        bundle.putString("path", PictureUtil.compressPicture(PictureUtil.currentPhotoPath));
        bundle.putInt("left", left - 1);
        bundle.putInt("type", type);
        bundle.putLong("taskId", taskId);
        StartActivityUtil.start(activity, SubmitPhotoActivity.class, bundle);
    }

    private void selectPicSource(final int type, final int left) {
        // The check is by service class name. While that service runs, only a toast is shown and
        // type and left keep their old values.
        if (ServiceUtil.isServiceRun(context, "com.ixtevel.kon.manager.service.UploadPicService")) {
            ToastUtil.showSortToast(context, "当前有上传中的图片，请稍后再上传！");
        } else {
            // Kept on the adapter because the camera intent carries neither value, and
            // startUploadPic needs both.
            this.type = type;
            this.left = left;
            new BottomSingleChoiceDialog.Builder(activity)
                    .setTitle("照片来源")
                    .setPositiveOneButton("拍照", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            try {
                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Create the File where the photo should go
                                File photoFile = PictureUtil.createImageFile();
                                // The file Uri is passed as EXTRA_OUTPUT so the camera app writes
                                // the image there. If creating the file throws IOException, the
                                // stack trace is printed and no camera starts.
                                Uri fileUri = Uri.fromFile(photoFile);
                                takePictureIntent.putExtra("orientation", 0);
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                // The result is delivered to activity under request code
                                // RESULT_FIRST_USER + 21, not to this adapter.
                                activity.startActivityForResult(takePictureIntent, Activity.RESULT_FIRST_USER + 21);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                    })
                    .setPositiveTwoButton("从手机相册选择", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The album path passes type, remaining count and task id directly to
                            // SelectPicActivity and does not use startUploadPic. Here the count
                            // key is "leftCount", not "left".
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", type);
                            bundle.putInt("leftCount", left);
                            bundle.putLong("taskId", taskId);
                            StartActivityUtil.start(activity, SelectPicActivity.class, bundle);
                        }
                    })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
        }

    }

    static class Holder extends RecyclerView.ViewHolder {

        @Bind(R.id.type_image) ImageView typeImage;
        @Bind(R.id.type_pic) TextView typePic;
        @Bind(R.id.truck_uploaded_count) TextView truckUploadedCount;
        @Bind(R.id.add_pic) ImageView addPic;
        @Bind(R.id.grid_view) GridView gridView;

        Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
