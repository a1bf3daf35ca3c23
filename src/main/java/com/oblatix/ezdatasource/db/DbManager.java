/*
 * Holds one in-memory Store per database name, created on first request, and the DbListeners
 * registered per model class. Sessions fetch their Store by name, so every session on one name
 * shares its rows and its transaction lock. Sessions call notifyChanged and notifyDeleted after a
 * change is flushed; each listener gets its own copy of the row list, and a listener that throws a
 * RuntimeException is logged and the rest still run.
 */
package com.oblatix.ezdatasource.db;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps the stores of the named databases and the listeners told about changes of each model
 * type.
 */
public class DbManager {
    public static final String TAG = "DbManager";

    /**
     * The tables of one database: rows of each model type by primary key. Writers of a
     * transaction hold the lock until it ends.
     */
    public static class Store {
        /**
         * Model class to table, each table mapping primary key to stored row; reads and writes of
         * it are guarded by the Store's monitor, not by lock.
         */
        final Map<Class<?>, Map<Object, Object>> tables = new HashMap<>();
        /**
         * Held for a whole transaction by the session that began it, and briefly by single writes
         * and clearCache, so those wait for an open transaction to end.
         */
        final ReentrantLock lock = new ReentrantLock();
    }

    private static final Map<String, Store> stores = new HashMap<>();
    private static final Map<Class<?>, List<DbListener<?>>> listeners = new HashMap<>();
    public static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    static Store getStore(String name) {
        synchronized (stores) {
            // The map is never emptied, so the same name keeps returning the same Store for the
            // life of the process.
            Store store = stores.get(name);
            if (store == null) {
                store = new Store();
                stores.put(name, store);
            }
            return store;
        }
    }

    /**
     * Drops every stored row (on logout).
     */
    public static void clearCache() {
        List<Store> all;
        synchronized (stores) {
            // A snapshot, so the stores map is not held while waiting on a store's transaction
            // lock.
            all = new ArrayList<>(stores.values());
        }
        for (Store store : all) {
            // Waits for any open transaction on the store to end first, so a later cancel cannot
            // restore rows into the cleared tables.
            store.lock.lock();
            try {
                synchronized (store) {
                    store.tables.clear();
                }
            } finally {
                store.lock.unlock();
            }
        }
    }

    public static <T> void addListener(Class<T> modelClass, DbListener<T> listener) {
        synchronized (listeners) {
            List<DbListener<?>> list = listeners.get(modelClass);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(modelClass, list);
            }
            list.add(listener);
        }
    }

    public static <T> void removeListener(Class<T> modelClass, DbListener<T> listener) {
        synchronized (listeners) {
            List<DbListener<?>> list = listeners.get(modelClass);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    private static List<DbListener<?>> listenersOf(Class<?> modelClass) {
        synchronized (listeners) {
            List<DbListener<?>> list = listeners.get(modelClass);
            // A copy, so a listener may add or remove listeners while being notified.
            return list == null ? new ArrayList<DbListener<?>>() : new ArrayList<>(list);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void notifyChanged(Class<?> modelClass, List<Object> rows) {
        for (DbListener listener : listenersOf(modelClass)) {
            try {
                listener.onChanged(new ArrayList<>(rows));
            } catch (RuntimeException e) {
                Log.e(TAG, "listener failed", e);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void notifyDeleted(Class<?> modelClass, List<Object> rows) {
        for (DbListener listener : listenersOf(modelClass)) {
            try {
                listener.onDeleted(new ArrayList<>(rows));
            } catch (RuntimeException e) {
                Log.e(TAG, "listener failed", e);
            }
        }
    }
}
