/*
 * Loads the signed-in user's enterprise contacts from the server and lets the user pick one,
 * returning it as a RESULT_OK intent. onCreate binds the views with ButterKnife and then calls
 * initValues, which wires the toolbar and item clicks and starts the request. The Volley response
 * replaces the list field and sets a new adapter, so the click listener, which reads that field,
 * always matches the rows shown.
 */
package com.ixtevel.kon.manager.activity;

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
import com.ixtevel.kon.manager.adapter.SelectSingleEnterpriseAdapter;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.EnterpriseContact;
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

public class SelectSingleEnterpriseActivity extends BaseActionBarActivity {
    public static final String ENTERPRISE = "enterprise";
    private static final String TAG = "/56kon/android-full/select_single_enterprise";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_enterprise)
    ListView lvEnterprise;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    private Activity activity;
    /**
     * Starts empty and is replaced by the parsed response; the click listener indexes it by row
     * position.
     */
    private List<EnterpriseContact> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_single_enterprise);
        // Must come before initValues, because that method uses the bound fields.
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
                // The result carries the remark name under the "mobile" key and the logo under
                // "url", with no "name" extra.
                intent.putExtra("mobile", list.get(position).getRemark_name());
                intent.putExtra("url", list.get(position).getLogo());
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });

        getList(loadingView);
    }

    private void getList(final LoadingView loadingView) {
        // With no network, no request is sent; the loading view shows its error state and a toast
        // is shown.
        if (!NetWorkUtil.isNetworkAvailable(activity)){
            loadingView.loadError();
            ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
        }else {
            Map<String, String> params = new HashMap<>();
            // Uses the token in Constants when set, otherwise the stored one.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(this).getAccess_token());
            }

            VolleyHttpClient.getInstance(this).get(ApiUrl.CONTACT_ENTERPRISE_CONTACT_LIST, params, null, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // An error-code body is passed to the error formatter and the list is left
                    // unchanged.
                    if (CheckErrorCode.isErrorCode(response)) {
                        GsonUtil.formatJsonVolleyError(activity, response);
                    } else {
                        // Gson parses the body as a JSON array of EnterpriseContact; the result
                        // can be null, which the next check covers.
                        list = new Gson().fromJson(response, new TypeToken<ArrayList<EnterpriseContact>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {

                            SelectSingleEnterpriseAdapter adapter = new SelectSingleEnterpriseAdapter(activity,list);
                            lvEnterprise.setAdapter(adapter);
                        } else {
                            // An empty or null result switches the loading view to its no-data
                            // state.
                            loadingView.noData(14,false);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    GsonUtil.formatJsonVolleyError(activity, error);
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the page tracking that onStart began.
        stopGoogleAnalyze();
    }
}
