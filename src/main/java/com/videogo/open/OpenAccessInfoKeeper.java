/*
 * Saves one OpenAccessInfo per auth type in a SharedPreferences file named "VIDEOGO_OPEN_" plus
 * the type, so sessions of different types do not overwrite each other. write stores the uid,
 * token, type and expiry, read rebuilds an object from those values, and clear empties the file.
 * Username and avatar are not stored, so they come back null after read.
 */
package com.videogo.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class OpenAccessInfoKeeper
{
    public static void clear(Context context, String authType)
    {
        if ((context == null) || (TextUtils.isEmpty(authType)))
            return;
        SharedPreferences.Editor editor =
                context.getSharedPreferences("VIDEOGO_OPEN_" + authType, Context.MODE_APPEND).edit();
        editor.clear();
        // commit writes synchronously, so the call blocks the calling thread until the change is
        // saved.
        editor.commit();
    }

    public static OpenAccessInfo read(Context context, String authType)
    {
        if ((context == null) || (TextUtils.isEmpty(authType)))
            return null;
        SharedPreferences preferences =
                context.getSharedPreferences("VIDEOGO_OPEN_" + authType, Context.MODE_APPEND);
        // A stored but empty token counts as no session, so read returns null instead of an object
        // with blank credentials.
        if (TextUtils.isEmpty(preferences.getString("access_token", null)))
            return null;
        OpenAccessInfo info = new OpenAccessInfo(preferences.getString("auth_type",
                                                                       null));
        info.setUserId(preferences.getString("uid", null));
        info.setAccessToken(preferences.getString("access_token",
                                                  null));
        // A missing expiry defaults to 0, and isSessionValid then returns false.
        info.setExpireTime(preferences.getLong("expire_time", 0L));
        return info;
    }

    public static void write(Context context, OpenAccessInfo openAccessInfo)
    {
        if ((context == null) || (openAccessInfo == null))
            return;
        SharedPreferences.Editor editor =
                context.getSharedPreferences("VIDEOGO_OPEN_" + openAccessInfo.getAuthType(), Context.MODE_APPEND).edit();
        editor.putString("uid", openAccessInfo.getUserId());
        editor.putString("access_token", openAccessInfo.getAccessToken());
        editor.putString("auth_type", openAccessInfo.getAuthType());
        editor.putLong("expire_time", openAccessInfo.getExpireTime());
        editor.commit();
    }
}
