/*
 * Disables a view at once and re-enables it when a CountDownTimer of the given length finishes;
 * the timer ticks every 1000 ms but does nothing on each tick.
 */
package com.ixtevel.kon.manager.view;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

public class ButtonAutoEnable {
	private View bView;
	private long bMillisInFuture;
	public ButtonAutoEnable(View bView, long bMillisInFuture){
		this.bView = bView;
		this.bMillisInFuture = bMillisInFuture;
		bView.setEnabled(false);
		CountDownTimer bRC = new ButtonResumeCount( bView, bMillisInFuture, 1000);
		bRC.start();
	}
	
	class ButtonResumeCount extends CountDownTimer {
		private View view;
		public ButtonResumeCount(View view, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.view = view;
		}

		@Override
		public void onFinish() {  
			Log.d("ButtonAutoEnable", "true");
			view.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {  
		}  
	}
	
	/**
	 * The constructor alone disables the view and starts the timer, so the created instance does
	 * not need to be kept.
	 */
	public static void start(View bView, long bMillisInFuture){
		ButtonAutoEnable bAE = new ButtonAutoEnable(bView, bMillisInFuture);
	}
}
