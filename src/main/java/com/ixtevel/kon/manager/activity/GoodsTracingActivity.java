/*
 * Shows a shipment's recorded route on a Baidu map and lets the user list, replay and share it.
 * onCreate runs initView, wires the buttons, then findLoc fetches points with Volley, caches them
 * through DBManager and calls startMap, which redraws from the database, also on a network error.
 * startMap takes stored start and end coordinates or geocodes the addresses; the two listeners
 * then add planned-address markers and dashed links. Playback runs on a worker thread that moves
 * runningMarker and posts each point to a main-thread Handler, sharing isStart, isPlaying, count,
 * pace and currentLatlngPosition as control state.
 */
package com.ixtevel.kon.manager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.BrowseLocationAdapter;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.LocationTracing;
import com.ixtevel.kon.manager.entity.TracingInfo;
import com.ixtevel.kon.manager.utils.AlertDialogUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.view.CountDialog;
import com.ixtevel.kon.manager.view.ZoomControlView;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsTracingActivity extends BaseActionBarActivity {

    private MapView mapView;
    private BaiduMap baiduMap;
    private Marker startMarker;
    private Marker endMarker;
    boolean isFirstLoc = true;// 是否首次定位
    private BitmapDescriptor startIcon;
    private BitmapDescriptor endIcon;
    private LatLng llStart;
    private LatLng llEnd;
    private GeoCoder geoCoderStart = null; // 搜索模块，也可去掉地图模块独立使用
    private GeoCoder geoCoderEnd = null; // 搜索模块，也可去掉地图模块独立使用
    /**
     * Cached track summary from dbManager.queryTrackInfo. Fields 0 and 1 are parsed as longs (time
     * values), 3 and 4 are the planned start latitude and longitude, and 6 and 7 the planned end
     * ones. It stays null when the database holds nothing for this task.
     */
    private String[] tracingInfoArray = new String[8];
    private ImageButton countTime;
    private ImageButton browseLocationButton;
    private RelativeLayout noData;
    /**
     * Maps each key of the response's markList object to its "spe" string; buildView reads it to
     * fill the speed row.
     */
    private Map<String, String> markSpeed;
    /**
     * Start and end of the recorded track (last and first entries of positionList), unlike llStart
     * and llEnd, which hold the planned addresses from cache or geocoding.
     */
    private LatLng realLlStart;
    private LatLng realLlEnd;
    /**
     * Each entry is a String array: [0] longitude, [1] latitude, [2] address text (may be empty),
     * [3] time in seconds and [4] a location type code. The code treats index size-1 as the start
     * and index 0 as the latest point.
     */
    private List<String[]> positionList;
    private ZoomControlView zoomControlView;
    /**
     * True when the last fetch succeeded, so locationTracing holds fresh data; false makes
     * startMap and the marker clicks work from cached values only.
     */
    private boolean isReturnData = true;
    private RelativeLayout locationLayout;
    private ListView locationList;
    private ImageButton playTrackButton;
    /**
     * Run flag of the playback thread; clearing it, from the play button or onDestroy, makes the
     * loop stop at its next step.
     */
    private boolean isStart = true;
    private Marker runningMarker;
    /**
     * Counts play-button clicks: odd starts playback, even pauses it. Reset to 0 when playback
     * reaches its last point.
     */
    private int isPlaying = 0;
    /**
     * Highest index of positionList (size minus 1), set in startMap; 0 means a single point and
     * playback does nothing.
     */
    private int totalLatlngCount = 0;
    /**
     * Index of the point playback last reached; the Handler highlights this row and a click on
     * runningMarker reads its data.
     */
    private int currentLatlngPosition = 0;
    private int runTime = 200; //每个偏移点移动的时间
    /**
     * Index where the next playback starts. Set to the oldest index in startMap, saved as the
     * paused index on pause, and reset to size-1 when playback finishes.
     */
    private int count = 0;
    BrowseLocationAdapter browseLocationAdapter;
    private ImageButton headerImage;
    private BitmapDescriptor playingLR;
    private BitmapDescriptor playingRL;
    /**
     * Number of indices skipped per playback step, about totalLatlngCount/50 and at least 1, so a
     * replay takes about 50 steps however long the track is.
     */
    private int pace = 0;
    private Marker realStartMarker;
    private Marker realEndMarker;
    private BitmapDescriptor realMarkerIcon;
    private LocationTracing locationTracing;
    /**
     * Info-window view currently attached to mapView; buildView hides it before inflating the next
     * one, and a map touch hides it.
     */
    private View view;
    /**
     * Both ids come from the intent extras with -1 as the missing value; findLoc sends shareId
     * when given, otherwise taskId, while the database is always keyed by taskId.
     */
    private long shareId;
    private ImageButton shareTrackButton;
    private Toolbar toolbar;
    private long taskId;
    private Context context;
    private Activity activity;
    private DBManager dbManager;
    private TracingInfo tracingInfo;
    private BitmapDescriptor locationIcon;
    private SDKReceiver mReceiver;
    /**
     * Used as the log tag in findLoc and as the name passed to startGoogleAnalyze.
     */
    private static final String TAG = "/56kon/android-full/track_path";

    /**
     * Geocoder callbacks for the planned pickup and delivery addresses; they are attached to
     * geoCoderStart and geoCoderEnd in onCreate.
     */
    public SearchStartListener startListener = new SearchStartListener();
    public SearchEndListener endListener = new SearchEndListener();


    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK must be initialized before setContentView inflates the layout holding the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.tracing_cargo);
        Bundle bundle = this.getIntent().getExtras();
        // getExtras is read without a null check, so callers must start this screen with a bundle;
        // missing keys fall back to -1.
        taskId = bundle.getLong("taskId", -1);
        shareId = bundle.getLong("shareId", -1);
        initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Listens for the SDK's key-check and network error broadcasts; registered on the
        // application context and removed in onDestroy.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
        iFilter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_NETWORK_ERROR);
        mReceiver = new SDKReceiver();
        context.registerReceiver(mReceiver, iFilter);
        // Without a network only a toast appears: no listeners are wired and findLoc is not
        // called, so the map stays hidden.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
        } else {

            baiduMap.setMyLocationEnabled(true);

            geoCoderStart.setOnGetGeoCodeResultListener(startListener);
            geoCoderEnd.setOnGetGeoCodeResultListener(endListener);
            // 地图状态改变相关监听
            baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                    // Keeps the zoom buttons' enabled state in step with the zoom level while the
                    // map moves.
                    zoomControlView.refreshZoomButtonStatus(mapStatus.zoom);
                }
            });

            findLoc();
            countTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountDialog countDialog = new CountDialog(GoodsTracingActivity.this);
                    // Passes the gap between the first two cached time fields to the dialog; both
                    // fields must parse as long.
                    if (tracingInfoArray != null) {
                        countDialog.setCountTime(DiffTimeUtil
                                .getTime(Long.parseLong(tracingInfoArray[0]),
                                        Long.parseLong(tracingInfoArray[1]))
                        );
                    }
                }
            });
            // Header tap closes the browse panel: hides the list, header and play button and
            // brings the zoom controls back.
            headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerImage.setVisibility(View.GONE);
                    locationLayout.setVisibility(View.GONE);
                    playTrackButton.setVisibility(View.GONE);
                    zoomControlView.setVisibility(View.VISIBLE);
                }
            });
            // Passes the single task id as a one-element string list under "taskIds";
            // locationTracing is only set after a successful fetch.
            shareTrackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(locationTracing.getTransportInfo().getTaskid() + "");
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("taskIds", ids);
                    StartActivityUtil.start(activity, SelectContactsActivity.class, bundle);
                }
            });
            browseLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each of the three views flips to the opposite visibility, so repeated taps
                    // open and close the browse mode together.
                    playTrackButton.setVisibility(playTrackButton.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    headerImage.setVisibility(headerImage.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    zoomControlView.setVisibility(zoomControlView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    if (locationLayout.getVisibility() == View.GONE) {
                        locationLayout.setVisibility(View.VISIBLE);
                        // A new adapter over the current positionList is made each time the panel
                        // opens. The play button becomes visible only through this toggle, so the
                        // adapter exists before the Handler uses it.
                        browseLocationAdapter = new BrowseLocationAdapter(context, positionList);
                        locationList.setAdapter(browseLocationAdapter);
                        locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                browseLocationAdapter.setMoreState(position);
                                browseLocationAdapter.notifyDataSetChanged();
                                if (runningMarker != null) {
                                    runningMarker.remove();
                                    runningMarker = null;
                                }
                                // A row click puts a single runningMarker at that point (latitude
                                // from [1], longitude from [0]) and centers the map there,
                                // replacing any marker left by playback.
                                LatLng ll = new LatLng(Double.parseDouble(positionList.get(position)[1]),
                                        Double.parseDouble(positionList.get(position)[0]));

                                OverlayOptions options = new MarkerOptions().position(ll).icon(playingLR);
                                runningMarker = (Marker) baiduMap.addOverlay(options);
                                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
                                baiduMap.setMapStatus(mapStatusUpdate);
                            }
                        });
                    } else {
                        locationLayout.setVisibility(View.GONE);
                    }
                }
            });

            // Created on the main thread, so handleMessage runs there; the playback thread posts
            // each LatLng through it because views and the list may only be touched on the main
            // thread.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Messages that arrive after a pause are ignored, so the map and list do not
                    // jump past the paused point.
                    if (isStart) {
                        LatLng mLatLng = (LatLng) msg.obj;
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(mLatLng);
                        baiduMap.setMapStatus(mapStatusUpdate);
                        browseLocationAdapter.setMoreState(currentLatlngPosition);
                        browseLocationAdapter.notifyDataSetChanged();
                        locationList.setSelection(currentLatlngPosition);
                        // totalLatlngCount % pace is the last index the playback loop reaches.
                        // With 120 points: total 119, pace 2, the loop visits 119, 117, … 1, and
                        // 119 % 2 = 1, so at index 1 the button resets and the marker goes away.
                        if (currentLatlngPosition == totalLatlngCount % pace) {
                            playTrackButton.setImageResource(R.drawable.ic_start_play);
                            isPlaying = 0;
                            runningMarker.remove();
                        }
                    }
                    super.handleMessage(msg);
                }
            };

            playTrackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Odd click count means start or resume, even means pause.
                    isPlaying++;
                    if (isPlaying % 2 != 0) {
                        isStart = true;
                        playTrackButton.setImageResource(R.drawable.ic_stop_play);
                        // First frames the recorded start and end so the whole route is visible
                        // while the marker moves.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        builder.include(realLlStart);
                        builder.include(realLlEnd);
                        LatLngBounds latLngBounds = builder.build();
                        //根据所给坐标点创建缩放级别最小的矩形区域
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);
                        baiduMap.animateMapStatus(mapStatusUpdate);
                        // Replay runs off the main thread because each step sleeps runTime
                        // milliseconds; about 50 steps of 200 ms take about 10 seconds.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Removes the marker left by a list click or an earlier run before
                                // a new one is added.
                                if (runningMarker != null) {
                                    runningMarker.remove();
                                    runningMarker = null;
                                }
                                if (totalLatlngCount != 0) {
                                    // Integer division: 30 points gives 29/50 = 0, raised to 1 so
                                    // every point is played; 500 points gives 499/50 = 9.
                                    pace = totalLatlngCount / 50;
                                    if (pace < 1) {
                                        pace = 1;
                                    }
                                    // Walks from count down to 0, from the oldest recorded point
                                    // toward the newest. After a pause count holds the paused
                                    // index, so playback resumes there with the same pace.
                                    for (int i = count; i >= 0; i = i - pace) {
                                        currentLatlngPosition = i;
                                        LatLng ll = new LatLng(Double.parseDouble(positionList.get(i)[1]),
                                                Double.parseDouble(positionList.get(i)[0]));
                                        if (i == count) {
                                            OverlayOptions options;
                                            // Chooses the truck icon by comparing the first played
                                            // point's longitude with that of index 0: playingRL
                                            // when the first point has the greater longitude,
                                            // playingLR otherwise.
                                            if (Double.parseDouble(positionList.get(count)[0]) > Double.parseDouble(positionList.get(0)[0])) {
                                                options = new MarkerOptions().position(ll).icon(playingRL);
                                            } else {
                                                options = new MarkerOptions().position(ll).icon(playingLR);
                                            }
                                            runningMarker = (Marker) baiduMap.addOverlay(options);
                                        } else {
                                            // Later steps move the existing marker rather than
                                            // adding new overlays.
                                            runningMarker.setPosition(ll);
                                        }
                                        try {
                                            Thread.sleep(runTime);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        // Posting after the sleep lets the Handler pan and
                                        // highlight the point the marker is now on.
                                        Message message = handler.obtainMessage();
                                        message.obj = ll;
                                        message.sendToTarget();
                                        // Reaching the final index resets count to the oldest
                                        // index and isPlaying to 0, so the next click replays from
                                        // the beginning.
                                        if (i == totalLatlngCount % pace) {
                                            count = positionList.size() - 1;
                                            isPlaying = 0;
                                            runningMarker.remove();
                                        }
                                        // On pause the current index is kept in count and the loop
                                        // ends; the final index is excluded because it has just
                                        // reset count.
                                        if (!isStart && i != totalLatlngCount % pace) {
                                            count = i;
                                            break;
                                        }
                                    }
                                }
                            }
                        }).start();
                    } else {
                        // Pausing only clears isStart; the worker thread sees it after its current
                        // sleep and saves its position.
                        playTrackButton.setImageResource(R.drawable.ic_start_play);
                        isStart = false;
                    }
                }
            });
        }

    }


    /**
     * 百度位置监听，识别位置
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Ignores fixes once mapView has been set to null in onDestroy, so nothing is drawn on a
         * destroyed map.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null)
                return;
            // Builds the blue-dot data from the fix; accuracy is the fix radius and direction is a
            // fixed 100 degrees.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, locationIcon));
            // Only the first fix moves the camera, to zoom level 15 on the user; later fixes
            // update the dot alone.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 15);
                baiduMap.animateMapStatus(u);
            }
        }

        /**
         * Empty: this listener does nothing with POI fixes.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * 请求轨迹数据
     */
    private void findLoc() {
        // Request parameters: the share or task id, an access token and, when a cache exists, a
        // start time.
        HashMap<String, String> params = new HashMap<>();
        Log.d(TAG, taskId + "----" + shareId);
        params.put("goods_share_id", shareId == -1 ? "" + taskId : "" + shareId);
        // Uses the in-memory token when present, otherwise the stored one from AccessTokenUtil.
        if (StaticParams.access_token != null) {
            params.put("access_token", StaticParams.access_token);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        // The cache is read here so that startMap, the count dialog and the marker clicks can use
        // it even when the request fails.
        tracingInfoArray = dbManager.queryTrackInfo(taskId);
        // With a cached record, time_start is its first field plus one; a cached value of 1500
        // sends "1501".
        if (dbManager.isDbOpen() && tracingInfoArray != null) {
            params.put("time_start", (Long.parseLong(tracingInfoArray[0]) + 1) + "");
        }
        final Gson gson = new Gson();
        // The loading dialog from AlertDialogUtil is passed into the request; one listener handles
        // success and one handles failure.
        VolleyHttpClient.getInstance(context).getJson(ApiUrl.GPS_LOC_OUTLINE,
                params,
                AlertDialogUtil.loading(this, "加载中..."),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response", response);
                        // A server error code hides the map and every control, shows the no-data
                        // layout and lets GsonUtil report the error.
                        if (CheckErrorCode.isErrorCode(response)) {
                            noData.setVisibility(View.VISIBLE);
                            mapView.setVisibility(View.GONE);
                            countTime.setVisibility(View.GONE);
                            browseLocationButton.setVisibility(View.GONE);
                            playTrackButton.setVisibility(View.GONE);
                            zoomControlView.setVisibility(View.GONE);
                            GsonUtil.formatJsonVolleyError(GoodsTracingActivity.this, response);
                        } else {
                            try {
                                // Collects per-point speeds from markList. getJSONObject throws
                                // when markList is absent, which lands in the catch and leaves
                                // markSpeed empty.
                                if (new JSONObject(response).getJSONObject("markList") != null) {
                                    JSONObject jsonObject = new JSONObject(response).getJSONObject("markList");
                                    Iterator it = jsonObject.keys();
                                    while (it.hasNext()) {
                                        String key = it.next().toString();
                                        JSONObject jsonObject1 = jsonObject.getJSONObject(key);
                                        markSpeed.put(key, jsonObject1.getString("spe"));
                                        System.out.println("marklist===" + key + "---" + jsonObject1.getString("spe"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                // The finally block parses the full response even when markList
                                // parsing failed, so track data is processed either way.
                                locationTracing = gson.fromJson(response, LocationTracing.class);
                                isReturnData = true;
                                // Turns off the location dot and clears every overlay so startMap
                                // draws on an empty map.
                                baiduMap.setMyLocationEnabled(false);
                                baiduMap.clear();
                                positionList = locationTracing.getLocList();
                                // Copies the summary into tracingInfo; a first fetch inserts a
                                // record, later fetches update the times and addresses of the
                                // existing one.
                                tracingInfo.setTaskid(taskId);
                                tracingInfo.setLastLocTime(locationTracing.getLastLocTime());
                                tracingInfo.setFirstLocTime(locationTracing.getFirstLocTime());
                                tracingInfo.setStartAddress(locationTracing.getStartAddress());
                                tracingInfo.setEndAddress(locationTracing.getEndAddress());
                                // startMap is called only inside this check, so when the database
                                // is closed the fetched track is not drawn.
                                if (dbManager.isDbOpen()) {
                                    if (dbManager.queryTrackInfo(taskId) == null) {
                                        dbManager.insertTrackInfo(tracingInfo);
                                    } else {
                                        dbManager.updateTrackInfoTime(
                                                taskId,
                                                locationTracing.getLastLocTime(),
                                                locationTracing.getFirstLocTime(),
                                                locationTracing.getStartAddress(),
                                                locationTracing.getEndAddress()
                                        );
                                    }
                                    // The new points are written before startMap, which reads the
                                    // track back from the database and not from the response.
                                    dbManager.insertTrack(taskId, positionList);
                                    startMap();
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a failed request the screen falls back to whatever track the database
                        // already holds.
                        isReturnData = false;
                        startMap();
                    }
                }
        );
    }

    /**
     * Draws the track from the database; fewer than two stored points shows the no-data layout.
     * Planned markers come from cached coordinates, or asynchronously from geocoding when none are
     * cached and fresh data exists, or are skipped and the view fits the track alone. It then adds
     * the two recorded end markers, the green polyline, the dashed links that can already be drawn
     * and the marker-click handler.
     */
    private void startMap() {
        if (dbManager.queryTrack(taskId).size() < 2) {
            noData.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
            countTime.setVisibility(View.GONE);
            browseLocationButton.setVisibility(View.GONE);
            playTrackButton.setVisibility(View.GONE);
            shareTrackButton.setVisibility(View.GONE);
            zoomControlView.setVisibility(View.GONE);
        } else {
            mapView.setVisibility(View.VISIBLE);
            countTime.setVisibility(View.GONE);
            browseLocationButton.setVisibility(View.VISIBLE);
            shareTrackButton.setVisibility(View.VISIBLE);
            playTrackButton.setVisibility(View.GONE);
            zoomControlView.setVisibility(View.VISIBLE);
            // positionList is replaced by the stored track, which may hold more than the last
            // response.
            positionList = null;

            positionList = dbManager.queryTrack(taskId);

            // Recorded start is the last entry and recorded end the first, each built as (latitude
            // [1], longitude [0]).
            realLlStart = new LatLng(Double.parseDouble(positionList.get(positionList.size() - 1)[1]),
                    Double.parseDouble(positionList.get(positionList.size() - 1)[0]));

            realLlEnd = new LatLng(Double.parseDouble(positionList.get(0)[1]),
                    Double.parseDouble(positionList.get(0)[0]));

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // "0.0" in the cached start or end latitude counts as no stored coordinates, just like
            // a missing record.
            if (tracingInfoArray == null
                    || "0.0".equals(tracingInfoArray[3])
                    || "0.0".equals(tracingInfoArray[6])) {
                if (isReturnData) {//做地理编码搜索
                    // Geocodes both addresses within their city names; results arrive later in
                    // SearchStartListener and SearchEndListener, which add the markers, save the
                    // coordinates and fit the view.
                    geoCoderStart.geocode(new GeoCodeOption().city(
                            locationTracing.getTransportInfo().getStart_city_name()).address(
                            locationTracing.getStartAddress()));
                    geoCoderEnd.geocode(new GeoCodeOption().city(
                            locationTracing.getTransportInfo().getTerminal_city_name()).address(
                            locationTracing.getEndAddress()));
                } else {
                    // Offline with no stored coordinates: no planned markers, the view fits just
                    // the recorded points.
                    for (int i = 0; i < positionList.size(); i++) {
                        builder.include(new LatLng(Double.parseDouble(positionList.get(i)[1]),
                                Double.parseDouble(positionList.get(i)[0])));
                    }
                    LatLngBounds latLngBounds = builder.build();
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);
                    baiduMap.animateMapStatus(mapStatusUpdate);
                }
            } else {
                // Stored coordinates: fields 3/4 and 6/7 are latitude/longitude, and the view fits
                // both addresses plus every track point.
                llStart = new LatLng(Double.parseDouble(tracingInfoArray[3]), Double.parseDouble(tracingInfoArray[4]));
                llEnd = new LatLng(Double.parseDouble(tracingInfoArray[6]), Double.parseDouble(tracingInfoArray[7]));

                // 构建MarkerOption，用于在地图上添加Marker
                OverlayOptions ooA = new MarkerOptions().position(llStart).icon(startIcon).zIndex(9).draggable(true).perspective(false);
                startMarker = (Marker) baiduMap.addOverlay(ooA);

                OverlayOptions ooB = new MarkerOptions().position(llEnd).icon(endIcon).zIndex(5).perspective(false);
                endMarker = (Marker) baiduMap.addOverlay(ooB);

                builder.include(llStart);
                builder.include(llEnd);
                for (int i = 0; i < positionList.size(); i++) {
                    builder.include(new LatLng(Double.parseDouble(positionList.get(i)[1]),
                            Double.parseDouble(positionList.get(i)[0])));
                }
                LatLngBounds latLngBounds = builder.build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);
                baiduMap.animateMapStatus(mapStatusUpdate);
            }
            // Playback is set to start at the oldest index; with 2 points totalLatlngCount is 1.
            totalLatlngCount = positionList.size() - 1;
            count = totalLatlngCount;
            List<LatLng> points = new ArrayList<LatLng>();
            // Both recorded ends share realMarkerIcon; the click handler tells them apart by
            // reference.
            OverlayOptions ooRA = new MarkerOptions().position(realLlStart).icon(realMarkerIcon).zIndex(9).draggable(true).perspective(false);
            realStartMarker = (Marker) baiduMap.addOverlay(ooRA);
            OverlayOptions ooRB = new MarkerOptions().position(realLlEnd).icon(realMarkerIcon).zIndex(9).draggable(true).perspective(false);
            realEndMarker = (Marker) baiduMap.addOverlay(ooRB);
            for (int i = 0; i < positionList.size(); i++) {
                points.add(new LatLng(Double.parseDouble(positionList.get(i)[1]),
                        Double.parseDouble(positionList.get(i)[0])));
            }
            // The recorded path as one polyline, 12 pixels wide, in point order.
            OverlayOptions ooPolyline = new PolylineOptions().width(12)
                    .color(Color.parseColor("#91FB03")).points(points);
            baiduMap.addOverlay(ooPolyline);
            // Dashed link from planned pickup to recorded start. When geocoding is pending llStart
            // is still null here and SearchStartListener draws the link instead.
            if (llStart != null) {
                List<LatLng> pointsStart = new ArrayList<LatLng>();
                pointsStart.add(llStart);
                pointsStart.add(realLlStart);
                OverlayOptions oos = new PolylineOptions().width(4)
                        .dottedLine(true)
                        .color(Color.parseColor("#666666"))
                        .points(pointsStart);
                baiduMap.addOverlay(oos);
            }
            // The dashed link from planned delivery to recorded end is drawn only when the
            // transport status equals 40; the same condition applies in SearchEndListener.
            if (llEnd != null && locationTracing != null
                    && locationTracing.getTransportInfo().getStatus() == 40) {
                List<LatLng> pointsEnd = new ArrayList<LatLng>();
                pointsEnd.add(llEnd);
                pointsEnd.add(realLlEnd);
                OverlayOptions ooe = new PolylineOptions().width(4).dottedLine(
                        true).color(Color.parseColor("#666666")).points(pointsEnd);
                baiduMap.addOverlay(ooe);
            }
            // Centers on the clicked marker and opens an info window through buildView; returning
            // true marks the click as handled.
            baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

                public boolean onMarkerClick(final Marker marker) {
                    MapStatusUpdate mapStatusUpdate = null;
                    // Start and end labels use the address [2] and time [3] of the last and first
                    // entries; seconds are multiplied by 1000 for the formatter.
                    String startPosition = positionList.get(positionList.size() - 1)[2];
                    String endPosition = positionList.get(0)[2];
                    String startTime = DateTimeFormatUtil.long2StringByYYHH(Long.parseLong(positionList.get(positionList.size() - 1)[3]) * 1000);
                    String endTime = DateTimeFormatUtil.long2StringByYYHH(Long.parseLong(positionList.get(0)[3]) * 1000);
                    if (marker == realStartMarker) {
                        mapStatusUpdate = MapStatusUpdateFactory.newLatLng(realLlStart);
                        // The type passed is the entry's code [4] plus "start" or "end"; a code
                        // "1" gives "1start", which buildView shows as GPS.
                        buildView(positionList.get(positionList.size() - 1)[4] + "start", realLlStart, startPosition, startTime);
                    } else if (marker == realEndMarker) {
                        mapStatusUpdate = MapStatusUpdateFactory.newLatLng(realLlEnd);
                        buildView(positionList.get(0)[4] + "end", realLlEnd, endPosition, endTime);
                    }
                    // With fresh data the planned-address windows use the response's addresses.
                    // Otherwise they use cached fields 3 and 6, which hold latitudes, as the
                    // displayed text.
                    if (isReturnData) {
                        if (marker == startMarker) {
                            mapStatusUpdate = MapStatusUpdateFactory.newLatLng(llStart);
                            buildView("提货地址", llStart, locationTracing.getStartAddress(), "");
                        } else if (marker == endMarker) {
                            mapStatusUpdate = MapStatusUpdateFactory.newLatLng(llEnd);
                            buildView("到货地址", llEnd, locationTracing.getEndAddress(), "");
                        }
                    } else {
                        if (marker == startMarker) {
                            if (llStart != null) {
                                mapStatusUpdate = MapStatusUpdateFactory.newLatLng(llStart);
                                buildView("提货地址", llStart, tracingInfoArray[3], "");
                            }
                        }
                        if (marker == endMarker) {
                            if (llEnd != null) {
                                mapStatusUpdate = MapStatusUpdateFactory.newLatLng(llEnd);
                                buildView("到货地址", llEnd, tracingInfoArray[6], "");
                            }
                        }
                    }
                    // For the playback marker, the address is searched from the current index
                    // toward older entries: if index 10 has an empty address and index 11 has one,
                    // index 11's text is shown.
                    if (marker == runningMarker) {
                        LatLng llRunning = new LatLng(Double.parseDouble(positionList.get(currentLatlngPosition)[1]),
                                Double.parseDouble(positionList.get(currentLatlngPosition)[0]));
                        mapStatusUpdate = MapStatusUpdateFactory.newLatLng(llRunning);
                        String currentPosition = "";
                        for (int i = currentLatlngPosition; i < positionList.size(); i++) {
                            if (!"".equals(positionList.get(i)[2])) {
                                currentPosition = positionList.get(i)[2];
                                break;
                            }
                        }
                        buildView(positionList.get(currentLatlngPosition)[4],
                                llRunning, currentPosition, DateTimeFormatUtil.long2StringByYYHH(Long.parseLong(positionList.get(currentLatlngPosition)[3]) * 1000));
                    }
                    // Every branch above sets mapStatusUpdate before the map is centered.
                    baiduMap.setMapStatus(mapStatusUpdate);
                    return true;
                }
            });
        }
    }

    /**
     * Binds the views, creates the database helper, geocoders and marker icons and hides every
     * control; the buttons are shown later by startMap once data is drawn.
     */
    private void initView() {
        context = getApplicationContext();
        activity = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("运输轨迹");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        dbManager = new DBManager(context);
        tracingInfo = new TracingInfo();
        // 地址检索模块
        geoCoderStart = GeoCoder.newInstance();
        geoCoderEnd = GeoCoder.newInstance();
        startIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_track_start);
        endIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_track_end);
        playingLR = BitmapDescriptorFactory.fromResource(R.drawable.icon_truck_lr);
        playingRL = BitmapDescriptorFactory.fromResource(R.drawable.icon_truck_rl);
        realMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_track);
        // 地图初始化
        mapView = (MapView) findViewById(R.id.mam_mapsView);
        mapView.setVisibility(View.GONE);
        // 隐藏百度地图logo
        mapView.removeViewAt(1);
        // Runs before the map is used; it scans mapView's own children, so it must come after the
        // view is found.
        hideZoomControls();
        baiduMap = mapView.getMap();
        baiduMap.getUiSettings().setCompassEnabled(true);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        zoomControlView = (ZoomControlView) findViewById(R.id.zoom_control);
        zoomControlView.setBaiduMap(baiduMap);
        zoomControlView.setVisibility(View.GONE);
        countTime = (ImageButton) findViewById(R.id.count_time);
        countTime.setVisibility(View.GONE);
        browseLocationButton = (ImageButton) findViewById(R.id.browse_location);
        browseLocationButton.setVisibility(View.GONE);
        playTrackButton = (ImageButton) findViewById(R.id.play_track);
        playTrackButton.setVisibility(View.GONE);
        shareTrackButton = (ImageButton) findViewById(R.id.track_share);
        shareTrackButton.setVisibility(View.GONE);
        noData = (RelativeLayout) findViewById(R.id.no_data);
        noData.setVisibility(View.GONE);
        // Created here so findLoc's response can fill it and buildView can read it.
        markSpeed = new HashMap<>();
        locationLayout = (RelativeLayout) findViewById(R.id.location_layout);
        locationLayout.setVisibility(View.GONE);
        locationList = (ListView) findViewById(R.id.location_list);
        headerImage = (ImageButton) findViewById(R.id.header_image);
        headerImage.setVisibility(View.GONE);
    }


    /**
     * 构建标注点信息窗口
     */
    private void buildView(String type, LatLng latLng, String position, String time) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Hides the previous window before a new one is inflated, so only the latest stays
        // visible.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // Inflated without a parent; it is attached to the map below with map-anchored layout
        // parameters.
        view = inflater.inflate(R.layout.location_map_start_overlay, null);
        TextView locationType = (TextView) view.findViewById(R.id.location_type);
        TextView newUpdateTime = (TextView) view.findViewById(R.id.last_update_time);
        TextView nowAddress = (TextView) view.findViewById(R.id.now_location);
        View dashLine = view.findViewById(R.id.dash_line);
        RelativeLayout driverLayout = (RelativeLayout) view.findViewById(R.id.driver_layout);
        TextView driverName = (TextView) view.findViewById(R.id.driver_name);
        TextView truckCity = (TextView) view.findViewById(R.id.truck_city);
        TextView truckNumber = (TextView) view.findViewById(R.id.truck_number);
        TextView speed = (TextView) view.findViewById(R.id.speed);
        TextView distance = (TextView) view.findViewById(R.id.distance);
        nowAddress.setText(position);
        // "1…" cases show GPS and "2…" cases show NET; "start" and "end" choose the time caption,
        // and the two address cases show driver and plate. An unmatched type leaves the layout's
        // defaults.
        switch (type) {
            case "1end":
                locationType.setText("GPS");
                locationType.setBackgroundColor(Color.parseColor("#006699"));
                nowAddress.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setTextColor(Color.parseColor("#006699"));
                // Status 30 marks the end point as the current position and adds the remaining
                // distance; any other status shows the end caption.
                if (locationTracing != null && locationTracing.getTransportInfo().getStatus() == 30) {
                    newUpdateTime.setText(time + " - " + "当前位置");
                    LatLng nowLatLng = new LatLng(Double.parseDouble(positionList.get(0)[1]),
                            Double.parseDouble(positionList.get(0)[0]));
                    // The metre distance is cast to int before integer division: 2750 m shows 2
                    // km, and 800 m gives 0, which hides the distance row.
                    int distance1 = (int) DistanceUtil.getDistance(nowLatLng, llEnd) / 1000;
                    if (distance1 < 1) {
                        distance.setVisibility(View.GONE);
                    } else {
                        distance.setVisibility(View.VISIBLE);
                        distance.setText("距终点还有约" + distance1 + "公里");
                    }
                } else {
                    newUpdateTime.setText(time + " - " + "结束定位");
                    distance.setVisibility(View.GONE);
                }
                if (markSpeed.get(positionList.size() + "") != null) {
                    if (!markSpeed.get("0").equals("0")) {
                        speed.setText("时速：" + markSpeed.get("0") + "公里");
                    } else {
                        speed.setVisibility(View.GONE);
                    }
                } else {
                    speed.setVisibility(View.GONE);
                }
                driverLayout.setVisibility(View.GONE);
                if (distance.getVisibility() == View.GONE && speed.getVisibility() == View.GONE) {
                    dashLine.setVisibility(View.GONE);
                } else {
                    dashLine.setVisibility(View.VISIBLE);
                }
                break;
            case "2end":
                locationType.setText("NET");
                locationType.setBackgroundColor(Color.parseColor("#006699"));
                nowAddress.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setTextColor(Color.parseColor("#006699"));
                if (locationTracing != null && locationTracing.getTransportInfo().getStatus() == 30) {
                    newUpdateTime.setText(time + " - " + "当前位置");
                    LatLng nowLatLng = new LatLng(Double.parseDouble(positionList.get(0)[1]),
                            Double.parseDouble(positionList.get(0)[0]));
                    int distance1 = (int) DistanceUtil.getDistance(nowLatLng, llEnd) / 1000;
                    if (distance1 < 1) {
                        distance.setVisibility(View.GONE);
                    } else {
                        distance.setVisibility(View.VISIBLE);
                        distance.setText("距终点还有约" + distance1 + "公里");
                    }
                } else {
                    newUpdateTime.setText(time + " - " + "结束定位");
                    distance.setVisibility(View.GONE);
                }
                if (markSpeed.get(positionList.size() + "") != null) {
                    if (!markSpeed.get("0").equals("0")) {
                        speed.setText("时速：" + markSpeed.get("0") + "公里");
                    } else {
                        speed.setVisibility(View.GONE);
                    }
                } else {
                    speed.setVisibility(View.GONE);
                }
                driverLayout.setVisibility(View.GONE);
                if (distance.getVisibility() == View.GONE && speed.getVisibility() == View.GONE) {
                    dashLine.setVisibility(View.GONE);
                } else {
                    dashLine.setVisibility(View.VISIBLE);
                }
                break;
            case "1start":
                locationType.setText("GPS");
                locationType.setBackgroundColor(Color.parseColor("#006699"));
                nowAddress.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setText(time + " - " + "开始定位");
                // The speed row stays only when markSpeed has a value for key "0" other than "0".
                if (markSpeed.get("0") != null) {
                    if (!markSpeed.get("0").equals("0")) {
                        speed.setText("时速：" + markSpeed.get("0") + "公里");
                    } else {
                        speed.setVisibility(View.GONE);
                    }
                } else {
                    speed.setVisibility(View.GONE);
                }
                distance.setVisibility(View.GONE);
                driverLayout.setVisibility(View.GONE);
                if (distance.getVisibility() == View.GONE && speed.getVisibility() == View.GONE) {
                    dashLine.setVisibility(View.GONE);
                } else {
                    dashLine.setVisibility(View.VISIBLE);
                }
                break;
            case "2start":
                locationType.setText("NET");
                locationType.setBackgroundColor(Color.parseColor("#006699"));
                nowAddress.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setText(time + " - " + "开始定位");
                if (markSpeed.get("0") != null) {
                    if (!markSpeed.get("0").equals("0")) {
                        speed.setText("时速：" + markSpeed.get("0") + "公里");
                    } else {
                        speed.setVisibility(View.GONE);
                    }
                } else {
                    speed.setVisibility(View.GONE);
                }
                distance.setVisibility(View.GONE);
                driverLayout.setVisibility(View.GONE);
                if (distance.getVisibility() == View.GONE && speed.getVisibility() == View.GONE) {
                    dashLine.setVisibility(View.GONE);
                } else {
                    dashLine.setVisibility(View.VISIBLE);
                }
                break;
            // The address cases use locationTracing without a null check, so they rely on a
            // successful fetch.
            case "提货地址":
                locationType.setText(type);
                locationType.setBackgroundColor(Color.parseColor("#4EA220"));
                nowAddress.setTextColor(Color.parseColor("#4EA220"));
                newUpdateTime.setVisibility(View.GONE);
                speed.setVisibility(View.GONE);
                distance.setVisibility(View.GONE);
                driverName.setText(locationTracing.getTransportInfo().getDriver_name() + "["
                        + locationTracing.getTransportInfo().getDriver_mobile() + "]");
                // The plate is split after two characters: a seven-character plate gives two for
                // truckCity and five for truckNumber.
                truckCity.setText(locationTracing.getTransportInfo().getPlate_number().substring(0, 2));
                truckNumber.setText(locationTracing.getTransportInfo().getPlate_number()
                        .substring(2, locationTracing.getTransportInfo().getPlate_number().length()));
                break;
            case "到货地址":
                locationType.setText(type);
                locationType.setBackgroundColor(Color.parseColor("#AD0A00"));
                nowAddress.setTextColor(Color.parseColor("#AD0A00"));
                newUpdateTime.setVisibility(View.GONE);
                speed.setVisibility(View.GONE);
                distance.setVisibility(View.GONE);
                driverName.setText(locationTracing.getTransportInfo().getDriver_name() + "["
                        + locationTracing.getTransportInfo().getDriver_mobile() + "]");
                truckCity.setText(locationTracing.getTransportInfo().getPlate_number().substring(0, 2));
                truckNumber.setText(locationTracing.getTransportInfo().getPlate_number()
                        .substring(2, locationTracing.getTransportInfo().getPlate_number().length()));
                break;
        }
        // mapMode pins the window to the geographic position, so it moves with the map when
        // panned.
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode);
        builder.position(latLng);
        MapViewLayoutParams layoutParams = builder.build();
        mapView.addView(view, layoutParams);
        // Any map touch hides the current window; this listener is replaced on every buildView
        // call.
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                view.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 地图搜索监听，处理搜索之后的结果
     * start地址
     */
    public class SearchStartListener implements OnGetGeoCoderResultListener {

        /**
         * Receives the pickup address geocoding started in startMap; a failed or null result
         * leaves llStart unchanged and draws nothing.
         */
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                llStart = result.getLocation();
                // Saves the coordinates so later visits take startMap's cached branch and skip
                // geocoding.
                if (dbManager.isDbOpen()) {
                    dbManager.updateTrackInfo(true, taskId, llStart.latitude, llStart.longitude);
                }
                // 构建MarkerOption，用于在地图上添加Marker
                OverlayOptions ooA = new MarkerOptions().position(llStart).icon(startIcon).zIndex(9).draggable(true).perspective(false);
                // 在地图上添加Marker，并显示
                startMarker = (Marker) baiduMap.addOverlay(ooA);
                // Adds the dashed link to the recorded start that startMap could not draw while
                // llStart was null.
                if (llStart != null) {
                    List<LatLng> pointsStart = new ArrayList<LatLng>();
                    pointsStart.add(llStart);
                    pointsStart.add(realLlStart);
                    OverlayOptions oos = new PolylineOptions().width(4)
                            .dottedLine(true)
                            .color(Color.parseColor("#666666"))
                            .points(pointsStart);
                    baiduMap.addOverlay(oos);
                }
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseResult) {
        }
    }

    /**
     * end地址
     */
    public class SearchEndListener implements OnGetGeoCoderResultListener {

        /**
         * Receives the delivery geocode and also fits the camera, since startMap's geocoding
         * branch does no framing itself.
         */
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // The addresses are added to the bounds only on success; the track points are added
            // either way, so a failed lookup still frames the route.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                llEnd = result.getLocation();
                if (dbManager.isDbOpen()) {
                    dbManager.updateTrackInfo(false, taskId, llEnd.latitude, llEnd.longitude);
                }
                // 构建MarkerOption，用于在地图上添加Marker
                OverlayOptions ooB = new MarkerOptions().position(llEnd).icon(endIcon).zIndex(5).perspective(false);
                // 在地图上添加Marker，并显示
                endMarker = (Marker) baiduMap.addOverlay(ooB);
                builder.include(llStart);
                builder.include(llEnd);
            }
            // positionList is checked here, unlike in the start listener, because this callback
            // fits the bounds over it.
            if (positionList != null) {
                for (int i = 0; i < positionList.size(); i++) {
                    builder.include(new LatLng(Double.parseDouble(positionList.get(i)[1]),
                            Double.parseDouble(positionList.get(i)[0])));
                }
            }
            LatLngBounds latLngBounds = builder.build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);
            baiduMap.animateMapStatus(mapStatusUpdate);
            // Same status-40 condition as startMap for the dashed link to the recorded end.
            if (llEnd != null
                    && locationTracing.getTransportInfo().getStatus() == 40) {
                List<LatLng> pointsEnd = new ArrayList<LatLng>();
                pointsEnd.add(llEnd);
                pointsEnd.add(realLlEnd);
                OverlayOptions ooe = new PolylineOptions().width(4).dottedLine(
                        true).color(Color.parseColor("#666666")).points(pointsEnd);
                baiduMap.addOverlay(ooe);
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseResult) {
        }
    }

    /**
     * Turns the two SDK error broadcasts registered in onCreate into toasts; other actions are
     * ignored.
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            if (s.equals(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR)) {
                ToastUtil.showSortToast(context, "网络异常，请稍后重试！");
            } else if (s.equals(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_NETWORK_ERROR)) {
                ToastUtil.showSortToast(context, "网络错误！");
            }
        }
    }


    @Override
    public void onResume() {
        // The MapView must receive the activity's resume and pause events.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics run only when StaticParams.ENVIRONMENT_NUMBER is 0, with start and stop paired
        // across onStart and onStop.
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            startGoogleAnalyze(TAG);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            stopGoogleAnalyze();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing isStart first lets a running playback thread exit its loop; setting mapView to
        // null makes the location listener ignore later fixes.
        isStart = false;
        mapView.onDestroy();
        mapView = null;
        geoCoderStart.destroy();
        geoCoderEnd.destroy();
        // Matches the registration on the application context in onCreate.
        context.unregisterReceiver(mReceiver);
        super.onDestroy();
        // 回收 bitmap 资源
        startIcon.recycle();
        endIcon.recycle();
        playingLR.recycle();
        playingRL.recycle();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 隐藏缩放图标
     */
    private void hideZoomControls() {
        // Scans every direct child of mapView and hides the last ZoomControls found; when there is
        // none, nothing changes.
        int childCount = mapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
            }
        }
        if (zoom != null) {
            zoom.setVisibility(View.GONE);
        }
    }
}
