/*
 * Screen that loads one goods record from the server and fills read-only text fields with it.
 * onCreate inflates the layout, binds the views and then runs initValues, which sets up the
 * toolbar and calls getGoodsDetail. The record is fetched by the id passed in the GOODS_ID intent
 * extra, and the JSON response is parsed into GoodsInfo. Coded fields such as type, package type
 * and protection are turned into display text through DBManager lookups. onStart and onStop begin
 * and end analytics tracking under TAG.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.GoodsInfo;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.HashMap;
import java.util.Map;

/**
 * 指定货物的详细信息
 *
 */
public class GoodsDetailActivity extends BaseActionBarActivity {

    @Bind(R.id.toolbar)
    Toolbar           toolbar;
    @Bind(R.id.tv_goods_name)
    TextView          tvGoodsName;
    @Bind(R.id.tv_goods_model)
    TextView          tvGoodsModel;
    @Bind(R.id.tv_goods_type)
    TextView          tvGoodsType;
    @Bind(R.id.tv_package_type)
    TextView          tvPackageType;
    @Bind(R.id.tv_package_material)
    TextView          tvPackageMaterial;
    @Bind(R.id.tv_protection)
    TextView          tvProtection;
    @Bind(R.id.tv_batch)
    TextView          tvBatch;
    @Bind(R.id.tv_manufacturer)
    TextView          tvManufacturer;
    @Bind(R.id.tv_manufacturer_address)
    TextView          tvManufacturerAddress;
    @Bind(R.id.tv_memo)
    TextView          tvMemo;
    @Bind(R.id.loading_view)
    LoadingView       loadingView;

    /**
     * Holds this activity as a Context for the network check, the toast, the token lookup and the
     * Volley client.
     */
    private Activity        activity;

    /**
     * Intent extra key under which callers pass the goods id as a long.
     */
    public static final String GOODS_ID = "goods_id";

    /**
     * Screen path reported to analytics in onStart.
     */
    private static final String TAG = "/56kon/android-manager/goods_detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every @Bind id
        // in the content view and fails if a view is missing.
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);

        // Runs after binding because it uses toolbar, and the request callbacks it starts write
        // into the bound text views.
        initValues();

    }

    @Override
    protected void onStart() {
        super.onStart();

        startGoogleAnalyze(TAG);

    }

    // 初始化
    private void initValues() {

        activity = this;

        toolbar.setTitle("货物信息");
        // The title is set on the toolbar before it becomes the support action bar, and the
        // home-as-up arrow is enabled only if the action bar is non-null.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The detail request starts once, at creation. Coming back to the screen does not reload
        // it.
        getGoodsDetail();

    }

    // 加载货物的详细信息
    private void getGoodsDetail() {

        // With no network the request is skipped and only a toast is shown, so the fields keep
        // their layout defaults.
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
        } else {

            Map<String, String> params = new HashMap<String, String>();
            // Uses the in-memory token when one is set, and otherwise falls back to the token read
            // from AccessTokenUtil's stored data.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
            }
            // A missing extra defaults to 0, so the request is then sent with id "0". An extra of
            // 42L is sent as "42".
            params.put("id", getIntent().getLongExtra(GOODS_ID, 0) + "");
            // loadingView is passed to the client so it can show the loading state while the
            // request runs. The error path below switches it to its error display.
            VolleyHttpClient.getInstance(activity).get(ApiUrl.GOODS_GOODS_INFO, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {

                    GoodsInfo goodsInfo = new Gson().fromJson(s, GoodsInfo.class);
                    tvGoodsName.setText(goodsInfo.getName());
                    tvGoodsModel.setText(goodsInfo.getSpecification());
                    // The type, package type and package material are numeric codes. DBManager
                    // turns each one into the text shown on screen.
                    tvGoodsType.setText(DBManager.getGoodsType(goodsInfo.getType()));
                    tvPackageType.setText(DBManager.getPackageType(goodsInfo.getPackage_type()));
                    tvPackageMaterial.setText(DBManager.getPackageMaterial(goodsInfo.getPackage_material()));
                    tvBatch.setText(goodsInfo.getBatch());
                    tvManufacturer.setText(goodsInfo.getManufacturer());
                    tvManufacturerAddress.setText(goodsInfo.getManufacturer_address());
                    tvMemo.setText(goodsInfo.getMemo());
                    // 特殊保护详细
                    if (!StringUtil.isNull(goodsInfo.getProtection())) {
                        // Protection arrives as a comma-separated list of codes. Each code must
                        // parse as an integer, and each is looked up and joined with a full-width
                        // comma. For example, "1,3" becomes the text for code 1, then "，", then
                        // the text for code 3. When StringUtil.isNull reports the value as empty,
                        // tvProtection keeps its layout text.
                        String[] protectionsStr = goodsInfo.getProtection().split(",");
                        StringBuilder protections = new StringBuilder();
                        for (int i = 0; i < protectionsStr.length; i++) {
                            protections.append(DBManager.getGoodsProtection(Integer.valueOf(protectionsStr[i])));
                            if (i < protectionsStr.length - 1) {
                                protections.append("，");
                            }
                        }
                        tvProtection.setText(protections.toString());
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Shows the server or network error through GsonUtil and then puts the loading
                    // view into its error state.
                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                    loadingView.loadError();
                }
            });

        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Ends the analytics tracking that onStart began with TAG.
        stopGoogleAnalyze();

    }

}
