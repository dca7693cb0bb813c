/*
 * Searches the signed-in user's contacts as the user types and shows the matches in a
 * RecyclerView, each with the matched field highlighted. onCreate sets the layout, binds views and
 * registers a broadcast receiver, then initValues wires the search listener. Each text change
 * clears the shared list, asks DBManager for matches, and lets mark rewrite each contact's name as
 * an HTML label. pinyinToChinese maps a pinyin fragment back to the characters it covers. A
 * broadcast with action type 124 writes the search text back into the view, and onDestroy
 * unregisters the receiver that onCreate registered.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.SearchContactsAdapter;
import com.ixtevel.kon.manager.utils.CharacterParserUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchContactsActivity extends BaseActivity implements Receiver {
    /**
     * Intent extra key read in initValues; its int value is passed to every DBManager.getContact
     * call.
     */
    public static final String IS_TWO_WAY = "isTwoWay";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.listView)
    RecyclerView listView;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    private int isTwoWay;
    private List<Contact> list = new ArrayList<>();
    private SearchContactsAdapter adapter;
    private Activity activity;
    private Context context;
    private ActionBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contacts);
        setGoogleTag(getString(R.string.tag_contact_index));
        ButterKnife.bind(this);
        receiver = new ActionBroadcastReceiver(this);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired to
        // avoid leaking the receiver.
        registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
        initValues();
    }

    private void initValues() {
        setToolbar(toolbar, "");
        // Defaults to 0 when the launching intent carries no such extra.
        isTwoWay = getIntent().getIntExtra(IS_TWO_WAY, 0);
        activity = this;
        context = getApplicationContext();
        // The adapter holds this same list instance; onTextChanged changes it in place and then
        // notifies, so the field must not be reassigned.
        adapter = new SearchContactsAdapter(activity, context, list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        searchView.setHint("姓名/昵称/备注名/手机号");
        // Read once, so every search made on this screen uses the user id current when it opened.
        final long userId = GetTokenUtil.getUserId(context);
        searchView.setSearchListener(new SearchView.SearchListener() {
            @Override
            public void onTextChanged(String text) {
                // Cleared first, so an empty query leaves an empty list and only the no-data view.
                list.clear();
                if (!StringUtil.isNull(text)) {
                    // Both the database query and the marking use the lowercased key, so pinyin
                    // and initial-letter comparisons are made in lowercase.
                    String lowerKey = text.toLowerCase();
                    List<Contact> contacts = DBManager.getContact(userId, lowerKey, isTwoWay);
                    for (Contact contact : contacts) {
                        mark(lowerKey, contact);
                        // mark leaves the name null when no field matched, so those contacts are
                        // left out; the no-data view is hidden whenever the text is non-empty,
                        // even if no contact is added.
                        if (contact.getName() != null) list.add(contact);
                    }
                    llNoData.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSearch(String text) {

            }

            @Override
            public void onClose() {
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The keyboard is hidden as soon as the list is dragged; returning false lets
                // RecyclerView still handle the touch and scroll.
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    InputMethodUtil.hideInputMethod(activity);
                }
                return false;
            }
        });
    }

    /**
     * 标记搜索内容
     */
    private void mark(String key, Contact contact) {
        // TODO: 当搜索字符串的拼音或中文跨越到备注或昵称的时候
        if (!StringUtil.isNull(key)) {
            CharacterParserUtil characterParserUtil = new CharacterParserUtil();
            StringBuilder mark = new StringBuilder();
            // The name field is reused as the display label; clearing it first means a contact
            // whose fields hold no match ends up with a null name.
            contact.setName(null);
            // 判断搜索字符串是否含有汉字、数字和特殊字符
            if (characterParserUtil.isContentChinese(key)
                    || characterParserUtil.isConSpeCharacters(key)
                    || characterParserUtil.isContentNumber(key)) {
                // Fields are tried in a fixed order (remark, real name, nickname) and the first
                // one containing the key sets the label; the key is wrapped in a blue font tag.
                if (contact.getRemark_name().contains(key)) {
                    String string = contact.getRemark_name();
                    mark.append("备注：").append(string);
                    contact.setName(mark.toString().replace(key, "<font color='#1e8cf0'>" + key + "</font>"));
                } else if (contact.getReal_name().contains(key)) {
                    mark.append("姓名：").append(contact.getReal_name());
                    contact.setName(mark.toString().replace(key, "<font color='#1e8cf0'>" + key + "</font>"));
                } else if (contact.getNickname().contains(key)) {
                    mark.append("昵称：").append(contact.getNickname());
                    contact.setName(mark.toString().replace(key, "<font color='#1e8cf0'>" + key + "</font>"));
                }
            } else if (TextUtils.isDigitsOnly(key)) { // 是否全是数字
                if (contact.getRemark_name().contains(key)) {
                    String string = contact.getRemark_name();
                    mark.append("备注：").append(string);
                    contact.setName(mark.toString().replace(key, "<font color='#1e8cf0'>" + key + "</font>"));
                } else if (contact.getReal_name().contains(key)) {
                    mark.append("姓名：").append(contact.getReal_name());
                    contact.setName(mark.toString().replace(key, "<font color='#1e8cf0'>" + key + "</font>"));
                } else if (contact.getNickname().contains(key)) {
                    mark.append("昵称：").append(contact.getNickname());
                    contact.setName(mark.toString().replace(key, "<font color='#1e8cf0'>" + key + "</font>"));
                } else if (contact.getMobile().contains(key)) {
                    mark.append("号码：").append(contact.getMobile());
                    contact.setName(mark.toString().replace(key, "<font color='#1e8cf0'>" + key + "</font>"));
                }
            } else { // 全是英文，要先判断是否是首字母搜索，还是全拼音搜索。搜索字符串可能跨越多个汉字的一个或所有拼音。
                // Initial-letter fields come before full pinyin for each field. If real_name_szm
                // is "zs" for a two-character name, the key "zs" has indexOf 0, and substring(0,
                // 2) picks both characters.
                if (contact.getRemark_name_szm().contains(key)) {
                    String string = contact.getRemark_name();
                    mark.append("备注：").append(string);
                    // Relies on each character of the name sitting at the same index as its letter
                    // in the _szm string.
                    String str = string.substring(contact.getRemark_name_szm().indexOf(key), contact.getRemark_name_szm().indexOf(key) + key.length());
                    contact.setName(mark.toString().replace(str, "<font color='#1e8cf0'>" + str + "</font>"));
                } else if (contact.getRemark_name_pinyin().contains(key)) {
                    mark.append("备注：").append(contact.getRemark_name());
                    String str = pinyinToChinese(key, contact.getRemark_name());
                    // If no run of characters covers the key, the name stays null and the contact
                    // is dropped.
                    contact.setName(str != null ? mark.toString().replace(str, "<font color='#1e8cf0'>" + str + "</font>") : null);
                } else if (contact.getReal_name_szm().contains(key)) {
                    String string = contact.getReal_name();
                    mark.append("姓名：").append(string);
                    String str = string.substring(contact.getReal_name_szm().indexOf(key), contact.getReal_name_szm().indexOf(key) + key.length());
                    contact.setName(mark.toString().replace(str, "<font color='#1e8cf0'>" + str + "</font>"));
                } else if (contact.getReal_name_pinyin().contains(key)) {
                    mark.append("姓名：").append(contact.getReal_name());
                    String str = pinyinToChinese(key, contact.getReal_name());
                    contact.setName(str != null ? mark.toString().replace(str, "<font color='#1e8cf0'>" + str + "</font>") : null);
                } else if (contact.getNickname_szm().contains(key)) {
                    String string = contact.getNickname();
                    mark.append("昵称：").append(string);
                    String str = string.substring(contact.getNickname_szm().indexOf(key), contact.getNickname_szm().indexOf(key) + key.length());
                    contact.setName(mark.toString().replace(str, "<font color='#1e8cf0'>" + str + "</font>"));
                } else if (contact.getNickname_pinyin().contains(key)) {
                    mark.append("昵称：").append(contact.getNickname());
                    String str = pinyinToChinese(key, contact.getNickname());
                    contact.setName(str != null ? mark.toString().replace(str, "<font color='#1e8cf0'>" + str + "</font>") : null);
                }
            }
        }
    }

    /**
     * Returns the shortest-found run of characters in str whose joined readings contain key, or
     * null when either is empty or nothing matches.
     */
    private String pinyinToChinese(String key, String str) {
        String result = null;
        if (!StringUtil.isNull(key) && !StringUtil.isNull(str)) {
            // 首先将汉字转为拼音字符串数组
            String[] array = new String[str.length()];
            // Builds one reading per character using CharacterParserUtil.getSelling.
            for (int i = 0; i < str.length(); i++) {
                CharacterParserUtil characterParserUtil = new CharacterParserUtil();
                array[i] = characterParserUtil.getSelling(String.valueOf(str.charAt(i)));
            }
            // 依次拼接连续汉字的拼音，找到包含搜索字符串的最短汉字片段
            for (int i = 0; i < array.length; i++) {
                for (int j = 0; j < array.length - i; j++) {
                    StringBuilder builder = new StringBuilder();
                    for (int k = 0; k < i + 1; k++) {
                        builder.append(array[j + k]);
                        if (builder.toString().contains(key)) {
                            result = str.substring(j, j + k + 1);
                            return result;
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The action string doubles as the extra key; a missing extra gives 0, which no case
            // handles.
            int actionType = intent.getIntExtra("com.ixtevel.kon.manager.operate", 0);
            switch (actionType) {
                case 124: {
                    // Writes the current query back into the search view.
                    searchView.setText(searchView.getText());
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver is gone before the activity is torn
        // down.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
