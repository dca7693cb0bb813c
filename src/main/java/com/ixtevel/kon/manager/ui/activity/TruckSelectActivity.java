/*
 * Screen that loads the user's driver suggestions from the server and lets one be picked. The pick
 * returns its plate number, mobile and driver name to the caller as RESULT_OK extras before
 * leaving. onCreate sets up the views, wires the toolbar back arrow and then starts the request.
 * The response callback parses the JSON into driverSuggestList and installs a TruckSelectAdapter
 * along with a click listener that reads from that list. The screen reuses the address suggestion
 * layout with its tips area hidden, and reports a screen name each time it starts.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.DriverSuggest;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.TruckSelectAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TargetApi(5)
public class TruckSelectActivity extends BaseActivity {

    /**
     * Application context, used for the HTTP client, the stored token and the adapter; activity is
     * what gets passed to LoadingUtil instead.
     */
    private Context context;

    private Activity activity;

    private ListView addressList;

    private TextView noData;

    private Toolbar toolbar;

    /**
     * Sent as the screen name from onStart.
     */
    private static final String TAG = "/56kon/android-full/speed_truck_choose";

    /**
     * Set only when a response arrives; the item click listener reads it by row position, so
     * clicks map to the same list the adapter was built from.
     */
    private List<DriverSuggest> driverSuggestList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_suggest);
        // initView must run first, because the back-arrow listener and the response callback use
        // the toolbar, list and no-data views it looks up.
        initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getUserAddress();
    }

    private void initView() {
        context = getApplicationContext();
        activity = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("车辆选择");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        addressList = (ListView) findViewById(R.id.address_list);
        noData = (TextView) findViewById(R.id.no_data);
        noData.setVisibility(View.GONE);
        LinearLayout tipsLayout = (LinearLayout) findViewById(R.id.tips_layout);
        tipsLayout.setVisibility(View.GONE);
    }

    private void getUserAddress(){
        Map<String,String> params = new HashMap<>();
        // Prefers the token held in Constants and only otherwise reads the stored access token
        // through AccessTokenUtil.
        if(Constants.ACCESS_TOKEN != null){
            params.put("access_token",Constants.ACCESS_TOKEN);
        }else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        final Gson gson = new Gson();
        VolleyHttpClient.getInstance(context).get(
                ApiUrl.USER_DRIVER_SUGGEST,
                params,
                LoadingUtil.loading(activity, "加载中..."),
                null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // TypeToken keeps the generic element type, so Gson builds a List of
                        // DriverSuggest rather than a list of untyped maps.
                        driverSuggestList= gson.fromJson(response,new TypeToken<List<DriverSuggest>>(){}.getType());
                        if (driverSuggestList.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                        }
                        TruckSelectAdapter truckSelectAdapter = new TruckSelectAdapter(context,driverSuggestList);
                        addressList.setAdapter(truckSelectAdapter);
                        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Extras truckNo, mobile and name carry the picked driver back;
                                // setResult comes before onBackPressed so the result is already
                                // set when the screen is left.
                                Intent intent = new Intent();
                                intent.putExtra("truckNo",driverSuggestList.get(position).getPlate_number());
                                intent.putExtra("mobile",driverSuggestList.get(position).getMobile());
                                intent.putExtra("name",driverSuggestList.get(position).getDriver());
                                setResult(RESULT_OK, intent);
                                onBackPressed();
                            }
                        });

                        if (driverSuggestList.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    // On failure nothing changes on screen: the list stays empty and the no-data
                    // text stays hidden.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen name is sent each time the screen becomes visible.
        KonApplication.sendScreenName(TAG);
    }
}
