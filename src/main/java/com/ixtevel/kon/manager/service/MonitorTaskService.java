/*
 * Polls the server once a minute for the user's task counts and turns the tracking services on or
 * off from the answer. onStartCommand records the login time and starts a TaskMonitor thread if
 * none is alive. The thread sends the request with the stored access token. The response callback
 * starts or stops LocationService, UploadService and NotificationService, then persists the
 * service status and the latest counts. onDestroy clears runFlag, which the thread checks before
 * each poll.
 */
package com.ixtevel.kon.manager.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.MyTaskCount;
import com.ixtevel.kon.manager.entity.ServiceStatus;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ServiceUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.ServiceStatusUtil;
import com.ixtevel.kon.manager.utils.sp.TaskCountUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

public class MonitorTaskService extends Service {

    private Context context;
    /**
     * Request parameters shared between the polling thread and the Volley callbacks, which clear
     * and null them once a response or error arrives.
     */
    private Map<String, String> params;
    private TaskMonitor taskMonitor;
    /**
     * Login time from the stored token, compared against the current time in whole seconds.
     */
    private long loginTime = 0;
    private Gson gson;
    /**
     * Loop condition of TaskMonitor; set in onStartCommand and cleared in onDestroy.
     */
    private boolean runFlag = false;
    private MyTaskCount myTaskCount;
    private ServiceStatus serviceStatus;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        gson = new Gson();
        taskMonitor = new TaskMonitor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Precondition: an access token must already be stored, since its login time is read
        // directly from it.
        loginTime = AccessTokenUtil.readAccessToken(context).getLogin_time();
        runFlag = true;
        // A thread whose run has returned is no longer alive, and a Thread object cannot be
        // started twice, so a fresh TaskMonitor is created.
        if (!taskMonitor.isAlive()) {
            taskMonitor = new TaskMonitor();
            taskMonitor.start();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The thread sees the cleared flag only after its current 60-second sleep ends.
        runFlag = false;
        taskMonitor = null;
    }

    /**
     * 任务监听线程.
     */
    private class TaskMonitor extends Thread {
        @Override
        public void run() {
            // 当服务在线并且有网络的情况下才查询任务数量
            while (runFlag && NetWorkUtil.isNetworkAvailable(context)) {
                // The loop also ends when no network is available, and it is not restarted until
                // the next onStartCommand.
                params = new HashMap<String, String>();
                if (AccessTokenUtil.readAccessToken(context) != null) {
                    params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
                }
                VolleyHttpClient.getInstance(context).getJson(ApiUrl.MY_TASK_COUNT, params, null,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("MonitorTaskService", response);
                                // Responses flagged by the error-code check are ignored, leaving
                                // the services and the stored counts unchanged.
                                if (!CheckErrorCode.isErrorCode(response)) {
                                    myTaskCount = gson.fromJson(response, MyTaskCount.class);
                                    serviceStatus = new ServiceStatus();
                                    if (myTaskCount.getAccept() > 0) {
                                        // Tracking is forced on only within 30000 seconds (about 8
                                        // hours 20 minutes) of login; for example, a login at 1000
                                        // and a current time of 20000 give 19000, which qualifies.
                                        if ((System.currentTimeMillis() / 1000) - loginTime < 30000) {
                                            ServiceUtil.start(context, LocationService.class);
                                            ServiceUtil.start(context, UploadService.class);
                                            serviceStatus.setServiceStatus(1);
                                            ServiceStatusUtil.writeServiceStatus(context, serviceStatus);
                                        }
                                        if (ServiceUtil.isServiceRun(context,
                                                "com.ixtevel.kon.manager.service.NotificationService")) {
                                            // 通知服务正在运行，发送广播修改通知内容
                                            Intent intent = new Intent();
                                            intent.setAction("com.ixtevel.kon.manager.updatenotificationstatus");
                                            context.sendBroadcast(intent);
                                        } else {
                                            // 开启后台通知服务
                                            ServiceUtil.start(context, NotificationService.class);
                                        }
                                    } else {
                                        // 关闭后台通知服务
                                        ServiceUtil.stop(context, NotificationService.class);
                                    }
                                    // This branch runs only when counts were stored before and
                                    // either count changed, so on the very first response only the
                                    // write below happens. For example, a stored accept of 2 and a
                                    // new accept of 0 stop both tracking services and save status
                                    // 0.
                                    if (TaskCountUtil.readTaskCount(context) != null
                                            && (myTaskCount.getAccept() != TaskCountUtil.readTaskCount(context).getAccept()
                                            || myTaskCount.getUnaccepted() != TaskCountUtil.readTaskCount(context).getUnaccepted())) {
                                        if (myTaskCount.getAccept() > 0) {
                                            ServiceUtil.start(context, LocationService.class);
                                            ServiceUtil.start(context, UploadService.class);
                                            serviceStatus.setServiceStatus(1);
                                        } else {
                                            ServiceUtil.stop(context, LocationService.class);
                                            ServiceUtil.stop(context, UploadService.class);
                                            serviceStatus.setServiceStatus(0);
                                        }
                                        ServiceStatusUtil.writeServiceStatus(context, serviceStatus);
                                        TaskCountUtil.writeTaskCount(context, myTaskCount);
                                    }
                                    // The latest counts are saved after every successful response,
                                    // so the next poll compares against them.
                                    TaskCountUtil.writeTaskCount(context, myTaskCount);
                                    serviceStatus = null;
                                    myTaskCount = null;
                                    if (params != null) {
                                        params.clear();
                                        params = null;
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (params != null) {
                                    params.clear();
                                    params = null;
                                }
                                // Logs the raw response body when the server answered, otherwise
                                // the error's string form.
                                Log.e("error", error.networkResponse != null
                                        ? new String(error.networkResponse.data) : String.valueOf(error));
                            }
                        });
                try {
                    // One poll per minute; an interrupt only prints the stack trace, and the loop
                    // continues.
                    Thread.sleep(60 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
