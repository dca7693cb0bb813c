package com.ixtevel.kon.manager.photoview;

import android.widget.ImageView;

/**
 * 图片缩放：即PhotoView库（uk.co.senab.photoview）的PhotoViewAttacher
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
