package com.ixtevel.kon.manager.utils;

import android.widget.ImageView;

import com.ixtevel.kon.manager.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Universal-Image-Loader加载图片（旧版页面使用），首次使用时以默认配置初始化；options为null时用对应的默认选项
 */
public class ImageLoadingUtil {

    /**
     * 头像：圆形，加载中和失败显示默认头像
     */
    public static DisplayImageOptions getDisplayOptionsForIcon() {
        return builder(R.drawable.ic_default_user).displayer(new CircleBitmapDisplayer()).build();
    }

    public static DisplayImageOptions getDisplayOptionsForThumbnail() {
        return builder(R.drawable.pic_default_bg).build();
    }

    /**
     * 圆角图片，cornerRadius单位为像素
     */
    public static DisplayImageOptions getDisplayOptionsForRounded(int cornerRadius) {
        return builder(R.drawable.pic_default_bg).displayer(new RoundedBitmapDisplayer(cornerRadius)).build();
    }

    /**
     * 本地图片：不做磁盘缓存，按EXIF方向显示
     */
    public static DisplayImageOptions getDisplayOptionsForLocal() {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.pic_default_bg)
                .cacheInMemory(true)
                .considerExifParams(true)
                .build();
    }

    public static void iconImageLoading(ImageView imageView, String url, DisplayImageOptions options) {
        display(imageView, url, options != null ? options : getDisplayOptionsForIcon());
    }

    public static void thumbnailImageLoading(ImageView imageView, String url, DisplayImageOptions options) {
        display(imageView, url, options != null ? options : getDisplayOptionsForThumbnail());
    }

    public static void localImageLoading(ImageView imageView, String uri, DisplayImageOptions options) {
        display(imageView, uri, options != null ? options : getDisplayOptionsForLocal());
    }

    private static DisplayImageOptions.Builder builder(int defaultImage) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }

    private static void display(ImageView imageView, String uri, DisplayImageOptions options) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        imageLoader.displayImage(uri, imageView, options);
    }
}
