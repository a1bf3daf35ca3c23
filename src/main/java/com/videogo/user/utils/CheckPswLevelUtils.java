/*
 * Three static checks: a password strength rank, a match against a stored MD5 hex digest, and an
 * e-mail format test.
 */
package com.videogo.user.utils;

import android.text.TextUtils;

import com.videogo.util.MD5Util;

import java.util.regex.Pattern;

/**
 * 密码强度与账号格式校验
 */
public class CheckPswLevelUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 密码强度：0 不合格（少于 8 位或含用户名），否则为所含字符种类数（数字、字母、其他符号），
     * 1 弱，2 中，3 强
     */
    public static int getPwdRank(String password, String userName) {
        if (password == null || password.length() < 8) {
            return 0;
        }
        // Case-insensitive: user "alice" with password "Alice2024!" ranks 0.
        if (!TextUtils.isEmpty(userName) && password.toLowerCase().contains(userName.toLowerCase())) {
            return 0;
        }
        boolean digit = false;
        boolean letter = false;
        boolean other = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // Only ASCII letters count as letters; anything else, such as a space or an accented
            // letter, counts as other: "abcd1234" ranks 2, "abcd123!" ranks 3.
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else {
                other = true;
            }
        }
        return (digit ? 1 : 0) + (letter ? 1 : 0) + (other ? 1 : 0);
    }

    /**
     * 密码（不分大小写）与 MD5 所代表的字符串相同
     */
    public static boolean isAlikeFromMD5(String password, String md5) {
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(md5)) {
            return false;
        }
        // Also tries the lowercased password, so a digest of "abc" matches input "ABC", but a
        // digest of "ABC" does not match "abc"; hex case is ignored.
        return md5.equalsIgnoreCase(MD5Util.getMD5String(password))
                || md5.equalsIgnoreCase(MD5Util.getMD5String(password.toLowerCase()));
    }

    public static boolean checkEmailFormat(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
