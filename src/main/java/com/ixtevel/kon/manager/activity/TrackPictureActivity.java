/*
 * Shows a full-screen, zoomable pager over the photos whose count matches the count extra. An
 * overlay shows the visible photo's capture time, address, uploader avatar, type icon and page
 * indicator. onCreate reads the extras; initView then filters the list and builds the views and
 * the adapter. A page-change listener refreshes the overlay from photoLists at the selected
 * position. Tapping a photo toggles the toolbar and bottom bar, and the current page is saved in
 * onSaveInstanceState and restored when the activity is recreated.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.PictureInfo;
import com.ixtevel.kon.manager.photoview.PhotoViewAttacher;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.PictureTypeUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.CircleImageView;
import com.ixtevel.kon.manager.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class TrackPictureActivity extends BaseActionBarNoBackActivity {
    /**
     * Intent extra keys. EXTRA_IMAGE_URLS carries a serialized List of PictureInfo, not plain
     * URLs, and EXTRA_IMAGE_INDEX is a position within the filtered list.
     */
    public static final String PIC_FROM_WHERE = "pic_source";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    private static final String STATE_POSITION = "STATE_POSITION";

    private static final String TAG = "/yoho/android-full/picture_preview";

    private HackyViewPager pager;
    private TextView picTime;
    private TextView picLocation;
    private ImageView picType;
    private TextView indicator;
    private LinearLayout timeLayout;
    private LinearLayout locationLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout tipsLayout;

    private RelativeLayout infoLayout;
    private CircleImageView userIcon;

    private Toolbar toolbar;
    /**
     * Application context, used for the failure toasts shown from image loader callbacks.
     */
    private Context context;
    private Activity activity;
    /**
     * Shared loader singleton, used for both the page images and the avatar.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    /**
     * photoLists is the filtered subset of allPhotoLists that backs the pager. currentPosition
     * indexes into it, and count is the value that each kept item's getCount must equal.
     */
    private List<PictureInfo> photoLists;
    private int currentPosition;
    private int count;
    private List<PictureInfo> allPhotoLists;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        currentPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        Log.d(TAG, currentPosition + "--onCreate()");
        count = getIntent().getIntExtra("count", 0);
        // initView needs this list: when the extra is missing it stays null and the filter loop
        // there fails.
        allPhotoLists = (List<PictureInfo>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        initView();
        // Every step below, including the close-button listener, the page listener and the choice
        // of start page, runs only when the filter kept at least one photo. In that case
        // currentPosition must be a valid index into photoLists.
        if (photoLists.size() != 0) {
            // An empty string hides the time or address row; these getters must not return null,
            // since length() is called on their result.
            if (photoLists.get(currentPosition).getTook_at().length() == 0) {
                timeLayout.setVisibility(View.GONE);
            } else {
                timeLayout.setVisibility(View.VISIBLE);
                picTime.setText(photoLists.get(currentPosition).getTook_at());
            }
            if (photoLists.get(currentPosition).getAddress().length() == 0) {
                locationLayout.setVisibility(View.GONE);
            } else {
                locationLayout.setVisibility(View.VISIBLE);
                picLocation.setText(photoLists.get(currentPosition).getAddress());
            }
            // The avatar is loaded from the uploader's photo_id only when uploader detail exists
            // and its id is non-empty; otherwise the default user icon is shown.
            if (photoLists.get(currentPosition).getUser_id_detail() != null && photoLists.get(currentPosition).getUser_id_detail().getPhoto_id().length() != 0) {
                imageLoader.displayImage(photoLists.get(currentPosition).getUser_id_detail().getPhoto_id(), userIcon, options);
            } else {
                userIcon.setImageResource(R.drawable.ic_default_user);
            }
            // PictureTypeUtil maps the photo's type to the icon resource shown in the overlay.
            picType.setImageResource(PictureTypeUtil.getPicTypeImage(photoLists.get(currentPosition).getType()));
            // The animations wait for the first layout pass so the views have a size and position.
            // The listener then removes itself so that later layout passes do not replay them.
            tipsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    YoYo.with(Techniques.BounceInLeft)
                            .duration(2000)
                            .playOn(infoLayout);
                    YoYo.with(Techniques.FadeIn)
                            .duration(2000)
                            .playOn(userIcon);
                    // API 16 renamed the removal method; older devices only have
                    // removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= 16) {
                        tipsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        tipsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // currentPosition follows the pager so that the overlay always reads the
                    // visible photo.
                    currentPosition = position;
                    Log.d(TAG, currentPosition + "--onPageSelected()");
                    // Same overlay refresh as in onCreate, now for the newly selected page.
                    if (photoLists.get(currentPosition).getTook_at().length() == 0) {
                        timeLayout.setVisibility(View.GONE);
                    } else {
                        timeLayout.setVisibility(View.VISIBLE);
                        picTime.setText(photoLists.get(currentPosition).getTook_at());
                    }

                    if (photoLists.get(currentPosition).getAddress().length() == 0) {
                        locationLayout.setVisibility(View.GONE);
                    } else {
                        locationLayout.setVisibility(View.VISIBLE);
                        picLocation.setText(photoLists.get(currentPosition).getAddress());
                    }

                    if (photoLists.get(currentPosition).getUser_id_detail() != null && photoLists.get(currentPosition).getUser_id_detail().getPhoto_id().length() != 0) {
                        imageLoader.displayImage(photoLists.get(currentPosition).getUser_id_detail().getPhoto_id(), userIcon, options);
                    } else {
                        userIcon.setImageResource(R.drawable.ic_default_user);
                    }

                    picType.setImageResource(PictureTypeUtil.getPicTypeImage(photoLists.get(currentPosition).getType()));

                    // The indicator arguments are one-based: selecting position 2 of 5 pages
                    // passes 3 and 5 to the format string.
                    indicator.setText(getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount()));

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // A position saved before recreation overrides the Intent index. setCurrentItem fires
            // onPageSelected only when the target differs from the pager's current page, so for a
            // start of 0 the overlay and indicator keep the values set above.
            int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
            if (savedInstanceState != null) {
                pagerPosition = savedInstanceState.getInt(STATE_POSITION);
            }
            pager.setCurrentItem(pagerPosition);
        }
    }

    /**
     * 初始化view
     **/
    private void initView() {
        // Filtering must finish before the adapter is attached, because getCount reads photoLists.
        // For example, items with counts 1, 2, 2 and 1 and a count extra of 2 leave the second and
        // third items, which become pages 0 and 1.
        photoLists = new ArrayList<>();
        for (PictureInfo pictureInfo : allPhotoLists) {
            if (pictureInfo.getCount() == count) {
                photoLists.add(pictureInfo);
            }
        }
        context = getApplicationContext();
        activity = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_bg);
        // RGB_565 stores two bytes per pixel against four for ARGB_8888, which halves the memory
        // these large images use at the cost of alpha.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.pic_default_bg)        // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.pic_default_bg)             // 设置图片加载/解码过程中错误时候显示的图片
                .resetViewBeforeLoading(true)                            // 设置图片在加载前是否重置、复位
                .cacheOnDisk(true)                                       // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY)     // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)        // 设置图片的解码类型
                .considerExifParams(true)                  // 设置是否考虑JPEG图像EXIF参数（旋转，翻转）
                .displayer(new FadeInBitmapDisplayer(300))// 淡入
                .build();
        picTime = (TextView) findViewById(R.id.pic_time);
        picLocation = (TextView) findViewById(R.id.pic_location);
        picType = (ImageView) findViewById(R.id.pic_type);
        pager = (HackyViewPager) findViewById(R.id.view_ager);
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter();
        pager.setAdapter(imagePagerAdapter);
        timeLayout = (LinearLayout) findViewById(R.id.time_layout);
        locationLayout = (LinearLayout) findViewById(R.id.location_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        tipsLayout = (RelativeLayout) findViewById(R.id.tips_layout);
        infoLayout = (RelativeLayout) findViewById(R.id.info_layout);
        userIcon = (CircleImageView) findViewById(R.id.user_icon);
        indicator = (TextView) findViewById(R.id.indicator);
        // Starts the indicator at page one; onPageSelected keeps it current after that.
        indicator.setText(getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the page index is saved; the list itself is read again from the Intent on
        // recreation.
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 检查屏幕方向
        int screenOrientation = this.getResources().getConfiguration().orientation;

        // Reads the orientation from the activity's resources and only logs it; no layout change
        // happens here.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d(TAG, "当前为横屏模式！！！");
        } else {
            Log.d(TAG, "当前为竖屏模式！！！");
        }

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
    public void onBackPressed() {
        // Finishes directly instead of going through the superclass back handling.
        finish();
    }

    /**
     * One page view is inflated per photo on demand. That view is itself the key object the pager
     * tracks: isViewFromObject compares against it and destroyItem removes it.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater = getLayoutInflater();

        ImagePagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return photoLists.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // attachToRoot is false so that the adapter adds the page itself, at child index 0,
            // once loading has been set up.
            View imageLayout = inflater.inflate(R.layout.fragment_image_detail, view, false);
            assert imageLayout != null;

            final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            // The attacher adds pinch-zoom to the image view and reports taps through the listener
            // below.
            final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
            attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Both bars flip on each tap, so they show and hide together as long as they
                    // start in the same state.
                    toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE
                            : View.VISIBLE);
                    bottomLayout.setVisibility(bottomLayout.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                }
            });

            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            // A photo with no picture_url is given an empty URI, which the options map to the
            // default placeholder; otherwise the large variant is loaded.
            imageLoader.displayImage(photoLists.get(position).getPicture_url() == null ? "" : photoLists.get(position).getPicture_url().getLarge(),
                    imageView, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            spinner.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            String message = null;
                            // Fail types other than these five leave message null.
                            switch (failReason.getType()) {
                                case UNKNOWN:
                                    message = "Unknown error";
                                    break;
                                case DECODING_ERROR:
                                    message = "Image can't be decoded";
                                    break;
                                case NETWORK_DENIED:
                                    message = "Downloads are denied";
                                    break;
                                case OUT_OF_MEMORY:
                                    message = "Out Of Memory error";
                                    break;
                                case IO_ERROR:
                                    message = "Input/Output error";
                                    break;
                            }
                            ToastUtil.showSortToast(context, message);

                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            spinner.setVisibility(View.GONE);
                            // update makes the attacher recompute its zoom bounds for the drawable
                            // that was just set.
                            attacher.update();
                        }
                    });

            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * The adapter keeps no state of its own and pages are rebuilt from photoLists, so both of
         * these methods do nothing.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
