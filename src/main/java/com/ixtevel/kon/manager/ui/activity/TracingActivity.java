/*
 * Shows one transport task's track on a Baidu map. findLoc fetches the location outline, and
 * showTaskTrack caches it through DBManager and rebuilds the layers in a fixed order: grouped
 * track lines, planned ends, transit stations, live marks, a driving route and marker clicks.
 * Separate requests add clustered photo and inspection markers. Shared fields carry the state:
 * isGps picks the GPS or network track, locationList holds points newest first, overlayList feeds
 * zoomToSpan and status gates routing. A bottom panel lists locations or timeline logs, and a
 * worker thread replays the locations through PlayHandler.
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
import android.support.v4.content.ContextCompat;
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
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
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
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.LocationTrack;
import com.ixtevel.kon.manager.entity.MarkerInfo;
import com.ixtevel.kon.manager.entity.PictureInfo;
import com.ixtevel.kon.manager.entity.TaskEvents;
import com.ixtevel.kon.manager.entity.TaskTrack;
import com.ixtevel.kon.manager.entity.TrackTime;
import com.ixtevel.kon.manager.entity.TransitStation;
import com.ixtevel.kon.manager.map.OverlayManager;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.LocationAdapter;
import com.ixtevel.kon.manager.ui.adapter.TimeLineAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.DisplayUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ShareDialogUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.TrackDetailStubUtil;
import com.ixtevel.kon.manager.utils.ViewAnimUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.FloatingActionsMenu;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.MarkerView;
import com.ixtevel.kon.manager.widget.OverlayView;
import com.ixtevel.kon.manager.widget.ZoomControlView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TracingActivity extends BaseActivity implements OnGetRoutePlanResultListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener {

    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.fam_more)
    FloatingActionsMenu famMore;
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
    @Bind(R.id.ll_type_select)
    LinearLayout llTypeSelect;
    @Bind(R.id.tv_gps)
    TextView tvGps;
    @Bind(R.id.tv_net)
    TextView tvNet;
    @Bind(R.id.iv_gps)
    ImageView ivGps;
    @Bind(R.id.iv_net)
    ImageView ivNet;
    @Bind(R.id.view_more)
    View viewMore;
    @Bind(R.id.zoom_control)
    ZoomControlView zoomControl;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.iv_point)
    ImageView ivPoint;
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.iv_check)
    ImageView ivCheck;
    @Bind(R.id.iv_route)
    ImageView ivRoute;

    private Activity activity;
    private Marker startMarker, endMarker;
    /**
     * overlayLocation holds one line or dot per location group, and overlayPlanning one dashed
     * line per driving step; switchGps removes both before rebuilding them.
     */
    private Overlay[] overlayLocation, overlayPlanning;
    /**
     * Each array is index-aligned with its source list (transit stations, markerInfoList,
     * markerPictureList, markerEventList); the marker click listener walks them to match a tapped
     * marker.
     */
    private Marker[] markerTransit, markerInfo, markerPic, markerEvent;
    private BaiduMap baiduMap;
    private RoutePlanSearch routePlanSearch;
    private long taskId;
    /**
     * The markList and markListGPS objects from the outline response; setRealStartAndMarker reads
     * one of them according to isGps.
     */
    private JSONObject markListObject, markListGpsObject;
    private List<MarkerInfo> markerInfoList = new ArrayList<>();
    /**
     * overlayOptionsList collects options for onMapLoaded's OverlayManager, while overlayList
     * collects the added overlays that zoomToSpan fits the camera to.
     */
    private List<OverlayOptions> overlayOptionsList = new ArrayList<>();
    private List<Overlay> overlayList = new ArrayList<>();
    private TaskTrack taskTrack;
    /**
     * Distance and duration of the first planned driving route, passed to overlayView when a mark
     * or station is tapped.
     */
    private int restDistance, restDuration;
    /**
     * Oldest and newest track points as set by setRealStartAndMarker; playback frames both, and
     * route planning starts from one of them.
     */
    private LatLng realLlStart, realLlEnd;
    /**
     * isStart keeps the playback worker running, and clearing it makes the worker stop after its
     * current step. isPlaying blocks most panel and mode buttons while a replay runs.
     */
    private boolean isStart = true, isPlaying = false;
    private boolean isShowPhoto = false, isShowCheck = false, isShowRoute = false;
    /**
     * Odd counts start playback and even counts stop it; PlayHandler resets the count to 0 when a
     * run reaches its end.
     */
    private int playingCount = 0;
    /**
     * totalLatlngCount is the index a replay starts from (the oldest point or the tapped row), and
     * totalCount is where the next run resumes. currentLatlngPosition is the index last sent to
     * PlayHandler, and runTime is the pause in milliseconds between steps.
     */
    private int totalLatlngCount = 0, totalCount = 0, currentLatlngPosition = 0, runTime = 200;
    private Marker runningMarker;
    /**
     * Step size through locationList, recomputed at the start of each run.
     */
    private int pace = 0;
    private Animation inOut, outIn, popupEnter, popupExit;
    private Context context;
    private LoadingDialog dialog;
    private MarkerView markerView;
    private List<PictureInfo> markerPictureList = new ArrayList<>();
    private List<PictureInfo> pictureList = new ArrayList<>();
    private List<TaskEvents.Events> eventList = new ArrayList<>();
    private List<TaskEvents.Events> markerEventList = new ArrayList<>();
    /**
     * Raw parsed event groups, passed whole to TaskEventNodeActivity; eventList keeps only the
     * located events taken from them.
     */
    private List<TaskEvents> taskEventsList;
    private BitmapDescriptor transitIcon, startIcon, endIcon, realStartIcon, realEndIcon, realCurrentIcon,
            realErrorIcon, playingIcon;
    private BitmapDescriptor[] pictureIcon, eventIcon;
    /**
     * locationList is the current mode's track with index 0 the newest point; locationGroupList
     * splits it into segments that are drawn as separate lines.
     */
    private List<LocationTrack> locationList = new ArrayList<>();
    private List<List<LocationTrack>> locationGroupList = new ArrayList<>();
    private BaiduMap.OnMarkerClickListener onMarkerClickListener;
    private boolean isGps = true;
    /**
     * Set to 40 by a type-1 live mark and to 30 by a type-2 mark. Route planning only runs at 30,
     * and the route button refuses at 40.
     */
    private int status = 30;
    private OverlayView overlayView;
    private boolean isFullScreen = false;
    /**
     * Collapsed height of llLayer taken from the layout, restored whenever the panel shrinks back.
     */
    private int orgHeight = 0;
    private LocationAdapter adapter;
    /**
     * Back only finishes the activity once loading has succeeded or failed; see onBackPressed.
     */
    private boolean canFinish = false;
    /**
     * Screen position that a tapped marker is animated to.
     */
    private Point point = new Point();
    /**
     * isHasGpsData is refreshed only while GPS mode loads its track. isHasRoutePlan turns true on
     * the first successful driving search and is never cleared here.
     */
    private boolean isHasGpsData = false, isHasRoutePlan = false;
    private TrackDetailStubUtil trackDetailStubUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracing);
        setGoogleTag(getString(R.string.tag_track_path));
        // Views must be bound before initView, which uses them straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        context = KonApplication.getContext();
        activity = this;
        markerView = new MarkerView(this);
        // Falls back to -1 when the launching intent carries no taskId.
        taskId = getIntent().getLongExtra("taskId", -1);
        inOut = AnimationUtils.loadAnimation(context, R.anim.in_out);
        outIn = AnimationUtils.loadAnimation(context, R.anim.out_in);
        popupEnter = AnimationUtils.loadAnimation(context, R.anim.popup_enter);
        popupExit = AnimationUtils.loadAnimation(context, R.anim.popup_exit);
        transitIcon = BitmapDescriptorFactory.fromResource(R.drawable.transport_location_transit);
        startIcon = BitmapDescriptorFactory.fromResource(R.drawable.transport_location_start);
        endIcon = BitmapDescriptorFactory.fromResource(R.drawable.transport_location_end);
        playingIcon = BitmapDescriptorFactory.fromResource(R.drawable.transport_location_play);
        realStartIcon = BitmapDescriptorFactory.fromResource(R.drawable.transport_location_pickup);
        realEndIcon = BitmapDescriptorFactory.fromResource(R.drawable.transport_location_delivery);
        realCurrentIcon = BitmapDescriptorFactory.fromResource(R.drawable.transport_location_current);
        realErrorIcon = BitmapDescriptorFactory.fromResource(R.drawable.transport_location_current_abnormal);
        // Removes the MapView's child at index 1 before hideZoomControls scans the remaining
        // children.
        mapView.removeViewAt(1);
        hideZoomControls();
        baiduMap = mapView.getMap();
        baiduMap.getUiSettings().setCompassEnabled(true);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        dialog = new LoadingDialog(activity);
        ivPoint.setImageResource(R.drawable.transport_precision_2);
        ivPhoto.setImageResource(R.drawable.transport_photo_1);
        ivCheck.setImageResource(R.drawable.transport_check_1);
        ivRoute.setImageResource(R.drawable.transport_route_1);
        llTypeSelect.setVisibility(View.GONE);
        // The custom zoom buttons drive baiduMap, and onMapStatusChange feeds them each new zoom
        // level.
        zoomControl.setBaiduMap(baiduMap);
        zoomControl.setVisibility(View.GONE);
        famMore.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        llLayer.setVisibility(View.GONE);
        // Read before anything resizes llLayer, so it stays the collapsed height that the expand,
        // row-tap and play actions restore.
        orgHeight = llLayer.getLayoutParams().height;
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setOnMapStatusChangeListener(this);
        // Created before any replay can start, so step messages always have a target.
        handler = new PlayHandler(this);
        overlayView = new OverlayView(this);
        // Horizontal centre and 30 dp below the vertical centre. If 30 dp is 90 px, a 1080 x 1920
        // px screen gives (540, 1050).
        point.set(DisplayUtil.getWidth(activity) / 2, DisplayUtil.getHeight(activity) / 2 + DensityUtil.dip2px(context, 30));
        trackDetailStubUtil = new TrackDetailStubUtil(context, activity);
        findLoc(loadingView);
        // Any touch on the map closes the info window, the detail stub and the mode selector.
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                baiduMap.hideInfoWindow();
                trackDetailStubUtil.hide();
                llTypeSelect.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests the task's location outline and, on success, passes it to showTaskTrack. With no
     * network, an error-code response, or a response lacking markList or markListGPS, the loading
     * view shows the failure and canFinish lets back close the screen.
     */
    private void findLoc(final LoadingView loadingView) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
            loadingView.loadError();
            canFinish = true;
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("goods_share_id", taskId + "");
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            // With a cached TrackTime, only points after the last cached one are requested: a
            // stored last_loc_time of 1000 gives time_start 1001. iv_refresh deletes this cache so
            // the whole track is fetched again.
            TrackTime trackTime = DBManager.getTrackTime(taskId);
            if (trackTime != null) {
                params.put("time_start", trackTime.getLast_loc_time() + 1 + "");
            }
            params.put("show_wifi", "1");
            params.put("coord_type", "5");
            // The is_role_opr extra adds is_role_opr=1 here and also to the photo request.
            if (getIntent().getBooleanExtra("is_role_opr", false)) {
                params.put("is_role_opr", "1");
            }
            VolleyHttpClient.getInstance(context)
                    .get(ApiUrl.GPS_LOC_OUTLINE,
                            params, null, loadingView, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(activity, response);
                                loadingView.noData(LoadingView.TYPE_TRACK, false);
                                loadingView.setTips("暂时没有轨迹数据");
                                canFinish = true;
                            } else {
                                loadingView.setGone();
                                try {
                                    // Photos and events are requested from here as well; their
                                    // callbacks add markers independently of the track layers.
                                    getTaskPicture();
                                    getTaskEvent();
                                    // The same response is parsed twice: Gson fills TaskTrack, and
                                    // the raw mark objects are kept as JSONObjects for
                                    // setRealStartAndMarker. If either mark object is missing, the
                                    // JSONException skips showTaskTrack.
                                    taskTrack = new Gson().fromJson(response, TaskTrack.class);
                                    markListObject = new JSONObject(response).getJSONObject("markList");
                                    markListGpsObject = new JSONObject(response).getJSONObject("markListGPS");
                                    showTaskTrack();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    canFinish = true;
                                }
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
     * Caches the fetched track and rebuilds every layer, and the order matters. setGroupList fills
     * locationList and its groups before setLocationLine draws them. setRealStartAndMarker sets
     * status and realLlStart/realLlEnd, which setRoutePlanning reads. setMarkerClickListener comes
     * last so it can match the markers already added.
     */
    private void showTaskTrack() {
        loadingView.setGone();
        // Stores the first and last location times so the next findLoc asks only for newer points.
        DBManager.setTrackTime(new TrackTime(taskId, taskTrack.getLastLocTime(), taskTrack.getFirstLocTime(), taskTrack.getStartAddress(), taskTrack.getEndAddress()));
        DBManager.setTrack(taskId, taskTrack.getLocList());
        // Removes every overlay from the map, including photo or event markers drawn by an earlier
        // load.
        baiduMap.clear();
        if (famMore.getVisibility() == View.GONE) {
            famMore.startAnimation(outIn);
            famMore.setVisibility(View.VISIBLE);
        }
        setGroupList();
        setLocationLine();
        setStartEndMarker();
        setTransitMarker();
        setRealStartAndMarker();
        setRoutePlanning();
        setMarkerClickListener();
    }

    /**
     * Redraws only the layers that depend on the track type: live marks, track lines and any
     * planned route. It then decides from the new mode whether to plan the route again. Start,
     * end, transit, photo and event markers stay in place.
     */
    private void switchGps(boolean isGps) {
        this.isGps = isGps;
        if (markerInfo != null) {
            for (Marker marker : markerInfo) {
                marker.remove();
            }
        }
        if (overlayLocation != null) {
            for (Overlay overlay : overlayLocation) {
                overlay.remove();
            }
        }
        if (overlayPlanning != null) {
            for (Overlay overlay : overlayPlanning) {
                overlay.remove();
            }
        }
        // Reloads locationList from the other track, which in GPS mode also recomputes
        // isHasGpsData, before realLlStart/realLlEnd are derived again.
        setGroupList();
        setLocationLine();
        setRealStartAndMarker();
        // GPS mode without GPS points never shows a route. Otherwise a route is planned again only
        // if it was showing. The exception is network mode with no GPS data and no successful plan
        // yet, where planning runs regardless.
        if (isGps) {
            if (!isHasGpsData) {
                isShowRoute = false;
                ivRoute.setImageResource(R.drawable.transport_route_1);
                if (overlayPlanning != null) {
                    for (Overlay overlay : overlayPlanning) {
                        overlay.remove();
                    }
                }
            } else {
                if (isShowRoute) {
                    setRoutePlanning();
                } else {
                    ivRoute.setImageResource(R.drawable.transport_route_1);
                    if (overlayPlanning != null) {
                        for (Overlay overlay : overlayPlanning) {
                            overlay.remove();
                        }
                    }
                }
            }
        } else {
            if (isHasGpsData) {
                if (isShowRoute) {
                    setRoutePlanning();
                } else {
                    ivRoute.setImageResource(R.drawable.transport_route_1);
                    if (overlayPlanning != null) {
                        for (Overlay overlay : overlayPlanning) {
                            overlay.remove();
                        }
                    }
                }
            } else {
                if (!isHasRoutePlan) {
                    setRoutePlanning();
                } else {
                    if (isShowRoute) {
                        setRoutePlanning();
                    } else {
                        ivRoute.setImageResource(R.drawable.transport_route_1);
                        if (overlayPlanning != null) {
                            for (Overlay overlay : overlayPlanning) {
                                overlay.remove();
                            }
                        }
                    }
                }
            }
        }
        zoomToSpan();
    }

    /**
     * Once map tiles are ready, passes the collected overlay options to an OverlayManager and
     * calls its addToMap and zoomToSpan in turn; its own onMarkerClick just returns true.
     */
    @Override
    public void onMapLoaded() {
        OverlayManager overlayManager = new OverlayManager(baiduMap) {
            @Override
            public List<OverlayOptions> getOverlayOptions() {
                return overlayOptionsList;
            }

            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        };
        overlayManager.addToMap();
        overlayManager.zoomToSpan();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    /**
     * Passes each new zoom level to zoomControl so its buttons follow gestures as well as taps.
     */
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        zoomControl.refreshZoomButtonStatus(mapStatus.zoom);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The Baidu MapView needs its host's resume, pause and destroy calls forwarded to it.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Cleared first, so a running playback worker exits at its next check instead of
        // continuing against the destroyed map.
        isStart = false;
        routePlanSearch.destroy();
        transitIcon.recycle();
        startIcon.recycle();
        endIcon.recycle();
        realCurrentIcon.recycle();
        realStartIcon.recycle();
        realEndIcon.recycle();
        realErrorIcon.recycle();
        // The photo and event icon arrays exist only after their requests returned at least one
        // located item.
        if (pictureIcon != null && pictureIcon.length > 0) {
            for (BitmapDescriptor icon : pictureIcon) {
                icon.recycle();
            }
        }
        if (eventIcon != null && eventIcon.length > 0) {
            for (BitmapDescriptor icon : eventIcon) {
                icon.recycle();
            }
        }
        playingIcon.recycle();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @OnClick({R.id.iv_photo, R.id.iv_close, R.id.iv_refresh, R.id.fab_location, R.id.iv_point, R.id.iv_route, R.id.rl_gps, R.id.rl_net,
            R.id.fab_detail, R.id.fab_timeline, R.id.fab_share, R.id.iv_cancel, R.id.iv_up, R.id.iv_play, R.id.iv_check})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (!isPlaying) {
                    onBackPressed();
                }
                break;
            case R.id.iv_refresh:
                if (!isPlaying) {
                    // Deleting the cached track and TrackTime makes findLoc omit time_start and
                    // fetch the full track again.
                    DBManager.deleteTrack(taskId);
                    DBManager.deleteTrackTime(taskId);
                    llLayer.setVisibility(View.GONE);
                    famMore.setVisibility(View.VISIBLE);
                    baiduMap.hideInfoWindow();
                    trackDetailStubUtil.hide();
                    llTypeSelect.setVisibility(View.GONE);
                    findLoc(loadingView);
                }
                break;
            case R.id.fab_location:
                if (locationList.size() == 0) {
                    ToastUtil.showShortToast(context, "当前模式下暂无定位数据。");
                    famMore.toggle();
                    break;
                }
                // Replay needs at least two points. It starts from the last index, which is the
                // oldest point: with 5 locations, totalLatlngCount and totalCount are both 4.
                ivPlay.setVisibility(locationList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                totalLatlngCount = locationList.size() - 1;
                totalCount = totalLatlngCount;
                rlTop.setVisibility(View.GONE);
                famMore.toggle();
                isFullScreen = false;
                ivUp.setImageResource(R.drawable.transport_location_popups_up);
                llLayer.getLayoutParams().height = orgHeight;
                ivUp.setVisibility(View.VISIBLE);
                rlPlay.setVisibility(View.VISIBLE);
                ivPlay.setImageResource(R.drawable.transport_location_popups_broadcast);
                tvCount.setText(context.getString(R.string.track_location_count, locationList.size()));
                // locationList is newest first, so its last element gives the start time and its
                // first element the end time.
                tvStartTime.setText(DateTimeFormatUtil.formatDate("MM-dd HH:mm:ss", locationList.get(locationList.size() - 1).getTime()));
                tvEndTime.setText(DateTimeFormatUtil.formatDate("MM-dd HH:mm:ss", locationList.get(0).getTime()));
                famMore.startAnimation(inOut);
                famMore.setVisibility(View.GONE);
                llLayer.startAnimation(popupEnter);
                llLayer.setVisibility(View.VISIBLE);
                adapter = new LocationAdapter(context, locationList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new LocationAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping a row makes it the replay start and marks it with the playing
                        // icon; taps are ignored during a replay. Choosing row 3 makes the next
                        // replay run from index 3 down to 0.
                        if (isPlaying) {
                            return;
                        }
                        adapter.setMoreState(position);
                        adapter.notifyDataSetChanged();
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
                        LatLng ll = new LatLng(locationList.get(position).getLatitude(), locationList.get(position).getLongitude());
                        OverlayOptions latLngOverlay = new MarkerOptions().position(ll).zIndex(12).icon(playingIcon);
                        runningMarker = (Marker) baiduMap.addOverlay(latLngOverlay);
                        runningMarker.setPosition(ll);
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
                        baiduMap.setMapStatus(mapStatusUpdate);
                    }
                });
                break;
            case R.id.iv_photo:
                if (isShowPhoto) {
                    isShowPhoto = false;
                    ivPhoto.setImageResource(R.drawable.transport_photo_1);
                    if (markerPic != null) {
                        for (Marker marker : markerPic) {
                            marker.remove();
                        }
                    }
                } else {
                    // markerPic stays null until the photo request has returned at least one photo
                    // with a usable longitude.
                    if (markerPic == null) {
                        ToastUtil.showShortToast(context, "暂无照片数据。");
                    } else {
                        isShowPhoto = true;
                        ivPhoto.setImageResource(R.drawable.transport_photo_2);
                        setPictureMarker();
                    }
                }
                break;
            case R.id.iv_point:
                if (!isPlaying) {
                    if (llTypeSelect.getVisibility() == View.VISIBLE) {
                        llTypeSelect.setVisibility(View.GONE);
                    } else {
                        llTypeSelect.setVisibility(View.VISIBLE);
                        if (isGps) {
                            tvGps.setTextColor(ContextCompat.getColor(context, R.color.font_main_orange));
                            ivGps.setVisibility(View.VISIBLE);
                            tvNet.setTextColor(ContextCompat.getColor(context, R.color.font_second_color));
                            ivNet.setVisibility(View.GONE);
                            // The extra hint appears only when the GPS track has fewer points than
                            // the network track.
                            viewMore.setVisibility(DBManager.getTrack(taskId, true).size() < DBManager.getTrack(taskId, false).size() ? View.VISIBLE : View.GONE);
                        } else {
                            tvGps.setTextColor(ContextCompat.getColor(context, R.color.font_second_color));
                            ivGps.setVisibility(View.GONE);
                            tvNet.setTextColor(ContextCompat.getColor(context, R.color.font_main_orange));
                            ivNet.setVisibility(View.VISIBLE);
                            viewMore.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.iv_check:
                if (isShowCheck) {
                    isShowCheck = false;
                    ivCheck.setImageResource(R.drawable.transport_check_1);
                    if (markerEvent != null) {
                        for (Marker marker : markerEvent) {
                            marker.remove();
                        }
                    }
                } else {
                    // markerEvent stays null until the event request has returned at least one
                    // event with Baidu coordinates.
                    if (markerEvent == null) {
                        ToastUtil.showShortToast(context, "暂无定检数据。");
                    } else {
                        isShowCheck = true;
                        ivCheck.setImageResource(R.drawable.transport_check_2);
                        setEventMarker();
                    }
                }
                break;
            case R.id.iv_route:
                if (isShowRoute) {
                    isShowRoute = false;
                    ivRoute.setImageResource(R.drawable.transport_route_1);
                    if (overlayPlanning != null) {
                        for (Overlay overlay : overlayPlanning) {
                            overlay.remove();
                        }
                    }
                } else {
                    // Status 40 comes from a type-1 live mark. overlayPlanning stays null until a
                    // driving search succeeds, so a route that never planned cannot be switched
                    // on.
                    if (status == 40) {
                        ToastUtil.showShortToast(context, "暂无规划路径。");
                    } else {
                        if (overlayPlanning == null || locationList.isEmpty()) {
                            ToastUtil.showShortToast(context, "暂无规划路径。");
                        } else {
                            isShowRoute = true;
                            ivRoute.setImageResource(R.drawable.transport_route_2);
                            setRoutePlanning();
                            zoomToSpan();
                        }
                    }
                }
                break;
            case R.id.rl_gps:
                if (!isPlaying) {
                    llTypeSelect.setVisibility(View.GONE);
                    ivPoint.setImageResource(R.drawable.transport_precision_2);
                    // Acts only when the mode actually changes. The open panel is closed because
                    // its list belongs to the previous track.
                    if (!isGps) {
                        if (llLayer.getVisibility() == View.VISIBLE) {
                            llLayer.startAnimation(popupExit);
                            llLayer.setVisibility(View.GONE);
                        }
                        if (famMore.getVisibility() == View.GONE) {
                            famMore.collapse();
                            famMore.startAnimation(outIn);
                            famMore.setVisibility(View.VISIBLE);
                        }
                        switchGps(true);
                    }
                }
                break;
            case R.id.rl_net:
                if (!isPlaying) {
                    llTypeSelect.setVisibility(View.GONE);
                    ivPoint.setImageResource(R.drawable.transport_precision_1);
                    if (isGps) {
                        if (llLayer.getVisibility() == View.VISIBLE) {
                            llLayer.startAnimation(popupExit);
                            llLayer.setVisibility(View.GONE);
                        }
                        if (famMore.getVisibility() == View.GONE) {
                            famMore.collapse();
                            famMore.startAnimation(outIn);
                            famMore.setVisibility(View.VISIBLE);
                        }
                        switchGps(false);
                    }
                }
                break;
            case R.id.fab_detail:
                famMore.toggle();
                trackDetailStubUtil.showDetail(taskId);
                break;
            case R.id.fab_timeline:
                List<TaskTrack.Log> logList = new ArrayList<>();
                for (TaskTrack.Log log : taskTrack.getLogs()) {
                    // Only logs whose type is in this fixed set appear in the timeline.
                    if (log.getType() == 9 || log.getType() == 190 || log.getType() == 200 || log.getType() == 10
                            || log.getType() == 15 || log.getType() == 151 || log.getType() == 152 || log.getType() == 153
                            || log.getType() == 154 || log.getType() == 157 || log.getType() == 16 || log.getType() == 161
                            || log.getType() == 162 || log.getType() == 163 || log.getType() == 164 || log.getType() == 167
                            || log.getType() == 19 || log.getType() == 20 || log.getType() == 30 || log.getType() == 31
                            || log.getType() == 32 || log.getType() == 69) {
                        logList.add(log);
                    }
                }
                if (logList.size() == 0) {
                    ToastUtil.showShortToast(context, "暂无进度数据。");
                    famMore.toggle();
                    break;
                }
                // The timeline opens at full screen height, without the expand or play controls.
                llLayer.getLayoutParams().height = DisplayUtil.getHeight(activity);
                ivUp.setVisibility(View.GONE);
                rlPlay.setVisibility(View.GONE);
                tvCount.setText(context.getString(R.string.track_event_count, logList.size()));
                famMore.toggle();
                famMore.startAnimation(outIn);
                famMore.setVisibility(View.GONE);
                llLayer.startAnimation(popupEnter);
                llLayer.setVisibility(View.VISIBLE);
                TimeLineAdapter adapter = new TimeLineAdapter(context, logList);
                recyclerView.setAdapter(adapter);
                break;
            case R.id.fab_share:
                famMore.toggle();
                // Launches marked with the is_role_opr extra get the personal share dialog; the
                // others get the regular one.
                if (getIntent().getBooleanExtra("is_role_opr", false)) {
                    ShareDialogUtil.showPersonalShareDialog(activity, taskTrack.getTransportInfo().getTaskid(), null);
                } else {
                    ShareDialogUtil.showShareDialog(activity, taskTrack.getTransportInfo().getTaskid(), null, -1);
                }
                break;
            case R.id.iv_cancel:
                if (!isPlaying) {
                    if (runningMarker != null) {
                        runningMarker.remove();
                        runningMarker = null;
                    }
                    rlTop.setVisibility(View.VISIBLE);
                    llLayer.startAnimation(popupExit);
                    llLayer.setVisibility(View.GONE);
                    famMore.startAnimation(outIn);
                    famMore.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_up:
                if (!isPlaying) {
                    if (!isFullScreen) {
                        ivUp.setImageResource(R.drawable.transport_location_popups_down);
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
                // Collapses an expanded panel first; startPlay then runs 500 ms later on the main
                // thread.
                if (isFullScreen) {
                    ViewAnimUtil.initAnimation(llLayer, llLayer.getLayoutParams().height, orgHeight);
                    isFullScreen = false;
                }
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
     * Toggles replay. Each press increments playingCount: an odd count starts a run and an even
     * count stops it. Stopping only clears isStart; the worker notices after its current step,
     * saves that index in totalCount and exits, so the next press resumes there. For example,
     * press 1 starts, press 2 stops at index 40, and press 3 continues from 40.
     */
    private void startPlay() {
        isPlaying = true;
        playingCount++;
        if (playingCount % 2 == 0) {
            ivPlay.setImageResource(R.drawable.transport_location_popups_broadcast);
            isStart = false;
            isPlaying = false;
        } else {
            // 重新定位
            isStart = true;
            ivPlay.setImageResource(R.drawable.transport_location_popups_stop);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Frames the oldest and newest points before the replay starts centring on each step.
            builder.include(realLlStart).include(realLlEnd);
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
                    // No run happens when totalLatlngCount is 0, which is the case with a single
                    // point or with the newest row chosen.
                    if (totalLatlngCount != 0) {
                        // pace is at least 1 and grows with the track, so long tracks are sampled.
                        // With 120 points, totalLatlngCount is 119 and pace is 2, so i visits 119,
                        // 117, ..., 1, each step 200 ms apart.
                        pace = totalLatlngCount / 50;
                        if (pace < 1) {
                            pace = 1;
                        }
                        for (int i = totalCount; i >= 0; i -= pace) {
                            currentLatlngPosition = i;
                            LatLng ll = new LatLng(locationList.get(i).getLatitude(), locationList.get(i).getLongitude());
                            // The first step creates the moving marker, and later steps only move
                            // it.
                            if (i == totalCount) {
                                OverlayOptions latLngOverlay = new MarkerOptions().position(ll).zIndex(12).icon(playingIcon);
                                runningMarker = (Marker) baiduMap.addOverlay(latLngOverlay);
                            } else {
                                runningMarker.setPosition(ll);
                            }
                            try {
                                Thread.sleep(runTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Map and list updates are posted to PlayHandler, which reads the
                            // currentLatlngPosition set above.
                            Message message = handler.obtainMessage();
                            message.obj = ll;
                            message.sendToTarget();
                            // totalLatlngCount % pace is the last index the loop reaches (1 in the
                            // example above). Reaching it resets totalCount to the oldest point so
                            // the next run covers the whole track.
                            if (i == totalLatlngCount % pace) {
                                totalCount = locationList.size() - 1;
                            }
                            // A stop request before the final index keeps i as the resume point.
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
     * Created in initView; it receives one message per replay step.
     */
    private PlayHandler handler;

    /**
     * Static, holding the activity only through a weak reference, so queued step messages do not
     * keep a finished activity reachable.
     */
    private static class PlayHandler extends Handler {

        private WeakReference<TracingActivity> weakReference;

        PlayHandler(TracingActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TracingActivity activity = weakReference.get();
            super.handleMessage(msg);
            // Steps that arrive after a stop are ignored: the map is centred and the list row
            // highlighted only while isStart holds.
            if (activity.isStart) {
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng((LatLng) msg.obj);
                activity.baiduMap.setMapStatus(mapStatusUpdate);
                activity.adapter.setMoreState(activity.currentLatlngPosition);
                activity.adapter.notifyDataSetChanged();
                activity.recyclerView.scrollToPosition(activity.currentLatlngPosition);
                // At the final index the run is over: the play icon returns, isPlaying clears and
                // the press count starts again from 0.
                if (activity.currentLatlngPosition == activity.totalLatlngCount % activity.pace) {
                    activity.isPlaying = false;
                    activity.ivPlay.setImageResource(R.drawable.transport_location_popups_broadcast);
                    activity.playingCount = 0;
                }
            }
        }
    }

    /**
     * Hides the SDK's built-in ZoomControls child, if there is one, since zoomControl takes its
     * place. If there are several such children, only the last one is hidden.
     */
    private void hideZoomControls() {
        int childCount = mapView.getChildCount();
        View zoom = null;
        for (int j = 0; j < childCount; j++) {
            View child = mapView.getChildAt(j);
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

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    /**
     * Receives the result of setRoutePlanning's search and closes its dialog. Any error, including
     * an ambiguous address, shows the failure toast. On success it stores the first route's
     * distance and duration, turns the route button on and draws one grey dashed polyline per
     * step.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        dialog.dismiss();
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.showShortToast(context, "规划路径失败！");
        } else {
            if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                ToastUtil.showShortToast(context, "规划路径失败！");
                return;
            }
            if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                try {
                    isHasRoutePlan = true;
                    isShowRoute = true;
                    ivRoute.setImageResource(R.drawable.transport_route_2);
                    LatLng latLng = null;
                    restDistance = drivingRouteResult.getRouteLines().get(0).getDistance();
                    restDuration = drivingRouteResult.getRouteLines().get(0).getDuration();
                    List<DrivingRouteLine.DrivingStep> list = drivingRouteResult.getRouteLines().get(0).getAllStep();
                    overlayPlanning = new Overlay[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        List<LatLng> point = new ArrayList<>();
                        // Each step's line starts at the previous step's last waypoint so the
                        // steps join. If step A ends at a2 and step B has b1, b2, then B is drawn
                        // as a2, b1, b2.
                        if (latLng != null) {
                            point.add(latLng);
                        }
                        for (int j = 0; j < list.get(i).getWayPoints().size(); j++) {
                            point.add(list.get(i).getWayPoints().get(j));
                            if (j == list.get(i).getWayPoints().size() - 1) {
                                latLng = list.get(i).getWayPoints().get(j);
                            }
                        }
                        OverlayOptions ooPolyline = new PolylineOptions().width(6).dottedLine(true).color(Color.parseColor("#666666")).points(point);
                        overlayPlanning[i] = baiduMap.addOverlay(ooPolyline);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches the task's photos and clusters them into markers. Each photo not yet in a cluster
     * seeds cluster m, numbered from 1, and claims every later unclustered photo within 500 m of
     * that seed. Distance is measured from the seed, not by chaining: if B is 300 m from A and C
     * is 400 m from B but 700 m from A, then A and B form cluster 1 and C forms cluster 2.
     * markerPictureList holds the seeds in cluster order.
     */
    private void getTaskPicture() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("taskid", taskId + "");
        if (getIntent().getBooleanExtra("is_role_opr", false)) {
            params.put("is_role_opr", "1");
        }
        VolleyHttpClient.getInstance(context)
                .get(ApiUrl.TASK_PICTURES,
                        params, null, null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Only a non-empty response replaces pictureList; an empty one leaves the
                        // earlier photos and markers as they were.
                        List<PictureInfo> pictureInfoList = new Gson().fromJson(response, new TypeToken<List<PictureInfo>>() {
                        }.getType());
                        if (pictureInfoList.size() != 0) {
                            pictureList.clear();
                            for (PictureInfo bean : pictureInfoList) {
                                // The int cast truncates, so any longitude between -1 and 1 is
                                // also treated as missing.
                                if ((int) bean.getLongitude() != 0) {
                                    pictureList.add(bean);
                                }
                            }
                            if (pictureList.size() != 0) {
                                int m = 0;
                                markerPictureList.clear();
                                for (int i = 0; i < pictureList.size(); i++) {
                                    LatLng latLng = new LatLng(pictureList.get(i).getLatitude(), pictureList.get(i).getLongitude());//创建点
                                    if (pictureList.get(i).getCount() == 0) {
                                        m += 1;
                                        pictureList.get(i).setCount(m);
                                        markerPictureList.add(pictureList.get(i));
                                        for (int j = i + 1; j < pictureList.size(); j++) {
                                            if (pictureList.get(j).getCount() == 0) {
                                                LatLng findLatLng = new LatLng(pictureList.get(j).getLatitude(), pictureList.get(j).getLongitude());//创建点
                                                if ((int) DistanceUtil.getDistance(latLng, findLatLng) <= 500) {
                                                    pictureList.get(j).setCount(m);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Photos show immediately whenever a cluster exists. The arrays
                                // are sized once per response, for setPictureMarker to fill.
                                isShowPhoto = !markerPictureList.isEmpty();
                                ivPhoto.setImageResource(markerPictureList.isEmpty() ? R.drawable.transport_photo_1 : R.drawable.transport_photo_2);
                                markerPic = new Marker[markerPictureList.size()];
                                pictureIcon = new BitmapDescriptor[markerPictureList.size()];
                                setPictureMarker();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                });
    }

    /**
     * Adds one marker per photo cluster, with its icon rendered from markerView showing the
     * cluster's photo count. Cluster i + 1's members are found through their count field. Photo
     * positions are converted from GPS to Baidu coordinates first, unlike events, which already
     * arrive with Baidu values.
     */
    private void setPictureMarker() {
        for (int i = 0; i < markerPictureList.size(); i++) {
            //将地理坐标转换成百度坐标系
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(new LatLng(markerPictureList.get(i).getLatitude(), markerPictureList.get(i).getLongitude()));
            int count = i + 1;
            List<PictureInfo> countList = new ArrayList<>();
            for (PictureInfo bean : pictureList) {
                if (bean.getCount() == count) {
                    countList.add(bean);
                }
            }
            markerView.setIvMarker(R.drawable.transport_location_photo);
            markerView.setTvCount(countList.size());
            pictureIcon[i] = BitmapDescriptorFactory.fromView(markerView);
            OverlayOptions overlayOptions = new MarkerOptions().position(converter.convert()).icon(pictureIcon[i])
                    .zIndex(11).draggable(true).perspective(false);
            markerPic[i] = (Marker) baiduMap.addOverlay(overlayOptions);
            overlayOptionsList.add(overlayOptions);
            overlayList.add(markerPic[i]);
        }
        zoomToSpan();
    }

    /**
     * Fetches inspection events and clusters them the same way getTaskPicture clusters photos,
     * with a 500 m radius measured from each seed. Events with a zero Baidu latitude or longitude
     * are skipped.
     */
    private void getTaskEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("id", taskId + "");
        params.put("m", "1");
        params.put("multi", "1");
        VolleyHttpClient.getInstance(context)
                .get(ApiUrl.TASK_CUSTOM_EVENTS,
                        params, null, loadingView, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared before each parse so repeated loads do not pile up events; each
                        // event's count starts at 0 from the fresh parse.
                        eventList.clear();
                        taskEventsList = new Gson().fromJson(response, new TypeToken<List<TaskEvents>>() {
                        }.getType());
                        for (TaskEvents taskEvents : taskEventsList) {
                            for (TaskEvents.Events bean : taskEvents.getEvents()) {
                                if (bean.getLat_baidu() != 0 && bean.getLng_baidu() != 0) {
                                    eventList.add(bean);
                                }
                            }
                        }
                        if (eventList.size() != 0) {
                            int m = 0;
                            markerEventList.clear();
                            for (int i = 0; i < eventList.size(); i++) {
                                LatLng latLng = new LatLng(eventList.get(i).getLat_baidu(), eventList.get(i).getLng_baidu());//创建点
                                if (eventList.get(i).getCount() == 0) {
                                    m += 1;
                                    eventList.get(i).setCount(m);
                                    markerEventList.add(eventList.get(i));
                                    for (int j = i + 1; j < eventList.size(); j++) {
                                        if (eventList.get(j).getCount() == 0) {
                                            LatLng findLatLng = new LatLng(eventList.get(j).getLat_baidu(), eventList.get(j).getLng_baidu());//创建点
                                            if ((int) DistanceUtil.getDistance(latLng, findLatLng) <= 500) {
                                                eventList.get(j).setCount(m);
                                            }
                                        }
                                    }
                                }
                            }
                            isShowCheck = !markerEventList.isEmpty();
                            ivCheck.setImageResource(markerEventList.isEmpty() ? R.drawable.transport_check_1 : R.drawable.transport_check_2);
                            markerEvent = new Marker[markerEventList.size()];
                            eventIcon = new BitmapDescriptor[markerEventList.size()];
                            setEventMarker();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(activity, error);
                    }
                });
    }

    private void setEventMarker() {
        for (int i = 0; i < markerEventList.size(); i++) {
            int count = i + 1;
            List<TaskEvents.Events> list = new ArrayList<>();
            for (TaskEvents.Events bean : eventList) {
                if (bean.getCount() == count) {
                    list.add(bean);
                }
            }
            markerView.setIvMarker(R.drawable.transport_location_inspection);
            markerView.setTvCount(list.size());
            eventIcon[i] = BitmapDescriptorFactory.fromView(markerView);
            OverlayOptions overlayOptions = new MarkerOptions().position(
                    new LatLng(markerEventList.get(i).getLat_baidu(), markerEventList.get(i).getLng_baidu()))
                    .icon(eventIcon[i])
                    .zIndex(11).draggable(true).perspective(false);
            markerEvent[i] = (Marker) baiduMap.addOverlay(overlayOptions);
            overlayOptionsList.add(overlayOptions);
            overlayList.add(markerEvent[i]);
        }
        zoomToSpan();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the detail stub, then the bottom panel. It finishes the activity only
        // when canFinish is set, so while the first load is pending, back does nothing.
        if (trackDetailStubUtil.isDetailShow()) {
            trackDetailStubUtil.hide();
        } else if (llLayer.getVisibility() == View.VISIBLE) {
            rlTop.setVisibility(View.VISIBLE);
            llLayer.startAnimation(popupExit);
            llLayer.setVisibility(View.GONE);
            famMore.startAnimation(outIn);
            famMore.setVisibility(View.VISIBLE);
        } else if (canFinish) {
            super.onBackPressed();
        }
    }

    /**
     * Fits the camera to every visible marker in overlayList, skipping dots and polylines. When
     * the list is empty it shows a fixed wide view at zoom level 5.
     */
    public void zoomToSpan() {
        if (overlayList.isEmpty()) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(35.851562, 103.460025), 5);
            baiduMap.animateMapStatus(mapStatusUpdate);
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : overlayList) {
                if (overlay instanceof Marker) {
                    if (overlay.isVisible()) {
                        builder.include(((Marker) overlay).getPosition());
                    }
                }
            }
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    /**
     * Loads the current mode's track into locationList and splits it into locationGroupList.
     * Without segment bounds the whole track is one group. Otherwise each segment's points are
     * queried by its start and end. If a segment starts exactly where the previous non-empty one
     * ended, that group's first point is appended so the lines meet: [100, 200] and [200, 300]
     * join, [100, 200] and [250, 300] do not.
     */
    private void setGroupList() {
        locationList.clear();
        locationGroupList.clear();
        if (isGps) {
            List<LocationTrack> list = DBManager.getTrack(taskId, true);
            // isHasGpsData changes only in GPS mode; in network mode the last GPS result stands.
            isHasGpsData = !list.isEmpty();
            locationList.addAll(list);
        } else {
            locationList.addAll(DBManager.getTrack(taskId, false));
        }
        if (taskTrack.getSegSeperateList() == null || taskTrack.getSegSeperateList().isEmpty()) {
            if (!locationList.isEmpty()) {
                locationGroupList.add(locationList);
            }
        } else {
            long startTime = 0;
            LocationTrack endLocation = new LocationTrack();
            for (int i = 0; i < taskTrack.getSegSeperateList().size(); i++) {
                List<LocationTrack> groupList = DBManager.getTrack(taskId, taskTrack.getSegSeperateList().get(i)[0], taskTrack.getSegSeperateList().get(i)[1], isGps);
                if (i > 0) {
                    if (taskTrack.getSegSeperateList().get(i)[0] == startTime) {
                        groupList.add(endLocation);
                    }
                }
                // Empty segments are dropped and do not move startTime, so the next segment is
                // compared with the last one that had points.
                if (groupList.size() != 0) {
                    endLocation = groupList.get(0);
                    startTime = taskTrack.getSegSeperateList().get(i)[1];
                    locationGroupList.add(groupList);
                }
            }
        }
    }

    /**
     * Draws one overlay per group: a green dot for a single point, otherwise a 10 px polyline
     * coloured by the polyJumpList entry at the same index. Each overlay is stored in
     * overlayLocation and in overlayList.
     */
    private void setLocationLine() {
        overlayLocation = new Overlay[locationGroupList.size()];
        for (int i = 0; i < locationGroupList.size(); i++) {
            if (locationGroupList.get(i).size() == 1) {
                LatLng llDot = new LatLng(locationGroupList.get(i).get(0).getLatitude(),
                        locationGroupList.get(i).get(0).getLongitude());
                OverlayOptions ooDot = new DotOptions().center(llDot).radius(6).color(Color.parseColor("#91FB03"));
                overlayLocation[i] = baiduMap.addOverlay(ooDot);
                overlayList.add(overlayLocation[i]);
            } else {
                List<LatLng> points = new ArrayList<>();
                for (LocationTrack locationTrack : locationGroupList.get(i)) {
                    points.add(new LatLng(locationTrack.getLatitude(), locationTrack.getLongitude()));
                }
                //设置折线的属性
                OverlayOptions ooPolyline = new PolylineOptions().width(10).color(Color.parseColor(taskTrack.getPolyJumpList().get(i).getStrokeColor())).points(points);
                overlayLocation[i] = baiduMap.addOverlay(ooPolyline);
                overlayList.add(overlayLocation[i]);
            }
        }
    }

    /**
     * Builds the live-mark markers from markListGPS or markList depending on isGps, skipping key
     * "0". A mark's type picks its icon: 0 start, 1 end, otherwise current, or abnormal if its
     * timestamp t is more than 7200 s old. With now at 10000 s and t at 2000, the age is 8000 >
     * 7200, so the abnormal icon is used.
     */
    private void setRealStartAndMarker() {
        markerInfoList.clear();
        realLlStart = null;
        realLlEnd = null;
        JSONObject jsonObject;
        if (isGps) {
            jsonObject = markListGpsObject;
        } else {
            jsonObject = markListObject;
        }
        Iterator it = jsonObject.keys();
        while (it.hasNext()) {
            String id = it.next().toString();
            if (!id.equals("0")) {
                MarkerInfo markerInfo;
                try {
                    JSONObject mark = jsonObject.getJSONObject(id);
                    // A point without a recorded speed has an empty "spe", which is read as 0.
                    if (mark.optString("spe").isEmpty()) {
                        mark.remove("spe");
                    }
                    markerInfo = new Gson().fromJson(mark.toString(), MarkerInfo.class);
                    markerInfoList.add(markerInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Sized after the parse loop, so markerInfo indices line up with markerInfoList.
        markerInfo = new Marker[markerInfoList.size()];
        for (int i = 0; i < markerInfoList.size(); i++) {
            // The last type-1 or type-2 mark decides status. If neither appears, status keeps its
            // previous value, 30 at first.
            if (markerInfoList.get(i).getType() == 1) {
                status = 40;
            } else if (markerInfoList.get(i).getType() == 2) {
                status = 30;
            }
            OverlayOptions overlayOption = new MarkerOptions()
                    .position(new LatLng(markerInfoList.get(i).getLat_baidu(), markerInfoList.get(i).getLng_baidu()))
                    .icon(markerInfoList.get(i).getType() == 0 ? realStartIcon : markerInfoList.get(i).getType() == 1 ? realEndIcon :
                            (System.currentTimeMillis() / 1000) - markerInfoList.get(i).getT() > 2 * 60 * 60 ? realErrorIcon : realCurrentIcon)
                    .zIndex(10).draggable(true).perspective(false);
            markerInfo[i] = (Marker) baiduMap.addOverlay(overlayOption);
            overlayOptionsList.add(overlayOption);
            overlayList.add(markerInfo[i]);
        }
        // Derives the real ends from locationList, newest first: the start is the last element and
        // the end the first. With one point only one is set, start while status is 30 and end
        // otherwise. With no points both stay null.
        if (locationList.size() == 1) {
            if (status == 30) {
                realLlStart = new LatLng(locationList.get(0).getLatitude(), locationList.get(0).getLongitude());
            } else {
                realLlEnd = new LatLng(locationList.get(0).getLatitude(), locationList.get(0).getLongitude());
            }
        } else if (locationList.size() > 1) {
            realLlStart = new LatLng(locationList.get(locationList.size() - 1).getLatitude(), locationList.get(locationList.size() - 1).getLongitude());
            realLlEnd = new LatLng(locationList.get(0).getLatitude(), locationList.get(0).getLongitude());
        }
    }

    /**
     * Starts an asynchronous driving search from the newest point to the planned destination,
     * passing each transit station not yet delivered (real_delivery_time 0);
     * onGetDrivingRouteResult draws the result. Planning is skipped when there are no points, no
     * destination coordinates, or status is not 30.
     */
    private void setRoutePlanning() {
        if (locationList.isEmpty() ||
                taskTrack.getTransportInfo().getEnd_lat_baidu() == 0 ||
                taskTrack.getTransportInfo().getEnd_lng_baidu() == 0 ||
                status != 30) {
            ivRoute.setImageResource(R.drawable.transport_route_1);
        } else {
            dialog.show();
            // With one point only realLlStart is set, because status is 30 here, so it is used
            // instead of the null realLlEnd.
            PlanNode startNote = PlanNode.withLocation(locationList.size() == 1 ? realLlStart : realLlEnd);
            PlanNode endNote = PlanNode.withLocation(new LatLng(taskTrack.getTransportInfo().getEnd_lat_baidu(), taskTrack.getTransportInfo().getEnd_lng_baidu()));
            List<PlanNode> list = new ArrayList<>();
            for (TransitStation bean : taskTrack.getTransportInfo().getTransit_station()) {
                if (bean.getReal_delivery_time() == 0) {
                    list.add(PlanNode.withLocation(new LatLng(bean.getLat_baidu(), bean.getLng_baidu())));
                }
            }
            routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(startNote)
                    .to(endNote).passBy(list)
                    .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST));
        }
    }

    /**
     * One slot per transit station so indices match the station list. Stations with a zero
     * coordinate leave their slot null, which the click listener checks.
     */
    private void setTransitMarker() {
        markerTransit = new Marker[taskTrack.getTransportInfo().getTransit_station().size()];
        for (int i = 0; i < taskTrack.getTransportInfo().getTransit_station().size(); i++) {
            if (taskTrack.getTransportInfo().getTransit_station().get(i).getLat_baidu() != 0 &&
                    taskTrack.getTransportInfo().getTransit_station().get(i).getLng_baidu() != 0) {
                OverlayOptions ooA = new MarkerOptions()
                        .position(new LatLng(taskTrack.getTransportInfo().getTransit_station().get(i).getLat_baidu(),
                                taskTrack.getTransportInfo().getTransit_station().get(i).getLng_baidu()))
                        .icon(transitIcon)
                        .zIndex(9).draggable(true).perspective(false);
                markerTransit[i] = (Marker) baiduMap.addOverlay(ooA);
                overlayOptionsList.add(ooA);
                overlayList.add(markerTransit[i]);
            }
        }
    }

    /**
     * Marks the planned start and end when their Baidu coordinates are non-zero, then refits the
     * camera. Setting canFinish here lets back close the screen once a track has loaded.
     */
    private void setStartEndMarker() {
        canFinish = true;
        if (taskTrack.getTransportInfo().getStart_lat_baidu() != 0 && taskTrack.getTransportInfo().getStart_lng_baidu() != 0) {
            LatLng llStart = new LatLng(taskTrack.getTransportInfo().getStart_lat_baidu(), taskTrack.getTransportInfo().getStart_lng_baidu());
            OverlayOptions ooA = new MarkerOptions().position(llStart)
                    .icon(startIcon)
                    .zIndex(9).draggable(true).perspective(false);
            startMarker = (Marker) baiduMap.addOverlay(ooA);
            overlayOptionsList.add(ooA);
            overlayList.add(startMarker);
        }
        if (taskTrack.getTransportInfo().getEnd_lat_baidu() != 0 && taskTrack.getTransportInfo().getEnd_lng_baidu() != 0) {
            OverlayOptions ooA = new MarkerOptions().position(new LatLng(taskTrack.getTransportInfo().getEnd_lat_baidu(), taskTrack.getTransportInfo().getEnd_lng_baidu()))
                    .icon(endIcon)
                    .zIndex(9).draggable(true).perspective(false);
            endMarker = (Marker) baiduMap.addOverlay(ooA);
            overlayOptionsList.add(ooA);
            overlayList.add(endMarker);
        }
        zoomToSpan();
    }

    /**
     * Replaces the previous click listener so reloads do not stack handlers. A tapped marker is
     * matched by position against each marker array, not by identity, so markers sharing a
     * position all react. A match opens an info overlay for marks, stations, start or end, or
     * launches the photo or event screen with cluster number j + 1. Every tap then moves the
     * marker to point.
     */
    private void setMarkerClickListener() {
        //覆盖物
        try {
            if (onMarkerClickListener != null) {
                baiduMap.removeMarkerClickListener(onMarkerClickListener);
            }
            onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (marker == null) {
                        return false;
                    }
                    for (int j = 0; markerInfoList != null && j < markerInfoList.size(); j++) {
                        // For type-2 marks, the abnormal flag is whether the marker shows
                        // realErrorIcon, which it does when its timestamp was over two hours old.
                        if (markerInfo[j] != null && marker.getPosition().equals(markerInfo[j].getPosition())) {
                            if (markerInfoList.get(j).getType() == 2) {
                                overlayView.build(activity, baiduMap, markerInfoList.get(j).getType(),
                                        new LatLng(markerInfoList.get(j).getLat_baidu(), markerInfoList.get(j).getLng_baidu()),
                                        markListObject, markerInfoList.get(j).getAddr(), markerInfoList.get(j).getT(),
                                        restDistance, restDuration, taskTrack, null, marker.getIcon() != null && marker.getIcon().equals(realErrorIcon));
                            } else {
                                overlayView.build(activity, baiduMap, markerInfoList.get(j).getType(),
                                        new LatLng(markerInfoList.get(j).getLat_baidu(), markerInfoList.get(j).getLng_baidu()),
                                        markListObject, markerInfoList.get(j).getAddr(), markerInfoList.get(j).getT(),
                                        restDistance, restDuration, taskTrack, null, false);
                            }
                        }
                    }
                    for (int j = 0; markerPictureList != null && j < markerPictureList.size(); j++) {
                        if (markerPic[j] != null && marker.getPosition().equals(markerPic[j].getPosition())) {
                            Intent intent = new Intent(activity, TrackPictureActivity.class);
                            // Passes the full pictureList together with the cluster number j + 1,
                            // which matches the count field of that cluster's photos.
                            intent.putExtra("image_urls", (Serializable) pictureList);
                            intent.putExtra("count", j + 1);
                            startActivity(intent);
                        }
                    }
                    for (int j = 0; markerEventList != null && j < markerEventList.size(); j++) {
                        if (markerEvent[j] != null && marker.getPosition().equals(markerEvent[j].getPosition())) {
                            Intent intent = new Intent(activity, TaskEventNodeActivity.class);
                            intent.putExtra("image_urls", (Serializable) taskEventsList);
                            intent.putExtra("count", j + 1);
                            intent.putExtra("taskId", taskId);
                            StartActivityUtil.start(activity, intent);
                        }
                    }
                    for (int j = 0; taskTrack.getTransportInfo().getTransit_station() != null
                            && j < taskTrack.getTransportInfo().getTransit_station().size(); j++) {
                        if (markerTransit[j] != null && marker.getPosition().equals(markerTransit[j].getPosition())) {
                            overlayView.build(activity, baiduMap, 5, marker.getPosition(), null,
                                    taskTrack.getTransportInfo().getTransit_station().get(j).getAddress(), 0, restDistance, restDuration, null, taskTrack.getTransportInfo().getTransit_station().get(j), false);
                        }
                    }
                    if (startMarker != null && marker.getPosition().equals(startMarker.getPosition())) {
                        overlayView.build(activity, baiduMap, 3, marker.getPosition(), null, taskTrack.getStartAddress(), 0, 0, 0, taskTrack, null, false);
                    } else if (endMarker != null && marker.getPosition().equals(endMarker.getPosition())) {
                        overlayView.build(activity, baiduMap, 4, marker.getPosition(), null, taskTrack.getEndAddress(), 0, 0, 0, taskTrack, null, false);
                    }
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.targetScreen(point).target(marker.getPosition());
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
                    baiduMap.animateMapStatus(mapStatusUpdate);
                    // Returning true consumes the tap.
                    return true;
                }
            };
            baiduMap.setOnMarkerClickListener(onMarkerClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
