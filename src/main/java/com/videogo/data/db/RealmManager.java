package com.videogo.data.db;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.videogo.data.device.impl.DeviceRealmDataSource;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;

public class RealmManager {
    @NonNull
    public static String getRealmName(boolean isDefaultPrefix) {
        return getRealmName(isDefaultPrefix, null);
    }

    @NonNull
    public static String getRealmName(boolean isDefaultPrefix, String type) {
        StringBuilder realmName = new StringBuilder("");
        if (isDefaultPrefix) {
            realmName.append("oblatix.");
        } else {
            String userName = LocalInfo.getInstance().getUserID();
            if (!TextUtils.isEmpty(userName)) {
                // The whole user ID names the file, so "abcdefg" gives "abcdefg.realm" and each
                // account opens its own file.
                if (FileUtil.isValidFileName(userName)) {
                    realmName.append(userName);
                    realmName.append('.');
                } else {
                    realmName.append("oblatix.");
                }
            } else {
                realmName.append("oblatix.");
            }
        }
        // With a type the name gains a middle part: user "abcdefg" and type "dev" give
        // "abcdefg.dev.realm".
        if (!TextUtils.isEmpty(type)) {
            realmName.append(type);
            realmName.append('.');
        }
        realmName.append("realm");
        return realmName.toString();
    }

    public static void init(Application application) {
        DeviceRealmDataSource.createHandler();
    }
}
