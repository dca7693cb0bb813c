/*
 * Orders Contact entries by index letter, forcing "@" to the front and "#" to the back; otherwise
 * plain String order decides, so "@" comes before "A" and "Z" comes before "#".
 */
package com.ixtevel.kon.manager.utils;

import com.ixtevel.kon.manager.entity.Contact;

import java.io.Serializable;
import java.util.Comparator;

public class PinyinComparator implements Comparator<Contact>, Serializable {

    private static final long serialVersionUID = 5101670401853765732L;

    @Override
    public int compare(Contact cm1, Contact cm2) {
        // Equality is tested first, so two "#" contacts compare as 0 and never reach the "#"
        // branches.
        if (cm1.getLetter().equals(cm2.getLetter())) {
            return 0;
        } else if (cm1.getLetter().equals("@")
                || cm2.getLetter().equals("#")) {
            return -1;
        } else if (cm1.getLetter().equals("#")
                || cm2.getLetter().equals("@")) {
            return 1;
        } else {
            return cm1.getLetter().compareTo(cm2.getLetter());
        }
    }
}
