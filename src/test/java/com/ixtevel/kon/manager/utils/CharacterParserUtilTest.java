package com.ixtevel.kon.manager.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CharacterParserUtilTest {

    private final CharacterParserUtil parser = CharacterParserUtil.getInstance();

    @Test
    public void spellsAndFirstLetters() {
        assertEquals("zhangsan", parser.getSelling("张三"));
        assertEquals("zsf", parser.getSellingFirst("张三丰"));
        // 拼音边界字及一级汉字首尾
        assertEquals("abachangzuo", parser.getSelling("啊芭昌座"));
        // 非汉字和二级汉字原样保留
        assertEquals("ab1w", parser.getSellingFirst("ab1王"));
        assertEquals("琪", parser.getSelling("琪"));
    }

    @Test
    public void classifiesSearchKeys() {
        assertTrue(parser.isContentChinese("ab张"));
        assertFalse(parser.isContentChinese("abc"));
        assertTrue(parser.isConSpeCharacters("a_b"));
        assertFalse(parser.isConSpeCharacters("ab1张"));
        assertTrue(parser.isContentNumber("ab1"));
        assertFalse(parser.isContentNumber("123"));
    }
}
