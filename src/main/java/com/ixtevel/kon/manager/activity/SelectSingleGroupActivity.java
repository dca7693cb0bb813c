/*
 * Lets the user pick one contact group and hands that group's members back to the calling screen.
 * onCreate builds the views and then fetches the groups. The group response fills the list and
 * only then installs the item click handler. Tapping a group that has members starts a second
 * request for those members. The members are turned into ContentValues holding id and mobile,
 * returned under "contacts" with RESULT_OK, and the screen closes. Both requests share one params
 * map, so the member request also carries the access token that the group fetch put there.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.GroupContact;
import com.ixtevel.kon.manager.entity.MyGroup;
import com.ixtevel.kon.manager.ui.adapter.MyGroupAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 选择分组
 */
public class SelectSingleGroupActivity extends BaseActionBarActivity {

    /**
     * Screen path passed to the analytics tracking started in onStart.
     */
    private static final String TAG = "/56kon/android-full/track_share";

    private ListView listView;
    private MyGroupAdapter myGroupAdapter;
    private LoadingView loadingView;
    private Activity activity;
    private Context context;
    /**
     * A single map reused by both requests: getGroups puts access_token and getAllUser adds "id"
     * on top, so a second tap just overwrites "id" and keeps the token.
     */
    private Map<String, String> params;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getGroups();
    }

    /**
     * onCreate calls this before getGroups because it creates params and context, which the
     * request needs.
     */
    private void initView() {
        activity = this;
        params = new HashMap<>();
        // The application context is used for the HTTP client, the token read and toasts, while
        // the activity reference goes to the adapter, the loading dialog and error handling.
        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("选择分组");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        listView = (ListView) findViewById(R.id.contacts_list);
        loadingView= (LoadingView) findViewById(R.id.loading_view);
        ((RelativeLayout) findViewById(R.id.list_footer)).setVisibility(View.GONE);
    }

    private void getGroups() {
        // Uses the token cached in Constants when it is set, and otherwise reads the stored token.
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
        // The group fetch passes null in the dialog slot and the inline LoadingView in the next
        // one, whereas the member fetch fills the first slot with a LoadingUtil dialog instead.
        VolleyHttpClient.getInstance(context).get(ApiUrl.CONTACT_GROUP_TAG, params, null, loadingView,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The body is parsed as a JSON array of MyGroup; the list is final so that
                        // the click listener created below can index into it.
                        final List<MyGroup> myGroupList = new Gson().fromJson(response, new TypeToken<List<MyGroup>>() {
                        }.getType());

                        // An empty array shows the group-type no-data state in the LoadingView,
                        // and a non-empty one hides the LoadingView so the list shows.
                        if (myGroupList.size() == 0){
                            loadingView.noData(LoadingView.TYPE_GROUP, false);
                        }else {
                            loadingView.setVisibility(View.GONE);
                        }
                        myGroupAdapter = new MyGroupAdapter(activity, context, myGroupList, new ArrayList<MyGroup>());
                        listView.setAdapter(myGroupAdapter);

                        // The listener is attached only after data arrives, so each position maps
                        // straight into myGroupList.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A group with a member count of 0 only shows a toast and sends no
                                // request.
                                if (myGroupList.get(position).getMembers_count() == 0) {
                                    ToastUtil.showSortToast(context, "当前分组下无联系人！");
                                } else {
                                    getAllUser(myGroupList.get(position).getId());
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure the error goes to GsonUtil with the activity, and the list
                        // and listener are left as they were.
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                });
    }

    private void getAllUser(long groupId) {
        // The numeric id is sent as its decimal string, for example 42 becomes "42".
        params.put("id", groupId + "");
        VolleyHttpClient.getInstance(context).get(ApiUrl.CONTACT_GROUP_MEMBERS, params, LoadingUtil.loading(activity, "获取中..."), null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        List<GroupContact> groupContactList = new Gson().fromJson(json, new TypeToken<List<GroupContact>>() {
                        }.getType());

                        // Each member becomes one ContentValues holding just id (user id) and
                        // mobile, so three members give a list of three entries.
                        ArrayList<ContentValues> contentValuesList = new ArrayList<>();

                        for (int i = 0; i < groupContactList.size(); i++) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("id", groupContactList.get(i).getUser_id());
                            contentValues.put("mobile", groupContactList.get(i).getMobile());
                            contentValuesList.add(contentValues);
                        }
                        Intent intent = new Intent();
                        // ContentValues is Parcelable, so the whole list travels as a parcelable
                        // array list under "contacts".
                        intent.putParcelableArrayListExtra("contacts", contentValuesList);
                        setResult(RESULT_OK, intent);
                        // setResult runs before closing so the caller receives RESULT_OK and the
                        // list.
                        onBackPressed();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the analytics session that onStart began for TAG.
        stopGoogleAnalyze();
    }

}
