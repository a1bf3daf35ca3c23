/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native
 * librealm-jni cannot load on the JVM.
 * A query over the stored objects of one class (or over earlier results): conditions on field
 * values, read by reflection, joined with and/or/not and groups; then sorting and a limit. A field
 * name may be a path through links ("owner.name"); over a list of links a condition holds when it
 * holds for any element.
 */
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

/**
 * Conditions are collected on a stack of groups, and nothing is read until findAll, findFirst,
 * count or an aggregate calls run. Each builder wraps its value test in a condition that holds if
 * the test passes for any value found at the field path. add appends that condition to the newest
 * or-alternative of the top group, negated if not() was called an odd number of times just before.
 * endGroup pops a group and adds it to the group below as a single condition. run filters a copy
 * of the source, or the stored objects, through the root group, then sorts (nulls first) and trims
 * to the limit.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean test(Object object);
    }

    /** Conditions joined by and, within alternatives joined by or. */
    private static final class Group {
        final List<List<Condition>> alternatives = new ArrayList<>();
        boolean negateNext;

        Group() {
            alternatives.add(new ArrayList<Condition>());
        }

        boolean test(Object object) {
            for (List<Condition> all : alternatives) {
                boolean match = true;
                for (Condition condition : all) {
                    if (!condition.test(object)) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private long limit = -1;

    /** source null means all stored objects of clazz. */
    RealmQuery(Realm realm, Class<E> clazz, List<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group());
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    // ---- grouping ----

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without beginGroup()");
        }
        final Group group = groups.pop();
        return add(new Condition() {
            @Override
            public boolean test(Object object) {
                return group.test(object);
            }
        });
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        groups.peek().negateNext = !groups.peek().negateNext;
        return this;
    }

    private RealmQuery<E> add(final Condition condition) {
        Group group = groups.peek();
        Condition added = condition;
        if (group.negateNext) {
            group.negateNext = false;
            added = new Condition() {
                @Override
                public boolean test(Object object) {
                    return !condition.test(object);
                }
            };
        }
        List<List<Condition>> alternatives = group.alternatives;
        alternatives.get(alternatives.size() - 1).add(added);
        return this;
    }

    /** A condition that holds when test holds for any value found at the path. */
    private RealmQuery<E> any(final String fieldName, final ValueTest test) {
        checkPath(fieldName);
        final String[] path = fieldName.split("\\.");
        return add(new Condition() {
            @Override
            public boolean test(Object object) {
                for (Object value : valuesAt(object, path)) {
                    if (test.test(value)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private interface ValueTest {
        boolean test(Object value);
    }

    // ---- equality ----

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, final String value, final Case casing) {
        return any(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return sameValue(v, value, casing);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equalToValue(fieldName, value);
    }

    private RealmQuery<E> equalToValue(String fieldName, final Object value) {
        return any(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return sameValue(v, value, Case.SENSITIVE);
            }
        });
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqualTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, final String value, final Case casing) {
        return any(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return !sameValue(v, value, casing);
            }
        });
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return notEqualToValue(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return notEqualToValue(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return notEqualToValue(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return notEqualToValue(fieldName, value);
    }

    private RealmQuery<E> notEqualToValue(String fieldName, final Object value) {
        return any(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return !sameValue(v, value, Case.SENSITIVE);
            }
        });
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, final String[] values, final Case casing) {
        return inValues(fieldName, values, casing);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return inValues(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return inValues(fieldName, values, Case.SENSITIVE);
    }

    private RealmQuery<E> inValues(String fieldName, final Object[] values, final Case casing) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return any(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                for (Object value : values) {
                    if (sameValue(v, value, casing)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    // ---- null and empty ----

    public RealmQuery<E> isNull(String fieldName) {
        return any(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return v == null;
            }
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return any(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return v != null;
            }
        });
    }

    public RealmQuery<E> isEmpty(String fieldName) {
        return any(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return isEmptyValue(v);
            }
        });
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return any(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return v != null && !isEmptyValue(v);
            }
        });
    }

    private static boolean isEmptyValue(Object v) {
        return (v instanceof String && ((String) v).isEmpty())
                || (v instanceof List && ((List<?>) v).isEmpty())
                || (v instanceof byte[] && ((byte[]) v).length == 0);
    }

    // ---- ordering comparisons ----

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return compare(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, -1, true);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return compare(fieldName, from, 1, true).compare(fieldName, to, -1, true);
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        return compare(fieldName, from, 1, true).compare(fieldName, to, -1, true);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return compare(fieldName, from, 1, true).compare(fieldName, to, -1, true);
    }

    /** Holds when the field value lies on the side sign of bound (or equals it, if orEqual). */
    private RealmQuery<E> compare(String fieldName, final Object bound, final int sign, final boolean orEqual) {
        return any(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                if (v == null) {
                    return false;
                }
                int c = compareValues(v, bound);
                return c == 0 ? orEqual : Integer.signum(c) == sign;
            }
        });
    }

    // ---- strings ----

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        return stringTest(fieldName, value, casing, 0);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return stringTest(fieldName, value, casing, 1);
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return endsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        return stringTest(fieldName, value, casing, 2);
    }

    private RealmQuery<E> stringTest(String fieldName, final String value, final Case casing, final int kind) {
        return any(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                if (!(v instanceof String) || value == null) {
                    return false;
                }
                String text = (String) v;
                String part = value;
                if (casing == Case.INSENSITIVE) {
                    text = text.toLowerCase(Locale.ROOT);
                    part = part.toLowerCase(Locale.ROOT);
                }
                return kind == 0 ? text.contains(part) : kind == 1 ? text.startsWith(part) : text.endsWith(part);
            }
        });
    }

    // ---- sorting and limit ----

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        checkPath(fieldName);
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(fieldName1, sortOrder1).sort(fieldName2, sortOrder2);
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (int i = 0; i < fieldNames.length; i++) {
            sort(fieldNames[i], sortOrders[i]);
        }
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    // ---- results ----

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, run());
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run().size();
    }

    public Number max(String fieldName) {
        Object best = null;
        for (Object value : fieldValues(fieldName)) {
            if (value != null && (best == null || compareValues(value, best) > 0)) {
                best = value;
            }
        }
        return (Number) best;
    }

    public Number min(String fieldName) {
        Object best = null;
        for (Object value : fieldValues(fieldName)) {
            if (value != null && (best == null || compareValues(value, best) < 0)) {
                best = value;
            }
        }
        return (Number) best;
    }

    /** The sum, as a long for whole-number fields and a double otherwise. */
    public Number sum(String fieldName) {
        long longSum = 0;
        double doubleSum = 0;
        boolean whole = true;
        for (Object value : fieldValues(fieldName)) {
            if (value instanceof Float || value instanceof Double) {
                whole = false;
            }
            if (value instanceof Number) {
                longSum += ((Number) value).longValue();
                doubleSum += ((Number) value).doubleValue();
            }
        }
        return whole ? (Number) longSum : (Number) doubleSum;
    }

    public double average(String fieldName) {
        double total = 0;
        int count = 0;
        for (Object value : fieldValues(fieldName)) {
            if (value instanceof Number) {
                total += ((Number) value).doubleValue();
                count++;
            }
        }
        return count == 0 ? 0 : total / count;
    }

    private List<Object> fieldValues(String fieldName) {
        checkPath(fieldName);
        String[] path = fieldName.split("\\.");
        List<Object> values = new ArrayList<>();
        for (E object : run()) {
            values.addAll(valuesAt(object, path));
        }
        return values;
    }

    private List<E> run() {
        realm.checkIfValid();
        if (groups.size() != 1) {
            throw new IllegalStateException("Missing endGroup()");
        }
        List<E> candidates = source != null ? new ArrayList<>(source) : realm.stored(clazz);
        Group root = groups.peek();
        List<E> found = new ArrayList<>();
        for (E candidate : candidates) {
            if (root.test(candidate)) {
                found.add(candidate);
            }
        }
        if (!sortFields.isEmpty()) {
            Collections.sort(found, new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    for (int i = 0; i < sortFields.size(); i++) {
                        String[] path = sortFields.get(i).split("\\.");
                        List<Object> va = valuesAt(a, path);
                        List<Object> vb = valuesAt(b, path);
                        int c = compareNullsFirst(va.isEmpty() ? null : va.get(0), vb.isEmpty() ? null : vb.get(0));
                        if (c != 0) {
                            return sortOrders.get(i) == Sort.ASCENDING ? c : -c;
                        }
                    }
                    return 0;
                }
            });
        }
        if (limit > 0 && found.size() > limit) {
            found = new ArrayList<>(found.subList(0, (int) limit));
        }
        return found;
    }

    // ---- values ----

    /** Throws for a path that names no stored field. */
    private void checkPath(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty 'fieldName' required.");
        }
        Class<?> type = clazz;
        for (String name : fieldName.split("\\.")) {
            if (type == null) {
                throw new IllegalArgumentException("Invalid query: '" + fieldName + "' does not refer to a class.");
            }
            Field field = RealmStore.field(type, name);
            type = List.class.isAssignableFrom(field.getType()) ? listElementType(field)
                    : RealmModel.class.isAssignableFrom(field.getType()) ? field.getType() : null;
        }
    }

    private static Class<?> listElementType(Field field) {
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (argument instanceof Class && RealmModel.class.isAssignableFrom((Class<?>) argument)) {
                return (Class<?>) argument;
            }
        }
        return null;
    }

    /** The values at path: links are followed, and a list of links yields each element's value. */
    private static List<Object> valuesAt(Object object, String[] path) {
        List<Object> current = Collections.singletonList(object);
        for (int i = 0; i < path.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object item : current) {
                if (item == null) {
                    continue;
                }
                Object value = RealmStore.get(RealmStore.field(RealmStore.modelClass(item), path[i]), item);
                if (i < path.length - 1 && value instanceof List) {
                    next.addAll((List<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    private static boolean sameValue(Object v, Object value, Case casing) {
        if (v == null || value == null) {
            return v == value;
        }
        if (v instanceof Number && value instanceof Number) {
            return compareValues(v, value) == 0;
        }
        if (v instanceof String && value instanceof String && casing == Case.INSENSITIVE) {
            return ((String) v).equalsIgnoreCase((String) value);
        }
        if (v instanceof byte[] && value instanceof byte[]) {
            return Arrays.equals((byte[]) v, (byte[]) value);
        }
        return v.equals(value);
    }

    private static int compareNullsFirst(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        return compareValues(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            if (isWhole(x) && isWhole(y)) {
                return Long.compare(x.longValue(), y.longValue());
            }
            return Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with "
                + b.getClass().getSimpleName());
    }

    private static boolean isWhole(Number n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }
}
