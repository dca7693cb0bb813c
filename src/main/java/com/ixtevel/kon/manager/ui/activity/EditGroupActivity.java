/*
 * Edits one contact group: renaming it, listing and removing its members, adding members through
 * another screen, and deleting the whole group. onCreate binds views, and initView reads the group
 * id and name from the intent, wires the listeners and loads members with getAllUser. All network
 * calls share the params map, which gains access_token in initView, id in getAllUser and name on
 * submit. Broadcasts on the operate action and results from the contact picker reload the member
 * list. The static isRefresh flag records whether anything changed, and onBackPressed turns it
 * into RESULT_OK for the caller.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.OnItemClickListener;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.GroupContact;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.GroupContactAdapter;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.ShowAllRecyclerView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 编辑群组
 */
public class EditGroupActivity extends BaseActivity implements Receiver, OnItemClickListener {
    /**
     * Request code for the contact picker; onActivityResult reloads members only for this code
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE_FOR_SELECT_CONTACT = 21;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.group_name)
    EditText groupNameEdit;
    @Bind(R.id.submit_ok)
    Button submitOk;
    @Bind(R.id.all_user)
    ShowAllRecyclerView allUser;
    @Bind(R.id.delete_group)
    Button deleteGroup;

    /**
     * Screen width in pixels, written in initView; it is static, so the latest instance's value is
     * what any reader sees.
     */
    public static int displayWidth;
    /**
     * Static change flag, reset in initView, set by successful rename, member add or remove and
     * some broadcasts; onBackPressed returns RESULT_OK only when it is true.
     */
    public static boolean isRefresh;
    private Activity activity;
    private Context context;
    private long groupId;
    private String groupName;
    private List<GroupContact> groupContactList;
    /**
     * Shared request parameters; every request that passes this map sends all keys put into it so
     * far, so its contents depend on which calls have already run.
     */
    private Map<String, String> params = new Hashtable<>(); // 用来传参数
    private GroupContactAdapter adapter;
    private ActionBroadcastReceiver receiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
        ButterKnife.bind(this);
        setGoogleTag(getString(R.string.tag_contact_edit_group));
        // initView must run before registering, because it assigns the activity field used on the
        // next line.
        initView();
        //广播接收者注册
        receiver = new ActionBroadcastReceiver(this);
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }


    private void initView() {
        activity = this;
        context = getApplicationContext();
        isRefresh = false;
        // Missing groupId defaults to 0; groupName must be present because its length is read to
        // place the cursor at the end.
        groupId = getIntent().getLongExtra("groupId", 0);
        groupName = getIntent().getStringExtra("groupName");
        groupNameEdit.setText(groupName);
        groupNameEdit.setSelection(groupName.length());
        // Moving focus to the member grid keeps the name field unfocused when the screen opens.
        groupNameEdit.clearFocus();
        allUser.requestFocus();
        // The save button starts hidden and appears only once the typed name differs from the
        // original, see onTextChanged.
        submitOk.setVisibility(View.GONE);

        params.put("access_token", GetTokenUtil.getAccessToken(context));

        // 获得屏幕宽度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayWidth = displayMetrics.widthPixels;

        setToolbar(toolbar, "编辑分组");

        allUser.setItemAnimator(new DefaultItemAnimator());
        // Four-column grid for the member list.
        allUser.setLayoutManager(new GridLayoutManager(this, 4));

        //删除分组
        deleteGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BottomAlertDialog.Builder(activity).setTitle("确定删除此分组吗？")
                        .setMessage("删除后，你可以重新创建此分组")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs the delete request before dismissing; deleteGroup itself
                                // checks connectivity and reports errors.
                                deleteGroup();
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });

        //监听EditText中内容变化
        groupNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares against the name received in the intent, which is never updated after a
                // successful rename, so typing the old name back hides the button again.
                if (s.toString().equals(groupName)) {
                    submitOk.setVisibility(View.GONE);
                } else {
                    submitOk.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //修改组名
        submitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden at once so the request is not sent twice while it is pending; the error
                // listener shows it again for a retry.
                submitOk.setVisibility(View.GONE);
                // The name is added to the shared map, which also holds access_token and the id
                // from getAllUser, so the update names the group being edited.
                params.put("name", groupNameEdit.getText().toString());
                VolleyHttpClient client = VolleyHttpClient.getInstance(context);
                client.post(ApiUrl.CONTACT_UPDATE_GROUP_TAG, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        submitOk.setVisibility(View.GONE);
                        ToastUtil.showShortToast(context, "组名修改成功！");
                        isRefresh = true;
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        submitOk.setVisibility(View.VISIBLE);
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                        isRefresh = false;
                    }
                });
            }
        });

        //触摸立即消失“-”
        allUser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the grid is in delete mode, lifting a finger anywhere on it turns delete
                // mode off; returning false leaves the event unconsumed for normal scrolling and
                // item handling.
                if (MotionEvent.ACTION_UP == event.getAction() && adapter != null && adapter.getDeleteState()) {
                    adapter.setDeleteState();
                }
                return false;
            }
        });

        getAllUser();
    }

    //获取所有用户
    private void getAllUser() {
        // Writes id into the shared map, which later rename and delete requests also depend on;
        // this call must happen before them.
        params.put("id", groupId + "");
        VolleyHttpClient client = VolleyHttpClient.getInstance(context);
        client.get(ApiUrl.CONTACT_GROUP_MEMBERS, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Replaces the list and builds a fresh adapter on every load; the title shows the
                // member count, e.g. three members gives "编辑分组(3)".
                groupContactList = new Gson().fromJson(s, new TypeToken<List<GroupContact>>(){}.getType());
                toolbar.setTitle("编辑分组(" + groupContactList.size() + ")");
                adapter = new GroupContactAdapter(context, activity, groupContactList);
                allUser.setAdapter(adapter);
                // The activity is the click listener, so onItemClick receives positions in this
                // adapter.
                adapter.setOnItemClickListener(EditGroupActivity.this);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    //删除分组
    private void deleteGroup() {
        // Only this request checks connectivity first; without a network it shows a toast and
        // sends nothing.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检查网络连接！");
            return;
        }
        VolleyHttpClient client = VolleyHttpClient.getInstance(context);
        client.post(ApiUrl.CONTACT_DELETE_GROUP_TAG, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ToastUtil.showShortToast(context, "删除分组成功！");
                // Announces the deletion on the operate action with code 128 and the deleted group
                // id, for any registered listener.
                Intent intentBroadcast = new Intent("com.ixtevel.kon.manager.operate");      //发送广播
                intentBroadcast.putExtra("com.ixtevel.kon.manager.operate", 128);
                intentBroadcast.putExtra("id", groupId);
                sendBroadcast(intentBroadcast);
                // Delete mode is cleared first because onBackPressed would otherwise only leave
                // delete mode instead of finishing.
                if (adapter != null && adapter.getDeleteState()) {
                    adapter.setDeleteState();
                }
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
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            int action = intent.getIntExtra("com.ixtevel.kon.manager.operate", 0);
            // Code 124 is also sent by EditRemarkNameActivity after a remark change, so renamed
            // members reload here; other codes are ignored.
            switch (action) {
                case 121:
                case 124:
                    isRefresh = true;
                    getAllUser();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, final int position) {
        // In delete mode a tap removes that member on the server; otherwise the position decides
        // between opening the picker, showing contact details or toggling delete mode.
        if (adapter.getDeleteState()) {
            Map<String, String> params = new HashMap<>();
            // Uses the in-memory token when set, otherwise the stored one; this map is local, so
            // it does not touch the shared params.
            if (Constants.ACCESS_TOKEN != null) {
                params.put("access_token", Constants.ACCESS_TOKEN);
            } else {
                params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
            }
            params.put("id", groupId + "");
            params.put("user_id", groupContactList.get(position).getUser_id() + "");
            VolleyHttpClient httpClient = VolleyHttpClient.getInstance(context);
            httpClient.post(ApiUrl.CONTACT_DELETE_CONTACT_TAG, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    isRefresh = true;
                    // Removes by the position captured at click time and redraws the whole grid;
                    // once the last member is gone, delete mode is switched off.
                    groupContactList.remove(position);
                    adapter.notifyDataSetChanged();
                    ToastUtil.showShortToast(context, "移除成功！");
                    if (groupContactList.size() == 0) {
                        adapter.setDeleteState();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ToastUtil.showShortToast(context, "移除失败，请重试！");
                }
            });
        } else {
            groupNameEdit.clearFocus();
            allUser.requestFocus();
            // Positions follow adapter counts: with a count of 5, positions 0 to 2 open contact
            // details, 3 opens the picker and 4 toggles delete mode; a count of 1 always opens the
            // picker.
            if (adapter.getItemCount() == 1) {
                Intent intent = new Intent(activity, SelectContactsActivity.class);
                Map<String, String> params = new HashMap<>();
                params.put("id", groupId + "");
                intent.putExtra("source", 1);
                // The picker receives the group id and its loading and success texts; its result
                // returns through onActivityResult with REQUEST_CODE_FOR_SELECT_CONTACT.
                intent.putExtra("params", (Serializable) params);
                intent.putExtra("loading", "添加中...");
                intent.putExtra("success", "添加成功");
                StartActivityUtil.start(activity, intent, REQUEST_CODE_FOR_SELECT_CONTACT);
            } else if (position < adapter.getItemCount() - 2) {
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                intent.putExtra("userId", groupContactList.get(position).getUser_id());
                StartActivityUtil.start(activity, intent);
            } else if (position == adapter.getItemCount() - 2) {
                Intent intent = new Intent(activity, SelectContactsActivity.class);
                Map<String, String> params = new HashMap<>();
                params.put("id", groupId + "");
                intent.putExtra("source", 1);
                intent.putExtra("params", (Serializable) params);
                intent.putExtra("loading", "添加中...");
                intent.putExtra("success", "添加成功");
                StartActivityUtil.start(activity, intent, REQUEST_CODE_FOR_SELECT_CONTACT);
            } else {
                adapter.setDeleteState();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_SELECT_CONTACT:
                    isRefresh = true;
                    getAllUser();
                    break;
            }
            // super is called only for RESULT_OK results.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Setting the result before finishing lets the caller reload after any change made here.
        if (isRefresh) {
            setResult(RESULT_OK, getIntent());
        }
        // The first back press leaves delete mode; only a press outside delete mode finishes the
        // screen.
        if (adapter != null && adapter.getDeleteState()) {
            adapter.setDeleteState();
        } else {
            finish();
            ActivityTransitionUtil.finishActivityTransition(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
