/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 * An object is managed while a Realm stores it; deleting it makes it unmanaged again.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public abstract class RealmObject implements RealmModel {

    public final boolean isValid() {
        return RealmObject.isValid(this);
    }

    public boolean isManaged() {
        return RealmObject.isManaged(this);
    }

    public final boolean isLoaded() {
        return true;
    }

    public boolean isFrozen() {
        return false;
    }

    public final void deleteFromRealm() {
        RealmObject.deleteFromRealm(this);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
            Row row = state.getRow$realm();
            return row != null && row.isValid() && state.getRealm$realm() != null && !state.getRealm$realm().isClosed();
        }
        return object != null;
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObjectProxy || RealmStore.ownerOf(object) != null;
    }

    public static <E extends RealmModel> boolean isFrozen(E object) {
        return false;
    }

    public static <E extends RealmModel> boolean isLoaded(E object) {
        return true;
    }

    /** Removes a stored object from its Realm; only inside a write transaction on that Realm. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkWrite();
        store.remove(object);
    }
}
