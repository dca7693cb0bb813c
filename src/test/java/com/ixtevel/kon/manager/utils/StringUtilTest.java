package com.ixtevel.kon.manager.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StringUtilTest {

    @Test
    public void isNullAndOtherPicture() {
        assertTrue(StringUtil.isNull(null));
        assertTrue(StringUtil.isNull("  "));
        assertTrue(StringUtil.isNull("null"));
        assertFalse(StringUtil.isNull("a"));
        assertEquals("http://h/p/a_large.jpg", StringUtil.getOtherPicture("http://h/p/a_thumb.jpg", "large"));
        assertEquals("", StringUtil.getOtherPicture(null, "large"));
    }
}
