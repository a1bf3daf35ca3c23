package com.oblatix.ezdatasource.db.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stored fields of a model by name, its primary key field (null when it has none) and how to
 * copy it. A field that is not in the map is read through its getter or the field itself.
 */
public class ModelHolder<T, K> {

    public Map<String, ModelField<T, ?>> fields = new LinkedHashMap<>();

    public ModelField<T, K> keyField;

    public ModelField<T, K> getKeyField() {
        return keyField;
    }

    @SuppressWarnings("unchecked")
    public K getKey(T model) {
        return keyField == null ? null : keyField.getFieldValue(model);
    }

    public Object getFieldValue(T model, String name) {
        ModelField<T, ?> field = fields.get(name);
        if (field != null) {
            return field.getFieldValue(model);
        }
        return readField(model, name);
    }

    /**
     * A new object with the stored fields of data; without a copy of its own the holder copies
     * every instance field.
     */
    @SuppressWarnings("unchecked")
    public T copy(T data) {
        if (data == null) {
            return null;
        }
        try {
            Class<?> cls = data.getClass();
            java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            T copy = (T) constructor.newInstance();
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                        continue;
                    }
                    f.setAccessible(true);
                    f.set(copy, f.get(data));
                }
            }
            return copy;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return data;
        }
    }

    /**
     * Whether the two rows hold the same values in the stored fields (every instance field when
     * the holder names none).
     */
    public boolean sameFields(T a, T b) {
        if (!fields.isEmpty()) {
            for (String name : fields.keySet()) {
                if (!java.util.Objects.equals(getFieldValue(a, name), getFieldValue(b, name))) {
                    return false;
                }
            }
            return true;
        }
        for (Class<?> c = a.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    if (!java.util.Objects.equals(f.get(a), f.get(b))) {
                        return false;
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    return false;
                }
            }
        }
        return true;
    }

    public static Object readField(Object model, String name) {
        if (model == null || name == null || name.isEmpty()) {
            return null;
        }
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[]{"get" + suffix, "is" + suffix, name}) {
            try {
                Method method = model.getClass().getMethod(getter);
                return method.invoke(model);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(model);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        return null;
    }
}
