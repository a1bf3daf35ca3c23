/*
 * getDisplayNo strips spaces first, so reformatting already-spaced text gives the same result.
 */
package com.videogo.user.utils;

import android.text.TextUtils;

/**
 * 手机号的输入形式与实际号码之间的转换：显示时按 3-4-4 用空格分段，如 138 1234 5678
 */
public class PhoneNoUtil {

    /**
     * 去掉分隔空格后的号码；null 返回空串
     */
    public static String getRealNo(String displayNo) {
        if (TextUtils.isEmpty(displayNo)) {
            return "";
        }
        // Only spaces are removed; dashes or other separators stay.
        return displayNo.replace(" ", "");
    }

    /**
     * 按 3-4-4 分段显示，不足 11 位时只分出已有的段，如 1381234 显示为 138 1234
     */
    public static String getDisplayNo(String number) {
        String realNo = getRealNo(number);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < realNo.length(); i++) {
            // Spaces go before the 4th and 8th characters only; "138123456789" gives "138 1234
            // 56789".
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(realNo.charAt(i));
        }
        return builder.toString();
    }

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean isMobileNumber(String number) {
        // Expects bare digits: "138 1234 5678" fails, so pass it through getRealNo first.
        return number != null && number.matches("1\\d{10}");
    }
}
