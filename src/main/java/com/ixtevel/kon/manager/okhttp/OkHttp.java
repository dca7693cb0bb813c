package com.ixtevel.kon.manager.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.UserAgentUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp请求封装：GET参数拼在地址后，POST以表单提交，上传为multipart；
 * 参数中没有access_token时补上当前的token；请求头带User-Agent；结果在主线程回调。
 */
public class OkHttp {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(Context context, String url, Map<String, ?> params, OkCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliver(callback, false, "");
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : withToken(context, params).entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(context, new Request.Builder().url(builder.build()).get(), callback);
    }

    public static void post(Context context, String url, Map<String, ?> params, OkCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : withToken(context, params).entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        enqueue(context, new Request.Builder().url(url).post(body.build()), callback);
    }

    /**
     * 上传文件filePath，表单名为fileKey，其余参数作为普通表单项
     */
    public static void upload(Context context, String url, Map<String, ?> params, String fileKey, String filePath,
                              UploadCallback callback) {
        File file = new File(filePath);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : withToken(context, params).entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        body.addFormDataPart(fileKey, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        enqueue(context, new Request.Builder().url(url).post(body.build()), callback);
    }

    /**
     * 参数转为字符串（跳过null），没有access_token时补上
     */
    private static Map<String, String> withToken(Context context, Map<String, ?> params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    map.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        if (!map.containsKey("access_token")) {
            String token = GetTokenUtil.getAccessToken(context);
            if (!TextUtils.isEmpty(token)) {
                map.put("access_token", token);
            }
        }
        return map;
    }

    private static void enqueue(Context context, Request.Builder builder, final OkCallback callback) {
        for (Map.Entry<String, String> header : UserAgentUtil.getUserAgent(context).entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliver(callback, false, "");
                    return;
                } finally {
                    response.close();
                }
                deliver(callback, response.isSuccessful(), body);
            }
        });
    }

    private static void deliver(final OkCallback callback, final boolean success, final String body) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onResponse(body);
                } else {
                    callback.onFailure(body);
                }
            }
        });
    }
}
