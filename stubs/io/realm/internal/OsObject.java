/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 */
package io.realm.internal;

public class OsObject {
    /** Adds an empty row to table and returns its object key. */
    public static long createRow(Table table) {
        return table.createRow();
    }
}
