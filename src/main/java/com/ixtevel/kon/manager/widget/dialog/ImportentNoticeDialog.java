/*
 * Shows a full-screen, non-cancelable notice with two buttons, built in onCreate. Both buttons
 * record the removed-driver flag in IsFirstOpenUtil before dismissing. OK also calls startTrack,
 * and when TrackAppExistUtils.isExist() returns true, OK and its divider are hidden, leaving only
 * Cancel.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.TrackAppExistUtils;
import com.ixtevel.kon.manager.utils.sp.IsFirstOpenUtil;

/**
 * @Description:  司机检测行程检测后自动删除的提示弹框
 */
public class ImportentNoticeDialog extends Dialog {
	/**
	 * The Activity handed to TrackAppExistUtils; the constructor accepts only an Activity.
	 */
	Activity activity;
	
	public ImportentNoticeDialog(Activity context) {
		super(context, R.style.FullscreenDialog);
		this.activity = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_importent_notice);
		// The back key does not close it, so the flag is set only through one of the two buttons.
		setCancelable(false);
		TextView tvOK = (TextView) findViewById(R.id.tv_ok);
		TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
		View divider = findViewById(R.id.divider);
		final TrackAppExistUtils trackAppExistUtils = new TrackAppExistUtils(activity);
		if (trackAppExistUtils.isExist()) {
			tvOK.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		tvOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IsFirstOpenUtil.setRemovedDriver(getContext(), true);
				trackAppExistUtils.startTrack();
				dismiss();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IsFirstOpenUtil.setRemovedDriver(getContext(), true);
				dismiss();
			}
		});
	}
}
