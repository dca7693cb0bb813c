/*
 * Gets the device position with the Baidu location SDK and resolves it to an address. The
 * constructor builds and starts a LocationClient, so creating an instance begins locating. Each
 * fix updates the static latitude and longitude. If the fix carries an address string it is used
 * directly; otherwise a GeoCoder reverse-geocodes the coordinates. Either way the address goes
 * into bdLocationAdd and is written through BDLocationAddUtil, the listener is unregistered, the
 * client is stopped and success is reported. A null fix reports error instead.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ixtevel.kon.manager.entity.BDLocationAdd;
import com.ixtevel.kon.manager.utils.sp.BDLocationAddUtil;

public class BDLocationAddrUtil {

    private final Context context;
    private LocationClient locationClient = null;
    /**
     * Static, so shared by every instance; written on each non-null fix and 0.0 until the first
     * one.
     */
    public static double latitude = 0.0;
    public static double longitude = 0.0;
    public static double latitudeConvert = 0.0;
    public static double longitudeConvert = 0.0;
    /**
     * Reused address holder; its address is overwritten per result and then passed to
     * BDLocationAddUtil.writeBDLocationAdd.
     */
    private BDLocationAdd bdLocationAdd;
    /**
     * May be null; every callback is guarded by a null check.
     */
    private LocationFinishListener locationFinishListener;
    /**
     * Kept so the same listener object can be unregistered once an address is obtained.
     */
    private BaiDuLocationListener baiDuLocationListener;

    public BDLocationAddrUtil(Context context, LocationFinishListener locationFinishListener) {
        this.context = context;
        this.locationFinishListener = locationFinishListener;
        bdLocationAdd = new BDLocationAdd();
        initBaiduParams();
    }

    /**
     * Requests high-accuracy GPS fixes in bd09ll coordinates with address data and a 999 ms scan
     * span, and registers the listener before starting.
     */
    private void initBaiduParams() {
        locationClient = new LocationClient(this.context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(999);
        option.setAddrType("all");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        baiDuLocationListener = new BaiDuLocationListener();
        locationClient.registerLocationListener(baiDuLocationListener);
        startLocation();
    }

    /**
     * The isStarted guard makes repeated calls harmless; stopLocation mirrors it.
     */
    public void startLocation() {
        Log.d("BaiDuLocation", "BaiDuLocation start...");
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
    }

    public void stopLocation() {
        Log.d("BaiDuLocation", "BaiDuLocation stop...");
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    public class BaiDuLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix clears the address and reports error, but neither stops the client nor
            // unregisters, so later fixes can still succeed.
            if (location == null) {
                bdLocationAdd.setAddress("");
                if (locationFinishListener != null) {
                    locationFinishListener.error();
                }
            } else {
                // Stored before branching so the reverse-geocode request below uses this fix's
                // coordinates.
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                if (location.getAddrStr() != null) {
                    bdLocationAdd.setAddress(location.getAddrStr());
                    BDLocationAddUtil.writeBDLocationAdd(context, bdLocationAdd);
                    locationClient.unRegisterLocationListener(baiDuLocationListener);
                    stopLocation();
                    if (locationFinishListener != null) {
                        locationFinishListener.success(latitude, longitude, location.getAddrStr());
                    }
                } else {
                    // A new GeoCoder is created per fix lacking an address, and the client keeps
                    // running until a result arrives, so several requests may be in flight.
                    GeoCoder mSearch = GeoCoder.newInstance();
                    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                            String address;
                            // A null or failed result still ends the cycle and reports success,
                            // with an empty address rather than calling error.
                            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                                address = result.getAddress();
                            } else {
                                address = "";
                            }
                            bdLocationAdd.setAddress(address);
                            BDLocationAddUtil.writeBDLocationAdd(context, bdLocationAdd);
                            locationClient.unRegisterLocationListener(baiDuLocationListener);
                            stopLocation();
                            if (locationFinishListener != null) {
                                // Reports the static coordinates as they are when the result
                                // arrives, which may come from a later fix.
                                locationFinishListener.success(latitude, longitude, address);
                            }
                        }

                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult result) {
                        }
                    };
                    mSearch.setOnGetGeoCodeResultListener(listener);
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude,longitude)));
                }
            }
        }
    }

    /**
     * Result callback: success with coordinates and a possibly empty address, or error for a null
     * fix.
     */
    public interface LocationFinishListener {
        public void success(double latitude, double longitude, String address);

        public void error();
    }
}
