/*
 * Implements DbSession over the in-memory Store that DbManager shares by database name. DAOs read
 * copies of rows through rows and change them through put, remove and removeWhere, which all go
 * through write. Every change is added to the pending changed or deleted rows, and inside a
 * transaction also to the undo journal. beginTransaction holds the store's ReentrantLock until
 * commit or cancel, so those must run on the thread that began it.
 */
package com.oblatix.ezdatasource.db;

import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Session on a named Realm database. The rows live in the store that DbManager keeps for the
 * name, in memory for the life of the process (EZDataSource.memoryCache). Changes made in a
 * transaction are undone when it is cancelled, and DbManager's listeners hear of them when it is
 * committed; changes outside a transaction are applied and told at once.
 */
public class RealmSession implements DbSession {

    private final String name;
    private final Object[] modules;
    private final DbManager.Store store;
    /**
     * Per session, not per store: other sessions on the same name see this session's uncommitted
     * rows at once, but wait on the lock to write.
     */
    private boolean inTransaction;

    /**
     * Undo records of the open transaction: table, key, previous row (null when there was none).
     */
    private final List<Object[]> journal = new ArrayList<>();
    /**
     * Rows written since the last flush, by model class; a row written twice is listed twice.
     */
    private final Map<Class<?>, List<Object>> changed = new LinkedHashMap<>();
    private final Map<Class<?>, List<Object>> deleted = new LinkedHashMap<>();

    public RealmSession(String name, Object... modules) {
        this.name = name;
        this.modules = modules;
        this.store = DbManager.getStore(name);
    }

    public String getName() {
        return name;
    }

    public Object[] getModules() {
        return modules;
    }

    /**
     * The DAO named after the model (com.x.Model gives com.x.ModelDao, built with this session),
     * or one that reads the fields of the model by reflection.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> BaseDao<T, ?> dao(final Class<T> modelClass) {
        try {
            // Loads and initializes the class with the model's own class loader; a missing class,
            // a class that is not a BaseDao, or one without a public constructor taking a
            // DbSession falls through to the reflective DAO.
            Class<?> daoClass = Class.forName(modelClass.getName() + "Dao", true, modelClass.getClassLoader());
            if (BaseDao.class.isAssignableFrom(daoClass)) {
                Constructor<?> constructor = daoClass.getConstructor(DbSession.class);
                return (BaseDao<T, ?>) constructor.newInstance(this);
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return new RealmDao<T, Object>(modelClass, this) {
            @Override
            public ModelHolder<T, Object> newModelHolder() {
                ModelHolder<T, Object> holder = new ModelHolder<>();
                // The key is the model's @PrimaryKey field, so that a row with a stored key updates it.
                for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
                    // Walks from the model up through its superclasses, and each @PrimaryKey field
                    // found replaces the one before, so a superclass field wins over a subclass
                    // one.
                    for (final Field field : c.getDeclaredFields()) {
                        if (field.isAnnotationPresent(PrimaryKey.class)) {
                            field.setAccessible(true);
                            holder.keyField = new ModelField<T, Object>(field.getName()) {
                                @Override
                                public Object getFieldValue(T model) {
                                    try {
                                        return field.get(model);
                                    } catch (IllegalAccessException e) {
                                        throw new IllegalStateException(e);
                                    }
                                }

                                @Override
                                public void setFieldValue(T model, Object value) {
                                    try {
                                        field.set(model, value);
                                    } catch (IllegalAccessException e) {
                                        throw new IllegalStateException(e);
                                    }
                                }
                            };
                        }
                    }
                }
                // With no @PrimaryKey field, keyField stays null and rows are stored without a
                // key.
                return holder;
            }
        };
    }

    @SuppressWarnings("unchecked")
    <T> List<T> rows(Class<T> modelClass) {
        // Copies the values under the store's monitor, so the caller can iterate while other
        // sessions write; rows come in the table's insertion order.
        synchronized (store) {
            Map<Object, Object> table = store.tables.get(modelClass);
            return table == null ? new ArrayList<T>() : new ArrayList<>((java.util.Collection<T>) table.values());
        }
    }

    void put(Class<?> modelClass, Object key, Object row) {
        write(() -> {
            Map<Object, Object> table = table(modelClass);
            // A keyless row gets a fresh Object key, so it is always added as a new entry and
            // never replaces another.
            Object tableKey = key != null ? key : new Object();
            // previous is null when the key was new, which cancel uses to remove the entry instead
            // of restoring it.
            Object previous = table.put(tableKey, row);
            record(modelClass, tableKey, previous, row, changed);
        });
    }

    void remove(Class<?> modelClass, Object key) {
        if (key == null) {
            return;
        }
        write(() -> {
            Map<Object, Object> table = store.tables.get(modelClass);
            if (table == null) {
                return;
            }
            Object previous = table.remove(key);
            // A key that was not stored records nothing, so no listener is told.
            if (previous != null) {
                record(modelClass, key, previous, previous, deleted);
            }
        });
    }

    /**
     * Removes the rows (of a model without key) with the same field values as data.
     */
    @SuppressWarnings("unchecked")
    <T> void removeWhere(Class<T> modelClass, T data, ModelHolder<T, ?> holder) {
        write(() -> {
            Map<Object, Object> table = store.tables.get(modelClass);
            if (table == null) {
                return;
            }
            // Iterates over a copy of the keys because entries are removed inside the loop; every
            // equal row goes, so two identical keyless rows are both deleted.
            for (Object key : new ArrayList<>(table.keySet())) {
                Object row = table.get(key);
                if (holder.sameFields((T) row, data)) {
                    table.remove(key);
                    record(modelClass, key, row, row, deleted);
                }
            }
        });
    }

