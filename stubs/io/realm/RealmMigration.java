/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 * This stand-in writes no file, so a Realm is never opened under an older schema version and a
 * migration is kept by the configuration but never run.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
