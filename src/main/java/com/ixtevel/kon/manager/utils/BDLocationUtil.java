package com.ixtevel.kon.manager.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位一次，创建即开始定位，得到结果后停止。
 * CallBack：先回调successNoAddress(定位结果)，结果带地址时再回调successWithAddress；没有结果时回调error。
 * LocationFinishListener（旧版页面）：回调所在城市。
 */
public class BDLocationUtil {

    public interface CallBack {
        void successWithAddress(double latitude, double longitude, String address, String city);

        void successNoAddress(BDLocation location);

        void error();
    }

    public interface LocationFinishListener {
        void success(String city);

        void error();
    }

    private CallBack callBack;
    private LocationFinishListener locationFinishListener;

    public BDLocationUtil(Context context, CallBack callBack) {
        this.callBack = callBack;
        start(context);
    }

    public BDLocationUtil(Context context, LocationFinishListener locationFinishListener) {
        this.locationFinishListener = locationFinishListener;
        start(context);
    }

    private void start(Context context) {
        final LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.unRegisterLocationListener(this);
                if (client.isStarted()) {
                    client.stop();
                }
                onLocation(location);
            }
        });
        client.start();
    }

    private void onLocation(BDLocation location) {
        boolean hasAddress = location != null && !StringUtil.isNull(location.getAddrStr());
        if (callBack != null) {
            if (location == null) {
                callBack.error();
                return;
            }
            callBack.successNoAddress(location);
            if (hasAddress) {
                callBack.successWithAddress(location.getLatitude(), location.getLongitude(),
                        location.getAddrStr(), location.getCity());
            }
        } else if (locationFinishListener != null) {
            if (hasAddress && !StringUtil.isNull(location.getCity())) {
                locationFinishListener.success(location.getCity());
            } else {
                locationFinishListener.error();
            }
        }
    }
}
