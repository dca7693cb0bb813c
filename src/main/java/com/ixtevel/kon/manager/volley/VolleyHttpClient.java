package com.ixtevel.kon.manager.volley;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.UserAgentUtil;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley请求封装，响应为原始字符串（UTF-8）。
 * GET的参数拼在地址后，POST以表单提交；参数中没有access_token时补上当前的token（没有登录则不带）；
 * 请求头带UserAgentUtil的User-Agent。dialog在请求时显示、结束时关闭，取消dialog即取消请求；
 * loadingView请求时显示加载中，成功后隐藏，失败时显示加载失败页。
 * 非2xx的响应交给ErrorListener，服务端的错误内容在VolleyError.networkResponse.data中。
 */
public class VolleyHttpClient {

    private static final int DEFAULT_TIMEOUT_MS = 15000;
    private static VolleyHttpClient instance;

    private final Context context;
    private final RequestQueue requestQueue;

    private VolleyHttpClient(Context context) {
        this.context = context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(this.context);
    }

    public static synchronized VolleyHttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyHttpClient(context);
        }
        return instance;
    }

    public void get(String url, Map<String, String> params, Dialog dialog, LoadingView loadingView,
                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
        add(Request.Method.GET, DEFAULT_TIMEOUT_MS, url, params, dialog, loadingView, listener, errorListener);
    }

    public void post(String url, Map<String, String> params, Dialog dialog, LoadingView loadingView,
                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        add(Request.Method.POST, DEFAULT_TIMEOUT_MS, url, params, dialog, loadingView, listener, errorListener);
    }

    /**
     * 指定超时（毫秒）的POST，用于耗时较长的批量操作
     */
    public void post(int timeoutMs, String url, Map<String, String> params, Dialog dialog, LoadingView loadingView,
                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        add(Request.Method.POST, timeoutMs, url, params, dialog, loadingView, listener, errorListener);
    }

    public void post(String url, Map<String, String> params, Dialog dialog,
                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        add(Request.Method.POST, DEFAULT_TIMEOUT_MS, url, params, dialog, null, listener, errorListener);
    }

    public void getJson(String url, Map<String, String> params, Dialog dialog,
                        Response.Listener<String> listener, Response.ErrorListener errorListener) {
        add(Request.Method.GET, DEFAULT_TIMEOUT_MS, url, params, dialog, null, listener, errorListener);
    }

    /**
     * 不处理错误的GET
     */
    public void getJson(String url, Map<String, String> params, Dialog dialog, Response.Listener<String> listener) {
        add(Request.Method.GET, DEFAULT_TIMEOUT_MS, url, params, dialog, null, listener, null);
    }

    private void add(int method, int timeoutMs, String url, Map<String, String> params, Dialog dialog, LoadingView loadingView,
                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Map<String, String> form = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (!form.containsKey("access_token")) {
            String token = GetTokenUtil.getAccessToken(context);
            if (!TextUtils.isEmpty(token)) {
                form.put("access_token", token);
            }
        }
        if (method == Request.Method.GET) {
            url = buildUrl(url, form);
        }
        FormRequest request = new FormRequest(method, url, form, dialog, loadingView, listener, errorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1f));
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * 把参数编码后拼到地址后面
     */
    static String buildUrl(String url, Map<String, String> params) {
        if (params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    private class FormRequest extends Request<String> implements DialogInterface.OnCancelListener {

        private final Map<String, String> params;
        private final Dialog dialog;
        private final LoadingView loadingView;
        private final Response.Listener<String> listener;
        private final Response.ErrorListener errorListener;

        FormRequest(int method, String url, Map<String, String> params, Dialog dialog, LoadingView loadingView,
                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, null);
            this.params = params;
            this.dialog = dialog;
            this.loadingView = loadingView;
            this.listener = listener;
            this.errorListener = errorListener;
            if (dialog != null) {
                dialog.setOnCancelListener(this);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
            if (loadingView != null) {
                loadingView.loading();
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return UserAgentUtil.getUserAgent(context);
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String body;
            try {
                body = new String(response.data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                body = new String(response.data);
            }
            return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            dismissDialog();
            if (loadingView != null) {
                loadingView.setGone();
            }
            // 回调中的异常只打印，不让页面崩溃
            try {
                if (listener != null) {
                    listener.onResponse(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            dismissDialog();
            if (loadingView != null) {
                loadingView.loadError();
            }
            try {
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // 页面已关闭
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            cancel();
        }
    }
}
