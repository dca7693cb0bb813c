/*
 * Shows one vehicle's recorded track on a Baidu map and can replay it as a moving truck icon.
 * onCreateView initializes the SDK, the views and a broadcast receiver. When the network is up, it
 * fetches the track with the stored user id and access token. The response fills positionList,
 * from which the polyline, the end marker and the map bounds are drawn; marker taps and the
 * location list dialog read the same list. The play button starts a background thread that walks
 * the list from its last element toward index 0 and posts each point to a main-thread Handler that
 * recenters the map, with count, pace, isStart, isPlaying and currentLatlngPosition shared between
 * the two threads.
 */
package com.ixtevel.kon.manager.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.BrowseLocationAdapter;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.LocationTracing;
import com.ixtevel.kon.manager.utils.AlertDialogUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.view.CustomDialog;
import com.ixtevel.kon.manager.view.ZoomControlView;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 货车轨迹
 * Use the {@link TruckTrackFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TruckTrackFragment extends BaseFragment {

    /**
     * Screen path handed to startGoogleAnalyze in onStart.
     */
    private static final String TAG = "/56kon/manager/vehicle_path";

    /* UI */
    private MapView mapView;
    /**
     * Obtained from mapView in initView; every overlay, listener and map status change in this
     * fragment goes through it.
     */
    private BaiduMap baiduMap;
    /**
     * Placeholder shown in place of the map, the zoom control and both buttons when the request
     * fails, returns an error code or returns an empty list.
     */
    private RelativeLayout noData;
    /**
     * view is the inflated fragment root that initView searches; v is the info popup currently
     * placed on the map by buildView, hidden by the next buildView call or by a map tap.
     */
    private View view, v;
    /**
     * Custom zoom buttons bound to baiduMap, used in place of the MapView's built-in ZoomControls
     * that hideZoomControls hides.
     */
    private ZoomControlView zoomControlView;
    private ImageButton browseLocationButton, playTrackButton;
    /* Baidu Map */
    private BitmapDescriptor start, end, playingLR, playingRL;
    /**
     * llStart comes from the last element of positionList and llEnd from element 0, so the list
     * runs from the end of the trip back to its start; both points bound the map view.
     */
    private LatLng llStart, llEnd;
    /**
     * Compared by identity in the marker click listener to pick the popup; runningMarker is
     * created and moved by the playback thread.
     */
    private Marker endMarker, runningMarker;
    /* Baidu map SDK receiver */
    private SDKReceiver mReceiver;
    /**
     * Set true when playback starts and false when the user pauses; the playback thread checks it
     * after each step.
     */
    private boolean isStart = true;
    /**
     * Click counter whose parity is the play state: odd means playing, even means paused or
     * finished. The Handler decrements it at the final point so the next click makes it odd again.
     */
    private int isPlaying = 0;
    /**
     * Index of the last element of positionList (size minus one), set once per successful
     * response.
     */
    private int totalLatlngCount = 0;
    /**
     * Index of the point the truck marker is on; written by the playback thread, read by the
     * Handler and the marker click listener.
     */
    private int currentLatlngPosition = 0;
    /**
     * Milliseconds the playback thread sleeps between steps.
     */
    private int runTime = 200;
    /**
     * How many list elements each playback step advances; recomputed at the start of every run.
     */
    private int pace = 1;
    /**
     * Index the next playback run begins from: the last index at first, the paused index after a
     * pause, and the last index again after the final point.
     */
    private int count = 0;
    /**
     * volatile so the main thread and a running playback thread both see the newest thread; a
     * thread that finds it is no longer playThread saves its index and stops.
     */
    private volatile Thread playThread;
    /* Activity & Context */
    private Context context;
    /* App data */
    private List<String[]> positionList;
    /**
     * Query parameters of the track request: user_id and access_token.
     */
    private HashMap<String, String> params;
    private AccessToken accessToken;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment TruckTrackFragment.
     */
    public static TruckTrackFragment newInstance() {
        TruckTrackFragment fragment = new TruckTrackFragment();
        return fragment;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public TruckTrackFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Application context: the SDK receiver is registered on it here and unregistered from it
        // in onDestroyView, so both calls use the same object.
        context = getActivity().getApplicationContext();

        // The Baidu SDK has to be initialized before the layout holding the MapView is inflated.
        SDKInitializer.initialize(context);

        view = inflater.inflate(R.layout.tracing_truck, container, false);
        // Must follow the inflate, since initView looks up every child through view.
        initView();

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
        iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR);
        mReceiver = new SDKReceiver();
        // Registered before the network check, so onDestroyView finds a registered receiver
        // whichever branch runs.
        context.registerReceiver(mReceiver, iFilter);

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
            // With no network the fragment returns a null view and sets up no request, listeners
            // or playback.
            view = null;
        } else {
            baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                    // Keeps the custom zoom buttons' state in step with the zoom level, including
                    // changes made by animations and playback.
                    zoomControlView.refreshZoomButtonStatus(mapStatus.zoom);
                }
            });

            // 获取车辆轨迹数据
            params = new HashMap<>();
            // The user id comes from the stored token; the access token prefers the in-memory
            // StaticParams value and falls back to the stored one when that is null.
            params.put("user_id", "" + AccessTokenUtil.readAccessToken(context).getUid());
            if (StaticParams.access_token != null)
                params.put("access_token", StaticParams.access_token);
            else
                params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());

            final Gson gson = new Gson();

            // The loading dialog from AlertDialogUtil is passed to the client along with the
            // success and error listeners.
            VolleyHttpClient.getInstance(context).getJson(ApiUrl.GPS_LOC_OUTLINE, params,
                    AlertDialogUtil.loading(getActivity(), "加载地图数据中..."),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // An error-code response hides the map widgets, shows the placeholder
                            // and lets GsonUtil report the error.
                            if (CheckErrorCode.isErrorCode(response)) {
                                noData.setVisibility(View.VISIBLE);
                                mapView.setVisibility(View.GONE);
                                zoomControlView.setVisibility(View.GONE);
                                playTrackButton.setVisibility(View.GONE);
                                browseLocationButton.setVisibility(View.GONE);
                                GsonUtil.formatJsonVolleyError(getActivity(), response);
                            } else {
                                noData.setVisibility(View.GONE);
                                mapView.setVisibility(View.VISIBLE);
                                zoomControlView.setVisibility(View.VISIBLE);
                                playTrackButton.setVisibility(View.VISIBLE);
                                browseLocationButton.setVisibility(View.VISIBLE);
                                Log.d("responce", response);
                                LocationTracing locationTracing = gson.fromJson(response, LocationTracing.class);
                                // Each element is a String array: [0] longitude and [1] latitude
                                // as decimal strings, [2] an address that may be empty, [3] a time
                                // value multiplied by 1000 before formatting, and [4] a type code
                                // that buildView shows as GPS for "1" and NET for "2".
                                positionList = locationTracing.getLocList();
                                // An empty list is handled like a failure, so llStart, llEnd and
                                // the playback indexes are never taken from an empty list.
                                if (positionList.isEmpty()) {
                                    noData.setVisibility(View.VISIBLE);
                                    mapView.setVisibility(View.GONE);
                                    zoomControlView.setVisibility(View.GONE);
                                    playTrackButton.setVisibility(View.GONE);
                                    browseLocationButton.setVisibility(View.GONE);
                                    return;
                                }
                                // Example: with 120 points totalLatlngCount and count are both
                                // 119, so playback starts at index 119, the start of the track.
                                totalLatlngCount = positionList.size() - 1;
                                count = totalLatlngCount;
                                List<LatLng> points = new ArrayList<>();
                                // 地图设定
                                llStart = new LatLng(Double.parseDouble(positionList.get(positionList.size() - 1)[1]), Double.parseDouble(positionList.get(positionList.size() - 1)[0]));
                                llEnd = new LatLng(Double.parseDouble(positionList.get(0)[1]), Double.parseDouble(positionList.get(0)[0]));

                                // Points are collected in list order and drawn as one polyline
                                // whose width and color come from the first polyJumpList entry;
                                // the bounds that follow include only llStart and llEnd, so the
                                // camera fits those two points.
                                for (int i = 0; i < locationTracing.getLocList().size(); i++) {
                                    points.add(new LatLng(Double.parseDouble(positionList.get(i)[1]), Double.parseDouble(positionList.get(i)[0])));
                                }

                                //range中加入两个地点即可限定显示地图范围，并且设置地图自动缩放和平移。
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                                //构建折线的Option对象
                                OverlayOptions ooPolyline = new PolylineOptions().width(locationTracing.getPolyJumpList().get(0).getStrokeWeight())
                                        .color(Color.parseColor(locationTracing.getPolyJumpList().get(0).getStrokeColor()))
                                        .points(points);

                                //折线
                                baiduMap.addOverlay(ooPolyline);


                                //构建Marker图标
                                OverlayOptions endMarkerOption = new MarkerOptions()
                                        .position(llEnd)
                                        .icon(end)
                                        .zIndex(5)
                                        .perspective(false);

                                //在地图上添加Marker，并显示
                                endMarker = (Marker) baiduMap.addOverlay(endMarkerOption);


                                // 构建地理区域
                                builder.include(llStart)
                                        .include(llEnd);
                                //最后合并包含所有点的地理区域
                                LatLngBounds bounds = builder.build();
                                //调整地图视野到指定的地理范围
                                MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);
                                //正常缩放
                                baiduMap.animateMapStatus(msUpdate);


                                //给地图添加marker的监听事件
                                baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                                    /**
                                     * 地图 Marker 覆盖物点击事件监听函数
                                     * @param marker 被点击的 marker
                                     */
                                    public boolean onMarkerClick(Marker marker) {
                                        // Centers the map on the tapped marker and opens its info
                                        // popup built from positionList.
                                        MapStatusUpdate u = null;
                                        // Element 0 is the end of the track, so its address and
                                        // time fill the end popup.
                                        String[] resultData = positionList.get(0);
                                        String endPosition = resultData[2];
                                        // long2StringByYYHH receives the stored value times 1000.
                                        String endTime = DateTimeFormatUtil.long2StringByYYHH(Long.parseLong(resultData[3]) * 1000);
                                        //判断，如果marker是终点marker
                                        if (marker == endMarker) {
                                            //地图中心移到终点
                                            u = MapStatusUpdateFactory.newLatLng(llEnd);
                                            // The "终点" type is shown as the label and selects the
                                            // end colors in buildView.
                                            buildView("终点", llEnd, endPosition, endTime);


                                            //判断，如果marker是正在运动的车辆图标
                                        } else if (marker == runningMarker) {
                                            //地图中心移到车辆当前位置
                                            LatLng runningLatLng = new LatLng(Double.parseDouble(positionList.get(currentLatlngPosition)[1]), Double.parseDouble(positionList.get(currentLatlngPosition)[0]));
                                            // currentLatlngPosition is the last step reached by
                                            // the running thread, or the paused position.
                                            u = MapStatusUpdateFactory.newLatLng(runningLatLng);

                                            //从当前点往后找第一个非空地址
                                            String endPos = "";
                                            // Higher indexes lie toward the start of the track; if
                                            // every remaining address is empty, endPos stays the
                                            // empty string.
                                            for(int i = currentLatlngPosition; i < positionList.size(); i++){
                                                if("".equals(positionList.get(i)[2])){
                                                    continue;
                                                }
                                                endPos = positionList.get(i)[2];
                                                break;
                                            }
                                            // Element [4] goes in as the type, so the running
                                            // point gets the GPS/NET label and the third color.
                                            buildView(positionList.get(currentLatlngPosition)[4], runningLatLng, endPos, DateTimeFormatUtil.long2StringByYYHH(Long.parseLong(positionList.get(currentLatlngPosition)[3]) * 1000));
                                        }
                                        //直接更新位置即可
                                        baiduMap.setMapStatus(u);
                                        // Returning false leaves the tap to the map SDK's own
                                        // handling as well.
                                        return false;
                                    }
                                });
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network error shows the same placeholder as an error-code or empty
                            // response.
                            noData.setVisibility(View.VISIBLE);
                            mapView.setVisibility(View.GONE);
                            zoomControlView.setVisibility(View.GONE);
                            playTrackButton.setVisibility(View.GONE);
                            browseLocationButton.setVisibility(View.GONE);
                        }
                    });


            browseLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CustomDialog alertDialog = new CustomDialog(getActivity(), 0.88, 0.78);

                    alertDialog.setTitle("位置信息");

                    // The dialog lists the points of positionList through BrowseLocationAdapter;
                    // its only button dismisses it.
                    BrowseLocationAdapter browseLocationAdapter = new BrowseLocationAdapter(context, positionList);
                    alertDialog.setAdapter(browseLocationAdapter);

                    View.OnClickListener buttonOnclickListener =
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            };

                    alertDialog.setNegativeButton(buttonOnclickListener);
                }
            });

            //一个处理轨迹回放的handler
            final Handler handler = new Handler() {
                // Created on the main thread in onCreateView, so messages sent by the playback
                // thread are handled on the UI thread, where the map may be moved.
                @Override
                public void handleMessage(Message msg) {
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng((LatLng) msg.obj);
                    baiduMap.setMapStatus(mapStatusUpdate);
                    //如果走完全程
                    if (currentLatlngPosition == totalLatlngCount % pace) {
                        // Reached when the marker index equals the final playback index
                        // totalLatlngCount % pace. Example: 119 % 2 = 1, so a run with pace 2 ends
                        // at index 1.
                        playTrackButton.setImageResource(R.drawable.ic_start_play);
                        // Cancels out the click that started this run, leaving isPlaying even so
                        // the next click starts a new run.
                        isPlaying--;
                        runningMarker.remove();
                    }
                    super.handleMessage(msg);
                }
            };
            playTrackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Odd after the increment starts or resumes playback; even pauses it.
                    isPlaying++;
                    if (isPlaying % 2 != 0) {
                        playTrackButton.setImageResource(R.drawable.ic_stop_play);
                        isStart = true;
                        //重新设定地图，让用户可以查看整个路线
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        // Reframes the map on the track's two end points before the marker starts
                        // moving.
                        builder.include(llStart).include(llEnd);
                        LatLngBounds bounds = builder.build();
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);
                        baiduMap.animateMapStatus(mapStatusUpdate);
                        //线程
                        final Thread previous = playThread;
                        playThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (previous != null) {
                                    try {
                                        previous.join();
                                    } catch (InterruptedException e) {
                                        // An interrupted wait abandons this run without touching
                                        // the marker.
                                        return;
                                    }
                                }
                                //如果已经播放过了，先移除再继续
                                if (runningMarker != null) {
                                    // A marker left by an earlier run is removed so this run adds
                                    // a fresh one with a direction icon.
                                    runningMarker.remove();
                                    runningMarker = null;
                                }
                                //播放策略pace为播放的频率
                                pace = totalLatlngCount / 50;
                                if (pace < 1) {
                                    pace = 1;
                                }
                                // count is either the last index or an index reached earlier with
                                // the same pace, so the walk ends at totalLatlngCount % pace; with
                                // 119 and pace 2 it visits 119, 117, ..., 1.
                                for (int i = count; i >= 0; i = i - pace) {
                                    // Published for the Handler and the marker click listener.
                                    currentLatlngPosition = i;
                                    LatLng latLng = new LatLng(Double.parseDouble(positionList.get(i)[1]), Double.parseDouble(positionList.get(i)[0]));
                                    //首个点创建车辆标记，之后只移动标记
                                    if (i == count) {
                                        //判断行驶方向
                                        OverlayOptions markerOption;
                                        // Compares the starting point's longitude with element
                                        // 0's: a larger starting longitude means the track heads
                                        // toward lower longitudes and playingRL is used, otherwise
                                        // playingLR.
                                        if (Double.parseDouble(positionList.get(count)[0]) > Double.parseDouble(positionList.get(0)[0])) {
                                            markerOption = new MarkerOptions()
                                                    .position(latLng)
                                                    .icon(playingRL);
                                        } else {
                                            markerOption = new MarkerOptions()
                                                    .position(latLng)
                                                    .icon(playingLR);
                                        }
                                        // Only the first step of a run adds a marker; later steps
                                        // move it with setPosition.
                                        runningMarker = (Marker) baiduMap.addOverlay(markerOption);
                                    } else {
                                        runningMarker.setPosition(latLng);
                                    }
                                    try {
                                        // Sets the speed at one step per runTime milliseconds; an
                                        // interrupted sleep just goes on to the next step.
                                        Thread.sleep(runTime);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    //把消息传递给handler处理，更新地图界面
                                    Message message = handler.obtainMessage();
                                    // The LatLng rides in message.obj to the Handler, which
                                    // recenters the map on it.
                                    message.obj = latLng;
                                    message.sendToTarget();
                                    //播放到终点，重置起始位置并移除标记
                                    if (i == totalLatlngCount % pace) {
                                        // count goes back to the last index for the next run,
                                        // while the Handler resets the button and isPlaying.
                                        count = positionList.size() - 1;
                                        runningMarker.remove();

                                    }
                                    //暂停时记录当前位置，下次从此处继续播放
                                    if ((!isStart || playThread != Thread.currentThread()) && i != totalLatlngCount % pace) {
                                        // Triggers on a pause or when a newer thread has replaced
                                        // this one, but not at the final point, where count was
                                        // already reset.
                                        count = i;
                                        break;
                                    }
                                }
                            }
                        });
                        playThread.start();
                    } else {
                        // Pausing only clears isStart; the running thread notices after its
                        // current sleep and step.
                        playTrackButton.setImageResource(R.drawable.ic_start_play);
                        isStart = false;
                    }
                }
            });

        }
        // Null when the network was unavailable at creation.
        return view;
    }

    /**
     * Loads the four marker bitmaps that onDestroy recycles, then binds the map, zoom control,
     * buttons and placeholder from view.
     */
    private void initView() {
        start = BitmapDescriptorFactory.fromResource(R.drawable.icon_track);
        end = BitmapDescriptorFactory.fromResource(R.drawable.icon_track);
        playingLR = BitmapDescriptorFactory.fromResource(R.drawable.icon_truck_lr);
        playingRL = BitmapDescriptorFactory.fromResource(R.drawable.icon_truck_rl);
        mapView = (MapView) view.findViewById(R.id.mam_mapsView);

        // Needs only mapView's child views, so it can run before baiduMap is fetched.
        hideZoomControls();

        baiduMap = mapView.getMap();
        zoomControlView = (ZoomControlView) view.findViewById(R.id.zoom_control);
        zoomControlView.setBaiduMap(baiduMap);
        browseLocationButton = (ImageButton) view.findViewById(R.id.browse_location);
        playTrackButton = (ImageButton) view.findViewById(R.id.play_track);

        noData = (RelativeLayout) view.findViewById(R.id.no_data);
    }

    /**
     * Shows an info popup anchored to a map coordinate: the previous popup is hidden, a new one is
     * inflated and filled, and a map tap hides it. type is either a location code or a label such
     * as "终点".
     */
    private void buildView(String type, LatLng ll, String position, String time) {

        LayoutInflater factory = LayoutInflater.from(context);
        // The earlier popup is hidden; it stays a child of mapView.
        if (v != null)
            v.setVisibility(View.GONE);

        v = factory.inflate(R.layout.location_map_start_overlay, null);

        TextView nowAddr = (TextView) v.findViewById(R.id.now_location); // 当前地点
        TextView newUpdateTime = (TextView) v.findViewById(R.id.last_update_time); // 更新时间

        TextView locationType = (TextView) v.findViewById(R.id.location_type);

        nowAddr.setText(position);
        newUpdateTime.setText(time);
        // Codes "1" and "2" appear as GPS and NET; any other type, including the end label,
        // appears as given.
        if ("1".equals(type))
            locationType.setText("GPS");
        else if ("2".equals(type))
            locationType.setText("NET");
        else
            locationType.setText(type);
        // One color is used for the start label, another for the end label and a third for all
        // other types, on both texts and on the type background.
        if ("起点".equals(type)) {
            newUpdateTime.setTextColor(Color.parseColor("#4EA220"));
            nowAddr.setTextColor(Color.parseColor("#4EA220"));
            locationType.setBackgroundColor(Color.parseColor("#4EA220"));
        } else if ("终点".equals(type)) {
            newUpdateTime.setTextColor(Color.parseColor("#AD0A00"));
            nowAddr.setTextColor(Color.parseColor("#AD0A00"));
            locationType.setBackgroundColor(Color.parseColor("#AD0A00"));
        } else {
            newUpdateTime.setTextColor(Color.parseColor("#006699"));
            nowAddr.setTextColor(Color.parseColor("#006699"));
            locationType.setBackgroundColor(Color.parseColor("#006699"));
        }

        MapViewLayoutParams.Builder params = new MapViewLayoutParams.Builder();

        // mapMode ties the popup to the geographic position ll, so it follows the map as it pans
        // and zooms.
        params.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode);

        params.position(ll);

        MapViewLayoutParams layoutParams = params.build();

        mapView.addView(v, layoutParams);

        // Replaced on each call; a map tap hides whichever popup v refers to at that moment.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图点击事件回调函数
             * @param poi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi poi) {
                // POI taps are not consumed.
                return false;
            }

            /**
             * 地图点击事件回调函数
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                v.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Analytics run only when ENVIRONMENT_NUMBER is 0; onStop uses the same test, so start and
        // stop stay paired.
        if (StaticParams.ENVIRONMENT_NUMBER == 0)
            startGoogleAnalyze(TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (StaticParams.ENVIRONMENT_NUMBER == 0)
            stopGoogleAnalyze();
    }

    @Override
    public void onPause() {
        // The MapView needs the host's pause and resume passed on to it.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Matches the registration made in onCreateView on the same application context.
        context.unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops the location client only if one was set.
        if (locationClient != null)
            locationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        // Cleared so MyLocationListenner ignores locations that arrive after the map is destroyed.
        mapView = null;
        super.onDestroy();
        // The bitmap descriptors are recycled after the map that drew them is destroyed.
        start.recycle();
        end.recycle();
        playingRL.recycle();
        playingLR.recycle();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    /**
     * Hide the map zoom controllers
     */
    private void hideZoomControls() {
        // Scans the MapView's own children for the SDK's built-in ZoomControls; if several match,
        // the last one found is hidden.
        int childCount = mapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
            }
        }
        zoom.setVisibility(View.GONE);
    }

    /**
     * Location client and listener for the my-location layer; onDestroy stops the client when it
     * is not null.
     */
    LocationClient locationClient;
    /**
     * Only the first received location moves the map to the device position.
     */
    boolean isFirstLoc = true; // 是否首次定位
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不再处理新接收的位置
            if (location == null || mapView == null)
                return;
            // Accuracy radius and coordinates come from the fix; the direction is fixed at 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // Later fixes update the location dot without moving the map.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                baiduMap.animateMapStatus(u);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {

        /**
         * Shows a toast for the SDK's key-permission error and network error broadcasts; any other
         * action is ignored.
         */
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            if (s.equals(SDKInitializer.SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR)) {
                ToastUtil.showSortToast(context, "网络异常，请稍后重试！");
            } else if (s.equals(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR)) {
                ToastUtil.showSortToast(context, "网络错误！");
            }
        }
    }
}
