/*
 * Form screen for creating a product record or editing an existing one. onCreate inflates the
 * layout, binds views and sets up two presenters with this activity as their view. initView reads
 * the mode and id from the intent, fills default selections from local lookup lists, and in edit
 * mode asks the detail presenter to load the record, which arrives through showGoodsDetail. User
 * choices reach the shared bean field through the pickers in onClick and the protection callback
 * onChecked. The submit menu item copies the text fields into bean and sends it to the add or edit
 * presenter, and success callbacks return bean to the caller as a result extra.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.GoodsAddEditContract;
import com.ixtevel.kon.manager.contract.GoodsDetailContract;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.GoodsAdd;
import com.ixtevel.kon.manager.entity.GoodsInfo;
import com.ixtevel.kon.manager.entity.GoodsProtection;
import com.ixtevel.kon.manager.entity.GoodsType;
import com.ixtevel.kon.manager.entity.PackageMaterials;
import com.ixtevel.kon.manager.entity.PackageType;
import com.ixtevel.kon.manager.presenter.GoodsAddEditPresenter;
import com.ixtevel.kon.manager.presenter.GoodsDetailPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.GoodsProtectionAdapter;
import com.ixtevel.kon.manager.utils.ErrorHandleUtil;
import com.ixtevel.kon.manager.utils.GoodsUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.NoScrollListView;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.List;

/**
 * 产品新增与编辑
 */
