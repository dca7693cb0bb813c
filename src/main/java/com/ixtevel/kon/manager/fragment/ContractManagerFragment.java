/*
 * Shows a web page in a WebView, opened with a URL built from the base URL and an access token
 * taken from StaticParams or from persisted storage. The WebViewClient keeps links under the base
 * URL inside the view, hands every other link to an external ACTION_VIEW activity, and shows one
 * shared loading dialog while a page loads. A long press on the host activity's toolbar either
 * reloads the current page or clears the view's state and goes back to the start URL. The page can
 * call onAuthFailed through the injected JavaScript object to log out and switch to the login
 * screen.
 */
package com.ixtevel.kon.manager.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.LoginActivity;
import com.ixtevel.kon.manager.ui.fragment.base.BaseFragment;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.AlertDialogUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.LogoutFlowUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

public class ContractManagerFragment extends BaseFragment {

  private static final String TAG = "/56kon/android-full/contract_list";
  /**
   * Built in onCreateView and reused by the toolbar long-press handler to return to the start
   * page.
   */
  private String url = "";
  private WebView webView;
  private Dialog dialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    String accessToken;
    // The in-memory token wins, and the persisted token is read only when it is null.
    if (StaticParams.access_token != null) {
      accessToken = StaticParams.access_token;
    } else {
      accessToken = AccessTokenUtil.readAccessToken(getActivity().getApplicationContext()).getAccess_token();
    }

    // The token travels as a query parameter, and everything after the # stays part of the loaded
    // address.
    url = StaticParams.URL + "in?token=" + accessToken + "&wrapsource=56konapp#/contract/index";

    // the url carries the access token, so only its base is logged
    Log.d(TAG, StaticParams.URL);

    View view = inflater.inflate(R.layout.task_manager, container, false);

    // Created once and shared by the page start, finish and error callbacks below.
    dialog = AlertDialogUtil.loading(getActivity(), "加载中...");

    // The toolbar belongs to the host activity, so the activity layout must contain R.id.toolbar.
    Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
    toolbar.setOnLongClickListener(new View.OnLongClickListener() {

      @Override
      public boolean onLongClick(View v) {
        // The listener is registered before webView is assigned, so a press before then does
        // nothing.
        if (webView != null) {
          // A page under the base URL is reloaded in place; any other page means the view has left
          // the app's site, so history, form data and cache are cleared and the start URL is
          // loaded again.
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
    webView.addJavascriptInterface(this, "yohopInMobileInjector");
    webView.loadUrl(url);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView not to load the link itself; a null url falls through
        // both branches and is ignored.
        if (url != null && url.startsWith(StaticParams.URL)) {
          view.loadUrl(url);
        } else if (url != null) {
          try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
          } catch (ActivityNotFoundException e) {
            e.printStackTrace();
          }
        }
        return true;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Shown at each page start and dismissed by either onPageFinished or onReceivedError.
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

        dialog.dismiss();
      }
    });

    return view;
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Tracking runs only when ENVIRONMENT_NUMBER is 0; onStop checks the same value.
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

  /**
   * Runs the logout flow, finishes the activity with its exit transition, then starts
   * LoginActivity from the same activity reference captured before finish.
   */
  @JavascriptInterface
  public void onAuthFailed() {
    Activity activity = getActivity();
    LogoutFlowUtil.logoutFlow(activity);
    activity.finish();
    ActivityTransitionUtil.finishActivityTransition(activity);
    activity.startActivity(new Intent(activity, LoginActivity.class));
  }
}
