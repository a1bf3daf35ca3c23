/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 * Maps the Java field names of a class to the column keys of its table; the generated proxies
 * subclass it.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnInfo {
    private final Map<String, Long> columnKeys;
    private final boolean mutable;

    protected ColumnInfo(int mapSize) {
        this(mapSize, true);
    }

    private ColumnInfo(int mapSize, boolean mutable) {
        this.columnKeys = new HashMap<>(mapSize);
        this.mutable = mutable;
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        this(src == null ? 0 : src.columnKeys.size(), mutable);
        if (src != null) {
            columnKeys.putAll(src.columnKeys);
        }
    }

    public final boolean isMutable() {
        return mutable;
    }

    public long getColumnKey(String javaName) {
        Long key = columnKeys.get(javaName);
        return key == null ? -1 : key;
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        long key = objectSchemaInfo.getProperty(internalName).getColumnKey();
        columnKeys.put(javaName, key);
        return key;
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
