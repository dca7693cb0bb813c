/*
 * Shows the user's address book in one of two tabs: contacts read from the local database, listed
 * under letter headers with a letter side bar, or contact groups fetched from the server. Contacts
 * from getContacts or the search box go to filterListView, which sets the side bar letters, lets
 * reverseList insert header rows and fill contactsMap, then binds a new ContactsAdapter. The
 * isMyContact flag is shared state: the tab buttons flip it, and the add button, options menu and
 * refresh action branch on it. Results from child screens reload the tab they affect.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.ContactsAdapter;
import com.ixtevel.kon.manager.adapter.ContactsGroupAdapter;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Letter;
import com.ixtevel.kon.manager.entity.MyGroup;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CharacterParserUtil;
import com.ixtevel.kon.manager.utils.ContactsUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Function - 通讯录首页
 */
public class ContactsActivity extends BaseActionBarActivity {

    private RecyclerView listView;
    private Context context;
    private SideBar sideBar;
    private ContactsAdapter adapter;
    private ContactsGroupAdapter myGroupAdapter;
    private CharacterParserUtil characterParserUtil;
    private RelativeLayout noData;
    private ImageView noDataImage;
    private Toolbar toolbar;
    private RelativeLayout topLayout;
    private Button myContact, myGroup, add;
    private Activity activity;
    /**
     * True while the contacts tab is shown, false on the groups tab; the add button, menu
     * visibility and refresh action all read it.
     */
    private boolean isMyContact = true;
    /**
     * Contacts loaded from the database for userId; reverseList later inserts letter header rows
     * (type 1) into this same list.
     */
    private List<Contact> contactsModels = new ArrayList<>();
    /**
     * Maps each header letter to the contacts listed under it; reverseList fills it and the
     * adapter receives it through setMaps.
     */
    private HashMap<String, List<Contact>> contactsMap = new HashMap<>();
    /**
     * Stays 0 when no access token is stored, so database reads then use user id 0.
     */
    private long userId;
    private LinearLayout tipsLayout;

