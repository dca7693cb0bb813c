/*
 * Lets the user pick a business party from a list of suggested addresses fetched from the server,
 * for the sender or the receiver side according to the type extra. onCreate binds the views,
 * initView reads the type and wires the list's item click, and getUserAddress then requests up to
 * 20 suggestions and fills the list through BusinessSelectAdapter. Picking a row returns its
 * company, contact, address, city and phone to the caller as RESULT_OK and closes the screen.
 */
package com.ixtevel.kon.manager.ui.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.AddressSuggest;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.BusinessSelectAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessSelectActivity extends BaseActivity {

    /**
     * Screen name passed to KonApplication.sendScreenName each time the screen starts.
     */
    private static final String TAG = "/56kon/android-full/speed_business_choose";

    /**
     * 页面类型
     */
    public static final String TYPE = "type";
    /**
     * 发货方
     */
    public static final int SENDER = 1;
    /**
     * 收货方
     */
    public static final int RECEIVER = 4;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.address_list)
    ListView addressList;
    @Bind(R.id.no_data)
    TextView noData;
    @Bind(R.id.tips_layout)
    LinearLayout tipsLayout;
    private Context context;
    private Activity activity;

    /**
     * Set only by the server response; item clicks index into it by position, which lines up
     * because the same list backs the adapter.
     */
    private List<AddressSuggest> addressSuggestList;

    /**
     * Holds the TYPE extra, for example SENDER (1) or RECEIVER (4); a missing extra reads as 0.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_suggest);
        ButterKnife.bind(this);
        initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getUserAddress();
    }

    @Override
    protected void onStart() {
        super.onStart();
        KonApplication.sendScreenName(TAG);
    }

    private void initView() {
        activity = this;
        context = getApplicationContext();
        type = getIntent().getIntExtra(TYPE, 0);
        //标题
        toolbar.setTitle("业务方选择");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        // The empty-state text and the tips layout both start hidden, and only the response
        // handler turns noData back on.
        noData.setVisibility(View.GONE);
        tipsLayout.setVisibility(View.GONE);

        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                //公司
                intent.putExtra("business", addressSuggestList.get(position).getCompany());
                //联系人
                intent.putExtra("contact", addressSuggestList.get(position).getContacts());
                //地址
                intent.putExtra("address", addressSuggestList.get(position).getAddress());
                //城市
                intent.putExtra("city", addressSuggestList.get(position).getCity());
                //电话
                intent.putExtra("mobile", addressSuggestList.get(position).getPhone());
                // RESULT_OK with the five extras goes back to the activity that started this one
                // for a result, and onBackPressed then finishes this screen.
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        });
    }

    private void getUserAddress() {

        Map<String, String> map = new HashMap<>();
        // A token already held in Constants.ACCESS_TOKEN is used first; otherwise the one saved
        // through AccessTokenUtil is read.
        if (Constants.ACCESS_TOKEN != null) {
            map.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            map.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        // Concatenating with an empty string turns the int into text, so RECEIVER gives "4".
        map.put("type", "" + type);
        //20个地址
        map.put("count", "20");

        // A GET to the suggestion endpoint, with the indicator from LoadingUtil shown while it
        // runs.
        VolleyHttpClient.getInstance(context).get(ApiUrl.USER_ADDRESS_SUGGEST, map,
                LoadingUtil.loading(activity, "加载中..."), null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        // The body is parsed as a bare JSON array; the TypeToken's anonymous
                        // subclass keeps the List<AddressSuggest> element type that erasure would
                        // otherwise lose.
                        addressSuggestList = new Gson().fromJson(s
                                , new TypeToken<List<AddressSuggest>>() {
                                }.getType());

                        BusinessSelectAdapter businessSelectAdapter = new BusinessSelectAdapter(activity, addressSuggestList);
                        addressList.setAdapter(businessSelectAdapter);

                        // An empty array shows the no-data text, and any rows hide it again.
                        if (addressSuggestList.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
    }
}
