/*
 * Syncs the user's contacts from the server into the local database and reads mobile numbers from
 * the device's address book. It also posts confirmation requests for contact and employee
 * invitations. initContact's success listener rebuilds each returned Contact with derived name
 * keys and an index letter, using getName and getLetterByName, then hands the batch to DBManager.
 * getPhoneContacts tags each device row with a "letter" key, which PinyinComparator then sorts on.
 * The three confirm methods share one shape: check the network, post the access token plus an id,
 * and pass the raw response to the callback.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactsUtil {

    /**
     * Overload with no callback, so the sync runs the same way but no one is told when it
     * finishes.
     */
    public static void initContact(final Context context, final Dialog dialog) {
        initContact(context, dialog, null);
    }

    public static void initContact(final Context context, final Dialog dialog, final LoadingCallBack callback) {
        Map<String, String> params = new HashMap<>();
        // The uid falls back to 0 when no access token is stored, and that uid keys both the
        // stored update time and every Contact row written below.
        final long uId;
        if (AccessTokenUtil.readAccessToken(context) != null) {
            uId = AccessTokenUtil.readAccessToken(context).getUid();
        } else {
            uId = 0;
        }
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // Without a dialog this is an incremental fetch that sends the last update time stored for
        // this uid. With a dialog it sends a fixed value instead, and the success handler deletes
        // this user's stored contacts before writing, so passing a dialog selects a full reload.
        if (dialog == null) {
            params.put("updated", DBManager.getContactUpdateTime(uId) + "");
        } else {
            params.put("updated", "946656000");
        }
        VolleyHttpClient.getInstance(context).get(ApiUrl.CONTACT_INCREMENT_LIST, params, dialog, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String o) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<Contact>>() {
                        }.getType();
                        List<Contact> list = gson.fromJson(o, listType);
                        List<Contact> resetList = new ArrayList<>();
                        // An empty reply writes and deletes nothing, even on a full reload, but
                        // still reports success to the callback.
                        if (list.size() == 0) {
                            if (callback != null) callback.onSuccess(o);
                        } else {
                            if (dialog != null) {
                                // Deletion waits until a non-empty reply has arrived, so a failed
                                // or empty full reload leaves the old rows in place.
                                DBManager.deleteContact(uId);
                            }
                            CharacterParserUtil characterParserUtil = new CharacterParserUtil();
                            for (Contact contact : list) {
                                // Null name fields become empty strings, so the toLowerCase and
                                // getSelling calls below get non-null input and no stored name
                                // column holds null.
                                String remarkName = contact.getRemark_name() == null ? "" : contact.getRemark_name();
                                String realName = contact.getReal_name() == null ? "" : contact.getReal_name();
                                String nickName = contact.getNickname() == null ? "" : contact.getNickname();

                                // Display name priority is remark, then real, then nick; for
                                // example remark "", real "Li" and nick "lee" yields "Li".
                                String name = getName(remarkName, realName, nickName);

                                // A new Contact is built rather than storing the parsed one. It
                                // carries this device's uid and, for each of the three names, the
                                // value plus getSellingFirst and getSelling of its lowercase form.
                                // The index letter comes from the chosen display name.
                                Contact contact1 = new Contact(contact.getContact_id(), uId, realName, characterParserUtil.getSellingFirst(realName.toLowerCase()), characterParserUtil.getSelling(realName.toLowerCase())
                                        , remarkName, characterParserUtil.getSellingFirst(remarkName.toLowerCase()), characterParserUtil.getSelling(remarkName.toLowerCase())
                                        , nickName, characterParserUtil.getSellingFirst(nickName.toLowerCase()), characterParserUtil.getSelling(nickName.toLowerCase())
                                        , (contact.getMobile() == null ? "" : contact.getMobile()), contact.getB_contact(), contact.getIs_two_way(), (contact.getAvatar_url() == null ? "" : contact.getAvatar_url()), getLetterByName(name), 0
                                        , contact.getUpdated()
                                        , name, 0l);
                                resetList.add(contact1);
                            }
                            // The whole batch is written in one call after the loop, and the
                            // callback fires only once that write returns.
                            DBManager.setContact(resetList);
                            if (callback != null) callback.onSuccess(o);
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Errors are ignored, so the callback hears nothing when the request fails.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
    }


    /**
     * Column order matters: getPhoneContacts reads name, number, contact id and photo id by index
     * 0 to 3.
     */
    private static String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER
            , ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.PHOTO_ID};


    public static ArrayList<ContentValues> getPhoneContacts(Context mContext) {
        PinyinComparator pinyinComparator = new PinyinComparator();
        CharacterParserUtil characterParser = CharacterParserUtil.getInstance();
        ArrayList<ContentValues> phoneList = new ArrayList<>();

        ContentResolver resolver = mContext.getContentResolver();

        // One row per phone number, so a contact with several numbers is checked and added once
        // per number.
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                // if the string is not a mobile number,intercept
                String phone = phoneCursor.getString(1);
                // Spaces are stripped before the mobile check and again when storing, so "138 0000
                // 0000" is kept as "13800000000" if NumberUtil accepts it.
                if (NumberUtil.isMobileNumber(phone.replace(" ", "")) && !(TextUtils.isEmpty(phone))) {
                    ContentValues cv = new ContentValues();
                    cv.put("name", phoneCursor.getString(0));
                    cv.put("number", phoneCursor.getString(1).replace(" ", ""));
                    Long contactid = phoneCursor.getLong(2);
                    Long photoid = phoneCursor.getLong(3);
                    // The contact id is stored only when the photo id is above 0, so a missing
                    // "id" key means the row has no photo.
                    if (photoid > 0) {
                        cv.put("id", contactid);
                    }

                    // An empty name gets "#". Otherwise the letter is the uppercased first
                    // character of getSelling's result if it is A to Z, else "#".
                    if (phoneCursor.getString(0).length() == 0) {
                        cv.put("letter", "#");
                    } else {
                        String pinyin = characterParser.getSelling(phoneCursor.getString(0));
                        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.US);
                        if (sortString.matches("[A-Z]")) {
                            cv.put("letter", sortString.toUpperCase(Locale.US));
                        } else {
                            cv.put("letter", "#");
                        }
                    }
                    phoneList.add(cv);
                }
            }
        }
        if (phoneCursor != null) {
            phoneCursor.close();
        }
        if (phoneList.size() > 0) {
            // Rows are ordered by letter alone; Collections.sort is stable, so rows sharing a
            // letter keep their address-book order.
            Collections.sort(phoneList, pinyinComparator);
        }
        return phoneList;
    }


    /**
     * Counts every phone row, not only the mobile numbers getPhoneContacts keeps, so the two
     * results can differ.
     */
    public static int getPhoneContactsCount(Context mContext) {
        int count = 0;
        String[] PHONES_PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        ContentResolver resolver = mContext.getContentResolver();
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
        if (phoneCursor != null) {
            count = phoneCursor.getCount();
            phoneCursor.close();
        }
        return count;
    }


    /**
     * get FirstLetter by chinaName
     *
     * @param name name
     * @return name's firstLetter
     */
    public static String getLetterByName(String name) {
        CharacterParserUtil characterParser = CharacterParserUtil.getInstance();

        String letter;
        // Same rule as in getPhoneContacts. If getSelling returns "zhang" the result is "Z";
        // output starting with "1" gives "#".
        if (name.length() == 0) {
            letter = "#";
        } else {
            String pinyin = characterParser.getSelling(name);
            String sortString = pinyin.substring(0, 1).toUpperCase(Locale.US);
            if (sortString.matches("[A-Z]")) {
                letter = sortString.toUpperCase(Locale.US);
            } else {
                letter = "#";
            }
        }
        return letter;
    }

    /**
     * Returns the first non-empty argument in order, or "" when all are null or empty.
     */
    private static String getName(String masterName, String realName, String nickName) {
        String name = "";
        if (masterName != null && masterName.length() > 0) {
            name = masterName;
        } else if (realName != null && realName.length() > 0) {
            name = realName;
        } else if (nickName != null && nickName.length() > 0) {
            name = nickName;
        }
        return name;
    }


    public static void addContactConfirm(final Context context, final Activity activity, long messageId, final LoadingCallBack callback) {
        // When offline this shows a toast and returns without a request, so the callback is never
        // called.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("message_id", "" + messageId);
        // A new LoadingDialog for the activity goes with each post. Errors are handed to
        // GsonUtil.formatJsonVolleyError with the activity.
        VolleyHttpClient.getInstance(context).post(ApiUrl.CONTACT_ADD_CONFIRM, params, new LoadingDialog(activity), null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (callback != null) {
                            callback.onSuccess(s);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                }
        );
    }

    /**
     * Same flow as addContactConfirm, but the id is sent as "econtact_id".
     */
    public static void addEnterpriseContactConfirm(final Context context, final Activity activity, long id, final LoadingCallBack callback) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("econtact_id", "" + id);
        VolleyHttpClient.getInstance(context).post(ApiUrl.CONTACT_ADD_ENTERPRISE_CONFIRM, params, new LoadingDialog(activity), null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (callback != null) {
                            callback.onSuccess(s);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                }
        );
    }

    /**
     * Same flow, posting the id as "id"; here the error formatter gets the context rather than the
     * activity.
     */
    public static void acceptEmployeeInvitation(final Context context, final Activity activity, long id, final LoadingCallBack callback) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("id", "" + id);
        VolleyHttpClient.getInstance(context).post(ApiUrl.EMPLOYEE_ACCEPT_INVITATION, params, new LoadingDialog(activity), null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (callback != null) {
                            callback.onSuccess(s);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(context, volleyError);
                    }
                }
        );
    }

    /**
     * Orders rows by their "letter" value: equal letters tie, "@" sorts first, "#" sorts last, and
     * other letters use String order. For o1 "#" and o2 "B", the second test fails and the third
     * returns 1, so "#" follows "B". Every row compared needs a non-null "letter".
     */
    public static class PinyinComparator implements Comparator<ContentValues>, Serializable {

        private static final long serialVersionUID = -8484859915361248274L;

        @Override
        public int compare(ContentValues o1, ContentValues o2) {
            if (o1.getAsString("letter").equals(o2.getAsString("letter"))) {
                return 0;
            } else if (o1.getAsString("letter").equals("@")
                    || o2.getAsString("letter").equals("#")) {
                return -1;
            } else if (o1.getAsString("letter").equals("#")
                    || o2.getAsString("letter").equals("@")) {
                return 1;
            } else {
                return o1.getAsString("letter").compareTo(o2.getAsString("letter"));
            }
        }
    }
}
