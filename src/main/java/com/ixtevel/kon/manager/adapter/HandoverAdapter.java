/*
 * Supplies the rows of a list that shows one transit route as a chain of stops: the first row is
 * the pickup, the last row is the final delivery, and each row between them has an arrival and a
 * departure. getView reuses row views through ViewHolder, fills in seller and city, plate and
 * scheduled and actual times, and reads each item's handover status codes to choose which handover
 * button, actual time or no-permission text to show. hasHandoverPosition records which row has
 * taken the handover button, so later rows with a pending handover at another position hide
 * theirs, and hasHandoverStatus keeps a middle row from offering both of its buttons. A click
 * either opens a choice dialog or starts the matching activity for result with request code 1000,
 * passing type, mode, taskId and orgId extras.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.CaptureActivity;
import com.ixtevel.kon.manager.activity.HandoverTaskInfoActivity;
import com.ixtevel.kon.manager.activity.ShowHandoverQrcodeActivity;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.TaskHandover;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.util.List;

public class HandoverAdapter extends BaseAdapter {

    /**
     * Created from the application context, so inflated rows take the application theme, not the
     * activity's.
     */
    protected LayoutInflater inflater;

    /**
     * The constructor keeps the caller's list reference, not a copy. getCount, getView and the
     * click handlers all read it directly, and handlers call list.get(position) when clicked, not
     * when bound.
     */
    private List<TaskHandover.TransitHandover> list;

    private Context context;
    private Activity activity;
    /**
     * Holds -1 until a row shows a pending handover button, then the position of that row. A row
     * at another position with a pending end or middle handover hides its button while this holds
     * a different position. Nothing shown here sets it back to -1.
     */
    private int hasHandoverPosition = -1;
    /**
     * Reset to 0 whenever a stop row is bound, and becomes 1 when that row shows its arrival
     * button. While it is 1, that row's departure button stays hidden. A value of 2 would hide the
     * arrival button instead.
     */
    private int hasHandoverStatus = 0;
    /**
     * Passed as the "orgId" extra in every intent this adapter starts.
     */
    private long orgId;

    /**
     * Stores the activity because it launches screens with startActivityForResult and builds the
     * dialogs. Resources and inflation use the application context.
     */
    public HandoverAdapter(Activity activity, List<TaskHandover.TransitHandover> mList, long orgId) {
        this.list = mList;
        this.activity = activity;
        this.orgId = orgId;
        context = KonApplication.getContext();
        inflater = LayoutInflater.from(KonApplication.getContext());
    }

    /**
     * Exposes the row that took the handover button during binding. It stays -1 only if no pending
     * handover has been bound yet.
     */
    public int getHasHandoverPosition() {
        return hasHandoverPosition;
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
        // Positions double as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        //只有在ItemView为Null的时候才会创建新的布局
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_handover, parent, false);//注意这里必须指定其父控件parent，否则无效
            viewHolder = new ViewHolder(convertView);
            //通过setTag()方法可以给View添加一个tag，然后通过getTag()取出这个tag，此处在判断View为Null时为其设置了viewHolder，则下次用到时可以直接取出
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // INVISIBLE, not GONE, keeps the space above the first row's icon so the layout stays
        // aligned. The last row drops its lower connector and truck area instead.
        viewHolder.topView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        if (position == getCount() - 1) {
            viewHolder.bottomView.setVisibility(View.GONE);
            viewHolder.truckLayout.setVisibility(View.GONE);
        } else {
            viewHolder.bottomView.setVisibility(View.VISIBLE);
            viewHolder.truckLayout.setVisibility(View.VISIBLE);
        }

        // Shows the seller followed by the city in full-width parentheses.
        viewHolder.name.setText(list.get(position).getSeller() + "（" + list.get(position).getCity() + "）");
        // The plate decides truckLayout last, overriding the last-row GONE above. A 7-character
        // plate "AB12345" shows "AB" in truckNoCity and "12345" in truckNo. Any other length hides
        // the truck area.
        if (list.get(position).getPickup_plate_number().length() == 7) {
            viewHolder.truckLayout.setVisibility(View.VISIBLE);
            viewHolder.truckNoCity.setText(list.get(position).getPickup_plate_number().substring(0, 2));
            viewHolder.truckNo.setText(list.get(position).getPickup_plate_number().substring(2, 7));
        } else {
            viewHolder.truckLayout.setVisibility(View.GONE);
        }
        // Position 0 is tested before the last position. In a one-item list, row 0 is therefore
        // shown as a pickup, while bottomView and, unless the plate has 7 characters, truckLayout
        // are hidden as for a last row.
        if (position == 0) {
            viewHolder.noAuthOne.setVisibility(View.GONE);
            viewHolder.handoverTypeImage.setImageResource(R.drawable.transfer_start);
            // The times are in seconds. The 1000L makes the product a long, so 1,500,000,000 s
            // becomes 1,500,000,000,000 ms without int overflow.
            viewHolder.timeOne.setText("预约提货时间：" + DateTimeFormatUtil.long2StringByYYHHSS(list.get(position).getPickup_time() * 1000L));
            viewHolder.timeTwo.setText("实际提货时间：" + DateTimeFormatUtil.long2StringByYYHHSS(list.get(position).getReal_pickup_time() * 1000L));
            // Red when the actual time is later than the scheduled one, green when it is on time
            // or earlier.
            viewHolder.timeTwo.setTextColor(context.getResources().getColor(list.get(position).getReal_pickup_time() > list.get(position).getPickup_time() ? R.color.font_red : R.color.light_green));
            viewHolder.noAuthTwo.setText("您无权执行提货交接");
            viewHolder.handoverOne.setText("提货交接");
            // The handover icon shows whether this step uses QR scanning (1) or one-sided
            // confirmation (0).
            viewHolder.handoverOne.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(list.get(position).getStart_use_qrcode() == 0 ? R.drawable.ic_action_handover : R.drawable.ic_action_handover_scan), null, null, null);

            viewHolder.handoverTwo.setVisibility(View.GONE); //离站交接
            viewHolder.timeThree.setVisibility(View.GONE);
            viewHolder.timeFour.setVisibility(View.GONE);
            // Status 1 offers the button, 2 and 4 show the actual time, 5 shows the no-permission
            // text, and any other value hides all three.
            switch (list.get(position).getStart_handover()) {
                case 1: //提货交接
                    // The pickup row takes the button without checking hasHandoverPosition, so it
                    // overrides any row that claimed it earlier.
                    hasHandoverPosition = 0;
                    viewHolder.handoverOne.setVisibility(View.VISIBLE);
                    viewHolder.timeTwo.setVisibility(View.GONE);
                    viewHolder.noAuthTwo.setVisibility(View.GONE);
                    // Listeners are attached only where a button becomes visible. A recycled view
                    // keeps an older listener on a hidden button, and that listener cannot fire
                    // while the button is GONE.
                    viewHolder.handoverOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only role 3 with QR mode can choose a side, through the dialog.
                            // Other roles go straight to their own screen.
                            if (list.get(position).getStart_use_qrcode() == 1 && list.get(position).getStart_user_role() == 3) {
                                //展示扫码框-交提货、离站交接、到站交接
                                selectPickupDialog(list.get(position).getPickup_task_id(), 1);
                            } else {
                                Intent intent = new Intent();
                                // Mode 0 opens the confirmation screen. In QR mode, role 1 opens
                                // the scanner and any other role opens the screen that shows a QR
                                // code.
                                intent.setClass(activity, list.get(position).getStart_use_qrcode() == 0 ? HandoverTaskInfoActivity.class : (list.get(position).getStart_user_role() == 1 ? CaptureActivity.class : ShowHandoverQrcodeActivity.class));
                                intent.putExtra("type", 1); //交提货
                                intent.putExtra("mode", list.get(position).getStart_use_qrcode()); //0-单方确认 1-扫码
                                intent.putExtra("taskId", list.get(position).getPickup_task_id()); //任务id
                                intent.putExtra("orgId", orgId);
                                // Every launch uses request code 1000, so the activity's result
                                // handler cannot tell the handover kinds apart by code.
                                activity.startActivityForResult(intent, 1000);
                                ActivityTransitionUtil.startActivityTransition(activity);
                            }
                        }
                    });
                    break;
                // Completed states show the actual pickup time with its late or on-time color.
                case 2:
                case 4:
                    viewHolder.handoverOne.setVisibility(View.GONE);
                    viewHolder.timeTwo.setVisibility(View.VISIBLE);
                    viewHolder.noAuthTwo.setVisibility(View.GONE);
                    break;
                case 5:
                    viewHolder.handoverOne.setVisibility(View.GONE);
                    viewHolder.timeTwo.setVisibility(View.GONE);
                    viewHolder.noAuthTwo.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.handoverOne.setVisibility(View.GONE);
                    viewHolder.timeTwo.setVisibility(View.GONE);
                    viewHolder.noAuthTwo.setVisibility(View.GONE);
                    break;
            }
        } else if (position == getCount() - 1) {
            viewHolder.noAuthOne.setVisibility(View.GONE);
            viewHolder.handoverTypeImage.setImageResource(R.drawable.transfer_end);
            viewHolder.timeOne.setText("预约到货时间：" + DateTimeFormatUtil.long2StringByYYHHSS(list.get(position).getDelivery_time() * 1000L));
            viewHolder.timeTwo.setText("实际到货时间：" + DateTimeFormatUtil.long2StringByYYHHSS(list.get(position).getReal_delivery_time() * 1000L));
            viewHolder.timeTwo.setTextColor(context.getResources().getColor(list.get(position).getReal_delivery_time() > list.get(position).getDelivery_time() ? R.color.font_red : R.color.light_green));
            viewHolder.noAuthTwo.setText("您无权执行到货交接");
            viewHolder.handoverOne.setText("到货交接");
            viewHolder.handoverOne.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(list.get(position).getEnd_use_qrcode() == 0 ? R.drawable.ic_action_handover : R.drawable.ic_action_handover_scan), null, null, null);

            viewHolder.handoverTwo.setVisibility(View.GONE); //离站交接
            viewHolder.timeThree.setVisibility(View.GONE);
            viewHolder.timeFour.setVisibility(View.GONE);
            switch (list.get(position).getEnd_handover()) {
                case 2:
                    // A pending delivery shows its button only if no row has claimed the button
                    // yet, or if this row claimed it in an earlier bind.
                    if (hasHandoverPosition == -1 || hasHandoverPosition == position) {
                        hasHandoverPosition = position;
                        viewHolder.handoverOne.setVisibility(View.VISIBLE);
                        viewHolder.handoverOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike pickup, role 3 always gets the dialog here, in both QR
                                // and confirmation modes. The mode is passed on so the dialog
                                // picks the activities.
                                if (list.get(position).getEnd_user_role() == 3) {
                                    //展示扫码框-交提货、离站交接、到站交接
                                    selectDeliveryDialog(list.get(position).getDelivery_task_id(), 2, list.get(position).getEnd_use_qrcode(), 1);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, list.get(position).getEnd_use_qrcode() == 0 ? HandoverTaskInfoActivity.class : (list.get(position).getEnd_user_role() == 1 ? CaptureActivity.class : ShowHandoverQrcodeActivity.class));
                                    intent.putExtra("type", 2); //交接货
                                    intent.putExtra("mode", list.get(position).getEnd_use_qrcode()); //0-单方确认 1-扫码
                                    // Role 2 is sent as the delivering side (0). Any other role is
                                    // sent as the receiving side (1).
                                    intent.putExtra("who", list.get(position).getEnd_user_role() == 2 ? 0 : 1); //0-发货方 1-收货方
                                    intent.putExtra("taskId", list.get(position).getDelivery_task_id()); //任务id
                                    intent.putExtra("orgId", orgId);
                                    activity.startActivityForResult(intent, 1000);
                                    ActivityTransitionUtil.startActivityTransition(activity);
                                }
                            }
                        });
                    } else {
                        viewHolder.handoverOne.setVisibility(View.GONE);
                    }
                    viewHolder.timeTwo.setVisibility(View.GONE);
                    // On the final row noAuthTwo is INVISIBLE in every case, so it keeps its space
                    // but never shows the text set above.
                    viewHolder.noAuthTwo.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    viewHolder.handoverOne.setVisibility(View.GONE);
                    viewHolder.timeTwo.setVisibility(View.VISIBLE);
                    viewHolder.noAuthTwo.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    viewHolder.handoverOne.setVisibility(View.GONE);
                    viewHolder.timeTwo.setVisibility(View.GONE);
                    viewHolder.noAuthTwo.setVisibility(View.INVISIBLE);
                    break;
                default:
                    viewHolder.handoverOne.setVisibility(View.GONE);
                    viewHolder.timeTwo.setVisibility(View.GONE);
                    viewHolder.noAuthTwo.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            viewHolder.handoverTypeImage.setImageResource(R.drawable.transfer_turn);
            // Reset for each middle row, so one row's arrival button never hides another row's
            // departure button.
            hasHandoverStatus = 0;
            viewHolder.timeOne.setText("预约到站时间：" + DateTimeFormatUtil.long2StringByYYHHSS(list.get(position).getDelivery_time() * 1000L));
            viewHolder.timeTwo.setText("实际到站时间：" + DateTimeFormatUtil.long2StringByYYHHSS(list.get(position).getReal_delivery_time() * 1000L));
            viewHolder.timeTwo.setTextColor(context.getResources().getColor(list.get(position).getReal_delivery_time() > list.get(position).getDelivery_time() ? R.color.font_red : R.color.light_green));
            viewHolder.timeThree.setText("预约离站时间：" + DateTimeFormatUtil.long2StringByYYHHSS(list.get(position).getPickup_time() * 1000L));
            viewHolder.timeFour.setText("实际离站时间：" + DateTimeFormatUtil.long2StringByYYHHSS(list.get(position).getReal_pickup_time() * 1000L));
            viewHolder.timeFour.setTextColor(context.getResources().getColor(list.get(position).getReal_pickup_time() > list.get(position).getPickup_time() ? R.color.font_red : R.color.light_green));
            viewHolder.noAuthOne.setText("您无权执行到站交接");
            viewHolder.noAuthTwo.setText("您无权执行离站交接");
            viewHolder.handoverOne.setText("到站交接");
            viewHolder.handoverTwo.setText("离站交接");

            // All four times start visible. The two switches below then hide the actual times
            // whose handover is still pending or unavailable.
            viewHolder.timeOne.setVisibility(View.VISIBLE); //预约到站时间
            viewHolder.timeTwo.setVisibility(View.VISIBLE); //实际到站时间
            viewHolder.timeThree.setVisibility(View.VISIBLE);
            viewHolder.timeFour.setVisibility(View.VISIBLE);
            // The arrival switch must run before the departure switch. It is the one that sets
            // hasHandoverStatus to 1 and so hides the departure button in the same row.
            switch (list.get(position).getEnd_handover()) {
                case 2:
                    if (hasHandoverPosition == -1 || hasHandoverPosition == position) {
                        if (hasHandoverStatus == 2) {
                            viewHolder.handoverOne.setVisibility(View.GONE); //到站交接
                        } else {
                            // Claiming the button for arrival both records the row and marks the
                            // arrival as shown. A departure that is also pending in this row stays
                            // hidden until the arrival is done.
                            hasHandoverStatus = 1;
                            hasHandoverPosition = position;
                            viewHolder.handoverOne.setVisibility(View.VISIBLE); //到站交接
                            viewHolder.handoverOne.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(list.get(position).getEnd_use_qrcode() == 0 ? R.drawable.ic_action_handover : R.drawable.ic_action_handover_scan), null, null, null);
                            viewHolder.handoverOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (list.get(position).getEnd_user_role() == 3) {
                                        //展示扫码框-交提货、离站交接、到站交接
                                        selectDeliveryDialog(list.get(position).getDelivery_task_id(), 2, list.get(position).getEnd_use_qrcode(), 2);
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(activity, list.get(position).getEnd_use_qrcode() == 0 ? HandoverTaskInfoActivity.class : (list.get(position).getEnd_user_role() == 1 ? CaptureActivity.class : ShowHandoverQrcodeActivity.class));
                                        intent.putExtra("type", 2); //交接货
                                        intent.putExtra("mode", list.get(position).getEnd_use_qrcode()); //0-单方确认 1-扫码
                                        intent.putExtra("who", list.get(position).getEnd_user_role() == 2 ? 0 : 1); //0-发货方 1-收货方
                                        intent.putExtra("taskId", list.get(position).getDelivery_task_id()); //任务id
                                        intent.putExtra("orgId", orgId);
                                        activity.startActivityForResult(intent, 1000);
                                        ActivityTransitionUtil.startActivityTransition(activity);
                                    }
                                }
                            });
                        }
                    } else {
                        viewHolder.handoverOne.setVisibility(View.GONE);
                    }
                    viewHolder.timeTwo.setVisibility(View.GONE);
                    // Arrival uses noAuthOne and the departure switch uses noAuthTwo, so each half
                    // of the row shows its own no-permission text.
                    viewHolder.noAuthOne.setVisibility(View.GONE);
                    break;
                case 4:
                    viewHolder.handoverOne.setVisibility(View.GONE);
                    viewHolder.timeTwo.setVisibility(View.VISIBLE);
                    viewHolder.noAuthOne.setVisibility(View.GONE);
                    break;
                case 5:
                    viewHolder.handoverOne.setVisibility(View.GONE);
                    viewHolder.timeTwo.setVisibility(View.GONE);
                    viewHolder.noAuthOne.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.handoverOne.setVisibility(View.GONE);
                    viewHolder.timeTwo.setVisibility(View.GONE);
                    viewHolder.noAuthOne.setVisibility(View.GONE);
                    break;
            }
            // Same status codes as the pickup row: 1 pending, 2 and 4 done, 5 no permission.
            switch (list.get(position).getStart_handover()) {
                case 1:
                    if (hasHandoverPosition == -1 || hasHandoverPosition == position) {
                        // hasHandoverStatus is 1 only when the arrival switch above showed its
                        // button in this same bind.
                        if (hasHandoverStatus == 1) {
                            viewHolder.handoverTwo.setVisibility(View.GONE); //离站交接
                        } else {
                            // Claims the button for departure, reached when the arrival is not
                            // pending in this row and no other row holds the claim.
                            hasHandoverPosition = position;
                            viewHolder.handoverTwo.setVisibility(View.VISIBLE); //离站交接
                            viewHolder.handoverTwo.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(list.get(position).getStart_use_qrcode() == 0 ? R.drawable.ic_action_handover : R.drawable.ic_action_handover_scan), null, null, null);
                            viewHolder.handoverTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (list.get(position).getStart_use_qrcode() == 1 && list.get(position).getStart_user_role() == 3) {
                                        //展示扫码框-交提货、离站交接、到站交接
                                        selectPickupDialog(list.get(position).getPickup_task_id(), 2);
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(activity, list.get(position).getStart_use_qrcode() == 0 ? HandoverTaskInfoActivity.class : (list.get(position).getStart_user_role() == 1 ? CaptureActivity.class : ShowHandoverQrcodeActivity.class));
                                        intent.putExtra("type", 1); //交提货
                                        intent.putExtra("mode", list.get(position).getStart_use_qrcode()); //0-单方确认 1-扫码
                                        intent.putExtra("taskId", list.get(position).getPickup_task_id()); //任务id
                                        intent.putExtra("orgId", orgId);
                                        activity.startActivityForResult(intent, 1000);
                                        ActivityTransitionUtil.startActivityTransition(activity);
                                    }
                                }
                            });
                        }
                    } else {
                        viewHolder.handoverTwo.setVisibility(View.GONE);
                    }
                    // While departure is pending, its actual time is hidden and the button or
                    // nothing takes its place.
                    viewHolder.timeFour.setVisibility(View.GONE);
                    viewHolder.noAuthTwo.setVisibility(View.GONE);
                    break;
                // A finished departure shows the actual departure time, colored red if it was
                // later than scheduled.
                case 2:
                case 4:
                    viewHolder.handoverTwo.setVisibility(View.GONE);
                    viewHolder.timeFour.setVisibility(View.VISIBLE);
                    viewHolder.noAuthTwo.setVisibility(View.GONE);
                    break;
                case 5:
                    viewHolder.handoverTwo.setVisibility(View.GONE);
                    viewHolder.timeFour.setVisibility(View.GONE);
                    viewHolder.noAuthTwo.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.handoverTwo.setVisibility(View.GONE);
                    viewHolder.timeFour.setVisibility(View.GONE);
                    viewHolder.noAuthTwo.setVisibility(View.GONE);
                    break;
            }
        }
        return convertView;
    }

    /**
     * Lets a role-3 user pick the side for a QR pickup or departure handover. source only chooses
     * the title: 1 for pickup, otherwise departure. Both buttons send type 1 and mode 1 for
     * taskId.
     */
    private void selectPickupDialog(final long taskId, final int source) {
        final BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
        builder.setTitle(source == 1 ? "提货交接 - 扫码方式" : "离站交接 - 扫码方式")
                .setPositiveOneButton("发货方交货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //发货方交货
                        dialog.dismiss();
                        // The delivering side shows its QR code, so this opens
                        // ShowHandoverQrcodeActivity.
                        Intent intent = new Intent();
                        intent.setClass(activity, ShowHandoverQrcodeActivity.class);
                        intent.putExtra("type", 1); //交提货
                        intent.putExtra("mode", 1); //0-单方确认 1-扫码
                        intent.putExtra("taskId", taskId); //任务id
                        intent.putExtra("orgId", orgId);
                        activity.startActivityForResult(intent, 1000);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setPositiveTwoButton("司机提货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //司机提货
                        dialog.dismiss();
                        // The driver side scans, so this opens CaptureActivity with the same
                        // extras.
                        Intent intent = new Intent();
                        intent.setClass(activity, CaptureActivity.class);
                        intent.putExtra("type", 1); //交提货
                        intent.putExtra("mode", 1); //0-单方确认 1-扫码
                        intent.putExtra("taskId", taskId); //任务id
                        intent.putExtra("orgId", orgId);
                        activity.startActivityForResult(intent, 1000);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Lets a role-3 user pick the side for an arrival or final delivery handover. Both callers
     * pass type 2. mode comes from the item's end QR flag and, with source (1 final delivery, 2
     * arrival), picks one of four titles.
     */
    private void selectDeliveryDialog(final long taskId, final int type, final int mode, int source) {
        final BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
        // For example, mode 1 with source 2 gives the QR-mode arrival title, and mode 0 with
        // source 1 gives the confirmation-mode delivery title.
        builder.setTitle(mode == 0 ? (source == 1 ? "到货交接 - 单方确认方式" : "到站交接 - 单方确认方式") : (source == 1 ? "到货交接 - 扫码方式" : "到站交接 - 扫码方式"))
                .setPositiveOneButton("司机交货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //司机交货
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // The delivering side gets who 0. It opens the confirmation screen in mode
                        // 0 and the QR display screen in mode 1.
                        intent.setClass(activity, mode == 0 ? HandoverTaskInfoActivity.class : ShowHandoverQrcodeActivity.class);
                        intent.putExtra("type", type); //交接货
                        intent.putExtra("mode", mode); //0-单方确认 1-扫码
                        intent.putExtra("who", 0); //0-发货方 1-收货方
                        intent.putExtra("taskId", taskId); //任务id
                        intent.putExtra("orgId", orgId);
                        activity.startActivityForResult(intent, 1000);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setPositiveTwoButton("收货方收货", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //收货方收货
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // The receiving side gets who 1. It opens the confirmation screen in mode
                        // 0 and the scanner in mode 1.
                        intent.setClass(activity, mode == 0 ? HandoverTaskInfoActivity.class : CaptureActivity.class);
                        intent.putExtra("type", type); //交接货
                        intent.putExtra("mode", mode); //0-单方确认 1-扫码
                        intent.putExtra("who", 1); //0-发货方 1-收货方
                        intent.putExtra("taskId", taskId); //任务id
                        intent.putExtra("orgId", orgId);
                        activity.startActivityForResult(intent, 1000);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 类ViewHolder用作缓存图片以及文字信息等
     */
    static class ViewHolder {
        /**
         * Every id here must exist in item_handover, or binding the holder throws when the row is
         * first inflated.
         */
        @Bind(R.id.top_view)
        RelativeLayout topView;
        @Bind(R.id.bottom_view)
        RelativeLayout bottomView;
        @Bind(R.id.handover_type_image)
        ImageView handoverTypeImage;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time_one)
        TextView timeOne;
        @Bind(R.id.handover_one)
        Button handoverOne;
        @Bind(R.id.time_two)
        TextView timeTwo;
        @Bind(R.id.no_auth_one)
        TextView noAuthOne;
        @Bind(R.id.time_three)
        TextView timeThree;
        @Bind(R.id.handover_two)
        Button handoverTwo;
        @Bind(R.id.time_four)
        TextView timeFour;
        @Bind(R.id.no_auth_two)
        TextView noAuthTwo;
        @Bind(R.id.truck_no_city)
        TextView truckNoCity;
        @Bind(R.id.truck_no)
        TextView truckNo;
        @Bind(R.id.truck_layout)
        RelativeLayout truckLayout;

        /**
         * Runs once per inflated row. getView then stores the holder as the row's tag and reuses
         * it for every later bind of that view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
