/*
 * Lets the user pick one contact and returns that contact's mobile, name and avatar url to the
 * calling screen as a RESULT_OK intent. onCreate builds the views, fills the recent-contacts
 * section and then the full contact list read from the local database for the signed-in user. A
 * side bar of initial letters jumps the scroll view to the first contact under a letter. The
 * search view swaps the list adapter for a filtered one, matching on name, mobile or pinyin, and
 * closing the search restores the full list through the same filterListView path.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.LatestContactsSingleAdapter;
import com.ixtevel.kon.manager.adapter.SearchContactsAdapter;
import com.ixtevel.kon.manager.adapter.SelectSingleContactsAdapter;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Letter;
import com.ixtevel.kon.manager.utils.CharacterParserUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.widget.NoScrollListView;
import com.ixtevel.kon.manager.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择单个联系人
 */

public class SelectSingleContactsActivity extends BaseActionBarActivity {
    /**
     * Public and static, so it is shared across instances; initView replaces it with a new empty
     * list on every onCreate.
     */
    public static List<ContentValues> listSelected;//选择的联系人列表
    private static final String TAG = "/56kon/android-full/speed_contact_choose";
    private Context context;
    private Activity activity;
    private Toolbar toolbar;
    private NoScrollListView latestContactsList;//最近联系人列表
    private NoScrollListView listView;//联系人列表
    private List<ContentValues> latestContacts;//最近联系人列表
    private LatestContactsSingleAdapter latestContactsAdapter;
    private SelectSingleContactsAdapter selectContactsAdapter;

    private ScrollView scrollView;
    private LinearLayout latestLayout;
    private LinearLayout tipsLayout;

    private SideBar sideBar;
    private List<Contact> contactsModels;

