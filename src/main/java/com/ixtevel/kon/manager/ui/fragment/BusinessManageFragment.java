/*
 * Shows the business-management home screen and switches it between a private-user layout and an
 * enterprise layout. onCreateView inflates and binds the views, then initValues caches the
 * application context, host activity and stored profile. Each onResume registers a broadcast
 * receiver and rereads the profile. It then applies privateStatus or enterpriseStatus according to
 * whether enterprise_id is 0, and asks the server how many tasks await acceptance to toggle the
 * unread dot. A broadcast carrying action 113 repeats that refresh, onClick routes each tapped
 * entry to its screen using the cached profile, and onPause unregisters the receiver.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.CaptureActivity;
import com.ixtevel.kon.manager.ui.activity.CreateScheduleActivity;
import com.ixtevel.kon.manager.ui.activity.EnterpriseFriendsActivity;
import com.ixtevel.kon.manager.ui.activity.FastScheduleActivity;
import com.ixtevel.kon.manager.ui.activity.GoodsActivity;
import com.ixtevel.kon.manager.ui.activity.GoodsTrackActivity;
import com.ixtevel.kon.manager.ui.activity.GoodsTrackShareActivity;
import com.ixtevel.kon.manager.ui.activity.HomeTaskActivity;
import com.ixtevel.kon.manager.ui.activity.IntroduceDJActivity;
import com.ixtevel.kon.manager.ui.activity.MonitorActivity;
import com.ixtevel.kon.manager.ui.activity.ScheduleManageActivity;
import com.ixtevel.kon.manager.ui.activity.StaffActivity;
import com.ixtevel.kon.manager.ui.activity.StoreActivity;
import com.ixtevel.kon.manager.ui.activity.TaskManageActivity;
import com.ixtevel.kon.manager.ui.activity.TaskSendActivity;
import com.ixtevel.kon.manager.ui.activity.TaskTransferActivity;
import com.ixtevel.kon.manager.ui.activity.VehicleActivity;
import com.ixtevel.kon.manager.ui.activity.VersionDivisionActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.EnterpriseRoleUtils;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.glide.GlideRoundTransform;
import com.ixtevel.kon.manager.utils.sp.EnterpriseUtil;
import com.ixtevel.kon.manager.utils.sp.IsFirstOpenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.EnterpriseBriefDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Receiver so the ActionBroadcastReceiver created in onResume can hand incoming
 * broadcasts back to onReceive.
 */
public class BusinessManageFragment extends Fragment implements Receiver {

