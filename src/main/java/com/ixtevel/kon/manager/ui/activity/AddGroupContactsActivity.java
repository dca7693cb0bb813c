/*
 * Lets the user pick contacts from a locally stored, letter-indexed list and attach them to a
 * contact group on the server, creating the group first when none was passed in. onCreate builds
 * the views, reads the user's contacts from DBManager and wires the side bar, the list and the
 * submit button. Tapping list rows toggles ContentValues entries in the static listSelected, and
 * userIconAdapter redraws the row of selected avatars from that list. On submit, the ids are
 * copied into listContactId; with no groupId, addGroup posts a group name and its response chains
 * into addContactToGroup, which closes the screen with RESULT_OK on success. The search menu swaps
 * the list's adapter and click handling for a filtered list until the search view closes.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.SearchContactsAdapter;
import com.ixtevel.kon.manager.adapter.SelectContactsAdapter;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.ImageGridAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CharacterParserUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.NoScrollListView;
import com.ixtevel.kon.manager.widget.SideBar;
import com.ixtevel.kon.manager.widget.dialog.BottomEditDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupContactsActivity extends BaseActivity {
    /**
     * Used both as the log tag for server responses and as the screen name sent in onStart.
     */
    private static final String TAG = "/56kon/android-full/track_share";

    private Toolbar toolbar;

    private ScrollView scrollView;

    private LinearLayout latestLayout;

    private NoScrollListView listView;

    private SideBar sideBar;

    /**
     * Rebuilt by every call to filterListView; the side bar asks it for section positions and the
     * avatar grid notifies it after a removal.
     */
    private SelectContactsAdapter selectContactsAdapter;

    private Context context;

    /**
     * The contacts of the current user read from DBManager in onCreate; both the full list and
     * every search result are drawn from it.
     */
    private List<Contact> contactsModels;

    private Activity activity;

    private CharacterParserUtil characterParserUtil;

    private LinearLayout tipsLayout;

    private Button submitOk;

    /**
     * Selected contacts, one ContentValues per contact keyed by "id" and "url" (search picks also
     * add "name" and "mobile"); it is static, so initView replaces it on each new instance and
     * ImageGridAdapter renders it directly.
     */
    public static List<ContentValues> listSelected;

    private GridView iconGridView;

    /**
     * Screen density read in initView, used to turn the avatar grid's dp sizes into pixels.
     */
    private float density;

    private ImageGridAdapter imageGridAdapter;

    /**
     * 0 when no access token is stored; -1 for groupId means the caller passed no "groupId" extra.
     */
    private long userId;
    private long groupId;

    /**
     * Contact ids gathered on each submit; addGroup's response callback reads it later, so it must
     * not change while a request is in flight.
     */
    private List<Long> listContactId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);

        //软键盘弹出时调整布局大小
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);

        // A value of -1 later selects the create-a-group path in the submit handler.
        groupId = getIntent().getLongExtra("groupId", -1);

        // Must run before the listeners below, which dereference the views and fields it assigns.
        initView();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting defers the scroll until the view has finished any pending layout, so the
                // jump to the top uses current sizes.
                scrollView.post(new Runnable() {
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s, int letterPosition) {
                // 该字母首次出现的位置
                int position = selectContactsAdapter.getPositionForSection(s
                        .charAt(0));
                // -1 means no contact's section starts with the touched letter, so the list stays
                // where it is.
                if (position != -1) {
                    // Every row is treated as 56dp high, so the offset is row index times that
                    // height in pixels; if 56dp is 168 px, position 4 scrolls to 672.
                    scrollView.scrollTo(0, DensityUtil.dip2px(context, 56) * position);
                }
            }
        });

        submitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection stops here before any network check or request.
                if (listSelected.size() == 0) {
                    ToastUtil.showSortToast(context, "请选择联系人或添加手机号码！");
                } else {
                    if (!NetWorkUtil.isNetworkAvailable(context)) {
                        ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
                    } else {
                        // Cleared first so that tapping submit again rebuilds the ids instead of
                        // appending duplicates.
                        listContactId.clear();
                        for (final ContentValues contentValues : listSelected) {

                            listContactId.add(contentValues.getAsLong("id"));
                        }
                        // No group was passed in, so a name is asked for and the group is created
                        // before contacts are added to it.
                        if (groupId == -1) {
                            //弹窗 编辑文本
                            final BottomEditDialog bottomEditDialog = new BottomEditDialog(activity);
                            bottomEditDialog.setHint("请输入分组名称");
                            bottomEditDialog.setOkText("确定");
                            bottomEditDialog.setPositiveButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty name keeps the dialog open; only a non-empty name
                                    // dismisses it and starts addGroup.
                                    if (bottomEditDialog.getText().length() == 0) {
                                        ToastUtil.showSortToast(context, "请输入分组名称！");
                                    } else {
                                        InputMethodUtil.hideInputMethod(activity, bottomEditDialog.content);
                                        addGroup(bottomEditDialog.getText());

                                        bottomEditDialog.dismiss();
                                    }
                                }
                            });


                            //延迟弹出键盘
                            Timer timer = new Timer();
                            // The keyboard request is scheduled 100 ms later and runs on the
                            // Timer's own thread rather than inside this click handler.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    InputMethodUtil.showInputMethod(activity, bottomEditDialog.content);
                                }
                            }, 100);
                        } else {//已有分组 直接添加联系人

                            // An existing group skips the naming dialog and receives the contacts
                            // directly.
                            addContactToGroup(groupId, listContactId);
                        }
                    }
                }
            }
        });

        // userId was set by initView; when no token was stored it is 0.
        contactsModels = DBManager.getContact(userId);
        filterListView(contactsModels);
    }


    /**
     * Looks up the views and resets the shared selection state; onCreate relies on it having run
     * before wiring listeners and loading contacts.
     */
    private void initView() {
        activity = this;
        characterParserUtil = CharacterParserUtil.getInstance();
        listSelected = new ArrayList<ContentValues>();
        listContactId = new ArrayList<>();
        context = KonApplication.getContext();
        // Falls back to 0 when no access token has been saved.
        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("选择联系人");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        latestLayout = (LinearLayout) findViewById(R.id.latest_layout);
        // Kept hidden here; the search listeners only ever hide it again.
        latestLayout.setVisibility(View.GONE);

        listView = (NoScrollListView) findViewById(R.id.contacts_list);

        TextView noData = (TextView) findViewById(R.id.no_data);
        listView.setEmptyView(noData);

        sideBar = (SideBar) findViewById(R.id.side_bar);
        TextView letterDialog = (TextView) findViewById(R.id.letter_dialog);
        sideBar.setTextView(letterDialog);

        tipsLayout = (LinearLayout) findViewById(R.id.tips_layout);
        // The search tips appear only while the search view is open and empty.
        tipsLayout.setVisibility(View.GONE);

        submitOk = (Button) findViewById(R.id.submit_ok);

        iconGridView = (GridView) findViewById(R.id.icon_grid_view);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
    }

    /**
     * Installs a fresh selection adapter over the given contacts and a row click that toggles
     * selection; the search view's close listener calls it to undo the search adapter.
     */
    private void filterListView(final List<Contact> contactsModels) {
        //人员列表
        selectContactsAdapter = new SelectContactsAdapter(activity, context, contactsModels, 1);
        listView.setAdapter(selectContactsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                ContentValues contentValues = new ContentValues();
                // The "id" value is what isChecked compares and what the submit handler collects;
                // "url" feeds the avatar grid.
                contentValues.put("id", contactsModels.get(position).getContact_id());
                contentValues.put("url", contactsModels.get(position).getAvatar_url());

                ImageView ivCheck = (ImageView) view.findViewById(R.id.iv_check);

                //判断联系人是否已选择
                ContentValues check = isChecked(contactsModels.get(position).getContact_id());
                // Tapping a selected contact removes that exact entry and resets its check icon;
                // tapping an unselected one adds it, so each row acts as a toggle.
                if (check != null) {
                    listSelected.remove(check);
                    ivCheck.setImageResource(R.drawable.ic_contact_default);
                } else {
                    listSelected.add(contentValues);
                    ivCheck.setImageResource(R.drawable.ic_contact_check);
                }

                // The avatar row is rebuilt after every toggle so its width, column count and the
                // button count follow the selection.
                userIconAdapter();
            }
        });
    }

    /**
     * Linear scan of listSelected by "id", returning the stored instance so that remove(Object)
     * deletes that entry; null when the contact is not selected.
     */
    private ContentValues isChecked(long id) {
        ContentValues contentValues = null;
        for (int i = 0; i < listSelected.size(); i++) {
            if (id == listSelected.get(i).getAsInteger("id")) {
                contentValues = listSelected.get(i);
                break;
            }
        }
        return contentValues;
    }

    //已选中列表
    private void userIconAdapter() {
        // A new adapter is created on each call rather than updating the old one, so the grid
        // always reflects the current listSelected.
        imageGridAdapter = new ImageGridAdapter(context, listSelected);

        // Width is 52dp per selected avatar plus 12dp; with 3 selected at density 2.0 that is
        // 3*52*2 + 12*2 = 336 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) (imageGridAdapter.getCount() * 52 * density + 12 * density),
                LinearLayout.LayoutParams.MATCH_PARENT);
        iconGridView.setLayoutParams(layoutParams);

        // One column per avatar keeps all selected contacts on a single horizontal row.
        iconGridView.setNumColumns(imageGridAdapter.getCount());
        iconGridView.setAdapter(imageGridAdapter);
        submitOk.setText("确定(" + listSelected.size() + ")");

        //点击删除已选中联系人
        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid's positions match listSelected indexes because the adapter is built
                // straight from that list.
                listSelected.remove(position);
                selectContactsAdapter.notifyDataSetChanged();
                imageGridAdapter.notifyDataSetChanged();
                submitOk.setText("确定(" + listSelected.size() + ")");
            }
        });
    }


    /**
     * Creates a group with the given name, then hands the returned group id and the collected
     * listContactId to addContactToGroup.
     */
    private void addGroup(String groupName) {
        Map<String, String> params = new HashMap<>();
        // The in-memory token is preferred; otherwise the stored one is read.
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        params.put("name", groupName);

        VolleyHttpClient
                .getInstance(context)
                .post(ApiUrl.CONTACT_ADD_GROUP_TAG, params, LoadingUtil.loading(activity, "添加中..."), null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.d(TAG, s);
                        try {
                            // The group id comes from the "id" field of the JSON reply; a missing
                            // or non-numeric field raises JSONException and only the failure toast
                            // is shown.
                            long group_id = new JSONObject(s).getLong("id");
                            addContactToGroup(group_id, listContactId);
                        } catch (JSONException e) {
                            ToastUtil.showSortToast(context, "添加分组失败，请重试！");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                });

    }


    /**
     * Posts the group id and each contact id to the server; on success it returns RESULT_OK to the
     * caller and leaves the screen.
     */
    private void addContactToGroup(long groupId, List<Long> contacts) {
        Map<String, String> params = new HashMap<>();
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        // Ids are sent as indexed form fields: for ids 7 and 9 the map holds id=<groupId>,
        // user_ids[0]=7 and user_ids[1]=9.
        params.put("id", groupId + "");
        for (int i = 0; i < contacts.size(); i++) {
            params.put("user_ids[" + i + "]", contacts.get(i) + "");
            Log.d("user_ids", contacts.get(i) + "");
        }

        VolleyHttpClient
                .getInstance(context)
                .post(ApiUrl.CONTACT_ADD_TAG_TO_CONTACTS, params, LoadingUtil.loading(activity, "添加中..."), null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.d(TAG, s);
                        ToastUtil.showSortToast(context, "添加成功！");

                        Intent intent = new Intent();
                        // RESULT_OK tells the caller the group changed.
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mobile_contact_menu, menu);
        // The search action view supplies the open, close and text listeners that switch the list
        // between browse and search modes.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The side bar indexes only the full list, so it is hidden while searching.
                sideBar.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.VISIBLE);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Search replaced the adapter and click listener, so both are rebuilt over the
                // full contact list here.
                sideBar.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.GONE);
                filterListView(contactsModels);
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //输入文字为空时显示提示
                if (newText.length() == 0) {
                    // Clearing the text shows the tips but leaves the last filtered adapter in
                    // place.
                    tipsLayout.setVisibility(View.VISIBLE);
                } else {
                    final List<Contact> contactList = new ArrayList<>();
                    // A contact matches when the query is a case-sensitive substring of its name,
                    // its mobile number, or either pinyin form of its name produced by
                    // CharacterParserUtil.
                    for (int i = 0; i < contactsModels.size(); i++) {
                        //匹配联系人姓名 手机号 联系人汉语拼音 联系人汉语拼音首字母
                        if (
                                contactsModels.get(i).getName().contains(newText) ||
                                        contactsModels.get(i).getMobile().contains(newText) ||
                                        characterParserUtil.getSelling(contactsModels.get(i).getName()).contains(newText) ||
                                        characterParserUtil.getSellingFirst(contactsModels.get(i).getName()).contains(newText)
                                ) {
                            contactList.add(contactsModels.get(i));
                        }
                    }
                    tipsLayout.setVisibility(View.GONE);
                    latestLayout.setVisibility(View.GONE);

                    // The filtered list gets its own adapter and click handler, which replace
                    // those set by filterListView until the search closes.
                    SearchContactsAdapter searchContactsAdapter = new SearchContactsAdapter(activity, context, contactList);
                    listView.setAdapter(searchContactsAdapter);

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {

                            ContentValues contentValues = new ContentValues();
                            contentValues.put("id", contactList.get(position).getContact_id());
                            contentValues.put("name", contactList.get(position).getName());
                            contentValues.put("mobile", contactList.get(position).getMobile());
                            contentValues.put("url", contactList.get(position).getAvatar_url());

                            Log.d(TAG, position + "---" + contactList.get(position).getMobile());

                            //判断联系人是否已选择
                            ContentValues check = isChecked(contactList.get(position).getContact_id());
                            // Unlike the full list, a search pick never deselects; an already
                            // chosen contact only shows a toast.
                            if (check != null) {
                                ToastUtil.showSortToast(context, "已经选择此联系人！");
                            } else {
                                listSelected.add(contentValues);
                                userIconAdapter();
                            }
                        }
                    });
                }

                // Returning false leaves the default SearchView handling of the text change in
                // place.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen name is sent each time the screen becomes visible.
        KonApplication.sendScreenName(TAG);
    }
}
