// Stand-in for Realm's database: an in-memory store of model objects, emptied by init(Context).
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Model objects live in one static list shared by all instances and emptied by init, unlike Realm,
 * whose init keeps data already stored.
 */
public class Realm {
    private static final List<Object> store = new ArrayList<>();
    private boolean inTransaction;

    public static void init(Context context) {
        synchronized (store) {
            store.clear();
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        synchronized (store) {
            for (Object o : store) {
                if (clazz.isInstance(o)) rows.add(clazz.cast(o));
            }
        }
        return new RealmQuery<>(rows);
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        if (!inTransaction) throw new IllegalStateException("createObject outside a transaction");
        try {
            E e = clazz.getDeclaredConstructor().newInstance();
            synchronized (store) {
                store.add(e);
            }
            return e;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void close() {
    }
}
