/*
 * Loads a web page in a WebView, built from a base URL and an access token, and shows a loading
 * dialog while pages load. The token is taken from a static field if one is set, and otherwise
 * from stored preferences. A long press on the activity's toolbar either reloads the current page
 * or resets the WebView back to the start URL. The page can call onAuthFailed through a JavaScript
 * bridge to log out and return to the login screen. Every URL that is logged has its token masked
 * by hideToken.
 */
package com.ixtevel.kon.manager.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.LoginActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.AlertDialogUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.LogoutFlowUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

public class TaskManagerFragment extends BaseFragment {

    private WebView webView;
    /**
     * Start URL built in onCreateView; the toolbar long-press loads it again whenever the current
     * page is not under StaticParams.URL.
     */
    private String url = "";


    /**
     * Created in onCreateView, shown when any page starts loading, and dismissed when loading
     * finishes or fails.
     */
    private Dialog dialog;

    private static final String TAG = "/56kon/android-full/task_list";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The static token takes priority over the stored one. The stored record is dereferenced
        // without a null check, so a stored token must exist when there is no static one.
        if (StaticParams.access_token != null) {
            url = StaticParams.URL + "in?token=" + StaticParams.access_token + "&wrapsource=56konapp#/goods/received";
        } else {
            url = StaticParams.URL + "in?token="
                    + AccessTokenUtil.readAccessToken(getActivity().getApplicationContext()).getAccess_token()
                    + "&wrapsource=56konapp#/goods/received";
        }
        Log.d(TAG, hideToken(url));
        View view = inflater.inflate(R.layout.task_manager, container, false);

        dialog = AlertDialogUtil.loading(getActivity(), "加载中...");

        // The toolbar belongs to the activity, so every call to onCreateView replaces its
        // long-click listener.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                Log.d(TAG, hideToken(url) + "~~~" + hideToken(webView.getUrl()));
                if (webView != null) {
                    // A page under the base URL is simply reloaded. Any other page clears the
                    // history, form data and cache before loading the start URL.
                    if (webView.getUrl() != null && webView.getUrl().contains(StaticParams.URL)) {
                        webView.reload();
                    } else {
                        webView.clearHistory();
                        webView.clearFormData();
                        webView.clearCache(true);
                        webView.loadUrl(url);
                    }
                }

                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        webView = (WebView) view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this fragment's @JavascriptInterface methods, such as onAuthFailed, to page
        // scripts under this name.
        webView.addJavascriptInterface(this, "yohopInMobileInjector");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this WebView; returning true stops the system
                // from handling the link.
                Log.d("override", hideToken(url));
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("pageStarted", hideToken(url));
                super.onPageStarted(view, url, favicon);
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("pageFinished", hideToken(url));
                super.onPageFinished(view, url);
                dialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Inside this method, url refers to the fragment's start URL field and not to
                // failingUrl.
                Log.d("error", hideToken(url));
                super.onReceivedError(view, errorCode, description, failingUrl);
                dialog.dismiss();
            }
        });

        return view;
    }

    /**
     * 日志中隐藏链接里的token
     */
    private static String hideToken(String link) {
        // The pattern replaces everything after "token=" up to the next & or #. For example,
        // "in?token=abc&wrapsource=x#/g" becomes "in?token=***&wrapsource=x#/g". A null link is
        // returned as null.
        return link == null ? null : link.replaceAll("token=[^&#]*", "token=***");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Analytics tracking runs only when ENVIRONMENT_NUMBER is 0, and onStop stops it under the
        // same condition.
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            //start analytics
            startGoogleAnalyze(TAG);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            //stop analytics
            stopGoogleAnalyze();
        }
    }

    /**
     * 网页验证失败时由JS调用，退出登录
     */
    @JavascriptInterface
    public void onAuthFailed() {

        //跳转到登录界面
        Activity activity = getActivity();
        // Called from page JavaScript through the bridge, which runs on a WebView thread rather
        // than the UI thread. It requires the fragment to still be attached so that getActivity is
        // non-null. It runs the logout flow, finishes the activity with its transition, and then
        // opens the login screen.
        LogoutFlowUtil.logoutFlow(activity);
        activity.finish();
        ActivityTransitionUtil.finishActivityTransition(activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
