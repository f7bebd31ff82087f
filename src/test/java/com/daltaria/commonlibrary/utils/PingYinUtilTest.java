/*
 * Checks that getPingYin trims the outer spaces, keeps the inner one and uppercases both pinyin
 * and Latin letters, with 吕 giving LV, and that converterToFirstSpell keeps one uppercase initial
 * per character.
 */
package com.daltaria.commonlibrary.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PingYinUtilTest {

    @Test
    public void turnsChineseIntoPinyinAndInitials() {
        assertEquals("ZHANGXIAOMING AB1", PingYinUtil.getPingYin(" 张小明 ab1 "));
        assertEquals("LV", PingYinUtil.getPingYin("吕"));
        assertEquals("ZXMAB", PingYinUtil.converterToFirstSpell("张小明ab"));
    }
}
