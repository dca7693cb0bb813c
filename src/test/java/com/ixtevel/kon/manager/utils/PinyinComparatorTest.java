package com.ixtevel.kon.manager.utils;

import android.content.ContentValues;

import com.ixtevel.kon.manager.entity.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PinyinComparatorTest {

    private static final String[][] INPUT = {{"#", "123"}, {"A", "阿明"}, {"#", "110"}, {"@", "星标"}, {"A", "安安"}};
    private static final List<String> SORTED = Arrays.asList("星标", "阿明", "安安", "123", "110");

    @Test
    public void contactsWithTheSameLetterKeepTheirOrder() {
        List<Contact> contacts = new ArrayList<>();
        for (String[] row : INPUT) {
            Contact c = new Contact();
            c.setLetter(row[0]);
            c.setName(row[1]);
            contacts.add(c);
        }
        Collections.sort(contacts, new PinyinComparator());
        List<String> names = new ArrayList<>();
        for (Contact c : contacts) {
            names.add(c.getName());
        }
        assertEquals(SORTED, names);
    }

    @Test
    public void phoneEntriesWithTheSameLetterKeepTheirOrder() {
        List<ContentValues> entries = new ArrayList<>();
        for (String[] row : INPUT) {
            ContentValues cv = new ContentValues();
            cv.put("letter", row[0]);
            cv.put("name", row[1]);
            entries.add(cv);
        }
        Collections.sort(entries, new ContactsUtil.PinyinComparator());
        List<String> names = new ArrayList<>();
        for (ContentValues cv : entries) {
            names.add(cv.getAsString("name"));
        }
        assertEquals(SORTED, names);
    }
}
