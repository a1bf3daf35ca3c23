/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 * Marks a class whose objects a Realm stores.
 */
package io.realm;

public interface RealmModel {
}
