package oa;

import java.util.LinkedHashSet;

/**
 * The small set of table names that an operation changed, under the short name the generated
 * table handlers use (androidx.collection's ArraySet is final, so this is a plain set). d(array)
 * adds each name.
 */
public class d_2<T> extends LinkedHashSet<T> {
    public d_2() {
        super();
    }

    public d_2(int capacity) {
        super(Math.max(capacity, 1));
    }

    /** Adds every element of the array. */
    public void d(T[] values) {
        for (T value : values) {
            add(value);
        }
    }
}
