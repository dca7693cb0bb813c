/*
 * Fills a vertical container with advertisement rows built from the big_ads contents of the app
 * configuration. Each content of type banner becomes one full-width image, and each of type split
 * becomes a pair of left and right images; any other type adds no row. Before a row is shown, its
 * target links are rewritten through ReplaceUtil.replaceUrl and stored back into the content
 * objects, so the click handlers read the rewritten link. A click opens the target either with an
 * external viewer, when blank is 1, or inside ActionActivity through StartActivityUtil. The
 * container height is then set from the number of contents.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.AppConfigs;
import com.ixtevel.kon.manager.ui.activity.ActionActivity;

import java.util.List;

public class InitEnterpriseNoticeUtils {
    /**
     * The container is cleared first, so calling this again with new configuration replaces the
     * rows instead of appending to them. Every entry counts toward the final height, even one of
     * an unknown type that adds no view.
     */
    public static void initNotice(final FragmentActivity activity, AppConfigs.AdsBean bigAds, LinearLayout llBigAds) {
        final List<AppConfigs.AdsBean.BigAdsBean.ContentsBean> contents = bigAds.getBig_ads().getContents();
        llBigAds.removeAllViews();
        for (final AppConfigs.AdsBean.BigAdsBean.ContentsBean content : contents) {
            if ("banner".equals(content.getType())) {
                // Inflating with a null parent drops the root's layout_ attributes, so addView
                // later gives the row the container's default layout params.
                LinearLayout llBanner = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_big_ads_banner, null);
                ImageView ivImage = (ImageView) llBanner.findViewById(R.id.iv_img);
                // The raw target is read here, and the rewritten one is stored back into content
                // before the listener is attached, so onClick, which calls content.getTarget(),
                // uses the replaced link.
                String target = content.getTarget();
                // 替换公告链接
                content.setTarget(ReplaceUtil.replaceUrl(activity, target));
                llBigAds.addView(llBanner);
                // Glide shows home_ad_3 while the image loads and keeps it when loading fails.
                Glide.with(activity).load(content.getStyle().getImage()).placeholder(R.drawable.home_ad_3)
                        .error(R.drawable.home_ad_3).into(ivImage);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A blank value of 1 opens the target with ACTION_VIEW outside the app;
                        // any other value, 0 included, opens it in ActionActivity with url and tag
                        // extras.
                        if (1 == content.getBlank()) {
                            Intent intent;
                            // Uri.parse or startActivity can throw, for example
                            // ActivityNotFoundException when no app handles the URI; the catch
                            // swallows it, so the click then does nothing.
                            try {
                                Uri uri = Uri.parse(content.getTarget());
                                intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                // 浏览器异常
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("url", content.getTarget());
                            intent.putExtra("tag", "in/androidM/ad/ad");
                            StartActivityUtil.start(activity, ActionActivity.class, intent);
                        }
                    }
                });
            } else if ("split".equals(content.getType())) {
                // A split row holds two images side by side, and each side has its own target,
                // blank flag and image.
                LinearLayout llSplit = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_big_ads_split, null);
                ImageView ivLeft = (ImageView) llSplit.findViewById(R.id.iv_left);
                ImageView ivRight = (ImageView) llSplit.findViewById(R.id.iv_right);
                // Both targets are read before either is replaced; getItems(), getLeft() and
                // getRight() must be non-null for a split entry, or this line throws.
                String targetLeft = content.getItems().getLeft().getTarget();
                String targetRight = content.getItems().getRight().getTarget();
                // 替换公告链接
                content.getItems().getLeft().setTarget(ReplaceUtil.replaceUrl(activity, targetLeft));
                content.getItems().getRight().setTarget(ReplaceUtil.replaceUrl(activity, targetRight));
                llBigAds.addView(llSplit);
                // The left and right images use different drawables, home_ad_1 and home_ad_2, both
                // while loading and on failure.
                Glide.with(activity).load(content.getItems().getLeft().getStyle().getImage()).
                        placeholder(R.drawable.home_ad_1).error(R.drawable.home_ad_1).into(ivLeft);
                Glide.with(activity).load(content.getItems().getRight().getStyle().getImage()).
                        placeholder(R.drawable.home_ad_2).error(R.drawable.home_ad_2).into(ivRight);
                ivLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target is read at click time, after the replacement above, so it is
                        // the rewritten link.
                        String target = content.getItems().getLeft().getTarget();
                        if (1 == content.getItems().getLeft().getBlank()) {
                            Intent intent;
                            try {
                                Uri uri = Uri.parse(target);
                                intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                // 浏览器异常
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("url", target);
                            intent.putExtra("tag", "in/androidM/ad/ad");
                            StartActivityUtil.start(activity, ActionActivity.class, intent);
                        }
                    }
                });
                // This handler does the same dispatch as the left image, using the right item's
                // target and blank flag.
                ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String target = content.getItems().getRight().getTarget();
                        if (1 == content.getItems().getRight().getBlank()) {
                            Intent intent;
                            try {
                                Uri uri = Uri.parse(target);
                                intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                // 浏览器异常
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("url", target);
                            intent.putExtra("tag", "in/androidM/ad/ad");
                            StartActivityUtil.start(activity, ActionActivity.class, intent);
                        }
                    }
                });
            }
        }
        // The cast requires llBigAds to sit inside a LinearLayout and to already carry layout
        // params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBigAds.getLayoutParams();
        // Each content gets 91dp converted by dip2px, so three contents give three times that
        // pixel value.
        layoutParams.height = contents.size() * DensityUtil.dip2px(activity, 91);
        // Setting the params again makes the view request a new layout with the new height.
        llBigAds.setLayoutParams(layoutParams);
    }
}
