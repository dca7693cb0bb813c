/*
 * Uploads a list of pictures one at a time to ApiUrl.UPLOAD_TASK_PICTURE and reports each
 * picture's state and a final tally through broadcasts. onStartCommand reads the list, task id and
 * type from the extras, picks the first picture with status 0, and fills a single RequestParams;
 * upload then attaches that picture's compressed file and posts it. Each success or failure
 * callback marks the current picture 2 or 3, broadcasts it, and rewrites the per-picture fields of
 * the same params before calling upload again. This repeats until no status-0 picture remains,
 * when a completion broadcast carries successCount and failCount and the service stops. listId is
 * the shared cursor that every callback reads.
 */
package com.ixtevel.kon.manager.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ixtevel.kon.manager.entity.PicBase;
import com.ixtevel.kon.manager.entity.PicInfo;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.DateTimeFormatOldUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.PhoneStateUtil;
import com.ixtevel.kon.manager.utils.PictureUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

public class UploadPicService extends Service {
    private Context context;
    /**
     * This count and failCount are sent in the completion broadcast.
     */
    private int successCount = 0;
    private int failCount = 0;
    private List<PicBase> picBaseList;
    private int type;
    /**
     * Index of the picture being sent; every per-picture broadcast reports it as "id".
     */
    private int listId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listId = 0;
        context = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extras must be present, since getExtras() is dereferenced directly.
        picBaseList = (List<PicBase>) intent.getExtras().getSerializable("picList");
        long taskId = intent.getExtras().getLong("taskId", -1);
        type = intent.getExtras().getInt("type", -1);

        // start with the first picture that has not been uploaded yet
        for (int i = 0; i < picBaseList.size(); i++) {
            if (picBaseList.get(i).getStatus() == 0) {
                listId = i;
                break;
            }
        }

        // One params object serves the whole chain: access_token, taskid, type and is_role_opr are
        // set once, while longitude, latitude, took_at and the file are overwritten for each
        // picture.
        RequestParams params = new RequestParams();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("taskid", taskId + "");
        params.put("type", type + "");
        params.put("longitude", picBaseList.get(listId).getLng() + "");
        params.put("latitude", picBaseList.get(listId).getLat() + "");
        params.put("took_at", DateTimeFormatOldUtil.long2StringByYYHHSS(picBaseList.get(listId).getTime()));

        // The field is added only when the extra is true; otherwise it is left out.
        if (intent.getBooleanExtra("is_role_opr", false)) {
            params.put("is_role_opr", "1");
        }

        upload(params);
        return Service.START_NOT_STICKY;
    }

    private void upload(final RequestParams params) {
        // The file sent is the one at the path returned by compressPicture, not the original
        // picture.
        File file = new File(PictureUtil.compressPicture(picBaseList.get(listId).getUrl()));

        try {
            // Reusing the "file[]" key replaces the previous picture's file on the shared params.
            params.put("file[]", file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        // The agent string joins an app prefix with the version name, the system http.agent value
        // and the device id.
        client.setUserAgent("56konapp-" + ConfigUtil.versionName() + " " + System.getProperty("http.agent") + " " + PhoneStateUtil.getDeviceId(context));
        client.post(ApiUrl.UPLOAD_TASK_PICTURE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // Status 0 on this action tells receivers that the picture at listId has started
                // sending.
                Intent intent = new Intent();
                intent.putExtra("id", listId);
                intent.putExtra("status", 0);
                intent.putExtra("type", type);
                intent.setAction("com.ixtevel.kon.driver.uploadingpicture");
                context.sendBroadcast(intent);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is parsed as a JSON array of PicInfo; when it is non-empty, its first
                // element is attached as "picInfo".
                List<PicInfo> list = new Gson().fromJson(new String(responseBody), new TypeToken<List<PicInfo>>() {
                }.getType());
                // Marking status 2 before the search below keeps this picture from being picked
                // again.
                picBaseList.get(listId).setStatus(2);
                Intent intent = new Intent();
                intent.putExtra("id", listId);
                intent.putExtra("status", 2);
                intent.putExtra("type", type);
                if (list != null && list.size() > 0) {
                    intent.putExtra("picInfo", list.get(0));
                }
                intent.setAction("com.ixtevel.kon.manager.uploadpicture");
                context.sendBroadcast(intent);
                successCount++;
                // The first pass only tests whether any picture is pending; the second pass picks
                // the lowest pending index, so statuses [2,3,0,0] give listId 2.
                boolean isFind = false;
                for (int i = 0; i < picBaseList.size(); i++) {
                    if (picBaseList.get(i).getStatus() == 0) {
                        isFind = true;
                        break;
                    }
                }
                if (isFind) {
                    for (int i = 0; i < picBaseList.size(); i++) {
                        if (picBaseList.get(i).getStatus() == 0) {
                            listId = i;
                            params.put("longitude", picBaseList.get(listId).getLng() + "");
                            params.put("latitude", picBaseList.get(listId).getLat() + "");
                            params.put("took_at", DateTimeFormatOldUtil.long2StringByYYHHSS(picBaseList.get(listId).getTime()));
                            upload(params);
                            break;
                        }
                    }
                } else {
                    Intent intentComplete = new Intent();
                    intentComplete.putExtra("success", successCount);
                    intentComplete.putExtra("fail", failCount);
                    intentComplete.putExtra("type", type);
                    intentComplete.setAction("com.ixtevel.kon.manager.uploadpicturecomplete");
                    context.sendBroadcast(intentComplete);
                    stopSelf();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("onFailure", Arrays.toString(responseBody));
                // Status 3 keeps this picture out of the pending searches below.
                picBaseList.get(listId).setStatus(3);
                Intent intent = new Intent();
                intent.putExtra("id", listId);
                intent.putExtra("status", 3);
                intent.putExtra("type", type);
                intent.setAction("com.ixtevel.kon.manager.uploadpicture");
                context.sendBroadcast(intent);
                failCount++;
                boolean isFind = false;
                // This check scans only from listId onward, so a pending picture before the
                // current index doesn't count here.
                for (int i = listId; i < picBaseList.size(); i++) {
                    if (picBaseList.get(i).getStatus() == 0) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    Intent intentComplete = new Intent();
                    intentComplete.putExtra("success", successCount);
                    intentComplete.putExtra("fail", failCount);
                    intentComplete.putExtra("type", type);
                    intentComplete.setAction("com.ixtevel.kon.manager.uploadpicturecomplete");
                    context.sendBroadcast(intentComplete);
                    stopSelf();
                }
                // This runs whether or not the completion broadcast was sent, and it scans from
                // index 0 for the first pending picture.
                for (int i = 0; i < picBaseList.size(); i++) {
                    if (picBaseList.get(i).getStatus() == 0) {
                        listId = i;
                        params.put("longitude", picBaseList.get(listId).getLng() + "");
                        params.put("latitude", picBaseList.get(listId).getLat() + "");
                        params.put("took_at", DateTimeFormatOldUtil.long2StringByYYHHSS(picBaseList.get(listId).getTime()));
                        upload(params);
                        break;
                    }
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // The remainder is zero when bytesWritten is 0 or equals totalSize. For 5,000
                // bytes, 0 and 5,000 send status 1, while 2,500 does not.
                if (bytesWritten % totalSize == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("id", listId);
                    intent.putExtra("status", 1);
                    intent.putExtra("type", type);
                    intent.setAction("com.ixtevel.kon.driver.uploadingpicture");
                    context.sendBroadcast(intent);
                }
                super.onProgress(bytesWritten, totalSize);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
