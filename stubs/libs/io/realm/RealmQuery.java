// Stand-in for Realm's query: filters a snapshot of the stored objects by a field's value (equal, or up to).
package io.realm;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Filters its own row list in place by reflection; with no rows the field name goes unchecked,
 * whereas Realm rejects an unknown field.
 */
public class RealmQuery<E> {
    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return filter(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return filter(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return filter(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, int value) {
        return filter(field, v -> ((Number) v).longValue() <= value);
    }

    /** Keeps the rows whose field of this name passes the test. */
    private RealmQuery<E> filter(String name, Predicate<Object> keep) {
        if (rows.isEmpty()) return this;
        try {
            Field field = rows.get(0).getClass().getDeclaredField(name);
            field.setAccessible(true);
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (!keep.test(field.get(rows.get(i)))) rows.remove(i);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }
}
