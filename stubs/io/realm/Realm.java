/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 * A Realm keeps model objects in memory for the life of the process, one store per configured
 * path; nothing is written to disk, so a migration never has to run. Stored objects are handed
 * out directly (they act as managed objects), copyFromRealm gives detached copies, and writes
 * need a write transaction.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    /** Forgets all data of the configuration's path. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        RealmStore.delete(configuration.getPath());
        return true;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs transaction in a write transaction; if it throws, its changes are undone. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        configuration.checkClass(clazz);
        return new RealmQuery<>(this, clazz, null);
    }

    /** The stored objects of clazz, as a new list. */
    @SuppressWarnings("unchecked")
    <E> List<E> stored(Class<E> clazz) {
        return (List<E>) (List<?>) store.all(clazz);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfInTransaction();
        configuration.checkClass(clazz);
        return (E) store.createObject(clazz, false, null);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfInTransaction();
        configuration.checkClass(clazz);
        return (E) store.createObject(clazz, true, primaryKeyValue);
    }

    /** Used by the generated proxies: creates a stored object of clazz. */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        return createObject(clazz);
    }

    /** Used by the generated proxies. */
    Table getTable(Class<? extends RealmModel> clazz) {
        return store.rawTable(clazz.getSimpleName());
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        return copyIn(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            result.add(copyIn(object, false));
        }
        return result;
    }

    /** Stores object, or updates the stored object with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkHasPrimaryKey(object);
        return copyIn(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            checkHasPrimaryKey(object);
            result.add(copyIn(object, true));
        }
        return result;
    }

    public void insert(RealmModel object) {
        copyIn(object, false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copyIn(object, false);
        }
    }

    /** Like insert; an object with the primary key of a stored one updates it. */
    public void insertOrUpdate(RealmModel object) {
        copyIn(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copyIn(object, true);
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copyIn(E object, boolean update) {
        checkIfInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        configuration.checkClass(RealmStore.modelClass(object));
        return (E) store.copyIn(object, update, new IdentityHashMap<>());
    }

    private void checkHasPrimaryKey(RealmModel object) {
        Class<?> clazz = RealmStore.modelClass(object);
        if (RealmStore.primaryKeyField(clazz) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    /** A detached copy of a stored object; links deeper than maxDepth are left null. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        checkIfValid();
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
        if (RealmStore.ownerOf(realmObject) == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) RealmStore.copyOut(realmObject, 0, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        return copyFromRealm(realmObjects, Integer.MAX_VALUE);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects, int maxDepth) {
        checkIfValid();
        List<E> result = new ArrayList<>();
        Map<Object, Object> cache = new IdentityHashMap<>();
        for (E object : realmObjects) {
            if (RealmStore.ownerOf(object) == null) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            result.add((E) RealmStore.copyOut(object, 0, maxDepth, cache));
        }
        return result;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfInTransaction();
        configuration.checkClass(clazz);
        store.clear(clazz);
    }
}
