/*
 * Shows the dispatch schedule web page in a WebView, authenticated by an access token placed in
 * the URL query. onCreateView builds the URL and shows a shared loading dialog while each page
 * loads. It lets a long press on the activity's toolbar reload the page and exposes this fragment
 * to page scripts so they can call onAuthFailed. siteLoaded, written in onPageStarted, decides
 * whether onAuthFailed may log the user out.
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
import com.ixtevel.kon.manager.utils.LogoutFlowUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

public class ScheduleManagerFragment extends BaseFragment {

    private static final String TAG = "/56kon/android-full/dispatch_list";

    /**
     * Built once in onCreateView; the toolbar long press reloads it when the WebView has left the
     * base site.
     */
    private String url = "";
    private WebView webView;
    private Dialog dialog;
    private volatile boolean siteLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        String access_token;
        if (StaticParams.access_token != null) {
            access_token = StaticParams.access_token;
        } else {
            access_token = AccessTokenUtil.readAccessToken(getActivity().getApplicationContext())
                    .getAccess_token();
        }

        // Everything after '#' is a URL fragment, which the browser does not send to the server;
        // the page resolves that route itself.
        this.url = StaticParams.URL + "in?token=" + access_token + "&wrapsource=56konapp#/schedule/index";

        View view = inflater.inflate(R.layout.task_manager, container, false);
        // One dialog is reused for every page load, shown on start and dismissed on finish or
        // error.
        dialog = AlertDialogUtil.loading(getActivity(), "加载中...");

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // Inside the base site the page is simply reloaded. Otherwise history, form data and cache
        // are cleared and the original tokenised URL is loaded again. Returning false leaves the
        // long click unconsumed.
        toolbar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 长按标题栏重载本页面
                if (webView != null) {
                    if (webView.getUrl().contains(StaticParams.URL)) {
                        webView.reload();
                    } else {
                        webView.clearHistory();
                        webView.clearFormData();
                        webView.clearCache(true);
                        webView.loadUrl(url);
                    }
                }
                return false;
            }
        });

        webView = (WebView) view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Only methods annotated @JavascriptInterface, here onAuthFailed, are callable from page
        // scripts through this name.
        webView.addJavascriptInterface(this, "yohopInMobileInjector");

        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this WebView instead of being handed to
                // another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A page from any other host sets this false, so an auth-failure call made while
                // that page is shown does nothing.
                siteLoaded = url != null && url.startsWith(StaticParams.URL);
                super.onPageStarted(view, url, favicon);
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Dismissing on error as well keeps the dialog from staying up when a load fails
                // before onPageFinished.
                dialog.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            startGoogleAnalyze(TAG);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            stopGoogleAnalyze();
        }
    }

    @JavascriptInterface
    public void onAuthFailed() {
        // Only pages under StaticParams.URL can trigger the logout flow.
        if (!siteLoaded) {
            return;
        }
        Activity activity = getActivity();
        // Runs the logout flow, finishes the activity with its transition, then opens
        // LoginActivity from that same activity.
        LogoutFlowUtil.logoutFlow(activity);
        activity.finish();
        ActivityTransitionUtil.finishActivityTransition(activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