    /**
     * Runs a change of the tables. Outside a transaction it takes the transaction lock, so that a
     * cancel in another session can't restore a row over it; the change is then flushed at once.
     */
    private void write(Runnable change) {
        // Read before the change; inside a transaction this thread already holds the lock from
        // beginTransaction.
        boolean outside = !inTransaction;
        if (outside) {
            store.lock.lock();
        }
        try {
            synchronized (store) {
                change.run();
            }
        } finally {
            if (outside) {
                store.lock.unlock();
            }
        }
        // Runs after both the lock and the monitor are released, so listeners are called without
        // holding either.
        flushIfOutside();
    }

    private Map<Object, Object> table(Class<?> modelClass) {
        // Callers hold the store's monitor; a table is created on first write and kept afterwards,
        // even once emptied.
        Map<Object, Object> table = store.tables.get(modelClass);
        if (table == null) {
            table = new LinkedHashMap<>();
            store.tables.put(modelClass, table);
        }
        return table;
    }

    private void record(Class<?> modelClass, Object key, Object previous, Object row,
                        Map<Class<?>, List<Object>> target) {
        if (inTransaction) {
            journal.add(new Object[]{modelClass, key, previous});
        }
        List<Object> list = target.get(modelClass);
        if (list == null) {
            list = new ArrayList<>();
            target.put(modelClass, list);
        }
        list.add(row);
    }

    private void flushIfOutside() {
        if (!inTransaction) {
            flush();
        }
    }

    private void flush() {
        // Copies and clears before notifying, so a listener that writes through this session gets
        // its own flush and no rows are sent twice.
        Map<Class<?>, List<Object>> changedNow = new HashMap<>(changed);
        Map<Class<?>, List<Object>> deletedNow = new HashMap<>(deleted);
        changed.clear();
        deleted.clear();
        for (Map.Entry<Class<?>, List<Object>> entry : changedNow.entrySet()) {
            DbManager.notifyChanged(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<Class<?>, List<Object>> entry : deletedNow.entrySet()) {
            DbManager.notifyDeleted(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void beginTransaction() {
        // No nesting: a second begin is ignored, and the first commit or cancel ends the
        // transaction.
        if (inTransaction) {
            return;
        }
        // Blocks until other sessions on the same name end their transactions and single writes.
        store.lock.lock();
        inTransaction = true;
        journal.clear();
        changed.clear();
        deleted.clear();
    }

    @Override
    public void commitTransaction() {
        if (!inTransaction) {
            return;
        }
        inTransaction = false;
        journal.clear();
        // Unlocks before flush, so listeners run while other sessions are free to write.
        store.lock.unlock();
        flush();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void cancelTransaction() {
        if (!inTransaction) {
            return;
        }
        synchronized (store) {
            // Newest first, so a key written twice ends on its value from before the first write:
            // a key holding A, put B, then put C, journals A and B; undoing restores B, then A.
            for (int i = journal.size() - 1; i >= 0; i--) {
                Object[] entry = journal.get(i);
                Map<Object, Object> table = table((Class<?>) entry[0]);
                // No previous row means the transaction added the key, so it is removed; a deleted
                // row is put back under its own key.
                if (entry[2] == null) {
                    table.remove(entry[1]);
                } else {
                    table.put(entry[1], entry[2]);
                }
            }
        }
        journal.clear();
        // The pending rows are dropped, so listeners hear nothing of a cancelled transaction.
        changed.clear();
        deleted.clear();
        inTransaction = false;
        // Unlocked only after the tables are restored, so no other writer sees rows half undone.
        store.lock.unlock();
    }

    @Override
    public boolean isInTransaction() {
        return inTransaction;
    }

    @Override
    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
    }
}
