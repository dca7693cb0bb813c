/*
 * Lets the user choose one enterprise contact and returns it to the caller as the activity result.
 * On creation it sets up the toolbar and the row click handler, then requests the list from the
 * server once through Volley. A successful response is parsed with Gson into the list field and
 * shown through a new adapter. An error code or a network failure is passed to the shared error
 * formatter.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.EnterpriseContact;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.SelectSingleEnterpriseAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSingleEnterpriseActivity extends BaseActivity {
	public static final String ENTERPRISE = "enterprise";
	/**
	 * This label is passed to setGoogleTag.
	 */
	private static final String TAG = "/56kon/android-full/select_single_enterprise";

	/**
	 * Each successful response replaces this list, and the click handler reads whatever list is
	 * current.
	 */
	private List<EnterpriseContact> list = new ArrayList<EnterpriseContact>();
	private Activity activity;

	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.lv_enterprise)
	ListView lvEnterprise;
	@Bind(R.id.loading_view)
	LoadingView loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_single_enterprise);
		setGoogleTag(TAG);
		// Must run before initValues, which uses the bound views.
		ButterKnife.bind(this);
		initValues();

	}

	private void initValues() {
		activity = this;
		toolbar.setTitle("选择企业好友");
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		lvEnterprise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The result carries the contact id, the remark name under the key "mobile", and
				// the logo URL.
				intent.putExtra("id", list.get(position).getContact_id());
				intent.putExtra("mobile", list.get(position).getRemark_name());
				intent.putExtra("url", list.get(position).getLogo());
				setResult(Activity.RESULT_OK, intent);
				onBackPressed();
			}
		});
		// The list is fetched only once, from onCreate, and is not fetched again on resume.
		getList(loadingView);
	}

	private void getList(final LoadingView loadingView) {
		// When there is no network, no request is made. The loading view shows an error and a
		// toast appears instead.
		if (!NetWorkUtil.isNetworkAvailable(activity)) {
			loadingView.loadError();
			ToastUtil.showShortToast(activity, "网络不可用，请检测网络连接！");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			// The token held in memory is used first. Otherwise the token saved in storage is
			// read.
			if (Constants.ACCESS_TOKEN != null) {
				params.put("access_token",
						Constants.ACCESS_TOKEN);
			} else {
				params.put("access_token", AccessTokenUtil.readAccessToken(this)
						.getAccess_token());
			}
			// 获取企业好友列表
			VolleyHttpClient.getInstance(this).get(
					ApiUrl.CONTACT_ENTERPRISE_CONTACT_LIST, params, null,
					loadingView, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							// Error responses are checked for before the list is parsed, so an
							// error body is never parsed as a contact list.
							boolean b = CheckErrorCode.isErrorCode(response);
							if (b) {
								GsonUtil.formatJsonVolleyError(activity, response);
							} else {
								// A null or empty result leaves the list without an adapter and
								// shows the enterprise no-data state.
								list = new Gson().fromJson(response,
										new TypeToken<ArrayList<EnterpriseContact>>() {
										}.getType());
								if (list != null && list.size() > 0) {
									SelectSingleEnterpriseAdapter adapter = new SelectSingleEnterpriseAdapter(
											activity, list);
									lvEnterprise.setAdapter(adapter);

								} else {
									loadingView.noData(LoadingView.TYPE_ENTERPRISE, false);
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							// Transport failures, such as a timeout or an HTTP error, are handled
							// here separately from error codes returned in the response body.
							GsonUtil.formatJsonVolleyError(activity, volleyError);
						}
					});
		}
	}
}
