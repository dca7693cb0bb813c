/*
 * Shows one page at a time of goods-tracking records from the server, filtered by the mobile,
 * name, city and status strings passed in the launching intent's extras. onCreate builds the views
 * and makes the first request with a loading dialog. Each later load-more event from the list asks
 * for the next page through the same findMyGoodsTrack method. The response handler either builds a
 * new adapter over the returned records or appends to the list that adapter already holds, and it
 * updates the toolbar title with the total count. currentPage, listOfTask, goodsTrackAdapter and
 * goodsParams are shared between these calls and their asynchronous callbacks.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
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
import com.ixtevel.kon.manager.adapter.GoodsTrackAdapter;
import com.ixtevel.kon.manager.entity.GoodsTrackBase;
import com.ixtevel.kon.manager.entity.MyGoodsTrack;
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

public class GoodsTrackResultActivity extends BaseActionBarActivity {

    private Toolbar toolbar;
    private PullToRefreshNoExListView listview;
    private LinearLayout listFooter;
    private Context context;
    /**
     * Query for the request now in flight: it is rebuilt on each call and cleared to null once
     * that request's response or error arrives.
     */
    private Map<String, String> goodsParams;
    private Gson gson;
    /**
     * Page number the server reported in its last successful response; a load-more request asks
     * for this value plus one.
     */
    private int currentPage;
    /**
     * Launch extras; findMyGoodsTrack reads the "mobile", "name", "city" and "status" strings from
     * it and calls length() on each, so all four must be present and non-null.
     */
    private Bundle bundle;
    /**
     * Same list object the adapter was built with, so appending to it and calling
     * notifyDataSetChanged shows the new rows without building a new adapter.
     */
    private List<GoodsTrackBase> listOfTask;
    private GoodsTrackAdapter goodsTrackAdapter;
    private RelativeLayout cancelSelectLayout;
    private RelativeLayout shareTrackLayout;
    private TextView shareTrack;
    private TextView mobile;
    private TextView goodsName;
    private TextView endCity;
    private TextView goodsStatus;

    /**
     * Used both as the log tag and as the screen name passed to analytics in onStart.
     */
    private static final String TAG = "/56kon/android-full/track_search_result";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_goods_track_result_listview);
        context = getApplicationContext();
        bundle = getIntent().getExtras();
        gson = new Gson();
        initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // First load passes a loading dialog and isLoad false, so it requests page 1; the dialog
        // also tells the error handler which completion call to make.
        findMyGoodsTrack(AlertDialogUtil.loading(this,"查询中..."),false);
        // Pull-down refresh is turned off, so this list only pages forward through its load-more
        // listener.
        listview.setRefreshEnabled(false);
        listview.setOnLoadListener(new PullToRefreshNoExListView.OnLoadListener() {
            @Override
            public void onLoad() {
                findMyGoodsTrack(null,true);
            }
        });

    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("货跟列表");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        listview = (PullToRefreshNoExListView) findViewById(R.id.listview);
        RelativeLayout nodataLayout = (RelativeLayout) findViewById(R.id.no_data);
        // The no-data layout shows in place of the list while the adapter has no rows.
        listview.setEmptyView(nodataLayout);
        listFooter = (LinearLayout) findViewById(R.id.list_footer);
        // The footer starts hidden and is handed to the adapter, together with the cancel and
        // share layouts, when the adapter is built.
        listFooter.setVisibility(View.GONE);
        cancelSelectLayout = (RelativeLayout) findViewById(R.id.cancel_select_layout);
        shareTrackLayout = (RelativeLayout) findViewById(R.id.share_track_layout);
        shareTrack = (TextView) findViewById(R.id.share_track);
        mobile = (TextView) findViewById(R.id.mobile);
        goodsName = (TextView) findViewById(R.id.goods_name);
        endCity = (TextView) findViewById(R.id.end_city);
        goodsStatus = (TextView) findViewById(R.id.goods_status);
    }

    /**
     * dialog is non-null only on the first load and null on load-more; isLoad picks the page to
     * request and whether the response replaces or extends the list.
     */
    private void findMyGoodsTrack(final Dialog dialog, final boolean isLoad){
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
        } else {
            Log.d(TAG, "" + isLoad);
            goodsParams = new HashMap<>();
            // Uses the token cached in memory if there is one, otherwise the one read from stored
            // preferences.
            if (StaticParams.access_token != null) {
                goodsParams.put("access_token", StaticParams.access_token);
            } else {
                goodsParams.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }
            Log.d(TAG, "" + StaticParams.access_token);
            // Example: after the server reports current_page 2, a load-more call sends page=3; a
            // first load always sends page=1.
            if (isLoad) {
                goodsParams.put("page",""+(currentPage+1));
            }else {
                goodsParams.put("page","1");
            }
            goodsParams.put("pagesize", "10");
            // Each empty filter is left out of the query and shown as "-" in its header field.
            if (bundle.getString("mobile").length() > 0) {
                goodsParams.put("cophone", bundle.getString("mobile"));
                mobile.setText(bundle.getString("mobile"));
            }else {
                mobile.setText("-");
            }
            if (bundle.getString("name").length() > 0) {
                goodsParams.put("name", bundle.getString("name"));
                goodsName.setText(bundle.getString("name"));
            }else {
                goodsName.setText("-");
            }
            if (bundle.getString("city").length() > 0) {
                goodsParams.put("end_city", bundle.getString("city"));
                endCity.setText(bundle.getString("city"));
            }else {
                endCity.setText("-");
            }
            String status = bundle.getString("status");
            // The first three status labels map to codes 10, 20 and 30; any other non-empty label
            // sends 40, and an empty label sends no status filter.
            if (status.length() > 0) {
                if (status.equals("待调度")) {
                    goodsParams.put("status", "10");
                }else if (status.equals("已调度")) {
                    goodsParams.put("status", "20");
                }else if (status.equals("运输中")){
                    goodsParams.put("status", "30");
                }else {
                    goodsParams.put("status", "40");
                }
                goodsStatus.setText(bundle.getString("status"));
            }else {
                goodsStatus.setText("-");
            }
            // The dialog is passed to the client along with the query; the query fields are the
            // ones filled in above.
            VolleyHttpClient.getInstance(context).getJson(ApiUrl.TASK_TRACKING_LIST, goodsParams,dialog,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d(TAG, response);
                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(GoodsTrackResultActivity.this, response);
                            } else {
                                MyGoodsTrack myGoodsTrack =
                                        gson.fromJson(response, MyGoodsTrack.class);
                                // Example: a total of 12 gives "货跟列表 （共12条)", 11 characters long;
                                // the span from index 5 to 11 shrinks "（共12条)" to 66% size and
                                // leaves the label at full size.
                                String title = "货跟列表 （共"+myGoodsTrack.getTotal()+"条)";
                                Log.d(TAG, "" + title.length());
                                SpannableString spannableString = new SpannableString(title);
                                spannableString.setSpan(new RelativeSizeSpan(0.66f), 5, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                toolbar.setTitle(spannableString);
                                currentPage = myGoodsTrack.getCurrent_page();
                                if (!isLoad) {
                                    // Only the first load sets the page count and builds the
                                    // adapter; load-more responses reuse both.
                                    listview.setPageSize(myGoodsTrack.getLast_page());
                                    //当加载完全部页面时，停止上拉
                                    if (myGoodsTrack.getCurrent_page()<
                                            myGoodsTrack.getLast_page()) {
                                        listview.setLoadFull(false);
                                    }
                                    listOfTask = myGoodsTrack.getData();
                                    goodsTrackAdapter = new GoodsTrackAdapter(
                                            GoodsTrackResultActivity.this,
                                            context, listOfTask,listFooter,cancelSelectLayout,
                                            shareTrackLayout,shareTrack);
                                    listview.setAdapter(goodsTrackAdapter);
                                    // On the first load this passes 0 when the first page is also
                                    // the last page, and the current page number otherwise.
                                    if (currentPage == myGoodsTrack.getLast_page()) {
                                        listview.setResultSize(0);
                                    }else {
                                        listview.setResultSize(currentPage);
                                    }

                                }else {
                                    // Appends the new page in place, then ends the list's loading
                                    // state and refreshes the adapter.
                                    List<GoodsTrackBase> list = myGoodsTrack.getData();
                                    for (int i = 0; i < list.size(); i++) {
                                        listOfTask.add(list.get(i));
                                    }
                                    listview.onLoadComplete();
                                    listview.setResultSize(currentPage);
                                    goodsTrackAdapter.notifyDataSetChanged();
                                }
                                // Registered again after every successful response; each call
                                // replaces the listener set before it.
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Log.d("position", "" + position);
                                        LinearLayout moreLayout = (LinearLayout) view.findViewById(R.id.more_layout);
                                        if (moreLayout.getVisibility() == View.GONE) {
                                            // The adapter index is the list position minus one, so
                                            // a tap at position 1 toggles row 0; the expanded
                                            // state is stored in the adapter as well as shown on
                                            // the row.
                                            goodsTrackAdapter.setMoreState(position-1,true);
                                            moreLayout.setVisibility(View.VISIBLE);
                                            goodsTrackAdapter.notifyDataSetChanged();
                                        } else {
                                            goodsTrackAdapter.setMoreState(position-1,false);
                                            moreLayout.setVisibility(View.GONE);
                                        }

                                    }
                                });
                                // Drops the query so the next call starts from a new map.
                                if (goodsParams != null) {
                                    goodsParams.clear();
                                    goodsParams = null;
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    GsonUtil.formatJsonVolleyError(GoodsTrackResultActivity.this, error);
                    // A non-null dialog marks a first load, so the refresh state is ended;
                    // otherwise the load-more state is ended.
                    if (dialog != null) {
                        listview.onRefreshComplete();
                    }else {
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
        // Analytics for this screen starts here and stops in onStop, and only when
        // ENVIRONMENT_NUMBER is 0.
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
