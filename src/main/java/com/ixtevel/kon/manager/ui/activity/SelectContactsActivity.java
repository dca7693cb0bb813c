/*
 * Lets the user pick contacts from the locally stored address book, from search results or by
 * typing a phone number, and collects each pick in listSelected. The picks are then returned to
 * the caller or posted to a server. initView reads the intent extras (url, params, messages,
 * mobile-only flag, source), and these decide what the submit button does. Every change to the
 * selection goes through userIconAdapter, which rebuilds the bottom avatar strip and the submit
 * button state. On submit, mobile-only mode returns the list as a result. Group mode without an
 * "id" param first creates a group in addGroup, which then chains into sendHttpRequest; in every
 * other case sendHttpRequest posts directly.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParser;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.adapter.SearchContactsAdapter;
import com.ixtevel.kon.manager.adapter.SelectContactsAdapter;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Letter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.ImageGridAdapter;
import com.ixtevel.kon.manager.ui.adapter.LatestContactsAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CharacterParserUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.InviteContactUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.NoScrollListView;
import com.ixtevel.kon.manager.widget.SideBar;
import com.ixtevel.kon.manager.widget.dialog.BottomEditDialog;
import com.ixtevel.kon.manager.widget.dialog.BottomEditMobileDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 通讯录列表
 */
