/*
 * Shows one transport task's track on a Baidu map: it downloads the located points, caches them
 * through DBManager and redraws them from that cache as coloured segments with pickup, delivery,
 * transit, location and picture markers. onCreate binds views and calls findLoc; a successful
 * response stores the points and calls startMap, which runs switchGps, getSegTrack and
 * getGeoCoderAddr, and drawing waits until every address geocode has called back. The
 * change-source action redraws from the other cached source through switchGps, and a background
 * thread can replay the track by stepping a marker along the points and posting each position to
 * the handler. Shared state such as locationTrackList, the marker arrays and the isStart and
 * isPlaying flags ties the map, the list panel and the playback together.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.InfoWindow;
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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.BrowseLocationAdapter;
import com.ixtevel.kon.manager.adapter.TimeLineAdapter;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.CityAddress;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.LocationLatlng;
import com.ixtevel.kon.manager.entity.LocationTracing;
import com.ixtevel.kon.manager.entity.LocationTrack;
import com.ixtevel.kon.manager.entity.MarkerInfo;
import com.ixtevel.kon.manager.entity.PictureInfo;
import com.ixtevel.kon.manager.entity.TrackStroke;
import com.ixtevel.kon.manager.entity.TrackTime;
import com.ixtevel.kon.manager.entity.TransitStation;
import com.ixtevel.kon.manager.map.OverlayManager;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StatusHeightUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.BadgeView;
import com.ixtevel.kon.manager.widget.FloatingActionButton;
import com.ixtevel.kon.manager.widget.FloatingActionsMenu;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.ZoomControlView;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运输轨迹页面
 */
