/*
 * Shows the device's phone contacts once READ_CONTACTS is granted, lets the user search and tick
 * rows, and then acts on the ticked numbers according to the source extra. It can post them to the
 * server as a track share, a task share or a collaborator, hand them back to the caller as a
 * result list, or send invitations. onCreate reads the extras and access token into params, builds
 * the views, and asks the permission dispatcher to run showAll, which loads phoneList and passes
 * it to filterListView. filterListView makes the given list shownList and empties isSelect, a map
 * from row position in shownList to a selected flag, so each submit method resolves positions
 * against the list currently on screen. The bottom bar appears on the first tick and hides on
 * cancel, when the selection becomes empty, or when the list is refiltered.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.MobileContactsAdapter;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CharacterParserUtil;
import com.ixtevel.kon.manager.utils.ContactsUtil;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InviteContactUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.SideBar;
import com.ixtevel.kon.manager.widget.dialog.CustomInviteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The PermissionsDispatcher annotation processor generates
 * MobileContactsActivityPermissionsDispatcher from the annotated methods below, which is why those
 * methods are package-private rather than private.
 */
@RuntimePermissions
public class MobileContactsActivity extends BaseActivity {

    /**
     * Used both as the log tag in the search filter and as the screen name sent on every onStart.
     */
    private static final String TAG = "/56kon/android-full/contact_phone_contacts";

    private ListView listView;

    /**
     * activity is this screen and is used wherever a dialog, loading view or invite needs an
     * Activity. context is the application context and serves adapters, toasts, animations and
     * database or preference reads.
     */
    private Activity activity;

    private Context context;

    private CharacterParserUtil characterParserUtil;

    private SideBar sideBar;

    private Toolbar toolbar;

    //是否选中联系人
    private Map<Integer, Boolean> isSelect;

    //通讯录列表适配器
    private MobileContactsAdapter mobileContactsAdapter;

    //接口请求参数
    private Map<String, String> params;

    //点击添加联系人按钮
    private FrameLayout addContactsLayout;

    /**
     * Label of the submit button; the item listener rewrites it with the current selection count.
     */
    private TextView addContacts;

    //点击取消按钮
    private FrameLayout cancelSelectLayout;

    //底部交互布局
    private RelativeLayout bottomLayout;

    //提示布局
    private LinearLayout tipsLayout;

    /**
     * Uid from the stored access token, or 0 when none is stored; the item listener uses it to
     * look up existing contacts for source 4.
     */
    private long userId;

    //手机通讯录
    private List<ContentValues> phoneList;

    //当前显示的列表，选中位置对应此列表
    private List<ContentValues> shownList;

    //任务id集合
    private List<String> listTaskId;

    /**
     * Defaults to -1 when the extra is missing; addShare sends it as the id field for a single
     * task.
     */
    private long shareId;

    //来源
    private int source;

