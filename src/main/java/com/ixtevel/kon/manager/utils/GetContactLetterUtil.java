/*
 * Reduces a contact list to its distinct index letters, one Letter each, ordered by Letter's own
 * comparison.
 */
package com.ixtevel.kon.manager.utils;

import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Letter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetContactLetterUtil {

    /**
     * 更新或获取字母列表
     */
    public static  List<Letter> getContactsLetter(List<Contact> contactsModels) {
        // Null or empty input yields null, not an empty list, so callers must check for null.
        if (null != contactsModels && contactsModels.size() != 0) {
            List<Letter> letterArray = null;
            // Only the keys matter: contacts with letters A, B, A produce the keys A and B, which
            // removes duplicates.
            HashMap<String, String> letterMap = new HashMap<>();
            for (Contact contactsModel: contactsModels) {
                letterMap.put(contactsModel.getLetter(), null);
            }
            letterArray = new ArrayList<>();
            for (Map.Entry<String,String> entry : letterMap.entrySet()) {
                Letter letter = new Letter();
                letter.setLetter(entry.getKey());
                letterArray.add(letter);
            }
            // HashMap iteration order is unspecified, so this sort is what gives the result a
            // defined order.
            Collections.sort(letterArray);
            return letterArray;
        }
        return null;
    }
}