public class TracingActivity extends BaseActionBarActivity implements OnGetRoutePlanResultListener, BaiduMap
        .OnMapLoadedCallback, View.OnClickListener {

    /**
     * Page name handed to startGoogleAnalyze in onStart.
     */
    private static final String TAG = "/56kon/android-full/track_path";

    /**
     * These views, down to noData, are filled by ButterKnife.bind in onCreate, so they are null
     * until then and initView has to run after binding.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.zoom_control)
    ZoomControlView zoomControl;
    @Bind(R.id.play_button)
    ImageButton playButton;
    @Bind(R.id.location_list)
    ListView locationList;
    @Bind(R.id.header_image)
    ImageButton headerImage;
    @Bind(R.id.change_source)
    FloatingActionButton changeSource;
    @Bind(R.id.browse_location)
    FloatingActionButton browseLocation;
    @Bind(R.id.time_line)
    FloatingActionButton timeLine;
    @Bind(R.id.track_share)
    FloatingActionButton trackShare;
    @Bind(R.id.more_action)
    FloatingActionsMenu moreAction;
    @Bind(R.id.no_data)
    LoadingView noData;
    /**
     * context is the application context from KonApplication, used for toasts, inflating and
     * animations; activity is this screen, used where a dialog or a started activity needs an
     * activity.
     */
    private Context context;
    private Activity activity;
    /**
     * Map controller taken from mapView in initView; every overlay, marker listener and camera
     * move goes through it.
     */
    private BaiduMap baiduMap;

    /**
     * Marker icons created once in initView and recycled in onDestroy.
     */
    private BitmapDescriptor realMarkerIcon, startIcon, transitIcon, endIcon, playingIcon, pictureIcon;

    /**
     * llStart and llEnd are the pickup and delivery positions looked up from cached geocodes in
     * setStartAndEndMarker; a click on the start or end marker centres the map on them.
     */
    private LatLng llStart, llEnd;
    //轨迹实际起点和终点
    private LatLng realLlStart, realLlEnd;

    /**
     * Options of the transit, start, end and location markers added so far; onMapLoaded hands this
     * list to an OverlayManager.
     */
    private List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();

    /**
     * Driving route search created in initView with this activity as listener; its result arrives
     * in onGetDrivingRouteResult and it is destroyed in onDestroy.
     */
    private RoutePlanSearch routePlanSearch;

    /**
     * The info-window view currently shown; buildView hides it before inflating a replacement.
     */
    private View view;

    /**
     * runningMarker is the playback or selected-point marker. markerInfo, markerTransit and
     * markerPic run parallel to markerInfoList, transitStationList and markerList, so index j of
     * an array is the marker for entry j of its list, and the click handler relies on that
     * pairing.
     */
    private Marker runningMarker, startMarker, endMarker, markerInfo[], markerTransit[], markerPic[];

    /**
     * Playback run flag: the handler ignores messages while it is false, the playback thread stops
     * at its next step when it turns false, and onDestroy clears it.
     */
    private boolean isStart = true;
    /**
     * Play-button press counter: odd means playing and even means paused, so list-item taps are
     * ignored while it is odd.
     */
    private int isPlaying = 0;
    /**
     * Index of the last track point (size - 1), set in switchGps; it is 0 for a one-point track,
     * which skips playback, and -1 for an empty one.
     */
    private int totalLatlngCount = 0;
    /**
     * currentLatlngPosition is the index the playback thread last moved to, read by the handler to
     * select the list row. count is where the next playback starts, so a pause resumes from the
     * same point. runTime is the pause in milliseconds between steps, and pace is the index step
     * computed when playback starts.
     */
    private int currentLatlngPosition = 0, runTime = 200, count = 0, pace = 0;
    //到终点的剩余驾车距离和时长
    private int restDistance = 0, restDuration = 0;
    /**
     * Display height in pixels from initView, used to bound dragging of the list header.
     */
    private int screenHeight;


    /**
     * Location markers parsed from the chosen mark object in setMarker; switchGps replaces it with
     * an empty list before each redraw.
     */
    private List<MarkerInfo> markerInfoList;
    /**
     * list holds every picture with a usable longitude and goes whole to the picture viewer;
     * markerList holds the first picture of each 500-distance group, one map marker each.
     */
    private List<PictureInfo> list;
    private List<PictureInfo> markerList = new ArrayList<>();
    /**
     * Points of the current data source as read from DBManager; switchGps takes element 0 as the
     * track's real end and the last element as its real start.
     */
    private List<LocationTrack> locationTrackList;
    /**
     * Stroke colours per segment; entry i colours segment i of locationTrackLists.
     */
    private List<TrackStroke> trackStrokeList;
    /**
     * The track split into segments by getSegTrack, drawn as one polyline or dot each.
     */
    private List<List<LocationTrack>> locationTrackLists;
    /**
     * Transit stations from the transport info; each gets a marker once its address has cached
     * coordinates.
     */
    private List<TransitStation> transitStationList;
    //轨迹分段区间
    private List<long[]> segList;

    /**
     * Adapter for the browse list, created on each browse press; the handler also uses it during
     * playback, so playback expects the browse panel to have been opened.
     */
    private BrowseLocationAdapter browseLocationAdapter;
    /**
     * Parsed server response; most drawing and info-window text reads from its transport info.
     */
    private LocationTracing locationTracing;
    /**
     * taskId and shareId come from the intent with -1 when absent; id is shareId when one is
     * given, otherwise taskId, and it keys the cached track, the track time and the picture
     * request.
     */
    private long taskId, shareId, id;
    /**
     * Raw markList and markListGPS objects from the response; setMarker reads one of them by
     * source, and buildView reads the speed from key "0" of markList.
     */
    private JSONObject markListObject, markListGpsObject;
    /**
     * Red dot shown on the change-source button when the GPS source has no points.
     */
    private BadgeView badgeView;

    //轨迹轮播
    final Handler handler = new Handler() {
        // Runs on the main thread for each playback step: it moves the camera to the posted point
        // and highlights the matching list row. When currentLatlngPosition reaches
        // totalLatlngCount % pace it resets the play button and counter and removes the moving
        // marker; that is the last index the thread's downward loop visits from the last point,
        // e.g. a 126-point track has last index 125, pace 2 and ends at 125 % 2 = 1.
        public void handleMessage(Message msg) {
            if (isStart) {
                LatLng latlng = (LatLng) msg.obj;
                MapStatusUpdate ms = MapStatusUpdateFactory.newLatLng(latlng);
                baiduMap.setMapStatus(ms);
                browseLocationAdapter.setMoreState(currentLatlngPosition);
                browseLocationAdapter.notifyDataSetChanged();
                locationList.setSelection(currentLatlngPosition);
                if (currentLatlngPosition == totalLatlngCount % pace) {
                    playButton.setImageResource(R.drawable.ic_start_play);
                    isPlaying = 0;
                    runningMarker.remove();
                }
            }
            super.handleMessage(msg);
        }
    };

    // 定义回调接口
    private interface CallBack {
        /**
         * Called once, after the last geocode reply of a batch has arrived.
         */
        void onFinish();
    }

    /**
     * Set by setOnFinishListener before any geocode request of that batch is issued.
     */
    private CallBack callBack;

    /**
     * Binding has to precede initView, since initView reads the bound views; the listeners
     * registered here then use the baiduMap that initView obtains.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tracing);
        ButterKnife.bind(this);
        initView();

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // Keeps the custom zoom buttons' state in step with the current zoom while the map
                // moves.
                zoomControl.refreshZoomButtonStatus(mapStatus.zoom);
            }
        });
        // Dragging the header moves it and the list together; a tap on it collapses the panel the
        // same way onBackPressed does.
        headerImage.setOnTouchListener(new View.OnTouchListener() {
            int startY;
            int y;
            // Status bar height, so the list's bottom edge stays at screenHeight minus this height
            // while dragging.
            int statusHeight = StatusHeightUtil.getStatusHeight(activity);

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // startY follows the finger between applied moves, while y keeps the down
                        // position to tell a tap from a drag at release.
                        startY = (int) event.getRawY();
                        y = (int) event.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int newY = (int) event.getRawY();
                        int dy = newY - startY;
                        int t = headerImage.getTop();
                        int b = headerImage.getBottom();
                        // A move is applied only if the header's new bottom stays between a third
                        // of the screen height and 234 pixels above the screen bottom; e.g. with
                        // screenHeight 1920 the bottom may range from 640 to 1686.
                        int newt = t + dy;
                        int newb = b + dy;

                        // 更新界面
                        if (newb >= screenHeight / 3 && newb <= screenHeight - 234) {
                            // startY only advances when a step is applied, so the distance of a
                            // rejected step is added to the next one.
                            startY = (int) event.getRawY();
                            headerImage.layout(headerImage.getLeft(), newt, headerImage.getRight(), newb);
                            locationList.layout(locationList.getLeft(), locationList.getTop() +
                                    dy, locationList.getRight(), screenHeight - statusHeight);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // Equal raw Y at down and up counts as a tap even if the finger wandered
                        // in between; any other release leaves the panel where it was dragged.
                        int newY = (int) event.getRawY();
                        //未移动时视为点击，收起列表
                        if (newY == y) {
                            //上拉消失动画
                            Animation animationUp = AnimationUtils.loadAnimation(context, R.anim.popup_exit);
                            headerImage.startAnimation(animationUp);
                            headerImage.setVisibility(View.GONE);
                            locationList.startAnimation(animationUp);
                            locationList.setVisibility(View.GONE);
                            playButton.startAnimation(animationUp);
                            playButton.setVisibility(View.GONE);

                            Animation showFAB = AnimationUtils.loadAnimation(context, R.anim.out_in);
                            moreAction.startAnimation(showFAB);
                            moreAction.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
                // Returning true consumes every touch on the header so the map beneath does not
                // receive it.
                return true;
            }
        });
        //获取轨迹信息
        findLoc(noData);
    }

    /**
     * 获取轨迹信息
     *
     * @param noData
     */
    private void findLoc(final LoadingView noData) {
        // Requests the track and hands a good response to startMap; without a network only a toast
        // is shown and nothing is drawn, and the refresh menu item can retry.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
        } else {
            HashMap<String, String> params = new HashMap<>();
            // The request key is the share id when one was passed, otherwise the task id; e.g.
            // shareId -1 and taskId 88 sends "88".
            params.put("goods_share_id", shareId == -1 ? "" + taskId : "" + shareId);
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            //判断有无缓存定位列表
            TrackTime trackTime = DBManager.getTrackTime(id);
            // With a cached track time only points after the last cached time are requested; the +
            // 1 keeps the stored last point from being fetched again. After a refresh the cache is
            // gone and the request goes out without time_start.
            if (trackTime != null) {
                params.put("time_start", "" + (trackTime.getLast_loc_time() + 1));
            }
            params.put("show_wifi", "1");
            VolleyHttpClient.getInstance(context).get(ApiUrl.GPS_LOC_OUTLINE, params, null, noData, new Response
                    .Listener<String>() {
                @Override
                public void onResponse(String json) {
                    // An error body hides the content and shows the no-track tip instead of
                    // drawing.
                    if (CheckErrorCode.isErrorCode(json)) {
                        GsonUtil.formatJsonVolleyError(TracingActivity.this, json);
                        noData.noData(View.GONE, false);
                        noData.setTips("暂时没有轨迹数据");
                    } else {
                        noData.setVisibility(View.GONE);
                        try {
                            //获取照片信息
                            getTaskPicture();
                            locationTracing = new Gson().fromJson(json, LocationTracing.class);
                            List<String[]> positionList = locationTracing.getLocList();
                            segList = locationTracing.getSegSeperateList();
                            trackStrokeList = locationTracing.getPolyJumpList();
                            transitStationList = locationTracing.getTransportInfo().getTransit_station();
                            // markList and markListGPS stay raw JSON because setMarker walks their
                            // keys and buildView reads single fields from them.
                            markListObject = new JSONObject(json).getJSONObject("markList");
                            markListGpsObject = new JSONObject(json).getJSONObject("markListGPS");
                            //缓存定位列表
                            DBManager.setTrackTime(new TrackTime(id, locationTracing.getLastLocTime(),
                                    locationTracing.getFirstLocTime(), locationTracing.getStartAddress(),
                                    locationTracing.getEndAddress()));
                            // The points are stored before startMap because startMap and switchGps
                            // read the track back from DBManager rather than from the response.
                            DBManager.setTrack(id, positionList);
                            //开启轨迹显示界面
                            startMap();
                        } catch (JSONException e) {
                            // A JSONException skips the remaining fields, the cache write and the
                            // map.
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures are reported through GsonUtil and nothing is drawn.
                    GsonUtil.formatJsonVolleyError(activity, error);
                }
            });
        }
    }

    /**
     * Reads the ids from the intent, prepares icons and map settings, and hides the panels and
     * zoom controls until data arrives; it needs the views bound first.
     */
    private void initView() {
        context = KonApplication.getContext();
        activity = this;
        //获取派车任务id
        taskId = getIntent().getLongExtra("taskId", -1);
        //获取司机共享id
        shareId = getIntent().getLongExtra("shareId", -1);
        //区分taskId和shareId
        id = shareId == -1 ? taskId : shareId;
        toolbar.setTitle("运输轨迹");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        transitIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_transit);
        startIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_start);
        endIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_end);
        //正在播放轨迹图标
        playingIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_wheel);
        //定位点图标
        realMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_current);
        pictureIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_picture);
        //初始化派车轨迹列表
        locationTrackList = new ArrayList<>();
        //初始化派车轨迹集合列表
        locationTrackLists = new ArrayList<>();
        // Child index 1 of the map view is dropped before any ZoomControls child is hidden.
        mapView.removeViewAt(1);
        //隐藏地图自带的缩放按钮
        hideZoomControls();
        //初始化百度地图
        baiduMap = mapView.getMap();
        //显示指南针
        baiduMap.getUiSettings().setCompassEnabled(true);
        //禁用2D/3D图切换
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        //初始化轨迹检索管理类
        routePlanSearch = RoutePlanSearch.newInstance();
        // Only driving searches are issued, so only onGetDrivingRouteResult does any work among
        // the route callbacks.
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        //自定义放大、缩小按钮绑定百度地图
        zoomControl.setBaiduMap(baiduMap);

        // Everything except the map and the loading view starts hidden; switchGps shows the action
        // menu and zoom buttons, and the browse or time-line actions show the list panel.
        zoomControl.setVisibility(View.GONE);
        moreAction.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        locationList.setVisibility(View.GONE);
        headerImage.setVisibility(View.GONE);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Used by the header drag bounds.
        screenHeight = displayMetrics.heightPixels;

        changeSource.setOnClickListener(this);
        timeLine.setOnClickListener(this);
        browseLocation.setOnClickListener(this);
        playButton.setOnClickListener(this);
        trackShare.setOnClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads the non-GPS cached track only to decide whether there is any data; when there is, it
     * titles the screen for the higher-precision source and draws with switchGps(true), so the GPS
     * source is the one shown first.
     */
    private void startMap() {
        //先判断是否有轨迹数据
        locationTrackList = DBManager.getTrack(id, false);
        if (locationTrackList.size() == 0) {
            noData.noData(View.GONE, false);
            noData.setTips("暂时没有轨迹数据");
        } else {
            noData.setVisibility(View.GONE);
            // The title doubles as the source flag: the change-source case compares against this
            // exact text to pick the source to switch to.
            toolbar.setTitle("运输轨迹 (更高精度)");
            // Re-creates the options menu, which holds the refresh item.
            invalidateOptionsMenu();
            switchGps(true);
        }
    }

    /**
     * Fills locationTrackLists with one list per segment. With no segment ranges the whole current
     * track is a single segment; otherwise each range [start, end] is read from DBManager for the
     * chosen source.
     */
    private void getSegTrack(boolean isGps) {
        if (segList == null || segList.size() == 0) {
            locationTrackLists.add(locationTrackList);
        } else {
            LocationTrack lastTrack = new LocationTrack();
            long lastTime = 0;
            for (int i = 0; i < segList.size(); i++) {
                List<LocationTrack> list = DBManager.getTrack(id, segList.get(i)[0], segList.get(i)[1], isGps);
                // When segment i starts at the time segment i - 1 ended, the first point of
                // segment i - 1 is appended to segment i so both lines meet; e.g. ranges [100,
                // 200] and [200, 300] share time 200 and are joined, while [100, 200] and [250,
                // 300] are not.
                if (i > 0) {
                    if (segList.get(i)[0] == lastTime) {
                        list.add(lastTrack);
                    }
                }
                // Taken for the next range; list.get(0) expects every range to return at least one
                // point.
                lastTrack = list.get(0);
                lastTime = segList.get(i)[1];
                locationTrackLists.add(list);
            }
        }
    }

    /**
     * 切换轨迹数据源（更高精度/更多数据）
     */
    private void switchGps(boolean isGps) {
        // Rebuilds the drawing state for one source: it clears the point lists and real ends,
        // reloads points, splits them into segments and hands off to getGeoCoderAddr, which draws
        // once the addresses are resolved. A fresh markerInfoList keeps the previous source's
        // location markers from being counted again.
        markerInfoList = new ArrayList<>();

        Animation showFAB = AnimationUtils.loadAnimation(context, R.anim.out_in);
        moreAction.startAnimation(showFAB);
        moreAction.setVisibility(View.VISIBLE);
        zoomControl.setVisibility(View.VISIBLE);
        locationTrackList.clear();
        locationTrackLists.clear();

        // The ends are reset so a source with fewer points does not keep the previous source's
        // start or end for playback or the route search.
        realLlStart = null;
        realLlEnd = null;

        if (isGps) {
            // The GPS source is read by id, while the more-data branch below reads by taskId.
            locationTrackList.addAll(DBManager.getTrack(id, true));
            // An empty GPS source hides the browse action and puts a red dot on the change-source
            // button; no segments are built, so no track line is drawn.
            if (locationTrackList.size() == 0) {
                browseLocation.setVisibility(View.GONE);
                badgeView = new BadgeView(activity, changeSource);
                badgeView.setBackgroundResource(R.drawable.shape_bg_red_oval);
                badgeView.setHeight(DensityUtil.dip2px(context, 8));
                badgeView.setWidth(DensityUtil.dip2px(context, 8));
                badgeView.setBadgeMargin(10, 16);
                badgeView.show();
            } else {
                browseLocation.setVisibility(View.VISIBLE);
                getSegTrack(true);
            }
        } else {
            // Leaving the GPS source hides the red dot if it was created.
            if (badgeView != null) {
                badgeView.hide();
            }
            //更多数据模式
            locationTrackList.addAll(DBManager.getTrack(taskId, false));
            browseLocation.setVisibility(View.VISIBLE);
            getSegTrack(false);
        }

        //轨迹最后一个点的下标
        totalLatlngCount = locationTrackList.size() - 1;
        // Playback starts from the last point after every source switch; e.g. 40 points give
        // totalLatlngCount and count of 39.
        count = totalLatlngCount;

        // Three cases by point count: none draws only addresses and transits; one point becomes
        // the real start when the transport status is 30 and the real end otherwise; two or more
        // take the last point as the start and point 0 as the end.
        if (locationTrackList.size() == 0) {
            getGeoCoderAddr(isGps, false);
        } else if (locationTrackList.size() == 1) {
            if (locationTracing.getTransportInfo().getStatus() == 30) {
                realLlStart = new LatLng(locationTrackList.get(0).getLatitude(), locationTrackList.get(0)
                        .getLongitude());
            } else {
                realLlEnd = new LatLng(locationTrackList.get(0).getLatitude(), locationTrackList.get(0)
                        .getLongitude());
            }
            getGeoCoderAddr(isGps, true);
        } else {
            realLlStart = new LatLng(locationTrackList.get(locationTrackList.size() - 1).getLatitude(),
                    locationTrackList.get(locationTrackList.size() - 1).getLongitude());
            realLlEnd = new LatLng(locationTrackList.get(0).getLatitude(), locationTrackList.get(0)
                    .getLongitude());
            //填充经纬度
            getGeoCoderAddr(isGps, true);
        }
    }

    /**
     * 地址转换成经纬度显示在地图上
     */
    private void getGeoCoderAddr(final boolean isGps, final boolean isHasData) {
        // Collects the pickup, delivery and transit addresses to resolve, starts one GeoCoder per
        // address and defers all drawing to the finish callback; when nothing needs resolving it
        // draws at once. Addresses are city name plus street address, the same form the drawing
        // methods use as DBManager keys.
        String startAddr, endAddr;

        startAddr = locationTracing.getTransportInfo().getStart_city_name() + locationTracing.getTransportInfo()
                .getFromaddress();
        endAddr = locationTracing.getTransportInfo().getTerminal_city_name() + locationTracing.getTransportInfo()
                .getToaddress();

        //存放需要解析的地址
        List<CityAddress> addressList = new ArrayList<>();

        if (!TextUtils.isEmpty(startAddr) || DBManager.getLatlng(startAddr) == null) {
            addressList.add(new CityAddress(locationTracing.getTransportInfo().getStart_city_name(), locationTracing.getTransportInfo().getStart_city_name() + locationTracing.getTransportInfo().getFromaddress()));
        }

        if (!TextUtils.isEmpty(endAddr) || DBManager.getLatlng(endAddr) == null) {
            addressList.add(new CityAddress(locationTracing.getTransportInfo().getTerminal_city_name(), locationTracing.getTransportInfo().getTerminal_city_name() + locationTracing.getTransportInfo().getToaddress()));
        }

        for (TransitStation transitStation : transitStationList) {
            if (DBManager.getLatlng(transitStation.getCity_name() + transitStation.getAddress()) == null) {
                addressList.add(new CityAddress(transitStation.getCity_name(), transitStation.getCity_name() + transitStation.getAddress()));
            }
        }

        // Reset before the requests so a count left from an earlier batch cannot trigger this
        // batch's callback, and addressSize is the total the listener compares against.
        callBackCount = 0;
        addressSize = addressList.size();

        //构造地图状态
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        //重用数据库的GeoCode
        if (addressSize == 0) {

            //显示轨迹路线
            if (isHasData) {
                // The track is drawn only when there are points, while transit, start and end
                // markers are drawn either way; setMarker runs last and installs the marker click
                // listener for this source.
                setLocationTrack(builder);
            }
            //设置中转站图标
            setTransitMarker(builder);
            setStartAndEndMarker(startAddr, endAddr, builder, isHasData);
            setMarker(isGps);
        } else {

            // One GeoCoder per address, kept so the finish callback can destroy each of them.
            geoCoders = new GeoCoder[addressList.size()];

            final String finalStartAddr = startAddr;
            final String finalEndAddr = endAddr;
            setOnFinishListener(new CallBack() {
                @Override
                public void onFinish() {
                    //销毁所有的geoCode实例
                    for (int i = 0; i < addressSize; i++) {
                        // onFinish runs only after every request of the batch has called back, so
                        // destroying all addressSize coders here cuts off no pending reply.
                        geoCoders[i].destroy();
                    }
                    //显示轨迹路线
                    if (isHasData) {
                        setLocationTrack(builder);
                    }
                    //设置中转站图标
                    setTransitMarker(builder);
                    setStartAndEndMarker(finalStartAddr, finalEndAddr, builder, isHasData);
                    setMarker(isGps);
                }
            });

            // The shared geoCodeOption is set to each address just before its request is issued.
            for (int i = 0; i < addressSize; i++) {
                //正向地址编码
                geoCoders[i] = GeoCoder.newInstance();
                // 设置地址或经纬度反编译后的监听
                geoCoders[i].setOnGetGeoCodeResultListener(geoCoderListener);
                // 发起正向地址编码检索
                geoCoders[i].geocode(geoCodeOption.city(addressList.get(i).getCity()).address((addressList.get(i)
                        .getAddress())));
            }
        }
    }

    /**
     * Places a marker only for stations whose address has cached coordinates; a station without
     * them leaves a null slot in markerTransit, which the click handler skips, and stays out of
     * the view bounds.
     */
    private void setTransitMarker(LatLngBounds.Builder builder) {
        markerTransit = new Marker[transitStationList.size()];
        for (int i = 0; i < transitStationList.size(); i++) {
            LocationLatlng locationLatlng = DBManager.getLatlng(transitStationList.get(i)
                    .getCity_name() + transitStationList.get(i).getAddress());
            if (locationLatlng != null) {

                OverlayOptions ooA = new MarkerOptions().position(new LatLng(locationLatlng.getLat(),
                        locationLatlng.getLng())).icon(transitIcon).zIndex(9).draggable
                        (true).perspective(false);
                // The overlay is kept at index i so a click on it can be matched to station i.
                markerTransit[i] = (Marker) baiduMap.addOverlay(ooA);
                overlayOptions.add(ooA);
                builder.include(new LatLng(locationLatlng.getLat(), locationLatlng.getLng()));
            }
        }
    }

    /**
     * Places the pickup and delivery markers from cached coordinates, fits the camera, and may
     * start a driving route search toward the delivery point.
     */
    private void setStartAndEndMarker(String startAddr, String endAddr, LatLngBounds.Builder builder, boolean isHasData) {
        LocationLatlng startLatlng = DBManager.getLatlng(startAddr);
        if (startLatlng != null) {
            llStart = new LatLng(startLatlng.getLat(), startLatlng.getLng());
            OverlayOptions ooA = new MarkerOptions().position(llStart).icon(startIcon).zIndex(9).draggable
                    (true).perspective(false);
            startMarker = (Marker) baiduMap.addOverlay(ooA);
            overlayOptions.add(ooA);
            builder.include(llStart);
        }

        LocationLatlng endLatlng = DBManager.getLatlng(endAddr);
        if (endLatlng != null) {
            llEnd = new LatLng(endLatlng.getLat(), endLatlng.getLng());
            OverlayOptions ooB = new MarkerOptions().position(llEnd).icon(endIcon).zIndex(9).draggable
                    (true).perspective(false);
            endMarker = (Marker) baiduMap.addOverlay(ooB);
            overlayOptions.add(ooB);
            builder.include(llEnd);
        }

        //如果起始点和终点经纬度都没有请默认初始经纬度
        if (startLatlng == null && endLatlng == null && !isHasData) {
            // With no address coordinates and no track there is nothing to fit, so a fixed centre
            // at zoom 5 is used instead of building bounds.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(35.851562, 103.460025), 5.0f);
            baiduMap.animateMapStatus(u);
        } else {

            // The bounds include whatever setLocationTrack, setTransitMarker and the two markers
            // above added to the shared builder.
            LatLngBounds latlngbounds = builder.build();
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(latlngbounds);
            baiduMap.animateMapStatus(u);

            // The route search needs both the track, for its origin, and a resolved delivery
            // point.
            if (isHasData && llEnd != null) {
                //状态为30时规划到终点的驾车路线
                if (locationTracing.getTransportInfo().getStatus() == 30) {
                    // With one point and status 30 only realLlStart was set by switchGps;
                    // otherwise realLlEnd, point 0 of the track, is the origin.
                    PlanNode stNode = PlanNode.withLocation(locationTrackList.size() == 1 ? realLlStart : realLlEnd);
                    PlanNode enNode = PlanNode.withLocation(llEnd);
                    //检索驾车路线
                    routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode).passBy(null).policy
                            (DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST));
                }
            }
        }
    }

    /**
     * Draws each segment and widens the bounds with all of its points.
     */
    private void setLocationTrack(LatLngBounds.Builder builder) {
        for (int i = 0; i < locationTrackLists.size(); i++) {
            // A one-point segment cannot form a line, so it is drawn as a dot of radius 6 in a
            // fixed colour.
            if (locationTrackLists.get(i).size() == 1) {
                LatLng myLocation = new LatLng(locationTrackLists.get(i).get(0).getLatitude(),
                        locationTrackLists.get(i).get(0).getLongitude());
                OverlayOptions ooDot = new DotOptions().center(myLocation).radius(6).color(Color.parseColor("#91FB03"));
                baiduMap.addOverlay(ooDot);
            } else {
                List<LatLng> points = new ArrayList<>();
                for (LocationTrack locationTrack : locationTrackLists.get(i)) {
                    points.add(new LatLng(locationTrack.getLatitude(), locationTrack.getLongitude()));
                }
                // Segment i takes the colour of trackStrokeList entry i, so that list needs at
                // least as many entries as there are segments.
                OverlayOptions ooPolyline = new PolylineOptions().width(10).color(Color.parseColor(trackStrokeList
                        .get(i).getStrokeColor())).points(points);
                baiduMap.addOverlay(ooPolyline);
            }
            for (LocationTrack locationTrack : locationTrackLists.get(i)) {
                builder.include(new LatLng(locationTrack.getLatitude(), locationTrack.getLongitude()));
            }
        }
    }

    /**
     * 设置geoCode监听器（用于销毁geoCoders）
     */
    private void setOnFinishListener(CallBack finishListener) {
        // Holds the callback that GeoCoderListener fires when the batch count is reached.
        callBack = finishListener;
    }

    //设置markers监听点击图标
    private BaiduMap.OnMarkerClickListener onMarkerClickListener;

    /**
     * 设置markers监听点击图标
     *
     * @param isGps
     */
    private void setMarker(final boolean isGps) {
        // Removes the old listener first, so switching sources does not leave two handlers
        // answering each click, then adds this source's location and picture markers.
        if (onMarkerClickListener != null) {
            baiduMap.removeMarkerClickListener(onMarkerClickListener);
        }
        // Matches the clicked marker by position against each marker group in turn; a later match
        // overwrites ms, and the start and end markers are checked last.
        onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker == null) {
                    return false;
                }
                int type = 1;
                MapStatusUpdate ms = null;
                for (int j = 0; markerInfoList != null && j < markerInfoList.size(); j++) {
                    if (markerInfo[j] != null && marker.getPosition().equals(markerInfo[j].getPosition())) {
                        switch (markerInfoList.get(j).getType()) {
                            case 0:
                                // Source and marker kind map to a buildView type: kind 0 gives 1
                                // or 2, kind 1 gives 3 or 4, kind 2 gives 5 or 6, the odd value
                                // being for GPS; e.g. a kind-2 marker in the more-data source
                                // shows type 6.
                                type = isGps ? 1 : 2;
                                break;
                            case 1:
                                type = isGps ? 3 : 4;
                                break;
                            case 2:
                                type = isGps ? 5 : 6;
                                break;
                        }
                        // The time field is multiplied by 1000 before formatting, e.g. 60 becomes
                        // 60000.
                        buildView(type, new LatLng(markerInfoList.get(j).getLat_baidu(), markerInfoList.get(j).getLng_baidu()), markerInfoList.get(j).getAddr(), DateTimeFormatUtil.long2StringByYYHHSS((markerInfoList.get(j).getT()) * 1000L));
                        ms = MapStatusUpdateFactory.newLatLng(new LatLng(markerInfoList.get(j).getLat_baidu(),
                                markerInfoList.get(j).getLng_baidu()));
                    }
                }

                for (int j = 0; markerList != null && j < markerList.size(); j++) {
                    if (markerPic[j] != null && marker.getPosition().equals(markerPic[j].getPosition())) {
                        // The viewer gets the full picture list and count j + 1, which equals the
                        // 1-based group number getTaskPicture gave the j-th marker's picture.
                        Intent intent = new Intent(activity, TrackPictureActivity.class);
                        intent.putExtra("image_urls", (Serializable) list);
                        intent.putExtra("count", j + 1);
                        startActivity(intent);
                    }
                }
                for (int j = 0; transitStationList != null && j < transitStationList.size(); j++) {
                    if (markerTransit[j] != null && marker.getPosition().equals(markerTransit[j].getPosition())) {
                        //中转站图标
                        buildView(9, marker.getPosition(), transitStationList.get(j)
                                .getAddress(), DateTimeFormatUtil.long2StringByYYHHSS((transitStationList.get
                                (j).getDelivery_time()) * 1000L));
                        ms = MapStatusUpdateFactory.newLatLng(marker.getPosition());
                    }
                }

                if (startMarker != null && marker.getPosition().equals(startMarker.getPosition())) {
                    ms = MapStatusUpdateFactory.newLatLng(llStart);
                    buildView(7, llStart, locationTracing.getStartAddress(), "");
                } else if (endMarker != null && marker.getPosition().equals(endMarker.getPosition())) {
                    ms = MapStatusUpdateFactory.newLatLng(llEnd);
                    buildView(8, llEnd, locationTracing.getEndAddress(), "");
                }

                baiduMap.setMapStatus(ms);
                return true;
            }
        };
        baiduMap.setOnMarkerClickListener(onMarkerClickListener);
        // Key "0" is not turned into a marker, since buildView reads the speed from that entry of
        // markList; an entry that fails to parse is skipped.
        Iterator iterator = (isGps ? markListGpsObject : markListObject).keys();
        String i;
        while (iterator.hasNext()) {
            i = iterator.next().toString();
            if (!i.equals("0")) {
                try {
                    JSONObject mark = (isGps ? markListGpsObject : markListObject).getJSONObject(i);
                    // A point without a recorded speed has an empty "spe", which is read as 0.
                    if (mark.optString("spe").isEmpty()) {
                        mark.remove("spe");
                    }
                    MarkerInfo markerInfo = new Gson().fromJson(mark.toString(), MarkerInfo.class);
                    markerInfoList.add(markerInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Location markers sit at z-index 10, above transit and address markers at 9 and below
        // picture markers at 11.
        if (markerInfoList.size() != 0) {
            markerInfo = new Marker[markerInfoList.size()];
            for (int j = 0; j < markerInfoList.size(); j++) {
                OverlayOptions overlayOption = new MarkerOptions().position(new LatLng(markerInfoList.get(j).getLat_baidu
                        (), markerInfoList.get(j).getLng_baidu())).icon(realMarkerIcon).zIndex(10).draggable
                        (true).perspective(false);
                markerInfo[j] = (Marker) baiduMap.addOverlay(overlayOption);
                overlayOptions.add(overlayOption);
            }
        }

        // Picture markers are placed again on every call at the same indices getTaskPicture used;
        // markerPic was sized by getTaskPicture whenever markerList is non-empty.
        if (markerList != null) {
            for (int i1 = 0; i1 < markerList.size(); i1++) {
                // Picture coordinates are read as GPS and converted to the map's coordinate system
                // before placing.
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new LatLng(markerList.get(i1).getLatitude(), markerList.get(i1).getLongitude()));

                OverlayOptions overlayOptions = new MarkerOptions()
                        .position(converter.convert()).icon(pictureIcon).zIndex(11).draggable
                                (true).perspective(false);
                markerPic[i1] = (Marker) baiduMap.addOverlay(overlayOptions);
            }
        }
    }

    /**
     * 在地图中创建图标
     *
     * @param type
     * @param latLng
     * @param address
     * @param updateTime
     */
    private void buildView(int type, LatLng latLng, String address, String updateTime) {
        // Fills one info-window layout according to type (1 to 6 location points, 7 pickup, 8
        // delivery, 9 transit) and shows it above latLng; any map touch hides it.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only one info view is live at a time, so the previous one is hidden before a new layout
        // is inflated.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        view = inflater.inflate(R.layout.overlay_location_map_start, null);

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

        nowAddress.setText(address);

        switch (type) {
            //GPS定位开始点
            case 1: {
                locationType.setText("开始定位");
                locationType.setBackgroundColor(Color.parseColor("#006699"));
                nowAddress.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setText(updateTime);
                speed.setVisibility(View.GONE);
                distance.setVisibility(View.GONE);
                driverLayout.setVisibility(View.GONE);
                if (distance.getVisibility() == View.GONE && speed.getVisibility() == View.GONE) {
                    dashLine.setVisibility(View.GONE);
                } else {
                    dashLine.setVisibility(View.VISIBLE);
                }
                break;
            }
            //基站定位开始点
            case 2: {
                locationType.setText("开始定位");
                locationType.setBackgroundColor(Color.parseColor("#006699"));
                nowAddress.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setText(updateTime);
                speed.setVisibility(View.GONE);
                distance.setVisibility(View.GONE);
                driverLayout.setVisibility(View.GONE);
                if (distance.getVisibility() == View.GONE && speed.getVisibility() == View.GONE) {
                    dashLine.setVisibility(View.GONE);
                } else {
                    dashLine.setVisibility(View.VISIBLE);
                }
                break;
            }
            //GPS定位结束点
            case 3: {
                locationType.setText("结束定位");
                locationType.setBackgroundColor(Color.parseColor("#006699"));
                nowAddress.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setText(updateTime);
                distance.setVisibility(View.GONE);
                speed.setVisibility(View.GONE);
                driverLayout.setVisibility(View.GONE);
                if (distance.getVisibility() == View.GONE && speed.getVisibility() == View.GONE) {
                    dashLine.setVisibility(View.GONE);
                } else {
                    dashLine.setVisibility(View.VISIBLE);
                }
                break;
            }
            //基站定位结束点
            case 4: {
                locationType.setText("结束定位");
                locationType.setBackgroundColor(Color.parseColor("#006699"));
                nowAddress.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setText(updateTime);
                distance.setVisibility(View.GONE);
                speed.setVisibility(View.GONE);
                driverLayout.setVisibility(View.GONE);
                if (distance.getVisibility() == View.GONE && speed.getVisibility() == View.GONE) {
                    dashLine.setVisibility(View.GONE);
                } else {
                    dashLine.setVisibility(View.VISIBLE);
                }
                break;
            }
            //GPS定位当前点
            case 5: {
                locationType.setText("当前位置");
                locationType.setBackgroundColor(Color.parseColor("#006699"));
                nowAddress.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setText(updateTime);
                // Speed comes from entry "0" of markList; a missing entry or non-numeric text
                // leaves 0, which hides the speed row.
                float gpsSpeed = 0;
                try {
                    gpsSpeed = Float.valueOf(markListObject.getJSONObject("0").getString("spe"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (gpsSpeed > 0) {
                    // The shown value is speed times 3.6 cut to an integer, e.g. 10 shows 36.
                    speed.setText("时速：" + (int) (gpsSpeed * 3.6) + "公里");
                } else {
                    speed.setVisibility(View.GONE);
                }
                int restTime;
                // A remaining distance under 1000 hides the row; at or above it the text shows
                // whole thousands, e.g. 12500 shows 12. Both values stay 0 until a driving route
                // result arrives, so the row is hidden before that.
                if (restDistance < 1000) {
                    distance.setVisibility(View.GONE);
                } else {
                    distance.setVisibility(View.VISIBLE);
                    // Above a speed of 4 the time is distance / speed, otherwise the route's own
                    // duration is used; e.g. 12500 at speed 10 gives restTime 1250, 1250 / 3600 is
                    // 0 so the hours part is left out, and 1250 % 3600 / 60 = 20 fills the minutes
                    // part.
                    if (gpsSpeed > 4) {
                        restTime = (int) (restDistance / gpsSpeed);
                        distance.setText("距终点还有约" + restDistance / 1000 + "公里" + "（" + ((restTime / 3600) == 0 ? "" : ((restTime / 3600) + "小时")) + (((restTime % 3600) / 60) + "分钟车程）"));
                    } else {
                        distance.setText("距终点还有约" + restDistance / 1000 + "公里" + "（" + ((restDuration / 3600) == 0 ? "" : ((restDuration / 3600) + "小时")) + (((restDuration % 3600) / 60) + "分钟车程）"));
                    }
                }
                driverLayout.setVisibility(View.GONE);
                if (distance.getVisibility() == View.GONE && speed.getVisibility() == View.GONE) {
                    dashLine.setVisibility(View.GONE);
                } else {
                    dashLine.setVisibility(View.VISIBLE);
                }
                break;
            }
            //基站定位当前点
            case 6: {
                locationType.setText("当前位置");
                locationType.setBackgroundColor(Color.parseColor("#006699"));
                nowAddress.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setTextColor(Color.parseColor("#006699"));
                newUpdateTime.setText(updateTime);
                // Same speed and remaining-distance logic as the GPS current point, with the speed
                // again read from markList.
                float networkSpeed = 0;
                try {
                    networkSpeed = Float.valueOf(markListObject.getJSONObject("0").getString("spe"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (networkSpeed > 0) {
                    speed.setText("时速：" + (int) (networkSpeed * 3.6) + "公里");
                } else {
                    speed.setVisibility(View.GONE);
                }
                int restTime;
                if (restDistance < 1000) {
                    distance.setVisibility(View.GONE);
                } else {
                    distance.setVisibility(View.VISIBLE);
                    if (networkSpeed > 4) {
                        restTime = (int) (restDistance / networkSpeed);
                        distance.setText("距终点还有约" + restDistance / 1000 + "公里" + "（" + ((restTime / 3600) == 0 ? "" : ((restTime / 3600) + "小时")) + (((restTime % 3600) / 60) + "分钟车程）"));
                    } else {
                        distance.setText("距终点还有约" + restDistance / 1000 + "公里" + "（" + ((restDuration / 3600) == 0 ? "" : ((restDuration / 3600) + "小时")) + (((restDuration % 3600) / 60) + "分钟车程）"));
                    }
                }
                driverLayout.setVisibility(View.GONE);
                if (distance.getVisibility() == View.GONE && speed.getVisibility() == View.GONE) {
                    dashLine.setVisibility(View.GONE);
                } else {
                    dashLine.setVisibility(View.VISIBLE);
                }
                break;
            }
            //图标提货地址
            case 7: {
                locationType.setText("提货地址");
                locationType.setBackgroundColor(getResources().getColor(R.color.bg_map_overlay_green));
                nowAddress.setTextColor(getResources().getColor(R.color.bg_map_overlay_green));
                newUpdateTime.setVisibility(View.GONE);
                distance.setVisibility(View.GONE);
                speed.setVisibility(View.GONE);
                driverName.setText(locationTracing.getTransportInfo().getDriver_name() + "[" + locationTracing
                        .getTransportInfo().getDriver_mobile() + "]");
                // The plate number is split after its first two characters, e.g. a seven-character
                // plate gives 2 + 5, so it needs at least two characters.
                truckCity.setText(locationTracing.getTransportInfo().getPlate_number().substring(0, 2));
                truckNumber.setText(locationTracing.getTransportInfo().getPlate_number().substring(2,
                        locationTracing.getTransportInfo().getPlate_number().length()));
                break;
            }
            //图标送货地址
            case 8: {
                locationType.setText("到货地址");
                locationType.setBackgroundColor(getResources().getColor(R.color.bg_map_overlay_red));
                nowAddress.setTextColor(getResources().getColor(R.color.bg_map_overlay_red));
                newUpdateTime.setVisibility(View.GONE);
                distance.setVisibility(View.GONE);
                speed.setVisibility(View.GONE);
                driverName.setText(locationTracing.getTransportInfo().getDriver_name() + "[" + locationTracing
                        .getTransportInfo().getDriver_mobile() + "]");
                truckCity.setText(locationTracing.getTransportInfo().getPlate_number().substring(0, 2));
                truckNumber.setText(locationTracing.getTransportInfo().getPlate_number().substring(2,
                        locationTracing.getTransportInfo().getPlate_number().length()));
                break;
            }
            //中转站图标
            case 9: {
                locationType.setText("中转地址");
                locationType.setBackgroundColor(Color.parseColor("#1FB1EF"));
                nowAddress.setTextColor(Color.parseColor("#1FB1EF"));
                newUpdateTime.setVisibility(View.GONE);
                distance.setVisibility(View.GONE);
                speed.setVisibility(View.GONE);
                driverLayout.setVisibility(View.GONE);
                break;
            }
            default: {

            }
        }

        // The window is anchored at latLng with a y offset of -160.
        InfoWindow infoWindow = new InfoWindow(view, latLng, -160);
        baiduMap.showInfoWindow(infoWindow);

        // Any touch on the map hides the window; this listener is set again on every call.
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                baiduMap.hideInfoWindow();
            }
        });
    }


    @Override
    public void onResume() {
        // The map view's lifecycle follows the activity's, forwarded on resume, pause and destroy.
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
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    public void onDestroy() {
        // Cleared first so the playback thread exits at its next step and pending handler messages
        // do nothing once the map is destroyed.
        isStart = false;
        routePlanSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
        transitIcon.recycle();
        startIcon.recycle();
        endIcon.recycle();
        realMarkerIcon.recycle();
        pictureIcon.recycle();
        playingIcon.recycle();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //轨迹开始播放
            case R.id.play_button: {
                // Each press flips between play and pause; e.g. the first press makes isPlaying 1
                // (play), the second makes it 2 (pause).
                isPlaying++;
                if (isPlaying % 2 == 0) {
                    playButton.setImageResource(R.drawable.ic_start_play);
                    isStart = false;
                } else {
                    isStart = true;
                    playButton.setImageResource(R.drawable.ic_stop_play);
                    // The camera fits the track's real start and end before playback begins.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    // Both ends are set only when the track has two or more points (see
                    // switchGps); with one point, that point stands for the missing end.
                    builder.include(realLlStart != null ? realLlStart : realLlEnd).include(realLlEnd != null ? realLlEnd : realLlStart);
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build());
                    baiduMap.animateMapStatus(u);
                    // The thread walks the points from index count down to 0 in steps of pace,
                    // sleeping runTime between steps and posting each point to the handler; the
                    // marker is moved on this thread, the camera and list on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (runningMarker != null) {
                                runningMarker.remove();
                                runningMarker = null;
                            }
                            // A one-point track has totalLatlngCount 0 and does not play.
                            if (totalLatlngCount != 0) {
                                // pace aims at about 50 steps: e.g. a last index of 120 gives pace
                                // 2 and 61 steps (120, 118, ..., 0), and fewer than 50 points give
                                // pace 1.
                                pace = totalLatlngCount / 50;
                                if (pace < 1) {
                                    pace = 1;
                                }
                                for (int i = count; i >= 0; i = i - pace) {
                                    currentLatlngPosition = i;
                                    LatLng ll = new LatLng(locationTrackList.get(i).getLatitude(), locationTrackList.get(i).getLongitude());
                                    // The marker is created at the first visited index and moved
                                    // afterwards.
                                    if (i == count) {
                                        OverlayOptions options = new MarkerOptions().position(ll).icon(playingIcon);
                                        runningMarker = (Marker) baiduMap.addOverlay(options);
                                    } else {
                                        runningMarker.setPosition(ll);
                                    }
                                    try {
                                        Thread.sleep(runTime);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    Message message = handler.obtainMessage();
                                    message.obj = ll;
                                    message.sendToTarget();
                                    // Reaching the final index resets count to the last point, so
                                    // the next press replays from the beginning.
                                    if (i == totalLatlngCount % pace) {
                                        count = locationTrackList.size() - 1;
                                        runningMarker.remove();
                                    }
                                    // A pause keeps i in count so the next press resumes there;
                                    // the check comes after posting, so the paused step's point is
                                    // still sent.
                                    if (!isStart && i != totalLatlngCount % pace) {
                                        count = i;
                                        return;
                                    }
                                }
                            }
                        }
                    }).start();
                }
                break;
            }
            //切换轨迹数据源
            case R.id.change_source: {
                moreAction.toggle();
                // The map is cleared before redrawing, and the title picks the new source: the
                // higher-precision title switches to the more-data source and the other way round.
                baiduMap.clear();
                if (toolbar.getTitle().equals("运输轨迹 (更高精度)")) {
                    toolbar.setTitle("运输轨迹 (更多数据)");
                    switchGps(false);
                } else {
                    toolbar.setTitle("运输轨迹 (更高精度)");
                    switchGps(true);
                }
                break;
            }
            //位置信息集合
            case R.id.browse_location: {
                moreAction.toggle();
                Animation hideFAB = AnimationUtils.loadAnimation(context, R.anim.in_out);
                moreAction.startAnimation(hideFAB);
                moreAction.setVisibility(View.GONE);
                Animation showButton = AnimationUtils.loadAnimation(context, R.anim.popup_enter);
                playButton.startAnimation(showButton);
                playButton.setVisibility(View.VISIBLE);

                Animation showHeaderAnim = AnimationUtils.loadAnimation(context, R.anim.popup_enter);
                headerImage.startAnimation(showHeaderAnim);
                headerImage.setVisibility(View.VISIBLE);
                Animation showListAnim = AnimationUtils.loadAnimation(context, R.anim.popup_enter);
                locationList.startAnimation(showListAnim);
                locationList.setVisibility(View.VISIBLE);
                // A new adapter over locationTrackList replaces whatever the list showed,
                // including the time line.
                browseLocationAdapter = new BrowseLocationAdapter(context, locationTrackList);
                locationList.setAdapter(browseLocationAdapter);
                locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Taps are ignored while playback runs (isPlaying odd).
                        if (isPlaying % 2 == 1) {
                            return;
                        }
                        browseLocationAdapter.setMoreState(position);
                        browseLocationAdapter.notifyDataSetChanged();
                        if (runningMarker != null) {
                            runningMarker.remove();
                            runningMarker = null;
                        }
                        LatLng ll = new LatLng(locationTrackList.get(position).getLatitude(),
                                locationTrackList.get(position).getLongitude());
                        OverlayOptions options = new MarkerOptions().position(ll).icon(playingIcon);
                        runningMarker = (Marker) baiduMap.addOverlay(options);
                        MapStatusUpdate ms = MapStatusUpdateFactory.newLatLng(ll);
                        baiduMap.setMapStatus(ms);
                    }
                });
                break;
            }
            //时间轴
            case R.id.time_line: {
                //判断当前是否有时间轴
                if (locationTracing.getLogs().size() == 0) {
                    ToastUtil.showSortToast(context, "暂无相关的时间事件！");
                    return;
                }

                // The time line reuses the same list view with a TimeLineAdapter, and the play
                // button is not shown here.
                moreAction.toggle();
                Animation hideFAB = AnimationUtils.loadAnimation(context, R.anim.in_out);
                moreAction.startAnimation(hideFAB);
                moreAction.setVisibility(View.GONE);

                Animation showHeaderAnim = AnimationUtils.loadAnimation(context, R.anim.popup_enter);
                headerImage.startAnimation(showHeaderAnim);
                headerImage.setVisibility(View.VISIBLE);
                Animation showListAnim = AnimationUtils.loadAnimation(context, R.anim.popup_enter);
                locationList.startAnimation(showListAnim);
                locationList.setVisibility(View.VISIBLE);
                List<LocationTracing.Log> logList = new ArrayList<>();
                // Only log entries whose type is in this fixed set go into the time line; all
                // others are dropped.
                for (LocationTracing.Log log : locationTracing.getLogs()) {
                    if (log.getType() == 3 || log.getType() == 9 || log.getType() == 10 || log.getType() == 15 || log
                            .getType() == 151 || log.getType() == 152 || log.getType() == 153 || log.getType() == 154
                            || log.getType() == 157 || log.getType() == 16 || log.getType() == 161 || log.getType() ==
                            162 || log.getType() == 163 || log.getType() == 164 || log.getType() == 167 || log
                            .getType() == 19 || log.getType() == 20 || log.getType() == 30 || log.getType() == 31 ||
                            log.getType() == 32 || log.getType() == 190 || log.getType() == 200) {
                        logList.add(log);
                    }
                }
                // The adapter also gets the task's pickup and delivery times.
                TimeLineAdapter timeLineAdapter = new TimeLineAdapter(context, logList, locationTracing
                        .getTransportInfo().getPickup_time(), locationTracing.getTransportInfo().getDelivery_time());
                locationList.setAdapter(timeLineAdapter);
                break;
            }
            //运输轨迹共享
            case R.id.track_share: {
                moreAction.toggle();
                // An enterprise id of 0 offers the personal sharing targets in a bottom dialog;
                // any other id opens enterprise selection with the task id and source 0.
                if (0l == UserProfileUtil.readUserProfile(activity).getEnterprise_id()) {
                    //构造数据源
                    ArrayList<String> taskIds = new ArrayList<>();
                    taskIds.add(locationTracing.getTransportInfo().getTaskid() + "");
                    // The bundle with the task ids and source 0 feeds the group and phone-contact
                    // choices, while the contact and phone-number choices pass the share URL and a
                    // taskids[0] parameter instead.
                    final Bundle bundle = new Bundle();
                    bundle.putStringArrayList("taskIds", taskIds);
                    //标记共享来源
                    bundle.putInt("source", 0);

                    BottomSingleChoiceDialog.Builder builderDialog =
                            new BottomSingleChoiceDialog.Builder(activity);
                    builderDialog.setTitle("选择共享对象");
                    builderDialog.setPositiveOneButton("联系人",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent startContactIntent = new Intent();
                                    Map<String, String> params = new HashMap<>();
                                    params.put("taskids[0]", locationTracing.getTransportInfo()
                                            .getTaskid() + "");
                                    startContactIntent.putExtra("url", ApiUrl.ADD_BATCH_TASK_SHARE);
                                    startContactIntent.putExtra("params", (Serializable) params);
                                    startContactIntent.putExtra("loading", "共享中...");
                                    startContactIntent.putExtra("success", "共享货跟成功");
                                    StartActivityUtil.start(activity,
                                            SelectContactsActivity.class, startContactIntent);
                                }
                            }).setPositiveTwoButton("分组",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    StartActivityUtil.start(activity,
                                            SelectGroupActivity.class, bundle);
                                }
                            }).setPositiveThrButton("直接输入手机号码",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    Intent startContactIntent = new Intent();
                                    Map<String, String> params = new HashMap<>();
                                    params.put("taskids[0]", locationTracing.getTransportInfo()
                                            .getTaskid() + "");
                                    startContactIntent.putExtra("url", ApiUrl.ADD_BATCH_TASK_SHARE);
                                    startContactIntent.putExtra("params", (Serializable) params);
                                    startContactIntent.putExtra("loading", "共享中...");
                                    startContactIntent.putExtra("success", "共享货跟成功");
                                    StartActivityUtil.start(activity, InputMobileActivity.class,
                                            startContactIntent);
                                }
                            }).setPositiveFourButton("手机通讯录",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    StartActivityUtil.start(activity, MobileContactsActivity
                                            .class, bundle);
                                }
                            }).setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                } else {
                    Intent intent = new Intent(activity, SelectEnterprisesActivity
                            .class);
                    intent.putExtra("task_id", locationTracing.getTransportInfo().getTaskid());
                    intent.putExtra("source", 0);
                    StartActivityUtil.start(activity, intent);
                }
                break;
            }
            default: {

            }
        }
    }


    /**
     * 隐藏地图自带的缩放按钮
     */
    private void hideZoomControls() {
        // Keeps the last ZoomControls child found, if any, and hides it.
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

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        //步行路线
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        //换乘路线
    }

    /**
     * Only a NO_ERROR result is drawn: an ambiguous-address result passes the outer test but is
     * excluded by the inner one. The first route line's distance and duration are stored for
     * buildView's remaining-distance row.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        //驾车路线
        if (drivingRouteResult != null) {
            if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR || drivingRouteResult.error == SearchResult
                    .ERRORNO.AMBIGUOUS_ROURE_ADDR) {

                if (drivingRouteResult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        try {
                            LatLng lastLatlng = null;
                            //节点
                            restDistance = drivingRouteResult.getRouteLines().get(0).getDistance();
                            restDuration = drivingRouteResult.getRouteLines().get(0).getDuration();
                            List<DrivingRouteLine.DrivingStep> routeStep = drivingRouteResult.getRouteLines().get(0)
                                    .getAllStep();
                            // Each step becomes a grey dotted polyline of width 4; the previous
                            // step's last waypoint goes at the front so consecutive steps connect.
                            for (int k = 0; k < routeStep.size(); k++) {
                                List<LatLng> latLngList = new ArrayList<>();
                                if (lastLatlng != null) {
                                    latLngList.add(lastLatlng);
                                }
                                for (int l = 0; l < routeStep.get(k).getWayPoints().size(); l++) {
                                    latLngList.add(routeStep.get(k).getWayPoints().get(l));
                                    if (l == routeStep.get(k).getWayPoints().size() - 1) {
                                        lastLatlng = routeStep.get(k).getWayPoints().get(l);
                                    }
                                }

                                OverlayOptions ooPolyline = new PolylineOptions().width(4).dottedLine
                                        (true).color(Color.parseColor("#666666")).points(latLngList);
                                baiduMap.addOverlay(ooPolyline);
                            }
                        } catch (Exception e) {
                            // A failure while reading the route stops drawing the remaining steps;
                            // a distance and duration already stored are kept.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * The anonymous OverlayManager serves the shared overlayOptions list and consumes marker
     * clicks by returning true.
     */
    @Override
    public void onMapLoaded() {
        //创建OverlayManager对象
        OverlayManager overlayManager = new OverlayManager(baiduMap) {
            @Override
            public List<OverlayOptions> getOverlayOptions() {
                return overlayOptions;

            }

            @Override
            //点击标记的回调函数
            public boolean onMarkerClick(Marker marker) {
                //返回true时表示消耗此次事件，false表示继续往上传递，事件可能被显示给用户。
                return true;
            }
        };
        //将所有Overlay公布到地图上
        overlayManager.addToMap();
        //调整地图视野到合适的位置
        overlayManager.zoomToSpan();
    }

    //异步获取地址请求工具类
    private GeoCoder[] geoCoders;
    //地址数目
    private int addressSize = 0;
    /**
     * One option object reused for every geocode request.
     */
    private GeoCodeOption geoCodeOption = new GeoCodeOption();
    //GeoCode回调计数
    private int callBackCount = 0;
    //GeoCode监听器实例
    private GeoCoderListener geoCoderListener = new GeoCoderListener();


    /**
     * GeoCode地址解析监听器
     */
    public class GeoCoderListener implements OnGetGeoCoderResultListener {
        /**
         * Every reply, failed or not, counts toward addressSize, so a failed lookup does not hold
         * back drawing; only successful ones are cached in DBManager under the returned address
         * with its latitude and longitude.
         */
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            callBackCount++;
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //所有地址都回调后再绘制
                if (callBackCount == addressSize) {
                    callBack.onFinish();
                }
            } else {
                DBManager.setLatlng(new LocationLatlng(result.getAddress(), result.getLocation().latitude, result
                        .getLocation().longitude));
                //所有地址都回调后再绘制
                if (callBackCount == addressSize) {
                    callBack.onFinish();
                }
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        }
    }


    /**
     * Fetches the task's pictures, keeps those with a usable longitude in list, groups them and
     * puts one picture marker per group; it runs apart from the geocode batch, so its markers may
     * appear before or after the rest.
     */
    private void getTaskPicture() {
        Map<String, String> params = new HashMap<>();
        // The token in Constants is preferred; otherwise the stored one is read.
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        params.put("taskid", id + "");
        VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_PICTURES, params, null, null, new Response
                .Listener<String>() {
            @Override
            public void onResponse(String json) {
                Log.d("TASK PICTURE", json);
                List<PictureInfo> pictureInfos = new Gson().fromJson(json, new TypeToken<List<PictureInfo>>() {
                }.getType());
                if (pictureInfos.size() != 0) {
                    list = new ArrayList<>();
                    for (PictureInfo pictureInfo : pictureInfos) {
                        // The longitude is truncated before the test, so any value strictly
                        // between -1 and 1, such as 0.4, drops the picture.
                        if ((int) pictureInfo.getLongitude() != 0) {
                            list.add(pictureInfo);
                        }
                    }
                    if (list.size() != 0) {
                        int m = 0;
                        markerList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            LatLng startLatLng = new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude());
                            // Count 0 marks a picture not yet grouped; each such picture opens
                            // group m and becomes that group's marker, and later ungrouped
                            // pictures within 500 of it by DistanceUtil join the group. E.g. with
                            // B 300 from A and C 800 from A, A and B form group 1 and C opens
                            // group 2; distance is measured only to the group's first picture.
                            if (list.get(i).getCount() == 0) {
                                m++;
                                list.get(i).setCount(m);
                                markerList.add(list.get(i));
                                int distance = 0;
                                //将500米内的照片聚合到同一个图标
                                for (int j = i + 1; j < list.size(); j++) {
                                    if (list.get(j).getCount() == 0) {
                                        distance = (int) DistanceUtil.getDistance(startLatLng, new LatLng(list.get(j)
                                                .getLatitude(), list.get(j).getLongitude()));
                                        if (distance <= 500) {
                                            list.get(j).setCount(m);
                                        }
                                    }
                                }

                            }
                        }

                        // markerPic is sized to markerList so index i of both names the same
                        // group.
                        markerPic = new Marker[markerList.size()];
                        for (int i = 0; i < markerList.size(); i++) {
                            CoordinateConverter converter = new CoordinateConverter();
                            converter.from(CoordinateConverter.CoordType.GPS);
                            converter.coord(new LatLng(markerList.get(i).getLatitude(), markerList.get(i).getLongitude()));

                            OverlayOptions overlayOptions = new MarkerOptions()
                                    .position(converter.convert()).icon(pictureIcon).zIndex(11).draggable
                                            (true).perspective(false);
                            markerPic[i] = (Marker) baiduMap.addOverlay(overlayOptions);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GsonUtil.formatJsonVolleyError(activity, error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the list panel is open, back closes it and brings back the action menu instead of
        // leaving the screen.
        if (headerImage.getVisibility() == View.VISIBLE) {
            //上拉消失动画
            Animation animationUp = AnimationUtils.loadAnimation(context, R.anim.popup_exit);
            headerImage.startAnimation(animationUp);
            headerImage.setVisibility(View.GONE);
            locationList.startAnimation(animationUp);
            locationList.setVisibility(View.GONE);
            playButton.startAnimation(animationUp);
            playButton.setVisibility(View.GONE);

            Animation showFAB = AnimationUtils.loadAnimation(context, R.anim.out_in);
            moreAction.startAnimation(showFAB);
            moreAction.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh deletes the cached track and track time for id, clears the map and requests
        // again, this time without time_start.
        if (item.getItemId() == R.id.refresh) {
            DBManager.deleteTrack(id);
            DBManager.deleteTrackTime(id);
            baiduMap.clear();
            findLoc(noData);

        }
        return super.onOptionsItemSelected(item);
    }
}
