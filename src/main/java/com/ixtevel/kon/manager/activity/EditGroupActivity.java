/*
 * Edits one contact group, identified by the groupId and groupName intent extras. The user can
 * rename it, delete it, list its members in a grid, remove members, and open the add-member and
 * contact-detail screens. onCreate reads the extras, initView binds the views and builds a shared
 * params map holding the access token, and getAllUser then adds the group id and loads the members
 * into a GroupContactAdapter. The rename and delete requests post that same shared map. The static
 * isRefresh flag records whether anything changed, so onBackPressed can report RESULT_OK to the
 * caller.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.GroupContactAdapter;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.GroupContact;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditGroupActivity extends BaseActionBarActivity
{
	/**
	 * Used both as the log tag for the member response and as the screen name passed to
	 * startGoogleAnalyze.
	 */
	private static final String TAG = "/56kon/android-full/track_share_edit";

	/**
	 * Matched in onActivityResult to reload members after the add-contacts screen returns.
	 */
	private static final int REQUEST_CODE_FOR_SELECT_CONTACT = 21;
	/**
	 * Filled in initView from the window's display metrics in pixels.
	 */
	public static int displayWidth;
	/**
	 * Set true after a successful rename, member removal or add-contacts result, false after a
	 * failed rename; onBackPressed turns it into RESULT_OK.
	 */
	public static boolean isRefresh;
	private Toolbar toolbar;
	private LinearLayout rootLayout;
	private EditText groupNameEdit;
	private GridView allUserGridView;

	private Activity activity;
	private Context context;
	/**
	 * Shared request map: access_token from initView, id from getAllUser, and name once a rename
	 * is submitted.
	 */
	private Map<String, String> params;
	private List<GroupContact> groupContactList;
	private Button deleteGroup;
	private Button submitOk;
	/**
	 * Falls back to 0 when the intent carries no groupId extra.
	 */
	private long groupId;
	/**
	 * Original name; the save button shows only while the edited text differs from it.
	 */
	private String groupName;
	private GroupContactAdapter groupContactAdapter;

	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		setContentView(R.layout.activity_edit_group);
		// Static, so it is reset here rather than keeping a value from an earlier screen.
		isRefresh = false;
		groupId = getIntent().getLongExtra("groupId", 0);
		groupName = getIntent().getStringExtra("groupName");
		// Must run before the listeners below, since it assigns every view they use.
		initView();

		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		deleteGroup.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				new BottomAlertDialog.Builder(activity)
						.setTitle("确定删除此分组吗？")
						.setMessage("删除后，你可以重新创建此分组")
						.setNegativeButton("取消", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialogInterface, int i)
							{
								dialogInterface.dismiss();
							}
						}).setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int i)
					{
						dialogInterface.dismiss();
						deleteGroup();
					}
				}).create().show();
			}
		});

		groupNameEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// For example, with groupName "Team", typing "Teams" shows the save button, and
				// deleting back to "Team" hides it again.
				if (s.toString().equals(groupName))
					submitOk.setVisibility(View.GONE);
				else
					submitOk.setVisibility(View.VISIBLE);
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});

		submitOk.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Hidden at once so the button cannot be tapped again while the request runs; the
				// error listener shows it again.
				submitOk.setVisibility(View.GONE);
				// Stored in the shared map, so a later delete request also carries this name.
				params.put("name", groupNameEdit.getText().toString());
				VolleyHttpClient.getInstance(context).post(ApiUrl.CONTACT_UPDATE_GROUP_TAG, params,
						LoadingUtil.loading(activity, "保存中..."),
						null, new Response.Listener<String>()
						{
							@Override
							public void onResponse(String s)
							{
								submitOk.setVisibility(View.GONE);
								ToastUtil.showSortToast(context, "组名修改成功！");
								isRefresh = true;
							}
						}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError volleyError)
					{
						submitOk.setVisibility(View.VISIBLE);
						GsonUtil.formatJsonVolleyError(activity, volleyError);
						isRefresh = false;
					}
				});
			}
		});

		// Tapping the layout outside the grid cells calls setDeleteState only while delete mode is
		// on, as onBackPressed does.
		rootLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (groupContactAdapter.getDeleteState())
				{
					groupContactAdapter.setDeleteState();
				}
			}
		});

		// Also puts the group id into the shared params that the rename and delete requests reuse.
		getAllUser();


		allUserGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
			{
				// the grid ends with an "add" cell followed by a "remove" cell
				if (groupContactAdapter.getDeleteState())
				{
					// A fresh map, so user_id never enters the shared params used by the rename
					// and delete requests.
					Map<String, String> params = new HashMap<>();
					if (Constants.ACCESS_TOKEN != null)
						params.put("access_token", Constants.ACCESS_TOKEN);
					else
						params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
					params.put("id", "" + groupId);
					params.put("user_id", "" + groupContactList.get(position).getUser_id());
					VolleyHttpClient.getInstance(context).post(ApiUrl.CONTACT_DELETE_CONTACT_TAG, params,
							LoadingUtil.loading(activity, "移除中..."), null,
							new Response.Listener<String>()
							{
								@Override
								public void onResponse(String s)
								{
									isRefresh = true;
									// position was captured at click time; removing it shifts the
									// later members down one index.
									groupContactList.remove(position);
									groupContactAdapter.notifyDataSetChanged();
									ToastUtil.showSortToast(context, "移除成功！");
									// Once the last member is removed, delete mode is switched
									// off.
									if (groupContactList.size() == 0)
									{
										groupContactAdapter.setDeleteState();
									}
								}
							}, new Response.ErrorListener()
					{
						@Override
						public void onErrorResponse(VolleyError error)
						{
							ToastUtil.showSortToast(context, "移除失败，请重试！");
						}
					});
				} else if (groupContactAdapter.getCount() == 1)
				{
					// A count of one is treated as the add cell alone, so any tap opens the
					// add-contacts screen.
					Intent intent = new Intent();
					intent.setClass(activity, AddGroupContactsActivity.class);
					intent.putExtra("groupId", groupId);
					startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_CONTACT);
					ActivityTransitionUtil.startActivityTransition(activity);
				} else if (position < groupContactAdapter.getCount() - 2)
				{
					// Cells below count - 2 are members. For example, with 3 members the count is
					// 5: positions 0–2 open contact details, 3 adds and 4 enters delete mode. Each
					// view is paired with a shared-element transition name.
					ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
							Pair.create(view.findViewById(R.id.user_icon), "icon"),
							Pair.create(view.findViewById(R.id.name), "name"),
							Pair.create(view.findViewById(R.id.tv_enterprise_type), "mobile"));
					Intent intent = new Intent(activity,
							ContactInfoActivity.class);
					intent.putExtra("userId", groupContactList.get(position).getUser_id());
					ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
				} else if (position == groupContactAdapter.getCount() - 2)
				{
					// The second-to-last cell is the add cell.
					Intent intent = new Intent();
					intent.setClass(activity, AddGroupContactsActivity.class);
					intent.putExtra("groupId", groupId);
					startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_CONTACT);
					ActivityTransitionUtil.startActivityTransition(activity);
				} else
				{
					// The last cell switches the grid into delete mode.
					groupContactAdapter.setDeleteState();
				}
			}
		});
	}

	private void initView()
	{
		activity = this;
		// The application context serves Volley and toasts; the activity is kept for dialogs,
		// loading indicators and transitions.
		context = getApplicationContext();

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("编辑分组");
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);

		rootLayout = (LinearLayout) findViewById(R.id.layout);
		// Hidden until the member list arrives in getAllUser.
		rootLayout.setVisibility(View.GONE);

		groupNameEdit = (EditText) findViewById(R.id.group_name);
		// Set before the text watcher is attached in onCreate, so this initial text does not show
		// the save button.
		groupNameEdit.setText(groupName);

		allUserGridView = (GridView) findViewById(R.id.all_user);

		deleteGroup = (Button) findViewById(R.id.delete_group);

		submitOk = (Button) findViewById(R.id.submit_ok);
		submitOk.setVisibility(View.GONE);

		params = new HashMap<>();
		// Prefers the in-memory token and otherwise reads the stored one.
		if (Constants.ACCESS_TOKEN != null)
			params.put("access_token", Constants.ACCESS_TOKEN);
		else
			params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		displayWidth = dm.widthPixels;
	}

	private void getAllUser()
	{
		// Writes the group id into the shared map, where it stays for the later rename and delete
		// posts.
		params.put("id", "" + groupId);
		VolleyHttpClient.getInstance(context)
				.get(ApiUrl.CONTACT_GROUP_MEMBERS, params, LoadingUtil.loading(activity, "加载中..."), null,
						new Response.Listener<String>()
						{
							@Override
							public void onResponse(String response)
							{

								Log.d(TAG, response);
								Gson gson = new Gson();
								Type type = new TypeToken<List<GroupContact>>()
								{
								}.getType();
								// Parses the response as a JSON array of GroupContact and replaces
								// the list, so a reload after adding contacts rebuilds the grid
								// from scratch.
								groupContactList = gson.fromJson(response, type);

								rootLayout.setVisibility(View.VISIBLE);
								// Shows the member count, e.g. "编辑分组(3)" for three members.
								toolbar.setTitle("编辑分组(" + groupContactList.size() + ")");
								// A new adapter is built on each load, tied to the new list.
								groupContactAdapter = new GroupContactAdapter(context, activity, groupContactList, groupId);
								allUserGridView.setAdapter(groupContactAdapter);
							}
						}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
					}
				});
	}

	private void deleteGroup()
	{
		// Checked before posting, so without a connection only a toast appears.
		if (!NetWorkUtil.isNetworkAvailable(context))
		{
			ToastUtil.showSortToast(context, "网络不可用，请检查网络连接！");
		} else
		{
			VolleyHttpClient.getInstance(context).post(ApiUrl.CONTACT_DELETE_GROUP_TAG, params,
					LoadingUtil.loading(activity, "删除中 ..."),
					null, new Response.Listener<String>()
					{
						@Override
						public void onResponse(String s)
						{
							ToastUtil.showSortToast(context, "删除分组成功！");
							Intent intent = new Intent();
							// An empty result intent with RESULT_OK tells the caller the group is
							// gone before this screen closes.
							setResult(Activity.RESULT_OK, intent);
							finish();
						}
					}, new Response.ErrorListener()
					{
						@Override
						public void onErrorResponse(VolleyError volleyError)
						{
							GsonUtil.formatJsonVolleyError(activity, volleyError);
						}
					});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only successful results are handled, and super is called only in that case.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case REQUEST_CODE_FOR_SELECT_CONTACT:
					isRefresh = true;
					// Reloads the members, which replaces the list and the adapter.
					getAllUser();
					break;
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Analytics tracking is started here and stopped in onStop.
		startGoogleAnalyze(TAG);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		stopGoogleAnalyze();
	}

	@Override
	public void onBackPressed()
	{
		if (isRefresh)
		{
			// The launching intent is returned as the result data whenever a change was made.
			setResult(Activity.RESULT_OK, getIntent());
		}

		// The adapter is null until members load. While delete mode is on, back only leaves it; a
		// further back finishes the screen.
		if (groupContactAdapter != null && groupContactAdapter.getDeleteState())
			groupContactAdapter.setDeleteState();
		else
		{
			finish();
			ActivityTransitionUtil.finishActivityTransition(this);
		}
	}
}
