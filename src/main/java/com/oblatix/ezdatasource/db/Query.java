/*
 * Builds a filter from chained equalTo, in and contains conditions plus sort keys, then applies it
 * in memory. matches reads each named field through a FieldReader and returns false at the first
 * condition that fails, so a query with no conditions matches every row. apply keeps the matching
 * rows in their input order and then sorts them. Values are compared with same and compareValues,
 * so numbers of different box types count as equal and nulls sort first.
 */
package com.oblatix.ezdatasource.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Conditions on named fields of a model, all of which a row must meet, and the sort order of the
 * result.
 */
public class Query {

    /**
     * Reads a named field of a row.
     */
    public interface FieldReader {
        Object read(Object row, String fieldName);
    }

    /**
     * The CONTAINS kind is handled by the default branch of matches.
     */
    private static final int EQUAL_TO = 0;
    private static final int IN = 1;
    private static final int CONTAINS = 2;

    private static class Condition {
        final int type;
        final String field;
        final Object value;

        Condition(int type, String field, Object value) {
            this.type = type;
            this.field = field;
            this.value = value;
        }
    }

    private static class Sort {
        final String field;
        final boolean ascending;

        Sort(String field, boolean ascending) {
            this.field = field;
            this.ascending = ascending;
        }
    }

    private final List<Condition> conditions = new ArrayList<>();
    private final List<Sort> sorts = new ArrayList<>();

    public Query() {
    }

    public Query equalTo(String field, Object value) {
        conditions.add(new Condition(EQUAL_TO, field, value));
        return this;
    }

    /**
     * The field equals one of the values.
     */
    public Query in(String field, Object[] values) {
        // A null array becomes empty, and an IN condition with no values matches no row.
        conditions.add(new Condition(IN, field, values == null ? new Object[0] : values));
        return this;
    }

    public Query in(String field, Collection<?> values) {
        // A null collection is passed on as a null array, so it also matches nothing.
        return in(field, values == null ? null : values.toArray());
    }

    /**
     * The text of the field holds the given text.
     */
    public Query contains(String field, String value) {
        conditions.add(new Condition(CONTAINS, field, value));
        return this;
    }

    /**
     * Sorts by the field; the first sort given decides first.
     */
    public Query sort(String field, boolean ascending) {
        sorts.add(new Sort(field, ascending));
        return this;
    }

    public boolean matches(Object row, FieldReader reader) {
        for (Condition condition : conditions) {
            Object value = reader.read(row, condition.field);
            switch (condition.type) {
                case EQUAL_TO:
                    // A null condition value matches only a null field, and a field holding
                    // Integer 5 matches a condition value of Long 5L.
                    if (!same(value, condition.value)) {
                        return false;
                    }
                    break;
                case IN:
                    boolean found = false;
                    for (Object candidate : (Object[]) condition.value) {
                        if (same(value, candidate)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        return false;
                    }
                    break;
                default:
                    // Compares text forms: a field holding 1234 contains "23", while a null field
                    // or a null text never matches.
                    if (value == null || condition.value == null
                            || !String.valueOf(value).contains((String) condition.value)) {
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    public <T> List<T> apply(List<T> rows, final FieldReader reader) {
        List<T> result = new ArrayList<>();
        for (T row : rows) {
            if (matches(row, reader)) {
                result.add(row);
            }
        }
        if (!sorts.isEmpty()) {
            // List.sort is stable, so rows that are equal on every sort key keep their input
            // order.
            result.sort(new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    for (Sort sort : sorts) {
                        int c = compareValues(reader.read(a, sort.field), reader.read(b, sort.field));
                        if (c != 0) {
                            // Descending negates the whole result, so nulls, which come first when
                            // ascending, come last.
                            return sort.ascending ? c : -c;
                        }
                    }
                    return 0;
                }
            });
        }
        return result;
    }

    /**
     * Numbers are compared by value whatever their box type; otherwise equals.
     */
    public static boolean same(Object a, Object b) {
        // Two nulls are the same; a null and a non-null never are.
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            // Compared as doubles: Integer 2, Long 2L and Double 2.0 are all the same.
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        if (a instanceof Boolean && b instanceof Number) {
            // true equals any number whose int value is 1 and false one whose int value is 0, so
            // 1.5 equals true once truncated to 1.
            return ((Boolean) a ? 1 : 0) == ((Number) b).intValue();
        }
        if (a instanceof Number && b instanceof Boolean) {
            return same(b, a);
        }
        if (a instanceof Object[] && b instanceof Object[]) {
            // Compares element by element, not by array identity.
            return Arrays.equals((Object[]) a, (Object[]) b);
        }
        return a.equals(b);
    }

    /**
     * Nulls first.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            // A null comes before any value: compareValues(null, 3) is -1 and compareValues(3,
            // null) is 1.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Comparables of the same class use their own order; mixed types, such as a String and a
        // Date, fall back to comparing their String forms.
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
