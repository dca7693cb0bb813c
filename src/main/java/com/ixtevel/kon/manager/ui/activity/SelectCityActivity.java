/*
 * Lets the user pick a city and returns it to the caller as a "city" string extra with RESULT_OK.
 * On start it fills three sources: hot cities from the city-suggest endpoint queried with an empty
 * q, recently used cities kept as one comma-joined string, and the device's current city once
 * location permission is granted. When the user types in the search view, the DBManager cache is
 * checked for that text first, and the network is used only on a miss; each network result is then
 * cached under its query. The params map, the last parsed response in cityBaseList and the
 * selectedCity highlight are shared by these paths. Pressing back first closes the search view and
 * only then leaves the screen.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.CityBase;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.CityGridAdapter;
import com.ixtevel.kon.manager.ui.adapter.CityListAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.BDLocationUtil;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UsedCityUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.NoScrollGridView;
import com.ixtevel.kon.manager.widget.NoScrollListView;
import com.ixtevel.kon.manager.widget.SearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SelectCityActivity extends BaseActivity {

    private final static String TAG = "/56kon/android-full/speed_city_choose";

    private Context context;

    private Activity activity;

    /**
     * Request parameters shared by every getCity call. access_token is set once in initView, and
     * only q is replaced per request.
     */
    private Map<String, String> params;

    private InputMethodManager inputMethodManager;

    private CityGridAdapter cityGridAdapter;

    /**
     * Stays "" unless the caller passed a non-empty "city" extra. It is handed to each
     * CityGridAdapter built for the hot and used grids.
     */
    private String selectedCity = "";

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.search_view)
    SearchView searchView;

    @Bind(R.id.no_result_layout)
    LinearLayout noResultLayout;

    @Bind(R.id.city_list)
    NoScrollListView cityListView;

    @Bind(R.id.search)
    RelativeLayout rlSearch;

    @Bind(R.id.location_city)
    Button locationCity;

    @Bind(R.id.location_layout)
    LinearLayout locationLayout;

    @Bind(R.id.used_city)
    NoScrollGridView usedCityGrid;

    @Bind(R.id.used_city_layout)
    LinearLayout usedCityLayout;

    @Bind(R.id.hot_city)
    NoScrollGridView hotCityGrid;

    @Bind(R.id.tips_layout)
    LinearLayout tipsLayout;

    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;

    /**
     * Holds the last list parsed by getCity, either the hot-city list (empty q) or a search
     * result, whichever response arrived last. onTextChanged reads it.
     */
    private List<CityBase> cityBaseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind looks the ids up in
        // it, and initView in turn uses the bound fields.
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The application context is used for network, storage and adapters. activity is kept
        // separately because dialogs and hiding the keyboard need the activity itself.
        context = getApplicationContext();
        activity = this;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        params = new HashMap<>();

        setToolbar(toolbar, "城市选择");
        // Starting state: only the grids inside frameLayout show. The location row stays hidden
        // until a location callback supplies a city name.
        tipsLayout.setVisibility(View.GONE);
        cityListView.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        locationLayout.setVisibility(View.GONE);

        // The token from Constants wins when set; otherwise the stored token is read. Either way
        // it is added once and sent with every getCity request.
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }

        if (getIntent().getStringExtra("city") != null && getIntent().getStringExtra("city").length() > 0) {
            selectedCity = getIntent().getStringExtra("city");
        }

        // An empty q makes getCity's response fill the hot-city grid instead of the search list.
        // The permission check then either calls getLocationCity at once, shows a rationale, or
        // asks the system.
        final String q = "";
        getCity(q);
        SelectCityActivityPermissionsDispatcher.showAllWithCheck(SelectCityActivity.this);
        getUsedCity();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Returns whatever text the button shows. It only becomes reachable after
        // successWithAddress makes the location row visible and sets that text.
        locationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("city", locationCity.getText() + "");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Swaps the search entry row for the search view and shows the tips. onBackPressed undoes
        // each of these steps.
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitle("");
                searchView.requestFocus(); // 搜索框获取焦点
                searchView.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.GONE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 弹出输入法
                tipsLayout.setVisibility(View.VISIBLE);
            }
        });

        searchView.setSearchListener(new SearchView.SearchListener() {
            @Override
            public void onTextChanged(String s) {
                // Empty text hides both search results and the no-result message and brings back
                // the grids.
                if (StringUtil.isNull(s)) {
                    cityListView.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                } else {
                    // A cache miss goes to the network, and that response caches the list under s
                    // and shows it. A cache hit is shown at once without a request.
                    if (DBManager.getHistoryCity(s).size() == 0) {
                        getCity(s);
                    } else {
                        // If the last network result held exactly one city whose name is a single
                        // character, an empty list is shown instead of the cached one. For
                        // example, cityBaseList = [city "X"] gives cityListView(empty list), which
                        // makes the no-result layout visible.
                        if (cityBaseList != null && cityBaseList.size() == 1 && cityBaseList.get(0).getCity().length() == 1) {
                            cityListView(new ArrayList<CityBase>());
                        } else {
                            cityListView(DBManager.getHistoryCity(s));
                        }
                        cityListView.setVisibility(View.VISIBLE);
                        frameLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSearch(String s) {

            }

            @Override
            public void onClose() {

            }
        });
    }


    /**
     * Sends a GET to the city-suggest endpoint with the shared params and parses the body as a
     * JSON list of CityBase into cityBaseList. The error listener is empty, so a failed request
     * leaves the screen as it was.
     */
    private void getCity(final String q) {
        {
            if (params.containsKey("q")) {
                params.remove("q");
            }
            // Only q changes between calls; the access_token entry stays in the map.
            params.put("q", q);
            final Gson gson = new Gson();
            VolleyHttpClient.getInstance(context).get(ApiUrl.CITY_SUGGEST, params, null, null, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, response);
                    cityBaseList = gson.fromJson(response, new TypeToken<List<CityBase>>() {
                    }.getType());
                    // q is the captured query of this request, not the current search text. When
                    // several requests are in flight, the last response to arrive decides what the
                    // list shows.
                    if (q.length() > 0) {
                        DBManager.setHistoryCity(q, cityBaseList);
                        cityListView(cityBaseList);
                        cityListView.setVisibility(View.VISIBLE);
                        frameLayout.setVisibility(View.GONE);
                    } else {
                        final List<String> cityList = new ArrayList<>();
                        for (int i = 0; i < cityBaseList.size(); i++) {
                            cityList.add(cityBaseList.get(i).getCity());
                        }

                        // cityGridAdapter is also assigned in getUsedCity, so the field ends up
                        // holding whichever grid adapter was built last.
                        cityGridAdapter = new CityGridAdapter(context, cityList, selectedCity);
                        hotCityGrid.setAdapter(cityGridAdapter);
                        hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                // Positions map straight into cityList, which has the same order
                                // as the parsed response.
                                intent.putExtra("city", cityList.get(position));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }

    /**
     * Shows cityList in the search list and toggles the no-result message. The adapter is still
     * replaced when the list is empty, so old rows are cleared. A tap records the city as used,
     * then returns it.
     */
    private void cityListView(final List<CityBase> cityList) {
        if (cityList.size() == 0) {
            noResultLayout.setVisibility(View.VISIBLE);
        } else {
            noResultLayout.setVisibility(View.GONE);
        }

        CityListAdapter cityListAdapter = new CityListAdapter(context, cityList);
        cityListView.setAdapter(cityListAdapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                writeUsedCity(cityList.get(position).getCity());
                // toggleSoftInput flips the keyboard state, which was shown when the search row
                // was tapped.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏输入法
                Intent intent = new Intent();
                intent.putExtra("city", cityList.get(position).getCity());
                // finish, not onBackPressed: with the search view open, back would only close it.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The location row appears only when the callback supplies an address and city. The other two
     * outcomes keep it hidden.
     */
    private void getLocationCity() {
        new BDLocationUtil(context, new BDLocationUtil.CallBack() {
            @Override
            public void successWithAddress(double latitude, double longitude, String addr, String city) {
                locationLayout.setVisibility(View.VISIBLE);
                locationCity.setText(city);
            }

            @Override
            public void successNoAddress(BDLocation bdLocation) {
                locationLayout.setVisibility(View.GONE);
            }

            @Override
            public void error() {
                locationLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Used cities are stored oldest first, because writeUsedCity appends at the end. They are read
     * here in reverse so the newest comes first, e.g. "A,B,C" gives [C, B, A]. Nothing stored, or
     * an empty string, hides the section.
     */
    private void getUsedCity() {
        if (UsedCityUtil.readHistoryCity(context) == null) {
            usedCityLayout.setVisibility(View.GONE);
        } else {
            if (UsedCityUtil.readHistoryCity(context).length() == 0) {
                usedCityLayout.setVisibility(View.GONE);
            } else {
                usedCityLayout.setVisibility(View.VISIBLE);

                String[] cityArray = UsedCityUtil.readHistoryCity(context).split(",");
                final List<String> cityList = new ArrayList<>();
                for (int i = 0; i < cityArray.length; i++) {
                    cityList.add(cityArray[cityArray.length - 1 - i]);
                }
                cityGridAdapter = new CityGridAdapter(context, cityList, selectedCity);
                usedCityGrid.setAdapter(cityGridAdapter);
                usedCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.putExtra("city", cityList.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }

    }

    /**
     * Appends city to the comma-joined used list unless the joined string already contains it,
     * keeping at most nine entries. contains tests the whole joined string, not each entry.
     */
    private void writeUsedCity(String city) {
        if (UsedCityUtil.readHistoryCity(context) == null) {
            UsedCityUtil.writeHistoryCity(context, city);
        } else {
            if (UsedCityUtil.readHistoryCity(context).length() == 0) {
                UsedCityUtil.writeHistoryCity(context, city);
            } else {
                String allCity = UsedCityUtil.readHistoryCity(context);
                if (!allCity.contains(city)) {
                    String[] cityArray = allCity.split(",");
                    // Below nine entries the list just grows, so appending can reach nine at most.
                    if (cityArray.length < 9) {
                        UsedCityUtil.writeHistoryCity(context, allCity + "," + city);
                    } else {
                        // At nine or more entries the first (oldest) is dropped before appending.
                        // For example, "c1,…,c9" plus "c10" becomes "c2,…,c9,c10", which is again
                        // nine.
                        String s = cityArray[1];
                        for (int i = 2; i < cityArray.length; i++) {
                            s += "," + cityArray[i];
                        }
                        s += "," + city;

                        UsedCityUtil.writeHistoryCity(context, s);
                    }
                }
            }
        }
    }

    /**
     * While searching, back restores the start state set in initView instead of leaving. Otherwise
     * the screen closes without setResult, so the caller receives RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (searchView.getVisibility() == View.VISIBLE) { // 搜索视图显示
            InputMethodUtil.hideInputMethod(activity); // 隐藏输入法
            searchView.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.GONE);
            cityListView.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
            toolbar.setTitle("城市选择");
        } else { // 搜索视图没有出现，返回
            super.onBackPressed();
        }
    }

    /**
     * Passes the int results array (named Results here) to the dispatcher, which only reacts to
     * its own request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] grantResults, @NonNull int[] Results) {
        super.onRequestPermissionsResult(requestCode, grantResults, Results);
        SelectCityActivityPermissionsDispatcher.onRequestPermissionsResult(SelectCityActivity.this, requestCode, Results);
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void showAll() {
        getLocationCity();
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void showRationaleForAnyOne(PermissionRequest request) {
        DialogUtil.showRationaleDialog(activity, context.getString(R.string.permission_rationale_location), request);
    }

    //拒绝获取定位权限
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void deniedAnyOne() {
        // Keeps the location row hidden, so only the hot and used grids offer cities.
        locationLayout.setVisibility(View.GONE);
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void onAnyOneNeverAskAgain() {
        // Reached when permission is refused and the system will no longer show a rationale, so
        // the user is pointed to the settings instead.
        DialogUtil.showSettingDialog(activity, context.getString(R.string.permission_never_ask_again_location), true);
    }
}
