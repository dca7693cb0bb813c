/*
 * Shows the user's contact groups fetched from the server, with an empty view that offers to
 * create one. initValues sets the layout manager and starts the first fetch. Each non-empty
 * response replaces the list and builds a new adapter, with one extra item of type 1 appended
 * after the groups. A broadcast removes a deleted group locally, and a successful return from the
 * group screens starts a fresh fetch with a loading dialog.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.entity.MyGroup;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.ContactsActivity;
import com.ixtevel.kon.manager.ui.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.ui.adapter.ContactsGroupAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactsGroupFragment extends Fragment implements Receiver {

	@Bind(R.id.listView)
	RecyclerView listView;
	@Bind(R.id.no_data)
	LoadingView noData;

	private ContactsActivity activity;
	private Context context;
	private ActionBroadcastReceiver receiver;

	/**
	 * Null until the first response arrives; each fetch assigns a new list rather than filling
	 * this one.
	 */
	private List<MyGroup> list;
	private ContactsGroupAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contacts_group, container, false);
		ButterKnife.bind(this, view);

		initValues();

		//接收广播
		receiver = new ActionBroadcastReceiver(this);
		context.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));

		return view;
	}

	private void initValues() {
		activity = (ContactsActivity) getActivity();
		context = activity.getApplicationContext();

		// The adapter is not set here; it is created only once a non-empty response arrives.
		listView.setLayoutManager(new LinearLayoutManager(context));

		noData.setOnCreateClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts group selection with request code 35, so onActivityResult refetches the
				// groups when it returns OK; the params map is sent empty.
				Intent intent = new Intent(activity, SelectContactsActivity.class);
				Map<String, String> params = new HashMap<>();
				intent.putExtra("source", 2);
				intent.putExtra("params", (Serializable) params);
				intent.putExtra("loading", "添加中...");
				intent.putExtra("success", "添加成功");
				StartActivityUtil.start(activity, intent, 35);
			}
		});

		getGroups(null);
	}

	public void scrollToTop(){
		listView.scrollToPosition(0);
	}

	/**
	 * 获取用户的联系人分组
	 */
	public void getGroups(final Dialog dialog){
		Map<String, String> params = new HashMap<>();
		params.put("access_token", GetTokenUtil.getAccessToken(context));
		// Without a dialog the noData view is handed to the client; with one, the dialog is passed
		// instead.
		VolleyHttpClient.getInstance(context).get(ApiUrl.CONTACT_GROUP_TAG, params, dialog, dialog == null ? noData : null, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				// listView is null after ButterKnife.unbind, so a response arriving after the view
				// is destroyed is dropped.
				if(listView == null) return;
				list = new Gson().fromJson(s, new TypeToken<List<MyGroup>>(){}.getType());
				if(list.size() == 0){
					noData.noData(LoadingView.TYPE_GROUP, true);
				}else{
					noData.setVisibility(View.GONE);
					// The appended item of type 1 comes after every group and is part of the list
					// the adapter receives.
					MyGroup item = new MyGroup();
					item.setItemType(1);
					list.add(item);
					adapter = new ContactsGroupAdapter(activity, list);
					adapter.setFragment(ContactsGroupFragment.this);
					listView.setAdapter(adapter);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				GsonUtil.formatJsonVolleyError(context, volleyError);
			}
		});
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int operate = intent.getIntExtra("com.ixtevel.kon.manager.operate", -1);
		switch (operate){
			case 128:
				long groupId = intent.getLongExtra("id", -1);
				// Nothing is removed until a non-empty response has built both the list and the
				// adapter.
				if(list == null || adapter == null) break;
				Iterator<MyGroup> it = list.iterator();
				while(it.hasNext()){
					// Removes every entry whose id equals the broadcast id; the id is -1 when the
					// extra is absent.
					if(groupId == it.next().getId()){
						it.remove();
					}
				}
				adapter.notifyDataSetChanged();
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(Activity.RESULT_OK == resultCode){
			switch (requestCode){
				case 35:
				// Both request codes reload the whole group list, showing a LoadingDialog during
				// the request instead of the noData view.
				case 40:
					getGroups(new LoadingDialog(activity));
					break;
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Unregistered on the same application context used for registration in onCreateView,
		// before the views are unbound.
		context.unregisterReceiver(receiver);
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
