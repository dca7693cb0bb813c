/*
 * Lets the user pick a city and returns it to the caller as a "city" string extra with RESULT_OK,
 * then goes back. The screen offers three sources. Hot cities come from the suggest API queried
 * with an empty q. The located city comes from stored location data. Recently used cities come
 * from a stored comma-separated string. Typing in the search box first checks the DBManager
 * history cache for that exact text, and only calls the API on a miss; the response is then cached
 * under the query. initView must run first because it builds the shared params map with the access
 * token that every getCity call reuses.
 */
package com.ixtevel.kon.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.CityGridAdapter;
import com.ixtevel.kon.manager.adapter.CityListAdapter;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.CityBase;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.BDLocationAddUtil;
import com.ixtevel.kon.manager.utils.sp.UsedCityUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCityActivity extends BaseActionBarActivity {
    /**
     * Used as the log tag and passed to startGoogleAnalyze in onStart.
     */
    private static final String TAG = "/56kon/android-full/speed_city_choose";
    private Context context;

    /**
     * Holds the list from the most recent suggest response, whether it was for the hot grid or for
     * a search; the text watcher inspects it on cache hits.
     */
    private List<CityBase> cityBaseList;

    private Button locationCity;
    private RelativeLayout searchLayoutFrom, searchLayoutTo;
    private ImageButton icBack, icClear;
    private EditText search;
    private ImageView icSearch;
    private GridView usedCityGrid, hotCityGrid;
    private ListView cityListView;

    private LinearLayout locationLayout, usedCityLayout, tipsLayout, noResultLayout;
    private FrameLayout frameLayout;
    private CityGridAdapter cityGridAdapter;

    /**
     * Request parameters shared by every getCity call: access_token is set once in initView, and q
     * is replaced on each request.
     */
    private Map<String, String> params;
    private InputMethodManager inputMethodManager;
    // search query
    private String q = "";
    /**
     * City passed in by the caller, or "" when none was given; it is handed to both grid adapters.
     */
    private String selectedCity = "";
    /**
     * Text of the search box just before each edit, set in beforeTextChanged and only logged.
     */
    private String preQ = "";
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        initView(); // 初始化界面

        // A null or empty extra leaves selectedCity as "".
        if (getIntent().getStringExtra("city") != null && getIntent().getStringExtra("city").length() > 0)
        {
            selectedCity = getIntent().getStringExtra("city");
        }

        // q is still "" here, so this request fills the hot-city grid rather than the search list.
        getCity(q); // 获得城市推荐列表
        getLocationCity(); // 获取定位城市
        getUsedCity(); // 获取已用城市

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 定位城市点击事件
        locationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // "" + getText() turns the button's CharSequence into a String; this pick is not
                // added to the used-city history.
                intent.putExtra("city", "" + locationCity.getText());
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });

        // 从搜索框搜索
        searchLayoutFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters search mode: the toolbar and the tap-to-search bar are hidden in favour
                // of the editable bar and the tips.
                toolbar.setVisibility(View.GONE);
                searchLayoutTo.setVisibility(View.VISIBLE);
                searchLayoutFrom.setVisibility(View.GONE);
                search.requestFocus();
                // toggleSoftInput flips the keyboard's current state rather than forcing it open.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                tipsLayout.setVisibility(View.VISIBLE);

            }
        });

        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        icClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear button works in two steps. With text present, it empties the box,
                // which also runs the text watcher's empty branch to restore the grids. With the
                // box already empty, it leaves search mode and toggles the keyboard.
                if (search.getText().length() > 0)
                {
                    search.setText("");
                    cityListView.setVisibility(View.GONE);
                }
                else
                {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    search.clearFocus();
                    // 切换回去
                    searchLayoutTo.setVisibility(View.GONE);
                    searchLayoutFrom.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.VISIBLE);
                    tipsLayout.setVisibility(View.GONE);
                    cityListView.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.GONE);
                }
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "BEFORE");
                preQ = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                {
                    Log.d(TAG, s + "----" + preQ);
                    // query history records first
                    if (DBManager.getHistoryCity(s.toString()).size() == 0)
                    {
                        // Cache miss: the response is shown through cityListView and stored under
                        // this text, so typing the same text again is served from DBManager
                        // without a request.
                        getCity(s.toString());
                    }
                    else
                    {
                        // When the last response held a single entry whose city name is one
                        // character long, an empty list is shown, bringing up the no-result
                        // layout, instead of the cached history.
                        if (cityBaseList != null && cityBaseList.size() == 1 && cityBaseList.get(0).getCity().length() == 1)
                        {
                            cityListView(new ArrayList<CityBase>());
                        }
                        else
                        {
                            // Otherwise the cached result for this exact text is shown.
                            cityListView(DBManager.getHistoryCity(s.toString()));
                        }
                        cityListView.setVisibility(View.VISIBLE);
                        frameLayout.setVisibility(View.GONE);
                        icSearch.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // Empty text brings back the grids and the search icon, and hides both the
                    // result list and the no-result layout.
                    cityListView.setVisibility(View.GONE);
                    icSearch.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "AFTER");
            }
        });
    }

    // init view
    private void initView()
    {
        // The application context is handed to the adapters, the Volley client and the storage
        // utils.
        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("城市选择");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        locationCity = (Button) findViewById(R.id.location_city);

        searchLayoutFrom = (RelativeLayout) findViewById(R.id.search);
        searchLayoutTo = (RelativeLayout) findViewById(R.id.search_layout);
        // Only the tap-to-search bar is shown at start; the editable bar, tips, result list and
        // no-result layout all start hidden.
        searchLayoutTo.setVisibility(View.GONE);

        icBack = (ImageButton) findViewById(R.id.ic_back);
        icSearch = (ImageView) findViewById(R.id.search_icon);
        icClear = (ImageButton) findViewById(R.id.search_clear);
        search = (EditText) findViewById(R.id.search_edit);

        usedCityGrid = (GridView) findViewById(R.id.used_city);
        hotCityGrid = (GridView) findViewById(R.id.hot_city);

        tipsLayout = (LinearLayout) findViewById(R.id.tips_layout);
        tipsLayout.setVisibility(View.GONE);

        cityListView = (ListView) findViewById(R.id.city_list);
        cityListView.setVisibility(View.GONE);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        params = new HashMap<>();

        locationLayout = (LinearLayout) findViewById(R.id.location_layout);
        usedCityLayout = (LinearLayout) findViewById(R.id.used_city_layout);
        noResultLayout = (LinearLayout) findViewById(R.id.no_result_layout);
        noResultLayout.setVisibility(View.GONE);
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);

        // 使用access token
        if (com.ixtevel.kon.manager.entity.Constants.ACCESS_TOKEN != null)
        {
            params.put("access_token", com.ixtevel.kon.manager.entity.Constants.ACCESS_TOKEN);
        }
        else
        {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
    }

    // 获取城市推荐列表
    private void getCity(final String q)
    {
        // Any previous query is replaced, so each request carries only the current text plus the
        // token.
        if (params.containsKey("q"))
        {
            params.remove("q");
        }
        params.put("q", q);

        final Gson gson = new Gson();
        VolleyHttpClient.getInstance(context).get(ApiUrl.CITY_SUGGEST,
                params, null, null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);
                        // Overwrites the field on every response, so the text watcher sees
                        // whatever arrived last; the parameter q, not the field, decides the
                        // branch below.
                        cityBaseList = gson.fromJson(response, new TypeToken<List<CityBase>>() {}.getType());
                        // Non-empty q is a search whose result goes to the list; empty q is the
                        // hot-city request made from onCreate.
                        if (q.length() > 0)
                        {
                            // 写入历史纪录数据
                            DBManager.setHistoryCity(q, cityBaseList);
                            cityListView(cityBaseList);
                        }
                        else
                        {
                            // Names are copied into their own list so that a tapped position maps
                            // straight to the city name put in the result.
                            final List<String> cityList = new ArrayList<>();
                            for (int i = 0; i < cityBaseList.size(); i++)
                            {
                                cityList.add(cityBaseList.get(i).getCity());
                            }
                            cityGridAdapter = new CityGridAdapter(context, cityList, selectedCity);
                            hotCityGrid.setAdapter(cityGridAdapter);
                            hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent();
                                    intent.putExtra("city", cityList.get(position));
                                    setResult(RESULT_OK, intent);
                                    onBackPressed();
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

    // 显示城市列表
    private void cityListView(final List<CityBase> cityBaseList)
    {
        // An empty list shows the no-result layout, but the adapter is still replaced so earlier
        // rows are cleared.
        if (cityBaseList.size() == 0)
        {
            noResultLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            noResultLayout.setVisibility(View.GONE);
        }

        CityListAdapter cityListAdapter = new CityListAdapter(context, cityBaseList);
        cityListView.setAdapter(cityListAdapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only picks from the search list are recorded as used cities; grid and location
                // picks are returned without being recorded.
                writeUsedCity(cityBaseList.get(position).getCity());
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                Intent intent = new Intent();
                intent.putExtra("city", cityBaseList.get(position).getCity());
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
    }

    // 获取定位城市
    private void getLocationCity()
    {
        // The location row is hidden when no stored location exists or its city is null or empty;
        // otherwise the city name becomes the button text.
        if (BDLocationAddUtil.readBDLocationAdd(context) == null)
        {
            locationLayout.setVisibility(View.GONE);
        }
        else
        {
            if (BDLocationAddUtil.readBDLocationAdd(context).getCity() == null
                    || BDLocationAddUtil.readBDLocationAdd(context).getCity().length() == 0)
            {
                locationLayout.setVisibility(View.GONE);
            }
            else
            {
                locationLayout.setVisibility(View.VISIBLE);
                locationCity.setText(BDLocationAddUtil.readBDLocationAdd(context).getCity());
            }
        }
    }

    // 获取已用城市
    private void getUsedCity()
    {
        // Same rule for used cities: a null or empty stored string hides the row.
        if (UsedCityUtil.readHistoryCity(context) == null)
        {
            usedCityLayout.setVisibility(View.GONE);
        }
        else
        {
            if (UsedCityUtil.readHistoryCity(context).length() == 0)
            {
                usedCityLayout.setVisibility(View.GONE);
            }
            else
            {
                usedCityLayout.setVisibility(View.VISIBLE);
                // History is stored oldest first, so the array is read backwards: "A,B,C" displays
                // as C, B, A, most recent first.
                String[] cityArray = UsedCityUtil.readHistoryCity(context).split(",");
                final List<String> cityList = new ArrayList<>();
                for (int i = 0; i < cityArray.length; i++)
                {
                    cityList.add(cityArray[cityArray.length - 1 - i]);
                }
                // cityGridAdapter is also assigned in getCity; each grid keeps its own adapter,
                // and the field holds whichever was set last.
                cityGridAdapter = new CityGridAdapter(context, cityList, selectedCity);
                usedCityGrid.setAdapter(cityGridAdapter);
                usedCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.putExtra("city", cityList.get(position));
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    }
                });
            }
        }
    }

    // 写入历史记录
    private void writeUsedCity(String city)
    {
        // A null or empty history is simply replaced by the single city.
        if (UsedCityUtil.readHistoryCity(context) == null)
        {
            UsedCityUtil.writeHistoryCity(context, city);
        }
        else if (UsedCityUtil.readHistoryCity(context).length() == 0)
        {
            UsedCityUtil.writeHistoryCity(context, city);
        }
        else
        {
            String allCity = UsedCityUtil.readHistoryCity(context);
            // 不包含这个城市的时候
            if (!allCity.contains(city))
            {
                // 重新写入数据
                String[] cityArray = allCity.split(",");
                // 小于9个
                if (cityArray.length < 9)
                {
                    // Under nine stored names the city is appended, e.g. "A,B" becomes "A,B,C";
                    // eight names grow to nine.
                    UsedCityUtil.writeHistoryCity(context, allCity + "," + city);
                }
                else
                {
                    // With nine or more names, the oldest at index 0 is dropped before appending:
                    // c1..c9 becomes c2..c9 plus the new city, keeping nine entries.
                    String temp = cityArray[1];
                    for (int i = 2; i < cityArray.length; i++)
                    {
                        temp = temp + "," + cityArray[i];
                    }
                    UsedCityUtil.writeHistoryCity(context, temp + "," + city);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics tracking runs under TAG while the screen is started, and is stopped again in
        // onStop.
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }
}
