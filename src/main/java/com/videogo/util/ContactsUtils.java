/*
 * Wraps the Android contacts provider. A private lookup finds the raw contact whose primary
 * display name exactly equals a given name and that is not flagged deleted. isNameExist tests
 * whether that contact exists, and saveExistContact adds a work phone number to it. addNewContact
 * instead opens the system insert screen with the name and number filled in, so the user does the
 * saving. Errors are only logged, so callers get no failure result.
 */
package com.videogo.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * 通讯录工具
 */
public class ContactsUtils {

    public static final String TAG = "ContactsUtils";

    /**
     * 是否已有同名联系人
     */
    public static boolean isNameExist(Context context, String name) {
        // getRawContactId returns -1 for null arguments, no match or a query error, so each of
        // those counts as "not existing".
        return getRawContactId(context, name) > 0;
    }

    /**
     * 打开通讯录的新建联系人界面，预填姓名和号码
     */
    public static void addNewContact(Activity activity, String name, String number) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        try {
            // startActivity throws when no activity can handle the insert intent; that case is
            // logged instead of crashing the caller.
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
        }
    }

    /**
     * 给已有的同名联系人添加号码（需要写通讯录权限）
     */
    public static void saveExistContact(Activity activity, String name, String number) {
        // When several raw contacts share the name, only the first one the provider returns gets
        // the number.
        long rawContactId = getRawContactId(activity, name);
        if (rawContactId <= 0) {
            return;
        }
        ContentValues values = new ContentValues();
        // Inserts a new Data row instead of updating one, so existing numbers stay and this number
        // is added next to them; saving the same number twice creates two rows.
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        try {
            activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
        }
    }

    private static long getRawContactId(Context context, String name) {
        if (context == null || name == null) {
            return -1;
        }
        Uri uri = ContactsContract.RawContacts.CONTENT_URI;
        Cursor cursor = null;
        try {
            // The name is passed as a selection argument and must match DISPLAY_NAME_PRIMARY
            // exactly. DELETED=0 leaves out rows that are marked for deletion. No sort order is
            // given, so the provider decides which match comes first.
            cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.RawContacts._ID},
                    ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY + "=? AND " + ContactsContract.RawContacts.DELETED + "=0",
                    new String[]{name}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
        } finally {
            // Runs on every path, including the early return of a found id.
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }
}