public class GoodsAddEditActivity extends BaseActivity implements GoodsProtectionAdapter.OnCheckedListener, GoodsDetailContract.View, GoodsAddEditContract.View {
    private GoodsAddEditActivity activity;
    private Context context;
    // 1 Add, otherwise Edit
    private int type = 1;
    /**
     * Display names parallel to typeList, packageList and materialList by index. They stay null
     * when the matching list is null or empty, and the pickers in onClick index into them
     * directly.
     */
    private String[] goodsTypes;
    private String[] packageTypes;
    private String[] packageMaterials;
    /**
     * Indices of the current choices in the arrays above; they start at 0 and also tell each
     * picker which item is selected now.
     */
    private int curGoodsType;
    private int curPackageType;
    private int curPackageMaterial;
    /**
     * Record being built. In add mode it is a fresh object filled field by field; in edit mode
     * showGoodsDetail replaces it with the loaded record. In both modes it is the object submitted
     * and returned in the result.
     */
    private GoodsInfo bean = new GoodsInfo();
    private GoodsProtectionAdapter adapter;
    private LoadingDialog dialog;
    /**
     * The lookup lists and the protection list are read when the instance is constructed, before
     * onCreate runs; the protection entries' checked flags are changed in place later.
     */
    private List<GoodsType> typeList = DBManager.getGoodsTypes();
    private List<PackageType> packageList = DBManager.getPackageTypes();
    private List<PackageMaterials> materialList = DBManager.getPackageMaterials();
    private List<GoodsProtection> goodsProtections = GoodsUtil.getGoodsProtectionsList();
    private GoodsAddEditPresenter addEditPresenter;
    private GoodsDetailPresenter detailPresenter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_spec)
    EditText etSpec;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_package)
    TextView tvPackage;
    @Bind(R.id.tv_material)
    TextView tvMaterial;
    @Bind(R.id.tv_protection)
    TextView tvProtection;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.list_view)
    NoScrollListView listView;
    @Bind(R.id.ll_protection)
    LinearLayout llProtection;
    @Bind(R.id.ll_tips)
    LinearLayout llTips;
    @Bind(R.id.et_batch)
    EditText etBatch;
    @Bind(R.id.et_manufacturer)
    EditText etManufacturer;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_memo)
    EditText etMemo;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.loading_view)
    LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_add_edit);
        setGoogleTag(getIntent().getStringExtra("tag"));
        ButterKnife.bind(this);
        activity = this;
        // Presenters receive the application context, while dialogs and error handling use the
        // activity itself.
        context = this.getApplicationContext();
        addEditPresenter = new GoodsAddEditPresenter();
        addEditPresenter.init(context, this);
        detailPresenter = new GoodsDetailPresenter();
        detailPresenter.initView(context, this);
    }

    @Override
    public void initView() {
        // Missing extras default to add mode and id 0.
        type = getIntent().getIntExtra("type", 1);
        long goods_id = getIntent().getLongExtra("goods_id", 0);
        setToolbar(toolbar, type == 1 ? R.string.title_goods_add : R.string.title_goods_edit);
        dialog = new LoadingDialog(activity);
        // A label is shown only when a list has more than one entry; otherwise the text is empty
        // and bean gets a fixed fallback id: 20 for type, 9 for package type and 9 for material.
        tvType.setText(typeList != null && typeList.size() > 1 ? typeList.get(curGoodsType).getGoods_type() : "");
        tvPackage.setText(packageList != null && packageList.size() > 1 ? packageList.get(curPackageType).getPackage_type() : "");
        tvMaterial.setText(materialList != null && materialList.size() > 1 ? materialList.get(curPackageMaterial).getPackage_materials() : "");
        bean.setType(typeList != null && typeList.size() > 1 ? typeList.get(curGoodsType).getGoods_id() : 20);
        bean.setPackage_type(packageList != null && packageList.size() > 1 ? packageList.get(curPackageType).getGoods_id() : 9);
        bean.setPackage_material(materialList != null && materialList.size() > 1 ? materialList.get(curPackageMaterial).getGoods_id() : 9);
        // 设置防护列表，如果是添加模式，第0位置的防护默认选中
        if (1 == type) {
            // Add mode starts with the first protection checked, builds the adapter at once and
            // hides the loading view because nothing has to be loaded.
            if (goodsProtections != null && goodsProtections.size() > 0) goodsProtections.get(0).setChecked(true);
            adapter = new GoodsProtectionAdapter(activity, goodsProtections);
            listView.setAdapter(adapter);
            adapter.setOnCheckedListener(this);
            loadingView.setGone();
        }
        if (1 != type) {
            // Edit mode keeps the loading view and creates no adapter here; showGoodsDetail builds
            // the adapter once saved protections are known.
            detailPresenter.detail(this, goods_id);
        }

        // Index i of each name array matches index i of its list, which onClick relies on when it
        // turns a picked position back into an id.
        if (typeList != null && !typeList.isEmpty()) {
            goodsTypes = new String[typeList.size()];
            for (int i = 0; i < typeList.size(); i++) {
                goodsTypes[i] = typeList.get(i).getGoods_type();
            }
        }
        if (packageList != null && !packageList.isEmpty()) {
            packageTypes = new String[packageList.size()];
            for (int i = 0; i < packageList.size(); i++) {
                packageTypes[i] = packageList.get(i).getPackage_type();
            }
        }
        if (materialList != null && !materialList.isEmpty()) {
            packageMaterials = new String[materialList.size()];
            for (int i = 0; i < materialList.size(); i++) {
                packageMaterials[i] = materialList.get(i).getPackage_materials();
            }
        }
    }

    @Override
    public void loadingGoodsDetail() {
        loadingView.loading();
    }

    @Override
    public void showGoodsDetail(GoodsInfo data) {
        // Replaces the whole bean, so later picks and the submit work on the loaded record,
        // including its id.
        bean = data;

        loadingView.setGone();
        // Each saved id is turned into a name through DBManager, then into an index by name match.
        // If several entries match, the last one wins; with no match the index keeps its earlier
        // value, 0 unless changed. The name arrays must already be built.
        String goods_type = DBManager.getGoodsType(data.getType());
        for (int i = 0; i < goodsTypes.length; i++) {
            if (goods_type.equals(goodsTypes[i])) {
                curGoodsType = i;
            }
        }
        String package_type = DBManager.getPackageType(data.getPackage_type());
        for (int i = 0; i < packageTypes.length; i++) {
            if (package_type.equals(packageTypes[i])) {
                curPackageType = i;
            }
        }
        String package_material = DBManager.getPackageMaterial(data.getPackage_material());
        for (int i = 0; i < packageMaterials.length; i++) {
            if (package_material.equals(packageMaterials[i])) {
                curPackageMaterial = i;
            }
        }
        etName.setText(data.getName());
        etSpec.setText(data.getSpecification());
        tvType.setText(goods_type);
        tvPackage.setText(package_type);
        tvMaterial.setText(package_material);
        etBatch.setText(data.getBatch());
        etManufacturer.setText(data.getManufacturer());
        etAddress.setText(data.getManufacturer_address());
        etMemo.setText(data.getMemo());

        if (!TextUtils.isEmpty(data.getProtection())) {
            // Protection is stored as comma-separated ids such as "3,5," as written by onChecked.
            // split drops the trailing empty piece, and every remaining piece must parse as an
            // integer or Integer.valueOf throws.
            String[] protectionsStr = data.getProtection().split(",");
            for (String protectionStr : protectionsStr) {
                int protectionInteger = Integer.valueOf(protectionStr);
                // Every list entry whose id matches is checked; saved ids with no entry are
                // ignored.
                for (GoodsProtection goodsProtection : goodsProtections) {
                    if (goodsProtection.getGoodsProtections().getGoods_id() == protectionInteger) {
                        goodsProtection.setChecked(true);
                    }
                }
            }
            // The adapter is only created when the record has at least one saved protection.
            adapter = new GoodsProtectionAdapter(activity, goodsProtections);
            listView.setAdapter(adapter);
            adapter.setOnCheckedListener(activity);
        }

        // Places each cursor after the loaded text; every getter used here must return a non-null
        // string.
        etName.setSelection(data.getName().length());
        etSpec.setSelection(data.getSpecification().length());
        etBatch.setSelection(data.getBatch().length());
        etManufacturer.setSelection(data.getManufacturer().length());
        etAddress.setSelection(data.getManufacturer_address().length());
        etMemo.setSelection(data.getMemo().length());
    }

    @Override
    public void errorGoodsDetail(String error) {
        loadingView.loadError();
        ErrorHandleUtil.formatError(activity, error);
    }

    @Override
    public void errorNetworkGoodsDetail() {
        loadingView.loadError();
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    @Override
    public void loadingGoodsAdd() {
        dialog.show();
    }

    @Override
    public void showGoodsAdd(GoodsAdd data) {
        dialog.dismiss();
        // The add response carries the creation time and new ids. Only the first id is copied;
        // with none, bean keeps the id it had.
        bean.setCreated_at(data.getCreated_at());
        if (data.getIds() != null && data.getIds().length > 0) {
            bean.setId(data.getIds()[0]);
        }
        ToastUtil.showShortToast(context, R.string.toast_goods_add_success);
        Intent intent = new Intent();
        // The caller receives bean under goods_info with RESULT_OK, and onBackPressed then closes
        // the screen.
        intent.putExtra("goods_info", bean);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void errorMsgGoodsAdd(String msg) {
        dialog.dismiss();
        ToastUtil.showShortToast(context, msg);
    }

    @Override
    public void errorGoodsAdd(String error) {
        dialog.dismiss();
        ErrorHandleUtil.formatError(activity, error);
    }

    @Override
    public void errorNetworkGoodsAdd() {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    @Override
    public void loadingGoodsEdit() {
        dialog.show();
    }

    @Override
    public void showGoodsEdit() {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_goods_edit_success);
        Intent intent = new Intent();
        // Edit success returns the same bean that was submitted; nothing from the response is
        // merged into it.
        intent.putExtra("goods_info", bean);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void errorMsgGoodsEdit(String msg) {
        dialog.dismiss();
        ToastUtil.showShortToast(context, msg);
    }

    @Override
    public void errorGoodsEdit(String error) {
        dialog.dismiss();
        ErrorHandleUtil.formatError(activity, error);
    }

    @Override
    public void errorNetworkGoodsEdit() {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    @OnClick({R.id.ll_type, R.id.ll_package, R.id.ll_material, R.id.rl_protection, R.id.ll_tips})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                // Each picker gets the full name array plus the current name so it can mark the
                // present choice. goodsTypes must be non-null and curGoodsType in range.
                final BottomListDialog dialog1 = new BottomListDialog(activity, goodsTypes, goodsTypes[curGoodsType]);
                dialog1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        curGoodsType = position;
                        tvType.setText(goodsTypes[position]);
                        // The stored id comes from typeList at the same position, which is valid
                        // because goodsTypes was built from typeList in order.
                        bean.setType(typeList.get(position).getGoods_id());
                        dialog1.dismiss();
                    }
                });
                break;
            case R.id.ll_package:
                final BottomListDialog dialog2 = new BottomListDialog(activity, packageTypes, packageTypes[curPackageType]);
                dialog2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        curPackageType = position;
                        tvPackage.setText(packageTypes[position]);
                        bean.setPackage_type(packageList.get(position).getGoods_id());
                        // Package type index 0 and material index 0 are kept together. Picking
                        // package type 0 while material is, say, index 2 resets material to 0,
                        // updates its label and bean, and tells the user. The material picker
                        // below does the reverse.
                        if (curPackageType == 0){
                            if (curPackageMaterial != 0){
                                curPackageMaterial = 0;
                                tvMaterial.setText(packageMaterials[curPackageMaterial]);
                                bean.setPackage_material(materialList.get(curPackageMaterial).getGoods_id());
                                ToastUtil.showShortToast(activity, "包装材料同步更新为“无”。");
                            }
                        }
                        dialog2.dismiss();
                    }
                });
                break;
            case R.id.ll_material:
                final BottomListDialog dialog3 = new BottomListDialog(activity, packageMaterials, packageMaterials[curPackageMaterial]);
                dialog3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        curPackageMaterial = position;
                        tvMaterial.setText(packageMaterials[position]);
                        bean.setPackage_material(materialList.get(position).getGoods_id());
                        if (curPackageMaterial == 0){
                            if (curPackageType != 0){
                                curPackageType = 0;
                                tvPackage.setText(packageTypes[curPackageType]);
                                bean.setPackage_type(packageList.get(curPackageType).getGoods_id());
                                ToastUtil.showShortToast(activity, "包装类型同步更新为“无包装”。");
                            }
                        }
                        dialog3.dismiss();
                    }
                });
                break;
            case R.id.rl_protection:
                // Toggles the protection list; the arrow image follows, showing up when expanded
                // and down when collapsed.
                if (View.GONE == llProtection.getVisibility()) {
                    llProtection.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.add_arrow_up);
                } else {
                    llProtection.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.drawable.add_arrow_down);
                }
                break;
            case R.id.ll_tips:
                // One-way: the tips row is hidden and the extra fields are shown, and nothing in
                // this class shows the tips again.
                llTips.setVisibility(View.GONE);
                llMore.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onChecked(List<GoodsProtection> listSelected) {
        // Builds two strings from the checked entries: names separated by spaces for display, and
        // ids each followed by a comma for bean. For example, ids 3 and 5 give "3,5,". With
        // nothing checked the id is 9 and a fixed no-protection label is shown.
        StringBuilder protections = new StringBuilder();
        StringBuilder id = new StringBuilder();
        if (listSelected.size() == 0) {
            protections.append("无防护");
            id.append(9);
        } else {
            for (GoodsProtection goodsProtection : listSelected) {
                protections.append(goodsProtection.getGoodsProtections().getGoods_protections()).append(" ");
                id.append(goodsProtection.getGoodsProtections().getGoods_id()).append(",");
            }
        }
        bean.setProtection(id.toString());
        tvProtection.setText(protections.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the submit item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.submit:
                // Only text fields are copied here; type, package, material and protection ids
                // were already written into bean when chosen or loaded.
                bean.setName(etName.getText().toString());
                bean.setSpecification(etSpec.getText().toString());
                bean.setBatch(etBatch.getText().toString());
                bean.setManufacturer(etManufacturer.getText().toString());
                bean.setManufacturer_address(etAddress.getText().toString());
                bean.setMemo(etMemo.getText().toString());
                // type decides the call: 1 adds, and any other value edits the record held in
                // bean.
                if (1 == type)
                    addEditPresenter.add(this, bean);
                else
                    addEditPresenter.edit(this, bean);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
