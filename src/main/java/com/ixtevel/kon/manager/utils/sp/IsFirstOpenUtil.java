/*
 * Tracks one-time and on/off UI flags as booleans in a single first_open preferences file, with
 * one key per feature. The first five pairs act as first-time markers: each getter defaults to
 * true and its setter can only write false. A getter in these pairs therefore answers true until
 * its setter runs once and false from then on, and no call here sets it back. The later pairs take
 * the value from the caller and mostly default to true; the removed-driver flag defaults to false.
 * All writes use apply, so they take effect in memory at once and reach disk in the background.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class IsFirstOpenUtil {

	/**
	 * Every key below lives in this one file, so the keys must stay distinct or two features would
	 * share a flag.
	 */
	private static final String PREFERENCES_NAME = "first_open";
	private static final String MESSAGE = "msg";
	private static final String SCHEDULE = "schedule";
	private static final String CHANGE_ENTERPRISE = "change_enterprise";
	private static final String UPDATE_PRESENT = "update_present";
	private static final String GOODS_LIST = "goods_list";
	private static final String REMOVED_DRIVER = "removed_driver";
	private static final String SHOW_TRACK = "show_track";
	private static final String STAFF = "staff";
	private static final String SEND = "send";
	/**
	 * The stored key text differs from the constant name; changing the string makes previously
	 * stored values unreachable, and the getter falls back to its default.
	 */
	private static final String BUSINESS_DATA = "business_data_vehicle";
	private static final String TRANSIT_MANAGE = "transit_manage";

	/**********************************
	 * 消息 是否第一次打开
	 **********************************/
	public static void setMessageIsFirstOpend(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		// Writing false is the only change possible here, so after the first call
		// isMessageFirstOpened returns false for good.
		editor.putBoolean(MESSAGE, false);
		editor.apply();
	}

	public static boolean isMessageFirstOpened(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		// Returns true when the key was never written, that is, before setMessageIsFirstOpend has
		// run.
		return pref.getBoolean(MESSAGE, true);
	}


	/*******************************  
	 * 调度中心是否第一次成功
	 ******************************/
	public static void setScheduleSuccess(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		// As with the message flag, success is recorded by storing false, so isScheduleSuccess
		// reads true only until this method runs.
		editor.putBoolean(SCHEDULE, false);
		editor.apply();
	}

	public static boolean isScheduleSuccess(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		return pref.getBoolean(SCHEDULE, true);
	}
	
	/*******************************  
	 * 切换企业
	 ******************************/
	public static void setChangeEnterprise(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		// Same one-way marker: once written as false, isChangeEnterprise stays false.
		editor.putBoolean(CHANGE_ENTERPRISE, false);
		editor.apply();
	}

	public static boolean isChangeEnterprise(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		return pref.getBoolean(CHANGE_ENTERPRISE, true);
	}

	
	/*******************************  
	 * 更新现场地理
	 ******************************/
	public static void setUpdatePresent(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		// One-way marker; isUpdatePresent reads true until this method is called.
		editor.putBoolean(UPDATE_PRESENT, false);
		editor.apply();
	}

	public static boolean isUpdatePresent(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		return pref.getBoolean(UPDATE_PRESENT, true);
	}
	
	/*******************************  
	 * 货单列表
	 ******************************/
	public static void setGoodsList(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		// One-way marker; isGoodsList reads true until this method is called.
		editor.putBoolean(GOODS_LIST, false);
		editor.apply();
	}

	public static boolean isGoodsList(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		return pref.getBoolean(GOODS_LIST, true);
	}

	/**
	 * 移除司机
	 */
	public static void setRemovedDriver(Context context, boolean removed) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putBoolean(REMOVED_DRIVER, removed);
		editor.apply();
	}

	public static boolean isRemovedDriver(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Defaults to false, the opposite of the other getters, so a driver counts as not removed
		// until setRemovedDriver(context, true) is stored.
		return pref.getBoolean(REMOVED_DRIVER, false);
	}

	/**************************************
	 * 显示追踪
	 *************************************/
	public static void setShowTrack(Context context, boolean addressToTrack) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		// Unlike the first five setters, this one can store either value, so the flag can be
		// turned back to true.
		editor.putBoolean(SHOW_TRACK, addressToTrack);
		editor.apply();
	}

	public static boolean isShowTrack(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Reads true until false has been stored.
		return pref.getBoolean(SHOW_TRACK, true);
	}


	/**********************
	 * 员工列表
	 *********************/
	public static void setStaff(Context context, boolean staff) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putBoolean(STAFF, staff);
		editor.apply();
	}

	public static boolean isStaff(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Reads true until setStaff stores false; calling setStaff(context, true) restores that
		// state.
		return pref.getBoolean(STAFF, true);
	}


	/**********************
	 * 寄件
	 *********************/
	public static void setSend(Context context, boolean send) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putBoolean(SEND, send);
		editor.apply();
	}

	public static boolean isSend(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return pref.getBoolean(SEND, true);
	}

	/**********************
	 * 商业数据
	 *********************/
	public static void setBusinessData(Context context, boolean send) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		// The parameter is named send, but it sets the business-data flag under the
		// business_data_vehicle key, independent of the send flag.
		editor.putBoolean(BUSINESS_DATA, send);
		editor.apply();
	}

	public static boolean isBusinessData(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return pref.getBoolean(BUSINESS_DATA, true);
	}

	/**********************
	 * 中转管理
	 *********************/
	public static void setTransitManage(Context context, boolean transitManage) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putBoolean(TRANSIT_MANAGE, transitManage);
		editor.apply();
	}

	public static boolean isTransitManage(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Reads true until setTransitManage stores false.
		return pref.getBoolean(TRANSIT_MANAGE, true);
	}
}
