package com.shop.jjsp.utils.city;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Pinyin initials for sorting and indexing names.
 */
public class Cn2Spell {

    /**
     * Upper-case initial of the first character's pinyin ("北京" -> "B"); a Latin letter gives
     * itself in upper case; anything else, or an empty name, gives "#".
     */
    public static String getPinYinFirstLetter(String str) {
        if (str == null || str.length() == 0) {
            return "#";
        }
        char c = str.charAt(0);
        // Null for characters pinyin4j does not read as Chinese, such as Latin letters, digits and
        // punctuation.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
            // For a character with several readings the first decides, e.g. "bei3" gives "B".
            return String.valueOf(pinyin[0].charAt(0)).toUpperCase();
        }
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c).toUpperCase();
        }
        return "#";
    }
}
