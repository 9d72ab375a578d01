// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A list field of a model. Unmanaged objects put into the list of a managed object become managed
 * when the transaction commits.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super();
        if (objects == null) throw new IllegalArgumentException("The objects argument cannot be null");
        Collections.addAll(this, objects);
    }

    public E first() {
        if (isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return get(0);
    }

    public E last() {
        if (isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return get(size() - 1);
    }
}
