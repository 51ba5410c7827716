package oa;

import androidx.collection.SimpleArrayMap;

/**
 * androidx.collection's SimpleArrayMap under the name the code's table mappers and runtime give
 * it (column name to cursor index, table name to alias, column name to value), with the further
 * member names its callers use (f, l, b, j, lookup and addAll). Its short name oa.c_2 and the code's other
 * packages that name it (app.cursor, dbutil, mapping, ...) are pointed here.
 */
public class ColumnIndexMap<K, V> extends SimpleArrayMap<K, V> {
    public ColumnIndexMap() {
        super();
    }

    public ColumnIndexMap(int capacity) {
        super(capacity);
    }

    /** putAll */
    public void m(SimpleArrayMap<? extends K, ? extends V> map) {
        putAll(map);
    }

    /** putAll */
    public void addAll(SimpleArrayMap<? extends K, ? extends V> map) {
        putAll(map);
    }

    /** clear */
    public void b() {
        clear();
    }

    /** isEmpty */
    public boolean j() {
        return isEmpty();
    }

    /** get */
    public V f(K key) {
        return get(key);
    }

    /** get */
    public V lookup(K key) {
        return get(key);
    }

    /** put */
    public V l(K key, V value) {
        return put(key, value);
    }
}
