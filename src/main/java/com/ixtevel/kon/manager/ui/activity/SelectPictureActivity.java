/*
 * Lets the user pick pictures from the device's photo folders and passes the picks on. onCreate
 * builds the grid and then asks the permissions dispatcher for storage access. Once access is
 * granted, showAll loads a folder map on a worker thread, and PictureHandler fills the grid from
 * the "所有图片" folder and wires the folder button. The folder panel is inflated from a ViewStub on
 * first use; after that, toggle only plays the slide-in or slide-out animation. The OK button
 * either returns the picks to the caller or forwards them with task extras to
 * UploadPictureActivity.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.PhotoFolder;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.FolderAdapter;
import com.ixtevel.kon.manager.ui.adapter.PicAdapter;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.DisplayUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.Utils;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import permissions.dispatcher.PermissionRequest;

/**
 * The adapter calls back into onClick(), which refreshes the OK button from adapter.getPicList().
 */
public class SelectPictureActivity extends BaseActivity implements PicAdapter.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.select_folder)
    Button selectFolder;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.select_folder_layout)
    RelativeLayout selectFolderLayout;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    /**
     * Tracks whether the panel is shown or sliding in; it flips when an animation starts, not when
     * it ends.
     */
    boolean isFolderViewShow = false;
    /**
     * Becomes true once the ViewStub is inflated and the animations are built, so toggleFolderList
     * inflates only once.
     */
    boolean isFolderViewInit = false;
    /**
     * Holds the application context, used for strings and layout managers; activity is this same
     * instance.
     */
    private Context context;
    private Activity activity;
    /**
     * Handed to PicAdapter at construction; the handler and folder picks refill its contents in
     * place rather than assigning a new list.
     */
    private List<String> list;
    private PicAdapter adapter;
    /**
     * Written by the worker thread in showAll and read by PictureHandler after the message
     * arrives.
     */
    private Map<String, PhotoFolder> map;
    private PictureHandler pictureHandler;
    /**
     * Both sets stay empty until initAnimation adds animators, and toggle depends on that having
     * happened.
     */
    AnimatorSet inAnimatorSet = new AnimatorSet();
    AnimatorSet outAnimatorSet = new AnimatorSet();
    /**
     * Taken from the "source" extra, -1 if absent: 0 and 1 hide the OK button, 2 returns the picks
     * as this activity's result, and any other value starts UploadPictureActivity.
     */
    private int source;
    private Dialog dialog;
    /**
     * From the "leftCount" extra with 6 as default; passed to adapter.setMaxNum and shown as the
     * second number on the OK button.
     */
    private int leftCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
        // Binding must follow setContentView so the IDs resolve against this layout, and it must
        // precede initView, which uses the bound fields.
        ButterKnife.bind(this);

        initView();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPictureActivity.this.onBackPressed();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // If the list getPicList() returns is not Serializable, this cast throws
                // ClassCastException.
                bundle.putSerializable("picList", (Serializable) adapter.getPicList());
                // With source 2, the calling intent itself, now carrying picList, becomes the
                // result.
                if (source == 2) {
                    Intent intent = getIntent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                } else {
                    // Other sources copy taskId and type (default -1) and is_role_opr (default
                    // false), so the calling intent must carry extras.
                    bundle.putLong("taskId", getIntent().getExtras().getLong("taskId", -1));
                    bundle.putInt("type", getIntent().getExtras().getInt("type", -1));
                    bundle.putBoolean("is_role_opr", getIntent().getExtras().getBoolean("is_role_opr", false));
                    StartActivityUtil.start(activity, UploadPictureActivity.class, bundle);
                }

                // Leaving after either branch closes the picker; in the result branch, the caller
                // receives the result set just above.
                SelectPictureActivity.this.onBackPressed();
            }
        });

        // Photo loading waits on storage permission: the dispatcher calls showAll at once if
        // access is granted, otherwise only after the request succeeds.
        SelectPictureActivityPermissionsDispatcher.showAllWithCheck(this);
    }

    private void initView() {
        // Extras are read first because the adapter setup and the button state below depend on
        // them.
        source = getIntent().getIntExtra("source", -1);
        leftCount = getIntent().getIntExtra("leftCount", 6);
        context = KonApplication.getContext();
        activity = this;
        list = new ArrayList<>();

        toolbar.setTitle("选择照片");
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        loadingView.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new PicAdapter(activity, context, list);
        adapter.setOnClickListener(this);
        adapter.setSource(source);
        adapter.setMaxNum(leftCount);
        recyclerView.setAdapter(adapter);

        pictureHandler = new PictureHandler(this);

        // Example: with source 2 and leftCount 6, the button starts disabled, showing
        // finish_indicator formatted from 0 and 6.
        if (source == 0 || source == 1) {
            btnOk.setVisibility(View.GONE);
        } else {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(context.getString(R.string.finish_indicator, 0, leftCount));
            btnOk.setEnabled(false);
        }
    }

    /**
     * Static, with a weak reference, so a pending message does not keep a finished activity alive.
     * It is created in initView on the main thread, so handleMessage runs there and may touch
     * views.
     */
    private static class PictureHandler extends Handler {
        private WeakReference<SelectPictureActivity> weakReference;

        public PictureHandler(SelectPictureActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SelectPictureActivity activity = weakReference.get();
            super.handleMessage(msg);
            // A collected activity means the screen is gone, so the message is dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what){
                // Code 1 is sent only when showAll found a non-empty map.
                case 1:
                    activity.dialog.dismiss();
                    //先获取所有图片
                    activity.list.addAll(activity.map.get("所有图片").getList());
                    // The list was empty before addAll, so inserting list.size() items at 0
                    // matches the change.
                    activity.adapter.notifyItemRangeInserted(0, activity.list.size());

                    Set<String> keys = activity.map.keySet();
                    final List<PhotoFolder> list = new ArrayList<>();

                    // The "所有图片" folder goes to index 0 and is marked selected, matching the grid
                    // just filled; the other folders follow in the map's iteration order.
                    for (String key : keys) {
                        if ("所有图片".equals(key)) {
                            PhotoFolder photoFolder = activity.map.get(key);
                            photoFolder.setIsSelected(true);
                            list.add(0, photoFolder);
                            continue;
                        }
                        list.add(activity.map.get(key));
                    }

                    // The folder button gets its listener only after a successful load, so before
                    // that a tap does nothing.
                    activity.selectFolder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.toggleFolderList(list);
                        }
                    });
                    break;

                // Code 0 (an empty map) lands here: the dialog closes, the empty state shows and
                // the folder bar is hidden.
                default:
                    activity.dialog.dismiss();
                    activity.loadingView.noData(LoadingView.TYPE_PICTURE, false);
                    activity.selectFolderLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick() {
        // Example: two picks with leftCount 6 enable the button and format finish_indicator from 2
        // and 6; no picks disable it.
        if (adapter.getPicList().size() == 0) {
            btnOk.setEnabled(false);
        } else {
            btnOk.setEnabled(true);
        }
        btnOk.setText(context.getString(R.string.finish_indicator, adapter.getPicList().size(), leftCount));
    }

    private void toggleFolderList(final List<PhotoFolder> folderList) {
        // A ViewStub can be inflated only once and then leaves the hierarchy, so later calls only
        // toggle.
        if (isFolderViewInit) {
            toggle();
        } else {
            ViewStub stub = (ViewStub) findViewById(R.id.folder_stub);
            stub.inflate();
            final View dimLayout = findViewById(R.id.dim_layout);
            final RecyclerView listView = (RecyclerView) findViewById(R.id.list_view);
            listView.setItemAnimator(new DefaultItemAnimator());
            listView.setLayoutManager(new LinearLayoutManager(context));

            final FolderAdapter folderAdapter = new FolderAdapter(this, folderList);
            listView.setAdapter(folderAdapter);
            folderAdapter.setOnItemClickListener(new FolderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clearing every flag first leaves exactly one folder selected in the panel.
                    for (PhotoFolder photoFolder : folderList) {
                        photoFolder.setIsSelected(false);
                    }
                    PhotoFolder photoFolder = folderList.get(position);
                    photoFolder.setIsSelected(true);
                    folderAdapter.notifyDataSetChanged();

                    // The grid's list is refilled in place and the adapter is set again, so the
                    // grid rebinds every item of the chosen folder.
                    list.clear();
                    list.addAll(photoFolder.getList());
                    recyclerView.setAdapter(adapter);
                    selectFolder.setText(photoFolder.getName());
                    toggle();
                }
            });

            // Touches on the dim area close the panel and are consumed only while it is shown;
            // otherwise they pass through.
            dimLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean consumed = false;

                    if (isFolderViewShow) {
                        toggle();
                        consumed = true;
                    }

                    return consumed;
                }
            });

            //初始化动画
            initAnimation(dimLayout, listView);

            // The flag and the animations must be ready before this first toggle, which plays
            // inAnimatorSet because isFolderViewShow is still false.
            isFolderViewInit = true;
            toggle();
        }
    }

    private void toggle() {
        // The state flips when an animation starts, so a tap during a running animation starts the
        // opposite set.
        if (isFolderViewShow) {
            outAnimatorSet.start();
            isFolderViewShow = false;
        } else {
            inAnimatorSet.start();
            isFolderViewShow = true;
        }
    }

    private void initAnimation(View dimLayout, RecyclerView listView) {
        // If the theme lacks actionBarSize, actionBarHeight stays 0.
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();

        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, getResources().getDisplayMetrics());
        }
        // Example: if DisplayUtil.getHeight returns 1920 and the action bar is 168 pixels, the
        // panel slides 1920 - 336 - 44 = 1540.
        int height = DisplayUtil.getHeight(this) - actionBarHeight*2 - 44;

        // Slide-in moves the list from height to 0 while the dim layer fades to 0.7 alpha;
        // slide-out runs both in reverse. Each set lasts 300 ms at a linear rate.
        ObjectAnimator alphaInAnimator = ObjectAnimator.ofFloat(dimLayout, "alpha", 0, 0.7f);
        ObjectAnimator alphaOutAnimator = ObjectAnimator.ofFloat(dimLayout, "alpha", 0.7f, 0);
        ObjectAnimator transInAnimator = ObjectAnimator.ofFloat(listView, "translationY", height, 0);
        ObjectAnimator transOutAnimator = ObjectAnimator.ofFloat(listView, "translationY", 0, height);

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        inAnimatorSet.play(transInAnimator).with(alphaInAnimator);
        inAnimatorSet.setDuration(300);
        inAnimatorSet.setInterpolator(linearInterpolator);
        outAnimatorSet.play(transOutAnimator).with(alphaOutAnimator);
        outAnimatorSet.setDuration(300);
        outAnimatorSet.setInterpolator(linearInterpolator);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for request code 33 that carries extras passes its "path" string on
        // as this activity's result and closes the screen; other results go only to the
        // superclass.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Intent intent = new Intent();
                intent.putExtra("path", bundle.getString("path"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass gets the result first; the dispatcher then reacts only to its own request
        // code.
        SelectPictureActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showAll(){
        // The map is built off the main thread, and the handler turns the result into code 1 if
        // folders were found or 0 if none were.
        dialog = new LoadingDialog(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                map = Utils.getPhotos(context);
                pictureHandler.sendEmptyMessage(map.isEmpty() ? 0 : 1);
            }
        }).start();
    }

    /**
     * Without storage permission, the picker just closes.
     */
    void deniedAnyOne(){
        finish();
    }

    /**
     * Shown before asking again; the request's proceed repeats the ask and its cancel closes the
     * screen.
     */
    void showRationaleForAnyOne(PermissionRequest request){
        DialogUtil.showRationaleDialog(activity, context.getString(R.string.permission_rationale_storage), request);
    }

    /**
     * Reached when the user has blocked further prompts; opens the settings dialog instead.
     */
    void onAnyOneNeverAskAgain(){
        DialogUtil.showSettingDialog(activity, context.getString(R.string.permission_never_ask_again_storage), true);
    }
}
