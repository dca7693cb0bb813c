/*
 * Shows the signed-in user's contacts from the local database, split under letter header rows with
 * a side index bar, or, after a tab switch, the user's contact groups fetched from the server. The
 * isMyContact flag picks the mode and steers onResume, the menu, the empty-view button and the add
 * and refresh items. Contacts flow from getContacts into filterListView, which takes sorted
 * distinct letters from initSideBar and getContactsLetter, inserts header rows and fills
 * contactsMap through reverseList, and then sets a new ContactsAdapter. The search view reloads
 * and filters contacts on each query change and runs them through the same path, while views are
 * bound in onCreateView and unbound in onDestroyView.
 */
package com.ixtevel.kon.manager.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.AddContactActivity;
import com.ixtevel.kon.manager.activity.AddGroupContactsActivity;
import com.ixtevel.kon.manager.adapter.ContactsAdapter;
import com.ixtevel.kon.manager.adapter.ContactsGroupAdapter;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.OnToolbarClicked;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Letter;
import com.ixtevel.kon.manager.entity.MyGroup;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CharacterParserUtil;
import com.ixtevel.kon.manager.utils.ContactsUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 我的联系人
 */
public class ContactsFragment extends BaseFragment implements OnToolbarClicked {

    /**
     * Passed to startGoogleAnalyze in onStart.
     */
    private static final String TAG = "/56kon/android-full/contact_list";
    private Activity activity;
    private Context context;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.my_contact)
    Button myContact;
    @Bind(R.id.my_group)
    Button myGroup;
    @Bind(R.id.friends_list)
    RecyclerView listView;
    @Bind(R.id.letter_dialog)
    TextView letterDialog;
    @Bind(R.id.side_bar)
    SideBar sideBar;
    @Bind(R.id.no_data)
    LoadingView noData;
    @Bind(R.id.tips_layout)
    LinearLayout tipsLayout;

    private ContactsAdapter adapter;
    private ContactsGroupAdapter myGroupAdapter;
    /**
     * Holds the list last read from DBManager; getContacts passes it to filterListView, which
     * inserts header rows into this same list.
     */
    private List<Contact> contactsModels = new ArrayList<>();
    /**
     * Maps each letter to the contacts listed under its header; reverseList fills it and
     * filterListView hands it to the adapter through setMaps.
     */
    private HashMap<String, List<Contact>> contactsMap = new HashMap<>();

    /**
     * True shows contacts, false shows groups; it starts true to match the selected contact tab
     * drawn in initView.
     */
    private boolean isMyContact = true;
    private CharacterParserUtil characterParserUtil;
    /**
     * Key for DBManager.getContact; 0 when no access token is stored.
     */
    private long userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_my_contacts, container, false);
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this, view);
        initView();
        getContacts();
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Always false, so back presses are never consumed here.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the active mode on every resume, so contacts reread the database and groups are
        // requested again.
        if (isMyContact) getContacts();
        else getGroups(noData);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hides the search tips whenever the fragment is shown again.
        if (!hidden) tipsLayout.setVisibility(View.GONE);
        super.onHiddenChanged(hidden);
    }

    private void initView() {
        activity = getActivity();
        context = KonApplication.getContext();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        characterParserUtil = CharacterParserUtil.getInstance();
        // Reads the stored token twice; with none stored the uid falls back to 0.
        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0;

        myContact.setBackgroundResource(R.drawable.shape_left_corner_blue_solid);
        sideBar.setTextView(letterDialog);

        tipsLayout.setVisibility(View.GONE);

        myContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the already active tab does nothing, so no reload happens.
                if (isMyContact) return;

                sideBar.setVisibility(View.VISIBLE);
                myContact.setBackgroundResource(R.drawable.shape_left_corner_blue_solid);
                myGroup.setBackgroundResource(R.drawable.shape_right_corner);
                myContact.setTextColor(getResources().getColor(R.color.white));
                myGroup.setTextColor(getResources().getColor(R.color.main_blue));

                getContacts();

                isMyContact = true;
                noData.setVisibility(View.GONE);
                // Makes the menu be rebuilt, so onCreateOptionsMenu sets the search item's
                // visibility from the new isMyContact value.
                ActivityCompat.invalidateOptionsMenu(activity);
            }
        });

        myGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isMyContact) return;

                sideBar.setVisibility(View.GONE);
                myContact.setBackgroundResource(R.drawable.shape_left_corner);
                myGroup.setBackgroundResource(R.drawable.shape_right_corner_blue_solid);
                myContact.setTextColor(getResources().getColor(R.color.main_blue));
                myGroup.setTextColor(getResources().getColor(R.color.white));

                // The request runs asynchronously; isMyContact turns false right after it is
                // queued, before any response arrives.
                getGroups(noData);

                isMyContact = false;
                ActivityCompat.invalidateOptionsMenu(activity);
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row has that letter, so the list keeps its position.
                if (position != -1) {
                    listView.scrollToPosition(position);
                }
            }
        });

        noData.setOnCreateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMyContact) StartActivityUtil.start(activity, AddContactActivity.class);
                else {
                    // Same request code and transition as the add item in onOptionsItemSelected
                    // when in group mode.
                    startActivityForResult(new Intent(activity, AddGroupContactsActivity.class), 35);
                    ActivityTransitionUtil.startActivityTransition(activity);
                }
            }
        });
    }

    /**
     * Each call rebuilds the contact view from scratch: it clears both collections, rereads the
     * user's contacts and lets filterListView add headers and a new adapter.
     */
    private void getContacts() {
        contactsModels.clear();
        contactsMap.clear();
        contactsModels = DBManager.getContact(userId);
        filterListView(contactsModels);
    }

    /**
     * Sends Constants.ACCESS_TOKEN if set, else the stored token, else no token parameter; the
     * response replaces the list adapter with a group adapter.
     */
    private void getGroups(final LoadingView loadingView) {
        Map<String, String> params = new HashMap<>();
        if (Constants.ACCESS_TOKEN != null) params.put("access_token", Constants.ACCESS_TOKEN);
        else if (AccessTokenUtil.readAccessToken(context) != null)
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        VolleyHttpClient.getInstance(context).get(ApiUrl.CONTACT_GROUP_TAG, params, null, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The views are unbound once the view is destroyed.
                if (listView == null || noData == null) return;
                // Parses the body as a JSON array of MyGroup.
                List<MyGroup> myGroupList = new Gson().fromJson(response, new TypeToken<List<MyGroup>>() {
                }.getType());

                // An empty array shows the empty view; any groups hide it.
                if (myGroupList.size() == 0) noData.noData(5, true);
                else noData.setVisibility(View.GONE);

                // Each response builds a new adapter, so repeated requests never pile up old data.
                myGroupAdapter = new ContactsGroupAdapter(activity, myGroupList, 0);
                listView.setAdapter(myGroupAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only passed to GsonUtil; the current list stays as it was.
                GsonUtil.formatJsonVolleyError(context, error);
            }
        });
    }

    /**
     * Returns null, not an empty list, when there are no contacts. Letters are made unique through
     * HashMap keys and then sorted with Letter's own ordering; contacts with letters B, A, B give
     * two Letter objects, A then B if Letter orders by its letter.
     */
    private List<Letter> getContactsLetter(List<Contact> contactsModels) {
        List<Letter> list = null;
        if (contactsModels.size() != 0) {
            HashMap<String, String> map = new HashMap<>();
            for (Contact contactsModel : contactsModels) {
                // Values are unused; the keys alone remove duplicate letters.
                map.put(contactsModel.getLetter(), null);
            }
            list = new ArrayList<Letter>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                Letter letter = new Letter();
                letter.setLetter(entry.getKey());
                list.add(letter);
            }
            // HashMap order is undefined, and reverseList walks letters in order, so this sort is
            // required.
            Collections.sort(list);
        }
        return list;
    }

    /**
     * Inserts letter headers into list in place and rebuilds contactsMap. It needs list grouped by
     * letter in the same order as letters, since every change of letter advances count by exactly
     * one. Trace with [Ann(A), Amy(A), Bob(B)] and letters [A, B]: header A goes to index 0; Ann
     * and Amy join A's group; at i=3 Bob differs, so header B is inserted at 3, Bob shifts to 4,
     * and the next pass adds him to B's group.
     */
    private void reverseList(List<Contact> list, List<Letter> letters) {
        if (letters.size() != 0) {
            int count = 0;
            contactsMap.clear();
            Contact letterModel = new Contact();
            letterModel.setLetter(letters.get(0).getLetter());
            // Inserted header rows carry type 1, while contacts keep the type they were loaded
            // with.
            letterModel.setType(1);
            list.add(0, letterModel);
            List<Contact> currentContact = new ArrayList<>();
            // Header rows are never added to their own group list.
            contactsMap.put(letterModel.getLetter(), currentContact);
            // list.size() is reread each pass, so the loop also covers rows pushed along by
            // inserted headers.
            for (int i = 1; i < list.size(); i++) {
                Contact contactsModel = list.get(i);
                if (!letters.get(count).getLetter().equals(contactsModel.getLetter())) {
                    letterModel = new Contact();
                    letterModel.setLetter(letters.get(++count).getLetter());
                    letterModel.setType(1);
                    list.add(i, letterModel);
                    currentContact = new ArrayList<>();
                    contactsMap.put(letterModel.getLetter(), currentContact);
                } else currentContact.add(contactsModel);
            }
        }
    }

    /**
     * Empty input shows the empty view and hides the side bar; otherwise headers are inserted into
     * list itself. Either way the adapter is created over that same list object and contactsMap.
     */
    private void filterListView(final List<Contact> list) {
        if (list.size() == 0) {
            noData.noData(10, true);
            sideBar.setVisibility(View.GONE);
        } else {
            List<Letter> letters = initSideBar(list);
            if (isMyContact) sideBar.setVisibility(View.VISIBLE);
            if (letters != null) reverseList(list, letters);
        }

        adapter = new ContactsAdapter(getActivity(), list);
        adapter.setOnLetterDeletedListener(new ContactsAdapter.LetterDeletedListener() {
            @Override
            public void letterDeleted() {
                // Recounts letters from the adapter's list, which includes header rows; those rows
                // carry their letters too, so they count in the set.
                initSideBar(list);
                if (list.size() == 0) {
                    noData.noData(10, true);
                    sideBar.setVisibility(View.GONE);
                }
            }
        });
        adapter.setMaps(contactsMap);
        noData.setVisibility(View.GONE);
        // A new layout manager is set on each call, together with the new adapter.
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
    }

    /**
     * Returns null letters for an empty list, in which case the side bar keeps its previous
     * letters.
     */
    private List<Letter> initSideBar(List<Contact> list) {
        List<Letter> letters = getContactsLetter(list);
        if (isMyContact) sideBar.setVisibility(View.VISIBLE);
        if (letters != null) sideBar.setLetters(letters);
        sideBar.invalidate();
        noData.setVisibility(View.GONE);

        return letters;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.contact_menu, menu);
        // Search is offered only in contact mode; the tab clicks rebuild the menu to update this.
        menu.findItem(R.id.search_contact).setVisible(isMyContact);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.search_contact);
        // Runs on every menu preparation, so the view is reset to iconified and each listener is
        // registered again.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setIconified(true);
        searchView.setQueryHint("");
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening search hides the tab bar and side bar and shows the tips.
                tipsLayout.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                tipsLayout.setVisibility(View.GONE);
                if (isMyContact) sideBar.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);
                // Closing search restores the layout and reloads the full contact list.
                getContacts();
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
                // An empty query only shows the tips and leaves the current list as it is.
                if (s.length() == 0) {
                    tipsLayout.setVisibility(View.VISIBLE);
                } else {
                    contactsModels.clear();
                    contactsMap.clear();
                    // Every change of query rereads the database, so filtering always starts from
                    // the full contact set.
                    contactsModels = DBManager.getContact(userId);

                    List<Contact> mContacts = new ArrayList<>();
                    for (int i = 0; i < contactsModels.size(); i++) {
                        // Case-sensitive substring match on the name, the mobile number or either
                        // CharacterParserUtil form of the name; a query of 13 keeps any contact
                        // whose mobile contains 13.
                        if (contactsModels.get(i).getName().contains(s) || contactsModels.get(i).getMobile().contains(s) ||
                                characterParserUtil.getSelling(contactsModels.get(i).getName()).contains(s) ||
                                characterParserUtil.getSellingFirst(contactsModels.get(i).getName()).contains(s)) {
                            mContacts.add(contactsModels.get(i));
                        }
                    }

                    tipsLayout.setVisibility(View.GONE);
                    sideBar.setLetters(getContactsLetter(mContacts));
                    // The filtered list gets its own headers and adapter; contactsModels gets no
                    // header rows.
                    filterListView(mContacts);
                }
                return false;
            }
        });
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_contact:
                if (isMyContact) {
                    Bundle bundle = new Bundle();
                    // Opens the add screen with source set to 4.
                    bundle.putInt("source", 4);
                    StartActivityUtil.start(activity, AddContactActivity.class, bundle);
                } else {
                    startActivityForResult(new Intent(activity, AddGroupContactsActivity.class), 35);
                    ActivityTransitionUtil.startActivityTransition(activity);
                }
                break;
            case R.id.refresh_contact:
                if (isMyContact) {
                    // Refreshes contacts through ContactsUtil while a loading dialog shows, then
                    // rereads the database in complete; in group mode the groups are requested
                    // again instead.
                    ContactsUtil.initContact(activity, LoadingUtil.loading(activity, "获取中..."), new ContactsUtil.CallBack() {
                        @Override
                        public void complete() {
                            getContacts();
                        }
                    });
                } else {
                    getGroups(noData);
                }
                break;
        }

        // Always returns the superclass result, even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onToolbarClicked() {
        // Triggered through OnToolbarClicked; scrolls the list back to its first row.
        listView.smoothScrollToPosition(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the startGoogleAnalyze call in onStart.
        stopGoogleAnalyze();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the pending group-response callback checks before touching
        // them.
        ButterKnife.unbind(this);
    }
}
