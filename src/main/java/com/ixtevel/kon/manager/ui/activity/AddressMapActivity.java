/*
 * Shows one pickup or delivery address on a Baidu map. onCreate reads the type, city and address
 * from the intent extras, sets up the map and a custom zoom control, registers a receiver for SDK
 * error broadcasts and starts a geocode request for the address. SearchStartListener gets the
 * result and either zooms out when nothing was found, or centres on the point, drops a marker and
 * opens an info window naming the address after one second. The type field chooses the title,
 * marker icon and label colour throughout, and onDestroy releases the map, the geocoder and the
 * receiver.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.widget.ZoomControlView;

public class AddressMapActivity extends BaseActivity {

    private Context context;
    private Toolbar toolbar;
    private MapView mapView;
    private BaiduMap baiduMap;
    private ZoomControlView zoomControlView;
    private GeoCoder geoCoder;
    /**
     * Registered on the application context in setSDKReceiver; onDestroy unregisters it from that
     * same context only when it has been set.
     */
    private SDKReceiver mReceiver;

    private int type;//地址类型：1：提货地址，其他：到货地址
    /**
     * Kept as a field because buildOverlay shows it as the info window text, long after onCreate
     * has returned.
     */
    private String address;//地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);
        type = getIntent().getExtras().getInt("type", 1);//地址类型：1：提货地址，其他：到货地址
        String city = getIntent().getExtras().getString("city");//城市
        address = getIntent().getExtras().getString("address");//地址
        initView();
        // Must come after initView, since the receiver is registered on the context that initView
        // assigns.
        setSDKReceiver();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Only the continuous change callback does work: each change passes the current zoom level
        // to zoomControlView.refreshZoomButtonStatus so its buttons follow the map.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

                zoomControlView.refreshZoomButtonStatus(mapStatus.zoom);
            }
        });

        // 初始化搜索模块，注册事件监听
        geoCoder = GeoCoder.newInstance();
        // The result listener is attached before geocode is called so the result has a handler;
        // the request asks for the address within the given city.
        geoCoder.setOnGetGeoCodeResultListener(new SearchStartListener());
// 地址编码请求
        geoCoder.geocode(new GeoCodeOption().city(city).address(address));
    }

    private void initView() {
        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(type == 1 ? "提货地址" : "到货地址");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        mapView = (MapView) findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        mapView.removeViewAt(1);

        hideZoomControls();

        // Compass on, overlooking gestures off, and the custom zoom control is handed this
        // BaiduMap so its buttons act on it.
        baiduMap.getUiSettings().setCompassEnabled(true);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        zoomControlView = (ZoomControlView) findViewById(R.id.zoom_control);
        zoomControlView.setBaiduMap(baiduMap);
    }

    private void setSDKReceiver() {
        IntentFilter iFilter = new IntentFilter();
        // SDKReceiver.onReceive compares against these same literals, so a change to one must be
        // made to both.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
        context.registerReceiver(mReceiver, iFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取地图自带的缩放按钮并且隐藏
     */
    private void hideZoomControls() {
        // If several ZoomControls children exist, only the last one found is hidden; with none,
        // nothing changes.
        int count = mapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < count; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
            }
        }
        if (zoom != null) {
            zoom.setVisibility(View.GONE);
        }
    }

    /**
     * 在指定位置显示地址信息窗口
     *
     * @param latLng 信息窗口的位置
     */
    private void buildOverlay(final LatLng latLng) {
        // 加在到底图上
        LayoutInflater minflater = LayoutInflater.from(context);
        View view = minflater.inflate(R.layout.overlay_location_map, null);
        TextView location = (TextView) view.findViewById(R.id.now_location);
        TextView locationType = (TextView) view.findViewById(R.id.location_type);
        locationType.setText(type == 1 ? "提货地址" : "到货地址");
        // Type 1 gets the green label background and any other type gets the red one, in step with
        // the start or end marker icon chosen in SearchStartListener.
        locationType.setBackgroundColor(getResources().getColor(type == 1 ? R.color.bg_map_overlay_green : R.color.bg_map_overlay_red));
        location.setText(address);

        // Each call builds a new view and InfoWindow at a vertical offset of -160 from the point,
        // and the touch listener set next hides the window as soon as the map is touched.
        InfoWindow infoWindow = new InfoWindow(view, latLng, -160);
        baiduMap.showInfoWindow(infoWindow);
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                baiduMap.hideInfoWindow();
            }
        });
    }

    public class SearchStartListener implements OnGetGeoCoderResultListener {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // A null result or any error code falls back to zoom level 6 with no target, and no
            // marker or info window is added.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //没有检索到结果
                MapStatus mm = new MapStatus.Builder().zoom(6.0f).build();
                MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(mm);
                baiduMap.setMapStatus(u);
            } else {
                LatLng llStart = result.getLocation();
                MapStatus mm = new MapStatus.Builder().target(llStart).zoom(19.0f).build();
                MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(mm);
                baiduMap.setMapStatus(u);
                BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(type == 1 ? R.drawable.ic_track_start : R.drawable.ic_track_end);
                OverlayOptions ooA = new MarkerOptions().position(llStart).icon(bdA)
                        .zIndex(9).draggable(true).perspective(false);
                // A found address is centred at zoom 19. The info window is anchored to llStart,
                // the geocoded point, even if the draggable marker is moved.
                final Marker marker1 = (Marker) (baiduMap.addOverlay(ooA));
                baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // An identity check against the marker added above: only taps on it reopen
                        // the info window, but returning true consumes every marker click.
                        if (marker == marker1) {
                            buildOverlay(llStart);
                        }
                        return true;
                    }
                });
                // Opens the info window 1000 ms after the result arrives, without waiting for a
                // tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buildOverlay(llStart);
                    }
                }, 1000);
            }
        }

        /**
         * The shown code only calls geocode, never reverse geocoding, so this callback stays
         * empty.
         */
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the map view and the geocoder, then unregisters the receiver before the
        // superclass teardown.
        mapView.onDestroy();
        geoCoder.destroy();
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            // Each action maps to its own short toast; the filter registers only these two
            // actions, so no other broadcast reaches here.
            if (s.equals("permission check error")) {
                Toast.makeText(context, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            } else if (s.equals("network error")) {
                Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
