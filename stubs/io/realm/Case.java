/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 * Whether string conditions of a query tell upper and lower case apart.
 */
package io.realm;

public enum Case {
    SENSITIVE(true),
    INSENSITIVE(false);

    private final boolean value;

    Case(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
