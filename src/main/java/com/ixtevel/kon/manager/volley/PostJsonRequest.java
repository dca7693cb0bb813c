package com.ixtevel.kon.manager.volley;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ixtevel.kon.manager.utils.UserAgentUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * POST request that sends a JSON string body and returns the raw response body as a String. If a
 * dialog is given, it is shown while the request runs, and cancelling the dialog cancels the
 * request.
 */
public class PostJsonRequest extends Request<String> implements DialogInterface.OnCancelListener {

    private static final String PROTOCOL_CHARSET = "utf-8";
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
    private Response.Listener<String> listener;
    private Response.ErrorListener errorListener;
    private String requestBody;
    private Dialog dialog;
    private Map<String, String> headers;
    private Context context;

    /**
     * Creates a new request
     *
     * @param url           url to fetch the {@link String} data at
     * @param headers       headers to be added to the request
     * @param requestBody   the data for the request
     * @param dialog        the loading dialog
     * @param listener      listener to receive the {@code String} response
     * @param errorListener error listener, or null to ignore errors
     */
    public PostJsonRequest(String url,
                           Map<String, String> headers,
                           String requestBody,
                           Dialog dialog,
                           Response.Listener<String> listener,
                           Response.ErrorListener errorListener,
                           Context context) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.errorListener = errorListener;
        this.requestBody = requestBody;
        this.headers = headers;
        this.dialog = dialog;
        this.context = context;
        // Set the dialog
        if (dialog != null) {
            // The dialog is shown as soon as the request is built, even before it is queued. The
            // cancel listener ties the dialog's cancel to cancel() on this request.
            dialog.show();
            dialog.setOnCancelListener(this);
        }
    }

    /**
     * Creates a new request
     *
     * @param url           url to fetch the {@link String} data at
     * @param requestBody   the data for the request
     * @param dialog        the loading dialog
     * @param listener      listener to receive the {@code String} response
     * @param errorListener error listener, or null to ignore errors
     */
    public PostJsonRequest(String url,
                           String requestBody,
                           Dialog dialog,
                           Response.Listener<String> listener,
                           Response.ErrorListener errorListener,
                           Context context) {
        // With null headers, getHeaders falls back to the user-agent headers.
        this(url, null, requestBody, dialog, listener, errorListener, context);
    }

    @Override
    public void deliverError(VolleyError error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Listener exceptions are caught and printed here. A null errorListener throws
        // NullPointerException, which is caught too.
        try {
            errorListener.onErrorResponse(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void deliverResponse(String response) {
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            listener.onResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Headers passed in replace the user-agent headers entirely; the two are not merged.
        return this.headers != null ? headers : UserAgentUtil.getUserAgent(context);
    }

    @Override
    public byte[] getBody() {
        byte[] body = null;
        try {
            // A null requestBody sends no body bytes.
            body = requestBody == null ? null : requestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    requestBody, PROTOCOL_CHARSET);
        }
        return body;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String jsonString;
        Response  result;
        try {
            // The body is always decoded as UTF-8, whatever charset the response headers declare.
            jsonString = new String(response.data, PROTOCOL_CHARSET);
            result = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        }
        return (Response<String>) result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This marks the request canceled when the user dismisses the dialog by cancelling it.
        cancel();
    }

}
