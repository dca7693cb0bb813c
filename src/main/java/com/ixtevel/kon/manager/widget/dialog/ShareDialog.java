/*
 * Shows a bottom-anchored share sheet at construction and exposes one setter per share target,
 * each attaching the caller's click listener to that target's row. dismiss closes the sheet. The
 * activity passed in must be a ContactInfoActivity, as the constructor casts it.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;

public class ShareDialog {
	
	private Dialog dialog;
	private ContactInfoActivity parentActivity;
	private RelativeLayout shareToWxqLayout;
	private RelativeLayout shareToWxLayout;
	private RelativeLayout shareToWeiboLayout;
	private RelativeLayout shareToQqLayout;
	private RelativeLayout shareToQzoneLayout;

	public ShareDialog(Activity activity){
		dialog = new Dialog(activity,R.style.dialog);
		// Tapping outside closes the sheet.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// Throws ClassCastException for any other Activity type.
		parentActivity = (ContactInfoActivity) activity;
		
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(R.layout.dialog_share);
		// Full width with content height, pinned to the bottom edge by the gravity set above.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.bottom_dialog_animation);
		
		shareToWxqLayout = (RelativeLayout) window.findViewById(R.id.share_wxq_layout);
		shareToWxLayout = (RelativeLayout) window.findViewById(R.id.share_wx_layout);
		shareToWeiboLayout = (RelativeLayout) window.findViewById(R.id.share_weibo_layout);
		shareToQqLayout = (RelativeLayout) window.findViewById(R.id.share_qq_layout);
		shareToQzoneLayout = (RelativeLayout) window.findViewById(R.id.share_qzone_layout);
	}
	
	public void setShareWechatTimeLine(View.OnClickListener listener){
		try{
			// Sends a fixed screen-name path through KonApplication when the listener is attached,
			// not when the row is tapped. Any exception is printed and swallowed so the listener
			// below is still set.
			KonApplication.sendScreenName("/56kon/android-full/action/share");
		}catch(Exception e){
			e.printStackTrace();
		}
		shareToWxqLayout.setOnClickListener(listener);
	}
	
	public void setShareWechatFriend(View.OnClickListener listener){
		shareToWxLayout.setOnClickListener(listener);
	}
	
	public void setShareWeibo(View.OnClickListener listener){
		shareToWeiboLayout.setOnClickListener(listener);
	}
	
	public void setShareQqFriend(View.OnClickListener listener){
		shareToQqLayout.setOnClickListener(listener);
	}
	
	public void setShareQzone(View.OnClickListener listener){
		shareToQzoneLayout.setOnClickListener(listener);
	}
	
	public void dismiss(){
		dialog.dismiss();
	}
}
