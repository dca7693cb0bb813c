/*
 * Shows an AlertDialog at once and swaps its content for the inflated list layout, sized as a
 * fraction of the screen. Callers then fill in the title, close-button listener and list adapter
 * through the setters, and call dismiss to close it.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

public class CustomDialog {

	private AlertDialog alertDialog;
	private TextView dialogTitle;
	private ImageButton cancelButton;
	private ListView listView;

	public CustomDialog(Activity activity, double dialogWidthRate,
			double dialogHeightRate) {
		alertDialog = new AlertDialog.Builder(activity).create();
		alertDialog.setCanceledOnTouchOutside(false);
		// show() comes before the content is set because AlertDialog installs its own content when
		// first shown, which would replace a view set earlier.
		alertDialog.show();
		View v = LayoutInflater.from(activity).inflate(
				R.layout.dialog_passing, null);

		// Screen size in pixels from the activity's default display; the two rates scale these
		// values.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		final int cFullFillWidth = dm.widthPixels;
		final int cFullFillHeight = dm.heightPixels;
		// 设置显示
		ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(
				(int) (cFullFillWidth * dialogWidthRate),
				(int) (cFullFillHeight * dialogHeightRate));
		// The content is dialogWidthRate of the screen width and dialogHeightRate of its height, in
		// pixels. On a 1080x1920 screen with rates of 0.88 and 0.5 that is 950x960 (950.4 truncated).
		Window window = alertDialog.getWindow();
		window.setContentView(v, layout);

		// Views are looked up only after setContentView; findViewById gives null for any id the
		// layout lacks.
		dialogTitle = (TextView) window.findViewById(R.id.dialog_title);
		cancelButton = (ImageButton) window.findViewById(R.id.icon_close);
		listView = (ListView) window.findViewById(R.id.passing_listview);
	}

	public void setTitle(String text) {
		dialogTitle.setText(text);
		dialogTitle.setTextSize(20);
	}

	public void setTitle(int resId) {
		dialogTitle.setText(resId);
		dialogTitle.setTextSize(20);
	}

	public void setDivider() {
		// Passing null removes the line drawn between list rows.
		listView.setDivider(null);
	}

	public void setNegativeButton(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}

	public void dismiss() {
		alertDialog.dismiss();
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

}
