/*
 * Shows one person's location track on a Baidu map and can replay it as an animated marker.
 * initView sets up the map and calls findLoc, which fetches the track over Volley; a successful
 * response fills list and calls startMap to draw a dot or polyline, the latest-position marker and
 * a marker click listener. The location button opens a bottom layer with the point list. The play
 * button starts a background thread that walks the list from its oldest entry (last index) toward
 * index 0, moving the running marker and posting each point to PlayHandler. On the main thread,
 * PlayHandler recentres the map and highlights the matching row. The fields isStart, isPlaying,
 * playingCount, totalCount and currentLatlngPosition are shared between that thread, the handler
 * and onClick.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.LocationTrack;
import com.ixtevel.kon.manager.entity.TaskTrack;
import com.ixtevel.kon.manager.map.OverlayManager;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.LocationAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.DisplayUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.ViewAnimUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FloatingActionButton;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.OverlayView;
import com.ixtevel.kon.manager.widget.ZoomControlView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @功能描述 一键跟单 轨迹
 */
public class OneKeyTrackActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener {
    /**
     * Holds only the latest-position marker options added in markerStartAndEnd; the OverlayManager
     * built in onMapLoaded adds and fits to exactly this list.
     */
    private List<OverlayOptions> overlayOptions = new ArrayList<>();
    /**
     * Read by the playback thread after each step and by PlayHandler; setting it false makes the
     * thread save its index and exit, and makes the handler ignore the point.
     */
    private boolean isStart = true;//控制停止播放标志
    private boolean isPlaying = false;
    /**
     * Its parity decides what startPlay does: an odd count after the increment starts playback, an
     * even count pauses. PlayHandler decrements it at the end of a run, so the next press starts
     * again.
     */
    private int playingCount = 0;//播放按钮点击次数
    /**
     * Index the replay counts down from when computing pace and the stop index; set to list.size()
     * - 1 by the location button or to the tapped row by an item click.
     */
    private int totalLatlngCount = 0;//控制折线出现的经纬点总数
    /**
     * Index the next replay starts from; after a pause it holds the index where the thread
     * stopped, and at the end of a run it is reset to the last index.
     */
    private int totalCount = 0;//播放起始位置
    /**
     * Written by the playback thread on every step and read by PlayHandler to pick the row to
     * highlight and scroll to.
     */
    private int currentLatlngPosition = 0;
    /**
     * Milliseconds the thread sleeps between steps. A run has at most about 100 steps (see pace),
     * so a replay lasts roughly 10 to 20 seconds.
     */
    private int runTime = 200; //控制画线的间隔时间（这样才有动画效果）
    private LocationAdapter adapter;
    private List<LocationTrack> list = new ArrayList<>();
    private PlayHandler handler;

    private boolean isFullScreen = false;
    /**
     * Height of the bottom layer as laid out; the collapse animations and the location button
     * restore this value.
     */
    private int orgHeight = 0;
    /**
     * Stays false until the first fetch fails or answers, so back presses made before then are
     * swallowed by onBackPressed.
     */
    private boolean canFinish = false;
    private Activity activity;
    private Animation popupEnter;
    private Animation popupExit;
    private long shareId;

    /**
     * Static, holding only a weak reference, so queued messages do not keep the activity strongly
     * reachable. Each message carries the LatLng that the playback thread has just reached.
     */
    static class PlayHandler extends Handler {
        private WeakReference<OneKeyTrackActivity> weakReference;

