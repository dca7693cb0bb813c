/*
 * Shows a swipeable full-screen gallery of the PictureInfo items passed in the launching intent,
 * with a caption strip for the shown photo's time, place and uploader avatar. onCreate reads the
 * extras and initView binds the views and installs the pager adapter. A page-change listener then
 * refreshes the caption and the "n of total" indicator whenever the page changes. photoLists and
 * currentPosition are shared by the adapter, that listener and the delete menu, so the list must
 * be set before initView builds the adapter. A confirmed delete posts to the server and on success
 * either closes the screen or removes the entry and rebuilds the pager.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.PictureInfo;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.PictureTypeUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.HackyViewPager;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerActivity extends BaseActivity {
    /**
     * The extra under this key carries a serializable List of PictureInfo, not plain URL strings;
     * onCreate reads it with getSerializableExtra.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";// 展示图片的链接
    public static final String EXTRA_IMAGE_INDEX = "image_index";// 当前查看图片的位置索引
    /**
     * Not read in this class; onCreate reads the source under the literal key "source".
     */
    public static final String PIC_FROM_WHERE = "pic_source";// 图片来源
    private static final String TAG = "/yoho/android-full/picture_preview";
    private HackyViewPager pager;
    private RelativeLayout tipsLayout, infoLayout, bottomLayout;
    private Toolbar toolbar;
    private TextView indicator;
    private TextView picTime, picLocation;
    private ImageView userIcon;
    private LinearLayout timeLayout, locationLayout;

    /**
     * Bundle key for the page index that onSaveInstanceState writes and onCreate reads back after
     * recreation.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    /**
     * 0 enables the uploader avatar and the delete menu; 1 hides the avatar in initView. It is 0
     * when the extra is missing.
     */
    private int source; // 图片来源

    /**
     * activity is this screen and is used for Glide and dialogs; context is the application
     * context and is used for toasts and token reads.
     */
    private Activity activity;
    private Context context;
    /**
     * Passed to PictureTypeUtil for the type icon and the delete prompt; it is 1 when the "type"
     * extra is absent.
     */
    private int type; //图片类型
    /**
     * Index into photoLists of the page on screen; onPageSelected writes it and the delete flow
     * reads it.
     */
    private int currentPosition;
    /**
     * Kept so the delete success handler can call onPageSelected itself after replacing the
     * adapter.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Read by the adapter, the caption code and delete; a successful delete removes entries from
     * this same list.
     */
    private List<PictureInfo> photoLists;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        // The starting page is 0 by default and is copied into currentPosition, so the caption
        // below matches the first page before any page callback fires.
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        currentPosition = pagerPosition;
        type=getIntent().getIntExtra("type",1);
        source = getIntent().getIntExtra("source", 0);
        // Must be read before initView, because the adapter's getCount and the indicator text both
        // use photoLists.
        photoLists= (List<PictureInfo>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        initView();

        //设置图片的拍摄时间
        if (photoLists.get(currentPosition).getTook_at().length() == 0) {
            timeLayout.setVisibility(View.GONE);
        } else {
            timeLayout.setVisibility(View.VISIBLE);
            picTime.setText(photoLists.get(currentPosition).getTook_at());
        }

        //设置图片拍摄的地点
        if (photoLists.get(currentPosition).getAddress().length() == 0) {
            locationLayout.setVisibility(View.GONE);
        } else {
            locationLayout.setVisibility(View.VISIBLE);
            picLocation.setText(photoLists.get(currentPosition).getAddress());
        }

        //设置图片对应用户信息
        if (source==0){
            // Falls back to the default avatar when there is no uploader detail or its photo id is
            // empty.
            if (photoLists.get(currentPosition)!=null && photoLists.get(currentPosition).getUser_id_detail()!=null && photoLists.get(currentPosition).getUser_id_detail().getPhoto_id().length()!=0){
                GlideUtil.loadHeadShot(context,activity,photoLists.get(currentPosition).getUser_id_detail().getPhoto_id(),userIcon);
            }else{
                userIcon.setImageResource(R.drawable.ic_default_user);
            }
        }


        // The animations wait for the first layout pass so the views have a size. The listener
        // removes itself after one run, so they play only once.
        tipsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //实例化提示语动画
                YoYo.with(Techniques.BounceInLeft).duration(2000).playOn(infoLayout);
                if (source == 0) {
                    //显示上传者头像动画
                    YoYo.with(Techniques.FadeIn).duration(2000).playOn(userIcon);
                }
                // removeOnGlobalLayoutListener exists from API 16; older versions only have
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    tipsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    tipsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        //设置toolbar的状态
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Repeats the caption logic from onCreate, because ViewPager does not report a selection
        // for the initial page 0, so onCreate must fill the caption itself.
        pager.setOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                Log.d(TAG, currentPosition + "--onPageSelected()");
                //设置图片的拍摄时间
                if (photoLists.get(currentPosition).getTook_at().length() == 0) {
                    timeLayout.setVisibility(View.GONE);
                } else {
                    timeLayout.setVisibility(View.VISIBLE);
                    picTime.setText(photoLists.get(currentPosition).getTook_at());
                }

                //设置图片拍摄的地点
                if (photoLists.get(currentPosition).getAddress().length() == 0) {
                    locationLayout.setVisibility(View.GONE);
                } else {
                    locationLayout.setVisibility(View.VISIBLE);
                    picLocation.setText(photoLists.get(currentPosition).getAddress());
                }

                if (source == 0) {
                    //设置上传者头像
                    if (photoLists.get(currentPosition).getUser_id_detail() != null && photoLists.get(currentPosition).getUser_id_detail().getPhoto_id().length() != 0) {
                        GlideUtil.loadHeadShot(context, activity, photoLists.get(currentPosition).getUser_id_detail().getPhoto_id(), userIcon);
                    } else {
                        userIcon.setImageResource(R.drawable.ic_default_user);
                    }
                }

                // The indicator is 1-based: position 0 of a 5-photo list passes 1 and 5 to the
                // viewpager_indicator string.
                indicator.setText(getString(R.string.viewpager_indicator,
                        position + 1, pager.getAdapter().getCount()));


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // After recreation the saved page overrides the index from the intent.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        // Moving to a nonzero page fires onPageSelected, which refreshes the caption and the
        // indicator; staying on page 0 fires nothing.
        pager.setCurrentItem(pagerPosition);
    }

    private void initView(){
        context=getApplicationContext();
        activity=this;

        toolbar= (Toolbar) findViewById(R.id.toolbar);
        // An empty title leaves only the navigation icon in the toolbar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_bg);

        picTime = (TextView) findViewById(R.id.pic_time);
        picLocation = (TextView) findViewById(R.id.pic_location);

        //设置图片类型对应图标
        ImageView picType= (ImageView) findViewById(R.id.pic_type);
        picType.setImageResource(PictureTypeUtil.getPicTypeImage(type));

        pager= (HackyViewPager) findViewById(R.id.view_ager);
        // Each page is built from photoLists, so the list has to be loaded before the adapter is
        // attached here.
        pager.setAdapter(new ImagePagerAdapter());

        timeLayout = (LinearLayout) findViewById(R.id.time_layout);
        locationLayout = (LinearLayout) findViewById(R.id.location_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        tipsLayout = (RelativeLayout) findViewById(R.id.tips_layout);
        infoLayout = (RelativeLayout) findViewById(R.id.info_layout);
        userIcon = (ImageView) findViewById(R.id.user_icon);
        // source is already set by onCreate before initView runs, so this check sees the value
        // from the intent.
        if (source == 1) {
            userIcon.setVisibility(View.GONE);
        }
        indicator = (TextView) findViewById(R.id.indicator);
        // Starts at 1 whatever the intent index is; onPageSelected rewrites it once the pager
        // moves.
        indicator.setText(getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount()));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Records the pager's current page so onCreate can move back to it after recreation.
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the new orientation; no layout is changed here.
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向
        if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            //当前为横屏
            Log.d(TAG, "当前为横屏模式！！！");
        } else {
            //当前为竖屏
            Log.d(TAG, "当前为竖屏模式！！！");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        // delete_menu supplies the delete item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.delete_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false for any source other than 0 keeps the menu hidden, so only source 0
        // offers delete.
        return source == 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                // Only the uploader may delete: if the uploader detail is missing, or the uid in
                // the stored access token differs from the uploader id, a toast is shown and
                // nothing is sent.
                if (photoLists.get(currentPosition).getUser_id_detail() == null || AccessTokenUtil.readAccessToken(context).getUid()!=photoLists.get(currentPosition).getUser_id_detail().getId()){
                    ToastUtil.showShortToast(context,"您只能删除自己上传的照片！");
                    return true;
                }else{
                BottomAlertDialog.Builder customBuilder = new BottomAlertDialog.Builder(this);
                // The delete waits for the user to confirm in a bottom dialog whose title names
                // the picture type.
                customBuilder.setTitle("确认删除当前" + PictureTypeUtil.getPicType(type) + "的照片吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Map<String, String> params = new HashMap<>();
                                Log.d(TAG, currentPosition + "--onDelete()");
                                params.put("access_token", Constants.ACCESS_TOKEN);
                                // With a single photo, index 0 is the only entry, so it is used
                                // directly.
                                if (photoLists.size() == 1) {
                                    params.put("picture_id", photoLists.get(0).getPicture_id());
                                } else {
                                    params.put("picture_id", photoLists.get(currentPosition).getPicture_id());
                                }
                                //点击删除，发送删除网络请求
                                VolleyHttpClient.getInstance(context).post(ApiUrl.DELETE_TASK_PICTURE, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.d(TAG, response);
                                        // This static flag on PicTypeActivity marks its picture
                                        // list as changed.
                                        PicTypeActivity.UPDATE_PICTURE=true;
                                        ToastUtil.showShortToast(context, "删除成功！");
                                        // Deleting the last photo leaves nothing to show, so the
                                        // screen closes with a zoom animation.
                                        if (photoLists.size() == 1) {
                                            finish();
                                            overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                                        } else {
                                            // A fresh adapter makes the pager rebuild every page
                                            // from the shortened list instead of keeping views for
                                            // positions that moved. ViewPager clamps -1 to 0, so
                                            // deleting the first photo shows the new first one;
                                            // deleting index 2 of 3 leaves two photos and shows
                                            // index 1. The new adapter starts on page 0, where
                                            // ViewPager reports no selection, so the page shown is
                                            // passed to the listener for its caption and position.
                                            photoLists.remove(currentPosition);
                                            pager.setAdapter(new ImagePagerAdapter());
                                            pager.setCurrentItem(currentPosition - 1);
                                            pageChangeListener.onPageSelected(pager.getCurrentItem());
                                        }

                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // On failure the error goes to GsonUtil, and the list and
                                        // pager stay as they were.
                                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                                    }
                                });


                            }
                        })
                        .create()
                        .show();
                }
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        // ActivityCompat.finishAfterTransition runs the exit transition on API 21 and later and
        // falls back to a plain finish on older versions.
        ActivityCompat.finishAfterTransition(this);
    }


    /**
     * Builds each page on demand from photoLists. getCount reads the list live, so after a removal
     * the adapter is replaced rather than notified.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        ImagePagerAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page object is the view added in instantiateItem, so destroying a page only
            // detaches that view.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return photoLists != null ? photoLists.size() : 0;
        }

        @Override
        public Object instantiateItem(final ViewGroup view, final int position) {
            View imageLayout = inflater.inflate(R.layout.fragment_image_detail, view, false);
            assert imageLayout != null;
            final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            // Every page's image gets the same transition name, the value of EXTRA_IMAGE_URLS.
            ViewCompat.setTransitionName(imageView, EXTRA_IMAGE_URLS);
            // PhotoViewAttacher adds pinch zoom and photo-tap detection to the ImageView.
            final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);

            attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Tapping the photo toggles the toolbar and the bottom bar between visible and
                    // gone.
                    toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    bottomLayout.setVisibility(bottomLayout.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                }
            });
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            Glide
                    .with(activity)
                    .load(photoLists.get(position).getPicture_url() == null ? "" : photoLists.get(position).getPicture_url().getLarge())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                            imageView.setImageBitmap(bitmap);
                            spinner.setVisibility(View.GONE);
                            // update makes the attacher recompute its zoom bounds for the new
                            // bitmap; without it the bounds would still match the earlier
                            // drawable.
                            attacher.update();
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            spinner.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // Shows the load exception's message as a toast and hides the spinner
                            // so it does not spin forever.
                            ToastUtil.showShortToast(context, e.getMessage());
                            spinner.setVisibility(View.GONE);
                        }
                    });
            // The page view goes into the container before being returned, as PagerAdapter
            // requires of instantiateItem.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object returned by instantiateItem is the page view itself, so identity with
            // the view decides the match.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null saves no adapter state; the page index survives recreation only through
         * STATE_POSITION.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
