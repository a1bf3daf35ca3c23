/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native
 * librealm-jni cannot load on the JVM.
 * The data of one Realm path, kept in memory for the life of the process: for each model class the
 * list of its stored ("managed") objects. Every Realm instance opened on the path shares it. A
 * write transaction holds the path's lock and can be rolled back.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Unlike Realm, which keeps rows in a file and hands out generated proxies, this store keeps the
 * plain model objects themselves: tables lists them per class, OWNERS maps each one by identity to
 * its store, and a transaction is undone by writing back the field values a Snapshot copied.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Which store holds each managed object (by identity). */
    private static final Map<Object, RealmStore> OWNERS = new IdentityHashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final String path;
    final OsSharedRealm sharedRealm = new OsSharedRealm();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Map<String, Table> rawTables = new HashMap<>();
    private Snapshot snapshot;

    private RealmStore(String path) {
        this.path = path;
    }

    static RealmStore forPath(String path) {
        synchronized (STORES) {
            RealmStore store = STORES.get(path);
            if (store == null) {
                store = new RealmStore(path);
                STORES.put(path, store);
            }
            return store;
        }
    }

    /** Forgets everything stored under path. */
    static void delete(String path) {
        // The store is dropped and emptied whether or not Realm instances on the path are open,
        // unlike Realm, whose deleteRealm throws IllegalStateException while a Realm on that file
        // is open.
        RealmStore store;
        synchronized (STORES) {
            store = STORES.remove(path);
        }
        if (store != null) {
            store.clearAll();
        }
    }

    static RealmStore ownerOf(Object object) {
        synchronized (OWNERS) {
            return OWNERS.get(object);
        }
    }

    // ---- transactions ----

    boolean isWriting() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkWrite() {
        if (!isWriting()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void begin() {
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    void commit() {
        synchronized (this) {
            snapshot = null;
        }
        sharedRealm.advanceVersion();
        writeLock.unlock();
    }

    void cancel() {
        synchronized (this) {
            if (snapshot != null) {
                snapshot.restore();
                snapshot = null;
            }
        }
        writeLock.unlock();
    }

    // ---- reads ----

    synchronized List<Object> all(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    synchronized boolean isEmpty() {
        for (List<Object> table : tables.values()) {
            if (!table.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    synchronized Table rawTable(String name) {
        Table table = rawTables.get(name);
        if (table == null) {
            table = new Table(name);
            rawTables.put(name, table);
        }
        return table;
    }

    // ---- writes (the caller holds the write lock) ----

    synchronized Object createObject(Class<?> clazz, boolean withPrimaryKey, Object primaryKeyValue) {
        Field primaryKey = primaryKeyField(clazz);
        if (withPrimaryKey && primaryKey == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key defined");
        }
        if (!withPrimaryKey && primaryKey != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        if (primaryKey != null && findByPrimaryKey(clazz, primaryKey, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue
                    + " ('" + clazz.getSimpleName() + "')");
        }
        Object object = newInstance(clazz);
        if (primaryKey != null) {
            set(primaryKey, object, primaryKeyValue);
        }
        add(clazz, object);
        return object;
    }

    /**
     * Stores a copy of object (and of the model objects it links to) and returns the stored copy.
     * An object with the primary key of a stored one updates that one when update is set, and is
     * refused otherwise.
     */
    synchronized Object copyIn(Object object, boolean update, Map<Object, Object> cache) {
        Object done = cache.get(object);
        if (done != null) {
            return done;
        }
        if (ownerOf(object) == this) {
            return object;
        }
        Class<?> clazz = modelClass(object);
        Field primaryKey = primaryKeyField(clazz);
        Object target = null;
        if (primaryKey != null) {
            Object key = get(primaryKey, object);
            target = findByPrimaryKey(clazz, primaryKey, key);
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key
                        + " ('" + clazz.getSimpleName() + "')");
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            target = newInstance(clazz);
        }
        cache.put(object, target);
        for (Field field : persistedFields(clazz)) {
            set(field, target, copyValueIn(get(field, object), update, cache));
        }
        if (isNew) {
            add(clazz, target);
        }
        // The stored object returned here is a plain instance of the model class, so setting its
        // fields outside a write transaction goes unchecked, unlike Realm, whose managed objects
        // throw IllegalStateException on such a write.
        return target;
    }

    private Object copyValueIn(Object value, boolean update, Map<Object, Object> cache) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, cache);
        }
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (List<?>) value) {
                list.add(copyValueIn(item, update, cache));
            }
            return list;
        }
        return value;
    }

    /**
     * Only the object's own table entry and owner mapping go; other stored objects that link to
     * it, in a field or a list, keep the reference, unlike Realm, which nulls such links and drops
     * the object from lists when it is deleted.
     */
    synchronized void remove(Object object) {
        List<Object> table = tables.get(modelClass(object));
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
        }
        synchronized (OWNERS) {
            OWNERS.remove(object);
        }
    }

    synchronized void clear(Class<?> clazz) {
        List<Object> table = tables.remove(clazz);
        if (table != null) {
            synchronized (OWNERS) {
                for (Object object : table) {
                    OWNERS.remove(object);
                }
            }
        }
    }

    synchronized void clearAll() {
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) {
            clear(clazz);
        }
    }

    private void add(Class<?> clazz, Object object) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        table.add(object);
        synchronized (OWNERS) {
            OWNERS.put(object, this);
        }
    }

    private Object findByPrimaryKey(Class<?> clazz, Field primaryKey, Object key) {
        List<Object> table = tables.get(clazz);
        if (table != null) {
            for (Object stored : table) {
                if (Objects.equals(get(primaryKey, stored), key)) {
                    return stored;
                }
            }
        }
        return null;
    }

    // ---- copies out ----

    /** An unmanaged copy of a stored object; links deeper than maxDepth become null. */
    static Object copyOut(Object object, int depth, int maxDepth, Map<Object, Object> cache) {
        Object done = cache.get(object);
        if (done != null) {
            return done;
        }
        Class<?> clazz = modelClass(object);
        Object copy = newInstance(clazz);
        cache.put(object, copy);
        for (Field field : persistedFields(clazz)) {
            set(field, copy, copyValueOut(get(field, object), depth, maxDepth, cache));
        }
        return copy;
    }

    private static Object copyValueOut(Object value, int depth, int maxDepth, Map<Object, Object> cache) {
        if (value instanceof RealmModel) {
            return depth < maxDepth ? copyOut(value, depth + 1, maxDepth, cache) : null;
        }
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (List<?>) value) {
                if (!(item instanceof RealmModel)) {
                    list.add(item);
                } else if (depth < maxDepth) {
                    list.add(copyOut(item, depth + 1, maxDepth, cache));
                }
            }
            return list;
        }
        return value;
    }

    // ---- reflection ----

    static Class<?> modelClass(Object object) {
        return object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
    }

    /** The stored fields of a model class: all instance fields except transient and @Ignore ones. */
    static List<Field> persistedFields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            fields = Collections.unmodifiableList(fields);
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : persistedFields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Field primaryKeyField(Class<?> clazz) {
        for (Field field : persistedFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName()
                    + ": a public no-argument constructor is required", e);
        }
    }

    /** The stored objects and their field values when a transaction began. */
    private final class Snapshot {
        private final Map<Class<?>, List<Object>> savedTables = new LinkedHashMap<>();
        private final Map<Object, Object[]> savedValues = new IdentityHashMap<>();
        private final Map<List<?>, List<Object>> savedLists = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                List<Field> fields = persistedFields(entry.getKey());
                for (Object object : entry.getValue()) {
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = get(fields.get(i), object);
                        if (values[i] instanceof List) {
                            savedLists.put((List<?>) values[i], new ArrayList<>((List<?>) values[i]));
                        }
                    }
                    savedValues.put(object, values);
                }
            }
        }

        @SuppressWarnings("unchecked")
        void restore() {
            // Objects added during the cancelled transaction are not in savedTables, so they leave
            // OWNERS and become ordinary unmanaged objects, unlike Realm, where they become
            // invalid once the transaction is cancelled.
            synchronized (OWNERS) {
                for (List<Object> table : tables.values()) {
                    for (Object object : table) {
                        OWNERS.remove(object);
                    }
                }
                tables.clear();
                for (Map.Entry<Class<?>, List<Object>> entry : savedTables.entrySet()) {
                    tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                    for (Object object : entry.getValue()) {
                        OWNERS.put(object, RealmStore.this);
                    }
                }
            }
            for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
                List<Field> fields = persistedFields(modelClass(entry.getKey()));
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), entry.getKey(), entry.getValue()[i]);
                }
            }
            for (Map.Entry<List<?>, List<Object>> entry : savedLists.entrySet()) {
                List<Object> list = (List<Object>) entry.getKey();
                list.clear();
                list.addAll(entry.getValue());
            }
        }
    }
}
