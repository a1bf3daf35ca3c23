/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 * The stand-in keeps objects, not tables with column layouts, so it has no ColumnInfo to give to
 * the generated proxies (which it never creates).
 */
package io.realm;

import io.realm.internal.ColumnInfo;

public class RealmSchema {

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new IllegalStateException("No column layout for " + clazz.getName()
                + ": this Realm stores plain objects and makes no proxies");
    }
}