    private static final String TAG = "/56kon/android-full/contact_list";

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0 );
        setContentView(R.layout.activity_my_contacts);
        initView();
        getContacts();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted to the list's queue so the scroll runs after any pending layout; lists of
                // four rows or fewer are left where they are.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (contactsModels == null || contactsModels.size() <= 4) {
                            return;
                        }
                        listView.smoothScrollToPosition(0);
                    }
                });
            }
        });

        myContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when switching from the groups tab, so repeated taps don't reload.
                // isMyContact is set before invalidateOptionsMenu because onPrepareOptionsMenu
                // reads it to show the search item.
                if (!isMyContact) {
                    sideBar.setVisibility(View.VISIBLE);
                    myContact.setBackgroundResource(R.drawable.shape_left_corner_blue_solid);
                    myGroup.setBackgroundResource(R.drawable.shape_right_corner);
                    myContact.setTextColor(getResources().getColor(R.color.white));
                    myGroup.setTextColor(getResources().getColor(R.color.main_blue));
                    getContacts();
                    isMyContact = true;
                    invalidateOptionsMenu();
                    // On the contacts tab the add button is hidden; getGroups shows it again only
                    // when the group list is empty.
                    add.setVisibility(View.GONE);
                }
            }
        });

        myGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the contacts button: it hides the side bar, loads groups from the
                // server and hides the search menu item.
                if (isMyContact) {
                    sideBar.setVisibility(View.GONE);
                    myContact.setBackgroundResource(R.drawable.shape_left_corner);
                    myGroup.setBackgroundResource(R.drawable.shape_right_corner_blue_solid);
                    myContact.setTextColor(getResources().getColor(R.color.main_blue));
                    myGroup.setTextColor(getResources().getColor(R.color.white));
                    getGroups();
                    isMyContact = false;
                    invalidateOptionsMenu();
                }
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Looks up the first row for the touched letter in the current contacts adapter;
                // -1 means no row starts with it, and the list stays put.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.scrollToPosition(position);
                }
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a contact expects no result, but adding a group uses request code 35 so
                // onActivityResult can reload the groups.
                if (isMyContact) {
                    StartActivityUtil.start(activity, AddContactActivity.class);
                } else {
                    Intent intent = new Intent(activity, AddGroupContactsActivity.class);
                    startActivityForResult(intent, 35);
                    ActivityTransitionUtil.startActivityTransition(activity);
                }
            }
        });
    }

    private void initView() {
        characterParserUtil = CharacterParserUtil.getInstance();
        context = getApplicationContext();
        activity = this;

        // Falls back to 0 when no token is stored. The token is read twice, once for the null
        // check and once for the uid.
        userId = AccessTokenUtil.readAccessToken(context) != null ?
                AccessTokenUtil.readAccessToken(context).getUid() : 0;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("联系人");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-pressing the toolbar syncs contacts behind a loading dialog, then reloads
                // the list from the database once the sync reports complete.
                ContactsUtil.initContact(activity, LoadingUtil.loading(activity, "同步联系人..."),
                        new ContactsUtil.CallBack() {
                            @Override
                            public void complete() {
                                getContacts();
                            }
                        });
                // Returning false leaves the long press unconsumed, so Android may also deliver
                // the toolbar's regular click.
                return false;
            }
        });

        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        myContact = (Button) findViewById(R.id.my_contact);
        myGroup = (Button) findViewById(R.id.my_group);
        add = (Button) findViewById(R.id.add);
        noDataImage = (ImageView) findViewById(R.id.no_data_image);
        myContact.setBackgroundResource(R.drawable.shape_left_corner_blue_solid);
        listView = (RecyclerView) findViewById(R.id.friends_list);
        noData = (RelativeLayout) findViewById(R.id.no_data);
        noData.setVisibility(View.GONE);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        TextView letterDialog = (TextView) findViewById(R.id.letter_dialog);
        sideBar.setTextView(letterDialog);
        tipsLayout = (LinearLayout) findViewById(R.id.tips_layout);
        tipsLayout.setVisibility(View.GONE);
    }

    private void getContacts() {
        // Clearing first also empties the list object the current adapter still holds, before a
        // new list and adapter replace it.
        contactsModels.clear();
        contactsMap.clear();
        contactsModels = DBManager.getContact(userId);
        filterListView(contactsModels);
    }

    /**
     * Returns the distinct letters of the given contacts in sorted order, or null for an empty
     * list, which callers must check. For contacts with letters B, A, B it returns A, B.
     */
    private List<Letter> getContactsLetter(List<Contact> list) {
        List<Letter> mLetterList = null;
        if (list.size() != 0) {
            Map<String, String> letterMap = new HashMap<String, String>();
            for (Contact model : list) {
                // Only the keys are used, so the map works as a set that drops repeated letters.
                letterMap.put(model.getLetter(), null);
            }
            mLetterList = new ArrayList<Letter>();
            Iterator<Map.Entry<String, String>> iter = letterMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> m = iter.next();
                Letter model = new Letter();
                model.setLetter(m.getKey());
                mLetterList.add(model);
            }

            Collections.sort(mLetterList);
        }
        return mLetterList;
    }

    /**
     * Precondition: mContactsList is already ordered by letter in the same order as mLetterList. A
     * header row goes before the first contact of each letter, and contactsMap gets one list per
     * letter. Example: contacts A1, A2, B1 with letters A, B become hA, A1, A2, hB, B1, with A
     * mapped to [A1, A2] and B to [B1].
     */
    private void reverseList(List<Contact> mContactsList, List<Letter> mLetterList) {
        if (mLetterList.size() != 0) {
            contactsMap.clear();
            Contact lm = new Contact();
            lm.setLetter(mLetterList.get(0).getLetter());
            lm.setType(1);
            mContactsList.add(0, lm);
            List<Contact> contactsList = new ArrayList<>();
            contactsMap.put(lm.getLetter(), contactsList);
            // i walks the growing list from just past the first header, and j indexes the current
            // letter. When a letter changes, the new header is inserted at i, so the next pass
            // reaches the moved contact and adds it under the new letter.
            for (int i = 1, j = 0; i < mContactsList.size(); i++) {
                Contact contactModel = mContactsList.get(i);
                if (!mLetterList.get(j).getLetter().equals(contactModel.getLetter())) {
                    lm = new Contact();
                    // Moves to the next letter by exactly one, which depends on the list order
                    // matching mLetterList.
                    lm.setLetter(mLetterList.get(++j).getLetter());
                    lm.setType(1);
                    mContactsList.add(i, lm);
                    contactsList = new ArrayList<>();
                    contactsMap.put(lm.getLetter(), contactsList);
                } else {
                    contactsList.add(contactModel);
                }
            }
        }
    }

    private void getGroups() {
        Map<String, String> params = new HashMap<>();
        // The group request uses the token held in Constants, not the one read for userId.
        params.put("access_token", Constants.ACCESS_TOKEN);
        VolleyHttpClient.getInstance(context).
                get(ApiUrl.CONTACT_GROUP_TAG, params, LoadingUtil.loading(activity, "获取中..."), null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Gson parses the response body as a JSON array of groups through the
                        // TypeToken's generic type.
                        List<MyGroup> myGroupList = new Gson().fromJson(s, new TypeToken<List<MyGroup>>() {}.getType());

                        // With no groups, the add button is relabelled for adding a group and made
                        // visible, and the empty-state image is swapped to the group icon.
                        if (myGroupList.size() == 0) {
                            add.setText("添加分组");
                            add.setVisibility(View.VISIBLE);
                            noDataImage.setImageResource(R.drawable.ic_no_group);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                        }

                        // A new adapter and layout manager replace whatever the list showed
                        // before, including the contacts adapter.
                        myGroupAdapter = new ContactsGroupAdapter(activity, myGroupList, 0);
                        listView.setLayoutManager(new LinearLayoutManager(activity));
                        listView.setAdapter(myGroupAdapter);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so cancelling a child screen leaves both tabs
        // as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 5 carries the id of a deleted contact. It defaults to 0 when the extra is
                // missing, and the row is removed from the database before the list reloads.
                case 5:
                    long deleteContactId = data.getLongExtra("delete_contact_id", 0);
                    DBManager.deleteContact(deleteContactId, userId);
                    getContacts();
                    break;

                // Code 35 comes from the add-group screen, so the group list is fetched again.
                case 35:
                    getGroups();
                    break;

                default:
                    break;
            }
        }
    }

    private void filterListView(final List<Contact> list) {
        // An empty list shows the empty state, and no header rows or map entries are built. A
        // non-empty list gets its headers only when a letter list came back.
        if (list.size() == 0) {
            add.setText("添加联系人");
            noDataImage.setImageResource(R.drawable.ic_no_contact);
            noData.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.GONE);
        } else {
            List<Letter> mLetterList = initSideBar(list);
            if (mLetterList != null) {
                reverseList(list, mLetterList);
            }
        }
        // The adapter and the delete listener keep this same list, including its header rows, so
        // later removals in the adapter are seen here.
        adapter = new ContactsAdapter(ContactsActivity.this, list);
        adapter.setOnLetterDeletedListener(new ContactsAdapter.LetterDeletedListener() {
            @Override
            public void letterDeleted() {
                // Recomputes the side bar letters after a letter's rows are deleted. initSideBar
                // shows the side bar and hides the empty state, so the size check after it must
                // run second to restore them when nothing is left.
                initSideBar(list);
                if (list.size() == 0) {
                    add.setText("添加联系人");
                    noDataImage.setImageResource(R.drawable.ic_no_contact);
                    noData.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.GONE);
                }
            }
        });
        adapter.setMaps(contactsMap);

        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
    }

    /**
     * Shared by the first build and the delete callback: it refreshes the side bar letters, makes
     * the bar visible and hides the empty state. It returns the letters, or null for an empty
     * list.
     */
    private List<Letter> initSideBar(List<Contact> list) {
        List<Letter> mLetterList = getContactsLetter(list);
        sideBar.setVisibility(View.VISIBLE);
        // A null letter list leaves the side bar's previous letters in place.
        if (mLetterList != null) {
            sideBar.setLetters(mLetterList);
        }
        sideBar.invalidate();
        noData.setVisibility(View.GONE);
        return mLetterList;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.contact_menu, menu);
        // The search item's action view is a SearchView. Opening it swaps the tab bar and side bar
        // for the tips panel, and closing it restores them and reloads every contact.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsLayout.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                tipsLayout.setVisibility(View.GONE);
                sideBar.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);
                getContacts();
                // Returning false lets SearchView go on with its default close handling.
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // An empty query only shows the tips panel; the list keeps its last filtered
                // contents until the search closes.
                if (s.length() == 0) {
                    tipsLayout.setVisibility(View.VISIBLE);
                } else {
                    // Each keystroke reloads from the database, because the previous filtered list
                    // already had header rows inserted into it.
                    contactsModels = DBManager.getContact(userId);
                    contactsMap.clear();
                    List<Contact> list = new ArrayList<>();
                    for (int i = 0; i < contactsModels.size(); i++) {
                        // A contact matches if the query occurs in its name, its mobile number, or
                        // either converted form of the name from the parser. String.contains is
                        // case-sensitive, so a query like "zh" matches only where the text holds
                        // those exact characters.
                        if (contactsModels.get(i).getName().contains(s) ||
                                contactsModels.get(i).getMobile().contains(s) ||
                                characterParserUtil.getSelling(contactsModels.get(i).getName()).contains(s) ||
                                characterParserUtil.getSellingFirst(contactsModels.get(i).getName()).contains(s)) {
                            list.add(contactsModels.get(i));
                        }
                    }
                    tipsLayout.setVisibility(View.GONE);
                    // May pass null when nothing matches; filterListView then shows the empty
                    // state.
                    sideBar.setLetters(getContactsLetter(list));
                    filterListView(list);
                }

                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after invalidateOptionsMenu, so search is offered only on the contacts tab.
        menu.findItem(R.id.search).setVisible(isMyContact);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_contact:
                if (isMyContact) {
                    StartActivityUtil.start(activity, AddContactActivity.class);
                } else {
                    Intent intent = new Intent(activity, AddGroupContactsActivity.class);
                    startActivityForResult(intent, 35);
                    ActivityTransitionUtil.startActivityTransition(activity);
                }
                break;

            case R.id.refresh_contact:
                // Refresh means a full contact sync followed by a reload on the contacts tab, but
                // only a new group request on the groups tab.
                if (isMyContact) {
                    ContactsUtil.initContact(activity, LoadingUtil.loading(activity, "获取中..."),
                            new ContactsUtil.CallBack() {
                                @Override
                                public void complete() {
                                    getContacts();
                                }
                            });
                } else {
                    getGroups();
                }
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking starts on every onStart and stops in onStop, so each visible period is logged
        // under TAG.
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard, which the search box may have opened, before the default back
        // handling finishes the screen.
        InputMethodUtil.hideInputMethod(activity);
        super.onBackPressed();
    }
}
