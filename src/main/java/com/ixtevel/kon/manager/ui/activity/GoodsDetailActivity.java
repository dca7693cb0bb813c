/*
 * Shows the details of one goods record, fetched from the server by its id. onCreate sets the
 * layout and binds the views, then initValues sets up the toolbar and starts getGoodsDetail.
 * getGoodsDetail builds the request parameters and issues a GET through the shared Volley client.
 * On success the JSON is parsed into GoodsInfo, its coded fields are translated through DBManager
 * and the text views are filled; on failure the error is reported and the loading view is put into
 * its error state. The goods id must arrive as a long intent extra under GOODS_ID.
 */
package com.ixtevel.kon.manager.ui.activity;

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
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.GoodsInfo;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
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

public class GoodsDetailActivity extends BaseActivity {

    //常量

    public static final String GOODS_ID = "goods_id";
    //变量

    private Activity activity;
    /**
     * These fields are package-visible because the generated binder assigns them directly, and
     * each id must exist in activity_goods_detail.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_goods_model)
    TextView tvGoodsModel;
    @Bind(R.id.tv_goods_type)
    TextView tvGoodsType;
    @Bind(R.id.tv_package_type)
    TextView tvPackageType;
    @Bind(R.id.tv_package_material)
    TextView tvPackageMaterial;
    @Bind(R.id.tv_protection)
    TextView tvProtection;
    @Bind(R.id.tv_batch)
    TextView tvBatch;
    @Bind(R.id.tv_manufacturer)
    TextView tvManufacturer;
    @Bind(R.id.tv_manufacturer_address)
    TextView tvManufacturerAddress;
    @Bind(R.id.tv_memo)
    TextView tvMemo;
    @Bind(R.id.loading_view)
    LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks the ids up in it. bind in
        // turn has to come before initValues, which uses the toolbar and the text views.
        setContentView(R.layout.activity_goods_detail);
        setGoogleTag(getString(R.string.tag_archive_goods_info));
        ButterKnife.bind(this);

        initValues();
    }

    /**
     * 初始化变量的值
     */
    private void initValues() {
        activity = this;

        toolbar.setTitle("货物信息");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The up arrow enabled above behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getGoodsDetail();
    }

    /**
     * 获取货物信息
     */
    private void getGoodsDetail() {
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showShortToast(activity, "网络不可用，请检测网络连接！");
        } else {

            Map<String, String> params = new HashMap<>();
            // A token cached in Constants is preferred; otherwise the one saved through
            // AccessTokenUtil is read.
            if (Constants.ACCESS_TOKEN != null)
                params.put("access_token", Constants.ACCESS_TOKEN);
            else
                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());

            // A missing extra yields 0, so the request is still sent, with id "0". Appending an
            // empty string turns the long into its decimal text, so 42 becomes "42".
            params.put("id", getIntent().getLongExtra(GOODS_ID, 0) + "");

            VolleyHttpClient.getInstance(activity).get(ApiUrl.GOODS_GOODS_INFO, params, null, loadingView,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            GoodsInfo goodsInfo = new Gson().fromJson(s, GoodsInfo.class);
                            tvGoodsName.setText(goodsInfo.getName());
                            tvGoodsModel.setText(goodsInfo.getSpecification());
                            // Type, package type and package material arrive as codes and are
                            // shown as the names DBManager maps them to.
                            tvGoodsType.setText(DBManager.getGoodsType(goodsInfo.getType()));
                            tvPackageType.setText(DBManager.getPackageType(goodsInfo.getPackage_type()));
                            tvPackageMaterial.setText(DBManager.getPackageMaterial(goodsInfo.getPackage_material()));
                            tvBatch.setText(goodsInfo.getBatch());
                            tvManufacturer.setText(goodsInfo.getManufacturer());
                            tvManufacturerAddress.setText(goodsInfo.getManufacturer_address());
                            tvMemo.setText(goodsInfo.getMemo());

                            // Protection holds comma-separated integer codes. Each code is mapped
                            // to its name, and a full-width comma is placed only between items, so
                            // "2,5" becomes name(2)，name(5). When StringUtil.isNull reports the
                            // value empty, tvProtection keeps its layout text.
                            if (!StringUtil.isNull(goodsInfo.getProtection())) {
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
                            // GsonUtil turns the Volley error into a message for the user, and the
                            // loading view then switches to its error state.
                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                            loadingView.loadError();
                        }
                    });
        }
    }
}
