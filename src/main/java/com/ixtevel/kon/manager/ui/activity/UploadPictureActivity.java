package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.PicBase;
import com.ixtevel.kon.manager.service.UploadPicService;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.UploadAdapter;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.BDLocationAddrUtil;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.PictureTypeUtil;
import com.ixtevel.kon.manager.utils.PictureUtil;
import com.ixtevel.kon.manager.utils.ServiceUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.Utils;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * 上传照片：列出待上传的照片（拍的一张 path，或相册选的 picList），补上拍摄位置，
 * 交给UploadPicService逐张上传，按它的广播更新每张的状态
 */
public class UploadPictureActivity extends BaseActivity {

    private static final String UPLOAD_SERVICE = "com.ixtevel.kon.manager.service.UploadPicService";
    private static final int REQUEST_CODE_FOR_TAKE_PHOTO = 22;
    private static final int REQUEST_CODE_FOR_SELECT_PICTURE = 33;
    /**
     * 一次最多上传的张数，与PicTypeAdapter一致
     */
    private static final int MAX_PIC = 6;

    private Activity activity;
    private View uploadLayout;
    private UploadAdapter adapter;
    private List<PicBase> picBaseList;
    private int maxCount;
    private int type;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixtevel.kon.manager.uploadpicturecomplete".equals(intent.getAction())) {
                // 有失败的照片时可以再次上传
                if (intent.getIntExtra("fail", 0) > 0) {
                    setUploadEnabled(true);
                } else {
                    ToastUtil.showShortToast(activity, "照片上传成功！");
                }
                return;
            }
            int id = intent.getIntExtra("id", -1);
            int status = intent.getIntExtra("status", 0);
            adapter.setPicState(id, status);
            // 已上传的不再重传
            if (status == 2 && id >= 0 && id < picBaseList.size()) {
                picBaseList.get(id).setStatus(2);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_picture);
        activity = this;
        type = getIntent().getIntExtra("type", -1);
        picBaseList = (List<PicBase>) getIntent().getSerializableExtra("picList");
        if (picBaseList == null) {
            picBaseList = new ArrayList<>();
            if (getIntent().getStringExtra("path") != null) {
                picBaseList.add(newPicBase(getIntent().getStringExtra("path")));
            }
        }
        // 既没有path也没有picList时不打开
        if (picBaseList.isEmpty()) {
            finish();
            return;
        }
        maxCount = picBaseList.size() + getIntent().getIntExtra("left", MAX_PIC - picBaseList.size());

        setToolbar((Toolbar) findViewById(R.id.toolbar), "上传照片 (" + PictureTypeUtil.getPicType(type) + ")");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new UploadAdapter(activity, getApplicationContext(), picBaseList);
        adapter.setOnDeleteListener(new UploadAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        uploadLayout = findViewById(R.id.upload_layout);
        uploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });

        IntentFilter filter = new IntentFilter("com.ixtevel.kon.manager.uploadpicture");
        filter.addAction("com.ixtevel.kon.driver.uploadingpicture");
        filter.addAction("com.ixtevel.kon.manager.uploadpicturecomplete");
        registerReceiver(receiver, filter);

        UploadPictureActivityPermissionsDispatcher.showAllWithCheck(this);
    }

    private PicBase newPicBase(String path) {
        PicBase picBase = new PicBase();
        picBase.setUrl(path);
        picBase.setTime(System.currentTimeMillis());
        picBase.setLocation("");
        return picBase;
    }

    private void setUploadEnabled(boolean enabled) {
        uploadLayout.setEnabled(enabled);
        uploadLayout.setAlpha(enabled ? 1f : 0.5f);
    }

    private void upload() {
        if (!NetWorkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showShortToast(activity, "网络不可用，请检查网络设置！");
            return;
        }
        setUploadEnabled(false);
        adapter.setAllPicState(0);
        Intent intent = new Intent(activity, UploadPicService.class);
        intent.putExtra("picList", (Serializable) picBaseList);
        intent.putExtra("taskId", getIntent().getLongExtra("taskId", -1));
        intent.putExtra("type", type);
        intent.putExtra("is_role_opr", getIntent().getBooleanExtra("is_role_opr", false));
        startService(intent);
    }

    /**
     * 有定位权限：没有坐标的照片用当前位置，有坐标（相册照片的exif）没有地址的查地址
     */
    void showAll() {
        boolean needLocation = false;
        for (final PicBase picBase : picBaseList) {
            if (picBase.getLat() == 0 && picBase.getLng() == 0) {
                needLocation = true;
            } else if (TextUtils.isEmpty(picBase.getLocation())) {
                reverseGeoCode(picBase);
            }
        }
        if (needLocation) {
            new BDLocationAddrUtil(getApplicationContext(), new BDLocationAddrUtil.LocationFinishListener() {
                @Override
                public void success(double lat, double lng, String address) {
                    // 定位得到的是百度坐标，反算出近似的gps坐标再保存
                    LatLng latLng = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lng)).convert();
                    for (PicBase picBase : picBaseList) {
                        if (picBase.getLat() == 0 && picBase.getLng() == 0) {
                            picBase.setLat(lat * 2 - latLng.latitude);
                            picBase.setLng(lng * 2 - latLng.longitude);
                            picBase.setLocation(address);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void error() {
                }
            });
        }
    }

    /**
     * 照片保存的是gps坐标，转成百度坐标再查地址
     */
    private void reverseGeoCode(final PicBase picBase) {
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    picBase.setLocation(result.getAddress());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        LatLng latLng = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(picBase.getLat(), picBase.getLng())).convert();
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 没有定位权限：照片不带位置
     */
    void deniedAnyOne() {
    }

    void showRationaleForAnyOne(PermissionRequest request) {
        DialogUtil.showRationaleDialog(activity, getString(R.string.permission_rationale_location), request);
    }

    void onAnyOneNeverAskAgain() {
        DialogUtil.showSettingDialog(activity, getString(R.string.permission_never_ask_again_location), false);
    }

    /**
     * 有相机权限：拍照
     */
    void show() {
        Utils.takePhoto(activity, REQUEST_CODE_FOR_TAKE_PHOTO);
    }

    void showRationale(PermissionRequest request) {
        DialogUtil.showRationaleDialog(activity, getString(R.string.permission_rationale_camera), request);
    }

    void onNeverAskAgain() {
        DialogUtil.showSettingDialog(activity, getString(R.string.permission_never_ask_again_camera), false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UploadPictureActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // 删除照片后会重新准备菜单，张数未满时可以再添加
        menu.findItem(R.id.add).setVisible(picBaseList.size() < maxCount);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.add) {
            return super.onOptionsItemSelected(item);
        }
        if (ServiceUtil.isServiceRun(activity, UPLOAD_SERVICE)) {
            ToastUtil.showShortToast(activity, "正在上传照片，请稍后添加。");
            return true;
        }
        new BottomSingleChoiceDialog.Builder(activity)
                .setTitle("照片来源")
                .setPositiveOneButton("拍照", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        UploadPictureActivityPermissionsDispatcher.showWithCheck(UploadPictureActivity.this);
                    }
                })
                .setPositiveTwoButton("从手机相册选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // source 2：选好的照片作为结果返回
                        Intent intent = new Intent(activity, SelectPictureActivity.class);
                        intent.putExtra("source", 2);
                        intent.putExtra("leftCount", maxCount - picBaseList.size());
                        startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_PICTURE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_FOR_TAKE_PHOTO) {
            String path = PictureUtil.compressPicture(PictureUtil.currentPhotoPath);
            if (path != null) {
                picBaseList.add(newPicBase(path));
            }
        } else if (requestCode == REQUEST_CODE_FOR_SELECT_PICTURE && data != null
                && data.getSerializableExtra("picList") != null) {
            picBaseList.addAll((List<PicBase>) data.getSerializableExtra("picList"));
        } else {
            return;
        }
        adapter.notifyDataSetChanged();
        invalidateOptionsMenu();
        setUploadEnabled(true);
        UploadPictureActivityPermissionsDispatcher.showAllWithCheck(this);
    }

    @Override
    public void onBackPressed() {
        if (ServiceUtil.isServiceRun(activity, UPLOAD_SERVICE)) {
            ToastUtil.showShortToast(activity, "将在后台为您完成照片上传！");
            close();
        } else if (uploadLayout.isEnabled()) {
            // 还有没上传的照片，确认后放弃
            new BottomAlertDialog.Builder(activity)
                    .setTitle("取消上传剩余照片？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            close();
                        }
                    })
                    .create()
                    .show();
        } else {
            close();
        }
    }

    private void close() {
        PicTypeActivity.UPDATE_PICTURE = true;
        finish();
        ActivityTransitionUtil.finishActivityTransition(activity);
    }

    @Override
    protected void onDestroy() {
        // onCreate没有打开页面时receiver没有注册
        if (adapter != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
