package oa;

import androidx.collection.SimpleArrayMap;

/**
 * androidx.collection's SimpleArrayMap under the name the code's table mappers give it (column
 * name to cursor index, table name to alias, column name to value).
 */
public class ColumnIndexMap<K, V> extends SimpleArrayMap<K, V> {
    public ColumnIndexMap() {
        super();
    }

    public ColumnIndexMap(int capacity) {
        super(capacity);
    }
}
