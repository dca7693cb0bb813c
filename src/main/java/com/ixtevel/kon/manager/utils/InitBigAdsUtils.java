/*
 * Builds the home ad block from config data. It clears llBigAds, then for each content entry
 * inflates a view by its type and appends it: a single banner image, a left/right split of two
 * images, or a swipeable slide of fragments with a page indicator. Before binding, every target
 * link is run through ReplaceUtil and written back into the data object, and the click handlers
 * read those stored targets later. Entries of any other type add no view but still count toward
 * the height set at the end.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.ui.activity.ActionActivity;
import com.ixtevel.kon.manager.ui.adapter.BaseFragmentAdapter;
import com.ixtevel.kon.manager.ui.fragment.SlideAdsFragment;
import com.ixtevel.kon.manager.widget.SplitePageView;

import java.util.ArrayList;
import java.util.List;

public class InitBigAdsUtils {

    public static void initBigAds(final FragmentActivity activity, Fragment fragment, ConfigApp.User.BigAds data, LinearLayout llBigAds) {
        final List<ConfigApp.User.BigAds.Content> contentList = data.getContents();
        // Clearing first means a repeated call replaces the views instead of appending a second
        // set.
        llBigAds.removeAllViews();
        for (final ConfigApp.User.BigAds.Content content : contentList) {
            if ("banner".equals(content.getType())) {
                ImageView ivImage;
                // Inflated with no parent, so the root's layout params from XML are not applied;
                // addView gives it default ones.
                LinearLayout llBanner = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_big_ads_banner, null);
                ivImage = (ImageView) llBanner.findViewById(R.id.iv_img);
                // 替换连接中的变量
                String url = content.getTarget();
                // The substituted link is stored back into content, so the click listener below,
                // which reads content.getTarget() at click time, uses it.
                url = ReplaceUtil.replaceUrl(activity, url);
                content.setTarget(url);

                llBigAds.addView(llBanner);
                Glide.with(activity).load(content.getStyle().getImage())
                        .placeholder(R.drawable.home_ad_3).error(R.drawable.home_ad_3).into(ivImage);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank 1 hands the link to an external app through ACTION_VIEW, and any
                        // exception, such as no app able to open it, is swallowed so the tap does
                        // nothing. Any other value opens the link inside ActionActivity with url
                        // and tag extras. In both cases the {SOURCE} placeholder is filled at
                        // click time.
                        if (1 == content.getBlank()) {
                            try {
                                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        content.getTarget().replace("{SOURCE}", "010632")));
                                activity.startActivity(it);
                            } catch (Exception e) {

                            }

                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("url", content.getTarget().replace("{SOURCE}", "010632"));
                            intent.putExtra("tag", "in/androidM/ad/ad");
                            StartActivityUtil.start(activity, ActionActivity.class, intent);
                        }
                    }
                });
            } else if ("split".equals(content.getType())) {
                ImageView ivLeft, ivRight;
                LinearLayout llSplit = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_big_ads_split, null);
                ivLeft = (ImageView) llSplit.findViewById(R.id.iv_left);
                ivRight = (ImageView) llSplit.findViewById(R.id.iv_right);

                // 替换连接中的变量
                String urlLeft = content.getItems().getLeft().getTarget();
                String urlRight = content.getItems().getRight().getTarget();
                urlLeft = ReplaceUtil.replaceUrl(activity, urlLeft);
                urlRight = ReplaceUtil.replaceUrl(activity, urlRight);
                content.getItems().getLeft().setTarget(urlLeft);
                content.getItems().getRight().setTarget(urlRight);

                llBigAds.addView(llSplit);
                // Each side has its own placeholder drawable, shown while loading and when loading
                // fails.
                Glide.with(activity).load(content.getItems().getLeft().getStyle().getImage())
                        .placeholder(R.drawable.home_ad_1).error(R.drawable.home_ad_1).into(ivLeft);
                Glide.with(activity).load(content.getItems().getRight().getStyle().getImage())
                        .placeholder(R.drawable.home_ad_2).error(R.drawable.home_ad_2).into(ivRight);

                ivLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the banner: blank 1 opens the link externally, any other
                        // value opens ActionActivity.
                        String link = content.getItems().getLeft().getTarget();
                        if (1 == content.getItems().getLeft().getBlank()) {
                            try {
                                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        link.replace("{SOURCE}", "010632")));
                                activity.startActivity(it);
                            } catch (Exception e) {
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("url", link.replace("{SOURCE}", "010632"));
                            intent.putExtra("tag", "in/androidM/ad/ad");
                            StartActivityUtil.start(activity, ActionActivity.class, intent);
                        }
                    }
                });
                ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors the left handler but reads the right item.
                        String link = content.getItems().getRight().getTarget();
                        if (1 == content.getItems().getRight().getBlank()) {
                            try {
                                Intent it = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(link.replace("{SOURCE}", "010632")));
                                activity.startActivity(it);
                            } catch (Exception e) {
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("url", link.replace("{SOURCE}", "010632"));
                            intent.putExtra("tag", "in/androidM/ad/ad");
                            StartActivityUtil.start(activity, ActionActivity.class, intent);
                        }
                    }
                });

            } else if ("slide".equals(content.getType())) {
                ViewPager viewPager;
                // Inflated without attaching, since the third argument is false, and added
                // explicitly just below.
                RelativeLayout rlSlide = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.layout_big_ads_slide, null, false);
                viewPager = (ViewPager) rlSlide.findViewById(R.id.view_pager);
                final SplitePageView splitePageView = (SplitePageView) rlSlide.findViewById(R.id.splite_view);
                llBigAds.addView(rlSlide);

                // The indicator gets one point per page; the count matches the fragments built in
                // the loop below.
                splitePageView.initPoint(activity, content.getPages().size());

                List<Fragment> fragmentList = new ArrayList<>();
                // Each page's target is substituted and stored before SlideAdsFragment.newInstance
                // receives the page.
                for (ConfigApp.User.BigAds.Content.Page page : content.getPages()) {
                    // 替换连接中的变量
                    String url = page.getTarget();
                    url = ReplaceUtil.replaceUrl(activity, url);
                    page.setTarget(url);
                    fragmentList.add(SlideAdsFragment.newInstance(page));
                }
                // Uses the host fragment's child fragment manager, so the slide fragments are
                // nested inside fragment and follow its lifecycle.
                viewPager.setAdapter(new BaseFragmentAdapter(fragment.getChildFragmentManager(), fragmentList));
                // 添加页面改变的事件
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // The page index is 0-based but the indicator position passed is 1-based:
                        // selecting page 0 lights point 1.
                        splitePageView.setPointPosision(i + 1);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
        }

        // Height is fixed at 91 dp per content entry, whatever its type: three entries give 3 × 91
        // dp converted to pixels. The cast requires llBigAds to sit inside a LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBigAds.getLayoutParams();
        layoutParams.height = contentList.size()
                * DensityUtil.dip2px(activity, (float) 91);
        llBigAds.setLayoutParams(layoutParams);
    }

}
