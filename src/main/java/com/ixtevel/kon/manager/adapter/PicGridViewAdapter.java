/*
 * Shows a grid of remote pictures, loading each PictureInfo's thumbnail URL with Universal Image
 * Loader. A tap opens ImagePagerActivity with the whole list and the tapped index. type and source
 * do not affect the display and are only passed on as intent extras.
 */
package com.ixtevel.kon.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.ImagePagerActivity;
import com.ixtevel.kon.manager.entity.PictureInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Customized adapter for a picture grid; a click opens the pictures in a pager
 */
public class PicGridViewAdapter extends BaseAdapter {
	private List<PictureInfo> pictureInfoList;

	private Activity activity;

	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private final LayoutInflater inflater;

	private int type, source;

	public PicGridViewAdapter(Context context, Activity activity, List<PictureInfo> pictureInfoList, int type, int source) {
		inflater = LayoutInflater.from(context);
		this.pictureInfoList = pictureInfoList;
		this.activity = activity;
		this.type = type;
		this.source = source;
		// reset lets a recycled cell drop its old picture before the new one loads. RGB_565 uses 2
		// bytes per pixel instead of 4. considerExifParams honours EXIF orientation, and the fade
		// lasts 300 ms.
		options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.pic_default_bg).resetViewBeforeLoading(true)
				.cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public int getCount() {
		return pictureInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return pictureInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// A new cell is inflated only when there is no recycled view; otherwise its cached
			// holder is reused.
			convertView = inflater.inflate(R.layout.item_picture_grid, parent, false);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ViewHolder pictureHolder = holder;
		// The listener sets the loaded bitmap on success and the default background on failure, on
		// top of showImageOnFail.
		imageLoader.displayImage(pictureInfoList.get(position).getPicture_url().getThumb(), pictureHolder.pic, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				pictureHolder.pic.setImageBitmap(loadedImage);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				pictureHolder.pic.setImageResource(R.drawable.pic_default_bg);
				super.onLoadingFailed(imageUri, view, failReason);
			}
		});
		//点击显示大图
		holder.pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tapped cell is the shared element, under the transition name "image_urls".
				ActivityOptionsCompat optionsCompat =
						ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pictureHolder.pic, "image_urls");
				Intent intent = new Intent(activity, ImagePagerActivity.class);
				// The pager gets the tapped position so it can open at that picture.
				intent.putExtra("image_index", position);//链接位置
				// The cast must succeed at run time, so the list's class has to be Serializable or
				// the click throws ClassCastException.
				intent.putExtra("image_urls", (Serializable)pictureInfoList);//链接列表
				intent.putExtra("type",type);
				intent.putExtra("source",source);
				ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
			}
		});
		return convertView;
	}

	/**
	 * Keeps the single image view in the cell's tag, so findViewById runs only once for each
	 * inflated cell.
	 */
	private static class ViewHolder {
		private ImageView pic;
	}

	private void imageBrowser(int type, int position, List<PictureInfo> photoLists) {
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putExtra("image_urls", (Serializable)photoLists);
		intent.putExtra("image_index", position);
		intent.putExtra("type",type);
		intent.putExtra("source",source);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
	}
}
