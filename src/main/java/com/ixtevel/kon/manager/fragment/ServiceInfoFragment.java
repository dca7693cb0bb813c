/*
 * Shows whether the app's background location-collection and upload services are running, along
 * with the state of GPS, mobile data and Wi-Fi, and offers shortcuts to the system settings and a
 * button that restarts the services. onCreateView first calls initView to bind the views and build
 * a ServiceInfoHandler around the pull-to-refresh scroll view, and then calls checkStatus to fill
 * the screen; pulling down runs checkStatus again. The restart button stops and then starts three
 * services, marks both statuses as running, stores a status record and sends an update broadcast.
 * A receiver registered in onStart and unregistered in onStop handles one action by resetting the
 * restart button and showing both services as running.
 */
package com.ixtevel.kon.manager.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ServiceStatus;
import com.ixtevel.kon.manager.handler.ServiceInfoHandler;
import com.ixtevel.kon.manager.service.LocationService;
import com.ixtevel.kon.manager.service.MonitorTaskService;
import com.ixtevel.kon.manager.service.UploadService;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.GPSUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ServiceUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.LocationUploadUtil;
import com.ixtevel.kon.manager.utils.sp.ServiceStatusUtil;
import com.ixtevel.kon.manager.utils.sp.TaskCountUtil;
import com.ixtevel.kon.manager.view.PullToRefreshScrollView;

public class ServiceInfoFragment extends BaseFragment {

    //baseView
    private View view;                   //用于获取子View
    /**
     * Public and static, so it can be reached from outside the fragment; initView reassigns it
     * every time the view is created.
     */
    public static Activity activity;    //当前fragment对应的activity
    /**
     * Application context, assigned in initView, used to start activities, register the receiver,
     * and read the stored location, upload and task-count records.
     */
    private Context context;            //application的context

    /**
     * Screen path passed to analytics in onStart.
     */
    private static final String TAG = "/56kon/android-full/service_info";

    //查看服务运行状态
    private ServiceInfoHandler serviceInfoHandler;              //查看app运行参数信息的handler
    /**
     * Created in initView, registered in onStart and unregistered in onStop, so it receives
     * broadcasts only while the fragment is started.
     */
    private ServiceStatusBroadcastReceiver
            serviceStatusBroadcastReceiver;     //查看app运行状态的广播接收器
    //UI元素
    private PullToRefreshScrollView pullToRefreshScrollView;    //app运行信息滚动控件
    /**
     * checkStatus later compares the text it sets on these views ("开启" or "关闭") to decide which
     * settings shortcut buttons to show.
     */
    private TextView gpsStatus, netStatus, wifiStatus;          //GPS开启、网络开启、WIFI开启的情况
    private Button openGps, openNet, openWifi;                  //打开GPS、网络、WIFI的快速链接
    private TextView locationRunStatus, locationTime;           //服务采集运行状态、最近一次采集时间
    private LinearLayout locationTypeLayout;                    //最近一次采集点的类型
    private TextView locationType;                              //最近一次采集点的类型
    private TextView sendRunStatus, sendTime;                   //发送服务运行状态、最近一次发送
    private TextView latestLocationKey;                         //最近一次位置记录
    private Button restartService;                              //重启服务按钮
    private View bottomView;                                    //最下面的分割线