        PlayHandler(OneKeyTrackActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final OneKeyTrackActivity activity = weakReference.get();
            super.handleMessage(msg);
            // After a pause or onDestroy, isStart is false and points still in the queue are
            // dropped without moving the map.
            if (activity.isStart) {
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(
                        (LatLng) msg.obj);
                activity.baiduMap.setMapStatus(mapStatusUpdate);
                activity.adapter.setMoreState(activity.currentLatlngPosition);
                activity.adapter.notifyDataSetChanged();
                activity.recyclerView.scrollToPosition(activity.currentLatlngPosition);
                // totalLatlngCount % pace is the last index the countdown hits; for example 103
                // points give pace 2 and the loop 103, 101, …, 1, so 1 marks the end.
                if (activity.currentLatlngPosition == activity.totalLatlngCount % activity.pace) {
                    activity.isPlaying = false;
                    activity.ivPlay.setImageResource(R.drawable.transport_location_popups_broadcast);
                    // Undoes the increment of the press that started this run, leaving
                    // playingCount even, so the next press counts as a start, not a pause.
                    activity.playingCount--;
                }
            }
        }
    }

    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.zoom_control)
    ZoomControlView zoomControl;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.ll_layer)
    LinearLayout llLayer;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.iv_up)
    ImageView ivUp;
    @Bind(R.id.rl_play)
    RelativeLayout rlPlay;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.fab_location)
    FloatingActionButton fabLocation;
    /**
     * Step size of the replay, set to totalLatlngCount / 50 but at least 1; 120 gives pace 2 (61
     * steps), and 30 gives pace 1 (31 steps).
     */
    private int pace = 0;
    private BaiduMap.OnMarkerClickListener onMarkerClickListener;
    private LatLng latLng;
    private Marker runningMarker;
    private Marker currentMarker;
    private BitmapDescriptor playingIcon;
    private BitmapDescriptor currentIcon;
    private OverlayView overlayView;
    private BaiduMap baiduMap;
    private Context context;
    private long userId;

    //默认比例地图
    @Override
    public void onMapLoaded() {
        // When the map finishes loading, adds the options in overlayOptions and zooms so they all
        // fit.
        OverlayManager overlayManager = new OverlayManager(baiduMap) {
            // 通过一个覆盖物管理器构造函数，然后扩展它的方法，有些是必须要覆盖的
            @Override
            public List<OverlayOptions> getOverlayOptions() {
                // 返回overlay
                return overlayOptions;
            }

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes marker clicks at this manager, without further handling
                // here.
                return true;
            }
        };
        overlayManager.addToMap();
        overlayManager.zoomToSpan();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_track);
        setGoogleTag("");
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Screen position that a tapped marker is moved to: horizontally centred and 30 dp below the
     * vertical centre.
     */
    private Point point = new Point();

    private void initView() {
        context = KonApplication.getContext();
        activity = this;
        Intent intent = getIntent();
        // Both extras default to -1 when absent; findLoc sends each one only when it is positive.
        userId = intent.getLongExtra("id", -1);
        shareId = intent.getLongExtra("shareId", -1);
        popupEnter = AnimationUtils.loadAnimation(context, R.anim.popup_enter);
        popupExit = AnimationUtils.loadAnimation(context, R.anim.popup_exit);
        playingIcon = BitmapDescriptorFactory.fromResource(R.drawable.transport_location_play);
        currentIcon = BitmapDescriptorFactory.fromResource(R.drawable.transport_location_current);
        // Removes the map view's child at index 1 before any other map setup.
        mapView.removeViewAt(1);
        // Hides the map's built-in zoom buttons; zoomControl is a separate widget that gets the
        // BaiduMap and follows zoom changes through onMapStatusChange.
        hideZoomControls();
        baiduMap = mapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));
        baiduMap.getUiSettings().setCompassEnabled(true);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        zoomControl.setBaiduMap(baiduMap);
        zoomControl.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        llLayer.setVisibility(View.GONE);
        // Read before the layer is ever resized, so it is the layout's own height; the layer is
        // hidden but still has layout params.
        orgHeight = llLayer.getLayoutParams().height;
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setOnMapStatusChangeListener(this);
        handler = new PlayHandler(this);
        overlayView = new OverlayView(this);
        // Point is computed once here from the activity's display size and reused by every marker
        // click.
        point.set(DisplayUtil.getWidth(activity) / 2, DisplayUtil.getHeight(activity) / 2 + DensityUtil.dip2px(context, 30));
        findLoc(loadingView);
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                baiduMap.hideInfoWindow();
            }
        });
    }

    /**
     * 检测网络 查找最新的位置
     *
     * @param loadingView 加载view
     */
    private void findLoc(final LoadingView loadingView) {
        // With no network, no request is made; the loading view shows its error state and back
        // becomes usable.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
            loadingView.loadError();
            canFinish = true;
        } else {
            HashMap<String, String> params = new HashMap<>();
            if (userId > 0) {
                params.put("user_id", userId + "");
            }
            if (shareId > 0) {
                params.put("share_id", shareId + "");
            }
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            VolleyHttpClient.getInstance(context).get(ApiUrl.GPS_FOOTPRINT_DETAIL, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Set first so back works whichever branch the response takes.
                    canFinish = true;
                    if (CheckErrorCode.isErrorCode(response)) {
                        GsonUtil.formatJsonVolleyError(activity, response);
                        loadingView.noData(LoadingView.TYPE_TRACK, false);
                        loadingView.setTips("暂时没有轨迹数据");
                    } else {
                        loadingView.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        TaskTrack taskTrack = gson.fromJson(response, TaskTrack.class);
                        List<String[]> locList = taskTrack.getLocList();
                        list.clear();
                        // Each entry must have at least five elements, with numeric text at
                        // indexes 0, 1, 3 and 4 (parsed as double, double, long and int); element
                        // 2 is kept as text. A shorter entry or unparsable text throws inside this
                        // callback.
                        for (String[] str : locList) {
                            list.add(new LocationTrack(0L, Long.parseLong(str[3]), Double.parseDouble(str[0]), Double.parseDouble(str[1]), str[2], Integer.parseInt(str[4])));
                        }
                        canFinish = true;
                        startMap();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    GsonUtil.formatJsonVolleyError(activity, error);
                    canFinish = true;
                }
            });
        }
    }

    /**
     * 初始化地图
     */
    private void startMap() {
        // Runs only after a successful fetch; invalidateOptionsMenu rebuilds the menu now that
        // loading is over.
        loadingView.setVisibility(View.GONE);
        invalidateOptionsMenu();
        zoomControl.setVisibility(View.GONE);
        // An empty track hides the location button, because it would have no points to list.
        if (list.size() == 0) {
            //默认全国地图显示
            fabLocation.setVisibility(View.GONE);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(35.851562, 103.460025), 5f);
            baiduMap.animateMapStatus(mapStatusUpdate);
        } else {
            fabLocation.setVisibility(View.VISIBLE);
            //展示足迹以及标记
            latLng = new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude());
            markerStartAndEnd();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            setLocationTrack(builder);
            setMarker();
        }
    }

    /**
     * 根据轨迹点展示轨迹
     */
    private void setLocationTrack(LatLngBounds.Builder builder) {
        // Needs a non-empty list. A polyline needs at least two points, so one point is drawn as a
        // dot instead; either way every point goes into the bounds the camera is animated to.
        if (list.size() == 1) {
            //如果只有一个点，点画展示
            LatLng llDot = new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude());
            OverlayOptions ooDot = new DotOptions().center(llDot).radius(6).color(Color.parseColor("#ADFE35"));
            baiduMap.addOverlay(ooDot);
            builder.include(llDot);
        } else {
            List<LatLng> points = new ArrayList<>();
            for (LocationTrack bean : list) {
                points.add(new LatLng(bean.getLatitude(), bean.getLongitude()));
                builder.include(new LatLng(bean.getLatitude(), bean.getLongitude()));
            }
            OverlayOptions ooPolyline = new PolylineOptions().width(10).color(Color.parseColor("#ADFE35")).points(points);
            baiduMap.addOverlay(ooPolyline);
        }
        // With two or more points, the bounds span all of them; with one point, it spans only the
        // dot.
        LatLngBounds latLngBounds = builder.build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        zoomControl.refreshZoomButtonStatus(mapStatus.zoom);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
    }

    /**
     * 地图中标记当前位置
     */
    private void markerStartAndEnd() {
        // zIndex 10 keeps this marker below the running marker, which uses 12, so the moving
        // marker draws on top of it.
        OverlayOptions overlayOption = new MarkerOptions().position(latLng).icon(currentIcon).zIndex(10).draggable(true).perspective(false);
        currentMarker = (Marker) baiduMap.addOverlay(overlayOption);
        overlayOptions.add(overlayOption);
    }

    /**
     * 监听Marker点击事件
     */
    private void setMarker() {
        try {
            // Refreshing calls startMap again, so the old listener is removed first to keep one
            // listener registered, not one per load.
            if (onMarkerClickListener != null) {
                baiduMap.removeMarkerClickListener(onMarkerClickListener);
            }
            onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
                public boolean onMarkerClick(Marker marker) {
                    if (marker == null) {
                        return false;
                    }
                    // Markers are matched by position, not identity, so a running marker standing
                    // on the latest point also opens the info overlay for list entry 0.
                    if (currentMarker != null && marker.getPosition().equals(currentMarker.getPosition())) {
                        overlayView.build(activity, baiduMap, -1, latLng, null, list.get(0).getAddress(), list.get(0).getTime(), 0, 0, null, null, false);
                    }
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // targetScreen moves the tapped marker to point, slightly below the centre,
                    // and not to the exact centre.
                    builder.targetScreen(point).target(marker.getPosition());
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
                    baiduMap.animateMapStatus(mapStatusUpdate);
                    return true;
                }
            };
            baiduMap.setOnMarkerClickListener(onMarkerClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Clearing isStart before teardown makes a running playback thread exit after its current
        // step and PlayHandler ignore any later points.
        isStart = false;
        currentIcon.recycle();
        playingIcon.recycle();
        mapView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @OnClick({R.id.iv_close, R.id.iv_refresh, R.id.iv_cancel, R.id.iv_up, R.id.iv_play, R.id.fab_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Close, refresh, cancel and expand are ignored while isPlaying is true, so the
                // layer and map stay as they are during a replay.
                if (!isPlaying) {
                    onBackPressed();
                }
                break;
            case R.id.iv_refresh:
                if (!isPlaying) {
                    // Clears all overlays, including the polyline and markers; findLoc then calls
                    // startMap on success, which draws them again.
                    baiduMap.clear();
                    llLayer.setVisibility(View.GONE);
                    findLoc(loadingView);
                }
                break;

            case R.id.fab_location:
                if (list.size() == 0) {
                    ToastUtil.showShortToast(context, "当前模式下暂无定位数据。");
                } else {
                    // Play is hidden for a single point but keeps its space, because INVISIBLE
                    // does not collapse the layout.
                    ivPlay.setVisibility(list.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                    // Opening the layer resets the replay to run over the whole track, from the
                    // last index down to 0.
                    totalLatlngCount = list.size() - 1;
                    totalCount = totalLatlngCount;
                    rlTop.setVisibility(View.GONE);
                    isFullScreen = false;
                    ivUp.setImageResource(R.drawable.transport_location_popups_up);
                    llLayer.getLayoutParams().height = orgHeight;
                    ivUp.setVisibility(View.VISIBLE);
                    rlPlay.setVisibility(View.VISIBLE);
                    ivPlay.setImageResource(R.drawable.transport_location_popups_broadcast);
                    tvCount.setText(context.getString(R.string.track_location_count, list.size()));
                    // The list runs newest first, so the start time comes from the last entry and
                    // the end time from entry 0.
                    tvStartTime.setText(DateTimeFormatUtil.formatDate("MM-dd HH:mm:ss", list.get(list.size() - 1).getTime()));
                    tvEndTime.setText(DateTimeFormatUtil.formatDate("MM-dd HH:mm:ss", list.get(0).getTime()));
                    llLayer.startAnimation(popupEnter);
                    llLayer.setVisibility(View.VISIBLE);
                    // A fresh adapter is built each time the layer opens, and PlayHandler reads
                    // this field to highlight rows.
                    adapter = new LocationAdapter(context, list);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new LocationAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(final int position) {
                            adapter.setMoreState(position);
                            adapter.notifyDataSetChanged();
                            // A tapped row becomes the replay's starting index, so the next play
                            // runs from that row down to index 0 with pace recomputed from it;
                            // tapping row 75 gives pace 1 and 76 steps.
                            totalLatlngCount = position;
                            totalCount = totalLatlngCount;
                            if (isFullScreen) {
                                ViewAnimUtil.initAnimation(llLayer, llLayer.getLayoutParams().height, orgHeight);
                                isFullScreen = false;
                            }
                            recyclerView.scrollToPosition(position);
                            if (runningMarker != null) {
                                runningMarker.remove();
                                runningMarker = null;
                            }
                            final LatLng ll = new LatLng(list.get(position).getLatitude(), list.get(position).getLongitude());
                            // Only one running marker exists at a time: the previous one is
                            // removed above, then a new one is placed on the tapped point.
                            OverlayOptions options = new MarkerOptions().position(ll).zIndex(12).icon(playingIcon);
                            runningMarker = (Marker) baiduMap.addOverlay(options);
                            runningMarker.setPosition(ll);
                            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
                            baiduMap.setMapStatus(mapStatusUpdate);
                        }
                    });
                }
                break;
            case R.id.iv_cancel:
                if (!isPlaying) {
                    // Cancel removes the running marker and closes the layer with its exit
                    // animation, showing the top bar again.
                    if (runningMarker != null) {
                        runningMarker.remove();
                        runningMarker = null;
                    }
                    rlTop.setVisibility(View.VISIBLE);
                    llLayer.startAnimation(popupExit);
                    llLayer.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_up:
                if (!isPlaying) {
                    if (!isFullScreen) {
                        ivUp.setImageResource(R.drawable.transport_location_popups_down);
                        // Expands the layer to the full display height; a second press collapses
                        // it back to orgHeight.
                        ViewAnimUtil.initAnimation(llLayer, llLayer.getLayoutParams().height, DisplayUtil.getHeight(activity));
                        isFullScreen = true;
                    } else {
                        ivUp.setImageResource(R.drawable.transport_location_popups_up);
                        ViewAnimUtil.initAnimation(llLayer, llLayer.getLayoutParams().height, orgHeight);
                        isFullScreen = false;
                    }
                }
                break;
            case R.id.iv_play:
                if (isFullScreen) {
                    ViewAnimUtil.initAnimation(llLayer, llLayer.getLayoutParams().height, orgHeight);
                    isFullScreen = false;
                }
                // Play first collapses an expanded layer, and startPlay runs half a second later
                // on a new main-thread Handler. The press is not blocked by isPlaying, because a
                // second press is how playback is paused.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPlay();
                    }
                }, 500);
                break;
        }
    }

    /**
     * Runs on the main thread; for a start, it hands the stepping loop to a new thread, which
     * reports each point back through handler.
     */
    private void startPlay() {
        isPlaying = true;
        playingCount++;
        // A pause only clears the flags; the running thread sees isStart false after its current
        // sleep and stores its index in totalCount.
        if (playingCount % 2 == 0) { //点击第二次暂停
            ivPlay.setImageResource(R.drawable.transport_location_popups_broadcast);
            isStart = false;
            isPlaying = false;
        } else { //点击第一次开始
            isStart = true;
            ivPlay.setImageResource(R.drawable.transport_location_popups_stop);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Zooms to bounds holding only the latest point, before the run starts.
            builder.include(latLng);
            LatLngBounds latLngBounds = builder.build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);
            baiduMap.animateMapStatus(mapStatusUpdate);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (runningMarker != null) {
                        runningMarker.remove();
                        runningMarker = null;
                    }
                    // When totalLatlngCount is zero there is nothing to step through, and the
                    // thread ends at once.
                    if (totalLatlngCount != 0) {
                        pace = totalLatlngCount / 50;
                        if (pace < 1) {
                            pace = 1;
                        }
                        // The countdown walks newest-ward from totalCount. Because a pause saves
                        // an index already on this stride, a resumed run lands on the same stop
                        // index totalLatlngCount % pace.
                        for (int i = totalCount; i >= 0; i -= pace) {
                            currentLatlngPosition = i;
                            LatLng ll = new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude());
                            // The first step of each run, including a resumed one, creates the
                            // running marker; later steps only move it.
                            if (i == totalCount) {
                                OverlayOptions options = new MarkerOptions().position(ll).zIndex(12).icon(playingIcon);
                                runningMarker = (Marker) baiduMap.addOverlay(options);
                            } else {
                                runningMarker.setPosition(ll);
                            }
                            try {
                                Thread.sleep(runTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The point is posted after the sleep, so the map recentres about
                            // runTime after the marker moves.
                            Message message = handler.obtainMessage();
                            message.obj = ll;
                            message.sendToTarget();
                            // Reaching the stop index rewinds totalCount to the last index, so the
                            // next press replays the whole track from the oldest point.
                            if (i == totalLatlngCount % pace) {
                                totalCount = list.size() - 1;
                            }
                            //停止点击后直接退出线程
                            if (!isStart && i != totalLatlngCount % pace) {
                                totalCount = i;
                                return;
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Scans every child of the map view; if several are ZoomControls, only the last one found is
     * hidden.
     */
    private void hideZoomControls() {
        ZoomControls zoomControls = null;
        int childCount = mapView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoomControls = (ZoomControls) child;
            }
        }

        if (zoomControls != null) {
            zoomControls.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open layer first, like the cancel button, but without the isPlaying check
        // and without removing the running marker.
        if (llLayer.getVisibility() == View.VISIBLE) {
            rlTop.setVisibility(View.VISIBLE);
            llLayer.startAnimation(popupExit);
            llLayer.setVisibility(View.GONE);
        } else {
            // With the layer closed, the activity finishes only once canFinish is true, that is
            // after the first fetch has failed or answered.
            if (canFinish) {
                super.onBackPressed();
            }
        }
    }
}
