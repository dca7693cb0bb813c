/*
 * Shows the members a task is shared with in a four-column grid and returns the edited member list
 * to the caller. Members are fetched over HTTP for the task id in the launching intent. The shared
 * list gets the members, then an add entry, then a remove entry when there are two or more
 * members, and it is handed to EditTaskShareMemberAdapter. Touching the grid, clicking ll_boot or
 * pressing back while the adapter is in edit mode leaves edit mode and re-appends those entries. A
 * RESULT_OK for REQUESTCODE_CONTACT reloads the members.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.TaskShareInfo;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.EditTaskShareMemberAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EditTaskShareMemberActivity extends BaseActivity {
    /**
     * Intent extra key for the task id, which is read as a long with -1 when absent.
     */
    public static final String TASK_ID = "task_id";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_selected_enterprises)
    RecyclerView rvSelectedEnterprises;
    @Bind(R.id.loading_view)
    LoadingView loadingView;

    private EditTaskShareMemberAdapter adapter;
    /**
     * Request code whose RESULT_OK answer in onActivityResult triggers a reload of the member
     * list.
     */
    public static final int REQUESTCODE_CONTACT = 1001;
    /**
     * Backing list passed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged. onBackPressed treats entries with item type 0 as members; the add
     * entry has type 1 and the remove entry type 2.
     */
    private ArrayList<TaskShareInfo.Member> list = new ArrayList<>();
    /**
     * Single add and remove entries reused across reloads and edit-mode exits. Their item types
     * are set to 1 and 2 in the response handler.
     */
    private TaskShareInfo.Member itemAdd = new TaskShareInfo.Member();
    private TaskShareInfo.Member itemMinuse = new TaskShareInfo.Member();
    private Activity activity;
    private long taskId;
    private Profile userProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_task_share_member);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        // Fetched before setSupportActionBar, so it is whatever action bar existed before the
        // toolbar was installed. The null check skips the up arrow when there was none.
        ActionBar actionBar = getSupportActionBar();

        activity = this;
        taskId = getIntent().getLongExtra(TASK_ID, -1);
        userProfile = UserProfileUtil.readUserProfile(activity);
        // A profile enterprise id of 0 selects the first tracking tag; any other id selects the
        // second.
        if (userProfile.getEnterprise_id() == 0) {
            setGoogleTag(getString(R.string.tag_track_edit_ps_share));
        } else {
            setGoogleTag(getString(R.string.tag_track_edit_ep_share));
        }
        toolbar.setTitle("编辑共享");
        setSupportActionBar(toolbar);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);

        rvSelectedEnterprises.setItemAnimator(new DefaultItemAnimator());
        rvSelectedEnterprises.setLayoutManager(new GridLayoutManager(this, 4));
        // Returning false leaves the touch unconsumed, so the grid still scrolls and handles its
        // own touches after this check.
        rvSelectedEnterprises.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (adapter != null && adapter.isEdit()) {
                            adapter.setIsEdit(false);
                            // Leaving edit mode appends the add entry, and appends the remove
                            // entry only when the size then exceeds 2. Members [A, B] become [A,
                            // B, add] (size 3) and get the remove entry, while [A] stays [A, add].
                            list.add(itemAdd);
                            if (2 < list.size()) {
                                list.add(itemMinuse);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
        // The first load shows progress in the in-layout LoadingView, while reloads from
        // onActivityResult pass a LoadingDialog instead.
        getShareInfo(loadingView, null);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Callers pass one of loadingView or dialog and leave the other null; both go to
     * VolleyHttpClient for progress display. Without a network, only a toast is shown and nothing
     * is requested.
     */
    private void getShareInfo(LoadingView loadingView, Dialog dialog) {
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showShortToast(activity,
                    "网络不可用，请检测网络连接！"
            );
        } else {
            Map<String, String> params = new HashMap<>();
            // The in-memory token takes precedence; the stored token is read only when
            // Constants.ACCESS_TOKEN is null.
            if (Constants.ACCESS_TOKEN == null) {
                params.put("access_token", AccessTokenUtil.readAccessToken(activity).getAccess_token());
            } else {
                params.put("access_token", Constants.ACCESS_TOKEN);
            }

            // The task id is read again from the intent, so a missing extra is sent as -1.
            params.put("taskid", String.valueOf(getIntent().getLongExtra(TASK_ID, -1)));

            VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_SHARE_INFO,
                    params,
                    dialog,
                    loadingView,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A response flagged by CheckErrorCode is reported through GsonUtil
                            // and leaves the current list and adapter untouched.
                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(activity, response);
                            } else {
                                TaskShareInfo taskShareInfo = new Gson().fromJson(response, TaskShareInfo.class);
                                itemAdd.setItemType(1);
                                itemMinuse.setItemType(2);
                                // The list is refilled in place and a new adapter is built over it
                                // on every successful load, replacing the previous one.
                                list.clear();
                                list.addAll(taskShareInfo.getMembers());
                                list.add(itemAdd);
                                // The remove entry needs two or more members, the same rule the
                                // edit-mode exits apply through the list size.
                                if (1 < taskShareInfo.getMembers().size()) {
                                    list.add(itemMinuse);
                                }
                                adapter = new EditTaskShareMemberAdapter(activity, list, userProfile, taskId);
                                rvSelectedEnterprises.setAdapter(adapter);

                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                        }
                    }
            );
        }
    }

    /**
     * Only ll_boot is bound to this handler. The rv_selected_enterprises case shares the branch,
     * but taps on the grid itself go through the touch listener.
     */
    @OnClick(R.id.ll_boot)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_selected_enterprises:
            case R.id.ll_boot:
                if (adapter != null && adapter.isEdit()) {
                    adapter.setIsEdit(false);
                    list.add(itemAdd);
                    if (2 < list.size()) {
                        list.add(itemMinuse);
                    }

                    adapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {

            switch (requestCode) {

                case REQUESTCODE_CONTACT:
                    // Reloads with a LoadingDialog rather than the in-page LoadingView, refilling
                    // the same list under a new adapter.
                    getShareInfo(null, new LoadingDialog(activity));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {

        // In edit mode, back only leaves edit mode: it appends the add and remove entries and
        // keeps the activity open.
        if (null != adapter && adapter.isEdit()) {
            adapter.setIsEdit(false);
            list.add(itemAdd);
            list.add(itemMinuse);
            adapter.notifyDataSetChanged();
        } else {
            ArrayList<TaskShareInfo.Member> reqeustList = new ArrayList<>();
            // Outside edit mode, the first entry is removed and each remaining type-0 entry is
            // inserted at index 0, which reverses their order. For example, [A, B, C, add, remove]
            // returns [C, B].
            if (!list.isEmpty()) {
                list.remove(0);
            }
            for (TaskShareInfo.Member member : list) {
                if (member.getItemType() == 0) {
                    reqeustList.add(0, member);
                }
            }
            Intent intent = new Intent();
            // The caller reads the member list under the key edit_share_member together with
            // RESULT_OK.
            intent.putParcelableArrayListExtra("edit_share_member", reqeustList);
            setResult(Activity.RESULT_OK, intent);
            super.onBackPressed();
        }
    }
}
