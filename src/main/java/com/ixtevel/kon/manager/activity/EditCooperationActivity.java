/*
 * Shows the collaborators of one task in a grid, lets the viewer open a collaborator's contact
 * screen or start adding collaborators, and lets an admin switch into a delete mode to remove
 * them. onCreate reads the task id and access token into the shared params map, starts the server
 * load and wires the grid clicks. getAllUser fills handlerUserList, sorts it and builds a new
 * adapter. The load and delete requests reuse the same params map, switching between the "id" and
 * "sid" keys. Each add screen returns with REQUEST_CODE_FOR_SELECT_CONTACT, and a RESULT_OK reply
 * reloads the list.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.TaskHandlers;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.InputMobileActivity;
import com.ixtevel.kon.manager.ui.activity.MobileContactsActivity;
import com.ixtevel.kon.manager.ui.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.ui.activity.SelectGroupActivity;
import com.ixtevel.kon.manager.ui.adapter.TaskHandlerAdapter;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edit Collaborator
 * <p/>
 * Use Google Analyze
 */
public class EditCooperationActivity extends BaseActionBarActivity
{
    /**
     * Screen identifier passed to startGoogleAnalyze in onStart; onStop ends it with
     * stopGoogleAnalyze.
     */
    private static final String TAG = "/56kon/android-full/track_share_edit";
    /* Request code for the screens that add collaborators */
    public static final int REQUEST_CODE_FOR_SELECT_CONTACT = 0x15;

