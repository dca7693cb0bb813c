/*
 * Shows a swipeable, zoomable full-screen gallery of the pictures passed in the intent, narrowed
 * to those whose count matches the "count" extra. onCreate reads the extras, and initView filters
 * the list and attaches ImagePagerAdapter to the pager. The info panel (time, address, uploader
 * avatar, type icon) is filled for the current index and is filled again from onPageSelected on
 * every swipe. currentPosition is the shared index into photoLists that both the info panel and
 * the save menu action read. Tapping a page toggles the toolbar and bottom bar, and saving writes
 * the current picture's large image as a JPEG.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.PictureInfo;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.BitmapUtil;
import com.ixtevel.kon.manager.utils.FileUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.PictureTypeUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.HackyViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/*
 *图片预览
 */
public class TrackPictureActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String PIC_FROM_WHERE = "pic_source";
    private static final String TAG = "/yoho/android-full/picture_preview";
    private static final String STATE_POSITION = "STATE_POSITION";
    private HackyViewPager pager;
    /**
     * Index into photoLists of the page on screen. It starts from the intent, onPageSelected
     * updates it, and the info panel and the save action read it.
     */
    private int currentPosition;
    /**
     * The value that each PictureInfo's getCount() must equal for the picture to be shown. It
     * comes from the "count" extra and is 0 when absent.
     */
    private int count;
    private TextView indicator;
    private Activity activity;
    private Context context;
    /**
     * The filtered subset of allPhotoLists that the adapter pages through; initView builds it.
     */
    private List<PictureInfo> photoLists;
    private List<PictureInfo> allPhotoLists;
    private Toolbar toolbar;
    private ImageView userIcon;
    private LinearLayout timeLayout;
    private LinearLayout locationLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout tipsLayout;
    private RelativeLayout infoLayout;
    private TextView picTime, picLocation;
    private ImageView picType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);

        // The starting page; when the activity is recreated, a saved position replaces it further
        // down.
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        currentPosition = pagerPosition;

        count = getIntent().getIntExtra("count", 0);

        // initView iterates this list, so the extra must be present as a List of PictureInfo.
        allPhotoLists = (List<PictureInfo>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);

        // Must run before everything below, because it builds photoLists and looks up every view
        // the following code touches.
        initView();

        // With no matching pictures nothing else is set up: no info panel, no toolbar close
        // handler, no page listener and no jump to the start page.
        if (photoLists.size() == 0) {
            return;
        }


        //信息展示
        if (photoLists.get(currentPosition).getTook_at().length() == 0) {
            timeLayout.setVisibility(View.GONE);
        } else {
            timeLayout.setVisibility(View.VISIBLE);
            picTime.setText(photoLists.get(currentPosition).getTook_at());//时间显示
        }
        if (photoLists.get(currentPosition).getAddress().length() == 0) {
            locationLayout.setVisibility(View.GONE);

        } else {
            locationLayout.setVisibility(View.VISIBLE);
            picLocation.setText(photoLists.get(currentPosition).getAddress());//地址显示
        }
        //用户头像显示
        if (photoLists.get(currentPosition).getUser_id_detail() != null && photoLists.get(currentPosition).getUser_id_detail().getPhoto_id().length() != 0) {
            GlideUtil.loadHeadShot(context, activity, photoLists.get(currentPosition).getUser_id_detail().getPhoto_id(), userIcon);
        } else {
            userIcon.setImageResource(R.drawable.ic_default_user);
        }
        picType.setImageResource(PictureTypeUtil.getPicTypeImage(photoLists.get(currentPosition).getType()));


        // Plays the slide-in and fade-in animations once, after the first layout pass, then
        // unregisters itself so later layouts don't replay them. The SDK check picks the removal
        // method, since removeOnGlobalLayoutListener exists only from API 16.
        tipsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                YoYo.with(Techniques.BounceInLeft).duration(2000).playOn(infoLayout);
                YoYo.with(Techniques.FadeIn).duration(2000).playOn(userIcon);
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
                onBackPressed();//点击返回到原图片列表
            }
        });


        // Keeps currentPosition in step with the visible page and repeats the info-panel logic
        // above for the newly selected picture. It then updates the indicator with the 1-based
        // page number and the total; for example, selecting index 2 of 5 passes 3 and 5.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                          @Override
                                          public void onPageScrolled(int i, float v, int i2) {

                                          }

                                          @Override
                                          public void onPageSelected(int i) {
                                              currentPosition = i;
                                              Log.d(TAG, currentPosition + "--onPageSelected()");
                                              //信息展示
                                              if (photoLists.get(currentPosition).getTook_at().length() == 0) {
                                                  timeLayout.setVisibility(View.GONE);
                                              } else {
                                                  timeLayout.setVisibility(View.VISIBLE);
                                                  picTime.setText(photoLists.get(currentPosition).getTook_at());//时间显示
                                              }
                                              if (photoLists.get(currentPosition).getAddress().length() == 0) {
                                                  locationLayout.setVisibility(View.GONE);

                                              } else {
                                                  locationLayout.setVisibility(View.VISIBLE);
                                                  picLocation.setText(photoLists.get(currentPosition).getAddress());//地址显示
                                              }
                                              if (photoLists.get(currentPosition).getUser_id_detail() != null && photoLists.get(currentPosition).getUser_id_detail().getPhoto_id().length() != 0) {
                                                  GlideUtil.loadHeadShot(context, activity, photoLists.get(currentPosition).getUser_id_detail().getPhoto_id(), userIcon);
                                              } else {
                                                  userIcon.setImageResource(R.drawable.ic_default_user);
                                              }
                                              picType.setImageResource(PictureTypeUtil.getPicTypeImage(photoLists.get(currentPosition).getType()));


                                              indicator.setText(getString(R.string.viewpager_indicator, i + 1,
                                                      pager.getAdapter().getCount()));
                                          }

                                          @Override
                                          public void onPageScrollStateChanged(int i) {

                                          }
                                      }

        );
        // After recreation, the position saved in onSaveInstanceState takes precedence over the
        // intent's index.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        // The page listener is registered first, so a move to a non-zero page goes through
        // onPageSelected and refreshes the info panel and indicator. For page 0 nothing fires, and
        // the values set above stay.
        pager.setCurrentItem(pagerPosition);
    }

    private void initView() {
        // Keeps only entries whose getCount() equals count, in their original order. With count 2
        // and entries counted 1, 2, 2, the pager gets the last two, and currentPosition then
        // indexes into this filtered list.
        photoLists = new ArrayList<PictureInfo>();
        for (PictureInfo p : allPhotoLists) {
            if (p.getCount() == count) {
                photoLists.add(p);
            }
        }

        context = getApplicationContext();
        activity = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Empties the title so only the close icon shows in the toolbar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_bg);
        picTime = (TextView) findViewById(R.id.pic_time);
        picLocation = (TextView) findViewById(R.id.pic_location);
        picType = (ImageView) findViewById(R.id.pic_type);
        pager = (HackyViewPager) findViewById(R.id.view_ager);
        // The adapter is set before the indicator text below is built, because that text reads the
        // adapter's count.
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        pager.setAdapter(adapter);
        timeLayout = (LinearLayout) findViewById(R.id.time_layout);
        locationLayout = (LinearLayout) findViewById(R.id.location_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        tipsLayout = (RelativeLayout) findViewById(R.id.tips_layout);
        infoLayout = (RelativeLayout) findViewById(R.id.info_layout);
        userIcon = (ImageView) findViewById(R.id.user_icon);
        indicator = (TextView) findViewById(R.id.indicator);
        // Shows page 1 of the filtered total; a later jump to another page replaces it through
        // onPageSelected.
        indicator.setText(getString(R.string.viewpager_indicator, 1,
                pager.getAdapter().getCount()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the page on screen so onCreate can restore it after recreation.
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only logs the new orientation; the layout and the pager's position are left as they are.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d(TAG, "当前为横屏模式！！！");
            // land do nothing is ok
        } else {
            Log.d(TAG, "当前为竖屏模式！！！");
            // port do nothing is ok

        }

    }

    @Override
    public void onBackPressed() {
        // Closes the preview directly and returns to the caller.
        finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds the save action that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // With an empty list there is no picture at currentPosition to save, so the action
                // does nothing.
                if (photoLists.isEmpty()) {
                    break;
                }
                // Downloads the current picture's large image as a Bitmap. Once it is ready, it is
                // written at JPEG quality 100 into a picture folder under the SD card base path,
                // with the current time in milliseconds in the file name so successive saves get
                // distinct names. An IOException is only printed, and the user sees no message. A
                // null picture URL object falls back to an empty string.
                Glide.with(activity)
                        .load(photoLists.get(currentPosition).getPicture_url() == null ? "" : photoLists.get(currentPosition).getPicture_url().getLarge())
                        .asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            BitmapUtil.saveImageToSD(context, FileUtil.getSDCardBasePath() + "/56kon/picture/", "56konexport" + System.currentTimeMillis() + ".jpg", resource, 100);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
        // Returns the superclass's result even after handling save.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pages over photoLists. Each page is a freshly inflated layout with its own zoom attacher and
     * image request, and destroyItem removes the page from the container when the pager drops it.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        ImagePagerAdapter() {
            inflater = getLayoutInflater();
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
            View imageLayout = inflater.inflate(R.layout.fragment_image_detail, view, false);
            assert imageLayout != null;
            final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            // Adds pinch-zoom and tap handling to the page's image. A tap toggles the toolbar and
            // the bottom bar together between visible and gone.
            final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
            attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View tappedView, float x, float y) {
                    toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    bottomLayout.setVisibility(bottomLayout.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                }
            });

            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

            // Loads the large image into a custom target so the page's spinner shows while loading
            // and hides on success or failure. A failure also toasts the exception message.
            Glide.with(activity).load(photoLists.get(position).getPicture_url() == null ? "" : photoLists.get(position).getPicture_url().getLarge())
                    .asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    spinner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    ToastUtil.showShortToast(context, e.getMessage());
                    spinner.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    imageView.setImageBitmap(resource);
                    spinner.setVisibility(View.GONE);
                    // The attacher is told that the drawable changed so it recalculates its zoom
                    // and position for the new image's size.
                    attacher.update();
                }
            });


            // The inflated layout itself is the page key: isViewFromObject matches it by equality,
            // and destroyItem removes it.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
