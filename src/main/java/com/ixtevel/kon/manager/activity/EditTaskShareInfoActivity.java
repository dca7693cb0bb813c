/*
 * Loads the members of a task's share and shows them in a four-column grid whose editing is
 * handled by an adapter. getShareInfo fetches by the task id from the intent. It rebuilds the list
 * as the members, followed by an add marker and, when there is more than one member, a remove
 * marker, then creates a fresh adapter over it. Leaving the adapter's edit mode, by tapping
 * ll_boot or pressing back, appends the markers again and refreshes; a successful result for
 * REQUESTCODE_CONTACT triggers a full reload.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.EditTaskShareInfoAdapter;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.TaskShareInfo;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑任务共享信息页面
 */
public class EditTaskShareInfoActivity extends BaseActionBarActivity {

    /**
     * Log-style path also used as the analytics screen name in onStart.
     */
    private static final String TAG = "/56kon/android-full/edit_enterprise_track_share";
    /**
     * task id
     */
    public static final String TASK_ID = "task_id";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_selected_enterprises)
    RecyclerView rvSelectedEnterprises;
    @Bind(R.id.loading_view)
    LoadingView loadingView;

    private Activity activity;
    private EditTaskShareInfoAdapter adapter;
    /**
     * Backing list for the grid; each change to it is followed by a new adapter or by
     * notifyDataSetChanged.
     */
    private List<TaskShareInfo.Member> list = new ArrayList<>();
    private UserProfileNick userProfile;
    /**
     * Request code matched in onActivityResult; a successful result reloads the members.
     */
    public static final int REQUESTCODE_CONTACT = 1001;

    /**
     * -1 when the intent has no task id.
     */
    private long taskId;

    /**
     * Single marker instances reused across reloads; their item types are set to 1 and 2 on each
     * successful response.
     */
    private TaskShareInfo.Member itemAdd = new TaskShareInfo.Member();
    private TaskShareInfo.Member itemMinuse = new TaskShareInfo.Member();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_task_share_info);
        ButterKnife.bind(this);
        initValues();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    private void initValues() {
        ActionBar actionBar = getSupportActionBar();

        activity = this;
        taskId = getIntent().getLongExtra(TASK_ID, -1);
        userProfile = UserProfileUtil.readUserProfile(activity);

        toolbar.setTitle("编辑共享");
        setSupportActionBar(toolbar);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);

        rvSelectedEnterprises.setItemAnimator(new DefaultItemAnimator());
        rvSelectedEnterprises.setLayoutManager(new GridLayoutManager(this, 4));

        // The first load uses the inline loading view; reloads after a contact result use a dialog
        // instead.
        getShareInfo(loadingView, null);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onBackPressed();
            }
        });

    }

    /**
     * 获取任务共享信息
     */
    private void getShareInfo(final LoadingView loadingView, Dialog loadingDialog) {

        // With no network only a toast is shown and no request is made, so the list stays as it
        // was.
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showSortToast(activity, "网络不可用，请检测网络连接！");
        } else {
            Map<String, String> params = new HashMap<>();
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
            }
            // Read from the intent again, with the same -1 default as taskId.
            params.put("taskid", getIntent().getLongExtra(TASK_ID, -1) + "");
            VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_SHARE_INFO, params, loadingDialog, loadingView, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Error responses can arrive on the success path, so the body is checked for
                    // an error code before parsing.
                    if (CheckErrorCode.isErrorCode(response)) {
                        GsonUtil.formatJsonVolleyError(activity, response);
                    } else {
                        TaskShareInfo taskShareInfo = new Gson().fromJson(response, TaskShareInfo.class);
                        itemAdd.setItemType(1);
                        itemMinuse.setItemType(2);
                        // Clearing first keeps reloads from duplicating members. Example: one
                        // member gives [member, add]; three give [m1, m2, m3, add, remove].
                        list.clear();
                        list.addAll(taskShareInfo.getMembers());
                        list.add(itemAdd);
                        if (1 < taskShareInfo.getMembers().size()) {
                            list.add(itemMinuse);
                        }
                        // The adapter is replaced on every load, so later isEdit checks read the
                        // new one.
                        adapter = new EditTaskShareInfoAdapter(activity, list, userProfile, taskId);
                        rvSelectedEnterprises.setAdapter(adapter);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                }
            });
        }

    }

    @OnClick(R.id.ll_boot)
    void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.ll_boot:
                // Only acts while editing. The remove marker follows the add marker only when the
                // list then holds more than two entries; for example, two entries plus the add
                // marker make three, so it is added.
                if (adapter != null && adapter.isEdit()) {
                    adapter.setIsEdit(false);
                    list.add(itemAdd);
                    if (2 < list.size()) {
                        list.add(itemMinuse);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; other results are ignored.
        if (-1 == resultCode) {
            switch (requestCode) {

                case REQUESTCODE_CONTACT:
                    getShareInfo(null, LoadingUtil.loading(activity));
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (null != adapter) {
            // Back first leaves edit mode and appends both markers regardless of count; only a
            // back press outside edit mode closes the screen.
            if (adapter.isEdit()) {
                adapter.setIsEdit(false);
                list.add(itemAdd);
                list.add(itemMinuse);
                adapter.notifyDataSetChanged();
            } else {
                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

}
