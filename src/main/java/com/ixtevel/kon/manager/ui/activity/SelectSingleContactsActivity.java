/*
 * Shows the signed-in user's locally stored contacts in a scrolling list with sticky letter
 * headers and a letter side bar for jumping through the list. The contacts are read from the
 * database on every resume into one list, which the adapter shares, and then the adapter is told
 * to refresh. When the user taps a contact, the "source" extra decides the outcome. In one case it
 * opens a conversation or the contact's info page. Otherwise it returns the contact's mobile, name
 * and avatar URL to the caller as the result.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.OnItemClickListener;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Conversation;
import com.ixtevel.kon.manager.entity.Letter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.SelectSingleContactsAdapter;
import com.ixtevel.kon.manager.utils.GetContactLetterUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择单个联系人的列表
 */
public class SelectSingleContactsActivity extends BaseActivity {
	
	private Activity activity;
	/**
	 * The adapter holds this same list object, so it is only ever cleared and refilled in place
	 * and never reassigned.
	 */
	private List<Contact> list = new ArrayList<Contact>();
	private SelectSingleContactsAdapter adapter;
	/**
	 * Stays 0 when no access token is stored, and the database lookups are then made with 0.
	 */
	private long userId;
	
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	
	@Bind(R.id.contacts_list)
	RecyclerView listView;
	
	@Bind(R.id.letter_dialog)
	TextView letterDialog;
	
	@Bind(R.id.side_bar)
	SideBar sideBar;
	
	@Bind(R.id.loading_view)
	LoadingView loadingView;
	
	private int source;// 1: 打开与该联系人的会话，其他: 将所选联系人作为结果返回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_single_contacts);
		setGoogleTag(getString(R.string.tag_contact_single_choose));
		// Must run before initView, which uses the bound toolbar, list, side bar and letter view.
		ButterKnife.bind(this);
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The contacts are reloaded on each resume, so changes made in screens opened from here
		// show up on return.
		initContacts();
	}

	private void initView() {
		// A missing extra gives 0, which takes the return-a-result branch of the click handler.
		source = this.getIntent().getIntExtra("source", 0);
		Context context = this.getApplicationContext();
		activity = this;
		adapter = new SelectSingleContactsAdapter(activity, list);
		final LinearLayoutManager layout = new LinearLayoutManager(context);
		StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
		listView.addItemDecoration(decoration);
		listView.setLayoutManager(layout);
		listView.setAdapter(adapter);

		setToolbar(toolbar, "选择联系人");
		sideBar.setTextView(letterDialog);

		// The token is read twice: once for the null check and once for the uid.
		userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0;

		toolbar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Tapping the toolbar scrolls back to the first row.
				layout.scrollToPositionWithOffset(0, 0);
			}
		});
		
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s, int position) {
				// 该字母首次出现的位置
				int position2 = getPositionForSection(s.charAt(0));
				
				// getPositionForSection returns -1 when no row starts with that letter, and then
				// the list stays where it is.
				if (position2 >= 0) {
					layout.scrollToPositionWithOffset(position2, 0);
				}
			}
		});
		
		adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                Contact contactItem = list.get(position);
                
                switch (source) {
				case 1:
				{
					// If no stored conversation exists for this contact, the contact's info page
					// opens. If one exists, this picker closes and MainActivity receives the
					// contact's id, name and avatar URL.
					Conversation con = DBManager.getConversationTop(userId, contactItem.getContact_id());
					if(con == null){
						Intent intent = new Intent(activity, ContactInfoActivity.class);
						intent.putExtra("userId", contactItem.getContact_id());
						StartActivityUtil.start(activity,intent);
					}else{
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putLong("id", contactItem.getContact_id());
						bundle.putString("name", contactItem.getName());
						bundle.putString("url", contactItem.getAvatar_url());
						intent.putExtras(bundle);
						intent.setClass(activity, MainActivity.class);
						// CLEAR_TOP together with SINGLE_TOP delivers the intent to an existing
						// MainActivity and finishes the activities above it, instead of creating a
						// new MainActivity.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						// This closes the picker after it hands the contact off to MainActivity.
						onBackPressed();
					}
				}
					break;
				default:
				{
					// This returns the picked contact to the activity that started this one. It is
					// read there from the result intent.
					Intent intent = new Intent();
					intent.putExtra("mobile", contactItem.getMobile());
					intent.putExtra("name", contactItem.getName());
					intent.putExtra("url", contactItem.getAvatar_url());
					setResult(Activity.RESULT_OK, intent);
					onBackPressed();
				}
					break;
				}
            }
        });
	}
	
	private void initContacts() {
		// The list is cleared first so that each resume does not append a second copy of the
		// contacts.
		list.clear();
		list.addAll(DBManager.getContact(userId));
		if (list.size() > 0) {
			loadingView.setGone();
			// The side-bar letters are computed before the footer row is added, so only real
			// contacts feed them.
			initSideBar();
			// The last row is a placeholder contact whose letter is "footer", added only when
			// there is at least one real contact.
			Contact contact = new Contact();
			contact.setLetter("footer");
			list.add(contact);
		} else {
			loadingView.noData(LoadingView.TYPE_CONTACTS);
		}
		// This refreshes the list in every case, including when it is empty.
		adapter.notifyDataSetChanged();
	}
	
	private void initSideBar() {
		if (list.size() > 0) {
			List<Letter> letters = GetContactLetterUtil.getContactsLetter(list);
			sideBar.setVisibility(View.VISIBLE);
			sideBar.setLetters(letters);
			sideBar.invalidate();
		}
	}

	/**
	 * 根据字母进行联系人列表的定位
	 * @param section 字母
	 * @return 该字母首次出现的位置，没有则为-1
	 */
	public int getPositionForSection(char section) {
		// The search is a linear scan that returns the first index whose letter starts with
		// section. For example, with letters A, A, B, looking up 'B' returns 2. Every row's letter
		// must be a non-empty string.
		for (int i = 0; i < list.size(); i++) {
			char first = list.get(i).getLetter().charAt(0);
			if (first == section) {
				return i;
			}
		}
		return -1;
	}
}