public class SelectContactsActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.latest_contacts_list)
    NoScrollListView latestContactsListView;
    @Bind(R.id.contacts_list)
    NoScrollListView contactsListView;
    @Bind(R.id.letter)
    TextView letter;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.no_data)
    TextView noData;
    @Bind(R.id.letter_dialog)
    TextView letterDialog;
    @Bind(R.id.side_bar)
    SideBar sideBar;
    @Bind(R.id.tips_layout)
    LinearLayout tipsLayout;
    @Bind(R.id.icon_grid_view)
    GridView iconGridView;
    @Bind(R.id.submit_ok)
    Button submitOk;
    @Bind(R.id.latest_layout)
    LinearLayout latestLayout;
    private LatestContactsAdapter latestContactsAdapter;
    private SelectContactsAdapter selectContactsAdapter;
    /**
     * Full contact list loaded from DBManager; search filters over it and closing the search
     * restores it through filterListView.
     */
    private List<Contact> contactsModels;
    // 暂存最近联系人
    private List<ContentValues> latestContacts;
    //添加的手机号
    private List<String> addMobiles;
    /**
     * Application context, used for toasts, database lookup and token reads; activity (below) is
     * used where a window is needed, such as dialogs and the loading indicator.
     */
    private Context context;
    private ImageGridAdapter imageGridAdapter;
    /**
     * The current picks, each a ContentValues with keys name, mobile and url, plus id for rows
     * taken from the contact list; mobile is the key isChecked uses to detect duplicates.
     */
    private ArrayList<ContentValues> listSelected = new ArrayList<>();
    private Activity activity;

    /**
     * When true, submit hands the picks back through setResult and sends no request.
     */
    private boolean returnMobileOnly = false;
    // 分组：source 1 把所选联系人加入 params 中 id 的分组，source 2 先输入组名新建分组
    private boolean group;

    /**
     * Target of sendHttpRequest; replaced by CONTACT_ADD_TAG_TO_CONTACTS in group mode.
     */
    private String url;
    /**
     * Taken from the PARAMS extra and changed in place: access_token, name, id, mobile[i] and
     * user_ids[i] are written into it before posting.
     */
    private Map<String, String> params;
    /**
     * Text for the loading indicator while a request runs; success is the toast text shown when
     * the post succeeds.
     */
    private String loading;
    private String success;
    /**
     * Intent extra keys the calling screen uses to set up this one.
     */
    public static final String LOADING_MSG = "loading";
    public static final String URL = "url";
    public static final String PARAMS = "params";
    public static final String SUCCESS_MSG = "success";
    public static final String RETURN_MOBILE_ONLY = "mobile";

    public ArrayList<ContentValues> getListSelected() {
        return listSelected;
    }

    /**
     * Replaces the list reference that isChecked, userIconAdapter and the submit handler read from
     * then on.
     */
    public void setListSelected(ArrayList<ContentValues> listSelected) {
        this.listSelected = listSelected;
    }

    // GridView大小适配
    private float density;

    /**
     * Screen name reported each time the screen starts.
     */
    private static final String TAG = "/56kon/android-full/track_share";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which uses the bound views right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        ButterKnife.bind(this);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the search field and the
        // number dialog stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reported on every start, including returns from other screens, not just the first
        // creation.
        KonApplication.sendScreenName(TAG);
    }

    private void initView() {

        Intent intent = getIntent();

        // 上下文赋值
        activity = this;
        addMobiles = new ArrayList<>();
        latestContacts = new ArrayList<>();
        context = getApplicationContext();
        url = getIntent().getStringExtra(URL);
        // Unchecked cast of the serialized map; if the caller passed no PARAMS extra, params is
        // null and sendHttpRequest then sends nothing.
        params = (Map<String, String>) getIntent().getSerializableExtra(PARAMS);
        loading = getIntent().getStringExtra(LOADING_MSG);
        success = getIntent().getStringExtra(SUCCESS_MSG);
        returnMobileOnly = getIntent().getBooleanExtra(RETURN_MOBILE_ONLY, false);
        // Source 1 and source 2 both turn on group mode and discard any URL extra; source 0, the
        // default, and any other value leave group mode off.
        group = getIntent().getIntExtra("source", 0) == 1 || getIntent().getIntExtra("source", 0) == 2;
        if (group) url = ApiUrl.CONTACT_ADD_TAG_TO_CONTACTS;

        DisplayMetrics dm = new DisplayMetrics();
        // Density is pixels per dp; for example, 2.0 means 1 dp equals 2 px.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;

        toolbar.setTitle("选择联系人");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        latestLayout.setVisibility(View.GONE);
        sideBar.setTextView(letterDialog);
        tipsLayout.setVisibility(View.GONE);
        // Submit starts half-transparent (alpha 128 of 255) and disabled until the first pick;
        // userIconAdapter keeps it in sync afterwards.
        submitOk.getBackground().setAlpha(128);
        submitOk.setEnabled(false);

        // 点击返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtil.hideInputMethod(activity);
                SelectContactsActivity.this.onBackPressed();
            }
        });

        // Tapping the toolbar scrolls back to the top; post defers the scroll until pending layout
        // is done, so fullScroll works on measured content.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ScrollView置顶
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s, int letterPosition) {
                // Maps the touched letter to the first list position of that section; -1 means no
                // contact under that letter, so nothing scrolls.
                int position = selectContactsAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // The lists sit inside a ScrollView, so the ScrollView itself is scrolled;
                    // each row is assumed to be 56 dp, e.g. position 10 at density 2 gives 10 *
                    // 112 = 1120 px.
                    scrollView.scrollTo(0, DensityUtil.dip2px(context, 56) * position);
                }
            }
        });

        submitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is normally disabled while nothing is picked; this toast covers the
                // case where it is still clicked.
                if (listSelected.size() == 0) {
                    ToastUtil.showSortToast(context, "请选择联系人或添加手机号码！");
                } else {

                    // Mobile-only mode records the typed numbers with addOneWayContact and returns
                    // the whole selection under the "contacts" extra.
                    if (returnMobileOnly) {
                        Intent intent = new Intent();
                        InviteContactUtil.addOneWayContact(addMobiles);
                        intent.putParcelableArrayListExtra("contacts", listSelected);
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    } else if (group && !params.containsKey("id")) {
                        addGroup();
                    } else {
                        /****** 发送网络请求 ******/
                        sendHttpRequest();
                    }
                }
            }
        });

        // 最近联系人列表
        getLatestContacts();
        // 获取联系人
        getContacts();
    }

    /**
     * Refreshes the side bar letters for the given list; for an empty list getContactsLetter
     * returns null, and setLetters is then skipped, so the letters already set stay.
     */
    private List<Letter> initSideBar(List<Contact> contactsModels) {
        List<Letter> letters = getContactsLetter(contactsModels);
        sideBar.setVisibility(View.VISIBLE);
        if (letters != null) sideBar.setLetters(letters);
        sideBar.invalidate();
        return letters;
    }

    private void sendHttpRequest() {
        if (params != null) {
            // Prefers the in-memory token and falls back to the stored one.
            params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
            // Removes indexed keys left by an earlier attempt, so a retry with fewer picks sends
            // no stale mobile[3] when only two remain; removing through the iterator avoids a
            // ConcurrentModificationException.
            for (Iterator<String> it = params.keySet().iterator(); it.hasNext(); ) {
                String key = it.next();
                if (key.startsWith("mobile[") || key.startsWith("user_ids[")) it.remove();
            }
            // mobile and user_ids share the index i, so user_ids can have gaps: picks [contact id
            // 7, typed number, contact id 9] give mobile[0..2] but only user_ids[0]=7 and
            // user_ids[2]=9.
            for (int i = 0; i < listSelected.size(); i++) {
                params.put("mobile[" + i + "]", listSelected.get(i).getAsString("mobile"));
                // 分组按联系人 id 加入，手动添加的号码没有 id
                if (group && listSelected.get(i).containsKey("id")) params.put("user_ids[" + i + "]", listSelected.get(i).getAsString("id"));
            }
            // Shows the loading indicator with the loading text. On success it toasts, records the
            // typed numbers, returns the selection as the result and closes. Errors go to
            // formatJsonVolleyError and the screen stays open, so the user can submit again.
            VolleyHttpClient.getInstance(context).post(url, params, LoadingUtil.loading(activity, loading), null, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    ToastUtil.showSortToast(context, success);
                    InviteContactUtil.addOneWayContact(addMobiles);
                    // Reporting is guarded so a failure there does not stop the result from being
                    // returned.
                    try {
                        KonApplication.sendScreenName("/56kon/android-full/action/track_share");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    InviteContactUtil.addOneWayContact(addMobiles);
                    intent.putParcelableArrayListExtra("contacts", listSelected);
                    setResult(RESULT_OK, intent);
                    onBackPressed();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    GsonUtil.formatJsonVolleyError(activity, error);
                }
            });
        }
    }

    /**
     * 新建分组：输入组名建组，新组的 id 放进 params 后提交所选联系人
     */
    private void addGroup() {
        final BottomEditDialog dialog = new BottomEditDialog(activity);
        dialog.setHint("请输入分组名称");
        dialog.setOkText("确定");
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is rejected, and the dialog stays open for another try.
                if (dialog.getText().length() == 0) {
                    ToastUtil.showSortToast(context, "请输入分组名称！");
                    return;
                }
                dialog.dismiss();
                // The group name goes into the same params map, so it is also sent with the later
                // sendHttpRequest post.
                params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
                params.put("name", dialog.getText());
                VolleyHttpClient.getInstance(context).post(ApiUrl.CONTACT_ADD_GROUP_TAG, params, LoadingUtil.loading(activity, loading), null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Expects a JSON object with an "id" field. Storing it in params makes a
                        // later submit take the direct-post branch instead of creating another
                        // group.
                        params.put("id", new JsonParser().parse(response).getAsJsonObject().get("id").getAsString());
                        sendHttpRequest();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(activity, error);
                    }
                });
            }
        });
    }

    // 获取字母列表
    private List<Letter> getContactsLetter(List<Contact> contactsList) {
        // Returns null, not an empty list, when there are no contacts.
        List<Letter> letters = null;
        if (contactsList.size() != 0) {
            // The HashMap works as a set, so each letter appears once; e.g. contacts under A, B, A
            // give {A, B}.
            HashMap<String, String> hashMap = new HashMap<>();
            for (Contact contactsModel : contactsList) {
                hashMap.put(contactsModel.getLetter(), null);
            }
            letters = new ArrayList<>();
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                Letter letter = new Letter();
                letter.setLetter(entry.getKey());
                letters.add(letter);
            }
            // HashMap order is arbitrary, so the letters are sorted by Letter's own ordering
            // before display.
            Collections.sort(letters);
        }
        return letters;
    }

    private void getLatestContacts() {
        // Starts from a fresh list on each call; the recent-contacts section is shown only when
        // this list has entries.
        latestContacts = new ArrayList<>();

        if (latestContacts.size() == 0) {
            latestLayout.setVisibility(View.GONE);
        } else {
            latestLayout.setVisibility(View.VISIBLE);
            latestContactsAdapter = new LatestContactsAdapter(activity, context, latestContacts);
            latestContactsListView.setAdapter(latestContactsAdapter);

            latestContactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Swaps the two indicators on the tapped row to show whether it is picked.
                    ImageView imageSelected = (ImageView) view.findViewById(R.id.image_selected);
                    ImageView ivCheck = (ImageView) view.findViewById(R.id.iv_check);
                    if (imageSelected.getVisibility() == View.GONE) {
                        imageSelected.setVisibility(View.VISIBLE);
                        ivCheck.setVisibility(View.GONE);
                    } else {
                        imageSelected.setVisibility(View.GONE);
                        ivCheck.setVisibility(View.VISIBLE);
                    }

                    // 检查是否已经选择此项，有则删除，没有则添加
                    if (isChecked(latestContacts.get(position).getAsString("mobile")) != null) {
                        listSelected.remove(isChecked(latestContacts.get(position).getAsString("mobile")));
                    } else {
                        listSelected.add(latestContacts.get(position));
                    }
                    // 刷新数据
                    selectContactsAdapter.notifyDataSetChanged();
                    userIconAdapter();
                }
            });
        }
    }

    private void getContacts() {
        // Loads the contacts stored for the current user id, or for 0L when no token is saved.
        contactsModels = DBManager.getContact(AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0L);
        filterListView(contactsModels);
    }

    /**
     * Used at startup and again when search closes, to restore the full list's adapter and click
     * handler, which the search replaces.
     */
    private void filterListView(final List<Contact> contactsModels) {
        if (contactsModels.size() == 0) {
            contactsListView.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            contactsListView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            selectContactsAdapter = new SelectContactsAdapter(activity, context, contactsModels, 0);
            contactsListView.setAdapter(selectContactsAdapter);

            initSideBar(contactsModels);

            contactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    ImageView ivCheck = (ImageView) view.findViewById(R.id.iv_check);
                    // Copies the tapped contact into the same key layout used by every pick; it is
                    // stored only if the number is not already picked.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("id", contactsModels.get(position).getContact_id());
                    contentValues.put("name", contactsModels.get(position).getName());
                    contentValues.put("mobile", contactsModels.get(position).getMobile());
                    contentValues.put("url", contactsModels.get(position).getAvatar_url());
                    // 检查是否已经选择此项，有则删除，没有则添加
                    if (isChecked(contactsModels.get(position).getMobile()) != null) {
                        listSelected.remove(isChecked(contactsModels.get(position).getMobile()));
                        ivCheck.setImageResource(R.drawable.ic_contact_default);
                    } else {
                        listSelected.add(contentValues);
                        ivCheck.setImageResource(R.drawable.ic_contact_check);
                    }

                    // The recent-contacts adapter is created only when that section is shown, so
                    // it is refreshed only then.
                    if (latestLayout.getVisibility() == View.VISIBLE) {
                        latestContactsAdapter.notifyDataSetChanged();
                    }
                    userIconAdapter();
                }
            });
        }
    }

    /**
     * Linear scan that returns the first pick with an equal mobile, or null; mobile must not be
     * null, because equals is called on it.
     */
    private ContentValues isChecked(String mobile) {
        ContentValues contentValue = null;
        for (int i = 0; i < listSelected.size(); i++) {
            if (mobile.equals(listSelected.get(i).getAsString("mobile"))) {
                contentValue = listSelected.get(i);
                break;
            }
        }
        return contentValue;
    }

    // 底部横向标签列表
    private void userIconAdapter() {
        // A new adapter is built on every change. The grid gets one column per pick, so the picks
        // form a single horizontal row.
        imageGridAdapter = new ImageGridAdapter(context, listSelected);
        // Width is count * 52 dp plus 12 dp; e.g. 3 picks at density 2 give 3 * 104 + 24 = 336 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (imageGridAdapter.getCount() * 52 * density + 12 * density), ViewGroup.LayoutParams.MATCH_PARENT);

        iconGridView.setLayoutParams(params);
        iconGridView.setNumColumns(imageGridAdapter.getCount());
        iconGridView.setAdapter(imageGridAdapter);
        // The label shows the pick count, and the button is enabled only while at least one pick
        // exists.
        submitOk.setText("确定(" + listSelected.size() + ")");
        if (listSelected.size() == 0) {
            submitOk.getBackground().setAlpha(128);
            submitOk.setEnabled(false);
        } else {
            submitOk.getBackground().setAlpha(255);
            submitOk.setEnabled(true);
        }
        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped avatar is removed by its grid position, which follows listSelected
                // order. A typed number is also dropped from addMobiles, so it is not recorded as
                // a one-way contact.
                if (addMobiles.contains(listSelected.get(position).getAsString("mobile"))) {
                    addMobiles.remove(listSelected.get(position).getAsString("mobile"));
                }
                listSelected.remove(position);
                if (latestLayout.getVisibility() == View.VISIBLE) {
                    latestContactsAdapter.notifyDataSetChanged();
                }
                // 无联系人时列表适配器未创建
                if (selectContactsAdapter != null) {
                    selectContactsAdapter.notifyDataSetChanged();
                }
                imageGridAdapter.notifyDataSetChanged();
                submitOk.setText("确定(" + listSelected.size() + ")");
                if (listSelected.size() == 0) {
                    submitOk.getBackground().setAlpha(128);
                    submitOk.setEnabled(false);
                } else {
                    submitOk.getBackground().setAlpha(255);
                    submitOk.setEnabled(true);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_contacts_menu, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        // Opening search hides the side bar, because its letters index the full list and not the
        // results.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sideBar.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.VISIBLE);
            }
        });
        // Restores the side bar, the recent-contacts section and the full list; returning false
        // lets SearchView do its own closing.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                sideBar.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.GONE);
                if (latestContacts.size() == 0) {
                    latestLayout.setVisibility(View.GONE);
                } else {
                    latestLayout.setVisibility(View.VISIBLE);
                    latestContactsAdapter.notifyDataSetChanged();
                }
                filterListView(contactsModels);
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView; results already update as
                // the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // 如果用户没有输入，则说明还在选择联系人
                if (newText.length() == 0) {
                    tipsLayout.setVisibility(View.VISIBLE);
                } else {
                    final List<Contact> contactList = new ArrayList<>();
                    CharacterParserUtil characterParserUtil = CharacterParserUtil.getInstance();
                    for (int i = 0; i < contactsModels.size(); i++) {
                        // Case-sensitive substring match against the name, the mobile, or either
                        // of the two strings CharacterParserUtil derives from the name.
                        if (contactsModels.get(i).getName().contains(newText) || contactsModels.get(i).getMobile().contains(newText) || characterParserUtil.getSelling(contactsModels.get(i).getName()).contains(newText) || characterParserUtil.getSellingFirst(contactsModels.get(i).getName()).contains(newText)) {
                            contactList.add(contactsModels.get(i));
                        }
                    }
                    final SearchContactsAdapter searchContactsAdapter = new SearchContactsAdapter(activity, context, contactList);
                    tipsLayout.setVisibility(View.GONE);
                    latestLayout.setVisibility(View.GONE);
                    contactsListView.setAdapter(searchContactsAdapter);
                    // Search results can only add picks, never remove them; tapping a contact that
                    // is already picked only shows a toast.
                    contactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("id", contactList.get(position).getContact_id());
                            contentValues.put("name", contactList.get(position).getName());
                            contentValues.put("mobile", contactList.get(position).getMobile());
                            contentValues.put("url", contactList.get(position).getAvatar_url());
                            // 检查是否已经选择此项，如果已经选择，Toast提示，如果没有则添加
                            if (isChecked(contactList.get(position).getMobile()) != null) {
                                ToastUtil.showSortToast(context, "已经选择此联系人！");
                            } else {
                                // Rebuilds the avatar strip and submit state with the new pick.
                                listSelected.add(contentValues);
                                // 刷新数据
                                userIconAdapter();
                            }
                        }
                    });
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add:
                // The side bar is hidden while the number dialog is open and shown again only
                // after a valid number is accepted.
                final BottomEditMobileDialog bottomEditMobileDialog = new BottomEditMobileDialog(activity);
                sideBar.setVisibility(View.GONE);
                bottomEditMobileDialog.setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An invalid number keeps the dialog open for correction.
                        if (!NumberUtil.isCellPhone(bottomEditMobileDialog.content.getText().toString())) {
                            ToastUtil.showSortToast(activity, "请输入正确的手机号码！");
                        } else {
                            ContentValues contentValues = new ContentValues();
                            sideBar.setVisibility(View.VISIBLE);
                            bottomEditMobileDialog.dismiss();
                            // Typed entries get an empty name and url and no id, so in group mode
                            // they produce mobile[i] but no user_ids[i]; they are also kept in
                            // addMobiles.
                            contentValues.put("name", "");
                            contentValues.put("mobile", bottomEditMobileDialog.content.getText().toString());
                            contentValues.put("url", "");
                            listSelected.add(contentValues);
                            addMobiles.add(bottomEditMobileDialog.content.getText().toString());
                            userIconAdapter();
                        }
                    }
                });

                // Shows the keyboard for the dialog's input field after a 100 ms delay, not
                // straight away.
                new Timer().schedule(new TimerTask() {

                    @Override
                    public void run() {
                        InputMethodUtil.showInputMethod(activity, bottomEditMobileDialog.content);
                    }

                }, 100);
                break;
            default:
                break;
        }
        // Passes the item on to the superclass, so its default handling still runs.
        return super.onOptionsItemSelected(item);
    }
}
