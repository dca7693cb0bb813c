/*
 * Shows the photos to be uploaded for a task, fills in each photo's position and street address
 * through the Baidu location and geocoding SDK, and hands the whole list to UploadPicService when
 * the upload bar is tapped. Photos arrive in the launching intent, from the camera or from
 * SelectPicActivity, and all live in picBaseList, which the adapter displays. The service reports
 * progress through broadcasts that the inner receiver turns into per-photo states. The upload bar
 * is disabled while an upload runs and re-enabled after a reported failure or when photos are
 * added.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.UploadAdapter;
import com.ixtevel.kon.manager.application.ExitApplication;
import com.ixtevel.kon.manager.entity.PicBase;
import com.ixtevel.kon.manager.service.UploadPicService;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.BDLocationAddrUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.PictureTypeUtil;
import com.ixtevel.kon.manager.utils.PictureUtil;
import com.ixtevel.kon.manager.utils.ServiceUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitPhotoActivity extends BaseActionBarNoBackActivity {

    /**
     * Tag started in onStart and stopped in onStop for analytics tracking.
     */
    private static final String TAG = "/56kon/manager/task_photo_submit";

    /**
     * Both are set only in initView, so they stay unset when onCreate finishes early. context
     * holds the application context, used for toasts, network checks and service checks.
     */
    private Activity activity;
    private Context context;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.list_view)
    ListView listView;

    @Bind(R.id.upload_layout)
    LinearLayout uploadLayout;

    /**
     * Request code for SelectPicActivity, also sent to it as the source extra; camera results use
     * the literal 22 instead.
     */
    public static final int REQUEST_CODE_FOR_SELECT_PICTURE = 40;

    /**
     * Number of photos that may still be added. It is static, so all instances share it. It is
     * read from the intent, decremented for each camera shot and overwritten by the count that
     * SelectPicActivity returns; at zero the add menu item refuses.
     */
    public static int left = 0;

    /**
     * Picture category from the intent, turned into the toolbar title text by PictureTypeUtil.
     */
    private int type;
    /**
     * Photos shown by the adapter and sent to the upload service; the id in progress broadcasts is
     * used as an index into this list.
     */
    private List<PicBase> picBaseList;

    private UploadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_picture);
        ExitApplication.getInstance().addActivity(this);

        // Views must be bound before initView and the listeners use them. The receiver is
        // registered before the extras are checked, so it is registered even when the activity
        // finishes at once, and onDestroy unregisters it.
        ButterKnife.bind(this);
        registerUpload();

        left = getIntent().getExtras().getInt("left");
        type = getIntent().getExtras().getInt("type");
        String path = getIntent().getExtras().getString("path");
        picBaseList = (List<PicBase>) getIntent().getExtras().getSerializable("picList");
        // At least one of a single path or a serialized list is required. Example: a camera path
        // alone becomes a one-item list with the current time and lat and lng 0, which marks it
        // for a location lookup in initView.
        if (path == null && picBaseList == null) {
            finish();
        } else {
            if (picBaseList == null) {
                picBaseList = new ArrayList<>();
                PicBase picBase = new PicBase();
                picBase.setUrl(path);
                picBase.setTime(System.currentTimeMillis());
                picBase.setLat(0);
                picBase.setLng(0);
                picBaseList.add(picBase);
            }
            initView();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubmitPhotoActivity.this.onBackPressed();
                }
            });
            uploadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network only a toast is shown and the bar stays active. Otherwise
                    // the bar is disabled and drawn at alpha 128 of 255 so it cannot start a
                    // second upload. Every photo's state is reset to 0, and the list, taskId and
                    // type (each id defaulting to -1) go to UploadPicService; the receiver
                    // re-enables the bar on failure.
                    if (!NetWorkUtil.isNetworkAvailable(context)) {
                        ToastUtil.showSortToast(context, "网络不可用，请检查网络设置！");
                    } else {
                        uploadLayout.setClickable(false);
                        uploadLayout.getBackground().setAlpha(128);
                        adapter.setAllPicState(0);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("picList", (Serializable) picBaseList);
                        mBundle.putLong("taskId", getIntent().getExtras().getLong("taskId", -1));
                        mBundle.putInt("type", getIntent().getExtras().getInt("type", -1));
                        Intent intent = new Intent();
                        intent.setClass(activity, UploadPicService.class);
                        intent.putExtras(mBundle);
                        startService(intent);
                    }
                }
            });
        }
    }

    /**
     * Sets the title and up arrow, attaches the adapter, then starts lookups. It makes one
     * location request for each photo with a zero latitude or longitude, and one reverse geocode
     * for each photo that has both coordinates but no address. Location results arrive
     * asynchronously, so the second loop only sees photos that already carried coordinates.
     */
    private void initView() {
        context = getApplicationContext();
        activity = this;
        toolbar.setTitle("上传照片 (" + PictureTypeUtil.getPicType(type) + ")");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        adapter = new UploadAdapter(activity, context, picBaseList, uploadLayout);
        listView.setAdapter(adapter);
        for (PicBase picBase : picBaseList) {
            if (picBase.getLat() == 0 || picBase.getLng() == 0) {
                getBdLocation();
            }
        }
        for (PicBase picBase : picBaseList) {
            if (picBase.getLat() != 0 && picBase.getLng() != 0 && TextUtils.isEmpty(picBase.getLocation())) {
                reverseGeoCoder(picBase.getLat(), picBase.getLng());
            }
        }
    }

    /**
     * Looks up the street address for a raw GPS position. The query uses the position after
     * CoordinateConverter turns it from GPS coordinates, but the callback matches photos against
     * the unconverted srcLat and srcLng by exact equality. Every photo at those same coordinates
     * therefore gets the address. A null or failed result leaves the photos unchanged. Each call
     * creates a new GeoCoder.
     */
    private void reverseGeoCoder(double lat, double lng) {
        GeoCoder geoCoder = GeoCoder.newInstance();
        final double srcLat = lat;
        final double srcLng = lng;
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    double lat = srcLat;
                    double lng = srcLng;
                    for (PicBase picBase : picBaseList) {
                        if (picBase.getLat() == lat && picBase.getLng() == lng) {
                            picBase.setLocation(reverseGeoCodeResult.getAddress());
                        }
                    }
                    // Address changes only show once the adapter is told the data changed.
                    adapter.notifyDataSetChanged();
                }
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        LatLng sourceLatLng = new LatLng(lat, lng);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(desLatLng);
        geoCoder.reverseGeoCode(option);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    protected void onDestroy() {
        // The receiver was registered in onCreate and has to be unregistered before the activity
        // is destroyed.
        if (uploadPicBroadcastReceiver != null) {
            unregisterReceiver(uploadPicBroadcastReceiver);
        }
        super.onDestroy();
    }

    private UploadPicBroadcastReceiver uploadPicBroadcastReceiver;

    /**
     * Turns upload-service broadcasts into adapter states. Progress broadcasts carry a photo index
     * in id and a status. Status 2 also sets that photo's own status to 1, so the result stays in
     * picBaseList when the list is sent again. A completion broadcast with a fail count above zero
     * re-enables the upload bar at full alpha so the user can retry; with no failures the bar
     * stays disabled.
     */
    class UploadPicBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.ixtevel.kon.manager.uploadpicture":
                        adapter.setPicState(intent.getIntExtra("id", -1), intent.getIntExtra("status", 0));
                        if (intent.getIntExtra("status", 0) == 2) {
                            picBaseList.get(intent.getIntExtra("id", 0)).setStatus(1);
                        }
                        break;
                    case "com.ixtevel.kon.manager.uploadpicturecomplete":
                        if (intent.getExtras().getInt("fail", 0) > 0) {
                            uploadLayout.setClickable(true);
                            uploadLayout.getBackground().setAlpha(255);
                        }
                        break;
                    // Handled exactly like the first progress action.
                    case "com.ixtevel.kon.driver.uploadingpicture":
                        adapter.setPicState(intent.getIntExtra("id", -1), intent.getIntExtra("status", 0));
                        if (intent.getIntExtra("status", 0) == 2) {
                            picBaseList.get(intent.getIntExtra("id", 0)).setStatus(1);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Subscribes to the three actions the receiver handles; the registration lasts until
     * onDestroy.
     */
    private void registerUpload() {
        uploadPicBroadcastReceiver = new UploadPicBroadcastReceiver();
        IntentFilter uploadPicFilter = new IntentFilter();
        uploadPicFilter.addAction("com.ixtevel.kon.manager.uploadpicture");
        uploadPicFilter.addAction("com.ixtevel.kon.driver.uploadingpicture");
        uploadPicFilter.addAction("com.ixtevel.kon.manager.uploadpicturecomplete");
        registerReceiver(uploadPicBroadcastReceiver, uploadPicFilter);
    }

    /**
     * Requests the current position once. On success, every photo still at lat and lng 0 receives
     * that position and the address from the lookup, and the list is refreshed. Errors are
     * ignored, so those photos keep zero coordinates.
     */
    private void getBdLocation() {
        new BDLocationAddrUtil(context, new BDLocationAddrUtil.LocationFinishListener() {
            @Override
            public void success(double lat, double lng, String address) {
                // The conversion measures the GPS-to-Baidu shift at this point. Example: if lat
                // 30.000 converts to 30.003, the stored latitude becomes 2 × 30.000 − 30.003 =
                // 29.997.
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new LatLng(lat, lng));
                LatLng latLng = converter.convert();
                // Subtract the GPS-to-Baidu offset again to approximate raw GPS coordinates
                lat = lat * 2 - latLng.latitude;
                lng = lng * 2 - latLng.longitude;
                for (PicBase picBase : picBaseList) {
                    if (picBase.getLat() == 0 && picBase.getLng() == 0) {
                        picBase.setLat(lat);
                        picBase.setLng(lng);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the menu shown every time it opens.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add item is handled here. It is refused when no slots are left, or while
        // UploadPicService runs, so that photos cannot join a list being uploaded. Otherwise a
        // dialog offers the camera or SelectPicActivity.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.add:
                if (left == 0) {
                    ToastUtil.showSortToast(context, "当前上传照片数量已达上限！");
                } else {
                    if (ServiceUtil.isServiceRun(context, "com.ixtevel.kon.manager.service.UploadPicService")) {
                        ToastUtil.showSortToast(context, "正在上传照片，请稍后添加。");
                    } else {
                        new BottomSingleChoiceDialog.Builder(activity)
                                .setTitle("照片来源")
                                .setPositiveOneButton("拍照", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        try {
                                            // Starts the camera with request 22, writing into a
                                            // new image file; onActivityResult reads the photo
                                            // back from PictureUtil.currentPhotoPath.
                                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            File imageFile = PictureUtil.createImageFile();
                                            Uri imageUri = Uri.fromFile(imageFile);
                                            takePictureIntent.putExtra(MediaStore.EXTRA_ORIENTATION, 0);
                                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                            startActivityForResult(takePictureIntent, 22);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .setPositiveTwoButton("从手机相册选择", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent();
                                        intent.setClass(activity, SelectPicActivity.class);
                                        Bundle mBundle = new Bundle();
                                        // The picker receives the remaining count so it can limit
                                        // the selection, and returns the new count as left.
                                        mBundle.putInt("leftCount", left);
                                        mBundle.putInt("source", REQUEST_CODE_FOR_SELECT_PICTURE);
                                        intent.putExtras(mBundle);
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
                        result = super.onOptionsItemSelected(item);
                    }
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. A camera result compresses the photo, adds it with
        // zero coordinates and an empty address, and uses up one slot. A selection result replaces
        // left with the returned count and appends the returned photos; it returns early if data
        // or the list is missing, which skips the refresh below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 22: {
                    PicBase mPicBase = new PicBase();
                    mPicBase.setUrl(PictureUtil.compressPicture(PictureUtil.currentPhotoPath));
                    mPicBase.setTime(System.currentTimeMillis());
                    mPicBase.setLat(0);
                    mPicBase.setLng(0);
                    mPicBase.setLocation("");
                    picBaseList.add(mPicBase);
                    left--;
                    break;
                }
                case REQUEST_CODE_FOR_SELECT_PICTURE: {
                    if (data == null) {
                        return;
                    }
                    left = data.getExtras().getInt("left");
                    List<PicBase> mPicBaseList = (List<PicBase>) data.getExtras().getSerializable("picList");
                    if (mPicBaseList == null) {
                        return;
                    }
                    for (int i = 0; i < mPicBaseList.size(); i++) {
                        picBaseList.add(mPicBaseList.get(i));
                    }
                    break;
                }
                default:
                    break;
            }
            // Same lookups as initView, now covering the newly added zero-coordinate photos.
            for (PicBase picBase : picBaseList) {
                if (picBase.getLat() == 0 || picBase.getLng() == 0) {
                    getBdLocation();
                }
            }
            for (PicBase picBase : picBaseList) {
                if (picBase.getLat() != 0 && picBase.getLng() != 0 && TextUtils.isEmpty(picBase.getLocation())) {
                    reverseGeoCoder(picBase.getLat(), picBase.getLng());
                }
            }
            // New photos need uploading, so the bar is re-enabled at full alpha even after an
            // earlier successful upload.
            uploadLayout.setClickable(true);
            uploadLayout.getBackground().setAlpha(255);
            adapter.notifyDataSetChanged();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Every exit path sets PicTypeActivity.UPDATE_PICTURE before finishing. While the service
        // runs, the upload continues in the background.
        if (ServiceUtil.isServiceRun(context, "com.ixtevel.kon.manager.service.UploadPicService")) {
            ToastUtil.showSortToast(context, "物流控将在后台为您完成照片上传！");
            PicTypeActivity.UPDATE_PICTURE = true;
            finish();
            ActivityTransitionUtil.finishActivityTransition(activity);
        } else {
            // A clickable bar means the photos were never sent, or an upload failed or new photos
            // were added, so the user must confirm leaving. A disabled bar with no running service
            // means an upload was started and has ended, so the activity leaves at once.
            if (uploadLayout.isClickable()) {
                new BottomAlertDialog.Builder(activity)
                        .setTitle("取消上传剩余照片？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PicTypeActivity.UPDATE_PICTURE = true;
                        finish();
                        ActivityTransitionUtil.finishActivityTransition(activity);
                    }
                }).create().show();
            } else {
                PicTypeActivity.UPDATE_PICTURE = true;
                finish();
                ActivityTransitionUtil.finishActivityTransition(activity);
            }
        }
    }
}
