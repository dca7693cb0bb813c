/*
 * Shows the paged results of a track-share search whose filters arrive as intent extras. onCreate
 * fetches page 1 behind a loading dialog, and each load-more gesture from the list fetches the
 * page after currentPage with no dialog. findMyGoodsTrack builds the query from the extras, shows
 * each filter (or a dash) in the header views, and sends the request through the Volley client.
 * The success listener parses the JSON into MyTrackShare, puts the total in the toolbar title, and
 * either replaces the adapter (first page) or appends rows to the shared list. currentPage,
 * listOfTaskShare and shareHistoryAdapter carry state between these calls.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.ShareHistoryAdapter;
import com.ixtevel.kon.manager.entity.MyTrackShare;
import com.ixtevel.kon.manager.utils.AlertDialogUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.view.PullToRefreshNoExListView;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackShareResultActivity extends BaseActionBarActivity {
	/**
	 * Serves both as the log tag and as the screen name passed to analytics in onStart.
	 */
	private static final String TAG = "/56kon/android-full/track_history_search_result";
	
	private Toolbar toolbar;
	private TextView mobile;
	private TextView goodsName;
	private TextView endCity;
	private TextView goodsStatus;
	private PullToRefreshNoExListView listview;
	private ShareHistoryAdapter shareHistoryAdapter;
	private Context context;
	private Bundle bundle;
	/**
	 * Rebuilt on each fetch and set back to null once a response or error arrives.
	 */
	private Map<String, String> goodsParams;
	/**
	 * Page number last reported by the server; load-more requests the page after it.
	 */
	private int currentPage;
	/**
	 * The same list instance the adapter holds, so later pages are appended here and shown through
	 * notifyDataSetChanged.
	 */
	private List<MyTrackShare.TrackShareBase> listOfTaskShare;
	private Gson gson;

	@Override
	public void onCreate(Bundle savedInstanceSate) {
		super.onCreate(savedInstanceSate);
		setContentView(R.layout.my_track_share_result_listview);
		// The application context is used for network checks, toasts and the Volley client, while
		// the dialog and the adapter get the activity itself.
		context = getApplicationContext();
		// The extras must carry mobile, name, city and status strings, because findMyGoodsTrack
		// calls length() on each of them.
		bundle = getIntent().getExtras();
		gson = new Gson();

		// initView must run before the lines below, which dereference toolbar and listview.
		initView();
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// The first fetch passes a dialog, and the error listener uses that non-null dialog to
		// tell this call apart from a load-more.
		findMyGoodsTrack(AlertDialogUtil.loading(this, "查询中..."), false);
		// Pull-to-refresh is off, so only load-more at the bottom of the list starts further
		// fetches.
		listview.setRefreshEnabled(false);
		listview.setOnLoadListener(new PullToRefreshNoExListView.OnLoadListener() {
			@Override
			public void onLoad() {
				findMyGoodsTrack(null, true);
			}
		});
	}

	private void initView() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("共享列表");
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		
		listview = (PullToRefreshNoExListView) findViewById(R.id.listview);

		RelativeLayout noDataLayout = (RelativeLayout) findViewById(R.id.no_data);
		listview.setEmptyView(noDataLayout);
		
		mobile = (TextView) findViewById(R.id.mobile);
		goodsName = (TextView) findViewById(R.id.goods_name);
		endCity = (TextView) findViewById(R.id.end_city);
		goodsStatus = (TextView) findViewById(R.id.goods_status);
	}

	/**
	 * A non-null progress marks the initial query, and isLoad true means the next page is
	 * appended; each outcome ends the list's matching loading state.
	 */
	private void findMyGoodsTrack(final Dialog progress, final boolean isLoad) {
		if (!NetWorkUtil.isNetworkAvailable(context)) {
			ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
			// Without a network a load-more must still end the list's loading state, or the footer
			// stays in its loading state.
			if (isLoad) {
				listview.onLoadComplete();
			}
		} else {
			Log.d(TAG, "" + isLoad);
			
			goodsParams = new HashMap<String, String>();
			// Uses the token held in memory and falls back to the stored one.
			if (StaticParams.access_token != null) {
				goodsParams.put("access_token", StaticParams.access_token);
			} else {
				goodsParams.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
			}
			
			Log.d(TAG, "" + (StaticParams.access_token != null));
			if (isLoad) {
				// For example, after page 2 has loaded, currentPage is 2 and this requests page 3.
				goodsParams.put("page", "" + (currentPage + 1));
			} else {
				goodsParams.put("page", "1");
			}
			goodsParams.put("pagesize", "10");
			// An empty filter is left out of the query and shown as a dash.
			if (bundle.getString("mobile").length() > 0) {
				goodsParams.put("cophone", bundle.getString("mobile"));
				mobile.setText(bundle.getString("mobile"));
			} else {
				mobile.setText("-");
			}
			if (bundle.getString("name").length() > 0) {
				goodsParams.put("name", bundle.getString("name"));
				goodsName.setText(bundle.getString("name"));
			} else {
				goodsName.setText("-");
			}
			if (bundle.getString("city").length() > 0) {
				goodsParams.put("end_city", bundle.getString("city"));
				endCity.setText(bundle.getString("city"));
			} else {
				endCity.setText("-");
			}
			String status = bundle.getString("status");
			// time_start is a Unix time in seconds: the one-week label subtracts 604800, the
			// one-month label 2592000, and any other non-empty status 7776000 (90 days).
			if (status.length() > 0) {
				if (status.equals("一周内")) {
					goodsParams.put("time_start", "" + (System.currentTimeMillis() / 1000 - (long) 7 * 24 * 3600));
				} else if (status.equals("一个月内")) {
					goodsParams.put("time_start", "" + (System.currentTimeMillis() / 1000 - (long) 30 * 24 * 3600));
				} else {
					goodsParams.put("time_start", "" + (System.currentTimeMillis() / 1000 - (long) 90 * 24 * 3600));
				}
				goodsStatus.setText(status);
			} else {
				goodsStatus.setText("-");
			}

			VolleyHttpClient.getInstance(context).getJson(ApiUrl.TASK_SHARE_LIST,
					goodsParams,
					progress, 
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.d(TAG, response);
							// For a server-reported error, GsonUtil shows the message and any
							// load-more state is ended.
							if (CheckErrorCode.isErrorCode(response)) {
								GsonUtil.formatJsonVolleyError(TrackShareResultActivity.this, response);
								if (isLoad) {
									listview.onLoadComplete();
								}
							} else {
								MyTrackShare myTrackShare = gson.fromJson(response, MyTrackShare.class);
								// The text before the count is five characters long, so a span
								// starting at index 5 shrinks only the count part, e.g. "（共12条)",
								// to 66% size.
								String title = "共享列表 （共" + myTrackShare.getTotal() + "条)";
								Log.d(TAG, "" + title.length());
								SpannableString spannableString = new SpannableString(title);
								spannableString.setSpan(new RelativeSizeSpan(0.66F), 5, title.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
								toolbar.setTitle(spannableString);

								// Saved before the branch so that the next load-more asks for the
								// page after this one.
								currentPage = myTrackShare.getCurrent_page();
								if (!isLoad) {
									listview.setPageSize(myTrackShare.getLast_page());
									// More pages exist only while the current page is below the
									// last page.
									if (myTrackShare.getCurrent_page() < myTrackShare.getLast_page()) {
										listview.setLoadFull(false);
									}

									listOfTaskShare = myTrackShare.getData();
									shareHistoryAdapter = new ShareHistoryAdapter(TrackShareResultActivity.this,
											context,
											listOfTaskShare);
									listview.setAdapter(shareHistoryAdapter);

									// The result size is 0 when the last page is already loaded,
									// otherwise the current page number.
									if (currentPage == myTrackShare.getLast_page()) {
										listview.setResultSize(0);
									} else {
										listview.setResultSize(currentPage);
									}
								} else {
									List<MyTrackShare.TrackShareBase> list = myTrackShare.getData();

									// Rows go into the adapter's own list, so the
									// notifyDataSetChanged call below is enough to show them.
									for (int i = 0; i < list.size(); i++) {
										listOfTaskShare.add(list.get(i));
									}

									listview.onLoadComplete();
									listview.setResultSize(currentPage);
									shareHistoryAdapter.notifyDataSetChanged();
								}

								// Set again on every successful response. Each tap toggles the
								// row's more_layout and records the state in the adapter at the
								// list position minus one.
								listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> adapterView, View view,
											int position, long id) {
										final LinearLayout moreLayout = (LinearLayout) view.findViewById(R.id.more_layout);

										if (moreLayout.getVisibility() == View.GONE) {
											shareHistoryAdapter.setMoreState(position - 1, true);
											moreLayout.setVisibility(View.VISIBLE);
											shareHistoryAdapter.notifyDataSetChanged();
										} else {
											shareHistoryAdapter.setMoreState(position - 1, false);
											moreLayout.setVisibility(View.GONE);
										}
									}
								});

								// Params are discarded after each response, and the next call
								// builds a new map.
								if (goodsParams != null) {
									goodsParams.clear();
									goodsParams = null;
								}
							}
						}
					}, 
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							GsonUtil.formatJsonVolleyError(TrackShareResultActivity.this, error);
							// A non-null progress marks the initial query, so the refresh state is
							// closed; otherwise the load-more footer is closed.
							if (progress != null) {
								listview.onRefreshComplete();
							} else {
								listview.onLoadComplete();
							}

							if (goodsParams != null) {
								goodsParams.clear();
								goodsParams = null;
							}
						}
					});
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// Analytics runs only when ENVIRONMENT_NUMBER is 0, and onStop checks the same value so
		// start and stop pair up.
		if (StaticParams.ENVIRONMENT_NUMBER == 0) {
			startGoogleAnalyze(TAG);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		
		if (StaticParams.ENVIRONMENT_NUMBER == 0) {
			stopGoogleAnalyze();
		}
	}
}