    /**
     * initView must run before the listeners are attached and before checkStatus, because both use
     * the fields that it assigns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.service_info, container, false);

        initView();

        //滑动下拉刷新监听器被触发后，更新状态
        pullToRefreshScrollView
                .setonRefreshListener(new PullToRefreshScrollView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh repeats the full status check, including the handler update.
                        checkStatus();
                    }
                });

        // Fills the screen once when the view is first created.
        checkStatus();

        //打开GPS
        openGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context rather than from an activity. If this settings screen does
                // not exist on the device, the catch falls back to the general settings screen,
                // and that second start is not guarded.
                intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setAction("android.settings.SETTINGS");
                    context.startActivity(intent);
                }
            }
        });

        //开启网络
        openNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the general settings screen directly, so the fallback in the catch retries
                // the same action.
                intent.setAction("android.settings.SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setAction("android.settings.SETTINGS");
                    context.startActivity(intent);
                }
            }
        });

        //开启WIFI
        openWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the Wi-Fi settings screen and falls back to general settings in the same
                // way as the GPS button.
                intent.setAction("android.settings.WIFI_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setAction("android.settings.SETTINGS");
                    context.startActivity(intent);
                }
            }
        });

        //重启服务
        restartService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // All three services are stopped before any is started again, so each one goes
                // through a full stop and start.
                ServiceUtil.stop(context, LocationService.class);
                ServiceUtil.stop(context, UploadService.class);
                ServiceUtil.stop(context, MonitorTaskService.class);

                ServiceUtil.start(context, LocationService.class);
                ServiceUtil.start(context, UploadService.class);
                ServiceUtil.start(context, MonitorTaskService.class);

                // The labels are set to running straight away without asking whether the services
                // actually started, and the stored status value is 1.
                ServiceStatus serviceStatus = new ServiceStatus();
                locationRunStatus.setText("运行正常");
                sendRunStatus.setText("运行正常");
                locationRunStatus.setTextColor(getResources().getColor(R.color.green));
                sendRunStatus.setTextColor(getResources().getColor(R.color.green));
                serviceStatus.setServiceStatus(1);

                // readLocation is called again for each use, and each null check guards the
                // dereference that follows it. The time text set here has no "最新定位于" prefix,
                // unlike the one set in checkStatus.
                if (LocationUploadUtil.readLocation(context) != null) {
                    locationTime.setText(DiffTimeUtil
                            .getTimeDiff(LocationUploadUtil.readLocation(context)
                                    .getLocationTime()));
                }

                if (LocationUploadUtil.readLocation(context) != null) {
                    // The provider is compared with NETWORK_PROVIDER with case taken into account,
                    // whereas checkStatus ignores case. Any other provider is shown as GPS.
                    if (LocationUploadUtil.readLocation(context).getProvider()
                            .equals(LocationManager.NETWORK_PROVIDER)) {
                        locationType.setText("网络");
                    } else {
                        locationType.setText("GPS");
                    }
                }

                // The upload time is refreshed only when an upload record exists; otherwise the
                // earlier text stays.
                if (LocationUploadUtil.readUpload(context) != null) {
                    sendTime.setText(DiffTimeUtil
                            .getTimeDiff(LocationUploadUtil.readUpload(context)
                                    .getUploadTime()));
                }

                ToastUtil.showSortToast(context, "成功重启服务！");

                // Saves the status record after the UI has already been updated.
                ServiceStatusUtil.writeServiceStatus(context, serviceStatus);

                //发送更新状态,更新UI
                Intent intent = new Intent();

                // This action is not the one the fragment's own receiver filters for, so the
                // fragment itself does not handle this broadcast.
                intent.setAction("com.ixtevel.kon.manager.updatenotificationstatus");
                context.sendBroadcast(intent);

            }
        });

        return view;
    }

    /**
     * 注册广播接收器，接收服务信息的更新
     */
    private void serviceStatusReceiver() {
        // The receiver is registered on the application context, so onStop has to unregister it on
        // that same context.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixtevel.kon.manager.serviceinfoactivity");
        context.registerReceiver(serviceStatusBroadcastReceiver, intentFilter);
    }

    /**
     * 初始化和注册相关类
     */
    private void initView() {
        //获取当前的界面和Context
        activity = getActivity();
        // getActivity must return an attached activity here, otherwise the call throws. Only its
        // application context is kept for later use.
        context = activity.getApplicationContext();
        //滑动区域的初始化
        pullToRefreshScrollView = (PullToRefreshScrollView) view
                .findViewById(R.id.pull_to_refresh_scrollview);
        // The scrollable content is inflated on its own with no parent, then attached with
        // addChild at the end of this method.
        LinearLayout pTRSContent = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.service_info_content, null);

