/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 * One object of a Table, as the generated proxies read and write it.
 */
package io.realm.internal;

public interface Row {
    long getObjectKey();

    Table getTable();

    long getLong(long columnKey);

    void setLong(long columnKey, long value);

    String getString(long columnKey);

    void setString(long columnKey, String value);

    void setNull(long columnKey);

    boolean isValid();
}
