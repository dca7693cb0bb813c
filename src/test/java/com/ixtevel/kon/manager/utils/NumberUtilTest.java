package com.ixtevel.kon.manager.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NumberUtilTest {

    @Test
    public void formatsNumbers() {
        assertEquals("12.5", NumberUtil.subZeroAndDot("12.50"));
        assertEquals("3", NumberUtil.subZeroAndDot("3.0"));
        assertEquals("100", NumberUtil.subZeroAndDot("100"));
        assertEquals("0.5", NumberUtil.division(500, 1000));
        assertEquals("0.13", NumberUtil.division(125, 1000));
        assertEquals(0, NumberUtil.compare(0.0, -0.0));
        assertEquals(-1, NumberUtil.compare(0.0, 0.1));
        assertEquals("138 1234 5678", NumberUtil.getSplitMobile("13812345678"));
        assertEquals("010-12345678", NumberUtil.getSplitMobile("010-12345678"));
        assertEquals(8, NumberUtil.getNumberFromString("V8"));
        assertEquals(10, NumberUtil.getNumberFromString("V10.2"));
        assertEquals(0, NumberUtil.getNumberFromString("none"));
    }

    @Test
    public void checksNumbers() {
        assertTrue(NumberUtil.isMobileNumber("13812345678"));
        assertFalse(NumberUtil.isMobileNumber("12812345678"));
        assertFalse(NumberUtil.isCellPhone("1381234567"));
        assertTrue(NumberUtil.isFixedNumber("010-12345678"));
        assertTrue(NumberUtil.isPhoneNumber("02112345678"));
        assertFalse(NumberUtil.isPhoneNumber("12345"));
        assertTrue(NumberUtil.isNumber("0123"));
        assertFalse(NumberUtil.isNumber("12a"));
        assertTrue(NumberUtil.isPlateNumber("京A12345"));
        assertTrue(NumberUtil.isTruckNo("粤B1234挂"));
        assertFalse(NumberUtil.isPlateNumber("AB12345"));
    }
}
