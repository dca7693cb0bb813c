/*
 * Backs a list of tasks, one row per task, showing route cities, pickup and delivery times,
 * quantity, weight and volume, order number and goods name. Each row has a collapsible panel whose
 * open state is read from the task and toggled through MenuOpenStatusUtil. The panel holds two
 * handover-mode switches that post the chosen mode to the server and write it into the task only
 * when the request succeeds. A row's remove button shrinks the row with an animation and then
 * deletes the task from the caller's list in place, switching the LoadingView to an empty prompt
 * when nothing is left.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.AppConfigs;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.TaskWaitDealList;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GetAppConfigsUtils;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.MenuOpenStatusUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.SwitchHandoverTypeView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleAddTaskAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    private Context context;
    private Typeface typeface;
    private List<TaskWaitDealList.MyTaskDetail> list;
    private Map<Integer, Integer> map;
    private MenuOpenStatusUtil menuOpenStatusUtil;
    private LoadingView noData;
    /**
     * Fixed at construction time, and passed to both switches in every row.
     */
    private boolean showAuto = false;


    /**
     * Sets showAuto only when all of these hold: the stored profile has a nonzero enterprise id,
     * the app configs and their auto entry exist, and the auto status is exactly 1.
     */
    public ScheduleAddTaskAdapter(Activity activity, List<TaskWaitDealList.MyTaskDetail> list, LoadingView
            noData) {
        this.activity = activity;
        context = KonApplication.getContext();
        this.list = list;
        this.noData = noData;
        this.inflater = LayoutInflater.from(activity);
        map = new HashMap<>();
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Trebuchet MS.ttf");
        // The open-state helper is built on the same list object the adapter renders and deletes
        // from.
        menuOpenStatusUtil = new MenuOpenStatusUtil(list);

        Profile userProfile = UserProfileUtil.readUserProfile(context);
        AppConfigs configs = GetAppConfigsUtils.instance(context).readAppConfigs(context);
        if (0 != userProfile.getEnterprise_id() && configs != null && configs.getAuto() != null && 1 == configs
                .getAuto().getStatus()) {
            showAuto = true;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id shifts when an earlier task is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        // A recycled view is reused only when its holder is not flagged. A row that performDelete
        // shrank to one pixel keeps that height in its layout params, so a fresh row is inflated
        // in its place.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_schedule_add_task_list, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.needInflate = false;
            view.setTag(holder);
        } else {
            // a row shrunk by the delete animation must not be reused
            if (((ViewHolder) convertView.getTag()).needInflate) {
                view = inflater.inflate(R.layout.item_schedule_add_task_list, parent, false);
                ViewHolder holder = new ViewHolder(view);
                holder.needInflate = false;
                view.setTag(holder);
            } else {
                view = convertView;
            }
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        final TaskWaitDealList.MyTaskDetail detail = list.get(position);
        holder.fromCity.setText(detail.getStart_city());
        holder.toCity.setText(detail.getEnd_city());

        // Both timestamps are rendered in the same year-month-day hour:minute pattern.
        String dataFrom = DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", detail.getPickup_time());
        holder.fromDate.setText(dataFrom);
        String dataTo = DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", detail.getDelivery_time());
        holder.toDate.setText(dataTo);
        holder.quantity.setText(detail.getQuantity() + "件");
        holder.quantity.setTypeface(typeface);
        holder.tvWeightVolume.setTypeface(typeface);
        StringBuilder goods = new StringBuilder();
        double weight = detail.getWeight();
        double volume = detail.getVolume();
        // Builds the weight/volume text. When both values are nonzero the result is "Wkg/Vm³".
        // When only one is nonzero it is just "Wkg" or "Vm³", with no slash. When both are zero
        // the text is empty.
        if (0 != NumberUtil.compare(0.0, weight)) {
            goods.append(NumberUtil.subZeroAndDot(String.valueOf(weight))).append("kg");
        }
        if (0 != NumberUtil.compare(0.0, volume)) {
            if (0 != NumberUtil.compare(0.0, weight)) {
                goods.append("/");
            }
            goods.append(NumberUtil.subZeroAndDot(String.valueOf(volume))).append("m³");
        }
        holder.tvWeightVolume.setText(goods.toString());
        // An empty order number shows a "--" placeholder after the label instead of a blank.
        holder.orderNo.setText((detail.getOrderno().length() == 0 ? "编号：--" : "编号：" + detail.getOrderno()));
        holder.goodsName.setText("货物：" + detail.getName());
        // Captures this row's view so the delete animation shrinks the row whose button was
        // tapped.
        final View deleteView = view;
        holder.addTask.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                performDelete(deleteView, position);
            }
        });

        // The switches show the task's stored modes. A change the server rejected is undone on the
        // next redraw, because setMode is called again here with the stored value.
        holder.pickupSwitch.setMode(detail.getStartmode());
        holder.deliverySwitch.setMode(detail.getEndmode());
        holder.pickupSwitch.setShowAuto(showAuto);
        holder.deliverySwitch.setShowAuto(showAuto);

        // Only modes 0, 1 and 3 have label texts here. Any other value sets no text.
        switch (detail.getStartmode()) {
            case 0:
                holder.pickupType.setText("无要求");
                break;
            case 1:
                holder.pickupType.setText("强制扫码");
                break;
            case 3:
                holder.pickupType.setText("自动交接");
                break;
        }
        switch (detail.getEndmode()) {
            case 0:
                holder.deliveryType.setText("无要求");
                break;
            case 1:
                holder.deliveryType.setText("强制扫码");
                break;
            case 3:
                holder.deliveryType.setText("自动交接");
                break;
        }
        holder.switchLayout.setVisibility(map.containsKey(position) ? View.VISIBLE : View.GONE);

        GlideUtil.loadPickupIcon(activity, detail.getShipper_photo(), holder.ivFrom);
        GlideUtil.loadDeliveryIcon(activity, detail.getConsignee_photo(), holder.ivTo);
        // The task's own open flag decides the panel's visibility and the arrow icon, and this
        // runs after the map-based visibility line.
        if (detail.isOpenEnable()) {
            holder.switchLayout.setVisibility(View.VISIBLE);
            holder.arrowImage.setImageResource(R.drawable.ic_sort_asc);
        } else {
            holder.switchLayout.setVisibility(View.GONE);
            holder.arrowImage.setImageResource(R.drawable.ic_sort_desc);
        }

        holder.handoverTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the open state for this position, then redraws every row so the panel
                // and arrow follow the new state.
                menuOpenStatusUtil.changeOpenedStatus(position);
                notifyDataSetChanged();
            }
        });

        holder.switchLayout.setOnClickListener(null);

        final ViewHolder pickupHolder = holder;
        holder.pickupSwitch.setOnSwitchListener(new SwitchHandoverTypeView.OnSwitchListener() {
            @Override
            public void onSwitch(int mode) {
                // Type 1 marks a pickup handover change. The delivery switch below uses type 2.
                setHandoverType(position, 1, mode, pickupHolder.pickupSwitch);
            }
        });

        final ViewHolder deliveryHolder = holder;
        holder.deliverySwitch.setOnSwitchListener(new SwitchHandoverTypeView.OnSwitchListener() {
            @Override
            public void onSwitch(int mode) {
                setHandoverType(position, 2, mode, deliveryHolder.deliverySwitch);
            }
        });

        holder.ivFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contact screen for the shipper. The delivery icon below does the same
                // with the consignee's id, name and phone.
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                intent.putExtra("userId", detail.getShipper_id());
                intent.putExtra("name", detail.getSeller());
                intent.putExtra("mobile", detail.getShphone());
                StartActivityUtil.start(activity, intent);
            }
        });

        holder.ivTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                intent.putExtra("userId", detail.getConsignee_id());
                intent.putExtra("name", detail.getBuyer());
                intent.putExtra("mobile", detail.getCophone());
                StartActivityUtil.start(activity, intent);
            }
        });
        return view;
    }

    /**
     * Animates the row's height from its current value down to 1 over 500 ms by rewriting the
     * layout params on each frame. The list is changed only after the animation ends, so the row
     * stays drawn while it shrinks.
     */
    private void performDelete(final View view, final int position) {

        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();
        final TaskWaitDealList.MyTaskDetail item = list.get(position);
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The item itself was captured when the delete started, so later index shifts do
                // not change which item is removed.
                list.remove(item);
                ViewHolder holder = (ViewHolder) view.getTag();
                // Flags this shrunken view so getView inflates a new row instead of recycling it
                // at its collapsed height.
                holder.needInflate = true;
                // The list always redraws. With items left, the empty view hides. Otherwise the
                // empty view shows with an add-task prompt.
                notifyDataSetChanged();
                if(list.size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.noData(LoadingView.TYPE_TASK, true);
                    noData.setNoDataCreateText("添加任务");
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    /**
     * 设置交接方式
     *
     * @param position              位置
     * @param type                  设置类型
     * @param mode                  设置方式
     * @param switchHandoverTypeView SwitchHandoverTypeView
     */
    private void setHandoverType(final int position, final int type, final int mode, final SwitchHandoverTypeView
            switchHandoverTypeView) {
        // Skips the request when the chosen mode already equals the stored pickup mode (type 1) or
        // delivery mode (type 2). For example, choosing mode 1 on a task whose start mode is 1
        // sends nothing.
        if ((1 == type && mode == list.get(position).getStartmode()) || (2 ==
                type
                && mode == list
                .get(position)
                .getEndmode())) {
            return;
        }
        // The server receives the access token, the task's detail id as taskid, and the type and
        // mode as decimal strings.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("taskid", "" + list.get(position).getDetail_id());
        params.put("type", "" + type);
        params.put("mode", "" + mode);

        // Posts while a loading dialog is shown. The task's mode is updated only on success, so a
        // failed request leaves the stored mode unchanged.
        VolleyHttpClient.getInstance(context).post(ApiUrl.TASK_EDIT_HANDOVER_MODE, params, new LoadingDialog
                (activity), null, new Response
                .Listener<String>() {
            @Override
            public void onResponse(String s) {
                ToastUtil.showShortToast(context, (1 == type ? "提货交接方式设置成功。" : "到货交接方式设置成功。"));
                if (1 == type) {
                    // Stores the new mode in the task so that later redraws and the skip check
                    // above both see it.
                    list.get(position).setStartmode(mode);
                } else {
                    list.get(position).setEndmode(mode);
                }
                switchHandoverTypeView.setMode(mode);
                notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GsonUtil.formatJsonVolleyError(activity, error);
                // Redrawing after an error sets each switch back to the task's unchanged stored
                // mode, undoing the user's switch.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds one row's views. The ButterKnife call in the constructor fills them through the
     * generated binder.
     */
    static class ViewHolder {
        @Bind(R.id.tv_start_city)
        TextView fromCity;

        @Bind(R.id.from_date)
        TextView fromDate;

        @Bind(R.id.tv_quantity)
        TextView quantity;

        @Bind(R.id.tv_weight_volume)
        TextView tvWeightVolume;

        @Bind(R.id.tv_end_city)
        TextView toCity;

        @Bind(R.id.to_date)
        TextView toDate;

        @Bind(R.id.tv_order_no)
        TextView orderNo;

        @Bind(R.id.tv_goods_name)
        TextView goodsName;

        /**
         * Despite its name, this button deletes the row by calling performDelete.
         */
        @Bind(R.id.remove_task)
        ImageButton addTask;

        @Bind(R.id.pickup_type)
        TextView pickupType;

        @Bind(R.id.arrow_image)
        ImageView arrowImage;

        @Bind(R.id.delivery_type)
        TextView deliveryType;

        @Bind(R.id.handover_type_layout)
        RelativeLayout handoverTypeLayout;

        @Bind(R.id.pickup_switch)
        SwitchHandoverTypeView pickupSwitch;

        @Bind(R.id.delivery_switch)
        SwitchHandoverTypeView deliverySwitch;

        @Bind(R.id.switch_layout)
        LinearLayout switchLayout;

        @Bind(R.id.iv_from)
        ImageView ivFrom;

        @Bind(R.id.iv_to)
        ImageView ivTo;

        /**
         * True once performDelete has collapsed this holder's view, which tells getView to inflate
         * a fresh row rather than reuse it.
         */
        private boolean needInflate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
