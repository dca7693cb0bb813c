/*
 * Lets the user pick one or more contact groups and then either returns them to the calling
 * activity or posts them to a server address the caller supplies. onCreate binds the views, and
 * initValues reads the intent extras, gives both adapters the same selection list and starts
 * getGroups, which fills the group list from the server. Taps on the group list or on the
 * horizontal selection strip change that shared selection. The submit button either returns the
 * selection at once or calls sendHttpRequest first, and in both cases getForResultList builds the
 * returned id and avatar pairs.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.OnItemClickListener;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.MyGroup;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.MyGroupAdapter;
import com.ixtevel.kon.manager.ui.adapter.SelectedGroupAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectGroupActivity extends BaseActivity {
    /**
     * Intent extra keys; initValues reads the address, the extra form fields, the success message
     * and the flag that skips the network request.
     */
    public final static String URL = "url";
    public final static String PARAMS = "params";
    public final static String SUCCESS_MSG = "success";
    public final static String LOADING_MSG = "loading";
    public final static String RETURN_MOBILE_ONLY = "mobile";

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.contacts_list) ListView listView;
    @Bind(R.id.loading_view) LoadingView loadingView;
    @Bind(R.id.icon_grid_view) RecyclerView rvSelected;
    @Bind(R.id.submit_ok) Button submitOk;

    /**
     * Groups loaded from the server, in the order received; the list view's adapter reads this
     * same list.
     */
    private List<MyGroup> list = new ArrayList<>();
    /**
     * Groups chosen so far. initValues replaces this instance before handing it to both adapters,
     * so the field and the lists they show stay one object.
     */
    private ArrayList<MyGroup> listSelected = new ArrayList<>();

    private MyGroupAdapter adapter;
    private SelectedGroupAdapter selectedGroupAdapter;

    private Activity activity;
    private Context context;

    private String url;
    private Map<String, String> params;
    private String success;

    /**
     * When true, submitting returns the selection to the caller without any request.
     */
    private boolean returnMobileOnly = false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_select_group);
        setGoogleTag(getString(R.string.tag_contact_choose_group));
        // Binding must come after setContentView and before initValues, which uses the bound views
        // straight away.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        activity = this;
        // This must happen before the adapters are built, because each adapter keeps a reference
        // to the list it receives.
        listSelected = new ArrayList<MyGroup>();
        context = getApplicationContext();

        url = getIntent().getStringExtra(URL);
        // Unchecked cast of the serialized map; it stays null when the caller passes none, and
        // sendHttpRequest then does nothing.
        params = (Map<String, String>) getIntent().getSerializableExtra(PARAMS);
        success = getIntent().getStringExtra(SUCCESS_MSG);
        returnMobileOnly = getIntent().getBooleanExtra(RETURN_MOBILE_ONLY, false);

        adapter = new MyGroupAdapter(activity, context, list, listSelected);
        listView.setAdapter(adapter);

        selectedGroupAdapter = new SelectedGroupAdapter(activity, listSelected);
        rvSelected.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelected.setLayoutManager(layoutManager);
        rvSelected.setAdapter(selectedGroupAdapter);

        setToolbar(toolbar, "选择分组");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtil.hideInputMethod(activity);
                onBackPressed();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyGroup myGroup = list.get(position);
                // Groups with no members cannot be selected. Membership is tested by id rather
                // than by object, and the selected object that matches is the one removed. With
                // two groups chosen the button reads 确定(2) and is enabled; at zero it is disabled.
                if (myGroup.getMembers_count() != 0) {
                    if (isChecked(myGroup.getId()) != null) {
                        listSelected.remove(isChecked(myGroup.getId()));
                    } else {
                        listSelected.add(myGroup);
                    }
                    adapter.notifyDataSetChanged();
                    selectedGroupAdapter.notifyDataSetChanged();
                    if (listSelected.size() > 0) {
                        submitOk.setEnabled(true);
                        submitOk.setText("确定(" + listSelected.size() + ")");
                    } else {
                        submitOk.setEnabled(false);
                        submitOk.setText("确定");
                    }
                }
            }
        });
        selectedGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // Removes by position in the selection strip, then redraws the group list, whose
                // adapter reads the shared selection, and animates only the removed item.
                listSelected.remove(position);
                adapter.notifyDataSetChanged();
                selectedGroupAdapter.notifyItemRemoved(position);
                submitOk.setText("确定(" + listSelected.size() + ")");
            }
        });
        submitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast and leaves the screen open.
                if (listSelected.size() == 0) {
                    ToastUtil.showShortToast(context, "请选择分组！");
                } else {
                    if (returnMobileOnly) {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("contacts", getForResultList());
                        setResult(Activity.RESULT_OK, intent);
                        onBackPressed();
                    } else {
                        sendHttpRequest();
                    }
                }
            }
        });
        getGroups();
    }

    private void getGroups() {
        Map<String, String> params = new HashMap<>();
        // Uses the token held in memory and falls back to the stored one when that is null.
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token",
                    AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        // The loading view is handed to the client; the callbacks below then switch it to the
        // no-data, hidden or error state.
        VolleyHttpClient.getInstance(context).get(
                ApiUrl.CONTACT_GROUP_TAG, params, null, loadingView,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The body is parsed as a JSON array of groups. Results are appended
                        // rather than replacing the list, which works because initValues calls
                        // this method once.
                        List<MyGroup> result = new Gson().fromJson(response,
                                new TypeToken<List<MyGroup>>() {
                                }.getType());
                        if (result.size() == 0) {
                            loadingView.noData(LoadingView.TYPE_GROUP, false);
                        } else {
                            loadingView.setVisibility(View.GONE);
                            list.addAll(result);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                        loadingView.loadError();
                    }
                });
    }

    private void sendHttpRequest() {
        if (params != null) {
            // Works on a copy so the caller's map from the intent stays unchanged; the token is
            // added the same way as in getGroups.
            Map<String, String> paramsSend = new HashMap<>();
            paramsSend.putAll(params);
            paramsSend.put("access_token", Constants.ACCESS_TOKEN != null ?
                    Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
            for (int i=0;i<listSelected.size();i++) {
                // Each selected id becomes an indexed field in selection order; for example, ids 5
                // and 9 give tag_id[0]=5 and tag_id[1]=9.
                paramsSend.put("tag_id[" + i + "]", "" + listSelected.get(i).getId());
            }
            VolleyHttpClient.getInstance(context).post(url, paramsSend, new LoadingDialog(activity),
                    null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            // Success shows the caller's message and returns the selection exactly
                            // as the no-request path does.
                            ToastUtil.showShortToast(context, success);
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("contacts", getForResultList());
                            setResult(Activity.RESULT_OK, intent);
                            onBackPressed();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure the error is reported and the activity stays open with
                            // the selection kept, so the user can submit again.
                            GsonUtil.formatJsonVolleyError(activity, error);
                        }
                    });
        }
    }

    // Returns the selected group with the given id, or null if it is not selected.
    private MyGroup isChecked(long id) {
        // Linear scan that stops at the first id match, so its cost grows with the size of the
        // selection.
        MyGroup returnGroup = null;
        for (int i=0;i<listSelected.size();i++) {
            if (id == listSelected.get(i).getId()) {
                returnGroup = listSelected.get(i);
                break;
            }
        }
        return returnGroup;
    }

    /**
     * Builds one ContentValues per selected group, in selection order, with the members' avatar
     * under url and the group id under id; both callers put this list in the contacts extra.
     */
    private ArrayList<ContentValues> getForResultList() {
        ArrayList<ContentValues> contentValues = new ArrayList<>();
        for (MyGroup myGroup : listSelected) {
            ContentValues c = new ContentValues();
            c.put("url", myGroup.getMembers_avatar());
            c.put("id", myGroup.getId());
            contentValues.add(c);
        }
        return contentValues;
    }
}
