/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 * Stands for the shared state of one Realm file: here only its version, which each commit raises.
 */
package io.realm.internal;

public class OsSharedRealm {
    private long version;

    public synchronized VersionID getVersionID() {
        return new VersionID(version);
    }

    public synchronized void advanceVersion() {
        version++;
    }

    public static final class VersionID {
        public final long version;

        VersionID(long version) {
            this.version = version;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof VersionID && ((VersionID) o).version == version;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(version);
        }
    }
}
