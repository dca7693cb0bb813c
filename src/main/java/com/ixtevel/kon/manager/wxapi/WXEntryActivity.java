package com.ixtevel.kon.manager.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.utils.ToastUtil;

/**
 * Activity that receives the WeChat SDK's callback intent. onCreate builds an IWXAPI with the
 * application context and hands the launching intent to it, and the SDK then calls back onReq or
 * onResp on this object. onResp shows a toast for the share outcome and then closes the activity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = KonApplication.getContext();
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only success, denied authorisation and user cancel get a toast; any other error code
        // shows nothing, but the activity still finishes below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.showShortToast(context, getString(R.string.share_toast_share_success));
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showShortToast(context, getString(R.string.share_toast_share_fail));
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.showShortToast(context, getString(R.string.share_toast_share_cancel));
                break;
        }

        WXEntryActivity.this.finish();
    }
}
