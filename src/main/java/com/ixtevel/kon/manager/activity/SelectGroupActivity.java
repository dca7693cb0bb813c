/*
 * Lets the user pick one or more contact groups and then sends the choice to the server, either to
 * share tracked tasks or to add the groups as collaborators. getGroups fetches the groups into the
 * list, and each row tap toggles an entry in the static listSelected. userIconAdapter then redraws
 * the selected avatars in a one-row grid and updates the confirm count. The confirm button fills
 * the shared params map with the access token and one tag_id per selection, then hands off by
 * source to shareTrack or addShare, which append their own keys and post. On success both set
 * RESULT_OK and leave the screen.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.ImageGridAdapter;
import com.ixtevel.kon.manager.adapter.MyGroupAdapter;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.MyGroup;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectGroupActivity extends BaseActionBarActivity {
    private static final String TAG = "/56kon/android-full/track_share";
    private Context context;
    private Toolbar toolbar;
    private List<String> listTaskId;
    /**
     * Static, so it is shared by every instance; each entry holds "id" (group id) and "url"
     * (member avatars), and the same entries feed the icon grid and the "contacts" result extra.
     */
    public static ArrayList<ContentValues> listSelected;
    private LoadingView loadingView;
    private ListView listView;
    private Activity activity;
    private ImageGridAdapter imageGridAdapter;
    private MyGroupAdapter myGroupAdapter;
    private Button submitOk;
    private GridView iconGridView;
    private float density;
    /**
     * Read from the "shareId" extra, -1 when absent; sent as "id" by a single-task addShare.
     */
    private long shareId;
    /**
     * Rebuilt by the confirm handler before shareTrack or addShare runs, so those methods only
     * append task keys to an already-filled map.
     */
    private Map<String, String> params;
    /**
     * Read from the "source" extra, default 0; the confirm handler uses it to choose the request.
     */
    private int source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();
    }

    /**
     * Adds one indexed key per task id, e.g. ids ["7","9"] become taskids[0]=7 and taskids[1]=9,
     * on top of the token and tag ids already in params. This needs the "taskIds" extra to have
     * been supplied.
     */
    private void shareTrack() {
        for (int i = 0; i < listTaskId.size(); i++) {
            params.put("taskids[" + i + "]", listTaskId.get(i));
        }
        VolleyHttpClient.getInstance(context).post(ApiUrl.ADD_BATCH_TASK_SHARE, params, LoadingUtil.loading(activity, "共享中..."),
                null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        ToastUtil.showSortToast(context, "货跟共享成功！");
                        try {
                            // The analytics call is wrapped so that a failure there still lets the
                            // result be set and the screen close.
                            startGoogleAnalyze("/56kon/android-full/action/track",
                                    "/56kon/android-full/action/track_share");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The result is set before onBackPressed so the caller receives RESULT_OK
                        // when this activity finishes.
                        setResult(Activity.RESULT_OK, new Intent());
                        onBackPressed();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(activity, volleyError);
            }
        });
    }

    /**
     * For a single task (the default when "single_task" is absent), the URL is ADD_TASK_SHARE when
     * source is 1 and ADD_COLLABORATOR_TO_TASK otherwise, and shareId is sent as "id". For several
     * tasks it sends one id[i] per entry of the "tasks" extra to ADD_COLLABORATORS.
     */
    private void addShare(int source) {
        String url;
        Intent intent = getIntent();
        boolean singleTask = intent.getBooleanExtra("single_task", true);
        if (singleTask) {
            if (source == 1) {
                url = ApiUrl.ADD_TASK_SHARE;
            } else {
                url = ApiUrl.ADD_COLLABORATOR_TO_TASK;
            }
            params.put("id", "" + shareId);
        } else {
            url = ApiUrl.ADD_COLLABORATORS;
            // Expects the "tasks" extra to be a serialized List of MyTask.MyTaskDetail; only
            // getTaskid is read from each.
            List<MyTask.MyTaskDetail> tasks = (List<MyTask.MyTaskDetail>) intent.getSerializableExtra("tasks");
            for (int i = 0; i < tasks.size(); i++) {
                params.put("id[" + i + "]", "" + tasks.get(i).getTaskid());
            }
        }
        VolleyHttpClient.getInstance(context).post(url, params, LoadingUtil.loading(activity, "添加中..."),
                null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        ToastUtil.showSortToast(context, "协作人添加成功");
                        Intent intent = new Intent();
                        // Returns the chosen group entries to the caller under "contacts".
                        intent.putParcelableArrayListExtra("contacts", listSelected);
                        setResult(Activity.RESULT_OK, intent);
                        onBackPressed();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(activity, volleyError);
            }
        });
    }

    private void initView() {
        activity = this;
        params = new HashMap<>();
        //初始化数据
        listSelected = new ArrayList<>();
        // The application context, not the activity, is used for toasts, Volley and token reads.
        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        Intent intent = getIntent();
        listTaskId = intent.getStringArrayListExtra("taskIds");
        shareId = intent.getLongExtra("shareId", -1);
        source = intent.getIntExtra("source", 0);
        toolbar.setTitle("选择分组");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        listView = (ListView) findViewById(R.id.contacts_list);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        submitOk = (Button) findViewById(R.id.submit_ok);
        iconGridView = (GridView) findViewById(R.id.icon_grid_view);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Kept for userIconAdapter, which converts the icon grid width from dp to pixels.
        density = dm.density;
        //返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtil.hideInputMethod(activity);
                onBackPressed();
            }
        });

        submitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast and sends no request.
                if (listSelected.size() == 0) {
                    ToastUtil.showSortToast(context, "请选择分组！");
                } else {
                    // Clearing matters because keys are indexed; e.g. after a submit with 3
                    // groups, a retry with 2 would otherwise still send a stale tag_id[2].
                    params.clear();
                    // Uses the in-memory token when present and otherwise the one read from stored
                    // preferences.
                    if (Constants.ACCESS_TOKEN != null) {
                        params.put("access_token", Constants.ACCESS_TOKEN);
                    } else {
                        params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
                    }
                    for (int i = 0; i < listSelected.size(); i++) {
                        params.put("tag_id[" + i + "]", "" + listSelected.get(i).getAsLong("id"));
                    }
                    // A source outside 0–2 falls through, so nothing is sent.
                    switch (source) {
                        case 0:
                            shareTrack();
                            break;
                        case 1:
                            addShare(1);
                            break;
                        case 2:
                            addShare(2);
                            break;
                    }
                }
            }
        });
        getGroups();
    }

    /**
     * Scans listSelected for a matching "id" and returns that stored entry itself, so
     * remove(Object) can drop it; null means the group is not selected.
     */
    private ContentValues isChecked(long groupId) {
        ContentValues contentValues = null;
        for (int i = 0; i < listSelected.size(); i++) {
            if (groupId == listSelected.get(i).getAsLong("id")) {
                contentValues = listSelected.get(i);
                break;
            }
        }
        return contentValues;
    }

    /**
     * Rebuilt after each change. The width is count × 52dp + 12dp; e.g. 3 selections at density 2
     * give 3·52·2 + 12·2 = 336 px. There is one column per item, so the icons stay in a single
     * row.
     */
    private void userIconAdapter() {
        imageGridAdapter = new ImageGridAdapter(context, listSelected);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (imageGridAdapter.getCount() * 52 * density + 12 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        iconGridView.setLayoutParams(lp);
        iconGridView.setNumColumns(imageGridAdapter.getCount());
        iconGridView.setAdapter(imageGridAdapter);
        submitOk.setText("确定(" + listSelected.size() + ")");
        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an icon removes that selection, and both adapters are notified so the
                // group rows and the icons redraw together.
                listSelected.remove(position);
                myGroupAdapter.notifyDataSetChanged();
                imageGridAdapter.notifyDataSetChanged();
                submitOk.setText("确定(" + listSelected.size() + ")");
            }
        });
    }

    private void getGroups() {
        // A local map separate from the params field, so loading groups never disturbs the submit
        // parameters.
        Map<String, String> params = new HashMap<>();
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        VolleyHttpClient.getInstance(context).get(ApiUrl.CONTACT_GROUP_TAG, params, null, loadingView,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response is parsed as a JSON array of MyGroup.
                        List<MyGroup> myGroupList = new Gson().fromJson(response, new TypeToken<List<MyGroup>>() {
                        }.getType());
                        // An empty result shows the no-data state, but the empty adapter is still
                        // attached.
                        if (myGroupList.size() == 0) {
                            loadingView.noData(5, false);
                        } else {
                            loadingView.setVisibility(View.GONE);
                        }
                        myGroupAdapter = new MyGroupAdapter(activity, context, myGroupList, 1);
                        listView.setAdapter(myGroupAdapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Groups with no members ignore taps and can never be selected.
                                if (myGroupList.get(position).getMembers_count() != 0) {
                                    ImageView imageSelected = (ImageView) view.findViewById(R.id.image_selected);
                                    ImageView ivCheck = (ImageView) view.findViewById(R.id.iv_check);
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("id", myGroupList.get(position).getId());
                                    contentValues.put("url", myGroupList.get(position).getMembers_avatar());
                                    // The row's indicator views are flipped from their current
                                    // visibility, not from listSelected.
                                    if (imageSelected.getVisibility() == View.GONE) {
                                        imageSelected.setVisibility(View.VISIBLE);
                                        ivCheck.setVisibility(View.GONE);
                                    } else {
                                        imageSelected.setVisibility(View.GONE);
                                        ivCheck.setVisibility(View.VISIBLE);
                                    }
                                    // If the group is already selected its stored entry is
                                    // removed; otherwise the newly built entry is added.
                                    if (isChecked(myGroupList.get(position).getId()) != null) {
                                        listSelected.remove(isChecked(myGroupList.get(position).getId()));
                                    } else {
                                        listSelected.add(contentValues);
                                    }
                                    userIconAdapter();
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(activity, volleyError);
                loadingView.loadError();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopGoogleAnalyze in onStop.
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }
}
