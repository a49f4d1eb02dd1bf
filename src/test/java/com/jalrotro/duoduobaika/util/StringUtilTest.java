package com.jalrotro.duoduobaika.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void isValidPassword_needs6To20LettersAndDigits() {
        // Six characters is the shortest accepted and twenty the longest; the five- and
        // twenty-one-character cases below fail.
        assertTrue(StringUtil.isValidPassword("abc123"));
        assertTrue(StringUtil.isValidPassword("Abcdefghij123456789X"));
        assertFalse(StringUtil.isValidPassword("ab12c"));
        assertFalse(StringUtil.isValidPassword("Abcdefghij123456789XY"));
        // Letters alone or digits alone fail, so a valid password needs at least one of each.
        assertFalse(StringUtil.isValidPassword("abcdefg"));
        assertFalse(StringUtil.isValidPassword("1234567"));
        assertFalse(StringUtil.isValidPassword("abc 123"));
        assertFalse(StringUtil.isValidPassword("abc123!"));
        assertFalse(StringUtil.isValidPassword(null));
    }

    @Test
    public void isChineseOnly_acceptsUpToTenChineseCharacters() {
        assertTrue(StringUtil.isChineseOnly("张三"));
        // Ten Chinese characters is the limit; eleven fail, as do letters, spaces and the empty
        // string.
        assertTrue(StringUtil.isChineseOnly("一二三四五六七八九十"));
        assertFalse(StringUtil.isChineseOnly("一二三四五六七八九十一"));
        assertFalse(StringUtil.isChineseOnly("张三a"));
        assertFalse(StringUtil.isChineseOnly("张 三"));
        assertFalse(StringUtil.isChineseOnly(""));
    }
}
