/*
 * Lists the user's contacts from the local database in a RecyclerView with sticky letter headers
 * and a side letter bar for jumping. initValues wires the adapter, decoration, side bar and
 * empty-view action, then loads the contacts. getContacts rebuilds the shared list from the
 * database, wraps a non-empty result with header and footer marker entries and refreshes the
 * adapter. Contact-change broadcasts call getContacts again, and the receiver is kept from
 * onCreateView to onDestroyView.
 */
package com.ixtevel.kon.manager.ui.fragment;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Letter;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.ContactContactActivity;
import com.ixtevel.kon.manager.ui.activity.ContactsActivity;
import com.ixtevel.kon.manager.ui.adapter.ContactsAdapter;
import com.ixtevel.kon.manager.utils.GetContactLetterUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends Fragment implements Receiver {

	@Bind(R.id.listView)
	RecyclerView listView;
	@Bind(R.id.letter_dialog)
	TextView letterDialog;
	@Bind(R.id.side_bar)
	SideBar sideBar;
	@Bind(R.id.no_data)
	LoadingView noData;

	/**
	 * 头部
	 */
	public static final int TYPE_HEADER = 0;

	/**
	 * 正常
	 */
	public static final int TYPE_NORMAL = 1;

	/**
	 * 脚部
	 */
	public static final int TYPE_FOOTER = 2;

    /**
     * Used as the letter of the marker Contact entries that getContacts puts at the start and end
     * of the list.
     */
    public static final String TYPE_STR_HEADER = "header";
    public static final String TYPE_STR_FOOTER = "footer";

    private ContactsActivity activity;
    private ContactsAdapter adapter;

	/**
	 * The adapter is built on this same list object, so it is cleared and refilled in place rather
	 * than replaced.
	 */
	private List<Contact> list = new ArrayList<>();
	private LinearLayoutManager layout;

	private ActionBroadcastReceiver receiver;

    /**
     * 联系人列表的来源
     */
    private int source;

    private Context context;
    private long userId;

	public static ContactsFragment newInstance(int source){
        ContactsFragment fragment = new ContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contacts, container, false);
		ButterKnife.bind(this, view);

		initValues();

		//接收广播
		receiver = new ActionBroadcastReceiver(this);
		// Registered on the activity here and unregistered in onDestroyView, once per created
		// view.
		activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));

		return view;
	}

	private void initValues() {
        activity = (ContactsActivity) getActivity();
        context = activity.getApplicationContext();

        userId = GetTokenUtil.getUserId(context);
        source = getArguments().getInt("source");

        adapter = new ContactsAdapter(list, activity);
        StickyHeaderDecoration decor = new StickyHeaderDecoration(adapter);
        adapter.setNoData(noData);
        listView.addItemDecoration(decor);
        layout = new LinearLayoutManager(activity);
        listView.setLayoutManager(layout);
        listView.setAdapter(adapter);

        sideBar.setTextView(letterDialog);
        // 设置Touch事件
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s, int motionEvent) {
                // Jumps to the first list entry whose letter starts with the touched letter;
                // nothing scrolls when none matches.
                int position = getPositionForSection(s.charAt(0));
                if (position >= 0) {
                    layout.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // The empty view's create action opens ContactContactActivity with source 4.
        noData.setOnCreateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("source", 4);
                StartActivityUtil.start(activity, ContactContactActivity.class, bundle);
            }
        });

        getContacts();
	}
	
	public void scrollToTop(){
		listView.scrollToPosition(0);
	}
	
	public void refresh(){
		getContacts();
		listView.scrollToPosition(0);
	}

	public void getContacts() {
		// 通讯录先于页面视图取回时不刷新，视图建好后 initValues 会读取
		if (adapter == null) return;
		list.clear();

		Contact headContact = new Contact();
		Contact footContact = new Contact();
		headContact.setLetter(TYPE_STR_HEADER);
		footContact.setLetter(TYPE_STR_FOOTER);

        List<Contact> contactList = new ArrayList<>();
        // Source 1 loads two-way contacts and tells the adapter so; any other source loads the
        // full contact list.
        if(1 == source){
            contactList.addAll(DBManager.getDoubleContact(userId));
            adapter.setIsTwoWay(1);
        }else{
            contactList.addAll(DBManager.getContact(userId));
            adapter.setIsTwoWay(0);
        }

		// With no contacts the list stays empty, without header or footer, and the empty view
		// shows a friends or contacts variant depending on the source.
		if(contactList.size() == 0){
            adapter.notifyDataSetChanged();
            if(1 == source){
                noData.noData(LoadingView.TYPE_FRIENDS);
            }else {
                noData.noData(LoadingView.TYPE_CONTACTS, true);
            }
        }else{
            noData.setGone();
            list.addAll(contactList);

            // The side bar letters are computed before the marker entries are added, so they come
            // from real contacts only.
            initSideBar();

            // The header goes to index 0 and the footer to the end, so every real contact's
            // position is shifted by one.
            list.add(0, headContact);
            list.add(footContact);
            adapter.notifyDataSetChanged();
        }

	}

	/**
	 * 初始化右侧导航条
	 */
	private void initSideBar(){
		List<Letter> letterList = GetContactLetterUtil.getContactsLetter(list);
		if(letterList != null){
			sideBar.setLetters(letterList);
		}
		sideBar.invalidate();
	}

	/** 根据分类的首字母获取其第一次出现该首字母的位置 */
	public int getPositionForSection(char section) {
		// Compares the first character exactly, case included, and returns the first match; for
		// entries with letters header, A, A, B, the section 'B' gives 3. Marker entries are
		// scanned too.
		for (int i = 0; i < list.size(); i++) {
			char firstChar = list.get(i).getLetter().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null){
			// The value is 0 when the extra is missing, which falls to the default case.
			int operate = intent.getIntExtra("com.ixtevel.kon.manager.operate", 0);
			switch (operate) {
			case 121:
			case 123:
			case 124:
				//联系人变更后刷新
				getContacts();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);

		// Pairs with the registration in onCreateView; the activity field still holds the value
		// set in initValues.
		activity.unregisterReceiver(receiver);
	}
}
