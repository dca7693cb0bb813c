package com.ixtevel.kon.manager.utils;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.LocationData;
import com.ixtevel.kon.manager.entity.UploadTime;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.LocationUploadUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads locally stored location points to the server and reports completion through an optional
 * callback.
 */
public class SendLocationUtil {

    /**
     * Called on every path that ends the attempt: no network, no token, no stored points, or the
     * final request's success or error.
     */
    public interface CallBack {
        void uploadDone();
    }

    /**
     * Variant with no message and no callback.
     */
    public static void sendLocation(Context context) {
        sendLocation(context, null, null);
    }

    public static void sendLocation(final Context context, final String msg, final CallBack callBack) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            if (callBack != null) {
                callBack.uploadDone();
            }
        } else {
            AccessToken accessToken = AccessTokenUtil.readAccessToken(context);

            // The upload goes ahead when either the in-memory token or the stored token is
            // present.
            if (Constants.ACCESS_TOKEN != null || accessToken != null) {
                List<LocationData> list = DBManager.getLocation();

                if (list != null && list.size() != 0) {
                    final List<String> dataList = new ArrayList<>();
                    for (LocationData locationData : list) {
                        // One record per point:
                        // accuracy|longitude|latitude|altitude|bearing|speed|time|provider. Each
                        // record is later followed by a comma, including the last.
                        dataList.add(locationData.getAccuracy() + "|" + locationData.getLongitude() + "|" + locationData.getLatitude() + "|" +
                                locationData.getAltitude() + "|" + locationData.getBearing() + "|" + locationData.getSpeed() + "|" +
                                locationData.getTime() + "|" + locationData.getProvider());
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("access_token", GetTokenUtil.getAccessToken(context));
                    params.put("uid", "" + accessToken.getUid());
                    final StringBuilder stringBuilderOnly = new StringBuilder("");
                    final int sizeOfDataList = dataList.size();
                    // Up to 99 points go in one request; 100 or more are split into batches.
                    if (sizeOfDataList < 100) {
                        // Providers are sent as codes: gps -> 1, network -> 2
                        for (int i = 0; i < sizeOfDataList; i++) {
                            stringBuilderOnly.append(dataList.get(i).replace("gps", "1").replace("network", "2")).append(",");
                        }

                        params.put("locations",stringBuilderOnly.toString());
                        Log.d("upload","上传定位数据中" + stringBuilderOnly.toString());

                        VolleyHttpClient.getInstance(context).post(ApiUrl.SEND_LOCATION, params, null, null, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                Log.d("upload","上传数据返回结果：" + response);

                                // Stored points are deleted only after a successful response, so a
                                // failed upload keeps them for the next attempt.
                                UploadTime uploadTime = new UploadTime();
                                uploadTime.setUploadNumber(sizeOfDataList);
                                uploadTime.setUploadTime(System.currentTimeMillis());
                                LocationUploadUtil.writeUpload(context, uploadTime);
                                DBManager.deleteLocation();

                                if (!dataList.isEmpty()) {
                                    dataList.clear();
                                }
                                if (callBack != null) {
                                    callBack.uploadDone();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (callBack != null) {
                                    callBack.uploadDone();
                                }
                            }
                        });
                    } else {
                        // Larger backlogs are uploaded in batches of 60, two seconds apart
                        int count;
                        // Ceiling division. For example, 150 points give 150/60 + 1 = 3 batches of
                        // 60, 60 and 30, and 120 points give exactly 2.
                        if (sizeOfDataList % 60 == 0) {
                            count = sizeOfDataList / 60;
                        } else {
                            count = sizeOfDataList / 60 + 1;
                        }
                        Log.d("count", count + "~");
                        for (int i = 1; i <= count; i++) {
                            try {
                                // Blocks the calling thread for 2 s before each batch, so 3
                                // batches take at least 6 s to queue.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            final StringBuilder stringBuilder = new StringBuilder("");
                            // The last batch takes everything from (i-1)*60 to the end. The others
                            // take exactly 60 records, indices (i-1)*60 to i*60-1.
                            if (i == count) {
                                for (int j = (i - 1) * 60; j < sizeOfDataList; j++) {
                                    stringBuilder.append(dataList.get(j).replace("gps", "1").replace("network", "2")).append(",");
                                }
                            } else {
                                for (int j = (i - 1) * 60; j < i * 60; j++) {
                                    stringBuilder.append(dataList.get(j).replace("gps", "1").replace("network", "2")).append(",");
                                }
                            }

                            // Only "locations" changes between batches; the token and uid entries
                            // stay the same.
                            if (params.containsKey("locations")) {
                                params.remove("locations");
                            }
                            params.put("locations",stringBuilder.toString());
                            Log.d("","上传定位数据中" + stringBuilder.toString());

                            final int currentIndex = i;
                            final int lastIndex = count;
                            VolleyHttpClient.getInstance(context).post(ApiUrl.SEND_LOCATION, params, null, null, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    Log.d("","上传数据返回结果：" + response);

                                    // Only the last batch's response records the upload, with the
                                    // full backlog count, deletes the stored points and signals
                                    // completion. Earlier responses only log.
                                    if (currentIndex == lastIndex) {
                                        UploadTime uploadTime = new UploadTime();
                                        uploadTime.setUploadNumber(sizeOfDataList);
                                        uploadTime.setUploadTime(System.currentTimeMillis());
                                        LocationUploadUtil.writeUpload(context, uploadTime);
                                        DBManager.deleteLocation();
                                        if (callBack != null) {
                                            callBack.uploadDone();
                                        }
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Errors in earlier batches are not reported; only the last
                                    // batch's error ends the attempt.
                                    if (currentIndex == lastIndex) {
                                        if (callBack != null) {
                                            callBack.uploadDone();
                                        }
                                    }
                                }
                            });
                        }
                        // Clearing is safe here because the batch strings were already built and
                        // the callbacks do not read dataList.
                        if (!dataList.isEmpty()) {
                            dataList.clear();
                        }
                    }
                } else {
                    if (callBack != null) {
                        callBack.uploadDone();
                    }
                }
            } else {
                if (callBack != null) {
                    callBack.uploadDone();
                }
            }
        }
    }
}
