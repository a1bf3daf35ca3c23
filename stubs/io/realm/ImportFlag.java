/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 */
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
