/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 * The rows of one class as the generated proxies address them: by column key and object key, and
 * through the static native* setters by table pointer. The stand-in Realm itself stores plain
 * objects (see io.realm.Realm); these tables only serve the generated code.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Table {
    /**
     * Pointers count up from 1, and every Table is kept in TABLES so the static nativeSet* methods
     * can find it. In Realm, a table pointer is a native address.
     */
    private static final AtomicLong NEXT_POINTER = new AtomicLong(1);
    private static final Map<Long, Table> TABLES = new ConcurrentHashMap<>();

    private final String name;
    private final long nativePtr;
    private final Map<Long, Map<Long, Object>> rows = new HashMap<>();
    private long nextObjectKey;

    public Table(String name) {
        this.name = name;
        this.nativePtr = NEXT_POINTER.getAndIncrement();
        TABLES.put(nativePtr, this);
    }

    public String getName() {
        return name;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public synchronized long size() {
        return rows.size();
    }

    synchronized long createRow() {
        long key = nextObjectKey++;
        rows.put(key, new HashMap<>());
        return key;
    }

    synchronized boolean hasRow(long objectKey) {
        return rows.containsKey(objectKey);
    }

    public UncheckedRow getUncheckedRow(long objectKey) {
        return new UncheckedRow(this, objectKey);
    }

    synchronized Object getValue(long columnKey, long objectKey) {
        Map<Long, Object> row = rows.get(objectKey);
        return row == null ? null : row.get(columnKey);
    }

    private synchronized void put(long columnKey, long objectKey, Object value) {
        Map<Long, Object> row = rows.get(objectKey);
        if (row == null) {
            throw new IllegalStateException("Object " + objectKey + " is not in table " + name);
        }
        row.put(columnKey, value);
    }

    /**
     * isDefault is ignored in this stub, and the value is stored either way. Realm passes the flag
     * on to core.
     */
    public void setLong(long columnKey, long objectKey, long value, boolean isDefault) {
        put(columnKey, objectKey, value);
    }

    public void setString(long columnKey, long objectKey, String value, boolean isDefault) {
        put(columnKey, objectKey, value);
    }

    public void setNull(long columnKey, long objectKey, boolean isDefault) {
        put(columnKey, objectKey, null);
    }

    private static Table byPointer(long nativeTablePtr) {
        Table table = TABLES.get(nativeTablePtr);
        if (table == null) {
            throw new IllegalStateException("No table at " + nativeTablePtr);
        }
        return table;
    }

    public static void nativeSetLong(long nativeTablePtr, long columnKey, long objectKey, long value, boolean isDefault) {
        byPointer(nativeTablePtr).setLong(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetString(long nativeTablePtr, long columnKey, long objectKey, String value, boolean isDefault) {
        byPointer(nativeTablePtr).setString(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnKey, long objectKey, boolean isDefault) {
        byPointer(nativeTablePtr).setNull(columnKey, objectKey, isDefault);
    }
}
