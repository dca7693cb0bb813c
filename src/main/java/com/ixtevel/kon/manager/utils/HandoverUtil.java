/*
 * Submits a batch handover for a set of task ids together with the device position. A loading
 * dialog is shown and a location lookup runs. The no-address success callback and the error
 * callback both call handover, which posts the ids and coordinates and dismisses the dialog once
 * the request succeeds or fails. A failed lookup still submits, with coordinates 0 and 0.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandoverUtil {

    public static void addHandover(final Activity activity, final List<String> taskIds,
                                   final LoadingCallBack callBack) {

        // Shown before the location lookup and passed along, so it stays up through both the
        // lookup and the request.
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();

        new BDLocationUtil(activity.getApplicationContext(), new BDLocationUtil.CallBack() {
            @Override
            public void successWithAddress(double bdLatitude, double bdLongitude, String address, String mCity) {

            }

            @Override
            public void successNoAddress(BDLocation location) {
                // Converts the GPS fix with the map SDK converter, then reflects the original
                // across the result: value = 2 × original − converted, which is the original minus
                // the offset the converter adds. For example, latitude 30.000 converted to 30.003
                // gives 29.997.
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new LatLng(location.getLatitude(), location.getLongitude()));
                LatLng latLng = converter.convert();
                double latitude = 2 * location.getLatitude() - latLng.latitude;
                double longitude = 2 * location.getLongitude() - latLng.longitude;

                handover(activity, taskIds, callBack, latitude, longitude, dialog);
            }

            @Override
            public void error() {
                handover(activity, taskIds, callBack, 0, 0, dialog);
            }
        });
    }

    private static void handover(final Activity activity, final List<String> taskIds, final LoadingCallBack callBack,
                                 double latitude, double longitude, final LoadingDialog dialog) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        // One indexed pair per task: ids ["a","b"] give taskids[0]=a, types[0]=2, taskids[1]=b,
        // types[1]=2. An empty list sends only the token and the coordinates.
        for (int i = 0; i < taskIds.size(); i++) {
            params.put("taskids[" + i + "]", taskIds.get(i));
            params.put("types[" + i + "]", "2");
        }
        params.put("latitude", latitude + "");
        params.put("longitude", longitude + "");

        // The first argument scales with the batch size: 3 tasks give 90000.
        VolleyHttpClient.getInstance(activity).post(taskIds.size() * 30000, ApiUrl.ADD_HANDOVER_BATCH, params,
                dialog, null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // The callback is optional; in both outcomes the dialog is dismissed after
                        // it runs.
                        if (callBack != null)
                            callBack.onSuccess(s);
                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (callBack != null)
                            callBack.onError(volleyError);
                        dialog.dismiss();
                    }
                });
    }

}
