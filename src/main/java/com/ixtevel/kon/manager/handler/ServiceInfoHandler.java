package com.ixtevel.kon.manager.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.LocationDetail;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.GpsTimeTag;
import com.ixtevel.kon.manager.utils.sp.ServiceStatusUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler that renders the service panel. It shows the last location, its time, and whether the
 * device clock matches the server. Every message, whatever its what value, redraws all of it from
 * the last fetched locationDetail.
 */
public class ServiceInfoHandler extends Handler {
	private Context context;
	private Activity activity;
	private TextView timeStatus;
	private Button openTime;
	private TextView latestLocation;
	private TextView latestLocationTime;
	private RefreshLayout refreshLayout;
	private Gson gson;
	private LocationDetail locationDetail;
	private Map<String, String> params;

	public ServiceInfoHandler(Context context, Activity activity,
									TextView timeStatus, Button openTime,
									TextView latestLocation, TextView latestLocationTime, RefreshLayout refreshLayout) {

		this.context = context;
		this.activity = activity;

		this.timeStatus = timeStatus;
		this.openTime = openTime;
		this.latestLocation = latestLocation;
		this.latestLocationTime = latestLocationTime;
		this.refreshLayout = refreshLayout;

	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {

		if (locationDetail != null && locationDetail.getAddress() != null) {
			latestLocation.setText(locationDetail.getAddress());
		} else {
			latestLocation.setText("待定位");
		}

		// Every redraw ends the pull-to-refresh, including the redraw after a failure.
		refreshLayout.setRefreshing(false);
		// With no detail or a time of 0, the text shows "定位中" when the service status is 1 and "-"
		// otherwise. If no status is stored, the text is left as it was.
		if (locationDetail == null || 0L == locationDetail.getTime()) {
			if (ServiceStatusUtil.readServiceStatus(context) != null) {
				if (ServiceStatusUtil.readServiceStatus(context).getServiceStatus() == 1) {
					//the service status is open
					latestLocationTime.setText("定位中");
				} else {
					latestLocationTime.setText("-");
				}
			}
		} else {
			//transfer the timestamp to date time
			latestLocationTime.setText(DateTimeFormatUtil.formatDate(DateTimeFormatUtil.FORMAT_yyyyMMdd_HHmm, locationDetail.getTime() * 1000));
		}

		// A tag of 0 is written when the server and device clocks differ by an hour or more. The
		// button to fix the time is then shown.
		if (0 == GpsTimeTag.readVTimeTag(context)) {
			//time is not normal
			timeStatus.setText("异常");
			timeStatus.setTextColor(context.getResources().getColor(R.color.red));
			openTime.setVisibility(View.VISIBLE);
		} else {
			timeStatus.setText("正常");
			timeStatus.setTextColor(context.getResources().getColor(R.color.main_green));
			openTime.setVisibility(View.GONE);
		}


		super.handleMessage(msg);
	}

	/**
	 * Offline, the panel is redrawn at once from stale data. Online, the server time is fetched
	 * first and the latest location only after it. A failed time request never fetches the
	 * location.
	 */
	public void updateServiceInfo() {
		if (!NetWorkUtil.isNetworkAvailable(context)) {
			Message message = obtainMessage();
			message.what = 0;
			message.sendToTarget();
		} else {
			//开启异步任务，获取信息
			params = new HashMap<>();
			// The in-memory token is preferred, with the stored token as fallback.
			if (null != Constants.ACCESS_TOKEN) {
				params.put("access_token", Constants.ACCESS_TOKEN);
			} else {
				params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
			}

			params.put("type", "5");
			params.put("details", "1");
			params.put("count", "1");
			gson = new Gson();
			VolleyHttpClient.getInstance(context).post(
					ApiUrl.GPS_TIME, null, null, null,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								Long tempTime = new JSONObject(response).getLong("result");
								// result is server time in Unix seconds. A gap of 3600 s or more
								// flags the clock and leaves DIFF_TIME unchanged. Otherwise
								// DIFF_TIME becomes server minus local time: server 1000 and local
								// 990 give 10. The location handler adds that to its timestamps.
								if (Math.abs(tempTime - System.currentTimeMillis() / 1000) >= 60 * 60) {
									//time different is bigger than one hour
									GpsTimeTag.writeTimeTag(context, 0);
								} else {
									GpsTimeTag.writeTimeTag(context, 1);
									Constants.DIFF_TIME = tempTime - System.currentTimeMillis() / 1000;
								}
							} catch (JSONException e) {
								// A malformed time reply leaves the tag and DIFF_TIME unchanged
								// and still fetches the location.
								e.printStackTrace();
							}

							VolleyHttpClient.getInstance(context).post(
									ApiUrl.GET_LATEST_LOCATION,
									params,
									null,
									null,
									new Response.Listener<String>() {
										@Override
										public void onResponse(String response) {
											Log.d("LATEST LOCATION", response);
											if (CheckErrorCode.isErrorCode(response)) {
												//处理json错误
												GsonUtil.formatJsonVolleyError(activity, response);
												Message message = obtainMessage();
												message.what = 0;
												message.sendToTarget();
												if (params != null) {
													params.clear();
													params = null;
												}
											} else {
												//no error code
												locationDetail = gson.fromJson(response, LocationDetail.class);
												Message message = obtainMessage();
												message.what = 1;
												message.sendToTarget();
												// params is rebuilt on each update, so it is cleared
												// once the request has completed.
												if (params != null) {
													params.clear();
													params = null;
												}
											}
										}
									},
									new Response.ErrorListener() {
										@Override
										public void onErrorResponse(VolleyError error) {
											GsonUtil.formatJsonVolleyError(activity, error);
											Message message = obtainMessage();
											message.what = 0;
											message.sendToTarget();
											if (params != null) {
												params.clear();
												params = null;
											}
										}
									}

							);
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Message message = obtainMessage();
							message.what = 0;
							message.sendToTarget();
						}
					});

		}
	}
}
