package com.ixtevel.kon.manager.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.PicType;
import com.ixtevel.kon.manager.entity.TaskPictures;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.PicTypeAdapter;
import com.ixtevel.kon.manager.ui.adapter.SplitPictureAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.Utils;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 任务照片：按类型（提货、到货、回单、车况、其它）列出照片，可拍照或从相册添加；
 * 没有本任务照片权限、只能看到各分段时，列出分段，从分段进入该段的照片
 */
@RuntimePermissions
public class PicTypeActivity extends BaseActivity implements PicTypeAdapter.OnAddPicClickedListener {

    /**
     * 上传或删除照片后置为true，回到本页时重新加载
     */
    public static boolean UPDATE_PICTURE = false;

    private static final int REQUEST_CODE_FOR_TAKE_PHOTO = 22;

    /**
     * 可上传的照片类型，见PictureTypeUtil
     */
    private static final int[] TYPES = {1, 2, 3, 4, 7};

    private Activity activity;
    private RecyclerView recyclerView;
    private ListView listView;
    private LoadingView loadingView;
    private PicTypeAdapter adapter;
    private long taskId;
    private boolean isRoleOpr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_type);
        activity = this;
        taskId = getIntent().getLongExtra("taskId", -1);
        isRoleOpr = getIntent().getBooleanExtra("is_role_opr", false);

        setToolbar((Toolbar) findViewById(R.id.toolbar), "任务照片");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        listView = (ListView) findViewById(R.id.list_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPictures();
            }
        });

        UPDATE_PICTURE = false;
        loadPictures();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UPDATE_PICTURE) {
            UPDATE_PICTURE = false;
            loadPictures();
        }
    }

    /**
     * task_pictures为各类型的照片；为空而有visible_tasks时只列出分段
     */
    private void loadPictures() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("id", taskId + "");
        VolleyHttpClient.getInstance(activity).get(ApiUrl.TASK_ALL_PICTURES, params, null, loadingView,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (CheckErrorCode.isErrorCode(response)) {
                            GsonUtil.formatJsonVolleyError(activity, response);
                            return;
                        }
                        Gson gson = new Gson();
                        JsonElement taskPictures = new JsonParser().parse(response).getAsJsonObject().get("task_pictures");
                        List<TaskPictures.VisibleTasks> visibleTasks = gson.fromJson(response, TaskPictures.class).getVisible_tasks();
                        if ((taskPictures == null || taskPictures.isJsonNull()) && visibleTasks != null && visibleTasks.size() > 0) {
                            // 末段再放一次，作为终点一行
                            visibleTasks.add(visibleTasks.get(visibleTasks.size() - 1));
                            recyclerView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            listView.setAdapter(new SplitPictureAdapter(activity, visibleTasks));
                            return;
                        }
                        List<PicType> uploaded = taskPictures == null || taskPictures.isJsonNull() ? null
                                : gson.<List<PicType>>fromJson(taskPictures, new TypeToken<List<PicType>>() {
                        }.getType());
                        // 每个类型一行，没有照片的类型也列出，以便添加
                        List<PicType> list = new ArrayList<>();
                        for (int type : TYPES) {
                            PicType picType = null;
                            for (int i = 0; uploaded != null && i < uploaded.size(); i++) {
                                if (uploaded.get(i).getType() == type) {
                                    picType = uploaded.get(i);
                                }
                            }
                            list.add(picType != null ? picType : gson.fromJson("{\"type\":" + type + "}", PicType.class));
                        }
                        listView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter = new PicTypeAdapter(getApplicationContext(), activity, list,
                                getResources().getDisplayMetrics().density, taskId, isRoleOpr);
                        adapter.setOnAddPicClickedListener(PicTypeActivity.this);
                        recyclerView.setAdapter(adapter);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                });
    }

    /**
     * PicTypeAdapter：选择了拍照
     */
    @Override
    public void select() {
        PicTypeActivityPermissionsDispatcher.showAllWithCheck(this);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showAll() {
        Utils.takePhoto(activity, REQUEST_CODE_FOR_TAKE_PHOTO);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForAnyOne(PermissionRequest request) {
        DialogUtil.showRationaleDialog(activity, getString(R.string.permission_rationale_camera), request);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onAnyOneNeverAskAgain() {
        DialogUtil.showSettingDialog(activity, getString(R.string.permission_never_ask_again_camera), false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PicTypeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 照片已写到PictureUtil.currentPhotoPath，由adapter带着类型去上传
        if (requestCode == REQUEST_CODE_FOR_TAKE_PHOTO && resultCode == RESULT_OK && adapter != null) {
            adapter.startUploadPic();
        }
    }
}