    /**
     * Bound by ButterKnife in onCreateView and nulled in onDestroyView, so these fields are usable
     * only between those two calls.
     */
    @Bind(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.rl_logo)
    RelativeLayout rlLogo;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.iv_enterprise_mark)
    ImageView ivEnterpriseMark;
    @Bind(R.id.rl_options)
    RelativeLayout rlOptions;
    @Bind(R.id.tv_create_task)
    TextView tvCreateTask;
    @Bind(R.id.tv_create_schedule)
    TextView tvCreateSchedule;
    @Bind(R.id.tv_quick_task)
    TextView tvQuickTask;
    @Bind(R.id.tv_scan)
    TextView tvScan;
    @Bind(R.id.tv_archives)
    TextView tvArchives;
    @Bind(R.id.tv_goods)
    TextView tvGoods;
    @Bind(R.id.tv_vehicles)
    TextView tvVehicles;
    @Bind(R.id.ll_enterprise_file)
    LinearLayout llEnterpriseFile;
    @Bind(R.id.iv_un_read)
    ImageView ivUnRead;
    @Bind(R.id.iv_transit_pop)
    ImageView ivTransitPop;
    @Bind(R.id.tv_track)
    TextView tvTrack;
    @Bind(R.id.tv_track_share)
    TextView tvTrackShare;

    /**
     * Application context from KonApplication; the receiver is registered and unregistered on this
     * same object, which the pairing requires.
     */
    private Context context;
    private Activity activity;
    /**
     * Last profile read from UserProfileUtil. It is reread in onResume and on action 113 and
     * consulted by onClick, so clicks act on the identity shown at the last refresh.
     */
    private Profile profile;
    private boolean isFirstOpenStaff;
    /**
     * A new instance replaces this on every onResume and onPause unregisters whichever one is
     * current, so resume and pause must alternate.
     */
    private ActionBroadcastReceiver receiver;

    /**
     * Attaches an empty arguments bundle; nothing in this class reads arguments.
     */
    public static BusinessManageFragment newInstance() {
        BusinessManageFragment fragment = new BusinessManageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_business_manage, container, false);
        // Binding must precede initValues, which writes ivTransitPop.
        ButterKnife.bind(this, view);

        initValues();

        return view;
    }

    /**
     * The display refresh runs on every resume, so changes saved to the stored profile while
     * another screen was open appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 注册广播接收器
        receiver = new ActionBroadcastReceiver(this);
        // The filter's action string is also the extra key onReceive reads the action code from.
        context.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));

        // 根据当前身份刷新显示
        profile = UserProfileUtil.readUserProfile(context);
        // An enterprise_id of 0 marks a user with no enterprise and selects the private layout.
        if (0 == profile.getEnterprise_id()) {
            privateStatus();
        } else {
            enterpriseStatus();
        }
        getAcceptTaskCount();
    }

    @Override
    public void onPause() {
        super.onPause();

        // 注销广播接收器
        context.unregisterReceiver(receiver);
    }

    /**
     * Caches context, activity and profile, and shows the transit-management hint icon only while
     * the isTransitManage first-open flag is still set; the tv_transfer_tasks click clears that
     * flag.
     */
    private void initValues() {

        context = KonApplication.getContext();
        activity = getActivity();
        profile = UserProfileUtil.readUserProfile(context);

        // 第一次进入显示中转管理图标
        if (IsFirstOpenUtil.isTransitManage(context)) {
            ivTransitPop.setVisibility(View.VISIBLE);
        } else {
            ivTransitPop.setVisibility(View.GONE);
        }
    }

    /**
     * 根据当前身份初始化快捷操作
     */
    private void initOptionViews() {
        // Maps the role id to the quick-action row. Roles 0 to 3 and any unlisted role show all
        // four actions, role 5 shows create task and scan, role 4 shows create schedule and scan,
        // and role 99 hides the whole row. For example, role 4 leaves tvCreateTask and tvQuickTask
        // GONE.
        int roleId = profile.getRole_id();
        if (0 == roleId || 1 == roleId || 2 == roleId || 3 == roleId) {
            rlOptions.setVisibility(View.VISIBLE);
            tvCreateTask.setVisibility(View.VISIBLE);
            tvCreateSchedule.setVisibility(View.VISIBLE);
            tvQuickTask.setVisibility(View.VISIBLE);
            tvScan.setVisibility(View.VISIBLE);
        } else if (5 == roleId) {
            rlOptions.setVisibility(View.VISIBLE);
            tvCreateTask.setVisibility(View.VISIBLE);
            tvCreateSchedule.setVisibility(View.GONE);
            tvQuickTask.setVisibility(View.GONE);
            tvScan.setVisibility(View.VISIBLE);
        } else if (4 == roleId) {
            rlOptions.setVisibility(View.VISIBLE);
            tvCreateTask.setVisibility(View.GONE);
            tvCreateSchedule.setVisibility(View.VISIBLE);
            tvQuickTask.setVisibility(View.GONE);
            tvScan.setVisibility(View.VISIBLE);
        } else if (99 == roleId) {
            // Only the container is hidden; the children keep whatever visibility an earlier call
            // gave them, which shows again if the role later changes.
            rlOptions.setVisibility(View.GONE);
        } else {
            rlOptions.setVisibility(View.VISIBLE);
            tvCreateTask.setVisibility(View.VISIBLE);
            tvCreateSchedule.setVisibility(View.VISIBLE);
            tvQuickTask.setVisibility(View.VISIBLE);
            tvScan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Private-user layout: default logo, no enterprise file section, mark or role label, vehicles
     * hidden, goods shown, and the archives and track entries relabelled for personal use. Because
     * it writes bound views directly, it may run only while the view is bound.
     */
    public void privateStatus() {
        // logo
        ivLogo.setImageResource(R.drawable.bussiness_top_default_logo);

        // 企业档案
        llEnterpriseFile.setVisibility(View.GONE);
        tvGoods.setVisibility(View.VISIBLE);
        tvVehicles.setVisibility(View.GONE);
        ivEnterpriseMark.setVisibility(View.GONE);

        // 标记和职位
        tvRole.setVisibility(View.GONE);

        // 个人和企业二选一
        tvArchives.setText("货物管理");
        tvTrack.setText("个人货跟");
        tvTrackShare.setText("个人共享");

        // 姓名
        String nickname = profile.getNickname();
        // Name fallback: the nickname wins when StringUtil.isNull is false for it, otherwise the
        // real name is shown. The prompt to complete the profile appears only when isNull holds
        // for both. For example, a null nickname with a non-empty real name shows the real name.
        String realName = profile.getReal_name();
        if (StringUtil.isNull(nickname) && StringUtil.isNull(realName)) {
            tvEnterpriseName.setText("请完善个人信息");
        } else {
            if (!StringUtil.isNull(nickname)) {
                tvEnterpriseName.setText(nickname);
            } else {
                tvEnterpriseName.setText(realName);
            }
        }

        // Applied after the layout switch so the quick-action row reflects the same profile just
        // displayed.
        initOptionViews();
    }

    /**
     * Enterprise layout: shows the enterprise file section, role label and vehicles, writes the
     * enterprise name and role text, and relabels the shared entries for enterprise use. It also
     * loads the profile's logo with a corner transform of 3, showing bussiness_logo while loading
     * and on failure.
     */
    public void enterpriseStatus() {
        // 企业档案
        llEnterpriseFile.setVisibility(View.VISIBLE);
        // Made visible here, then possibly hidden again below by the enterprise type check.
        ivEnterpriseMark.setVisibility(View.VISIBLE);

        // 标记和职位
        tvRole.setVisibility(View.VISIBLE);
        tvVehicles.setVisibility(View.VISIBLE);

        // 公司名称
        tvEnterpriseName.setText(profile.getEnterprise_name());

        // 公司身份
        tvRole.setText(EnterpriseRoleUtils.getRoleStr(profile.getRole_id()));

        // 个人和企业二选一
        tvArchives.setText("企业好友");
        tvTrack.setText("企业货跟");
        tvTrackShare.setText("企业共享");

        // 个人和企业二选一
        int roleId = profile.getRole_id();
        if (2 == roleId || 1 == roleId || 99 == roleId) {
            tvGoods.setVisibility(View.VISIBLE);
        } else {
            tvGoods.setVisibility(View.VISIBLE);
        }

        // 企业标记
        Enterprise enterprise = EnterpriseUtil.getEnterpriseById(activity, profile.getEnterprise_id());
        // When EnterpriseUtil finds no enterprise for the id, type falls back to 0, which keeps
        // the mark visible; only type 5 hides it.
        int type = enterprise != null ? enterprise.getType() : 0;
        if (5 == type) {
            ivEnterpriseMark.setVisibility(View.GONE);
        } else {
            ivEnterpriseMark.setVisibility(View.VISIBLE);
        }

        // logo
        Glide.with(activity)
                .load(profile.getEnterprise_logo())
                .transform(new GlideRoundTransform(activity, 3))
                .placeholder(R.drawable.bussiness_logo)
                .error(R.drawable.bussiness_logo)
                .into(ivLogo);

        initOptionViews();
    }

    /**
     * 获取待接任务数量
     */
    private void getAcceptTaskCount() {
        // Builds a count-only query (only_count=1) for tasks whose planned receive date lies
        // between 30 days before today and today, both formatted as yyyy-MM-dd.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("plan_receive_start", DateTimeFormatUtil.getAppointedDateStr("yyyy-MM-dd", -30));
        params.put("plan_receive_end", DateTimeFormatUtil.getAppointedDateStr("yyyy-MM-dd", 0));
        params.put("only_count", "1");

        // The response arrives asynchronously, possibly after this fragment's view has been
        // destroyed.
        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_WAIT_ACCEPTED, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An error-code body is reported through GsonUtil and leaves the dot unchanged.
                if (CheckErrorCode.isErrorCode(response)) {
                    GsonUtil.formatJsonVolleyError(activity, response);
                } else {
                    MyTask myTask = new Gson().fromJson(response, MyTask.class);
                    // ButterKnife.unbind in onDestroyView nulls the bound fields, so a response
                    // arriving after the view is gone returns here instead of throwing.
                    if (ivUnRead == null) {
                        return;
                    }
                    // Any positive total shows the dot; a total of 0 hides it.
                    if (myTask.getTotal() > 0) {
                        ivUnRead.setVisibility(View.VISIBLE);
                    } else {
                        ivUnRead.setVisibility(View.GONE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are reported the same way and also leave the dot as it was.
                GsonUtil.formatJsonVolleyError(activity, error);
            }
        });
    }

    /**
     * One handler serves nineteen views, dispatched on the view id.
     */
    @OnClick({R.id.iv_logo,
            R.id.tv_create_task, R.id.tv_create_schedule, R.id.tv_quick_task, R.id.tv_scan,
            R.id.tv_staff, R.id.task_receive, R.id.tv_transfer_tasks, R.id.task_send,
            R.id.tv_archives, R.id.tv_goods, R.id.tv_vehicles,
            R.id.tv_track, R.id.tv_track_share,
            R.id.tv_task_manage, R.id.tv_schedule_manage,
            R.id.rl_monitor, R.id.iv_version, R.id.iv_store})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
                // Private users (enterprise_id 0) get no dialog from the logo.
                if (0 != profile.getEnterprise_id()) {
                    EnterpriseBriefDialog enterpriseBriefDialog = new EnterpriseBriefDialog(activity, profile.getEnterprise_id(), R.style.dialog);
                    enterpriseBriefDialog.show();
                }
                break;
            case R.id.tv_create_task:
                // bundle is declared in this case and reused by later cases, because all cases
                // share the switch block's scope; each later case assigns a fresh Bundle before
                // use.
                Bundle bundle = new Bundle();
                bundle.putString("tag", getString(R.string.tag_shortcut_create_task));
                StartActivityUtil.start(getActivity(), FastScheduleActivity.class, bundle);
                break;
            case R.id.tv_create_schedule:
                StartActivityUtil.start(getActivity(), CreateScheduleActivity.class);
                break;
            case R.id.tv_quick_task:
                // Source 0 with the rapid-create tag distinguishes this entry from tv_create_task,
                // which opens the same activity with only a tag.
                bundle = new Bundle();
                bundle.putInt("source", 0);
                bundle.putString("tag", getString(R.string.tag_shortcut_rapidly_create_task));
                StartActivityUtil.start(activity, FastScheduleActivity.class, bundle);
                break;
            case R.id.tv_scan:
                bundle = new Bundle();
                bundle.putString("tag", getString(R.string.tag_shortcut_scan_qr));
                StartActivityUtil.start(getActivity(), CaptureActivity.class, bundle);
                break;
            case R.id.tv_staff:
                if (isFirstOpenStaff) {
                    isFirstOpenStaff = false;
                    IsFirstOpenUtil.setStaff(activity, false);
                }
                StartActivityUtil.start(activity, StaffActivity.class);
                break;
            case R.id.tv_archives:
                // The destination matches the label set by privateStatus or enterpriseStatus:
                // goods management for private users, enterprise friends otherwise.
                if (0 == profile.getEnterprise_id()) {
                    StartActivityUtil.start(activity, GoodsActivity.class);
                } else {
                    StartActivityUtil.start(activity, EnterpriseFriendsActivity.class);
                }
                break;
            case R.id.tv_goods:
                StartActivityUtil.start(activity, GoodsActivity.class);
                break;
            case R.id.tv_vehicles:
                // Clears the business-data first-open flag on every tap before opening vehicles.
                IsFirstOpenUtil.setBusinessData(context, false);
                StartActivityUtil.start(activity, VehicleActivity.class);
                break;
            case R.id.task_receive:
                bundle = new Bundle();
                bundle.putInt("source", 1);
                bundle.putString("tag", getString(R.string.tag_task_receive));
                StartActivityUtil.start(activity, HomeTaskActivity.class, bundle);
                break;
            case R.id.tv_task_manage:
                StartActivityUtil.start(activity, TaskManageActivity.class);
                break;
            case R.id.tv_transfer_tasks:
                // Clears the persisted flag and hides the hint together, so initValues does not
                // show it on the next view creation.
                if (IsFirstOpenUtil.isTransitManage(context)) {
                    IsFirstOpenUtil.setTransitManage(context, false);
                    ivTransitPop.setVisibility(View.GONE);
                }
                StartActivityUtil.start(activity, TaskTransferActivity.class);
                break;
            case R.id.task_send:
                StartActivityUtil.start(activity, TaskSendActivity.class);
                break;
            case R.id.tv_schedule_manage:
                StartActivityUtil.start(activity, ScheduleManageActivity.class);
                break;
            case R.id.tv_track:
                StartActivityUtil.start(activity, GoodsTrackActivity.class);
                break;
            case R.id.tv_track_share:
                StartActivityUtil.start(activity, GoodsTrackShareActivity.class);
                break;
            case R.id.rl_monitor:
                // Private users see an introduction screen, launched with an empty Intent;
                // enterprise users open monitoring.
                if (0 == profile.getEnterprise_id()) {
                    Intent intent = new Intent();
                    StartActivityUtil.start(activity, IntroduceDJActivity.class, intent);
                } else {
                    StartActivityUtil.start(activity, MonitorActivity.class);
                }
                break;
            case R.id.iv_version:
                bundle = new Bundle();
                // The version and store entries both pass the profile's enterprise_type under the
                // same key.
                bundle.putInt("enterprise_type", profile.getEnterprise_type());
                StartActivityUtil.start(activity, VersionDivisionActivity.class, bundle);
                break;
            case R.id.iv_store:
                bundle = new Bundle();
                bundle.putInt("enterprise_type", profile.getEnterprise_type());
                StartActivityUtil.start(activity, StoreActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action code is read from the extra named after the filter action and defaults to -1
        // when absent, which matches no case.
        int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
        // Only action 113 reacts, rereading the profile and repeating the onResume refresh; the
        // context parameter here shadows the field.
        if (113 == action) {
            profile = UserProfileUtil.readUserProfile(context);
            if (0 == profile.getEnterprise_id()) {
                privateStatus();
            } else {
                enterpriseStatus();
            }
            getAcceptTaskCount();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (Activity.RESULT_OK == resultCode && data != null) {
            Enterprise enterprise = (Enterprise) data.getSerializableExtra("enterprise");
            switch (requestCode) {
                // For request 100 the logo changes only when the returned enterprise differs from
                // the profile's. The profile itself is not updated, so the next refresh redraws
                // the logo from the stored profile.
                case 100:
                    long enterpriseId = enterprise.getEnterprise_id();
                    if (enterpriseId != profile.getEnterprise_id()) {
                        Glide.with(activity)
                                .load(enterprise.getEnterprise_logo())
                                .transform(new GlideRoundTransform(activity, 3))
                                .into(ivLogo);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound fields; a pending task-count response relies on this for its null check.
        ButterKnife.unbind(this);
    }
}
