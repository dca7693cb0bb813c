/*
 * Lists picture categories in a RecyclerView, one row per PicType, showing its icon, name,
 * uploaded count, note and a strip of thumbnails, and lets the user add pictures to a category.
 * Tapping either add button stores the row's type and the MAX_PIC limit in the shared fields type
 * and left, then calls selectPicSource to offer camera or gallery. The gallery choice starts
 * SelectPictureActivity directly. The camera choice is handed to OnAddPicClickedListener.
 * startUploadPic reads the same type and left, so it relies on an add click having set them first.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.ixtevel.kon.manager.entity.PicType;
import com.ixtevel.kon.manager.ui.activity.SelectPictureActivity;
import com.ixtevel.kon.manager.ui.activity.UploadPictureActivity;
import com.ixtevel.kon.manager.utils.PictureTypeUtil;
import com.ixtevel.kon.manager.utils.PictureUtil;
import com.ixtevel.kon.manager.utils.ServiceUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.util.List;

public class PicTypeAdapter extends RecyclerView.Adapter<PicTypeAdapter.Holder> {

    private Context context;
    private Activity activity;
    private List<PicType> list;
    private float density;

    /**
     * Passed unchanged, together with isRoleOpr, to both picture activities.
     */
    private long taskId;
    private boolean isRoleOpr;

    /**
     * Upper bound written into left on every add click; nothing else in this class assigns left.
     */
    private final int MAX_PIC = 6;
    /**
     * Set by the last add click and read when the dialog or startUploadPic builds its bundle. One
     * value is shared by all rows, so only the most recently tapped row counts.
     */
    private int type;
    private int left;
    /**
     * Called when the user picks the camera option in the source dialog. Set it through
     * setOnAddPicClickedListener before any add button can be tapped.
     */
    private OnAddPicClickedListener onAddPicClickedListener;

    public PicTypeAdapter(Context context, Activity activity, List<PicType> list, float density, long taskId, boolean isRoleOpr) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        this.density = density;
        this.taskId = taskId;
        this.isRoleOpr = isRoleOpr;
    }

    public void setOnAddPicClickedListener(OnAddPicClickedListener onAddPicClickedListener) {
        this.onAddPicClickedListener = onAddPicClickedListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_type_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final PicType picType = list.get(position);
        // Icon, label and note all come from PictureTypeUtil, keyed by the row's type.
        holder.typeImage.setImageResource(PictureTypeUtil.getUploadPicTypeImage(picType.getType()));
        holder.typePic.setText(PictureTypeUtil.getPicType(picType.getType()) + " - ");
        holder.truckUploadedCount.setText(context.getString(R.string.picture_upload_count) + "(" + picType.getCount() + ")");
        holder.tvMark.setText(PictureTypeUtil.getMark(picType.getType()));

        // A new thumbnail adapter is built on every bind, so the grid always reflects this row's
        // current list.
        ThumbPicAdapter adapter = new ThumbPicAdapter(context, activity, picType.getList(), picType.getType());
        // The grid is sized to hold exactly one row of 76 dp cells. For example, 3 thumbnails at
        // density 2.0 give 3 * 76 * 2 = 456 px wide with 3 columns. With no thumbnails the width
        // is 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (adapter.getCount() * 76 * density), LinearLayout.LayoutParams.MATCH_PARENT);
        holder.gridView.setLayoutParams(layoutParams);
        holder.gridView.setNumColumns(adapter.getCount());
        holder.gridView.setAdapter(adapter);

        // When the category has pictures, only ivAddPicS shows; when it has none, only ivAddPicB
        // shows. Exactly one add button is visible per row.
        if (picType.getCount() > 0) {
            holder.ivAddPicS.setVisibility(View.VISIBLE);
            holder.ivAddPicB.setVisibility(View.GONE);
        } else {
            holder.ivAddPicS.setVisibility(View.GONE);
            holder.ivAddPicB.setVisibility(View.VISIBLE);
        }

        // Only the last row shows its bottom divider. Both branches set visibility because holders
        // are recycled between positions.
        if (getItemCount() - 1 == position) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }

        // The listener captures this row's picType. Both add buttons do the same thing.
        holder.ivAddPicS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = picType.getType();
                left = MAX_PIC;
                selectPicSource();
            }
        });

        holder.ivAddPicB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = picType.getType();
                left = MAX_PIC;
                selectPicSource();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the picture type as the view type keeps recycled holders within rows of the same
        // type. onCreateViewHolder ignores viewType and inflates one layout for every row.
        return list.size() > position ? list.get(position).getType() : super.getItemViewType(position);
    }

    /**
     * Fields are filled by the generated view binder when ButterKnife.bind runs in the
     * constructor.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.type_image)
        ImageView typeImage;
        @Bind(R.id.type_pic)
        TextView typePic;
        @Bind(R.id.truck_uploaded_count)
        TextView truckUploadedCount;
        @Bind(R.id.iv_add_pic_s)
        ImageView ivAddPicS;
        @Bind(R.id.iv_add_pic_b)
        ImageView ivAddPicB;
        @Bind(R.id.tv_mark)
        TextView tvMark;
        @Bind(R.id.grid_view)
        GridView gridView;
        @Bind(R.id.bottom_divider)
        View bottomDivider;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * select() carries no data; type and left stay in the adapter for startUploadPic to read.
     */
    public interface OnAddPicClickedListener {
        void select();
    }

    /**
     * Compresses the picture at PictureUtil.currentPhotoPath and opens UploadPictureActivity with
     * it. left is passed minus one under the key "left" (for example, 6 becomes 5), whereas the
     * gallery path passes the full count under "leftCount".
     */
    public void startUploadPic() {
        Bundle bundle = new Bundle();
        bundle.putString("path", PictureUtil.compressPicture(PictureUtil.currentPhotoPath));
        bundle.putInt("left", left - 1);
        bundle.putInt("type", type);
        bundle.putLong("taskId", taskId);
        bundle.putBoolean("is_role_opr", isRoleOpr);
        StartActivityUtil.start(activity, UploadPictureActivity.class, bundle);
    }

    /**
     * 选择照片来源
     */
    public void selectPicSource() {
        // The running upload is detected by the service's class name. While it runs, the source
        // dialog is not shown at all.
        if (ServiceUtil.isServiceRun(context, "com.ixtevel.kon.manager.service.UploadPicService")) {
            ToastUtil.showShortToast(context, "当前有上传中的图片，请稍后再上传！");
            return;
        }

        new BottomSingleChoiceDialog.Builder(activity)
                .setTitle("照片来源")
                .setPositiveOneButton("拍照", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The camera path is delegated, with type and left left in place for
                        // startUploadPic.
                        onAddPicClickedListener.select();
                    }
                })
                .setPositiveTwoButton("从手机相册选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The gallery screen receives the full remaining count, unchanged, under
                        // "leftCount".
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        bundle.putInt("leftCount", left);
                        bundle.putLong("taskId", taskId);
                        bundle.putBoolean("is_role_opr", isRoleOpr);
                        StartActivityUtil.start(activity, SelectPictureActivity.class, bundle);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }
}
