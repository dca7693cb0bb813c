/*
 * Shows a web page in an in-app screen and lets pages from the app's own host call back into it.
 * onCreate takes the page address and title from the launching intent, falling back to the stored
 * ad when either is missing. It then turns off caching, clears cookies and loads the page. Pages
 * call expire to start logout and re-login, or share to send content through ShareSocialUtil.
 * Weibo share results come back through onNewIntent and onResponse, which shows a toast.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.ExitApplication;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.utils.LogoutFlowUtil;
import com.ixtevel.kon.manager.utils.RefreshTokenUtil;
import com.ixtevel.kon.manager.utils.ShareSocialUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AdsUtil;
import com.ixtevel.kon.manager.widget.ProgressWebView;

public class ActionActivity extends BaseActionBarActivity implements IWeiboHandler.Response {

    /**
     * Screen path passed to startGoogleAnalyze in onStart.
     */
    private static final String TAG = "/56kon/android-manager/aboutus_help";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.web_view)
    ProgressWebView webView;
    @Bind(R.id.title)
    TextView tvTitle;
    /**
     * Starting page address; onBackPressed compares the current page with it to decide between web
     * history and closing the screen.
     */
    private String url;
    private Context context;
    private Activity activity;
    /**
     * Thumbnail built by share and kept here so onStop can recycle it; it stays null until share
     * runs.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);
        setContentView(R.layout.activity_action);
        ExitApplication.getInstance().addActivity(this);
        // Must run before the toolbar or web view is touched, because the bound fields are null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The application context is used for reading the ad and for toasts, while activity is
        // used where an Activity is required.
        context = KonApplication.getContext();
        activity = this;
        url = getIntent().getStringExtra("url");

        String title = getIntent().getStringExtra("title");
        // A missing or empty url extra falls back to the ad target. Appending "" turns a null
        // target into the text "null" instead of throwing. The {SOURCE} placeholder is replaced by
        // a fixed value.
        if ((null == url || url.length() == 0) && null != AdsUtil.readAds(context)){
            url = (AdsUtil.readAds(context).getTarget() + "").replace("{SOURCE}", "010633");
        }
        if ((null == title || title.length() == 0) && null != AdsUtil.readAds(context)) {
            title = AdsUtil.readAds(context).getTitle();
        }
        tvTitle.setText(title);
        webView.setTvTitle(tvTitle);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        // No cache mode plus a disabled app cache make every load go to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);

        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies are cleared before loading, so the page starts without an earlier web session.
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        webView.loadUrl(url);
        // 只给本应用的网页（与 Constants.URL 同一主机）提供 android 接口
        if (url != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Constants.URL).getHost())) {
            webView.addJavascriptInterface(activity, "android");
        }
    }

    /**
     * js调用token失效
     *
     * @param url url
     */
    @JavascriptInterface
    public void expire(String url) {
        // The url argument is not used; the logout flow runs first and then the re-login dialog is
        // shown.
        LogoutFlowUtil.logoutFlow(activity);
        RefreshTokenUtil.reloginDialog(activity);
    }

    /**
     * js调用share分享
     *
     * @param title    title
     * @param desc     desc
     * @param url      url
     * @param thumbUrl thumbUrl 可能为base64或url
     * @param imageUrl imageUrl
     * @param imageHD  imageHD
     */
    @JavascriptInterface
    public void share(final String title, final String desc, final String url, final String thumbUrl,
                      final String imageUrl, final String imageHD) {

        if (thumbUrl.startsWith("http://")) {
            //默认的缩略图
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        } else {
            try {
                byte[] decodeStringBytes = Base64.decode(thumbUrl, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decodeStringBytes, 0, decodeStringBytes.length);
            } catch (Exception e) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
            }
            if (null == bitmap) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
            }
        }
        String shareUrl = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
        String imgUrl = imageUrl.startsWith("http://") || imageUrl.startsWith("https://") ? imageUrl : "http://" + imageUrl;
        ShareSocialUtil.share(activity, context, shareUrl, title, desc, bitmap, imgUrl, imageHD);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo client returns share results as a new intent. The API is created and
        // registered, then handleWeiboResponse hands the result to onResponse on this activity.
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Codes 0, 1 and 2 map to the success, cancel and failure toasts; any other code shows
        // nothing.
        switch (baseResponse.errCode) {
            case 0:
                ToastUtil.showSortToast(context, getString(R.string.share_toast_share_success));
                break;
            case 1:
                ToastUtil.showSortToast(context, getString(R.string.share_toast_share_cancel));
                break;
            case 2:
                ToastUtil.showSortToast(context, getString(R.string.share_toast_share_fail));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        String currentUrl = webView.getUrl();
        // Back moves through web history only while there is history and the current page differs
        // from the starting address. Otherwise the activity handles back and closes.
        if (webView.canGoBack() && !TextUtils.isEmpty(currentUrl) && !currentUrl.equals(url)) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
        // The bitmap is null when share never ran, so recycling only happens after a share.
        if (null != bitmap) {
            bitmap.recycle();
        }
    }
}
