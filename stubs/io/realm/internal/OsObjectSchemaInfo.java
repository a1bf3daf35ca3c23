/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 * The persisted properties of one class, in the order the generated code declares them; a
 * property's column key is its position.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {
    private final String className;
    private final List<Property> properties;

    private OsObjectSchemaInfo(String className, List<Property> properties) {
        this.className = className;
        this.properties = Collections.unmodifiableList(properties);
    }

    public String getClassName() {
        return className;
    }

    public Property getProperty(String propertyName) {
        for (Property property : properties) {
            if (property.name.equals(propertyName)) {
                return property;
            }
        }
        throw new IllegalArgumentException("Property '" + propertyName + "' is not in class " + className);
    }

    public static final class Property {
        public final String name;
        public final RealmFieldType type;
        public final boolean isPrimaryKey;
        public final boolean isIndexed;
        public final boolean isRequired;
        public final long columnKey;

        Property(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired, long columnKey) {
            this.name = name;
            this.type = type;
            this.isPrimaryKey = isPrimaryKey;
            this.isIndexed = isIndexed;
            this.isRequired = isRequired;
            this.columnKey = columnKey;
        }

        public long getColumnKey() {
            return columnKey;
        }
    }

    public static class Builder {
        private final String className;
        private final List<Property> properties;

        /**
         * computedPropertyCapacity is ignored in this stub, because it keeps no computed
         * properties.
         */
        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
            this.properties = new ArrayList<>(persistedPropertyCapacity);
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed,
                                            boolean isRequired) {
            // The column key is the property's position in adding order, so the third property
            // added gets key 2. In Realm, core assigns column keys when it builds the table.
            properties.add(new Property(name, type, isPrimaryKey, isIndexed, isRequired, properties.size()));
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, new ArrayList<>(properties));
        }
    }
}
