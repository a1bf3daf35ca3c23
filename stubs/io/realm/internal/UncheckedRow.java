/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 */
package io.realm.internal;

public class UncheckedRow implements Row {
    private final Table table;
    private final long objectKey;

    /**
     * Holds only the table and the object key and reads through Table, unlike Realm, whose
     * UncheckedRow wraps a native row pointer.
     */
    UncheckedRow(Table table, long objectKey) {
        this.table = table;
        this.objectKey = objectKey;
    }

    @Override
    public long getObjectKey() {
        return objectKey;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getLong(long columnKey) {
        Object value = table.getValue(columnKey, objectKey);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @Override
    public void setLong(long columnKey, long value) {
        table.setLong(columnKey, objectKey, value, false);
    }

    @Override
    public String getString(long columnKey) {
        Object value = table.getValue(columnKey, objectKey);
        return value instanceof String ? (String) value : null;
    }

    @Override
    public void setString(long columnKey, String value) {
        table.setString(columnKey, objectKey, value, false);
    }

    @Override
    public void setNull(long columnKey) {
        table.setNull(columnKey, objectKey, false);
    }

    @Override
    public boolean isValid() {
        return table.hasRow(objectKey);
    }
}