    //调用方给出的提交地址
    private String url;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_mobile_contacts);
        // initView must run before the listener setup below, which dereferences the views it
        // finds. initParams must run before the permission check, because filterListView passes
        // source to the adapter.
        initParams();
        initView();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Tapping the toolbar scrolls the list to the top. The action is posted to the list so it
        // runs after pending layout, and it only happens when the full phoneList has more than
        // four entries, whatever the filtered list holds.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        if ( null != phoneList && phoneList.size() > 4 ) {
                            listView.smoothScrollToPosition(0);
                        }
                    }
                });
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s, int letterPosition) {
                // 该字母首次出现的位置
                int position = mobileContactsAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row starts with that letter, so the list stays where it is.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        // 读取手机通讯录需要权限，授权后由 showAll 加载
        MobileContactsActivityPermissionsDispatcher.showAllWithCheck(this);
        // Clears the adapter's ticks with position -1 and empties isSelect. Because the map is
        // empty again, the next tap finds its size back at one and slides the bar in once more.
        cancelSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileContactsAdapter.setSelectState(-1, false);
                isSelect.clear();
                Animation animation = AnimationUtils.loadAnimation(
                        context, R.anim.out_to_bottom);
                bottomLayout.startAnimation(animation);
                bottomLayout.setVisibility(View.GONE);
            }
        });

        addContactsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the submit path: 0 goes to shareTrack, 1 and 2 to addShare, 3 to
                // addOneKey, and anything else to addContact, including 4 and the -1 used when the
                // extra is missing. A caller that passes url always lands on 0, because initParams
                // overrides source.
                switch (source) {
                    case 0: // 货跟共享
                        shareTrack();
                        break;
                    case 1:
                    case 2: // 添加任务共享或协作人
                        addShare(source);
                        break;
                    case 3: // 一键分享
                        addOneKey();
                        break;
                    default: // 添加联系人
                        addContact();
                        break;
                }
            }
        });
    }

    /**
     * Fills the shared params map that every request in this screen posts. It prefers the
     * in-memory Constants.ACCESS_TOKEN and falls back to the token stored in preferences.
     */
    private void initParams() {
        activity = this;

        context = KonApplication.getContext();

        isSelect = new HashMap<>();
        params = new HashMap<>();
        // 获取AccessToken
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());

        characterParserUtil = CharacterParserUtil.getInstance();
        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0;

        Intent intent = getIntent();
        // Null when the caller gave no taskIds; shareTrack checks this before adding task fields.
        listTaskId = intent.getStringArrayListExtra("taskIds");
        shareId = intent.getLongExtra("shareId", -1);
        source = intent.getIntExtra("source", -1);
        // 共享类调用方给出提交地址和参数，所选号码按货跟共享提交到该地址
        url = intent.getStringExtra("url");
        if (url != null) {
            // putAll runs after access_token was set, so a caller-supplied access_token or any
            // other same-named key replaces the one put above.
            params.putAll((Map<String, String>) intent.getSerializableExtra("params"));
            source = 0;
        }
    }

    /**
     * Both the bottom bar and the search tips start hidden; the item listener and the search view
     * show them on demand.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("手机通讯录");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        listView = (ListView) findViewById(R.id.friends_list);
        TextView noData = (TextView) findViewById(R.id.no_data);
        // The no_data view shows whenever the adapter is empty, which covers a device with no
        // contacts and a search with no matches.
        listView.setEmptyView(noData);

        sideBar = (SideBar) findViewById(R.id.side_bar);
        TextView letterDialog = (TextView) findViewById(R.id.letter_dialog);
        sideBar.setTextView(letterDialog);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        bottomLayout.setVisibility(View.GONE);
        cancelSelectLayout = (FrameLayout) findViewById(R.id.cancel_select_layout);
        addContactsLayout = (FrameLayout) findViewById(R.id.share_track_layout);
        addContacts = (TextView) findViewById(R.id.share_track);
        addContacts.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_plus), null, null, null);
        tipsLayout = (LinearLayout) findViewById(R.id.tips_layout);
        tipsLayout.setVisibility(View.GONE);
    }

    /**
     * 任务共享
     */
    private void shareTrack() {
        // Source 0 expects a taskIds extra, unless the caller gave the url and params. The ids are
        // sent as indexed form fields: taskids[0], taskids[1], ...
        for (int i = 0; listTaskId != null && i < listTaskId.size(); i++) {
            params.put("taskids[" + i + "]", listTaskId.get(i));
        }

        // For each ticked position, the number loses every |, comma and space, and the name loses
        // its spaces, because the mobile string uses | and comma as separators. For example,
        // number 138 0013 8000 with name Li Lei becomes 13800138000|LiLei, in that string.
        Iterator iter = isSelect.entrySet().iterator();
        int i = 0;
        final StringBuilder mobile = new StringBuilder("");
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String tel = shownList.get(Integer.valueOf(entry.getKey().toString())).getAsString("number").replace("|", "").replace(",", "").replace(" ", "");
            String name = shownList.get(Integer.valueOf(entry.getKey().toString())).getAsString("name").replace(" ", "");
            ContentValues contentValues = new ContentValues();
            contentValues.put("mobile", tel);
            contentValues.put("name", name);
            contentValues.put("url", "");
            mobile.append(tel + "|" + name + ",");

            // The mobile[i] indexes are dense from 0, but their order follows HashMap iteration
            // over positions, not the list order on screen.
            params.put("mobile[" + i + "]", tel);
            i++;
        }
        // params lives as long as the screen, so an earlier submit with more numbers leaves higher
        // mobile keys behind. This loop removes them until it meets the first absent key. For
        // example, after three numbers were sent and two are sent now, mobile[2] is removed and
        // the loop stops at mobile[3].
        while (params.remove("mobile[" + i + "]") != null) {
            i++;
        }
        // Posts to the caller's url when one was given, otherwise to the batch share endpoint. On
        // error the response is formatted for the user, and the screen stays open with its
        // selection kept.
        VolleyHttpClient.getInstance(context).post(url != null ? url : ApiUrl.ADD_BATCH_TASK_SHARE, params,
                LoadingUtil.loading(activity, "共享中..."), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ToastUtil.showSortToast(context, "货跟共享成功！");
                setResult(RESULT_OK, new Intent());

                try {
                    // The screen-name call is wrapped so that an exception from it cannot stop the
                    // invite and the close that follow.
                    KonApplication.sendScreenName("/56kon/android-full/action/track_share");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // After a successful share, the same tel|name list is passed on for invitations
                // before the screen closes with RESULT_OK.
                InviteContactUtil.inviteContact(activity, mobile.toString(), null, null);
                onBackPressed();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(activity, volleyError);
            }
        });
    }

    /**
     * 添加任务共享
     */
    private void addShare(int source) {
        // Builds the mobile[i] fields and the tel|name string exactly as shareTrack does,
        // including removing stale higher indexes from params.
        Iterator iter = isSelect.entrySet().iterator();
        int i = 0;
        final StringBuilder mobile = new StringBuilder("");
        while (iter.hasNext()) {
            ContentValues contentValues = new ContentValues();

            Map.Entry entry = (Map.Entry) iter.next();
            String tel = shownList.get(Integer.valueOf(entry.getKey().toString())).getAsString("number").replace("|", "").replace(",", "").replace(" ", "");
            String name = shownList.get(Integer.valueOf(entry.getKey().toString())).getAsString("name").replace(" ", "");
            contentValues.put("mobile", tel);
            contentValues.put("name", name);
            contentValues.put("url", "");

            mobile.append(tel + "|" + name + ",");

            params.put("mobile[" + i + "]", tel);
            i++;
        }
        while (params.remove("mobile[" + i + "]") != null) {
            i++;
        }
        // This local url hides the field, so a caller-given url is never used here; initParams
        // already sends that case to source 0.
        String url;

        // single_task defaults to true, so callers only pass it to ask for the batch form.
        boolean isSingle = getIntent().getBooleanExtra("single_task", true);

        if (isSingle) {
            // Source 1 adds a task share; any other source reaching here adds a collaborator to
            // the task. Collaborators are now task share members, added through the share
            // endpoints.
            if (source == 1) {
                url = ApiUrl.ADD_TASK_SHARE;
            } else {
                url = ApiUrl.ADD_TASK_SHARE;
            }
            params.put("id", "" + shareId);
        } else {
            // Batch form: the tasks extra is required and is read without a null check. Each task
            // id becomes an indexed field, so two tasks give id[0] and id[1].
            url = ApiUrl.ADD_BATCH_TASK_SHARE;
            List<MyTask.MyTaskDetail> taskDetails = (List<MyTask.MyTaskDetail>) getIntent().getSerializableExtra("tasks");
            for (int j = 0; j < taskDetails.size(); j++) {
                params.put("id[" + j + "]", "" + taskDetails.get(j).getTaskid());
            }
        }
        // On success it confirms, sets RESULT_OK, invites the selected numbers and closes; on
        // error it only reports.
        VolleyHttpClient.getInstance(context).post(url, params,
                LoadingUtil.loading(activity, "添加中..."), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ToastUtil.showSortToast(context, "协作人添加成功");
                setResult(RESULT_OK, new Intent());

                InviteContactUtil.inviteContact(activity, mobile.toString(), null, null);
                onBackPressed();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(activity, volleyError);
            }
        });

    }

    /**
     * 一键分享
     */
    private void addOneKey() {
        // Sends nothing to the server. The ticked contacts go back to the caller as the contacts
        // extra, a list of ContentValues holding mobile, name and an empty url.
        final StringBuilder mobile = new StringBuilder("");
        // This local list shadows the field. Lookups below go through shownList.
        ArrayList<ContentValues> phoneList = new ArrayList<ContentValues>();
        for (Object o : isSelect.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String tel = shownList.get(Integer.valueOf(entry.getKey().toString())).getAsString("number").replace("|", "").replace(",", "").replace(" ", "");
            String name = shownList.get(Integer.valueOf(entry.getKey().toString())).getAsString("name").replace(" ", "");
            ContentValues contentValues = new ContentValues();
            contentValues.put("mobile", tel);
            contentValues.put("name", name);
            contentValues.put("url", "");
            phoneList.add(contentValues);

            mobile.append(tel + "|" + name + ",");
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("contacts", phoneList);
        // The result is set before onBackPressed, so the caller receives it when the screen
        // finishes.
        setResult(RESULT_OK, intent);

        InviteContactUtil.inviteContact(activity, mobile.toString(), null, null);
        onBackPressed();
    }

    /**
     * 添加联系人
     */
    private void addContact() {
        // Opens an invite dialog with a note field and a checkbox. Both buttons hide the keyboard
        // that the note field may have opened before the dialog goes away.
        final CustomInviteDialog.Builder builder = new CustomInviteDialog.Builder(activity);
        builder.setTitle("系统提示")
                .setVisibility(View.VISIBLE)
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();

                                InputMethodManager imm = (InputMethodManager) builder.inviteNote.getContext()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm.isActive()) {
                                    imm.hideSoftInputFromWindow(
                                            builder.inviteNote.getWindowToken(), 0);
                                }
                            }
                        })

                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                InputMethodManager imm = (InputMethodManager) builder.inviteNote.getContext()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm.isActive()) {
                                    imm.hideSoftInputFromWindow(
                                            builder.inviteNote.getWindowToken(), 0);
                                }

                                dialog.dismiss();

                                // i counts the ticked entries, so the success message reports how
                                // many were imported. Unlike the share paths, spaces in numbers
                                // and names are kept here.
                                int i = 0;
                                StringBuilder stringBuilder = new StringBuilder("");
                                for (Iterator it = isSelect.entrySet().iterator(); it.hasNext(); i++) {
                                    Map.Entry entry = (Map.Entry) it.next();
                                    String tel1 = shownList.get(Integer.valueOf(entry.getKey().toString())).getAsString("number").replace("|", "").replace(",", "");
                                    String name1 = shownList.get(Integer.valueOf(entry.getKey().toString())).getAsString("name");
                                    stringBuilder.append(tel1 + "|" + name1 + ",");
                                }
                                CheckBox checkBox = builder.getCheckBox();
                                String strSuccess = "成功导入了" + i + "个联系人信息";
                                String content = builder.getText();
                                // When the checkbox is ticked and the note is empty, a default
                                // invitation is built from the stored profile. A nickname N with
                                // mobile M gives N(M)邀请你加入, and without a nickname it gives
                                // M邀请你加入. When the box is not ticked, the note goes out as typed.
                                if (checkBox.isChecked()) {
                                    strSuccess = strSuccess + "，对方将收到一条邀请信息。";
                                    if (content.equals("")) {
                                        Profile userProfileNick = UserProfileUtil.readUserProfile(context);
                                        if (null != userProfileNick.getNickname() && !userProfileNick.getNickname().equals("")) {
                                            content = userProfileNick.getNickname() + "(" + userProfileNick.getMobile() + ")";
                                        } else {
                                            content = userProfileNick.getMobile();
                                        }
                                        content = content + "邀请你加入";
                                    }
                                } else {
                                    strSuccess = strSuccess + "。";
                                }
                                final String success = strSuccess;
                                // On success the screen stays open, clears every tick and hides
                                // the bar without animation, ready for another batch. On error
                                // nothing changes, so the selection survives for a retry.
                                InviteContactUtil.inviteContact(activity, stringBuilder.toString(), content, new LoadingCallBack() {
                                    @Override
                                    public void onSuccess(String response) {
                                        ToastUtil.showSortToast(context, success);
                                        mobileContactsAdapter.setSelectState(-1, false);
                                        isSelect.clear();
                                        bottomLayout.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(VolleyError error) {
                                    }
                                });
                            }
                        }).create().show();
    }

    /**
     * Each call builds a new adapter over the given list and makes that list shownList. isSelect
     * is cleared because its keys are positions in the previous list and would point at other
     * contacts.
     */
    private void filterListView(final List<ContentValues> phoneList) {
        mobileContactsAdapter = new MobileContactsAdapter(context, phoneList, source);
        shownList = phoneList;
        isSelect.clear();
        listView.setAdapter(mobileContactsAdapter);

        bottomLayout.setVisibility(View.GONE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The phoneList parameter is the list currently shown, so i indexes the same list
                // that shownList refers to.
                String mobile = phoneList.get(i).getAsString("number");
                // Only for source 4 is a number that is already stored as this user's contact
                // refused; every other source lets it be ticked.
                if ((DBManager.getContact(mobile, userId)) != null && source == 4) {
                    Toast.makeText(activity, "此手机号码已经是您的联系人了", Toast.LENGTH_SHORT).show();
                } else {
                    // Toggles the tick: an absent key is added as true, a true key is removed, and
                    // a false key is set back to true. The map therefore holds only true values,
                    // and its size is the selection count.
                    if (!isSelect.containsKey(i)) {
                        isSelect.put(i, true);
                    } else if (isSelect.get(i)) {
                        isSelect.remove(i);
                    } else {
                        isSelect.put(i, true);
                    }

                    if (isSelect.containsKey(i)) {
                        mobileContactsAdapter.setSelectState(i, true);
                    } else {
                        mobileContactsAdapter.setSelectState(i, false);
                    }

                    if (!isSelect.isEmpty()) {
                        // The bar slides in only when the selection grows to one, so further ticks
                        // do not replay the animation; the label then shows the count, for example
                        // 增加联系人(3).
                        if (isSelect.size() == 1) {
                            Animation animation = AnimationUtils.loadAnimation(
                                    context, R.anim.in_from_bottom);
                            bottomLayout.startAnimation(animation);
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                        addContacts.setText("增加联系人(" + isSelect.size() + ")");
                    } else {
                        Animation animation = AnimationUtils.loadAnimation(
                                context, R.anim.out_to_bottom);
                        bottomLayout.startAnimation(animation);
                        bottomLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Wires the search action. Opening it shows the tips, closing it restores the full phoneList,
     * and typing filters the list.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mobile_contact_menu, menu);
        SearchView searchView = (SearchView)
                MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsLayout.setVisibility(View.VISIBLE);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Refiltering with the full list also clears any ticks made while searching.
                // Returning false lets the search view do its own close handling.
                tipsLayout.setVisibility(View.GONE);
                filterListView(phoneList);
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text only brings the tips back; the last filtered list stays on
                // screen until the search is closed.
                if (newText.length() == 0) {
                    tipsLayout.setVisibility(View.VISIBLE);
                } else {

                    List<ContentValues> filterDateList = new ArrayList<>();
                    for (ContentValues p : phoneList) {
                        Log.d(TAG, characterParserUtil.getSellingFirst(p.getAsString("name")));
                        // A contact matches when the typed text is contained, case-sensitively, in
                        // its name, its number, or either of CharacterParserUtil's two conversions
                        // of the name, getSelling and getSellingFirst.
                        if (p.getAsString("name").contains(newText) || p.getAsString("number").contains(newText)
                                || characterParserUtil.getSelling(p.getAsString("name")).contains(newText) || characterParserUtil.getSellingFirst(p.getAsString("name")).contains(newText)) {
                            filterDateList.add(p);
                        }
                    }
                    tipsLayout.setVisibility(View.GONE);
                    // Each keystroke rebuilds the adapter, so ticks made before a change in the
                    // query are dropped.
                    filterListView(filterDateList);
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Menu handling is left entirely to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands the permission result to the generated dispatcher, which then calls showAll,
     * deniedAnyOne or onAnyOneNeverAskAgain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MobileContactsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void showAll() {
        phoneList = ContactsUtil.getPhoneContacts(context);

        filterListView(phoneList);
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    void showRationaleForAnyOne(PermissionRequest request) {
        DialogUtil.showRationaleDialog(activity, getString(R.string.permission_rationale_contacts), request);
    }

    //拒绝读取通讯录，没有可选的联系人
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void deniedAnyOne() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        finish();
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void onAnyOneNeverAskAgain() {
        DialogUtil.showSettingDialog(activity, getString(R.string.permission_never_ask_again_contacts), true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen name is sent each time the screen starts.
        KonApplication.sendScreenName(TAG);
    }
}
