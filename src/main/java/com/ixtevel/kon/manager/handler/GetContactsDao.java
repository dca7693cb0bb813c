/*
 * Loads the current user's contacts from the local database off the calling thread and tells a
 * listener when they are ready. getContacts starts a thread that queries DBManager, stores the
 * list in a field and sends INIT_CONTACT to a handler bound to the constructing thread, which then
 * calls the listener's load. The listener should call getContactsModels from there to get the list
 * sorted with PinyinComparator. setOnContactsListener must be called before the query finishes,
 * because the handler calls the callback without a null check.
 */
package com.ixtevel.kon.manager.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.utils.PinyinComparator;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import java.util.Collections;
import java.util.List;

public class GetContactsDao {

  private Context context;
  private List<Contact> contactsModels;

  private PinyinComparator pinyinComparator;

  private static final int INIT_CONTACT = 10;

  private Handler contactLoadHandler;
  private Callback callback;

  public GetContactsDao(Context context) {
    this.context = context;
    pinyinComparator = new PinyinComparator();
    // The no-argument Handler binds to the looper of the thread running the constructor, so the
    // object must be built on a thread with a Looper, and load runs there.
    contactLoadHandler = new Handler() {
      @Override
      public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
          case INIT_CONTACT:
            callback.load();
            break;
        }
        super.handleMessage(msg);
      }
    };
  }

  // 得到联系人列表
  public List<Contact> getContactsModels() {
    // Sorting happens in place on every call, and the list is null until a getContacts query has
    // completed.
    Collections.sort(contactsModels, pinyinComparator);
    return contactsModels;
  }

  // 查询所有联系人
  public void getContacts() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // When no access token is stored, uid 0L is used for the query; readAccessToken is called
        // twice here.
        contactsModels = DBManager.getContact(AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0L);
        android.os.Message msg = android.os.Message.obtain();
        msg.what = INIT_CONTACT;
        contactLoadHandler.sendMessage(msg);
      }
    }).start();
  }

  public void setOnContactsListener(Callback callback) {
    this.callback = callback;
  }

  public interface Callback {
    void load();
  }
}