    // Toolbar to set title
    private Toolbar toolbar;
    // Root layout
    private LinearLayout rootLayout;
    // Grid to show all handler users
    private GridView gridView;
    // Loading view
    private LoadingView loadingView;
    // Context
    private Context context;
    // Activity
    private Activity activity;
    // Adapter for grid to show all handler users
    private TaskHandlerAdapter taskHandlerAdapter;
    // Request params for loading and removing handler users
    private Map<String, String> params;
    // Task Id
    private long taskId;
    // All handler users
    private List<TaskHandlers.HandlerUser> handlerUserList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_collaborator);

        // initParams must run first because getAllUser and the click handlers read params,
        // context, activity and handlerUserList. initView must run before the listeners below,
        // since they are attached to the views it looks up.
        initParams();
        initView();

        /* Navigation button behaves like the back key */
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing the toolbar arrow through onBackPressed means it also leaves delete mode
                // first instead of closing the screen straight away.
                onBackPressed();
            }
        });
        /* Set the normal state when clicking the root layout */
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping outside the grid cancels delete mode. The null check covers taps made
                // before the first load has created the adapter.
                if (taskHandlerAdapter != null && taskHandlerAdapter.getDeleteState())
                {
                    taskHandlerAdapter.setDeleteState();
                }
            }
        });
        // Starts the asynchronous load with loadingView shown. The grid has no adapter, and so no
        // items, until the response arrives, so the item listener below can only fire after a
        // successful load.
        getAllUser(loadingView);
        /* Handle clicks on the grid items */
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Positions map to the users first, then extra cells that the adapter adds after them
            // (Add, plus Delete for an admin). In delete mode, a tap on any entry except position
            // 0 removes that user. Otherwise the tapped cell chooses between contact info, adding
            // collaborators and entering delete mode.
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                /* When already in deleting state */
                if (taskHandlerAdapter.getDeleteState())
                {
                    /* The first item cannot be removed */
                    if (position != 0)
                    {
                        /* The remove request is identified by sid only */
                        if (params.containsKey("id"))
                        {
                            // Drops the "id" that getAllUser put in the map, so the delete post
                            // carries access_token and sid. Any sid from an earlier delete is
                            // overwritten on the next line.
                            params.remove("id");
                        }
                        /* Remove the clicked collaborator */
                        params.put("sid", "" + handlerUserList.get(position).getSid());
                        // The position is captured as final, so the success callback removes the
                        // same index that was tapped. LoadingUtil supplies a progress display
                        // while the post runs.
                        VolleyHttpClient.getInstance(context).post(ApiUrl.DELETE_COLLABORATOR_FROM_TASK, params, LoadingUtil.loading(activity, "移除中..."), null, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                // The local list shrinks only after the server reports success. On
                                // failure the list, the title and delete mode stay unchanged.
                                handlerUserList.remove(position);
                                toolbar.setTitle("管理协作(" + handlerUserList.size() + ")");
                                taskHandlerAdapter.notifyDataSetChanged();
                                // Once only the protected first entry is left there is nothing to
                                // delete, so delete mode is switched off. For example, removing
                                // one of 2 users leaves size 1.
                                if (handlerUserList.size() == 1)
                                {
                                    taskHandlerAdapter.setDeleteState();
                                }
                                ToastUtil.showSortToast(context, "移除成功！");
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                ToastUtil.showSortToast(context, "移除失败，请重试！");
                            }
                        });
                    }
                }
                else
                {
                    // When only one collaborator : Owner & Add
                    if (taskHandlerAdapter.getCount() == 2)
                    {
                        // Click the first
                        if (position == 0)
                        {
                            // A count of 2 is read as one user plus the Add cell, whatever the
                            // role: position 0 opens contact info and anything else adds. The
                            // shared-element pairs animate icon, name and the third view under the
                            // transition names "icon", "name" and "mobile".
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.user_icon), "icon"), Pair.create(view.findViewById(R.id.name), "name"), Pair.create(view.findViewById(R.id.tv_enterprise_type), "mobile"));
                            Intent intent = new Intent(activity, ContactInfoActivity.class);
                            // The user id and mobile of the tapped entry are the only extras the
                            // contact screen receives.
                            intent.putExtra("userId", handlerUserList.get(position).getRuser_id());
                            intent.putExtra("theMobile", handlerUserList.get(position).getRuser_mobile());
                            ActivityCompat.startActivity(activity, intent, options.toBundle());
                        }
                        else
                        {
                            addShare();
                        }
                    }
                    // More than one collaborator
                    else
                    {
                        // Admin : collaborators & Add & Delete
                        if (TaskHandlerAdapter.isAdmin)
                        {
                            // Click collaborator information
                            if (position < taskHandlerAdapter.getCount() - 2)
                            {
                                // Admin layout: users fill 0..count-3, Add is count-2 and Delete
                                // is count-1. For example, count 5 gives users at 0–2, Add at 3
                                // and Delete at 4.
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.user_icon), "icon"), Pair.create(view.findViewById(R.id.name), "name"), Pair.create(view.findViewById(R.id.tv_enterprise_type), "mobile"));
                                Intent intent = new Intent(activity, ContactInfoActivity.class);
                                intent.putExtra("userId", handlerUserList.get(position).getRuser_id());
                                intent.putExtra("theMobile", handlerUserList.get(position).getRuser_mobile());
                                ActivityCompat.startActivity(activity, intent, options.toBundle());
                            }
                            // Click Add button
                            else if (position == taskHandlerAdapter.getCount() - 2)
                            {
                                addShare();
                            }
                            // Click Delete button
                            else
                            {
                                // Enters delete mode, so later taps go to the delete branch at the
                                // top of this listener.
                                taskHandlerAdapter.setDeleteState();
                            }
                        }
                        // Member : collaborators & Add
                        else
                        {
                            // Click collaborator information
                            if (position < taskHandlerAdapter.getCount() - 1)
                            {
                                // Member layout has no Delete cell: users fill 0..count-2 and Add
                                // is count-1. For example, count 4 gives users at 0–2 and Add at
                                // 3.
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.user_icon), "icon"), Pair.create(view.findViewById(R.id.name), "name"), Pair.create(view.findViewById(R.id.tv_enterprise_type), "mobile"));
                                Intent intent = new Intent(activity, ContactInfoActivity.class);
                                intent.putExtra("userId", handlerUserList.get(position).getRuser_id());
                                intent.putExtra("theMobile", handlerUserList.get(position).getRuser_mobile());
                                ActivityCompat.startActivity(activity, intent, options.toBundle());
                            }
                            // Click Add button
                            else
                            {
                                addShare();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Initialize all custom params
     */
    private void initParams()
    {
        // The extras are read before any request is built. A missing "taskId" extra yields 0.
        Intent intent = getIntent();
        this.activity = this;
        this.context = KonApplication.getContext();
        this.taskId = intent.getLongExtra("taskId", 0);

        this.params = new HashMap<String, String>();
        // Prefers the in-memory Constants.ACCESS_TOKEN and falls back to the stored token. This
        // entry is sent with every load and delete request.
        this.params.put("access_token", Constants.ACCESS_TOKEN != null? Constants.ACCESS_TOKEN:AccessTokenUtil.readAccessToken(context).getAccess_token());

        // Starts empty so that the "[]" branch of getAllUser can append the current user to it.
        this.handlerUserList = new ArrayList<TaskHandlers.HandlerUser>();
    }

    /**
     * Initialize all views
     */
    private void initView()
    {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The title starts without a count. getAllUser and the delete callback rewrite it with the
        // list size in parentheses.
        toolbar.setTitle("管理协作");
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        rootLayout = (LinearLayout)findViewById(R.id.root_layout);
        gridView = (GridView)findViewById(R.id.all_user);
        loadingView = (LoadingView)findViewById(R.id.loading_view);
    }

    /**
     * Get all handler users
     *
     * @param loadingView view showing the loading state, may be null
     */
    private void getAllUser(LoadingView loadingView)
    {
        // Puts "id" back on each call, because the delete handler removes it from the shared map.
        params.put("id", "" + taskId);
        // The loading view is the fourth argument. The reload from onActivityResult passes null,
        // so no loading view is shown then.
        VolleyHttpClient.getInstance(context).get(ApiUrl.GET_TASK_HANDLERS, params, null, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An exact "[]" body means the server listed no collaborators. The grid then shows
                // one locally built entry for the current user, with mtype 1, taken from the
                // stored token and profile.
                if (response.equals("[]"))
                {
                    TaskHandlers.HandlerUser handlerUser = new TaskHandlers.HandlerUser();
                    AccessToken accessToken = AccessTokenUtil.readAccessToken(context);
                    Profile userProfileNick = UserProfileUtil.readUserProfile(context);
                    // If either stored record is missing, the method returns before building an
                    // adapter, so the grid keeps whatever it showed before.
                    if (null == accessToken || null == userProfileNick)
                    {
                        ToastUtil.showSortToast(context, "获取用户信息失败，请重试！");
                        return;
                    }
                    handlerUser.setMtype(1L);
                    handlerUser.setRuser_id(accessToken.getUid());
                    handlerUser.setRuser_mobile(userProfileNick.getMobile());
                    handlerUser.setRuser_nickname(userProfileNick.getNickname());
                    // The photo is optional. Without it, ruser_photo is left unset on the entry.
                    if (userProfileNick.getPhoto() != null)
                    {
                        handlerUser.setRuser_photo(userProfileNick.getPhoto().getUrls().getThumb());
                    }
                    handlerUserList.add(handlerUser);
                }
                else
                {
                    // Replaces the field with the parsed members and sorts them in ascending mtype
                    // order. The lowest type therefore lands at position 0, the entry the delete
                    // branch never removes.
                    handlerUserList = new Gson().fromJson(response, TaskHandlers.class).getMembers();
                    Collections.sort(handlerUserList, new sortByType());
                }
                // A new adapter is created on each successful load and handed to the grid. For
                // example, 3 members put 3 in the title's parentheses.
                taskHandlerAdapter = new TaskHandlerAdapter(context, activity, handlerUserList);
                toolbar.setTitle("管理协作(" + handlerUserList.size() + ")");
                gridView.setAdapter(taskHandlerAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    /**
     * Orders handlers by ascending mtype: it returns 1 when lhs is larger, 0 when equal and -1
     * otherwise, so mtypes 2, 1, 3 sort to 1, 2, 3. Because the Comparator is raw, both arguments
     * are cast, and any element that is not a HandlerUser throws ClassCastException.
     */
    class sortByType implements Comparator
    {
        @Override
        public int compare(Object lhs, Object rhs) {
            TaskHandlers.HandlerUser p1 = (TaskHandlers.HandlerUser) lhs;
            TaskHandlers.HandlerUser p2 = (TaskHandlers.HandlerUser) rhs;
            return p1.getMtype() > p2.getMtype()?1:(p1.getMtype() == p2.getMtype()?0:-1);
        }
    }

    /**
     * Add collaborators to this task
     */
    private void addShare()
    {
        // The bottom dialog offers four sources plus cancel, and each option dismisses the dialog
        // before launching. Every launch uses REQUEST_CODE_FOR_SELECT_CONTACT, so a RESULT_OK from
        // any of them reloads the list in onActivityResult.
        BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
        builder.setTitle("选择联系人")
                .setPositiveOneButton("联系人", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The intent carries the add endpoint, a new params map holding only the
                        // task id, and the loading and success texts. StartActivityUtil receives
                        // it with SelectContactsActivity as the target class.
                        Intent intent = new Intent(activity, InputMobileActivity.class);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("id", "" + taskId);
                        intent.putExtra("url", ApiUrl.ADD_COLLABORATORS);
                        // HashMap implements Serializable, and the cast makes the compiler choose
                        // the Serializable overload of putExtra, since Map alone is not
                        // Serializable.
                        intent.putExtra("params", (Serializable)params);
                        intent.putExtra("loading", "添加中...");
                        intent.putExtra("success", "协作人添加成功");
                        StartActivityUtil.start(activity, SelectContactsActivity.class, intent, EditCooperationActivity.REQUEST_CODE_FOR_SELECT_CONTACT);
                    }
                })
                .setPositiveTwoButton("分组", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(activity,SelectGroupActivity.class);
                        // The group screen gets only the task id under "shareId" and source 2. It
                        // is started directly with startActivityForResult, followed by the enter
                        // transition.
                        intent.putExtra("shareId", taskId);
                        intent.putExtra("source", 2);
                        startActivityForResult(intent, EditCooperationActivity.REQUEST_CODE_FOR_SELECT_CONTACT);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setPositiveThrButton("直接输入手机号码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, InputMobileActivity.class);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("id", "" + taskId);
                        intent.putExtra("url", ApiUrl.ADD_COLLABORATORS);
                        intent.putExtra("params", (Serializable)params);
                        intent.putExtra("loading", "添加中...");
                        intent.putExtra("success", "协作人添加成功");
                        // Same extras as the contacts option, but StartActivityUtil is given
                        // InputMobileActivity as the target class.
                        StartActivityUtil.start(activity, InputMobileActivity.class, intent, EditCooperationActivity.REQUEST_CODE_FOR_SELECT_CONTACT);
                    }
                })
                .setPositiveFourButton("手机通讯录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(activity, MobileContactsActivity.class);
                        // Same extras and launch path as the group option, with
                        // MobileContactsActivity as the target.
                        intent.putExtra("shareId", taskId);
                        intent.putExtra("source", 2);
                        startActivityForResult(intent, EditCooperationActivity.REQUEST_CODE_FOR_SELECT_CONTACT);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog and starts nothing.
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK)
        {
            // Only results with RESULT_OK are acted on. A matching request code reloads the
            // collaborators with no loading view.
            if (REQUEST_CODE_FOR_SELECT_CONTACT == requestCode)
            {
                getAllUser(null);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts tracking under TAG. The matching stop is in onStop.
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    public void onBackPressed()
    {
        // In delete mode, the first back press only leaves delete mode. Otherwise the screen
        // finishes and then plays the exit transition.
        if (taskHandlerAdapter != null && taskHandlerAdapter.getDeleteState())
        {
            taskHandlerAdapter.setDeleteState();
        }
        else
        {
            finish();
            ActivityTransitionUtil.finishActivityTransition(this);
        }
    }
}
