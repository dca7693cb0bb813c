/*
 * Shows one transport task and, on request, the goods behind it. onCreate reads the task and goods
 * ids from the launching intent. initView then looks up every detail view and hands the views to
 * two handlers, and the task handler is asked to load and fill its views. The goods handler is
 * asked to load only when the more layout is tapped. Analytics screen tracking runs between
 * onStart and onStop, and only when ENVIRONMENT_NUMBER is 0.
 */
package com.ixtevel.kon.manager.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.handler.GoodsDetailHandler;
import com.ixtevel.kon.manager.handler.GoodsTaskDetailHandler;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.view.CircleImageView;

public class GoodsTaskDetailActivity extends BaseActionBarActivity {
	private Toolbar toolbar;
	private RelativeLayout moreLayout;
	private long taskId;
    private long goodsId;
    /**
     * Screen path reported to Google Analytics in onStart.
     */
    private static final String TAG = "/56kon/android-full/track_task";
    private GoodsDetailHandler goodsDetailHandler;
    private GoodsTaskDetailHandler taskDetailHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_goods_task_detail);
        // getExtras returns null when the intent carries no extras, so the launcher must supply
        // them. A missing id reads as 0.
        Bundle bundle = getIntent().getExtras();
		taskId = bundle.getLong("taskid", 0);
        goodsId = bundle.getLong("goodsid", 0);
		// The ids must be read first because initView passes them into the handler constructors.
		// findTaskDetail in turn needs the handler that initView creates.
		initView();
        taskDetailHandler.findTaskDetail();
		
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Goods details are fetched on each tap rather than up front.
		moreLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsDetailHandler.findGoodsDetail();
            }
        });
	}

	private void initView(){
        Context context = getApplicationContext();
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("任务信息");
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);

        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        // This layout and moreGoodsLayout start hidden. Both are passed to the handlers together
        // with the views those handlers fill.
        layout.setVisibility(View.GONE);
        TextView spec = (TextView) findViewById(R.id.spec);
		TextView goodName = (TextView) findViewById(R.id.good_name);
		TextView goodsQuantity = (TextView) findViewById(R.id.goods_quantity);
		TextView goodsVolume = (TextView) findViewById(R.id.goods_volume);
		TextView pickupCity = (TextView) findViewById(R.id.pickup_city);
		TextView pickupAddr = (TextView) findViewById(R.id.pickup_addr);
        TextView pickupTime = (TextView) findViewById(R.id.pickup_time);
        TextView pickupMobile = (TextView) findViewById(R.id.pickup_mobile);
        TextView pickupName = (TextView) findViewById(R.id.pickup_name);
        TextView deliveryCity = (TextView) findViewById(R.id.delivery_city);
        TextView deliveryAddr = (TextView) findViewById(R.id.delivery_addr);
        TextView deliveryTime = (TextView) findViewById(R.id.delivery_time);
        TextView deliveryMobile = (TextView) findViewById(R.id.delivery_mobile);
        TextView deliveryName = (TextView) findViewById(R.id.delivery_name);
		moreLayout = (RelativeLayout) findViewById(R.id.more_layout);
        CircleImageView pickupIcon = (CircleImageView) findViewById(R.id.pickup_icon);
        CircleImageView deliveryIcon = (CircleImageView) findViewById(R.id.delivery_icon);
        TextView remark = (TextView) findViewById(R.id.remark);
        LinearLayout moreGoodsLayout = (LinearLayout) findViewById(R.id.more_goods_layout);
        moreGoodsLayout.setVisibility(View.GONE);
        TextView goodsType = (TextView) findViewById(R.id.goods_type);
        TextView packageType = (TextView) findViewById(R.id.package_type);
        TextView packageMaterial = (TextView) findViewById(R.id.package_material);
        TextView protectReq = (TextView) findViewById(R.id.protect_req);
        TextView proBatch = (TextView) findViewById(R.id.pro_batch);
        TextView manufacturer = (TextView) findViewById(R.id.manufacturer);
        TextView manufacturerAddr = (TextView) findViewById(R.id.manufacturer_addr);
        TextView goodsRemark = (TextView) findViewById(R.id.goods_remark);
        // The task handler gets the task id with the basic, pickup and delivery views. The goods
        // handler gets the goods id, the more layout and the extra goods fields.
        this.taskDetailHandler = new GoodsTaskDetailHandler(context, this, taskId, goodName, spec, goodsQuantity, goodsVolume, pickupCity, pickupAddr, pickupTime, pickupMobile, pickupIcon, pickupName,
                deliveryCity, deliveryAddr, deliveryTime, deliveryMobile, deliveryIcon, deliveryName, layout, remark);
        this.goodsDetailHandler = new GoodsDetailHandler(context, this, goodsId, moreLayout, moreGoodsLayout, goodsType, packageType, packageMaterial, protectReq,
                proBatch, manufacturer, manufacturerAddr, goodsRemark);
	}

    /**
     * Only defers to the superclass, as onDestroy does.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onStop check the same flag, so tracking is stopped only when it was started.
        // Any other environment number sends nothing.
        if(StaticParams.ENVIRONMENT_NUMBER == 0){
            this.startGoogleAnalyze(TAG);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(StaticParams.ENVIRONMENT_NUMBER == 0){
            this.stopGoogleAnalyze();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
