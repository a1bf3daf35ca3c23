/*
 * Uses reflection to turn beans into request parameters and to move values between beans and
 * org.json objects. fields gathers the non-static, non-synthetic fields from the base class down
 * and makes them accessible, and each public converter walks that list. convObjectToParams keeps
 * the @HttpParam fields and convObjectToNameValuePairs turns their values into text.
 * convJSONToObject and convJSONArrayToList fill beans through value, which recurses for nested
 * beans and lists, and convObjectToJSON goes the other way through toJSONValue. Access and type
 * errors on a single field are swallowed, so one bad field does not stop the rest.
 */
package com.videogo.restful;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.annotation.Serializable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Moves the annotated fields of beans to and from requests and JSON: @HttpParam fields become
 * request parameters, @Serializable fields (or, without it, fields of the same name) are read
 * from JSON objects.
 */
public class ReflectionUtils {

    /**
     * A request parameter and its value (a String, a number, a File or a byte array).
     */
    public static class NameObjectParam {
        /**
         * value is the raw field value and may be null; convObjectToNameValuePairs turns it into
         * text.
         */
        public final String name;
        public final Object value;

        public NameObjectParam(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        List<Class<?>> chain = new ArrayList<>();
        // Walks up to but not including Object, inserting each class at the front so base-class
        // fields come before subclass fields; a subclass field with the same name as a base-class
        // field is listed as well, not in its place.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                // Synthetic fields, such as an inner class's reference to its outer instance, are
                // left out along with static ones.
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                    // Lets private fields be read and written; this runs again on every call.
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /**
     * The @HttpParam fields of the bean, the base class ones first; a null value is sent empty.
     */
    public static List<NameObjectParam> convObjectToParams(Object bean) {
        List<NameObjectParam> params = new ArrayList<>();
        // A null bean gives an empty list, not an exception.
        if (bean == null) {
            return params;
        }
        for (Field f : fields(bean.getClass())) {
            HttpParam param = f.getAnnotation(HttpParam.class);
            if (param == null) {
                continue;
            }
            try {
                // The annotation's name, not the field name, becomes the parameter name, and the
                // value keeps its Java type.
                params.add(new NameObjectParam(param.name(), f.get(bean)));
            } catch (IllegalAccessException ignored) {
            }
        }
        return params;
    }

    /**
     * The @HttpParam fields of the bean as form parameters.
     */
    public static List<NameValuePair> convObjectToNameValuePairs(Object bean) {
        List<NameValuePair> pairs = new ArrayList<>();
        for (NameObjectParam param : convObjectToParams(bean)) {
            // Null becomes the empty string and anything else goes through String.valueOf, so an
            // int field holding 5 becomes "5".
            pairs.add(new NameValuePair(param.name, param.value == null ? "" : String.valueOf(param.value)));
        }
        return pairs;
    }

    /**
     * Sets the fields of the bean from the JSON object: numbers, booleans, strings, nested beans
     * maps and lists (of values or of beans). Fields missing from the object keep their value.
     */
    public static void convJSONToObject(JSONObject json, Object bean) throws JSONException {
        if (json == null || bean == null) {
            return;
        }
        for (Field f : fields(bean.getClass())) {
            Serializable serializable = f.getAnnotation(Serializable.class);
            // Without @Serializable the Java field name is the JSON key.
            String name = serializable != null ? serializable.name() : f.getName();
            // Absent keys, JSON nulls and final fields are skipped, so those fields keep their
            // current values.
            if (!json.has(name) || json.isNull(name) || Modifier.isFinal(f.getModifiers())) {
                continue;
            }
            try {
                // A value that does not fit the field, such as null for a short field, throws
                // IllegalArgumentException and skips only that field; a JSONException from value,
                // such as getInt on the text "abc", is not caught and ends the whole conversion.
                f.set(bean, value(json, name, f));
            } catch (IllegalAccessException | IllegalArgumentException ignored) {
            }
        }
    }

    private static Object value(JSONObject json, String name, Field f) throws JSONException {
        Class<?> type = f.getType();
        if (type == String.class) {
            return json.getString(name);
        } else if (type == int.class || type == Integer.class) {
            // org.json's getInt also accepts numeric strings, so "12" gives 12.
            return json.getInt(name);
        } else if (type == long.class || type == Long.class) {
            return json.getLong(name);
        } else if (type == double.class || type == Double.class) {
            return json.getDouble(name);
        } else if (type == float.class || type == Float.class) {
            // Floats are read as double and then narrowed.
            return (float) json.getDouble(name);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.getBoolean(name);
        } else if (Map.class.isAssignableFrom(type)) {
            // Map values are the raw org.json values, so nested objects stay JSONObject.
            JSONObject object = json.getJSONObject(name);
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            return map;
        } else if (List.class.isAssignableFrom(type)) {
            JSONArray array = json.getJSONArray(name);
            // The element type comes from the field's generic type; a raw List gives Object.
            Type element = f.getGenericType() instanceof ParameterizedType
                    ? ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] : Object.class;
            // Bean element classes get a new instance for each array item. String, Number
            // subclasses, Boolean, Object (since String is assignable to it) and non-class types
            // such as wildcards keep the raw array values.
            if (element instanceof Class && !((Class<?>) element).isAssignableFrom(String.class)
                    && !Number.class.isAssignableFrom((Class<?>) element) && element != Boolean.class) {
                return convJSONArrayToList(array, (Class<?>) element);
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.get(i));
            }
            return list;
        } else {
            // Any other type is treated as a bean with a no-argument constructor and filled from
            // the nested object; if it cannot be created, or the JSON value is not an object, null
            // is returned.
            Object nested = json.get(name);
            if (nested instanceof JSONObject) {
                try {
                    Object child = type.getDeclaredConstructor().newInstance();
                    convJSONToObject((JSONObject) nested, child);
                    return child;
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * The fields of the bean as a JSON object, under their @Serializable names; nested beans and
     * lists are converted too, null fields are left out.
     */
    public static JSONObject convObjectToJSON(Object bean) {
        JSONObject json = new JSONObject();
        if (bean == null) {
            return json;
        }
        // Unlike the JSON-to-bean direction, final fields are included here.
        for (Field f : fields(bean.getClass())) {
            Serializable serializable = f.getAnnotation(Serializable.class);
            String name = serializable != null ? serializable.name() : f.getName();
            try {
                // A null result from toJSONValue leaves the key out.
                Object value = toJSONValue(f.get(bean));
                if (value != null) {
                    json.put(name, value);
                }
            } catch (IllegalAccessException | JSONException ignored) {
            }
        }
        return json;
    }

    private static Object toJSONValue(Object value) {
        // Values JSON can hold directly pass through unchanged.
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    // Keys become text via String.valueOf; if put rejects a value, only that entry
                    // is dropped.
                    object.put(String.valueOf(entry.getKey()), toJSONValue(entry.getValue()));
                } catch (JSONException ignored) {
                }
            }
            return object;
        }
        // Arrays, including primitive ones, are read through java.lang.reflect.Array, so int[] {1,
        // 2} becomes [1,2].
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                array.put(toJSONValue(Array.get(value, i)));
            }
            return array;
        }
        if (value instanceof Iterable) {
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) {
                array.put(toJSONValue(item));
            }
            return array;
        }
        // Enums and chars become String.valueOf of the value, which for an enum without its own
        // toString is its constant name.
        if (value instanceof Enum || value instanceof Character) {
            return String.valueOf(value);
        }
        // Anything else is treated as a bean and converted field by field.
        return convObjectToJSON(value);
    }

    /**
     * A new bean of the class for each object of the array.
     */
    public static <T> List<T> convJSONArrayToList(JSONArray array, Class<T> cls) throws JSONException {
        List<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            try {
                // Each item needs a no-argument constructor; if creation fails, the reflection
                // error is rethrown as a JSONException and no list is returned.
                T item = cls.getDeclaredConstructor().newInstance();
                // getJSONObject throws a JSONException when an item is not an object, such as a
                // plain number in the array.
                convJSONToObject(array.getJSONObject(i), item);
                list.add(item);
            } catch (ReflectiveOperationException e) {
                throw new JSONException(e.getMessage());
            }
        }
        return list;
    }
}
