/*
 * Shows paged schedule search results for filters passed in through the launching intent. onCreate
 * binds the views and calls initViews, which reads the filters, wires the list and
 * scroll-to-bottom paging, fills the filter summary popup and loads page 1. getList builds each
 * request, and its callbacks merge results into the list shared with the adapter, while page and
 * loading carry paging state between calls. Tapping the option row opens the filter summary popup
 * and covers the screen until it closes.
 */
package com.ixtevel.kon.manager.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.daimajia.swipe.util.Attributes;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.ScheduleManagerAdapter;
import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.ScheduleManagers;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshNoHideLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleSearchResultActivity extends BaseActionBarActivity implements IsLoading {
	
	/**
	 * Intent extra keys for the search filters; the two time keys are read as long values, the
	 * rest as strings.
	 */
	public static final String OPTION_SCHEDULE_INFO = "schedule_info";
	public static final String OPTION_PLATE_NUM = "plate_num";
	public static final String OPTION_DRIVER = "driver";
	public static final String OPTION_TIME_BEGIN = "time_begin";
	public static final String OPTION_TIME_TO = "time_to";
	
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.tv_goods_count)
	TextView tvGoodsCount;
	@Bind(R.id.iv_arrow)
	ImageView ivArrow;
	@Bind(R.id.listView)
	ScrollRecyclerView listView;
	@Bind(R.id.refresh_layout)
	RefreshNoHideLayout refreshLayout;
	@Bind(R.id.no_data)
	LoadingView noData;
	@Bind(R.id.cover_view)
	View coverView;
	
	/**
	 * Backing list shared with the adapter; after a refresh that returns data, its last element is
	 * the footer row.
	 */
	private List<ScheduleManagers.Data> list;
	private ScheduleManagerAdapter adapter;
	/**
	 * Page last requested or confirmed by the server; getList advances it before a load-more
	 * request and rolls it back on failure.
	 */
	private int page = 1;
	/**
	 * A single footer row reused across refreshes; after each page its type becomes 2 on the last
	 * page and 1 otherwise.
	 */
	private ScheduleManagers.Data footer;
	
	private boolean loading;
	private String scheduleInfo;
	private String plateNum;
	private String driver;
	private long timeBegin;
	private long timeTo;
	
	private PopupWindow popupWindow;
	private View conditionView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list must exist before initViews, because the adapter is built around this same
		// instance.
		list = new ArrayList<>();
		setContentView(R.layout.activity_schedule_search_result);
		// Binding must come before initViews, which uses the bound list, refresh and empty-state
		// views.
		ButterKnife.bind(this);
		initViews();
	}
	
	private void initViews() {
		scheduleInfo = getIntent().getStringExtra(OPTION_SCHEDULE_INFO);
		plateNum = getIntent().getStringExtra(OPTION_PLATE_NUM);
		driver = getIntent().getStringExtra(OPTION_DRIVER);
		// Missing time extras default to 0, which is still formatted, shown and sent as the time
		// range.
		timeBegin = getIntent().getLongExtra(OPTION_TIME_BEGIN, 0);
		timeTo = getIntent().getLongExtra(OPTION_TIME_TO, 0);
		adapter = new ScheduleManagerAdapter(this, this, list);
		footer = new ScheduleManagers.Data();
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("调度列表");
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		listView.setLayoutManager(new LinearLayoutManager(this));
		listView.setAdapter(adapter);
		adapter.setMode(Attributes.Mode.Single);
		// Each scroll to the end asks for the next page without a loading view.
		listView.setOnScrollToBottom(new ScrollRecyclerView.OnScrollToBottom() {
			@Override
			public void toBottom() {
				getList(false, null);
			}
		});
		
		// The popup content is built once here and reused every time the option row is tapped.
		initSearchOption();
		// The first load is a refresh and passes noData as its loading view.
		getList(true, noData);
	}
	
	private void initSearchOption() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conditionView = inflater.inflate(R.layout.popwindow_schedule_search_option, null);
		
		TextView tvScheduleInfo = (TextView) conditionView.findViewById(R.id.tv_schedule_info);
		TextView tvPlateNum = (TextView) conditionView.findViewById(R.id.tv_plate_num);
		TextView tvDriver = (TextView) conditionView.findViewById(R.id.tv_driver);
		TextView tvCreateTime = (TextView) conditionView.findViewById(R.id.tv_create_time);
		
		tvScheduleInfo.setText(scheduleInfo);
		tvPlateNum.setText(plateNum);
		tvDriver.setText(driver);
		// Both ends of the time range are shown on one line, joined by " 至 ".
		tvCreateTime.setText(DateTimeFormatUtil.long2StringByFormatForZh(timeBegin) + " 至 "
				+ DateTimeFormatUtil.long2StringByFormatForZh(timeTo));
	}
	
	/**
	 * When refresh is true, the list is replaced with page 1; otherwise the next page is appended.
	 * Without a network connection no request is made: the refresh spinner stops, noData shows its
	 * error state, and page is left unchanged.
	 */
	private void getList(final boolean refresh, LoadingView loadingView) {
		if (!NetWorkUtil.isNetworkAvailable(this)) {
			refreshLayout.setRefreshing(false);
			noData.loadError();
		}
		else {
			Map<String, String> params = new HashMap<>();
			// The in-memory token is preferred; the stored token is read only when that one is
			// null.
			if (Constants.ACCESS_TOKEN != null)
				params.put("access_token", Constants.ACCESS_TOKEN);
			else params.put("access_token", AccessTokenUtil.readAccessToken(ScheduleSearchResultActivity.this).getAccess_token());
			// Each text filter is added only when StringUtil.isNull returns false for it, so
			// absent filters are left out of the query.
			if (!StringUtil.isNull(scheduleInfo))
				params.put("q1", scheduleInfo);
			if (!StringUtil.isNull(plateNum))
				params.put("plate_number", plateNum);
			if (!StringUtil.isNull(driver))
				params.put("q2", driver);
			// The time range is always sent, even when both ends are 0.
			params.put("time_start", DateTimeFormatUtil.formatTimeYYMMDD(timeBegin));
			params.put("time_end", DateTimeFormatUtil.formatTimeYYMMDD(timeTo));
			if (refresh) {
				page = 1;
				params.put("page", 1 + "");
			}
			else {
				// The counter is incremented before the request so the query names the next page.
				// For example, page 3 sends page=4, and a failure in the error callback brings it
				// back to 3.
				page++;
				params.put("page", page + "");
			}
			params.put("pagesize", 10 + "");
			// Loading is marked and load-more is switched off; both callbacks below switch
			// load-more back on.
			setLoading(true);
			listView.setCanLoadingMore(false);
			VolleyHttpClient.getInstance(this).get(ApiUrl.GET_SCHEDULE_MANAGERS, params, null, loadingView,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String s) {
							ScheduleManagers scheduleManagers = new Gson().fromJson(s, ScheduleManagers.class);
							
							setLoading(false);
							refreshLayout.setRefreshing(false);
							listView.setCanLoadingMore(true);
							// A total of 0 shows the empty state and leaves the list and page
							// untouched.
							if (scheduleManagers.getTotal() == 0) {
								noData.noData(4, false);
								tvGoodsCount.setText("共0个调度");
							}
							else {
								noData.setVisibility(View.GONE);
								int lastPage = scheduleManagers.getLast_page();
								// The server's current page overrides the local counter, so later
								// load-more requests follow what was actually returned.
								page = scheduleManagers.getCurrent_page();
								tvGoodsCount.setText("共" + scheduleManagers.getTotal() + "个调度");
								listView.setCurrentPage(page);
								listView.setLastPage(lastPage);
								// Appending relies on the footer already being the last element,
								// which only an earlier refresh with data ensures. With 10 items
								// plus the footer (size 11), the next 10 go in at index 10 and the
								// footer ends at index 20.
								if (refresh) {
									list.clear();
									list.addAll(scheduleManagers.getData());
									list.add(footer);
								}
								else {
									// Insert new items before the footer row
									list.addAll(list.size() - 1, scheduleManagers.getData());
								}
								
								// With last_page 5, current page 5 gives type 2 and any earlier
								// page gives type 1.
								if (page == lastPage) footer.setType(2);
								else footer.setType(1);
								
								// The adapter gets the page count and is redrawn only after the
								// list is complete.
								adapter.setTotalPage(scheduleManagers.getLast_page());
								adapter.notifyDataSetChanged();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							GsonUtil.formatJsonVolleyError(ScheduleSearchResultActivity.this, volleyError);
							// Only a load-more advanced page, so only a load-more is rolled back;
							// a refresh had already set page to 1.
							if (!refresh) page--;
							setLoading(false);
							listView.setCanLoadingMore(true);
							refreshLayout.setRefreshing(false);
							// noData shows its error state even when a load-more fails and earlier
							// rows are still listed.
							noData.loadError();
						}
					});
		}
	}
	
	@Override
	public boolean isLoading() {
		return loading;
	}
	
	@Override
	public void setLoading(boolean loading) {
		this.loading = loading;
		adapter.notifyDataSetChanged();
	}
	
	@OnClick(R.id.ll_option)
	void onclick(View view) {
		switch (view.getId()) {
			case R.id.ll_option:
				coverView.setVisibility(View.VISIBLE);
				ivArrow.setImageResource(R.drawable.more_arrow_top);
				if (popupWindow == null)
					popupWindow = new PopupWindow(conditionView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Background, animation, focus and outside touch are applied again on every tap,
				// and update() pushes them to the popup already showing; setOutsideTouchable
				// together with a background lets a touch outside close it.
				popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
						BitmapFactory.decodeResource(getResources(), R.drawable.shape_gray_no_corner_solid)));
				popupWindow.showAsDropDown(findViewById(R.id.view));
				popupWindow.setAnimationStyle(R.style.popup_window_animation);
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.update();
				// However the popup closes, the cover is hidden and the down arrow restored.
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						coverView.setVisibility(View.GONE);
						ivArrow.setImageResource(R.drawable.more_arrow_down);
					}
				});
				break;
			default:
				break;
		}
	}
	
}
