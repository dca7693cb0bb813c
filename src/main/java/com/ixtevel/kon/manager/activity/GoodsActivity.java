/*
 * Screen to add a new goods record or edit an existing one, chosen by an intent extra. onCreate
 * binds the views, then initValues sets the title and shows defaults. In edit mode it calls
 * getGoodsDetail, which fetches the record and turns the server's type, package and material ids
 * into positions in the local name arrays. Bottom list dialogs change those positions, and the
 * protection adapter reports picks through onChecked. submit checks the inputs, maps the positions
 * back to ids through DBManager, posts to the add or edit URL, and on success broadcasts and
 * closes. The cur* positions are the state that all these steps share.
 */
package com.ixtevel.kon.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.GoodsProtectionAdapter;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.GoodsInfo;
import com.ixtevel.kon.manager.entity.GoodsProtection;
import com.ixtevel.kon.manager.entity.GoodsType;
import com.ixtevel.kon.manager.entity.PackageMaterials;
import com.ixtevel.kon.manager.entity.PackageType;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GoodsUtils;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.NoScrollListView;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货物详情页面
 * <p/>
 * 1.添加货物
 * 2.编辑货物
 */
public class GoodsActivity extends BaseActionBarActivity implements GoodsProtectionAdapter.OnCheckedListener {

    /**
     * Screen path handed to startGoogleAnalyze in onStart.
     */
    private static final String TAG = "/56kon/android-manager/goods";

    /**
     * Intent extra keys: GOODS_ID carries the record id as a long, and OPEN_TYPE picks ADD or
     * EDIT.
     */
    public static final String GOODS_ID = "goods_id";
    public static final String OPEN_TYPE = "open_type";
    public static final int ADD = 1, EDIT = 2;// 1 - 添加货物，2 - 编辑货物

