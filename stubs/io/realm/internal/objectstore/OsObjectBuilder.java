/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 * Collects the values of a new object, then creates its row at once.
 */
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.internal.OsObject;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder {
    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        this.table = table;
    }

    public void addInteger(long columnKey, Number value) {
        values.put(columnKey, value == null ? null : value.longValue());
    }

    public void addString(long columnKey, String value) {
        values.put(columnKey, value);
    }

    public UncheckedRow createNewObject() {
        long objectKey = OsObject.createRow(table);
        for (Map.Entry<Long, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                table.setNull(entry.getKey(), objectKey, false);
            } else if (value instanceof Long) {
                table.setLong(entry.getKey(), objectKey, (Long) value, false);
            } else {
                table.setString(entry.getKey(), objectKey, (String) value, false);
            }
        }
        return table.getUncheckedRow(objectKey);
    }
}
