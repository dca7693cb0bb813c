/*
 * Shows a web page in an in-app browser screen with a close toolbar and lets that page call back
 * into the app through a JavaScript bridge. onCreate takes the URL and title from the launching
 * intent, falls back to the stored ad's target and title when either is empty, clears cookies,
 * loads the page, and exposes the bridge only to pages on the app's own host. The page can then
 * call expire to log the user out, or share to hand content to ShareSocialUtil. The Weibo result
 * comes back through onNewIntent into onResponse.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.LogoutFlowUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.RefreshTokenUtil;
import com.ixtevel.kon.manager.utils.ReplaceUtil;
import com.ixtevel.kon.manager.utils.ShareSocialUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.ProgressWebView;

/**
 * 通用Activity
 */
public class ActionActivity extends BaseActivity implements IWeiboHandler.Response {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.web_view)
    ProgressWebView webView;

    @Bind(R.id.title)
    TextView tvTitle;

    private Context context;
    private Activity activity;

    /**
     * Thumbnail for the latest share call. Each call replaces it, and it is recycled when the
     * screen stops.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action);
        setGoogleTag(getIntent().getStringExtra("tag"));
        ButterKnife.bind(this);

        context = KonApplication.getContext();
        activity = this;

        String url = getIntent().getStringExtra("url");
        String titleStr = getIntent().getStringExtra("title");

        setToolbar(toolbar, R.drawable.ic_close, "");

        // Closing from the toolbar leaves at once, unlike the back key, which first steps back
        // through the page history.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionActivity.this.finish();
                ActivityTransitionUtil.finishActivityTransition(activity);
            }
        });

        // The target is appended to an empty string, so a null target becomes the text "null"
        // instead of a null URL. The {SOURCE} placeholder is then filled with a fixed value.
        if (StringUtil.isNull(url) && PrefJsonUtil.getAds(context) != null) {
            url = PrefJsonUtil.getAds(context).getTarget() + "";
            url = url.replace("{SOURCE}", "010633");
        }
        // This fallback is checked separately from the URL one, so an intent with a URL but no
        // title still shows the ad's title.
        if ((titleStr == null || titleStr.length() == 0) && PrefJsonUtil.getAds(context) != null) {
            titleStr = PrefJsonUtil.getAds(context).getTitle();
        }

        tvTitle.setText(titleStr);
        webView.setTitle(tvTitle);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Caching is off and cookies are cleared, so each opening starts without stored pages or
        // earlier cookies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();

        // The page loads the URL after ReplaceUtil.replaceUrl, but the host check below uses the
        // URL before replacement.
        webView.loadUrl(ReplaceUtil.replaceUrl(context, url));
        // 只给本应用的网页（与网页地址前缀同一主机）提供 android 接口
        if (url != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ConfigUtil.wwwPrefix(context)).getHost())) {
            webView.addJavascriptInterface(this, "android");
        }

    }

    /**
     * Page script calls this when its session has ended. The argument is ignored; the logout flow
     * runs first, then the relogin dialog is shown.
     */
    @JavascriptInterface
    public void expire(String str) {
        LogoutFlowUtil.logoutFlow(activity);
        RefreshTokenUtil.reloginDialog(activity);
    }

    @JavascriptInterface
    public void share(String title, String desc, String url, String thumbImage, String imageUrl, String imageHD) {

        // the thumbnail is either a remote link (not fetched, the logo is used) or Base64 image data
        if (thumbImage.startsWith("http://")) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        } else {
            try {
                byte[] decode = Base64.decode(thumbImage, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            } catch (Exception e) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
            }
            // decodeByteArray returns null instead of throwing when the bytes are not an image, so
            // this check is needed besides the catch.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
            }
        }

        ShareSocialUtil.share(activity,
                context,
                url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url,
                title,
                desc,
                bitmap,
                imageUrl.startsWith("http://") || imageUrl.startsWith("https://") ? imageUrl : "http://" + imageUrl,
                imageHD);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The Weibo client returns its share result as a new intent. The API is created and
        // registered on each delivery, then parses the intent and calls onResponse.
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // 0: success, 1: cancelled, 2: failed
        switch (baseResponse.errCode) {
            case 0 :
                ToastUtil.showShortToast(context, getString(R.string.share_toast_share_success));
                break;
            case 1 :
                ToastUtil.showShortToast(context, getString(R.string.share_toast_share_cancel));
                break;
            case 2 :
                ToastUtil.showShortToast(context, getString(R.string.share_toast_share_fail));
                break;
            // Any other code shows no toast.
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            ActivityTransitionUtil.finishActivityTransition(activity);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recycling frees the pixel memory, but the field still points at the recycled bitmap
        // until the next share call replaces it.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
