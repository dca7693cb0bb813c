package com.ixtevel.kon.manager.handler;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.LocationData;
import com.ixtevel.kon.manager.entity.LocationTime;
import com.ixtevel.kon.manager.utils.DateTimeFormatOldUtil;
import com.ixtevel.kon.manager.utils.GpsTimeUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.sp.ConfigGPSUtil;
import com.ixtevel.kon.manager.utils.sp.LocationUploadUtil;

/**
 * Handler that picks a location source on each message. It uses GPS through LocationManager when
 * that is fresh and falls back to the Baidu LocationClient otherwise. Every accepted fix is
 * written to LocationUploadUtil. Only fixes that pass the time and distance filter are stored with
 * DBManager.
 */
public class LocationServiceHandler extends Handler {

    private LocationManager locationManager;
    private Context context;
    /**
     * prevTime is the time of the last GPS fix seen by a check. latestTime is the wall clock of
     * the last fix accepted from either source.
     */
    private long prevTime = 0, latestTime = 0;
    private static final String proName = "com.ixtevel.kon.manager";
    private boolean isNetworkLocation;
    private LocationTime locationTime;
    private final static String NETWORK = "network";
    private int locationNumber = 0;

    private long time = 0;
    private double preLat = 0, preLng = 0;

    private static final LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Battery_Saving;//设置为只使用网络定位模式
    /**
     * Times are in seconds and distances in metres. The defaults are 900 s, 5 m, 300 s and 40; the
     * stored GPS config replaces all four.
     */
    private int timeDiffMin = 15 * 60;//本次与上次时间差
    private int timeDiffMinPace = 5;//本次与上次时间段上的距离差
    private int timeDiffMinJump = 5 * 60;//本次与上次时间差
    /**
     * Compared against distance divided by elapsed seconds, so it acts as a speed limit in metres
     * per second.
     */
    private int timeDiffJumpLevel = 40;

    private static final String GPS = "gps";//高介入门槛，高准确度，适用于导航
    private static final String coorType = "bd09ll";//配置百度地图坐标系为bd09ll
    /**
     * 20 000 ms. The 19 s gate in both listeners leaves 1 s slack, so updates at this rate still
     * pass.
     */
    private static final int scanSpan = 20 * 1000;//设置20S更新一次

    public MyLocationListener myLocationListener;
    private LocationClient locationClient;
    private int checkCount = 0;

    public LocationServiceHandler(Context context) {

        locationNumber = 0;

        this.context = context;
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        //init the criteria
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);// 低耗电
        criteria.setAltitudeRequired(true);// 显示海拔
        criteria.setBearingRequired(true);// 方位
        criteria.setSpeedRequired(true);
        criteria.setCostAllowed(true);

        // Starts true so the first check can start the Baidu client. Only the GPS listener sets it
        // back to false.
        isNetworkLocation = true;
        locationTime = new LocationTime();

        if (ConfigGPSUtil.readConfigGPS(context) != null) {
            timeDiffMin = ConfigGPSUtil.readConfigGPS(context).getTime_diff_min();
            timeDiffMinPace = ConfigGPSUtil.readConfigGPS(context).getTime_diff_min_pace();
            timeDiffMinJump = ConfigGPSUtil.readConfigGPS(context).getTime_diff_min_jump();
            timeDiffJumpLevel = ConfigGPSUtil.readConfigGPS(context).getTime_diff_jump_level();
        }

        myLocationListener = new MyLocationListener();
        // 定位初始化
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();

        option.setCoorType(coorType);
        //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(locationMode);
        //不需要地址信息
        option.setIsNeedAddress(false);
        option.setNeedDeviceDirect(false);
        option.setProdName(proName);
        option.setScanSpan(scanSpan);
        locationClient.setLocOption(option);

