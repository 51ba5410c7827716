package oa;

import androidx.collection.ArraySet;

/**
 * androidx.collection's ArraySet under the short name the generated table handlers use: the
 * names of the tables that an operation changed. d(array) adds each name.
 */
public class d_2<T> extends ArraySet<T> {
    public d_2() {
        super();
    }

    public d_2(int capacity) {
        super(capacity);
    }

    /** Adds every element of the array. */
    public void d(T[] values) {
        ensureCapacity(size() + values.length);
        for (T value : values) {
            add(value);
        }
    }
}
