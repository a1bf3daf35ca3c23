/*
 * Stores string key/value data per user and per app in MMKV files opened in multi-process mode.
 * One shared instance holds the current user id, and initUserInfo must set it before any other
 * call. Every accessor resolves its store through getCache, so the same key under two appids or
 * two users lands in separate files.
 */
package com.videogo.reactnative.util;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.security.InvalidParameterException;

public class EZMPDataCache {

   public String uid;

   public static EZMPDataCache instance;

   public static EZMPDataCache getInstance() {
      if (instance == null) {
         synchronized (EZMPDataCache.class) {
            if (instance == null) {
               instance = new EZMPDataCache();
            }
         }
      }
      return instance;
   }

   public void initUserInfo(String uid) {
      this.uid = uid;
   }

   public final MMKV getCache(String appid) {
      if (TextUtils.isEmpty(appid)) {
         throw new InvalidParameterException("appid is invalidate!");
      }
      if (TextUtils.isEmpty(uid)) {
         throw new InvalidParameterException("uid is invalidate, please init uid by call " +
                 "method " + "initUserInfo!");
      }
      // The store id joins the user id and the appid with an underscore, so uid "u1" with appid
      // "a2" opens "u1_a2".
      return MMKV.mmkvWithID(uid + "_" + appid, MMKV.MULTI_PROCESS_MODE);
   }


   public boolean containsKey(String appid, String key) throws Exception {
      return getCache(appid).containsKey(key);
   }

   public String[] getAllKeys(String appid) throws Exception {
      return getCache(appid).allKeys();
   }

   /**
    * Adds the char lengths of key and value to the store's current total size, with null or empty
    * strings counting 0. For example, key "ab", value "xyz" and a 100-byte store give 105.
    */
   public long getDataSizeByAppid(String appid, String key, String value) throws Exception {
      return (TextUtils.isEmpty(key) ? 0 : key.length()) + (getDataSizeByAppid(appid)) + (TextUtils.isEmpty(value) ? 0 : value.length());
   }

   public long getDataSizeByAppid(String appid) throws Exception {
      return getCache(appid).totalSize();
   }

   public String getString(String appid, String key) throws Exception {
      // A missing key returns the empty string, not null.
      return getCache(appid).decodeString(key, "");
   }

   public void putString(String appid, String key, String value) throws Exception {
      getCache(appid).encode(key, value);
   }

   public void removeString(String appid, String key) throws Exception {
      getCache(appid).remove(key);
   }
}