        locationClient.registerLocationListener(myLocationListener);    //注册监听函数
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // The 19 s gate uses latestTime, which both listeners update. Within one window,
            // whichever source reports first is kept and the other is dropped.
            if (location != null && System.currentTimeMillis() - latestTime > 19 * 1000) {

                //使用百度地图提供的测试工具进行位置转化
                CoordinateConverter converter = new CoordinateConverter();
                // Converts as if the input were GPS coordinates, then mirrors the offset back. For
                // example, a latitude of 30.000 converted to 30.003 gives 2×30.000−30.003 =
                // 29.997.
                converter.from(CoordinateConverter.CoordType.GPS);
                // 待转换坐标
                converter.coord(new LatLng(location.getLatitude(), location.getLongitude()));
                LatLng desLatLng = converter.convert();

                //反向偏移得到原始坐标
                double latitude = 2 * location.getLatitude() - desLatLng.latitude;
                double longitude = 2 * location.getLongitude() - desLatLng.longitude;
                LocationData locationData = new LocationData(
                        null,
                        2,
                        latitude,
                        longitude,
                        location.getAltitude(),
                        location.getRadius(),
                        0.0f,
                        location.getSpeed(),
                        System.currentTimeMillis() / 1000 + Constants.DIFF_TIME,
                        0
                );

                //save the location 'number' -- relative to each service
                locationNumber++;

                //save the location catch area
                locationTime.setLocationTime(System.currentTimeMillis() + Constants.DIFF_TIME * 1000);
                locationTime.setProvider(NETWORK);
                locationTime.setLocationNumber(locationNumber);
                locationTime.setLatitude(latitude);
                locationTime.setLongitude(longitude);
                LocationUploadUtil.writeLocation(context, locationTime);
                latestTime = System.currentTimeMillis();

                Log.e("LocationTime NET", DateTimeFormatOldUtil.long2StringByYYHHSS((System.currentTimeMillis() / 1000 + Constants.DIFF_TIME) * 1000));
                Log.e("NET", locationNumber + "");
                // The first fix of this handler is always stored and becomes the baseline for time
                // and distance.
                if (1 == locationNumber) {
                    DBManager.setLocation(locationData);
                    time = System.currentTimeMillis();
                    preLat = latitude;
                    preLng = longitude;
                } else {
                    //store only if enough time or distance has passed since the last stored point
                    long tempTime = (System.currentTimeMillis() - time) / 1000;

                    double tempDistance = getDistance(preLat, preLng, location.getLatitude(), location.getLongitude());
                    // A fix is stored only if all of these hold. A config must exist. It must be
                    // older than timeDiffMin or farther than timeDiffMinPace. It must be older
                    // than timeDiffMinJump or slower than timeDiffJumpLevel. Both latitude and
                    // longitude must differ from the baseline. Example: 3000 m after 60 s fails
                    // because 3000 ≥ 40×60 = 2400 and 60 ≤ 300.
                    if (ConfigGPSUtil.readConfigGPS(context) != null && (tempTime > timeDiffMin || tempDistance > timeDiffMinPace)
                            && (tempTime > timeDiffMinJump || tempDistance < timeDiffJumpLevel * tempTime)
                            && preLat != location.getLatitude() && preLng != location.getLongitude()) {
                        DBManager.setLocation(locationData);
                        time = System.currentTimeMillis();
                        preLat = latitude;
                        preLng = longitude;
                    }
                }

            }
        }

    }

    /* GPS location listener */
    private final LocationListener gpsLocationListener = new LocationListener() {
        public void onLocationChanged(Location location) {

            // Same 19 s gate as the network listener. A GPS fix marks the source as GPS and
            // records type 1 with accuracy and bearing.
            if (location != null && System.currentTimeMillis() - latestTime > 19 * 1000) {
                isNetworkLocation = false;
                LocationData locationData = new LocationData(
                        null,
                        1,
                        location.getLatitude(),
                        location.getLongitude(),
                        location.getAltitude(),
                        location.getAccuracy(),
                        location.getBearing(),
                        location.getSpeed(),
                        System.currentTimeMillis() / 1000 + Constants.DIFF_TIME,
                        0
                );

                Log.e("LocationTime GPS", DateTimeFormatOldUtil.long2StringByYYHHSS((System.currentTimeMillis() / 1000 + Constants.DIFF_TIME) * 1000));
                locationNumber++;
                //save the location catch area
                locationTime.setLocationTime(System.currentTimeMillis() + Constants.DIFF_TIME * 1000);
                locationTime.setProvider(location.getProvider());
                locationTime.setLocationNumber(locationNumber);
                locationTime.setLatitude(location.getLatitude());
                locationTime.setLongitude(location.getLongitude());
                LocationUploadUtil.writeLocation(context, locationTime);
                latestTime = System.currentTimeMillis();

                Log.e("GPS", locationNumber + "");
                if (1 == locationNumber) {
                    DBManager.setLocation(locationData);
                    time = System.currentTimeMillis();
                    preLat = location.getLatitude();
                    preLng = location.getLongitude();

                } else {
                    //store only if enough time or distance has passed since the last stored point
                    long tempTime = (System.currentTimeMillis() - time) / 1000;
                    double tempDistance = getDistance(preLat, preLng, location.getLatitude(), location.getLongitude());
                    // Same filter as the network listener but without the speed check, so GPS
                    // jumps are not rejected.
                    if (ConfigGPSUtil.readConfigGPS(context) != null && (tempTime > timeDiffMin || tempDistance > timeDiffMinPace)
                            && preLat != location.getLatitude() && preLng != location.getLongitude()) {
                        DBManager.setLocation(locationData);
                        time = System.currentTimeMillis();
                        preLat = location.getLatitude();
                        preLng = location.getLongitude();
                    }
                }
            }
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Each handled message runs one provider check, whatever its what value.
     */
    @Override
    public void handleMessage(Message msg) {
        checkLocationIsAvailable();
        super.handleMessage(msg);
    }


    /**
     * checkCount starts at 0, so the first check calibrates time, then every 200th.
     */
    public void checkLocationIsAvailable() {
        // Check the providers are enabled
        if (0 == checkCount % 200) {
            //每200次检查校准一次时间
            GpsTimeUtil.checkTime(context);
        }

        checkCount++;
        Location location;
        if (locationManager
                .isProviderEnabled(GPS)) {
            // 如果GPS模式可用
            location = locationManager.getLastKnownLocation(GPS);
            // Runs on every check with 0 ms and 0 m. Registering the same listener again replaces
            // the earlier registration.
            locationManager.requestLocationUpdates(GPS, 0, 0,
                    gpsLocationListener);

            if (location == null) {
                // 如果无法获取位置，则使用网络定位

                isNetworkLocation = true;
            } else {
                //location is not null
                if (location.getTime() == prevTime) {
                    // 如果两个时间相等，则使用网络定位
                    isNetworkLocation = true;
                } else {
                    // 重新使用GPS位置
                    if (locationClient.isStarted()) {
                        // 如果用百度地图正在进行定位
                        locationClient.stop();
                    }
                }
                prevTime = location.getTime();
            }

        } else {
            //GPS服务不可用
            isNetworkLocation = true;
        }

        // The Baidu client is started only if it is not already running, so repeated checks do not
        // restart it.
        if (isNetworkLocation) {
            //使用网络定位服务
            if (!locationClient.isStarted()) {
                // 如果GPS定位停止了，使用百度地图进行定位
                locationClient.start();
            }
        }

    }

    // 定时检查定位源，间隔同百度定位的 scanSpan
    private final Runnable timerLocation = new Runnable() {
        @Override
        public void run() {
            sendEmptyMessage(0);
            postDelayed(this, scanSpan);
        }
    };

    /**
     * 开启定时定位：立即检查一次，之后每 scanSpan 检查一次.
     */
    public void startTimerLocation() {
        removeCallbacks(timerLocation);
        post(timerLocation);
    }

    /**
     * The Baidu listener is unregistered only when the client was running. GPS updates are always
     * removed.
     */
    public void stopTimerLocation() {
        //停止时间定位
        removeCallbacks(timerLocation);
        if (locationClient.isStarted()) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(myLocationListener);
        }
        locationManager.removeUpdates(gpsLocationListener);
    }

        /*************************** get information **********************/

    /**
     * @param lat1 第一个点的纬度
     * @param lng1 第一个点的经度
     * @param lat2 第二个点的纬度
     * @param lng2 第二个点的经度
     * @return 两点之间的距离（米）
     */
    public double getDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];

        // Writes the distance in metres into results[0].
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

}