    private CharacterParserUtil characterParserUtil;//汉字转拼音

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载视图
        setContentView(R.layout.activity_select_contacts);
        //初始化视图
        initView();
        //返回键时关闭当前Activity
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the soft keyboard first so it does not stay open over the previous screen
                // after going back.
                InputMethodUtil.hideInputMethod(activity);
                SelectSingleContactsActivity.this.onBackPressed();
            }
        });

        //点击标题后滚至顶部
        toolbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posted rather than run directly so the scroll happens after any pending layout
                // pass of the scroll view.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });

        //快速选择联系人
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Uses only the first character of the touched letter. A result of -1 means no
                // contact starts with it, and the view is left where it is.
                int position = selectContactsAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // Assumes every row is 56dp tall: for position 3 the scroll view moves down
                    // three rows, that is three times the pixel value DensityUtil returns for
                    // 56dp.
                    scrollView.scrollTo(0, DensityUtil.dip2px(SelectSingleContactsActivity.this.context, 56.0F) * position);
                }
            }
        });

        // Must run after initView, because both loaders write into the views that initView looks
        // up.
        getLatestContacts();
        // The full list also sets up selectContactsAdapter, which the side-bar listener above
        // needs before its first touch.
        getContacts();

    }

    /**
     * Looks up every view and hides the recent-contacts section, the search tips and the list
     * footer until they are needed.
     */
    private void initView() {
        activity = this;
        characterParserUtil = CharacterParserUtil.getInstance();
        listSelected = new ArrayList<>();
        context = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("选择联系人");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        latestLayout = (LinearLayout) findViewById(R.id.latest_layout);
        latestLayout.setVisibility(View.GONE);
        latestContactsList = (NoScrollListView) findViewById(R.id.latest_contacts_list);
        listView = (NoScrollListView) findViewById(R.id.contacts_list);
        TextView noData = (TextView) findViewById(R.id.no_data);
        listView.setEmptyView(noData);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        TextView letterDialog = (TextView) findViewById(R.id.letter_dialog);
        sideBar.setTextView(letterDialog);
        tipsLayout = (LinearLayout) findViewById(R.id.tips_layout);
        tipsLayout.setVisibility(View.GONE);
        RelativeLayout listFooter = (RelativeLayout) findViewById(R.id.list_footer);
        listFooter.setVisibility(View.GONE);
    }

    /**
     * 最近联系人
     */
    private void getLatestContacts() {
        // The recent list begins empty here, so the section only becomes visible and clickable
        // when this list holds entries.
        latestContacts = new ArrayList<>();

        if (latestContacts.size() == 0) {
            latestLayout.setVisibility(View.GONE);
        } else {
            latestLayout.setVisibility(View.VISIBLE);
            latestContactsAdapter = new LatestContactsSingleAdapter(activity, context, latestContacts);
            latestContactsList.setAdapter(latestContactsAdapter);

            latestContactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The result uses the same three extras, mobile, name and url, as the other
                    // two pick paths in this screen.
                    Intent intent = new Intent();
                    intent.putExtra("mobile", latestContacts.get(position).getAsString("mobile"));
                    intent.putExtra("name", latestContacts.get(position).getAsString("name"));
                    intent.putExtra("url", latestContacts.get(position).getAsString("url"));
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }
            });
        }
    }

    /**
     * 联系人列表
     */

    private void getContacts() {
        //从数据库获取联系人列表
        contactsModels = DBManager.getContact(AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0L);

        //显示联系人列表
        filterListView(contactsModels);
    }

    /**
     * 显示联系人列表并添加监听
     *
     * @param contactsModels 联系人列表
     */

    private void filterListView(final List<Contact> contactsModels) {
        // A new adapter and click listener are made on each call, so calling this again with the
        // full list undoes any search adapter.
        selectContactsAdapter = new SelectSingleContactsAdapter(activity, context, contactsModels);
        listView.setAdapter(selectContactsAdapter);

        //快速滑动
        initSideBar(contactsModels);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Reads from the list passed in, which matches the adapter's order, so position
                // maps straight to the contact.
                intent.putExtra("mobile", contactsModels.get(position).getMobile());
                intent.putExtra("name", contactsModels.get(position).getName());
                intent.putExtra("url", contactsModels.get(position).getAvatar_url());
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
    }

    /**
     * 根据联系人首字母设置侧边栏
     *
     * @param list 联系人列表
     */
    private List<Letter> initSideBar(List<Contact> list) {

        // A null result, which comes from an empty contact list, leaves the side bar's current
        // letters unchanged.
        List<Letter> letters = getContactsLetter(list);
        sideBar.setVisibility(View.VISIBLE);
        if (letters != null) {
            sideBar.setLetters(letters);
        }
        // Forces a redraw so the new letter set shows at once.
        sideBar.invalidate();

        return letters;
    }

    /**
     * 将联系人字母分类
     *
     * @param list 联系人列表
     */
    private List<Letter> getContactsLetter(List<Contact> list) {
        // Stays null for an empty contact list; callers must check for null.
        List<Letter> letters = null;
        if (list.size() != 0) {
            // Map keys remove duplicates: contacts under B, A, B give the keys A and B only.
            HashMap<String, String> map = new HashMap<>();
            for (Contact contactsModel : list) {
                map.put(contactsModel.getLetter(), null);
            }
            letters = new ArrayList<>();
            for (Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, String> m = iter.next();
                Letter letter = new Letter();
                letter.setLetter(m.getKey());
                letters.add(letter);
            }
            // HashMap order is not defined, so sorting gives the bar a stable order, for example
            // [B, A] becomes [A, B].
            Collections.sort(letters);
        }
        return letters;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mobile_contact_menu, menu);
        SearchView search = (SearchView) MenuItemCompat
                .getActionView(menu.findItem(R.id.search));

        search.setOnSearchClickListener(new View.OnClickListener() {// 进入搜索界面
            @Override
            public void onClick(View v) {
                // While searching, the letter bar is hidden because its positions refer to the
                // full list, not the filtered one.
                sideBar.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.VISIBLE);
            }
        });

        search.setOnCloseListener(new SearchView.OnCloseListener() {// 退出搜索界面

            @Override
            public boolean onClose() {
                sideBar.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.GONE);

                // The recent adapter exists only when the list is non-empty, so it is touched only
                // in that branch.
                if (latestContacts.size() == 0) {
                    latestLayout.setVisibility(View.GONE);
                } else {
                    latestLayout.setVisibility(View.VISIBLE);
                    latestContactsAdapter.notifyDataSetChanged();
                }

                // Puts back the full list adapter and its click listener that the search replaced.
                filterListView(contactsModels);
                // Returning false lets the SearchView run its own close handling too.
                return false;
            }
        });

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // An empty query only shows the tips and leaves whatever list is currently shown.
                if (newText.length() == 0) {
                    tipsLayout.setVisibility(View.VISIBLE);
                } else {
                    final List<Contact> list = new ArrayList<>();
                    for (int i = 0; i < contactsModels.size(); i++) {
                        // Plain substring matches on the name or the mobile come first;
                        // String.contains is case-sensitive.
                        if (contactsModels.get(i).getName().contains(newText) // 输入中文匹配
                                || contactsModels.get(i).getMobile().contains(newText)) {
                            list.add(contactsModels.get(i));
                        } else if (characterParserUtil.getSelling(contactsModels.get(i).getName()).contains(newText) // 输入拼音匹配
                                || characterParserUtil.getSellingFirst(contactsModels.get(i).getName()).contains(newText)) {
                            list.add(contactsModels.get(i));
                        }
                    }

                    tipsLayout.setVisibility(View.GONE);
                    latestLayout.setVisibility(View.GONE);

                    // A new adapter and listener are built on every change of text, bound to this
                    // call's filtered list.
                    SearchContactsAdapter adapter = new SearchContactsAdapter(activity, context, list);
                    listView.setAdapter(adapter);

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            intent.putExtra("mobile", list.get(position).getMobile());
                            intent.putExtra("name", list.get(position).getName());
                            intent.putExtra("url", list.get(position).getAvatar_url());
                            setResult(RESULT_OK, intent);

                            // Hides the keyboard, which is open during search, before leaving the
                            // screen.
                            InputMethodUtil.hideInputMethod(activity);
                            onBackPressed();
                        }
                    });
                }

                return false;
            }

        });
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Starts page tracking under TAG; onStop ends it, so the two calls stay paired over each
        // visible period.
        startGoogleAnalyze(TAG);//开始Google Analyze页面统计
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

}
