package oa;

/**
 * androidx.collection's SimpleArrayMap under the name the code's table mappers and runtime give
 * it (column name to cursor index, table name to alias, column name to value); it is an oa.c_2,
 * the same map under the short name.
 */
public class ColumnIndexMap<K, V> extends c_2<K, V> {
    public ColumnIndexMap() {
        super();
    }

    public ColumnIndexMap(int capacity) {
        super(capacity);
    }
}
