/*
 * Caches the enterprise list as one JSON array string, whose file and key are both named
 * enterprises, and looks entries up by id. readEnterprises turns the string back into a List
 * through a TypeToken. getEnterpriseById builds on readEnterprises, so every lookup re-reads and
 * re-parses the whole list.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.utils.StringUtil;

import java.util.List;

public class EnterpriseUtil {

	private final static String ENTERPRISE_LIST = "enterprises";

	/**
	 * 将企业列表保存进SP
	 */
	public static void writeEnterprises(Context context, List<Enterprise> enterprises) {
		SharedPreferences pref = context.getSharedPreferences(ENTERPRISE_LIST, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		Gson gson = new Gson();
		editor.putString(ENTERPRISE_LIST, gson.toJson(enterprises));
		editor.apply();
	}

	/**
	 * 读取SP中保存的企业列表，没有时返回null
	 */
	public static List<Enterprise> readEnterprises(Context context) {
		SharedPreferences pref = context.getSharedPreferences(ENTERPRISE_LIST, Context.MODE_PRIVATE);
		String enters = pref.getString(ENTERPRISE_LIST, null);
		if (!StringUtil.isNull(enters)) {
			Gson gson = new Gson();
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// Enterprise objects instead of untyped maps.
			List<Enterprise> enterprises = gson.fromJson(enters, new TypeToken<List<Enterprise>>() {
			}.getType());
			return enterprises;
		}
		return null;
	}

	public static Enterprise getEnterpriseById(Context context, long enterpriseId) {
		List<Enterprise> enterprises = EnterpriseUtil.readEnterprises(context);
		if (enterprises != null) {
			for (Enterprise enterprise : enterprises) {
				// Returns the first entry whose id matches; null comes back both when no list is
				// stored and when no id matches.
				if (enterpriseId == enterprise.getEnterprise_id()) {
					return enterprise;
				}
			}
		}
		return null;
	}

	public static void clear(Context context) {
		SharedPreferences pref = context.getSharedPreferences(ENTERPRISE_LIST, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.clear();
		editor.apply();
	}
}
