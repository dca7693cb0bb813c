/*
 * Collects a goods name, a list of recipients and an auto-end time, then posts them as a quick
 * tracking task and closes itself when the server accepts it. Recipients live in contentValuesList
 * as ContentValues rows keyed by "mobile", with "name", "url" and sometimes "id";
 * OneKeyUserAdapter shows them in the grid. Rows come back from the picker screens that addShare
 * starts and are merged in onActivityResult, which drops any mobile already in the list. After
 * each change, getAllUser rebuilds the adapter and resets the submit button. The submit button is
 * enabled only while both the name and the list are non-empty, and quickTask relies on that.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.ServiceStatus;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.InputMobileActivity;
import com.ixtevel.kon.manager.ui.activity.MobileContactsActivity;
import com.ixtevel.kon.manager.ui.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.ui.adapter.OneKeyUserAdapter;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.ServiceStatusUtil;
import com.ixtevel.kon.manager.utils.sp.TaskCountUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowTrackActivity extends BaseActionBarActivity {
	/**
	 * google统计代码
	 */
	private static final String TAG = "/56kon/android-full/track_share_edit";
	private Toolbar toolbar;
	/**
	 * Public and static so other classes can read it; it is rewritten from the current display
	 * metrics each time initView runs.
	 */
	public static int displayWidth;
	private ImageView goodsImage;
	private EditText goodsName;
	private GridView allUserGridView;
	private OneKeyUserAdapter oneKeyUserAdapter;
	/**
	 * Grid positions are used as indexes into this list, so rows must stay in the order the
	 * adapter shows them.
	 */
	private List<ContentValues> contentValuesList;
	private FrameLayout submitLayout;
	private Activity activity;
	private Context context;
	private long userId;
	private RelativeLayout autoLayout;
	private TextView autoTime;
	/**
	 * Auto-end value sent as "auto_end"; it starts at 1800 and is replaced by whatever
	 * DiffTimeUtil returns for the chosen label.
	 */
	private long time;
	private RelativeLayout rootLayout;
	private static final int REQUEST_CODE_FOR_SELECT_CONTACT = 21;
	private static final int REQUEST_CODE_FOR_SELECT_GROUP = 22;
	private static final int REQUEST_CODE_FOR_SELECT_MOBILE = 23;
	private static final int REQUEST_CODE_FOR_INPUT_MOBILE = 24;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_track);
		initView();
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// A tap outside the grid leaves delete mode without removing anything.
		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (oneKeyUserAdapter.getDeleteState()) {
					oneKeyUserAdapter.setDeleteState();
				}
			}
		});

		submitLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				quickTask();
			}
		});

		goodsName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				// The same enable rule appears in getAllUser and the grid click handler; the
				// button is only enabled when the typed text and the recipient list are both
				// non-empty.
				if (charSequence.length() > 0 && contentValuesList.size() > 0) {
					// Alpha 255 shows the button as active and 128 dims it, so the look matches
					// setEnabled.
					submitLayout.getBackground().setAlpha(255);
					submitLayout.setEnabled(true);
				} else {
					submitLayout.getBackground().setAlpha(128);
					submitLayout.setEnabled(false);
				}
				goodsImage.setImageResource(charSequence.length() > 0 ? R.drawable.ic_show_goods_highlight
						: R.drawable.ic_show_goods);
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		autoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				InputMethodUtil.hideInputMethod(activity);
				final CharSequence[] items = {"30分钟", "2小时", "4小时", "8小时", "16小时", "24小时", "48小时", "永不"};
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("自动结束时间");
				builder.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, final int which) {
						autoTime.setText(items[which]);
						// The label itself is passed to DiffTimeUtil, so these strings must match
						// what it parses; a result of 0 makes quickTask leave out "auto_end".
						time = DiffTimeUtil.getTime(items[which].toString());
					}
				}).create().show();
			}
		});

		getAllUser();
	}

	private void initView() {
		activity = this;
		// Uses the application context rather than the activity, so database, preference and HTTP
		// helpers do not hold this screen.
		context = KonApplication.getContext();
		// Falls back to 0 when no token is stored; userId scopes the DBManager contact lookups in
		// onActivityResult.
		userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid
				() : 0;
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("秀足迹");
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		goodsImage = (ImageView) findViewById(R.id.ic_goods_name);
		goodsName = (EditText) findViewById(R.id.goods_name);
		allUserGridView = (GridView) findViewById(R.id.all_user);

		submitLayout = (FrameLayout) findViewById(R.id.submit_layout);
		// Starts disabled because the name field and list are empty; setAlpha changes the shared
		// background drawable, so later calls must keep restoring 255 or 128.
		submitLayout.getBackground().setAlpha(128);
		submitLayout.setEnabled(false);
		contentValuesList = new ArrayList<ContentValues>();

		autoLayout = (RelativeLayout) findViewById(R.id.auto_layout);
		autoTime = (TextView) findViewById(R.id.auto_time);

		// Default auto-end applied before the user picks anything from the dialog.
		time = 1800L;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		displayWidth = displayMetrics.widthPixels;
	}

	/**
	 * Called after every list change, not only once; each call builds a new adapter over the same
	 * list and attaches a new item listener, and it also re-checks the submit rule.
	 */
	private void getAllUser() {
		if (goodsName.getText().length() > 0 && contentValuesList.size() > 0) {
			submitLayout.getBackground().setAlpha(255);
			submitLayout.setEnabled(true);
		} else {
			submitLayout.getBackground().setAlpha(128);
			submitLayout.setEnabled(false);
		}
		// A new adapter starts with its own delete state, so returning from a picker leaves delete
		// mode.
		oneKeyUserAdapter = new OneKeyUserAdapter(context, contentValuesList);
		allUserGridView.setAdapter(oneKeyUserAdapter);

		allUserGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// In delete mode, any tap removes the row at that position, so position i must map
				// straight to a list index.
				if (oneKeyUserAdapter.getDeleteState()) {
					contentValuesList.remove(i);
					// Once the adapter reports no items, setDeleteState is called to leave delete
					// mode so the grid goes back to add behaviour.
					if (oneKeyUserAdapter.getCount() == 0) {
						oneKeyUserAdapter.setDeleteState();
					}
					oneKeyUserAdapter.notifyDataSetChanged();
				} else {
					// The click handler treats the grid as the contacts followed by two extra
					// cells, an add cell and then a delete-mode cell; a count of 1 means only the
					// add cell is shown.
					if (oneKeyUserAdapter.getCount() == 1) {
						addShare();
					} else {
						// Example: with 3 contacts and a count of 5, positions 0 to 2 open a
						// contact, position 3 calls addShare and position 4 enters delete mode.
						if (i < oneKeyUserAdapter.getCount() - 2) {
							// The shared-element pairs link the icon, name and type views to the
							// names "icon", "name" and "mobile" that ContactInfoActivity is
							// expected to use.
							ActivityOptionsCompat compat = ActivityOptionsCompat
									.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id
													.user_icon),
											"icon"), android.support.v4.util.Pair.create(view.findViewById(R.id.name)
											,
											"name"), android.support.v4.util.Pair.create(view.findViewById(R.id
											.tv_enterprise_type), "mobile"));
							Intent intent = new Intent(activity, ContactInfoActivity.class);
							// Rows without a stored "id" (picked from a group, typed in or added
							// by mobile lookup) send -10 as userId, plus the name so the detail
							// screen still has something to show.
							intent.putExtra("userId", contentValuesList.get(i).getAsLong("id") == null ? -10 :
									contentValuesList.get(i).getAsLong("id"));
							if (contentValuesList.get(i).getAsLong("id") == null) {
								intent.putExtra("name", contentValuesList.get(i).getAsString("name"));
							}
							intent.putExtra("theMobile", contentValuesList.get(i).getAsString("mobile"));
							ActivityCompat.startActivity(activity, intent, compat.toBundle());
						}  else if (i == oneKeyUserAdapter.getCount() - 2) {
							addShare();
						} else {
							oneKeyUserAdapter.setDeleteState();
						}
					}
				}
				// Re-runs the submit rule because a deletion can empty the list.
				if (goodsName.getText().length() > 0 && contentValuesList.size() > 0) {
					submitLayout.getBackground().setAlpha(255);
					submitLayout.setEnabled(true);
				} else {
					submitLayout.getBackground().setAlpha(128);
					submitLayout.setEnabled(false);
				}
			}
		});
	}

	/**
	 * 快捷活动创建
	 */
	private void quickTask() {
		Map<String, String> params = new HashMap<String, String>();
		// Prefers the in-memory token and otherwise reads the stored one; the stored path assumes
		// a token exists.
		params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil
				.readAccessToken(context).getAccess_token());
		params.put("goods_name", goodsName.getText().toString());
		// Reads row 0, which is safe only because submit stays disabled while the list is empty.
		params.put("mobile", contentValuesList.get(0).getAsString("mobile"));
		String mobile = "";
		for (int i = 0; i < contentValuesList.size(); i++) {
			// Each mobile is put in front of the string built so far. For mobiles A and B, the
			// loop gives "A," and then "B,A,", so the order is reversed and a trailing comma
			// remains.
			mobile = contentValuesList.get(i).getAsString("mobile") + "," + mobile;
		}
		params.put("share_targets", mobile);
		if (time != 0) {
			params.put("auto_end", time + "");
		}
		// LoadingUtil.loading gives the progress indicator shown while the request runs.
		VolleyHttpClient.getInstance(context).post(ApiUrl.GPS_QUICK_TASK, params, LoadingUtil.loading(activity,
				"正在提交..."), null, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				ToastUtil.showSortToast(context, "物流控已通知联系人查看您的足迹。");
				//设置service 的状态值为在线
				ServiceStatus serviceStatus = new ServiceStatus();
				// Writes status 1 to preferences before finishing.
				serviceStatus.setServiceStatus(1);
				ServiceStatusUtil.writeServiceStatus(context, serviceStatus);

				// Sets a flag so that other screens reading IS_REFRESH_SCHEDULE reload their data.
				Constants.IS_REFRESH_SCHEDULE = true;
				// The result is set before finish so the calling activity receives RESULT_OK.
				setResult(RESULT_OK, new Intent());
				finish();
				ActivityTransitionUtil.finishActivityTransition(activity);
				// Analytics runs after finish and is wrapped so a failure there cannot stop the
				// broadcasts below.
				try {
					startGoogleAnalyze("/56kon/driver/action/shortcut_track", "/56kon/driver/action/shortcut");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The action string doubles as the extra key, carrying ACTION_SHOW_TRACK to
				// receivers of that action.
				final String DO_TASK_ACTION = "com.ixtevel.kon.manager.operate";
				Intent intent = new Intent(DO_TASK_ACTION);
				intent.putExtra(DO_TASK_ACTION, Constants.ACTION_SHOW_TRACK);
				activity.sendBroadcast(intent);

				//更新任务数量的状态
				if (TaskCountUtil.readTaskCount(context).getAccept() == 1) {
					context.sendBroadcast(new Intent("com.ixtevel.kon.manager.updatenotificationstatus"));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// All request failures go to GsonUtil, which gets the activity so it can show the
				// error; the screen stays open for another attempt.
				GsonUtil.formatJsonVolleyError(activity, volleyError);
			}
		});
	}

	/**
	 * Offers several ways to add recipients; each one starts a screen for result, and
	 * onActivityResult merges whatever it returns.
	 */
	private void addShare() {
		new BottomSingleChoiceDialog.Builder(activity).setTitle("秀给谁看？").setPositiveOneButton("联系人", new
				DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();

				Intent intent = new Intent(activity, InputMobileActivity.class);

				// The empty params map and the url, loading and success extras are handed to the
				// started screen, which decides how to use them.
				Map<String, String> params = new HashMap<String, String>();
				intent.putExtra("url", ApiUrl.ADD_COLLABORATORS);
				intent.putExtra("params", (java.io.Serializable) params);
				intent.putExtra("loading", "添加中...");
				intent.putExtra("success", "协作人添加成功");
				intent.putExtra("mobile", true);
				StartActivityUtil.start(activity, SelectContactsActivity.class, intent, REQUEST_CODE_FOR_INPUT_MOBILE);
			}
		}).setPositiveTwoButton("分组", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				Intent intent = new Intent();
				// Source 3 is passed to the group picker, which returns contact ids that are
				// resolved in the REQUEST_CODE_FOR_SELECT_GROUP branch.
				intent.setClass(activity, SelectSingleGroupActivity.class);
				intent.putExtra("source", 3);
				startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_GROUP);
				ActivityTransitionUtil.startActivityTransition(activity);
			}
		}).setPositiveThrButton("直接输入手机号码", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int i) {
				dialog.dismiss();
				Intent intent = new Intent(activity, InputMobileActivity.class);

				Map<String, String> params = new HashMap<String, String>();
				intent.putExtra("url", ApiUrl.ADD_COLLABORATORS);
				intent.putExtra("params", (java.io.Serializable) params);
				intent.putExtra("loading", "添加中...");
				intent.putExtra("success", "协作人添加成功");
				intent.putExtra("mobile", true);
				// The typed number comes back as a single "mobile" string extra, handled in the
				// REQUEST_CODE_FOR_INPUT_MOBILE branch.
				StartActivityUtil.start(activity, InputMobileActivity.class, intent,
						REQUEST_CODE_FOR_INPUT_MOBILE);
			}
		}) .setPositiveFourButton("手机通讯录", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				Intent intent = new Intent();
				intent.setClass(activity, MobileContactsActivity.class);
				// The phone contacts picker returns full rows under "contacts", which are added as
				// they are.
				intent.putExtra("source", 3);
				startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_MOBILE);
				ActivityTransitionUtil.startActivityTransition(activity);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		}).create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		// Cancelled results and results without data are ignored, and in that case super is not
		// called either.
		if (data != null && resultCode == RESULT_OK) {
			ContentValues values;
			switch (requestCode) {
				case REQUEST_CODE_FOR_SELECT_CONTACT:
					ArrayList<ContentValues> contentValues = data.getParcelableArrayListExtra("contacts");
					for (int i = 0; i < contentValues.size(); i++) {
						boolean isContain = false;
						for (int j = 0; j < contentValuesList.size(); j++) {
							// Duplicates are judged by mobile only, so the same number is never
							// listed twice even if the names differ.
							if (contentValues.get(i).getAsString("mobile")
									.equals(contentValuesList.get(j).getAsString("mobile"))) {
								isContain = true;
								break;
							}
						}
						if (!isContain) {
							contentValuesList.add(contentValues.get(i));
						}
					}
					getAllUser();
					break;
				case REQUEST_CODE_FOR_SELECT_GROUP:
					ArrayList<ContentValues> contentValuesFromGroup = data.getParcelableArrayListExtra("contacts");
					for (int i = 0; i < contentValuesFromGroup.size(); i++) {
						boolean isContain = false;
						for (int j = 0; j < contentValuesList.size(); j++) {
							if (contentValuesFromGroup.get(i).getAsString("mobile")
									.equals(contentValuesList.get(j).getAsString("mobile"))) {
								isContain = true;
								break;
							}
						}
						if (!isContain) {
							// Group results carry only ids; each is looked up in the local
							// contacts for this user, and ids with no stored contact are skipped
							// silently.
							Contact contactsModel = DBManager.getContact(contentValuesFromGroup.get(i).getAsLong("id"), userId);
							if (contactsModel != null) {
								values = new ContentValues();
								values.put("name", contactsModel.getName());
								// The row stores the database mobile, while the duplicate check
								// above used the mobile from the group result.
								values.put("mobile", contactsModel.getMobile());
								values.put("url", contactsModel.getAvatar_url());
								contentValuesList.add(values);
							}
						}
					}
					getAllUser();
					break;
				case REQUEST_CODE_FOR_SELECT_MOBILE:
					ArrayList<ContentValues> contentValuesFromMobile = data.getParcelableArrayListExtra("contacts");
					for (int i = 0; i < contentValuesFromMobile.size(); i++) {
						boolean isContain = false;
						for (int j = 0; j < contentValuesList.size(); j++) {
							if (contentValuesFromMobile.get(i).getAsString("mobile")
									.equals(contentValuesList.get(j).getAsString("mobile"))) {
								isContain = true;
								break;
							}
						}
						if (!isContain) {
							contentValuesList.add(contentValuesFromMobile.get(i));
						}
					}
					getAllUser();
					break;
				case REQUEST_CODE_FOR_INPUT_MOBILE:
					String mobile = data.getStringExtra("mobile");
					boolean isContain = false;
					for (int j = 0; j < contentValuesList.size(); j++) {
						// A single typed number is checked against the list the same way;
						// getAllUser runs only when something was added.
						if (mobile.equals(contentValuesList.get(j).getAsString("mobile"))) {
							isContain = true;
							break;
						}
					}
					if (!isContain) {
						ContentValues contentValues1 = new ContentValues();
						// Name and avatar are filled only when the number matches a stored
						// contact; otherwise the row holds just the mobile.
						Contact contactsModel = DBManager.getContact(mobile, userId);
						contentValues1.put("mobile", mobile);
						if (contactsModel != null) {
							contentValues1.put("name", contactsModel.getName());
							contentValues1.put("url", contactsModel.getAvatar_url());
						}
						contentValuesList.add(contentValues1);
						getAllUser();
					}
					break;
				default:
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		startGoogleAnalyze(TAG);
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopGoogleAnalyze();
	}

	@Override
	public void onBackPressed() {
		// Back first leaves delete mode and only closes the screen on a second press, finishing
		// with the same transition used after submitting.
		if (oneKeyUserAdapter.getDeleteState()) {
			oneKeyUserAdapter.setDeleteState();
		} else {
			finish();
			ActivityTransitionUtil.finishActivityTransition(this);
		}
	}
}
