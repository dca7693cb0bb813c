/*
 * Collects goods search criteria and opens the results screen with them. initValues builds the
 * type choices with an all-types entry first and sets up the toolbar. onClick either opens a
 * bottom list for picking a type, storing the chosen index in curGoodsType, or starts
 * SearchGoodsResultActivity with the typed name and that index. onStart and onStop bracket the
 * screen's analytics tracking under TAG.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.GoodsUtils;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;

public class SearchGoodsActivity extends BaseActionBarActivity {
	
	/**
	 * Screen path passed to the analytics call in onStart.
	 */
	private static final String TAG = "/56kon/android-manager/search_goods";
	
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.et_goods_name)
	EditText etGoodsName;
	@Bind(R.id.tv_goods_type)
	TextView tvGoodsType;
	@Bind(R.id.ll_goods_type)
	LinearLayout llGoodsType;
	
	private Activity activity;
	private String[] goodsTypes;
	/**
	 * Index into goodsTypes; its default of 0 selects the all-types entry, so searching without
	 * picking a type sends type 0.
	 */
	private int curGoodsType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_goods);
		ButterKnife.bind(this);
		initValues();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		startGoogleAnalyze(TAG);
	}
	
	private void initValues() {
		activity = this;
		
		// First entry means "all types", followed by the known goods types
		String[] goodsTypesArray = GoodsUtils.getGoodsTypesArray();
		// One extra slot holds the leading all-types entry. For example, three known types give a
		// four-element array, and position 2 selects the second known type.
		goodsTypes = new String[goodsTypesArray.length + 1];
		goodsTypes[0] = "全部";
		System.arraycopy(goodsTypesArray, 0, goodsTypes, 1,
				goodsTypes.length - 1);
		
		toolbar.setTitle("货物查询");
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	@OnClick({R.id.ll_goods_type, R.id.bt_search})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_goods_type:
				// The dialog receives the current label. Picking an item updates both the index
				// and the label, then dismisses the dialog.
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
			case R.id.bt_search:
				Intent intent = new Intent(activity, SearchGoodsResultActivity.class);
				intent.putExtra("goods_info", etGoodsName.getText().toString());
				// The index sent follows goodsTypes, so it is offset by one from GoodsUtils' own
				// array.
				intent.putExtra("type", curGoodsType);
				StartActivityUtil.start(activity, intent);
				break;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		stopGoogleAnalyze();
	}
}
