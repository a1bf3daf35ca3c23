/*
 * Static checks on input strings. One tests that a string is non-empty and made only of the ASCII
 * digits 0 to 9. One tests whether a string holds any character from a few CJK and full-width
 * Unicode blocks. One tests whether a non-empty string repeats a single character.
 */
package com.videogo.util;

import android.text.TextUtils;

/**
 * 输入校验
 */
public class ValidateUtil {

    /**
     * 非空且全是数字
     */
    public static boolean isAllDigit(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only ASCII '0' to '9' pass, so full-width or other Unicode digits that
            // Character.isDigit accepts make this false.
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否含中文字符
     */
    public static boolean isContainChinese(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Each char is looked up on its own, so a surrogate pair falls in a surrogate block
            // and never matches; full-width Latin letters and CJK punctuation count as matches.
            Character.UnicodeBlock block = Character.UnicodeBlock.of(str.charAt(i));
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                return true;
            }
        }
        return false;
    }

    /**
     * 非空且所有字符相同
     */
    public static boolean isPwdCharsAllSame(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // A one-character string has nothing to compare against and returns true.
        char first = str.charAt(0);
        for (int i = 1; i < str.length(); i++) {
            if (str.charAt(i) != first) {
                return false;
            }
        }
        return true;
    }
}