        //存储Textview等UI元素
        gpsStatus = (TextView) pTRSContent.findViewById(R.id.gps_status);
        netStatus = (TextView) pTRSContent.findViewById(R.id.net_status);
        wifiStatus = (TextView) pTRSContent.findViewById(R.id.wifi_status);
        openGps = (Button) pTRSContent.findViewById(R.id.open_gps);
        openNet = (Button) pTRSContent.findViewById(R.id.open_net);
        openWifi = (Button) pTRSContent.findViewById(R.id.open_wifi);
        locationRunStatus = (TextView) pTRSContent
                .findViewById(R.id.location_run_status);
        locationTime = (TextView) pTRSContent.findViewById(R.id.location_time);
        locationTypeLayout = (LinearLayout) pTRSContent.findViewById(R.id.location_type_layout);
        locationType = (TextView) pTRSContent.findViewById(R.id.location_type);
        sendRunStatus = (TextView) pTRSContent
                .findViewById(R.id.send_run_status);
        sendTime = (TextView) pTRSContent.findViewById(R.id.send_time);
        latestLocationKey = (TextView) pTRSContent
                .findViewById(R.id.latest_location_key);
        // These two views are kept only as locals and are passed to ServiceInfoHandler, which
        // fills in the latest location details.
        TextView latestLocation = (TextView) pTRSContent
                .findViewById(R.id.latest_location);
        TextView latestLocationTime = (TextView) pTRSContent
                .findViewById(R.id.latest_location_time);
        // The restart button and the bottom divider come from the fragment's own layout, not from
        // the scrollable content.
        restartService = (Button) view.findViewById(R.id.restart_service);
        bottomView = view.findViewById(R.id.bottom_line);

        //查看服务运行参数的Handler
        serviceInfoHandler = new ServiceInfoHandler(context, activity,
                latestLocation, latestLocationTime,
                pullToRefreshScrollView);

        //页面滑动控件
        pullToRefreshScrollView.addChild(pTRSContent);

