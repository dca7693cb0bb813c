/*
 * Fetches one goods record over HTTP and then fills the goods detail views of a TaskBaseFragment
 * with it. findGoodsDetail checks the network, sends a GET carrying the access token, the goods id
 * and page 1, and parses the reply into goodsInfo. When the reply is not an error code, it posts a
 * message to this Handler. handleMessage then runs on the handler's looper and copies the
 * goodsInfo fields into the fragment's views, so it depends on a successful response having
 * arrived first.
 */
package com.ixtevel.kon.manager.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.GoodsInfo;
import com.ixtevel.kon.manager.ui.fragment.TaskBaseFragment;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ErrorCodeUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailHandler  extends Handler {
	
	private Context context;
	private long goodsId;
	private TaskBaseFragment taskBaseFragment;
	private GoodsInfo goodsInfo;
	
	public GoodsDetailHandler(Context context, TaskBaseFragment taskBaseFragment, long goodsId){
		// Keeps the application context, so the handler does not hold an Activity alive through
		// pending requests.
		this.context = context.getApplicationContext();
		this.taskBaseFragment = taskBaseFragment;
		this.goodsId = goodsId;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Hides the generic "more" section and shows the goods-specific section in its place.
		taskBaseFragment.moreLayout.setVisibility(View.GONE);
		taskBaseFragment.moreGoodsLayout.setVisibility(View.VISIBLE);
		taskBaseFragment.packageType.setText(DBManager.getPackageType(goodsInfo.getPackage_type()));
		taskBaseFragment.packageMaterial.setText(DBManager.getPackageMaterial(goodsInfo.getPackage_material()));
		// Protection is a comma-separated list of codes. For example, "1,,3" splits to
		// ["1","","3"]; the empty entry is skipped, giving two names each followed by a space. A
		// non-numeric entry makes Integer.parseInt throw.
		String [] split = goodsInfo.getProtection() == null ? new String[0] : goodsInfo.getProtection().split(",");
		StringBuilder protection = new StringBuilder("");
		for(String port : split){
			if (port.isEmpty()) continue;
			protection.append(DBManager.getGoodsProtection(Integer.parseInt(port))).append(" ");
		}
		taskBaseFragment.protectReq.setText(protection.toString());
		taskBaseFragment.proBatch.setText(goodsInfo.getBatch());
		taskBaseFragment.manufacturer.setText(goodsInfo.getManufacturer());
		taskBaseFragment.manufacturerAddr.setText(goodsInfo.getManufacturer_address());
		taskBaseFragment.goodsRemark.setText(goodsInfo.getMemo());
		super.handleMessage(msg);
	}
	
	public void findGoodsDetail(){
		// When offline, only a toast is shown and no request is sent.
		if (!NetWorkUtil.isNetworkAvailable(context)) {
			ToastUtil.showShortToast(context, "网络不可用，请检测网络设置！");
		} else {
			Map<String, String> params = new HashMap<>();
			params.put("access_token", GetTokenUtil.getAccessToken(context));
			params.put("id", goodsId+"");
			params.put("page", "1");
			VolleyHttpClient.getInstance(context).get(ApiUrl.GOODS_INFO, params, null, null, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// The reply is parsed before the error check, so goodsInfo is overwritten even
					// when the server returns an error code.
					goodsInfo = new Gson().fromJson(response, GoodsInfo.class);
					if(ErrorCodeUtil.isErrorCode(response)){
						GsonUtil.formatJsonVolleyError(taskBaseFragment.getActivity(), response);
					}else{
						// The message targets this handler; handleMessage does not look at what,
						// so the value 1 only labels the message.
						Message message = obtainMessage();
						message.what = 1;
						message.sendToTarget();
					}
				}
				
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Transport failures are reported through the fragment's current Activity.
					GsonUtil.formatJsonVolleyError(taskBaseFragment.getActivity(), error);
				}
			});
		}
	}
}