    /**
     * Same object as this; it is kept in a field so the anonymous Volley and dialog callbacks can
     * use it as the Context.
     */
    private GoodsActivity activity;
    /**
     * Stays null in edit mode unless the fetched record has a non-empty protection string; submit
     * then sends an empty selection.
     */
    private GoodsProtectionAdapter adapter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.et_goods_name)
    EditText etGoodsName;
    @Bind(R.id.et_goods_model)
    EditText etGoodsModel;

    @Bind(R.id.ll_goods_type)
    LinearLayout llGoodsType;
    @Bind(R.id.ll_package_type)
    LinearLayout llPackageType;
    @Bind(R.id.ll_package_material)
    LinearLayout llPackageMaterial;
    @Bind(R.id.rl_protection)
    RelativeLayout rlProtection;

    @Bind(R.id.tv_goods_type)
    TextView tvGoodsType;
    @Bind(R.id.tv_package_type)
    TextView tvPackageType;
    @Bind(R.id.tv_package_material)
    TextView tvPackageMaterial;
    @Bind(R.id.tv_protection)
    TextView tvProtection;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;

    @Bind(R.id.list_protection)
    NoScrollListView listProtection;
    @Bind(R.id.ll_protection)
    LinearLayout llProtection;

    @Bind(R.id.ll_more_tips)
    LinearLayout llMoreTips;

    @Bind(R.id.et_batch)
    EditText etBatch;
    @Bind(R.id.et_manufacturer)
    EditText etManufacturer;
    @Bind(R.id.et_manufacturer_address)
    EditText etManufacturerAddress;
    @Bind(R.id.et_memo)
    EditText etMemo;

    @Bind(R.id.ll_more)
    LinearLayout llMore;

    @Bind(R.id.bt_save)
    TextView btSave;
    @Bind(R.id.loading_view)
    LoadingView loadingView;

    /**
     * Name arrays read once when the activity is built; every cur* value below is a position in
     * one of them.
     */
    private String[] goodsTypes = GoodsUtils.getGoodsTypesArray();
    private String[] packageTypes = GoodsUtils.getPackageTypesArray();
    private String[] packageMaterials = GoodsUtils.getPackageMaterialsArray();
    private List<GoodsProtection> goodsProtections = GoodsUtils.getGoodsProtectionsList();

    /**
     * All start at 0, so the first entry of each array is shown until the user or the fetched
     * record changes it.
     */
    private int curGoodsType, curPackageType, curPackageMaterial, curGoodsProtection;

    /**
     * ADD until initValues reads the intent; any value other than ADD takes the fetch path.
     */
    private int openType = ADD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        // Binding must come after setContentView so the ids exist, and before initValues, which
        // writes to the bound views at once.
        ButterKnife.bind(this);
        initValues();
    }

    /**
     * 谷歌分析
     */
    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    private void initValues() {
        activity = this;
        // A missing extra means ADD; a value that is neither ADD nor EDIT leaves the title unset
        // but still loads details.
        openType = getIntent().getIntExtra(OPEN_TYPE, ADD);
        switch (openType) {
            case ADD:
                toolbar.setTitle("添加货物");
                break;
            case EDIT:
                toolbar.setTitle("编辑货物");
                break;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Shows the entries at position 0 now; in edit mode getGoodsDetail replaces them once the
        // response arrives.
        tvGoodsType.setText(goodsTypes[curGoodsType]);
        tvPackageType.setText(packageTypes[curPackageType]);
        tvPackageMaterial.setText(packageMaterials[curPackageMaterial]);

        // Only add mode builds the adapter here and hides the loading view; in edit mode the view
        // stays up and is handed to the request.
        if (ADD == openType) {
            if (goodsProtections != null && goodsProtections.size() > 0) {// 默认无防护
                goodsProtections.get(0).setChecked(true);
            }
            adapter = new GoodsProtectionAdapter(activity, goodsProtections);
            listProtection.setAdapter(adapter);
            adapter.setOnCheckedListener(this);
            loadingView.setVisibility(View.GONE);
        }

        // The toolbar's up arrow acts like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (ADD != openType) {
            getGoodsDetail();
        }

    }

    /**
     * 获取货物详情
     */
    private void getGoodsDetail() {
        // Without a network it only shows a toast and no request is sent.
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
        } else {
            Map<String, String> params = new HashMap<>();
            // Prefers the token cached in Constants and falls back to the stored one when it is
            // null.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
            }
            // A missing GOODS_ID extra sends id 0.
            params.put("id", getIntent().getLongExtra(GOODS_ID, 0) + "");
            VolleyHttpClient.getInstance(activity).get(ApiUrl.GOODS_GOODS_INFO, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    GoodsInfo goodsInfo = new Gson().fromJson(s, GoodsInfo.class);

                    // The server sends a type id; DBManager gives its name, and the loop finds
                    // that name's position. The loop has no break, so the last match wins, and
                    // with no match curGoodsType keeps its old value (0). Example: if the name
                    // equals goodsTypes[3], curGoodsType becomes 3.
                    String goodsType = DBManager.getGoodsType(goodsInfo.getType());
                    int i;
                    for (i = 0; i < goodsTypes.length; i++) {
                        if (goodsType.equals(goodsTypes[i])) {
                            curGoodsType = i;
                        }
                    }

                    String packageType = DBManager.getPackageType(goodsInfo.getPackage_type());
                    for (i = 0; i < packageTypes.length; i++) {
                        if (packageType.equals(packageTypes[i])) {
                            curPackageType = i;
                        }
                    }

                    String packageMaterial = DBManager.getPackageMaterial(goodsInfo.getPackage_material());
                    for (i = 0; i < packageMaterials.length; i++) {
                        if (packageMaterial.equals(packageMaterials[i])) {
                            curPackageMaterial = i;
                        }
                    }

                    etGoodsName.setText(goodsInfo.getName());
                    etGoodsModel.setText(goodsInfo.getSpecification());
                    tvGoodsType.setText(goodsType);
                    tvPackageType.setText(packageType);

                    tvPackageMaterial.setText(packageMaterial);
                    etBatch.setText(goodsInfo.getBatch());
                    etManufacturer.setText(goodsInfo.getManufacturer());

                    etManufacturerAddress.setText(goodsInfo.getManufacturer_address());
                    etMemo.setText(goodsInfo.getMemo());

                    // protection is a comma-separated list of ids. "2,5" checks every entry whose
                    // id is 2 or 5, and Integer.valueOf throws on a part that is not a number.
                    if (!StringUtil.isNull(goodsInfo.getProtection())) {
                        String[] protectionsStr = goodsInfo.getProtection().split(",");
                        for (String protectionStr : protectionsStr) {
                            int protectionInteger = Integer.valueOf(protectionStr);
                            for (GoodsProtection goodsProtection : goodsProtections) {
                                if (goodsProtection.getGoodsProtections().getGoods_id() == protectionInteger) {
                                    goodsProtection.setChecked(true);
                                }
                            }
                        }
                        // The adapter is built only after the checks are set, so the list opens
                        // with the saved choices shown.
                        adapter = new GoodsProtectionAdapter(activity, goodsProtections);
                        listProtection.setAdapter(adapter);
                        adapter.setOnCheckedListener(activity);
                    }

                    // 让游标显示在文字的后面
                    etGoodsName.setSelection(goodsInfo.getName().length());
                    etGoodsModel.setSelection(goodsInfo.getSpecification().length());
                    etBatch.setSelection(goodsInfo.getBatch().length());
                    etManufacturer.setSelection(goodsInfo.getManufacturer().length());
                    etManufacturerAddress.setSelection(goodsInfo.getManufacturer_address().length());
                    etMemo.setSelection(goodsInfo.getMemo().length());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                }
            });
        }
    }

    private void submit() {
        // Checks run in order and the first failure shows a toast and stops, so the network is
        // checked only after the fields pass.
        String goodsName = etGoodsName.getText().toString();
        String goodsModel = etGoodsModel.getText().toString();
        if (StringUtil.isNull(goodsName)) {
            ToastUtil.showSortToast(activity, "货物名称不能为空！");
        } else if (2 > goodsName.length() || 30 < goodsName.length()) {
            ToastUtil.showSortToast(activity, "货物名称应该在2-30个字符（汉字）之间！");
        } else if ((!StringUtil.isNull(goodsModel) && 4 > goodsModel.length()) || 64 < goodsModel.length()) {
            ToastUtil.showSortToast(activity, "规格型号应该在4-64个字符之间！");
        } else if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
        } else {
            String url;
            if (ADD == openType) {
                url = ApiUrl.GOODS_ADD_GOODS;
            } else {
                url = ApiUrl.GOODS_EDIT_GOODS;
            }
            Map<String, String> params = new HashMap<>();
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
            }
            // Only edit sends the record id; add lets the server assign one.
            if (EDIT == openType) {
                params.put("id", getIntent().getLongExtra(GOODS_ID, 0) + "");
            }
            params.put("name", goodsName);
            params.put("specification", goodsModel);
            // The chosen position is reused as an index into DBManager's list, so that list must
            // have the same order as the name array shown in the dialog.
            params.put("type", ((GoodsType) DBManager.getGoodsTypes().get(curGoodsType)).getGoods_id() + "");

            params.put("package_type", ((PackageType) DBManager.getPackageTypes().get(curPackageType)).getGoods_id() + "");

            params.put("package_material", ((PackageMaterials) DBManager.getPackageMaterials().get(curPackageMaterial)).getGoods_id() + "");
            params.put("batch", etBatch.getText().toString());
            params.put("manufacturer", etManufacturer.getText().toString());
            params.put("manufacturer_address", etManufacturerAddress.getText().toString());
            params.put("memo", etMemo.getText().toString());

            StringBuilder protections = new StringBuilder();
            // With no adapter the list is empty and the protection default below is sent.
            List<GoodsProtection> protectionList = adapter != null ? adapter.getListSelected()
                    : new ArrayList<GoodsProtection>();
            if (protectionList.size() == 0) {// 默认无防护
                params.put("protection", "9");
            } else {
                // Joins the ids with commas and no trailing comma: ids 2 and 5 give "2,5".
                for (int i = 0; i < protectionList.size(); i++) {
                    GoodsProtection protection = protectionList.get(i);
                    protections.append(protection.getGoodsProtections().getGoods_id());
                    if (i < protectionList.size() - 1) {
                        protections.append(",");
                    }
                }
                params.put("protection", protections.toString());
            }
            // LoadingUtil supplies the progress dialog shown while the post is running.
            VolleyHttpClient.getInstance(activity).post(url, params, LoadingUtil.loading(activity, "正在提交…"), null, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    if (ADD == openType) {
                        ToastUtil.showSortToast(activity, "货物添加成功。");
                    } else {
                        ToastUtil.showSortToast(activity, "货物编辑成功。");
                    }

                    // Broadcast before finish so any receiver registered for this action hears
                    // about the change.
                    Intent intent = new Intent("com.ixtevel.kon.manager.operate");
                    intent.putExtra("com.ixtevel.kon.manager.operate", 116);
                    activity.sendBroadcast(intent);
                    finish();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                }
            });

        }
    }

    /**
     * Gives out the mode read from the intent in initValues.
     */
    public int getOpenType() {
        return openType;
    }

    /**
     * Called by the adapter with the current selection; it rebuilds the summary label from scratch
     * each time.
     */
    @Override
    public void onChecked(List<GoodsProtection> listSelected) {
        StringBuilder protections = new StringBuilder();
        if (listSelected.size() == 0) {// 默认无防护
            protections.append("无防护");
        } else {
            for (GoodsProtection goodsProtection : listSelected) {
                // Each name is followed by a space, so two picks "A" and "B" give "A B ".
                protections.append(goodsProtection.getGoodsProtections().getGoods_protections()).append(" ");
            }
        }
        tvProtection.setText(protections.toString());
    }

    /**
     * Receives taps on the six views from the binder; the view id chooses the action.
     */
    @OnClick({R.id.ll_goods_type, R.id.ll_package_type, R.id.ll_package_material, R.id.rl_protection, R.id
            .ll_more_tips, R.id.bt_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goods_type:// 货物分类
                // The current label is passed to the dialog along with the full list.
                final BottomListDialog bottomListDialog = new BottomListDialog(activity, goodsTypes, goodsTypes[curGoodsType]);
                bottomListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        curGoodsType = position;
                        tvGoodsType.setText(goodsTypes[position]);
                        bottomListDialog.dismiss();
                    }
                });
                break;
            case R.id.ll_package_type:// 包装类型
                final BottomListDialog packageTypeListDialog = new BottomListDialog(activity, packageTypes,
                        packageTypes[curPackageType]);
                packageTypeListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        curPackageType = position;
                        tvPackageType.setText(packageTypes[position]);

                        // Position 0 of each list means none, so picking no packaging sets the
                        // material to position 0 as well. Example: type 0 chosen while the
                        // material is 3 resets the material to 0 and shows a toast.
                        if (curPackageType == 0 && curPackageMaterial != 0) {// 选择无包装
                            curPackageMaterial = 0;
                            tvPackageMaterial.setText(packageMaterials[curPackageMaterial]);
                            ToastUtil.showSortToast(activity, "包装材料同步更新为“无”。");
                        }

                        packageTypeListDialog.dismiss();
                    }
                });
                break;
            case R.id.ll_package_material:// 包装材料
                final BottomListDialog packageMaterialListDialog = new BottomListDialog(activity, packageMaterials,
                        packageMaterials[curPackageMaterial]);
                packageMaterialListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        curPackageMaterial = position;
                        tvPackageMaterial.setText(packageMaterials[position]);

                        // Mirror of the package type rule: material 0 forces the package type to
                        // 0, which keeps the two in step whichever is picked first.
                        if (curPackageMaterial == 0 && curPackageType != 0) {// 选择无
                            curPackageType = 0;
                            tvPackageType.setText(packageTypes[curPackageType]);
                            ToastUtil.showSortToast(activity, "包装类型同步更新为“无包装”。");
                        }
                        packageMaterialListDialog.dismiss();
                    }
                });
                break;
            case R.id.rl_protection:
                // Each tap toggles the protection list and switches the arrow to match.
                if (View.GONE == llProtection.getVisibility()) {
                    llProtection.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.add_arrow_up);
                }else{
                    llProtection.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.drawable.add_arrow_down);
                }
                break;
            case R.id.ll_more_tips:
                // Swaps the tip for the extra fields; the tip is hidden, so they cannot be folded
                // away again.
                llMoreTips.setVisibility(View.GONE);
                llMore.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_save:
                submit();
                break;
        }

    }


    /**
     * 谷歌分析
     */
    @Override
    protected void onStop() {
        // Stops the tracking that onStart began.
        super.onStop();
        stopGoogleAnalyze();
    }

}
