/*
 * Turns Chinese text into Hanyu Pinyin with the pinyin4j library, either as full toneless
 * uppercase syllables or as uppercase initials. Each method builds its own output format and walks
 * the input one char at a time. For each character it takes the first reading pinyin4j returns, so
 * a character with several readings always yields that first one.
 */
package com.daltaria.commonlibrary.utils;

import android.annotation.SuppressLint;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PingYinUtil {

    /** 转拼音 */
    @SuppressLint("DefaultLocale")
    public static String getPingYin(String src) {
        // Null or empty input gives an empty string rather than an exception.
        if (android.text.TextUtils.isEmpty(src))
        {
            return "";
        }
        char[] chars;

        chars = src.trim().toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder builder = new StringBuilder(100);//优化拼音对字符串的操作

        try {
            for (char c : chars) {
                // Only chars in the CJK Unified Ideographs range U+4E00 to U+9FA5 are looked up;
                // everything else is upper-cased as is. So "中a" becomes "ZHONGA", and with WITH_V
                // a ü in a reading is written as V.
                if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+"))
                {
                    String ps = PinyinHelper.toHanyuPinyinStringArray(c, format)[0];
                    builder.append(ps);

                } else {
                    builder.append(Character.toString(c).toUpperCase());
                }
            }
        } catch (NoSuchMethodError | Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 获取汉字串拼音首字母，英文字符不变
     *
     * @param chines
     *            汉字串
     * @return 汉语拼音首字母
     */
    @SuppressLint("DefaultLocale")
    public static String converterToFirstSpell(String chines) {
        StringBuilder pinyinName = new StringBuilder(100);//优化拼音对字符串的操作
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            // Every char above 128 is looked up, not just ideographs, and only the first letter of
            // its first reading is kept. When pinyin4j has no reading it returns null and the char
            // is dropped. So "北京ab" gives "BJAB" once the ASCII letters are upper-cased at the
            // end.
            if (nameChar[i] > 128) {
                try {
                    if (PinyinHelper.toHanyuPinyinStringArray(nameChar[i],
                            defaultFormat) != null) {
                        pinyinName.append(PinyinHelper.toHanyuPinyinStringArray(
                                nameChar[i], defaultFormat)[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName.append(nameChar[i]);
            }
        }
        return pinyinName.toString().toUpperCase();
    }

    /**
     * 获取拼音首字母
     */
    private static String getAlphabet(String chinese) {
        String pinyin = null;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            pinyin = PinyinHelper.toHanyuPinyinStringArray(chinese.charAt(0),
                    format)[0];

        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // Returns the lowercase first letter of the first char's first reading, or null when the
        // format exception left pinyin unset.
        return pinyin != null ? pinyin.substring(0, 1) : null;
    }
}