        //服务状况广播接收器
        serviceStatusBroadcastReceiver = new ServiceStatusBroadcastReceiver();
    }

    /**
     * Performs no refresh on resume, so the status shown only changes on creation, on
     * pull-to-refresh, on a restart or when a broadcast arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 检查App各项服务的运行状态
     */
    private void checkStatus() {
        // The handler update runs first, and then the three connectivity indicators are set. The
        // visibility logic that follows depends on the text written into those indicators.
        serviceInfoHandler.updateServiceInfo();

        //GPS开启
        if (GPSUtil.isOpen(context)) {
            gpsStatus.setText("开启");
            gpsStatus.setTextColor(getResources().getColor(R.color.green));
        } else {
            gpsStatus.setText("关闭");
            gpsStatus.setTextColor(getResources().getColor(R.color.red));
        }

        //GPRS网络开启
        if (NetWorkUtil.isGprsAvailable(context)) {
            netStatus.setText("开启");
            netStatus.setTextColor(getResources().getColor(R.color.green));
        } else {
            netStatus.setText("关闭");
            netStatus.setTextColor(getResources().getColor(R.color.red));
        }

        //WIFI开启
        if (NetWorkUtil.isWifiAvailable(context)) {
            wifiStatus.setText("开启");
            wifiStatus.setTextColor(getResources().getColor(R.color.green));
        } else {
            wifiStatus.setText("关闭");
            wifiStatus.setTextColor(getResources().getColor(R.color.red));
        }

        //若taskCount显示无运输中任务
        if (TaskCountUtil.readTaskCount(context) != null) {
            // If no task-count record is stored, nothing below this point changes, so visibility
            // and texts stay as the layout or the previous check left them. An accept count below
            // 1 means paused mode. For example, with accept 0 the shortcuts, times, location type,
            // restart button and divider are hidden; with accept 2 the full status is shown.
            if (TaskCountUtil.readTaskCount(context).getAccept() < 1) {
                openGps.setVisibility(View.GONE);
                openNet.setVisibility(View.GONE);
                openWifi.setVisibility(View.GONE);
                locationTypeLayout.setVisibility(View.GONE);
                locationTime.setVisibility(View.GONE);
                sendTime.setVisibility(View.GONE);
                locationRunStatus.setText("无运输中任务，服务已暂停");
                locationRunStatus.setTextColor(getResources()
                        .getColor(R.color.font_black));
                sendRunStatus.setText("无运输中任务，服务已暂停");
                sendRunStatus.setTextColor(getResources()
                        .getColor(R.color.font_black));
                latestLocationKey.setText("最新记录位置");
                restartService.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);

            } else {

                // Active-task branch. A shortcut button is shown only when the indicator set above
                // reads "关闭".
                bottomView.setVisibility(View.VISIBLE);
                restartService.setVisibility(View.VISIBLE);

                //GPS是否开启，决定是否提供开启GPS的快速链接
                if (gpsStatus.getText().equals("关闭")) {
                    openGps.setVisibility(View.VISIBLE);
                } else {
                    openGps.setVisibility(View.GONE);
                }
                //网络是否开启，决定是否提供开启网络的快速链接
                if (netStatus.getText().equals("关闭")) {
                    openNet.setVisibility(View.VISIBLE);
                } else {
                    openNet.setVisibility(View.GONE);
                }
                //wifi是否开启，决定是否提供开启WIFI的快速链接
                if (wifiStatus.getText().equals("关闭")) {
                    openWifi.setVisibility(View.VISIBLE);
                } else {
                    openWifi.setVisibility(View.GONE);
                }
                //记录、上传时间
                if (LocationUploadUtil.readLocation(context) != null) {
                    // The provider comparison here ignores case, so "NETWORK" and "network" are
                    // both shown as 网络.
                    locationTime.setText("最新定位于"
                            + DiffTimeUtil.getTimeDiff(LocationUploadUtil
                            .readLocation(context).getLocationTime()));
                    if (LocationUploadUtil.readLocation(context).getProvider()
                            .toUpperCase().equals(LocationManager.NETWORK_PROVIDER.toUpperCase())) {
                        locationType.setText("网络");
                    } else {
                        locationType.setText("GPS");
                    }
                } else {
                    // "-" is the placeholder shown when no location record has been stored yet.
                    locationTime.setText("-");
                    locationType.setText("-");
                }
                // The upload time works the same way, with "-" shown when there is no upload
                // record.
                if (LocationUploadUtil.readUpload(context) != null) {
                    sendTime.setText("最新发送于"
                            + DiffTimeUtil.getTimeDiff(LocationUploadUtil
                            .readUpload(context).getUploadTime()));
                } else {
                    sendTime.setText("-");
                }

                //位置记录服务运行是否正常
                if (ServiceUtil.isServiceRun(context,
                        "com.ixtevel.kon.manager.service.LocationService")) {
                    // isServiceRun matches services by fully qualified class-name strings, so
                    // these strings must be updated if a service class is moved or renamed.
                    locationRunStatus.setText("运行正常");
                    locationRunStatus.setTextColor(getResources().getColor(R.color.green));
                } else {
                    locationRunStatus.setText("运行异常");
                    locationRunStatus
                            .setTextColor(getResources().getColor(R.color.red));
                }

                //记录上传服务运行是否正常
                if (ServiceUtil.isServiceRun(context,
                        "com.ixtevel.kon.manager.service.UploadService")) {
                    sendRunStatus.setText("运行正常");
                    sendRunStatus.setTextColor(getResources().getColor(R.color.green));
                } else {
                    sendRunStatus.setText("运行异常");
                    sendRunStatus.setTextColor(getResources().getColor(R.color.red));
                }
            }
        }
    }

    /**
     * Nothing fragment-specific happens on pause; the receiver stays registered until onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart pairs with unregistering in onStop, which keeps the registration
        // balanced each time the fragment becomes visible again.
        serviceStatusReceiver();

        // Analytics tracking is started only when ENVIRONMENT_NUMBER is 0, and onStop applies the
        // same check.
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            //start analytics
            startGoogleAnalyze(TAG);
        }
    }

    @Override
    public void onStop() {
        // Unregisters from the same application context that was used in serviceStatusReceiver.
        super.onStop();
        //停止查看状态的广播接收器
        context.unregisterReceiver(serviceStatusBroadcastReceiver);

        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            //stop analytics
            stopGoogleAnalyze();
        }
    }

    /**
     * 监听服务状态改变的广播接收器Broadcast Receiver
     */
    class ServiceStatusBroadcastReceiver extends BroadcastReceiver {
        /**
         * Runs only between onStart and onStop, while the fragment is attached, which getResources
         * requires. The statuses are marked running without querying the services.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ixtevel.kon.manager.serviceinfoactivity")) {
                System.out.println("serviceinfo status broadcast");
                restartService.setText("重启服务");
                restartService
                        .setBackgroundResource(R.drawable.btn_selector_green_no_corner);
                locationRunStatus.setText("运行正常");
                sendRunStatus.setText("运行正常");
                locationRunStatus.setTextColor(getResources().getColor(R.color.green));
                sendRunStatus.setTextColor(getResources().getColor(R.color.green));
            }
        }
    }
}
